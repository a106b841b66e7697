/*
 * Runs the crane planning screen: the constructor stores the view and the filter object also
 * handed to the superclass, and init lays out the view and shows the database date and time. It
 * also builds the caption and, for some users, starts a self-rescheduling poll. Guava @Subscribe
 * handlers react to table clicks, day moves and action events. Most actions work on
 * selectedVNajave, which only a table selection or right-click sets. After a change they re-run
 * the table search through getCraneTablePresenter.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Date;
import java.util.Objects;

import si.galsavo.common.enums.Const;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.UserShortcutParam;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VNajaveService;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.CraneServiceEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.webcommon.enums.Movement;
import si.galsavo.webcommon.events.base.ButtonRefreshClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.MovementEvent;
import si.galsavo.webcommon.events.base.PollEvent;
import si.galsavo.webcommon.events.base.RefreshViewEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class CraneManagerPresenter extends CraneSearchPresenter {
	
	/**
	 * Kept with the CraneManagerView type so its extra methods can be called; the same object goes
	 * to the superclass as its view.
	 */
	private CraneManagerView view;
	
	/**
	 * The same filter object given to the superclass constructor; day moves change its date in
	 * place, and the caption, shortcut and new-entry form read from it.
	 */
	private VNajave najaveLiftFilterData;
	/**
	 * Null until a row is selected or right-clicked. The action handlers below read it, so they
	 * expect a row to have been chosen first; only the questionnaire-save handler checks it for
	 * null.
	 */
	private VNajave selectedVNajave;

	public CraneManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CraneManagerView view, VNajave najaveLiftFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, najaveLiftFilterData);
		this.view = view;
		this.najaveLiftFilterData = najaveLiftFilterData;
		// Runs last, because init needs both view and najaveLiftFilterData already assigned.
		init();
    }

	public void init() {
		view.initLayout();
		// Date and time come from the database, not the web server clock, and are formatted for
		// the user's locale.
		Date dateToday = getProxy().getEjbProxy().getUtils().getCurrentDBDate();
		String dateTodayStr = FormatUtils.formatDateByLocale(dateToday, getProxy().getLocale());
		String timeTodayStr = FormatUtils.formatTimeByLocale(dateToday, getProxy().getLocale());
		view.setDateTodayValue(dateTodayStr);
		view.setTimeTodayValue(timeTodayStr);
		refreshCaption();
		// Polling starts only for marina master users who have a refresh interval; this schedules
		// the first PollEvent, and the PollEvent handler schedules each next one.
		if(getProxy().isMarinaMaster() && Objects.nonNull(getProxy().getNuser().getCranePlannerRefreshInterval())) {
			view.sendEventWithDelay(new PollEvent(), getProxy().getNuser().getCranePlannerRefreshIntervalInMillis());
		}
	}
	
	/**
	 * Caption is the filter date, then " - " and the crane description when the crane code is
	 * found. Example: a date and a known crane give "date - description"; an unknown code gives
	 * the date alone; neither gives the CRANE_NP translation.
	 */
	private void refreshCaption() {
		String caption = "";
		if(najaveLiftFilterData.getDatum() != null) {
			caption += FormatUtils.formatLocalDateWithShortStyleByLocale(najaveLiftFilterData.getDatum(), getProxy().getLocale());
		}
		if(najaveLiftFilterData.getSifraDvigala() != null) {
			// Looked up on every caption refresh, so a changed crane code in the filter is picked
			// up; a code with no row adds nothing.
			Nndvigal dvigal = getProxy().getEjbProxy().getEntityManager().find(Nndvigal.class, najaveLiftFilterData.getSifraDvigala());
			if(dvigal != null) {
				caption += " - " + dvigal.getOpis();
			}
		}
		if(StringUtils.isBlank(caption)) {
			caption = getProxy().getTranslation("CRANE_NP");
		}
		view.setViewCaption(caption);
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), 
				MarinaViewType.CRANE_MANAGER_VIEW, getViewCaption());
		// The vrstaNajave parameter is added only when the filter has planner types, so the
		// shortcut can restore them.
		if(Utils.isNotNullOrEmpty(najaveLiftFilterData.getPlannerTypes())) {
			userShortcut.getUserShortcutParameters().add(new UserShortcutParam(UserShortcutParam.Type.DATA, "vrstaNajave", 
					najaveLiftFilterData.getPlannerTypesInString()));
		}
		view.showUserShortcutFormView(userShortcut);
	}

	@Subscribe
	public void handleEvent(PollEvent event) {
		// Once the view is detached no new PollEvent is scheduled, which ends the chain.
		if(view.isViewAttached()) {
			refresh();
			view.sendEventWithDelay(new PollEvent(), getProxy().getNuser().getCranePlannerRefreshIntervalInMillis());
		}
	}	
	
	@Override
	public void handleEvent(ButtonSearchClickedEvent event) {
		// On mobile the caption is rebuilt from the current filter before the inherited search
		// runs.
		if(getProxy().isMobileVersion()) {
			refreshCaption();
		}
		super.handleEvent(event);
	}
	
	@Subscribe
	public void handleEvent(ButtonRefreshClickedEvent event) {
		// Unlike refresh(), which searches on the current page, this jumps back to the first page.
		getCraneTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleTableSelectionChangedEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom accepts only events whose target class is VNajave or a supertype of it.
		// On PC a selection opens the form at once; on other versions it opens the options view.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VNajave.class)) {
			selectedVNajave = (VNajave) event.getSelectedBean();
			if(getProxy().isPcVersion()) {
				showCraneFormViewFromSelectedCrane();
			} else {
				view.showCraneClickOptionsView(selectedVNajave);
			}
		}
	}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// On non-PC versions the right-click only records the row, without showing options.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VNajave.class)) {
			selectedVNajave = (VNajave) event.getSelectedBean();
			if(getProxy().isPcVersion()) {
				view.showCraneClickOptionsView(selectedVNajave);
			}
		}
	}
	
	@Subscribe
	public void handleMovementEvent(MovementEvent event) {
		// Without a date in the filter a move does nothing. MOVE_LEFT on the 10th gives the 9th,
		// MOVE_RIGHT the 11th; any other movement keeps the date but still refreshes the caption
		// and searches.
		if(Objects.isNull(najaveLiftFilterData.getDatum())) {
			return;
		}
		if(event.getMovement() == Movement.MOVE_LEFT) {
			najaveLiftFilterData.setDatum(najaveLiftFilterData.getDatum().minusDays(1));
		} else if(event.getMovement() == Movement.MOVE_RIGHT) {
			najaveLiftFilterData.setDatum(najaveLiftFilterData.getDatum().plusDays(1));
		}
		refreshCaption();
		getCraneTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(AnnouncementEvents.InsertAnnouncementEvent event) {
		if(checkMandatoryFieldsForNewEntryAndReturnIfSelected()) {
			showCraneFormViewForNewEntry();
		}
	}
	
	/**
	 * Returns true only when exactly one planner type is chosen and, if the marina locations
	 * module is on, a location is set. Each failed check shows its own warning.
	 */
	private boolean checkMandatoryFieldsForNewEntryAndReturnIfSelected() {
		if(Utils.isNullOrEmpty(najaveLiftFilterData.getPlannerTypes())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("TYPE_NS")));
			return false;
		}
		if(najaveLiftFilterData.getPlannerTypes().size() > 1) {
			view.showWarning(getProxy().getTranslation("PLEASE_SELECT_ONLY_ONE_TYPE"));
			return false;
		}		
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false) && Objects.isNull(najaveLiftFilterData.getNnlocationId())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("MARINA_LOCATION")));
			return false;
		}
		return true;
	}

	private void showCraneFormViewForNewEntry() {
		Najave najave = new Najave();
		// Safe to take a single type here, since the check above allows exactly one.
		najave.setVrstaNajave(najaveLiftFilterData.getSingleTypeFromPlannerTypes());
		// The location comes from the filter checked above, or from the proxy when the filter has none.
		najave.setNnlocationId(Objects.nonNull(najaveLiftFilterData.getNnlocationId()) ? najaveLiftFilterData.getNnlocationId() : getProxy().getLocationId());
		// Both false arguments turn off freeTimeCalculation and secondPairOperationProcedure for
		// this form.
		view.showCraneFormView(najave, false, false);
	}

	@Subscribe
	public void handleEvent(AnnouncementEvents.EditAnnouncementEvent event) {
		showCraneFormViewFromSelectedCrane();
	}
	
	private void showCraneFormViewFromSelectedCrane() {
		// The table row is a view record, so the editable Najave entity is loaded by its id.
		Najave najave = getEjbProxy().getUtils().findEntity(Najave.class, selectedVNajave.getIdNajave());
		view.showCraneFormView(najave, false, false);
	}
	
	@Subscribe
	public void handleEvent(AnnouncementEvents.CompleteAnnouncementEvent event) {
		// Completion comes before refresh so the reloaded table shows the new state.
		completeCranePlan();
		refresh();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	private void completeCranePlan() {
		getEjbProxy().getNajave().completeCranePlan(getMarinaProxy(), selectedVNajave.getIdNajave());
	}

	@Subscribe
	public void handleEvent(QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent event) {
		// An existing answer is opened; otherwise a new one is prefilled from the row.
		if(Objects.nonNull(selectedVNajave.getIdQuestionnaireAnswerMaster())) {
			view.showQuestionnaireAnswerFormView(getEjbProxy().getUtils().findEntity(
					QuestionnaireAnswerMaster.class, selectedVNajave.getIdQuestionnaireAnswerMaster()));
		} else {
			tryToShowQuestionnaireAnswerFormViewForCranePlanning();
		}
	}
	
	private void tryToShowQuestionnaireAnswerFormViewForCranePlanning() {
		QuestionnaireAnswerMaster questionnaireAnswerMaster = new QuestionnaireAnswerMaster();
		questionnaireAnswerMaster.setIdQuestionnaire(selectedVNajave.getVrstaNajaveIdQuestionnaire());
		// New answers are tied to the row's announcement, owner, vessel and the questionnaire of
		// its announcement type.
		questionnaireAnswerMaster.setQuestionnaireType(QuestionnaireType.Type.CRANE_PLANNING);
		questionnaireAnswerMaster.setIdNajave(selectedVNajave.getIdNajave());
		questionnaireAnswerMaster.setIdLastnika(selectedVNajave.getIdLastnika());
		questionnaireAnswerMaster.setIdPlovila(selectedVNajave.getIdPlovila());
		view.showQuestionnaireAnswerFormView(questionnaireAnswerMaster);
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.QuestionnaireAnswerWriteToDBSuccessEvent event) {
		// After a questionnaire is saved, the plan is completed only when the row's flag string
		// reads as true; the table is refreshed either way.
		if(Objects.nonNull(selectedVNajave) && StringUtils.getBoolFromEngStr(selectedVNajave.getCompleteQuestionnaireInsert())) {
			completeCranePlan();
		}
		refresh();
	}
	
	@Subscribe
	public void handleEvent(RefreshViewEvent event) {
		refresh();
	}
		
	@Subscribe
	public void handleEvent(CraneServiceEvents.ShowCraneServiceManagerViewEvent event) {
		VNajaveService najaveServiceFilterData = new VNajaveService();
		najaveServiceFilterData.setIdNajave(selectedVNajave.getIdNajave());
		view.showCraneServiceManagerView(najaveServiceFilterData);
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.ShowVesselInfoEvent event) {
		view.showVesselOwnerInfoView(selectedVNajave.getIdPlovila());
	}
	
	@Subscribe
	public void handleEvent(VesselFileEvents.ShowVesselFilesManagerViewEvent event) {
		VDatotekePlovil datotekePlovilFilterData = new VDatotekePlovil();
		datotekePlovilFilterData.setId(selectedVNajave.getIdPlovila());
		// Files are limited to the group set in the CRANE_FILE_GROUP marina setting.
		datotekePlovilFilterData.setGrupa(getEjbProxy().getSettings().getMarinaMarinaLongSetting(SNastavitveNaziv.CRANE_FILE_GROUP));
		view.showVesselFilesManagerView(datotekePlovilFilterData);
	}
	
	@Subscribe
	public void handleEvent(VesselFileEvents.ShowVesselFilesSimpleFormProxyViewEvent event) {
		DatotekePlovil datotekePlovil = new DatotekePlovil();
		datotekePlovil.setId(selectedVNajave.getIdPlovila());
		datotekePlovil.setGrupa(getEjbProxy().getSettings().getMarinaMarinaLongSetting(SNastavitveNaziv.CRANE_FILE_GROUP));
		view.showVesselFilesSimpleFormProxyView(datotekePlovil, event.getFileSourceType(), false);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselMoveStartEvent event) {
		// No berth list is passed, only the vessel.
		view.showVesselMoveProxyView(selectedVNajave.getIdPlovila(), null);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselMoveSuccessEvent event) {
		// Every vessel movement success (move, receive, temporary exit, contract return, final
		// departure) ends in completeServiceIfNeededAndRefresh.
		completeServiceIfNeededAndRefresh();
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselReceiveStartEvent event) {
		// This class is passed as caller, with no berth list, and the row's owner and vessel.
		view.showVesselReceiveProxyView(getClass(), null, selectedVNajave.getIdLastnika(), selectedVNajave.getIdPlovila());
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselReceiveSuccessEvent event) {
		completeServiceIfNeededAndRefresh();
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselTemporaryExitStartEvent event) {
		view.showVesselTemporaryExitView(selectedVNajave.getIdPlovila());
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselTemporaryExitSuccessEvent event) {
		completeServiceIfNeededAndRefresh();
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselContractReturnStartEvent event) {
		view.showVesselContractReturnProxyView(selectedVNajave.getIdPlovila());
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselContractReturnSuccessEvent event) {
		completeServiceIfNeededAndRefresh();
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselFinalDepartureStartEvent event) {
		PlovilaMovementData departureParam = new PlovilaMovementData();
		departureParam.setIdPlovila(selectedVNajave.getIdPlovila());
		view.showVesselFinalDepartureView(departureParam);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselFinalDepartureSuccessEvent event) {
		completeServiceIfNeededAndRefresh();
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderFormViewEvent event) {
		showWorkOrderFormOrManagerView();
	}
	
	private void showWorkOrderFormOrManagerView() {
		// With no known work order, the manager view lists the owner's open work orders for this
		// vessel and opens the insert form if none match; otherwise the known one is opened.
		if(!selectedVNajave.isWorkOrderKnown()) {
			view.showWorkOrderManagerView(getWorkOrderFilterData(MDeNa.WorkOrderType.WORK_ORDER, NnstatdnType.OPEN)).showWorkOrderInsertFormOnEmptyResults();
		} else {
			showWorkOrderFormView();
		}
	}
	
	/**
	 * Status goes into both status and orgStatus. Entries that already have a crane plan are left
	 * out.
	 */
	private VMDeNa getWorkOrderFilterData(MDeNa.WorkOrderType type, NnstatdnType status) {
		VMDeNa workOrderFilterData = new VMDeNa();
		workOrderFilterData.setType(type.getCode());
		workOrderFilterData.setStatus(status.getCode());
		workOrderFilterData.setOrgStatus(status.getCode());
		workOrderFilterData.setIdLastnika(selectedVNajave.getIdLastnika());
		workOrderFilterData.setIdPlovila(selectedVNajave.getIdPlovila());
		workOrderFilterData.setSelectionProcedure(true);
		workOrderFilterData.setExcludeEntriesWithCranePlan(true);
		return workOrderFilterData;
	}
	
	private void showWorkOrderFormView() {
		// The work order id comes from getIdDn; if no entity is found, nothing is shown.
		MDeNa mDeNa = getEjbProxy().getUtils().findEntity(MDeNa.class, selectedVNajave.getIdDn());
		if(Objects.nonNull(mDeNa)) {
			view.showWorkOrderFormView(mDeNa);
		}
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowOfferFormViewEvent event) {
		showOfferFormOrManagerView();
	}
	
	private void showOfferFormOrManagerView() {
		if(!selectedVNajave.isOfferKnown()) {
			view.showOfferManagerView(getWorkOrderFilterData(MDeNa.WorkOrderType.OFFER, NnstatdnType.OFFER)).showWorkOrderInsertFormOnEmptyResults();
		} else {
			showOfferFormView();
		}
	}
	
	private void showOfferFormView() {
		// Offers are loaded through getPonudba but shown in the same work order form.
		MDeNa mDeNa = getEjbProxy().getUtils().findEntity(MDeNa.class, selectedVNajave.getPonudba());
		if(Objects.nonNull(mDeNa)) {
			view.showWorkOrderFormView(mDeNa);
		}
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderSelectionSuccessEvent event) {
		doActionOnKnownWorkOrder(event.getEntity());
	}
	
	private void doActionOnKnownWorkOrder(MDeNa mDeNa) {
		// The chosen entity is linked as work order or as offer by its type; any other type links
		// nothing, but refresh and notification still follow.
		if(mDeNa.getWorkOrderType().isWorkOrder()) {
			getEjbProxy().getNajave().setWorkOrderToNajave(getMarinaProxy(), selectedVNajave.getIdNajave(), mDeNa.getIdDn());
		} else if(mDeNa.getWorkOrderType().isOffer()) {
			getEjbProxy().getNajave().setOfferToNajave(getMarinaProxy(), selectedVNajave.getIdNajave(), mDeNa.getIdDn());
		}
		refresh();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

	@Subscribe
	public void handleEvent(ActEvents.ShowActManagerViewEvent event) {
		// The act view is keyed by the event's table name and the announcement id as text.
		view.showActManagerView(new VAct(event.getTableName(), selectedVNajave.getIdNajave().toString()));
	}
	
	private void completeServiceIfNeededAndRefresh() {
		completeServiceIfNeeded();
		refresh();		
	}
	
	private void refresh() {
		getCraneTablePresenter().search();
	}
	
	private void completeServiceIfNeeded() {
		// The linked service is completed only when the row has a service id and its completion is
		// not equal to Const.ONE_HUNDRED; for example 60 triggers completion, 100 skips it.
		if(selectedVNajave.getIdStoritve() != null && !NumberUtils.isEqualTo(selectedVNajave.getComplete(), Const.ONE_HUNDRED)) {
			getProxy().getEjbProxy().getServices().completeService(getMarinaProxy(), selectedVNajave.getIdStoritve());
		}
	}
}
