/*
 * Runs the payment type search screen by pairing a filter form with a paged result table. During
 * construction it sets the caption, builds the view's form from the filter bean and adds the
 * table. It then runs a first search right away. The same Nknjizba filter instance goes to the
 * form and to the table presenter, and the table queries with it. Search and clear clicks arrive
 * as events on the presenter bus and are handled below.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class RecordTypeSearchPresenter extends BasePresenter {

	private RecordTypeSearchView view;
	private RecordTypeTablePresenter recordTypeTablePresenter;
	private Nknjizba nknjizbaFilterData;
	
	public RecordTypeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			RecordTypeSearchView view, Nknjizba nknjizbaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nknjizbaFilterData = nknjizbaFilterData;
		
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("PAYMENT_TYPES"));
		setDefaultFilterValues();
		
		// view.init must run before addRecordTypeTable, because the view adds components in call
		// order: filters and search buttons first, then the table. No data source map is passed.
		view.init(nknjizbaFilterData, null);
		addRecordTypeTable();
	}
	
	private void setDefaultFilterValues() {
		
	}

	private void addRecordTypeTable() {
		recordTypeTablePresenter = view.addRecordTypeTable(getProxy(), nknjizbaFilterData);
		// The table fills as soon as the window opens, before any search click.
		recordTypeTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Every search restarts at the first page, so a filter change never leaves the table on a
		// page past the new result count.
		recordTypeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clearing only empties the form fields. The table keeps its current rows until the next
		// search click.
		view.clearAllFormFields();
	}

	public RecordTypeTablePresenter getRecordTypeTablePresenter() {
		return recordTypeTablePresenter;
	}

	public Nknjizba getNknjizbaFilterData() {
		return nknjizbaFilterData;
	}
	
}
