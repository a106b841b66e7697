/*
 * Declares the contract of the owner details screen. One init call receives the owner, a default
 * folder, a default contract, work order and service data, and a map of named list data sources.
 * The other methods let a caller fill fields with values, show or hide parts of the screen, enable
 * or disable inputs, recolour fields for states and open other views. The interface extends
 * BaseView and holds no state of its own, so any screen state lives in the implementing class.
 * Data goes in mostly through setters, and only a few methods return anything.
 */
package si.galsavo.mmweb.views.kupci;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Mape;
import si.galsavo.mm.entities.Nmape;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.entities.VCreditLimit;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VInsurance;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mm.entities.VKontOsbPlovila;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VMape;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSaldkontIzpisek;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.WorkOrdersServicesViewData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;

public interface OwnerInfoView extends BaseView {
	
	/**
	 * Receives everything the screen starts from in one call. The map keys are plain strings, so a
	 * caller and the implementation must use the same key name for each list data source.
	 */
	void init(Kupci kupci, Nmape defaultMapa, VPogodbe defaultContract, WorkOrdersServicesViewData workOrdersServicesViewData,
			Map<String, ListDataSource<?>> listDataSources);
	/**
	 * Three message levels, error, warning and notification, each taking only the text to show.
	 */
	void showError(String message);
	void showWarning(String message);
	void showNotification(String message);
	/**
	 * Closes this screen, and unlike the show methods below it takes no target.
	 */
	void closeView();

	/**
	 * Adds one input for the basic owner data, built from a FormFieldProperty. Fields added this
	 * way are later reached by String key through isOwnerFieldVisibleById and
	 * setKupciFormFieldEnabledById, so the keys used there must match these properties.
	 */
	void addComponentForOwnerBasicInfoByFormFieldProperty(FormFieldProperty formFieldProperty);
	/**
	 * These add the owner fields whose text is later set through the matching setters that take a
	 * comma-joined string.
	 */
	void addOwnerParentCustomersField();
	void addOwnerContactsField();
	void addOwnerCardsField();
	void addOwnerAccessesField();
	/**
	 * The mobile request is handed over already serialized as a JSON string.
	 */
	void sendMobileRequestData(String mobileRequestJSON);
	
	/**
	 * Switch the selected tab to the image, signature or notes tab.
	 */
	void selectImageTab();
	void selectSignatureTab();
	void selectNotesTab();
	
	/**
	 * Each visibility setter takes one flag for one action group, data area, button, tab or field.
	 * False hides it and true shows it again, so a caller may call them again whenever the
	 * conditions behind them change.
	 */
	void setOwnerBasicActionsVisible(boolean visible);
	void setOwnerBasicCommercialActionsVisible(boolean visible);
	void setOwnerWorkOrderActionsVisible(boolean visible);
	void setOwnerServiceActionsVisible(boolean visible);
	void setOwnerContractActionsVisible(boolean visible);
	void setOwnerAttachmentActionsVisible(boolean visible);
	void setCommunicationDataVisible(boolean visible);
	void setCommercialDataVisible(boolean visible);
	void setContractDataVisible(boolean visible);
	void setWorkOrdersDataVisible(boolean visible);
	void setServicesDataVisible(boolean visible);
	void setOtherDataLayoutVisible(boolean visible);
	void setAttachmentDataVisible(boolean visible);
	void setOwnerCreditCardsButtonVisible(boolean visible);
	void setOwnerReportButtonVisible(boolean visible);
	void setOwnerEmailButtonVisible(boolean visible);
	void setOwnerSmsButtonVisible(boolean visible);
	void setCallByGSMButtonVisible(boolean visible);
	void setCallByTelephoneButtonVisible(boolean visible);
	void setCallBySecondaryTelephoneButtonVisible(boolean visible);
	void setPrepareSmsByGSMButtonVisible(boolean visible);
	void setPrepareSmsByTelephoneButtonVisible(boolean visible);
	void setPrepareSmsBySecondaryTelephoneButtonVisible(boolean visible);
	void setCheckInOutButtonVisible(boolean visible);
	void setRefreshAttachmentsStateOnlineButtonVisible(boolean visible);
	void setBasicDataTabVisible(boolean visible);
	void setCommunicationDataTabVisible(boolean visible);
	void setCommercialDataTabVisible(boolean visible);
	void setWorkOrdersAndServicesDataTabVisible(boolean visible);
	void setMobilePhoneCountryCodeFieldVisible(boolean visible);
	void setPrimaryPhoneCountryCodeFieldVisible(boolean visible);
	void setSecondaryPhoneCountryCodeFieldVisible(boolean visible);
	void setSaldakontiSitFieldVisible(boolean visible);
	void setSaldakontiDemFieldVisible(boolean visible);
	void setGroupBalanceFieldVisible(boolean visible);
	void setOutstandingVouchersFieldVisible(boolean visible);
	void setTotalReceivedInvoicesFieldVisible(boolean visible);
	void setSaldakontiKomFieldVisible(boolean visible);
	void setSubleaseBerthFieldVisible(boolean visible);
	void setOwnerOccupiedBerthFieldVisible(boolean visible);
	void setPrivateRentalBerthFieldVisible(boolean visible);
	void setOwnerNotesVisible(boolean visible);
	
