/*
 * Drives a search window over VNngrusto rows. It builds a filter bean, defaults its active value
 * to yes, and hands it to the view to bind the filter field. It then creates the table presenter,
 * passing it the same filter object. Search clicks restart the table at the first page, and
 * subclasses reach the table presenter through its getter.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.VNngrusto;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class NngrustoSearchPresenter extends BasePresenter {

	private NngrustoSearchView view;
	private VNngrusto nngrustoFilterData;
	private NngrustoTablePresenter nngrustoTablePresenter;

	public NngrustoSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, NngrustoSearchView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Created before init, which reads it.
		nngrustoFilterData = new VNngrusto();
		init();
	}

//INITS
	private void init() {
		view.setViewCaption(getProxy().getTranslation("SERVICE_GROUP"));
		// Runs before view.init, so the filter field already shows yes when it opens; it fills
		// only a null value and keeps any existing one.
		setDefaultFilterValues();
		view.init(nngrustoFilterData, getDataSourceMap());
		setFieldsVisibility();
		// Must be last: nngrustoTablePresenter stays null until this runs, and the event handlers
		// and getter use it.
		addNngrustoTableAndPerformSearch();
	}

	private void setDefaultFilterValues() {
		if(Objects.isNull(nngrustoFilterData.getActive())) {
			nngrustoFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// An empty map, so the filter form's fields get no list data sources.
		return new HashMap<>();
	}
	
	private void setFieldsVisibility() {
	}

	public void performSearch() {
		nngrustoTablePresenter.goToFirstPageAndSearch();
		nngrustoTablePresenter.search();
		view.showResultsOnSearch();
	}

//NNGRUSTO TABLE METHODS
	private void addNngrustoTableAndPerformSearch() {
		nngrustoTablePresenter = view.addNngrustoTable(getProxy(), nngrustoFilterData);
		// Initial load of the table when the window opens.
		nngrustoTablePresenter.goToFirstPageAndSearch();
	}

//EVENT HANDLERS
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		nngrustoTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	/**
	 * Lets subclasses refresh the table, for example after a successful write.
	 */
	public NngrustoTablePresenter getNngrustoTablePresenter() {
		return nngrustoTablePresenter;
	}
}
