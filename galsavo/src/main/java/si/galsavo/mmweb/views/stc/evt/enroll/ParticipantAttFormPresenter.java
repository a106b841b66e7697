/*
 * Drives the form for one attendance record of an event participant. The constructor rejects a
 * record without a participant, fills a computed price for new records, then has the view build
 * its fields, mark the price required, enable or lock fields and show the final price. After that
 * it reacts to events on the presenter bus. Confirm saves the record, and a confirmed delete
 * removes it; each posts the same write-success event on the global bus. A payer picked in the
 * search window becomes the record's payer, and a change to the discount or the attendance price
 * recomputes the final price.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ScEventParticipantAtt;
import si.galsavo.mm.entities.ScKupci;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.search.SearchInOtherTableEvent;

public class ParticipantAttFormPresenter extends BasePresenter {
	
	/**
	 * Sender ID attached to the delete question dialog, so the dialog-answer handler can tell it
	 * apart from other dialogs.
	 */
	private static final String DELETE_CONFIRMATION = "DELETE_CONFIRMATION";
	
	private ParticipantAttFormView view;
	private ScEventParticipantAtt participantAtt;

	public ParticipantAttFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ParticipantAttFormView view, ScEventParticipantAtt participantAtt) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.participantAtt = participantAtt;
		// Checked before init, because init reads the participant for the default price and for
		// the caption.
		if(this.participantAtt.getScEventParticipant() == null){
			throw new IllegalArgumentException("Empty participant.");
		}
		init();
	}
	
	private void init(){
		// Only new records get a computed price; an existing record keeps its stored one.
		if(participantAtt.isNew()){
			setDefaultValues();
		}
		view.setViewCaption(getViewCaption());
		// The view builds its form here, so the field-setting calls below must come after it.
		view.init(participantAtt);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		// Runs once at start, so the read-only final price is filled before the user changes
		// anything.
		calculateAndSetFinalPrice();
	}
	
	private void setDefaultValues() {
		participantAtt.setPriceAttendance(
			getEjbProxy().getSTCEnroll().calculatePriceForParticipantAtt(participantAtt.getScEventParticipant(), 1));
	}

	private String getViewCaption(){
		// The caption reads "<attendance>, <duration label>: <duration description>", built from
		// translations and the participant's event.
		StringBuilder captionBuilder = new StringBuilder();
		captionBuilder.append(getProxy().getTranslation("STC_ATTENDANCE"));
		captionBuilder.append(",")
			.append(" ").append(getProxy().getTranslation("EVENT_DURATION")).append(": ");
		captionBuilder.append(getEjbProxy().getSTCEvent()
			.getEventDurationDescription(getMarinaProxy(), participantAtt.getScEventParticipant().getScEvent()));
		return captionBuilder.toString();
	}
	
	private void setRequiredFields(){
		view.setPriceAttendancePriceRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Once getIdStoritve is set the record counts as prepared, and every editable field, the
		// payer search and delete are locked.
		boolean servicePrepared = participantAtt.getIdStoritve() != null;
		view.setAttendanceDateFieldEnabled(!servicePrepared);
		view.setDiscountFieldEnabled(!servicePrepared);
		view.setPayerSearchButtonEnabled(!servicePrepared);
		view.setPaymentDateFieldEnabled(!servicePrepared);
		view.setPriceAttendanceFieldEnabled(!servicePrepared);
		// Final price is always computed, never typed.
		view.setFinalPriceFieldEnabled(false);
		// Delete needs a stored record that is not prepared. For example, a new record is
		// disabled, and a stored record with getIdStoritve null is enabled.
		view.setDeleteParticipantAttButtonEnabled(!participantAtt.isNew() && !servicePrepared);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		handleConfirm();
	}
	
	private void handleConfirm(){
		try{
			// Only CheckException is caught. The window then stays open with the message, so the
			// user can correct the input.
			getEjbProxy().getSTCEnroll().saveParticipantAtt(getMarinaProxy(), participantAtt);
			// Global-bus listeners receive the saved record as the event value.
			getGlobalEventBus().post(new STCEvents.EventParticipantAttWriteToDBSuccessEvent().setValue(participantAtt));
			view.closeView();
		}catch(CheckException e){
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleDeleteEvent(ButtonDeleteClickedEvent event) {
		// Only asks the question; the delete itself runs when the answer arrives tagged with
		// DELETE_CONFIRMATION.
		view.showYesNoQuestionDialog(getProxy().getTranslation("STC_ATTENDANCE_DELETE_CONFIRMATION"), DELETE_CONFIRMATION);
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Needs both the matching sender ID (compared after trimming) and a YES answer; NO, or
		// answers from other dialogs, do nothing.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION) && event.getDialogButtonType() == DialogButtonType.YES){
			handleDeleteClick();
		}
	}
	
	private void handleDeleteClick() {
		// Unlike save, any exception is caught here. The window then stays open and no event is
		// posted.
		try {
			getProxy().getEjbProxy().getSTCEnroll().deleteParticipantAtt(getProxy().getMarinaProxy(), participantAtt);
		} catch (Exception e) {
			view.showError(e.getMessage());
			return;
		} 
		
		view.closeView();
		// Posts the same event as save, so listeners handle a delete the same way as any other
		// write.
		getGlobalEventBus().post(new STCEvents.EventParticipantAttWriteToDBSuccessEvent().setValue(participantAtt));
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// A pick counts as a payer only if the selection is non-null and its target class is
		// assignable from VKupci.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKupci.class)){
			doActionOnPayerSelection((VKupci) event.getSelectedBean());
		}
	}
	
	@Subscribe
	public void handleEvent(SearchInOtherTableEvent event) {
		// Opens the payer search window with an empty VKupci filter. The true argument asks the
		// window to return the chosen row.
		if(StringUtils.areTrimmedStrEql(event.getSourcePropertyID(), "payer")){
			view.showOwnerSearchExtendedManagerView(new VKupci(), true);
		}
	}
	
	private void doActionOnPayerSelection(VKupci kupec){
		// The picked row is a VKupci; the ScKupci entity with the same ID is loaded and stored on
		// the record.
		setPayer(getEjbProxy().getUtils().findEntity(ScKupci.class, kupec.getId()));
		view.closeOwnerSearchExtendedManagerView();
	}
	
	private void setPayer(ScKupci payer){
		participantAtt.setPayer(payer);
		// The shown name is read back from the record after the payer is set.
		view.setPayerNameValue(participantAtt.getPayerName());
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Only discount and attendance price affect the final price; changes to other properties
		// are ignored.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "discount")){
			doActionOnDiscountChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "priceAttendance")){
			doActionOnPriceAttendanceChange();
		}
	}
	
	private void doActionOnDiscountChange(){
		calculateAndSetFinalPrice();
	}
	
	private void doActionOnPriceAttendanceChange(){
		calculateAndSetFinalPrice();
	}
	
	private void calculateAndSetFinalPrice() {
		// The enroll service combines price and discount. The result is only shown in the view;
		// this method does not set it on the record.
		BigDecimal finalPrice = getEjbProxy().getSTCEnroll()
			.getFinalPriceFromPriceAndDiscount(participantAtt.getPriceAttendance(), participantAtt.getDiscount());
		view.setFinalPriceValue(finalPrice);
	}

}
