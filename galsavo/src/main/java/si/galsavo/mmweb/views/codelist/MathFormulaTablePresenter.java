/*
 * Supplies the formula table with paged data. The constructor sets up the view with the id
 * property, the row count and the property set, and the two overrides fetch the count and one page
 * through the formula service. Both use the same filter bean, so the count and the pages describe
 * the same result set.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.MathFormula;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class MathFormulaTablePresenter extends LazyPresenter<MathFormula> {
	
	private MathFormula mathFormulaFilterData;

	public MathFormulaTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, MathFormulaTableView view,
			MathFormula mathFormulaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, MathFormula.class);
		this.mathFormulaFilterData = mathFormulaFilterData;
		
		view.initView(MathFormula.class, "idMathFormula", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getMathFormula().getMathFormulaFilterResultsCount(getMarinaProxy(), mathFormulaFilterData);
	}

	@Override
	public List<MathFormula> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select the page window, and the LinkedHashMap keeps the sort
		// columns in the user's order.
		return getEjbProxy().getMathFormula().getMathFormulaFilterResultList(getMarinaProxy(), startIndex, count, mathFormulaFilterData, userPropSortStates);
	}

}
