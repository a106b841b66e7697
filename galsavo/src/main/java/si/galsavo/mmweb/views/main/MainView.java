/*
 * Declares what a presenter may call on the main window. It covers ending the session and showing
 * messages, user, cookie and URL handling, and building and captioning the long-operation, Fb
 * location, warehouse and location menus. It also covers per-item visibility toggles, options
 * added and removed at run time, counts of visible items per menu group, and openers for the many
 * screens. Data passes from presenter to view through arguments. The only values these methods
 * hand back are the int counts and the presenters returned by a handful of openers.
 */
package si.galsavo.mmweb.views.main;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.AlarmCheck;
import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Contact;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.Knjizbe;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.Mape;
import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.NndataExport;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.Privezibelezke;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mm.entities.Teclist;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.entities.UserManual;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mm.entities.VCarparkCalc;
import si.galsavo.mm.entities.VChecklist;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mm.entities.VEmailTemplate;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.entities.VFbPriceList;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.entities.VFinalDeparture;
import si.galsavo.mm.entities.VFormFieldProperty;
import si.galsavo.mm.entities.VImportLinks;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mm.entities.VLongOperation;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VMNncenmar;
import si.galsavo.mm.entities.VMape;
import si.galsavo.mm.entities.VMenu;
import si.galsavo.mm.entities.VMoney;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.entities.VNndataExport;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VOsebe;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mm.entities.VPeopleCounter;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VPorocila;
import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mm.entities.VPreglediPrivez;
import si.galsavo.mm.entities.VPrespr;
import si.galsavo.mm.entities.VPrintModuli;
import si.galsavo.mm.entities.VPrivezibelezke;
import si.galsavo.mm.entities.VPurchaseOrder;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VRacunSkripte;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mm.entities.VSInventura;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.entities.VSms;
import si.galsavo.mm.entities.VSmsTemplate;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.entities.VSurveyEvents;
import si.galsavo.mm.entities.VTransactionExport;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.VWaitlist;
import si.galsavo.mm.entities.VWeather;
import si.galsavo.mm.entities.VWebPageTemplate;
import si.galsavo.mm.entities.VWorkOrderTemplate;
import si.galsavo.mm.entities.VZakljucekBlagajne;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.codelist.CodeListPresenter;
import si.galsavo.mmweb.views.fb.FbTouchOrderManagerPresenter;
import si.galsavo.mmweb.views.folder.FolderManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.user.UserPasswordChangeFormPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderManagerPresenter;

/**
 * Contract between the main window and its presenter. The presenter decides what to show and the
 * view only renders it, so every menu toggle and screen opener the presenter needs must be
 * declared here and implemented by every view class.
 */
public interface MainView extends BaseView {

	/**
	 * No argument names a session, so the view must already know which session this ends.
	 */
	void closeSession();
	
	/**
	 * Paired with the next overload, which adds an accessUi flag. The one-argument form gives the
	 * caller no way to set that flag.
	 */
	void showInfo(String info);
	void showInfo(String info, boolean accessUi);
	/**
	 * Unlike showInfo and showNotification, this has no accessUi overload, so a warning cannot be
	 * sent with that flag.
	 */
	void showWarning(String message);
	void showNotification(String notification);
	/**
	 * The flag is in the same position as on showInfo, so the two message methods can be called
	 * the same way.
	 */
	void showNotification(String notification, boolean accessUi);
	/**
	 * The senderId is a plain String that comes back with the answer, so the compiler does not
	 * check it. Changing it on one side without the other breaks this silently.
	 */
	void showQuestion(String senderId, String question);
	
	/**
	 * Only the userAbbr text reaches the view, not a user entity, so nothing else about the user
	 * is available to it here.
	 */
	void setUser(String userAbbr);
	/**
	 * No URL is passed, so the target comes from the view side. In showPageInNewTab, by contrast,
	 * the caller supplies the whole address.
	 */
	void redirectToBaseURL();
	/**
	 * The value arrives already encrypted, so the view stores it as given and does no encryption
	 * of its own.
	 */
	void setValueToCookie(String cookieName, String value);
	/**
	 * The caller builds the complete address in urlToOpen; the view is given nothing else to build
	 * it from.
	 */
	void showPageInNewTab(String urlToOpen);
	
	/**
	 * The separator flag is passed in rather than worked out here, so the caller decides whether
	 * it shows alongside the shortcut list.
	 */
	void refreshUserShortcuts(List<UserShortcut> userShortcuts, boolean accessUi);
	