	/**
	 * The same single-flag pattern, with one setter for each option the owner screen offers.
	 */
	void setDetailsOptionVisible(boolean visible);
	void setFilesOptionVisible(boolean visible);
	void setCertificatesOptionVisible(boolean visible);
	void setOwnerInvoicesOptionVisible(boolean visible);
	void setFinancialDocumentsOptionVisible(boolean visible);
	void setWorkOrdersOptionVisible(boolean visible);
	void setOpenServicesOptionVisible(boolean visible);
	void setClosedServicesOptionVisible(boolean visible);
	void setProformaInvoicesOptionVisible(boolean visible);
	void setCRMMainOptionVisible(boolean visible);
	void setBoatDataOptionVisible(boolean visible);
	void setAddBoatOptionVisible(boolean visible);
	void setQuestionnairesOptionVisible(boolean visible);
	void setNotesOptionVisible(boolean visible);
	void setSignatureOptionVisible(boolean visible);
	void setCardsOptionVisible(boolean visible);
	void setCreditLimitsOptionVisible(boolean visible);
	void setSubleaseOptionVisible(boolean visible);
	void setBerthOwnerOptionVisible(boolean visible);
	void setInsurancesOptionVisible(boolean visible);
	void setStatementsOfAccountsOptionVisible(boolean visible);
	void setAssignAttachmentOptionVisible(boolean visible);
	void setAttachmentsOptionVisible(boolean visible);
	void setBoatContactsOptionVisible(boolean visible);
	void setOwnerReportsOptionVisible(boolean visible);
	void setStoreRegisterInvoiceOptionVisible(boolean visible);
	void setStoreInvoiceByPostOptionVisible(boolean visible);
	void setMergeOwnersOptionVisible(boolean visible);
	void setAccessesOptionVisible(boolean visible);
	void setOnlineInductionOptionVisible(boolean visible);
	void setVouchersOptionVisible(boolean visible);
	void setLogOptionVisible(boolean visible);
	void setCalculateCrnVisible(boolean visible);

	/**
	 * This is the one visibility getter with a fixed target, so a caller can read back what
	 * setCheckInOutButtonVisible last set. The getter after it reads a field by key.
	 */
	boolean isCheckInOutButtonVisible();
	/**
	 * Looks up a field added through addComponentForOwnerBasicInfoByFormFieldProperty by its
	 * String key.
	 */
	boolean isOwnerFieldVisibleById(String key);
	
