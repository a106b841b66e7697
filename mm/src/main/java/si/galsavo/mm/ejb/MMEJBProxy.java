/*
 * Serves as a single stateless entry point: the container injects one reference for each business
 * bean, and a matching getter hands that reference back unchanged. The class holds no state of its
 * own beyond these references, so callers can fetch any bean from it without looking it up
 * themselves. It implements MMEJBProxyLocal and has no @LocalBean annotation, so clients reach it
 * through that interface only. To add a bean, add a field and a getter here and declare the getter
 * in MMEJBProxyLocal; the @Override on every getter fails compilation if the interface lacks it.
 */
package si.galsavo.mm.ejb;

import javax.ejb.EJB;
import javax.ejb.Stateless;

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

/** Hands out the beans behind every accessor the UIs use. */
@Stateless
public class MMEJBProxy implements MMEJBProxyLocal {

	@EJB
	private AccessDataEJB accessData;

	@EJB
	private ActEJB act;

	@EJB
	private ActivityEJB activity;

	@EJB
	private ActivityTypeEJB activityType;

	@EJB
	private AlarmEJB alarm;

	@EJB
	private ApplicationEJB application;

	@EJB
	private ApplicationFormEJB applicationForm;

	@EJB
	private AssetEJB asset;

	@EJB
	private AssistanceEJB assistance;

	@EJB
	private AttachmentDetailEJB attachmentDetail;

	@EJB
	private AttachmentsEJB attachments;

	@EJB
	private BanknoteEJB banknote;

	@EJB
	private BatchEJB batch;

	@EJB
	private BerthDimensionEJB berthDimension;

	@EJB
	private BerthFileEJB berthFile;

	@EJB
	private BerthLocationEJB berthLocation;

	@EJB
	private BerthMaintenanceEJB berthMaintenance;

	@EJB
	private BerthNoteEJB berthNote;

	@EJB
	private BerthOwnerEJB berthOwner;

	@EJB
	private BerthReviewEJB berthReview;

	@EJB
	private BerthSubleaseEJB berthSublease;

	@EJB
	private BerthSvgEJB berthSvg;

	@EJB
	private BookkeepingRulesEJB bookkeepingRules;

	@EJB
	private CameraEJB camera;

	@EJB
	private CarParkEJB carPark;

	@EJB
	private CardEJB card;

	@EJB
	private CardCameraUserEJB cardCameraUser;

	@EJB
	private CardIssuerEJB cardIssuer;

	@EJB
	private CenikEJB cenik;

	@EJB
	private ChecklistEJB checklist;

	@EJB
	private CommandEJB command;

	@EJB
	private CompanyEJB company;

	@EJB
	private ConstructionMaterialEJB constructionMaterial;

	@EJB
	private ContactEJB contact;

	@EJB
	private ContactEmailEJB contactEmail;

	@EJB
	private ContactGroupEJB contactGroup;

	@EJB
	private ContractEJB contract;

	@EJB
	private ContractChainEJB contractChain;

	@EJB
	private ContractContactEJB contractContact;

	@EJB
	private ContractExtensionEJB contractExtension;

	@EJB
	private ContractExtensionCallerEJB contractExtensionCaller;

	@EJB
	private CountryEJB country;

	@EJB
	private CreditLimitEJB creditLimit;

	@EJB
	private CrystalReportsEJB crystalReports;

	@EJB
	private CrystalToolsEJB crystalTools;

	@EJB
	private CurrencyEJB currency;

	@EJB
	private DataExportEJB dataExport;

	@EJB
	private DataImportEJB dataImport;

	@EJB
	private DataImportCallerEJB dataImportCaller;

	@EJB
	private DepartmentEJB department;

	@EJB
	private DepositEJB deposit;

	@EJB
	private DeviceEJB device;

	@EJB
	private DockEJB dock;

	@EJB
	private DockSvgEJB dockSvg;

	@EJB
	private DocumentFileEJB documentFile;

	@EJB
	private DogodkiEJB dogodki;

	@EJB
	private DuplicateCheckEJB duplicateCheck;

	@EJB
	private EisEJB eis;

	@EJB
	private EmailAttachmentTemplateEJB emailAttachmentTemplate;

	@EJB
	private EmailClientEJB emailClient;

	@EJB
	private EmailTemplateEJB emailTemplate;

	@EJB
	private EmailTemplateCallerEJB emailTemplateCaller;

	@EJB
	private EmailTemplateTimerEJB emailTemplateTimer;

	@EJB
	private EmailsEJB emails;

	@EJB
	private EnquiryEJB enquiry;

	/**
	 * This field holds another session bean; the getter below does not give a javax.persistence
	 * EntityManager.
	 */
	@EJB
	private EntityManagerEJB entityManager;

	@EJB
	private ExchangeEJB exchange;

	@EJB
	private FbLocationEJB fbLocation;

	@EJB
	private FbNoteEJB fbNote;

	@EJB
	private FbOrderEJB fbOrder;

	@EJB
	private FbPriceListEJB fbPriceList;

	@EJB
	private FbReservationEJB fbReservation;

	@EJB
	private FbViewProductEJB fbViewProduct;

	@EJB
	private FileDataEJB fileData;

	@EJB
	private FiscalizationEJB fiscalization;

	@EJB
	private FolderEJB folder;

	@EJB
	private FormFieldPropertyEJB formFieldProperty;

	@EJB
	private GeneralNotesEJB generalNotes;

	@EJB
	private GuestBookEJB guestBook;

