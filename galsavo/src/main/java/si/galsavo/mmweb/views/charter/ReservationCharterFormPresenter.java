/*
 * Drives the form for creating or editing a charter reservation: it fills the bound view from the
 * reservation entity, keeps button captions, enablement and visibility in step with which boat,
 * owner, offer and questionnaires are linked, and reacts to event-bus messages from the view and
 * the child views it opens. Selections made in child views (vessel, owner, services, offer work
 * order, agreement and checklist answers) are written back into the same `rezervacije` instance,
 * which is then validated and saved through the reservation backend. The constructor must run
 * before any handler, because it loads the status list and the report file that later handlers
 * read. After a save, an insert turns the form into edit mode in place, while an edit closes the
 * form.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.BookingType;
import si.galsavo.mm.enums.EmailTemplateType;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.ReportIdType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SNastavitveSekcija;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderFormPresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ReservationCharterFormPresenter extends BasePresenter {

	/**
	 * Sender id given to the reversal question dialog, so the dialog-button handler can tell that
	 * reply apart from other dialogs on the same bus.
	 */
	private static final String RESERVATION_DELETE_SENDER_ID = "RESERVATION_DELETE_SENDER_ID";

	private ReservationCharterFormView view;
	private Rezervacije rezervacije;
	/**
	 * True while the reservation has no database id yet; it turns false after the first successful
	 * save, so it decides captions, visible buttons and whether a save closes the form.
	 */
	private boolean insertOperation;
	/**
	 * Set only at the end of the constructor, so value-change events raised while the view is
	 * being filled are ignored.
	 */
	private boolean viewInitalized;
	/**
	 * Loaded once in getDataSourceMap during init; getCurrentCharterStatus searches this list, so
	 * it is not refreshed if statuses change while the form is open.
	 */
	private List<CharterStatus> charterStatuses;
	/**
	 * Remembers which service or offer request opened the current child view, so a later save
	 * event can decide whether to show the service manager.
	 */
	private Object callerEvent;
	/**
	 * Fetched once at construction, so a report created after the form opened is not shown by the
	 * report button.
	 */
	private DocumentFile charterReportFile;
	private OwnerManagerPresenter ownerManagerPresenter;

	public ReservationCharterFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ReservationCharterFormView view, Rezervacije rezervacije) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.rezervacije = rezervacije;
		// This must be set before getCharterReportFile runs, since that method reads it, and init
		// needs the report file to decide button visibility.
		this.insertOperation = rezervacije.getIdRezervacije() == null;
		this.charterReportFile = getCharterReportFile();
		init();
		viewInitalized = true;
	}

	private DocumentFile getCharterReportFile() {
		// A new reservation has no id to look up, and the lookup also requires the marina setting
		// that creates a report after charter booking; otherwise there is no file and the
		// show-report button stays hidden.
		if (!insertOperation && getEjbProxy().getSettings()
				.getMarinaMarinaBooleanSetting(SNastavitveNaziv.CREATE_REPORT_AFTER_CHARTER_BOOKING)) {
			return getEjbProxy().getDocumentFile().getLastActiveDocumentFileByTablenameAndIdMasterAndTypeAndId(
					PrintModuli.PrintModuleId.CHARTER_BOOKING.getTableName(), rezervacije.getIdRezervacije(),
					DocumentFile.Type.REPORT, PrintModuli.PrintModuleId.CHARTER_BOOKING.getCode());
		} else {
			return null;
		}
	}

	/**
	 * Order matters: defaults are filled before view.init binds the entity, and getDataSourceMap
	 * loads charterStatuses before anything that reads the current status.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(rezervacije, getDataSourceMap());
		setCalculatedValues();
		setRequiredFields();
		setCaptions();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("RESERVATION_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void setDefaultValues() {
		// Defaults apply only to new reservations; existing ones are shown as stored.
		if (!insertOperation) {
			return;
		}
		if (Objects.isNull(rezervacije.getDatumOd())) {
			rezervacije.setDatumOd(getEjbProxy().getUtils().getCurrentDBLocalDateTime());
		}
		if (Objects.isNull(rezervacije.getDatumDo())) {
			// The end date defaults to exactly one day after the start, so a start at 10:15 gives
			// an end at 10:15 on the next day.
			rezervacije.setDatumDo(rezervacije.getDatumOd().plusDays(1));
		}
		getEjbProxy().getReservationCharter().setDefaultRezervacijeValues(getMarinaProxy(), rezervacije);
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		charterStatuses = getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(CharterStatus.class, "active", YesNoKey.YES.engVal(), "description");
		dataSourceMap.put("status", new ListDataSource<>(charterStatuses, CharterStatus.class));
		return dataSourceMap;
	}

	private void setCalculatedValues() {
		setCalculatedValuesForBoat();
		setCalculatedValuesForOwner();
		setCalculatedValuesForCharterAgreement();
		setCalculatedValuesForCharterChecklist();
	}

	private void setCalculatedValuesForBoat() {
		if (rezervacije.getIdplovila() != null) {
			Plovila plovila = getEjbProxy().getUtils().findEntity(Plovila.class, rezervacije.getIdplovila());
			// The boat field shows the vessel name, or is cleared when no vessel with the stored
			// id exists.
			view.setBoatFieldValue(plovila == null ? null : plovila.getIme());
		}
	}

	private void setCalculatedValuesForOwner() {
		if (rezervacije.getIdkupca() != null) {
			Kupci kupci = getEjbProxy().getUtils().findEntity(Kupci.class, rezervacije.getIdkupca());
			view.setOwnerFieldValue(
					kupci == null ? null : CommonUtils.getOwnerFromNameAndSurname(kupci.getIme(), kupci.getPriimek()));
		}
	}

	private void setCalculatedValuesForCharterAgreement() {
		if (rezervacije.getIdQuestionAnswerAgreement() == null) {
			view.setCharterAgreementButtonCaption(getProxy().getTranslation("ADD_AGREEMENT"));
		} else {
			view.setCharterAgreementButtonCaption(getProxy().getTranslation("SHOW_AGREEMENT"));
		}
	}

	private void setCalculatedValuesForCharterChecklist() {
		if (rezervacije.getIdQuestionAnswerChecklist() == null) {
			view.setCharterChecklistButtonCaption(getProxy().getTranslation("ADD_CHECKLIST"));
		} else {
			view.setCharterChecklistButtonCaption(getProxy().getTranslation("SHOW_CHECKLIST"));
		}
	}

	private void setRequiredFields() {
		view.setDatumOdFieldInputRequired();
		view.setDatumDoFieldInputRequired();
		view.setBoatFieldInputRequired();
		view.setOwnerFieldInputRequired();
		view.setStatusFieldInputRequired();
	}

	private void setCaptions() {
		if (rezervacije.isOfferKnown()) {
			view.setOfferButtonCaption(getProxy().getTranslation("SHOW_OFFER"));
		} else {
			view.setOfferButtonCaption(getProxy().getTranslation("ADD_OFFER"));
		}
	}

	private void setFieldsEnabledOrDisabled() {
		// Service, offer, questionnaire and report buttons need both a boat and an owner; the boat
		// and owner fields themselves are never typed into and are filled only through the search
		// buttons.
		boolean boatAndOwnerKnown = rezervacije.getIdplovila() != null && rezervacije.getIdkupca() != null;
		view.setBoatFieldEnabled(false);
		view.setOwnerFieldEnabled(false);
		view.setBoatSearchButtonEnabled(true);
		view.setOwnerSearchButtonEnabled(true);
		view.setInsertServiceButtonEnabled(boatAndOwnerKnown);
		view.setInsertServicesFromTemplateButtonEnabled(boatAndOwnerKnown);
		view.setOfferButtonEnabled(boatAndOwnerKnown);
		view.setCharterAgreementButtonEnabled(boatAndOwnerKnown);
		view.setCharterChecklistButtonEnabled(boatAndOwnerKnown);
		view.setShowCharterReportButtonEnabled(boatAndOwnerKnown);
	}

	private void setFieldsVisibility() {
		// Agreement and checklist buttons appear only if the current location has at least one
		// active questionnaire of that type, which costs two backend queries each time visibility
		// is recomputed.
		boolean charterAgreementQuestionnaireExists = Utils
				.isNotNullOrEmpty(getEjbProxy().getQuestionnaire().getAllActiveQuestionnairesByTypeAndLocation(
						QuestionnaireType.Type.CHARTER_AGREEMENT, getProxy().getLocationId()));
		boolean charterChecklistQuestionnaireExists = Utils
				.isNotNullOrEmpty(getEjbProxy().getQuestionnaire().getAllActiveQuestionnairesByTypeAndLocation(
						QuestionnaireType.Type.CHARTER_CHECKLIST, getProxy().getLocationId()));

		view.setInsertServiceButtonVisible(!insertOperation);
		view.setInsertServicesFromTemplateButtonVisible(!insertOperation);
		view.setOfferButtonVisible(!insertOperation);
		view.setCharterAgreementButtonVisible(!insertOperation && charterAgreementQuestionnaireExists);
		view.setCharterChecklistButtonVisible(!insertOperation && charterChecklistQuestionnaireExists);
		view.setShowCharterReportButtonVisible(!insertOperation && Objects.nonNull(charterReportFile));
		view.setCharterReportsButtonVisible(!insertOperation);
		// Delete (reversal) is offered only for a saved reservation whose status is cancelled; it
		// is recomputed whenever the status field changes.
		view.setDeleteButtonVisible(!insertOperation && rezervacije.getCharterStatus().isCancelled());
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitalized) {
			return;
		}
		// Only the status field triggers work here; changing it can show or hide the delete
		// button.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "status")) {
			doActionOnStatusFieldValueChange();
		}
	}

	private void doActionOnStatusFieldValueChange() {
		setFieldsVisibility();
	}

	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerManagerViewEvent event) {
		// The search opens with a filter limited to charter boats that are free over the
		// reservation's current dates.
		view.showVesselOwnerManagerView(getVesselSearchFilterData(), getClass(), true, true);
	}

	private VKupciPlovila getVesselSearchFilterData() {
		VKupciPlovila kupciPlovilaFilterData = new VKupciPlovila();
		kupciPlovilaFilterData.setPlovilaBooking(BookingType.CHARTER.getCode());
		kupciPlovilaFilterData.setFreeForCharterBooking(true);
		kupciPlovilaFilterData.setCharterBookingDateFrom(rezervacije.getDatumOd());
		kupciPlovilaFilterData.setCharterBookingDateTo(rezervacije.getDatumDo());
		// A new reservation has no id, so -1 is passed as the id to exclude; a saved one excludes
		// itself, e.g. id 57 gives 57L, so its own booking does not mark its boat as busy.
		kupciPlovilaFilterData.setCharterBookingExcludeId(
				rezervacije.getIdRezervacije() == null ? -1L : rezervacije.getIdRezervacije().longValue());
		return kupciPlovilaFilterData;
	}

	@Subscribe
	public void handleEvent(OwnerEvents.OwnerVesselSelectionEvent event) {
		view.closeVesselOwnerManagerView();
		// The selection event brings a vessel-owner pair, but only the vessel id is taken; the
		// owner stays as it was.
		doActionOnBoatSelection(event.getKupciPlovila().getPlovilaId());
	}

	private void doActionOnBoatSelection(Long idPlovila) {
		rezervacije.setIdplovila(idPlovila);
		setCalculatedValuesForBoat();
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerViewEvent event) {
		// The owner manager presenter is kept so the owner selection handler can close its view.
		ownerManagerPresenter = view.showOwnerManagerView(new Kupci(), new Kupci(), true);
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom is true when the table's target class is Kupci or a supertype of it, so
		// selections from other tables are ignored, as are empty selections.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(Kupci.class)) {
			doActionOnOwnerSelection((Kupci) event.getSelectedBean());
		}
	}

	private void doActionOnOwnerSelection(Kupci kupci) {
		// The presenter is null if the owner came from a table this form did not open, in which
		// case nothing is closed.
		if (Objects.nonNull(ownerManagerPresenter)) {
			ownerManagerPresenter.getView().closeView();
		}
		doActionOnKnownOwner(kupci);
	}

	private void doActionOnKnownOwner(Kupci kupci) {
		rezervacije.setIdkupca(kupci.getId());
		setCalculatedValuesForOwner();
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(OwnerEvents.KupciWriteToDBSuccessEvent event) {
		// A newly created or edited owner from the owner views becomes the reservation's owner at
		// once.
		doActionOnKnownOwner(event.getKupci());
	}

	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerInfoViewEvent event) {
		if (rezervacije.getIdplovila() != null) {
			view.showVesselOwnerInfoView(rezervacije.getIdplovila());
		}
	}

	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		if (rezervacije.getIdkupca() != null) {
			view.showOwnerInfoView(rezervacije.getIdkupca());
		}
	}

	@Subscribe
	public void handleEvent(ServiceEvents.AddNewServiceEvent event) {
		// Recorded so that the following service save leads to the service manager view.
		callerEvent = event;
		view.showServiceFormView(getMStoritveFromRezervacije(false));
	}

	/**
	 * Builds the new service pre-filled with the reservation, owner, boat, the daily charter
	 * service from settings and the reservation's dates.
	 */
	private MStoritve getMStoritveFromRezervacije(boolean workOrderService) {
		MStoritve mStoritve = new MStoritve();
		mStoritve.setIdRezervacijeCharter(rezervacije.getIdRezervacije());
		mStoritve.setIdLastnika(rezervacije.getIdkupca());
		mStoritve.setIdPlovila(rezervacije.getIdplovila());
		mStoritve
				.setStoritev(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CHARTER_DAILY_SERVICE));
		mStoritve.setKeepDateAndTimeValuesOnServiceChange(true);
		mStoritve.setNnstomarFilter(getEjbProxy().getSettings().getMarinaLongSetting(SNastavitveSekcija.DLGSTO,
				SNastavitveNaziv.SERVICE_FILTER_CHARTER, true));
		if (Objects.nonNull(rezervacije.getDatumOd())) {
			mStoritve.setDatumOd(DateUtils.convertLocalDateTimeToDate(rezervacije.getDatumOd()));
			// A time is copied only if the hour or minute is not zero: a start at 14:30 sets both
			// date and time, while one at 00:00 sets only the date; seconds are not checked, so
			// 00:00:45 also counts as midnight.
			if (rezervacije.getDatumOd().getHour() != 0 || rezervacije.getDatumOd().getMinute() != 0) {
				mStoritve.setCasOd(rezervacije.getDatumOd());
			}
		}
		if (Objects.nonNull(rezervacije.getDatumDo())) {
			mStoritve.setDatumDo(DateUtils.convertLocalDateTimeToDate(rezervacije.getDatumDo()));
			if (rezervacije.getDatumDo().getHour() != 0 || rezervacije.getDatumDo().getMinute() != 0) {
				mStoritve.setCasDo(rezervacije.getDatumDo());
			}
		}
		return mStoritve;
	}

	@Subscribe
	public void handleEvent(ServiceEvents.ServiceWriteToDBSuccessEvent event) {
		// A service save reaches here from other views too; the manager view opens only if the
		// last request from this form was adding a service or inserting from a template.
		if (Objects.nonNull(callerEvent) && (callerEvent.getClass()
				.isAssignableFrom(ServiceEvents.InsertServiceFromTemplateEvent.class)
				|| callerEvent.getClass().isAssignableFrom(ServiceEvents.AddNewServiceEvent.class))) {
			showServiceManagerView();
		}
	}

	private void showServiceManagerView() {
		view.showServiceManagerView(getServiceFilterData(), getServiceParamData());
	}

	private VStoritve getServiceFilterData() {
		VStoritve serviceFilterData = new VStoritve();
		serviceFilterData.setIdRezervacijeCharter(rezervacije.getIdRezervacije());
		serviceFilterData.setIdLastnika(rezervacije.getIdkupca());
		serviceFilterData.setIdPlovila(rezervacije.getIdplovila());
		// The manager is filtered to this reservation's services that are not invoiced yet.
		serviceFilterData.setmStoritveInvoiced(false);
		serviceFilterData.setSelectAllServices(true);
		return serviceFilterData;
	}

	private VStoritve getServiceParamData() {
		VStoritve serviceParamData = new VStoritve();
		serviceParamData.setIdRezervacijeCharter(rezervacije.getIdRezervacije());
		serviceParamData.setIdLastnika(rezervacije.getIdkupca());
		serviceParamData.setIdPlovila(rezervacije.getIdplovila());
		serviceParamData.setNnstomarFilter(getEjbProxy().getSettings().getMarinaLongSetting(SNastavitveSekcija.DLGSTO,
				SNastavitveNaziv.SERVICE_FILTER_CHARTER, false));
		return serviceParamData;
	}

	@Subscribe
	public void handleEvent(ServiceEvents.ServiceManagerViewCloseEvent event) {
		// Service changes can alter the reservation's stored status, so it is reloaded and the
		// status field is updated only if the value differs; this assumes the reservation is
		// already saved and exists.
		Rezervacije updatedCharterReservation = getEjbProxy().getUtils().findEntity(Rezervacije.class,
				rezervacije.getIdRezervacije());
		if (NumberUtils.isNotEqualTo(rezervacije.getStatus(), updatedCharterReservation.getStatus())) {
			view.setStatusFieldValue(updatedCharterReservation.getStatus());
		}
	}

	@Subscribe
	public void handleEvent(ServiceEvents.InsertServiceFromTemplateEvent event) {
		callerEvent = event;
		view.showServiceCreateFormView(getMStoritveFromRezervacije(false));
	}

	@Subscribe
	public void handleEvent(ServiceEvents.ServicesWriteToDBSuccessEvent event) {
		showServiceManagerView();
	}

	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowOfferFormViewEvent event) {
		callerEvent = event;
		showOfferForm();
	}

	private void showOfferForm() {
		// An existing offer opens as it is; otherwise a new offer form is opened and started.
		if (rezervacije.isOfferKnown()) {
			view.showWorkOrderFormView(
					getEjbProxy().getUtils().findEntity(MDeNa.class, rezervacije.getPonudba()));
		} else {
			showWorkOrderFormAndConfirmAndAddService();
		}
	}

	private void showWorkOrderFormAndConfirmAndAddService() {
		WorkOrderFormPresenter presenter = view.showWorkOrderFormView(getOfferParam());
		// The child presenter is driven directly in this order: first it creates the work order,
		// then it adds a service built from the reservation, so the offer already holds the
		// charter daily service.
		presenter.handleEvent(new WorkOrderEvents.CreateWorkOrderEvent());
		presenter.handleEvent(new ServiceEvents.AddNewServiceEvent(getMStoritveFromRezervacije(true)));
	}

	private MDeNa getOfferParam() {
		MDeNa mDeNa = new MDeNa();
		// Type, status and original status are all set to the offer codes so the work order form
		// opens as an offer tied to this reservation.
		mDeNa.setType(MDeNa.WorkOrderType.OFFER.getCode());
		mDeNa.setStatus(NnstatdnType.OFFER.getCode());
		mDeNa.setOrgStatus(NnstatdnType.OFFER.getCode());
		mDeNa.setIdLastnika(rezervacije.getIdkupca());
		mDeNa.setIdPlovila(rezervacije.getIdplovila());
		mDeNa.setIdRezervacije(rezervacije.getIdRezervacije());
		return mDeNa;
	}

	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderWriteToDBSuccessEvent event) {
		doActionOnKnownWorkOrder(event.getEntity());
	}

	private void doActionOnKnownWorkOrder(MDeNa mDeNa) {
		// Only the first saved work order is taken as the offer; later work order saves leave the
		// stored offer id unchanged.
		if (Objects.nonNull(rezervacije.getPonudba())) {
			return;
		}
		rezervacije.setPonudba(mDeNa.getIdDn());
		setCaptions();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderFormViewCloseEvent event) {
		// On closing the offer form the status is moved forward: an invoiced offer moves an
		// unknown or offer-created status to invoiced, and a non-invoiced one moves an unknown or
		// open status to offer-created, e.g. open stays open if the offer is invoiced.
		MDeNa offer = getEjbProxy().getUtils().findEntity(MDeNa.class, rezervacije.getPonudba());
		if (Objects.isNull(offer)) {
			return;
		}
		CharterStatus charterStatus = getCurrentCharterStatus();
		if (offer.getConfirmedType().isInvoiced()) {
			if (Objects.isNull(charterStatus) || charterStatus.getStatusType().isOfferCreated()) {
				view.setStatusFieldValue(CharterStatus.Status.INVOICED.getCode());
			}
		} else {
			if (Objects.isNull(charterStatus) || charterStatus.getStatusType().isOpen()) {
				view.setStatusFieldValue(CharterStatus.Status.OFFER_CREATED.getCode());
			}
		}
	}

	/**
	 * Matches the reservation's status id against the loaded list and returns null if it is not
	 * among the active statuses.
	 */
	private CharterStatus getCurrentCharterStatus() {
		return charterStatuses.stream()
				.filter(cs -> NumberUtils.isEqualTo(cs.getIdCharterStatus(), rezervacije.getStatus())).findFirst()
				.orElse(null);
	}

	@Subscribe
	public void handleEvent(QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent event) {
		// Any type other than the charter agreement is treated as the checklist.
		Long id = event.getQuestionnaireType() == QuestionnaireType.Type.CHARTER_AGREEMENT
				? rezervacije.getIdQuestionAnswerAgreement()
				: rezervacije.getIdQuestionAnswerChecklist();
		showQuestionnaireAnswerFormViewByTypeAndId(event.getQuestionnaireType(), id);
	}

	private void showQuestionnaireAnswerFormViewByTypeAndId(QuestionnaireType.Type type, Long id) {
		// With no stored answer id, a blank answer linked to the owner and boat is opened;
		// otherwise the stored answer is loaded.
		if (id == null) {
			QuestionnaireAnswerMaster questionnaireAnswerMaster = new QuestionnaireAnswerMaster();
			questionnaireAnswerMaster.setQuestionnaireType(type);
			questionnaireAnswerMaster.setIdLastnika(rezervacije.getIdkupca());
			questionnaireAnswerMaster.setIdPlovila(rezervacije.getIdplovila());
			view.showQuestionnaireAnswerFormProxyView(questionnaireAnswerMaster);
		} else {
			QuestionnaireAnswerMaster questionnaireAnswerMaster = getEjbProxy().getUtils()
					.findEntity(QuestionnaireAnswerMaster.class, id);
			view.showQuestionnaireAnswerFormProxyView(questionnaireAnswerMaster);
		}
	}

	@Subscribe
	public void handleEvent(QuestionnaireEvents.QuestionnaireAnswerWriteToDBSuccessEvent event) {
		// The returned answer id is stored on the reservation so the button caption switches from
		// add to show; answers of other types are ignored.
		if (event.getEntity()
				.getQuestionnaireType() == QuestionnaireType.Type.CHARTER_AGREEMENT) {
			rezervacije.setIdQuestionAnswerAgreement(event.getEntity().getId());
			setCalculatedValuesForCharterAgreement();
		} else if (event.getEntity()
				.getQuestionnaireType() == QuestionnaireType.Type.CHARTER_CHECKLIST) {
			rezervacije.setIdQuestionAnswerChecklist(event.getEntity().getId());
			setCalculatedValuesForCharterChecklist();
		}
	}

	@Subscribe
	public void handleEvent(ReservationCharterEvents.ShowReservationCharterReportEvent event) {
		if (Objects.nonNull(charterReportFile)) {
			view.showFileShowView(charterReportFile.getFileData());
		}
	}

	@Subscribe
	public void handleEvent(ReservationCharterEvents.ReservationCharterReportsEvent event) {
		// The reservation is saved first so it has an id to filter reports by; if the check fails,
		// the report selection is not shown.
		if (checkAndInsertOrUpdateRezervacije()) {
			view.showReportSelectionView(getPorocilaFilterDataForCharterReports());
		}
	}

	private Porocila getPorocilaFilterDataForCharterReports() {
		Porocila porocilaFilterData = new Porocila();
		porocilaFilterData.setCategoryProgramType(Kategorije.ProgramType.REZERVACIJE);
		porocilaFilterData.setReferenceIdType(ReportIdType.CHARTER_RESERVATION);
		porocilaFilterData.setReferenceId(rezervacije.getIdRezervacije());
		return porocilaFilterData;
	}

	@Subscribe
	public void handleEvent(ReservationCharterEvents.ReservationCharterDeleteEvent event) {
		// The reply comes back as a DialogButtonClickedEvent carrying this sender id.
		view.showQuestion(RESERVATION_DELETE_SENDER_ID,
				getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_DO_RESERVATION_REVERSAL"));
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only a yes reply to this form's reversal question marks the reservation deleted; other
		// replies do nothing.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), RESERVATION_DELETE_SENDER_ID)
				&& event.getDialogButtonType() == DialogButtonType.YES) {
			doActionOnReservationDeleteConfirmation();
		}
	}

	private void doActionOnReservationDeleteConfirmation() {
		getEjbProxy().getReservationCharter().markCharterReservationAsDeleted(getMarinaProxy(),
				rezervacije.getIdRezervacije());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		// The write-success event is posted even for a deletion, so listeners reload the
		// reservation.
		getGlobalEventBus()
				.post(new ReservationCharterEvents.ReservationCharterWriteToDBSuccessEvent().setEntity(rezervacije));
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		if (checkAndInsertOrUpdateRezervacije()) {
			// Reports and feedback are started asynchronously only after a successful check and
			// save, before the form updates itself.
			getEjbProxy().getReservationCharter().createCharterReportsAndSendFeedbackAsync(getMarinaProxy(),
					rezervacije);
			doActionsAfterCharterReservationInsertOrUpdate();
		}
	}

	/**
	 * Returns true only when the backend accepted the reservation; check failures are shown as
	 * warnings and other backend errors as errors, and the form stays open in both cases.
	 */
	private boolean checkAndInsertOrUpdateRezervacije() {
		try {
			if (insertOperation) {
				// While the form is still in insert mode the id is cleared before each attempt, so
				// a retry after a failed check goes out with no id.
				rezervacije.setIdRezervacije(null);
			}
			getEjbProxy().getReservationCharter().checkAndInsertOrUpdateRezervacije(getProxy().getMarinaProxy(),
					rezervacije);
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
		return false;
	}

	private void doActionsAfterCharterReservationInsertOrUpdate() {
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		getGlobalEventBus()
				.post(new ReservationCharterEvents.ReservationCharterWriteToDBSuccessEvent().setEntity(rezervacije));
		// After the first insert the form stays open in edit mode, so the buttons that need a
		// saved reservation appear; an edit closes the form instead.
		if (insertOperation) {
			insertOperation = false;
			setFieldsVisibility();
		} else {
			view.closeView();
			showAdditionalViewsAfterCharterReservationInsertOrUpdate();
		}
	}

	/**
	 * After an edit, the email template view is shown when the reservation's send-email flag is
	 * set.
	 */
	private void showAdditionalViewsAfterCharterReservationInsertOrUpdate() {
		boolean viewShowed = false;
		if (!viewShowed) {
			viewShowed = showEmailTemplateTesterProxyViewIfNeeded();
		}
	}

	private boolean showEmailTemplateTesterProxyViewIfNeeded() {
		// A null send-email flag is converted to a primitive before the check.
		if (Utils.getPrimitiveFromBoolean(rezervacije.getSendEmail())) {
			view.showEmailTemplateTesterProxyView(getEmailTemplateDataForCharterReservation());
			return true;
		}
		return false;
	}

	private EmailTemplateData getEmailTemplateDataForCharterReservation() {
		// The template query is parameterised by the reservation id, so it must run after a
		// successful save has given the reservation one.
		QueryParameterData queryParam = new QueryParameterData("ID_REZERVACIJE", rezervacije.getIdRezervacije());
		return new EmailTemplateData(EmailTemplateType.CHARTER_RESERVATION.getCode(),
				Arrays.asList(queryParam));
	}

}
