/*
 * Supplies the lazy table with BerthIncomeInstr rows. The constructor sets the view up with the
 * entity class, its id property, the configured default row count and the "default" property set,
 * then installs the cell style generator. Counting and page loading both go through getSifranti
 * over all entries of the entity.
 */
package si.galsavo.mmweb.views.statistics;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.BerthIncomeInstr;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class BerthIncomeInstrTablePresenter extends LazyPresenter<BerthIncomeInstr> {

	private BerthIncomeInstr berthIncomeInstrFilterData;
	
	public BerthIncomeInstrTablePresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy, 
			BerthIncomeInstrTableView view, BerthIncomeInstr berthIncomeInstrFilterData){
		super(globalEventBus, eventBus, proxy, view, BerthIncomeInstr.class);
		this.berthIncomeInstrFilterData = berthIncomeInstrFilterData;
		// "idBerthIncomeInstr" must match the entity's id property name.
		view.initView(BerthIncomeInstr.class, "idBerthIncomeInstr", getNumberOrRows(), getTablePropertySetId());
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
		// Total over the same entries getResultList pages through, so the pager's page count
		// matches the rows it can load.
		return getEjbProxy().getSifranti().countAllEntries(BerthIncomeInstr.class);
	}

	@Override
	public List<BerthIncomeInstr> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Loads only the requested page of all entries, in the user's sort; a count of -1 loads them
		// all.
		return getEjbProxy().getSifranti().getAllEntries(BerthIncomeInstr.class, startIndex, count, userPropSortStates);
	}
}