	/**
	 * Unlike most of the beans here, this one comes from its own subpackage, so it needs the
	 * explicit import above. Its field and getter spell the name with a capital V, differently
	 * from the class.
	 */
	@EJB
	private HikvisionAccessControlEJB hikVisionAccessControl;

	@EJB
	private ImageEJB image;

	@EJB
	private ImportLinksEJB importLinks;

	@EJB
	private InsuranceEJB insurance;

	@EJB
	private InvoiceDataEJB invoiceData;

	@EJB
	private InvoiceGeneratorEJB invoiceGenerator;

	@EJB
	private InvoicePaymentEJB invoicePayment;

	@EJB
	private InvoiceScriptEJB invoiceScript;

	@EJB
	private KategorijeEJB kategorije;

	@EJB
	private KnjizbaEJB knjizba;

	@EJB
	private KnjizbaExportEJB knjizbaExport;

	@EJB
	private KontoEJB konto;

	@EJB
	private KontoDetailEJB kontoDetail;

	/**
	 * LoyaltyEJB reads Kupci entities directly through its own entity manager, not through this
	 * bean.
	 */
	@EJB
	private KupciEJB kupci;

	@EJB
	private LiftEJB lift;

	@EJB
	private LiveaboardEJB liveaboard;

	@EJB
	private LocationEJB location;

	@EJB
	private LocationSvgEJB locationSvg;

	@EJB
	private LongOperationEJB longOperation;

	/**
	 * This is the LoyaltyEJB bean shown above; callers reach its loyalty-type listing, code
	 * updates and cancellation check through the getLoyalty method.
	 */
	@EJB
	private LoyaltyEJB loyalty;

	@EJB
	private MailChimpEJB mailChimp;

	@EJB
	private MaintenanceEJB maintenance;

	@EJB
	private ManufacturerEJB manufacturer;

	@EJB
	private MarinaEventEJB marinaEvent;

	@EJB
	private MarinaRestClientEJB marinaRestClient;

	@EJB
	private MathFormulaEJB mathFormula;

	@EJB
	private MembStatusEJB membStatus;

	@EJB
	private MembershipEJB membership;

	@EJB
	private MenuEJB menu;

	@EJB
	private MoneyEJB money;

	@EJB
	private MotorTypeEJB motorType;

	@EJB
	private NajaveEJB najave;

	@EJB
	private NajaveServiceEJB najaveService;

	@EJB
	private NajaveStatusEJB najaveStatus;

	@EJB
	private NajaveTypeEJB najaveType;

	@EJB
	private NnprivezEJB nnprivez;

	@EJB
	private OwnerAccountEJB ownerAccount;

	@EJB
	private OwnerActivityEJB ownerActivity;

	@EJB
	private OwnerBalanceEJB ownerBalance;

	@EJB
	private OwnerCertificateEJB ownerCertificate;

	@EJB
	private OwnerClubEJB ownerClub;

	@EJB
	private OwnerContactPersonEJB ownerContactPerson;

	@EJB
	private OwnerCorrespondenceEJB ownerCorrespondence;

	@EJB
	private OwnerCredentialEJB ownerCredential;

	@EJB
	private OwnerCreditCardEJB ownerCreditCard;

	@EJB
	private OwnerEmailEJB ownerEmail;

	@EJB
	private OwnerEnquiryEJB ownerEnquiry;

	@EJB
	private OwnerFileEJB ownerFile;

	@EJB
	private OwnerFileTypeEJB ownerFileType;

	@EJB
	private OwnerNoteEJB ownerNote;

	@EJB
	private OwnerObligationEJB ownerObligation;

	@EJB
	private OwnerTypeEJB ownerType;

	@EJB
	private PatternEJB pattern;

	@EJB
	private PaymentLinkEJB paymentLink;

	@EJB
	private PaymentSystemEJB paymentSystem;

	@EJB
	private PaymentSystemCallerEJB paymentSystemCaller;

	@EJB
	private PaymentTransactionEJB paymentTransaction;

	@EJB
	private PaymentTypeEJB paymentType;

	@EJB
	private PdfDirectReportsEJB pdfDirectReports;

	@EJB
	private PeopleCounterEJB peopleCounter;

	@EJB
	private PersonEJB person;

	@EJB
	private PlanBudgetEJB planBudget;

	@EJB
	private PlanIncomeEJB planIncome;

	@EJB
	private PlovilaEJB plovila;

	@EJB
	private PlusMarineTagReaderEJB plusMarineTagReader;

	@EJB
	private PlusMarineTagReaderCallerEJB plusMarineTagReaderCaller;

	@EJB
	private PowerUnitEJB powerUnit;

	@EJB
	private PreliminaryReceptionEJB preliminaryReception;

	@EJB
	private PriceListPlanEJB priceListPlan;

	@EJB
	private PrintEJB print;

	@EJB
	private PrintDeviceEJB printDevice;

	@EJB
	private PrintDokEJB printDok;

	@EJB
	private PriveziEJB privezi;

	/**
	 * Both Puls beans come from a subpackage and are imported explicitly.
	 */
	@EJB
	private PulsEJB puls;

	@EJB
	private PulsReadingsEJB pulsReadings;

	@EJB
	private PurchaseOrderEJB purchaseOrder;

	@EJB
	private QueryColumnEJB queryColumn;

	@EJB
	private QueryDBEJB queryDB;

	@EJB
	private QueryParameterEJB queryParameter;

	@EJB
	private QuestionEJB question;

	@EJB
	private QuestionnaireEJB questionnaire;

	@EJB
	private QuickSearchEJB quickSearch;

	@EJB
	private RangeValueEJB rangeValue;

	@EJB
	private RegistrationEJB registration;