	/**
	 * None of these four takes a caption or a list. Their text and contents therefore come only
	 * through the separate caption setters and refresh methods below.
	 */
	void addLongOperationsMenuBarAndItem();
	void addFbLocationsMenuBarAndItem();
	void addWarehousesMenuBarAndItem();
	void addLocationsMenuBarAndItem();
	
	/**
	 * Unlike the other caption setters, this one can set the caption through the UI's access lock,
	 * when accessUi is true.
	 */
	void setLongOperationsMenuItemCaption(String caption, boolean accessUi);
	/**
	 * This and the next two setters take only the text and have no accessUi flag, unlike the
	 * long-operations caption setter.
	 */
	void setFbLocationsMenuItemCaption(String text);
	void setWarehousesMenuItemCaption(String text);
	void setLocationsMenuItemCaption(String text);
	
	/**
	 * The refresh methods take the full current list, so each call describes the whole menu, not a
	 * change to it.
	 */
	void refreshFbLocationsMenuItem(List<FbLocation> fbLocations);
	/**
	 * Each refresh takes its own entity type: FbLocation, SLokacije or Nnlocation. The compiler
	 * rejects a list passed to the wrong menu.
	 */
	void refreshWarehousesMenuItem(List<SLokacije> warehouses);
	void refreshLocationsMenuItem(List<Nnlocation> locations);

	/**
	 * Each toggle sets one menu item on or off by an explicit flag, so showing and hiding use the
	 * same call.
	 */
	void setControlMiVisible(boolean visible);
	/**
	 * These toggles each take one item, so showing a group of items takes one call per item. The
	 * counts further down report per group, not per item.
	 */
	void setMarinaStateMiVisible(boolean visible);
	void setBerthReservationMiVisible(boolean visible);
	void setReservationsManagementMiVisible(boolean visible);
	void setVesselReviewsMiVisible(boolean visible);
	void setBerthReviewsMiVisible(boolean visible);
	void setStatisticsMiVisible(boolean visible);
	void setPhysicalIndicatorsMiVisible(boolean visible);
	void setFinancialIndicatorsMiVisible(boolean visible);
	void setOccupancyStatisticsMiVisible(boolean visible);
	void setSpreadsheetMiVisible(boolean visible);
	void setBoatBerthYieldMiVisible(boolean visible);
	void setToolsMiVisible(boolean visible);
	void setSettingsMiVisible(boolean visible);
	void setUpdateContractStatusMiVisible(boolean visible);
	void setApplicationFormMiVisible(boolean visible);
	void setAddNewCustomerSupplierMiVisible(boolean visible);
	void setFilesMiVisible(boolean visible);
	void setTimersMiVisible(boolean visible);
	void setQueriesMiVisible(boolean visible);
	void setEmailsMiVisible(boolean visible);
	void setContractExtensionMiVisible(boolean visible);
	void setSettingsPortalMiVisible(boolean visible);
	/**
	 * The CRM item and its communication and query items have separate toggles. Nothing in this
	 * interface ties their flags together, so a caller sets each one it needs.
	 */
	void setCrmMiVisible(boolean visible);
	void setCrmCommunicationMiVisible(boolean visible);
	void setCrmQueryMiVisible(boolean visible);
	/**
	 * setEventsMainMiVisible and setEventsMiVisible are two distinct methods, so one can be set
	 * without touching the other.
	 */
	void setEventsMainMiVisible(boolean visible);
	void setEventsMiVisible(boolean visible);
	void setEventPlanningMiVisible(boolean visible);
	void setTableColumnSortMiVisible(boolean visible);
	void setMassServiceInputMiVisible(boolean visible);
	void setFormFieldProperyMiVisible(boolean visible);
	void setAlarmsMiVisible(boolean visible);
	void setAddNewCustomerMiVisible(boolean visible);
	void setWeatherMiVisible(boolean visible);
	void setPeopleCounterMiVisible(boolean visible);
	void setMarinaEventsMiVisible(boolean visible);
	void setSmsMiVisible(boolean visible);
	void setCodeTableMiVisible(boolean visible);
	void setContactsMiVisible(boolean visible);
	void setUserSettingsMiVisible(boolean visible);
	void setOwnerAndBoatMiVisible(boolean visible);
	/**
	 * Help and helpdesk have separate toggles, so either can be shown alone.
	 */
	void setHelpMiVisible(boolean visible);
	void setHelpdeskMiVisible(boolean visible);

