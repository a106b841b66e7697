/*
 * Drives the rule search window. On construction it fills in default filter values, builds the
 * filter form on the shared filter bean and applies location rights and settings to the location
 * field. It then creates the table presenter and runs the first search. The form and the table
 * presenter receive the same filter bean instance. Search and clear button events on the presenter
 * bus either restart the table at page one or reset the form.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VContractExtensionRule;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class ContractExtensionRuleSearchPresenter extends BasePresenter {

	private ContractExtensionRuleSearchView view;
	private ContractExtensionRuleTablePresenter contractExtensionRuleTablePresenter;
	/**
	 * Supplied by the caller and changed in place by the defaults and the form; this class never
	 * replaces it.
	 */
	private VContractExtensionRule contractExtensionRuleFilterData;
	
	public ContractExtensionRuleSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ContractExtensionRuleSearchView view, VContractExtensionRule contractExtensionRuleFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.contractExtensionRuleFilterData = contractExtensionRuleFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("CONTRACT_EXTENSION_RULES"));
		
		// Defaults go in before view.init so the form opens showing them, and before the table is
		// added so the first search uses them.
		setDefaultFilterValues();
		view.init(contractExtensionRuleFilterData, getDataSourceMap());
		
		// Field setup must follow view.init, because the form whose fields are looked up is
		// created there.
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		
		contractExtensionRuleTablePresenter = view.addContractExtensionRuleTable(getProxy(), contractExtensionRuleFilterData);
		contractExtensionRuleTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues() {
		// Example: with no location chosen and the locations module on, the filter takes the
		// user's current location; a location that is already set is kept.
		if(Objects.isNull(contractExtensionRuleFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			contractExtensionRuleFilterData.setNnlocationId(getProxy().getLocationId());
		}
		// A null or blank act becomes the English YES value, so the act filter is never empty on
		// the first search.
		if(StringUtils.isBlank(contractExtensionRuleFilterData.getAct())) {
			contractExtensionRuleFilterData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Keyed by the same nnlocationId property id that the view uses to build the location
		// field.
		dataSourceMap.put("nnlocationId", new ListDataSource<>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Without the switch-location right the field is disabled, which also keeps
		// clearAllFormFields from resetting it.
		boolean hasRightSwitchLocation = getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION);
		view.setNnlocationIdFieldEnabled(hasRightSwitchLocation);
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Restarts at page one and re-reads the filter bean that the form works on.
		contractExtensionRuleTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public ContractExtensionRuleTablePresenter getContractExtensionRuleTablePresenter() {
		return contractExtensionRuleTablePresenter;
	}
	
	public VContractExtensionRule getContractExtensionRuleFilterData() {
		return contractExtensionRuleFilterData;
	}
}