	@EJB
	private ReminderEJB reminder;

	@EJB
	private ReportEJB report;

	@EJB
	private ReportBatchEJB reportBatch;

	@EJB
	private ReportCategoryEJB reportCategory;

	@EJB
	private ReservationCharterEJB reservationCharter;

	@EJB
	private ReservationsManagementEJB reservationsManagement;

	/**
	 * LoyaltyEJB counts cancelled Rezervac rows with its own query, not through this bean.
	 */
	@EJB
	private RezervacEJB rezervac;

	@EJB
	private RezervacCallerEJB rezervacCaller;

	@EJB
	private RezervacDetailEJB rezervacDetail;

	@EJB
	private RezervacKindEJB rezervacKind;

	@EJB
	private RezervacPeriodEJB rezervacPeriod;

	@EJB
	private RezervacSourceTypeEJB rezervacSourceType;

	@EJB
	private RezervacSvgEJB rezervacSvg;

	@EJB
	private RezervacTypeEJB rezervacType;

	@EJB
	private RightsEJB rights;

	/**
	 * The STC fields sort before Saldkont because upper-case letters come first in a
	 * case-sensitive ordering. Keep that placement when adding new fields.
	 */
	@EJB
	private STCCertEJB sTCCert;

	@EJB
	private STCEnrollEJB sTCEnroll;

	/**
	 * This is the only field typed by a local business interface rather than a bean class. The
	 * bean behind it is therefore injected through that interface, and getSTCEvent returns the
	 * interface type.
	 */
	@EJB
	private STCEventEJBLocal sTCEvent;

	@EJB
	private STCEventDetailEJB sTCEventDetail;

	@EJB
	private STCResourceEJB sTCResource;

	@EJB
	private STCUtilEJB sTCUtil;

	@EJB
	private SaldkontEJB saldkont;

	@EJB
	private SaldkontCallerEJB saldkontCaller;

	@EJB
	private SaldkontEditEJB saldkontEdit;

	@EJB
	private SaldkontIzpiskiEJB saldkontIzpiski;

	@EJB
	private SaldkontReportEJB saldkontReport;

	@EJB
	private SaldkontReportCallerEJB saldkontReportCaller;

	@EJB
	private SaldkontSubtypeEJB saldkontSubtype;

	@EJB
	private SampleEJB sample;

	@EJB
	private SapDataSenderEJB sapDataSender;

	@EJB
	private SectionEJB section;

	@EJB
	private ServiceCodeEJB serviceCode;

	@EJB
	private ServiceDiscountEJB serviceDiscount;

	@EJB
	private ServiceFeeEJB serviceFee;

	@EJB
	private ServiceImportEJB serviceImport;

	@EJB
	private ServiceIncomeEJB serviceIncome;

	@EJB
	private ServiceTemplateEJB serviceTemplate;

	@EJB
	private ServicesEJB services;

	@EJB
	private SettingsEJB settings;

	@EJB
	private SifrantiEJB sifranti;

	@EJB
	private SituationEJB situation;

	@EJB
	private SmsEJB sms;

	@EJB
	private SmsTemplateEJB smsTemplate;

	@EJB
	private SpreadsheetEJB spreadsheet;

	@EJB
	private StatisticsBuilderEJB statisticsBuilder;

	@EJB
	private StatisticsCallerEJB statisticsCaller;

	@EJB
	private StatisticsCallerSchedulerEJB statisticsCallerScheduler;

	@EJB
	private SurveyEJB survey;

	@EJB
	private SvgEJB svg;

	@EJB
	private TableColumnSortEJB tableColumnSort;

	@EJB
	private TableSettingsEJB tableSettings;

	@EJB
	private TaxEJB tax;

	@EJB
	private TaxpayerEJB taxpayer;

	@EJB
	private TecajEJB tecaj;

	@EJB
	private TempEJB temp;

	@EJB
	private TimerEJB timer;

	@EJB
	private TimerDataEJB timerData;

	@EJB
	private TopicEJB topic;

	@EJB
	private TransactionExportEJB transactionExport;

	@EJB
	private TranslationEJB translation;

	@EJB
	private UploadEJB upload;

	@EJB
	private UserCredentialEJB userCredential;

	@EJB
	private UserManualEJB userManual;

	@EJB
	private UserQueryEJB userQuery;

	@EJB
	private UserShortcutEJB userShortcut;

	@EJB
	private UsersEJB users;

	@EJB
	private UtilsEJB utils;

	@EJB
	private VerificationCodeEJB verificationCode;

	@EJB
	private VesselContactPersonEJB vesselContactPerson;

	@EJB
	private VesselFileEJB vesselFile;

	@EJB
	private VesselFileTypeEJB vesselFileType;

	@EJB
	private VesselFinalDepartureEJB vesselFinalDeparture;

	@EJB
	private VesselModelTypeEJB vesselModelType;

	@EJB
	private VesselMotorEJB vesselMotor;

	@EJB
	private VesselMovementEJB vesselMovement;

	@EJB
	private VesselNoteEJB vesselNote;

	@EJB
	private VesselOrderEJB vesselOrder;

	@EJB
	private VesselReviewEJB vesselReview;

	@EJB
	private VesselSettlementPersonEJB vesselSettlementPerson;

	@EJB
	private VesselSituationEJB vesselSituation;

	@EJB
	private VesselTypeEJB vesselType;

	@EJB
	private VideoEJB video;

	@EJB
	private VoucherEJB voucher;

	@EJB
	private WaitlistEJB waitlist;

	@EJB
	private WarehouseEJB warehouse;

