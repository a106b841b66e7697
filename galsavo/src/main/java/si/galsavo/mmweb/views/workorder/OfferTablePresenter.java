/*
 * Feeds a lazily loaded table of proforma invoice rows, filtered by a VMDeNa bean and fetched from
 * the work-order service. At construction it picks a column set from the user's rights and shows
 * the two calcZnesek columns only for the charter program type. It also turns on read and unread
 * colouring when the proxy reports the master portal. When the user has not sorted, queries fall
 * back to a datumDn sort.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.utils.data.ProformaInvoiceData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class OfferTablePresenter extends LazyPresenter<ProformaInvoiceData>{

	private VMDeNa mDeNaFilterData;
	private LinkedHashMap<String, Boolean> propSortStates;
	
	private OfferTableView view;
	
	public OfferTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OfferTableView view, VMDeNa mDeNaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, ProformaInvoiceData.class);
		this.mDeNaFilterData = mDeNaFilterData;
		this.view = view; 
		// This map is the fallback sort, used only when the user's sort map is empty. A
		// LinkedHashMap keeps its keys in insertion order.
		this.propSortStates = new LinkedHashMap<>();
		this.propSortStates.put("datumDn", false);
		view.initView(ProformaInvoiceData.class, "mDeNaIdDn", getNumberOrRows(), getTablePropertySetId());
		// This runs after initView, which sets up the columns these calls address.
		setColumnsVisibility();
		view.addTableCellStyleGenerator(getProxy().isMarinaMasterPortal());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		// Only a master user without FINANCE_VIEW gets the non-financial set. A master user with
		// the right gets "default", and a non-master user gets "default" regardless of rights.
		boolean financialViewRight = getProxy().doesUserHaveRight(RightsPravica.FINANCE_VIEW);
		if(getProxy().isMarinaMaster() && !financialViewRight) {
			return "NON_FINANCIAL_PROPERTY_SET_ID";
		} else {
			return "default";
		}
	}
	
	private void setColumnsVisibility() {
		view.setColumnVisible("calcZnesek30", getEjbProxy().getApplication().isProgramTypeCharter());
		view.setColumnVisible("calcZnesek70", getEjbProxy().getApplication().isProgramTypeCharter());
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getWorkOrder().getProformaInvoicesFilterResultsCount(getMarinaProxy(), mDeNaFilterData);
	}

	@Override
	public List<ProformaInvoiceData> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// An empty user sort map is replaced by the fallback, and a non-empty one is used as it
		// is, without merging. The map must not be null.
		return getProxy().getEjbProxy().getWorkOrder().getProformaInvoicesFilterResultList(
				getMarinaProxy(), startIndex, count, mDeNaFilterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}
	
}
