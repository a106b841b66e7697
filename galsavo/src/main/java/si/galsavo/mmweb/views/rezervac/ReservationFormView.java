/*
 * Declares what a reservation form screen offers to the code that drives it: binding a Rezervac
 * with its list data sources, showing messages and dialogs, closing, checking input, and opening
 * many related child views. Most methods are per-field switches grouped by visibility, enabled
 * state, required marking, value and caption, so the caller decides field by field what the user
 * sees and may edit. The four measurement fields can be swapped for dual measure components, and a
 * parallel set of visible and enabled setters then applies to those. Four of the child-view
 * openers return the child's presenter and the rest return nothing.
 */
package si.galsavo.mmweb.views.rezervac;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nnproizvajalec;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.contract.ContractFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.najave.CraneFormPresenter;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;

public interface ReservationFormView extends BaseView {
	
	/**
	 * Receives the Rezervac to show and a map of list data sources keyed by String name; the
	 * sibling kind form is initialised with a null map in its place.
	 */
	void init(Rezervac rezervac, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * These three message levels take only the text, while the two dialogs below also take a
	 * senderID.
	 */
	void showWarning(String message);
	void showNotification(String message);
	void showError(String message);
	/**
	 * Both dialogs pair the message with a caller-chosen senderID string; cancel/ignore and yes/no
	 * are the only choice dialogs declared here.
	 */
	void showCancelIgnoreDialog(String senderID, String message);
	void showYesNoDialog(String senderID, String message);
	
	void closeView();
	/**
	 * The flag says whether this close still notifies the parent view.
	 */
	void closeView(boolean sentEventToParent);
	
	/**
	 * Takes no arguments and returns a single boolean, so one call covers whatever validation the
	 * fields carry, and the caller learns nothing about which field failed.
	 */
	boolean isInputValid();
	
	/**
	 * Three ways of presenting output: sending the user to a URL, displaying a ready page content
	 * string, and adding a logo given as file bytes.
	 */
	void redirectToUrl(String url);
	void showPageContent(String pageContent);
	void addLogo(FileByteData logoFile);
	
	//BUTTONS
	void setButtonsVisible(boolean visible);
	/**
	 * Reversal has two separate switches, one for a single item and one for all, so either button
	 * can be shown without the other.
	 */
	void setReversalButtonVisible(boolean visible);
	void setReversalAllButtonVisible(boolean visible);
	void setCancellationButtonVisible(boolean visible);
	/**
	 * Check-in and check-out share one button whose text is set through
	 * setCheckinCheckoutButtonCaption.
	 */
	void setCheckinCheckoutButtonVisible(boolean visible);
	void setReceiveVesselButtonVisible(boolean visible);
	void setReceiveDepartureVesselButtonVisible(boolean visible);
	
	//VISIBLE
	void setDatumRezervacijeFieldVisible(boolean visible);
	/**
	 * The DatumDoOrg field has only this visibility switch and a time zone setter; no enabled,
	 * required or value setter exists for it.
	 */
	void setDatumDoFieldVisible(boolean visible);
	void setDatumDoOrgFieldVisible(boolean visible);
	void setDateFieldVisible(boolean visible);
	void setTimeRangeFieldVisible(boolean visible);
	/**
	 * The free berth field gets its options from refreshFreeBerthIdField and its selection from a
	 * Long value setter.
	 */
	void setFreeBerthIdFieldVisible(boolean visible);
	void setNobjektFieldVisible(boolean visible);
	void setNobjektSearchButtonVisible(boolean visible);
	void setPrivezFieldVisible(boolean visible);
	void setPrivezSearchButtonFieldVisible(boolean visible);
	/**
	 * Berth dimensions are set as one preformatted String through setBerthDimensionsValue, not as
	 * separate numbers.
	 */
	void setBerthDimensionsFieldVisible(boolean visible);
	/**
	 * Surname and name fields have no visibility switch of their own, only their search buttons;
	 * the fields themselves can still be disabled or marked required.
	 */
	void setPriimekSearchButtonVisible(boolean visible);
	void setImeSearchButtonVisible(boolean visible);
	void setPloviloSearchButtonVisible(boolean visible);
	void setVirRezervacFieldVisible(boolean visible);
	void setPloviloFieldVisible(boolean visible);
	void setDolzinaFieldVisible(boolean visible);
	void setSirinaFieldVisible(boolean visible);
	void setVisinaFieldVisible(boolean visible);
	void setGrezFieldVisible(boolean visible);
	void setNtipFieldVisible(boolean visible);
	void setNtipSearchButtonVisible(boolean visible);
	void setNZavarovalnePoliceFieldVisible(boolean visible);
	void setDatumZavarovanjeFieldVisible(boolean visible);
	void setIdProizvajalcaFieldVisible(boolean visible);
	void setIdProizvajalcaSearchButtonVisible(boolean visible);
	void setTipRezervacFieldVisible(boolean visible);
	void setStatusRezervacFieldVisible(boolean visible);
	void setExpiryDateFieldVisible(boolean visible);
	void setIdOfferTemplateFieldVisible(boolean visible);
	void setIdKupciCcFieldVisible(boolean visible);
	void setOfferPriceFieldVisible(boolean visible);
	void setSendEmailFieldVisible(boolean visible);
	void setKodaJezikaFieldVisible(boolean visible);
	/**
	 * The periodic option, its from and to dates and the day-of-week selector each have separate
	 * visibility switches, so a caller shows them one by one; the day selector has no enabled
	 * switch.
	 */
	void setPeriodicFieldVisible(boolean visible);
	void setPeriodDateFromFieldVisible(boolean visible);
	void setPeriodDateToFieldVisible(boolean visible);
	void setDaysInWeekSelectComponentVisible(boolean visible);
	void setBoatOwnerButtonVisible(boolean visible);
	void setLastPortFieldVisible(boolean visible);
	void setNextPortFieldVisible(boolean visible);
	void setYachtClubIdFieldVisible(boolean visible);
	void setShowReservationConfirmationButtonVisible(boolean visible);
	void setReferralNameFieldVisible(boolean visible);
	void setReferralSearchButtonVisible(boolean visible);
	void setPayerNameFieldVisible(boolean visible);
	void setPayerSearchButtonVisible(boolean visible);
	void setIdServiceGroupTemplateFieldVisible(boolean visible);
	void setGroupReservationFieldVisible(boolean visible);
	void setNumberOfReservationsFieldVisible(boolean visible);
	void setIdLocationFieldVisible(boolean visible);
	/**
	 * The insurance and terms layouts have switches of their own besides the pieces inside them,
	 * so a whole block can be hidden at once while the inner pieces keep their own settings.
	 */
	void setInsuranceLayoutVisible(boolean visible);
	void setBoatInsuranceUploadComponentVisible(boolean visible);
	void setTermsLayoutVisible(boolean visible);
	void setTermAgreementLabelVisible(boolean visible);
	void setTermAgreementFieldVisible(boolean visible);
	void setTermsFileButtonVisible(boolean visible);
	
	//ENABLED
	void setDatumRezervacijeFieldEnabled(boolean enabled);
	/**
	 * Enabled switches reach further than the visibility ones: the email, phone, address, city,
	 * post code, state and country fields can be disabled but have no visibility switch.
	 */
	void setDatumDoFieldEnabled(boolean enabled);
	void setDateFieldEnabled(boolean enabled);
	void setTimeRangeFieldEnabled(boolean enabled);
	void setFreeBerthIdFieldEnabled(boolean enabled);
	void setNobjektFieldEnabled(boolean enabled);
	void setNobjektSearchButtonEnabled(boolean enabled);
	void setPrivezFieldEnabled(boolean enabled);
	void setPrivezSearchButtonFieldEnabled(boolean enabled);
	void setBerthDimensionsFieldEnabled(boolean enabled);
	void setPriimekFieldEnabled(boolean enabled);
	void setPriimekSearchButtonEnabled(boolean enabled);
	void setImeFieldEnabled(boolean enabled);
	void setImeSearchButtonEnabled(boolean enabled);
	void setEmailFieldEnabled(boolean enabled);
	void setTelefonFieldEnabled(boolean enabled);
	void setMobilePhoneFieldEnabled(boolean enabled);
	void setNaslovFieldEnabled(boolean enabled);
	void setMestoFieldEnabled(boolean enabled);
	void setPostaFieldEnabled(boolean enabled);
	void setStateFieldEnabled(boolean enabled);
	void setNdrzavaFieldEnabled(boolean enabled);
	void setPloviloFieldEnabled(boolean enabled);
	void setPloviloSearchButtonEnabled(boolean enabled);
	void setDolzinaFieldEnabled(boolean enabled);
	void setSirinaFieldEnabled(boolean enabled);
	void setVisinaFieldEnabled(boolean enabled);
	void setGrezFieldEnabled(boolean enabled);
	void setNtipFieldEnabled(boolean enabled);
	void setNtipSearchButtonEnabled(boolean enabled);
	void setNZavarovalnePoliceFieldEnabled(boolean enabled);
	void setDatumZavarovanjeFieldEnabled(boolean enabled);
	void setIdProizvajalcaFieldEnabled(boolean enabled);
	void setIdProizvajalcaSearchButtonEnabled(boolean enabled);
	void setStatusRezervacFieldEnabled(boolean enabled);
	void setExpiryDateFieldEnabled(boolean enabled);
	void setIdOfferTemplateFieldEnabled(boolean enabled);
	/**
	 * The show-offer and offer-report buttons have only enabled switches;
	 * replaceIdOfferTemplateFieldWithOfferButtons is the only other member whose name refers to
	 * offer buttons.
	 */
	void setShowOfferButtonEnabled(boolean enabled);
	void setOfferReportButtonEnabled(boolean enabled);
	void setIdKupciCcFieldEnabled(boolean enabled);
	void setOfferPriceFieldEnabled(boolean enabled);
	void setTipRezervacFieldEnabled(boolean enabled);
	void setVirRezervacFieldEnabled(boolean enabled);
	void setSendEmailFieldEnabled(boolean enabled);
	/**
	 * The comment field has only this switch, and the pet field adds only a value setter; neither
	 * can be hidden or marked required.
	 */
	void setKomentarFieldEnabled(boolean enabled);
	void setKodaJezikaFieldEnabled(boolean enabled);
	void setPetFieldEnabled(boolean enabled);
	void setPeriodicFieldEnabled(boolean enabled);
	void setPeriodDateFromFieldEnabled(boolean enabled);
	void setPeriodDateToFieldEnabled(boolean enabled);
	void setBoatOwnerButtonEnabled(boolean enabled);
	void setLastPortFieldEnabled(boolean enabled);
	void setNextPortFieldEnabled(boolean enabled);
	void setYachtClubIdFieldEnabled(boolean enabled);
	void setReferralNameFieldEnabled(boolean enabled);
	void setReferralSearchButtonEnabled(boolean enabled);
	void setPayerNameFieldEnabled(boolean enabled);
	void setPayerSearchButtonEnabled(boolean enabled);
	void setIdServiceGroupTemplateFieldEnabled(boolean enabled);
	void setGroupReservationFieldEnabled(boolean enabled);
	void setNumberOfReservationsFieldEnabled(boolean enabled);
	void setIdLocationFieldEnabled(boolean enabled);
	void setBoatInsuranceUploadButtonEnabled(boolean enabled);
	void setTermAgreementFieldEnabled(boolean enabled);
	void setTermsFileButtonEnabled(boolean enabled);
	/**
	 * The confirm button's text is set separately through setConfirmButtonCaption.
	 */
	void setConfirmButtonEnabled(boolean enabled);
	
	/**
	 * These act on the components put in place by the replace methods and are separate from the
	 * plain field switches such as setDolzinaFieldEnabled.
	 */
	void setDolzinaDualMeasureComponentEnabled(boolean enabled);
	void setSirinaDualMeasureComponentEnabled(boolean enabled);
	void setVisinaDualMeasureComponentEnabled(boolean enabled);
	void setGrezDualMeasureComponentEnabled(boolean enabled);

	/**
	 * Only these four measurement fields expose their enabled state for reading; the dual measure
	 * components have no matching getters.
	 */
	boolean isDolzinaFieldEnabled();
	boolean isSirinaFieldEnabled();
	boolean isVisinaFieldEnabled();
	boolean isGrezFieldEnabled();
	
	//REQUIRED
	void setDatumRezervacijeFieldInputRequired();
	/**
	 * Required markers take no argument, and no method here removes a mark once it is set.
	 */
	void setDatumDoFieldInputRequired();
	void setDateFieldInputRequired();
	void setTimeRangeFieldInputRequired();
	void setFreeBerthIdFieldInputRequired();
	void setNobjektFieldInputRequired();
	void setPrivezFieldInputRequired();
	void setPriimekFieldInputRequired();
	void setImeFieldInputRequired();
	void setEmailFieldInputRequired();
	void setTelefonFieldInputRequired();
	void setMobilePhoneFieldInputRequired();
	void setNaslovFieldInputRequired();
	void setMestoFieldInputRequired();
	void setPostaFieldInputRequired();
	void setStateFieldInputRequired();
	void setNdrzavaFieldInputRequired();
	void setPloviloFieldInputRequired();
	/**
	 * Length, width and draft can be marked required, but height cannot, because no
	 * setVisinaFieldInputRequired is declared.
	 */
	void setDolzinaFieldInputRequired();
	void setSirinaFieldInputRequired();
	void setGrezFieldInputRequired();
	void setNtipFieldInputRequired();
	void setTipRezervacFieldInputRequired();
	void setNZavarovalnePoliceFieldInputRequired();
	void setDatumZavarovanjeFieldInputRequired();
	void setStatusRezervacFieldInputRequired();
	void setIdOfferTemplateFieldInputRequired();
	
	//SET VALUE
	void setDatumRezervacijeFieldValue(Date datumRezervacije);
	/**
	 * Dates arrive as java.util.Date with no zone of their own; the zone used to show them is set
	 * separately by the three time zone setters.
	 */
	void setDatumDoFieldValue(Date datumDo);
	void setTimeRangeFieldValue(String timeRange);
	/**
	 * Berth, location and status values are boxed Long, so the signatures admit null.
	 */
	void setFreeBerthIdFieldValue(Long freeBerthId);
	void setNobjektFieldValue(String nobjekt);
	void setPrivezFieldValue(String privez);
	void setBerthDimensionsValue(String berthDimensions);
	void setIdLocationFieldValue(Long idLocation);
	void setPloviloTextFieldValue(String ploviloText);
	/**
	 * Vessel dimensions are BigDecimal, which keeps decimal values exact; for example, a length of
	 * 12.35 is not rounded through binary floating point.
	 */
	void setDolzinaFieldValue(BigDecimal dolzina);
	void setSirinaFieldValue(BigDecimal sirina);
	void setVisinaFieldValue(BigDecimal visina);
	void setGrezFieldValue(BigDecimal grez);
	void setNtipFieldValue(String ntip);
	void setNZavarovalnePoliceFieldValue(String nZavarovalnePolice);
	void setDatumZavarovanjeFieldValue(Date datumZavarovanje);
	void setIdProizvajalcaFieldValue(String idProizvajalca);
	void setPriimekTextFieldValue(String priimek);
	void setImeTextFieldValue(String ime);
	void setEmailFieldValue(String email);
	void setTelefonFieldValue(String telefon);
	void setMobilePhoneFieldValue(String mobilePhone);
	void setNaslovFieldValue(String naslov);
	void setMestoFieldValue(String mesto);
	void setPostaFieldValue(String posta);
	void setStateFieldValue(String state);
	void setNdrzavaFieldValue(String ndrzava);
	void setKodaJezikaFieldValue(String kodaJezika);
	void setPetFieldValue(String pet);
	void setLastPortFieldValue(String lastPort);
	void setNextPortFieldValue(String nextPort);
	void setYachtClubFieldValue(String yachtClub);
	void setReferralNameFieldValue(String referralName);
	void setPayerNameFieldValue(String payerName);
	void setStatusRezervacFieldValue(Long statusRezervac);
	void setOfferPriceFieldValue(BigDecimal offerPrice);
	void setTermAgreementLabelValue(String termLabelText);
	/**
	 * Boxed Boolean, so the signature admits null as well as true and false.
	 */
	void setSendEmailFieldValue(Boolean sendEmailValue);
	
	//SET CAPTION
	void setPrivezFieldCaption(String caption);
	/**
	 * Only the berth and vessel type fields and three buttons can have their captions changed at
	 * run time.
	 */
	void setNtipFieldCaption(String caption);
	void setBoatOwnerButtonCaption(String caption);
	void setCheckinCheckoutButtonCaption(String caption);
	void setConfirmButtonCaption(String caption);
	
	/**
	 * Takes no arguments and has no counterpart that restores the template field.
	 */
	void replaceIdOfferTemplateFieldWithOfferButtons();
	
	/**
	 * Replaces the plain length field with a component that also shows feet when
	 * secondaryMeasureComponentEnabled is true. After this, the dual measure setters apply to the new component.
	 */
	void replaceDolzinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	/**
	 * Width, height and draft follow the same contract as the length replacement; each takes its
	 * own flag, so the feet display can differ per dimension.
	 */
	void replaceSirinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	void replaceVisinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	void replaceGrezWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	
	/**
	 * These switches govern the replaced components and are declared separately from the plain
	 * field visibility switches.
	 */
	void setDolzinaDualMeasureComponentVisible(boolean visible);
	void setSirinaDualMeasureComponentVisible(boolean visible);
	void setVisinaDualMeasureComponentVisible(boolean visible);
	void setGrezDualMeasureComponentVisible(boolean visible);
	
	/**
	 * Only the two reservation dates and the original end date take a time zone; the generic date
	 * field has neither a value nor a time zone setter.
	 */
	void setDatumRezervacijeFieldTimeZone(TimeZone timeZone);
	void setDatumDoFieldTimeZone(TimeZone timeZone);
	void setDatumDoOrgFieldTimeZone(TimeZone timeZone);
	
	/**
	 * Each refresher takes the whole list to offer in one selection field: vessel types,
	 * manufacturers, time ranges as name/value pairs, and berths.
	 */
	void refreshNtipField(List<Nntip> ntipList);
	void refreshIdProizvajalcaField(List<Nnproizvajalec> proizvajalecList);
	void refreshTimeRangeField(List<NameValueData> timeRangeList);
	void refreshFreeBerthIdField(List<Nnprivez> berths);
	
	/**
	 * Opens the owner/vessel search filtered by the given data; closeVesselOwnerManagerView is the
	 * only method that closes a child view.
	 */
	void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass, boolean returnEventOnSelection, boolean showResultsImmediately);
	void closeVesselOwnerManagerView();
	