	@EJB
	private WarehouseArticleEJB warehouseArticle;

	@EJB
	private WarehouseDocumentEJB warehouseDocument;

	@EJB
	private WarehouseDocumentTemplateEJB warehouseDocumentTemplate;

	@EJB
	private WarehouseDocumentTrafficTemplateEJB warehouseDocumentTrafficTemplate;

	@EJB
	private WarehouseInventoryEJB warehouseInventory;

	@EJB
	private WarehouseInvoiceEJB warehouseInvoice;

	@EJB
	private WarehouseMaterialCategoryEJB warehouseMaterialCategory;

	@EJB
	private WarehouseMaterialGroupEJB warehouseMaterialGroup;

	@EJB
	private WarehouseStockEJB warehouseStock;

	@EJB
	private WarehouseTrafficEJB warehouseTraffic;

	@EJB
	private WeatherEJB weather;

	@EJB
	private WebPageTemplateEJB webPageTemplate;

	@EJB
	private WebResourceEJB webResource;

	@EJB
	private WebcallEJB webcall;

	@EJB
	private WorkOrderEJB workOrder;

	@EJB
	private WorkOrderStatusEJB workOrderStatus;

	@EJB
	private WorkOrderTemplateEJB workOrderTemplate;

	@EJB
	private WorkerEJB worker;

	@EJB
	private WorkerTaskEJB workerTask;

	@EJB
	private WorkerTaskTemplateEJB workerTaskTemplate;

	@EJB
	private WorkstationEJB workstation;

	@EJB
	private YachtClubEJB yachtClub;

	/**
	 * Every getter returns the container's reference, not the bean instance. Calls through it go
	 * through the container, so the target bean's transaction and security settings apply. A
	 * stateless reference may be kept and reused by the caller across calls.
	 */
	@Override
	public AccessDataEJB getAccessData() {
		return accessData;
	}

	@Override
	public ActEJB getAct() {
		return act;
	}

	@Override
	public ActivityEJB getActivity() {
		return activity;
	}

	@Override
	public ActivityTypeEJB getActivityType() {
		return activityType;
	}

	@Override
	public AlarmEJB getAlarm() {
		return alarm;
	}

	@Override
	public ApplicationEJB getApplication() {
		return application;
	}

	@Override
	public ApplicationFormEJB getApplicationForm() {
		return applicationForm;
	}

	@Override
	public AssetEJB getAsset() {
		return asset;
	}

	@Override
	public AssistanceEJB getAssistance() {
		return assistance;
	}

	@Override
	public AttachmentDetailEJB getAttachmentDetail() {
		return attachmentDetail;
	}

	@Override
	public AttachmentsEJB getAttachments() {
		return attachments;
	}

	@Override
	public BanknoteEJB getBanknote() {
		return banknote;
	}

	@Override
	public BatchEJB getBatch() {
		return batch;
	}

	@Override
	public BerthDimensionEJB getBerthDimension() {
		return berthDimension;
	}

	@Override
	public BerthFileEJB getBerthFile() {
		return berthFile;
	}

	@Override
	public BerthLocationEJB getBerthLocation() {
		return berthLocation;
	}

	@Override
	public BerthMaintenanceEJB getBerthMaintenance() {
		return berthMaintenance;
	}

	@Override
	public BerthNoteEJB getBerthNote() {
		return berthNote;
	}

	@Override
	public BerthOwnerEJB getBerthOwner() {
		return berthOwner;
	}

	@Override
	public BerthReviewEJB getBerthReview() {
		return berthReview;
	}

	@Override
	public BerthSubleaseEJB getBerthSublease() {
		return berthSublease;
	}

	@Override
	public BerthSvgEJB getBerthSvg() {
		return berthSvg;
	}

	@Override
	public BookkeepingRulesEJB getBookkeepingRules() {
		return bookkeepingRules;
	}

	@Override
	public CameraEJB getCamera() {
		return camera;
	}

	@Override
	public CarParkEJB getCarPark() {
		return carPark;
	}

	@Override
	public CardEJB getCard() {
		return card;
	}

	@Override
	public CardCameraUserEJB getCardCameraUser() {
		return cardCameraUser;
	}

	@Override
	public CardIssuerEJB getCardIssuer() {
		return cardIssuer;
	}

	@Override
	public CenikEJB getCenik() {
		return cenik;
	}

	@Override
	public ChecklistEJB getChecklist() {
		return checklist;
	}

	@Override
	public CommandEJB getCommand() {
		return command;
	}

	@Override
	public CompanyEJB getCompany() {
		return company;
	}

	@Override
	public ConstructionMaterialEJB getConstructionMaterial() {
		return constructionMaterial;
	}

	@Override
	public ContactEJB getContact() {
		return contact;
	}

	@Override
	public ContactEmailEJB getContactEmail() {
		return contactEmail;
	}

	@Override
	public ContactGroupEJB getContactGroup() {
		return contactGroup;
	}

	@Override
	public ContractEJB getContract() {
		return contract;
	}

	@Override
	public ContractChainEJB getContractChain() {
		return contractChain;
	}

	@Override
	public ContractContactEJB getContractContact() {
		return contractContact;
	}

	@Override
	public ContractExtensionEJB getContractExtension() {
		return contractExtension;
	}

	@Override
	public ContractExtensionCallerEJB getContractExtensionCaller() {
		return contractExtensionCaller;
	}

	@Override
	public CountryEJB getCountry() {
		return country;
	}

	@Override
	public CreditLimitEJB getCreditLimit() {
		return creditLimit;
	}

	@Override
	public CrystalReportsEJB getCrystalReports() {
		return crystalReports;
	}

