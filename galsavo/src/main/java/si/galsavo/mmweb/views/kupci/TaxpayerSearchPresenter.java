/*
 * Drives a search window that filters taxpayers by type and lists matches in a paged table. The
 * constructor gives the filter bean a default status, builds the filter form from it, then creates
 * the table presenter with that same VTaxpayer instance and runs the first search. The table
 * therefore queries with whatever values the bean holds at search time. Search clicks rerun the
 * query from the first page, while clear clicks only empty the form.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthOwner;
import si.galsavo.mm.entities.Nntaxpayer;
import si.galsavo.mm.entities.VTaxpayer;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class TaxpayerSearchPresenter extends BasePresenter {
	
	private TaxpayerSearchView view;
	private TaxpayerTablePresenter taxpayerTablePresenter;
	private VTaxpayer taxpayerFilterData;

	public TaxpayerSearchPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, TaxpayerSearchView view, VTaxpayer taxpayerFilterData) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.taxpayerFilterData = taxpayerFilterData;
		view.setViewCaption(getProxy().getTranslation("TAXPAYER_NS"));
		setDefaultFilterValues();
		// Defaults are set before init so the form is built from a bean that already carries the
		// status.
		view.init(taxpayerFilterData, getDataSourceMap());
		taxpayerTablePresenter = view.addTaxpayerTable(getProxy(), taxpayerFilterData); 
		taxpayerTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues() {
		if(taxpayerFilterData.getStatus() == null) {
			taxpayerFilterData.setStatus(BerthOwner.Status.ACTIVE.getCode());
		}
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The "type" key matches the property id the view uses to build its only filter field.
		dataSourceMap.put("type", 
				new ListDataSource(getEjbProxy().getTaxpayer().getAllActiveNntaxpayerWithoutNoValue(), Nntaxpayer.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		taxpayerTablePresenter.goToFirstPageAndSearch();		
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public TaxpayerTablePresenter getTaxpayerTablePresenter() {
		return taxpayerTablePresenter;
	}
	
	public VTaxpayer getTaxpayerFilterData() {
		return taxpayerFilterData;
	}
	
}
