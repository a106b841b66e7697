/*
 * Drives the vessel review form for one Pregledi bean. The constructor treats a null id as a new
 * review, fills in server defaults for that case, loads the boat states that back the nstanje
 * list, builds the view and then sets which fields are required, editable and visible. Editing and
 * confirming are open only to the marina master on a new review, so an existing review opens
 * read-only apart from archiving and creating an activity. Saving and archiving both close the
 * window and announce the entity on the global bus. The handlers listen for button, field-change
 * and close events from the view.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.Nstanje;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselReviewEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class VesselReviewFormPresenter extends BasePresenter {

	private VesselReviewFormView view;

	/**
	 * The nstanje handler reads the chosen state from this bean, so it relies on the form writing
	 * field changes into it.
	 */
	private Pregledi pregledi;

	/**
	 * Filled while building the data source map and reused for the default comment lookup, so it
	 * must be loaded before any nstanje change is handled.
	 */
	private List<Nstanje> boatStates;

	/**
	 * Stays false during init, so value-change events fired while the view binds its fields are
	 * ignored.
	 */
	private boolean viewInitialized;
	private boolean insertOperation;

	public VesselReviewFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, VesselReviewFormView view, Pregledi pregledi) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.pregledi = pregledi;
		// Fixed for this presenter's life: a null id means insert, and any id means edit.
		this.insertOperation = pregledi.getIdPregledi() == null;
		init();
		this.viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("REVIEW_NS"));
		// Defaults go into the bean before view.init binds it, so the form shows them from the
		// start.
		setDefaultValues();
		view.init(pregledi, getDataSourceMap());
		doAfterViewShow();
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		boatStates = getProxy().getEjbProxy().getSifranti().getAllEntries(Nstanje.class, false);
		// The key must equal the nstanje property id, so that the field creator attaches this list
		// to that field.
		dataSourceMap.put("nstanje", new ListDataSource<>(boatStates, Nstanje.class));
		return dataSourceMap;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		getEjbProxy().getVesselReview().setDefaultPreglediValues(getMarinaProxy(), pregledi);
	}

	private void doAfterViewShow() {
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setRequiredFields() {
		view.setNStanjeFieldInputRequired();
		view.setKomentarFieldInputRequired();
	}

	private void setFieldsEnabledOrDisabled() {
		// Each of the three fields is editable only when both conditions hold; an existing review
		// stays locked even for the marina master.
		view.setNStanjeFieldEnabled(getProxy().isMarinaMaster() && insertOperation);
		view.setDatumFieldEnabled(getProxy().isMarinaMaster() && insertOperation);
		view.setKomentarFieldEnabled(getProxy().isMarinaMaster() && insertOperation);
	}

	private void setFieldsVisibility() {
		// The archive button is always hidden by this presenter.
		view.setArchiveButtonVisible(false);
		view.setCreateActivityFromReviewButtonVisible(getProxy().isMarinaMaster());
		view.setConfirmButtonVisible(getProxy().isMarinaMaster() && insertOperation);
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private boolean doActionOnButtonConfirmClick() {
		try {
			if(insertOperation) {
				pregledi.setIdPregledi(null);
			}
			// If a CheckException is thrown, the window stays open with a warning; on success it
			// notifies, closes and then posts the saved bean on the global bus.
			getProxy().getEjbProxy().getVesselReview().checkAndInsertOrUpdatePregledi(getProxy().getMarinaProxy(), pregledi);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new VesselReviewEvents.VesselReviewWriteToDBSuccessEvent().setEntity(pregledi));
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
			return false;
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		} else if (StringUtils.emptyIfNull(event.getPropertyID()).equals("nstanje")) {
			doActionOnNstanjeFieldChange();
		}
	}

	private void doActionOnNstanjeFieldChange() {
		// Looks up the boat state whose code matches the bean's current nstanje value; if none
		// matches, the result is null.
		Nstanje currentState = boatStates.stream()
				.filter(s -> StringUtils.areTrimmedStrEql(pregledi.getNstanje(), s.getNstanje()))
				.findFirst()
				.orElse(null);
		// Replaces the comment with the state's default text, or clears it when there is no match
		// or the default is blank.
		if(Objects.nonNull(currentState) && StringUtils.isNotBlank(currentState.getDefaultComment())) {
			view.setCommentValue(currentState.getDefaultComment());
		} else {
			view.setCommentValue(null);
		}
	}
	
	@Subscribe
	public void handleEvent(VesselReviewEvents.SendReviewInArchiveEvent event) {
		// Archives by the stored id, then follows the same notify, close and global post steps as
		// a save.
		getEjbProxy().getVesselReview().markVesselReviewAsArchived(getMarinaProxy(), pregledi.getIdPregledi());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new VesselReviewEvents.VesselReviewWriteToDBSuccessEvent().setEntity(pregledi));
	}

	@Subscribe
	public void handleEvent(VesselReviewEvents.CreateActivityFromReviewEvent event) {
		showOwnerActivityFormView();
	}

	private void showOwnerActivityFormView() {
		// The new activity is prefilled with the review's vessel, a BOAT_REVIEW source and the
		// review comment as its description.
		Activity activity = new Activity();
		activity.setIdPlovila(pregledi.getIdPlovila());
		activity.setSource(Activity.SourceType.BOAT_REVIEW.getCode());
		activity.setDescription(pregledi.getKomentar());
		view.showOwnerActivityFormView(pregledi.getIdLastnika(), activity);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselReviewFormViewCloseEvent event) {
		// If the review came from a web call, closing the form completes that call; otherwise
		// nothing happens.
		if(pregledi.getIdWebCall() != null) {
			getEjbProxy().getWebcall().completeWebcall(pregledi.getIdWebCall());
		}
	}
	
}
