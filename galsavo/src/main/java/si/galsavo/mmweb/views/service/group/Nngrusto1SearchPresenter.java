/*
 * Drives the Nngrusto1 search window. The constructor creates one VNngrusto1 filter object, sets
 * its defaults, binds it to the view's filter form and passes the same object to a table
 * presenter, which then loads the first page. A search click reruns the query from the first page.
 * A clear click asks the view to reset its fields. All setup runs inside the constructor, so the
 * view must already accept init and addNngrusto1Table calls.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.VNngrusto1;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class Nngrusto1SearchPresenter extends BasePresenter {
	
	private Nngrusto1SearchView view;
	private VNngrusto1 nngrusto1FilterData;
	private Nngrusto1TablePresenter nngrusto1TablePresenter;

	public Nngrusto1SearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, Nngrusto1SearchView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nngrusto1FilterData = new VNngrusto1();
		init();
	}

	private void init() {
		// The caption is the SERVICE_GROUP translation followed by " 1", so "X" gives "X 1"; a
		// null translation gives "null 1" through String.valueOf.
		view.setViewCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("SERVICE_GROUP"))).append(" 1").toString());
		setDefaultFilterValues();
		view.init(nngrusto1FilterData, getDataSourceMap());
		setFieldsVisibility();
		addNngrusto1TableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// Only a missing flag is set to YES, so a preset value is kept. This runs before
		// view.init, so the form is bound to the filled value.
		if (Objects.isNull(nngrusto1FilterData.getActive())) {
			nngrusto1FilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		return new HashMap<>();
	}
	
	private void setFieldsVisibility() {
	}
	
	public void performSearch() {
		nngrusto1TablePresenter.goToFirstPageAndSearch();
		nngrusto1TablePresenter.search();
		view.showResultsOnSearch();
	}
	
	private void addNngrusto1TableAndPerformSearch(){
		nngrusto1TablePresenter = view.addNngrusto1Table(getProxy(), nngrusto1FilterData);
		nngrusto1TablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event){
		nngrusto1TablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();		
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event){
		view.clearAllFormFields();
	}
	
	public Nngrusto1TablePresenter getNngrusto1TablePresenter() {
		return nngrusto1TablePresenter;
	}
}
