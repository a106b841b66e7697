/*
 * Drives a window form for one period of an event, in insert or edit mode, and keeps dateFrom,
 * dateTo and numberOfDays consistent. Either constructor loads the parent event and the detail,
 * then init binds the detail to the view, computes the day count, marks both dates required and
 * sets the button states. Field change events from the form adjust the linked fields, and button
 * events save, delete or close. A successful write closes the window and posts the detail on the
 * global event bus.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventDetail;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class EventDetailFormPresenter extends BasePresenter {

	private EventDetailFormView view;
	private ScEventDetail eventDetail;
	private ScEvent event;
	/**
	 * Set only by the constructors; it picks insert or update on confirm and the caption wording.
	 */
	private boolean insertOperation;
	
	/**
	 * In edit mode these come from the caller; the insert constructor sets both to true.
	 */
	private boolean confirmOperationEnabled;
	private boolean deleteOperationEnabled;
	
	public EventDetailFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			EventDetailFormView view, Long idScEvent) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.confirmOperationEnabled = true;
		this.deleteOperationEnabled = true;
		this.view = view;
		insertOperation = true;
		event = getEjbProxy().getUtils().findEntity(ScEvent.class, idScEvent);
		// A fresh detail linked to the event, with no id, so delete stays disabled for it.
		eventDetail = new ScEventDetail();
		eventDetail.setIdScEvent(idScEvent);
		// Must run after event is loaded, because it can fall back to the event's start date.
		setDefaultValues();
		init();
	}
	
	public EventDetailFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			EventDetailFormView view, Long idScEvent, Long idScEventDetail, 
			boolean confirmOperationEnabled, boolean deleteOperationEnabled) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		insertOperation = false;
		this.confirmOperationEnabled = confirmOperationEnabled;
		this.deleteOperationEnabled = deleteOperationEnabled;
		event = getEjbProxy().getUtils().findEntity(ScEvent.class, idScEvent);
		eventDetail = getProxy().getEjbProxy().getUtils()
				.findEntity(ScEventDetail.class, idScEventDetail);
		// If findEntity returns null, the form works on an empty detail, whose missing id also
		// keeps delete disabled.
		initNullObjects();
		init();
	}
	
	private void initNullObjects() {
		if(eventDetail == null) {
			eventDetail = new ScEventDetail();
		}
	}

	/**
	 * Fills only blank values. A new period starts the day after the date returned by
	 * getLastDateToInActiveEventDetailsForEvent, or on the event start if that is null, and lasts
	 * one day: a returned day 10 gives dateFrom and dateTo of day 11.
	 */
	private void setDefaultValues() {
		if(StringUtils.isBlank(eventDetail.getStatus())) {
			eventDetail.setStatus(ScEventDetail.EventDetailStatus.ACTIVE.getCode());
		}
		if(eventDetail.getDateFrom() == null) {
			LocalDate eventDetailsLastDateTo = getEjbProxy().getSTCEventDetail()
					.getLastDateToInActiveEventDetailsForEvent(eventDetail.getIdScEvent());	
			eventDetail.setDateFrom(eventDetailsLastDateTo != null ? eventDetailsLastDateTo.plusDays(1) : event.getDateStart());
			eventDetail.setDateTo(eventDetail.getDateFrom());
		}
	}

	/**
	 * view.init must come first, because it creates the fields and buttons that the later calls
	 * mark required or enable.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		view.init(eventDetail, null);
		setCalculatedValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}

	/**
	 * Builds the translated period label, " - ", the insert or edit word, ", ", the duration
	 * label, ": " and the event's duration description.
	 */
	private String getViewCaption() {
		StringBuilder captionBuilder = new StringBuilder();
		captionBuilder.append(getProxy().getTranslation("PERIOD_NS"));
		captionBuilder.append(" - ");
		if(insertOperation) { 
			captionBuilder.append(getProxy().getTranslation("INSERT_V"));
		}else {
			captionBuilder.append(getProxy().getTranslation("EDIT_V"));
		}
		captionBuilder.append(", ").append(getProxy().getTranslation("EVENT_DURATION")).append(": ");
		captionBuilder.append(getEjbProxy().getSTCEvent().getEventDurationDescription(getMarinaProxy(), event));
		return captionBuilder.toString();
	}

	/**
	 * numberOfDays is left unchanged if either date is missing; day 3 to day 5 gives a between of
	 * 2, plus 1, so 3 days.
	 */
	private void setCalculatedValues() {
		if(eventDetail.getDateFrom() != null && eventDetail.getDateTo() != null) {
			// both dates count as days of the period
			long numDays = ChronoUnit.DAYS.between(eventDetail.getDateFrom(), eventDetail.getDateTo()) + 1;
			eventDetail.setNumberOfDays((int)numDays);
		}
	}

	private void setRequiredFields() {
		view.setDateFromFieldInputRequired();
		view.setDateToFieldInputRequired();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setConfirmEventDetailButtonEnabled(confirmOperationEnabled);
		// Delete is offered only for a stored detail (one with an id) and only if the caller
		// allowed it.
		view.setDeleteEventDetailButtonEnabled(deleteOperationEnabled && eventDetail.getIdScEventDetail() != null);
	}
	
	/**
	 * Dispatches on the bound property name; any other property is ignored. Each handler reads the
	 * current values from eventDetail, the bean bound in init, and writes linked fields back
	 * through the view.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(event.getPropertyID().equals("dateFrom")) {
			doActionOnDateFromChange();
		}else if(event.getPropertyID().equals("dateTo")) {
			odActionOnDateToChange();
		}else if(event.getPropertyID().equals("numberOfDays")) {
			doActionOnNumberOfDaysChange();
		}
	}

	/**
	 * A cleared dateFrom is reset to today's database date, with dateTo set to keep numberOfDays
	 * days; otherwise dateTo moves with dateFrom, so dateFrom day 10 with 3 days gives dateTo day
	 * 12.
	 */
	public void doActionOnDateFromChange() {
		LocalDate dateNow = getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate();
		if(eventDetail.getDateFrom() == null) {
			view.setDateFromFieldValue(dateNow);
			view.setDateToFieldValue(dateNow.plusDays(eventDetail.getNumberOfDays() - 1));
			view.setNumberOfDaysFieldValue(eventDetail.getNumberOfDays());
		}else {
			view.setDateToFieldValue(eventDetail.getDateFrom().plusDays(eventDetail.getNumberOfDays() - 1));
		}
	}

	/**
	 * A missing dateTo, or one before dateFrom, is put back to dateFrom plus numberOfDays minus 1;
	 * otherwise numberOfDays is recomputed inclusively, so day 10 to day 10 gives 1.
	 */
	public void odActionOnDateToChange() {
		if(eventDetail.getDateTo() == null || eventDetail.getDateTo().isBefore(eventDetail.getDateFrom())) {
			view.setDateToFieldValue(eventDetail.getDateFrom().plusDays(eventDetail.getNumberOfDays() - 1));
		}else {
			long numDays = ChronoUnit.DAYS.between(eventDetail.getDateFrom(), eventDetail.getDateTo()) + 1;
			view.setNumberOfDaysFieldValue((int)numDays);
		}
	}

	/**
	 * A missing or non-positive count resets the period to the single day dateFrom; otherwise
	 * dateTo becomes dateFrom plus count minus 1, so 4 days from day 1 ends on day 4.
	 */
	public void doActionOnNumberOfDaysChange() {
		if(eventDetail.getNumberOfDays() == null || eventDetail.getNumberOfDays() < 1) {
			view.setDateToFieldValue(eventDetail.getDateFrom());
			view.setNumberOfDaysFieldValue(1);
		}else {
			LocalDate dateNew = eventDetail.getDateFrom().plusDays(eventDetail.getNumberOfDays() - 1);
			view.setDateToFieldValue(dateNew);
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	/**
	 * Posts the same success event as a save, so listeners such as the detail table reload after a
	 * delete too.
	 */
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		getProxy().getEjbProxy().getSTCEventDetail().markEventDetailAsDeleted(eventDetail.getIdScEventDetail());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new STCEvents.EventDetailWriteToDBSuccessEvent().setValue(eventDetail));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * A CheckException leaves the window open and shows its message as a warning; only a
	 * successful insert or update closes it and posts the event.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			if(insertOperation) {
				// Clears the id so the insert path never carries an existing one.
				eventDetail.setIdScEventDetail(null);
				getProxy().getEjbProxy().getSTCEventDetail()
					.checkAndInsertEventDetail(getProxy().getMarinaProxy(), eventDetail);
			}else {
				getProxy().getEjbProxy().getSTCEventDetail()
					.checkAndUpdateEventDetail(getProxy().getMarinaProxy(), eventDetail);
			}
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new STCEvents.EventDetailWriteToDBSuccessEvent().setValue(eventDetail));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
}
