/*
 * Builds a small window of six action buttons for one reservation. The layout is built in the
 * constructor, so the buttons exist before any presenter call. Each button is built with the
 * presenter event bus and its own ReservationEvents instance. The presenter then turns each button
 * on or off, shows or hides it, and opens follow-up views through the proxy's view shower. The
 * window itself keeps no reservation data.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.ReversalButton;

/**
 * Implements the quick-options view contract as a window on top of BaseViewWindowImpl.
 */
public class ReservationQuickOptionsViewImpl extends BaseViewWindowImpl implements ReservationQuickOptionsView {

	/**
	 * Kept as a field, like the five buttons below, so the enable and visibility setters can reach
	 * the button after the layout is built.
	 */
	private ControlButton changeToStandaloneReservationButton;
	private FileButton showReservationConfirmationButton;
	private FileButton reservationAgreementButton;
	private FileButton showReservationAgreementButton;
	private DeleteButton deleteReservationButton;
	private ReversalButton reverseReservationButton;
	
	/**
	 * Passes true and -1 to the base window unchanged. It then builds the layout at once, so the
	 * setters below never meet an unset button field.
	 */
	public ReservationQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	/**
	 * Adds the buttons in this order, which is the top-to-bottom order on screen: change to
	 * standalone, show confirmation, agreement, show agreement, delete, reverse.
	 */
	private void initLayout() {
		// Each button gets a translated caption, the presenter event bus and a new event object,
		// which links the button to the event type its listeners subscribe to.
		changeToStandaloneReservationButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("CHANGE_TO_STANDALONE_RESERVATION"), 
				new ReservationEvents.ChangeToStandaloneReservationEvent());
		// Every button is 200 points wide, so the stacked buttons line up in one column; a new
		// button should use the same width.
		changeToStandaloneReservationButton.setWidth(200, Sizeable.Unit.POINTS);
		// The shared web utility aligns icon and caption to the left, with the proxy's style
		// generator.
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(changeToStandaloneReservationButton, getProxy().getStyleGenerator());
		getLayout().addComponent(changeToStandaloneReservationButton);
		
		showReservationConfirmationButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_RESERVATION_CONFIRMATION"), 
				new ReservationEvents.ShowReservationConfirmationEvent());
		showReservationConfirmationButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showReservationConfirmationButton, getProxy().getStyleGenerator());
		getLayout().addComponent(showReservationConfirmationButton);
		
		// This button uses the GUEST_ARRIVAL_AGREEMENT caption key with ReservationAgreementEvent;
		// the next button uses the SHOW_ variant with ShowReservationAgreementEvent.
		reservationAgreementButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("GUEST_ARRIVAL_AGREEMENT"), 
				new ReservationEvents.ReservationAgreementEvent());
		reservationAgreementButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(reservationAgreementButton, getProxy().getStyleGenerator());
		getLayout().addComponent(reservationAgreementButton);
		
		showReservationAgreementButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_GUEST_ARRIVAL_AGREEMENT"), 
				new ReservationEvents.ShowReservationAgreementEvent());
		showReservationAgreementButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showReservationAgreementButton, getProxy().getStyleGenerator());
		getLayout().addComponent(showReservationAgreementButton);
		
		// The delete and reverse buttons use the generic DELETE_V and CANCEL_V captions, not
		// reservation-specific keys.
		deleteReservationButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_V"), 
				new ReservationEvents.DeleteReservationEvent());
		deleteReservationButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(deleteReservationButton, getProxy().getStyleGenerator());
		getLayout().addComponent(deleteReservationButton);
		
		reverseReservationButton = new ReversalButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_V"), 
				new ReservationEvents.ReservationReversalEvent());
		reverseReservationButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(reverseReservationButton, getProxy().getStyleGenerator());
		getLayout().addComponent(reverseReservationButton);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	/**
	 * Unlike showNotification, the warning call also passes the presenter event bus to the window
	 * manager.
	 */
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void closeView() {
		close();
	}

	/**
	 * The six enable setters and the six visibility setters each change exactly one button and
	 * nothing else.
	 */
	@Override
	public void setChangeToStandaloneReservationButtonEnabled(boolean enabled) {
		changeToStandaloneReservationButton.setEnabled(enabled);
	}

	@Override
	public void setShowReservationConfirmationButtonEnabled(boolean enabled) {
		showReservationConfirmationButton.setEnabled(enabled);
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
		showReservationConfirmationButton.setVisible(visible);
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
	
	/**
	 * Opens the questionnaire answer form with false as the last argument. Like the other openers
	 * below, it hands over the presenter event bus so the new view is tied to this window's
	 * presenter bus.
	 */
	@Override
	public void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		getProxy().getViewShower().showQuestionnaireAnswerFormView(getPresenterEventBus(), questionnaireAnswerMaster, false);
	}

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showReservationFormView(Rezervac rezervac) {
		getProxy().getViewShower().showReservationFormView(getPresenterEventBus(), rezervac);
	}
}