	/**
	 * Generic enable setter keyed by String, for fields added from FormFieldProperty. The named
	 * setters after it cover fixed fields.
	 */
	void setKupciFormFieldEnabledById(String key, boolean enabled);
	void setCheckInOutButtonEnabled(boolean enabled);
	void setPriimekFieldEnabled(boolean enabled);
	void setImeFieldEnabled(boolean enabled);
	void setNtitleFieldEnabled(boolean enabled);
	void setNaslovFieldEnabled(boolean enabled);
	void setPostaFieldEnabled(boolean enabled);
	void setMestoFieldEnabled(boolean enabled);
	void setNdrzavaFieldEnabled(boolean enabled);
	void setStateFieldEnabled(boolean enabled);
	void setYachtClubIdFieldEnabled(boolean enabled);
	void setValutaPlacilaFieldEnabled(boolean enabled);
	void setIdMemberFieldEnabled(boolean enabled);
	void setParentCustomersFieldEnabled(boolean enabled);
	void setContactsFieldEnabled(boolean enabled);
	void setOwnerCardsFieldEnabled(boolean enabled);
	void setEmailFieldEnabled(boolean enabled);
	void setMobilePhoneCountryCodeFieldEnabled(boolean enabled);
	void setTelexFieldEnabled(boolean enabled);
	void setPrimaryPhoneCountryCodeFieldEnabled(boolean enabled);
	void setTelefon1FieldEnabled(boolean enabled);
	void setSecondaryPhoneCountryCodeFieldEnabled(boolean enabled);
	void setTelefon2FieldEnabled(boolean enabled);
	void setMaticnaStevilkaFieldEnabled(boolean enabled);
	void setDavcnaStevilkaFieldEnabled(boolean enabled);
	void setVrstaFieldEnabled(boolean enabled);
	void setRacuniKupcevFieldEnabled(boolean enabled);
	void setDavcniZavezanecFieldEnabled(boolean enabled);
	void setSaldakontiSitFieldEnabled(boolean enabled);
	void setSaldakontiDemFieldEnabled(boolean enabled);
	void setTotalReceivedInvoicesFieldEnabled(boolean enabled);
	void setSaldakontiKomFieldEnabled(boolean enabled);
	void setKupciBelezkeFieldEnabled(boolean enabled);
	void setNMapeFieldEnabled(boolean enabled);
	void setNmaplokFieldEnabled(boolean enabled);
	void setMPogodbeNPogodbeFieldEnabled(boolean enabled);
	void setMPogodbeObjektFieldEnabled(boolean enabled);
	void setMPogodbeNPrivezaFieldEnabled(boolean enabled);
	void setMPogodbeDatumZacetkaFieldEnabled(boolean enabled);
	void setMPogodbeDatumKoncaFieldEnabled(boolean enabled);
	void setSubleaseBerthFieldEnabled(boolean enabled);
	void setOwnerOccupiedBerthFieldEnabled(boolean enabled);
	void setPrivateRentalBerthFieldEnabled(boolean enabled);
	void setNnprikljOpisFieldEnabled(boolean enabled);
	
	/**
	 * Captions are plain text. The check in/out caption pairs with the two colour methods for the
	 * check-in and check-out states below.
	 */
	void setCheckInOutButtonCaption(String caption);
	void setContractCaption(String caption);
	
	/**
	 * Binds whole entities to the forms. The same Kupci type also arrives in init, so calling this
	 * again replaces what the owner form shows.
	 */
	void setKupciFormDataSource(Kupci kupci);
	void setContractFormDataSource(VPogodbe contract);
	void setNmapeFormDataSource(Nmape nMape);
	void setNnprikljFormDataSource(Nnpriklj nnpriklj);
	/**
	 * These four setters take the whole list already joined into one comma-separated string, not a
	 * collection, so the caller must join it first.
	 */
	void setParentCustomersFieldValue(String parentCustomersValue);
	void setContactsFieldValue(String contactsValue);
	void setOwnerCardsFieldValue(String cardsValue);
	void setOwnerAccessesFieldValue(String accessesValue);
	/**
	 * Plain text values for the owner notes and the two status description fields.
	 */
	void setOwnerNotesValue(String ownerNotes);
	void setNnstatdnOpisFieldValue(String nnstatdnOpis);
	void setNnstatstoOpisFieldValue(String nnstatstoOpis);
	/**
	 * Amounts are passed as BigDecimal, so the view receives exact decimal values rather than
	 * preformatted text.
	 */
	void setDepositValueFieldValue(BigDecimal depositValue);
	void setSaldakontiSitFieldValue(BigDecimal saldakontiSit);
	void setSaldakontiDemFieldValue(BigDecimal saldakontiDem);
	void setGroupBalanceFieldValue(BigDecimal groupBalance);
	void setOutstandingVouchersFieldValue(BigDecimal value);
	void setTotalReceivedInvoicesFieldValue(BigDecimal value);
	void setSaldakontiKomFieldValue(BigDecimal saldakontiKom);
	/**
	 * Berth values are passed as ready-made text rather than as entities.
	 */
	void setSubleaseBerthFieldValue(String subleaseBerthValue);
	void setOwnerOccupiedBerthFieldValue(String ownerOccupiedBerthValue);
	void setPrivateRentalBerthFieldValue(String privateRentalBerthValue);
	
