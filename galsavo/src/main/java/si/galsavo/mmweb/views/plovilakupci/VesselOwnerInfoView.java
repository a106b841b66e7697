/*
 * Declares what a screen for one vessel and its owner must offer so that a caller can fill it,
 * style it and open related screens through plain method calls. The caller passes the vessel,
 * owner, folder record, work-order data and option lists through init. It then pushes values,
 * enabled flags, visibility flags and colours through the setters, and opens other screens through
 * the show methods. Nearly every method returns nothing. The exceptions are the is methods, which
 * read display state back, and three show methods, which return the presenter of the screen they
 * open.
 */
package si.galsavo.mmweb.views.plovilakupci;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Mape;
import si.galsavo.mm.entities.Nmape;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.entities.VCreditLimit;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mm.entities.VInsurance;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mm.entities.VKontOsbPlovila;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VMape;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VOsebe;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.entities.VSurveyEvents;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mm.utils.data.WorkOrdersServicesViewData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.rezervac.ReservationManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.webcommon.enums.CommonStyleType;

/**
 * Extends BaseView, so an implementation must satisfy that contract as well as every method listed
 * here.
 */
public interface VesselOwnerInfoView extends BaseView {
	
	/**
	 * Takes the vessel bean, the owner bean, the folder record, the work-order and service data,
	 * and the option sources in one call. The option map is keyed by plain strings, so caller and
	 * implementation must use the same keys; a key the implementation does not look up is simply
	 * never used.
	 */
	public void init(Plovila plovilaBean, Kupci kupciBean, Nmape nmapeRecord, WorkOrdersServicesViewData workOrdersServicesViewData, Map<String, ListDataSource<?>> optionsMap);
	
	/**
	 * Takes finished message text, so any wording or formatting happens before the call. Warnings
	 * and plain notifications reach the view through two separate methods.
	 */
	public void showWarning(String warning);
	
	public void showNotification(String notification);
	
	/**
	 * The senderId is a plain string, not a typed callback; it comes back with the answer. The
	 * caller and the handler must agree on that string.
	 */
	public void showQuestion(String senderId, String question);
	
	public void closeView();

	/**
	 * Takes one field description per call, so building a whole vessel form takes one call for
	 * each property. Vessel fields and owner fields go through separate methods, matching the
	 * separate form data sources set further down.
	 */
	public void addComponentForVesselBasicInfoByFormFieldProperty(FormFieldProperty formFieldProperty);

	public void addComponentForOwnerBasicInfoByFormFieldProperty(FormFieldProperty formFieldProperty);
	
	/**
	 * The request arrives already encoded as a string, so the view never sees the raw request data
	 * and the encoding is fixed by the caller.
	 */
	public void sendMobileRequestData(String encodedRequestData);

	public void selectVesselNotesTab();
	
	public void selectOwnerNotesTab();
	
	public void selectBoatPhotoTab();

	/**
	 * Takes a style enum, whereas colorOwnerBackground takes a string. The screen background and
	 * the owner background therefore use different colour formats.
	 */
	public void setBackgroundColor(CommonStyleType color);

	/**
	 * Each of these colour states comes as a pair of methods with no argument. To change state,
	 * the caller calls the other method of the pair; calling only one side leaves no way back to
	 * the previous colour through that pair.
	 */
	public void colorBoatCardsFieldForExistingCards();
	
	public void colorBoatCardsFieldForNonexistingCards();
	
	public void colorOwnerCardsFieldForExistingCards();

	public void colorOwnerCardsFieldForNonexistingCards();
	
	public void colorOwnerAccessesFieldForExistingAccesses();

	public void colorOwnerAccessesFieldForNonexistingAccesses();
	
	public void colorPriimekForExistingWorkOrdersOrServices();
	
	/**
	 * The two balance fields are coloured independently, each with its own negative and positive
	 * method. The interface has no method for a zero balance, so for a saldo of 0 the caller must
	 * pick one of the two.
	 */
	public void colorSaldakontiSitForNegativeState();
	