	@Override
	public CrystalToolsEJB getCrystalTools() {
		return crystalTools;
	}

	@Override
	public CurrencyEJB getCurrency() {
		return currency;
	}

	@Override
	public DataExportEJB getDataExport() {
		return dataExport;
	}

	@Override
	public DataImportEJB getDataImport() {
		return dataImport;
	}

	@Override
	public DataImportCallerEJB getDataImportCaller() {
		return dataImportCaller;
	}

	@Override
	public DepartmentEJB getDepartment() {
		return department;
	}

	@Override
	public DepositEJB getDeposit() {
		return deposit;
	}

	@Override
	public DeviceEJB getDevice() {
		return device;
	}

	@Override
	public DockEJB getDock() {
		return dock;
	}

	@Override
	public DockSvgEJB getDockSvg() {
		return dockSvg;
	}

	@Override
	public DocumentFileEJB getDocumentFile() {
		return documentFile;
	}

	@Override
	public DogodkiEJB getDogodki() {
		return dogodki;
	}

	@Override
	public DuplicateCheckEJB getDuplicateCheck() {
		return duplicateCheck;
	}

	@Override
	public EisEJB getEis() {
		return eis;
	}

	@Override
	public EmailAttachmentTemplateEJB getEmailAttachmentTemplate() {
		return emailAttachmentTemplate;
	}

	@Override
	public EmailClientEJB getEmailClient() {
		return emailClient;
	}

	@Override
	public EmailTemplateEJB getEmailTemplate() {
		return emailTemplate;
	}

	@Override
	public EmailTemplateCallerEJB getEmailTemplateCaller() {
		return emailTemplateCaller;
	}

	@Override
	public EmailTemplateTimerEJB getEmailTemplateTimer() {
		return emailTemplateTimer;
	}

	@Override
	public EmailsEJB getEmails() {
		return emails;
	}

	@Override
	public EnquiryEJB getEnquiry() {
		return enquiry;
	}

	/**
	 * Returns the EntityManagerEJB session bean rather than a JPA entity manager.
	 */
	@Override
	public EntityManagerEJB getEntityManager() {
		return entityManager;
	}

	@Override
	public ExchangeEJB getExchange() {
		return exchange;
	}

	@Override
	public FbLocationEJB getFbLocation() {
		return fbLocation;
	}

	@Override
	public FbNoteEJB getFbNote() {
		return fbNote;
	}

	@Override
	public FbOrderEJB getFbOrder() {
		return fbOrder;
	}

	@Override
	public FbPriceListEJB getFbPriceList() {
		return fbPriceList;
	}

	@Override
	public FbReservationEJB getFbReservation() {
		return fbReservation;
	}

	@Override
	public FbViewProductEJB getFbViewProduct() {
		return fbViewProduct;
	}

	@Override
	public FileDataEJB getFileData() {
		return fileData;
	}

	@Override
	public FiscalizationEJB getFiscalization() {
		return fiscalization;
	}

	@Override
	public FolderEJB getFolder() {
		return folder;
	}

	@Override
	public FormFieldPropertyEJB getFormFieldProperty() {
		return formFieldProperty;
	}

	@Override
	public GeneralNotesEJB getGeneralNotes() {
		return generalNotes;
	}

	@Override
	public GuestBookEJB getGuestBook() {
		return guestBook;
	}

	/**
	 * The getter name keeps the capital V of its field and of the MMEJBProxyLocal method it
	 * overrides.
	 */
	@Override
	public HikvisionAccessControlEJB getHikVisionAccessControl() {
		return hikVisionAccessControl;
	}

	@Override
	public ImageEJB getImage() {
		return image;
	}

	@Override
	public ImportLinksEJB getImportLinks() {
		return importLinks;
	}

	@Override
	public InsuranceEJB getInsurance() {
		return insurance;
	}

	@Override
	public InvoiceDataEJB getInvoiceData() {
		return invoiceData;
	}

	@Override
	public InvoiceGeneratorEJB getInvoiceGenerator() {
		return invoiceGenerator;
	}

	@Override
	public InvoicePaymentEJB getInvoicePayment() {
		return invoicePayment;
	}

	@Override
	public InvoiceScriptEJB getInvoiceScript() {
		return invoiceScript;
	}

	@Override
	public KategorijeEJB getKategorije() {
		return kategorije;
	}

	@Override
	public KnjizbaEJB getKnjizba() {
		return knjizba;
	}

	@Override
	public KnjizbaExportEJB getKnjizbaExport() {
		return knjizbaExport;
	}

	@Override
	public KontoEJB getKonto() {
		return konto;
	}

	@Override
	public KontoDetailEJB getKontoDetail() {
		return kontoDetail;
	}

	@Override
	public KupciEJB getKupci() {
		return kupci;
	}

	@Override
	public LiftEJB getLift() {
		return lift;
	}

	@Override
	public LiveaboardEJB getLiveaboard() {
		return liveaboard;
	}

	@Override
	public LocationEJB getLocation() {
		return location;
	}

	@Override
	public LocationSvgEJB getLocationSvg() {
		return locationSvg;
	}

	@Override
	public LongOperationEJB getLongOperation() {
		return longOperation;
	}

	/**
	 * Returns the LoyaltyEJB from this package. Its methods treat a null location id as matching
	 * every location.
	 */
	@Override
	public LoyaltyEJB getLoyalty() {
		return loyalty;
	}

	@Override
	public MailChimpEJB getMailChimp() {
		return mailChimp;
	}

	@Override
	public MaintenanceEJB getMaintenance() {
		return maintenance;
	}