	/**
	 * Colour methods come in pairs for opposite states. Nothing in the interface ties them to the
	 * value setters, so after setting a value the caller must pick the matching colour call
	 * itself.
	 */
	void colorOwnerCardsFieldForExistingCards();
	void colorOwnerCardsFieldForNonexistingCards();
	void colorOwnerAccessesFieldForExistingAccesses();
	void colorOwnerAccessesFieldForNonexistingAccesses();
	void colorCheckInOutButtonCaptionForCheckInState();
	void colorCheckInOutButtonCaptionForCheckOutState();
	void colorSaldakontiSitForNegativeState();
	void colorSaldakontiSitForPositiveState();
	void colorSaldakontiDemForNegativeState();
	void colorSaldakontiDemForPositiveState();
	/**
	 * The group balance pair uses an outstanding state and a normal state instead of negative and
	 * positive.
	 */
	void colorGroupBalanceForOutstandingState();
	void colorGroupBalanceForNormalState();
	void colorNnstatdnOpisForExistingWorkOrders();
	void colorNnstatdnOpisForNonExistingWorkOrders();
	void colorNnstatstoOpisForExistingServices();
	void colorNnstatstoOpisForNonExistingServices();
	/**
	 * Unlike the fixed pairs, the owner background takes the colour as a String chosen by the
	 * caller.
	 */
	void colorOwnerBackground(String colour);
	/**
	 * The commercial area has two looks, the outstanding colour or the plain background.
	 */
	void colorCommercialDataLayoutWithOutstandingColor();
	void colorCommercialDataLayoutWithBackgroundColor();
	void colorContractCaptionWithGreenColor();
	void colorContractCaptionWithBackgroundColor();
	/**
	 * Three mutually exclusive looks for the contract area: gray, green, or the plain background.
	 */
	void colorContractDataLayoutWithGrayColor();
	void colorContractDataLayoutWithGreenColor();
	void colorContractDataLayoutWithBackgroundColor();
	
	/**
	 * Images arrive as raw byte arrays, one for the main owner image and one for the signature
	 * image.
	 */
	void refreshMainOwnerImage(byte[] mainOwnerImage);
	void refreshSignatureImage(byte[] signatureImage);
	
	/**
	 * Lets a caller check the view stack before opening another vessel owner view.
	 */
	boolean isVesselOwnerViewAlreadyOnViewStack();
	
