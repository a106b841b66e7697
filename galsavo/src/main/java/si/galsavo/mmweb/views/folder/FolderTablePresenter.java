/*
 * Feeds the folder table a page at a time from the folder service. The total row count and each
 * page of VMape results come from two service calls that use the same filter object, so the count
 * and the page contents agree for one filter state.
 */
package si.galsavo.mmweb.views.folder;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VMape;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class FolderTablePresenter extends LazyPresenter<VMape> {

	private VMape mapeFilterdata;
	private FolderTableView view;

	public FolderTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FolderTableView view, VMape mapeFilterdata, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, VMape.class);
		this.mapeFilterdata = mapeFilterdata;
		this.view = view;
		// The view is prepared with the row type, the "idMape" property and the page size before
		// any search runs.
		this.view.initView(VMape.class, "idMape", numOfRecordToShow);
	}

	@Override
	public Long getNumberOfResults() {
		// Called by LazyPresenter to size the paging; the filter is read live on each call.
		return getProxy().getEjbProxy().getFolder().getMapeFilterResultsCount(getMarinaProxy(), mapeFilterdata);
	}

	@Override
	public List<VMape> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select the page, and the user's sort states are passed to the
		// service in column order.
		return getProxy().getEjbProxy().getFolder().getMapeResultList(getMarinaProxy(), startIndex, count, mapeFilterdata, userPropSortStates);
	}

}
