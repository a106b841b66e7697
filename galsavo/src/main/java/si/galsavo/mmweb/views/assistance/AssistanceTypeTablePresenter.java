/*
 * Supplies the lazy table with assistance type rows. The constructor sets the view up for
 * Nnassistance with a row count from Config and the "default" property set, then installs the cell
 * style generator. The count and page queries both go to the assistance service with the same
 * filter bean, so the total and the rows shown follow one filter.
 */
package si.galsavo.mmweb.views.assistance;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nnassistance;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class AssistanceTypeTablePresenter extends LazyPresenter<Nnassistance> {
	
	private Nnassistance assistenceFilterData;

	public AssistanceTypeTablePresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy,
			AssistanceTypeTableView view, Nnassistance assistenceFilterData) {
		super(eventBus, viewEventBus, proxy, view, Nnassistance.class);
		this.assistenceFilterData = assistenceFilterData;
		view.initView(Nnassistance.class, "id", getNumberOrRows(), getTablePropertySetId());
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
		// The filter bean is read at call time, so changes made to it are picked up on the next
		// search without recreating this presenter.
		return getEjbProxy().getAssistance().getAssistanceTypeFilterResultsCount(getMarinaProxy(), assistenceFilterData);
	}

	@Override
	public List<Nnassistance> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> nativeSQLOrderByColumns) {
		// startIndex and count select the page, for example 0 and 20 for the first twenty rows,
		// and the ordered map passes the sort columns, each with a Boolean flag, in order.
		return getEjbProxy().getAssistance().getAssistanceTypeFilterResultList(getMarinaProxy(),
				startIndex, count, assistenceFilterData, nativeSQLOrderByColumns);
	}
}
