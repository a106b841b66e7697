/*
 * Drives the edit form for one event participant. The constructor fills the view with choice lists
 * and attaches a table of this participant's attendance records. It then locks fields and buttons
 * according to whether services are already prepared and whether the event is finished. Handlers
 * on the presenter bus react to button clicks, field changes, table clicks and dialog answers, and
 * call the enrollment EJB to save, delete or prepare services for the shared participant object.
 * Delete and prepare-services run in two steps: a yes/no dialog is opened with a sender ID, and
 * the dialog handler matches that ID before acting. Successful writes are announced on the global
 * bus.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.ejb.stc.STCEventEJB;
import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScEvPriceType;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mm.entities.ScEventParticipantAtt;
import si.galsavo.mm.entities.ScKupci;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VScEventParAtt;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonAppFormClickedEvent;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.search.SearchInOtherTableEvent;

public class ParticipantFormPresenter extends BasePresenter {
	
	/**
	 * Sender IDs passed to showYesNoQuestionDialog. They come back on DialogButtonClickedEvent and
	 * are compared trimmed there to tell which question was answered.
	 */
	private static final String DELETE_CONFIRMATION = "DELETE_CONFIRMATION";
	private static final String SERVICES_CONFIRMATION = "SERVICES_CONFIRMATION";
	
	private ParticipantFormView view;
	/**
	 * The same instance is handed to view.init, used as the attendance table filter, and passed to
	 * saveParticipant, deleteParticipant and prepareServicesForParticipant.
	 */
	private ScEventParticipant participant;
	private ParticipantAttTablePresenter participantAttPresenter;
	
	public ParticipantFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ParticipantFormView view, ScEventParticipant participant) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.participant = participant;
		view.setViewCaption(getProxy().getTranslation("STC_PARTICIPANT_NS"));
		view.init(participant, getDataSourceMap());
		
		participantAttPresenter = view.addParticipantAttPresenter(getProxy(), getFilterDataForParticipantAttTable());
		participantAttPresenter.goToFirstPageAndSearch();
		
		// Runs after the view and table are set up, so its enabled states, visibility and final
		// price apply to the loaded participant.
		initUI();
	}
	
	/**
	 * Keys are the form property IDs. Status offers every enum constant; price types are all
	 * code-table entries of ScEvPriceType.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		
		ListDataSource<ScEventParticipant.ParticipationStatus> statusDataSource = new ListDataSource<ScEventParticipant.ParticipationStatus>(Arrays.asList(ScEventParticipant.ParticipationStatus.values()), ScEventParticipant.ParticipationStatus.class);
		dataSourceMap.put("status", statusDataSource);
		ListDataSource<ScEvPriceType> priceTypeDataSource = new ListDataSource<ScEvPriceType>(getEjbProxy().getSifranti().getAllEntries(ScEvPriceType.class), ScEvPriceType.class);
		dataSourceMap.put("scEvPriceType", priceTypeDataSource);
		return dataSourceMap;
	}

	/**
	 * A filter bean with only the participant set, so the attendance table lists this
	 * participant's records.
	 */
	private ScEventParticipantAtt getFilterDataForParticipantAttTable() {
		ScEventParticipantAtt scEventParticipanAtt = new ScEventParticipantAtt();
		scEventParticipanAtt.setScEventParticipant(participant);
		return scEventParticipanAtt;
	}
	
	private void initUI() {
		STCEventEJB.EventState eventState = getEjbProxy().getSTCEvent().getEventState(getMarinaProxy(), participant.getScEvent());
		setRequiredFields();
		setFieldsEnabledOrDisabled(eventState);
		setFieldsVisibility();
		calculateAndSetFinalPrice();
	}
	
	private void setRequiredFields() {
		view.setPriceFieldRequired();
	}
	
	/**
	 * Price, discount, payment date and payer search lock once services are prepared. Payer name
	 * and final price stay read-only because they are filled by the payer search and by
	 * calculateAndSetFinalPrice. The four action buttons turn off only when the event is finished.
	 */
	private void setFieldsEnabledOrDisabled(STCEventEJB.EventState eventState) {
		boolean areServicesAlreadyPrepared = getEjbProxy().getSTCEnroll().hasParticipantPreparedServices(participant);
		view.setDiscountFieldEnabled(!areServicesAlreadyPrepared);
		view.setPayerNameTextFieldEnabled(false);
		view.setPayerSearchButtonEnabled(!areServicesAlreadyPrepared);
		view.setPaymentDateFieldEnabled(!areServicesAlreadyPrepared);
		view.setPriceTypeFieldEnabled(!areServicesAlreadyPrepared);
		view.setPriceFieldEnabled(!areServicesAlreadyPrepared);
		view.setFinalPriceFieldEnabled(false);
		
		view.setAddAttendanceButtonEnabled(!eventState.isFinished());
		view.setPrepareServicesButtonEnabled(!eventState.isFinished());
		view.setDeleteButtonEnabled(!eventState.isFinished());
		view.setConfirmButtonEnabled(!eventState.isFinished());
	}
	
	private void setFieldsVisibility() {
		setSendConfirmationEmailFieldVisibility();
	}
	
	private void setSendConfirmationEmailFieldVisibility() {
		// Shown only for Confirmed. Any other status, including null, hides it. It is re-evaluated
		// whenever the status field changes.
		if(participant.getStatus() != null && participant.getStatus() == ScEventParticipant.ParticipationStatus.Confirmed) {
			view.setSendConfirmationEmailFieldVisible(true);
		}else {
			view.setSendConfirmationEmailFieldVisible(false);
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		handleConfirm();
	}

	/**
	 * On CheckException the form stays open with the message. On success the saved participant is
	 * posted globally before the form closes.
	 */
	private void handleConfirm() {
		try {
			getEjbProxy().getSTCEnroll().saveParticipant(getMarinaProxy(), participant);
			getGlobalEventBus().post(new STCEvents.EventParticipantWriteToDBSuccessEvent().setValue(participant));
			view.closeView();
		} catch (CheckException e) {
			view.showError(e.getMessage());
		}
	}

	@Subscribe
	public void handleDeleteEvent(ButtonDeleteClickedEvent event) {
		view.showYesNoQuestionDialog(getProxy().getTranslation("STC_EVENTPARTICIPANT_DELETE_CONFIRMATION"), DELETE_CONFIRMATION);
	}

	/**
	 * Answers other than YES, and sender IDs not matching either constant, are ignored.
	 */
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION)) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				handleDeleteClick();
			}
		}else if(StringUtils.areTrimmedStrEql(event.getSenderID(), SERVICES_CONFIRMATION)) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				doActionOnPrepareServicesConfirm();
			}
		}
	}

	/**
	 * Any exception keeps the form open and shows its message. On success the form closes, then
	 * the same WriteToDBSuccess event as a save is posted.
	 */
	private void handleDeleteClick() {
		try {
			getProxy().getEjbProxy().getSTCEnroll().deleteParticipant(getProxy().getMarinaProxy(), participant);
		} catch (Exception e) {
			view.showError(e.getMessage());
			return;
		}
		view.closeView();
		getGlobalEventBus().post(new STCEvents.EventParticipantWriteToDBSuccessEvent().setValue(participant));
	}
	
	@Subscribe
	public void handleEvent(ButtonAppFormClickedEvent event) {
		ScAppForm appForm = getProxy().getEjbProxy().getSTCEnroll().getAppFormForEvent(getProxy().getMarinaProxy(), participant.getScEvent());
		view.showParticipanAppForm(participant, participant.getScEvent(), appForm);
	}
	
	@Subscribe
	public void handleEvent(ButtonInsertClickedEvent event) {
		// Builds an unsaved attendance record prefilled from the participant's discount, payer and
		// payment date, dated with the database's current date. It only opens the attendance form;
		// the table reloads when EventParticipantAttWriteToDBSuccessEvent arrives.
		ScEventParticipantAtt att = new ScEventParticipantAtt();
		att.setScEventParticipant(participant);
		att.setDiscount(participant.getDiscount());
		att.setAttDate(getEjbProxy().getUtils().getCurrentDBLocalDate());
		att.setPayer(participant.getPayer());
		att.setPaymentDate(participant.getPaymentDate());
		view.showParticipantAttForm(att);
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// One click event serves two tables. Attendance rows are views, so the full
		// ScEventParticipantAtt is loaded by id before editing. VKupci rows come from the payer
		// search opened by SearchInOtherTableEvent.
		if(event.getSelectedBean() != null) {
			if(event.getTargetClass().isAssignableFrom(VScEventParAtt.class)) {
				VScEventParAtt att = (VScEventParAtt)event.getSelectedBean();
				ScEventParticipantAtt eventParticipantAtt = getEjbProxy().getUtils().findEntity(ScEventParticipantAtt.class, att.getScEventparattId());
				view.showParticipantAttForm(eventParticipantAtt);
			}else if (event.getTargetClass().isAssignableFrom(VKupci.class)) {
				doActionOnPayerSelection((VKupci)event.getSelectedBean());
			}
		}
	}
	
	@Subscribe
	public void handleEvent(STCEvents.EventParticipantAttWriteToDBSuccessEvent event) {
		participantAttPresenter.goToFirstPageAndSearch();
	}
	
	/**
	 * Other property IDs are ignored. Discount, price and price type all lead to the same final
	 * price recalculation.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "status")) {
			doActionOnStatusChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "discount")) {
			doActionOnDiscountChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "price")) {
			doActionOnPriceChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "scEvPriceType")) {
			doActionOnPriceTypeChange();
		}
	}
	
	private void doActionOnStatusChange() {
		setSendConfirmationEmailFieldVisibility();
	}
	
	private void doActionOnDiscountChange() {
		calculateAndSetFinalPrice();
	}
	
	private void doActionOnPriceChange() {
		calculateAndSetFinalPrice();
	}
	
	private void doActionOnPriceTypeChange() {
		calculateAndSetFinalPrice();
	}
	
	private void calculateAndSetFinalPrice() {
		BigDecimal finalPrice = null;
		// A final price is computed only for the PER_EVENT price type. For any other type the
		// field is set to null, so it shows empty.
		if(ScEvPriceType.ScEvpricetype.fromCodeTable(participant.getScEvPriceType()) == ScEvPriceType.ScEvpricetype.PER_EVENT) {
			finalPrice = getEjbProxy().getSTCEnroll().getFinalPriceFromPriceAndDiscount(participant.getPrice(), participant.getDiscount());
		}
		view.setFinalPriceValue(finalPrice);
	}
	
	@Subscribe
	public void handleEvent(SearchInOtherTableEvent event) {
		// Only the payer field opens the customer search, with an empty filter and select-on-click
		// on. The chosen row then arrives as a VKupci TableLeftClickEvent.
		if(StringUtils.areTrimmedStrEql(event.getSourcePropertyID(), "payer")) {
			view.showOwnerSearchExtendedManagerView(new VKupci(), true);
		}
	}
	
	private void doActionOnPayerSelection(VKupci payer) {
		// The search row carries only the view data, so the ScKupci entity is loaded by its id
		// before being set on the participant.
		setPayer(getEjbProxy().getUtils().findEntity(ScKupci.class, payer.getId()));
		view.closeOwnerSearchExtendedManagerView();
	}
	
	private void setPayer(ScKupci payer) {
		participant.setPayer(payer);
		// The displayed name is read back from the participant after the payer is set.
		view.setPayerNameValue(participant.getPayerName());
	}
	
	@Subscribe
	public void handleEvent(STCEvents.ParticipantPrepareServicesEvent event) {
		doActionOnPrepareServices();
	}
	
	/**
	 * If the pre-check passes, the standard question is shown. If it throws
	 * UserInputRequiredException with the zero-non-member-price key, that message becomes the
	 * question under the same sender ID, so YES still proceeds. Other keys show nothing.
	 */
	private void doActionOnPrepareServices() {
		try {
			getEjbProxy().getSTCEnroll().checkBeforePrepareServices(getMarinaProxy(), participant.getScEvent());
			view.showYesNoQuestionDialog(getProxy().getTranslation("STC_PREPARE_SERVICES_QUESTION"), SERVICES_CONFIRMATION);
		} catch (UserInputRequiredException e) {
			if(StringUtils.areTrimmedStrEql(e.getKey(), "STC_EVENT_PRICE_FOR_NON_MEMBERS_IS_ZERO")) {
				view.showYesNoQuestionDialog(e.getMessage(), SERVICES_CONFIRMATION);
			}
		}
	}
	
	/**
	 * After services are prepared, the attendance table is reloaded from its first page, a
	 * notification is shown and a global success event is posted. Any exception only shows its
	 * message.
	 */
	private void doActionOnPrepareServicesConfirm() {
		try {
			getEjbProxy().getSTCEnroll().prepareServicesForParticipant(getMarinaProxy(), participant);
			participantAttPresenter.goToFirstPageAndSearch();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			getGlobalEventBus().post(new STCEvents.ParticipantPrepareServicesSuccessEvent());
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
}
