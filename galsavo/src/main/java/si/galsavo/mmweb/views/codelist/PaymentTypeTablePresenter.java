/*
 * Lazy-loading presenter for the payment type results table. It sets up the view keyed by idCards,
 * using the default row count and the "default" property set. It answers the base class's count
 * and page requests with the shared VNncard filter bean, so form edits take effect on the next
 * search.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VNncard;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class PaymentTypeTablePresenter extends LazyPresenter<VNncard> {

	private VNncard nncardFilterData;
	
	public PaymentTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			PaymentTypeTableView view, VNncard nncardFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VNncard.class);
		this.nncardFilterData = nncardFilterData;
		view.initView(VNncard.class, "idCards", getNumberOrRows(), getTablePropertySetId());
		// Called after initView, so the inner table exists when the style generator is attached.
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
		// Count and page queries use the same filter bean, so the total matches the rows that
		// paging returns.
		return getEjbProxy().getPaymentType().getNncardFilterResultsCount(getMarinaProxy(), nncardFilterData);
	}

	@Override
	public List<VNncard> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count come from the base class's paging, and the sort states from the
		// user's column sorting.
		return getEjbProxy().getPaymentType().getNncardFilterResultList(getMarinaProxy(), startIndex, count, nncardFilterData, userPropSortStates);
	}
}
