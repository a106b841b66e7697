/*
 * Builds the rule search window into a manager by placing Insert and Edit buttons before the
 * table's page navigation. The buttons post InsertVoucherPaymentRuleEvent and
 * EditVoucherPaymentRuleEvent on the presenter bus. initView must run before either enable setter,
 * because the buttons are created there.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.VoucherPaymentRule;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class VoucherPaymentRuleManagerViewImpl extends VoucherPaymentRuleSearchViewImpl implements VoucherPaymentRuleManagerView {
	
	private InsertButton insertVoucherPaymentRuleButton;
	private EditButton editVoucherPaymentRuleButton;
	
	public VoucherPaymentRuleManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertVoucherPaymentRuleButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), 
				new VoucherEvents.InsertVoucherPaymentRuleEvent());
		editVoucherPaymentRuleButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), 
				new VoucherEvents.EditVoucherPaymentRuleEvent());
		buttonsLayout.addComponents(insertVoucherPaymentRuleButton, editVoucherPaymentRuleButton);
		
		// The buttons sit in the table's paging bar, just before the navigation controls.
		getVoucherPaymentRuleTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertVoucherPaymentRuleButtonEnabled(boolean enabled) {
		insertVoucherPaymentRuleButton.setEnabled(enabled);
	}

	@Override
	public void setEditVoucherPaymentRuleButtonEnabled(boolean enabled) {
		editVoucherPaymentRuleButton.setEnabled(enabled);
	}
	
	@Override
	public void showVoucherPaymentRuleFormView(VoucherPaymentRule voucherPaymentRule) {
		// Passes this window's presenter bus and the given rule to the view shower, which opens
		// the form.
		getProxy().getViewShower().showVoucherPaymentRuleFormView(getPresenterEventBus(), voucherPaymentRule);
	}
	
}
