/*
 * Presenter for the berth type search window. On construction it sets the caption and binds an
 * empty NnprivezType as the filter bean. It then has the view add a lazy table presenter over that
 * same bean and loads the first page. A search click reloads from the first page and shows the
 * results. A clear click resets the form fields. Subclasses reach the table presenter through its
 * getter to refresh it.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NnprivezType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class BerthTypeSearchPresenter extends BasePresenter {

	private BerthTypeSearchView view;
	private NnprivezType nnprivezTypeFilterData;
	private BerthTypeTablePresenter nnprivezTypeTablePresenter;
	
	public BerthTypeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BerthTypeSearchView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Starts empty, so the first search runs with no filter values set.
		this.nnprivezTypeFilterData = new NnprivezType();
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("BERTH_TYPE_NP"));
		setDefaultFilterValues();
		// No data source map is passed for the filter form.
		view.init(nnprivezTypeFilterData, null);
		setFieldsVisibility();
		addNnprivezTypeTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {

	}

	private void setFieldsVisibility() {

	}
	
	public void performSearch() {
		nnprivezTypeTablePresenter.goToFirstPageAndSearch();
		nnprivezTypeTablePresenter.search();
		view.showResultsOnSearch();
	}
	
	private void addNnprivezTypeTableAndPerformSearch() {
		// The table presenter is given the same filter bean the form was bound to.
		nnprivezTypeTablePresenter = view.addNnprivezTypeTable(getProxy(), nnprivezTypeFilterData);
		nnprivezTypeTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		nnprivezTypeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public BerthTypeTablePresenter getNnprivezTypeTablePresenter() {
		return nnprivezTypeTablePresenter;
	}
}
