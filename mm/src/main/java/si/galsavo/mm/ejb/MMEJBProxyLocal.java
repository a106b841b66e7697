/*
 * Declares the local EJB business interface through which callers reach each of the application's
 * service beans from a single object. Every method takes no arguments and returns one bean. The
 * getters are in ASCII order of their names, where upper-case letters sort before lower-case ones:
 * that is why the STC getters come before getSaldkont and getUserShortcut comes before getUsers.
 * Each getter's name is its return type's name without the EJB suffix, with two exceptions:
 * getSTCEvent and getHikVisionAccessControl.
 */
package si.galsavo.mm.ejb;

import javax.ejb.Local;

import si.galsavo.mm.ejb.hikvision.HikvisionAccessControlEJB;
import si.galsavo.mm.ejb.puls.PulsEJB;
import si.galsavo.mm.ejb.puls.PulsReadingsEJB;
import si.galsavo.mm.ejb.stc.STCCertEJB;
import si.galsavo.mm.ejb.stc.STCEnrollEJB;
import si.galsavo.mm.ejb.stc.STCEventDetailEJB;
import si.galsavo.mm.ejb.stc.STCEventEJB;
import si.galsavo.mm.ejb.stc.STCEventEJBLocal;
import si.galsavo.mm.ejb.stc.STCResourceEJB;
import si.galsavo.mm.ejb.stc.STCUtilEJB;

/**
 * The javax.ejb Local annotation makes this a local business view. Only clients in the same
 * application can use it, and arguments pass by reference rather than through remote calls.
 */
@Local
public interface MMEJBProxyLocal {

	AccessDataEJB getAccessData();

	ActEJB getAct();

	ActivityEJB getActivity();

	ActivityTypeEJB getActivityType();

	AlarmEJB getAlarm();

	ApplicationEJB getApplication();

	ApplicationFormEJB getApplicationForm();

	AssetEJB getAsset();

	AssistanceEJB getAssistance();

	AttachmentDetailEJB getAttachmentDetail();

	AttachmentsEJB getAttachments();

	BanknoteEJB getBanknote();

	BatchEJB getBatch();

	BerthDimensionEJB getBerthDimension();

	BerthFileEJB getBerthFile();

	BerthLocationEJB getBerthLocation();

	BerthMaintenanceEJB getBerthMaintenance();

	BerthNoteEJB getBerthNote();

	BerthOwnerEJB getBerthOwner();

	BerthReviewEJB getBerthReview();

	BerthSubleaseEJB getBerthSublease();

	BerthSvgEJB getBerthSvg();

	BookkeepingRulesEJB getBookkeepingRules();

	CameraEJB getCamera();

	CarParkEJB getCarPark();

	CardEJB getCard();

	CardCameraUserEJB getCardCameraUser();

	CardIssuerEJB getCardIssuer();

	CenikEJB getCenik();

	ChecklistEJB getChecklist();

	CommandEJB getCommand();

	CompanyEJB getCompany();

	ConstructionMaterialEJB getConstructionMaterial();

	ContactEJB getContact();

	ContactEmailEJB getContactEmail();

	ContactGroupEJB getContactGroup();

	ContractEJB getContract();

	ContractChainEJB getContractChain();

	ContractContactEJB getContractContact();

	ContractExtensionEJB getContractExtension();

	ContractExtensionCallerEJB getContractExtensionCaller();

	CountryEJB getCountry();

	CreditLimitEJB getCreditLimit();

	CrystalReportsEJB getCrystalReports();

	CrystalToolsEJB getCrystalTools();

	CurrencyEJB getCurrency();

	DataExportEJB getDataExport();

	DataImportEJB getDataImport();

	DataImportCallerEJB getDataImportCaller();

	DepartmentEJB getDepartment();

	DepositEJB getDeposit();

	DeviceEJB getDevice();

	DockEJB getDock();

	DockSvgEJB getDockSvg();

	DocumentFileEJB getDocumentFile();

	DogodkiEJB getDogodki();

	DuplicateCheckEJB getDuplicateCheck();

	EisEJB getEis();

	EmailAttachmentTemplateEJB getEmailAttachmentTemplate();

	EmailClientEJB getEmailClient();

	EmailTemplateEJB getEmailTemplate();

	EmailTemplateCallerEJB getEmailTemplateCaller();

	EmailTemplateTimerEJB getEmailTemplateTimer();

	EmailsEJB getEmails();

	EnquiryEJB getEnquiry();

	EntityManagerEJB getEntityManager();

	ExchangeEJB getExchange();

	FbLocationEJB getFbLocation();

	FbNoteEJB getFbNote();

	FbOrderEJB getFbOrder();

	FbPriceListEJB getFbPriceList();

	FbReservationEJB getFbReservation();

	FbViewProductEJB getFbViewProduct();

	FileDataEJB getFileData();

	FiscalizationEJB getFiscalization();

	FolderEJB getFolder();

	FormFieldPropertyEJB getFormFieldProperty();

	GeneralNotesEJB getGeneralNotes();

	GuestBookEJB getGuestBook();