	@Override
	public ManufacturerEJB getManufacturer() {
		return manufacturer;
	}

	@Override
	public MarinaEventEJB getMarinaEvent() {
		return marinaEvent;
	}

	@Override
	public MarinaRestClientEJB getMarinaRestClient() {
		return marinaRestClient;
	}

	@Override
	public MathFormulaEJB getMathFormula() {
		return mathFormula;
	}

	@Override
	public MembStatusEJB getMembStatus() {
		return membStatus;
	}

	@Override
	public MembershipEJB getMembership() {
		return membership;
	}

	@Override
	public MenuEJB getMenu() {
		return menu;
	}

	@Override
	public MoneyEJB getMoney() {
		return money;
	}

	@Override
	public MotorTypeEJB getMotorType() {
		return motorType;
	}

	@Override
	public NajaveEJB getNajave() {
		return najave;
	}

	@Override
	public NajaveServiceEJB getNajaveService() {
		return najaveService;
	}

	@Override
	public NajaveStatusEJB getNajaveStatus() {
		return najaveStatus;
	}

	@Override
	public NajaveTypeEJB getNajaveType() {
		return najaveType;
	}

	@Override
	public NnprivezEJB getNnprivez() {
		return nnprivez;
	}

	@Override
	public OwnerAccountEJB getOwnerAccount() {
		return ownerAccount;
	}

	@Override
	public OwnerActivityEJB getOwnerActivity() {
		return ownerActivity;
	}

	@Override
	public OwnerBalanceEJB getOwnerBalance() {
		return ownerBalance;
	}

	@Override
	public OwnerCertificateEJB getOwnerCertificate() {
		return ownerCertificate;
	}

	@Override
	public OwnerClubEJB getOwnerClub() {
		return ownerClub;
	}

	@Override
	public OwnerContactPersonEJB getOwnerContactPerson() {
		return ownerContactPerson;
	}

	@Override
	public OwnerCorrespondenceEJB getOwnerCorrespondence() {
		return ownerCorrespondence;
	}

	@Override
	public OwnerCredentialEJB getOwnerCredential() {
		return ownerCredential;
	}

	@Override
	public OwnerCreditCardEJB getOwnerCreditCard() {
		return ownerCreditCard;
	}

	@Override
	public OwnerEmailEJB getOwnerEmail() {
		return ownerEmail;
	}

	@Override
	public OwnerEnquiryEJB getOwnerEnquiry() {
		return ownerEnquiry;
	}

	@Override
	public OwnerFileEJB getOwnerFile() {
		return ownerFile;
	}

	@Override
	public OwnerFileTypeEJB getOwnerFileType() {
		return ownerFileType;
	}

	@Override
	public OwnerNoteEJB getOwnerNote() {
		return ownerNote;
	}

	@Override
	public OwnerObligationEJB getOwnerObligation() {
		return ownerObligation;
	}

	@Override
	public OwnerTypeEJB getOwnerType() {
		return ownerType;
	}

	@Override
	public PatternEJB getPattern() {
		return pattern;
	}

	@Override
	public PaymentLinkEJB getPaymentLink() {
		return paymentLink;
	}

	@Override
	public PaymentSystemEJB getPaymentSystem() {
		return paymentSystem;
	}

	@Override
	public PaymentSystemCallerEJB getPaymentSystemCaller() {
		return paymentSystemCaller;
	}

	@Override
	public PaymentTransactionEJB getPaymentTransaction() {
		return paymentTransaction;
	}

	@Override
	public PaymentTypeEJB getPaymentType() {
		return paymentType;
	}

	@Override
	public PdfDirectReportsEJB getPdfDirectReports() {
		return pdfDirectReports;
	}

	@Override
	public PeopleCounterEJB getPeopleCounter() {
		return peopleCounter;
	}

	@Override
	public PersonEJB getPerson() {
		return person;
	}

	@Override
	public PlanBudgetEJB getPlanBudget() {
		return planBudget;
	}

	@Override
	public PlanIncomeEJB getPlanIncome() {
		return planIncome;
	}

	@Override
	public PlovilaEJB getPlovila() {
		return plovila;
	}

	@Override
	public PlusMarineTagReaderEJB getPlusMarineTagReader() {
		return plusMarineTagReader;
	}

	@Override
	public PlusMarineTagReaderCallerEJB getPlusMarineTagReaderCaller() {
		return plusMarineTagReaderCaller;
	}

	@Override
	public PowerUnitEJB getPowerUnit() {
		return powerUnit;
	}

	@Override
	public PreliminaryReceptionEJB getPreliminaryReception() {
		return preliminaryReception;
	}

	@Override
	public PriceListPlanEJB getPriceListPlan() {
		return priceListPlan;
	}

	@Override
	public PrintEJB getPrint() {
		return print;
	}

	@Override
	public PrintDeviceEJB getPrintDevice() {
		return printDevice;
	}

	@Override
	public PrintDokEJB getPrintDok() {
		return printDok;
	}

	@Override
	public PriveziEJB getPrivezi() {
		return privezi;
	}

	@Override
	public PulsEJB getPuls() {
		return puls;
	}

	@Override
	public PulsReadingsEJB getPulsReadings() {
		return pulsReadings;
	}

	@Override
	public PurchaseOrderEJB getPurchaseOrder() {
		return purchaseOrder;
	}

	@Override
	public QueryColumnEJB getQueryColumn() {
		return queryColumn;
	}

	@Override
	public QueryDBEJB getQueryDB() {
		return queryDB;
	}

	@Override
	public QueryParameterEJB getQueryParameter() {
		return queryParameter;
	}