	/**
	 * Each toggle sets one menu option on or off by an explicit flag, so showing and hiding use
	 * the same call.
	 */
	void setMenusOptionVisible(boolean visible);
	/**
	 * The warehouse toggles (issues, receipts, transfer, inventory, articles) are separate from
	 * setWarehouseOptionVisible. The same holds for the register, assets and Fb groups. Hiding the
	 * parent option does not, through this interface, change any child flag.
	 */
	void setBoatyardOptionVisible(boolean visible);
	void setWorkOrdersOptionVisible(boolean visible);
	void setCounterInventoryOptionVisible(boolean visible);
	void setReportsStatisticsOptionVisible(boolean visible);
	void setReportsToolsOptionVisible(boolean visible);
	void setFinalDeparturesOptionVisible(boolean visible);
	void setUpdateSubleaseServicesOptionVisible(boolean visible);
	void setCreateInvoicesForSubleaseOptionVisible(boolean visible);
	void setDebtorRefoundPaymentsOptionVisible(boolean visible);
	void setCranePlanningOptionVisible(boolean visible);
	void setCalculateCRNForCustomersOptionVisible(boolean visible);
	void setMarinaMasterHelpOptionVisible(boolean visible);
	void setCharterBookingOptionVisible(boolean visible);
	void setCardsOptionVisible(boolean visible);
	void setUpdateAllSamplePricesOptionVisible(boolean visible);
	void setExportTransactionDataOptionVisible(boolean visible);
	void setExportInvoicesDataOptionVisible(boolean visible);
	void setPaymentTransactionsOptionVisible(boolean visible);
	void setSupportOptionVisible(boolean visible);
	/**
	 * The name lacks the Option suffix the rest of this group uses. Implementations must match it
	 * exactly as declared.
	 */
	void setNewVisible(boolean visible);
	void setCarParkOptionVisible(boolean visible);
	void setToolsExportsOptionVisible(boolean visible);
	void setToolsProceduresOptionVisible(boolean visible);
	void setExportGlJournalTransactionDataOptionVisible(boolean visible);
	void setExportGreentreeTransactionDataOptionVisible(boolean visible);
	void setPriceListOptionVisible(boolean visible);
	void setTransferFilesFromDatabaseToFileSystemOptionVisible(boolean visible);
	void setReportsOptionVisible(boolean visible);
	void setStoreRegisterInvoiceOptionVisible(boolean visible);
	void setWarehouseOptionVisible(boolean visible);
	void setWarehouseIssuesOptionVisible(boolean visible);
	void setWarehouseReceiptsOptionVisible(boolean visible);
	void setPreliminaryReceptionOptionVisible(boolean visible);
	void setUserManualsOptionVisible(boolean visible);
	void setQuickSearchOptionVisible(boolean visible);
	void setAlarmChecksOptionVisible(boolean visible);
	void setPrintModulesOptionVisible(boolean visible);
	void setToolsTemplatesOptionVisible(boolean visible);
	void setEmailTemplatesOptionVisible(boolean visible);
	void setSmsTemplatesOptionVisible(boolean visible);
	void setQuestionnairesOptionVisible(boolean visible);
	void setWebPageTemplatesOptionVisible(boolean visible);
	void setInvoiceTemplatesOptionVisible(boolean visible);
	void setWorkOrderTemplatesOptionVisible(boolean visible);
	void setServiceGroupTemplatesOptionVisible(boolean visible);
	void setAttachmentStatesOptionVisible(boolean visible);
	void setPosOptionVisible(boolean visible);
	void setAccountsOptionVisible(boolean visible);
	void setCurrencyListOptionVisible(boolean visible);
	void setCustomSqlQueriesOptionVisible(boolean visible);
	void setSqlQueryOptionVisible(boolean visible);
	void setServicesOptionVisible(boolean visible);
	void setStatementsOfAccountsOptionVisible(boolean visible);
	void setInvoiceGeneratorOptionVisible(boolean visible);
	void setUserShortcutsOptionVisible(boolean visible);
	void setRegisterOptionVisible(boolean visible);
	void setRegisterTransactionsOptionVisible(boolean visible);
	void setRegisterClosureOptionVisible(boolean visible);
	void setCreditCardsClosureOptionVisible(boolean visible);
	/**
	 * These differ from the singular closure toggles above only by the plural. Each pair therefore
	 * names two distinct items, and each needs its own call.
	 */
	void setRegisterClosuresOptionVisible(boolean visible);
	void setCreditCardsClosuresOptionVisible(boolean visible);
	void setStoreRegisterInvoiceForSpecificCustomerOptionVisible(boolean visible);
	void setStoreInvoiceByPostOptionVisible(boolean visible);
	void setWarehouseTransferOptionVisible(boolean visible);
	void setWarehouseInventoryOptionVisible(boolean visible);
	void setWarehouseArticlesOptionVisible(boolean visible);
	void setAssetsAndMaintenanceOptionVisible(boolean visible);
	void setAssetsOptionVisible(boolean visible);
	void setChecklistsOptionVisible(boolean visible);
	void setAssetsWorkOrderOptionVisible(boolean visible);
	void setMaintenancePlanningOptionVisible(boolean visible);
	void setDataExchangeOptionVisible(boolean visible);
	void setQualtricsSurveysOptionVisible(boolean visible);
	/**
	 * Named setGetServerlogVisible as it stands. It pairs by topic with showGetServerLogView
	 * further down.
	 */
	void setGetServerlogVisible(boolean visible);
	void setTimesheetsOptionVisible(boolean visible);
	void setWorkersOptionVisible(boolean visible);
	void setWorkersCalendarOptionVisible(boolean visible);
	void setTimesheetCalendarOptionVisible(boolean visible);
	void setMyTimesheetOptionVisible(boolean visible);
	void setFbOptionVisible(boolean visible);
	void setFbReservationsOptionVisible(boolean visible);
	void setFbPriceListsOptionVisible(boolean visible);
	void setFbOrdersOptionVisible(boolean visible);
	void setFbOrdersTouchOptionVisible(boolean visible);
	void setAccessesOptionVisible(boolean visible);
	void setLoyaltyManagementOptionVisible(boolean visible);
	void setQuestionnaireAnswersOptionVisible(boolean visible);
	void setOnlineInductionOptionVisible(boolean visible);
	void setVouchersOptionVisible(boolean visible);
	void setGiftCardsOptionVisible(boolean visible);
	void setUserLogOptionVisible(boolean visible);
	void setWaitlistOptionVisible(boolean visible);
	void setBoatFilesOptionVisible(boolean visible);
	void setOwnerFilesOptionVisible(boolean visible);
	/**
	 * The Guests, Ajpes and Puls toggles use the Mi suffix of the earlier group although they sit
	 * here. The method name, not its place in the list, is what an implementation must match.
	 */
	void setGuestsMiVisible(boolean visible);
	void setGuestListMiVisible(boolean visible);
	void setExportToAjpesMiVisible(boolean visible);
	void setPulsMiVisible(boolean visible);
	void setPulsMainMiVisible(boolean visible);
	void setPulsReadingsMiVisible(boolean visible);
	void setPulsExportReadingsMiVisible(boolean visible);
	void setPurchaseOrderOptionVisible(boolean visible);
	