	/**
	 * The getter spells HikVision with a capital V, while its return type spells Hikvision. A new
	 * getter placed by name must sort against the getter's spelling, not the type's.
	 */
	HikvisionAccessControlEJB getHikVisionAccessControl();

	ImageEJB getImage();

	ImportLinksEJB getImportLinks();

	InsuranceEJB getInsurance();

	InvoiceDataEJB getInvoiceData();

	InvoiceGeneratorEJB getInvoiceGenerator();

	InvoicePaymentEJB getInvoicePayment();

	InvoiceScriptEJB getInvoiceScript();

	KategorijeEJB getKategorije();

	KnjizbaEJB getKnjizba();

	KnjizbaExportEJB getKnjizbaExport();

	KontoEJB getKonto();

	KontoDetailEJB getKontoDetail();

	KupciEJB getKupci();

	LiftEJB getLift();

	LiveaboardEJB getLiveaboard();

	LocationEJB getLocation();

	LocationSvgEJB getLocationSvg();

	LongOperationEJB getLongOperation();

	LoyaltyEJB getLoyalty();

	/**
	 * Returns MailChimpEJB, a stateless no-interface bean, so every public method of that class is
	 * reachable through this getter. The bean reads its key, base address and user from the
	 * settings bean on each request, so changed settings apply to the next request.
	 */
	MailChimpEJB getMailChimp();

	/**
	 * Returns MaintenanceEJB, also a stateless no-interface bean, so the type exposed here is the
	 * bean class itself rather than a separate interface.
	 */
	MaintenanceEJB getMaintenance();

	ManufacturerEJB getManufacturer();

	MarinaEventEJB getMarinaEvent();

	MarinaRestClientEJB getMarinaRestClient();

	MathFormulaEJB getMathFormula();

	MembStatusEJB getMembStatus();

	MembershipEJB getMembership();

	MenuEJB getMenu();

	MoneyEJB getMoney();

	MotorTypeEJB getMotorType();

	NajaveEJB getNajave();

	NajaveServiceEJB getNajaveService();

	NajaveStatusEJB getNajaveStatus();

	NajaveTypeEJB getNajaveType();

	NnprivezEJB getNnprivez();

	OwnerAccountEJB getOwnerAccount();

	OwnerActivityEJB getOwnerActivity();

	OwnerBalanceEJB getOwnerBalance();

	OwnerCertificateEJB getOwnerCertificate();

	OwnerClubEJB getOwnerClub();

	OwnerContactPersonEJB getOwnerContactPerson();

	OwnerCorrespondenceEJB getOwnerCorrespondence();

	OwnerCredentialEJB getOwnerCredential();

	OwnerCreditCardEJB getOwnerCreditCard();

	OwnerEmailEJB getOwnerEmail();

	OwnerEnquiryEJB getOwnerEnquiry();

	OwnerFileEJB getOwnerFile();

	OwnerFileTypeEJB getOwnerFileType();

	OwnerNoteEJB getOwnerNote();

	OwnerObligationEJB getOwnerObligation();

	OwnerTypeEJB getOwnerType();

	PatternEJB getPattern();

	PaymentLinkEJB getPaymentLink();

	PaymentSystemEJB getPaymentSystem();

	PaymentSystemCallerEJB getPaymentSystemCaller();

	PaymentTransactionEJB getPaymentTransaction();

	PaymentTypeEJB getPaymentType();

	PdfDirectReportsEJB getPdfDirectReports();

	PeopleCounterEJB getPeopleCounter();

	PersonEJB getPerson();

	PlanBudgetEJB getPlanBudget();

	PlanIncomeEJB getPlanIncome();

	PlovilaEJB getPlovila();

	PlusMarineTagReaderEJB getPlusMarineTagReader();

	PlusMarineTagReaderCallerEJB getPlusMarineTagReaderCaller();

	PowerUnitEJB getPowerUnit();

	PreliminaryReceptionEJB getPreliminaryReception();

	PriceListPlanEJB getPriceListPlan();

	PrintEJB getPrint();

	PrintDeviceEJB getPrintDevice();

	PrintDokEJB getPrintDok();

	PriveziEJB getPrivezi();

	PulsEJB getPuls();

	PulsReadingsEJB getPulsReadings();

	PurchaseOrderEJB getPurchaseOrder();

	QueryColumnEJB getQueryColumn();

	QueryDBEJB getQueryDB();

	QueryParameterEJB getQueryParameter();

	QuestionEJB getQuestion();

	QuestionnaireEJB getQuestionnaire();

	QuickSearchEJB getQuickSearch();

	RangeValueEJB getRangeValue();

	RegistrationEJB getRegistration();

	ReminderEJB getReminder();

	ReportEJB getReport();

	ReportBatchEJB getReportBatch();

	ReportCategoryEJB getReportCategory();

	ReservationCharterEJB getReservationCharter();

	ReservationsManagementEJB getReservationsManagement();

	RezervacEJB getRezervac();

	RezervacCallerEJB getRezervacCaller();

	RezervacDetailEJB getRezervacDetail();

	RezervacKindEJB getRezervacKind();

	RezervacPeriodEJB getRezervacPeriod();

	RezervacSourceTypeEJB getRezervacSourceType();

