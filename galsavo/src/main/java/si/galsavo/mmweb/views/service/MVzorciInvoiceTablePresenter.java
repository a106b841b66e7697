/*
 * Feeds a lazy table of MVzorciInvoice rows from a list held in memory instead of a query. The
 * list reference passed in is kept, so later changes to that list show up in counts and results.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.MVzorciInvoice;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class MVzorciInvoiceTablePresenter extends LazyPresenter<MVzorciInvoice> {

	private List<MVzorciInvoice> data;
	
	public MVzorciInvoiceTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MVzorciInvoiceTableView view, List<MVzorciInvoice> mVzorciInvoiceList) {
		super(globalEventBus, presenterEventBus, proxy, view, MVzorciInvoice.class);
		this.data = mVzorciInvoiceList;
		view.initView(MVzorciInvoice.class, "orderNumber", Integer.valueOf(-1), getTablePropertySetId());
		view.addTableCellStyleGenerator();
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return new Long(data.size());
	}
	
	@Override
	public List<MVzorciInvoice> getResultList(int first, int pageSize, LinkedHashMap<String, Boolean> tablePropSortStates) {
		return data;
	}

	public List<MVzorciInvoice> getAllResultList() {
		return data;
	}
	
}
