/*
 * Window that shows the rule filter form with the results table below it. init binds a form to the
 * caller's filter bean and builds a location field and an act field in one row, followed by the
 * shared search buttons layout. addContractExtensionRuleTable then appends a lazy table driven by
 * its own presenter. The form and table view fields stay null until init and
 * addContractExtensionRuleTable run. Because of that, the location setters, clearAllFormFields and
 * getContractExtensionRuleTableView all depend on that order.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VContractExtensionRule;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class ContractExtensionRuleSearchViewImpl extends BaseViewWindowImpl implements ContractExtensionRuleSearchView {

	/**
	 * Bound to the filter bean passed to init; its fields are looked up by property id, such as
	 * nnlocationId.
	 */
	private BeanFieldGroup<VContractExtensionRule> contractExtensionRuleFilterForm;
	
	private FieldCreator<VContractExtensionRule> contractExtensionRuleFilterFieldCreator;
	
	private ContractExtensionRuleTableViewImpl contractExtensionRuleTableViewImpl;
	
	public ContractExtensionRuleSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VContractExtensionRule contractExtensionRuleFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(contractExtensionRuleFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VContractExtensionRule contractExtensionRuleFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and the field creator both work on the same filter bean instance that the
		// presenter later hands to the table presenter.
		contractExtensionRuleFilterForm = getProxy().getWebUtilityManager().createFormForBean(VContractExtensionRule.class, contractExtensionRuleFilterData);
		contractExtensionRuleFilterFieldCreator = new FieldCreator<>(VContractExtensionRule.class, contractExtensionRuleFilterForm, 
				dataSourceMap, getPresenterEventBus(), contractExtensionRuleFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout filtersLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(filtersLayout);
		
		HorizontalLayout firstRowLayout = new HorizontalLayout();
		firstRowLayout.setSpacing(true);
		filtersLayout.addComponent(firstRowLayout);
		
		// Property ids must match bean properties; nnlocationId is also the key the presenter uses
		// in the data source map.
		Component nnlocationIdField = contractExtensionRuleFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		firstRowLayout.addComponent(nnlocationIdField);
		
		Component actField = contractExtensionRuleFilterFieldCreator.createComponentByPropertyID("act");
		firstRowLayout.addComponent(actField);
		// Only the act field is aligned to the bottom of the row.
		firstRowLayout.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
				
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public ContractExtensionRuleTablePresenter addContractExtensionRuleTable(ProxyData proxyData, VContractExtensionRule contractExtensionRuleFilterData) {
		// A fresh bus separates table events from this window. The table view gets it as its
		// presenter bus, while the table presenter also gets this window's bus as its global bus.
		EventBus localEventBus = new EventBus();
		
		contractExtensionRuleTableViewImpl = new ContractExtensionRuleTableViewImpl(localEventBus, getProxy());
		ContractExtensionRuleTablePresenter tablePresenter = new ContractExtensionRuleTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, contractExtensionRuleTableViewImpl, contractExtensionRuleFilterData);
		
		// The table is appended after the filters and the search buttons, so it sits at the bottom
		// of the window.
		getLayout().addComponent(contractExtensionRuleTableViewImpl.getLazyCustomTable());
		
		return tablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Setting null writes through to the shared filter bean, so the next search has no
		// location restriction; a disabled location field keeps its value.
		if (contractExtensionRuleFilterForm.getField("nnlocationId").isEnabled()) {
			contractExtensionRuleFilterForm.getField("nnlocationId").setValue(null);
		}
	}
	
	@Override
	public void showResultsOnSearch() {
		
	}	

	/**
	 * Null until addContractExtensionRuleTable runs; the manager view relies on it in initView.
	 */
	public ContractExtensionRuleTableViewImpl getContractExtensionRuleTableView() {
		return contractExtensionRuleTableViewImpl;
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		contractExtensionRuleFilterForm.getField("nnlocationId").setVisible(visible);
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		contractExtensionRuleFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
}
