/*
 * Presenter for the quick dock walk screen of a single berth. The constructor reads the
 * FAST_DOCKWALK setting. When it is on, the first boat and daily exit/return events are filtered
 * from the shared DockwalkData, and handlers reload that data after writing. Otherwise each lookup
 * is a server query through the EJB proxy. init resolves the first present boat and the berth's
 * attachments once, then sets button visibility from marina settings, user rights and those
 * results. The @Subscribe handlers respond to button events: they open sub-views, write reviews
 * and daily exit/return events, and post to the global bus so other views can refresh.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nntippriloge;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.DockwalkData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.views.attachment.AttachmentSearchPresenter;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.RefreshViewEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class QuickDockWalkPresenter extends BasePresenter {
	
	private QuickDockWalkView view;
	private DockwalkData dockwalkData;
	private Nnprivez berth;
	/**
	 * Taken from the FAST_DOCKWALK setting; it chooses between filtering the preloaded
	 * DockwalkData and querying the server.
	 */
	private boolean loadDataFromMemory;
	/**
	 * The first currently present reservation on the berth, or null. It is resolved once in init
	 * and never refreshed, yet most handlers read it.
	 */
	private VRezervac firstBoatOnBerth;
	/**
	 * The berth's attachments, loaded once in init and used only to decide whether the meter
	 * buttons are visible.
	 */
	private List<VNnpriklj> attachments;
	/**
	 * Set only when several matching attachments open the search view, so that a later table
	 * selection can close that view.
	 */
	private AttachmentSearchPresenter attachmentSearchPresenter;
	
	public QuickDockWalkPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, QuickDockWalkView view,
			DockwalkData dockwalkData, Nnprivez berth) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.dockwalkData = dockwalkData;
		this.berth = berth;
		// Must be set before init, because getFirstBoatOnBerth reads it.
		this.loadDataFromMemory = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FAST_DOCKWALK, false);
		init();
	}
	
	private void init() {
		// Order matters: setFieldsVisibility reads firstBoatOnBerth and attachments, so both must
		// be loaded before it runs.
		firstBoatOnBerth = getFirstBoatOnBerth();
		attachments = getAttachmentsForBerth();
		view.setViewCaption(berth.getNPriveza());
		view.addNavigationButtons();
		setFieldsVisibility();
	}
	
	private VRezervac getFirstBoatOnBerth() {
		if(loadDataFromMemory) {
			// Returns the first reservation whose berth id matches, in DockwalkData list order, or
			// null when none matches.
			return dockwalkData.getReservations().stream()
					.filter(r -> NumberUtils.isEqualTo(r.getRdIdPrivez(), berth.getIdPrivez()))
					.findFirst().orElse(null);
		} else {
			List<VRezervac> vRezervacList = getProxy().getEjbProxy().getRezervac().getAllCurrentlyPresentByBerths(
					Arrays.asList(berth));
			// Returns null when the server returns a null or empty list for this one berth.
			return Utils.isNullOrEmpty(vRezervacList) ? null : vRezervacList.get(0);
		}
	}
	
	private List<VNnpriklj> getAttachmentsForBerth() {
		// Always asks the server, even when loadDataFromMemory is set.
		return getEjbProxy().getAttachments().getVNnprikljFilterResultList(getMarinaProxy(), -1, -1, getAttachmentFilterData(), null);
	}
	
	/**
	 * Builds a fresh filter on each call: berth-connection attachments of this berth at the
	 * proxy's location. showCounterInventoryFormOrSearchView adds a state-check flag to its own
	 * copy, so the flag never affects this lookup.
	 */
	private VNnpriklj getAttachmentFilterData() {
		VNnpriklj filterData = new VNnpriklj();
		filterData.setBerthConnections(true);
		filterData.setIdPrivez(berth.getIdPrivez());
		filterData.setNnlocationId(getProxy().getLocationId());
		return filterData;
	}
	
	private void setFieldsVisibility() {
		view.setTakePhotoButtonVisible(getEjbProxy().getSettings()
				.getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_PHOTO, false));
		// The && short-circuits, so the photo count query runs only when the setting is on; the
		// owner photo button below works the same way.
		view.setShowBoatPhotoButtonVisible(getEjbProxy().getSettings()
				.getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_SHOW_BOAT_PHOTO) && doesVesselHaveAnyPhoto());
		view.setShowOwnerPhotoButtonVisible(getEjbProxy().getSettings()
				.getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_SHOW_OWNER_PHOTO) && doesOwnerHaveAnyPhoto());
		view.setCheckOkButtonVisible(getEjbProxy().getSettings()
				.getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_REVIEWS, false));
		// The review and note buttons also need a boat, because their handlers dereference
		// firstBoatOnBerth. The check-ok button above needs only the setting, because it works
		// from the berth id.
		view.setInsertBoatReviewButtonVisible(Objects.nonNull(firstBoatOnBerth) && getEjbProxy().getSettings()
				.getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_REVIEWS, false));
		view.setInsertBoatNoteButtonVisible(Objects.nonNull(firstBoatOnBerth) && getEjbProxy().getSettings()
				.getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_NOTES, false));
		setVesselDailyExitReturnButtonsVisibility();
		// Daily meter button: shown when at least one attachment's state-check flag is true.
		// Meter-state button: shown when the setting is on and at least one flag is false. One
		// attachment of each kind with the setting on shows both buttons.
		view.setInsertDailyMeterStateButtonVisible(attachments.stream().anyMatch(a -> {
			return StringUtils.getBoolFromEngStr(a.getNprikljStateCheck());}));
		view.setInsertMeterStateButtonVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_METER_STATE_INPUT_ON_QUICK_DOCK_WALK) 
				&& attachments.stream().anyMatch(a -> {
			return !StringUtils.getBoolFromEngStr(a.getNprikljStateCheck());}));
	}
	
	private boolean doesVesselHaveAnyPhoto() {
		// False when there is no boat or no BOAT_PHOTO vessel file for it; the count query runs
		// only when a boat exists.
		if(Objects.nonNull(firstBoatOnBerth) && getEjbProxy().getVesselFile().getDatotekePlovilFilterResultsCount(getMarinaProxy(), getDatotekePlovilFilterData()) > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Dereferences firstBoatOnBerth, so callers need a boat to be present.
	 */
	private VDatotekePlovil getDatotekePlovilFilterData() {
		VDatotekePlovil datotekePlovilFilterData = new VDatotekePlovil();
		datotekePlovilFilterData.setId(firstBoatOnBerth.getIdPlovila());
		datotekePlovilFilterData.setNntipprilogeType(Nntippriloge.TipPrilogeType.BOAT_PHOTO.getCode());
		return datotekePlovilFilterData;
	}
	
	private boolean doesOwnerHaveAnyPhoto() {
		// Same test as for vessel photos, but counts PORTRET owner files by the boat's owner id.
		if(Objects.nonNull(firstBoatOnBerth) && getEjbProxy().getOwnerFile().getDatotekeKupcevFilterResultsCount(getMarinaProxy(), getDatotekeKupcevFilterData()) > 0) {
			return true;
		}
		return false;
	}
	
	private VDatotekeKupcev getDatotekeKupcevFilterData() {
		VDatotekeKupcev datotekeKupcevFilterData = new VDatotekeKupcev();
		datotekeKupcevFilterData.setIdKupca(firstBoatOnBerth.getIdLastnika());
		datotekeKupcevFilterData.setVrsta(NndatotekeKupcevVrsta.NndatotekeKupcevVrstaType.PORTRET.getCode());
		return datotekeKupcevFilterData;
	}

	/**
	 * Both buttons stay hidden unless the setting is on and a boat is present. With the DAILY_EXIT
	 * right, exactly one of the two shows: exit when the boat has no exit/return events, cancel
	 * when it has any. Without the right, neither shows.
	 */
	private void setVesselDailyExitReturnButtonsVisibility() {
		boolean isDailyExitReturnSetting = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_DAILY_EXIT_RETURN, false);
		if(isDailyExitReturnSetting && Objects.nonNull(firstBoatOnBerth)) {
			boolean dailyExitRight = getProxy().doesUserHaveRight(RightsPravica.DAILY_EXIT);
			List<VDogodki> dailyExitReturnEvents = getDailyExitReturnEventsForFirstBoat();
			view.setDailyExitReturnButtonVisible(dailyExitRight && Utils.isNullOrEmpty(dailyExitReturnEvents));
			view.setCancelDailyExitReturnButtonVisible(dailyExitRight && !Utils.isNullOrEmpty(dailyExitReturnEvents));
		} else {
			view.setDailyExitReturnButtonVisible(false);
			view.setCancelDailyExitReturnButtonVisible(false);
		}
	}
	
	private List<VDogodki> getDailyExitReturnEventsForFirstBoat() {
		if (loadDataFromMemory) {
			// Keeps only the preloaded events whose vessel id matches the first boat's.
			return dockwalkData.getDailyExitReturnEvents().stream()
					.filter(e -> NumberUtils.isEqualTo(e.getIdPlovila(), firstBoatOnBerth.getIdPlovila()))
					.collect(Collectors.toList());
		} else {
			return getEjbProxy().getDogodki().getAllExitReturnDailyEventsForBoat(getMarinaProxy(), firstBoatOnBerth.getIdPlovila());
		}
	}
	
	@Subscribe
	public void handleEvent(VesselFileEvents.ShowVesselFilesSimpleFormProxyViewEvent event) {
		// Warns with NO_BOATS_FOUND and opens nothing when the berth has no present boat.
		if(checkIfAnyBoatIsPresentOnBerth()) {
			DatotekePlovil datotekePlovil =
					getEjbProxy().getVesselFile().getDatotekePlovilForDockWalk(getMarinaProxy(), firstBoatOnBerth.getIdPlovila());
			view.showVesselFilesSimpleFormProxyView(datotekePlovil, event.getFileSourceType(), true);
		}
	}
	
	private boolean checkIfAnyBoatIsPresentOnBerth() {
		if(firstBoatOnBerth == null) {
			view.showWarning(getProxy().getTranslation("NO_BOATS_FOUND"));
			return false;
		}
		return true;
	}
	
	@Subscribe
	public void handleEvent(VesselFileEvents.ShowVesselPhotoEvent event) {
		VDatotekePlovil datotekePlovilFilterData = getDatotekePlovilFilterData();
		// Only the size of the result matters here: one file is shown directly, more than one
		// opens the manager with the same filter, and none does nothing.
		List<VDatotekePlovil> vesselFiles = getEjbProxy().getVesselFile().getDatotekePlovilFilterResultList(getMarinaProxy(), 0, 2, datotekePlovilFilterData, null);
		if(Utils.isNotNullOrEmpty(vesselFiles)) {
			if(vesselFiles.size() > 1) {
				view.showVesselFilesManagerView(datotekePlovilFilterData);
			} else {
				view.showFileShowView(vesselFiles.get(0).getFileData());
			}
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerFileEvents.ShowOwnerPhotoEvent event) {
		VDatotekeKupcev datotekeKupcevFilterData = getDatotekeKupcevFilterData();
		// Same one-or-many choice as for vessel photos, applied to owner portraits.
		List<VDatotekeKupcev> ownerFiles = getEjbProxy().getOwnerFile().getDatotekeKupcevFilterResultList(getMarinaProxy(), 0, 2, datotekeKupcevFilterData, null);
		if(Utils.isNotNullOrEmpty(ownerFiles)) {
			if(ownerFiles.size() > 1) {
				view.showOwnerFileManagerView(datotekeKupcevFilterData);
			} else {
				view.showFileShowView(ownerFiles.get(0).getFileData());
			}
		}
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.BerthCheckOkEvent event) {
		// If the insert throws CheckException, its message is shown as a warning and the reload,
		// notification and repost are skipped.
		try {
			getProxy().getEjbProxy().getBerthReview().insertCheckOkReviewOnBerthAndBoats(getProxy().getMarinaProxy(), berth.getIdPrivez());
			// In memory mode, both check lists in DockwalkData are replaced so they include the
			// new reviews.
			if(loadDataFromMemory) {
				reloadBerthChecks();
				reloadBoatChecks();
			}
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			// The same event is re-posted on the global bus, but only after a successful save.
			getGlobalEventBus().post(event);
		} catch(CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void reloadBerthChecks() {
		// Loads the active checks for the berth's category and replaces the whole list in
		// dockwalkData.
		List<PreglediPrivez> berthChecks = getProxy().getEjbProxy().getBerthReview().getAllActivePreglediPrivezForDockwalk(getMarinaProxy(),berth.getKategorija());
		dockwalkData.setBerthChecks(berthChecks);
	}
	
	private void reloadBoatChecks() {
		List<Pregledi> vesselChecks = getProxy().getEjbProxy().getVesselReview().getAllActivePreglediForDockwalk(getMarinaProxy());
		dockwalkData.setVesselChecks(vesselChecks);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselReviewFormViewEvent event) {
		// Prefills a new review with the first boat's vessel and owner ids; it fails if no boat is
		// present.
		Pregledi pregledi = new Pregledi();
		pregledi.setIdPlovila(firstBoatOnBerth.getIdPlovila());
		pregledi.setIdLastnika(firstBoatOnBerth.getIdLastnika());
		view.showVesselReviewFormView(pregledi);
	}
	
	@Subscribe
	public void handleEvent(VesselNoteEvents.ShowVesselNoteFormViewEvent event) {
		Plovilabelezke plovilaBelezke = new Plovilabelezke();
		plovilaBelezke.setIdplovila(firstBoatOnBerth.getIdPlovila());
		view.showVesselNoteFormView(plovilaBelezke);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.DailyExitReturnEvent event) {
		// After the insert, the button pair is flipped directly instead of being recomputed, and a
		// RefreshViewEvent is posted globally.
		getEjbProxy().getDogodki().insertDailyExitReturnEvent(getMarinaProxy(), firstBoatOnBerth.getIdPlovila());
		if(loadDataFromMemory) {
			reloadDailyExitReturnEvents();
		}
		view.setDailyExitReturnButtonVisible(false);
		view.setCancelDailyExitReturnButtonVisible(true);
		getGlobalEventBus().post(new RefreshViewEvent());
	}
	
	private void reloadDailyExitReturnEvents() {
		// Reloads the marina's daily exit/return events for every boat, since the shared list is
		// filtered per boat in getDailyExitReturnEventsForFirstBoat.
		List<VDogodki> dailyExitReturnEvents = getEjbProxy().getDogodki().getAllExitReturnDailyEvents(getMarinaProxy());
		dockwalkData.setDailyExitReturnEvents(dailyExitReturnEvents);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.CancelDailyExitReturnEvent event) {
		// Deactivates all of the boat's daily exit/return events, then flips the button pair back.
		getEjbProxy().getDogodki().deactivateAllExitReturnDailyEvents(getMarinaProxy(), firstBoatOnBerth.getIdPlovila());
		if(loadDataFromMemory) {
			reloadDailyExitReturnEvents();
		}
		view.setDailyExitReturnButtonVisible(true);
		view.setCancelDailyExitReturnButtonVisible(false);
		getGlobalEventBus().post(new RefreshViewEvent());
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.InsertDailyMeterStateEvent event) {
		showCounterInventoryFormOrSearchView(true);
	}

	private void showCounterInventoryFormOrSearchView(boolean stateCheck) {
		VNnpriklj dailyMeterFilterData = getAttachmentFilterData();
		// true gives the YES flag, used by the daily meter button; false gives NO, used by the
		// meter-state button.
		dailyMeterFilterData.setNprikljStateCheck(stateCheck ? YesNoKey.YES.engVal() : YesNoKey.NO.engVal());
		List<VNnpriklj> stateCheckAttachments =
				getEjbProxy().getAttachments().getVNnprikljFilterResultList(getMarinaProxy(), -1, -1, dailyMeterFilterData, null);
		// Exactly one match opens its state form directly. Several open a search view whose
		// presenter is kept so it can be closed on selection. Zero matches do nothing.
		if(stateCheckAttachments.size() == 1) {
			view.showCounterInventoryStateFormView(stateCheckAttachments.get(0).getNnprikljId());
		} else if(stateCheckAttachments.size() > 1) {
			attachmentSearchPresenter = view.showAttachmentSearchView(dailyMeterFilterData);
		}
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Ignores empty selections and selections whose target class does not accept VNnpriklj.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VNnpriklj.class)) {
			doActionOnAttachmentSelection((VNnpriklj) event.getSelectedBean());
		}
	}
	
	private void doActionOnAttachmentSelection(VNnpriklj vNnpriklj) {
		// Closes the search view, if one was opened, before the form appears. The field is not
		// cleared afterwards.
		if(Objects.nonNull(attachmentSearchPresenter)) {
			attachmentSearchPresenter.getView().closeView();
		}
		view.showCounterInventoryStateFormView(vNnpriklj.getNnprikljId());
	}
	
	
	@Subscribe
	public void handleEvent(AttachmentEvents.InsertMeterStateEvent event) {
		showCounterInventoryFormOrSearchView(false);
	}

}
