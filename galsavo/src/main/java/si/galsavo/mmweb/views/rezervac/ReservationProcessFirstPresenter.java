/*
 * Entry step of the online reservation flow. Construction checks whether any area can take a
 * reservation of the given duration type, then shows either the welcome content or a full-marina
 * label. Bus handlers move the user forward: language choice, new or existing owner, login, and
 * boat choice or save. Once an owner is known, the owner gets a new boat form or a boat list. Once
 * a boat is known, a Rezervac is filled with owner and boat data and handed to the main form.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.BaseLocaleID;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonFlagClickedEvent;
import si.galsavo.webcommon.events.base.LocaleSelectEvent;
import si.galsavo.webcommon.events.login.LoginSucessEvent;

public class ReservationProcessFirstPresenter extends BasePresenter {

	private ReservationProcessFirstView view;
	
	/**
	 * Drives both the area check and whether the built reservation is marked hourly.
	 */
	private Rezervac.ReservationDurationType durationType;
	private boolean areasAvailableForReservation;
	
	public ReservationProcessFirstPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ReservationProcessFirstView view, Rezervac.ReservationDurationType durationType) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.durationType = durationType;
		// Computed before init because setFieldsVisibility reads it.
		this.areasAvailableForReservation = isAnyAreaAvailableForReservation();
		init();
	}
	
	private boolean isAnyAreaAvailableForReservation() {
		List<Nnobjekt> allAreas = getEjbProxy().getSifranti().getAllEntries(Nnobjekt.class, "opis", true);
		// For an hourly reservation only areas flagged for hourly booking count. Otherwise every
		// area matches, so the result is true whenever at least one area exists.
		Predicate<Nnobjekt> areaPredicate = n -> durationType.isHourly() ? n.isHourlyReservation() : true;
		return allAreas.stream().anyMatch(areaPredicate);
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("WELCOME"));
		view.init(getProxy().getEjbProxy().getSettings().getShownLanguages(false),
				getMobileLogo(), 
				getMobileSlogan(),
				getMobileFooter());
		setFieldsVisibility();
	}
	
	private FileByteData getMobileLogo() {
		// Logo, slogan and footer are loaded only for the mobile layout; on PC the view gets null
		// for each.
		if(getProxy().isPcVersion()) {
			return null;
		}
		return getEjbProxy().getFileData().getLogoDataByProxy(getMarinaProxy());
	}
	
	private FileByteData getMobileSlogan() {
		if(getProxy().isPcVersion()) {
			return null;
		}
		return getEjbProxy().getFileData().getSloganDataByProxy(getMarinaProxy());
	}
	
	private FileByteData getMobileFooter() {
		if(getProxy().isPcVersion()) {
			return null;
		}
		return getEjbProxy().getFileData().getFooterDataByProxy(getMarinaProxy());
	}
	
	private void setFieldsVisibility() {
		// The full-marina label is shown exactly when the proceed label and main content are
		// hidden.
		view.setFullMarinaLabelVisible(!areasAvailableForReservation);
		view.setProceedAsLabelVisible(areasAvailableForReservation);
		view.setMainContentVisible(areasAvailableForReservation);
	}
	
	@Subscribe
	public void handleEvent(ButtonFlagClickedEvent event) {
		view.showLanguageSelectView(getProxy().getEjbProxy().getSettings().getShownLanguages(false));
	}
	
	@Subscribe
	public void handleEvent(LocaleSelectEvent event) {
		// Stores the chosen locale code in a cookie under BASE_LOCALE_ID_PORTAL.
		view.setValueToCookie("BASE_LOCALE_ID_PORTAL", event.getBaseLocaleIDStr());
		Locale locale = BaseLocaleID.getLocaleFromCode(event.getBaseLocaleIDStr());
		// The proxy, session and view locales are all updated before refreshLabels, so the labels
		// are redrawn in the new language.
		getProxy().setLocale(locale);
		view.setSessionLocale(locale);
		view.setViewProxyLocale(locale);
		view.refreshLabels();
		// The event is re-posted on the global bus after the locale has been applied here.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.AddNewOwnerEvent event) {
		view.showReservationProcessNewOwnerFormView();
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.KupciWriteToDBSuccessEvent event) {
		performActionsAfterKnownOwner();
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ExistingOwnerEvent event) {
		// An owner already held by the proxy skips the login form.
		if(Objects.nonNull(getProxy().getKupci())) {
			performActionsAfterKnownOwner();
		}else {
			view.showReservationProcessExistingOwnerFormView(new Kupci());
		}
	}
	
	@Subscribe
	public void handleEvent(LoginSucessEvent event) {
		performActionsAfterKnownOwner();
	}

	/**
	 * Needs the proxy to hold an owner, since its id is read without a null check. Only active
	 * boats are listed.
	 */
	public void performActionsAfterKnownOwner() {
		List<Plovila> ownerBoats = getEjbProxy().getPlovila().getAllActiveVesselsForOwner(getProxy().getKupci().getId());
		// With no boats the owner goes straight to a new boat form pre-set with the owner id;
		// otherwise the owner picks from a list.
		if(Utils.isNullOrEmpty(ownerBoats)) {
			view.showReservationProcessBoatFormView(getNewBoatForOwner());
		}else {
			view.showReservationProcessBoatSelectionView(ownerBoats);
		}
	}
	
	private Plovila getNewBoatForOwner() {
		Plovila plovila = new Plovila();
		plovila.setIdLastnika(getProxy().getKupci().getId());
		return plovila;
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselWriteToDBSuccessEvent event) {
		performActionsAfterKnownBoat(event.getEntity());
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselSelectSuccessEvent event) {
		performActionsAfterKnownBoat(event.getPlovila());
	}
	
	private void performActionsAfterKnownBoat(Plovila boat) {
		Rezervac rezervac = new Rezervac();
		// The hourly flag is set before the fill calls.
		if(durationType.isHourly()) {
			rezervac.setHourly(YesNoKey.YES.engVal());
		}
		getEjbProxy().getRezervac().fillRezervacWithOwnerData(rezervac, getProxy().getKupci());
		// The owner and boat references are set right after each fill call, so they end up as the
		// proxy's owner and the given boat.
		rezervac.setKupci(getProxy().getKupci());
		
		getEjbProxy().getRezervac().fillRezervacWithVesselData(rezervac, boat);
		rezervac.setPlovila(boat);
		
		view.showReservationProcessMainFormView(rezervac);
	}
}