	public void colorSaldakontiSitForPositiveState();	
	
	public void colorSaldakontiDemForNegativeState();
	
	public void colorSaldakontiDemForPositiveState();	

	/**
	 * The group balance uses outstanding and normal states rather than a sign, so what counts as
	 * outstanding is decided by the caller.
	 */
	public void colorGroupBalanceForOutstandingState();
	
	public void colorGroupBalanceForNormalState();	

	public void colorNnstatdnOpisForExistingWorkOrders();
	
	public void colorNnstatdnOpisForNonExistingWorkOrders();	
	
	public void colorNnstatstoOpisForExistingServices();		
	
	public void colorNnstatstoOpisForNonExistingServices();
	
	/**
	 * The colour is passed as a string whose layout both sides must agree on. Unlike
	 * setBackgroundColor, no enum restricts the value.
	 */
	public void colorOwnerBackground(String colorRGBCSV);
	
	public void colorCheckInOutButtonCaptionForCheckInState();
	
	public void colorCheckInOutButtonCaptionForCheckOutState();

	/**
	 * The contract end field and the contract caption each switch between green and the background
	 * colour. The contract data layout, set below, has a third grey option.
	 */
	public void colorPogodbaDoFieldWithGreenColor();
	
	public void colorPogodbaDoFieldWithBackgroundColor();
	
	public void colorPlovilaContractCaptionWithGreenColor();
	
	public void colorPlovilaContractCaptionWithBackgroundColor();
	
	public void colorPlovilaContractDataLayoutWithGrayColor();
	
	public void colorPlovilaContractDataLayoutWithGreenColor();
	
	public void colorPlovilaContractDataLayoutWithBackgroundColor();

	/**
	 * Enables or disables a vessel field named by a string id, alongside the dedicated setters
	 * that follow. The interface offers no way to list valid ids, so the caller must pass ids the
	 * implementation recognises.
	 */
	public void setPlovilaFormFieldEnabledById(String fieldId, boolean enabled);
	
	public void setPlovilaImeFieldEnabled(boolean enabled);

	public void setRegistrskaNFieldEnabled(boolean enabled);

	public void setNtipFieldEnabled(boolean enabled);

	public void setProizvajalecFieldEnabled(boolean enabled);

	public void setNzastavaFieldEnabled(boolean enabled);

	public void setDolzinaFieldEnabled(boolean enabled);

	public void setSirinaFieldEnabled(boolean enabled);

	public void setBoatCardsFieldEnabled(boolean enabled);

	public void setTrenutniObjektPrivezaFieldEnabled(boolean enabled);

	public void setTrenutnaNPrivezaFieldEnabled(boolean enabled);

	public void setTrenutnoOdFieldEnabled(boolean enabled);

	public void setTrenutnoDoFieldEnabled(boolean enabled);

	public void setPogodbeniObjektPrivezaFieldEnabled(boolean enabled);

	public void setPogodbenaNPrivezaFieldEnabled(boolean enabled);

	public void setContractFromFieldEnabled(boolean enabled);

	public void setContractToFieldEnabled(boolean enabled);

	public void setRezervacObjectFieldEnabled(boolean enabled);

	public void setRezervacBerthFieldEnabled(boolean enabled);

	public void setRezervacDateFromFieldEnabled(boolean enabled);

	public void setRezervacDateToFieldEnabled(boolean enabled);

	public void setNotesFieldEnabled(boolean enabled);

	public void setNMapeFieldEnabled(boolean enabled);

	public void setNmaplokFieldEnabled(boolean enabled);

	/**
	 * The owner-side counterpart of the vessel field toggle by id. The same rule applies: the id
	 * string must match a field the implementation knows.
	 */
	public void setKupciFormFieldEnabledById(String fieldId, boolean enabled);

	public void setPriimekFieldEnabled(boolean enabled);

	public void setKupciImeFieldEnabled(boolean enabled);

	public void setYachtClubIdFieldEnabled(boolean enabled);

	public void setNaslovFieldEnabled(boolean enabled);
	