	/**
	 * Each location choice comes as a pair: a default option and a select option, one pair per
	 * feature that uses them.
	 */
	void addDefaultLocationOption();
	void addSelectLocationOption();
	/**
	 * None of the location option methods takes an argument, so their content comes from the view
	 * side.
	 */
	void addDefaultLocationOptionForBerthIncome();
	void addSelectLocationOptionForBerthIncome();
	void addDefaultLocationOptionForAttachmentStates();
	void addSelectLocationOptionForAttachmentStates();
	
	/**
	 * One subuser per call, so several subusers take several calls.
	 */
	void addSubuserOption(Nuser subuser);
	/**
	 * The option is keyed by a Kategorije.ProgramType value, so each call adds an option for one
	 * program type.
	 */
	void addReportCategoryProgramOption(Kategorije.ProgramType programType);
	/**
	 * Options are added under a caller-chosen identifier. This lets the method that removes them
	 * by prefix clear a whole group at once.
	 */
	void addToolsExportsTransactionExportOptionById(String identifier, VTransactionExport transactionExport);
	/**
	 * Takes an identifier the same way as the transaction export method above, and both add to the
	 * tools-exports options. Options with identifiers "te-1" and "te-2" are both removed by the
	 * prefix "te-", while one added as "de-1" stays.
	 */
	void addToolsExportsDataExportOptionById(String identifier, VNndataExport dataExport);
	/**
	 * Removal matches by prefix, so identifiers given to the add methods must share a common start
	 * to be cleared together.
	 */
	void removeToolsExportsOptionsStartingWithId(String identifier);
	
