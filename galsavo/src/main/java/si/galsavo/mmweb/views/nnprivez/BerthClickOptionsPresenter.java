/*
 * Drives the small options window shown when a berth is clicked, setting it up entirely in the
 * constructor. It builds the caption, binds the form, loads the maintenance comment, picks buttons
 * from the caller's class and embeds an owner panel. Button clicks arrive on the presenter bus as
 * events. Most handlers close the window and re-post the same event on the global bus. The owner,
 * vessel owner and berth file events instead open another view directly.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.enums.OrientationType;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.BerthFileEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.VideoEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.marina.MarinaStatePresenter;

public class BerthClickOptionsPresenter extends BasePresenter {

	private BerthClickOptionsView view;
	private Nnprivez nnprivez;
	
	public BerthClickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BerthClickOptionsView view, Class<?> callerClass, Nnprivez nnprivez) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnprivez = nnprivez;
		// A null berth is replaced by an empty one, so the caption, lookups and filter building
		// below can dereference it without checks.
		if(this.nnprivez == null) {
			this.nnprivez = new Nnprivez();
		}
		init(callerClass);
	}

	/**
	 * Order matters: view.init must run before any visibility call because the view builds its
	 * buttons and form there, and the maintenance comment must be loaded before
	 * setFieldsVisibility reads it.
	 */
	private void init(Class<?> callerClass) {
		setViewCaption();
		view.init(nnprivez, null);
		loadBerthMaintenanceComment();
		setFieldsVisibility();
		setButtonsVisibility(callerClass);
		addBerthOwnerInfoView();
	}

	private void setViewCaption() {
		String caption = getProxy().getTranslation("OPTION_NP");
		// If OPTION_NP translates to T and AVAILABLE_LENGTH to A, a length of 12.5 gives "T (A:
		// 12.5)", with the number formatted for the user's locale; with no length the caption is
		// just T.
		if(nnprivez.getAvailableLength() != null) {
			caption = new StringBuilder(String.valueOf(caption)).append(" (").append(getProxy().getTranslation("AVAILABLE_LENGTH"))
					.append(": ").append(FormatUtils.formatNumberByLocale(nnprivez.getAvailableLength(), getProxy().getLocale())).append(")").toString();
		}
		view.setViewCaption(caption);
	}

	private void loadBerthMaintenanceComment() {
		// Looked up by berth ID and the berth's date range and stored on the berth itself, so a
		// null result means no comment and setFieldsVisibility hides the field.
		nnprivez.setMaintenanceComment(getEjbProxy().getBerthMaintenance().getBerthMaintenanceCommentByBerthIdAndDateRange(nnprivez.getIdPrivez(), nnprivez.getDateFrom(), nnprivez.getDateTo()));		
	}
	
	private void setFieldsVisibility() {
		view.setBerthMaintenanceCommentVisible(Objects.nonNull(nnprivez.getMaintenanceComment()));
	}

	private void setButtonsVisibility(Class<?> callerClass) {
		disableAllButtons();
		// isAssignableFrom is true when callerClass is the named presenter or one of its
		// supertypes; the branches are tried in order and only the first match shows buttons,
		// while an unmatched caller leaves every button hidden.
		if(callerClass.isAssignableFrom(BerthManagerPresenter.class)) {
			view.setEditBerthButtonVisible(true);
			view.setShowBerthInfoButtonVisible(true);
		} else if(callerClass.isAssignableFrom(MarinaStatePresenter.class)) {
			// Reservation needs both the berth reservation setting and the user's
			// REZERVACIJEPRIVEZOV right.
			boolean reservationOperationsEnabled = getProxy().getEjbProxy().getSettings().isBerthReservationSystem(true)
					&& getProxy().doesUserHaveRight(RightsPravica.REZERVACIJEPRIVEZOV);
			view.setCameraButtonVisible(!getProxy().isPcVersion());
			view.setShowBerthInfoButtonVisible(true);
			view.setTakePhotoButtonVisible(getProxy().isMobileVersion());
			view.setAddNewReservationButtonVisible(reservationOperationsEnabled);
			view.setContractVesselReturnButtonVisible(true);
			view.setRecieveVesselButtonVisible(true);
			view.setRecieveVesselOnMultipleBerthsButtonVisible(true);
		} else if(callerClass.isAssignableFrom(BerthGeneratorPresenter.class)) {
			view.setDeleteBerthButtonVisible(true);
			view.setPositionTuneButtonVisible(getProxy().isPcVersion());
			view.setShowBerthInfoButtonVisible(true);
		}
	}
	
	/**
	 * Resets every button to hidden, so each branch above only has to switch on the buttons it
	 * wants.
	 */
	private void disableAllButtons() {
		view.setEditBerthButtonVisible(false);
		view.setCameraButtonVisible(false);
		view.setDeleteBerthButtonVisible(false);
		view.setPositionTuneButtonVisible(false);
		view.setShowBerthInfoButtonVisible(false);
		view.setTakePhotoButtonVisible(false);
		view.setAddNewReservationButtonVisible(false);
		view.setContractVesselReturnButtonVisible(false);
		view.setRecieveVesselButtonVisible(false);
		view.setRecieveVesselOnMultipleBerthsButtonVisible(false);
	}
	
	private void addBerthOwnerInfoView() {
		VBerthOwner berthOwnerFilterData = getBerthOwnerFilterData();
		view.addBerthOwnerInfoView(getProxy(), berthOwnerFilterData, OrientationType.VERTICAL);
	}

	/**
	 * Owner filter covering the same berth and date range as the clicked berth, with contract data
	 * requested.
	 */
	private VBerthOwner getBerthOwnerFilterData() {
		VBerthOwner berthOwnerFilterData = new VBerthOwner();
		berthOwnerFilterData.setIdPrivez(nnprivez.getIdPrivez());
		berthOwnerFilterData.setDateFrom(nnprivez.getDateFrom());
		berthOwnerFilterData.setDateTo(nnprivez.getDateTo());
		berthOwnerFilterData.setAddContractData(true);
		return berthOwnerFilterData;
	}

	/**
	 * Closes this window first, then hands the same event to the global bus so listeners outside
	 * this window act on it; the other forwarding handlers below follow this pattern.
	 */
	@Subscribe
	public void handleEvent(BerthEvents.EditBerthEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(VideoEvents.ShowLiveStreamEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.DeleteBerthEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.PositionTuneEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthInfoEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.NewReservationEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselContractReturnStartEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselReceiveStartEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	/**
	 * Handled here rather than forwarded: after closing, the owner info view is opened through
	 * this window's view with the owner ID carried by the event.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		view.closeView();
		view.showOwnerInfoView(event.getIdLastnika());
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerInfoViewEvent event) {
		view.closeView();
		view.showVesselOwnerInfoView(event.getIdPlovila());		
	}
	
	/**
	 * The file form gets a new DatotekePrivezov holding only this berth's ID, with saving after
	 * upload turned on.
	 */
	@Subscribe
	public void handleEvent(BerthFileEvents.ShowBerthFileFormProxyView event) {
		view.closeView();
		view.showBerthFileFormProxyView(getDatotekePrivezov(), event.getFileSourceType(), true);
	}
	
	private DatotekePrivezov getDatotekePrivezov() {
		DatotekePrivezov datotekePrivezov = new DatotekePrivezov();
		datotekePrivezov.setIdPrivez(nnprivez.getIdPrivez());
		return datotekePrivezov;
	}
}