	public void setEmailFieldEnabled(boolean enabled);

	public void setMobilePhoneCountryCodeFieldEnabled(boolean enabled);

	public void setTelexFieldEnabled(boolean enabled);

	public void setMestoFieldEnabled(boolean enabled);

	public void setPostaFieldEnabled(boolean enabled);

	public void setStateFieldEnabled(boolean enabled);

	public void setIdMemberFieldEnabled(boolean enabled);

	public void setNnprikljOpisFieldEnabled(boolean enabled); 
	
	/**
	 * Enabled and visible are separate flags for these buttons. A button can be shown but
	 * disabled, and hiding it does not change its enabled flag through this interface.
	 */
	public void setCheckInOutButtonEnabled(boolean enabled);
	
	public void setShowPreviousVesselButtonEnabled(boolean enabled);
	
	public void setShowNextVesselButtonEnabled(boolean enabled);
	
	/**
	 * These flags show or hide whole groups of vessel actions. The finer per-option visibility
	 * setters further down act on single entries.
	 */
	public void setVesselBasicActionsVisible(boolean isVisible);
	
	public void setVesselBasicCommercialActionsVisible(boolean isVisible);
	
	public void setVesselBasicWorkOrderActionsVisible(boolean isVisible);
	
	public void setVesselBasicServiceActionsVisible(boolean isVisible);

	public void setVesselTemporaryBerthActionsVisible(boolean isVisible);
	
	public void setVesselContractBerthActionsVisible(boolean isVisible);
	
	public void setVesselReservationActionsVisible(boolean isVisible);
	
	public void setVesselAttachmentActionsVisible(boolean isVisible);
	
	/**
	 * The break-contract option carries a checked state as well as visibility, so it behaves as a
	 * toggle. The two are set independently, and hiding it does not clear the check through this
	 * interface.
	 */
	public void setBreakContractOptionVisible(boolean isVisible);
	
	public void setBreakContractOptionChecked(boolean checked);
	
	public void setReviewsOptionVisible(boolean isVisible);
	
	public void setMergeVesselsOptionVisible(boolean isVisible);

	public void setFoldersOptionVisible(boolean isVisible);
	
	public void setReceiveVesselOptionVisible(boolean isVisible);
	
	public void setMoveVesselOptionVisible(boolean isVisible);
	
	public void setTemporaryExitOptionVisible(boolean isVisible);
	
	public void setContractVesselReturnOptionVisible(boolean isVisible);
	
	public void setFinalDepartureOptionVisible(boolean isVisible);
	
	public void setUpdateContractStatusOptionVisible(boolean isVisible);

	public void setChangeOwnerOptionVisible(boolean isVisible);
	
	public void setDetailsOptionVisible(boolean isVisible);
	
	public void setInsertNoteOptionVisible(boolean isVisible);
	
	public void setNotesHistoryOptionVisible(boolean isVisible);
	
	public void setOwnerAndYachtInvoicesOptionVisible(boolean isVisible);
	
	public void setOwnerInvoicesOptionVisible(boolean isVisible);
	
	public void setYachtInvoicesOptionVisible(boolean isVisible);
	
	public void setWorkOrdersOptionVisible(boolean isVisible);
	
	public void setOpenServicesOptionVisible(boolean isVisible);
	
	public void setClosedServicesOptionVisible(boolean isVisible);
	
	public void setProformaInvoicesOptionVisible(boolean isVisible);
	
	public void setOwnerDataOptionVisible(boolean isVisible);
	
	public void setCRMMainOptionVisible(boolean isVisible);
	
	public void setOwnerCardsOptionVisible(boolean isVisible);
	
	public void setOwnerCreditLimitsOptionVisible(boolean isVisible);
	
	public void setLiveaboardOptionVisible(boolean isVisible);
	
	public void setOwnerSubleaseOptionVisible(boolean isVisible);

	public void setBerthOwnersOptionVisible(boolean isVisible);

	public void setOwnerNotesOptionVisible(boolean isVisible);
	