	/**
	 * These return counts rather than flags, so the caller can tell an empty group from one with
	 * items.
	 */
	int countVisibleControlMenuItems();
	/**
	 * There is one count per menu group. A caller can compare a count with zero before setting the
	 * group's own toggle.
	 */
	int countVisibleOwnerAndBoatMenuItems();
	int countVisibleBoatyardMenuItems();
	int countVisibleEventMenuItems();
	int countVisibleCrmMenuItems();
	int countVisibleStatisticsMenuItems();
	int countVisibleToolsMenuItems();
	/**
	 * These three counts sit apart from the overall tools count. A caller can test the templates,
	 * exports and procedures groups one at a time, matching the toggles of the same names.
	 */
	int countVisibleToolsTemplatesItems();
	int countVisibleToolsExportsItems();
	int countVisibleToolsProceduresItems();
	int countVisibleReportsMenuItems();
	int countVisibleBoatyardWarehouseMenuItems();
	int countVisibleStoreRegisterInvoiceMenuItems();
	int countVisibleRegisterMenuItems();
	int countVisiblePosMenuItems();
	int countVisibleAccountsMenuItems();
	int countVisibleAssetsAndMaintenaceMenuItems();
	int countVisibleTimesheetsMenuItems();
	int countVisibleFbMenuItems();
	int countVisibleGuestsMenuItems();
	
