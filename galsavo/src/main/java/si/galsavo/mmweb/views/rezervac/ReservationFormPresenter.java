/*
 * Drives a reservation form: the constructor loads the berth, the berth location and any offer,
 * and keeps a snapshot of the reservation for later change checks. It then runs init, which builds
 * the list sources, applies defaults for new entries, binds the entity to the view and sets
 * captions, enablement, required fields and visibility. After setup, Guava EventBus @Subscribe
 * handlers react to field changes, searches, dialogs and buttons, and write the chosen owner,
 * vessel, berth, payer and referral data into the entity and the view. Saving validates input,
 * writes owner and vessel changes back against the snapshot, and calls the backend save with the
 * berth list and recorded user decisions. Fields such as navigationButtonEvent, ownerSearchId and
 * insertOwnerBoatCallerEvent remember which action or search started a flow, so a later event can
 * finish it.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import si.galsavo.common.data.DaysInWeekBooleanData;
import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.Nnfirma;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.NnpaymentSystem;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nnproizvajalec;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.NtipRezervac;
import si.galsavo.mm.entities.NvirRezervac;
import si.galsavo.mm.entities.PaymentLink;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.PrevodJeziki;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mm.enums.EmailTemplateType;
import si.galsavo.mm.enums.NnobjektObjectType;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.RezervacOdpovedType;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.enums.RezervacTipRezervac;
import si.galsavo.mm.enums.RezervacVrsta;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SdkRnPlType;
import si.galsavo.mm.enums.VrstaNajaveType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.FreeRezervacTimeData;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.ManufacturerEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.VesselTypeEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.najave.CraneFormPresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class ReservationFormPresenter extends BasePresenter {
	
	/**
	 * Ids compared against incoming events. The upload id selects the insurance file handler. The
	 * payer and referral ids route owner searches and info requests to the matching reservation
	 * field.
	 */
	public static final String BOAT_INSURANCE_UPLOAD_ID = "BOAT_INSURANCE_UPLOAD_ID";
	public static final String PAYER_SEARCH_ID = "PAYER_SEARCH_ID";
	public static final String REFERRAL_SEARCH_ID = "REFERRAL_SEARCH_ID";
	
	private ReservationFormView view;
	private boolean insertOperation;
	private boolean viewInitialized;
	
	private Rezervac rezervac;
	/**
	 * Collects IGNORE answers from the cancel/ignore dialogs. It is passed to every backend save
	 * made from this form, so the backend can see which checks the user chose to ignore.
	 */
	private UserDecisions userDecisions;
	/**
	 * Baseline for change detection. The owner and vessel selection handlers refill it, so only
	 * later form edits differ from it.
	 */
	private Rezervac rezervacToCompare;
	/**
	 * Cache for getCurrentTipRezervac, reloaded whenever the reservation's type code no longer
	 * matches it.
	 */
	private NtipRezervac tipRezervac;
	private Nnprivez berth;
	private Nnobjekt berthLocation;
	/**
	 * May be null. It is reloaded from the backend when the work order form opens or closes, and
	 * when a crane announcement is built.
	 */
	private MDeNa reservationOffer;
	/**
	 * Every berth id of the reservation, main berth included. It is passed to the save and to
	 * contract creation, and the berth selection view replaces it as a whole.
	 */
	private List<Long> selectedIdPrivezList;
	/**
	 * Set to the BoatOwnerEvent only when the boat/owner button opens the insert view, and set to
	 * null by the save paths. This lets VesselOwnerInsertedInDBEvent decide whether to only
	 * refresh the form.
	 */
	private Object insertOwnerBoatCallerEvent;
	/**
	 * Last confirm or receive event, replayed by doActionOnIgnoreChecks after the user ignores a
	 * check.
	 */
	private Object navigationButtonEvent;
	private List<Nntip> boatTypes;
	private List<WorkOrderTemplate> offerTemplateList;
	/**
	 * Free slots for the current inputs. The field stays null unless slot selection is possible,
	 * and the time range and free berth refreshes skip it then.
	 */
	private List<FreeRezervacTimeData> freeRezervacTimeDataList;
	/**
	 * Holds the id of the last owner search. Any value other than the payer or referral id means
	 * an owner pick only closes the search view.
	 */
	private String ownerSearchId;
	/**
	 * Handle to the open owner search view, kept so it can be closed after a pick or a save.
	 */
	private OwnerManagerPresenter ownerManagerPresenter;
	
	/**
	 * Passing null as the snapshot makes the main constructor copy the reservation itself.
	 */
	public ReservationFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ReservationFormView view, Rezervac rezervac) {
		this(globalEventBus, presenterEventBus, proxy, view, rezervac, null);
	}
	
	public ReservationFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ReservationFormView view, Rezervac rezervac, Rezervac rezervacToCompare) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.rezervac = rezervac;
		// A missing id marks a new reservation; this flag drives defaults, field visibility and
		// whether the id is cleared before saving.
		this.insertOperation = rezervac.getId() == null;
		// The days-in-week holder is always replaced with a new one, so a value on the passed
		// entity is dropped.
		this.rezervac.setDaysInWeekBooleanData(new DaysInWeekBooleanData());
		// A new decision set per form, so ignore answers from an earlier form don't carry over.
		this.userDecisions = new UserDecisions();
		// The snapshot is taken before any defaults or selections are applied. Later checks
		// compare against it to detect edits to owner, vessel, dates and status.
		this.rezervacToCompare = Objects.nonNull(rezervacToCompare) ? rezervacToCompare : new Rezervac(rezervac);
		// Either lookup may leave the field null. isHotel and
		// isFreeReservationTimesSelectionPossible both return false for a null berth or location.
		this.berth = getEjbProxy().getUtils().findEntity(Nnprivez.class, rezervac.getIdPrivez());
		this.berthLocation = getEjbProxy().getUtils().findEntity(Nnobjekt.class, rezervac.getNobjekt());
		// An existing offer id wins over the lookup. Otherwise the offer is searched for by
		// reservation, and the result may be null.
		this.reservationOffer = Objects.nonNull(rezervac.getIdDn()) ?
				getEjbProxy().getUtils().findEntity(MDeNa.class, rezervac.getIdDn()) 
				: getEjbProxy().getRezervac().getOfferForReservation(rezervac);
		// The field is still false while init runs, so field-change events fired while the view is
		// built are ignored. It also keeps the offer from being reassigned during setup.
		init();
		this.viewInitialized = true;
	}
	
	/**
	 * The order matters here. getDataSourceMap loads boatTypes and offerTemplateList, which
	 * setDefaultValues reads. Defaults must be on the entity before view.init binds it.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("RESERVATION_NS"));
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMap();
		setDefaultValues();
		// The owner-only flag and the portal's send-email flag are set before binding, so the view
		// shows them from the start.
		setCalculatedValues();
		view.init(rezervac, dataSourceMap);
		// This step runs after view.init because doActionOnBerthSelect writes berth values into
		// view fields that must already exist.
		setBerthDataToRezervac();
		// Runs last because captions, enablement and visibility read the bound entity, isHotel and
		// the berth values just set.
		doAfterViewShow();
	}
	
	/**
	 * Defaults apply only to new reservations; an existing reservation keeps its stored values.
	 */
	private void setDefaultValues() {
		if(!insertOperation){
			return;
		}
		if (rezervac.getIdPlovila() == null) {
			// Zero, not null, means "no vessel" or "no owner"; later checks use isEmptyOrZero for
			// this.
			rezervac.setIdPlovila(0L);
		}
		if (rezervac.getIdLastnika() == null) {
			rezervac.setIdLastnika(0L);
		}
		// The date defaults to the database's current date, not the client clock.
		if (Objects.isNull(rezervac.getDate())) {
			rezervac.setDate(getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
		// The default berth location is taken only when neither a location nor a berth was preset.
		// The first active entry by code wins.
		if (StringUtils.isBlank(rezervac.getNobjekt()) && Objects.isNull(rezervac.getIdPrivez())) {
			// Candidates are active locations with the rezervacDefaultObject flag set, ordered by
			// sifra.
			List<Nnobjekt> berthLocations = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnobjekt.class, 
					"rezervacDefaultObject", YesNoKey.YES.engVal(), "sifra");
			if (Utils.isNotNullOrEmpty(berthLocations)) {
				this.berthLocation = berthLocations.get(0);
				rezervac.setNobjekt(berthLocation.getSifra());
			}
		}
		// Capture-funds is only defaulted on the portal. The status step below also requires the
		// portal before it applies the capture-funds status.
		if(Objects.isNull(rezervac.getCaptureFunds()) && getProxy().isMarinaMasterPortal()){
			rezervac.setCaptureFunds(getEjbProxy().getSettings()
					.getMarinaMarinaBooleanSetting(SNastavitveNaziv.CAPTURE_FUNDS_FOR_RESERVATION_PAYMENTS));
		}
		// An empty kind defaults to REZERVACIJA.
		if (StringUtils.isBlank(rezervac.getVrsta())) {
			rezervac.setVrsta(RezervacVrsta.REZERVACIJA.getCode());
		}
		// The status is chosen in this order: capture-funds on the portal, then the location's
		// default status, then unconfirmed.
		if (Objects.isNull(rezervac.getStatusRezervac())) {
			// Example: a portal reservation with capture-funds on gets REZERVACIJA_STORNO even
			// when its location has its own default status.
			if (Utils.getPrimitiveFromBoolean(rezervac.getCaptureFunds()) && getProxy().isMarinaMasterPortal()) {
				rezervac.setStatusRezervac(RezervacStatusRezervac.REZERVACIJA_STORNO.getCode());
			} else if (Objects.nonNull(berthLocation) && Objects.nonNull(berthLocation.getRezervacDefaultStatus())) {
				rezervac.setStatusRezervac(berthLocation.getRezervacDefaultStatus());
			} else {
				rezervac.setStatusRezervac(RezervacStatusRezervac.REZERVACIJA_NEPOTRJENA.getCode());
			}
		}
		if (StringUtils.isBlank(rezervac.getNtip())) {
			Predicate<Nntip> boatTypePredicate;
			if (isHotel()) {
				boatTypePredicate = t -> StringUtils.getBoolFromEngStr(t.getRoomReservationDefault());
			} else {
				boatTypePredicate = t -> StringUtils.getBoolFromEngStr(t.getBerthReservationDefault());
			}
			// The first boat type flagged as the room default (hotel) or the berth default wins.
			// If none is flagged, the type stays null.
			Nntip boatType = boatTypes.stream().filter(boatTypePredicate).findFirst().orElse(null);
			rezervac.setNtip(Objects.nonNull(boatType) ? boatType.getSifra() : null);
		}
		// The type and service group template come from settings and are filled only when empty,
		// so a preset value is kept.
		if (StringUtils.isBlank(rezervac.getTipRezervac())) {
			rezervac.setTipRezervac(getEjbProxy().getSettings().getDefaultReservationType(false));
		}
		if (rezervac.getIdServiceGroupTemplate() == null) {
			rezervac.setIdServiceGroupTemplate(getEjbProxy().getSettings().getDefaultServiceGroupTemplateForReservation(false));
		}
		// No template is preselected when an offer already exists for the reservation.
		if (rezervac.getIdOfferTemplate() == null && getEjbProxy().getSettings().isEnableReservationOffers(false)
				&& Objects.isNull(reservationOffer)) {
			if (getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
				// With the locations module on, the first template from the already
				// location-filtered list is used; an empty list gives null.
				rezervac.setIdOfferTemplate(Utils.isNullOrEmpty(offerTemplateList) ? null : offerTemplateList.get(0).getId());
			} else {
				rezervac.setIdOfferTemplate(getEjbProxy().getSettings().getDefaultOfferTemplateForReservation(false));
			}
		}
		// This runs after the owner and vessel ids were defaulted to zero above, so the card
		// lookup may receive zero ids.
		if (rezervac.getIdKupciCc() == null && isCreditCardPaymentPossible()) {
			// The preferred card is looked up for the owner and vessel ids with a true flag. When
			// none is found, the card id stays null.
			VKupciCreditCard preferredOwnerCreditCard = getEjbProxy().getOwnerCreditCard()
					.getFirstPreferredCreditCardForOwnerAndBoat(getMarinaProxy(), rezervac.getIdLastnika(), rezervac.getIdPlovila(), true);
			rezervac.setIdKupciCc(preferredOwnerCreditCard == null ? null : preferredOwnerCreditCard.getIdKupciCc());
		}
	}

	/**
	 * Without a berth the form is treated as a berth reservation, not a hotel room.
	 */
	private boolean isHotel() {
		if (Objects.nonNull(berth)) {
			// The berth's objekt code decides. A hotel object type switches to room captions, the
			// guest type caption and the room-default boat type.
			return NnobjektObjectType.fromCode(berth.getObjekt()).isHotel();
		}
		return false;
	}
	
	private void setCalculatedValues() {
		// Runs for new and existing reservations alike. The owner-only flag comes from the berth
		// id and later drives the required ntip, hidden vessel fields and the default vessel data
		// on confirm.
		rezervac.setOwnerOnlyInput(getProxy().getEjbProxy().getNnprivez().isBerthLocationForOwnerOnly(rezervac.getIdPrivez()));
		if (getProxy().isMarinaMasterPortal()) {
			// sendEmail is overwritten on every portal form, even when the entity already had a
			// value.
			rezervac.setSendEmail(getProxy().getEjbProxy().getSettings().isAutoSendReservationEmail(true));
		}
	}
	
	/**
	 * This also fills the boatTypes and offerTemplateList fields as a side effect, so it must run
	 * before setDefaultValues.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// Keys match the reservation's property names, as do the property ids in the field-change
		// handler.
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		boatTypes = getNntipList();
		offerTemplateList = geOfferTemplateList();
		
		// These two lists start empty and are filled later from the free-time lookup.
		dataSourceMap.put("timeRange", new ListDataSource<>(Collections.emptyList(), NameValueData.class));
		dataSourceMap.put("freeBerthId", new ListDataSource<>(Collections.emptyList(), NameValueData.class));
		dataSourceMap.put("ndrzava", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllEntries(Nndrzave.class, "opis", true), Nndrzave.class));		
		dataSourceMap.put("ntip", new ListDataSource<>(boatTypes, Nntip.class));
		dataSourceMap.put("idProizvajalca", new ListDataSource<>(getNnproizvajalecList(), Nnproizvajalec.class));
		// Statuses come from the enum's active set, labeled for the user's locale.
		dataSourceMap.put("statusRezervac", new ListDataSource<>(
				RezervacStatusRezervac.getActiveRezervacTypes(getProxy().getLocale()), NameValueData.class));
		// The type, source and location lists hold only entries flagged active, ordered by opis.
		dataSourceMap.put("tipRezervac", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(NtipRezervac.class,
						"active", YesNoKey.YES.engVal(), 
						"opis", true), NtipRezervac.class));
		dataSourceMap.put("virRezervac", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(NvirRezervac.class,
						"active", YesNoKey.YES.engVal(), 
						"opis", true), NvirRezervac.class));
		dataSourceMap.put("kodaJezika", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllEntries(PrevodJeziki.class, true), PrevodJeziki.class));
		// Templates use the filter from getServiceGroupTemplateFilterData, so they follow the
		// reservation's location when the locations module is on.
		dataSourceMap.put("idServiceGroupTemplate", new ListDataSource<>(getProxy().getEjbProxy().getServiceTemplate()
				.getAllServiceGroupTemplateFilterResultList(getMarinaProxy(), getServiceGroupTemplateFilterData()), VServiceGroupTemplate.class));
		dataSourceMap.put("idOfferTemplate", new ListDataSource<>(offerTemplateList, WorkOrderTemplate.class));
		dataSourceMap.put("idLocation", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nnlocation.class, "akt", YesNoKey.YES.engVal(), 
						"opis", true), Nnlocation.class));
		// Cards are loaded only when card payment is possible. Otherwise the field gets an empty
		// list.
		dataSourceMap.put("idKupciCc", new ListDataSource<>(getKupciCreditCardList(), KupciCreditCard.class));
		
		return dataSourceMap;
	}
	
	/**
	 * Back-office users see all boat types. Portal users only see the types flagged for the
	 * portal.
	 */
	private List<Nntip> getNntipList() {
		if (getProxy().isMarinaMaster()) {
			return getProxy().getEjbProxy().getSifranti().getAllEntries(Nntip.class, true);
		}
		// The same list feeds the ntip field and the default boat type choice, so on the portal a
		// default type is only picked when it is also portal-flagged.
		return getEjbProxy().getSifranti().getAllActiveEntries(Nntip.class, "portal", YesNoKey.YES.engVal());
	}
	
	private List<Nnproizvajalec> getNnproizvajalecList() {
		return getProxy().getEjbProxy().getSifranti().getAllEntries(Nnproizvajalec.class, true);
	}
	
	/**
	 * Templates are limited to reservation templates, by location when that module is on. When the
	 * berth has an object code, only templates with no object or the same object are kept.
	 */
	private List<WorkOrderTemplate> geOfferTemplateList() {
		List<WorkOrderTemplate> offerTemplates;
		if (getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			offerTemplates = getEjbProxy().getWorkOrderTemplate().getAllActiveWorkOrderTemplatesByFilterAndLocation(
					WorkOrderTemplate.Filter.RESERVATION.getCode(), rezervac.getIdLocation());
		} else {
			offerTemplates = getEjbProxy().getWorkOrderTemplate().getAllActiveWorkOrderTemplatesByFilter(
					WorkOrderTemplate.Filter.RESERVATION.getCode());
		}
		
		// Example: with berth objekt A, templates with objekt A or with no objekt stay and a
		// template with objekt B is dropped. Without a berth or objekt code, nothing is filtered.
		Predicate<WorkOrderTemplate> offerPredicate = null;
		if (Objects.nonNull(berth) && StringUtils.isNotBlank(berth.getObjekt())) {
			offerPredicate = ot -> StringUtils.isBlank(ot.getObject()) || StringUtils.areTrimmedStrEql(ot.getObject(), berth.getObjekt());
		}
		if (Objects.nonNull(offerPredicate)) {
			offerTemplates = offerTemplates.stream().filter(offerPredicate).collect(Collectors.toList());
		}
		return offerTemplates;
	}
	
	private List<KupciCreditCard> getKupciCreditCardList() {
		if (isCreditCardPaymentPossible()) {
			// Cards are filtered by the reservation's location and owner, with null passed as the
			// last argument.
			return getEjbProxy().getOwnerCreditCard().getActiveCreditCardsWithTokenForOwnerAndBoatByDefaultPaymentSystem
					(getMarinaProxy(), rezervac.getIdLocation(), rezervac.getIdLastnika(), null);
		}
		return Collections.emptyList();
	}
	
	/**
	 * Builds a filter for active templates only. With the locations module on, it carries the
	 * reservation's location, and it also sets location-can-be-empty to true.
	 */
	private VServiceGroupTemplate getServiceGroupTemplateFilterData() {
		VServiceGroupTemplate serviceGroupTemplateFilterData = new VServiceGroupTemplate();
		serviceGroupTemplateFilterData.setOnlyActive(true);
		serviceGroupTemplateFilterData.setNnlocationId(
				getEjbProxy().getSettings().isMarinaLocationsModule(false) ? rezervac.getIdLocation() : null);
		serviceGroupTemplateFilterData.setLocationCanBeEmpty(true);
		return serviceGroupTemplateFilterData;
	}
	
	/**
	 * Card selection is only offered on new portal reservations with a known owner, offers enabled
	 * and a known default payment system.
	 */
	private boolean isCreditCardPaymentPossible() {
		if (insertOperation && rezervac.isOwnerKnown() && isPortalAndReservationOfferWithPayment()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Captions and component replacement come before enabling, so the enable and visible calls act
	 * on the replaced dual-measure components.
	 */
	private void doAfterViewShow() {
		addLogoIfNeeded();
		setCaptions();
		replaceComponents();
		setFieldsEnabledOrDisabled();
		setRequiredFields();
		// Owner, vessel, payer and referral are re-filled before visibility is set, so the
		// visibility and insurance checks see the loaded vessel. Free slots load last, once dates,
		// dimensions and berth are known.
		setCalculatedValuesAfterViewShow();
		setFieldsVisibility();
		refreshSelections();
	}
	
	private void addLogoIfNeeded() {
		// Only the mobile portal gets the logo.
		if (getProxy().isMarinaMasterPortal() && getProxy().isMobileVersion()) {
			view.addLogo(getMobileLogo());
		}
	}
	
	private FileByteData getMobileLogo() {
		return getEjbProxy().getFileData().getLogoDataByProxy(getMarinaProxy());
	}
	
	private void setCaptions() {
		setFieldCaptions();
		setButtonCaptions();
	}
	
	private void setFieldCaptions() {
		if (isHotel()) {
			view.setPrivezFieldCaption(getProxy().getTranslation("ROOM_NS"));
			view.setNtipFieldCaption(getProxy().getTranslation("GUEST_TYPE"));
		} else {
			view.setPrivezFieldCaption(getProxy().getTranslation("BERTH_NS"));
			view.setNtipFieldCaption(getProxy().getTranslation("VESSEL_TYPE"));
		}
	}
	
	private void setButtonCaptions() {
		setBoatOwnerButtonCaption();
		setCheckinCheckoutButtonCaption();
		setConfirmButtonCaption();
	}
	
	private void setBoatOwnerButtonCaption() {
		String caption = null;		
		// An empty or zero vessel id means the button offers to create a customer and boat.
		if (NumberUtils.isEmptyOrZero(rezervac.getIdPlovila())) {
			caption = getProxy().getTranslation("ADD_NEW_CUSTOMER_AND_BOAT");
		} else {
			caption = getProxy().getTranslation("SHOW_INFORMATION");
		}
		if (getProxy().isPcVersion()) {
			// The desktop layout caps the caption at 20 characters.
			caption = StringUtils.shortenLongString(caption, 20);
		}
		view.setBoatOwnerButtonCaption(caption);
	}
	
	/**
	 * Once the reservation is checked out, the caption is left unchanged; the button is hidden
	 * then anyway.
	 */
	private void setCheckinCheckoutButtonCaption() {
		if (StringUtils.isBlank(rezervac.getCheckinStatus())) {
			view.setCheckinCheckoutButtonCaption(getProxy().getTranslation("CHECKIN_NS"));
		} else if (rezervac.getCheckinStatusType().isCheckin()) {
			view.setCheckinCheckoutButtonCaption(getProxy().getTranslation("CHECKOUT_NS"));
		}
	}
	
	private void setConfirmButtonCaption() {
		// Portal users with offers and a known payment system are told that confirming leads to
		// payment, which matches the payment-link redirect after a save.
		if (isPortalAndReservationOfferWithPayment()) {
			view.setConfirmButtonCaption(getProxy().getTranslation("CONFIRM_AND_PROCEED_TO_PAYMENT"));
		} else {
			view.setConfirmButtonCaption(getProxy().getTranslation("CONFIRM_V"));
		}
	}
	
	private void replaceComponents() {
		replaceMeasureFieldsWithDualMeasureComponentsIfNeeded();
		replaceOfferTemplateFieldWithButtonIfNeeded();
	}
	
	private void replaceMeasureFieldsWithDualMeasureComponentsIfNeeded() {
		// false is passed to each replacement. The enable and visible helpers below check the same
		// setting so they address the component that is actually shown.
		if (getEjbProxy().getSettings().isSecondLengthMeasure(false)) {
			view.replaceDolzinaWithDualMeasureComponent(false);
			view.replaceSirinaWithDualMeasureComponent(false);
			view.replaceVisinaWithDualMeasureComponent(false);
			view.replaceGrezWithDualMeasureComponent(false);
		}
	}
	
	private void replaceOfferTemplateFieldWithButtonIfNeeded() {
		// When an offer already exists, offer buttons replace the template choice, and
		// setDefaultValues also skips preselecting a template.
		if (Objects.nonNull(reservationOffer)) {
			view.replaceIdOfferTemplateFieldWithOfferButtons();
		}
	}
	
	/**
	 * The berth list holds every berth of the reservation. An existing reservation loads its
	 * detail berths. The source berth (idPrivezFrom) is removed, and the main berth is added once
	 * without duplicates.
	 */
	private void setBerthDataToRezervac() {
		selectedIdPrivezList = new ArrayList<>();
		if(rezervac.getIdPrivez() != null){
			if(!insertOperation){
				selectedIdPrivezList = getProxy().getEjbProxy().getRezervacDetail()
						.getIdPrivezListFromRezervacDetailList(
								getProxy().getEjbProxy().getRezervacDetail()
								.getAllRezervacDetailByIdRezervac(rezervac.getId()));
			}
			if(rezervac.getIdPrivezFrom() != null){
				// remove is called with a Long object, so the matching value is removed, not the
				// entry at that index.
				selectedIdPrivezList.remove(rezervac.getIdPrivezFrom());
			}
			if(!selectedIdPrivezList.contains(rezervac.getIdPrivez())){
				selectedIdPrivezList.add(rezervac.getIdPrivez());
			}
			// Example: an existing reservation with detail berths 5 and 7, idPrivezFrom 7 and
			// idPrivez 5 ends with the list [5]. If the berth lookup found nothing, this call
			// clears the berth fields and sets idPrivez to null.
			doActionOnBerthSelect(berth);
		}
	}
	
	/**
	 * Called at setup and again after each owner and vessel selection, so the status and offer
	 * controls follow whether both are now known.
	 */
	private void setFieldsEnabledOrDisabled() {
		boolean marinaMaster = getProxy().isMarinaMaster();
		
		view.setDatumRezervacijeFieldEnabled(true);
		view.setDatumDoFieldEnabled(true);
		view.setDateFieldEnabled(true);
		view.setTimeRangeFieldEnabled(true);
		// Free berth, objekt, berth, dimensions, location, payer and referral fields are
		// read-only. Searches and selections fill them.
		view.setFreeBerthIdFieldEnabled(false);
		
		view.setNobjektFieldEnabled(false);
		view.setNobjektSearchButtonEnabled(marinaMaster);
		view.setPrivezFieldEnabled(false);
		view.setPrivezSearchButtonFieldEnabled(marinaMaster);
		view.setBerthDimensionsFieldEnabled(false);
		view.setIdLocationFieldEnabled(false);
		
		setOwnerSearchButtonsEnabled(marinaMaster);
		setOwnerFieldsEnabledOrDisabled();
		
		view.setReferralNameFieldEnabled(false);
		view.setReferralSearchButtonEnabled(marinaMaster);
		view.setPayerNameFieldEnabled(false);
		view.setPayerSearchButtonEnabled(marinaMaster);
		view.setIdServiceGroupTemplateFieldEnabled(marinaMaster);
		
		setVesselSearchButtonsEnabled(marinaMaster);
		setVesselFieldsEnabledOrDisabled();
		
		// Status and both offer buttons stay disabled until both owner and vessel are known.
		view.setStatusRezervacFieldEnabled(marinaMaster && rezervac.isVesselAndOwnerKnown());
		view.setExpiryDateFieldEnabled(marinaMaster);
		view.setIdOfferTemplateFieldEnabled(true);
		view.setShowOfferButtonEnabled(marinaMaster && rezervac.isVesselAndOwnerKnown());
		view.setOfferReportButtonEnabled(marinaMaster && rezervac.isVesselAndOwnerKnown());
		view.setIdKupciCcFieldEnabled(true);
		view.setOfferPriceFieldEnabled(false);
		view.setTipRezervacFieldEnabled(marinaMaster);
		view.setVirRezervacFieldEnabled(marinaMaster);
		view.setSendEmailFieldEnabled(marinaMaster);
		view.setGroupReservationFieldEnabled(marinaMaster);
		view.setNumberOfReservationsFieldEnabled(marinaMaster);
		view.setPeriodicFieldEnabled(marinaMaster);
		view.setPeriodDateFromFieldEnabled(marinaMaster);
		view.setPeriodDateToFieldEnabled(marinaMaster);
		view.setBoatOwnerButtonEnabled(marinaMaster);
		view.setKomentarFieldEnabled(true);
		
		//term fields are always enabled
		view.setTermAgreementFieldEnabled(true);
		view.setTermsFileButtonEnabled(true);
	}
	
	private void setVesselSearchButtonsEnabled(boolean enabled) {
		view.setPloviloSearchButtonEnabled(enabled);
		view.setNtipSearchButtonEnabled(enabled);
		view.setIdProizvajalcaSearchButtonEnabled(enabled);
	}
	
	/**
	 * Each field is editable for back-office users and anonymous portal users. Known portal users
	 * may only fill fields that are still empty, so stored data cannot be overwritten from the
	 * portal.
	 */
	private void setVesselFieldsEnabledOrDisabled() {
		boolean marinaMaster = getProxy().isMarinaMaster();
		// Example: a logged-in portal user whose reservation already has a dolzina sees that field
		// disabled, while an empty grez stays editable.
		boolean marinaMasterPortalWithUnknownUser = getProxy().isMarinaMasterPortal() && getProxy().isUserUnknown();
		boolean mmOrPortalWithUnknownUser = marinaMaster || marinaMasterPortalWithUnknownUser;
		boolean marinaMasterPortalWithKnownUser = getProxy().isMarinaMasterPortal() && getProxy().isUserKnown();
		
		view.setPloviloFieldEnabled(mmOrPortalWithUnknownUser || 
				(marinaMasterPortalWithKnownUser && StringUtils.isBlank(rezervac.getPlovilo())));
		setDolzinaFieldEnabled(mmOrPortalWithUnknownUser || 
				(marinaMasterPortalWithKnownUser && Objects.isNull(rezervac.getDolzina())));
		setSirinaFieldEnabled(mmOrPortalWithUnknownUser || 
				(marinaMasterPortalWithKnownUser && Objects.isNull(rezervac.getSirina())));
		setVisinaFieldEnabled(mmOrPortalWithUnknownUser || 
				(marinaMasterPortalWithKnownUser && Objects.isNull(rezervac.getVisina())));
		setGrezFieldEnabled(mmOrPortalWithUnknownUser || 
				(marinaMasterPortalWithKnownUser && Objects.isNull(rezervac.getGrez())));		
		view.setNtipFieldEnabled(mmOrPortalWithUnknownUser || 
				(marinaMasterPortalWithKnownUser && StringUtils.isBlank(rezervac.getNtip())));
		view.setLastPortFieldEnabled(mmOrPortalWithUnknownUser || 
				(marinaMasterPortalWithKnownUser && StringUtils.isBlank(rezervac.getLastPort())));
		view.setNextPortFieldEnabled(mmOrPortalWithUnknownUser || 
				(marinaMasterPortalWithKnownUser && StringUtils.isBlank(rezervac.getNextPort())));
		view.setNZavarovalnePoliceFieldEnabled(mmOrPortalWithUnknownUser || 
				(marinaMasterPortalWithKnownUser && StringUtils.isBlank(rezervac.getnZavarovalnePolice())));
		view.setDatumZavarovanjeFieldEnabled(mmOrPortalWithUnknownUser || 
				(marinaMasterPortalWithKnownUser && Objects.isNull(rezervac.getDatumZavarovanje())));
		view.setIdProizvajalcaFieldEnabled(mmOrPortalWithUnknownUser || 
				(marinaMasterPortalWithKnownUser && StringUtils.isBlank(rezervac.getIdProizvajalca())));
	}
	
	/**
	 * With a second length measure, the field was swapped for a dual component, so the component
	 * must be addressed instead.
	 */
	private void setDolzinaFieldEnabled(boolean enabled) {
		if (getEjbProxy().getSettings().isSecondLengthMeasure(false)) {
			view.setDolzinaDualMeasureComponentEnabled(enabled);
		} else {
			view.setDolzinaFieldEnabled(enabled);
		}
	}
	
	private void setSirinaFieldEnabled(boolean enabled) {
		if (getEjbProxy().getSettings().isSecondLengthMeasure(false)) {
			view.setSirinaDualMeasureComponentEnabled(enabled);
		} else {
			view.setSirinaFieldEnabled(enabled);
		}
	}
	
	private void setVisinaFieldEnabled(boolean enabled) {
		if (getEjbProxy().getSettings().isSecondLengthMeasure(false)) {
			view.setVisinaDualMeasureComponentEnabled(enabled);
		} else {
			view.setVisinaFieldEnabled(enabled);
		}
	}
		
	private void setGrezFieldEnabled(boolean enabled) {
		if (getEjbProxy().getSettings().isSecondLengthMeasure(false)) {
			view.setGrezDualMeasureComponentEnabled(enabled);
		} else {
			view.setGrezFieldEnabled(enabled);
		}
	}
	
	private void setOwnerSearchButtonsEnabled(boolean enabled) {
		view.setPriimekSearchButtonEnabled(enabled);
		view.setImeSearchButtonEnabled(enabled);
	}
	
	/**
	 * Same rule as for the vessel fields. Back-office and anonymous portal users can edit every
	 * owner field, while a known portal user can only fill blank ones.
	 */
	private void setOwnerFieldsEnabledOrDisabled() {
		boolean marinaMaster = getProxy().isMarinaMaster();
		boolean marinaMasterPortalWithUnknownUser = getProxy().isMarinaMasterPortal() && getProxy().isUserUnknown();
		boolean mmOrPortalWithUnknownUser = marinaMaster || marinaMasterPortalWithUnknownUser;
		boolean marinaMasterPortalWithKnownUser = getProxy().isMarinaMasterPortal() && getProxy().isUserKnown();
		
		view.setPriimekFieldEnabled(mmOrPortalWithUnknownUser || 
				(marinaMasterPortalWithKnownUser && StringUtils.isBlank(rezervac.getPriimek())));
		view.setImeFieldEnabled(mmOrPortalWithUnknownUser || 
				(marinaMasterPortalWithKnownUser && StringUtils.isBlank(rezervac.getIme())));
		view.setEmailFieldEnabled(mmOrPortalWithUnknownUser || 
				(marinaMasterPortalWithKnownUser && StringUtils.isBlank(rezervac.getEmail())));
		view.setTelefonFieldEnabled(mmOrPortalWithUnknownUser ||
				(marinaMasterPortalWithKnownUser && StringUtils.isBlank(rezervac.getTelefon())));
		view.setMobilePhoneFieldEnabled(mmOrPortalWithUnknownUser ||
				(marinaMasterPortalWithKnownUser && StringUtils.isBlank(rezervac.getMobilePhone())));
		view.setNaslovFieldEnabled(mmOrPortalWithUnknownUser ||
				(marinaMasterPortalWithKnownUser && StringUtils.isBlank(rezervac.getNaslov())));
		view.setMestoFieldEnabled(mmOrPortalWithUnknownUser ||
				(marinaMasterPortalWithKnownUser && StringUtils.isBlank(rezervac.getMesto())));
		view.setPostaFieldEnabled(mmOrPortalWithUnknownUser ||
				(marinaMasterPortalWithKnownUser && StringUtils.isBlank(rezervac.getPosta())));
		view.setStateFieldEnabled(mmOrPortalWithUnknownUser ||
				(marinaMasterPortalWithKnownUser && StringUtils.isBlank(rezervac.getState())));
		view.setNdrzavaFieldEnabled(mmOrPortalWithUnknownUser ||
				(marinaMasterPortalWithKnownUser && StringUtils.isBlank(rezervac.getNdrzava())));
		view.setYachtClubIdFieldEnabled(mmOrPortalWithUnknownUser ||
				(marinaMasterPortalWithKnownUser && StringUtils.isBlank(rezervac.getYachtClubId())));
		view.setKodaJezikaFieldEnabled(mmOrPortalWithUnknownUser ||
				(marinaMasterPortalWithKnownUser && StringUtils.isBlank(rezervac.getKodaJezika())));
		view.setPetFieldEnabled(mmOrPortalWithUnknownUser ||
				(marinaMasterPortalWithKnownUser && StringUtils.isBlank(rezervac.getPet())));
	}
	
	private void setRequiredFields() {
		// Anyone who is not a back-office user gets the portal rules.
		if (getProxy().isMarinaMaster()) {
			setRequiredFieldsForMarinaMaster();
		} else {
			setRequiredFieldsForMarinaMasterPortal();
		}
	}
	
	private void setRequiredFieldsForMarinaMaster() {
		view.setDatumRezervacijeFieldInputRequired();
		view.setDatumDoFieldInputRequired();
		
		view.setNobjektFieldInputRequired();
		view.setPrivezFieldInputRequired();
		
		view.setDolzinaFieldInputRequired();
		view.setStatusRezervacFieldInputRequired();
		
		// priimek and plovilo are required only when the matching settings are on.
		if (getEjbProxy().getSettings().isMandatoryOwnerSurname(true)) {
			view.setPriimekFieldInputRequired();			
		}		
		if (getEjbProxy().getSettings().isMandatoryBoatName(true)) {
			view.setPloviloFieldInputRequired();
		}
		// Owner-only berths need a ntip because the vessel fields are hidden and the default
		// dimensions on confirm come from that type.
		if (Objects.nonNull(rezervac.getOwnerOnlyInput()) && rezervac.getOwnerOnlyInput()) {
			view.setNtipFieldInputRequired();
		}
		view.setTipRezervacFieldInputRequired();
	}
	
	/**
	 * When sub-day time slots apply, the date, slot and free berth replace the plain dates as the
	 * key inputs.
	 */
	private void setRequiredFieldsForMarinaMasterPortal() {
		view.setDatumRezervacijeFieldInputRequired();
		view.setDatumDoFieldInputRequired();
		
		if (isFreeReservationTimesSelectionPossible()) {
			view.setDateFieldInputRequired();
			view.setFreeBerthIdFieldInputRequired();
			view.setTimeRangeFieldInputRequired();
		}
		
		view.setPriimekFieldInputRequired();
		view.setImeFieldInputRequired();
		view.setEmailFieldInputRequired();
		view.setMobilePhoneFieldInputRequired();
		
		// The full address is only required when offers go through the Merchant Warrior payment
		// system.
		if (areOffersEnabledWithMerchantWarriorPaymentSystem()) {
			view.setNaslovFieldInputRequired();
			view.setMestoFieldInputRequired();
			view.setPostaFieldInputRequired();
			view.setStateFieldInputRequired();
			view.setNdrzavaFieldInputRequired();
		}
		
		// Portal users must always give plovilo, dolzina and sirina. The dimension fields also
		// reset the slot choice when they change.
		view.setPloviloFieldInputRequired();
		view.setDolzinaFieldInputRequired();
		view.setSirinaFieldInputRequired();
		view.setTipRezervacFieldInputRequired();
		
		if (isBoatInsuranceMandatory()) {
			view.setNZavarovalnePoliceFieldInputRequired();
			view.setDatumZavarovanjeFieldInputRequired();
		}
		if (getEjbProxy().getSettings().isEnableReservationOffers(false)) {
			view.setIdOfferTemplateFieldInputRequired();
		}
	}
	
	private boolean areOffersEnabledWithMerchantWarriorPaymentSystem() {
		// Used only to decide whether the portal requires the full address.
		if (getEjbProxy().getSettings().isEnableReservationOffers(false) &&
			NnpaymentSystem.PaymentSystem.fromCode(getEjbProxy().getSettings()
					.getDefaultPaymentSystem(false)).isMerchantWarrior())
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Insurance is required only on the portal, when the reservation type demands it and the
	 * vessel has no valid insurance. A vessel id of zero is passed as it stands.
	 */
	private boolean isBoatInsuranceMandatory() {
		if (getProxy().isMarinaMasterPortal() &&
			StringUtils.getBoolFromEngStr(getCurrentTipRezervac().getBoatInsurance()) &&
			!getEjbProxy().getPlovila().doesVesselHaveValidInsurance(rezervac.getIdPlovila()))
		{
			return true;
		}
		return false;
	}
	
	private void setCalculatedValuesAfterViewShow() {
		// For stored selections, the form is re-filled from the database. A missing vessel is
		// passed as null ids, which leads to blank owner and vessel data.
		if (!NumberUtils.isEmptyOrZero(rezervac.getIdPlovila())) {
			Plovila plovila = getEjbProxy().getUtils().findEntity(Plovila.class, rezervac.getIdPlovila());
			doActionOnKnownBoatAndOwnerSelection(plovila == null ? null : plovila.getIdLastnika(), 
					plovila == null ? null : plovila.getId());
		}
		if (!NumberUtils.isEmptyOrZero(rezervac.getIdPayer())) {
			Kupci payer = getEjbProxy().getUtils().findEntity(Kupci.class, rezervac.getIdPayer());
			// A payer or referral that no longer exists is replaced by an empty customer, so the
			// id becomes null and the name is blank.
			doActionOnPayerSelect(payer == null ? new Kupci() : payer);
		}
		if (!NumberUtils.isEmptyOrZero(rezervac.getIdReferral())) {
			Kupci referral = getEjbProxy().getUtils().findEntity(Kupci.class, rezervac.getIdReferral());
			doActionOnReferralSelect(referral == null ? new Kupci() : referral);
		}
		// Terms text and offer price come after the selections, because the price reads the owner
		// and vessel data just written.
		setCalculatedFieldValuesFromTypeCodeTable();
		refreshOfferPrice();
	}
	
	private void setCalculatedFieldValuesFromTypeCodeTable() {
		// The terms text is built by the company service from the type's terms and the company of
		// the reservation's location. It is set only on the portal.
		if (getProxy().isMarinaMasterPortal() && getCurrentTipRezervac().areTextTermsKnown()) {
			Nnfirma company = getEjbProxy().getCompany().getCompany(rezervac.getIdLocation());
			String terms = getEjbProxy().getCompany().generateCompanyNameFromInstruction(getMarinaProxy(), company, getCurrentTipRezervac().getTerms());
			view.setTermAgreementLabelValue(terms);
		}
	}
	
	/**
	 * This requires the portal. isReservationOfferWithPayment below is the same check without the
	 * portal condition.
	 */
	private boolean isPortalAndReservationOfferWithPayment() {
		if (isPortalAndReservationOffer() && NnpaymentSystem.PaymentSystem.fromCode(getEjbProxy().getSettings()
				.getDefaultPaymentSystem(false)).isKnown())
		{
			return true;
		}
		return false;
	}
	
	private boolean isPortalAndReservationOffer() {
		if (getProxy().isMarinaMasterPortal() && getEjbProxy().getSettings().isEnableReservationOffers(false)) {
			return true;
		}
		return false;
	}
	
	private boolean isReservationOfferWithPayment() {
		// Used by the back-office confirm and reversal questions to add payment notes.
		if (getEjbProxy().getSettings().isEnableReservationOffers(false) &&
				NnpaymentSystem.PaymentSystem.fromCode(getEjbProxy().getSettings()
						.getDefaultPaymentSystem(false)).isKnown())
		{
			return true;
		}
		return false;
	}
	
	private void setFieldsVisibility() {
		setButtonsVisiblility();
		
		// Back office always sees the plain date fields. The portal swaps them for date, slot and
		// free berth when slot selection is possible.
		view.setDatumRezervacijeFieldVisible(getProxy().isMarinaMaster() || !isFreeReservationTimesSelectionPossible());
		view.setDatumDoFieldVisible(getProxy().isMarinaMaster() || !isFreeReservationTimesSelectionPossible());
		view.setDatumDoOrgFieldVisible(getProxy().isMarinaMaster());
		
		view.setDateFieldVisible(isFreeReservationTimesSelectionPossible());
		view.setTimeRangeFieldVisible(isFreeReservationTimesSelectionPossible());
		view.setFreeBerthIdFieldVisible(isFreeReservationTimesSelectionPossible());
		
		view.setNobjektFieldVisible(getProxy().isMarinaMaster());
		view.setNobjektSearchButtonVisible(getProxy().isMarinaMaster());
		view.setPrivezFieldVisible(getProxy().isMarinaMaster());
		view.setPrivezSearchButtonFieldVisible(getProxy().isMarinaMaster());
		view.setBerthDimensionsFieldVisible(getProxy().isMarinaMaster() && !isHotel());
		view.setIdLocationFieldVisible(getProxy().isMarinaMaster() && getEjbProxy().getSettings().isMarinaLocationsModule(false));
		
		view.setPriimekSearchButtonVisible(getProxy().isMarinaMaster());
		view.setImeSearchButtonVisible(getProxy().isMarinaMaster());
		view.setYachtClubIdFieldVisible(getProxy().isMarinaMaster());
		view.setKodaJezikaFieldVisible(getProxy().isMarinaMaster() && getEjbProxy().getSettings().isRezervacOwnerLanguageEntry(false));
		
		setVesselFieldsVisible(true);
		
		// The referral field is shown only when agency owner types exist, because the referral
		// search is preset to the first of them.
		boolean referralFieldVisible = getProxy().isMarinaMaster() && Utils.isNotNullOrEmpty(getEjbProxy().getOwnerType().getAllActiveOwnerAgencyTypes());
		view.setReferralNameFieldVisible(referralFieldVisible);
		view.setReferralSearchButtonVisible(referralFieldVisible);
		
		// Payer and service group template apply only to new back-office reservations when
		// services or offers are generated on reservation.
		boolean payerFieldVisible = insertOperation && getProxy().isMarinaMaster() && (getEjbProxy().getSettings().isAutoServiceOnReservation(false) ||
				getEjbProxy().getSettings().isEnableReservationOffers(false));
		view.setPayerNameFieldVisible(payerFieldVisible);
		view.setPayerSearchButtonVisible(payerFieldVisible);
		view.setIdServiceGroupTemplateFieldVisible(insertOperation && getProxy().isMarinaMaster() && getEjbProxy().getSettings().isAutoServiceOnReservation(false));
		view.setTipRezervacFieldVisible(!isHotel());
		view.setStatusRezervacFieldVisible(getProxy().isMarinaMaster());
		view.setExpiryDateFieldVisible(getProxy().isMarinaMaster());
		// Template choice is only for new reservations. Existing ones show the price of their
		// stored offer instead.
		view.setIdOfferTemplateFieldVisible(insertOperation && getEjbProxy().getSettings().isEnableReservationOffers(false));
		view.setIdKupciCcFieldVisible(isCreditCardPaymentPossible());
		view.setOfferPriceFieldVisible(getEjbProxy().getSettings().isEnableReservationOffers(false));
		view.setVirRezervacFieldVisible(getProxy().isMarinaMaster());
		view.setSendEmailFieldVisible(getProxy().isMarinaMaster());
		
		// The group fields are hidden for reservations that already belong to a group.
		boolean groupReservationFieldsVisible = insertOperation && getProxy().isMarinaMaster() && rezervac.getIdRezervacGroup() == null;
		view.setGroupReservationFieldVisible(groupReservationFieldsVisible);
		view.setNumberOfReservationsFieldVisible(groupReservationFieldsVisible);
		
		setPeriodFieldsVisibility();
		setInsuranceFieldsVisibility();
		setTermFieldsVisibility();
		
		// Vessel fields were shown above and are hidden again here for owner-only berths, with
		// only ntip brought back.
		if (Objects.nonNull(rezervac.getOwnerOnlyInput()) && rezervac.getOwnerOnlyInput()) {
			setVesselFieldsVisible(false);
			view.setNtipFieldVisible(true);
		}
	}
	
	/**
	 * Free slot selection only applies on the portal, when the location books in a known time unit
	 * shorter than a day.
	 */
	private boolean isFreeReservationTimesSelectionPossible() {
		if (getProxy().isMarinaMasterPortal() && Objects.nonNull(berthLocation) &&
				berthLocation.getRezervacTimeUnitType().isKnown() && berthLocation.getRezervacTimeUnitType().isLessThanDay())
		{
			return true;
		}
		return false;
	}
	
	private void setButtonsVisiblility() {
		// Actions on a stored reservation (confirmation print, cancellation, reversals, check-in,
		// receive) appear only for back-office users editing an existing reservation.
		view.setShowReservationConfirmationButtonVisible(getProxy().isMarinaMaster() && !insertOperation);
		view.setBoatOwnerButtonVisible(getProxy().isMarinaMaster());
		view.setButtonsVisible(true);
		
		view.setCancellationButtonVisible(getProxy().isMarinaMaster() && !insertOperation && 
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.RESERVATION_CANCELLATION_OPTION));
		view.setReversalButtonVisible(getProxy().isMarinaMaster() && !insertOperation);
		// Reversing all needs a period.
		view.setReversalAllButtonVisible(getProxy().isMarinaMaster() && !insertOperation && rezervac.getRezervacPeriod() != null);
		// Check-in and check-out only exist for hourly reservations, and the button is hidden
		// after checkout.
		view.setCheckinCheckoutButtonVisible(getProxy().isMarinaMaster() && !insertOperation && rezervac.isHourlyReservation() &&
				(StringUtils.isBlank(rezervac.getCheckinStatus()) || rezervac.getCheckinStatusType().isCheckin()));
		// These cover stored non-hourly reservations. For new ones,
		// doActionOnDatesOrBoatOrOwnerChange sets the receive buttons.
		view.setReceiveVesselButtonVisible(getProxy().isMarinaMaster() && !insertOperation && !rezervac.isHourlyReservation());
		view.setReceiveDepartureVesselButtonVisible(getProxy().isMarinaMaster() && !insertOperation && !rezervac.isHourlyReservation());
	}
	
	private void setPeriodFieldsVisibility() {
		// A null periodic flag counts as not periodic. The check box shows only on new back-office
		// reservations, while the range and days fields follow its value. This runs again whenever
		// periodic changes.
		boolean periodicReservation = rezervac.getPeriodic() != null && rezervac.getPeriodic();
		
		view.setPeriodicFieldVisible(insertOperation && getProxy().isMarinaMaster());
		view.setPeriodDateFromFieldVisible(getProxy().isMarinaMaster() && periodicReservation);
		view.setPeriodDateToFieldVisible(getProxy().isMarinaMaster() && periodicReservation);
		view.setDaysInWeekSelectComponentVisible(getProxy().isMarinaMaster() && periodicReservation);
	}
	
	private void setInsuranceFieldsVisibility() {
		if (isBoatInsuranceMandatory()) {
			view.setInsuranceLayoutVisible(true);
			view.setBoatInsuranceUploadComponentVisible(true);
		} else {
			view.setInsuranceLayoutVisible(false);
			view.setBoatInsuranceUploadComponentVisible(false);
		}
	}
	
	private void setTermFieldsVisibility() {
		// The layout and the agreement box depend on the portal and on any terms. The label
		// follows the text terms and the file button follows the file terms.
		boolean termsVisible = getProxy().isMarinaMasterPortal() && getCurrentTipRezervac().areTextOrFileTermsKnown();
		view.setTermsLayoutVisible(termsVisible);
		
		view.setTermAgreementLabelVisible(getCurrentTipRezervac().areTextTermsKnown());
		view.setTermAgreementFieldVisible(termsVisible);
		view.setTermsFileButtonVisible(getCurrentTipRezervac().areFileTermsKnown());
	}
	
	/**
	 * The type is cached and reloaded only when the code changes. An unknown code gives an empty
	 * type, never null, so callers need no null check.
	 */
	private NtipRezervac getCurrentTipRezervac() {
		if (Objects.isNull(tipRezervac) || !StringUtils.areTrimmedStrEql(tipRezervac.getSifra(), rezervac.getTipRezervac())) {
			// Example: after the type field changes from A to B, the cached A no longer matches
			// and B is loaded.
			tipRezervac = getEjbProxy().getUtils().findEntity(NtipRezervac.class, rezervac.getTipRezervac());
		}
		if (Objects.isNull(tipRezervac)) {
			tipRezervac = new NtipRezervac();
		}
		return tipRezervac;
	}
	
	/**
	 * visina, both ports and every search button are back-office only, even when visible is true.
	 * The other fields follow the flag directly.
	 */
	private void setVesselFieldsVisible(boolean visible) {
		view.setPloviloFieldVisible(visible);
		view.setPloviloSearchButtonVisible(visible && getProxy().isMarinaMaster());
		setDolzinaFieldVisible(visible);
		setSirinaFieldVisible(visible);
		setVisinaFieldVisible(visible && getProxy().isMarinaMaster());
		setGrezFieldVisible(visible);
		view.setNtipFieldVisible(visible);
		view.setNtipSearchButtonVisible(visible && getProxy().isMarinaMaster());
		view.setLastPortFieldVisible(visible && getProxy().isMarinaMaster());
		view.setNextPortFieldVisible(visible && getProxy().isMarinaMaster());
		view.setNZavarovalnePoliceFieldVisible(visible);
		view.setDatumZavarovanjeFieldVisible(visible);
		view.setIdProizvajalcaFieldVisible(visible);
		view.setIdProizvajalcaSearchButtonVisible(visible && getProxy().isMarinaMaster());
	}
	
	private void setDolzinaFieldVisible(boolean visible) {
		if (getEjbProxy().getSettings().isSecondLengthMeasure(false)) {
			view.setDolzinaDualMeasureComponentVisible(visible);
		} else {
			view.setDolzinaFieldVisible(visible);
		}
	}
	
	private void setSirinaFieldVisible(boolean visible) {
		if (getEjbProxy().getSettings().isSecondLengthMeasure(false)) {
			view.setSirinaDualMeasureComponentVisible(visible);
		} else {
			view.setSirinaFieldVisible(visible);
		}
	}
	
	private void setVisinaFieldVisible(boolean visible) {
		if (getEjbProxy().getSettings().isSecondLengthMeasure(false)) {
			view.setVisinaDualMeasureComponentVisible(visible);
		} else {
			view.setVisinaFieldVisible(visible);
		}
	}
	
	private void setGrezFieldVisible(boolean visible) {
		if (getEjbProxy().getSettings().isSecondLengthMeasure(false)) {
			view.setGrezDualMeasureComponentVisible(visible);
		} else {
			view.setGrezFieldVisible(visible);
		}
	}
	
	/**
	 * A new reservation prices from the selected template. An existing one shows the first stored
	 * offer's advance, or zero when there is none.
	 */
	private void refreshOfferPrice() {
		if (!getEjbProxy().getSettings().isEnableReservationOffers(false)) {
			return;
		}
		if (insertOperation) {
			if (rezervac.getIdOfferTemplate() == null) {
				view.setOfferPriceFieldValue(null);
			} else {
				refreshPriceFromOfferTemplate();
			}
		} else {
			// Only offers in OFFER status count. With several, the first one returned is used.
			List<MDeNa> offers = getEjbProxy().getWorkOrder().
					getWorkOrdersByStatusAndIdRezervac(NnstatdnType.OFFER.getCode(), rezervac.getId());
			setPriceValueFromOffer(Utils.isNullOrEmpty(offers) ? null : offers.get(0));
		}
	}
	
	/**
	 * A work order is built from the template only to read its price. The false flag is passed so
	 * the order is presumably not persisted. Any failure is shown and the price is left unchanged.
	 */
	private void refreshPriceFromOfferTemplate() {
		setTransientObjectsDataToRezervac();
		MDeNa offerParam = getEjbProxy().getWorkOrderTemplate().getOfferParamForTemplateFromRezervac(rezervac);
		try {
			MDeNa mDeNa = getEjbProxy().getWorkOrder().createWorkOrderWithServicesAndIssuesFromTemplate(getMarinaProxy(), 
					rezervac.getIdOfferTemplate(), offerParam, false);
			setPriceValueFromOffer(mDeNa);
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void setPriceValueFromOffer(MDeNa offer) {
		// A missing offer or a missing advance both show as zero.
		BigDecimal offerValue = Objects.nonNull(offer) ? NumberUtils.zeroIfNull(offer.getZnesekAvans()) : BigDecimal.ZERO;
		view.setOfferPriceFieldValue(offerValue);
	}
	
	/**
	 * Transient owner and vessel objects are rebuilt from the form fields so that offer pricing
	 * and saving see the current input.
	 */
	private void setTransientObjectsDataToRezervac() {
		Plovila plovila = new Plovila();
		// New entities are filled on each call, so values from an earlier call don't leak into the
		// next pricing or save.
		getEjbProxy().getRezervac().setVesselDataFromRezervac(getMarinaProxy(), plovila, rezervac);
		rezervac.setPlovila(plovila);

		Kupci kupci = new Kupci();
		getEjbProxy().getRezervac().setOwnerDataFromRezervac(kupci, rezervac);
		rezervac.setKupci(kupci);
	}	
	
	private void refreshSelections() {
		refreshFreeReservationTimesAndTimeRangesAndBerths();
	}
	
	/**
	 * Order matters. Time ranges and berths are built from the list that
	 * refreshFreeReservationTimes loads.
	 */
	private void refreshFreeReservationTimesAndTimeRangesAndBerths() {
		refreshFreeReservationTimes();
		refreshFreeReservationTimeRanges();
		refreshFreeReservationBerths();
	}
	
	private void refreshFreeReservationTimes() {
		if (isFreeReservationTimesSelectionPossible()) {
			// The list is only replaced here. When slot selection is not possible, it keeps its
			// previous value.
			freeRezervacTimeDataList = getEjbProxy().getRezervac().getFreeReservationTimesForReservation(getMarinaProxy(), rezervac);		
		}
	}
	
	private void refreshFreeReservationTimeRanges() {
		// This list stays null unless slot selection is possible, and the null skips both
		// refreshes.
		if (Objects.nonNull(freeRezervacTimeDataList)) {
			view.refreshTimeRangeField(getFreeReservationTimeRanges());
		}
	}
	
	/**
	 * When a free berth is chosen, only its slots are listed. The ranges are joined as "from -
	 * to", made distinct and sorted as text. For example, 09:00 - 10:00 sorts before 10:00 -
	 * 11:00.
	 */
	private List<NameValueData> getFreeReservationTimeRanges() {
		List<String> timeRanges = new ArrayList<>();
		for (FreeRezervacTimeData freeTime : freeRezervacTimeDataList) {
			if (Objects.nonNull(rezervac.getFreeBerthId()) &&
					!NumberUtils.isEqualTo(freeTime.getBerth().getIdPrivez(), rezervac.getFreeBerthId()))
			{
				continue;
			}
			// The display text is also the value, and setReservationDatesFromDateAndTimes later
			// splits it back at the hyphen.
			timeRanges.add(freeTime.getTimeFrom() + " - " + freeTime.getTimeTo());
		}
		return timeRanges.stream()
				.distinct()
				.sorted()
				.map(tr -> new NameValueData(tr, tr))
				.collect(Collectors.toList());
	}
	
	private void refreshFreeReservationBerths() {
		if (Objects.nonNull(freeRezervacTimeDataList)) {
			view.refreshFreeBerthIdField(getFreeReservationBerths());
		}
	}
	
	private List<Nnprivez> getFreeReservationBerths() {
		// Berths are filtered by the chosen time range. With no range chosen, null is passed.
		return getEjbProxy().getRezervac().getFreeReservationBerthsFromFreeTimesByTimeRange
				(freeRezervacTimeDataList, rezervac.getTimeRange());
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerManagerViewEvent event) {
		// Opens the owner and vessel search, prefilled from the typed boat name, ime and priimek.
		view.showVesselOwnerManagerView(getKupciPlovilaFilterData(), this.getClass(), true, false);
	}
	
	private VKupciPlovila getKupciPlovilaFilterData() {
		VKupciPlovila kupciPlovilaFilterData = new VKupciPlovila();
		kupciPlovilaFilterData.setPlovilaIme(rezervac.getPlovilo());
		kupciPlovilaFilterData.setKupciIme(rezervac.getIme());
		kupciPlovilaFilterData.setKupciPriimek(rezervac.getPriimek());
		// For hotel rooms, ntip (captioned as guest type) also narrows the search.
		if (isHotel()) {
			kupciPlovilaFilterData.setPlovilaNtip(rezervac.getNtip());
		}
		return kupciPlovilaFilterData;
	}
	
	@Subscribe
	public void handeEvent(BerthEvents.ShowBerthSelectionViewEvent event) {
		// The current berth list is passed along with a free-berth filter and a dimensions filter.
		view.showBerthSelectionView(selectedIdPrivezList, 
				getBerthSelectionBerthFilterData(), getBerthSelectionRezervacFilterData());		
	}
	
	private Nnprivez getBerthSelectionBerthFilterData() {
		Nnprivez nnprivezFilterData = new Nnprivez();
		// Only free berths are requested, with dimension checking off. The reservation's dolzina
		// and sirina go in the separate VRezervac filter.
		nnprivezFilterData.setFree(true);
		nnprivezFilterData.setCheckDimensions(false);
		// The berth filter falls back to the session location when the reservation has none.
		nnprivezFilterData.setIdLocation(rezervac.getIdLocation() != null ? rezervac.getIdLocation() : getProxy().getLocationId());
		return nnprivezFilterData;
	}
	
	private VRezervac getBerthSelectionRezervacFilterData() {
		VRezervac rezervacFilterData = new VRezervac();
		rezervacFilterData.setDolzina(rezervac.getDolzina());
		rezervacFilterData.setSirina(rezervac.getSirina());
		return rezervacFilterData;
	}	
	
	@Subscribe
	public void handleEvent(BerthEvents.SelectedIdPrivezListEvent event) {
		// The event's list replaces the old one completely. An empty selection leaves the main
		// berth fields as they are.
		selectedIdPrivezList = event.getSelectedIdPrivezList();
		// The first selected berth becomes the main berth shown on the form; the rest stay in the
		// list.
		if(!Utils.isNullOrEmpty(selectedIdPrivezList)){
			Nnprivez firstBerthInList = getProxy().getEjbProxy().getEntityManager().find
					(Nnprivez.class, selectedIdPrivezList.get(0));
			doActionOnBerthSelect(firstBerthInList);
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerViewEvent event) {
		// The id is remembered so a later owner pick or save knows whether it fills the payer or
		// the referral.
		ownerSearchId = event.getId();
		// Any other id only records ownerSearchId and opens nothing.
		if (StringUtils.areTrimmedStrEql(event.getId(), PAYER_SEARCH_ID)) {
			showOwnerManagerViewForPayer();
		} else if (StringUtils.areTrimmedStrEql(event.getId(), REFERRAL_SEARCH_ID)) {
			showOwnerManagerViewForReferral();
		}
	}
	
	private void showOwnerManagerViewForPayer() {
		// The payer search starts with an empty filter and no form data.
		ownerManagerPresenter = view.showOwnerManagerView(new Kupci(), null, true);
	}
	
	private void showOwnerManagerViewForReferral() {
		List<Nnvrskup> agencyOwnerTypes = getEjbProxy().getOwnerType().getAllActiveOwnerAgencyTypes();
		// Referral searches are preset to the first active agency owner type; with none, the type
		// stays null.
		String firstAgencyOwnerTypeCode = Utils.isNotNullOrEmpty(agencyOwnerTypes) ? agencyOwnerTypes.get(0).getSifra() : null;

		Kupci ownerFilterData = new Kupci();
		ownerFilterData.setVrsta(firstAgencyOwnerTypeCode);
		Kupci ownerFormData = new Kupci();
		ownerFormData.setVrsta(firstAgencyOwnerTypeCode);
		
		ownerManagerPresenter = view.showOwnerManagerView(ownerFilterData, ownerFormData, true);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.KupciWriteToDBSuccessEvent event) {
		// An owner saved in the search view counts as a pick, so it fills the payer or referral
		// the same way a table click does.
		doActionOnStandaloneOwnerSelect(event.getKupci());
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event){
		Object selectedBean = event.getSelectedBean();
		if(Objects.isNull(selectedBean)){
			return;
		}
		// Only Kupci rows are handled here; clicks in other tables that share the bus are ignored.
		if (event.getSelectedBean().getClass().isAssignableFrom(Kupci.class)) {
			doActionOnStandaloneOwnerSelect((Kupci) selectedBean);
		}
	}
	
	private void doActionOnStandaloneOwnerSelect(Kupci owner) {
		// With no payer or referral search pending, the owner is not used, but the search view is
		// still closed.
		if (StringUtils.areTrimmedStrEql(ownerSearchId, PAYER_SEARCH_ID)) {
			doActionOnPayerSelect(owner);
		} else if (StringUtils.areTrimmedStrEql(ownerSearchId, REFERRAL_SEARCH_ID)) {
			doActionOnReferralSelect(owner);
		}
		if (Objects.nonNull(ownerManagerPresenter) && ownerManagerPresenter.getView().isViewVisible()) {
			ownerManagerPresenter.getView().closeView();
		}
	}
	
	private void doActionOnPayerSelect(Kupci payer) {
		rezervac.setIdPayer(payer.getId());
		view.setPayerNameFieldValue(CommonUtils.getOwnerFromNameAndSurname(payer.getIme(), payer.getPriimek()));
	}
	
	private void doActionOnReferralSelect(Kupci referral) {
		rezervac.setIdReferral(referral.getId());
		view.setReferralNameFieldValue(CommonUtils.getOwnerFromNameAndSurname(referral.getIme(), referral.getPriimek()));
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.OwnerVesselSelectionEvent event) {
		VKupciPlovila vKupciPlovila = event.getKupciPlovila();
		// The search result supplies both ids. When either is null, that part of the form is
		// cleared.
		doActionOnKnownBoatAndOwnerSelection(vKupciPlovila.getIdLastnika(), vKupciPlovila.getPlovilaId());
		view.closeVesselOwnerManagerView();
	}
	
	/**
	 * A null id gives an empty entity, so the fields are cleared. Assigning the offer is skipped
	 * while the constructor is still running.
	 */
	private void doActionOnKnownBoatAndOwnerSelection(Long idLastnika, Long idPlovila){
		Plovila vesselSelected = idPlovila == null ? new Plovila() : 
			getProxy().getEjbProxy().getEntityManager().find(Plovila.class, idPlovila);
		Kupci ownerSelected = idLastnika == null ? new Kupci() : 
			getProxy().getEjbProxy().getEntityManager().find(Kupci.class, idLastnika);

		// Owner first, then vessel, then the receive buttons and price, which read the ids just
		// written.
		doActionOnOwnerSelect(ownerSelected);
		doActionOnVesselSelect(vesselSelected);
		doActionOnDatesOrBoatOrOwnerChange();
		if (viewInitialized) {
			getEjbProxy().getRezervac().assignOwnerAndBoatToReservationOffer(getMarinaProxy(), rezervac);
		}
		// Caption and enablement are refreshed because both depend on whether a vessel and an
		// owner are now known.
		setBoatOwnerButtonCaption();
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * Receive buttons only appear for new back-office reservations. The start must be today or
	 * earlier and not after the end, and the owner and vessel must be known. Receive-and-depart
	 * also needs the start and end on the same day.
	 */
	private void doActionOnDatesOrBoatOrOwnerChange() {
		if (insertOperation) {
			// Example: with start today, end tomorrow, owner 12 and vessel 34, receive shows but
			// receive-and-depart does not. With the end also today, both show.
			boolean datesForReceiveOk = Utils.isBeforeOrEqualWithoutTimeInstance(
					rezervac.getDatumRezervacije(), getEjbProxy().getUtils().getCurrentDBDate())
				&& Utils.isBeforeOrEqualWithoutTimeInstance(rezervac.getDatumRezervacije(), rezervac.getDatumDo());
			boolean receivePossible = getProxy().isMarinaMaster() && datesForReceiveOk
				&& !NumberUtils.isEmptyOrZero(rezervac.getIdLastnika())
				&& !NumberUtils.isEmptyOrZero(rezervac.getIdPlovila());
			view.setReceiveVesselButtonVisible(receivePossible);
			view.setReceiveDepartureVesselButtonVisible(receivePossible
					&& Utils.isEqualWithoutTimeInstance(rezervac.getDatumRezervacije(), rezervac.getDatumDo()));
		}
		refreshOfferPrice();
	}
	
	private void doActionOnBerthSelect(Nnprivez nnprivez) {
		// Used for searched and loaded berths, so the objekt field is set too.
		doActionOnBerthSelect(nnprivez, true);
	}
	
	private void doActionOnBerthSelect(Nnprivez nnprivez, boolean setBerthLocation) {
		// The slot paths pass false to keep the objekt already chosen. A null berth clears every
		// berth field and the reservation's idPrivez.
		if (setBerthLocation) {
			view.setNobjektFieldValue(Objects.nonNull(nnprivez) ? nnprivez.getObjekt() : null);
		}
		rezervac.setIdPrivez(Objects.nonNull(nnprivez) ? nnprivez.getIdPrivez() : null);
		view.setPrivezFieldValue(Objects.nonNull(nnprivez) ? nnprivez.getNPriveza() : null);
		view.setBerthDimensionsValue(Objects.nonNull(nnprivez) ?
				getProxy().getEjbProxy().getNnprivez().getBerthDimensionsInString(getProxy().getMarinaProxy(), nnprivez) : null);
		view.setIdLocationFieldValue(Objects.nonNull(nnprivez) ?
				getEjbProxy().getLocation().getLocationIdForBerth(nnprivez.getIdPrivez()) : null);
	}
	
	private void doActionOnVesselSelect(Plovila vessel){
		// A vessel without an id stores zero, the no-vessel marker. Values go either through the
		// view fields or straight onto the entity.
		rezervac.setIdPlovila(NumberUtils.zeroIfNull(vessel.getId()));
		view.setPloviloTextFieldValue(vessel.getIme());
		view.setDolzinaFieldValue(vessel.getDolzina());
		view.setSirinaFieldValue(vessel.getSirina());
		view.setVisinaFieldValue(vessel.getVisina());
		view.setGrezFieldValue(vessel.getGrez());
		view.setNtipFieldValue(vessel.getNtip());
		view.setLastPortFieldValue(vessel.getLastPort());
		view.setNextPortFieldValue(vessel.getNextPort());
		rezervac.setRegNum(vessel.getRegistrskaN());
		view.setNZavarovalnePoliceFieldValue(vessel.getNZavarovalnePolice());
		view.setDatumZavarovanjeFieldValue(vessel.getDatumZavarovanje());
		rezervac.setInsuranceCompany(vessel.getZavarovalnica());
		rezervac.setIdTipa(vessel.getIdTipa());
		view.setIdProizvajalcaFieldValue(vessel.getIdProizvajalca());
		rezervac.setIdAmperageType(vessel.getIdAmperageType());
		rezervac.setFuelType(vessel.getFuelType());
		
		// The comparison snapshot is updated too, so the values loaded here don't count as user
		// edits when saving.
		getEjbProxy().getRezervac().fillRezervacWithVesselData(rezervacToCompare, vessel);
	}
	
	private void doActionOnOwnerSelect(Kupci owner){
		rezervac.setIdLastnika(NumberUtils.zeroIfNull(owner.getId()));
		// naziv follows priimek here and again on save.
		rezervac.setNaziv(owner.getPriimek());
		view.setPriimekTextFieldValue(owner.getPriimek());
		view.setImeTextFieldValue(owner.getIme());
		view.setEmailFieldValue(owner.getEmail());
		view.setTelefonFieldValue(owner.getTelefon1());
		// The mobile number is stored in the owner's telex field.
		view.setMobilePhoneFieldValue(owner.getTelex());
		view.setNaslovFieldValue(owner.getNaslov());
		view.setMestoFieldValue(owner.getMesto());
		view.setPostaFieldValue(owner.getPosta());
		view.setStateFieldValue(owner.getState());
		rezervac.setIdState(owner.getIdState());
		view.setNdrzavaFieldValue(owner.getNdrzava());
		view.setYachtClubFieldValue(owner.getYachtClubId());
		view.setKodaJezikaFieldValue(owner.getKodaJezika());
		view.setPetFieldValue(owner.getPet());
		
		getEjbProxy().getRezervac().fillRezervacWithOwnerData(rezervacToCompare, owner);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		// Info is shown only when the matching id is set and not zero.
		if (StringUtils.areTrimmedStrEql(event.getId(), REFERRAL_SEARCH_ID)) {
			if (NumberUtils.isNotEmptyOrZero(rezervac.getIdReferral())) {
				view.showOwnerInfoView(rezervac.getIdReferral());
			}
		} else if (StringUtils.areTrimmedStrEql(event.getId(), PAYER_SEARCH_ID)) {
			if (NumberUtils.isNotEmptyOrZero(rezervac.getIdPayer())) {
				view.showOwnerInfoView(rezervac.getIdPayer());
			}
		}
	}
	
	@Subscribe
	public void handleEvent(VesselTypeEvents.ShowVesselTypeManagerViewEvent event) {
		// The type manager opens with a new empty type. When it closes, the ntip list is reloaded
		// with the same user-dependent filter.
		view.showVesselTypeManagerView(new Nntip());
	}
	
	@Subscribe
	public void handleEvent(VesselTypeEvents.VesselTypeManagerViewCloseEvent event) {
		view.refreshNtipField(getNntipList());
	}
	
	@Subscribe
	public void handleEvent(ManufacturerEvents.ShowManufacturerManagerViewEvent event) {
		// The manufacturer manager opens with a new empty entry. When it closes, the manufacturer
		// list is reloaded.
		view.showManufacturerManagerView(new Nnproizvajalec());
	}
	
	@Subscribe
	public void handleEvent(ManufacturerEvents.ManufacturerManagerViewCloseEvent event) {
		view.refreshIdProizvajalcaField(getNnproizvajalecList());
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationConfirmationEvent event) {
		showPrintFormViewForReservationConfirmation();
	}
	
	private void showPrintFormViewForReservationConfirmation() {
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(PrintModuli.PrintModuleId.CONFIRMATION.getCode());
		// The report filter is the module's filter text with the reservation id appended. For
		// example, filter text F and id 42 give F42.
		batchPrint.setReportFilter(new StringBuilder(String.valueOf(PrintModuli.PrintModuleId.CONFIRMATION.getFilter())).append(rezervac.getId()).toString());
		batchPrint.setId(rezervac.getId());
		batchPrint.setIdKupca(rezervac.getIdLastnika());
		view.showBatchPrintFormView(batchPrint);
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.CreateReportEvent event) {
		// Without a loaded offer, the report request is ignored.
		if (Objects.nonNull(reservationOffer)) {
			showBatchPrintFormViewForOffer(reservationOffer);
		}
	}
	
	private void showBatchPrintFormViewForOffer(MDeNa offer) {
		BatchPrint batchPrint = new BatchPrint();
		// Offer prints are queued as urgent. The confirmation print sets no priority.
		batchPrint.setPriority(BatchPrint.BatchPrintPriority.URGENT.getPriority());
		batchPrint.setPrintModuleId(PrintModuli.PrintModuleId.PREDRACUN.getCode());
		batchPrint.setReportFilter(new StringBuilder(String.valueOf(PrintModuli.PrintModuleId.PREDRACUN.getFilter())).append(offer.getIdDn()).toString());
		batchPrint.setId(offer.getIdDn());
		batchPrint.setIdKupca(offer.getIdLastnika());		
		view.showBatchPrintFormView(batchPrint);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		// Nothing is saved. The close event on the global bus lets other listeners react.
		view.closeView();
		getGlobalEventBus().post(new ReservationEvents.ReservationFormViewCloseEvent());
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// Stored so that an ignore answer can replay this confirm.
		navigationButtonEvent = event;
		
		// Owner-only reservations get a vessel name and dimensions filled in before validation.
		if (Utils.getPrimitiveFromBoolean(rezervac.getOwnerOnlyInput())) {
			setDefaultVesselDataForOwnerOnlyInput();
		}
		
		if (getProxy().isMarinaMaster()) {
			// When a confirmation dialog is shown, saving waits for the YES answer in the dialog
			// handler.
			if (!showDialogBeforeMarinaMasterConfirmationIfNeededAndReturnIfDialogWasShown()) {
				doActionOnConfirmForMarinaMasterUsers();
			}
		} else if (getProxy().isMarinaMasterPortal()) {
			// Users who are neither back office nor portal get no save, only the re-enabled
			// button.
			doActionOnConfirmForPortalUsers();
		}
		// The button is re-enabled whether or not saving succeeded.
		view.setConfirmButtonEnabled(true);
	}
	
	private void setDefaultVesselDataForOwnerOnlyInput() {
		if (StringUtils.isBlank(rezervac.getPlovilo())) {
			// A blank boat name falls back to priimek.
			rezervac.setPlovilo(rezervac.getPriimek());
		}
		
		// Missing dimensions come from the vessel type when it has a non-zero value, otherwise
		// from the global fallback setting.
		Nntip vesselType = getEjbProxy().getUtils().findEntity(Nntip.class, rezervac.getNtip());
		if (Objects.isNull(rezervac.getDolzina())) {
			// Example: a type with dolzina 12 fills 12. A type with dolzina 0, or no type at all,
			// uses the length setting.
			rezervac.setDolzina(Objects.nonNull(vesselType) && NumberUtils.isNotEmptyOrZero(vesselType.getDolzina()) ? 
					vesselType.getDolzina() : getProxy().getEjbProxy().getSettings().getVesselLengthIfNull(false));
		}
		if (Objects.isNull(rezervac.getSirina())) {
			rezervac.setSirina(Objects.nonNull(vesselType) && NumberUtils.isNotEmptyOrZero(vesselType.getSirina()) ? 
					vesselType.getSirina() : getProxy().getEjbProxy().getSettings().getVesselWidthIfNull(false));
		}
		if (Objects.isNull(rezervac.getVisina())) {
			rezervac.setVisina(Objects.nonNull(vesselType) && NumberUtils.isNotEmptyOrZero(vesselType.getVisina()) ? 
					vesselType.getVisina() : getProxy().getEjbProxy().getSettings().getVesselHeightIfNull(false));
		}
	}
	
	private boolean showDialogBeforeMarinaMasterConfirmationIfNeededAndReturnIfDialogWasShown() {
		if (wasReservationStatusChangedToConfirmed()) {
			showReservationConfirmationQuestion();
			return true;
		}
		return false;
	}
	
	/**
	 * The dialog is only needed when the status is confirmed now and wasn't confirmed in the
	 * snapshot.
	 */
	private boolean wasReservationStatusChangedToConfirmed() {
		if (RezervacStatusRezervac.fromCode(rezervac.getStatusRezervac()) == RezervacStatusRezervac.REZERVACIJA_POTRJENA &&
			!NumberUtils.isEqualTo(rezervac.getStatusRezervac(), rezervacToCompare.getStatusRezervac()))
		{
			return true;
		}
		return false;
	}
	
	private void showReservationConfirmationQuestion() {
		String message = getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_CONFIRM_THE_RESERVATION");
		if (isReservationOfferWithPayment() && Objects.nonNull(reservationOffer)) {
			PaymentLink paymentLink = getEjbProxy().getPaymentLink().getPaymentLinkForWorkOrder(reservationOffer.getIdDn());
			// The line about charging authorized payments is added only when the offer has a
			// payment link whose capture flag is not set.
			if (Objects.nonNull(paymentLink) && !StringUtils.getBoolFromEngStr(paymentLink.getCapture())) {
				message += new StringBuilder("<br /> ").append(getProxy().getTranslation("ANY_AUTHORIZED_PAYMENT_WILL_NOW_BE_CHARGED")).toString();
			}
		}
		// The dialog's sender id equals the translation key, and the dialog handler matches it to
		// resume the save.
		view.showYesNoDialog("WOULD_YOU_REALLY_LIKE_TO_CONFIRM_THE_RESERVATION", message);
	}
	
	private void doActionOnConfirmForMarinaMasterUsers(){
		// Contract-type reservations go through owner and vessel creation and then contract
		// creation, instead of a plain save.
		if (StringUtils.areTrimmedUpperStrEql(rezervac.getTipRezervac(), RezervacTipRezervac.POGODBA.getCode())) {
			doInsertContractFromRezervacProcedureForMarinaMasterUsers();
		} else {
			doNormalInsertOrUpdateReservationProcedureForMarinaMasterUsers(true);
		}
	}
	
	private void doInsertContractFromRezervacProcedureForMarinaMasterUsers() {
		// Clearing the caller event makes the insert-done event go on to contract creation instead
		// of only refreshing the form.
		insertOwnerBoatCallerEvent = null;
		setCommonValuesToRezervac();
		if (insertOperation) {
			showVesselOwnerInsertViewFromRezervac();
		} else {
			// An existing reservation opens the insert view by id rather than with prefilled owner
			// and vessel.
			view.showVesselOwnerInsertView(rezervac.getId());
		}
	}
	
	private void showVesselOwnerInsertViewFromRezervac() {
		Kupci kupciFilterData = new Kupci();
		// Filter and form get separate Kupci objects filled with the same data, so editing the
		// form leaves the filter object unchanged.
		getProxy().getEjbProxy().getRezervac().setOwnerDataFromRezervac(kupciFilterData, rezervac);
		Kupci kupciFormData = new Kupci();
		getProxy().getEjbProxy().getRezervac().setOwnerDataFromRezervac(kupciFormData, rezervac);
		Plovila plovila = new Plovila();
		getProxy().getEjbProxy().getRezervac().setVesselDataFromRezervac(getMarinaProxy(), plovila, rezervac);
		
		view.showVesselOwnerInsertView(rezervac.getIdPrivez(), kupciFilterData, kupciFormData, plovila);
	}
	
	/**
	 * This returns true only after a successful save, so receive flows continue only then. A
	 * UserInputRequiredException opens a cancel/ignore dialog. The user's decision is recorded,
	 * and the last navigation event is replayed.
	 */
	private boolean doNormalInsertOrUpdateReservationProcedureForMarinaMasterUsers(boolean showAdditionalViewsAfterUpdateOrInsert) {
		try {
			// Input is validated before owner and vessel changes are written back, so invalid
			// input doesn't update linked records.
			checkInput();
			setCommonValuesToRezervac();
			checkAndInsertOrUpdateReservationAndCloseViewAndDoActionOnWriteSuccess();
			if (showAdditionalViewsAfterUpdateOrInsert) {
				showAdditionalViewsAfterReservationInsertOrUpdate();
			}
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (UserInputRequiredException e) {
			view.showCancelIgnoreDialog(e.getKey(), e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
		return false;
	}
	
	private void checkInput() throws IrmException {
		if (!view.isInputValid()) {
			throw new CheckException(getProxy().getTranslation("INVALID_INPUT"));
		}
	}
	
	private void setCommonValuesToRezervac() {
		// Change checks run only for linked records, because a zero id has nothing to update.
		if(!NumberUtils.isEmptyOrZero(rezervac.getIdLastnika())){
			checkOwnerValuesForChanges();
		}
		if(!NumberUtils.isEmptyOrZero(rezervac.getIdPlovila())){
			checkVesselValuesForChanges();
		}
		// An end date before the start is moved up to the start date.
		if (Utils.isBeforeWithoutTimeInstance(rezervac.getDatumDo(), rezervac.getDatumRezervacije())){
			rezervac.setDatumDo(rezervac.getDatumRezervacije());
		}
		
		rezervac.setNaziv(rezervac.getPriimek());
		// The transient owner and vessel are rebuilt last, after ids may have been reset to zero,
		// so the save sees the final data.
		setTransientObjectsDataToRezervac();
	}
	
	private void checkAndInsertOrUpdateReservationAndCloseViewAndDoActionOnWriteSuccess() throws IrmException {
		// The view closes only after the save returns without an exception. A failure leaves it
		// open with the user's input.
		checkAndInsertOrupdateOrInsertReservation();
		view.closeView();		
		doActionOnRezervacWriteSuccess();
	}
	
	private void doActionOnRezervacWriteSuccess() {
		// After a save, the offer gets the reservation's owner and vessel. Then listeners are
		// notified, and if the reservation has a payment link, the user is sent there.
		getEjbProxy().getRezervac().assignOwnerAndBoatToReservationOffer(getMarinaProxy(), rezervac);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		getGlobalEventBus().post(new ReservationEvents.RezervacWriteToDBSuccessEvent().setEntity(rezervac));
		getPaymentLinkFromReservationAndPerformActions();
	}
	
	private void getPaymentLinkFromReservationAndPerformActions() {
		PaymentLink paymentLink = getEjbProxy().getUtils().findEntity(
				PaymentLink.class, rezervac.getIdPaymentLink());
		
		if (Objects.isNull(paymentLink)) {
			return;
		}
		// A link takes precedence over page content. A payment link with neither does nothing.
		if (StringUtils.isNotBlank(paymentLink.getLink())) {
			view.redirectToUrl(paymentLink.getLink());
		} else if (StringUtils.isNotBlank(paymentLink.getPageContent())) {
			view.showPageContent(paymentLink.getPageContent());
		}
	}
	
	/**
	 * A new reservation is saved with a null id, even if an earlier failed attempt left an id on
	 * the entity.
	 */
	private void checkAndInsertOrupdateOrInsertReservation() throws IrmException{
		if(insertOperation){
			rezervac.setId(null);
		}
		// The whole berth list and the recorded decisions go to the backend. A failed check
		// reaches the caller as an exception.
		getProxy().getEjbProxy().getRezervac().checkAndInsertOrUpdateRezervacWithDetailsFromBerthsWithFeedback(getMarinaProxy(), rezervac,
				selectedIdPrivezList, userDecisions);
	}
	
	/**
	 * At most one follow-up view is opened, tried in this order: owner/vessel insert, crane,
	 * reopened offer form, service manager, email.
	 */
	private void showAdditionalViewsAfterReservationInsertOrUpdate() {
		boolean viewShowed = false;
		if (!viewShowed) {
			viewShowed = showVesselOwnerInsertViewForRezervacIfNeeded();
		}
		if (!viewShowed) {
			viewShowed = showCraneFormViewIfNeeded();
		}
		if (!viewShowed) {
			viewShowed = showReservationFormViewIfNeeded();
		}
		if (!viewShowed) {
			viewShowed = showServiceManagerViewIfNeeded();
		}
		if (!viewShowed) {
			viewShowed = showEmailTemplateTesterProxyViewIfNeeded();
		}
	}
	
	private boolean showVesselOwnerInsertViewForRezervacIfNeeded() {
		// Only new reservations, with the setting on and the owner or vessel still unlinked.
		if (getProxy().getEjbProxy().getSettings().isRezervacOwnerVesselInsert(false) && insertOperation &&
				(NumberUtils.isEmptyOrZero(rezervac.getIdLastnika()) || NumberUtils.isEmptyOrZero(rezervac.getIdPlovila())))
		{
			insertOwnerBoatCallerEvent = null;
			view.showVesselOwnerInsertView(rezervac.getId());
			return true;
		}
		return false;
	}
	
	private boolean showCraneFormViewIfNeeded() {
		// Crane reservations that are not confirmed and have both owner and vessel open a crane
		// announcement, which then shows its work order form if needed.
		if (StringUtils.areTrimmedUpperStrEql(rezervac.getTipRezervac(), RezervacTipRezervac.CRANE.getCode()) &&
				!rezervac.isConfirmed() && !NumberUtils.isEmptyOrZero(rezervac.getIdLastnika())
				&& !NumberUtils.isEmptyOrZero(rezervac.getIdPlovila()))
		{
			CraneFormPresenter craneFormPresenter = view.showCraneFormView(getNajaveFromRezervac(), true, false);
			craneFormPresenter.showWorkOrderFormViewIfNeeded();
			return true;
		}
		return false;
	}
	
	private Najave getNajaveFromRezervac() {
		Najave najave = new Najave();
		najave.setId(null);
		najave.setVrstaNajave(VrstaNajaveType.CRANE.getCode());
		najave.setIdRezervac(rezervac.getId());
		// When a template was chosen and no offer is loaded yet, the offer is looked up again and
		// kept in reservationOffer.
		if (Objects.nonNull(rezervac.getIdOfferTemplate()) && Objects.isNull(reservationOffer)) {
			reservationOffer = getEjbProxy().getRezervac().getOfferForReservation(rezervac);
		}
		najave.setPonudba(Objects.nonNull(reservationOffer) ? reservationOffer.getIdDn() : null);
		return najave;
	}
	
	/**
	 * A new reservation with an offer template is reopened as an existing one, so its generated
	 * offer can be edited.
	 */
	private boolean showReservationFormViewIfNeeded() {
		if (insertOperation && rezervac.getId() != null && rezervac.getIdOfferTemplate() != null) {
			// The reservation is reloaded by its new id. sendEmail is turned on for it when the
			// offer email setting is on.
			Rezervac newReservation = getEjbProxy().getUtils().findEntity(Rezervac.class, rezervac.getId());
			if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SEND_EMAIL_FOR_RESERVATION_OFFER)) {
				newReservation.setSendEmail(true);
			}
			view.showReservationFormView(newReservation);
			return true;
		}
		return false;
	}
	
	private boolean showServiceManagerViewIfNeeded() {
		// Dates are compared to the minute against the snapshot, so any change in dates or times
		// counts.
		boolean datesChange = !Utils.isEqualToWithMinutePrecision(rezervac.getDatumRezervacije(), rezervacToCompare.getDatumRezervacije()) ||
				!Utils.isEqualToWithMinutePrecision(rezervac.getDatumDo(), rezervacToCompare.getDatumDo());
		boolean viewShowed = false;
		// Requires an existing reservation with owner and vessel, changed dates, the setting on
		// and no contract in the new range.
		if (!insertOperation && rezervac.isVesselAndOwnerKnown() && datesChange && shouldServiceManagerViewBeShown()) {
			// Invoiced charges are offered first. Otherwise the open services view is shown.
			viewShowed = checkChargesAndShowServiceManagerViewIfNeeded();
			if (!viewShowed) {
				showServiceManagerViewForOpenServices();
				viewShowed = true;
			}
		}
		return viewShowed;
	}
	
	private boolean shouldServiceManagerViewBeShown() {
		// Any contract of the boat in the new date range keeps the view from opening.
		if (getEjbProxy().getSettings().isShowServiceFormOnTemporaryDateToChange(false) &&
			getEjbProxy().getContract().countBoatContractsByDateRange(rezervac.getIdPlovila(), 
					DateUtils.convertDateToLocalDate(rezervac.getDatumRezervacije()), 
					DateUtils.convertDateToLocalDate(rezervac.getDatumDo())) == 0L)
		{
			return true;
		}
		return false;
	}
	
	private boolean checkChargesAndShowServiceManagerViewIfNeeded() {
		VStoritve openServicesFilterData = getServiceFilterDataForOpenServicesInOriginalReceiveDateRange();
		Long openServicesCount = getEjbProxy().getServices().getMStoritveFilterResultsCount(getMarinaProxy(), openServicesFilterData);
		VStoritve chargedServicesFilterData = getServiceFilterDataForChargesInOriginalRezervacDateRange();
		Long chargedServicesCount = getEjbProxy().getServices().getMStoritveFilterResultsCount(getMarinaProxy(), chargedServicesFilterData);
		
		// Charge correction is offered only when there are no open services and some invoiced,
		// unreversed services exist in the old date range.
		if (openServicesCount == 0L && chargedServicesCount > 0L) {
			// The view gets the looser "invoiced" filter, while the count above used "invoiced and
			// not reversed".
			chargedServicesFilterData.setmStoritveInvoicedAndNotReversed(null);
			chargedServicesFilterData.setmStoritveInvoiced(true);
			view.showServiceManagerView(chargedServicesFilterData, getServiceParamDataForNewChargeOrCredit(chargedServicesFilterData))
				.setEnableMultipleDateChange(true);
			return true;
		}
		return false;
	}
	
	private VStoritve getServiceFilterDataForChargesInOriginalRezervacDateRange() {
		VStoritve storitveFilterData = new VStoritve();
		storitveFilterData.setIdPlovila(rezervac.getIdPlovila());
		storitveFilterData.setIdLastnika(rezervac.getIdLastnika());
		storitveFilterData.setFilterServicesWithFilledAndEmptyEndDatesSeparately(true);
		storitveFilterData.setServiceTypeFilter("");
		storitveFilterData.setVrsta("");
		storitveFilterData.setNnstomarDepartureCheck(YesNoKey.YES.engVal());
		storitveFilterData.setmStoritveInvoicedAndNotReversed(true);
		storitveFilterData.setDoNotfilterByOwner(true);
		// The location comes from the session, not from the reservation.
		storitveFilterData.setNnlocationId(
				getEjbProxy().getSettings().isMarinaLocationsModule(false) ? getMarinaProxy().getLocationId() : null);
		// Both service filters search the old date range from the snapshot, not the new dates.
		storitveFilterData.setDateFromFilter(DateUtils.convertDateToLocalDate(rezervacToCompare.getDatumRezervacije()));
		storitveFilterData.setDateToFilter(DateUtils.convertDateToLocalDate(rezervacToCompare.getDatumDo()));
		storitveFilterData.setSelectAllServices(true);
		return storitveFilterData;
	}
	
	/**
	 * Only one change is handled. A changed end date takes precedence. A later end adds a charge
	 * from the new end; an earlier end credits from it. Otherwise an earlier start adds a charge,
	 * and a later start credits up to the day before. For example, moving the start from the 10th
	 * to the 12th gives a credit date of the 11th.
	 */
	private VStoritve getServiceParamDataForNewChargeOrCredit(VStoritve storitveFilterData) {
		VStoritve storitveParamData = new VStoritve(storitveFilterData);
		storitveParamData.setDatumOd(DateUtils.convertDateToLocalDate(rezervac.getDatumRezervacije()));
		storitveParamData.setDatumDo(DateUtils.convertDateToLocalDate(rezervac.getDatumDo()));
		if (!Utils.isEqualToWithMinutePrecision(rezervac.getDatumDo(), rezervacToCompare.getDatumDo())) {
			if (Utils.isAfterWithoutTimeInstance(rezervac.getDatumDo(), rezervacToCompare.getDatumDo())) {
				storitveParamData.setAdditionalChargeDate(DateUtils.convertDateToLocalDate(rezervac.getDatumDo()));
			} else {
				storitveParamData.setCreditDate(DateUtils.convertDateToLocalDate(rezervac.getDatumDo()));
				storitveParamData.setCreditFirstServicePart(false);
			}
		} else if (!Utils.isEqualToWithMinutePrecision(rezervac.getDatumRezervacije(), rezervacToCompare.getDatumRezervacije())) {
			if (Utils.isBeforeWithoutTimeInstance(rezervac.getDatumRezervacije(), rezervacToCompare.getDatumRezervacije())) {
				storitveParamData.setAdditionalChargeDate(DateUtils.convertDateToLocalDate(rezervac.getDatumRezervacije()));
			} else {
				storitveParamData.setCreditDate(DateUtils.convertDateToLocalDate(rezervac.getDatumRezervacije()).minusDays(1));
				storitveParamData.setCreditFirstServicePart(true);
			}
		}
		return storitveParamData;
	}
	
	/**
	 * Open services in the old range get the same charge or credit parameters as the invoiced
	 * path.
	 */
	private void showServiceManagerViewForOpenServices() {
		VStoritve storitveFilterData = getServiceFilterDataForOpenServicesInOriginalReceiveDateRange();
		view.showServiceManagerView(storitveFilterData, getServiceParamDataForNewChargeOrCredit(storitveFilterData))
			.setEnableMultipleDateChange(true);
	}
	
	private VStoritve getServiceFilterDataForOpenServicesInOriginalReceiveDateRange() {
		VStoritve storitveFilterData = new VStoritve();
		storitveFilterData.setIdPlovila(rezervac.getIdPlovila());
		storitveFilterData.setIdLastnika(rezervac.getIdLastnika());
		storitveFilterData.setFilterServicesWithFilledAndEmptyEndDatesSeparately(true);
		storitveFilterData.setServiceTypeFilter("");
		storitveFilterData.setVrsta("");
		storitveFilterData.setNnstomarDepartureCheck(YesNoKey.YES.engVal());
		// Differs from the charges filter only in asking for uninvoiced services and not selecting
		// all rows.
		storitveFilterData.setmStoritveInvoiced(false);
		storitveFilterData.setDoNotfilterByOwner(true);
		storitveFilterData.setNnlocationId(
				getEjbProxy().getSettings().isMarinaLocationsModule(false) ? getMarinaProxy().getLocationId() : null);
		storitveFilterData.setDateFromFilter(DateUtils.convertDateToLocalDate(rezervacToCompare.getDatumRezervacije()));
		storitveFilterData.setDateToFilter(DateUtils.convertDateToLocalDate(rezervacToCompare.getDatumDo()));
		return storitveFilterData;
	}
		
	private boolean showEmailTemplateTesterProxyViewIfNeeded(){
		// Reached only when no earlier follow-up view opened.
		if (Utils.getPrimitiveFromBoolean(rezervac.getSendEmail())) {
			view.showEmailTemplateTesterProxyView(getEmailTemplateDataForReservation());
			return true;
		}
		return false;
	}
	
	private EmailTemplateData getEmailTemplateDataForReservation() {
		// The template query gets the reservation id under ID_REZERVAC, plus the reservation's
		// location.
		QueryParameterData queryParam = new QueryParameterData("ID_REZERVAC", rezervac.getId());
		EmailTemplateData emailTemplateData = new EmailTemplateData(EmailTemplateType.RESERVATION.getCode(), Arrays.asList(queryParam));
		emailTemplateData.setNnlocationId(rezervac.getIdLocation());
		return emailTemplateData;
	}
	
	private void doActionOnConfirmForPortalUsers(){
		try {
			checkInput();
			// A free berth is picked before the common values are set, so the rebuilt transient
			// objects and the save see it. Portal saves open no follow-up views.
			tryToAssignFirstAvailableFreeBerthIfNotYetAssigned();
			setCommonValuesToRezervac();
			checkAndInsertOrUpdateReservationAndCloseViewAndDoActionOnWriteSuccess();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (UserInputRequiredException e) {
			view.showCancelIgnoreDialog(e.getKey(), e.getMessage());
		} catch (InternalException e) {
			view.showError(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * A portal reservation without a berth gets the first free berth, unless slots were chosen.
	 * With no free berth the reservation is saved without one.
	 */
	private void tryToAssignFirstAvailableFreeBerthIfNotYetAssigned() throws CheckException {
		if (Objects.isNull(rezervac.getIdPrivez()) &&
				!isFreeReservationTimesSelectionPossible())
		{
			setCalculatedFilterValuesForReservationForFreeBerthRetrieval();
			Nnprivez nnprivez = getEjbProxy().getRezervac().getFirstFreeBerthForReservation(getMarinaProxy(), rezervac);
			if (Objects.nonNull(nnprivez)) {
				doActionOnBerthSelect(nnprivez);
				// The berth is appended to the list created in setBerthDataToRezervac.
				selectedIdPrivezList.add(nnprivez.getIdPrivez());
			}
		}
	}
	
	private void setCalculatedFilterValuesForReservationForFreeBerthRetrieval() {
		// The offer template's objekt becomes the berth object filter, so the free berth fits the
		// template. With no template id, objectFilter is left as it is.
		if(rezervac.getIdOfferTemplate() != null) {
			WorkOrderTemplate workOrderTemplate = getEjbProxy().getUtils().findEntity(
					WorkOrderTemplate.class, rezervac.getIdOfferTemplate());
			rezervac.setObjectFilter(workOrderTemplate == null ? null : workOrderTemplate.getObject());
		}
	}
	
	/**
	 * A changed surname unlinks the owner, so a new owner is created. Other changed owner fields
	 * are written back to the linked owner.
	 */
	private void checkOwnerValuesForChanges(){
		if(!StringUtils.areTrimmedStrEql(rezervac.getPriimek(), rezervacToCompare.getPriimek())){
			rezervac.setIdLastnika(0L);
		}		
		if(!NumberUtils.isEmptyOrZero(rezervac.getIdLastnika()) && wasAnyChangeMadeOnOwnerFieldsExceptSurname()){
			// Example: with only email changed, the owner stays linked and is reloaded,
			// overwritten with the form's owner data and updated. With priimek changed, idLastnika
			// becomes 0 and no update runs.
			Kupci ownerToUpdate = getProxy().getEjbProxy().getEntityManager()
				.find(Kupci.class, rezervac.getIdLastnika());
			if(ownerToUpdate != null){
				getEjbProxy().getRezervac().setOwnerDataFromRezervac(ownerToUpdate, rezervac);
				getEjbProxy().getKupci().updateKupci(getProxy().getMarinaProxy(), ownerToUpdate);
			}
		}
	}
	
	private boolean wasAnyChangeMadeOnOwnerFieldsExceptSurname() {
		// Every owner field except priimek is compared with the snapshot. Any difference returns
		// true.
		if (StringUtils.areTrimmedStrEql(rezervac.getIme(), rezervacToCompare.getIme()) &&
			StringUtils.areTrimmedStrEql(rezervac.getEmail(), rezervacToCompare.getEmail()) &&
			StringUtils.areTrimmedStrEql(rezervac.getTelefon(), rezervacToCompare.getTelefon()) &&
			StringUtils.areTrimmedStrEql(rezervac.getMobilePhone(), rezervacToCompare.getMobilePhone()) &&
			StringUtils.areTrimmedStrEql(rezervac.getNaslov(), rezervacToCompare.getNaslov()) &&
			StringUtils.areTrimmedStrEql(rezervac.getMesto(), rezervacToCompare.getMesto()) &&
			StringUtils.areTrimmedStrEql(rezervac.getPosta(), rezervacToCompare.getPosta()) &&
			StringUtils.areTrimmedStrEql(rezervac.getState(), rezervacToCompare.getState()) &&
			StringUtils.areTrimmedStrEql(rezervac.getNdrzava(), rezervacToCompare.getNdrzava()) &&
			StringUtils.areTrimmedStrEql(rezervac.getKodaJezika(), rezervacToCompare.getKodaJezika()) &&
			StringUtils.areTrimmedStrEql(rezervac.getYachtClubId(), rezervacToCompare.getYachtClubId()) &&
			StringUtils.areTrimmedStrEql(rezervac.getPet(), rezervacToCompare.getPet()))
		{
			return false;
		}
		return true;
	}
	
	/**
	 * A changed vessel name unlinks the vessel, unless the input is owner-only. Other changed
	 * vessel fields update the linked vessel.
	 */
	private void checkVesselValuesForChanges() {
		// For owner-only input, plovilo may have been filled from priimek on confirm, so a
		// differing name doesn't unlink the vessel.
		if(!Utils.getPrimitiveFromBoolean(rezervac.getOwnerOnlyInput()) && 
				!StringUtils.areTrimmedStrEql(rezervac.getPlovilo(), rezervacToCompare.getPlovilo())){
			rezervac.setIdPlovila(0L);
		}		
		if(!NumberUtils.isEmptyOrZero(rezervac.getIdPlovila()) && wasAnyChangeMadeOnBoatFieldsExceptName()) {
			Plovila vesselToUpdate = getProxy().getEjbProxy().getEntityManager()
				.find(Plovila.class, rezervac.getIdPlovila());
			if(vesselToUpdate != null){
				getEjbProxy().getRezervac().setVesselDataFromRezervac(getMarinaProxy(), vesselToUpdate, rezervac);
				getProxy().getEjbProxy().getPlovila().updatePlovila(getProxy().getMarinaProxy(), vesselToUpdate);
			}
		}
	}
	
	private boolean wasAnyChangeMadeOnBoatFieldsExceptName() {
		// Dimensions, type, ports, insurance and manufacturer are compared with the snapshot.
		// plovilo is handled by checkVesselValuesForChanges.
		if (NumberUtils.isEqualToWithNullEquality(rezervac.getDolzina(), rezervacToCompare.getDolzina()) &&
			NumberUtils.isEqualToWithNullEquality(rezervac.getSirina(), rezervacToCompare.getSirina()) &&
			NumberUtils.isEqualToWithNullEquality(rezervac.getVisina(), rezervacToCompare.getVisina()) &&
			NumberUtils.isEqualToWithNullEquality(rezervac.getGrez(), rezervacToCompare.getGrez()) &&
			StringUtils.areTrimmedStrEql(rezervac.getNtip(), rezervacToCompare.getNtip()) &&
			StringUtils.areTrimmedStrEql(rezervac.getLastPort(), rezervacToCompare.getLastPort()) &&
			StringUtils.areTrimmedStrEql(rezervac.getNextPort(), rezervacToCompare.getNextPort()) &&
			StringUtils.areTrimmedStrEql(rezervac.getnZavarovalnePolice(), rezervacToCompare.getnZavarovalnePolice()) &&
			Utils.isEqualWithoutTimeInstanceWithNullEquality(rezervac.getDatumZavarovanje(), rezervacToCompare.getDatumZavarovanje()) &&
			StringUtils.areTrimmedStrEql(rezervac.getIdProizvajalca(), rezervacToCompare.getIdProizvajalca()))
		{
			return false;
		}
		return true;
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Dispatch is by the dialog's sender id, which was set when the dialog was shown.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), "VESSEL_DIMENSIONS_ARE_GREATER_THAN_BERTH_DIMENSIONS")) {
			// IGNORE is recorded in userDecisions, and the interrupted action is run again so the
			// check is skipped.
			if(event.getDialogButtonType() == DialogButtonType.IGNORE){
				userDecisions.makeDecision("VESSEL_DIMENSIONS_ARE_GREATER_THAN_BERTH_DIMENSIONS", "IGNORE");
				doActionOnIgnoreChecks();
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), "ACTIVE_BLOCK_OUT_BOOKING_EXISTS_IN_THE_SAME_PERIOD")) {
			if (event.getDialogButtonType() == DialogButtonType.IGNORE) {
				userDecisions.makeDecision("ACTIVE_BLOCK_OUT_BOOKING_EXISTS_IN_THE_SAME_PERIOD", "IGNORE");
				doActionOnIgnoreChecks();
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), "DO_YOU_REALLY_WANT_TO_DO_RESERVATION_REVERSAL")) {
			// Reversal, period reversal and cancellation run only on YES. Other buttons do
			// nothing.
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				doReservationReversal();
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), "DO_YOU_REALLY_WANT_TO_DO_REVERSAL_ON_RESERVATIONS_IN_PERIOD")) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				doAllReservationsInPeriodReversal();
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), "DO_YOU_REALLY_WANT_TO_CANCEL_RESERVATION")) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				doReservationCancellation();
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), "WOULD_YOU_REALLY_LIKE_TO_CONFIRM_THE_RESERVATION")) {
			// YES calls the back-office confirm directly, which skips the status question that led
			// here.
			if (event.getDialogButtonType() == DialogButtonType.YES && getProxy().isMarinaMaster()) {
				doActionOnConfirmForMarinaMasterUsers();
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), "WOULD_YOU_LIKE_TO_CREATE_BILLING_RULES_FROM_OFFER")) {
			// Any button answers this question. YES copies the offer's services into the contract,
			// and any other answer creates the contract without them.
			tryToInsertContractFromRezervac(event.getDialogButtonType().isYes());
		}
	}
	
	/**
	 * This replays whichever action raised the check: confirm, receive, or receive and depart.
	 */
	private void doActionOnIgnoreChecks() {
		// Without a stored event, nothing is replayed.
		if (Objects.isNull(navigationButtonEvent)) {
			return;
		}
		// The receive replays save again and open the receive view only if that save succeeds.
		if (navigationButtonEvent.getClass().isAssignableFrom(ButtonConfirmClickedEvent.class)) {
			doActionOnConfirmForMarinaMasterUsers();
		} else if (navigationButtonEvent.getClass().isAssignableFrom(ReservationEvents.VesselReceiveFromRezervacStartEvent.class)) {
			confirmAndReceive();
		} else if (navigationButtonEvent.getClass().isAssignableFrom(ReservationEvents.VesselReceiveAndDepartureFromRezervacStartEvent.class)) {
			confirmAndReceiveAndDeparture();
		}
	}
	
	private void doReservationReversal(){
		try {
			// The reservation's komentar is passed along with its id.
			getProxy().getEjbProxy().getRezervac().doRegularReversalOnRezervacWithOfferCheck(
					getMarinaProxy(), rezervac.getId(), rezervac.getKomentar());
			view.closeView();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			getGlobalEventBus().post(new ReservationEvents.RezervacWriteToDBSuccessEvent().setEntity(rezervac));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void doAllReservationsInPeriodReversal(){
		try {
			// A reservation without a period passes a null period id.
			getEjbProxy().getRezervacPeriod().stornoRezervacPeriod(getProxy().getMarinaProxy(), 
					rezervac.getRezervacPeriod() == null ? null : rezervac.getRezervacPeriod().getId(),
					rezervac.getKomentar());
			view.closeView();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			getGlobalEventBus().post(new ReservationEvents.RezervacWriteToDBSuccessEvent().setEntity(rezervac));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void doReservationCancellation() {
		// The view closes and success is posted right after this call returns, then a cancellation
		// fee form may follow.
		getProxy().getEjbProxy().getRezervac().cancelRezervac(getMarinaProxy(), rezervac,
				RezervacOdpovedType.RESERVATION_CANCELLATION.getCode(), rezervac.getKomentar());
		view.closeView();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		getGlobalEventBus().post(new ReservationEvents.RezervacWriteToDBSuccessEvent().setEntity(rezervac));
		showAdditionalViewsAfterReservationCancellation();
	}
	
	private void showAdditionalViewsAfterReservationCancellation() {
		if (shouldCancellationFeeServiceBeCreated()) {
			view.showServiceFormView(createCancellationFeeService());
		}
	}
	
	private boolean shouldCancellationFeeServiceBeCreated() {
		// The loyalty check falls back to the session location when the reservation has none.
		Long locationId = rezervac.getIdLocation() != null ? rezervac.getIdLocation() : getProxy().getLocationId();
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.LOYALTY) &&
				getEjbProxy().getLoyalty().isReservationCancellationsFeeConditionCompleted(rezervac.getIdLastnika(), locationId))
		{
			return true;
		}
		return false;
	}
	
	private MStoritve createCancellationFeeService() {
		// Only a prefilled service is built, with a group from settings and the reservation, owner
		// and vessel ids. It is opened in the service form, not saved here.
		MStoritve service = new MStoritve();
		service.setVrsta(MStoritve.Vrsta.SERVICE.getCode());
		service.setNnstomarNgrupa(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CANCELLATION_FEE_SERVICE_GROUP));
		service.setIdRezervacije(rezervac.getId());
		service.setIdLastnika(rezervac.getIdLastnika());
		service.setIdPlovila(rezervac.getIdPlovila());
		return service;
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationReversalEvent event) {
		// The dialog id and the question key are the same, so the dialog handler can route the
		// answer.
		view.showYesNoDialog("DO_YOU_REALLY_WANT_TO_DO_RESERVATION_REVERSAL", getReservationReversalQuestion());
	}
	
	private String getReservationReversalQuestion() {
		String question = getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_DO_RESERVATION_REVERSAL");
		// With offers and a known payment system, a note about voiding pending payments is added
		// after a line break.
		if (isReservationOfferWithPayment()) {
			question += new StringBuilder("<br /> ").append(
					getProxy().getTranslation("ANY_PENDING_PAYMENTS_WILL_BE_VOIDED")).toString();
		}
		return question;
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationReversalAllEvent event) {
		view.showYesNoDialog("DO_YOU_REALLY_WANT_TO_DO_REVERSAL_ON_RESERVATIONS_IN_PERIOD",
				getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_DO_REVERSAL_ON_RESERVATIONS_IN_PERIOD"));
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationCancellationEvent event) {
		view.showYesNoDialog("DO_YOU_REALLY_WANT_TO_CANCEL_RESERVATION", getProxy().getTranslation(
				"DO_YOU_REALLY_WANT_TO_CANCEL_RESERVATION"));
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationCheckinCheckoutEvent event) {
		// The action follows the current check-in status: blank checks in, checked-in checks out.
		// In any other state, only the notification, close and event run.
		if (StringUtils.isBlank(rezervac.getCheckinStatus())) {
			getEjbProxy().getRezervac().performManualReservationCheckin(getMarinaProxy(), rezervac.getId());
		} else if (rezervac.getCheckinStatusType().isCheckin()) {
			getEjbProxy().getRezervac().performManualReservationCheckout(getMarinaProxy(), rezervac.getId());
		}
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new ReservationEvents.RezervacWriteToDBSuccessEvent().setEntity(rezervac));
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.VesselReceiveFromRezervacStartEvent event) {
		// Stored for replay after an ignore answer. Receive needs a successful save first.
		navigationButtonEvent = event;
		confirmAndReceive();
	}
	
	private void confirmAndReceive() {
		if (doNormalInsertOrUpdateReservationProcedureForMarinaMasterUsers(false)) {
			// The last flag is false here and true for receive-and-depart.
			view.showVesselReceiveProxyView(this.getClass(), rezervac.getId(), true, false);
		}
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.VesselReceiveAndDepartureFromRezervacStartEvent event) {
		navigationButtonEvent = event;
		confirmAndReceiveAndDeparture();
	}
	
	private void confirmAndReceiveAndDeparture() {
		if (doNormalInsertOrUpdateReservationProcedureForMarinaMasterUsers(false)) {
			view.showVesselReceiveProxyView(this.getClass(), rezervac.getId(), true, true);
		}
	}
	
	/**
	 * Event routing follows the caller. The boat/owner button only refreshes the form. A contract
	 * type goes on to contract creation. Any other type finishes the save.
	 */
	@Subscribe
	public void handleEvent(VesselOwnerEvents.VesselOwnerInsertedInDBEvent event) {
		// The new ids are written first, so every branch below works with them.
		rezervac.setIdLastnika(event.getIdLastnika());
		rezervac.setIdPlovila(event.getIdPlovila());
		if(insertOwnerBoatCallerEvent != null && 
				insertOwnerBoatCallerEvent.getClass().isAssignableFrom(ReservationEvents.BoatOwnerEvent.class)){
			doActionOnKnownBoatAndOwnerSelection(event.getIdLastnika(), event.getIdPlovila());
		} else if (StringUtils.areTrimmedUpperStrEql(rezervac.getTipRezervac(), RezervacTipRezervac.POGODBA.getCode())) {
			if (!showQuestionsBeforeContractCreationAndReturnIfAnyShown()) {
				tryToInsertContractFromRezervac();
			}
		} else {
			doActionOnRezervacWriteSuccess();
			showCraneFormViewIfNeeded();
		}
	}
	
	private boolean showQuestionsBeforeContractCreationAndReturnIfAnyShown() {
		// With an offer, contract creation waits for the billing-rules answer, which the dialog
		// handler processes.
		if (Objects.nonNull(reservationOffer)) {
			view.showYesNoDialog("WOULD_YOU_LIKE_TO_CREATE_BILLING_RULES_FROM_OFFER",
					getProxy().getTranslation("WOULD_YOU_LIKE_TO_CREATE_BILLING_RULES_FROM_OFFER"));
			return true;
		}
		return false;
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Value changes fired while the view is being built are ignored.
		if (!viewInitialized) {
			return;
		}
		// Property ids match the entity property names. Ids not listed are ignored.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "datumRezervacije")) {
			doActionOnDatumRezervacijeFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "datumDo")) {
			doActionOnDatumDoFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "date")) {
			doActionOnDateFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "timeRange")) {
			doActionOnTimeRangeFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "freeBerthId")) {
			//only refresh value
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "priimek")) {
			doActionOnPriimekFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "ime")) {
			doActionOnImeFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "email")) {
			doActionOnEmailFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "plovilo")) {
			doActionOnPloviloFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "dolzina")) {
			doActionOnDolzinaFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "sirina")) {
			doActionOnSirinaFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "visina")) {
			doActionOnVisinaFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "grez")) {
			doActionOnGrezFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "ntip")) {
			doActionOnNtipFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "periodic")) {
			doActionOnPeriodicFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "idOfferTemplate")) {
			doActionOnIdOfferTemplateFieldValueChange();
		}
	}
	
	private void doActionOnDatumRezervacijeFieldValueChange() {
		setNewDateToOnDateFromChangeIfNeeded();
		doActionOnDatesOrBoatOrOwnerChange();
	}
	
	private void setNewDateToOnDateFromChangeIfNeeded() {
		if (Objects.isNull(rezervac.getDatumRezervacije()) || Objects.isNull(rezervac.getDatumDo())) {
			return;
		}
		LocalDateTime dateFrom = DateUtils.convertDateToLocalDateTime(rezervac.getDatumRezervacije());
		LocalDateTime dateTo = DateUtils.convertDateToLocalDateTime(rezervac.getDatumDo());
		// When the start moves past the end, the end date becomes the day after the new start,
		// keeping its own time.
		if (dateFrom.isAfter(dateTo)) {
			// Example: moving the start to the 15th at 14:00 with the end on the 12th at 10:00
			// gives an end on the 16th at 10:00.
			dateTo = dateTo.with(dateFrom.toLocalDate().plusDays(1L));
			view.setDatumDoFieldValue(DateUtils.convertLocalDateTimeToDate(dateTo));
		}
	}
	
	private void doActionOnDatumDoFieldValueChange() {
		doActionOnDatesOrBoatOrOwnerChange();
	}
	
	private void doActionOnDateFieldValueChange() {
		// A new slot date clears the chosen slot and berth and reloads slots, but only when slot
		// selection is possible.
		resetTimeRangesAndFreeBerthsAndRefreshSelectionsIfNeeded();
	}
	
	private void resetTimeRangesAndFreeBerthsAndRefreshSelectionsIfNeeded() {
		if (isFreeReservationTimesSelectionPossible()) {
			resetTimeRangesAndFreeBerthsAndRefreshSelections();
		}
	}
	
	private void resetTimeRangesAndFreeBerthsAndRefreshSelections() {
		// Slot and berth are cleared first, so the following steps see no slot or free berth
		// before the slots are reloaded.
		view.setTimeRangeFieldValue(null);
		view.setFreeBerthIdFieldValue(null);
		setReservationDatesFromDateAndTimes();
		setBerthValuesFromFreeBerth();
		refreshFreeReservationTimesAndTimeRangesAndBerths();
	}
	
	/**
	 * The slot text is expected as "from - to". For example, "09:00 - 10:30" sets both dates on
	 * the chosen day at those times.
	 */
	private void setReservationDatesFromDateAndTimes() {
		if (Objects.isNull(rezervac.getDate()) || StringUtils.isBlank(rezervac.getTimeRange())) {
			view.setDatumRezervacijeFieldValue(null);
			view.setDatumDoFieldValue(null);
		} else {
			// The text is split at every hyphen and parts 0 and 1 are used, so the time strings
			// must not contain a hyphen.
			String timeFrom = rezervac.getTimeRange().split("-")[0].trim();
			String timeTo = rezervac.getTimeRange().split("-")[1].trim();
			view.setDatumRezervacijeFieldValue(Utils.setTimeValueToCurrentDateFromTimeString(
					DateUtils.convertLocalDateToDate(rezervac.getDate()), timeFrom, true));
			view.setDatumDoFieldValue(Utils.setTimeValueToCurrentDateFromTimeString(
					DateUtils.convertLocalDateToDate(rezervac.getDate()), timeTo, true));
		}
	}
	
	private void setBerthValuesFromFreeBerth() {
		// The berth list is rebuilt from scratch and holds at most the chosen free berth.
		selectedIdPrivezList.clear();
		if (Objects.isNull(rezervac.getFreeBerthId())) {
			// false keeps the objekt field, which the slot path doesn't change.
			doActionOnBerthSelect(null, false);
		} else {
			// The chosen berth is taken from the loaded slots. The result is used without a null
			// check.
			Nnprivez freeBerth = freeRezervacTimeDataList.stream()
					.filter(ftd -> NumberUtils.isEqualTo(ftd.getBerth().getIdPrivez(), rezervac.getFreeBerthId()))
					.map(ftd -> ftd.getBerth())
					.findFirst()
					.orElse(null);
			doActionOnBerthSelect(freeBerth, false);
			selectedIdPrivezList.add(freeBerth.getIdPrivez());
		}
	}
	
	private void doActionOnTimeRangeFieldValueChange() {
		// A warning is shown without length, but the rest of the method still runs with the
		// cleared slot.
		if (Objects.isNull(rezervac.getDolzina())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("LOA")));
			view.setTimeRangeFieldValue(null);
		}		
		
		setReservationDatesFromDateAndTimes();
		if (Objects.nonNull(freeRezervacTimeDataList)) {
			// Free berths come from the loaded slots, filtered by the new range.
			List<Nnprivez> freeBerths = getFreeReservationBerths();
			view.refreshFreeBerthIdField(freeBerths);
			// The first free berth for the slot is preselected.
			view.setFreeBerthIdFieldValue(Utils.isNotNullOrEmpty(freeBerths) ? freeBerths.get(0).getIdPrivez() : null);
			setBerthValuesFromFreeBerth();
		}
	}
	
	private void doActionOnPriimekFieldValueChange() {
		// Names, email and boat name are normalized with the user's locale: first letter upper
		// case for names and boat, lower case for email.
		view.setPriimekTextFieldValue(StringUtils.upperCaseFirstLetter(getProxy().getLocale(), rezervac.getPriimek()));
	}
	
	private void doActionOnImeFieldValueChange() {
		view.setImeTextFieldValue(StringUtils.upperCaseFirstLetter(getProxy().getLocale(), rezervac.getIme()));
	}
	
	private void doActionOnEmailFieldValueChange() {
		view.setEmailFieldValue(StringUtils.lowerCaseFirstLetter(getProxy().getLocale(), rezervac.getEmail()));
	}
	
	private void doActionOnPloviloFieldValueChange() {
		view.setPloviloTextFieldValue(StringUtils.upperCaseFirstLetter(getProxy().getLocale(), rezervac.getPlovilo()));
	}
	
	private void doActionOnDolzinaFieldValueChange() {
		// dolzina, sirina and grez changes reprice the offer and, with slot selection, reset the
		// slot. visina and ntip changes only reprice.
		refreshOfferPrice();
		resetTimeRangesAndFreeBerthsAndRefreshSelectionsIfNeeded();
	}
	
	private void doActionOnSirinaFieldValueChange() {
		refreshOfferPrice();
		resetTimeRangesAndFreeBerthsAndRefreshSelectionsIfNeeded();
	}
	
	private void doActionOnVisinaFieldValueChange() {
		refreshOfferPrice();
	}
	
	private void doActionOnGrezFieldValueChange() {
		refreshOfferPrice();
		resetTimeRangesAndFreeBerthsAndRefreshSelectionsIfNeeded();
	}
	
	private void doActionOnNtipFieldValueChange() {
		refreshOfferPrice();
	}
	
	private void doActionOnPeriodicFieldValueChange() {
		setPeriodFieldsVisibility();
	}
	
	private void doActionOnIdOfferTemplateFieldValueChange() {
		refreshOfferPrice();
	}
	
	private void tryToInsertContractFromRezervac() {
		tryToInsertContractFromRezervac(false);
	}
	
	private void tryToInsertContractFromRezervac(boolean copyServicesFromOffer) {
		try {
			insertContractFromRezervac(copyServicesFromOffer);
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void insertContractFromRezervac(boolean copyServicesFromOffer) throws CheckException {
		// The contract is created from the reservation with its ordered berths, the offer id when
		// one exists, and the copy flag. The form closes only after that succeeds.
		MPogodbe contract = getProxy().getEjbProxy().getContract().createAndInsertContractFromRegularReservation(
				getProxy().getMarinaProxy(), rezervac, getBerthIdListFromRezervac(),
				Objects.nonNull(reservationOffer) ? reservationOffer.getIdDn() : null, copyServicesFromOffer);
		view.closeView();
		view.showContractFormView(contract).showSampleFormViewForNewSampleOnEmptyResults();
		doActionOnRezervacWriteSuccess();
	}
	
	/**
	 * The main berth comes first, then the other selected berths without repeating it.
	 */
	private List<Long> getBerthIdListFromRezervac() {
		List<Long> berthIds = new ArrayList<>();
		// Example: main berth 5 with selected [7, 5, 9] gives [5, 7, 9].
		berthIds.add(rezervac.getIdPrivez());
		for (Long selectedBerthId : selectedIdPrivezList) {
			if (!NumberUtils.isEqualTo(selectedBerthId, rezervac.getIdPrivez())) {
				berthIds.add(selectedBerthId);
			}
		}
		return berthIds;
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.BoatOwnerEvent event){
		// Without a vessel, the button opens the insert view and remembers itself as caller, so
		// the insert-done event only refreshes the form. With a vessel, its info view opens.
		if(NumberUtils.isEmptyOrZero(rezervac.getIdPlovila())){
			insertOwnerBoatCallerEvent = event;
			showVesselOwnerInsertViewFromRezervac();
		} else {
			view.showVesselOwnerInfoView(rezervac.getIdPlovila());
		}
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderFormViewEvent event) {
		// The offer is reloaded before opening, so an offer created since setup is found too.
		reservationOffer = getEjbProxy().getRezervac().getOfferForReservation(rezervac);
		if (Objects.nonNull(reservationOffer)) {
			view.showWorkOrderFormView(reservationOffer);
		}
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderFormViewCloseEvent event) {
		// On close, the price and status follow the offer as it is now stored.
		reservationOffer = getEjbProxy().getRezervac().getOfferForReservation(rezervac);
		setPriceValueFromOffer(reservationOffer);
		setReservationConfirmedStatusFromOfferIfNeeded(reservationOffer);
	}
	
	private void setReservationConfirmedStatusFromOfferIfNeeded(MDeNa offer) {
		if (Objects.isNull(offer)) {
			return;
		}
		// Only unreversed payment entries of the advance-payment type on the offer count.
		List<Saldkont> existingOfferPayments = getEjbProxy().getSaldkont()
				.getUnreversedSaldkontListByIdDnAndSdkRnPlAndVrstaRacuna(offer.getIdDn(), SdkRnPlType.PAYMENT.getCode(),
						Nknjizba.NknjizbaType.ADVANCE_PAYMENT.getCode());
		// A reservation with an unreversed advance payment on its offer is switched to confirmed
		// in the form only, not saved yet.
		if (Utils.isNotNullOrEmpty(existingOfferPayments) && rezervac.isNotConfirmed()) {
			view.setStatusRezervacFieldValue(RezervacStatusRezervac.REZERVACIJA_POTRJENA.getCode());
		}
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowTermsAndConditionsEvent event) {
		// The file id comes from the current type. Nothing opens when no file is found.
		FileData fileData = getEjbProxy().getUtils().findEntity(FileData.class, getCurrentTipRezervac().getTermsIdFileData());
		if (Objects.nonNull(fileData)) {
			view.showFileShowView(fileData.getDataUnzipped());
		}
	}
	
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getId(), BOAT_INSURANCE_UPLOAD_ID)) {
			// The uploaded bytes stay on the entity until the save. The upload button is disabled
			// afterwards, so no second upload can start from it.
			rezervac.setBoatInsuranceFileData(event.getFileByteDataFromFile());
			view.setBoatInsuranceUploadButtonEnabled(false);
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		}
	}
}
