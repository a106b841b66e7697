/*
 * Vaadin window implementation of the payment rule search view. init binds a BeanFieldGroup to the
 * filter bean and builds a bordered row with the two filter fields, followed by a search button
 * bar. addVoucherPaymentRuleTable then creates the table view on its own event bus, wires a table
 * presenter to it and appends its table after the buttons. Fields are created and cleared through
 * the form, so clearFieldValueById only works once init has run.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VVoucherPaymentRule;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class VoucherPaymentRuleSearchViewImpl extends BaseViewWindowImpl implements VoucherPaymentRuleSearchView {
		
	/**
	 * Bound to the filter bean; clearFieldValueById looks fields up here by property ID.
	 */
	private BeanFieldGroup<VVoucherPaymentRule> voucherPaymentRuleFilterForm;
	private FieldCreator<VVoucherPaymentRule> voucherPaymentRuleFilterFieldCreator;
	private VoucherPaymentRuleTableViewImpl voucherPaymentRuleTableViewImpl;

	public VoucherPaymentRuleSearchViewImpl (EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(VVoucherPaymentRule voucherPaymentRuleFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(voucherPaymentRuleFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VVoucherPaymentRule voucherPaymentRuleFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		voucherPaymentRuleFilterForm = getProxy().getWebUtilityManager().createFormForBean(VVoucherPaymentRule.class, voucherPaymentRuleFilterData);
		// The field creator receives the form built on the line above, so these two steps must
		// stay in this order.
		voucherPaymentRuleFilterFieldCreator = new FieldCreator<>(VVoucherPaymentRule.class, voucherPaymentRuleFilterForm, dataSourceMap, getPresenterEventBus(),
				voucherPaymentRuleFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The bordered content holds only the filter fields; the search buttons go into the outer
		// layout after it.
		getLayout().addComponent(content);
		
		Component serviceDescription = voucherPaymentRuleFilterFieldCreator.createComponentByPropertyID("serviceDescription");
		Component articleDescription = voucherPaymentRuleFilterFieldCreator.createComponentByPropertyID("articleDescription");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(serviceDescription, articleDescription);
		
		content.addComponent(filtersLayout);
		
		// The button layout is given the presenter event bus, which carries the search and clear
		// clicks handled by the search presenter.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public VoucherPaymentRuleTablePresenter addVoucherPaymentRuleTable(ProxyData proxy, VVoucherPaymentRule voucherPaymentRuleFilterData) {
		// A new bus for each table keeps the table view's events apart from this window's buses.
		EventBus tableViewEventBus = new EventBus();
		voucherPaymentRuleTableViewImpl = new VoucherPaymentRuleTableViewImpl(tableViewEventBus, getProxy());
		// The window's presenter bus becomes the table presenter's outer bus and the new bus its
		// view bus. The table view gets this window's proxy, while the presenter gets the caller's
		// proxy argument.
		VoucherPaymentRuleTablePresenter voucherPaymentRuleTablePresenter = new VoucherPaymentRuleTablePresenter(getPresenterEventBus(), tableViewEventBus, proxy,
				voucherPaymentRuleTableViewImpl, voucherPaymentRuleFilterData);
		getLayout().addComponent(voucherPaymentRuleTableViewImpl.getLazyCustomTable());
		return voucherPaymentRuleTablePresenter;
	}
	
	@Override
	public void showResultsOnSearch() {
	}
	
	@Override
	public void clearFieldValueById(String propertyId) {
		// Setting null empties the field; propertyId must name a field that belongs to this form.
		voucherPaymentRuleFilterForm.getField(propertyId).setValue(null);
	}

	public VoucherPaymentRuleTableViewImpl getVoucherPaymentRuleTableView() {
		return voucherPaymentRuleTableViewImpl;
	}
}
