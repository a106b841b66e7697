/*
 * Builds a mobile popover of full-width buttons for actions on a single reservation, and exposes
 * setters the presenter uses to enable or hide each button. The constructor hands the presenter
 * bus and proxy to the base popover, then initLayout creates the buttons, each bound to its own
 * reservation event, so a tap posts that event to the bus. Follow-up screens for questionnaire
 * answers, batch print, file display and the reservation form are opened through the proxy's
 * mobile view shower with the same bus, so their events reach the same presenter. Notices and
 * warnings go through the proxy's mobile window manager.
 */
package si.galsavo.mmwebmobile.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.rezervac.ReservationQuickOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.enums.Const;

/**
 * Popover listing actions on one reservation, 400 wide; each button posts a reservation event to
 * the presenter bus, and the presenter switches buttons on or off.
 */
public class ReservationQuickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements ReservationQuickOptionsView {

	/**
	 * Each button field is assigned once in initLayout and never replaced, and the setters below
	 * call methods on these fields directly.
	 */
	private NormalButton changeToStandaloneReservationButton;
	private NormalButton reservationAgreementButton;
	private NormalButton showReservationAgreementButton;
	private NormalButton deleteReservationButton;
	private NormalButton reverseReservationButton;
	
	public ReservationQuickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// The true and 400 are popover settings passed to the base class.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		// Runs inside the constructor, so every button field is set before the presenter can call
		// a setter on this instance.
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		// Writes the caption to the navigation view obtained from the base class rather than to
		// this component itself.
		getNavigationView().setCaption(caption);
	}
	
	private void initLayout() {
		// The group and each button fill the full popover width, which gives one column of
		// equal-width rows in creation order: standalone change, agreement, show agreement,
		// delete, reverse.
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		getLayout().addComponent(contentGroup);
		
		// Every button is stored in a field so the presenter can later change its visibility or
		// enabled state.
		changeToStandaloneReservationButton = new NormalButton(getPresenterEventBus(), 
				getProxy().getTranslation("CHANGE_TO_STANDALONE_RESERVATION"), new ReservationEvents.ChangeToStandaloneReservationEvent());
		changeToStandaloneReservationButton.setWidth(100, Unit.PERCENTAGE);
		contentGroup.addComponent(changeToStandaloneReservationButton);
		
		// Button labels come from the proxy's translation lookup by key, so a renamed key here
		// needs a matching translation entry.
		reservationAgreementButton = new NormalButton(getPresenterEventBus(), 
				getProxy().getTranslation("GUEST_ARRIVAL_AGREEMENT"), new ReservationEvents.ReservationAgreementEvent());
		reservationAgreementButton.setWidth(100, Unit.PERCENTAGE);
		contentGroup.addComponent(reservationAgreementButton);
		
		showReservationAgreementButton = new NormalButton(getPresenterEventBus(), 
				getProxy().getTranslation("SHOW_GUEST_ARRIVAL_AGREEMENT"), new ReservationEvents.ShowReservationAgreementEvent());
		showReservationAgreementButton.setWidth(100, Unit.PERCENTAGE);
		contentGroup.addComponent(showReservationAgreementButton);
		
		// DELETE_V removes the reservation, while CANCEL_V below sends a reversal event; the two
		// are different actions.
		deleteReservationButton = new NormalButton(getPresenterEventBus(), 
				getProxy().getTranslation("DELETE_V"), new ReservationEvents.DeleteReservationEvent());
		deleteReservationButton.setWidth(100, Unit.PERCENTAGE);
		contentGroup.addComponent(deleteReservationButton);
		
		reverseReservationButton = new NormalButton(getPresenterEventBus(), 
				getProxy().getTranslation("CANCEL_V"), new ReservationEvents.ReservationReversalEvent());
		reverseReservationButton.setWidth(100, Unit.PERCENTAGE);
		contentGroup.addComponent(reverseReservationButton);
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManagerMobile().showNotification(message);
	}
	
	@Override
	public void showWarning(String warning) {
		// Both messages go through the proxy's mobile window manager, but only the warning call
		// also receives the presenter bus.
		getProxy().getWindowManagerMobile().showWarning(presenterEventBus, warning);
	}
	
	@Override
	public void closeView() {
		// Closes the popover itself, not the view under it.
		close();
	}
	
	@Override
	public void setChangeToStandaloneReservationButtonEnabled(boolean enabled) {
		// A disabled button stays in the list but cannot be tapped, whereas the visibility setters
		// further down remove it from the rendered layout.
		changeToStandaloneReservationButton.setEnabled(enabled);
	}
	
	@Override
	public void setShowReservationConfirmationButtonEnabled(boolean enabled) {
	}
	
	@Override
	public void setReservationAgreementButtonEnabled(boolean enabled) {
		reservationAgreementButton.setEnabled(enabled);
	}
	
	@Override
	public void setShowReservationAgreementButtonEnabled(boolean enabled) {
		showReservationAgreementButton.setEnabled(enabled);
	}
	
	@Override
	public void setDeleteReservationButtonEnabled(boolean enabled) {
		deleteReservationButton.setEnabled(enabled);
	}
	
	@Override
	public void setReverseReservationButtonEnabled(boolean enabled) {
		reverseReservationButton.setEnabled(enabled);
	}
	
	@Override
	public void setChangeToStandaloneReservationButtonVisible(boolean visible) {
		changeToStandaloneReservationButton.setVisible(visible);
	}
	
	@Override
	public void setShowReservationConfirmationButtonVisible(boolean visible) {
	}
	
	@Override
	public void setReservationAgreementButtonVisible(boolean visible) {
		reservationAgreementButton.setVisible(visible);
	}
	
	@Override
	public void setShowReservationAgreementButtonVisible(boolean visible) {
		showReservationAgreementButton.setVisible(visible);
	}
	
	@Override
	public void setDeleteReservationButtonVisible(boolean visible) {
		deleteReservationButton.setVisible(visible);
	}
	
	@Override
	public void setReverseReservationButtonVisible(boolean visible) {
		reverseReservationButton.setVisible(visible);
	}

	@Override
	public void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		// Each show method forwards its entity to the proxy's view shower along with this
		// popover's presenter bus, so the opened view reports to the same presenter; the
		// questionnaire form also always receives false as its last argument.
		getProxy().getViewShowerMobile().showQuestionnaireAnswerFormView(getPresenterEventBus(), questionnaireAnswerMaster, false);
	}

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShowerMobile().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showReservationFormView(Rezervac rezervac) {
		getProxy().getViewShowerMobile().showReservationFormView(getPresenterEventBus(), rezervac);
	}
	
}
