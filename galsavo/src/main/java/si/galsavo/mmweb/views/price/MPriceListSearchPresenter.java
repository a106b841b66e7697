/*
 * Presents the price list search. It creates a filter bean with act defaulting to YES's English
 * value and initialises the view with it. It then adds a table presenter given the same bean and
 * sends that table to its first page. A change of the act field reruns the search, the search
 * button returns to the first page, and clear asks the view to clear its fields.
 */
package si.galsavo.mmweb.views.price;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MPriceList;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class MPriceListSearchPresenter extends BasePresenter{

	private MPriceListSearchView view;
	private MPriceList mPriceListFilterData;
	
	private MPriceListTablePresenter mPriceListTablePresenter;
	
	public MPriceListSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MPriceListSearchView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// The same object goes to view.init and to addMPriceListTable, so the form and the table
		// share one filter bean.
		this.mPriceListFilterData = new MPriceList();
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("PRICE_LISTS"));
		// Runs before view.init, so the form shows act already set.
		setDefaultFilterValues();
		view.init(mPriceListFilterData, getDataSourceMap());
		setFieldsVisibility();
		addMPricelistTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		if(Objects.isNull(mPriceListFilterData.getAct())) {
			mPriceListFilterData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		return new HashMap<>();
	}
	
	private void setFieldsVisibility() {
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Only a change of the act field reruns the search; other filter fields wait for the
		// search button.
		if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "act")) {
			performSearch();
		}
	}
	
	public void performSearch() {
		mPriceListTablePresenter.goToFirstPageAndSearch();
		mPriceListTablePresenter.search();
		view.showResultsOnSearch();
	}
	
	private void addMPricelistTableAndPerformSearch() {
		// Sets the field that performSearch and the event handlers use; those fail if they run
		// before init gets here.
		mPriceListTablePresenter = view.addMPriceListTable(getProxy(), mPriceListFilterData);
		mPriceListTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		mPriceListTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	
	public MPriceListTablePresenter getMPriceListTablePresenter() {
		return mPriceListTablePresenter;
	}
}
