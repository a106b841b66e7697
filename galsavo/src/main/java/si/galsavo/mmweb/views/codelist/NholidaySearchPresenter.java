/*
 * Drives the holiday search window. It sets the caption, seeds a filter entity, and builds the
 * filter form from that entity. It then asks the view to add a lazy table bound to the same filter
 * object. The table presenter reads this shared object on every count and load. Search clicks
 * restart the table on its first page, and clear clicks are passed to the view.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Nholiday;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class NholidaySearchPresenter extends BasePresenter {

	private NholidaySearchView view;
	/**
	 * Shared by reference with the filter form and the table presenter.
	 */
	private Nholiday nholidayFilterData;
	private NholidayTablePresenter nholidayTablePresenter;
	
	public NholidaySearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			NholidaySearchView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		nholidayFilterData = new Nholiday();
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("HOLIDAY_NP"));
		// Defaults to active before the form is built, so the form shows it and the first search
		// lists only active holidays.
		setDefaultFilterValues();
		view.init(nholidayFilterData, getDataSourceMap());
		setFieldsVisibility();
		// The table presenter is created inside the constructor, so subclasses can use
		// getNholidayTablePresenter in their own constructors.
		addNholidayTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		if(Objects.isNull(nholidayFilterData.getActive())) {
			nholidayFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// Empty map: no filter field gets a list data source.
		return new HashMap<>();
	}
	
	private void setFieldsVisibility() {
	}
	
	public void performSearch() {
		// Unlike the search-button handler, this also calls search after returning to the first
		// page.
		nholidayTablePresenter.goToFirstPageAndSearch();
		nholidayTablePresenter.search();
		view.showResultsOnSearch();
	}
	
	private void addNholidayTableAndPerformSearch() {
		nholidayTablePresenter = view.addNholidayTable(getProxy(), nholidayFilterData);
		nholidayTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		nholidayTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public NholidayTablePresenter getNholidayTablePresenter() {
		return nholidayTablePresenter;
	}
}
