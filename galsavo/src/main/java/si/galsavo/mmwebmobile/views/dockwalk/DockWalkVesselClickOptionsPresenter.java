/*
 * Drives the option menu shown when a vessel is clicked during a dock walk, for one reservation
 * (`Rezervac`) and its owner. The constructor stores the reservation, loads the owner entity by
 * the reservation's owner id and then runs `init`. `init` sets captions and decides which buttons
 * are visible from marina settings, user rights and live data queries such as photo counts,
 * today's presence reviews and daily exit events. Each subscribed handler closes this view and
 * re-posts the same event to the global event bus. The two owner handlers first fill in the
 * owner's GSM number.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mm.entities.Nntippriloge;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.enums.NstanjeType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class DockWalkVesselClickOptionsPresenter extends BasePresenter {

	private DockWalkVesselClickOptionsView view;
	private Rezervac rezervac;
	/**
	 * Looked up once in the constructor; `setOwnerButtonsVisibility` checks it for null before
	 * reading its phone field.
	 */
	private Kupci owner;
	/**
	 * Chosen by the caller; when false, the move, temporary exit and final departure buttons are
	 * hidden whatever the settings or rights say.
	 */
	private boolean showMovementOperations;

	/**
	 * `init` is called last because every visibility and caption helper reads `rezervac`, `owner`
	 * and `showMovementOperations`, which must already be assigned.
	 */
	public DockWalkVesselClickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			DockWalkVesselClickOptionsView view, Rezervac rezervac, boolean showMovementOperations) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.rezervac = rezervac;
		this.owner = getEjbProxy().getUtils().findEntity(Kupci.class, rezervac.getIdLastnika());
		this.showMovementOperations = showMovementOperations;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP"));
		setButtonsCaptions();
		setButtonsVisiblity();
	}

	/**
	 * A caption is set only when its option setting is on, and it appends the count in
	 * parentheses, so a translation "Cards" with a count of 2 gives "Cards (2)". The count is
	 * queried here even if the user lacks the right to see the button, since visibility is decided
	 * separately.
	 */
	private void setButtonsCaptions() {
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_CREDIT_CARDS, false)) {
			String creditCardsCaption = new StringBuilder(String.valueOf(getProxy().getTranslation("SHOW_OWNER_CREDIT_CARDS")))
					.append(" (").append(countOwnerCreditCards()).append(")").toString();
			view.setShowOwnerCreditCardsButtonCaption(creditCardsCaption);
		}

		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_CARDS, false)) {
			String cardsCaption = new StringBuilder(String.valueOf(getProxy().getTranslation("SHOW_CARDS")))
					.append(" (").append(countCards()).append(")").toString();
			view.setShowCardsButtonCaption(cardsCaption);
		}
	}

	/**
	 * Counts credit cards for the reservation's owner at the user's current location, with the
	 * filter told the location may be empty.
	 */
	private Long countOwnerCreditCards() {
		VKupciCreditCard kupciCreditCardFilterData = new VKupciCreditCard();
		kupciCreditCardFilterData.setIdKupca(rezervac.getIdLastnika());
		kupciCreditCardFilterData.setNnlocationId(getProxy().getLocationId());
		kupciCreditCardFilterData.setLocationCanBeEmpty(true);
		return getEjbProxy().getOwnerCreditCard().getKupciCreditCardFilterResultsCount(getMarinaProxy(), kupciCreditCardFilterData);
	}

	/**
	 * Counts cards matching both the reservation's vessel and its owner.
	 */
	private Long countCards() {
		VNcard cardFilterData = new VNcard();
		cardFilterData.setIdPlovila(rezervac.getIdPlovila());
		cardFilterData.setIdLastnika(rezervac.getIdLastnika());
		return getEjbProxy().getCard().getNcardFilterResultsCount(getMarinaProxy(), cardFilterData);
	}

	/**
	 * Each helper sets a separate group of buttons, so no call overrides another and their order
	 * does not change the result.
	 */
	private void setButtonsVisiblity() {
		setRegularBoatActionButtonsVisibility();
		setVesselMovementButtonsVisibility();
		setVesselPresentAbsentButtonsVisibility();
		setVesselDailyExitReturnButtonsVisibility();
		setOwnerButtonsVisibility();
	}

	/**
	 * Each button needs its own option setting and, for some, a user right or existing data. Check
	 * OK and insert review share the reviews setting, and take photo and upload file share the
	 * photo setting. Attachments depend only on the user right.
	 */
	private void setRegularBoatActionButtonsVisibility() {
		view.setRegisterInvoiceButtonVisible(
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_REGISTER_INVOICE) &&
				getEjbProxy().getSettings().isMobileInvoicing(false) &&
				getProxy().doesUserHaveRight(RightsPravica.REGISTER_RECEIPT));
		view.setCheckOkButtonVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_REVIEWS));
		view.setInsertReviewButtonVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_REVIEWS));
		view.setInsertNoteButtonVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_NOTES));
		view.setShowVesselInfoButtonVisible(
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_BOAT_INFORMATION) &&
				getProxy().doesUserHaveRight(RightsPravica.VESSEL_INFORMATION));
		// Because `&&` short-circuits, the photo count query runs only when the option setting is
		// on; the same holds for the owner photo below.
		view.setShowVesselPhotoButtonVisible(
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_SHOW_BOAT_PHOTO) &&
				doesVesselHaveAnyPhoto());
		view.setShowOwnerPhotoButtonVisible(
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_SHOW_OWNER_PHOTO) &&
				doesOwnerHaveAnyPhoto());
		view.setShowVesselAttachmentsButtonVisible(getProxy().doesUserHaveRight(RightsPravica.ATTACHMENTS));
		view.setShowOwnerCreditCardsButtonVisible(
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_CREDIT_CARDS) &&
				getProxy().doesUserHaveRight(RightsPravica.CREDIT_CARDS));
		view.setShowCardsButtonVisible(
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_CARDS) &&
				getProxy().doesUserHaveRight(RightsPravica.CARDS));
		// With guest arrival enabled, exactly one agreement button shows: create when the
		// reservation has no agreement id yet, show when it has one. Both are hidden otherwise.
		boolean guestArrival = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_GUEST_ARRIVAL_AGREEMENT) &&
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.GUEST_ARRIVAL_CHECKIN_MODULE);
		view.setReservationAgreementButtonVisible(Objects.isNull(rezervac.getIdQuestionAnswerAgreement()) && guestArrival);
		view.setShowReservationAgreementButtonVisible(Objects.nonNull(rezervac.getIdQuestionAnswerAgreement()) && guestArrival);		
		view.setTakeVesselPhotoButtonVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_PHOTO));
		view.setUploadVesselFileButtonVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_PHOTO));
	}

	/**
	 * True when at least one vessel file of the boat photo type exists; the filter puts the vessel
	 * id into the `id` field.
	 */
	private boolean doesVesselHaveAnyPhoto() {
		VDatotekePlovil datotekePlovilFilterData = new VDatotekePlovil();
		datotekePlovilFilterData.setId(rezervac.getIdPlovila());
		datotekePlovilFilterData.setNntipprilogeType(Nntippriloge.TipPrilogeType.BOAT_PHOTO.getCode());
		if(getEjbProxy().getVesselFile().getDatotekePlovilFilterResultsCount(getMarinaProxy(), datotekePlovilFilterData) > 0) {
			return true;			
		}
		return false;
	}
	
	/**
	 * True when at least one owner file of the portrait kind exists for the reservation's owner.
	 */
	private boolean doesOwnerHaveAnyPhoto() {
		VDatotekeKupcev datotekeKupcevFilterData = new VDatotekeKupcev();
		datotekeKupcevFilterData.setIdKupca(rezervac.getIdLastnika());
		datotekeKupcevFilterData.setVrsta(NndatotekeKupcevVrsta.NndatotekeKupcevVrstaType.PORTRET.getCode());
		if(getEjbProxy().getOwnerFile().getDatotekeKupcevFilterResultsCount(getMarinaProxy(), datotekeKupcevFilterData) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * The location-rights query runs even when movement operations are off. The move button needs
	 * only the flag and its setting, while temporary exit and final departure also need their user
	 * right and location rights.
	 */
	private void setVesselMovementButtonsVisibility() {
		boolean vesselMovementPossibleBasedOnUserLocationRights =
				getEjbProxy().getPlovila().isVesselMovementPossibleBasedOnUserLocationRights(getMarinaProxy(), rezervac.getIdPlovila());
		view.setMoveVesselButtonVisible(showMovementOperations && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_MOVEMENT, false));
		view.setTemporaryExitButtonVisible(showMovementOperations && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_TEMPORARY_EXIT, false) &&
				getProxy().doesUserHaveRight(RightsPravica.TEMPORARY_EXIT) && vesselMovementPossibleBasedOnUserLocationRights);
		view.setFinalDepartureButtonVisible(showMovementOperations && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_FINAL_DEPARTURE, false) &&
				getProxy().doesUserHaveRight(RightsPravica.FINAL_DEPARTURE) && vesselMovementPossibleBasedOnUserLocationRights);
	}

	private void setVesselPresentAbsentButtonsVisibility() {
		boolean isYachtClub = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.YACHT_CLUB_MODULE, false);
		boolean isBoatPresentAbsentSetting = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_BOAT_PRESENT_ABSENT, false);
		// Both the yacht club module and the present/absent option must be on, otherwise both
		// buttons are hidden.
		if(isYachtClub && isBoatPresentAbsentSetting) {
			List<Pregledi> presenceCheckComments = getProxy().getEjbProxy().getVesselReview()
					.getAllPreglediByIdPlovilaDatumAndNstanjeType(rezervac.getIdPlovila(), getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate(), NstanjeType.PRESENCE.getCode());
			// No presence review for this vessel today (null or empty list) shows Present; one or
			// more shows Absent, so exactly one of the two is visible.
			boolean vesselPresentButtonVisible = Utils.isNullOrEmpty(presenceCheckComments);
			view.setVesselPresentButtonVisible(vesselPresentButtonVisible && isYachtClub && isBoatPresentAbsentSetting);
			view.setVesselAbsentButtonVisible(!vesselPresentButtonVisible && isYachtClub && isBoatPresentAbsentSetting);
		} else {
			view.setVesselPresentButtonVisible(false);
			view.setVesselAbsentButtonVisible(false);
		}
	}

	private void setVesselDailyExitReturnButtonsVisibility() {
		boolean isDailyExitReturnSetting = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_DAILY_EXIT_RETURN, false);
		// With the setting on, a user without the daily exit right sees neither button. With the
		// right, an empty or null event list shows the start button and any events show the cancel
		// button.
		if(isDailyExitReturnSetting) {
			boolean dailyExitRight = getProxy().doesUserHaveRight(RightsPravica.DAILY_EXIT);
			List<VDogodki> dailyExitReturnEvents = getEjbProxy().getDogodki().getAllExitReturnDailyEventsForBoat(getMarinaProxy(), rezervac.getIdPlovila());
			view.setDailyExitReturnButtonVisible(dailyExitRight && Utils.isNullOrEmpty(dailyExitReturnEvents));
			view.setCancelDailyExitReturnButtonVisible(dailyExitRight && !Utils.isNullOrEmpty(dailyExitReturnEvents));
		} else {
			view.setDailyExitReturnButtonVisible(false);
			view.setCancelDailyExitReturnButtonVisible(false);
		}
	}

	/**
	 * Both owner contact buttons need an owner and a non-blank `telex` value.
	 */
	private void setOwnerButtonsVisibility() {
		view.setCallOwnerButtonVisible(Objects.nonNull(owner) && StringUtils.isNotBlank(owner.getTelex()));
		view.setPrepareSmsForOwnerButtonVisible(Objects.nonNull(owner) && StringUtils.isNotBlank(owner.getTelex()));
	}

	/**
	 * Every handler closes the view before posting, so the dialog is closed when the global
	 * handlers receive the same event object.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowInvoiceServiceViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselCheckOkEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselReviewFormViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselNoteEvents.ShowVesselNoteFormViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(MarinaEvents.ShowVesselInfoEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselFileEvents.ShowVesselPhotoEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(OwnerFileEvents.ShowOwnerPhotoEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(AttachmentEvents.ShowAttachmentDetailManagerViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(OwnerCreditCardEvents.ShowOwnerCreditCardManagerViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(CardEvents.ShowCardManagerViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationAgreementEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationAgreementEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselFileEvents.ShowVesselFilesSimpleFormProxyViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	/**
	 * Movement start events are forwarded unchanged; their buttons only appear when movement
	 * operations are enabled.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.VesselMoveStartEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselTemporaryExitStartEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselFinalDepartureStartEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	/**
	 * Present and absent checks are forwarded unchanged, like the other handlers.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.VesselCheckPresentEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselCheckAbsentEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	/**
	 * Daily exit and its cancel are forwarded unchanged.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.DailyExitReturnEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselEvents.CancelDailyExitReturnEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	/**
	 * The number is set on the event before it is posted, so global receivers get the owner's GSM
	 * number from `getGsmNumberForOwner`.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.CallOwnerByGSMEvent event) {
		event.setNumber(getEjbProxy().getKupci().getGsmNumberForOwner(owner));
		view.closeView();
		getGlobalEventBus().post(event);
	}

	/**
	 * Same as the call handler: the GSM number is filled in, then the view closes and the event is
	 * forwarded.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.PrepareSmsForOwnerByGSMEvent event) {
		event.setNumber(getEjbProxy().getKupci().getGsmNumberForOwner(owner));
		view.closeView();
		getGlobalEventBus().post(event);
	}

}
