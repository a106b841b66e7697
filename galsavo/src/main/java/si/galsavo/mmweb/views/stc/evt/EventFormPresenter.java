/*
 * Drives the edit form for one ScEvent. It fills the view's choice lists and saves or deletes the
 * event through the STC event EJB, and once the event exists it attaches sub-table presenters for
 * details, certificates, resources and participants. User actions arrive as Guava EventBus events
 * handled by the @Subscribe methods, and each yes/no dialog is matched back to its action by the
 * sender ID given when it was opened. Adding a participant takes several steps: a search pick is
 * checked, each UserInputRequiredException becomes a question, a YES records that decision and
 * reruns the check, and a passing check opens the application form whose confirmation stores the
 * participant. After most changes, updateUI recomputes the caption and the enabled states from the
 * event's finished state.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.ejb.stc.STCEventEJB;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScAppFormQuestion;
import si.galsavo.mm.entities.ScEvPriceType;
import si.galsavo.mm.entities.ScEvRes;
import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventCertificate;
import si.galsavo.mm.entities.ScEventDetail;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mm.entities.ScEventRes;
import si.galsavo.mm.entities.ScKupci;
import si.galsavo.mm.entities.ScVisibilityType;
import si.galsavo.mm.entities.VEmailTemplate;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VNnvrskup;
import si.galsavo.mm.entities.VScEventRes;
import si.galsavo.mm.entities.VScEventpar;
import si.galsavo.mm.enums.EmailTemplateSubtype;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.ParticipantsTablePresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.StcApplicationFormPresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonAppFormClickedEvent;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.ButtonMoneyClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.RemoveObjectSelectionEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.search.SearchInOtherTableEvent;
import si.galsavo.webcommon.interfaces.AnswerProvider;

public class EventFormPresenter extends BasePresenter {

	/**
	 * Sender IDs passed to showYesNoQuestionDialog. handleEvent(DialogButtonClickedEvent) compares
	 * the returned sender ID with these to decide which action a YES or NO answer belongs to.
	 */
	private static final String DELETE_CONFIRMATION = "DELETE_CONFIRMATION";
	private static final String COPY_CONFIRMATION = "COPY_CONFIRMATION";
	private static final String INVOICES_CONFIRMATION = "INVOICES_CONFIRMATION";
	private static final String ADD_PARTICIPANT_CONFIRMATION = "ADD_PARTICIPANT_CONFIRMATION";
	private static final String ADD_BUSY_PARTICIPANT_CONFIRMATION = "ADD_BUSY_PARTICIPANT_CONFIRMATION";
	private static final String ADD_PARTICIPANT_MISSING_CERTS_CONFIRMATION = "ADD_PARTICIPANT_MISSING_CERTS_CONFIRMATION";
	private static final String ADD_PARTICIPANTS_OVER_MAX_ERROR = "ADD_PARTICIPANTS_OVER_MAX_ERROR";
	private static final String PUBLISH_CONFIRMATION = "PUBLISH_CONFIRMATION";
	private static final String COMPLETE_CONFIRMATION = "COMPLETE_CONFIRMATION";
	/**
	 * Button IDs handed to the sub-table presenters. insertClicked compares
	 * ButtonInsertClickedEvent.getId() with them to tell which tab's add button was pressed.
	 */
	private static final String ADD_PARTICIPANT_BTN = "ADD_PARTICIPANT_BTN";
	private static final String ADD_RESOURCE_BTN = "ADD_RESOURCE_BTN";
	private static final String CONFIRM_PARTICIPANTS_BTN = "CONFIRM_PARTICIPANTS_BTN";
	private static final String ADD_CERTIFICATE_BTN = "ADD_CERTIFICATE_BTN";

	/**
	 * Values for ownerSearchManagerViewCallerId. They record whether the shared customer search
	 * was opened to pick a payer or a participant, since both picks arrive as the same
	 * TableLeftClickEvent carrying a VKupci.
	 */
	private static final String PAYER_ID = "PAYER_ID";
	private static final String PARTICIPANT_ID = "PARTICIPANT_ID";
	
	private EventFormView view;
	
	/**
	 * The event under edit. Handlers such as handleEventStatusChange and handleEventServiceChange
	 * read the changed field from this object rather than from the view.
	 */
	private ScEvent event;
	/**
	 * Filter bean also passed to view.init. handleEvResChange reads its scEvRes to narrow the
	 * resource table, and new resources take their resource type from it.
	 */
	private ScEventRes eventResFilter;
	/**
	 * These sub-presenters are created only in handleSavedEvent, so they stay null while the event
	 * is new. Code that uses them (refreshParticipants, handleEvResChange, showAppFormEditor,
	 * updateUI) expects the event to have been saved.
	 */
	private ParticipantsTablePresenter participantsPresenter;
	private EventResTablePresenter resourcesPresenter;
	/**
	 * Set when a participant's application form is opened; it is closed again once
	 * AppFormConfirmedEvent has stored the participant.
	 */
	private StcApplicationFormPresenter appFormPresenter;
	private EventCertTablePresenter certPresenter;
	private EventDetailTableCRUDPresenter eventDetailPresenter;
	
	private ScKupci newParticipant; 			//kept across the confirmation dialogs while adding a participant
	private UserDecisions userDecisions; 		//kept across the confirmation dialogs while adding a participant
	/**
	 * Set to PAYER_ID or PARTICIPANT_ID just before the customer search is shown, and keeps its
	 * last value until the search is opened again.
	 */
	private String ownerSearchManagerViewCallerId;
	
	/**
	 * Sets the caption and initialises the view before branching. A new event gets the sub-type
	 * defaults and has the four sub-tabs hidden, while an existing event builds them at once
	 * through handleSavedEvent. eventResFilter must exist before view.init, which receives it.
	 */
	public EventFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, EventFormView view, ScEvent event) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.event = event;
		this.view = view;
		this.eventResFilter = new ScEventRes();
		updateViewCaption();
		view.init(event, eventResFilter, getDataSourceMap());
		if (event.isNew()) {
			// Copies the defaults of any sub-type already on the new event into the form; a null
			// sub-type does nothing.
			handleEvSubChange(event.getScEvSub());
			view.setEventDetailsTabVisible(false);
			view.setParticipantsTabVisible(false);
			view.setResourcesTabVisible(false);
			view.setCertificatesTabVisible(false);
		} else {
			handleSavedEvent();
		}
	}
	
	/**
	 * Builds the choice lists for the form's combo fields, keyed by the property ID each field
	 * uses. The resource types are looked up for this event, and the app-form list carries an
	 * event-id filter only once the event is saved.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		ListDataSource<ScEvSub> evSubListDataSource = new ListDataSource<>(
				getProxy().getEjbProxy().getSTCEvent().getAllEvSubTypes(), ScEvSub.class);
		dataSourceMap.put("scEvSub", evSubListDataSource);

		ListDataSource<ScEvRes> resTypeListDataSource = new ListDataSource<>(
				getProxy().getEjbProxy().getSTCEvent().getEvResTypesForEvent(event), ScEvRes.class);
		dataSourceMap.put("scEvRes", resTypeListDataSource);

		dataSourceMap.put("eventStatus", new ListDataSource<>(Arrays.asList(ScEvent.EventStatus.values()), ScEvent.EventStatus.class));
		dataSourceMap.put("idEmailTemplate", new ListDataSource<>(getAvailableEmailTemplates(), VEmailTemplate.class));
		
		// The service list comes from the sifranti lookup, using the settings' STC service filter
		// and the "opis" field as arguments to getAllMNnstomarByFilter.
		ListDataSource<MNnstomar> stoListDataSource = new ListDataSource<>(
				getEjbProxy().getSifranti()
						.getAllMNnstomarByFilter(
								getEjbProxy().getSettings().getStcServiceFilter(true), "opis", true),
				MNnstomar.class);
		dataSourceMap.put("service", stoListDataSource);
		
		dataSourceMap.put("scAppForm", getAppFormListDataSource());
		
		ListDataSource<ScEvPriceType> priceTypeDataSource = new ListDataSource<>(
				getEjbProxy().getSifranti().getAllEntries(ScEvPriceType.class), ScEvPriceType.class);
		dataSourceMap.put("scEvPriceType", priceTypeDataSource);
		
		ListDataSource<ScVisibilityType> visibilityTypeDataSource = new ListDataSource<ScVisibilityType>(
				getEjbProxy().getSifranti().getAllEntries(ScVisibilityType.class), ScVisibilityType.class);
		dataSourceMap.put("scVisibilityType", visibilityTypeDataSource);
		
		return dataSourceMap;
	}

	/**
	 * Asks for templates whose subtype is the SAILING_CENTRE code and whose active flag is YES.
	 */
	private List<VEmailTemplate> getAvailableEmailTemplates() {
		VEmailTemplate emailTemplateFilterData = new VEmailTemplate();
		emailTemplateFilterData.setSubtype(EmailTemplateSubtype.SAILING_CENTRE.getCode());
		emailTemplateFilterData.setAct(YesNoKey.YES.engVal());
		
		return getEjbProxy().getEmailTemplate().getEmailTemplateFilterResultList(getMarinaProxy(), -1, -1, emailTemplateFilterData, null);
	}

	private ListDataSource<ScAppForm> getAppFormListDataSource() {
		ScAppForm appFormFilter = new ScAppForm();
		// A new event has no id yet, so the filter is left without an event id.
		if(!event.isNew()) {
			appFormFilter.setScEventId(event.getId());
		}
		return new ListDataSource<>(
				getProxy().getEjbProxy().getSTCEnroll().getAllAppForms(getProxy().getMarinaProxy(), appFormFilter), ScAppForm.class);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		handleConfirmClick(true);
	}
	
	/**
	 * Checks and then saves. Any exception, including a failed doCheckEvent, shows its message and
	 * skips the save, the view changes and the success event. wasNew is captured first so that the
	 * branch reflects the state before saveEvent ran: a first save keeps the window open and
	 * builds the sub-tabs, while a later save closes the window only when closeWindow is true.
	 */
	private void handleConfirmClick(boolean closeWindow) {
		try {
			boolean wasNew = this.event.isNew();
			getProxy().getEjbProxy().getSTCEvent().doCheckEvent(getProxy().getMarinaProxy(), this.event);
			getProxy().getEjbProxy().getSTCEvent().saveEvent(getProxy().getMarinaProxy(), this.event);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			if (wasNew) {
				handleSavedEvent();
			} else {
				if (closeWindow) {
					view.closeView();
				}
			}
			// Posted on the global bus only after a successful save.
			getGlobalEventBus().post(new STCEvents.EventWriteToDBSuccessEvent().setValue(this.event));
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * Creates each sub-table presenter and shows its tab. showParticipants already calls updateUI
	 * through refreshParticipants, so updateUI runs twice here. updateUI uses
	 * eventDetailPresenter, so showEventDetails has to run before showParticipants.
	 */
	private void handleSavedEvent() {
		showEventDetails();
		showCertificates();
		showResources();
		showParticipants();
		updateUI();
	}
	
	/**
	 * participantsPresenter must be assigned before refreshParticipants, which searches through
	 * it.
	 */
	private void showParticipants() {
		participantsPresenter = view.addParticipantsPresenter(getProxy(), event, ADD_PARTICIPANT_BTN, CONFIRM_PARTICIPANTS_BTN);
		view.setParticipantsTabVisible(true);
		refreshParticipants();
	}
	
	private void showResources() {
		resourcesPresenter = view.addEventResPresenter(getProxy(), event, ADD_RESOURCE_BTN);
		resourcesPresenter.goToFirstPageAndSearch();
		view.setResourcesTabVisible(true);
	}
	
	private void showCertificates() {
		certPresenter = view.addEventCertPresenter(getProxy(), event, ADD_CERTIFICATE_BTN);
		certPresenter.goToFirstPageAndSearch();
		view.setCertificatesTabVisible(true);
	}
	
	private void showEventDetails() {
		// The details table is filtered to this event's id and leaves out rows in DELETED status.
		ScEventDetail scEventDetailFilter = new ScEventDetail();
		scEventDetailFilter.setIdScEvent(event.getId());
		scEventDetailFilter.setExcludedStatus(ScEventDetail.EventDetailStatus.DELETED.getCode());
		eventDetailPresenter = view.addEventDetailTableCRUDPresenter(getProxy(), scEventDetailFilter);
		eventDetailPresenter.goToFirstPageAndSearch();
		view.setEventDetailsTabVisible(true);
	}

	@Subscribe
	public void handleDeleteEvent(ButtonDeleteClickedEvent event) {
		view.showYesNoQuestionDialog(getProxy().getTranslation("STC_EVENT_DELETE_CONFIRMATION"), DELETE_CONFIRMATION);
	}
	
	/**
	 * YES answers are routed by sender ID. For the three participant questions, YES records a
	 * decision under the same key the check raised and reruns handleNewParticipantClick with the
	 * stored newParticipant and userDecisions. The next run can then pass, or raise another
	 * question.
	 */
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (event.getDialogButtonType() == DialogButtonType.YES) {
			if (StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION)) {
				handleDeleteClick();
			} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), COPY_CONFIRMATION)) {
				handleCopyAppFormFromEvSubConfirmation();
			} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), INVOICES_CONFIRMATION)) {
				handleGenerateServicesConfirmation();
			} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), ADD_PARTICIPANT_CONFIRMATION)) {
				// A YES to the over-max warning from insertClicked opens the customer search to
				// pick a participant.
				ownerSearchManagerViewCallerId = PARTICIPANT_ID;
				view.showOwnerSearchExtendedManagerView(new VKupci(), true);		
			} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), ADD_BUSY_PARTICIPANT_CONFIRMATION)) {
				userDecisions.makeYesDecision("STC_EVENT_ALREADY_PARTICIPATES_OTHER");
				handleNewParticipantClick(newParticipant, userDecisions);
			} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), ADD_PARTICIPANT_MISSING_CERTS_CONFIRMATION)) {
				userDecisions.makeYesDecision("STC_PARTICIPANT_MISSING_REQCERTIFICATES_ERROR");
				handleNewParticipantClick(newParticipant, userDecisions);
			} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), ADD_PARTICIPANTS_OVER_MAX_ERROR)) {
				userDecisions.makeYesDecision("STC_PARTICIPANTS_OVER_MAX_ERROR");
				handleNewParticipantClick(newParticipant, userDecisions);
			}
		} else {
			// A non-YES answer to the publish or complete question resets the status field with
			// selectFirstEventStatus; NO answers to the other dialogs are ignored.
			if (StringUtils.areTrimmedStrEql(event.getSenderID(), PUBLISH_CONFIRMATION)) {
				view.selectFirstEventStatus();
			} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), COMPLETE_CONFIRMATION)) {
				view.selectFirstEventStatus();
			}
		}
	}
	
	/**
	 * On failure the view stays open and no success event is posted. On success the view closes
	 * first, then the global bus is told.
	 */
	private void handleDeleteClick() {
		try {
			getProxy().getEjbProxy().getSTCEvent().deleteEvent(getProxy().getMarinaProxy(), event);
		} catch (Exception e) {
			view.showError(e.getMessage());
			return;
		}
		view.closeView();
		getGlobalEventBus().post(new STCEvents.EventWriteToDBSuccessEvent().setValue(event));
	}
	
	/**
	 * Routes by the changed field's property ID. Most of these IDs match the keys of
	 * getDataSourceMap.
	 */
	@Subscribe
	public void handleFieldChangeEvent(FormFieldValueChangedEvent event) {
		if ("scEvSub".equals(event.getPropertyID())) {
			// The sub-type is read from the view, whereas the other handlers here read the event
			// object or the filter bean.
			ScEvSub evSub = view.getEvSub();
			handleEvSubChange(evSub);
		} else if ("scEvRes".equals(event.getPropertyID())) {
			handleEvResChange();
		} else if ("certificateType".equals(event.getPropertyID())) {
			handleCertificateTypeChange();
		} else if("scVisibilityType".equals(event.getPropertyID())) {
			handleVisibilityChange();
		} else if("eventStatus".equals(event.getPropertyID())) {
			handleEventStatusChange();
		} else if("service".equals(event.getPropertyID())) {
			handleEventServiceChange();
		}
	}
	
	/**
	 * Copies the sub-type's defaults into the form: participant limits, both prices, payer,
	 * service, application form and visibility. A null sub-type leaves the form unchanged.
	 */
	private void handleEvSubChange(ScEvSub evSub) {
		if(evSub != null) {
			view.setMinMaxParticipants(evSub.getMinParticipants(), evSub.getMaxParticipants());
			view.setPrice(evSub.getPrice());
			view.setMemberPrice(evSub.getPriceMember());
			setPayer(evSub.getPayer());
			view.setService(evSub.getService());
			view.setAppForm(evSub.getScAppForm());
			view.setVisibilityType(evSub.getScVisibilitytype());
		}
	}
	
	private void handleEvResChange() {
		// A null resource type clears the presenter's resource filter; the search then restarts at
		// the first page.
		resourcesPresenter.setEvResId(eventResFilter.getScEvRes() != null ? eventResFilter.getScEvRes().getId() : null);
		resourcesPresenter.goToFirstPageAndSearch();
	}
	
	private void handleCertificateTypeChange() {
		certPresenter.setCertificateType(view.getCertificateType());
		refreshCertificates();
	}
	
	/**
	 * The visibility button shows only for a saved event whose visibility maps to BY_OWNER_TYPE;
	 * updateUI calls this as well, so the button follows saves and refreshes.
	 */
	private void handleVisibilityChange() {
		view.setVisibilityButtonVisible(!event.isNew() 
				&& ScVisibilityType.ScVisibilitytype.fromCodeTable(event.getScVisibilityType()) == ScVisibilityType.ScVisibilitytype.BY_OWNER_TYPE);
	}
	
	/**
	 * Choosing Published asks for confirmation only when the visibility is PUBLIC, and the
	 * question names that visibility. Choosing Completed always asks. A NO answer reverts the
	 * status through handleEvent(DialogButtonClickedEvent); a YES does nothing, so the chosen
	 * status stays in the event. A status code that maps to null asks nothing.
	 */
	private void handleEventStatusChange() {
		ScEvent.EventStatus eventStatus = ScEvent.EventStatus.fromCode(event.getEventStatusCode());
		if(eventStatus != null && eventStatus == ScEvent.EventStatus.Published) {
			if(event.getScVisibilityType() != null
					&& ScVisibilityType.ScVisibilitytype.fromCodeTable(event.getScVisibilityType()) == ScVisibilityType.ScVisibilitytype.PUBLIC) {
				String text = getProxy().getTranslation("EVENT_VISIBILITY_IS_SET_TO", event.getScVisibilityType().getName()) + ". ";
				text += getProxy().getTranslation("STC_EVENT_PUBLISH_CONFIRMATION");
				view.showYesNoQuestionDialog(text, PUBLISH_CONFIRMATION);
			}
		} else if(eventStatus != null && eventStatus == ScEvent.EventStatus.Completed) {
			view.showYesNoQuestionDialog(getProxy().getTranslation("STC_EVENT_COMPLETE_CONFIRMATION"), COMPLETE_CONFIRMATION);
		}
	}
	
	/**
	 * Looks up the member and non-member prices for the chosen service. Each price is written only
	 * when the price list returns a value, so a service without one keeps the current price.
	 */
	private void handleEventServiceChange() {
		BigDecimal priceMember = getEjbProxy().getSTCEvent().getMemberPriceFromPriceList(getMarinaProxy(), event.getService());
		if(priceMember != null) {
			view.setMemberPrice(priceMember);
		}
		
		BigDecimal price = getEjbProxy().getSTCEvent().getNonMemberPriceFromPriceList(getMarinaProxy(), event.getService());
		if(price != null) {
			view.setPrice(price);
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonAppFormClickedEvent event) {
		handleAppFormClick();
	}
	
	private void handleAppFormClick() {
		// A new event has no app form to edit, so the click does nothing.
		if (!event.isNew()) {
			ScAppForm appForm = getProxy().getEjbProxy().getSTCEnroll()
					.getAppFormForEvent(getProxy().getMarinaProxy(), event);
			if (appForm == null) {
				view.showWarning(getProxy().getTranslation("STC_EVENT_NO_APPFORM"));
			} else {
				showAppFormEditor(appForm);
			}
		}
	}
	
	/**
	 * Copies the sub-type's application form onto this event and then opens it as if the form
	 * button had been clicked. If the copy fails, the error is shown and the form is not opened.
	 */
	private void handleCopyAppFormFromEvSubConfirmation() {
		try {
			getProxy().getEjbProxy().getSTCEnroll().copyAppFormToEvent(getProxy().getMarinaProxy(), event,
					event.getScEvSub().getScAppForm());
		} catch (Exception e) {
			view.showError(e.getMessage());
			return;
		}
		handleAppFormClick();
	}
	
	private void showAppFormEditor(ScAppForm appForm) {
		// The last argument is true only when the participants table reports a result count equal
		// to 0L.
		view.showAppFormEditor(appForm, true, participantsPresenter.getNumberOfResults().equals(0L));
	}

	@Subscribe
	public void handleEvent(STCEvents.EventSelectedTabChanged event) {
		// Form buttons are visible only while the main event tab is selected.
		view.setButtonsVisible(view.isEventTabSelected());
	}
	
	@Subscribe
	public void insertClicked(ButtonInsertClickedEvent event) {
		// Inside this handler the parameter hides the field, so the edited event is reached as
		// this.event.
		if(ADD_PARTICIPANT_BTN.equals(event.getId())) {
			// The over-max question applies only to a saved event with a positive maximum. With a
			// maximum of 10 and 10 counted participants the confirmation appears first. With a
			// maximum of 0 the limit is skipped and the search opens directly.
			if (!this.event.isNew() && this.event.getMaxParticipants().compareTo(0) > 0
					&& getParticipantCount() >= this.event.getMaxParticipants()) {
				showAddParticipantConfirmation();
			} else {
				ownerSearchManagerViewCallerId = PARTICIPANT_ID;
				view.showOwnerSearchExtendedManagerView(new VKupci(), true);
			}
		} else if(ADD_RESOURCE_BTN.equals(event.getId())) {
			// A new resource is prefilled with this event, the resource type chosen in the filter,
			// and the event's start date as its date.
			ScEventRes newEventRes = new ScEventRes();
			newEventRes.setScEvent(this.event);
			newEventRes.setScEvRes(eventResFilter.getScEvRes());
			newEventRes.setDateRes(this.event.getDateStart());
			view.showResourceInsertFormView(newEventRes);
		} else if(ADD_CERTIFICATE_BTN.equals(event.getId())) {
			// A new certificate takes the certificate type currently selected in the view.
			ScEventCertificate newCertificate = new ScEventCertificate();
			newCertificate.setEvent(this.event);
			newCertificate.setCertificateType(view.getCertificateType());
			view.showCertificateInsertFormView(newCertificate);
		}
	}

	private void showAddParticipantConfirmation() {
		view.showYesNoQuestionDialog(getProxy().getTranslation("STC_PARTICIPANTS_OVER_MAX_CONFIRMATION"),
				ADD_PARTICIPANT_CONFIRMATION);
	}
	
	/**
	 * One click handler serves every table opened from this form, telling them apart by the
	 * selected bean's class. For customer rows, ownerSearchManagerViewCallerId decides between
	 * setting the payer and adding a participant. Participant and resource view rows are reloaded
	 * as entities by id before their edit forms open; certificate rows are edited as they are.
	 */
	@Subscribe
	public void handleTableClickEvent(TableLeftClickEvent event) {
		if(event.getSelectedBean() != null) {
			if(event.getSelectedBean() instanceof VKupci) {
				if(StringUtils.areTrimmedStrEql(ownerSearchManagerViewCallerId, PAYER_ID)) {
					doActionOnPayerSelection((VKupci) event.getSelectedBean());
				} else if(StringUtils.areTrimmedStrEql(ownerSearchManagerViewCallerId, PARTICIPANT_ID)) {
					ScKupci participant = getProxy().getEjbProxy().getSTCUtil().find(ScKupci.class, 
							((VKupci) event.getSelectedBean()).getId());
					// Each add starts with a fresh UserDecisions, so YES answers given for an
					// earlier participant do not carry over.
					handleNewParticipantClick(participant, new UserDecisions());
				}
			} else if(event.getSelectedBean() instanceof VScEventpar) {
				VScEventpar vScEventpar = (VScEventpar) event.getSelectedBean();
				ScEventParticipant participant = getEjbProxy().getUtils()
						.findEntity(ScEventParticipant.class, vScEventpar.getScEventparId());
				view.showParticipantInsertFormView(participant);
			} else if(event.getSelectedBean() instanceof VScEventRes) {
				VScEventRes vScEventRes = (VScEventRes) event.getSelectedBean();
				ScEventRes eventRes = getEjbProxy().getSTCUtil()
						.find(ScEventRes.class, vScEventRes.getId());
				view.showResourceInsertFormView(eventRes);
			} else if(event.getSelectedBean() instanceof ScEventCertificate) {
				ScEventCertificate eventCertificate = (ScEventCertificate) event.getSelectedBean();
				view.showCertificateInsertFormView(eventCertificate);
			}
		}
	}
	
	/**
	 * Stores the candidate and its decisions so that a later YES can rerun this method.
	 * checkNewEventParticipant either passes, throws CheckException (shown as a warning, and the
	 * add stops), or throws UserInputRequiredException, whose key picks the question to ask. An
	 * unknown key is shown as an error. Only a passing check reaches addNewParticipant.
	 */
	private void handleNewParticipantClick(ScKupci participant, UserDecisions userDecisions) {
		this.newParticipant = participant;
		this.userDecisions = userDecisions;
		try {
			getEjbProxy().getSTCEnroll().checkNewEventParticipant(getMarinaProxy(), participant, event, userDecisions);
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
			return;
		} catch (UserInputRequiredException e) {
			if("STC_EVENT_ALREADY_PARTICIPATES_OTHER".equals(e.getKey())) {
				// The exception text is followed by the add-confirmation question. Each known key
				// has its own sender ID, so the YES branch knows which decision to record.
				view.showYesNoQuestionDialog(e.getMessage() + getMarinaProxy().getTranslation("STC_PARTICIPANT_ADD_CONFIRMATION"), 
						ADD_BUSY_PARTICIPANT_CONFIRMATION);
				return;
			} else if("STC_PARTICIPANT_MISSING_REQCERTIFICATES_ERROR".equals(e.getKey())) {
				view.showYesNoQuestionDialog(e.getMessage() + getMarinaProxy().getTranslation("STC_PARTICIPANT_ADD_CONFIRMATION"), 
						ADD_PARTICIPANT_MISSING_CERTS_CONFIRMATION);
				return;
			} else if("STC_PARTICIPANTS_OVER_MAX_ERROR".equals(e.getKey())) {
				view.showYesNoQuestionDialog(e.getMessage() + getMarinaProxy().getTranslation("STC_PARTICIPANT_ADD_CONFIRMATION"), 
						ADD_PARTICIPANTS_OVER_MAX_ERROR);
				return;
			} else {
				e.printStackTrace();
				view.showError(e.getMessage());
				return;
			}
		}
		
		addNewParticipant(participant);
	}
	
	private void addNewParticipant(ScKupci participant) {
		// The application form is opened before the customer search is closed.
		handleNewParticipant(participant);
		view.closeOwnerSearchExtendedManagerView();
	}
	
	/**
	 * Without an application form only a warning is shown and nothing else happens. Otherwise the
	 * form opens for a new, unsaved ScEventParticipant, and its presenter is kept so it can be
	 * closed later.
	 */
	private void handleNewParticipant(ScKupci participant) {
		this.newParticipant = participant;
		ScAppForm appForm = getProxy().getEjbProxy().getSTCEnroll()
				.getAppFormForEvent(getProxy().getMarinaProxy(), event);
		if (appForm == null) {
			view.showWarning(getProxy().getTranslation("STC_EVENT_NO_APPFORM"));
		} else {
			ScEventParticipant eventParticipant = new ScEventParticipant();
			eventParticipant.setParticipant(participant);
			appFormPresenter = view.showParticipantAppForm(eventParticipant, event, appForm);			
		}
	}
	
	@Subscribe
	public void handleEvent(STCEvents.EventParticipantWriteToDBSuccessEvent event) {
		refreshParticipants();
	}
	
	@Subscribe
	public void handleEvent(STCEvents.EventCertificateWriteToDBSuccessEvent event) {
		refreshCertificates();
	}
	
	/**
	 * Stores the participant once the application form is confirmed. All three decisions are
	 * preset to YES because those questions were settled before the form opened, and
	 * newParticipant still holds the customer chosen then. On success the participant event is
	 * posted globally, the tables refresh and the form closes. A failed check leaves the form open
	 * and shows the error.
	 */
	@Subscribe
	public void handleEvent(STCEvents.AppFormConfirmedEvent event) {
		@SuppressWarnings("unchecked")
		Map<Long, String> answers = getAnswers(event.getValue());
		try {
			UserDecisions userDecisions = new UserDecisions();
			userDecisions.makeYesDecision("STC_EVENT_ALREADY_PARTICIPATES_OTHER");
			userDecisions.makeYesDecision("STC_PARTICIPANT_MISSING_REQCERTIFICATES_ERROR");
			userDecisions.makeYesDecision("STC_PARTICIPANTS_OVER_MAX_ERROR");
			ScEventParticipant eventParticipant = getEjbProxy().getSTCEnroll().addNewEventParticipant(
					getMarinaProxy(), newParticipant, this.event, answers, userDecisions);
			getGlobalEventBus().post(new STCEvents.EventParticipantWriteToDBSuccessEvent().setValue(eventParticipant));
			refreshParticipants();
			appFormPresenter.closeView();
		} catch (CheckException | UserInputRequiredException e) {
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * Recomputes everything that depends on the saved state: the app-form list (filtered by event
	 * id once saved), the caption with its participant count, and the enabled flags. Sub-type and
	 * app form are editable only while the event is new. Most other fields and add buttons lock
	 * once getEventState reports finished. The payer name field is never editable; it is filled
	 * through the search or cleared by the remove button.
	 */
	private void updateUI() {
		view.replaceAppFormListDataSource(getAppFormListDataSource());
		if(!event.isNew()) {
			view.selectFirstAppForm();
		}
		
		updateViewCaption();
		// The event state is fetched once and reused for every flag below.
		STCEventEJB.EventState eventState = getEjbProxy().getSTCEvent().getEventState(getMarinaProxy(), event);
		view.setSubTypeFieldEnabled(event.isNew());
		view.setNameFieldEnabled(!eventState.isFinished());
		view.setDateStartFieldEnabled(!eventState.isFinished());
		view.setDateEndFieldEnabled(!eventState.isFinished());
		view.setMinParticipantsFieldEnabled(!eventState.isFinished());
		view.setMaxParticipantsFieldEnabled(!eventState.isFinished());
		view.setPriceFieldEnabled(!eventState.isFinished());
		view.setPriceMemberFieldEnabled(!eventState.isFinished());
		view.setPayerNameTextFieldEnabled(false);
		view.setPayerSearchButtonEnabled(!eventState.isFinished());
		view.setPayerRemoveButtonEnabled(!eventState.isFinished());
		view.setServiceFieldEnabled(!eventState.isFinished());
		view.setAppFormFieldEnabled(event.isNew());
		view.setDescriptionFieldEnabled(!eventState.isFinished());
		view.setVisibilityFieldEnabled(!eventState.isFinished());
		view.setStatusFieldEnabled(!event.isNew());
		view.setDeleteButtonEnabled(!event.isNew());
		view.setApplicationFormButtonEnabled(!event.isNew() && event.getScAppForm() != null);
		
		// eventDetailPresenter must already exist, which holds because updateUI runs only after
		// handleSavedEvent has built the tabs.
		eventDetailPresenter.setOperationsEnabled(!eventState.isFinished());
		view.setAddEventResButtonEnabled(!eventState.isFinished());
		view.setAddParticipantButtonEnabled(!eventState.isFinished());
		view.setPrepareServicesButtonEnabled(!eventState.isFinished());
		view.setSendEmailsButtonEnabled(!eventState.isFinished());
		handleVisibilityChange(); //updates the visibility button
	}
	
	private void refreshParticipants() {
		// Every participant refresh also updates the caption count and the lock states through
		// updateUI.
		participantsPresenter.goToFirstPageAndSearch();
		updateUI();
	}
	
	private void refreshCertificates() {
		certPresenter.goToFirstPageAndSearch();
		updateUI();
	}
	
	/**
	 * Flattens the form's answers into a map from question id to answer text. If two questions
	 * share an id, only one answer is kept, because put overwrites.
	 */
	private Map<Long, String> getAnswers(Map<ScAppFormQuestion, AnswerProvider> questions) {
		Map<Long, String> result = new HashMap<>();
		for (ScAppFormQuestion question : questions.keySet()) {
			result.put(question.getId(), questions.get(question).getAnswer());
		}
		return result;
	}
	
	@Subscribe
	public void handleEvent(STCEvents.EventResWriteToDBSuccessEvent event) {
		resourcesPresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonMoneyClickedEvent event) {
		handlePrepareServicesClick();
	}
	
	/**
	 * A passing check asks the normal invoice question. A zero non-member price raises a different
	 * question under the same sender ID, so a YES to either one runs prepareServices. Other
	 * UserInputRequiredException keys show nothing.
	 */
	private void handlePrepareServicesClick() {
		try {
			getEjbProxy().getSTCEnroll().checkBeforePrepareServices(getMarinaProxy(), this.event);
			view.showYesNoQuestionDialog(getProxy().getTranslation("STC_PARTICIPANTS_INVOICES_CONFIRMATION"), INVOICES_CONFIRMATION);
		} catch (UserInputRequiredException e) {
			if (StringUtils.areTrimmedStrEql(e.getKey(), "STC_EVENT_PRICE_FOR_NON_MEMBERS_IS_ZERO")) {
				view.showYesNoQuestionDialog(e.getMessage(), INVOICES_CONFIRMATION);
			}
		}
	}
	
	/**
	 * The participants reload before the completion notice is shown; any failure shows its message
	 * instead.
	 */
	private void handleGenerateServicesConfirmation() {
		try {
			getEjbProxy().getSTCEnroll().prepareServices(getMarinaProxy(), this.event);
			refreshParticipants();
			view.showNotification(getProxy().getTranslation("STC_PARTICIPANTS_PREPARE_INVOICES_COMPLETE"));
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(STCEvents.ParticipantPrepareServicesSuccessEvent event) {
		refreshParticipants();
	}
	
	private void updateViewCaption() {
		view.setViewCaption(getViewCaption());
	}
	
	/**
	 * For example, if the two keys translate to "Event" and "participants", an event named Regatta
	 * with 3 counted participants gives "Event Regatta, 3 participants". A blank name drops the
	 * name part, leaving "Event, 3 participants".
	 */
	private String getViewCaption() {
		StringBuilder sb = new StringBuilder();
		sb.append(getProxy().getTranslation("EVENT_NS"));
		if (!StringUtils.isBlank(event.getName())) {
			sb.append(" ").append(event.getName());
		}
		
		sb.append(", ").append(getParticipantCount()).append(" ").append(getProxy().getTranslation("STC_PARTICIPANTS_NSP"));
		return sb.toString();
	}
	
	/**
	 * A new event counts as 0 without a query. A saved event asks the enroll EJB for the count,
	 * passing ParticipationStatus.Denied along with the event.
	 */
	private Long getParticipantCount() {
		return event.isNew() ? 0L :
				getEjbProxy().getSTCEnroll()
				.getEvParticipantsResultCount(event, ScEventParticipant.ParticipationStatus.Denied).longValue();
	}
	
	/**
	 * Without a template, an empty email form opens with the participant table's customer ids.
	 * With a template, the template tester opens with an EVENT_ID query parameter set to the
	 * event's id.
	 */
	@Subscribe
	public void handleEvent(STCEvents.EventEmailSendClicked eventEmailSendClicked) {
		if(Objects.isNull(event.getIdEmailTemplate())) {
			view.showEmailFormView(new Email(), null, false, participantsPresenter.getKupciIdResultList());
		} else {
			QueryParameterData queryParam = new QueryParameterData("EVENT_ID", event.getEventId());
			EmailTemplateData emailTemplateData = new EmailTemplateData(event.getIdEmailTemplate(), Arrays.asList(queryParam));
			view.showEmailTemplateTesterProxyView(emailTemplateData);
		}
	}
	
	@Subscribe
	public void handleEvent(STCEvents.EventSetVisibilityEvent eventSetVisibilityEvent) {
		// Opens the owner-type visibility editor for this event with an empty filter bean.
		view.showEventOwnerTypeVisibilityView(new VNnvrskup(), this.event);
	}
	
	@Subscribe
	public void handleEvent(SearchInOtherTableEvent event) {
		// Only a search from the payer field opens the customer search here. It is tagged PAYER_ID
		// so that the pick goes to doActionOnPayerSelection.
		if(StringUtils.areTrimmedStrEql(event.getSourcePropertyID(), "payer")) {
			ownerSearchManagerViewCallerId = PAYER_ID;
			view.showOwnerSearchExtendedManagerView(new VKupci(), true);
		}
	}
	
	/**
	 * Reloads the chosen view row as an ScKupci entity before assigning it, then closes the
	 * search.
	 */
	private void doActionOnPayerSelection(VKupci payer) {
		setPayer(getEjbProxy().getUtils().findEntity(ScKupci.class, payer.getId()));
		view.closeOwnerSearchExtendedManagerView();
	}
	
	/**
	 * Writes the payer into the event and shows the event's getPayerName result; null clears the
	 * payer.
	 */
	private void setPayer(ScKupci payer) {
		event.setPayer(payer);
		view.setPayerNameValue(event.getPayerName());
	}
	
	@Subscribe
	public void handleEvent(RemoveObjectSelectionEvent event) {
		// Only the payer field's remove button is handled; it clears the payer.
		if(StringUtils.areTrimmedStrEql(event.getId(), "payer")) {
			setPayer(null);
		}
	}
}