	@Override
	public QuestionEJB getQuestion() {
		return question;
	}

	@Override
	public QuestionnaireEJB getQuestionnaire() {
		return questionnaire;
	}

	@Override
	public QuickSearchEJB getQuickSearch() {
		return quickSearch;
	}

	@Override
	public RangeValueEJB getRangeValue() {
		return rangeValue;
	}

	@Override
	public RegistrationEJB getRegistration() {
		return registration;
	}

	@Override
	public ReminderEJB getReminder() {
		return reminder;
	}

	@Override
	public ReportEJB getReport() {
		return report;
	}

	@Override
	public ReportBatchEJB getReportBatch() {
		return reportBatch;
	}

	@Override
	public ReportCategoryEJB getReportCategory() {
		return reportCategory;
	}

	@Override
	public ReservationCharterEJB getReservationCharter() {
		return reservationCharter;
	}

	@Override
	public ReservationsManagementEJB getReservationsManagement() {
		return reservationsManagement;
	}

	@Override
	public RezervacEJB getRezervac() {
		return rezervac;
	}

	@Override
	public RezervacCallerEJB getRezervacCaller() {
		return rezervacCaller;
	}

	@Override
	public RezervacDetailEJB getRezervacDetail() {
		return rezervacDetail;
	}

	@Override
	public RezervacKindEJB getRezervacKind() {
		return rezervacKind;
	}

	@Override
	public RezervacPeriodEJB getRezervacPeriod() {
		return rezervacPeriod;
	}

	@Override
	public RezervacSourceTypeEJB getRezervacSourceType() {
		return rezervacSourceType;
	}

	@Override
	public RezervacSvgEJB getRezervacSvg() {
		return rezervacSvg;
	}

	@Override
	public RezervacTypeEJB getRezervacType() {
		return rezervacType;
	}

	@Override
	public RightsEJB getRights() {
		return rights;
	}

	@Override
	public STCCertEJB getSTCCert() {
		return sTCCert;
	}

	@Override
	public STCEnrollEJB getSTCEnroll() {
		return sTCEnroll;
	}

	/**
	 * The return type is the STCEventEJBLocal interface, so callers see only the methods that
	 * interface declares.
	 */
	@Override
	public STCEventEJBLocal getSTCEvent() {
		return sTCEvent;
	}

	@Override
	public STCEventDetailEJB getSTCEventDetail() {
		return sTCEventDetail;
	}

	@Override
	public STCResourceEJB getSTCResource() {
		return sTCResource;
	}

	@Override
	public STCUtilEJB getSTCUtil() {
		return sTCUtil;
	}

	@Override
	public SaldkontEJB getSaldkont() {
		return saldkont;
	}

	@Override
	public SaldkontCallerEJB getSaldkontCaller() {
		return saldkontCaller;
	}

	@Override
	public SaldkontEditEJB getSaldkontEdit() {
		return saldkontEdit;
	}

	@Override
	public SaldkontIzpiskiEJB getSaldkontIzpiski() {
		return saldkontIzpiski;
	}

	@Override
	public SaldkontReportEJB getSaldkontReport() {
		return saldkontReport;
	}

	@Override
	public SaldkontReportCallerEJB getSaldkontReportCaller() {
		return saldkontReportCaller;
	}

	@Override
	public SaldkontSubtypeEJB getSaldkontSubtype() {
		return saldkontSubtype;
	}

	@Override
	public SampleEJB getSample() {
		return sample;
	}

	@Override
	public SapDataSenderEJB getSapDataSender() {
		return sapDataSender;
	}

	@Override
	public SectionEJB getSection() {
		return section;
	}

	@Override
	public ServiceCodeEJB getServiceCode() {
		return serviceCode;
	}

	@Override
	public ServiceDiscountEJB getServiceDiscount() {
		return serviceDiscount;
	}

	@Override
	public ServiceFeeEJB getServiceFee() {
		return serviceFee;
	}

	@Override
	public ServiceImportEJB getServiceImport() {
		return serviceImport;
	}

	@Override
	public ServiceIncomeEJB getServiceIncome() {
		return serviceIncome;
	}

	@Override
	public ServiceTemplateEJB getServiceTemplate() {
		return serviceTemplate;
	}

	@Override
	public ServicesEJB getServices() {
		return services;
	}

	@Override
	public SettingsEJB getSettings() {
		return settings;
	}

	@Override
	public SifrantiEJB getSifranti() {
		return sifranti;
	}

	@Override
	public SituationEJB getSituation() {
		return situation;
	}

	@Override
	public SmsEJB getSms() {
		return sms;
	}

	@Override
	public SmsTemplateEJB getSmsTemplate() {
		return smsTemplate;
	}

	@Override
	public SpreadsheetEJB getSpreadsheet() {
		return spreadsheet;
	}

	@Override
	public StatisticsBuilderEJB getStatisticsBuilder() {
		return statisticsBuilder;
	}

	@Override
	public StatisticsCallerEJB getStatisticsCaller() {
		return statisticsCaller;
	}

	@Override
	public StatisticsCallerSchedulerEJB getStatisticsCallerScheduler() {
		return statisticsCallerScheduler;
	}

	@Override
	public SurveyEJB getSurvey() {
		return survey;
	}

	@Override
	public SvgEJB getSvg() {
		return svg;
	}

	@Override
	public TableColumnSortEJB getTableColumnSort() {
		return tableColumnSort;
	}

	@Override
	public TableSettingsEJB getTableSettings() {
		return tableSettings;
	}

	@Override
	public TaxEJB getTax() {
		return tax;
	}