	/**
	 * Methods that take a caller presenter class let the opened screen know which presenter opened
	 * it.
	 */
	void addVesselOwnerManagerView(ProxyData proxyData, Class<?> callerPresenterClass, VKupciPlovila vesselOwner);
	/**
	 * This opener and several others here take a ProxyData first, while most openers take only the
	 * entity to show.
	 */
	void showSettingsFormView(ProxyData proxyData);
	/**
	 * Overloaded with the showMarinaStateView(Long berthId) form further down. Both take a Long,
	 * so only the ProxyData argument decides which one a call reaches. A location id passed to the
	 * one-argument form would be taken as a berth id.
	 */
	void showMarinaStateView(ProxyData proxyData, Long locationId);
	void showPhysicalIndicatorsView(ProxyData proxyData);
	void showFinancialIndicatorsView(ProxyData proxyData);
	void showOccupancyStatisticsView(ProxyData proxyData);
	/**
	 * Takes both the VRezervac and the Nnprivez berth, so the caller picks which berth the
	 * timeline shows.
	 */
	void showReservationTimelineView(ProxyData proxyData, VRezervac vRezervac, Nnprivez berth);
	/**
	 * The berthReservation flag is passed in rather than read from the VReservation.
	 */
	void showReservationsManagementView(Class<?> callerPresenterClass, VReservation reservation, boolean berthReservation);
	/**
	 * Each note and review screen has a form opener taking the plain entity and a manager opener
	 * taking the matching V type. Among the note managers, only showBerthNoteManagerView takes no
	 * caller presenter class.
	 */
	void showVesselNoteFormView(Plovilabelezke vesselNote);
	void showVesselNoteManagerView(Class<?> callerPresenterClass, VPlovilabelezke vesselNote);
	void showOwnerNoteFormView(Kupcibelezke kupciB);
	void showOwnerNoteManagerView(Class<?> callerPresenterClass, VKupcibelezke kupciB);
	void showBerthNoteFormView(Privezibelezke berthNote);
	void showBerthNoteManagerView(VPrivezibelezke towPlpointNote);
	void showVesselReviewFormView(Pregledi vesselReview);
	void showVesselReviewManagerView(Class<?> callerPresenterClass, VPregledi vesselReview);
	void showBerthReviewManagerView(Class<?> callerPresenterClass, VPreglediPrivez berthReview);
	void showSettingsPortalFormView();
	/**
	 * Three Long ids in a row, so the compiler does not catch a swapped vessel, split or contract
	 * id.
	 */
	void showVesselOwnerInsertView(Long vesselId, Long vesselSplitId, Long vesselContractId, boolean assignOwnerOnly);
	void showSpreadsheetView(ProxyData proxyData);
	/**
	 * Overloaded with the next method. A call with only a boolean reaches this form. A call with
	 * an id, even a null Long, and a boolean reaches the one taking mooringRequestId.
	 */
	void showApplicationFormView(boolean initialData);
	void showApplicationFormView(Long mooringRequestId, boolean emailData);
	void showSTCEvents(ProxyData proxyData, Long key);
	void showSTCEventPlan(ProxyData proxyData, Long key);
	/**
	 * The viewOnly flag comes first here and in the file and timer openers. The caller decides
	 * whether the screen allows changes.
	 */
	void showQueryManagerView(boolean viewOnly, QueryDB query);
	void showCodeTableView(ProxyData proxyData);
	void showFileDataManagerView(boolean viewOnly, FileData fileData);
	void showTimerDataManagerView(boolean viewOnly, TimerData timerData);
	void showEmailManagerView(VEmail vEmail);
	void showContractExtensionView(VPogodbe vPogodbe);
	void showContactManagerView(Contact contact);
	void showOwnerCRMView(Kupci owner);
	void showOwnerCRMManagerView(VKupci ownerCRM);
	/**
	 * Overloaded with the form taking a berth request id. This one takes a prepared Email, its
	 * attachments, whether attachments show, and the contact ids to use.
	 */
	void showEmailFormView(Email email, List<EmailsAttach> emailsAttaches, boolean attachmentVisible, List<Long> contactIds);
	void showEmailFormView(Long berthRequestId, boolean initialRequest);
	/**
	 * showOwnerFileManagerView is overloaded with a form taking VDatotekeKupcev. A bare null
	 * argument matches both and fails to compile without a cast. The vessel openers are told apart
	 * by name instead: Files here, File later.
	 */
	void showOwnerFileManagerView(Long ownerId);
	void showVesselFilesManagerView(Long vesselId);
	void showLocationStateProxyView(Class<?> callerPresenterClass);
	void showMarinaStateView(Long berthId);
	void showTableColumnSortView();
	/**
	 * Overloaded with the form taking an areaId. Calling with no argument reaches this one.
	 */
	void showMassServiceInputView();
	void showMassServiceInputView(Long areaId);
	void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData);
	/**
	 * Identifies the caller by a Long, callerPresenterClassHashCode, rather than by the Class
	 * object that other openers take.
	 */
	void showEmailTemplateTesterProxyView(Long callerPresenterClassHashCode);
	void showFormFieldPropertyManagerView(VFormFieldProperty entity);
	void showAlarmReceiveManagerView(VAlarmReceive entity);
	/**
	 * Takes an AlarmData entity, while the alarm receive manager above takes a VAlarmReceive.
	 */
	void showAlarmDataFormView(AlarmData alarmData);
	/**
	 * Returns the presenter of the opened screen, so the caller can keep working with it after it
	 * is shown.
	 */
	OwnerManagerPresenter showOwnerManagerView(Kupci identifier, Kupci ownerSplit, boolean viewOnly, 
			boolean ownerDependentContractSearch, Long splitId, Long vesselId, boolean newOwner);
	/**
	 * The vessel and owner form openers take only a Long identifier.
	 */
	void showVesselFormView(Long identifier);
	void showOwnerFormView(Long identifier);
	void showWeatherManagerView(VWeather entity);
	void showPeopleCounterManagerView(VPeopleCounter entity);
	void showMarinaEventManagerView(MarinaEvent entity);
	/**
	 * Both parameters are Long, so swapping locationId and entity still compiles.
	 */
	void showBerthIncomeView(Long locationId, Long entity);
	/**
	 * Overloaded with the showOwnerCRMView that takes a Kupci. This form needs only the owner id.
	 */
	void showOwnerCRMView(Long ownerId);
	void showVesselFinalDepartureView(Long vesselContractId);
	void showSmsManagerView(Class<?> callerPresenterClass, VSms entity);
	void showSmsFormView(Sms entity);
	/**
	 * Two Long parameters, so the identifier and areaId order is not checked by the compiler.
	 */
	void showCounterInventoryStateFormView(Long identifier, Long areaId);
	void showUserFormView(Nuser entity);
	void showMenuManagerView(VMenu entity, Long userId);
	void showWorkOrderManagerWithoutTabsView(VMDeNa entity);
	/**
	 * Overloaded with showSmsFormView(Sms). A bare null argument matches both forms and needs a
	 * cast.
	 */
	void showSmsFormView(Long usersId);
	void showWorkAttachmentManagerView(VNnpriklj entity, Long mDeNaId);
	void showReportManagerView(VPorocila vPorocila);
	void showFinalDepartureManagerView(VFinalDeparture entity);
	void showServiceFormView(MStoritve service);
	/**
	 * Takes a bucketId beside the VSaldkont, so the caller chooses which bucket the payment screen
	 * works with.
	 */
	void showInvoicePaymentManagerView(VSaldkont vSaldkont, Long bucketId);
	void showCranePlanningView(VNajave vNajave);
	/**
	 * This and the next three openers each take only a contractId Long.
	 */
	void showVesselReceiveView(Long contractId);
	void showVesselTemporaryExitView(Long contractId);
	void showVesselContractReturnView(Long contractId);
	void showVesselMoveView(Long contractId);
	void showReservationCharterTimelineView();
	/**
	 * Takes usersId as a separate Long next to the VNcard, as the quick search opener below does.
	 */
	void showCardManagerView(VNcard vNcard, Long usersId);
	void showDocumentFileManagerView(DocumentFile documentFile, Long mDeNaId);
	void showQuickSearchProxyView(Long usersId);
	void showTransactionRecordExportFormView(Knjizbe knjizbe);
	void showPaymentTransactionMainView();
	void showContractFormView(MPogodbe mPogodba);
	void showSignatureFormView(CommonParam commonParam);
	void showOwnerCreditCardManagerView(VKupciCreditCard vViKupciCreditCard);
	void showCarParkCalcManagerView(VCarparkCalc vCarparkCalc);
	/**
	 * Returns the presenter of the opened screen, so the caller can keep working with it after it
	 * is shown.
	 */
	WorkOrderManagerPresenter showWorkOrderManagerView(VMDeNa vWorkOrderData);
	/**
	 * Takes the same VMDeNa type as the work order manager opener but returns nothing.
	 */
	void showOfferManagerView(VMDeNa vOfferData);
	void showPriceListManagerView(VMNncenmar vNncenmar);
	void showOwnerBalanceManagerView(VKupciBalance vKupciBalance);
	void showReportSelectionView(Porocila porocila);
	void showSampleFormView(MVzorciPs mvzorciPs);
	/**
	 * All data for the owner change arrives in one ChangeVesselOwnerData object.
	 */
	void showVesselChangeOwnerView(ChangeVesselOwnerData changeOwnerData);
	void showContractManagerView(VPogodbe vPogodbe);
	/**
	 * Returns the presenter of the opened screen, so the caller can keep working with it after it
	 * is shown.
	 */
	InvoiceServicePresenter showInvoiceServiceView(Class<?> callerPresenterClass, PaymentData paymentData);
	/**
	 * The warehouse document and preliminary reception managers take their V types.
	 * showOwnerInfoView takes only an identifier.
	 */
	void showWarehouseDocumentManagerView(VSDokument sDokument);
	void showPreliminaryReceptionManagerView(VPrespr vPrespr);
	void showOwnerInfoView(Long identifier);
	/**
	 * Returns the presenter of the opened screen, so the caller can keep working with it after it
	 * is shown.
	 */
	CodeListPresenter showCodeListView();
	/**
	 * Returns its presenter, like the code list opener above. The folder insert and remove forms
	 * that follow return nothing.
	 */
	FolderManagerPresenter showFolderManagerView(VMape vMape);
	/**
	 * The insert and remove forms take a Mape entity, while the manager above takes a VMape.
	 */
	void showFolderInsertFormView(Mape mape);
	void showFolderRemoveFormView(Mape mape);
	/**
	 * Returns the presenter of the opened screen, so the caller can keep working with it after it
	 * is shown.
	 */
	UserPasswordChangeFormPresenter showUserPasswordChangeFormView();
	/**
	 * From here each template and tool manager takes one entity of its own type and returns
	 * nothing.
	 */
	void showUserManualManagerView(UserManual userManual);
	void showQuickSearchManagerView(Nniskanje nniskanje);
	void showAlarmCheckManagerView(AlarmCheck alarmCheck);
	void showPrintModuleManagerView(VPrintModuli vPrintModuli);
	void showEmailTemplateManagerView(VEmailTemplate vEmailTemplate);
	void showSmsTemplateManagerView(VSmsTemplate vSmsTemplate);
	void showQuestionnaireManagerView(Questionnaire questionnaire);
	void showWebPageTemplateManagerView(VWebPageTemplate vWebPageTemplate);
	/**
	 * Invoice scripts are opened with a VRacunSkripte.
	 */
	void showInvoiceScriptManagerView(VRacunSkripte vRacunSkripte);
	void showWorkOrderTemplateManagerView(VWorkOrderTemplate vWorkOrderTemplate);
	void showServiceGroupTemplateManagerView(VServiceGroupTemplate vServiceGroupTemplate);
	void showExportTransactionFormView(VTransactionExport vTransactionExport);
	/**
	 * Takes only the mDeNaId, as the work attachment and document file openers do alongside their
	 * entities.
	 */
	void showAttachmentStatesView(Long mDeNaId);
	void showCurrencyListManagerView(Teclist currencyData);
	void showServiceManagerView(VStoritve vStoritve);
	/**
	 * The saldkont manager and the invoice generator both take a VSaldkont, so the same invoice
	 * row can open either screen.
	 */
	void showSaldkontManagerView(VSaldkont invoice);
	void showInvoiceGeneratorView(VSaldkont invoice);
	void showLongOperationManagerView(VLongOperation operation);
	/**
	 * The proxy form also takes the caller presenter class. The manager opener below takes only
	 * the UserShortcut.
	 */
	void showUserShortcutProxyView(Class<?> callerPresenterClass, UserShortcut userShortcut);
	void showUserShortcutManagerView(UserShortcut userShortcut);
	void showRegisterTransactionManagerView(VMoney vMoney);
	/**
	 * The closure form takes an Exchange, while the closure manager below takes a
	 * VZakljucekBlagajne.
	 */
	void showRegisterClosureFormView(Exchange exchange);
	/**
	 * The type nested in Nknjizba is what the store proxy receives, together with the caller
	 * presenter class.
	 */
	void showStoreProxyView(Class<?> callerPresenterClass, Nknjizba.NknjizbaType nknjizba);
	void showWarehouseInventoryManagerView(VSInventura vSInventura);
	void showAssetManagerView(VAsset vAsset);
	void showChecklistManagerView(VChecklist vChecklist);
	void showMaintenancePlanningView();
	void showDataExportFormView(NndataExport nndataExport);
	void showRegisterClosureManagerView(VZakljucekBlagajne vZakljucekBlagajne);
	void showImportLinksManagerView(VImportLinks vImportLinks);
	void showQualtricsManagerView(VSurveyEvents surveyEvents);
	/**
	 * The log arrives as FileByteData already loaded by the caller, so the view is handed data,
	 * not a location to read.
	 */
	void showGetServerLogView(FileByteData logData);
	void showWorkerManagerView(Nndelavc entity);
	/**
	 * The worker manager above takes Nndelavc, but the task timeline takes a VDelavci.
	 */
	void showWorkerTaskTimelineView(VDelavci selectedVDelavec);
	void showFbReservationTimelineView(VFbReservation vFbReservation);
	void showFbPriceListManagerView(VFbPriceList vFbPriceList);
	void showFbOrderManagerView(VFbOrder vFbOrder);
	/**
	 * Returns the presenter, unlike the plain order manager just above, so the caller can keep
	 * driving the touch screen.
	 */
	FbTouchOrderManagerPresenter showFbTouchOrderManagerView(VFbOrder vFbOrder);
	/**
	 * The caller supplies both the choices and the current selection, so the form holds no
	 * location state of its own.
	 */
	void showLocationSelectionFormView(List<Nnlocation> locationsList, Long selectedLocationId);
	/**
	 * The payment transaction manager takes a VPaymentTransaction, while
	 * showPaymentTransactionMainView above takes nothing.
	 */
	void showPaymentTransactionManagerView(VPaymentTransaction vPaymentTransaction);
	void showAccessDataManagerView(VAccessData vAccessData);
	void showOwnerLoyaltyManagerView(VKupci vKupci);
	void showQuestionnaireAnswerMasterManagerView(VQuestionnaireAnswerMaster vQuestionnaireAnswerMaster);
	void showVoucherManagerView(VVoucher vVoucher);
	void showActManagerView(VAct vAct);
	void showWaitlistManagerView(VWaitlist vWaitlist);
	/**
	 * Takes VDatotekePlovil, while showVesselFilesManagerView above takes a vessel id.
	 */
	void showVesselFileManagerView(VDatotekePlovil vDatotekePlovil);
	void showOwnerFileManagerView(VDatotekeKupcev vDatotekeKupcev);
	void showWarehouseArticleManagerView(VSArtikli vSArtikli);
	/**
	 * This opener, the Ajpes export form and the three Puls openers take no arguments, so each
	 * screen starts from nothing the caller supplies.
	 */
	void showFileSystemDataTransferFormView();
	void showPersonView(VOsebe vOsebe);
	void showExportToAjpesFormView();
	/**
	 * The query manager and the report form both take a SqlScripts entity, so one script can be
	 * opened in either screen.
	 */
	void showUserQueryManagerView(SqlScripts qsSqlScript);
	void showUserQueryReportFormView(SqlScripts sqlScript);
	/**
	 * Takes a VPurchaseOrder, pairing by name with the purchase order toggle above.
	 */
	void showPurchaseOrderManagerView(VPurchaseOrder vPurchaseOrder);
	void showPulsMainView();
	void showPulsReadingsView();
	void showPulsExportReadingsView();

}