	RezervacSvgEJB getRezervacSvg();

	RezervacTypeEJB getRezervacType();

	RightsEJB getRights();

	/**
	 * The six STC getters sit before getSaldkont because a capital T sorts ahead of a lowercase a.
	 */
	STCCertEJB getSTCCert();

	STCEnrollEJB getSTCEnroll();

	/**
	 * Unlike its neighbours, this getter returns the STCEventEJBLocal interface rather than a type
	 * named after the getter plus EJB, so callers see only what that interface declares.
	 */
	STCEventEJBLocal getSTCEvent();

	STCEventDetailEJB getSTCEventDetail();

	STCResourceEJB getSTCResource();

	STCUtilEJB getSTCUtil();

	SaldkontEJB getSaldkont();

	SaldkontCallerEJB getSaldkontCaller();

	SaldkontEditEJB getSaldkontEdit();

	SaldkontIzpiskiEJB getSaldkontIzpiski();

	SaldkontReportEJB getSaldkontReport();

	SaldkontReportCallerEJB getSaldkontReportCaller();

	SaldkontSubtypeEJB getSaldkontSubtype();

	SampleEJB getSample();

	SapDataSenderEJB getSapDataSender();

	SectionEJB getSection();

	ServiceCodeEJB getServiceCode();

	ServiceDiscountEJB getServiceDiscount();

	ServiceFeeEJB getServiceFee();

	ServiceImportEJB getServiceImport();

	ServiceIncomeEJB getServiceIncome();

	ServiceTemplateEJB getServiceTemplate();

	ServicesEJB getServices();

	/**
	 * Returns the settings bean. MailChimpEJB injects the same type directly to read its MailChimp
	 * key, base address and user.
	 */
	SettingsEJB getSettings();

	SifrantiEJB getSifranti();

	SituationEJB getSituation();

	SmsEJB getSms();

	SmsTemplateEJB getSmsTemplate();

	SpreadsheetEJB getSpreadsheet();

	StatisticsBuilderEJB getStatisticsBuilder();

	StatisticsCallerEJB getStatisticsCaller();

	StatisticsCallerSchedulerEJB getStatisticsCallerScheduler();

	SurveyEJB getSurvey();

	SvgEJB getSvg();

	TableColumnSortEJB getTableColumnSort();

	TableSettingsEJB getTableSettings();

	TaxEJB getTax();

	TaxpayerEJB getTaxpayer();

	TecajEJB getTecaj();

	TempEJB getTemp();

	TimerEJB getTimer();

	TimerDataEJB getTimerData();

	TopicEJB getTopic();

	TransactionExportEJB getTransactionExport();

	TranslationEJB getTranslation();

	UploadEJB getUpload();

	UserCredentialEJB getUserCredential();

	UserManualEJB getUserManual();

	UserQueryEJB getUserQuery();

	UserShortcutEJB getUserShortcut();

	UsersEJB getUsers();

	UtilsEJB getUtils();

	VerificationCodeEJB getVerificationCode();

	VesselContactPersonEJB getVesselContactPerson();

	VesselFileEJB getVesselFile();

	VesselFileTypeEJB getVesselFileType();

	VesselFinalDepartureEJB getVesselFinalDeparture();

	VesselModelTypeEJB getVesselModelType();

	VesselMotorEJB getVesselMotor();

	VesselMovementEJB getVesselMovement();

	VesselNoteEJB getVesselNote();

	VesselOrderEJB getVesselOrder();

	VesselReviewEJB getVesselReview();

	VesselSettlementPersonEJB getVesselSettlementPerson();

	VesselSituationEJB getVesselSituation();

	VesselTypeEJB getVesselType();

	VideoEJB getVideo();

	VoucherEJB getVoucher();

	WaitlistEJB getWaitlist();

	WarehouseEJB getWarehouse();

	WarehouseArticleEJB getWarehouseArticle();

	WarehouseDocumentEJB getWarehouseDocument();

	WarehouseDocumentTemplateEJB getWarehouseDocumentTemplate();

	WarehouseDocumentTrafficTemplateEJB getWarehouseDocumentTrafficTemplate();

	WarehouseInventoryEJB getWarehouseInventory();

	WarehouseInvoiceEJB getWarehouseInvoice();

	WarehouseMaterialCategoryEJB getWarehouseMaterialCategory();

	WarehouseMaterialGroupEJB getWarehouseMaterialGroup();

	WarehouseStockEJB getWarehouseStock();

	WarehouseTrafficEJB getWarehouseTraffic();

	WeatherEJB getWeather();

	WebPageTemplateEJB getWebPageTemplate();

	WebResourceEJB getWebResource();

	WebcallEJB getWebcall();

	WorkOrderEJB getWorkOrder();

	WorkOrderStatusEJB getWorkOrderStatus();

	WorkOrderTemplateEJB getWorkOrderTemplate();

	WorkerEJB getWorker();

	WorkerTaskEJB getWorkerTask();

	WorkerTaskTemplateEJB getWorkerTaskTemplate();

	WorkstationEJB getWorkstation();

	YachtClubEJB getYachtClub();

}
