/*
 * Payment-type list window that adds insert and edit buttons to the inherited search table, and
 * opens the form and quick-options windows through the shared view shower, handing each one its
 * presenter event bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.VNncard;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.PaymentTypeEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class PaymentTypeManagerViewImpl extends PaymentTypeSearchViewImpl implements PaymentTypeManagerView {
	
	private InsertButton insertPaymentTypeButton;
	private EditButton editPaymentTypeButton;
	
	public PaymentTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertPaymentTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new PaymentTypeEvents.InsertPaymentTypeEvent());
		editPaymentTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new PaymentTypeEvents.EditPaymentTypeEvent());
		
		buttonsLayout.addComponents(new Component[]{insertPaymentTypeButton, editPaymentTypeButton});
		// The buttons go into the table's page navigation bar, ahead of the navigation controls.
		getPaymentTypeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertPaymentTypeButtonEnabled(boolean enabled) {
		insertPaymentTypeButton.setEnabled(enabled);
	}

	@Override
	public void setEditPaymentTypeButtonEnabled(boolean enabled) {
		editPaymentTypeButton.setEnabled(enabled);
	}
	
	@Override
    public void showPaymentTypeFormView(Nncard nncard) {
		getProxy().getViewShower().showPaymentTypeFormView(getPresenterEventBus(), nncard);
    }
	
	@Override
	public void showPaymentTypeClickOptionsView(VNncard nncard) {
		getProxy().getViewShower().showPaymentTypeClickOptionsView(getPresenterEventBus(), nncard);
	}
}