	public void setStatementsOfAccountsOptionVisible(boolean isVisible);
	
	public void setAssignAttachmentOptionVisible(boolean isVisible);
	
	public void setAttachmentsOptionVisible(boolean isVisible);	
	
	public void setBoatReportsOptionVisible(boolean isVisible);
	
	public void setStoreRegisterInvoiceOptionVisible(boolean isVisible);
	
	public void setStoreInvoiceByPostOptionVisible(boolean isVisible);
	
	public void setBerthReservationSystemOptionVisible(boolean isVisible);
	
	public void setBoatQuestionnaireOptionVisible(boolean isVisible);
	
	public void setBoatCardsOptionVisible(boolean isVisible);
	
	public void setOwnerInsurancesOptionVisible(boolean isVisible);
	
	public void setQuestionnairesOptionVisible(boolean isVisible);
	
	public void setOwnerAccessesOptionVisible(boolean isVisible);
	
	public void setQualtricsSurveysOptionVisible(boolean isVisible);

	public void setOwnerVouchersOptionVisible(boolean isVisible);
	
	/**
	 * These control whole data areas of the screen. The tab setters below control the tabs that
	 * hold those areas.
	 */
	public void setOwnerDataVisible(boolean isVisible);
	
	public void setCommercialDataVisible(boolean isVisible);
	
	public void setTemporaryLocationDataVisible(boolean isVisible);
	
	public void setContractDataVisible(boolean isVisible);
	
	public void setReservationDataVisible(boolean isVisible);
	
	public void setWorkOrdersDataVisible(boolean isVisible);
	
	public void setServicesDataVisible(boolean isVisible);
	
	public void setAttachmentDataVisible(boolean isVisible);
	
	public void setOtherDataLayoutVisible(boolean isVisible);
	
	public void setBasicDataTabVisible(boolean isVisible);

	public void setBerthDataTabVisible(boolean isVisible);
	
	public void setCommercialDataTabVisible(boolean isVisible);
	
	public void setWorkOrdersAndServicesDataTabVisible(boolean isVisible);

	public void setShowPreviousVesselButtonVisible(boolean isVisible);
	
	public void setShowNextVesselButtonVisible(boolean isVisible);
	
	public void setOwnerCreditCardsButtonVisible(boolean isVisible);
	
	public void setOwnerReportButtonVisible(boolean isVisible);

	public void setOwnerEmailButtonVisible(boolean isVisible);

	public void setOwnerSmsButtonVisible(boolean isVisible);
	
	public void setOwnerCallByGSMButtonVisible(boolean isVisible);
	
	public void setOwnerPrepareSmsByGSMButtonVisible(boolean isVisible);

	public void setCheckInOutButtonVisible(boolean isVisible);
	
	public void setWorkOrdersValueButtonVisible(boolean isVisible);
	
	public void setServicesValueButtonVisible(boolean isVisible);
	
	public void setRefreshAttachmentsStateOnlineButtonVisible(boolean isVisible);
	
	public void setMobilePhoneCountryCodeFieldVisible(boolean isVisible);	
	
	public void setSaldakontiSitFieldVisible(boolean isVisible);	
	
	public void setSaldakontiDemFieldVisible(boolean isVisible);	
	
	public void setGroupBalanceFieldVisible(boolean isVisible);

	public void setOutstandingVouchersFieldVisible(boolean isVisible);	
	
	public void setTotalReceivedInvoicesFieldVisible(boolean isVisible);
	
	public void setSaldakontiKomFieldVisible(boolean isVisible);
	
	public void setNotesLayoutVisible(boolean isVisible);
	
	public void setGuestsMenuVisible(boolean isVisible);
	
	public void setLogMenuVisible(boolean isVisible);
	
	/**
	 * The is methods read display state back, so a caller can decide on an action from what is
	 * currently shown without keeping its own copy of the flags.
	 */
	public boolean isReceiveVesselOptionVisible();
		
	public boolean isMoveVesselOptionVisible();

	public boolean isTemporaryExitOptionVisible();