	/**
	 * The owner form gets the entity itself, while owner info, certificates and vessel owner info
	 * get only an id.
	 */
	void showOwnerFormView(Kupci kupci);
	void showOwnerInfoView(Long kupciId);
	/**
	 * This opener and the owner notes and invoice extract managers also take a presenter Class<?>,
	 * which is passed to the opened view.
	 */
	void showInvoiceManagerView(VSaldkont vSaldkont, Class<?> presenterClass);
	void showWorkOrderManagerView(VMDeNa vmdena);
	void showOwnerNotesManagerView(Class<?> presenterClass, VKupcibelezke vKupcibelezke);
	void showOwnerCertificatesView(Long kupciId);
	void showInvoiceExtractManagerView(VSaldkontIzpisek vSaldkontIzpisek, Class<?> presenterClass);
	void showContractManagerView(VPogodbe vPogodbe);
	void showOfferManagerView(VMDeNa vmdena);
	void showOwnerFileManagerView(VDatotekeKupcev vDatotekeKupcev);
	void showOwnerCorrespondenceManagerView(VKupciCorrespondence vKupciCorrespondence);
	void showVesselOwnerInfoView(Long plovilaId);
	/**
	 * The vessel overview gets a VPlovila row, while the vessel owner info above gets only the
	 * vessel id.
	 */
	void showVesselOverviewView(VPlovila vPlovila);
	/**
	 * Takes the filter of the listed services and, separately, the parameter data the opened view
	 * works with.
	 */
	void showServiceManagerView(VStoritve storitveFilterData, VStoritve storitveParamData);
	/**
	 * Passes the id and the Kupci object together. The flag tells whether the CRM view
	 * is opened for a web call.
	 */
	void showOwnerCRMView(Long kupciId, Kupci kupci, boolean webCall);
	/**
	 * Two ids in order, the owner first and then the vessel.
	 */
	void showVesselOwnerInsertView(Long idKupca, Long idPlovila);
	void showQuestionnaireAnswerMasterManagerView(VQuestionnaireAnswerMaster vQuestionnaireAnswerMaster);
	/**
	 * The signature form's parameters travel in a CommonParam.
	 */
	void showSignatureFormView(CommonParam commonParam);
	void showCardManagerView(VNcard vNcard);
	void showCreditLimitManagerView(VCreditLimit vCreditLimit);
	/**
	 * The flags say whether the email is created from a template and whether default values are
	 * set. The owner id list goes to the form together with the email and its attachments.
	 */
	void showEmailFormView(Email email, List<EmailsAttach> attachmentList, boolean createdByTemplate, boolean setDefaultValues, List<Long> idKupciList);
	void showBerthSubleaseManagerView(VBerthSublease vBerthSublease);
	void showBerthOwnerManagerView(VBerthOwner vBerthOwner);
	void showOwnerCreditCardManagerView(VKupciCreditCard vKupciCreditCard);
	void showSaldkontManagerView(VSaldkont vSaldkont);
	void showAttachmentDetailManagerView(VPriklj vPriklj);
	/**
	 * The attachment manager takes a VNnpriklj row, while the assignment form takes the Nnpriklj
	 * entity type that setNnprikljFormDataSource binds.
	 */
	void showAttachmentManagerView(VNnpriklj vNnpriklj);
	void showAttachmentAssignmentFormView(Nnpriklj nnpriklj);
	void showOwnerContactPersonManagerView(VKontOsbLastnik vKontOsbLastnik);
	void showVesselContactPersonManagerView(VKontOsbPlovila vKontOsbPlovila);
	void showOwnerBalanceManagerView(VKupciBalance vKupciBalance);
	/**
	 * The folder insert and remove forms both take a Mape entity, whereas the folder manager takes
	 * a VMape row.
	 */
	void showFolderInsertFormView(Mape mape);
	void showFolderRemoveFormView(Mape mape);
	void showFolderManagerView(VMape vMape);
	/**
	 * The selection view gets a report context and the generate form gets the chosen report, both
	 * as Porocila.
	 */
	void showReportSelectionView(Porocila reportContext);
	void showReportGenerateFormView(Porocila selectedReport);
	/**
	 * This is the only show method with a return value. It hands back the InvoiceServicePresenter
	 * of the opened view and takes the caller's class and the payment data.
	 */
	InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData);
	/**
	 * Gets the ids of the two owners to merge, in order: the owner merged from first, then the
	 * owner merged into.
	 */
	void showOwnerMergeFormView(Long idKupcaFrom, Long idKupcaTo);
	/**
	 * Closing a saldkont entry uses its own view, which takes the same VSaldkont type as the
	 * saldkont manager.
	 */
	void showSaldkontCloseView(VSaldkont vSaldkont);
	void showInsuranceManagerView(VInsurance vInsurance);
	void showAccessDataManagerView(VAccessData vAccessData);
	void showVoucherManagerView(VVoucher vVoucher);
	/**
	 * The SMS form gets a list of owner ids along with the message.
	 */
	void showSmsFormView(Sms sms, List<Long> idKupciList);
	/**
	 * The act manager gets a VAct row, like the other managers that take a single row.
	 */
	void showActManagerView(VAct vAct);
}
