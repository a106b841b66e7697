/*
 * Vaadin window for the rule form. A bean field group is bound to the rule, and a field creator
 * builds components by property id. They sit in a two-column grid: the item-type option group on
 * the first row, and the item description with a search link on the second, followed by Cancel,
 * Delete and Confirm buttons. The search link and buttons post events on the presenter bus, and
 * the presenter answers through the interface methods here. init must run first, because the form,
 * the field creator and the button layout are created only there.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMNnstomar;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VoucherPaymentRule;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.service.ServiceCodeSearchPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicOptionGroup;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VoucherPaymentRuleFormViewImpl extends BaseViewWindowImpl implements VoucherPaymentRuleFormView {
	
	private BeanFieldGroup<VoucherPaymentRule> voucherPaymentRuleForm;
	
	private FieldCreator<VoucherPaymentRule> voucherPaymentRuleFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;

	public VoucherPaymentRuleFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VoucherPaymentRule voucherPaymentRule, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(voucherPaymentRule, dataSourceMap);
		initLayout();
	}

	@SuppressWarnings("unchecked")
	private void initFormsAndFieldCreators(VoucherPaymentRule voucherPaymentRule, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is built over the very rule instance passed in. The field creator gets that
		// form, the list sources (the option list for itemTypeCode) and the presenter bus.
		voucherPaymentRuleForm = getProxy().getWebUtilityManager().createFormForBean(VoucherPaymentRule.class, voucherPaymentRule);
		voucherPaymentRuleFieldCreator = new FieldCreator<>(VoucherPaymentRule.class, voucherPaymentRuleForm, 
				dataSourceMap, getPresenterEventBus(), voucherPaymentRule, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		
		Component itemTypeCodeField = voucherPaymentRuleFieldCreator.createComponentByPropertyID("itemTypeCode");
		itemTypeCodeField.setCaption(null);
		// Both rows span columns 0 to 1, so each takes the full width of the two-column grid; row
		// steps from 0 to 1.
		int row = 0;
		contentGrid.addComponent(itemTypeCodeField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(getItemDescriptionLayout(), 0, row, 1, row);
		
		// This must be created before setDeleteButtonEnabled or setDeleteButtonVisible is called;
		// the presenter calls them right after init.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	private HorizontalLayout getItemDescriptionLayout() {
		HorizontalLayout itemDescriptionLayout = new HorizontalLayout();
		itemDescriptionLayout.setSpacing(true);
		
		Component itemDescriptionField = voucherPaymentRuleFieldCreator.createComponentByPropertyID("itemDescription");
		// The description field is fixed at 260 points, and the search link sits beside it,
		// aligned to its bottom edge.
		itemDescriptionField.setWidth(260, Sizeable.Unit.POINTS);
		itemDescriptionLayout.addComponent(itemDescriptionField);
		
		// The link posts SelectVoucherPaymentRuleItemEvent on the presenter bus, which the form
		// presenter answers by opening the service or article search.
		SearchButton searchItemButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new VoucherEvents.SelectVoucherPaymentRuleItemEvent());
		itemDescriptionLayout.addComponent(searchItemButton);
		itemDescriptionLayout.setComponentAlignment(searchItemButton, Alignment.BOTTOM_LEFT);
		return itemDescriptionLayout;
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setItemDescriptionFieldInputRequired() {
		// Looks the field up by bound property id in the form, so it works only after init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(voucherPaymentRuleForm.getField("itemDescription"));
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		voucherPaymentRuleForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	@Override
	public void selectOptionGroupFieldValueById(String id, String value) {
		((BasicOptionGroup)voucherPaymentRuleForm.getField(id)).selectValueById(value);
	}

	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField)voucherPaymentRuleForm.getField(id)).setValue(value);
	}

	@Override
	public ServiceCodeSearchPresenter showServiceCodeSearchView(VMNnstomar serviceCodeFilterData) {
		// The search window is opened with this window's presenter bus.
		return getProxy().getViewShower().showServiceCodeSearchView(getPresenterEventBus(), serviceCodeFilterData);
	}
	
	@Override
	public WarehouseArticleSearchPresenter showWarehouseArticleSearchView(VSArtikli artikliFilterData) {
		return getProxy().getViewShower().showWarehouseArticleSearchView(getPresenterEventBus(), artikliFilterData);
	}
}