	public boolean isReturnVesselOptionVisible();

	public boolean isFinalDepartureOptionVisible();
	
	public boolean isInsertNoteOptionVisible();
	
	public boolean isCheckInOutButtonVisible();
	
	public boolean isShowPreviousVesselButtonVisible();
	
	public boolean isShowNextVesselButtonVisible();

	/**
	 * Binds the owner bean to its form. The vessel, folder and attachment forms each get their
	 * bean through their own setter, so the four can be rebound one at a time.
	 */
	public void setKupciFormDataSource(Kupci kupciBean);
	
	public void setPlovilaFormDataSource(Plovila plovilaBean);
	
	public void setNmapeFormDataSource(Nmape nmapeBean);

	public void setNnprikljFormDataSource(Nnpriklj nnprikljBean);
	
	/**
	 * Each list value arrives already joined into a single string, so the caller fixes the
	 * separator and order. The matching add methods below place these fields on the screen.
	 */
	public void setBoatCardsFieldValue(String boatCardsList);
	
	public void setCoownersFieldValue(String coownersList);

	public void setParentCustomersFieldValue(String parentCustomersList);
	
	public void setContactsFieldValue(String contactsList);
	
	public void setOwnerCardsFieldValue(String cardsList);

	public void setOwnerAccessesFieldValue(String accessesList);
	
	public void setVesselNotesValue(String notes);
	
	public void setOwnerNotesValue(String notes);
	
	public void setTrenutniObjektPrivezaFieldValue(String objektPriveza);

	public void setTrenutnaNPrivezaFieldValue(String nPriveza);

	/**
	 * The date types differ by area. The current berth period uses Date, the contract period uses
	 * LocalDate, and the reservation period uses LocalDateTime, so only reservation values carry a
	 * time of day.
	 */
	public void setTrenutnoOdFieldValue(Date trenutnoOd);

	public void setTrenutnoDoFieldValue(Date trenutnoDo);

	public void setPogodbeniObjektPrivezaFieldValue(String objektPriveza);

	public void setPogodbenaNPrivezaFieldValue(String nPriveza);

	public void setContractFromFieldValue(LocalDate contractFromDate);

	public void setContractToFieldValue(LocalDate contractToDate);

	public void setRezervacObjectFieldValue(String rezervacObjekt);

	public void setRezervacBerthFieldValue(String rezervacBerth);
	
	public void setRezervacDateFromFieldValue(LocalDateTime rezervacDatumOd);
	
	public void setRezervacDateToFieldValue(LocalDateTime rezervacDatumDo);

	public void setNnstatdnOpisFieldValue(String nnstatdnOpis);

	public void setNnstatstoOpisFieldValue(String nnstatstoOpis);
	
	/**
	 * Amounts are BigDecimal, so a value such as 12.50 reaches the view without binary rounding.
	 * The signatures do not say how a null amount is shown.
	 */
	public void setDepositValueFieldValue(BigDecimal depositValue);
	
	public void setSaldakontiSitFieldValue(BigDecimal salds);
	
	public void setSaldakontiDemFieldValue(BigDecimal saldo);
	
	public void setGroupBalanceFieldValue(BigDecimal groupBalance);
	
	public void setOutstandingVouchersFieldValue(BigDecimal outstandingVouchers);
	
	public void setTotalReceivedInvoicesFieldValue(BigDecimal totalReceivedInvoices);
	
	public void setSaldakontiKomFieldValue(BigDecimal saldkontiKom);
	
	/**
	 * The image arrives as raw bytes with its extension passed separately, because a byte array
	 * carries no file name that could tell the view the image format.
	 */
	public void setBoatImageValue(byte[] image, String extension);

	public void setCheckInOutButtonCaption(String caption);

	public void setContractAreaCaption(String contractAreaCaption);	
	
	/**
	 * Swaps the length field for a component showing two measures. The flag selects the opposite
	 * measure unit; the same flag appears on the width and draught variants.
	 */
	public void replaceDolzinaWithDualMeasureComponent(boolean oppositeMeasureUnit);
	
