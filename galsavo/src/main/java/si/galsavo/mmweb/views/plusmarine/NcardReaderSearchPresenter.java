/*
 * Drives the card-reader search screen. One filter entity is shared by the filter form and the
 * results table: the form writes filter values into it and the table presenter searches with it.
 * Setup sets the caption, defaults the filter to active readers, builds the form, then creates the
 * table and runs the first search. Search restarts from the first page; Clear resets the form
 * fields.
 */
package si.galsavo.mmweb.views.plusmarine;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.NcardReader;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class NcardReaderSearchPresenter extends BasePresenter {
	
	private NcardReaderSearchView view;
	/**
	 * Shared by reference with the view's form and the table presenter, so form edits change what
	 * the next search filters on.
	 */
	private NcardReader ncardReaderFilterData;
	
	private NcardReaderTablePresenter ncardReaderTablePresenter;
	
	public NcardReaderSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, NcardReaderSearchView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.ncardReaderFilterData = new NcardReader();
		init();
	}
	
	/**
	 * Defaults go in before view.init so the form shows them, and the table is created last, after
	 * the form exists.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("CARD_READER_NP"));
		setDefaultFilterValues();
		view.init(ncardReaderFilterData, getDataSourceMap());
		setFieldsVisibility();
		addNcardReaderTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// Only a null flag is replaced, so the first search lists active readers unless a value
		// was already present.
		if(Objects.isNull(ncardReaderFilterData.getActive())) {
			ncardReaderFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		return new HashMap<>();
	}
	
	private void setFieldsVisibility() {
		
	}
	
	/**
	 * Starts from the first page and then asks the view to show the results area.
	 */
	public void performSearch() {
		ncardReaderTablePresenter.goToFirstPageAndSearch();
		ncardReaderTablePresenter.search();
		view.showResultsOnSearch();
	}

	private void addNcardReaderTableAndPerformSearch() {
		// The view creates the table and its presenter around the same filter entity; the returned
		// presenter is kept for later searches.
		ncardReaderTablePresenter = view.addNcardReaderTable(getProxy(), ncardReaderFilterData);
		ncardReaderTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Every Search click restarts at page 1, so results from a narrowed filter are not shown
		// starting from a page that may no longer exist.
		ncardReaderTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	/**
	 * Exposed so subclasses such as the manager presenter can refresh the table after a save.
	 */
	public NcardReaderTablePresenter getNcardReaderTablePresenter() {
		return ncardReaderTablePresenter;
	}
}
