/*
 * Drives the search window. It creates one filter bean and defaults its active flag to yes, then
 * builds the view's form over that bean. It then creates the lazy table presenter over the same
 * bean and runs the first search. Because the table presenter holds this same filter object, its
 * active value decides which rows are counted and loaded. A search click restarts the table at the
 * first page, and a clear click is passed to the view.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Nngrusto2;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class Nngrusto2SearchPresenter extends BasePresenter {
	
	private Nngrusto2SearchView view;
	/**
	 * Assigned only in the constructor and shared by reference with the view's form and the table
	 * presenter.
	 */
	private Nngrusto2 nngrusto2FilterData;
	private Nngrusto2TablePresenter nngrusto2TablePresenter;
	
	public Nngrusto2SearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			Nngrusto2SearchView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nngrusto2FilterData = new Nngrusto2();
		// Calls this class's private init. A subclass's private init is a separate method and runs
		// only after this constructor returns.
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("SERVICE_GROUP") + " 2");
		// Must come before view.init so the form is built over the defaulted active value.
		setDefaultFilterValues();
		view.init(nngrusto2FilterData, getDataSourceMap());
		setFieldsVisibility();
		// Runs last because it creates the table that getNngrusto2TablePresenter and subclasses
		// depend on.
		addNngrusto2TableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		if(Objects.isNull(nngrusto2FilterData.getActive())) {
			nngrusto2FilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		return new HashMap<>();
	}
	
	private void setFieldsVisibility() {
	}
	
	public void performSearch() {
		nngrusto2TablePresenter.goToFirstPageAndSearch();
		nngrusto2TablePresenter.search();
		view.showResultsOnSearch();
	}

	private void addNngrusto2TableAndPerformSearch() {
		nngrusto2TablePresenter = view.addNngrusto2Table(getProxy(), nngrusto2FilterData);
		nngrusto2TablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		nngrusto2TablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	/**
	 * Returns null until the constructor's init has added the table.
	 */
	public Nngrusto2TablePresenter getNngrusto2TablePresenter() {
		return nngrusto2TablePresenter;
	}
}