	public void replaceSirinaWithDualMeasureComponent(boolean oppositeMeasureUnit);	
	
	public void replaceGrezWithDualMeasureComponent(boolean oppositeMeasureUnit);

	/**
	 * These add the list fields whose values are set through the string setters above. A value
	 * setter therefore addresses a field that one of these methods has added.
	 */
	public void addBoatCardsField();
	
	public void addCoownersField();
	
	public void addOwnerParentCustomersField();
	
	public void addOwnerContactsField();
	
	public void addOwnerCardsField();

	public void addOwnerAccessesField();
	
	public void addVesselsForOwnerCountString(String vesselsForOwnerCountString);
	
	public void addNumberOfTemporaryBerthsButton(String numberOfTemporaryBerthsString);
	
	/**
	 * Lets the caller check whether the contract berth count button is on screen, so it can add
	 * the button, remove it or change its caption without acting on a button that is absent.
	 */
	public boolean isNumberOfContractBerthButtonPresent();
	
	public void addNumberOfContractBerthsButton(String numberOfContractBerthsString);
	
	public void removeNumberOfContractBerthsButton();

	public void setNumberOfContractBerthButtonCaption(String caption);
	
	/**
	 * From here the show methods open related screens and pass them a row, an entity or ids.
	 * Several also take a Class as parent or caller, which tells the opened screen what kind of
	 * screen opened it.
	 */
	public void showBerthOccupiedView(Long idPlovila, Long idPogodbe);
	
	public void showWorkOrdersSumDataView(Long idLastnika, Long idPlovila);
	
	public void showOpenServicesSumDataView(Long idLastnika, Long idPlovila);
	
	public void showVesselFilesManagerView(VDatotekePlovil vdatotekePlovil);
	
	public void showInvoiceManagerView(VSaldkont vSaldkont, Class<?> parentViewClass);
	
	public void showWorkOrderManagerView(VMDeNa vMDeNa);
	
	public void showOwnerInfoView(Kupci kupci);
	
	public void showVesselFormView(Plovila plovila);
	
	public void showVesselNoteManagerView(Class<?> parentViewClass, VPlovilabelezke vesselNoteForOtherVessels);
	
	public void showVesselNoteFormView(Plovilabelezke vesselNote);
	
	public void showEventView(VDogodki vDogodki, Class<?> parentViewClass);
	
	public void showContractManagerView(VPogodbe vPogodba);
	
	public void showVesselReviewManagerView(Class<?> parentViewClass, VPregledi vPregledi);
	
	public void showOfferManagerView(VMDeNa vMDeNa);
	
	public void showFolderInsertFormView(Mape mapa);

	public void showFolderRemoveFormView(Mape mapa);
	
	public void showFolderManagerView(VMape vMape);
	
	/**
	 * Passes the caller class, the selected berth ids, the owner and vessel ids and two port names
	 * to the receive screen. The berth ids travel as a list, so several berths can be handed over
	 * in one call.
	 */
	public void showVesselReceiveProxyView(Class<?> callerClass, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila, String lastPort, String nextPort);

	public void showVesselMoveProxyView(Long idPlovila, List<Long> selectedIdPrivezList);
	
	public void showVesselTemporaryExitView(Long idPlovila);

	public void showVesselContractReturnProxyView(Long idPlovila);

	/**
	 * Departure takes one PlovilaMovementData object instead of separate ids, so everything the
	 * departure needs travels together.
	 */
	public void showVesselFinalDepartureView(PlovilaMovementData departureParam);

	/**
	 * Takes an owner id together with a filter bean and a flag that marks the call as coming from
	 * the web.
	 */
	public void showOwnerCRMView(Long idKupca,  Kupci kupciFilterData, boolean webCall);	

	/**
	 * Opens another screen of this same kind for the given vessel id. The flag limits it to active
	 * boats.
	 */
	public void showVesselOwnerInfoView(Long idPlovila, boolean showOnlyActiveBoats);
	
