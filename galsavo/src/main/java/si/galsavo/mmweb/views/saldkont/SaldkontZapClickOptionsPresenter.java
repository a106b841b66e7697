/*
 * Options popup for one selected VSaldkontZap entry, offering to edit its closing date or cancel
 * its closing. A button click event closes the popup and opens either a date form or a yes/no
 * question, each tagged with a sender id. The matching DateInsertedEvent or
 * DialogButtonClickedEvent, filtered by that id, triggers the backend call. On success the
 * presenter shows a notification and posts a success event on the global bus so other views can
 * react. Button visibility and enabled state are computed once, at construction.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VSaldkontZap;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.DateInsertedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class SaldkontZapClickOptionsPresenter extends BasePresenter {

	/**
	 * Sender ids tag the dialogs this presenter opens. Replies carrying any other id are ignored,
	 * because date and dialog events from other presenters can share the same event types.
	 */
	private static final String EDIT_CLOSING_DATE_SENDER_ID = "EDIT_CLOSING_DATE_SENDER_ID";
	private static final String CANCEL_CLOSING_SENDER_ID = "CANCEL_CLOSING_SENDER_ID";
	
	private SaldkontZapClickOptionsView view;
	private VSaldkontZap saldkontZapSelected;
	
	public SaldkontZapClickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			SaldkontZapClickOptionsView view, VSaldkontZap saldkontZapSelected) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.saldkontZapSelected = saldkontZapSelected;
		view.setViewCaption(proxy.getTranslation("OPTION_NP"));
		init();
	}

	private void init() {
		setFieldsVisibility();
		setFieldsEnabledDisabled();
	}

	/**
	 * Both buttons require a marina master. Edit additionally needs the EDIT_CLOSING_DATE user
	 * right, while cancel additionally needs the backend to report that cancelling is possible for
	 * this entry.
	 */
	private void setFieldsVisibility() {
		view.setEditClosingDateButtonVisible(getProxy().isMarinaMaster() && getProxy().doesUserHaveRight(RightsPravica.EDIT_CLOSING_DATE));
		view.setCancelClosingButtonVisible(getProxy().isMarinaMaster() && getEjbProxy().getSaldkont().isCancelClosingPossible(getMarinaProxy(), saldkontZapSelected.getIdSaldkontZap()));
	}

	/**
	 * Both buttons take their enabled state from the same isChangeClosingPossible query, separate
	 * from the visibility checks, so a visible button can still be disabled.
	 */
	private void setFieldsEnabledDisabled() {
		view.setEditClosingDateButtonEnabled(getEjbProxy().getSaldkont().isChangeClosingPossible(getMarinaProxy(), saldkontZapSelected.getIdSaldkontZap()));
		view.setCancelClosingButtonEnabled(getEjbProxy().getSaldkont().isChangeClosingPossible(getMarinaProxy(), saldkontZapSelected.getIdSaldkontZap()));
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.EditClosingDateEvent event) {
		// The options window closes first, then the date form opens prefilled with the entry's
		// getDatumSpremembe value.
		view.closeView();
		view.showSimpleDateInsertFormView(EDIT_CLOSING_DATE_SENDER_ID, getProxy().getTranslation("EDIT_CLOSING_DATE"),
				getProxy().getTranslation("CLOSED_ON"), saldkontZapSelected.getDatumSpremembe());
	}

	@Subscribe
	public void handleEvent(DateInsertedEvent event) {
		// Ids are compared trimmed. Any DateInsertedEvent not tagged EDIT_CLOSING_DATE_SENDER_ID
		// is ignored.
		if(StringUtils.areTrimmedStrEql(event.getId(), EDIT_CLOSING_DATE_SENDER_ID)) {
			doActionOnEditClosingDateConfirmation(event.getDate());
		}
	}

	/**
	 * The notification and the global success event follow only if changeClosingDate returns
	 * normally. A CheckException is shown as an error and nothing is posted.
	 */
	private void doActionOnEditClosingDateConfirmation(LocalDate newClosingDate) {
		try {
			getEjbProxy().getSaldkont().changeClosingDate(getMarinaProxy(), saldkontZapSelected.getIdSaldkontZap(), newClosingDate);
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			getGlobalEventBus().post(new InvoiceEvents.EditClosingDateSuccessEvent());
		} catch (CheckException e) {
			view.showError(e.getMessage());
		}
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.CancelClosingEvent event) {
		view.closeView();
		view.showQuestion(CANCEL_CLOSING_SENDER_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Acts only on a Yes answer to this presenter's own cancel question. Any other button or
		// sender leaves the entry unchanged.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), CANCEL_CLOSING_SENDER_ID) &&
				event.getDialogButtonType().isYes()) {
			doActionOnCancelClosingConfirmation();
		}
	}

	private void doActionOnCancelClosingConfirmation() {
		tryToCancelClosing();
	}

	/**
	 * A CheckException is shown as a warning. Any other IrmException is shown as an error. In both
	 * cases no success event is posted.
	 */
	private void tryToCancelClosing() {
		try {
			cancelClosing();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

	/**
	 * The notification and the CancelClosingSuccessEvent run only after the backend call returns
	 * without throwing.
	 */
	private void cancelClosing() throws IrmException {
		getEjbProxy().getSaldkont().cancelClosing(getMarinaProxy(), saldkontZapSelected.getIdSaldkontZap());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		getGlobalEventBus().post(new InvoiceEvents.CancelClosingSuccessEvent());
	}

}