	@Override
	public TaxpayerEJB getTaxpayer() {
		return taxpayer;
	}

	@Override
	public TecajEJB getTecaj() {
		return tecaj;
	}

	@Override
	public TempEJB getTemp() {
		return temp;
	}

	@Override
	public TimerEJB getTimer() {
		return timer;
	}

	@Override
	public TimerDataEJB getTimerData() {
		return timerData;
	}

	@Override
	public TopicEJB getTopic() {
		return topic;
	}

	@Override
	public TransactionExportEJB getTransactionExport() {
		return transactionExport;
	}

	@Override
	public TranslationEJB getTranslation() {
		return translation;
	}

	@Override
	public UploadEJB getUpload() {
		return upload;
	}

	@Override
	public UserCredentialEJB getUserCredential() {
		return userCredential;
	}

	@Override
	public UserManualEJB getUserManual() {
		return userManual;
	}

	@Override
	public UserQueryEJB getUserQuery() {
		return userQuery;
	}

	@Override
	public UserShortcutEJB getUserShortcut() {
		return userShortcut;
	}

	@Override
	public UsersEJB getUsers() {
		return users;
	}

	@Override
	public UtilsEJB getUtils() {
		return utils;
	}

	@Override
	public VerificationCodeEJB getVerificationCode() {
		return verificationCode;
	}

	@Override
	public VesselContactPersonEJB getVesselContactPerson() {
		return vesselContactPerson;
	}

	@Override
	public VesselFileEJB getVesselFile() {
		return vesselFile;
	}

	@Override
	public VesselFileTypeEJB getVesselFileType() {
		return vesselFileType;
	}

	@Override
	public VesselFinalDepartureEJB getVesselFinalDeparture() {
		return vesselFinalDeparture;
	}

	@Override
	public VesselModelTypeEJB getVesselModelType() {
		return vesselModelType;
	}

	@Override
	public VesselMotorEJB getVesselMotor() {
		return vesselMotor;
	}

	@Override
	public VesselMovementEJB getVesselMovement() {
		return vesselMovement;
	}

	@Override
	public VesselNoteEJB getVesselNote() {
		return vesselNote;
	}

	@Override
	public VesselOrderEJB getVesselOrder() {
		return vesselOrder;
	}

	@Override
	public VesselReviewEJB getVesselReview() {
		return vesselReview;
	}

	@Override
	public VesselSettlementPersonEJB getVesselSettlementPerson() {
		return vesselSettlementPerson;
	}

	@Override
	public VesselSituationEJB getVesselSituation() {
		return vesselSituation;
	}

	@Override
	public VesselTypeEJB getVesselType() {
		return vesselType;
	}

	@Override
	public VideoEJB getVideo() {
		return video;
	}

	@Override
	public VoucherEJB getVoucher() {
		return voucher;
	}

	@Override
	public WaitlistEJB getWaitlist() {
		return waitlist;
	}

	@Override
	public WarehouseEJB getWarehouse() {
		return warehouse;
	}

	@Override
	public WarehouseArticleEJB getWarehouseArticle() {
		return warehouseArticle;
	}

	@Override
	public WarehouseDocumentEJB getWarehouseDocument() {
		return warehouseDocument;
	}

	@Override
	public WarehouseDocumentTemplateEJB getWarehouseDocumentTemplate() {
		return warehouseDocumentTemplate;
	}

	@Override
	public WarehouseDocumentTrafficTemplateEJB getWarehouseDocumentTrafficTemplate() {
		return warehouseDocumentTrafficTemplate;
	}

	@Override
	public WarehouseInventoryEJB getWarehouseInventory() {
		return warehouseInventory;
	}

	@Override
	public WarehouseInvoiceEJB getWarehouseInvoice() {
		return warehouseInvoice;
	}

	@Override
	public WarehouseMaterialCategoryEJB getWarehouseMaterialCategory() {
		return warehouseMaterialCategory;
	}

	@Override
	public WarehouseMaterialGroupEJB getWarehouseMaterialGroup() {
		return warehouseMaterialGroup;
	}

	@Override
	public WarehouseStockEJB getWarehouseStock() {
		return warehouseStock;
	}

	@Override
	public WarehouseTrafficEJB getWarehouseTraffic() {
		return warehouseTraffic;
	}

	@Override
	public WeatherEJB getWeather() {
		return weather;
	}

	@Override
	public WebPageTemplateEJB getWebPageTemplate() {
		return webPageTemplate;
	}

	@Override
	public WebResourceEJB getWebResource() {
		return webResource;
	}

	@Override
	public WebcallEJB getWebcall() {
		return webcall;
	}

	@Override
	public WorkOrderEJB getWorkOrder() {
		return workOrder;
	}

	@Override
	public WorkOrderStatusEJB getWorkOrderStatus() {
		return workOrderStatus;
	}

	@Override
	public WorkOrderTemplateEJB getWorkOrderTemplate() {
		return workOrderTemplate;
	}

	@Override
	public WorkerEJB getWorker() {
		return worker;
	}

	@Override
	public WorkerTaskEJB getWorkerTask() {
		return workerTask;
	}

	@Override
	public WorkerTaskTemplateEJB getWorkerTaskTemplate() {
		return workerTaskTemplate;
	}

	@Override
	public WorkstationEJB getWorkstation() {
		return workstation;
	}

	/**
	 * Last accessor. A new getter that sorts after YachtClubEJB goes below it, with a matching
	 * field after yachtClub.
	 */
	@Override
	public YachtClubEJB getYachtClub() {
		return yachtClub;
	}

}
