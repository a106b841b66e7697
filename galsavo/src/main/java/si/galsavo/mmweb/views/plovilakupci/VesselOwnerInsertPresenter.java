/*
 * Presenter that drives a user from a reservation, a web call or given owner and vessel data to a
 * saved owner and vessel pair. The constructors gather inputs, and init sorts them into one of
 * four known/unknown owner and vessel cases. Each case either acts right away or opens an owner or
 * vessel view. Subscribed handlers take the user's picks, save results and dialog answers from
 * those views. Every successful path ends in doActionOnKnownOwnerAndKnownVessel, which posts the
 * insert event, completes any web call and may show the info view. The shared fields kupci,
 * plovila, idLastnika and idPlovila carry state between these calls.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.WebCallParam;
import si.galsavo.mm.enums.OwnerVesselInsertCombination;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewWithOperationsPresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class VesselOwnerInsertPresenter extends BasePresenter {

	private VesselOwnerInsertView view;
	/**
	 * Set once in init; the save-success handlers read it to decide which follow-up step applies.
	 */
	private OwnerVesselInsertCombination ownerVesselInsertCombination;
	private Rezervac rezervac;
	/**
	 * Prefilled filter for the owner view; when null, showOwnerView builds one from kupci instead.
	 */
	private Kupci kupciFilterData;
	private Kupci kupci;
	private Plovila plovila;
	/**
	 * Collects the user's YES answers so a repeated ownership change can go past a question
	 * already answered.
	 */
	private UserDecisions userDecisions;
	private Long idLastnika;
	private Long idPlovila;
	/**
	 * Non-null only in the web-call constructor; when set, the final step completes the web call
	 * and closes the page.
	 */
	private Long idWebCall;
	/**
	 * True when the berth accepts only an owner, so the vessel is created from owner data without
	 * asking the user.
	 */
	private boolean isOwnerOnlyInput;
	private boolean openOwnerInsertFormImmediately = false;
	private boolean immediateOwnerInsert;
	private boolean showVesselOwnerInfoViewAfterInsert;
	private OwnerManagerPresenter ownerManagerPresenter;
	private VesselOverviewWithOperationsPresenter vesselOverviewWithOperationsPresenter;

	/**
	 * Starts from a stored reservation and seeds owner and vessel ids from it; the info view is
	 * never shown after insert here.
	 */
	public VesselOwnerInsertPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselOwnerInsertView view, Long idRezervac, boolean immediateOwnerInsert) {
		this(globalEventBus, presenterEventBus, proxy, view, immediateOwnerInsert, false);
		this.rezervac = getProxy().getEjbProxy().getRezervac().getRezervac(getProxy().getMarinaProxy(), idRezervac);
		this.kupci = null;
		this.plovila = null;

		this.isOwnerOnlyInput = getProxy().getEjbProxy().getNnprivez().isBerthLocationForOwnerOnly(rezervac.getIdPrivez());

		init(rezervac.getIdLastnika(), rezervac.getIdPlovila());
	}

	public VesselOwnerInsertPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
				VesselOwnerInsertView view, Long idLastnika, Long idPlovila, boolean immediateOwnerInsert,
				boolean showVesselOwnerInfoViewAfterInsert) {
		this(globalEventBus, presenterEventBus, proxy, view, idLastnika, idPlovila, null, immediateOwnerInsert, showVesselOwnerInfoViewAfterInsert);
	}

	/**
	 * Starts from a web call whose parameters may supply an owner surname, an owner id and whether
	 * to open the owner insert form at once.
	 */
	public VesselOwnerInsertPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselOwnerInsertView view, Long idLastnika, Long idPlovila,
			Long idWebCall, boolean immediateOwnerInsert, boolean showVesselOwnerInfoViewAfterInsert) {
		this(globalEventBus, presenterEventBus, proxy, view, immediateOwnerInsert, showVesselOwnerInfoViewAfterInsert);
		this.rezervac = null;
		// Two separate calls, so the filter and the edited owner are distinct objects.
		this.kupciFilterData = getOwnerFromWebCallParams(idWebCall);
		this.kupci = getOwnerFromWebCallParams(idWebCall);
		this.plovila = null;

		this.isOwnerOnlyInput = false;
		// Must be set before init, because init can reach the final step, which reads idWebCall.
		this.idWebCall = idWebCall;

		List<WebCallParam> ownerIdParams = getProxy().getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue2(idWebCall, "Ownerid");
		// An "Ownerid" parameter with a number replaces the idLastnika argument.
		if (!Utils.isNullOrEmptyOrFullOfNulls(ownerIdParams) && ownerIdParams.get(0).getNumberValue() != null) {
			idLastnika = ownerIdParams.get(0).getNumberValue().longValue();
		}

		List<WebCallParam> ownerFormParams = getProxy().getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue2(idWebCall, "ShowOwnerForm");
		if (!Utils.isNullOrEmptyOrFullOfNulls(ownerFormParams)) {
			this.openOwnerInsertFormImmediately = StringUtils.getBoolFromStr(ownerFormParams.get(0).getStringValue(), true);
		}

		init(idLastnika, idPlovila);
	}

	/**
	 * Builds an unsaved owner whose surname is the string value of the first "Owner" parameter, or
	 * returns null if there is none.
	 */
	private Kupci getOwnerFromWebCallParams(Long idWebCall) {
		List<WebCallParam> ownerParams = getProxy().getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue2(idWebCall, "Owner");
		if (!Utils.isNullOrEmptyOrFullOfNulls(ownerParams)) {
			Kupci kupci = new Kupci();
			kupci.setPriimek(ownerParams.get(0).getStringValue());
			return kupci;
		}
		return null;
	}

	public VesselOwnerInsertPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselOwnerInsertView view, Long idPrivez,
			Kupci kupciFilterData, Kupci kupci, Plovila plovila, boolean immediateOwnerInsert,
			boolean showVesselOwnerInfoViewAfterInsert) {
		this(globalEventBus, presenterEventBus, proxy, view, immediateOwnerInsert, showVesselOwnerInfoViewAfterInsert);
		this.rezervac = null;
		this.kupciFilterData = kupciFilterData;
		this.kupci = kupci;
		this.plovila = plovila;

		this.isOwnerOnlyInput = getProxy().getEjbProxy().getNnprivez().isBerthLocationForOwnerOnly(idPrivez);

		init(kupci == null ? null : kupci.getId(), plovila == null ? null : plovila.getId());
	}

	/**
	 * Shared setup called first by every other constructor; it does not call init, so using it
	 * directly starts no flow.
	 */
	public VesselOwnerInsertPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
				VesselOwnerInsertView view, boolean immediateOwnerInsert, boolean showVesselOwnerInfoViewAfterInsert) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.immediateOwnerInsert = immediateOwnerInsert;
		this.showVesselOwnerInfoViewAfterInsert = showVesselOwnerInfoViewAfterInsert;
		userDecisions = new UserDecisions();
		view.setViewCaption("");
	}

	/**
	 * A null or zero id counts as unknown. For example, owner 5 with vessel 0 gives
	 * KNOWN_OWNER_UNKNOWN_VESSEL and goes straight to vessel creation. A configured default owner
	 * replaces owner 5 here.
	 */
	private void init(Long idLastnika, Long idPlovila) {
		Long defaultOwnerId = getEjbProxy().getSettings().getDefaultOwnerOnVesselInsert(true);
		this.idLastnika = defaultOwnerId == null ? idLastnika : defaultOwnerId; // privzeti lastnik ima prednost pred podanim
		this.idPlovila = idPlovila;
		if (!NumberUtils.isEmptyOrZero(this.idLastnika)) {
			if (!NumberUtils.isEmptyOrZero(this.idPlovila)) {
				ownerVesselInsertCombination = OwnerVesselInsertCombination.KNOWN_OWNER_KNOWN_VESSEL;
				doActionOnKnownOwnerAndKnownVessel();
			} else {
				ownerVesselInsertCombination = OwnerVesselInsertCombination.KNOWN_OWNER_UNKNOWN_VESSEL;
				doActionOnKnownOwnerAndUnknownVessel(this.idLastnika);
			}
		} else {
			if (!NumberUtils.isEmptyOrZero(this.idPlovila)) {
				ownerVesselInsertCombination = OwnerVesselInsertCombination.UNKNOWN_OWNER_KNOWN_VESSEL;
				doActionOnUnknownOwnerAndKnownVessel();
			} else {
				ownerVesselInsertCombination = OwnerVesselInsertCombination.UNKNOWN_OWNER_UNKNOWN_VESSEL;
				doActionOnUnknownOwnerAndUnknownVessel();
			}
		}
	}

	/**
	 * Final step of every path: the global event reports the pair, and in a web call the owner and
	 * vessel ids are written back before the page fragment becomes "close".
	 */
	private void doActionOnKnownOwnerAndKnownVessel() {
		getGlobalEventBus().post(new VesselOwnerEvents.VesselOwnerInsertedInDBEvent(idLastnika, idPlovila));
		if (!NumberUtils.isEmptyOrZero(idWebCall)) {
			getProxy().getEjbProxy().getWebcall().fillFirstAndSecondIdAndCompleteWebcall(idWebCall, idLastnika.toString(), idPlovila == null ? null : idPlovila.toString());
			view.setUriFragment("close");
		}
		if (showVesselOwnerInfoViewAfterInsert) {
			view.showVesselOwnerInfoView(idPlovila);
		}
	}

	private void doActionOnKnownOwnerAndUnknownVessel(Long idLastnika) {
		createVessel(idLastnika);

		// An owner-only berth saves the prepared vessel directly. Otherwise the user picks or
		// creates a vessel in the overview, and the result returns through the table-click or
		// vessel-save handler.
		if (isOwnerOnlyInput) {
			this.idPlovila = getProxy().getEjbProxy().getPlovila().insertPlovila(getProxy().getMarinaProxy(), plovila);
			updateVesselData();
		} else {
			showVesselOverviewWithOperationsView();
		}
	}

	private void showVesselOverviewWithOperationsView() {
		VPlovila plovilaFilterData = new VPlovila();
		plovilaFilterData.setIdLastnika(idLastnika);
		vesselOverviewWithOperationsPresenter = view.showVesselOverviewWithOperationsView(plovilaFilterData, plovila, idWebCall);
		vesselOverviewWithOperationsPresenter.setCallerClass(this.getClass());
		vesselOverviewWithOperationsPresenter.doAfterViewShow();
	}

	private void doActionOnUnknownOwnerAndKnownVessel() {
		createOwnerAndShowOwnerViewOrImmediatelyInsertOwner(false);
	}

	private void doActionOnUnknownOwnerAndUnknownVessel() {
		createOwnerAndShowOwnerViewOrImmediatelyInsertOwner(true);
	}

	/**
	 * True means a vessel must still be chosen after the owner. False goes straight to the final
	 * step, while the owner view path changes vessel ownership instead.
	 */
	private void createOwnerAndShowOwnerViewOrImmediatelyInsertOwner(boolean boatInsertProcedure) {
		createOwner();

		if (immediateOwnerInsert) {
			idLastnika = getEjbProxy().getKupci().insertKupci(getMarinaProxy(), kupci);
			updateOwnerDataAndSelectVessel(boatInsertProcedure);
		} else {
			showOwnerView();
		}
	}

	private void showOwnerView() {
		// Passing false for persist-on-confirm leaves saving to the owner view's own flow; the
		// success comes back as KupciWriteToDBSuccessEvent.
		ownerManagerPresenter = view.showOwnerManagerView(kupciFilterData != null ? kupciFilterData : new Kupci(kupci), kupci, false, idWebCall);
		ownerManagerPresenter.setCallerClass(this.getClass());

		if (openOwnerInsertFormImmediately) {
			// Simulates the insert button so the form opens without a user click.
			ownerManagerPresenter.handleEvent(new ButtonInsertClickedEvent());
		}
	}

	private void createOwner() {
		if (kupci == null) {
			kupci = new Kupci();
		}
		if (rezervac != null) {
			getEjbProxy().getRezervac().setOwnerDataFromRezervac(kupci, rezervac);
		}
	}

	/**
	 * Links the vessel to the owner and, for an owner-only berth, takes the vessel name from the
	 * owner's surname and the flag from the owner's country.
	 */
	private void createVessel(Long idLastnika) {
		if (plovila == null) {
			plovila = new Plovila();
		}
		plovila.setIdLastnika(idLastnika);
		plovila.setFormFieldPropertyType(Objects.nonNull(kupci) ? kupci.getFormFieldPropertyType() : null);

		if (rezervac != null) {
			getEjbProxy().getRezervac().setVesselDataFromRezervac(getMarinaProxy(), plovila, rezervac);
		}
		if (isOwnerOnlyInput) {
			Kupci owner = getProxy().getEjbProxy().getEntityManager().find(Kupci.class, idLastnika);

			plovila.setIme(owner.getPriimek());
			plovila.setNzastava(owner.getNdrzava());
		}
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), "VESSEL_HAS_ACTIVE_ATTACHMENTS_TRANSFER_TO_NEW_OWNER")
				&& event.getDialogButtonType() == DialogButtonType.YES) {
			userDecisions.makeYesDecision("VESSEL_HAS_ACTIVE_ATTACHMENTS_TRANSFER_TO_NEW_OWNER");
			changeOwnershipOfVessel();
		} 
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Dispatches by the table's bean type. An owner pick always moves on to vessel selection,
		// and a vessel pick finishes the flow.
		if (Objects.nonNull(event.getSelectedBean())) {
			if (event.getTargetClass().isAssignableFrom(Kupci.class)) {
				doActionOnOwnerTableSelection((Kupci) event.getSelectedBean());
			} else if (event.getTargetClass().isAssignableFrom(VPlovila.class)) {
				doActionOnVesselTableSelection((VPlovila) event.getSelectedBean());
			}
		}
	}

	private void doActionOnOwnerTableSelection(Kupci selectedOwner) {
		kupci = selectedOwner;
		idLastnika = kupci.getId();
		if (Objects.nonNull(ownerManagerPresenter)) {
			ownerManagerPresenter.getView().closeView();
		}
		// The reservation is updated only when the chosen owner differs from the one it already
		// holds.
		if (rezervac != null && !NumberUtils.isEqualTo(rezervac.getIdLastnika(), kupci.getId())) {
			getProxy().getEjbProxy().getRezervac().updateRezervacWithOwnerData(rezervac.getId(), kupci);
		}
		doActionOnKnownOwnerAndUnknownVessel(kupci.getId());
	}

	private void doActionOnVesselTableSelection(VPlovila selectedBoat) {
		// Reloads the full vessel entity, because the table row is only a view record.
		plovila = getEjbProxy().getUtils().findEntity(Plovila.class, selectedBoat == null ? null : selectedBoat.getId());
		idPlovila = plovila == null ? null : plovila.getId();
		if (Objects.nonNull(vesselOverviewWithOperationsPresenter) && vesselOverviewWithOperationsPresenter.getView().isViewVisible()) {
			vesselOverviewWithOperationsPresenter.getView().closeView();
		}
		if (rezervac != null && !NumberUtils.isEqualTo(rezervac.getIdPlovila(), plovila.getId())) {
			getProxy().getEjbProxy().getRezervac().updateRezervacWithVesselData(rezervac.getId(), plovila);
		}
		doActionOnKnownOwnerAndKnownVessel();
	}

	@Subscribe
	public void handleEvent(OwnerEvents.KupciWriteToDBSuccessEvent event) {
		// Takes the id from kupci, the object handed to the owner view, so that object must carry
		// the saved id by now.
		idLastnika = kupci.getId();
		if (Objects.nonNull(ownerManagerPresenter) && ownerManagerPresenter.getView().isViewVisible()) {
			ownerManagerPresenter.getView().closeView();
		}
		if (ownerVesselInsertCombination == OwnerVesselInsertCombination.UNKNOWN_OWNER_KNOWN_VESSEL) {
			changeOwnershipOfVessel();
		} else if (ownerVesselInsertCombination == OwnerVesselInsertCombination.UNKNOWN_OWNER_UNKNOWN_VESSEL) {
			updateOwnerDataAndSelectVessel(event.isBoatInsertProcedure());
		}
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselWriteToDBSuccessEvent event) {
		idPlovila = plovila.getId();
		if (vesselOverviewWithOperationsPresenter != null && vesselOverviewWithOperationsPresenter.getView().isViewVisible()) {
			vesselOverviewWithOperationsPresenter.getView().closeView();
		}
		// Both branches take the same step; in the two other cases the handler only closes the
		// view.
		if (ownerVesselInsertCombination == OwnerVesselInsertCombination.KNOWN_OWNER_UNKNOWN_VESSEL) {
			updateVesselData();
		} else if (ownerVesselInsertCombination == OwnerVesselInsertCombination.UNKNOWN_OWNER_UNKNOWN_VESSEL) {
			updateVesselData();
		}
	}

	private void updateOwnerDataAndSelectVessel(boolean boatInsertProcedure) {
		if (rezervac != null) {
			getProxy().getEjbProxy().getRezervac().updateRezervacWithOwnerData(rezervac.getId(), kupci);
		}
		if (boatInsertProcedure) {
			doActionOnKnownOwnerAndUnknownVessel(idLastnika);
		} else {
			doActionOnKnownOwnerAndKnownVessel();
		}
	}

	private void updateVesselData() {
		if (rezervac != null) {
			getProxy().getEjbProxy().getRezervac().updateRezervacWithVesselData(rezervac.getId(), plovila);
		}
		doActionOnKnownOwnerAndKnownVessel();
	}

	/**
	 * With a reservation, the reservation service changes ownership of its vessel. Without one,
	 * the vessel service changes it by idPlovila. If the service needs a user answer, the question
	 * is shown and the flow pauses until the dialog handler retries.
	 */
	private void changeOwnershipOfVessel() {
		try {
			if (rezervac != null) {
				getProxy().getEjbProxy().getRezervac().changeOwnershipAndUpdateRezervacWithOwnerData(getProxy().getMarinaProxy(), userDecisions, rezervac.getId(), kupci, rezervac.getIdPlovila());
			} else {
				getProxy().getEjbProxy().getPlovila().changeOwnershipOfVessel(getProxy().getMarinaProxy(), userDecisions, idPlovila, kupci.getId());
			}
			doActionOnKnownOwnerAndKnownVessel();
		} catch (UserInputRequiredException e) {
			view.showQuestion(e.getMessage(), e.getKey());
		}
	}

	@Subscribe
	public void handleEvent(OwnerEvents.OwnerViewClosedEvent event) {
		// Closing the owner view before any owner is known ends a web call by closing the page.
		if (idLastnika == null && !NumberUtils.isEmptyOrZero(idWebCall)) {
			view.setUriFragment("close");
		}
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselOverviewWithOperationsClosedEvent event) {
		// Same rule for the vessel overview: no vessel chosen in a web call closes the page.
		if (idPlovila == null && !NumberUtils.isEmptyOrZero(idWebCall)) {
			view.setUriFragment("close");
		}
	}
}