	/**
	 * Returns the presenter of the opened service screen so the caller can go on working with it.
	 * The second argument passes a parent service row.
	 */
	public ServiceManagerPresenter showServiceManagerView(VStoritve vStoritve, VStoritve vParentStoritve);

	public void showServiceFormView(MStoritve mStoritve);

	public void showCardManagerView(VNcard vNcard);

	public void showCreditLimitManagerView(VCreditLimit vCreditLimit);

	/**
	 * The two flags mark a template-built email and whether defaults are applied. The owner id
	 * list names the recipients, and attachments come as a separate list.
	 */
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments,
			boolean createdByTemplate, boolean setDefaultValues, List<Long> idKupciList);
	
	public void showLiveaboardManagerView(Liveaboard liveaboard);
	
	public void showBerthSubleaseManagerView(VBerthSublease vBerthSublease);
	
	public void showBerthOwnerManagerView(VBerthOwner vBerthOwner);
	
	public void showOwnerNotesManagerView(Class<?> parentViewClass, VKupcibelezke vKupcibelezke);
	
	/**
	 * Passes both the credit card view row and the card entity, so the opened screen receives both
	 * forms of the record.
	 */
	public void showOwnerCreditCardManagerView(VKupciCreditCard vKupciCreditCard, KupciCreditCard kupciCreditCard);

	public void showSaldkontManagerView(VSaldkont vSaldkont);
	
	/**
	 * Returns the reservation presenter, which lets the caller act on the opened reservation
	 * screen after it appears.
	 */
	public ReservationManagerPresenter showReservationManagerView(Class<?> parentViewClass, VRezervac vRezervac);

	public void showAttachmentDetailManagerView(VPriklj attachemntDetails);
	
	public void showAttachmentManagerView(VNnpriklj vNnpriklj);
	
	public void showAttachmentAssignmentFormView(Nnpriklj nnpriklj);
	
	public void showOwnerBalanceManagerView(VKupciBalance vKupciBalance);
	
	public void showVesselChangeOwnerView(ChangeVesselOwnerData changeVesselOwnerData);
	
	public void showVesselMergeFormView(Long vesselIdFrom, Long vesselIdTo);
	
	public void showReportSelectionView(Porocila report);
	
	public void showReportGenerateFormView(Porocila porocila);	
	
	/**
	 * Opens the invoice service screen with the payment data and returns its presenter. The view
	 * class tells that screen which kind of screen called it.
	 */
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> viewClass, PaymentData paymentData);
	
	/**
	 * The timeline receives a reservation search bean and a berth bean, which together select what
	 * it shows.
	 */
	public void showReservationTimelineView(VRezervac vRezervacSearchBean, Nnprivez nnprivezBean);
	
	public void showQuestionnaireAnswerMasterManagerView(VQuestionnaireAnswerMaster vQuestionnaireAnswerMaster);

	public void showSaldkontCloseView(VSaldkont vSaldkont);
	
	public void showOwnerFileManagerView(VDatotekeKupcev vDatotekeKupcev);
	
	public void showInsuranceManagerView(VInsurance vInsurance);
	
	public void showAccessDataManagerView(VAccessData vAccessData);
	
	public void showQualtricsManagerView(VSurveyEvents vSurveyEvents);
	
	public void showVoucherManagerView(VVoucher vVoucher);
	
	/**
	 * SMS recipients are passed as a list of ids rather than phone numbers, so the numbers are
	 * resolved wherever these ids are used.
	 */
	public void showSmsFormView(Sms sms, List<Long> recipients);
	  
	public void showVesselContactPersonManagerView(VKontOsbPlovila vKontOsbPlovila);

	public void showOwnerContactPersonManagerView(VKontOsbLastnik vKontOsbLastnik);
	
	public void showGuestRegistrationView(VPrijave vPrijave);
	
	public void showPersonView(VOsebe vOsebe);
	
	/**
	 * Opens the act manager with a view row, following the same one-argument pattern as most of
	 * the manager screens above.
	 */
	public void showActManagerView(VAct vAct);

}
