/*
 * Runs the insurance type search window. The constructor sets the caption, defaults a blank active
 * filter to yes, and builds the filter form over the filter entity. It then has the view create
 * the table presenter and runs a first search. A search click reloads from page one, and a clear
 * click empties only the description filter. Subclasses reach the table presenter through its
 * getter.
 */
package si.galsavo.mmweb.views.insurance;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.InsuranceType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class InsuranceTypeSearchPresenter extends BasePresenter {
	
	private InsuranceTypeSearchView view;
	
	private InsuranceType insuranceTypeFilterData;
	
	/**
	 * Created by the view during construction and reused for every later search.
	 */
	private InsuranceTypeTablePresenter insuranceTypeTablePresenter;
	
	public InsuranceTypeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, InsuranceTypeSearchView view, 
			InsuranceType insuranceTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.insuranceTypeFilterData = insuranceTypeFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("INSURANCE_TYPE_NP"));
		setDefaultFilterValues();
		view.init(insuranceTypeFilterData, null);
		addInsuranceTypeTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// Only a blank value is replaced; a value the caller supplied is kept.
		if(StringUtils.isBlank(insuranceTypeFilterData.getActive())) {
			insuranceTypeFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void addInsuranceTypeTableAndPerformSearch() {
		insuranceTypeTablePresenter = view.addInsuranceTypeTable(getProxy(), insuranceTypeFilterData);
		insuranceTypeTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		insuranceTypeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only description is cleared, so the active filter keeps its value.
		view.clearFieldValueById("description");
	}
	
	public InsuranceTypeTablePresenter getInsuranceTypeTablePresenter() {
		return insuranceTypeTablePresenter;
	}

}
