/*
 * Lists money transactions in a lazily paged table, filtered by the VMoney passed in. The
 * constructor configures the view, and the two overrides supply the total count and one page of
 * rows. Both overrides delegate to the money service with the same filter.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VMoney;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class RegisterTransactionTablePresenter extends LazyPresenter<VMoney> {

	private VMoney moneyFilterData;
	
	public RegisterTransactionTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, RegisterTransactionTableView view, VMoney moneyFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VMoney.class);
		this.moneyFilterData = moneyFilterData;
		// Rows are keyed by the idMoney property; the row count and property set id come from the
		// two helpers below.
		view.initView(VMoney.class, "idMoney", getNumberOrRows(), getTablePropertySetId());
		view.addTableCellStyleGenerator();
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getMoney().getMoneyFilterResultsCount(getMarinaProxy(), moneyFilterData);
	}

	@Override
	public List<VMoney> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getMoney().getMoneyFilterResultList(getMarinaProxy(), startIndex, count, moneyFilterData, userPropSortStates);
	}
}
