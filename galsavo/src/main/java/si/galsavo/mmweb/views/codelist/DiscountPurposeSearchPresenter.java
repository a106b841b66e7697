/*
 * Drives the discount-purpose search window. The constructor sets the caption, initialises the
 * view with the filter bean and a location list, then has the view create the table presenter and
 * runs a first search. The Nnamenpopust filter handed to view.init is the same instance the table
 * presenter queries with. A search click restarts from page one. A clear click empties every form
 * field without searching again.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class DiscountPurposeSearchPresenter extends BasePresenter {
	
	private DiscountPurposeSearchView view;
	private Nnamenpopust namenPopustFilterData;
	
	private DiscountPurposeTablePresenter discountPurposeTablePresenter;
	
	public DiscountPurposeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, DiscountPurposeSearchView view,  
			Nnamenpopust namenPopustFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.namenPopustFilterData = namenPopustFilterData;
		init();
	}
	
	/**
	 * Runs from the constructor, so discountPurposeTablePresenter is set before the constructor
	 * returns; the search handler dereferences it without a null check.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("DISCOUNT_PURPOSES"));
		view.init(namenPopustFilterData, getDataSourceMap());
		addDiscountPurposeTableAndPerformSearch();
	}
			
	/**
	 * Holds one entry, keyed nnlocationId, with the locations active for the logged-in user
	 * (getNuser) as the selectable options. It is rebuilt on each call.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}

	private void addDiscountPurposeTableAndPerformSearch() {
		discountPurposeTablePresenter = view.addDiscountPurposeTable(getProxy(), namenPopustFilterData);
		discountPurposeTablePresenter.goToFirstPageAndSearch();		
	}
	
	/**
	 * Returns to the first page so that a narrower filter cannot leave the table on a page past
	 * the new result count.
	 */
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		discountPurposeTablePresenter.goToFirstPageAndSearch();		
		view.showResultsOnSearch();
	}
	
	/**
	 * Only the form is reset; the table keeps its current rows until the next search.
	 */
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();		
	}

	public DiscountPurposeTablePresenter getDiscountPurposeTablePresenter() {
		return discountPurposeTablePresenter;
	}

	
}
