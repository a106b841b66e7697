/*
 * Builds a window of three fixed-width buttons for one payment transaction, each bound to the
 * presenter event bus with an event: edit carrying the transaction, owner info, and the act log
 * for the payment transaction table. init must run before the buttons exist, since initLayout
 * reads the stored transaction. The show methods pass their argument and the same presenter bus on
 * to the proxy's view shower.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class PaymentTransactionsExternalClickOptionsViewImpl extends BaseViewWindowImpl implements PaymentTransactionsExternalClickOptionsView {
	
	private EditButton editButton;
	private InfoButton showVesselOwnerInfoButton;
	private TableButton showLogButton;
	
	private VPaymentTransaction paymentTransactionSelected;
	
	public PaymentTransactionsExternalClickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void init(VPaymentTransaction paymentTransactionSelected) {
		// The field is stored before initLayout because the edit event is built from it.
		// setShowVesselOwnerInfoButtonEnabled needs init to have run first, since the button is
		// created only there.
		this.paymentTransactionSelected = paymentTransactionSelected;
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// The edit event is created once here with the transaction, so every click carries this
		// same entity.
		editButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), 
				new InvoiceEvents.EditPaymentTransactionEvent().setEntity(paymentTransactionSelected));
		editButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(editButton, getProxy().getStyleGenerator());

		// This event carries no data; the presenter takes the owner id from its own copy of the
		// transaction.
		showVesselOwnerInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_OWNER_INFORMATION"), 
				new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent());
		showVesselOwnerInfoButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showVesselOwnerInfoButton, getProxy().getStyleGenerator());

		// The table name given here becomes the act filter's table name in the presenter's
		// handler.
		showLogButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LOG"),
				new ActEvents.ShowActManagerViewEvent("PAYMENT_TRANSACTION"));
		showLogButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showLogButton, getProxy().getStyleGenerator());
		
		// Buttons appear in the order added: edit, owner info, then log.
		getLayout().addComponents(editButton, showVesselOwnerInfoButton, showLogButton);
	}
	
	@Override
	public void closeWindow() {
		this.close();
	}

	@Override
	public void setShowVesselOwnerInfoButtonEnabled(boolean enabled) {
		showVesselOwnerInfoButton.setEnabled(enabled);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showActManagerView(VAct actFilterData) {
		getProxy().getViewShower().showActManagerView(getPresenterEventBus(), actFilterData);
	}
	
}
