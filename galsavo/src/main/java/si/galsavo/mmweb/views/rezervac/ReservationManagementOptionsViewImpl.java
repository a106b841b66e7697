/*
 * Builds the reservation options window: four fixed-width action buttons added to the window
 * layout, each created with the presenter event bus and the event type that the options presenter
 * subscribes to. The presenter hides buttons through the visibility setters and closes the window
 * through closeView once an action is chosen.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.MoneyButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;

public class ReservationManagementOptionsViewImpl extends BaseViewWindowImpl 
	implements ReservationManagementOptionsView {
	
	private MoveButton receiveButton;
	private MoveButton finalDepartureButton;
	private DeleteButton deletePlannedMovementButton;
	private MoneyButton invoiceButton;

	public ReservationManagementOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Runs in the constructor so all four buttons exist before a presenter calls the
		// visibility setters; those setters would throw NullPointerException otherwise.
		initLayout();
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	private void initLayout() {
		// Each button gets a new event made with no arguments; the presenter adds reservation data
		// where it is needed, as it does when deleting a planned movement.
		receiveButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("RECEIVE_V"), new VesselEvents.VesselReceiveStartEvent());
		receiveButton.setWidth(200, Unit.POINTS);
		// Each button gets this call so that its icon and caption sit on the left, which keeps the
		// 200-point buttons lined up.
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(receiveButton, getProxy().getStyleGenerator());
		
		finalDepartureButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("FINAL_DEPARTURE"), new VesselEvents.VesselFinalDepartureStartEvent());
		finalDepartureButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(finalDepartureButton, getProxy().getStyleGenerator());
		
		deletePlannedMovementButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_PLANNED_MOVEMENT"), new ReservationEvents.DeletePlannedMovementEvent());
		deletePlannedMovementButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(deletePlannedMovementButton, getProxy().getStyleGenerator());
		
		invoiceButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("INVOICE_V"), new ServiceEvents.ShowServiceFormViewEvent());
		invoiceButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(invoiceButton, getProxy().getStyleGenerator());
		
		// The order of the arguments here is the display order of the buttons in the window.
		getLayout().addComponents(receiveButton, finalDepartureButton, deletePlannedMovementButton, invoiceButton);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setReceiveButtonVisible(boolean visible) {
		receiveButton.setVisible(visible);
	}

	@Override
	public void setFinalDepartureButtonVisible(boolean visible) {
		finalDepartureButton.setVisible(visible);
	}

	@Override
	public void setDeletePlannedMovementButtonVisible(boolean visible) {
		deletePlannedMovementButton.setVisible(visible);
	}

	@Override
	public void setInvoiceButtonVisible(boolean visible) {
		invoiceButton.setVisible(visible);
	}

}