	/**
	 * The id list restricts which berths can be chosen; nnprivezFilterData is the berth preselected
	 * when the view opens.
	 */
	void showBerthSelectionView(List<Long> selectedIdPrivezList, Nnprivez nnprivezFilterData, VRezervac rezervacFilterData);
	
	/**
	 * Both flags ride along with the reservation id, so the receive view can act at once on
	 * receiving or on final departure.
	 */
	void showVesselReceiveProxyView(Class<?> callerClass, Long idRezervac, boolean immediateReceive, boolean immediateFinalDeparture);
	/**
	 * The first overload is driven by a reservation id; the second by a berth id, owner filter
	 * data, an owner and a vessel.
	 */
	void showVesselOwnerInsertView(Long idRezervac);
	void showVesselOwnerInsertView(Long idPrivez, Kupci kupciFilterData, Kupci kupci, Plovila plovila);
	
	/**
	 * Returns the crane form presenter so the caller can keep working with the opened child; the
	 * owner manager, service manager and contract form openers do the same.
	 */
	CraneFormPresenter showCraneFormView(Najave najave, boolean freeTimeCalculation, boolean secondPairOperationProcedure);
	void showVesselOwnerInfoView(Long idPlovila);
	
	void showServiceFormView(MStoritve storitev);

	OwnerManagerPresenter showOwnerManagerView(Kupci kupec, Kupci placnik, boolean selectOwner);
	void showVesselTypeManagerView(Nntip ntip);
	void showManufacturerManagerView(Nnproizvajalec nnproizvajalec);
	void showWorkOrderFormView(MDeNa deNa);
	/**
	 * Opens another reservation form for the given Rezervac from inside this one.
	 */
	void showReservationFormView(Rezervac reservation);
	void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData);
	void showFileShowView(FileByteData fileByteData);
	void showBatchPrintFormView(BatchPrint batchPrint);
	ServiceManagerPresenter showServiceManagerView(VStoritve selectedService, VStoritve initialService);
	/**
	 * Here the id is a String, unlike the Long ids the other openers take.
	 */
	void showFileUploadView(FileSourceType fileSourceType, String fileExtension, String id);
	void showOwnerInfoView(Long idKupci);
	ContractFormPresenter showContractFormView(MPogodbe pogodba);
	
}
