/*
 * Vaadin window for editing a voucher type. init binds a BeanFieldGroup to the entity, creates one
 * field per property through the field creator with the presenter's drop-down lists, and places
 * them in a two-column bordered grid. The grid also holds the payment rule button, and confirm and
 * cancel buttons follow it. Clicks go out on the presenter event bus. The setters that mark or
 * toggle fields look them up in the form, so they only work after init.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VVoucherPaymentRule;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VoucherTypeFormViewImpl extends BaseViewWindowImpl implements VoucherTypeFormView {
	
	private BeanFieldGroup<VoucherType> voucherTypeForm;
	private FieldCreator<VoucherType> voucherTypeFieldCreator;
	private TableButton paymentRulesButton;

	public VoucherTypeFormViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
		
	}

	@Override
	public void init(VoucherType voucherType, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(voucherType, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VoucherType voucherType, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist before the field creator, which receives it.
		voucherTypeForm = getProxy().getWebUtilityManager().createFormForBean(VoucherType.class, voucherType);
		voucherTypeFieldCreator = new FieldCreator<>(VoucherType.class, voucherTypeForm, dataSourceMap, getPresenterEventBus(),
				voucherType, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// A grid of 2 columns and 5 rows; the code below fills rows 0 to 4.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 5, getProxy().getStyleGenerator());
		
		Component type = voucherTypeFieldCreator.createComponentByPropertyID("type");
		Component description = voucherTypeFieldCreator.createComponentByPropertyID("description");
		Component validityPeriod = voucherTypeFieldCreator.createComponentByPropertyID("validityPeriod");
		// The lower-cased MONTH_NP translation goes in brackets after the field's own caption,
		// e.g. caption C and translation T give "C (t)", with t the lower-cased T.
		validityPeriod.setCaption(validityPeriod.getCaption() + " (" + getProxy().getTranslation("MONTH_NP").toLowerCase() + ")");
		Component idCounter = voucherTypeFieldCreator.createComponentByPropertyID("idCounter");
		Component accountHolding = voucherTypeFieldCreator.createComponentByPropertyID("accountHolding");
		Component accountOpposite = voucherTypeFieldCreator.createComponentByPropertyID("accountOpposite");
		Component accountWriteOff = voucherTypeFieldCreator.createComponentByPropertyID("accountWriteOff");
		Component active = voucherTypeFieldCreator.createComponentByPropertyID("active");
		// A click posts a ShowVoucherPaymentRuleManagerViewEvent on the presenter bus, and the
		// form presenter handles it by opening the rule manager.
		paymentRulesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("PAYMENT_RULE_NP"),
				new VoucherEvents.ShowVoucherPaymentRuleManagerViewEvent());
		paymentRulesButton.setWidth(130, Sizeable.Unit.POINTS);
		
		// The row index is advanced by hand; in row 3, accountWriteOff leaves the second column
		// empty.
		int row = 0;
		contentGrid.addComponent(type, 0, row);
		contentGrid.addComponent(description, 1, row);
		row++;
		contentGrid.addComponent(validityPeriod, 0, row);
		contentGrid.addComponent(idCounter, 1, row);
		row++;
		contentGrid.addComponent(accountHolding, 0, row);
		contentGrid.addComponent(accountOpposite, 1, row);
		row++;
		contentGrid.addComponent(accountWriteOff, 0, row);
		row++;
		contentGrid.addComponent(paymentRulesButton, 0, row);
		contentGrid.addComponent(active, 1, row);
		// The active field is aligned to the bottom of its cell in the last row, the row it shares
		// with the button.
		contentGrid.setComponentAlignment(active, Alignment.BOTTOM_LEFT);
		
		// The grid is added before the common buttons, which get the presenter bus for their
		// confirm and cancel clicks.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void showWarning(String caption) {
		// Warning and error windows receive the presenter bus; the plain notification does not.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), caption);
	}

	@Override
	public void showError(String caption) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), caption);
	}
	
	@Override
	public void showNotification(String caption) {
		getProxy().getWindowManager().showNotification(caption);
	}
	
	@Override
	public void closeView() {
		// close() comes from the window base class.
		close();
	}

	@Override
	public void setTypeFieldInputRequired() {
		// Looks the field up by property ID; "type" and "description" are both created in
		// initLayout.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(voucherTypeForm.getField("type"));
	}

	@Override
	public void setDescriptionFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(voucherTypeForm.getField("description"));
	}

	@Override
	public void setPaymentRulesButtonVisible(boolean visible) {
		paymentRulesButton.setVisible(visible);
	}

	@Override
	public void setAccountHoldingEnabled(boolean enabled) {
		// Toggles the accountHolding field created in initLayout.
		voucherTypeForm.getField("accountHolding").setEnabled(enabled);
	}

	@Override
	public void showVoucherPaymentRuleManagerView(VVoucherPaymentRule voucherPaymentRuleFilterData) {
		// Opens the manager with the presenter bus and the filter bean that carries this type's
		// ID.
		getProxy().getViewShower().showVoucherPaymentRuleManagerView(getPresenterEventBus(), voucherPaymentRuleFilterData);
	}
}
