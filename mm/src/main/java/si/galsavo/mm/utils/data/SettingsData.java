/*
 * Serializable bag of system settings that backs a settings form. Each setting has a private field
 * and a getter/setter pair. Nearly every getter carries FormProperties with a caption key and,
 * where needed, a widget (check box, combo box, password or date field) or numeric input. Combo
 * box annotations name a source bean class, its id property and the id type, so those fields store
 * codes or ids rather than entities. Every setting except enableTransferIncome is a wrapper or
 * reference type and starts as null. Setters store whatever they receive, with no range, format or
 * cross-field checks.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.data.PropertyIDCaptionData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.mm.entities.BerthSubleaseCalcType;
import si.galsavo.mm.entities.ExternalApplication;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.NcardType;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.mm.entities.Nngrusto;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.NnpaymentSystem;
import si.galsavo.mm.entities.Nnpc;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.SKljuci;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.entities.WorkOrderTemplate;

/**
 * serialVersionUID stays 1L as fields are added. A stream written by a class with fewer fields
 * therefore still deserializes, and the missing fields take their defaults: null, or false for
 * enableTransferIncome.
 */
public class SettingsData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String emailSmtpHost;
	private Integer emailSmtpPort;
	private String emailSmtpUser;
	private String emailSmtpPass;
	private String emailSmtpType;
	private Boolean emailSmtpAuth;
	private String emailAddressTo;
	private String emailIngoingLocale;
	private String emailOutgoingLocale;
	private BigDecimal vesselWidthIfNull;
	private BigDecimal vesselLengthIfNull;
	private BigDecimal vesselWidthAppendOnStatCalc;
	private BigDecimal vesselLengthAppendOnStatCalc;
	private BigDecimal berthWidthIfNull;
	private BigDecimal berthLengthIfNull;
	private String shownLanguages;
	private String applicationServerAddress;
	private String applicationServerAddressSecure;
	private Integer fileSizeUploadLimitInBytes;
	private String izhod;
	private BigDecimal svgPcScale;
	private BigDecimal svgTabletScale;
	private BigDecimal svgSmartphoneScale;
	private BigDecimal pictureUnitMeterRatio;
	private BigDecimal vesselLengthTolerancePercentage;
	private BigDecimal vesselWidthTolerancePercentage;
	private BigDecimal vesselDraughtTolerancePercentage;
	private String craneOperatingTimeFrom;
	private String craneOperatingTimeTo;
	private Integer imageResizeWidthTo;
	private Integer imageResizeHeightTo;
	private Boolean imageMaintainProportionality;
	private BigDecimal vesselHeightIfNull;
	private BigDecimal berthHeightIfNull;
	private String defaultBerthLocationForReservations;
	private Integer webAppUserMaxInactiveInterval;
	private BigDecimal pictureUnitMeterRatioShelf;
	private BigDecimal svgFontSizeMarinaSituation;
	private BigDecimal svgFontSizeShelf;
	private Boolean svgVesselFlippedMarinaSituation;
	private Boolean svgVesselFlippedShelf;
	private Boolean rezervacOwnerVesselInsert;
	private Boolean berthReservationSystem;
	private Boolean advancedReservationFunctions;
	private Boolean autoSendReservationEmail;
	private Boolean autoUpdateContractStatuses;
	private Boolean defaultPartialSearch;
	private Integer delayAfterEachEmailSent;
	private Integer delayAfterEmailGroupSent;
	private Integer numOfEmailsSentBeforeGroupDelay;
	private Boolean emailModule;
	private Integer stcTimeStep;
	private Integer stcStartHour;
	private Integer craneTimeOffsetForTodayOrders;
	private Boolean emailCopyToMarinaEmail;
	private Boolean emailCopyToUserEmail;
	private Integer maxRecipientsInOneEmail;
	private Boolean marinaLocationsModule;
	private BigDecimal pictureUnitMeterRatioMarinaLocations;
	private BigDecimal svgFontSizeMarinaLocations;
	private Boolean prepareServicesOnCounterInventory;
	private Boolean priceRecalculation;
	private Boolean checkMiddleRate;
	private Boolean checkExchangeRate;
	private Boolean useMiddleRateOnLastKnownDateWhenNonCurrent;
	private Boolean useExchangeRateOnLastKnownDateWhenNonCurrent;
	private Boolean rezervacOwnerLanguageEntry;
	private Boolean secondLengthMeasure;
	private Long defaultOwnerOnVesselInsert;
	private String stcMemberPriceCategory;
	private String stcNonMemberPriceCategory;
	private String serviceCommentDateFormat;
	private String serviceCommentTimeFormat;
	private Boolean mobileInvoicing;
	private String fiscalizationType;
	private String fiscalizationWsdlAddress;
	private Boolean fiscalizationTest;
	private String craneLiftService;
	private String craneLaunchService;
	private String dataToOpenAfterOwnerInsert;
	private String measurementUnit;
	private Boolean automaticActivityCreation;
	private Boolean questionnaireModule;
	private Integer svgFontSizeBerthInfo;
	private String defaultReservationType;
	private Integer defaultNumberOfRecordsForReservations;
	private Boolean defaultShowOnlyFreeBerthsForReservations;
	private String svgBoatNameBuildInstruction;
	private String reservationNameBuildInstruction;
	private String dockwalkNameBuildInstruction;
	private String serviceTitleBuildInstruction;
	private String contactPersonBuildInstruction;
	private Boolean changeFirstLastName;
	private Boolean changeFirstLastNameAddress;
	private Boolean gsmMessagesModule;
	private String gsmServer;
	private String smsSignature;
	private Integer smsMaxLength;
	private Boolean minimumFeeServiceGeneration;
	private String minimumFeeService;
	private String minimumFeeServicesToCheck;
	private BigDecimal minimumFeeServiceAmount;
	private Integer minimumFeeServiceYearDivision;
	private String minimumFeeServiceCommentBuild;
	private Boolean ownerFormShowDynamicCreatedContent;
	private Boolean vesselFormShowDynamicCreatedContent;
	private Boolean deleteEmailsOnServerOnRead;
	private Boolean onlineInvoicePayments;
	private String timelineDateFormat;
	private Boolean mandatoryBoatName;
	private Boolean mandatoryOwnerSurname;
	private Long dockwalkFileGroup;
	private Boolean automaticEmailRead;
	private Integer automaticEmailReadInterval;
	private String freeBerthTime;
	private BigDecimal svgFastZoomScale;
	private Boolean useGsmServerCustomPath;
	private String gsmServerCustomPath;
	private Boolean announcementWorkOrderInsert;
	private Boolean moreThanOneCounterSetInDay;
	private String vesselLengthToleranceType;
	private String vesselWidthToleranceType;
	private String vesselDraughtToleranceType;
	private Boolean berthCheckBoatDimensionsByLength;
	private Boolean berthCheckBoatDimensionsByWidth;
	private Boolean berthCheckBoatDimensionsByDraught;
	private Boolean berthCheckBoatByWeight;
	private String announcementAutomaticWorkOrderCreationType;
	private String workOrderTitleBuildInstruction;
	private Boolean showMainOwnerBoatSearchViewOnReception;
	private String boatPlacingOnBerth;
	private Boolean marinaStateShowOnlyPresentBoats;
	private Boolean usePopForEmailRead;
	private String emailPopHost;
	private Integer emailPopPort;
	private String emailPopUsername;
	private String emailPopPassword;
	private String emailPopSecurity;
	private Integer emailPopConnectionTimeout;
	private Integer emailPopReadTimeout;
	private Integer emailPopWriteTimeout;
	private Boolean showRezervacOnReceiveAndDepartureOnSameDay;
	private String exchangeRateImportUrlAddress;
	private String middleRateImportUrlAddress;
	private Boolean automaticMiddleRateReading;
	private Boolean autoServiceUpdateOnTemporaryDateToChange;
	private Boolean autoServiceUpdateOnReservationChange;
	private String marinaVerificationCode;
	private Boolean assignCategoriesToServicesForMeterReadings;
	private Integer rezervacDateFromOffsetInDaysFromToday;
	private Boolean automaticFinalDepartureExecutionInAdvance;
	private String defaultBerthService;
	private String defaultYCService;
	private Boolean autoServiceOnReceive;
	private Boolean oneReservationPerBerthInDateRangeCheck;
	private Boolean reservationInContractExtensionPeriodCheck;
	private String subleaseBerthColor;
	private Boolean trackRfid;
	private Boolean trackRfidOnServer;
	private Boolean rfidPushNotify;
	private Boolean rfidSmsNotify;
	private BigDecimal svgPrintHorizontalOffset;
	private BigDecimal svgPrintVerticalOffset;
	private BigDecimal svgPrintZoomScale;
	private BigDecimal svgPrintRotateDegrees;
	private String checkinTime;
	private Boolean rezervacDatesFromCheckinCheckoutTimes;
	private String ownerAssistanceBuildInstruction;
	private BigDecimal subleaseOwnerPaymentShare;
	private String subleaseOwnerReceivedInvoiceRecordType;
	private Boolean enableMobilePushNotifications;
	private String subleaseProfitCenter;
	private String craneTimeUnit;
	private String berthNameBuildInstruction;
	private BigDecimal vesselLengthOffsetFromBerth;
	private String vesselLengthOffsetFromBerthType;
	private String craneNonWorkTimeFrom;
	private String craneNonWorkTimeTo;
	private String gsmSystemType;
	private String clickatellApiKey;
	private String clickatellRestBaseUrl;
	private Boolean automaticBerthSubleaseUpdate;
	private String craneNameBuildInstruction;
	private String merchantWarriorPaylinkUrl;
	private String merchantWarriorTokenPaymentsUrl;
	private String merchantWarriorTransferUrl;
	private String merchantWarriorDirectApiUrl;
	private String merchantWarriorHostedPaymentsUrl;
	private String merchantWarriorUuid;
	private String merchantWarriorApiKey;
	private String merchantWarriorApiPassphrase;
	private Boolean sendOwnerDataToMerchantWarrior;
	private String defaultPaymentSystem;
	private String globalApplicationServerAddress;
	private String merchantWarriorReturnUrl;
	private String berthOwnerColor;
	private Boolean calculateCRNForNewCustomers;
	private BigDecimal svgBerthEdgeWidth;
	private String berthMaintenanceColor;
	private Boolean includeToDimensionOnBerthColouring;
	private Boolean autoServiceOnReservation;
	private Boolean vesselShowCheckin;
	private Boolean ownerShowCheckin;
	private Long defaultServiceGroupTemplateForReservation;
	private String rfidEmailSenderAddress;
	private Boolean autoInvoiceOnReceive;
	private Boolean mandatoryFinalDepartureReason;
	private Boolean mandatoryRecipientForIssue;
	private Integer charterOpenFrom;
	private Integer charterOpenTo;
	private String charterPlanningTimeUnit;
	private String vesselLiveaboardColor;
	private String vesselCharterColor;
	private Boolean writeFinalDepartureToBoatNote;
	private String defaultVesselType;
	private String berthPrivateRentalColor;
	private Boolean updateCustomerHRICodeWithId;
	private String berthStorageColor;
	private Long berthSubleaseCalculationType;
	private Boolean berthSubleaseUseTaxPayerStatusFromOwner;
	private String exportFileNameForPayments;
	private Boolean createExportFileOnPaymentCreation;
	private String exportCustomers;
	private Boolean updateVesselUnderwaterHullWithLengthIfNull;
	private Boolean checkPrivateRentalOnContractBerths;
	private Long defaultOfferTemplateForReservation;
	private Boolean proportionallyChangeSvgBerthMarkFontSize;
	private Integer numberOfCharactersToSkipInSvgBerthMark;
	private String timelineDateFormatForDay;
	private String freewayStoreId;
	private String freewayTerminalId;
	private String freewayFccXmlServerAddress;
	private String freewayWsdlUrl;
	private String freewayHppWsdlUrl;
	private Integer freewayHppTransactionTimeoutInMinutes;
	private Boolean freewayDirectWebConnection;
	private Boolean subleaseNumbering;
	private String subleaseInvoiceDate;
	private Boolean pciDssCompliance;
	private BigDecimal reservationOfferPrepaymentShare;
	private String subleaseAmountSplit;
	private String paymentExportRecordTypes;
	private Boolean glExportDeferralsOnly;
	private Boolean glExportNegativeAmountAllowed;
	private String glExportRecordTypes;
	private Boolean enableReservationOffers;
	private Boolean salesInvoiceOnBehalfOfSubleaseOwner;
	private Long subleaseTaxCodeForNonTaxPayer;
	private Boolean defaultCoownerSearch;
	private Boolean receiveBoatAfterWorkOrderConfirmation;
	private Boolean enableHourlyBerthReservationPlanning;
	private String berthReservationPlanningTimeFrom;
	private String berthReservationPlanningTimeTo;
	private Boolean showReservationInfoOnHover;
	private Boolean automaticallyMoveBoatInMarinaOnReceive;
	private String berthContractColor;
	private String carParkService;
	private String defaultDepartureCheckService;
	private Boolean showServiceFormOnTemporaryDateToChange;
	private String webServerName;
	private String filesMainPath;
	private Boolean useFileSystemForFiles;
	private BigDecimal offerDuration;
	private Boolean automaticOfferStatusUpdate;
	private Boolean contractStillValidOnCancellationDate;
	private Boolean contractStillValidOnDepartureDate;
	private BigDecimal uninvoicedWorkOrderValueLimit;
	private Boolean automaticPreauthorizationReversal;
	private Boolean workOrderServicesSignatureCheck;
	private Boolean warehouseModule;
	private Boolean automaticPendingTransactionCheck;
	private String defaultOwnerAccountPaymentType;
	private Boolean useRegisterNumberForElectronicDevice;
	private Boolean filterOwnerManagerByLoggedInUser;
	private String berthContractFreeColor;
	private Boolean automaticallyRecalculateVesselUnderwaterHull;
	private Boolean automaticallyRecalculateVesselTopSides;
	private String userIdentificationNumber;
	private Boolean showTransitBoatsInMarinaOnMainSearch;
	private String dockwalkStateResetTime;
	private Integer mmWebLogoOffsetLeft;
	private Integer mmWebLogoOffsetTop;
	private Boolean enableCraneCommentAutoGeneration;
	private Boolean craneMandatoryOwner;
	private Boolean craneMandatoryBoat;
	private Boolean craneMandatoryCrane;
	private Boolean craneMandatoryService;
	private String fiscalizationFolderPath;
	private String mobilePrinterPortSettings;
	private Boolean fastBoatCheckinModule;
	private Integer fastBoatCheckinReturnDay;
	private String defaultOwnerTypeForCrmQuery;
	private Boolean useCCFirstThenDDForPayments;
	private Boolean guestArrivalCheckinModule;
	private Boolean occupancyStatisticsByNumber;
	private Boolean occupancyStatisticsByArea;
	private Boolean occupancyStatisticsByLength;
	private Boolean occupancyStatisticsByLengthSold;
	private Boolean dockwalkSkipOwnerInsertOnReceive;
	private Integer userPassMinLength;
	private Integer userPassExpiredDays;
	private Boolean userPassMandatoryNumber;
	private Boolean userPassMandatoryUcLetter;
	private Boolean userPassMandatoryLcLetter;
	private Boolean userPassMandatorySigns;
	private Boolean userPassCaseSensitive;
	private Integer userPassNumLastDiff;
	private Boolean usersPciCompliantPasswordManagement;
	private Boolean userPassNonRepetitiveConsecutiveCharsCheck;
	private Boolean userPassDictionaryCheck;
	private String userPassDictionaryFolderPath;
	private Boolean userPassBreachCheck;
	private Boolean dockWalkBoatOptionRegisterInvoice;
	private Boolean dockWalkBoatOptionReviews;
	private Boolean dockWalkBoatOptionNotes;
	private Boolean dockWalkBoatOptionBoatInformation;
	private Boolean dockWalkBoatOptionCreditCards;
	private Boolean dockWalkBoatOptionCards;
	private Boolean dockWalkBoatOptionGuestArrivalAgreement;
	private Boolean dockWalkBoatOptionPhoto;
	private Boolean dockWalkBoatOptionMovement;
	private Boolean dockWalkBoatOptionTemporaryExit;
	private Boolean dockWalkBoatOptionFinalDeparture;
	private Boolean dockWalkBoatOptionBoatPresentAbsent;
	private Boolean dockWalkBoatOptionDailyExitReturn;
	private String defaultReservationsManagementSection;
	private Boolean paymentSystemGlobalCreditCardToken;
	private Long compensationIssuedRecordType;
	private Long compensationReceivedRecordType;
	private Boolean saveInvoiceToDatabase;
	private String ownerInfoDefaultScreen;
	private String meterReadingsStateResetTime;
	private Boolean excludeDepositsFromStatementsOfAccounts;
	private String spreadsheetDataExportType;
	private String craneColorPriority;
	private Boolean enableZeroAmountInvoice;
	private String berthMainOwnerColor;
	private Boolean enableCranePlannerTypes;
	private String vesselInfoDefaultScreen;
	private Integer crmDateFromOffsetInDaysFromToday;
	private Boolean fastDockwalk;
	private Boolean automaticContractBoatReturnExecution;
	private Integer emailPopNumberOfEmailsToRead;
	private Integer customerCRNPadLength;
	private String customerCRNPadString;
	private Boolean fiscalizationXmlGeneration;
	private String helpdeskLink;
	private Boolean invoiceSubtype;
	private Boolean genGovernmentInputInvoice;
	private BigDecimal governmentInputInvoiceAmount;
	private Integer paymentTermsInDays;
	private Boolean showAdvancePaymentsTogetherWithServices;
	private Boolean filterOnlyVacantBerthsOnFreeBerthSearch;
	private Boolean autoPriceContract;
	private Boolean autoPriceWorkOrder;
	private Boolean autoPriceService;
	private Boolean codaImportUseEntryDateForTransactionDate;
	private Boolean includeGstOnYieldAnalysis;
	private BigDecimal governmentInputInvoiceMinimumAmount;
	private String paymentImportFormat;
	private String vesselLiveaboardTextColor;
	private String berthPrivateRentalTextColor;
	private String berthStorageTextColor;
	private Boolean saveContractToOwnerFiles;
	private Boolean saveWorkOrderDocumentToOwnerFiles;
	private Boolean saveServiceDocumentToOwnerFiles;
	private Boolean showLanguageSelectionForDocuments;
	private Boolean craneAdditionalServices;
	private Boolean invoiceGeneratorIncludeOpenWorkOrders;
	private String defaultSupplierPaymentType;
	private Boolean posInvoiceDetails;
	private Boolean reinvoiceReversedInvoices;
	private Boolean editInvoice;
	private String ownerAlarmSituationForColoring;
	private Boolean enableNegativeAmountInvoice;
	private Boolean genAdvPaymentIfPaymentGreaterThanInvoice;
	private String defaultWorkOrderProfitCenter;
	private Boolean checkCreditCardOnContractSignature;
	private Boolean enableInventoryTransferBetweenLocations;
	private Boolean manageCreditCardsByBoat;
	private Boolean automaticBoatMovementExecution;
	private Boolean showRecentReceiptsInStore;
	private Boolean enableReceiptMovementToBillOfIssue;
	private String attachmentSystem;
	private Boolean isOnlinePlusMarine;
	private Boolean readOnlinePlusMarine;
	private Boolean enableMultipleCraneServicesPlanning;
	private Boolean invoiceGeneratorEnableSamplesSelection;
	private Boolean invoiceGeneratorEnableServicesSelection;
	private Boolean invoiceGeneratorEnableWorkOrdersSelection;
	private Boolean invoiceGeneratorAutoCalcPriceFromWork;
	private Boolean invoiceGeneratorShowZeroAmountServices;
	private String accessControlSystem;
	private String accessControlFilePath;
	private Boolean invoiceGeneratorIncludeExpiredContracts;
	private String boatAndBerthOwnerColor;
	private Boolean crmQueryFilterOwner;
	private Boolean crmQueryFilterInitialContactDate;
	private Boolean crmQueryFilterManager;
	private Boolean crmQueryFilterReferral;
	private Boolean crmQueryFilterCountry;
	private Boolean crmQueryFilterCountryMultipleSelection;
	private Boolean crmQueryFilterLanguage;
	private Boolean crmQueryFilterSellPhaseStatus;
	private Boolean crmQueryFilterBillingRule;
	private Boolean crmQueryFilterLoyalty;
	private Boolean crmQueryFilterSendText;
	private Boolean crmQueryFilterActiveStatus;
	private Boolean crmQueryFilterBoatLength;
	private Boolean crmQueryFilterBoatTemporaryArea;
	private Boolean crmQueryFilterContractLocation;
	private Boolean crmQueryFilterCurrentLocation;
	private Boolean crmQueryFilterOwnerType;
	private Boolean crmQueryFilterEnquirySubject;
	private Boolean crmQueryFilterEnquiryTerm;
	private Boolean crmQueryFilterSellPhase;
	private Boolean crmQueryFilterInitialConversionDate;
	private Boolean crmQueryFilterInitialMembershipDate;
	private String userManualLink;
	private Boolean assetsAndMaintenanceModule;
	private Boolean enableBarcodeScanForIssuesAndReceipts;
	private Boolean alarmModule;
	private Boolean bankFeedModule;
	private Long defaultPaymentImportTransactionType;
	private BigDecimal generalCreditCardCommission;
	private String vistaMoneyTerminalId;
	private String vistaMoneyTerminalPassword;
	private String vistaMoneyDirectApiUrl;
	private String vistaMoneyPaylinkUrl;
	private String vistaMoneyPublicKeyFilePath;
	private Boolean allowOnlyDigitsForPostCode;
	private Boolean allowOnlyDigitsForPhoneNumbers;
	private Boolean enablePhonePrefixes;
	private Boolean mandatoryPhonePrefix;
	private Integer phoneNumbersMaxLength;
	private Boolean vesselOwnerInfoShowCards;
	private Boolean vesselOwnerInfoShowCoowners;
	private Boolean ownerInfoShowCards;
	private Boolean ownerInfoShowAccesses;
	private Long charterBookingOfferTemplate;
	private BigDecimal charterBookingOfferPrepaymentShare;
	private String paymentSystemDefaultPaymentType;
	private String contractReservationColor;
	private String contractReservationNotOnContractBerthColor;
	private BigDecimal marinaSvgSearchZoomScale;
	private Boolean ownerDuplicatedHriCodeCheck;
	private Boolean ownerDuplicatedIdDocNumCheck;
	private Boolean createCreditAfterContractCancellation;
	private Boolean warehouseMandatoryPurchasePrice;
	private Boolean excludeContractsOnFreeBerthSearch;
	private Boolean includeBoatsNotOnContractBerthOnFreeBerthSearch;
	private Boolean mandatoryProfitCenterForQuotes;
	private Boolean mandatoryProfitCenterForWorkOrders;
	private Boolean prioritizeOwnerHriCode;
	private Boolean showPrintDialogInsteadOfPrintingOnMobile;
	private BigDecimal minorAdjustmentsMaxAmount;
	private Boolean minorAdjustmentsAutoGeneration;
	private Boolean showOnlyOccupiedMetersOnGraphicalView;
	private String mobilePrinterBrand;
	private Long serviceFilterRegular;
	private Long serviceFilterWorkOrder;
	private Long serviceFilterContract;
	private Long serviceFilterCharter;
	private Boolean navDataExchange;
	private Boolean dalboraApp;
	private Long defaultSupplier;
	private Long defaultIssueCustomer;
	private Boolean autoFinishWarehouseDocument;
	private Boolean disableServicesCreationFromInactiveSamples;
	private Boolean includeContractsInOneReservationPerBerthCheck;
	private Boolean oneContractPerBerthInDateRangeCheck;
	private Boolean timesheetManagementModule;
	private String workerTimesheetTimeFrom;
	private String workerTimesheetTimeTo;
	private String workerTimesheetTimeUnit;
	private Boolean workerTaskMandatoryPlannedHours;
	private Boolean workerTaskOverlappingAllowed;
	private String workerTaskNameBuildInstruction;
	private String internalWorkOrderCounter;
	private String assetWorkOrderCounter;
	private Boolean scEventsModule;
	private Integer charterTimeOffsetForTodayOrders;
	private Integer charterOffsetInDaysFromToday;
	private Boolean ownerLastContactDateFromNotes;
	private Boolean ownerLastContactDateFromActivities;
	private Boolean ownerLastContactDateFromEmails;
	private Boolean ownerLastContactDateFromSms;
	private String craneBoatSearchColor;
	private BigDecimal fixedMargin;
	private Boolean useDistributedCacheForMemoryData;
	private Boolean enableContractUpgradeDowngrade;
	private Boolean enableContinuousNumberingForDocuments;
	private BigDecimal svgZoomSensitivity;
	private Boolean fbModule;
	private String fbWorkTimeFrom;
	private String fbWorkTimeTo;
	private String fbTimeUnit;
	private Integer fbDefaultTimeSlot;
	private String fbReservationNameBuildInstruction;
	private String fbOrderNumberCounter;
	private String rcbMerchantId;
	private String rcbMerchantPassword;
	private String rcbDirectApiUrl;
	private Boolean subleaseModule;
	private BigDecimal offerPrepaymentShare;
	private String invoiceRounding;
	/**
	 * Its getter is the only one without FormProperties, so the form never sets this value; it is
	 * filled by code.
	 */
	private String programType;
	private String fiscalSoftwareCode;
	private Boolean yachtClubModule;
	private BigDecimal invoiceGeneratorMinInvoiceAmount;
	private BigDecimal paymentSystemTransactionFee;
	private Boolean surchargeAppliedByPaymentSystem;
	private Boolean marinaLocationSelectionAfterLogin;
	private Boolean useActiveOwnersSearch;
	private Boolean useActiveBoatsSearch;
	private Boolean automaticTemporaryExitExecution;
	private Boolean automaticFinalDepartureExecution;
	private BigDecimal defaultServiceCompletion;
	private Boolean rememberWebUser;
	private Boolean useSimplifiedBankFeed;
	private Boolean accessControlModule;
	private Integer timeBetweenDailyExitReturn;
	private String cancellationFeeServiceGroup;
	private Boolean reservationCancellationOption;
	private Boolean enableLoyalty;
	private Boolean duplicatesManagementActiveOwners;
	private Date taxPeriodDate;
	private Date bookkeepingPeriodDate;
	private String autoWarehouseCloseDate;
	private String autoWarehouseCloseTime;
	private String autoBookkeepingDate;
	private String autoBookkeepingTime;
	private Boolean addTimesToDefaultBoatMovementDates;
	private Boolean interfaceServices;
	private Boolean automaticOnlinePaymentTransactionCheck;
	private Boolean ownerInfoShowParentCustomers;
	private String gsmNumberFrom;
	private Boolean refreshAttachmentAtBoatOpen;
	private Boolean freewayAvsCheck;
	private Boolean qualtricsSurveyManagement;
	private Boolean ownerWebSettingsActiveOnStartMembership;
	private Boolean ownerWebSettingsInactiveOnDeparture;
	private String myPureCloudAuthServerUrl;
	private String myPureCloudAppServerUrl;
	private String myPureCloudApiUrl;
	private String myPureCloudClientId;
	private String myPureCloudClientSecret;
	private Boolean calculateReservationDateTo;
	private Boolean contractBlockOut;
	private String integritiApplicationServerUrlAddress;
	private String integritiApiUsername;
	private String integritiApiPassword;
	private String clickatellApiUsername;
	private String clickatellApiPassword;
	private String clickatellApiId;
	private Boolean clickatellUseOldApi;
	private Boolean ownerInfoShowVouchers;
	private Boolean ownerInfoShowContacts;
	private Boolean onlineSapDataExchange;
	private Boolean showCompletedCranePlans;
	private Boolean captureFundsForReservationPayments;
	private Boolean createInvoiceOnReservationPayment;
	private Long saldkontDateToOffset;
	private Boolean enableCcDataInputBeforeContractSignature;
	private Boolean showNewReleases;
	private Boolean showInfoOnLongOperationComplete;
	private Long defaultAccessCardType;
	private String onlineBookingCustomerType;
	private Date onlineBookingMaxDateTo;
	private Integer onlineBookingMaxDuration;
	private Boolean enableMeterStateInputOnQuickDockWalk;
	private String defaultContractStatus;
	private Long ownerDefaultEmailStatus;
	private String paymentTransactionExcludeDesc;
	private Boolean workOrderEnableBerthReservationInsertion;
	private Boolean confirmQuoteWhenSigned;
	private Boolean confirmLiftScheduleOnOfferConfirmation;
	private Boolean confirmBerthReservationOnOfferConfirmation;
	private Boolean priceLists;
	private String apcopayBuildTokenUrl;
	private String apcopayActionUrl;
	private String apcopayMerchantId;
	private String apcopayMerchantPassword;
	private String apcopayProfileId;
	private BigDecimal contractPrepaymentShare;
	private Boolean createInvoiceAfterContractSignature;
	private String charterBoatNameBuildInstruction;
	private String charterAdditionalServices;
	private Boolean enableSignatureForCharterBooking;
	private Boolean createReportAfterCharterBooking;
	private Boolean createInvoiceAfterCharterBooking;
	private Boolean automaticInvOnlyByOwner;
	private Boolean attachmentStateAutoPush;
	private Boolean fobCardReader;
	private String charterIncomeTransferService;
	private String contractNotInMarinaReservationColor;
	private Boolean preventClosingStatementsOnDifferentLocations;
	private Boolean generateDepositWhenFullyPaid;
	private String fbTipService;
	private Boolean checkOwnerCountryForPhonePrefixes;
	private Boolean proformaButtonVisible;
	private Boolean showWorkOrdersInServices;
	private Boolean ownerBalanceOppositeSign;
	private Boolean enableSubusers;
	private Boolean partialPaymentCloseApplyAmount;
	private Boolean showWorkersOnWorkOrderForm;
	private String defaultWorkerService;
	private Boolean useShowSortForBerthsOnDockwalk;
	private Long craneFileGroup;
	private String crnCodeInstruction;
	private Boolean sendEmailForReservationOffer;
	private Boolean insertNetoPrices;
	private Boolean showOptionsOnQuickCranePlanCreation;
	private Integer racunKopij;
	private Integer racunBKopij;
	private Boolean defaultRacunPriVecKopijah;
	private BigDecimal workerTaskDefaultPlannedHours;
	private Boolean enableCraneDateTo;
	private String vivaWalletApiUrl;
	private String vivaWalletPaymentUrl;
	private String vivaWalletAuthServerUrl;
	private String vivaWalletPaymentSourceCode;
	private String vivaWalletClientId;
	private String vivaWalletClientSecret;
	private Boolean purchaseOrders;
	private String charterContractCounter;
	private Boolean crmQueryExcludeOwnerSubtypes;
	private Long wastageCustomer;
	private Integer emailSmtpConnectionTimeout;
	private Integer emailSmtpReadTimeout;
	private Integer emailSmtpWriteTimeout;
	private Boolean cranePreventLaunchIfBoatNotPresent;
	private Boolean showMarkExported;
	private Boolean freewayAllowInternationalAddresses;
	private Boolean crmQueryFilterEnquiryBoatLength;
	private Boolean crmQueryFilterBoatType;
	private Date currencyTransitionDateFrom;
	private Date currencyTransitionDateTo;
	private BigDecimal currencyTransitionRate;
	/**
	 * The only primitive setting. It defaults to false, cannot hold null, and its getter uses the
	 * is prefix rather than get.
	 */
	private boolean enableTransferIncome;
	private Boolean maintenanceDefaultWorkerFilter;
	private Boolean oneReservationPerBoatInDateRangeCheck;
	private Boolean useEmailTemplateForExistingSoaDocumentSend;
	private Boolean contractExtensionEnableLocationSelection;
	private Boolean contractExtensionCreateNewContract;
	private Boolean contractExtensionCreateOnlyQuote;
	private Boolean contractExtensionSampleStartDateFromNewContract;
	private Boolean contractExtensionSampleEndDateFromNewContract;
	private Boolean contractExtensionStartDateIsSameAsOldEndDate;
	private Boolean contractExtensionKeepManualPricesFromOldContract;
	private Boolean createServicesAfterContractSignature;
	private Boolean warehouseManagement;
	private Boolean fbShowAllOrdersRegardlessOfArea;
	private Boolean fbUseRegisterFromLocation;
	private BigDecimal registerFloatAmount;
	private Boolean showPaymentFormForRegisterInvoiceAutomatically;
	private Boolean questionnaireShowCheckboxLabelInSeparateRow;
	private String emailImapHost;
	private Integer emailImapPort;
	private String emailImapUsername;
	private String emailImapPassword;
	private String emailImapSecurity;
	private Integer emailImapConnectionTimeout;
	private Integer emailImapReadTimeout;
	private Integer emailImapWriteTimeout;
	private String emailImapAuthMethod;
	private Long emailImapApplicationId;
	private Boolean useImapForEmailRead;
	private String emailSmtpAuthMethod;
	private Long emailSmtpApplicationId;
	private Boolean calculateBerthIncome;
	private Integer berthIncomeDays;
	private Integer berthIncomeCalculateAllDays;
	private Integer berthIncomeCalculatePerNight;
	private Boolean enableStatisticsIncome;
	private Boolean calculateStatisticsIncomeOnline;
	private Boolean berthIncomeBerthFromService;
	private Boolean crmQueryFilterExcludeUnsubscribed;
	private Boolean freewayUpdateOwnerAddressData;
	private Boolean defaultShowOnlyAvailableBerthsForReservations;
	private Boolean dockWalkBoatOptionShowBoatPhoto;
	private Boolean dockWalkBoatOptionShowOwnerPhoto;
	private Boolean craneShowNonWorkTimes;
	private String reservationNameBuildInstructionTag;
	private String craneColorPriorityBuildInstructionTag;
	private String svgBoatNameBuildInstructionTag;
	private String craneNameBuildInstructionTag;
	private String shownLanguagesLocaleId;
	private String workOrderTitleBuildInstructionTag;
	private String charterBoatNameBuildInstructionTag;
	private String berthNameBuildInstructionTag;
	private String charterAdditionalServiceSelection;
	private String fbReservationNameBuildInstructionTag;
	private String contactPersonBuildInstructionTag;
	private Integer tempPasswordExpires;
	private String serviceTitleBuildInstructionTag;
	private String ownerAssistanceBuildInstructionTag;
	private String workerTaskNameBuildInstructionTag;
	private String dockwalkNameBuildInstructionTag;

	/**
	 * Stored exactly as set. This class does not trim or validate the host, and an empty string
	 * and null stay distinct.
	 */
	@FormProperties(captionKey = "EMAIL_SMTP_HOST")
	public String getEmailSmtpHost() {
		return emailSmtpHost;
	}

	public void setEmailSmtpHost(String emailSmtpHost) {
		this.emailSmtpHost = emailSmtpHost;
	}

	/**
	 * Numeric input, but the Integer setter accepts 0, negatives or null. No port range is
	 * enforced here.
	 */
	@FormProperties(captionKey = "EMAIL_SMTP_PORT", inputType = InputType.NUMBER)
	public Integer getEmailSmtpPort() {
		return emailSmtpPort;
	}

	public void setEmailSmtpPort(Integer emailSmtpPort) {
		this.emailSmtpPort = emailSmtpPort;
	}

	/**
	 * Stored unchanged. Nothing ties it to emailSmtpAuth, so a user name can be present while
	 * authentication is off.
	 */
	@FormProperties(captionKey = "EMAIL_SMTP_USER")
	public String getEmailSmtpUser() {
		return emailSmtpUser;
	}

	public void setEmailSmtpUser(String emailSmtpUser) {
		this.emailSmtpUser = emailSmtpUser;
	}

	/**
	 * The password field type affects only the form widget. The value is held and returned here as
	 * an ordinary String.
	 */
	@FormProperties(captionKey = "EMAIL_SMTP_PASS", fieldType = FieldType.PASSWORD_FIELD)
	public String getEmailSmtpPass() {
		return emailSmtpPass;
	}

	public void setEmailSmtpPass(String emailSmtpPass) {
		this.emailSmtpPass = emailSmtpPass;
	}

	/**
	 * The combo box reads NameValueData entries by their String "value", so the field keeps that
	 * value string, not the label shown.
	 */
	@FormProperties(captionKey = "EMAIL_SMTP_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getEmailSmtpType() {
		return emailSmtpType;
	}

	public void setEmailSmtpType(String emailSmtpType) {
		this.emailSmtpType = emailSmtpType;
	}

	/**
	 * Boolean wrapper behind a check box. Until set, the getter returns null, and unboxing it in a
	 * condition would throw NullPointerException.
	 */
	@FormProperties(captionKey = "EMAIL_SMTP_AUTH", fieldType = FieldType.CHECK_BOX)
	public Boolean getEmailSmtpAuth() {
		return emailSmtpAuth;
	}

	public void setEmailSmtpAuth(Boolean emailSmtpAuth) {
		this.emailSmtpAuth = emailSmtpAuth;
	}

	/**
	 * A single String. If it holds several addresses, splitting them is left to whoever reads it.
	 */
	@FormProperties(captionKey = "EMAIL_ADDRESS_TO")
	public String getEmailAddressTo() {
		return emailAddressTo;
	}

	public void setEmailAddressTo(String emailAddressTo) {
		this.emailAddressTo = emailAddressTo;
	}

	/**
	 * The combo box is keyed by the String "propertyID" of PropertyIDCaptionData entries, so that
	 * id is what gets stored.
	 */
	@FormProperties(captionKey = "EMAIL_INGOING_LOCALE", fieldType = FieldType.COMBO_BOX, beanClass = PropertyIDCaptionData.class, beanIdClass = String.class, beanPropertyId = "propertyID")
	public String getEmailIngoingLocale() {
		return emailIngoingLocale;
	}

	public void setEmailIngoingLocale(String emailIngoingLocale) {
		this.emailIngoingLocale = emailIngoingLocale;
	}

	/**
	 * Same binding as the incoming locale, but a separate field. Changing one never changes the
	 * other.
	 */
	@FormProperties(captionKey = "EMAIL_OUTGOING_LOCALE", fieldType = FieldType.COMBO_BOX, beanClass = PropertyIDCaptionData.class, beanIdClass = String.class, beanPropertyId = "propertyID")
	public String getEmailOutgoingLocale() {
		return emailOutgoingLocale;
	}

	public void setEmailOutgoingLocale(String emailOutgoingLocale) {
		this.emailOutgoingLocale = emailOutgoingLocale;
	}

	/**
	 * Numeric BigDecimal. Scale and sign are kept as entered, and null is stored if the form
	 * clears the field.
	 */
	@FormProperties(captionKey = "VESSEL_WIDTH_IF_NULL", inputType = InputType.NUMBER)
	public BigDecimal getVesselWidthIfNull() {
		return vesselWidthIfNull;
	}

	public void setVesselWidthIfNull(BigDecimal vesselWidthIfNull) {
		this.vesselWidthIfNull = vesselWidthIfNull;
	}

	/**
	 * A separate value from the width default above. The two are set and read independently, and
	 * neither falls back to the other.
	 */
	@FormProperties(captionKey = "VESSEL_LENGTH_IF_NULL", inputType = InputType.NUMBER)
	public BigDecimal getVesselLengthIfNull() {
		return vesselLengthIfNull;
	}

	public void setVesselLengthIfNull(BigDecimal vesselLengthIfNull) {
		this.vesselLengthIfNull = vesselLengthIfNull;
	}

	/**
	 * Held as entered with no sign check, so a negative value such as -0.5 is accepted.
	 */
	@FormProperties(captionKey = "VESSEL_WIDTH_APPEND_ON_STAT_CALC", inputType = InputType.NUMBER)
	public BigDecimal getVesselWidthAppendOnStatCalc() {
		return vesselWidthAppendOnStatCalc;
	}

	public void setVesselWidthAppendOnStatCalc(BigDecimal vesselWidthAppendOnStatCalc) {
		this.vesselWidthAppendOnStatCalc = vesselWidthAppendOnStatCalc;
	}

	/**
	 * Independent of the width value above. Zero, negatives and null all pass through the setter
	 * unchanged.
	 */
	@FormProperties(captionKey = "VESSEL_LENGTH_APPEND_ON_STAT_CALC", inputType = InputType.NUMBER)
	public BigDecimal getVesselLengthAppendOnStatCalc() {
		return vesselLengthAppendOnStatCalc;
	}

	public void setVesselLengthAppendOnStatCalc(BigDecimal vesselLengthAppendOnStatCalc) {
		this.vesselLengthAppendOnStatCalc = vesselLengthAppendOnStatCalc;
	}

	/**
	 * Numeric input with no range check. Its vessel counterpart, vesselWidthIfNull, is a different
	 * field.
	 */
	@FormProperties(captionKey = "BERTH_WIDTH_IF_NULL", inputType = InputType.NUMBER)
	public BigDecimal getBerthWidthIfNull() {
		return berthWidthIfNull;
	}

	public void setBerthWidthIfNull(BigDecimal berthWidthIfNull) {
		this.berthWidthIfNull = berthWidthIfNull;
	}

	/**
	 * Kept apart from berthWidthIfNull and berthHeightIfNull; each is set through its own form
	 * field.
	 */
	@FormProperties(captionKey = "BERTH_LENGTH_IF_NULL", inputType = InputType.NUMBER)
	public BigDecimal getBerthLengthIfNull() {
		return berthLengthIfNull;
	}

	public void setBerthLengthIfNull(BigDecimal berthLengthIfNull) {
		this.berthLengthIfNull = berthLengthIfNull;
	}

	/**
	 * Free text. Any separator between listed languages is not fixed by this class.
	 * shownLanguagesLocaleId further down is a separate combo box over NameValueData.
	 */
	@FormProperties(captionKey = "SHOWN_LANGUAGES")
	public String getShownLanguages() {
		return shownLanguages;
	}

	public void setShownLanguages(String shownLanguages) {
		this.shownLanguages = shownLanguages;
	}

	/**
	 * Free text with no URL parsing, so a missing scheme or a trailing slash is passed on exactly
	 * as typed.
	 */
	@FormProperties(captionKey = "APPLICATION_SERVER_ADDRESS")
	public String getApplicationServerAddress() {
		return applicationServerAddress;
	}

	public void setApplicationServerAddress(String applicationServerAddress) {
		this.applicationServerAddress = applicationServerAddress;
	}

	/**
	 * Kept separate from applicationServerAddress; neither is derived from the other, so both must
	 * be set when both are used.
	 */
	@FormProperties(captionKey = "APPLICATION_SERVER_ADDRESS_SECURE")
	public String getApplicationServerAddressSecure() {
		return applicationServerAddressSecure;
	}

	public void setApplicationServerAddressSecure(String applicationServerAddressSecure) {
		this.applicationServerAddressSecure = applicationServerAddressSecure;
	}

	/**
	 * An Integer, so the largest storable limit is 2147483647. Zero and negative values are not
	 * rejected here.
	 */
	@FormProperties(captionKey = "FILE_SIZE_UPLOAD_LIMIT_IN_BYTES", inputType = InputType.NUMBER)
	public Integer getFileSizeUploadLimitInBytes() {
		return fileSizeUploadLimitInBytes;
	}

	public void setFileSizeUploadLimitInBytes(Integer fileSizeUploadLimitInBytes) {
		this.fileSizeUploadLimitInBytes = fileSizeUploadLimitInBytes;
	}

	/**
	 * Plain text under the caption key IZHOD, stored unchanged.
	 */
	@FormProperties(captionKey = "IZHOD")
	public String getIzhod() {
		return izhod;
	}

	public void setIzhod(String izhod) {
		this.izhod = izhod;
	}

	/**
	 * One of three per-device scales. The tablet and smartphone scales below are separate fields
	 * with no fallback between them.
	 */
	@FormProperties(captionKey = "SVG_PC_SCALE", inputType = InputType.NUMBER)
	public BigDecimal getSvgPcScale() {
		return svgPcScale;
	}

	public void setSvgPcScale(BigDecimal svgPcScale) {
		this.svgPcScale = svgPcScale;
	}

	/**
	 * Set independently of the PC and smartphone scales; a null here is not replaced by either of
	 * them.
	 */
	@FormProperties(captionKey = "SVG_TABLET_SCALE", inputType = InputType.NUMBER)
	public BigDecimal getSvgTabletScale() {
		return svgTabletScale;
	}

	public void setSvgTabletScale(BigDecimal svgTabletScale) {
		this.svgTabletScale = svgTabletScale;
	}

	/**
	 * The third device scale, likewise independent. Zero or negative numbers are stored as given.
	 */
	@FormProperties(captionKey = "SVG_SMARTPHONE_SCALE", inputType = InputType.NUMBER)
	public BigDecimal getSvgSmartphoneScale() {
		return svgSmartphoneScale;
	}

	public void setSvgSmartphoneScale(BigDecimal svgSmartphoneScale) {
		this.svgSmartphoneScale = svgSmartphoneScale;
	}

	/**
	 * A ratio stored as BigDecimal. The Shelf and MarinaLocations ratios are separate fields with
	 * their own captions. Zero is not rejected here.
	 */
	@FormProperties(captionKey = "PICTURE_UNIT_METER_RATIO", inputType = InputType.NUMBER)
	public BigDecimal getPictureUnitMeterRatio() {
		return pictureUnitMeterRatio;
	}

	public void setPictureUnitMeterRatio(BigDecimal pictureUnitMeterRatio) {
		this.pictureUnitMeterRatio = pictureUnitMeterRatio;
	}

	/**
	 * Numeric percentage. Its companion vesselLengthToleranceType is a separate combo box, and
	 * this class does not tie the two together.
	 */
	@FormProperties(captionKey = "VESSEL_LENGTH_TOLERANCE_PERCENTAGE", inputType = InputType.NUMBER)
	public BigDecimal getVesselLengthTolerancePercentage() {
		return vesselLengthTolerancePercentage;
	}

	public void setVesselLengthTolerancePercentage(BigDecimal vesselLengthTolerancePercentage) {
		this.vesselLengthTolerancePercentage = vesselLengthTolerancePercentage;
	}

	/**
	 * Paired by caption with vesselWidthToleranceType. The two are set independently.
	 */
	@FormProperties(captionKey = "VESSEL_WIDTH_TOLERANCE_PERCENTAGE", inputType = InputType.NUMBER)
	public BigDecimal getVesselWidthTolerancePercentage() {
		return vesselWidthTolerancePercentage;
	}

	public void setVesselWidthTolerancePercentage(BigDecimal vesselWidthTolerancePercentage) {
		this.vesselWidthTolerancePercentage = vesselWidthTolerancePercentage;
	}

	/**
	 * Paired by caption with vesselDraughtToleranceType. Neither field constrains the other here.
	 */
	@FormProperties(captionKey = "VESSEL_DRAUGHT_TOLERANCE_PERCENTAGE", inputType = InputType.NUMBER)
	public BigDecimal getVesselDraughtTolerancePercentage() {
		return vesselDraughtTolerancePercentage;
	}

	public void setVesselDraughtTolerancePercentage(BigDecimal vesselDraughtTolerancePercentage) {
		this.vesselDraughtTolerancePercentage = vesselDraughtTolerancePercentage;
	}

	/**
	 * A time held as a String. Its format is not checked, and nothing ensures it comes before
	 * craneOperatingTimeTo.
	 */
	@FormProperties(captionKey = "CRANE_OPERATING_TIME_FROM")
	public String getCraneOperatingTimeFrom() {
		return craneOperatingTimeFrom;
	}

	public void setCraneOperatingTimeFrom(String craneOperatingTimeFrom) {
		this.craneOperatingTimeFrom = craneOperatingTimeFrom;
	}

	/**
	 * Free-form time text, not compared with craneOperatingTimeFrom. A value earlier than the
	 * start is accepted.
	 */
	@FormProperties(captionKey = "CRANE_OPERATING_TIME_TO")
	public String getCraneOperatingTimeTo() {
		return craneOperatingTimeTo;
	}

	public void setCraneOperatingTimeTo(String craneOperatingTimeTo) {
		this.craneOperatingTimeTo = craneOperatingTimeTo;
	}

	/**
	 * Integer target size. Nothing here checks that it is positive or relates it to the height
	 * target.
	 */
	@FormProperties(captionKey = "IMAGE_RESIZE_WIDTH_TO", inputType = InputType.NUMBER)
	public Integer getImageResizeWidthTo() {
		return imageResizeWidthTo;
	}

	public void setImageResizeWidthTo(Integer imageResizeWidthTo) {
		this.imageResizeWidthTo = imageResizeWidthTo;
	}

	/**
	 * Independent of the width target; zero and null both pass through.
	 */
	@FormProperties(captionKey = "IMAGE_RESIZE_HEIGHT_TO", inputType = InputType.NUMBER)
	public Integer getImageResizeHeightTo() {
		return imageResizeHeightTo;
	}

	public void setImageResizeHeightTo(Integer imageResizeHeightTo) {
		this.imageResizeHeightTo = imageResizeHeightTo;
	}

	/**
	 * Boolean wrapper, so null means never set, which is distinct from an unticked false.
	 */
	@FormProperties(captionKey = "IMAGE_MAINTAIN_PROPORTIONALITY", fieldType = FieldType.CHECK_BOX)
	public Boolean getImageMaintainProportionality() {
		return imageMaintainProportionality;
	}

	public void setImageMaintainProportionality(Boolean imageMaintainProportionality) {
		this.imageMaintainProportionality = imageMaintainProportionality;
	}

	/**
	 * Numeric default kept apart from the width and length defaults, which are separate fields.
	 */
	@FormProperties(captionKey = "VESSEL_HEIGHT_IF_NULL", inputType = InputType.NUMBER)
	public BigDecimal getVesselHeightIfNull() {
		return vesselHeightIfNull;
	}

	public void setVesselHeightIfNull(BigDecimal vesselHeightIfNull) {
		this.vesselHeightIfNull = vesselHeightIfNull;
	}

	/**
	 * The berth counterpart of vesselHeightIfNull, stored separately. No range check applies.
	 */
	@FormProperties(captionKey = "BERTH_HEIGHT_IF_NULL", inputType = InputType.NUMBER)
	public BigDecimal getBerthHeightIfNull() {
		return berthHeightIfNull;
	}

	public void setBerthHeightIfNull(BigDecimal berthHeightIfNull) {
		this.berthHeightIfNull = berthHeightIfNull;
	}

	/**
	 * The combo box names Nnobjekt with String id property "sifra", so the field stores that code.
	 */
	@FormProperties(captionKey = "DEFAULT_BERTH_LOCATION_FOR_RESERVATIONS", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getDefaultBerthLocationForReservations() {
		return defaultBerthLocationForReservations;
	}

	public void setDefaultBerthLocationForReservations(String defaultBerthLocationForReservations) {
		this.defaultBerthLocationForReservations = defaultBerthLocationForReservations;
	}

	/**
	 * Numeric Integer. The class states no unit for it, and null is stored if the field is
	 * cleared.
	 */
	@FormProperties(captionKey = "WEB_APP_USER_MAX_INACTIVE_INTERVAL", inputType = InputType.NUMBER)
	public Integer getWebAppUserMaxInactiveInterval() {
		return webAppUserMaxInactiveInterval;
	}

	public void setWebAppUserMaxInactiveInterval(Integer webAppUserMaxInactiveInterval) {
		this.webAppUserMaxInactiveInterval = webAppUserMaxInactiveInterval;
	}

	/**
	 * A ratio separate from pictureUnitMeterRatio above; changing one does not affect the other.
	 */
	@FormProperties(captionKey = "PICTURE_UNIT_METER_RATIO_SHELF", inputType = InputType.NUMBER)
	public BigDecimal getPictureUnitMeterRatioShelf() {
		return pictureUnitMeterRatioShelf;
	}

	public void setPictureUnitMeterRatioShelf(BigDecimal pictureUnitMeterRatioShelf) {
		this.pictureUnitMeterRatioShelf = pictureUnitMeterRatioShelf;
	}

	/**
	 * A BigDecimal font size, whereas svgFontSizeBerthInfo further down is an Integer, so the two
	 * accept different kinds of values.
	 */
	@FormProperties(captionKey = "SVG_FONT_SIZE_MARINA_SITUATION", inputType = InputType.NUMBER)
	public BigDecimal getSvgFontSizeMarinaSituation() {
		return svgFontSizeMarinaSituation;
	}

	public void setSvgFontSizeMarinaSituation(BigDecimal svgFontSizeMarinaSituation) {
		this.svgFontSizeMarinaSituation = svgFontSizeMarinaSituation;
	}

	/**
	 * A BigDecimal like the marina situation font size, but a separate value with its own caption.
	 */
	@FormProperties(captionKey = "SVG_FONT_SIZE_SHELF", inputType = InputType.NUMBER)
	public BigDecimal getSvgFontSizeShelf() {
		return svgFontSizeShelf;
	}

	public void setSvgFontSizeShelf(BigDecimal svgFontSizeShelf) {
		this.svgFontSizeShelf = svgFontSizeShelf;
	}

	/**
	 * Boolean wrapper. Null until the check box is saved.
	 */
	@FormProperties(captionKey = "SVG_VESSEL_FLIPPED_MARINA_SITUATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getSvgVesselFlippedMarinaSituation() {
		return svgVesselFlippedMarinaSituation;
	}

	public void setSvgVesselFlippedMarinaSituation(Boolean svgVesselFlippedMarinaSituation) {
		this.svgVesselFlippedMarinaSituation = svgVesselFlippedMarinaSituation;
	}

	/**
	 * Separate from the marina situation flag above; each view's flag is set on its own.
	 */
	@FormProperties(captionKey = "SVG_VESSEL_FLIPPED_SHELF", fieldType = FieldType.CHECK_BOX)
	public Boolean getSvgVesselFlippedShelf() {
		return svgVesselFlippedShelf;
	}

	public void setSvgVesselFlippedShelf(Boolean svgVesselFlippedShelf) {
		this.svgVesselFlippedShelf = svgVesselFlippedShelf;
	}

	/**
	 * Check box flag stored as Boolean. A caller should use Boolean.TRUE.equals rather than
	 * unboxing, since an unset value is null.
	 */
	@FormProperties(captionKey = "REZERVAC_OWNER_VESSEL_INSERT", fieldType = FieldType.CHECK_BOX)
	public Boolean getRezervacOwnerVesselInsert() {
		return rezervacOwnerVesselInsert;
	}

	public void setRezervacOwnerVesselInsert(Boolean rezervacOwnerVesselInsert) {
		this.rezervacOwnerVesselInsert = rezervacOwnerVesselInsert;
	}

	/**
	 * Boolean wrapper behind a check box; it reads null rather than false before it is set.
	 */
	@FormProperties(captionKey = "BERTH_RESERVATION_SYSTEM", fieldType = FieldType.CHECK_BOX)
	public Boolean getBerthReservationSystem() {
		return berthReservationSystem;
	}

	public void setBerthReservationSystem(Boolean berthReservationSystem) {
		this.berthReservationSystem = berthReservationSystem;
	}

	/**
	 * Stored independently of berthReservationSystem. This class does not require one to be on for
	 * the other.
	 */
	@FormProperties(captionKey = "ADVANCED_RESERVATION_FUNCTIONS", fieldType = FieldType.CHECK_BOX)
	public Boolean getAdvancedReservationFunctions() {
		return advancedReservationFunctions;
	}

	public void setAdvancedReservationFunctions(Boolean advancedReservationFunctions) {
		this.advancedReservationFunctions = advancedReservationFunctions;
	}

	/**
	 * Check box flag. Null and false are distinct states for this wrapper.
	 */
	@FormProperties(captionKey = "AUTO_SEND_RESERVATION_EMAIL", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutoSendReservationEmail() {
		return autoSendReservationEmail;
	}

	public void setAutoSendReservationEmail(Boolean autoSendReservationEmail) {
		this.autoSendReservationEmail = autoSendReservationEmail;
	}

	/**
	 * Boolean wrapper; the getter returns null until a value is set.
	 */
	@FormProperties(captionKey = "AUTO_UPDATE_CONTRACT_STATUSES", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutoUpdateContractStatuses() {
		return autoUpdateContractStatuses;
	}

	public void setAutoUpdateContractStatuses(Boolean autoUpdateContractStatuses) {
		this.autoUpdateContractStatuses = autoUpdateContractStatuses;
	}

	/**
	 * A single Boolean with no dependency on the other search flags such as defaultCoownerSearch.
	 */
	@FormProperties(captionKey = "DEFAULT_PARTIAL_SEARCH", fieldType = FieldType.CHECK_BOX)
	public Boolean getDefaultPartialSearch() {
		return defaultPartialSearch;
	}

	public void setDefaultPartialSearch(Boolean defaultPartialSearch) {
		this.defaultPartialSearch = defaultPartialSearch;
	}

	/**
	 * Numeric Integer. The class states no unit, and zero or negative delays are not rejected.
	 */
	@FormProperties(captionKey = "DELAY_AFTER_EACH_EMAIL_SENT", inputType = InputType.NUMBER)
	public Integer getDelayAfterEachEmailSent() {
		return delayAfterEachEmailSent;
	}

	public void setDelayAfterEachEmailSent(Integer delayAfterEachEmailSent) {
		this.delayAfterEachEmailSent = delayAfterEachEmailSent;
	}

	/**
	 * Separate from the per-email delay above. Both accept any Integer or null.
	 */
	@FormProperties(captionKey = "DELAY_AFTER_EMAIL_GROUP_SENT", inputType = InputType.NUMBER)
	public Integer getDelayAfterEmailGroupSent() {
		return delayAfterEmailGroupSent;
	}

	public void setDelayAfterEmailGroupSent(Integer delayAfterEmailGroupSent) {
		this.delayAfterEmailGroupSent = delayAfterEmailGroupSent;
	}

	/**
	 * Any Integer is stored, including 0; what a zero group size means is decided by the reader.
	 */
	@FormProperties(captionKey = "NUM_OF_EMAILS_SENT_BEFORE_GROUP_DELAY", inputType = InputType.NUMBER)
	public Integer getNumOfEmailsSentBeforeGroupDelay() {
		return numOfEmailsSentBeforeGroupDelay;
	}

	public void setNumOfEmailsSentBeforeGroupDelay(Integer numOfEmailsSentBeforeGroupDelay) {
		this.numOfEmailsSentBeforeGroupDelay = numOfEmailsSentBeforeGroupDelay;
	}

	/**
	 * Boolean wrapper for a module switch. It is null until set.
	 */
	@FormProperties(captionKey = "EMAIL_MODULE", fieldType = FieldType.CHECK_BOX)
	public Boolean getEmailModule() {
		return emailModule;
	}

	public void setEmailModule(Boolean emailModule) {
		this.emailModule = emailModule;
	}

	/**
	 * Numeric Integer step with no lower bound applied here.
	 */
	@FormProperties(captionKey = "STC_TIME_STEP", inputType = InputType.NUMBER)
	public Integer getStcTimeStep() {
		return stcTimeStep;
	}

	public void setStcTimeStep(Integer stcTimeStep) {
		this.stcTimeStep = stcTimeStep;
	}

	/**
	 * Stored as an Integer with no 0–23 restriction, so 25 is accepted.
	 */
	@FormProperties(captionKey = "STC_START_HOUR", inputType = InputType.NUMBER)
	public Integer getStcStartHour() {
		return stcStartHour;
	}

	public void setStcStartHour(Integer stcStartHour) {
		this.stcStartHour = stcStartHour;
	}

	/**
	 * An Integer offset that may be negative or null; this class applies no unit or range.
	 */
	@FormProperties(captionKey = "CRANE_TIME_OFFSET_FOR_TODAY_ORDERS", inputType = InputType.NUMBER)
	public Integer getCraneTimeOffsetForTodayOrders() {
		return craneTimeOffsetForTodayOrders;
	}

	public void setCraneTimeOffsetForTodayOrders(Integer craneTimeOffsetForTodayOrders) {
		this.craneTimeOffsetForTodayOrders = craneTimeOffsetForTodayOrders;
	}

	/**
	 * Boolean wrapper. Independent of emailCopyToUserEmail, so both may be true at once.
	 */
	@FormProperties(captionKey = "EMAIL_COPY_TO_MARINA_EMAIL", fieldType = FieldType.CHECK_BOX)
	public Boolean getEmailCopyToMarinaEmail() {
		return emailCopyToMarinaEmail;
	}

	public void setEmailCopyToMarinaEmail(Boolean emailCopyToMarinaEmail) {
		this.emailCopyToMarinaEmail = emailCopyToMarinaEmail;
	}

	/**
	 * Check box flag set separately from the marina copy flag above.
	 */
	@FormProperties(captionKey = "EMAIL_COPY_TO_USER_EMAIL", fieldType = FieldType.CHECK_BOX)
	public Boolean getEmailCopyToUserEmail() {
		return emailCopyToUserEmail;
	}

	public void setEmailCopyToUserEmail(Boolean emailCopyToUserEmail) {
		this.emailCopyToUserEmail = emailCopyToUserEmail;
	}

	/**
	 * Numeric Integer. Zero and negatives are stored unchanged.
	 */
	@FormProperties(captionKey = "MAX_RECIPIENTS_IN_ONE_EMAIL", inputType = InputType.NUMBER)
	public Integer getMaxRecipientsInOneEmail() {
		return maxRecipientsInOneEmail;
	}

	public void setMaxRecipientsInOneEmail(Integer maxRecipientsInOneEmail) {
		this.maxRecipientsInOneEmail = maxRecipientsInOneEmail;
	}

	/**
	 * Module switch held as Boolean; null means it was never saved.
	 */
	@FormProperties(captionKey = "MARINA_LOCATIONS_MODULE", fieldType = FieldType.CHECK_BOX)
	public Boolean getMarinaLocationsModule() {
		return marinaLocationsModule;
	}

	public void setMarinaLocationsModule(Boolean marinaLocationsModule) {
		this.marinaLocationsModule = marinaLocationsModule;
	}

	/**
	 * A third picture/meter ratio, kept apart from the general and shelf ratios.
	 */
	@FormProperties(captionKey = "PICTURE_UNIT_METER_RATIO_MARINA_LOCATIONS", inputType = InputType.NUMBER)
	public BigDecimal getPictureUnitMeterRatioMarinaLocations() {
		return pictureUnitMeterRatioMarinaLocations;
	}

	public void setPictureUnitMeterRatioMarinaLocations(BigDecimal pictureUnitMeterRatioMarinaLocations) {
		this.pictureUnitMeterRatioMarinaLocations = pictureUnitMeterRatioMarinaLocations;
	}

	/**
	 * BigDecimal font size separate from the situation and shelf font sizes.
	 */
	@FormProperties(captionKey = "SVG_FONT_SIZE_MARINA_LOCATIONS", inputType = InputType.NUMBER)
	public BigDecimal getSvgFontSizeMarinaLocations() {
		return svgFontSizeMarinaLocations;
	}

	public void setSvgFontSizeMarinaLocations(BigDecimal svgFontSizeMarinaLocations) {
		this.svgFontSizeMarinaLocations = svgFontSizeMarinaLocations;
	}

	/**
	 * Boolean wrapper behind a check box. Unboxing it while unset throws NullPointerException.
	 */
	@FormProperties(captionKey = "PREPARE_SERVICES_ON_COUNTER_INVENTORY", fieldType = FieldType.CHECK_BOX)
	public Boolean getPrepareServicesOnCounterInventory() {
		return prepareServicesOnCounterInventory;
	}

	public void setPrepareServicesOnCounterInventory(Boolean prepareServicesOnCounterInventory) {
		this.prepareServicesOnCounterInventory = prepareServicesOnCounterInventory;
	}

	/**
	 * Check box flag stored as Boolean; it reads null before the first save.
	 */
	@FormProperties(captionKey = "PRICE_RECALCULATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getPriceRecalculation() {
		return priceRecalculation;
	}

	public void setPriceRecalculation(Boolean priceRecalculation) {
		this.priceRecalculation = priceRecalculation;
	}

	/**
	 * Independent of checkExchangeRate; this class does not link the two checks.
	 */
	@FormProperties(captionKey = "CHECK_MIDDLE_RATE", fieldType = FieldType.CHECK_BOX)
	public Boolean getCheckMiddleRate() {
		return checkMiddleRate;
	}

	public void setCheckMiddleRate(Boolean checkMiddleRate) {
		this.checkMiddleRate = checkMiddleRate;
	}

	/**
	 * Boolean wrapper set separately from the middle-rate check above.
	 */
	@FormProperties(captionKey = "CHECK_EXCHANGE_RATE", fieldType = FieldType.CHECK_BOX)
	public Boolean getCheckExchangeRate() {
		return checkExchangeRate;
	}

	public void setCheckExchangeRate(Boolean checkExchangeRate) {
		this.checkExchangeRate = checkExchangeRate;
	}

	/**
	 * Check box flag. It pairs by caption with the exchange-rate variant below but is stored
	 * separately.
	 */
	@FormProperties(captionKey = "USE_MIDDLE_RATE_ON_LAST_KNOWN_DATE_WHEN_NON_CURRENT", fieldType = FieldType.CHECK_BOX)
	public Boolean getUseMiddleRateOnLastKnownDateWhenNonCurrent() {
		return useMiddleRateOnLastKnownDateWhenNonCurrent;
	}

	public void setUseMiddleRateOnLastKnownDateWhenNonCurrent(Boolean useMiddleRateOnLastKnownDateWhenNonCurrent) {
		this.useMiddleRateOnLastKnownDateWhenNonCurrent = useMiddleRateOnLastKnownDateWhenNonCurrent;
	}

	/**
	 * Set independently of the middle-rate variant; either may be true or null on its own.
	 */
	@FormProperties(captionKey = "USE_EXCHANGE_RATE_ON_LAST_KNOWN_DATE_WHEN_NON_CURRENT", fieldType = FieldType.CHECK_BOX)
	public Boolean getUseExchangeRateOnLastKnownDateWhenNonCurrent() {
		return useExchangeRateOnLastKnownDateWhenNonCurrent;
	}

	public void setUseExchangeRateOnLastKnownDateWhenNonCurrent(Boolean useExchangeRateOnLastKnownDateWhenNonCurrent) {
		this.useExchangeRateOnLastKnownDateWhenNonCurrent = useExchangeRateOnLastKnownDateWhenNonCurrent;
	}

	/**
	 * Boolean wrapper; null until set.
	 */
	@FormProperties(captionKey = "REZERVAC_OWNER_LANGUAGE_ENTRY", fieldType = FieldType.CHECK_BOX)
	public Boolean getRezervacOwnerLanguageEntry() {
		return rezervacOwnerLanguageEntry;
	}

	public void setRezervacOwnerLanguageEntry(Boolean rezervacOwnerLanguageEntry) {
		this.rezervacOwnerLanguageEntry = rezervacOwnerLanguageEntry;
	}

	/**
	 * Check box flag held as Boolean. It does not change measurementUnit.
	 */
	@FormProperties(captionKey = "SECOND_LENGTH_MEASURE", fieldType = FieldType.CHECK_BOX)
	public Boolean getSecondLengthMeasure() {
		return secondLengthMeasure;
	}

	public void setSecondLengthMeasure(Boolean secondLengthMeasure) {
		this.secondLengthMeasure = secondLengthMeasure;
	}

	/**
	 * A Long id entered as a plain number rather than picked from a bean list, so no bean-class
	 * lookup limits which value is stored.
	 */
	@FormProperties(captionKey = "DEFAULT_OWNER_ON_VESSEL_INSERT", inputType = InputType.NUMBER)
	public Long getDefaultOwnerOnVesselInsert() {
		return defaultOwnerOnVesselInsert;
	}

	public void setDefaultOwnerOnVesselInsert(Long defaultOwnerOnVesselInsert) {
		this.defaultOwnerOnVesselInsert = defaultOwnerOnVesselInsert;
	}

	/**
	 * Free text, not a combo box, so any code can be typed; nothing checks it against a list.
	 */
	@FormProperties(captionKey = "STC_MEMBER_PRICE_CATEGORY")
	public String getStcMemberPriceCategory() {
		return stcMemberPriceCategory;
	}

	public void setStcMemberPriceCategory(String stcMemberPriceCategory) {
		this.stcMemberPriceCategory = stcMemberPriceCategory;
	}

	/**
	 * Stored independently of the member category above and, like it, not checked against any
	 * list.
	 */
	@FormProperties(captionKey = "STC_NON_MEMBER_PRICE_CATEGORY")
	public String getStcNonMemberPriceCategory() {
		return stcNonMemberPriceCategory;
	}

	public void setStcNonMemberPriceCategory(String stcNonMemberPriceCategory) {
		this.stcNonMemberPriceCategory = stcNonMemberPriceCategory;
	}

	/**
	 * A format pattern held as a String. It is not compiled or checked here, so a bad pattern only
	 * fails where it is used.
	 */
	@FormProperties(captionKey = "SERVICE_COMMENT_DATE_FORMAT")
	public String getServiceCommentDateFormat() {
		return serviceCommentDateFormat;
	}

	public void setServiceCommentDateFormat(String serviceCommentDateFormat) {
		this.serviceCommentDateFormat = serviceCommentDateFormat;
	}

	/**
	 * Pattern text kept separate from the date format above; neither is validated in this class.
	 */
	@FormProperties(captionKey = "SERVICE_COMMENT_TIME_FORMAT")
	public String getServiceCommentTimeFormat() {
		return serviceCommentTimeFormat;
	}

	public void setServiceCommentTimeFormat(String serviceCommentTimeFormat) {
		this.serviceCommentTimeFormat = serviceCommentTimeFormat;
	}

	/**
	 * Boolean wrapper behind a check box.
	 */
	@FormProperties(captionKey = "MOBILE_INVOICING", fieldType = FieldType.CHECK_BOX)
	public Boolean getMobileInvoicing() {
		return mobileInvoicing;
	}

	public void setMobileInvoicing(Boolean mobileInvoicing) {
		this.mobileInvoicing = mobileInvoicing;
	}

	/**
	 * The combo box stores the chosen NameValueData entry's String "value", not its caption.
	 */
	@FormProperties(captionKey = "FISCALIZATION_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getFiscalizationType() {
		return fiscalizationType;
	}

	public void setFiscalizationType(String fiscalizationType) {
		this.fiscalizationType = fiscalizationType;
	}

	/**
	 * Free text. No URL check is done when it is set.
	 */
	@FormProperties(captionKey = "FISCALIZATION_WSDL_ADDRESS")
	public String getFiscalizationWsdlAddress() {
		return fiscalizationWsdlAddress;
	}

	public void setFiscalizationWsdlAddress(String fiscalizationWsdlAddress) {
		this.fiscalizationWsdlAddress = fiscalizationWsdlAddress;
	}

	/**
	 * Check box flag stored as Boolean. It is independent of fiscalizationType.
	 */
	@FormProperties(captionKey = "FISCALIZATION_TEST", fieldType = FieldType.CHECK_BOX)
	public Boolean getFiscalizationTest() {
		return fiscalizationTest;
	}

	public void setFiscalizationTest(Boolean fiscalizationTest) {
		this.fiscalizationTest = fiscalizationTest;
	}

	/**
	 * The combo box names MNnstomar with String id property "sifra", so the field holds that code.
	 */
	@FormProperties(captionKey = "CRANE_LIFT_SERVICE", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getCraneLiftService() {
		return craneLiftService;
	}

	public void setCraneLiftService(String craneLiftService) {
		this.craneLiftService = craneLiftService;
	}

	/**
	 * Same MNnstomar "sifra" binding as the lift service above, but a separate value.
	 */
	@FormProperties(captionKey = "CRANE_LAUNCH_SERVICE", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getCraneLaunchService() {
		return craneLaunchService;
	}

	public void setCraneLaunchService(String craneLaunchService) {
		this.craneLaunchService = craneLaunchService;
	}

	/**
	 * Holds the String "value" of the selected NameValueData entry.
	 */
	@FormProperties(captionKey = "DATA_TO_OPEN_AFTER_OWNER_INSERT", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getDataToOpenAfterOwnerInsert() {
		return dataToOpenAfterOwnerInsert;
	}

	public void setDataToOpenAfterOwnerInsert(String dataToOpenAfterOwnerInsert) {
		this.dataToOpenAfterOwnerInsert = dataToOpenAfterOwnerInsert;
	}

	/**
	 * A NameValueData value string. This class converts no stored numbers when it changes.
	 */
	@FormProperties(captionKey = "MEASUREMENT_UNIT", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getMeasurementUnit() {
		return measurementUnit;
	}

	public void setMeasurementUnit(String measurementUnit) {
		this.measurementUnit = measurementUnit;
	}

	/**
	 * Boolean wrapper; null until set.
	 */
	@FormProperties(captionKey = "AUTOMATIC_ACTIVITY_CREATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutomaticActivityCreation() {
		return automaticActivityCreation;
	}

	public void setAutomaticActivityCreation(Boolean automaticActivityCreation) {
		this.automaticActivityCreation = automaticActivityCreation;
	}

	/**
	 * Module switch stored as Boolean.
	 */
	@FormProperties(captionKey = "QUESTIONNAIRE_MODULE", fieldType = FieldType.CHECK_BOX)
	public Boolean getQuestionnaireModule() {
		return questionnaireModule;
	}

	public void setQuestionnaireModule(Boolean questionnaireModule) {
		this.questionnaireModule = questionnaireModule;
	}

	/**
	 * An Integer, unlike the BigDecimal font sizes above, so fractional sizes cannot be stored
	 * here.
	 */
	@FormProperties(captionKey = "SVG_FONT_SIZE_BERTH_INFO", inputType = InputType.NUMBER)
	public Integer getSvgFontSizeBerthInfo() {
		return svgFontSizeBerthInfo;
	}

	public void setSvgFontSizeBerthInfo(Integer svgFontSizeBerthInfo) {
		this.svgFontSizeBerthInfo = svgFontSizeBerthInfo;
	}

	/**
	 * The combo box stores the chosen NameValueData "value" as a String.
	 */
	@FormProperties(captionKey = "DEFAULT_RESERVATION_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getDefaultReservationType() {
		return defaultReservationType;
	}

	public void setDefaultReservationType(String defaultReservationType) {
		this.defaultReservationType = defaultReservationType;
	}

	/**
	 * Numeric Integer. Zero and negative counts are not rejected here.
	 */
	@FormProperties(captionKey = "DEFAULT_NUMBER_OF_RECORDS_FOR_RESERVATIONS", inputType = InputType.NUMBER)
	public Integer getDefaultNumberOfRecordsForReservations() {
		return defaultNumberOfRecordsForReservations;
	}

	public void setDefaultNumberOfRecordsForReservations(Integer defaultNumberOfRecordsForReservations) {
		this.defaultNumberOfRecordsForReservations = defaultNumberOfRecordsForReservations;
	}

	/**
	 * Independent of defaultShowOnlyAvailableBerthsForReservations further down; both are separate
	 * Booleans.
	 */
	@FormProperties(captionKey = "DEFAULT_SHOW_ONLY_FREE_BERTHS_FOR_RESERVATIONS", fieldType = FieldType.CHECK_BOX)
	public Boolean getDefaultShowOnlyFreeBerthsForReservations() {
		return defaultShowOnlyFreeBerthsForReservations;
	}

	public void setDefaultShowOnlyFreeBerthsForReservations(Boolean defaultShowOnlyFreeBerthsForReservations) {
		this.defaultShowOnlyFreeBerthsForReservations = defaultShowOnlyFreeBerthsForReservations;
	}

	/**
	 * Free-text instruction. Its companion svgBoatNameBuildInstructionTag is a separate combo box,
	 * and neither field updates the other.
	 */
	@FormProperties(captionKey = "SVG_BOAT_NAME_BUILD_INSTRUCTION")
	public String getSvgBoatNameBuildInstruction() {
		return svgBoatNameBuildInstruction;
	}

	public void setSvgBoatNameBuildInstruction(String svgBoatNameBuildInstruction) {
		this.svgBoatNameBuildInstruction = svgBoatNameBuildInstruction;
	}

	/**
	 * Paired by caption with reservationNameBuildInstructionTag; the two are stored apart and
	 * never synchronised.
	 */
	@FormProperties(captionKey = "RESERVATION_NAME_BUILD_INSTRUCTION")
	public String getReservationNameBuildInstruction() {
		return reservationNameBuildInstruction;
	}

	public void setReservationNameBuildInstruction(String reservationNameBuildInstruction) {
		this.reservationNameBuildInstruction = reservationNameBuildInstruction;
	}

	/**
	 * Free text with a separate tag field, dockwalkNameBuildInstructionTag, near the end of the
	 * class.
	 */
	@FormProperties(captionKey = "DOCKWALK_NAME_BUILD_INSTRUCTION")
	public String getDockwalkNameBuildInstruction() {
		return dockwalkNameBuildInstruction;
	}

	public void setDockwalkNameBuildInstruction(String dockwalkNameBuildInstruction) {
		this.dockwalkNameBuildInstruction = dockwalkNameBuildInstruction;
	}

	/**
	 * Instruction text; its tag companion is serviceTitleBuildInstructionTag, set on its own.
	 */
	@FormProperties(captionKey = "SERVICE_TITLE_BUILD_INSTRUCTION")
	public String getServiceTitleBuildInstruction() {
		return serviceTitleBuildInstruction;
	}

	public void setServiceTitleBuildInstruction(String serviceTitleBuildInstruction) {
		this.serviceTitleBuildInstruction = serviceTitleBuildInstruction;
	}

	/**
	 * Stored unchanged; contactPersonBuildInstructionTag is the separate tag field.
	 */
	@FormProperties(captionKey = "CONTACT_PERSON_BUILD_INSTRUCTION")
	public String getContactPersonBuildInstruction() {
		return contactPersonBuildInstruction;
	}

	public void setContactPersonBuildInstruction(String contactPersonBuildInstruction) {
		this.contactPersonBuildInstruction = contactPersonBuildInstruction;
	}

	/**
	 * Boolean wrapper behind a check box.
	 */
	@FormProperties(captionKey = "CHANGE_FIRST_LAST_NAME", fieldType = FieldType.CHECK_BOX)
	public Boolean getChangeFirstLastName() {
		return changeFirstLastName;
	}

	public void setChangeFirstLastName(Boolean changeFirstLastName) {
		this.changeFirstLastName = changeFirstLastName;
	}

	/**
	 * Set independently of changeFirstLastName above.
	 */
	@FormProperties(captionKey = "CHANGE_FIRST_LAST_NAME_ADDRESS", fieldType = FieldType.CHECK_BOX)
	public Boolean getChangeFirstLastNameAddress() {
		return changeFirstLastNameAddress;
	}

	public void setChangeFirstLastNameAddress(Boolean changeFirstLastNameAddress) {
		this.changeFirstLastNameAddress = changeFirstLastNameAddress;
	}

	/**
	 * Module switch held as Boolean; null before the first save.
	 */
	@FormProperties(captionKey = "GSM_MESSAGES_MODULE", fieldType = FieldType.CHECK_BOX)
	public Boolean getGsmMessagesModule() {
		return gsmMessagesModule;
	}

	public void setGsmMessagesModule(Boolean gsmMessagesModule) {
		this.gsmMessagesModule = gsmMessagesModule;
	}

	/**
	 * Free text. gsmServerCustomPath and useGsmServerCustomPath are stored separately from it.
	 */
	@FormProperties(captionKey = "GSM_SERVER")
	public String getGsmServer() {
		return gsmServer;
	}

	public void setGsmServer(String gsmServer) {
		this.gsmServer = gsmServer;
	}

	/**
	 * Stored as typed. Its length is not compared with smsMaxLength here.
	 */
	@FormProperties(captionKey = "SMS_SIGNATURE")
	public String getSmsSignature() {
		return smsSignature;
	}

	public void setSmsSignature(String smsSignature) {
		this.smsSignature = smsSignature;
	}

	/**
	 * Integer limit. Zero, negatives and null are accepted by the setter.
	 */
	@FormProperties(captionKey = "SMS_MAX_LENGTH", inputType = InputType.NUMBER)
	public Integer getSmsMaxLength() {
		return smsMaxLength;
	}

	public void setSmsMaxLength(Integer smsMaxLength) {
		this.smsMaxLength = smsMaxLength;
	}

	/**
	 * Check box flag stored as Boolean.
	 */
	@FormProperties(captionKey = "MINIMUM_FEE_SERVICE_GENERATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getMinimumFeeServiceGeneration() {
		return minimumFeeServiceGeneration;
	}

	public void setMinimumFeeServiceGeneration(Boolean minimumFeeServiceGeneration) {
		this.minimumFeeServiceGeneration = minimumFeeServiceGeneration;
	}

	/**
	 * MNnstomar "sifra" binding, so the field stores a service code.
	 */
	@FormProperties(captionKey = "MINIMUM_FEE_SERVICE", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getMinimumFeeService() {
		return minimumFeeService;
	}

	public void setMinimumFeeService(String minimumFeeService) {
		this.minimumFeeService = minimumFeeService;
	}

	/**
	 * Plain text, not a combo box, so one string may carry several codes. The separator is left to
	 * the reader.
	 */
	@FormProperties(captionKey = "MINIMUM_FEE_SERVICES_TO_CHECK")
	public String getMinimumFeeServicesToCheck() {
		return minimumFeeServicesToCheck;
	}

	public void setMinimumFeeServicesToCheck(String minimumFeeServicesToCheck) {
		this.minimumFeeServicesToCheck = minimumFeeServicesToCheck;
	}

	/**
	 * BigDecimal amount stored as entered, with no sign check.
	 */
	@FormProperties(captionKey = "MINIMUM_FEE_SERVICE_AMOUNT", inputType = InputType.NUMBER)
	public BigDecimal getMinimumFeeServiceAmount() {
		return minimumFeeServiceAmount;
	}

	public void setMinimumFeeServiceAmount(BigDecimal minimumFeeServiceAmount) {
		this.minimumFeeServiceAmount = minimumFeeServiceAmount;
	}

	/**
	 * An Integer divisor; this class does not reject 0.
	 */
	@FormProperties(captionKey = "MINIMUM_FEE_SERVICE_YEAR_DIVISION", inputType = InputType.NUMBER)
	public Integer getMinimumFeeServiceYearDivision() {
		return minimumFeeServiceYearDivision;
	}

	public void setMinimumFeeServiceYearDivision(Integer minimumFeeServiceYearDivision) {
		this.minimumFeeServiceYearDivision = minimumFeeServiceYearDivision;
	}

	/**
	 * Free-text build instruction with no tag companion field in this class.
	 */
	@FormProperties(captionKey = "MINIMUM_FEE_SERVICE_COMMENT_BUILD")
	public String getMinimumFeeServiceCommentBuild() {
		return minimumFeeServiceCommentBuild;
	}

	public void setMinimumFeeServiceCommentBuild(String minimumFeeServiceCommentBuild) {
		this.minimumFeeServiceCommentBuild = minimumFeeServiceCommentBuild;
	}

	/**
	 * Boolean wrapper; null until set.
	 */
	@FormProperties(captionKey = "OWNER_FORM_SHOW_DYNAMIC_CREATED_CONTENT", fieldType = FieldType.CHECK_BOX)
	public Boolean getOwnerFormShowDynamicCreatedContent() {
		return ownerFormShowDynamicCreatedContent;
	}

	public void setOwnerFormShowDynamicCreatedContent(Boolean ownerFormShowDynamicCreatedContent) {
		this.ownerFormShowDynamicCreatedContent = ownerFormShowDynamicCreatedContent;
	}

	/**
	 * Separate from the owner form flag above.
	 */
	@FormProperties(captionKey = "VESSEL_FORM_SHOW_DYNAMIC_CREATED_CONTENT", fieldType = FieldType.CHECK_BOX)
	public Boolean getVesselFormShowDynamicCreatedContent() {
		return vesselFormShowDynamicCreatedContent;
	}

	public void setVesselFormShowDynamicCreatedContent(Boolean vesselFormShowDynamicCreatedContent) {
		this.vesselFormShowDynamicCreatedContent = vesselFormShowDynamicCreatedContent;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "DELETE_EMAILS_ON_SERVER_ON_READ", fieldType = FieldType.CHECK_BOX)
	public Boolean getDeleteEmailsOnServerOnRead() {
		return deleteEmailsOnServerOnRead;
	}

	public void setDeleteEmailsOnServerOnRead(Boolean deleteEmailsOnServerOnRead) {
		this.deleteEmailsOnServerOnRead = deleteEmailsOnServerOnRead;
	}

	/**
	 * Boolean wrapper behind a check box.
	 */
	@FormProperties(captionKey = "ONLINE_INVOICE_PAYMENTS", fieldType = FieldType.CHECK_BOX)
	public Boolean getOnlineInvoicePayments() {
		return onlineInvoicePayments;
	}

	public void setOnlineInvoicePayments(Boolean onlineInvoicePayments) {
		this.onlineInvoicePayments = onlineInvoicePayments;
	}

	/**
	 * Pattern text not checked here. timelineDateFormatForDay is a separate pattern.
	 */
	@FormProperties(captionKey = "TIMELINE_DATE_FORMAT")
	public String getTimelineDateFormat() {
		return timelineDateFormat;
	}

	public void setTimelineDateFormat(String timelineDateFormat) {
		this.timelineDateFormat = timelineDateFormat;
	}

	/**
	 * Check box flag; null means never saved.
	 */
	@FormProperties(captionKey = "MANDATORY_BOAT_NAME", fieldType = FieldType.CHECK_BOX)
	public Boolean getMandatoryBoatName() {
		return mandatoryBoatName;
	}

	public void setMandatoryBoatName(Boolean mandatoryBoatName) {
		this.mandatoryBoatName = mandatoryBoatName;
	}

	/**
	 * Stored independently of mandatoryBoatName.
	 */
	@FormProperties(captionKey = "MANDATORY_OWNER_SURNAME", fieldType = FieldType.CHECK_BOX)
	public Boolean getMandatoryOwnerSurname() {
		return mandatoryOwnerSurname;
	}

	public void setMandatoryOwnerSurname(Boolean mandatoryOwnerSurname) {
		this.mandatoryOwnerSurname = mandatoryOwnerSurname;
	}

	/**
	 * The combo box names Nnstofilter with Long id property "id", so the field holds that id.
	 * craneFileGroup and the service filters below use the same binding.
	 */
	@FormProperties(captionKey = "DOCKWALK_FILE_GROUP", fieldType = FieldType.COMBO_BOX, beanClass = Nnstofilter.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getDockwalkFileGroup() {
		return dockwalkFileGroup;
	}

	public void setDockwalkFileGroup(Long dockwalkFileGroup) {
		this.dockwalkFileGroup = dockwalkFileGroup;
	}

	/**
	 * Boolean wrapper. Independent of automaticEmailReadInterval, which may be set while this is
	 * off.
	 */
	@FormProperties(captionKey = "AUTOMATIC_EMAIL_READ", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutomaticEmailRead() {
		return automaticEmailRead;
	}

	public void setAutomaticEmailRead(Boolean automaticEmailRead) {
		this.automaticEmailRead = automaticEmailRead;
	}

	/**
	 * Numeric Integer with no unit stated here. Zero and negatives are accepted.
	 */
	@FormProperties(captionKey = "AUTOMATIC_EMAIL_READ_INTERVAL", inputType = InputType.NUMBER)
	public Integer getAutomaticEmailReadInterval() {
		return automaticEmailReadInterval;
	}

	public void setAutomaticEmailReadInterval(Integer automaticEmailReadInterval) {
		this.automaticEmailReadInterval = automaticEmailReadInterval;
	}

	/**
	 * A time kept as free text, with no format check.
	 */
	@FormProperties(captionKey = "FREE_BERTH_TIME")
	public String getFreeBerthTime() {
		return freeBerthTime;
	}

	public void setFreeBerthTime(String freeBerthTime) {
		this.freeBerthTime = freeBerthTime;
	}

	/**
	 * BigDecimal zoom value, separate from svgPrintZoomScale and marinaSvgSearchZoomScale.
	 */
	@FormProperties(captionKey = "SVG_FAST_ZOOM_SCALE", inputType = InputType.NUMBER)
	public BigDecimal getSvgFastZoomScale() {
		return svgFastZoomScale;
	}

	public void setSvgFastZoomScale(BigDecimal svgFastZoomScale) {
		this.svgFastZoomScale = svgFastZoomScale;
	}

	/**
	 * A flag stored apart from gsmServerCustomPath; this class does not require a path when the
	 * flag is on.
	 */
	@FormProperties(captionKey = "USE_GSM_SERVER_CUSTOM_PATH", fieldType = FieldType.CHECK_BOX)
	public Boolean getUseGsmServerCustomPath() {
		return useGsmServerCustomPath;
	}

	public void setUseGsmServerCustomPath(Boolean useGsmServerCustomPath) {
		this.useGsmServerCustomPath = useGsmServerCustomPath;
	}

	/**
	 * Free text, held even when useGsmServerCustomPath is false or null.
	 */
	@FormProperties(captionKey = "GSM_SERVER_CUSTOM_PATH")
	public String getGsmServerCustomPath() {
		return gsmServerCustomPath;
	}

	public void setGsmServerCustomPath(String gsmServerCustomPath) {
		this.gsmServerCustomPath = gsmServerCustomPath;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "ANNOUNCEMENT_WORK_ORDER_INSERT", fieldType = FieldType.CHECK_BOX)
	public Boolean getAnnouncementWorkOrderInsert() {
		return announcementWorkOrderInsert;
	}

	public void setAnnouncementWorkOrderInsert(Boolean announcementWorkOrderInsert) {
		this.announcementWorkOrderInsert = announcementWorkOrderInsert;
	}

	/**
	 * Boolean wrapper; null until set.
	 */
	@FormProperties(captionKey = "MORE_THAN_ONE_COUNTER_SET_IN_DAY", fieldType = FieldType.CHECK_BOX)
	public Boolean getMoreThanOneCounterSetInDay() {
		return moreThanOneCounterSetInDay;
	}

	public void setMoreThanOneCounterSetInDay(Boolean moreThanOneCounterSetInDay) {
		this.moreThanOneCounterSetInDay = moreThanOneCounterSetInDay;
	}

	/**
	 * Holds a NameValueData "value" string beside the numeric vesselLengthTolerancePercentage. The
	 * two are not linked here.
	 */
	@FormProperties(captionKey = "VESSEL_LENGTH_TOLERANCE_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getVesselLengthToleranceType() {
		return vesselLengthToleranceType;
	}

	public void setVesselLengthToleranceType(String vesselLengthToleranceType) {
		this.vesselLengthToleranceType = vesselLengthToleranceType;
	}

	/**
	 * The width tolerance kind as a value string, set independently of the width percentage.
	 */
	@FormProperties(captionKey = "VESSEL_WIDTH_TOLERANCE_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getVesselWidthToleranceType() {
		return vesselWidthToleranceType;
	}

	public void setVesselWidthToleranceType(String vesselWidthToleranceType) {
		this.vesselWidthToleranceType = vesselWidthToleranceType;
	}

	/**
	 * The draught tolerance kind as a value string, separate from the draught percentage.
	 */
	@FormProperties(captionKey = "VESSEL_DRAUGHT_TOLERANCE_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getVesselDraughtToleranceType() {
		return vesselDraughtToleranceType;
	}

	public void setVesselDraughtToleranceType(String vesselDraughtToleranceType) {
		this.vesselDraughtToleranceType = vesselDraughtToleranceType;
	}

	/**
	 * One of four separate berth-check flags. This class does not require any of them to be on.
	 */
	@FormProperties(captionKey = "BERTH_CHECK_BOAT_DIMENSIONS_BY_LENGTH", fieldType = FieldType.CHECK_BOX)
	public Boolean getBerthCheckBoatDimensionsByLength() {
		return berthCheckBoatDimensionsByLength;
	}

	public void setBerthCheckBoatDimensionsByLength(Boolean berthCheckBoatDimensionsByLength) {
		this.berthCheckBoatDimensionsByLength = berthCheckBoatDimensionsByLength;
	}

	/**
	 * Boolean wrapper independent of the length, draught and weight checks.
	 */
	@FormProperties(captionKey = "BERTH_CHECK_BOAT_DIMENSIONS_BY_WIDTH", fieldType = FieldType.CHECK_BOX)
	public Boolean getBerthCheckBoatDimensionsByWidth() {
		return berthCheckBoatDimensionsByWidth;
	}

	public void setBerthCheckBoatDimensionsByWidth(Boolean berthCheckBoatDimensionsByWidth) {
		this.berthCheckBoatDimensionsByWidth = berthCheckBoatDimensionsByWidth;
	}

	/**
	 * Check box flag stored as Boolean, apart from the other dimension checks.
	 */
	@FormProperties(captionKey = "BERTH_CHECK_BOAT_DIMENSIONS_BY_DRAUGHT", fieldType = FieldType.CHECK_BOX)
	public Boolean getBerthCheckBoatDimensionsByDraught() {
		return berthCheckBoatDimensionsByDraught;
	}

	public void setBerthCheckBoatDimensionsByDraught(Boolean berthCheckBoatDimensionsByDraught) {
		this.berthCheckBoatDimensionsByDraught = berthCheckBoatDimensionsByDraught;
	}

	/**
	 * Separate from the three dimension flags above; null until saved.
	 */
	@FormProperties(captionKey = "BERTH_CHECK_BOAT_BY_WEIGHT", fieldType = FieldType.CHECK_BOX)
	public Boolean getBerthCheckBoatByWeight() {
		return berthCheckBoatByWeight;
	}

	public void setBerthCheckBoatByWeight(Boolean berthCheckBoatByWeight) {
		this.berthCheckBoatByWeight = berthCheckBoatByWeight;
	}

	/**
	 * The combo box keeps the chosen NameValueData "value" String.
	 */
	@FormProperties(captionKey = "ANNOUNCEMENT_AUTOMATIC_WORK_ORDER_CREATION_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getAnnouncementAutomaticWorkOrderCreationType() {
		return announcementAutomaticWorkOrderCreationType;
	}

	public void setAnnouncementAutomaticWorkOrderCreationType(String announcementAutomaticWorkOrderCreationType) {
		this.announcementAutomaticWorkOrderCreationType = announcementAutomaticWorkOrderCreationType;
	}

	/**
	 * Instruction text paired by caption with workOrderTitleBuildInstructionTag, which is stored
	 * separately.
	 */
	@FormProperties(captionKey = "WORK_ORDER_TITLE_BUILD_INSTRUCTION")
	public String getWorkOrderTitleBuildInstruction() {
		return workOrderTitleBuildInstruction;
	}

	public void setWorkOrderTitleBuildInstruction(String workOrderTitleBuildInstruction) {
		this.workOrderTitleBuildInstruction = workOrderTitleBuildInstruction;
	}

	/**
	 * Boolean wrapper behind a check box.
	 */
	@FormProperties(captionKey = "SHOW_MAIN_OWNER_BOAT_SEARCH_VIEW_ON_RECEPTION", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowMainOwnerBoatSearchViewOnReception() {
		return showMainOwnerBoatSearchViewOnReception;
	}

	public void setShowMainOwnerBoatSearchViewOnReception(Boolean showMainOwnerBoatSearchViewOnReception) {
		this.showMainOwnerBoatSearchViewOnReception = showMainOwnerBoatSearchViewOnReception;
	}

	/**
	 * Stores the NameValueData "value" String of the chosen option.
	 */
	@FormProperties(captionKey = "BOAT_PLACING_ON_BERTH", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getBoatPlacingOnBerth() {
		return boatPlacingOnBerth;
	}

	public void setBoatPlacingOnBerth(String boatPlacingOnBerth) {
		this.boatPlacingOnBerth = boatPlacingOnBerth;
	}

	/**
	 * Check box flag; null and false are distinct.
	 */
	@FormProperties(captionKey = "MARINA_STATE_SHOW_ONLY_PRESENT_BOATS", fieldType = FieldType.CHECK_BOX)
	public Boolean getMarinaStateShowOnlyPresentBoats() {
		return marinaStateShowOnlyPresentBoats;
	}

	public void setMarinaStateShowOnlyPresentBoats(Boolean marinaStateShowOnlyPresentBoats) {
		this.marinaStateShowOnlyPresentBoats = marinaStateShowOnlyPresentBoats;
	}

	/**
	 * Independent of useImapForEmailRead further down; this class does not stop both being true.
	 */
	@FormProperties(captionKey = "USE_POP_FOR_EMAIL_READ", fieldType = FieldType.CHECK_BOX)
	public Boolean getUsePopForEmailRead() {
		return usePopForEmailRead;
	}

	public void setUsePopForEmailRead(Boolean usePopForEmailRead) {
		this.usePopForEmailRead = usePopForEmailRead;
	}

	/**
	 * Free text, separate from the SMTP and IMAP hosts.
	 */
	@FormProperties(captionKey = "EMAIL_POP_HOST")
	public String getEmailPopHost() {
		return emailPopHost;
	}

	public void setEmailPopHost(String emailPopHost) {
		this.emailPopHost = emailPopHost;
	}

	/**
	 * Numeric Integer with no port range check.
	 */
	@FormProperties(captionKey = "EMAIL_POP_PORT", inputType = InputType.NUMBER)
	public Integer getEmailPopPort() {
		return emailPopPort;
	}

	public void setEmailPopPort(Integer emailPopPort) {
		this.emailPopPort = emailPopPort;
	}

	/**
	 * Stored unchanged, apart from the SMTP and IMAP user names.
	 */
	@FormProperties(captionKey = "EMAIL_POP_USERNAME")
	public String getEmailPopUsername() {
		return emailPopUsername;
	}

	public void setEmailPopUsername(String emailPopUsername) {
		this.emailPopUsername = emailPopUsername;
	}

	/**
	 * Password widget only. The getter returns the plain String.
	 */
	@FormProperties(captionKey = "EMAIL_POP_PASSWORD", fieldType = FieldType.PASSWORD_FIELD)
	public String getEmailPopPassword() {
		return emailPopPassword;
	}

	public void setEmailPopPassword(String emailPopPassword) {
		this.emailPopPassword = emailPopPassword;
	}

	/**
	 * Holds the NameValueData "value" string for the POP security option.
	 */
	@FormProperties(captionKey = "EMAIL_POP_SECURITY", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getEmailPopSecurity() {
		return emailPopSecurity;
	}

	public void setEmailPopSecurity(String emailPopSecurity) {
		this.emailPopSecurity = emailPopSecurity;
	}

	/**
	 * Integer with no unit stated here; null is stored if cleared.
	 */
	@FormProperties(captionKey = "EMAIL_POP_CONNECTION_TIMEOUT", inputType = InputType.NUMBER)
	public Integer getEmailPopConnectionTimeout() {
		return emailPopConnectionTimeout;
	}

	public void setEmailPopConnectionTimeout(Integer emailPopConnectionTimeout) {
		this.emailPopConnectionTimeout = emailPopConnectionTimeout;
	}

	/**
	 * Separate from the connection and write timeouts; any Integer is accepted.
	 */
	@FormProperties(captionKey = "EMAIL_POP_READ_TIMEOUT", inputType = InputType.NUMBER)
	public Integer getEmailPopReadTimeout() {
		return emailPopReadTimeout;
	}

	public void setEmailPopReadTimeout(Integer emailPopReadTimeout) {
		this.emailPopReadTimeout = emailPopReadTimeout;
	}

	/**
	 * The third POP timeout, likewise unchecked.
	 */
	@FormProperties(captionKey = "EMAIL_POP_WRITE_TIMEOUT", inputType = InputType.NUMBER)
	public Integer getEmailPopWriteTimeout() {
		return emailPopWriteTimeout;
	}

	public void setEmailPopWriteTimeout(Integer emailPopWriteTimeout) {
		this.emailPopWriteTimeout = emailPopWriteTimeout;
	}

	/**
	 * Boolean wrapper behind a check box.
	 */
	@FormProperties(captionKey = "SHOW_REZERVAC_ON_RECEIVE_AND_DEPARTURE_ON_SAME_DAY", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowRezervacOnReceiveAndDepartureOnSameDay() {
		return showRezervacOnReceiveAndDepartureOnSameDay;
	}

	public void setShowRezervacOnReceiveAndDepartureOnSameDay(Boolean showRezervacOnReceiveAndDepartureOnSameDay) {
		this.showRezervacOnReceiveAndDepartureOnSameDay = showRezervacOnReceiveAndDepartureOnSameDay;
	}

	/**
	 * Free-text address with no URL check, separate from middleRateImportUrlAddress.
	 */
	@FormProperties(captionKey = "EXCHANGE_RATE_IMPORT_URL_ADDRESS")
	public String getExchangeRateImportUrlAddress() {
		return exchangeRateImportUrlAddress;
	}

	public void setExchangeRateImportUrlAddress(String exchangeRateImportUrlAddress) {
		this.exchangeRateImportUrlAddress = exchangeRateImportUrlAddress;
	}

	/**
	 * Stored independently of the exchange-rate address above.
	 */
	@FormProperties(captionKey = "MIDDLE_RATE_IMPORT_URL_ADDRESS")
	public String getMiddleRateImportUrlAddress() {
		return middleRateImportUrlAddress;
	}

	public void setMiddleRateImportUrlAddress(String middleRateImportUrlAddress) {
		this.middleRateImportUrlAddress = middleRateImportUrlAddress;
	}

	/**
	 * Check box flag. It is not linked to middleRateImportUrlAddress here.
	 */
	@FormProperties(captionKey = "AUTOMATIC_MIDDLE_RATE_READING", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutomaticMiddleRateReading() {
		return automaticMiddleRateReading;
	}

	public void setAutomaticMiddleRateReading(Boolean automaticMiddleRateReading) {
		this.automaticMiddleRateReading = automaticMiddleRateReading;
	}

	/**
	 * Boolean wrapper; null until saved.
	 */
	@FormProperties(captionKey = "AUTO_SERVICE_UPDATE_ON_TEMPORARY_DATE_TO_CHANGE", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutoServiceUpdateOnTemporaryDateToChange() {
		return autoServiceUpdateOnTemporaryDateToChange;
	}

	public void setAutoServiceUpdateOnTemporaryDateToChange(Boolean autoServiceUpdateOnTemporaryDateToChange) {
		this.autoServiceUpdateOnTemporaryDateToChange = autoServiceUpdateOnTemporaryDateToChange;
	}

	/**
	 * Set independently of the temporary-date flag above.
	 */
	@FormProperties(captionKey = "AUTO_SERVICE_UPDATE_ON_RESERVATION_CHANGE", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutoServiceUpdateOnReservationChange() {
		return autoServiceUpdateOnReservationChange;
	}

	public void setAutoServiceUpdateOnReservationChange(Boolean autoServiceUpdateOnReservationChange) {
		this.autoServiceUpdateOnReservationChange = autoServiceUpdateOnReservationChange;
	}

	/**
	 * Free text stored unchanged.
	 */
	@FormProperties(captionKey = "MARINA_VERIFICATION_CODE")
	public String getMarinaVerificationCode() {
		return marinaVerificationCode;
	}

	public void setMarinaVerificationCode(String marinaVerificationCode) {
		this.marinaVerificationCode = marinaVerificationCode;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "ASSIGN_CATEGORIES_TO_SERVICES_FOR_METER_READINGS", fieldType = FieldType.CHECK_BOX)
	public Boolean getAssignCategoriesToServicesForMeterReadings() {
		return assignCategoriesToServicesForMeterReadings;
	}

	public void setAssignCategoriesToServicesForMeterReadings(Boolean assignCategoriesToServicesForMeterReadings) {
		this.assignCategoriesToServicesForMeterReadings = assignCategoriesToServicesForMeterReadings;
	}

	/**
	 * Integer offset that may be negative, zero or null; nothing here clamps it.
	 */
	@FormProperties(captionKey = "REZERVAC_DATE_FROM_OFFSET_IN_DAYS_FROM_TODAY", inputType = InputType.NUMBER)
	public Integer getRezervacDateFromOffsetInDaysFromToday() {
		return rezervacDateFromOffsetInDaysFromToday;
	}

	public void setRezervacDateFromOffsetInDaysFromToday(Integer rezervacDateFromOffsetInDaysFromToday) {
		this.rezervacDateFromOffsetInDaysFromToday = rezervacDateFromOffsetInDaysFromToday;
	}

	/**
	 * A separate flag from automaticFinalDepartureExecution further down; the two are not linked.
	 */
	@FormProperties(captionKey = "AUTOMATIC_FINAL_DEPARTURE_EXECUTION_IN_ADVANCE", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutomaticFinalDepartureExecutionInAdvance() {
		return automaticFinalDepartureExecutionInAdvance;
	}

	public void setAutomaticFinalDepartureExecutionInAdvance(Boolean automaticFinalDepartureExecutionInAdvance) {
		this.automaticFinalDepartureExecutionInAdvance = automaticFinalDepartureExecutionInAdvance;
	}

	/**
	 * MNnstomar "sifra" binding, so a service code is stored.
	 */
	@FormProperties(captionKey = "DEFAULT_BERTH_SERVICE", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getDefaultBerthService() {
		return defaultBerthService;
	}

	public void setDefaultBerthService(String defaultBerthService) {
		this.defaultBerthService = defaultBerthService;
	}

	/**
	 * The caption key is DEFAULT_YCSERVICE, without an underscore between YC and SERVICE. Renaming
	 * must keep that key. The binding is MNnstomar "sifra".
	 */
	@FormProperties(captionKey = "DEFAULT_YCSERVICE", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getDefaultYCService() {
		return defaultYCService;
	}

	public void setDefaultYCService(String defaultYCService) {
		this.defaultYCService = defaultYCService;
	}

	/**
	 * Boolean wrapper behind a check box.
	 */
	@FormProperties(captionKey = "AUTO_SERVICE_ON_RECEIVE", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutoServiceOnReceive() {
		return autoServiceOnReceive;
	}

	public void setAutoServiceOnReceive(Boolean autoServiceOnReceive) {
		this.autoServiceOnReceive = autoServiceOnReceive;
	}

	/**
	 * Check box flag. includeContractsInOneReservationPerBerthCheck is a separate flag.
	 */
	@FormProperties(captionKey = "ONE_RESERVATION_PER_BERTH_IN_DATE_RANGE_CHECK", fieldType = FieldType.CHECK_BOX)
	public Boolean getOneReservationPerBerthInDateRangeCheck() {
		return oneReservationPerBerthInDateRangeCheck;
	}

	public void setOneReservationPerBerthInDateRangeCheck(Boolean oneReservationPerBerthInDateRangeCheck) {
		this.oneReservationPerBerthInDateRangeCheck = oneReservationPerBerthInDateRangeCheck;
	}

	/**
	 * Boolean wrapper; null until set.
	 */
	@FormProperties(captionKey = "RESERVATION_IN_CONTRACT_EXTENSION_PERIOD_CHECK", fieldType = FieldType.CHECK_BOX)
	public Boolean getReservationInContractExtensionPeriodCheck() {
		return reservationInContractExtensionPeriodCheck;
	}

	public void setReservationInContractExtensionPeriodCheck(Boolean reservationInContractExtensionPeriodCheck) {
		this.reservationInContractExtensionPeriodCheck = reservationInContractExtensionPeriodCheck;
	}

	/**
	 * A colour held as free text. This class does not check its format.
	 */
	@FormProperties(captionKey = "SUBLEASE_BERTH_COLOR")
	public String getSubleaseBerthColor() {
		return subleaseBerthColor;
	}

	public void setSubleaseBerthColor(String subleaseBerthColor) {
		this.subleaseBerthColor = subleaseBerthColor;
	}

	/**
	 * One of four RFID flags, each stored on its own.
	 */
	@FormProperties(captionKey = "TRACK_RFID", fieldType = FieldType.CHECK_BOX)
	public Boolean getTrackRfid() {
		return trackRfid;
	}

	public void setTrackRfid(Boolean trackRfid) {
		this.trackRfid = trackRfid;
	}

	/**
	 * Independent of trackRfid; this class does not require trackRfid to be on.
	 */
	@FormProperties(captionKey = "TRACK_RFID_ON_SERVER", fieldType = FieldType.CHECK_BOX)
	public Boolean getTrackRfidOnServer() {
		return trackRfidOnServer;
	}

	public void setTrackRfidOnServer(Boolean trackRfidOnServer) {
		this.trackRfidOnServer = trackRfidOnServer;
	}

	/**
	 * Check box flag separate from rfidSmsNotify.
	 */
	@FormProperties(captionKey = "RFID_PUSH_NOTIFY", fieldType = FieldType.CHECK_BOX)
	public Boolean getRfidPushNotify() {
		return rfidPushNotify;
	}

	public void setRfidPushNotify(Boolean rfidPushNotify) {
		this.rfidPushNotify = rfidPushNotify;
	}

	/**
	 * Boolean wrapper; null until set.
	 */
	@FormProperties(captionKey = "RFID_SMS_NOTIFY", fieldType = FieldType.CHECK_BOX)
	public Boolean getRfidSmsNotify() {
		return rfidSmsNotify;
	}

	public void setRfidSmsNotify(Boolean rfidSmsNotify) {
		this.rfidSmsNotify = rfidSmsNotify;
	}

	/**
	 * BigDecimal print offset with no range; negatives are kept.
	 */
	@FormProperties(captionKey = "SVG_PRINT_HORIZONTAL_OFFSET", inputType = InputType.NUMBER)
	public BigDecimal getSvgPrintHorizontalOffset() {
		return svgPrintHorizontalOffset;
	}

	public void setSvgPrintHorizontalOffset(BigDecimal svgPrintHorizontalOffset) {
		this.svgPrintHorizontalOffset = svgPrintHorizontalOffset;
	}

	/**
	 * Set separately from the horizontal offset.
	 */
	@FormProperties(captionKey = "SVG_PRINT_VERTICAL_OFFSET", inputType = InputType.NUMBER)
	public BigDecimal getSvgPrintVerticalOffset() {
		return svgPrintVerticalOffset;
	}

	public void setSvgPrintVerticalOffset(BigDecimal svgPrintVerticalOffset) {
		this.svgPrintVerticalOffset = svgPrintVerticalOffset;
	}

	/**
	 * Print zoom kept apart from the on-screen zoom scales.
	 */
	@FormProperties(captionKey = "SVG_PRINT_ZOOM_SCALE", inputType = InputType.NUMBER)
	public BigDecimal getSvgPrintZoomScale() {
		return svgPrintZoomScale;
	}

	public void setSvgPrintZoomScale(BigDecimal svgPrintZoomScale) {
		this.svgPrintZoomScale = svgPrintZoomScale;
	}

	/**
	 * Stored as given, so 450 is not reduced to 90.
	 */
	@FormProperties(captionKey = "SVG_PRINT_ROTATE_DEGREES", inputType = InputType.NUMBER)
	public BigDecimal getSvgPrintRotateDegrees() {
		return svgPrintRotateDegrees;
	}

	public void setSvgPrintRotateDegrees(BigDecimal svgPrintRotateDegrees) {
		this.svgPrintRotateDegrees = svgPrintRotateDegrees;
	}

	/**
	 * Time as free text with no format check.
	 */
	@FormProperties(captionKey = "CHECKIN_TIME")
	public String getCheckinTime() {
		return checkinTime;
	}

	public void setCheckinTime(String checkinTime) {
		this.checkinTime = checkinTime;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "REZERVAC_DATES_FROM_CHECKIN_CHECKOUT_TIMES", fieldType = FieldType.CHECK_BOX)
	public Boolean getRezervacDatesFromCheckinCheckoutTimes() {
		return rezervacDatesFromCheckinCheckoutTimes;
	}

	public void setRezervacDatesFromCheckinCheckoutTimes(Boolean rezervacDatesFromCheckinCheckoutTimes) {
		this.rezervacDatesFromCheckinCheckoutTimes = rezervacDatesFromCheckinCheckoutTimes;
	}

	/**
	 * Instruction text; ownerAssistanceBuildInstructionTag is its separate tag field.
	 */
	@FormProperties(captionKey = "OWNER_ASSISTANCE_BUILD_INSTRUCTION")
	public String getOwnerAssistanceBuildInstruction() {
		return ownerAssistanceBuildInstruction;
	}

	public void setOwnerAssistanceBuildInstruction(String ownerAssistanceBuildInstruction) {
		this.ownerAssistanceBuildInstruction = ownerAssistanceBuildInstruction;
	}

	/**
	 * BigDecimal share with no range check here.
	 */
	@FormProperties(captionKey = "SUBLEASE_OWNER_PAYMENT_SHARE", inputType = InputType.NUMBER)
	public BigDecimal getSubleaseOwnerPaymentShare() {
		return subleaseOwnerPaymentShare;
	}

	public void setSubleaseOwnerPaymentShare(BigDecimal subleaseOwnerPaymentShare) {
		this.subleaseOwnerPaymentShare = subleaseOwnerPaymentShare;
	}

	/**
	 * Binds Nknjizba by its String "saldkont". The two compensation record types further down bind
	 * the same class by Long "nknjizba", so the stored types differ.
	 */
	@FormProperties(captionKey = "SUBLEASE_OWNER_RECEIVED_INVOICE_RECORD_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = Nknjizba.class, beanIdClass = String.class, beanPropertyId = "saldkont")
	public String getSubleaseOwnerReceivedInvoiceRecordType() {
		return subleaseOwnerReceivedInvoiceRecordType;
	}

	public void setSubleaseOwnerReceivedInvoiceRecordType(String subleaseOwnerReceivedInvoiceRecordType) {
		this.subleaseOwnerReceivedInvoiceRecordType = subleaseOwnerReceivedInvoiceRecordType;
	}

	/**
	 * Boolean wrapper behind a check box.
	 */
	@FormProperties(captionKey = "ENABLE_MOBILE_PUSH_NOTIFICATIONS", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnableMobilePushNotifications() {
		return enableMobilePushNotifications;
	}

	public void setEnableMobilePushNotifications(Boolean enableMobilePushNotifications) {
		this.enableMobilePushNotifications = enableMobilePushNotifications;
	}

	/**
	 * The combo box names Nnpc with String "sifra", so a profit-centre code is stored.
	 */
	@FormProperties(captionKey = "SUBLEASE_PROFIT_CENTER", fieldType = FieldType.COMBO_BOX, beanClass = Nnpc.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getSubleaseProfitCenter() {
		return subleaseProfitCenter;
	}

	public void setSubleaseProfitCenter(String subleaseProfitCenter) {
		this.subleaseProfitCenter = subleaseProfitCenter;
	}

	/**
	 * Holds the NameValueData "value" String.
	 */
	@FormProperties(captionKey = "CRANE_TIME_UNIT", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getCraneTimeUnit() {
		return craneTimeUnit;
	}

	public void setCraneTimeUnit(String craneTimeUnit) {
		this.craneTimeUnit = craneTimeUnit;
	}

	/**
	 * Instruction text; berthNameBuildInstructionTag is stored separately.
	 */
	@FormProperties(captionKey = "BERTH_NAME_BUILD_INSTRUCTION")
	public String getBerthNameBuildInstruction() {
		return berthNameBuildInstruction;
	}

	public void setBerthNameBuildInstruction(String berthNameBuildInstruction) {
		this.berthNameBuildInstruction = berthNameBuildInstruction;
	}

	/**
	 * A BigDecimal offset. Its interpretation is chosen by vesselLengthOffsetFromBerthType, which
	 * is a separate field.
	 */
	@FormProperties(captionKey = "VESSEL_LENGTH_OFFSET_FROM_BERTH", inputType = InputType.NUMBER)
	public BigDecimal getVesselLengthOffsetFromBerth() {
		return vesselLengthOffsetFromBerth;
	}

	public void setVesselLengthOffsetFromBerth(BigDecimal vesselLengthOffsetFromBerth) {
		this.vesselLengthOffsetFromBerth = vesselLengthOffsetFromBerth;
	}

	/**
	 * NameValueData value string set independently of the numeric offset above.
	 */
	@FormProperties(captionKey = "VESSEL_LENGTH_OFFSET_FROM_BERTH_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getVesselLengthOffsetFromBerthType() {
		return vesselLengthOffsetFromBerthType;
	}

	public void setVesselLengthOffsetFromBerthType(String vesselLengthOffsetFromBerthType) {
		this.vesselLengthOffsetFromBerthType = vesselLengthOffsetFromBerthType;
	}

	/**
	 * Time text with no format check and no comparison with craneNonWorkTimeTo.
	 */
	@FormProperties(captionKey = "CRANE_NON_WORK_TIME_FROM")
	public String getCraneNonWorkTimeFrom() {
		return craneNonWorkTimeFrom;
	}

	public void setCraneNonWorkTimeFrom(String craneNonWorkTimeFrom) {
		this.craneNonWorkTimeFrom = craneNonWorkTimeFrom;
	}

	/**
	 * Free text, not checked against craneNonWorkTimeFrom.
	 */
	@FormProperties(captionKey = "CRANE_NON_WORK_TIME_TO")
	public String getCraneNonWorkTimeTo() {
		return craneNonWorkTimeTo;
	}

	public void setCraneNonWorkTimeTo(String craneNonWorkTimeTo) {
		this.craneNonWorkTimeTo = craneNonWorkTimeTo;
	}

	/**
	 * Stores the NameValueData "value" for the SMS system choice.
	 */
	@FormProperties(captionKey = "GSM_SYSTEM_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getGsmSystemType() {
		return gsmSystemType;
	}

	public void setGsmSystemType(String gsmSystemType) {
		this.gsmSystemType = gsmSystemType;
	}

	/**
	 * Plain text field stored unchanged.
	 */
	@FormProperties(captionKey = "CLICKATELL_API_KEY")
	public String getClickatellApiKey() {
		return clickatellApiKey;
	}

	public void setClickatellApiKey(String clickatellApiKey) {
		this.clickatellApiKey = clickatellApiKey;
	}

	/**
	 * Free text with no URL check.
	 */
	@FormProperties(captionKey = "CLICKATELL_REST_BASE_URL")
	public String getClickatellRestBaseUrl() {
		return clickatellRestBaseUrl;
	}

	public void setClickatellRestBaseUrl(String clickatellRestBaseUrl) {
		this.clickatellRestBaseUrl = clickatellRestBaseUrl;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "AUTOMATIC_BERTH_SUBLEASE_UPDATE", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutomaticBerthSubleaseUpdate() {
		return automaticBerthSubleaseUpdate;
	}

	public void setAutomaticBerthSubleaseUpdate(Boolean automaticBerthSubleaseUpdate) {
		this.automaticBerthSubleaseUpdate = automaticBerthSubleaseUpdate;
	}

	/**
	 * Instruction text; craneNameBuildInstructionTag is its separate tag.
	 */
	@FormProperties(captionKey = "CRANE_NAME_BUILD_INSTRUCTION")
	public String getCraneNameBuildInstruction() {
		return craneNameBuildInstruction;
	}

	public void setCraneNameBuildInstruction(String craneNameBuildInstruction) {
		this.craneNameBuildInstruction = craneNameBuildInstruction;
	}

	/**
	 * Free text address, one of several MerchantWarrior URLs, each set on its own.
	 */
	@FormProperties(captionKey = "MERCHANT_WARRIOR_PAYLINK_URL")
	public String getMerchantWarriorPaylinkUrl() {
		return merchantWarriorPaylinkUrl;
	}

	public void setMerchantWarriorPaylinkUrl(String merchantWarriorPaylinkUrl) {
		this.merchantWarriorPaylinkUrl = merchantWarriorPaylinkUrl;
	}

	/**
	 * Separate URL setting with no format check.
	 */
	@FormProperties(captionKey = "MERCHANT_WARRIOR_TOKEN_PAYMENTS_URL")
	public String getMerchantWarriorTokenPaymentsUrl() {
		return merchantWarriorTokenPaymentsUrl;
	}

	public void setMerchantWarriorTokenPaymentsUrl(String merchantWarriorTokenPaymentsUrl) {
		this.merchantWarriorTokenPaymentsUrl = merchantWarriorTokenPaymentsUrl;
	}

	/**
	 * Stored as typed.
	 */
	@FormProperties(captionKey = "MERCHANT_WARRIOR_TRANSFER_URL")
	public String getMerchantWarriorTransferUrl() {
		return merchantWarriorTransferUrl;
	}

	public void setMerchantWarriorTransferUrl(String merchantWarriorTransferUrl) {
		this.merchantWarriorTransferUrl = merchantWarriorTransferUrl;
	}

	/**
	 * Free text, not validated here.
	 */
	@FormProperties(captionKey = "MERCHANT_WARRIOR_DIRECT_API_URL")
	public String getMerchantWarriorDirectApiUrl() {
		return merchantWarriorDirectApiUrl;
	}

	public void setMerchantWarriorDirectApiUrl(String merchantWarriorDirectApiUrl) {
		this.merchantWarriorDirectApiUrl = merchantWarriorDirectApiUrl;
	}

	/**
	 * Another independent URL setting.
	 */
	@FormProperties(captionKey = "MERCHANT_WARRIOR_HOSTED_PAYMENTS_URL")
	public String getMerchantWarriorHostedPaymentsUrl() {
		return merchantWarriorHostedPaymentsUrl;
	}

	public void setMerchantWarriorHostedPaymentsUrl(String merchantWarriorHostedPaymentsUrl) {
		this.merchantWarriorHostedPaymentsUrl = merchantWarriorHostedPaymentsUrl;
	}

	/**
	 * Plain text stored unchanged.
	 */
	@FormProperties(captionKey = "MERCHANT_WARRIOR_UUID")
	public String getMerchantWarriorUuid() {
		return merchantWarriorUuid;
	}

	public void setMerchantWarriorUuid(String merchantWarriorUuid) {
		this.merchantWarriorUuid = merchantWarriorUuid;
	}

	/**
	 * An ordinary text field; the getter returns the stored String.
	 */
	@FormProperties(captionKey = "MERCHANT_WARRIOR_API_KEY")
	public String getMerchantWarriorApiKey() {
		return merchantWarriorApiKey;
	}

	public void setMerchantWarriorApiKey(String merchantWarriorApiKey) {
		this.merchantWarriorApiKey = merchantWarriorApiKey;
	}

	/**
	 * Password widget only. The value is a plain String in this object.
	 */
	@FormProperties(captionKey = "MERCHANT_WARRIOR_API_PASSPHRASE", fieldType = FieldType.PASSWORD_FIELD)
	public String getMerchantWarriorApiPassphrase() {
		return merchantWarriorApiPassphrase;
	}

	public void setMerchantWarriorApiPassphrase(String merchantWarriorApiPassphrase) {
		this.merchantWarriorApiPassphrase = merchantWarriorApiPassphrase;
	}

	/**
	 * Boolean wrapper behind a check box.
	 */
	@FormProperties(captionKey = "SEND_OWNER_DATA_TO_MERCHANT_WARRIOR", fieldType = FieldType.CHECK_BOX)
	public Boolean getSendOwnerDataToMerchantWarrior() {
		return sendOwnerDataToMerchantWarrior;
	}

	public void setSendOwnerDataToMerchantWarrior(Boolean sendOwnerDataToMerchantWarrior) {
		this.sendOwnerDataToMerchantWarrior = sendOwnerDataToMerchantWarrior;
	}

	/**
	 * Binds NnpaymentSystem by String "sifra", so a payment system code is stored.
	 */
	@FormProperties(captionKey = "DEFAULT_PAYMENT_SYSTEM", fieldType = FieldType.COMBO_BOX, beanClass = NnpaymentSystem.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getDefaultPaymentSystem() {
		return defaultPaymentSystem;
	}

	public void setDefaultPaymentSystem(String defaultPaymentSystem) {
		this.defaultPaymentSystem = defaultPaymentSystem;
	}

	/**
	 * Free text, separate from applicationServerAddress and applicationServerAddressSecure.
	 */
	@FormProperties(captionKey = "GLOBAL_APPLICATION_SERVER_ADDRESS")
	public String getGlobalApplicationServerAddress() {
		return globalApplicationServerAddress;
	}

	public void setGlobalApplicationServerAddress(String globalApplicationServerAddress) {
		this.globalApplicationServerAddress = globalApplicationServerAddress;
	}

	/**
	 * URL text, not checked here.
	 */
	@FormProperties(captionKey = "MERCHANT_WARRIOR_RETURN_URL")
	public String getMerchantWarriorReturnUrl() {
		return merchantWarriorReturnUrl;
	}

	public void setMerchantWarriorReturnUrl(String merchantWarriorReturnUrl) {
		this.merchantWarriorReturnUrl = merchantWarriorReturnUrl;
	}

	/**
	 * Colour as free text.
	 */
	@FormProperties(captionKey = "BERTH_OWNER_COLOR")
	public String getBerthOwnerColor() {
		return berthOwnerColor;
	}

	public void setBerthOwnerColor(String berthOwnerColor) {
		this.berthOwnerColor = berthOwnerColor;
	}

	/**
	 * The caption key is CALCULATE_CRNFOR_NEW_CUSTOMERS, written without an underscore after CRN.
	 * It is a Boolean wrapper.
	 */
	@FormProperties(captionKey = "CALCULATE_CRNFOR_NEW_CUSTOMERS", fieldType = FieldType.CHECK_BOX)
	public Boolean getCalculateCRNForNewCustomers() {
		return calculateCRNForNewCustomers;
	}

	public void setCalculateCRNForNewCustomers(Boolean calculateCRNForNewCustomers) {
		this.calculateCRNForNewCustomers = calculateCRNForNewCustomers;
	}

	/**
	 * BigDecimal width with no sign check.
	 */
	@FormProperties(captionKey = "SVG_BERTH_EDGE_WIDTH", inputType = InputType.NUMBER)
	public BigDecimal getSvgBerthEdgeWidth() {
		return svgBerthEdgeWidth;
	}

	public void setSvgBerthEdgeWidth(BigDecimal svgBerthEdgeWidth) {
		this.svgBerthEdgeWidth = svgBerthEdgeWidth;
	}

	/**
	 * Colour string stored unchanged.
	 */
	@FormProperties(captionKey = "BERTH_MAINTENANCE_COLOR")
	public String getBerthMaintenanceColor() {
		return berthMaintenanceColor;
	}

	public void setBerthMaintenanceColor(String berthMaintenanceColor) {
		this.berthMaintenanceColor = berthMaintenanceColor;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "INCLUDE_TO_DIMENSION_ON_BERTH_COLOURING", fieldType = FieldType.CHECK_BOX)
	public Boolean getIncludeToDimensionOnBerthColouring() {
		return includeToDimensionOnBerthColouring;
	}

	public void setIncludeToDimensionOnBerthColouring(Boolean includeToDimensionOnBerthColouring) {
		this.includeToDimensionOnBerthColouring = includeToDimensionOnBerthColouring;
	}

	/**
	 * Separate from autoServiceOnReceive; both are Boolean wrappers.
	 */
	@FormProperties(captionKey = "AUTO_SERVICE_ON_RESERVATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutoServiceOnReservation() {
		return autoServiceOnReservation;
	}

	public void setAutoServiceOnReservation(Boolean autoServiceOnReservation) {
		this.autoServiceOnReservation = autoServiceOnReservation;
	}

	/**
	 * Boolean wrapper, independent of ownerShowCheckin.
	 */
	@FormProperties(captionKey = "VESSEL_SHOW_CHECKIN", fieldType = FieldType.CHECK_BOX)
	public Boolean getVesselShowCheckin() {
		return vesselShowCheckin;
	}

	public void setVesselShowCheckin(Boolean vesselShowCheckin) {
		this.vesselShowCheckin = vesselShowCheckin;
	}

	/**
	 * Set separately from the vessel flag above.
	 */
	@FormProperties(captionKey = "OWNER_SHOW_CHECKIN", fieldType = FieldType.CHECK_BOX)
	public Boolean getOwnerShowCheckin() {
		return ownerShowCheckin;
	}

	public void setOwnerShowCheckin(Boolean ownerShowCheckin) {
		this.ownerShowCheckin = ownerShowCheckin;
	}

	/**
	 * The combo box names VServiceGroupTemplate with Long "id", so that id is stored.
	 */
	@FormProperties(captionKey = "DEFAULT_SERVICE_GROUP_TEMPLATE_FOR_RESERVATION", fieldType = FieldType.COMBO_BOX, beanClass = VServiceGroupTemplate.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getDefaultServiceGroupTemplateForReservation() {
		return defaultServiceGroupTemplateForReservation;
	}

	public void setDefaultServiceGroupTemplateForReservation(Long defaultServiceGroupTemplateForReservation) {
		this.defaultServiceGroupTemplateForReservation = defaultServiceGroupTemplateForReservation;
	}

	/**
	 * Free text with no address check.
	 */
	@FormProperties(captionKey = "RFID_EMAIL_SENDER_ADDRESS")
	public String getRfidEmailSenderAddress() {
		return rfidEmailSenderAddress;
	}

	public void setRfidEmailSenderAddress(String rfidEmailSenderAddress) {
		this.rfidEmailSenderAddress = rfidEmailSenderAddress;
	}

	/**
	 * Boolean wrapper behind a check box.
	 */
	@FormProperties(captionKey = "AUTO_INVOICE_ON_RECEIVE", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutoInvoiceOnReceive() {
		return autoInvoiceOnReceive;
	}

	public void setAutoInvoiceOnReceive(Boolean autoInvoiceOnReceive) {
		this.autoInvoiceOnReceive = autoInvoiceOnReceive;
	}

	/**
	 * Check box flag; null until set.
	 */
	@FormProperties(captionKey = "MANDATORY_FINAL_DEPARTURE_REASON", fieldType = FieldType.CHECK_BOX)
	public Boolean getMandatoryFinalDepartureReason() {
		return mandatoryFinalDepartureReason;
	}

	public void setMandatoryFinalDepartureReason(Boolean mandatoryFinalDepartureReason) {
		this.mandatoryFinalDepartureReason = mandatoryFinalDepartureReason;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "MANDATORY_RECIPIENT_FOR_ISSUE", fieldType = FieldType.CHECK_BOX)
	public Boolean getMandatoryRecipientForIssue() {
		return mandatoryRecipientForIssue;
	}

	public void setMandatoryRecipientForIssue(Boolean mandatoryRecipientForIssue) {
		this.mandatoryRecipientForIssue = mandatoryRecipientForIssue;
	}

	/**
	 * Integer with no range check. Nothing ensures it is below charterOpenTo.
	 */
	@FormProperties(captionKey = "CHARTER_OPEN_FROM", inputType = InputType.NUMBER)
	public Integer getCharterOpenFrom() {
		return charterOpenFrom;
	}

	public void setCharterOpenFrom(Integer charterOpenFrom) {
		this.charterOpenFrom = charterOpenFrom;
	}

	/**
	 * Not compared with charterOpenFrom here.
	 */
	@FormProperties(captionKey = "CHARTER_OPEN_TO", inputType = InputType.NUMBER)
	public Integer getCharterOpenTo() {
		return charterOpenTo;
	}

	public void setCharterOpenTo(Integer charterOpenTo) {
		this.charterOpenTo = charterOpenTo;
	}

	/**
	 * Stores a NameValueData "value".
	 */
	@FormProperties(captionKey = "CHARTER_PLANNING_TIME_UNIT", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getCharterPlanningTimeUnit() {
		return charterPlanningTimeUnit;
	}

	public void setCharterPlanningTimeUnit(String charterPlanningTimeUnit) {
		this.charterPlanningTimeUnit = charterPlanningTimeUnit;
	}

	/**
	 * Colour text. vesselLiveaboardTextColor is a separate field.
	 */
	@FormProperties(captionKey = "VESSEL_LIVEABOARD_COLOR")
	public String getVesselLiveaboardColor() {
		return vesselLiveaboardColor;
	}

	public void setVesselLiveaboardColor(String vesselLiveaboardColor) {
		this.vesselLiveaboardColor = vesselLiveaboardColor;
	}

	/**
	 * Colour string stored as typed.
	 */
	@FormProperties(captionKey = "VESSEL_CHARTER_COLOR")
	public String getVesselCharterColor() {
		return vesselCharterColor;
	}

	public void setVesselCharterColor(String vesselCharterColor) {
		this.vesselCharterColor = vesselCharterColor;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "WRITE_FINAL_DEPARTURE_TO_BOAT_NOTE", fieldType = FieldType.CHECK_BOX)
	public Boolean getWriteFinalDepartureToBoatNote() {
		return writeFinalDepartureToBoatNote;
	}

	public void setWriteFinalDepartureToBoatNote(Boolean writeFinalDepartureToBoatNote) {
		this.writeFinalDepartureToBoatNote = writeFinalDepartureToBoatNote;
	}

	/**
	 * The combo box names Nntip with String "sifra", so a type code is stored.
	 */
	@FormProperties(captionKey = "DEFAULT_VESSEL_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = Nntip.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getDefaultVesselType() {
		return defaultVesselType;
	}

	public void setDefaultVesselType(String defaultVesselType) {
		this.defaultVesselType = defaultVesselType;
	}

	/**
	 * Colour text; berthPrivateRentalTextColor is stored separately.
	 */
	@FormProperties(captionKey = "BERTH_PRIVATE_RENTAL_COLOR")
	public String getBerthPrivateRentalColor() {
		return berthPrivateRentalColor;
	}

	public void setBerthPrivateRentalColor(String berthPrivateRentalColor) {
		this.berthPrivateRentalColor = berthPrivateRentalColor;
	}

	/**
	 * The caption key is UPDATE_CUSTOMER_HRICODE_WITH_ID, without an underscore inside HRICODE. It
	 * is a Boolean wrapper.
	 */
	@FormProperties(captionKey = "UPDATE_CUSTOMER_HRICODE_WITH_ID", fieldType = FieldType.CHECK_BOX)
	public Boolean getUpdateCustomerHRICodeWithId() {
		return updateCustomerHRICodeWithId;
	}

	public void setUpdateCustomerHRICodeWithId(Boolean updateCustomerHRICodeWithId) {
		this.updateCustomerHRICodeWithId = updateCustomerHRICodeWithId;
	}

	/**
	 * Colour text; berthStorageTextColor is separate.
	 */
	@FormProperties(captionKey = "BERTH_STORAGE_COLOR")
	public String getBerthStorageColor() {
		return berthStorageColor;
	}

	public void setBerthStorageColor(String berthStorageColor) {
		this.berthStorageColor = berthStorageColor;
	}

	/**
	 * Binds BerthSubleaseCalcType by Long "idBerthSubleaseCalcType".
	 */
	@FormProperties(captionKey = "BERTH_SUBLEASE_CALCULATION_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = BerthSubleaseCalcType.class, beanIdClass = Long.class, beanPropertyId = "idBerthSubleaseCalcType")
	public Long getBerthSubleaseCalculationType() {
		return berthSubleaseCalculationType;
	}

	public void setBerthSubleaseCalculationType(Long berthSubleaseCalculationType) {
		this.berthSubleaseCalculationType = berthSubleaseCalculationType;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "BERTH_SUBLEASE_USE_TAX_PAYER_STATUS_FROM_OWNER", fieldType = FieldType.CHECK_BOX)
	public Boolean getBerthSubleaseUseTaxPayerStatusFromOwner() {
		return berthSubleaseUseTaxPayerStatusFromOwner;
	}

	public void setBerthSubleaseUseTaxPayerStatusFromOwner(Boolean berthSubleaseUseTaxPayerStatusFromOwner) {
		this.berthSubleaseUseTaxPayerStatusFromOwner = berthSubleaseUseTaxPayerStatusFromOwner;
	}

	/**
	 * Free-text file name with no path check.
	 */
	@FormProperties(captionKey = "EXPORT_FILE_NAME_FOR_PAYMENTS")
	public String getExportFileNameForPayments() {
		return exportFileNameForPayments;
	}

	public void setExportFileNameForPayments(String exportFileNameForPayments) {
		this.exportFileNameForPayments = exportFileNameForPayments;
	}

	/**
	 * Boolean wrapper; null until saved.
	 */
	@FormProperties(captionKey = "CREATE_EXPORT_FILE_ON_PAYMENT_CREATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getCreateExportFileOnPaymentCreation() {
		return createExportFileOnPaymentCreation;
	}

	public void setCreateExportFileOnPaymentCreation(Boolean createExportFileOnPaymentCreation) {
		this.createExportFileOnPaymentCreation = createExportFileOnPaymentCreation;
	}

	/**
	 * NameValueData value string.
	 */
	@FormProperties(captionKey = "EXPORT_CUSTOMERS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getExportCustomers() {
		return exportCustomers;
	}

	public void setExportCustomers(String exportCustomers) {
		this.exportCustomers = exportCustomers;
	}

	/**
	 * Check box flag stored as Boolean.
	 */
	@FormProperties(captionKey = "UPDATE_VESSEL_UNDERWATER_HULL_WITH_LENGTH_IF_NULL", fieldType = FieldType.CHECK_BOX)
	public Boolean getUpdateVesselUnderwaterHullWithLengthIfNull() {
		return updateVesselUnderwaterHullWithLengthIfNull;
	}

	public void setUpdateVesselUnderwaterHullWithLengthIfNull(Boolean updateVesselUnderwaterHullWithLengthIfNull) {
		this.updateVesselUnderwaterHullWithLengthIfNull = updateVesselUnderwaterHullWithLengthIfNull;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CHECK_PRIVATE_RENTAL_ON_CONTRACT_BERTHS", fieldType = FieldType.CHECK_BOX)
	public Boolean getCheckPrivateRentalOnContractBerths() {
		return checkPrivateRentalOnContractBerths;
	}

	public void setCheckPrivateRentalOnContractBerths(Boolean checkPrivateRentalOnContractBerths) {
		this.checkPrivateRentalOnContractBerths = checkPrivateRentalOnContractBerths;
	}

	/**
	 * Binds WorkOrderTemplate by Long "id". charterBookingOfferTemplate uses the same binding but
	 * is a separate value.
	 */
	@FormProperties(captionKey = "DEFAULT_OFFER_TEMPLATE_FOR_RESERVATION", fieldType = FieldType.COMBO_BOX, beanClass = WorkOrderTemplate.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getDefaultOfferTemplateForReservation() {
		return defaultOfferTemplateForReservation;
	}

	public void setDefaultOfferTemplateForReservation(Long defaultOfferTemplateForReservation) {
		this.defaultOfferTemplateForReservation = defaultOfferTemplateForReservation;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "PROPORTIONALLY_CHANGE_SVG_BERTH_MARK_FONT_SIZE", fieldType = FieldType.CHECK_BOX)
	public Boolean getProportionallyChangeSvgBerthMarkFontSize() {
		return proportionallyChangeSvgBerthMarkFontSize;
	}

	public void setProportionallyChangeSvgBerthMarkFontSize(Boolean proportionallyChangeSvgBerthMarkFontSize) {
		this.proportionallyChangeSvgBerthMarkFontSize = proportionallyChangeSvgBerthMarkFontSize;
	}

	/**
	 * Integer count; a negative number is stored as given.
	 */
	@FormProperties(captionKey = "NUMBER_OF_CHARACTERS_TO_SKIP_IN_SVG_BERTH_MARK", inputType = InputType.NUMBER)
	public Integer getNumberOfCharactersToSkipInSvgBerthMark() {
		return numberOfCharactersToSkipInSvgBerthMark;
	}

	public void setNumberOfCharactersToSkipInSvgBerthMark(Integer numberOfCharactersToSkipInSvgBerthMark) {
		this.numberOfCharactersToSkipInSvgBerthMark = numberOfCharactersToSkipInSvgBerthMark;
	}

	/**
	 * Pattern text separate from timelineDateFormat.
	 */
	@FormProperties(captionKey = "TIMELINE_DATE_FORMAT_FOR_DAY")
	public String getTimelineDateFormatForDay() {
		return timelineDateFormatForDay;
	}

	public void setTimelineDateFormatForDay(String timelineDateFormatForDay) {
		this.timelineDateFormatForDay = timelineDateFormatForDay;
	}

	/**
	 * Plain text id, one of the Freeway settings, each set on its own.
	 */
	@FormProperties(captionKey = "FREEWAY_STORE_ID")
	public String getFreewayStoreId() {
		return freewayStoreId;
	}

	public void setFreewayStoreId(String freewayStoreId) {
		this.freewayStoreId = freewayStoreId;
	}

	/**
	 * Stored unchanged.
	 */
	@FormProperties(captionKey = "FREEWAY_TERMINAL_ID")
	public String getFreewayTerminalId() {
		return freewayTerminalId;
	}

	public void setFreewayTerminalId(String freewayTerminalId) {
		this.freewayTerminalId = freewayTerminalId;
	}

	/**
	 * Free-text address with no format check.
	 */
	@FormProperties(captionKey = "FREEWAY_FCC_XML_SERVER_ADDRESS")
	public String getFreewayFccXmlServerAddress() {
		return freewayFccXmlServerAddress;
	}

	public void setFreewayFccXmlServerAddress(String freewayFccXmlServerAddress) {
		this.freewayFccXmlServerAddress = freewayFccXmlServerAddress;
	}

	/**
	 * URL text, separate from the HPP WSDL URL below.
	 */
	@FormProperties(captionKey = "FREEWAY_WSDL_URL")
	public String getFreewayWsdlUrl() {
		return freewayWsdlUrl;
	}

	public void setFreewayWsdlUrl(String freewayWsdlUrl) {
		this.freewayWsdlUrl = freewayWsdlUrl;
	}

	/**
	 * Independent of freewayWsdlUrl.
	 */
	@FormProperties(captionKey = "FREEWAY_HPP_WSDL_URL")
	public String getFreewayHppWsdlUrl() {
		return freewayHppWsdlUrl;
	}

	public void setFreewayHppWsdlUrl(String freewayHppWsdlUrl) {
		this.freewayHppWsdlUrl = freewayHppWsdlUrl;
	}

	/**
	 * Integer timeout; zero or negatives are not rejected here.
	 */
	@FormProperties(captionKey = "FREEWAY_HPP_TRANSACTION_TIMEOUT_IN_MINUTES", inputType = InputType.NUMBER)
	public Integer getFreewayHppTransactionTimeoutInMinutes() {
		return freewayHppTransactionTimeoutInMinutes;
	}

	public void setFreewayHppTransactionTimeoutInMinutes(Integer freewayHppTransactionTimeoutInMinutes) {
		this.freewayHppTransactionTimeoutInMinutes = freewayHppTransactionTimeoutInMinutes;
	}

	/**
	 * Boolean wrapper behind a check box.
	 */
	@FormProperties(captionKey = "FREEWAY_DIRECT_WEB_CONNECTION", fieldType = FieldType.CHECK_BOX)
	public Boolean getFreewayDirectWebConnection() {
		return freewayDirectWebConnection;
	}

	public void setFreewayDirectWebConnection(Boolean freewayDirectWebConnection) {
		this.freewayDirectWebConnection = freewayDirectWebConnection;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "SUBLEASE_NUMBERING", fieldType = FieldType.CHECK_BOX)
	public Boolean getSubleaseNumbering() {
		return subleaseNumbering;
	}

	public void setSubleaseNumbering(Boolean subleaseNumbering) {
		this.subleaseNumbering = subleaseNumbering;
	}

	/**
	 * Despite the caption key, this is a String taken from NameValueData "value", not a Date.
	 */
	@FormProperties(captionKey = "SUBLEASE_INVOICE_DATE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getSubleaseInvoiceDate() {
		return subleaseInvoiceDate;
	}

	public void setSubleaseInvoiceDate(String subleaseInvoiceDate) {
		this.subleaseInvoiceDate = subleaseInvoiceDate;
	}

	/**
	 * Boolean wrapper; null until set.
	 */
	@FormProperties(captionKey = "PCI_DSS_COMPLIANCE", fieldType = FieldType.CHECK_BOX)
	public Boolean getPciDssCompliance() {
		return pciDssCompliance;
	}

	public void setPciDssCompliance(Boolean pciDssCompliance) {
		this.pciDssCompliance = pciDssCompliance;
	}

	/**
	 * BigDecimal share with no range check. offerPrepaymentShare and contractPrepaymentShare are
	 * separate fields.
	 */
	@FormProperties(captionKey = "RESERVATION_OFFER_PREPAYMENT_SHARE", inputType = InputType.NUMBER)
	public BigDecimal getReservationOfferPrepaymentShare() {
		return reservationOfferPrepaymentShare;
	}

	public void setReservationOfferPrepaymentShare(BigDecimal reservationOfferPrepaymentShare) {
		this.reservationOfferPrepaymentShare = reservationOfferPrepaymentShare;
	}

	/**
	 * Stores the NameValueData "value" String.
	 */
	@FormProperties(captionKey = "SUBLEASE_AMOUNT_SPLIT", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getSubleaseAmountSplit() {
		return subleaseAmountSplit;
	}

	public void setSubleaseAmountSplit(String subleaseAmountSplit) {
		this.subleaseAmountSplit = subleaseAmountSplit;
	}

	/**
	 * Plain text, so several types can share one string; the separator is left to the reader.
	 */
	@FormProperties(captionKey = "PAYMENT_EXPORT_RECORD_TYPES")
	public String getPaymentExportRecordTypes() {
		return paymentExportRecordTypes;
	}

	public void setPaymentExportRecordTypes(String paymentExportRecordTypes) {
		this.paymentExportRecordTypes = paymentExportRecordTypes;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "GL_EXPORT_DEFERRALS_ONLY", fieldType = FieldType.CHECK_BOX)
	public Boolean getGlExportDeferralsOnly() {
		return glExportDeferralsOnly;
	}

	public void setGlExportDeferralsOnly(Boolean glExportDeferralsOnly) {
		this.glExportDeferralsOnly = glExportDeferralsOnly;
	}

	/**
	 * Independent of glExportDeferralsOnly.
	 */
	@FormProperties(captionKey = "GL_EXPORT_NEGATIVE_AMOUNT_ALLOWED", fieldType = FieldType.CHECK_BOX)
	public Boolean getGlExportNegativeAmountAllowed() {
		return glExportNegativeAmountAllowed;
	}

	public void setGlExportNegativeAmountAllowed(Boolean glExportNegativeAmountAllowed) {
		this.glExportNegativeAmountAllowed = glExportNegativeAmountAllowed;
	}

	/**
	 * Free text stored unchanged, separate from paymentExportRecordTypes.
	 */
	@FormProperties(captionKey = "GL_EXPORT_RECORD_TYPES")
	public String getGlExportRecordTypes() {
		return glExportRecordTypes;
	}

	public void setGlExportRecordTypes(String glExportRecordTypes) {
		this.glExportRecordTypes = glExportRecordTypes;
	}

	/**
	 * Boolean wrapper behind a check box.
	 */
	@FormProperties(captionKey = "ENABLE_RESERVATION_OFFERS", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnableReservationOffers() {
		return enableReservationOffers;
	}

	public void setEnableReservationOffers(Boolean enableReservationOffers) {
		this.enableReservationOffers = enableReservationOffers;
	}

	/**
	 * Check box flag; null until saved.
	 */
	@FormProperties(captionKey = "SALES_INVOICE_ON_BEHALF_OF_SUBLEASE_OWNER", fieldType = FieldType.CHECK_BOX)
	public Boolean getSalesInvoiceOnBehalfOfSubleaseOwner() {
		return salesInvoiceOnBehalfOfSubleaseOwner;
	}

	public void setSalesInvoiceOnBehalfOfSubleaseOwner(Boolean salesInvoiceOnBehalfOfSubleaseOwner) {
		this.salesInvoiceOnBehalfOfSubleaseOwner = salesInvoiceOnBehalfOfSubleaseOwner;
	}

	/**
	 * The combo box names SDavek with Long "id", so a tax code id is stored.
	 */
	@FormProperties(captionKey = "SUBLEASE_TAX_CODE_FOR_NON_TAX_PAYER", fieldType = FieldType.COMBO_BOX, beanClass = SDavek.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getSubleaseTaxCodeForNonTaxPayer() {
		return subleaseTaxCodeForNonTaxPayer;
	}

	public void setSubleaseTaxCodeForNonTaxPayer(Long subleaseTaxCodeForNonTaxPayer) {
		this.subleaseTaxCodeForNonTaxPayer = subleaseTaxCodeForNonTaxPayer;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "DEFAULT_COOWNER_SEARCH", fieldType = FieldType.CHECK_BOX)
	public Boolean getDefaultCoownerSearch() {
		return defaultCoownerSearch;
	}

	public void setDefaultCoownerSearch(Boolean defaultCoownerSearch) {
		this.defaultCoownerSearch = defaultCoownerSearch;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "RECEIVE_BOAT_AFTER_WORK_ORDER_CONFIRMATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getReceiveBoatAfterWorkOrderConfirmation() {
		return receiveBoatAfterWorkOrderConfirmation;
	}

	public void setReceiveBoatAfterWorkOrderConfirmation(Boolean receiveBoatAfterWorkOrderConfirmation) {
		this.receiveBoatAfterWorkOrderConfirmation = receiveBoatAfterWorkOrderConfirmation;
	}

	/**
	 * Independent of the planning time fields below, which may be set while this is off.
	 */
	@FormProperties(captionKey = "ENABLE_HOURLY_BERTH_RESERVATION_PLANNING", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnableHourlyBerthReservationPlanning() {
		return enableHourlyBerthReservationPlanning;
	}

	public void setEnableHourlyBerthReservationPlanning(Boolean enableHourlyBerthReservationPlanning) {
		this.enableHourlyBerthReservationPlanning = enableHourlyBerthReservationPlanning;
	}

	/**
	 * Time text not compared with berthReservationPlanningTimeTo.
	 */
	@FormProperties(captionKey = "BERTH_RESERVATION_PLANNING_TIME_FROM")
	public String getBerthReservationPlanningTimeFrom() {
		return berthReservationPlanningTimeFrom;
	}

	public void setBerthReservationPlanningTimeFrom(String berthReservationPlanningTimeFrom) {
		this.berthReservationPlanningTimeFrom = berthReservationPlanningTimeFrom;
	}

	/**
	 * Free text with no format check.
	 */
	@FormProperties(captionKey = "BERTH_RESERVATION_PLANNING_TIME_TO")
	public String getBerthReservationPlanningTimeTo() {
		return berthReservationPlanningTimeTo;
	}

	public void setBerthReservationPlanningTimeTo(String berthReservationPlanningTimeTo) {
		this.berthReservationPlanningTimeTo = berthReservationPlanningTimeTo;
	}

	/**
	 * Boolean wrapper behind a check box.
	 */
	@FormProperties(captionKey = "SHOW_RESERVATION_INFO_ON_HOVER", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowReservationInfoOnHover() {
		return showReservationInfoOnHover;
	}

	public void setShowReservationInfoOnHover(Boolean showReservationInfoOnHover) {
		this.showReservationInfoOnHover = showReservationInfoOnHover;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "AUTOMATICALLY_MOVE_BOAT_IN_MARINA_ON_RECEIVE", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutomaticallyMoveBoatInMarinaOnReceive() {
		return automaticallyMoveBoatInMarinaOnReceive;
	}

	public void setAutomaticallyMoveBoatInMarinaOnReceive(Boolean automaticallyMoveBoatInMarinaOnReceive) {
		this.automaticallyMoveBoatInMarinaOnReceive = automaticallyMoveBoatInMarinaOnReceive;
	}

	/**
	 * Colour text separate from berthContractFreeColor.
	 */
	@FormProperties(captionKey = "BERTH_CONTRACT_COLOR")
	public String getBerthContractColor() {
		return berthContractColor;
	}

	public void setBerthContractColor(String berthContractColor) {
		this.berthContractColor = berthContractColor;
	}

	/**
	 * MNnstomar "sifra" binding.
	 */
	@FormProperties(captionKey = "CAR_PARK_SERVICE", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getCarParkService() {
		return carParkService;
	}

	public void setCarParkService(String carParkService) {
		this.carParkService = carParkService;
	}

	/**
	 * Service code through MNnstomar "sifra".
	 */
	@FormProperties(captionKey = "DEFAULT_DEPARTURE_CHECK_SERVICE", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getDefaultDepartureCheckService() {
		return defaultDepartureCheckService;
	}

	public void setDefaultDepartureCheckService(String defaultDepartureCheckService) {
		this.defaultDepartureCheckService = defaultDepartureCheckService;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "SHOW_SERVICE_FORM_ON_TEMPORARY_DATE_TO_CHANGE", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowServiceFormOnTemporaryDateToChange() {
		return showServiceFormOnTemporaryDateToChange;
	}

	public void setShowServiceFormOnTemporaryDateToChange(Boolean showServiceFormOnTemporaryDateToChange) {
		this.showServiceFormOnTemporaryDateToChange = showServiceFormOnTemporaryDateToChange;
	}

	/**
	 * Free text stored unchanged.
	 */
	@FormProperties(captionKey = "WEB_SERVER_NAME")
	public String getWebServerName() {
		return webServerName;
	}

	public void setWebServerName(String webServerName) {
		this.webServerName = webServerName;
	}

	/**
	 * Path text that is not checked to exist when set.
	 */
	@FormProperties(captionKey = "FILES_MAIN_PATH")
	public String getFilesMainPath() {
		return filesMainPath;
	}

	public void setFilesMainPath(String filesMainPath) {
		this.filesMainPath = filesMainPath;
	}

	/**
	 * Check box flag. It is independent of filesMainPath.
	 */
	@FormProperties(captionKey = "USE_FILE_SYSTEM_FOR_FILES", fieldType = FieldType.CHECK_BOX)
	public Boolean getUseFileSystemForFiles() {
		return useFileSystemForFiles;
	}

	public void setUseFileSystemForFiles(Boolean useFileSystemForFiles) {
		this.useFileSystemForFiles = useFileSystemForFiles;
	}

	/**
	 * BigDecimal with no unit fixed here; negatives are not rejected.
	 */
	@FormProperties(captionKey = "OFFER_DURATION", inputType = InputType.NUMBER)
	public BigDecimal getOfferDuration() {
		return offerDuration;
	}

	public void setOfferDuration(BigDecimal offerDuration) {
		this.offerDuration = offerDuration;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "AUTOMATIC_OFFER_STATUS_UPDATE", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutomaticOfferStatusUpdate() {
		return automaticOfferStatusUpdate;
	}

	public void setAutomaticOfferStatusUpdate(Boolean automaticOfferStatusUpdate) {
		this.automaticOfferStatusUpdate = automaticOfferStatusUpdate;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "CONTRACT_STILL_VALID_ON_CANCELLATION_DATE", fieldType = FieldType.CHECK_BOX)
	public Boolean getContractStillValidOnCancellationDate() {
		return contractStillValidOnCancellationDate;
	}

	public void setContractStillValidOnCancellationDate(Boolean contractStillValidOnCancellationDate) {
		this.contractStillValidOnCancellationDate = contractStillValidOnCancellationDate;
	}

	/**
	 * Set independently of the cancellation-date flag above.
	 */
	@FormProperties(captionKey = "CONTRACT_STILL_VALID_ON_DEPARTURE_DATE", fieldType = FieldType.CHECK_BOX)
	public Boolean getContractStillValidOnDepartureDate() {
		return contractStillValidOnDepartureDate;
	}

	public void setContractStillValidOnDepartureDate(Boolean contractStillValidOnDepartureDate) {
		this.contractStillValidOnDepartureDate = contractStillValidOnDepartureDate;
	}

	/**
	 * BigDecimal limit with no sign check.
	 */
	@FormProperties(captionKey = "UNINVOICED_WORK_ORDER_VALUE_LIMIT", inputType = InputType.NUMBER)
	public BigDecimal getUninvoicedWorkOrderValueLimit() {
		return uninvoicedWorkOrderValueLimit;
	}

	public void setUninvoicedWorkOrderValueLimit(BigDecimal uninvoicedWorkOrderValueLimit) {
		this.uninvoicedWorkOrderValueLimit = uninvoicedWorkOrderValueLimit;
	}

	/**
	 * Boolean wrapper behind a check box.
	 */
	@FormProperties(captionKey = "AUTOMATIC_PREAUTHORIZATION_REVERSAL", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutomaticPreauthorizationReversal() {
		return automaticPreauthorizationReversal;
	}

	public void setAutomaticPreauthorizationReversal(Boolean automaticPreauthorizationReversal) {
		this.automaticPreauthorizationReversal = automaticPreauthorizationReversal;
	}

	/**
	 * Check box flag; null until saved.
	 */
	@FormProperties(captionKey = "WORK_ORDER_SERVICES_SIGNATURE_CHECK", fieldType = FieldType.CHECK_BOX)
	public Boolean getWorkOrderServicesSignatureCheck() {
		return workOrderServicesSignatureCheck;
	}

	public void setWorkOrderServicesSignatureCheck(Boolean workOrderServicesSignatureCheck) {
		this.workOrderServicesSignatureCheck = workOrderServicesSignatureCheck;
	}

	/**
	 * Separate from warehouseManagement further down; this class does not link them.
	 */
	@FormProperties(captionKey = "WAREHOUSE_MODULE", fieldType = FieldType.CHECK_BOX)
	public Boolean getWarehouseModule() {
		return warehouseModule;
	}

	public void setWarehouseModule(Boolean warehouseModule) {
		this.warehouseModule = warehouseModule;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "AUTOMATIC_PENDING_TRANSACTION_CHECK", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutomaticPendingTransactionCheck() {
		return automaticPendingTransactionCheck;
	}

	public void setAutomaticPendingTransactionCheck(Boolean automaticPendingTransactionCheck) {
		this.automaticPendingTransactionCheck = automaticPendingTransactionCheck;
	}

	/**
	 * Binds Nncard by the String "idCards" property. defaultSupplierPaymentType and
	 * paymentSystemDefaultPaymentType use the same binding.
	 */
	@FormProperties(captionKey = "DEFAULT_OWNER_ACCOUNT_PAYMENT_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = Nncard.class, beanIdClass = String.class, beanPropertyId = "idCards")
	public String getDefaultOwnerAccountPaymentType() {
		return defaultOwnerAccountPaymentType;
	}

	public void setDefaultOwnerAccountPaymentType(String defaultOwnerAccountPaymentType) {
		this.defaultOwnerAccountPaymentType = defaultOwnerAccountPaymentType;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "USE_REGISTER_NUMBER_FOR_ELECTRONIC_DEVICE", fieldType = FieldType.CHECK_BOX)
	public Boolean getUseRegisterNumberForElectronicDevice() {
		return useRegisterNumberForElectronicDevice;
	}

	public void setUseRegisterNumberForElectronicDevice(Boolean useRegisterNumberForElectronicDevice) {
		this.useRegisterNumberForElectronicDevice = useRegisterNumberForElectronicDevice;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "FILTER_OWNER_MANAGER_BY_LOGGED_IN_USER", fieldType = FieldType.CHECK_BOX)
	public Boolean getFilterOwnerManagerByLoggedInUser() {
		return filterOwnerManagerByLoggedInUser;
	}

	public void setFilterOwnerManagerByLoggedInUser(Boolean filterOwnerManagerByLoggedInUser) {
		this.filterOwnerManagerByLoggedInUser = filterOwnerManagerByLoggedInUser;
	}

	/**
	 * Colour text separate from berthContractColor.
	 */
	@FormProperties(captionKey = "BERTH_CONTRACT_FREE_COLOR")
	public String getBerthContractFreeColor() {
		return berthContractFreeColor;
	}

	public void setBerthContractFreeColor(String berthContractFreeColor) {
		this.berthContractFreeColor = berthContractFreeColor;
	}

	/**
	 * Check box flag, independent of the top-sides flag below.
	 */
	@FormProperties(captionKey = "AUTOMATICALLY_RECALCULATE_VESSEL_UNDERWATER_HULL", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutomaticallyRecalculateVesselUnderwaterHull() {
		return automaticallyRecalculateVesselUnderwaterHull;
	}

	public void setAutomaticallyRecalculateVesselUnderwaterHull(Boolean automaticallyRecalculateVesselUnderwaterHull) {
		this.automaticallyRecalculateVesselUnderwaterHull = automaticallyRecalculateVesselUnderwaterHull;
	}

	/**
	 * Boolean wrapper set on its own.
	 */
	@FormProperties(captionKey = "AUTOMATICALLY_RECALCULATE_VESSEL_TOP_SIDES", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutomaticallyRecalculateVesselTopSides() {
		return automaticallyRecalculateVesselTopSides;
	}

	public void setAutomaticallyRecalculateVesselTopSides(Boolean automaticallyRecalculateVesselTopSides) {
		this.automaticallyRecalculateVesselTopSides = automaticallyRecalculateVesselTopSides;
	}

	/**
	 * Free text stored unchanged.
	 */
	@FormProperties(captionKey = "USER_IDENTIFICATION_NUMBER")
	public String getUserIdentificationNumber() {
		return userIdentificationNumber;
	}

	public void setUserIdentificationNumber(String userIdentificationNumber) {
		this.userIdentificationNumber = userIdentificationNumber;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "SHOW_TRANSIT_BOATS_IN_MARINA_ON_MAIN_SEARCH", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowTransitBoatsInMarinaOnMainSearch() {
		return showTransitBoatsInMarinaOnMainSearch;
	}

	public void setShowTransitBoatsInMarinaOnMainSearch(Boolean showTransitBoatsInMarinaOnMainSearch) {
		this.showTransitBoatsInMarinaOnMainSearch = showTransitBoatsInMarinaOnMainSearch;
	}

	/**
	 * Time as free text with no format check.
	 */
	@FormProperties(captionKey = "DOCKWALK_STATE_RESET_TIME")
	public String getDockwalkStateResetTime() {
		return dockwalkStateResetTime;
	}

	public void setDockwalkStateResetTime(String dockwalkStateResetTime) {
		this.dockwalkStateResetTime = dockwalkStateResetTime;
	}

	/**
	 * Integer offset; negative values are kept.
	 */
	@FormProperties(captionKey = "MM_WEB_LOGO_OFFSET_LEFT", inputType = InputType.NUMBER)
	public Integer getMmWebLogoOffsetLeft() {
		return mmWebLogoOffsetLeft;
	}

	public void setMmWebLogoOffsetLeft(Integer mmWebLogoOffsetLeft) {
		this.mmWebLogoOffsetLeft = mmWebLogoOffsetLeft;
	}

	/**
	 * Set independently of the left offset.
	 */
	@FormProperties(captionKey = "MM_WEB_LOGO_OFFSET_TOP", inputType = InputType.NUMBER)
	public Integer getMmWebLogoOffsetTop() {
		return mmWebLogoOffsetTop;
	}

	public void setMmWebLogoOffsetTop(Integer mmWebLogoOffsetTop) {
		this.mmWebLogoOffsetTop = mmWebLogoOffsetTop;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "ENABLE_CRANE_COMMENT_AUTO_GENERATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnableCraneCommentAutoGeneration() {
		return enableCraneCommentAutoGeneration;
	}

	public void setEnableCraneCommentAutoGeneration(Boolean enableCraneCommentAutoGeneration) {
		this.enableCraneCommentAutoGeneration = enableCraneCommentAutoGeneration;
	}

	/**
	 * One of four crane mandatory flags, each stored separately.
	 */
	@FormProperties(captionKey = "CRANE_MANDATORY_OWNER", fieldType = FieldType.CHECK_BOX)
	public Boolean getCraneMandatoryOwner() {
		return craneMandatoryOwner;
	}

	public void setCraneMandatoryOwner(Boolean craneMandatoryOwner) {
		this.craneMandatoryOwner = craneMandatoryOwner;
	}

	/**
	 * Independent of the owner, crane and service flags.
	 */
	@FormProperties(captionKey = "CRANE_MANDATORY_BOAT", fieldType = FieldType.CHECK_BOX)
	public Boolean getCraneMandatoryBoat() {
		return craneMandatoryBoat;
	}

	public void setCraneMandatoryBoat(Boolean craneMandatoryBoat) {
		this.craneMandatoryBoat = craneMandatoryBoat;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CRANE_MANDATORY_CRANE", fieldType = FieldType.CHECK_BOX)
	public Boolean getCraneMandatoryCrane() {
		return craneMandatoryCrane;
	}

	public void setCraneMandatoryCrane(Boolean craneMandatoryCrane) {
		this.craneMandatoryCrane = craneMandatoryCrane;
	}

	/**
	 * Check box flag; null until set.
	 */
	@FormProperties(captionKey = "CRANE_MANDATORY_SERVICE", fieldType = FieldType.CHECK_BOX)
	public Boolean getCraneMandatoryService() {
		return craneMandatoryService;
	}

	public void setCraneMandatoryService(Boolean craneMandatoryService) {
		this.craneMandatoryService = craneMandatoryService;
	}

	/**
	 * Path text not checked to exist.
	 */
	@FormProperties(captionKey = "FISCALIZATION_FOLDER_PATH")
	public String getFiscalizationFolderPath() {
		return fiscalizationFolderPath;
	}

	public void setFiscalizationFolderPath(String fiscalizationFolderPath) {
		this.fiscalizationFolderPath = fiscalizationFolderPath;
	}

	/**
	 * Free text stored unchanged.
	 */
	@FormProperties(captionKey = "MOBILE_PRINTER_PORT_SETTINGS")
	public String getMobilePrinterPortSettings() {
		return mobilePrinterPortSettings;
	}

	public void setMobilePrinterPortSettings(String mobilePrinterPortSettings) {
		this.mobilePrinterPortSettings = mobilePrinterPortSettings;
	}

	/**
	 * Module switch held as Boolean.
	 */
	@FormProperties(captionKey = "FAST_BOAT_CHECKIN_MODULE", fieldType = FieldType.CHECK_BOX)
	public Boolean getFastBoatCheckinModule() {
		return fastBoatCheckinModule;
	}

	public void setFastBoatCheckinModule(Boolean fastBoatCheckinModule) {
		this.fastBoatCheckinModule = fastBoatCheckinModule;
	}

	/**
	 * This NameValueData binding uses an Integer id class, unlike most "value" combos here, which
	 * use String.
	 */
	@FormProperties(captionKey = "FAST_BOAT_CHECKIN_RETURN_DAY", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Integer.class, beanPropertyId = "value")
	public Integer getFastBoatCheckinReturnDay() {
		return fastBoatCheckinReturnDay;
	}

	public void setFastBoatCheckinReturnDay(Integer fastBoatCheckinReturnDay) {
		this.fastBoatCheckinReturnDay = fastBoatCheckinReturnDay;
	}

	/**
	 * Binds Nnvrskup by String "sifra".
	 */
	@FormProperties(captionKey = "DEFAULT_OWNER_TYPE_FOR_CRM_QUERY", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getDefaultOwnerTypeForCrmQuery() {
		return defaultOwnerTypeForCrmQuery;
	}

	public void setDefaultOwnerTypeForCrmQuery(String defaultOwnerTypeForCrmQuery) {
		this.defaultOwnerTypeForCrmQuery = defaultOwnerTypeForCrmQuery;
	}

	/**
	 * The caption key is USE_CCFIRST_THEN_DDFOR_PAYMENTS, without underscores after CC and DD. It
	 * is a Boolean wrapper.
	 */
	@FormProperties(captionKey = "USE_CCFIRST_THEN_DDFOR_PAYMENTS", fieldType = FieldType.CHECK_BOX)
	public Boolean getUseCCFirstThenDDForPayments() {
		return useCCFirstThenDDForPayments;
	}

	public void setUseCCFirstThenDDForPayments(Boolean useCCFirstThenDDForPayments) {
		this.useCCFirstThenDDForPayments = useCCFirstThenDDForPayments;
	}

	/**
	 * Module switch; null until saved.
	 */
	@FormProperties(captionKey = "GUEST_ARRIVAL_CHECKIN_MODULE", fieldType = FieldType.CHECK_BOX)
	public Boolean getGuestArrivalCheckinModule() {
		return guestArrivalCheckinModule;
	}

	public void setGuestArrivalCheckinModule(Boolean guestArrivalCheckinModule) {
		this.guestArrivalCheckinModule = guestArrivalCheckinModule;
	}

	/**
	 * One of four occupancy statistic flags. This class does not require any of them to be on.
	 */
	@FormProperties(captionKey = "OCCUPANCY_STATISTICS_BY_NUMBER", fieldType = FieldType.CHECK_BOX)
	public Boolean getOccupancyStatisticsByNumber() {
		return occupancyStatisticsByNumber;
	}

	public void setOccupancyStatisticsByNumber(Boolean occupancyStatisticsByNumber) {
		this.occupancyStatisticsByNumber = occupancyStatisticsByNumber;
	}

	/**
	 * Independent Boolean wrapper.
	 */
	@FormProperties(captionKey = "OCCUPANCY_STATISTICS_BY_AREA", fieldType = FieldType.CHECK_BOX)
	public Boolean getOccupancyStatisticsByArea() {
		return occupancyStatisticsByArea;
	}

	public void setOccupancyStatisticsByArea(Boolean occupancyStatisticsByArea) {
		this.occupancyStatisticsByArea = occupancyStatisticsByArea;
	}

	/**
	 * Set separately from the sold-length flag below.
	 */
	@FormProperties(captionKey = "OCCUPANCY_STATISTICS_BY_LENGTH", fieldType = FieldType.CHECK_BOX)
	public Boolean getOccupancyStatisticsByLength() {
		return occupancyStatisticsByLength;
	}

	public void setOccupancyStatisticsByLength(Boolean occupancyStatisticsByLength) {
		this.occupancyStatisticsByLength = occupancyStatisticsByLength;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "OCCUPANCY_STATISTICS_BY_LENGTH_SOLD", fieldType = FieldType.CHECK_BOX)
	public Boolean getOccupancyStatisticsByLengthSold() {
		return occupancyStatisticsByLengthSold;
	}

	public void setOccupancyStatisticsByLengthSold(Boolean occupancyStatisticsByLengthSold) {
		this.occupancyStatisticsByLengthSold = occupancyStatisticsByLengthSold;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "DOCKWALK_SKIP_OWNER_INSERT_ON_RECEIVE", fieldType = FieldType.CHECK_BOX)
	public Boolean getDockwalkSkipOwnerInsertOnReceive() {
		return dockwalkSkipOwnerInsertOnReceive;
	}

	public void setDockwalkSkipOwnerInsertOnReceive(Boolean dockwalkSkipOwnerInsertOnReceive) {
		this.dockwalkSkipOwnerInsertOnReceive = dockwalkSkipOwnerInsertOnReceive;
	}

	/**
	 * Integer minimum; zero and negatives are accepted by the setter.
	 */
	@FormProperties(captionKey = "USER_PASS_MIN_LENGTH", inputType = InputType.NUMBER)
	public Integer getUserPassMinLength() {
		return userPassMinLength;
	}

	public void setUserPassMinLength(Integer userPassMinLength) {
		this.userPassMinLength = userPassMinLength;
	}

	/**
	 * Integer day count with no range check.
	 */
	@FormProperties(captionKey = "USER_PASS_EXPIRED_DAYS", inputType = InputType.NUMBER)
	public Integer getUserPassExpiredDays() {
		return userPassExpiredDays;
	}

	public void setUserPassExpiredDays(Integer userPassExpiredDays) {
		this.userPassExpiredDays = userPassExpiredDays;
	}

	/**
	 * Boolean wrapper, one of several password rule flags that are each stored separately.
	 */
	@FormProperties(captionKey = "USER_PASS_MANDATORY_NUMBER", fieldType = FieldType.CHECK_BOX)
	public Boolean getUserPassMandatoryNumber() {
		return userPassMandatoryNumber;
	}

	public void setUserPassMandatoryNumber(Boolean userPassMandatoryNumber) {
		this.userPassMandatoryNumber = userPassMandatoryNumber;
	}

	/**
	 * Independent of the lower-case letter flag.
	 */
	@FormProperties(captionKey = "USER_PASS_MANDATORY_UC_LETTER", fieldType = FieldType.CHECK_BOX)
	public Boolean getUserPassMandatoryUcLetter() {
		return userPassMandatoryUcLetter;
	}

	public void setUserPassMandatoryUcLetter(Boolean userPassMandatoryUcLetter) {
		this.userPassMandatoryUcLetter = userPassMandatoryUcLetter;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "USER_PASS_MANDATORY_LC_LETTER", fieldType = FieldType.CHECK_BOX)
	public Boolean getUserPassMandatoryLcLetter() {
		return userPassMandatoryLcLetter;
	}

	public void setUserPassMandatoryLcLetter(Boolean userPassMandatoryLcLetter) {
		this.userPassMandatoryLcLetter = userPassMandatoryLcLetter;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "USER_PASS_MANDATORY_SIGNS", fieldType = FieldType.CHECK_BOX)
	public Boolean getUserPassMandatorySigns() {
		return userPassMandatorySigns;
	}

	public void setUserPassMandatorySigns(Boolean userPassMandatorySigns) {
		this.userPassMandatorySigns = userPassMandatorySigns;
	}

	/**
	 * Check box flag; null until set.
	 */
	@FormProperties(captionKey = "USER_PASS_CASE_SENSITIVE", fieldType = FieldType.CHECK_BOX)
	public Boolean getUserPassCaseSensitive() {
		return userPassCaseSensitive;
	}

	public void setUserPassCaseSensitive(Boolean userPassCaseSensitive) {
		this.userPassCaseSensitive = userPassCaseSensitive;
	}

	/**
	 * Integer count with no lower bound here.
	 */
	@FormProperties(captionKey = "USER_PASS_NUM_LAST_DIFF", inputType = InputType.NUMBER)
	public Integer getUserPassNumLastDiff() {
		return userPassNumLastDiff;
	}

	public void setUserPassNumLastDiff(Integer userPassNumLastDiff) {
		this.userPassNumLastDiff = userPassNumLastDiff;
	}

	/**
	 * Boolean wrapper, independent of the individual rule flags.
	 */
	@FormProperties(captionKey = "USERS_PCI_COMPLIANT_PASSWORD_MANAGEMENT", fieldType = FieldType.CHECK_BOX)
	public Boolean getUsersPciCompliantPasswordManagement() {
		return usersPciCompliantPasswordManagement;
	}

	public void setUsersPciCompliantPasswordManagement(Boolean usersPciCompliantPasswordManagement) {
		this.usersPciCompliantPasswordManagement = usersPciCompliantPasswordManagement;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "USER_PASS_NON_REPETITIVE_CONSECUTIVE_CHARS_CHECK", fieldType = FieldType.CHECK_BOX)
	public Boolean getUserPassNonRepetitiveConsecutiveCharsCheck() {
		return userPassNonRepetitiveConsecutiveCharsCheck;
	}

	public void setUserPassNonRepetitiveConsecutiveCharsCheck(Boolean userPassNonRepetitiveConsecutiveCharsCheck) {
		this.userPassNonRepetitiveConsecutiveCharsCheck = userPassNonRepetitiveConsecutiveCharsCheck;
	}

	/**
	 * Independent of userPassDictionaryFolderPath, which may be set while this is off.
	 */
	@FormProperties(captionKey = "USER_PASS_DICTIONARY_CHECK", fieldType = FieldType.CHECK_BOX)
	public Boolean getUserPassDictionaryCheck() {
		return userPassDictionaryCheck;
	}

	public void setUserPassDictionaryCheck(Boolean userPassDictionaryCheck) {
		this.userPassDictionaryCheck = userPassDictionaryCheck;
	}

	/**
	 * Path text not checked to exist.
	 */
	@FormProperties(captionKey = "USER_PASS_DICTIONARY_FOLDER_PATH")
	public String getUserPassDictionaryFolderPath() {
		return userPassDictionaryFolderPath;
	}

	public void setUserPassDictionaryFolderPath(String userPassDictionaryFolderPath) {
		this.userPassDictionaryFolderPath = userPassDictionaryFolderPath;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "USER_PASS_BREACH_CHECK", fieldType = FieldType.CHECK_BOX)
	public Boolean getUserPassBreachCheck() {
		return userPassBreachCheck;
	}

	public void setUserPassBreachCheck(Boolean userPassBreachCheck) {
		this.userPassBreachCheck = userPassBreachCheck;
	}

	/**
	 * One of thirteen dock walk option flags. Each is a separate Boolean that starts null.
	 */
	@FormProperties(captionKey = "DOCK_WALK_BOAT_OPTION_REGISTER_INVOICE", fieldType = FieldType.CHECK_BOX)
	public Boolean getDockWalkBoatOptionRegisterInvoice() {
		return dockWalkBoatOptionRegisterInvoice;
	}

	public void setDockWalkBoatOptionRegisterInvoice(Boolean dockWalkBoatOptionRegisterInvoice) {
		this.dockWalkBoatOptionRegisterInvoice = dockWalkBoatOptionRegisterInvoice;
	}

	/**
	 * Independent dock walk option flag.
	 */
	@FormProperties(captionKey = "DOCK_WALK_BOAT_OPTION_REVIEWS", fieldType = FieldType.CHECK_BOX)
	public Boolean getDockWalkBoatOptionReviews() {
		return dockWalkBoatOptionReviews;
	}

	public void setDockWalkBoatOptionReviews(Boolean dockWalkBoatOptionReviews) {
		this.dockWalkBoatOptionReviews = dockWalkBoatOptionReviews;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "DOCK_WALK_BOAT_OPTION_NOTES", fieldType = FieldType.CHECK_BOX)
	public Boolean getDockWalkBoatOptionNotes() {
		return dockWalkBoatOptionNotes;
	}

	public void setDockWalkBoatOptionNotes(Boolean dockWalkBoatOptionNotes) {
		this.dockWalkBoatOptionNotes = dockWalkBoatOptionNotes;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "DOCK_WALK_BOAT_OPTION_BOAT_INFORMATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getDockWalkBoatOptionBoatInformation() {
		return dockWalkBoatOptionBoatInformation;
	}

	public void setDockWalkBoatOptionBoatInformation(Boolean dockWalkBoatOptionBoatInformation) {
		this.dockWalkBoatOptionBoatInformation = dockWalkBoatOptionBoatInformation;
	}

	/**
	 * Separate from dockWalkBoatOptionCards.
	 */
	@FormProperties(captionKey = "DOCK_WALK_BOAT_OPTION_CREDIT_CARDS", fieldType = FieldType.CHECK_BOX)
	public Boolean getDockWalkBoatOptionCreditCards() {
		return dockWalkBoatOptionCreditCards;
	}

	public void setDockWalkBoatOptionCreditCards(Boolean dockWalkBoatOptionCreditCards) {
		this.dockWalkBoatOptionCreditCards = dockWalkBoatOptionCreditCards;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "DOCK_WALK_BOAT_OPTION_CARDS", fieldType = FieldType.CHECK_BOX)
	public Boolean getDockWalkBoatOptionCards() {
		return dockWalkBoatOptionCards;
	}

	public void setDockWalkBoatOptionCards(Boolean dockWalkBoatOptionCards) {
		this.dockWalkBoatOptionCards = dockWalkBoatOptionCards;
	}

	/**
	 * Check box flag; null until saved.
	 */
	@FormProperties(captionKey = "DOCK_WALK_BOAT_OPTION_GUEST_ARRIVAL_AGREEMENT", fieldType = FieldType.CHECK_BOX)
	public Boolean getDockWalkBoatOptionGuestArrivalAgreement() {
		return dockWalkBoatOptionGuestArrivalAgreement;
	}

	public void setDockWalkBoatOptionGuestArrivalAgreement(Boolean dockWalkBoatOptionGuestArrivalAgreement) {
		this.dockWalkBoatOptionGuestArrivalAgreement = dockWalkBoatOptionGuestArrivalAgreement;
	}

	/**
	 * Separate from the show-photo options near the end of the class.
	 */
	@FormProperties(captionKey = "DOCK_WALK_BOAT_OPTION_PHOTO", fieldType = FieldType.CHECK_BOX)
	public Boolean getDockWalkBoatOptionPhoto() {
		return dockWalkBoatOptionPhoto;
	}

	public void setDockWalkBoatOptionPhoto(Boolean dockWalkBoatOptionPhoto) {
		this.dockWalkBoatOptionPhoto = dockWalkBoatOptionPhoto;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "DOCK_WALK_BOAT_OPTION_MOVEMENT", fieldType = FieldType.CHECK_BOX)
	public Boolean getDockWalkBoatOptionMovement() {
		return dockWalkBoatOptionMovement;
	}

	public void setDockWalkBoatOptionMovement(Boolean dockWalkBoatOptionMovement) {
		this.dockWalkBoatOptionMovement = dockWalkBoatOptionMovement;
	}

	/**
	 * Independent of the final-departure option.
	 */
	@FormProperties(captionKey = "DOCK_WALK_BOAT_OPTION_TEMPORARY_EXIT", fieldType = FieldType.CHECK_BOX)
	public Boolean getDockWalkBoatOptionTemporaryExit() {
		return dockWalkBoatOptionTemporaryExit;
	}

	public void setDockWalkBoatOptionTemporaryExit(Boolean dockWalkBoatOptionTemporaryExit) {
		this.dockWalkBoatOptionTemporaryExit = dockWalkBoatOptionTemporaryExit;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "DOCK_WALK_BOAT_OPTION_FINAL_DEPARTURE", fieldType = FieldType.CHECK_BOX)
	public Boolean getDockWalkBoatOptionFinalDeparture() {
		return dockWalkBoatOptionFinalDeparture;
	}

	public void setDockWalkBoatOptionFinalDeparture(Boolean dockWalkBoatOptionFinalDeparture) {
		this.dockWalkBoatOptionFinalDeparture = dockWalkBoatOptionFinalDeparture;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "DOCK_WALK_BOAT_OPTION_BOAT_PRESENT_ABSENT", fieldType = FieldType.CHECK_BOX)
	public Boolean getDockWalkBoatOptionBoatPresentAbsent() {
		return dockWalkBoatOptionBoatPresentAbsent;
	}

	public void setDockWalkBoatOptionBoatPresentAbsent(Boolean dockWalkBoatOptionBoatPresentAbsent) {
		this.dockWalkBoatOptionBoatPresentAbsent = dockWalkBoatOptionBoatPresentAbsent;
	}

	/**
	 * Check box flag; timeBetweenDailyExitReturn is a separate setting.
	 */
	@FormProperties(captionKey = "DOCK_WALK_BOAT_OPTION_DAILY_EXIT_RETURN", fieldType = FieldType.CHECK_BOX)
	public Boolean getDockWalkBoatOptionDailyExitReturn() {
		return dockWalkBoatOptionDailyExitReturn;
	}

	public void setDockWalkBoatOptionDailyExitReturn(Boolean dockWalkBoatOptionDailyExitReturn) {
		this.dockWalkBoatOptionDailyExitReturn = dockWalkBoatOptionDailyExitReturn;
	}

	/**
	 * Stores the NameValueData "value" String.
	 */
	@FormProperties(captionKey = "DEFAULT_RESERVATIONS_MANAGEMENT_SECTION", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getDefaultReservationsManagementSection() {
		return defaultReservationsManagementSection;
	}

	public void setDefaultReservationsManagementSection(String defaultReservationsManagementSection) {
		this.defaultReservationsManagementSection = defaultReservationsManagementSection;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "PAYMENT_SYSTEM_GLOBAL_CREDIT_CARD_TOKEN", fieldType = FieldType.CHECK_BOX)
	public Boolean getPaymentSystemGlobalCreditCardToken() {
		return paymentSystemGlobalCreditCardToken;
	}

	public void setPaymentSystemGlobalCreditCardToken(Boolean paymentSystemGlobalCreditCardToken) {
		this.paymentSystemGlobalCreditCardToken = paymentSystemGlobalCreditCardToken;
	}

	/**
	 * Binds Nknjizba by Long "nknjizba", unlike the String "saldkont" binding used for the
	 * sublease record type.
	 */
	@FormProperties(captionKey = "COMPENSATION_ISSUED_RECORD_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = Nknjizba.class, beanIdClass = Long.class, beanPropertyId = "nknjizba")
	public Long getCompensationIssuedRecordType() {
		return compensationIssuedRecordType;
	}

	public void setCompensationIssuedRecordType(Long compensationIssuedRecordType) {
		this.compensationIssuedRecordType = compensationIssuedRecordType;
	}

	/**
	 * Same Nknjizba Long binding as the issued type above, but a separate value.
	 */
	@FormProperties(captionKey = "COMPENSATION_RECEIVED_RECORD_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = Nknjizba.class, beanIdClass = Long.class, beanPropertyId = "nknjizba")
	public Long getCompensationReceivedRecordType() {
		return compensationReceivedRecordType;
	}

	public void setCompensationReceivedRecordType(Long compensationReceivedRecordType) {
		this.compensationReceivedRecordType = compensationReceivedRecordType;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "SAVE_INVOICE_TO_DATABASE", fieldType = FieldType.CHECK_BOX)
	public Boolean getSaveInvoiceToDatabase() {
		return saveInvoiceToDatabase;
	}

	public void setSaveInvoiceToDatabase(Boolean saveInvoiceToDatabase) {
		this.saveInvoiceToDatabase = saveInvoiceToDatabase;
	}

	/**
	 * NameValueData value string.
	 */
	@FormProperties(captionKey = "OWNER_INFO_DEFAULT_SCREEN", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getOwnerInfoDefaultScreen() {
		return ownerInfoDefaultScreen;
	}

	public void setOwnerInfoDefaultScreen(String ownerInfoDefaultScreen) {
		this.ownerInfoDefaultScreen = ownerInfoDefaultScreen;
	}

	/**
	 * Time text with no format check.
	 */
	@FormProperties(captionKey = "METER_READINGS_STATE_RESET_TIME")
	public String getMeterReadingsStateResetTime() {
		return meterReadingsStateResetTime;
	}

	public void setMeterReadingsStateResetTime(String meterReadingsStateResetTime) {
		this.meterReadingsStateResetTime = meterReadingsStateResetTime;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "EXCLUDE_DEPOSITS_FROM_STATEMENTS_OF_ACCOUNTS", fieldType = FieldType.CHECK_BOX)
	public Boolean getExcludeDepositsFromStatementsOfAccounts() {
		return excludeDepositsFromStatementsOfAccounts;
	}

	public void setExcludeDepositsFromStatementsOfAccounts(Boolean excludeDepositsFromStatementsOfAccounts) {
		this.excludeDepositsFromStatementsOfAccounts = excludeDepositsFromStatementsOfAccounts;
	}

	/**
	 * Stores the NameValueData "value" String.
	 */
	@FormProperties(captionKey = "SPREADSHEET_DATA_EXPORT_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getSpreadsheetDataExportType() {
		return spreadsheetDataExportType;
	}

	public void setSpreadsheetDataExportType(String spreadsheetDataExportType) {
		this.spreadsheetDataExportType = spreadsheetDataExportType;
	}

	/**
	 * Free text. Its tag companion, craneColorPriorityBuildInstructionTag, is a separate combo
	 * box.
	 */
	@FormProperties(captionKey = "CRANE_COLOR_PRIORITY")
	public String getCraneColorPriority() {
		return craneColorPriority;
	}

	public void setCraneColorPriority(String craneColorPriority) {
		this.craneColorPriority = craneColorPriority;
	}

	/**
	 * Check box flag, independent of enableNegativeAmountInvoice.
	 */
	@FormProperties(captionKey = "ENABLE_ZERO_AMOUNT_INVOICE", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnableZeroAmountInvoice() {
		return enableZeroAmountInvoice;
	}

	public void setEnableZeroAmountInvoice(Boolean enableZeroAmountInvoice) {
		this.enableZeroAmountInvoice = enableZeroAmountInvoice;
	}

	/**
	 * Colour text stored unchanged.
	 */
	@FormProperties(captionKey = "BERTH_MAIN_OWNER_COLOR")
	public String getBerthMainOwnerColor() {
		return berthMainOwnerColor;
	}

	public void setBerthMainOwnerColor(String berthMainOwnerColor) {
		this.berthMainOwnerColor = berthMainOwnerColor;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "ENABLE_CRANE_PLANNER_TYPES", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnableCranePlannerTypes() {
		return enableCranePlannerTypes;
	}

	public void setEnableCranePlannerTypes(Boolean enableCranePlannerTypes) {
		this.enableCranePlannerTypes = enableCranePlannerTypes;
	}

	/**
	 * NameValueData value string.
	 */
	@FormProperties(captionKey = "VESSEL_INFO_DEFAULT_SCREEN", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getVesselInfoDefaultScreen() {
		return vesselInfoDefaultScreen;
	}

	public void setVesselInfoDefaultScreen(String vesselInfoDefaultScreen) {
		this.vesselInfoDefaultScreen = vesselInfoDefaultScreen;
	}

	/**
	 * Integer offset; negative values are kept.
	 */
	@FormProperties(captionKey = "CRM_DATE_FROM_OFFSET_IN_DAYS_FROM_TODAY", inputType = InputType.NUMBER)
	public Integer getCrmDateFromOffsetInDaysFromToday() {
		return crmDateFromOffsetInDaysFromToday;
	}

	public void setCrmDateFromOffsetInDaysFromToday(Integer crmDateFromOffsetInDaysFromToday) {
		this.crmDateFromOffsetInDaysFromToday = crmDateFromOffsetInDaysFromToday;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "FAST_DOCKWALK", fieldType = FieldType.CHECK_BOX)
	public Boolean getFastDockwalk() {
		return fastDockwalk;
	}

	public void setFastDockwalk(Boolean fastDockwalk) {
		this.fastDockwalk = fastDockwalk;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "AUTOMATIC_CONTRACT_BOAT_RETURN_EXECUTION", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutomaticContractBoatReturnExecution() {
		return automaticContractBoatReturnExecution;
	}

	public void setAutomaticContractBoatReturnExecution(Boolean automaticContractBoatReturnExecution) {
		this.automaticContractBoatReturnExecution = automaticContractBoatReturnExecution;
	}

	/**
	 * Integer count; zero is not rejected.
	 */
	@FormProperties(captionKey = "EMAIL_POP_NUMBER_OF_EMAILS_TO_READ", inputType = InputType.NUMBER)
	public Integer getEmailPopNumberOfEmailsToRead() {
		return emailPopNumberOfEmailsToRead;
	}

	public void setEmailPopNumberOfEmailsToRead(Integer emailPopNumberOfEmailsToRead) {
		this.emailPopNumberOfEmailsToRead = emailPopNumberOfEmailsToRead;
	}

	/**
	 * The caption key is CUSTOMER_CRNPAD_LENGTH. The Integer length is not checked against
	 * customerCRNPadString.
	 */
	@FormProperties(captionKey = "CUSTOMER_CRNPAD_LENGTH", inputType = InputType.NUMBER)
	public Integer getCustomerCRNPadLength() {
		return customerCRNPadLength;
	}

	public void setCustomerCRNPadLength(Integer customerCRNPadLength) {
		this.customerCRNPadLength = customerCRNPadLength;
	}

	/**
	 * Free text. An empty string is stored as an empty string, not turned into null.
	 */
	@FormProperties(captionKey = "CUSTOMER_CRNPAD_STRING")
	public String getCustomerCRNPadString() {
		return customerCRNPadString;
	}

	public void setCustomerCRNPadString(String customerCRNPadString) {
		this.customerCRNPadString = customerCRNPadString;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "FISCALIZATION_XML_GENERATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getFiscalizationXmlGeneration() {
		return fiscalizationXmlGeneration;
	}

	public void setFiscalizationXmlGeneration(Boolean fiscalizationXmlGeneration) {
		this.fiscalizationXmlGeneration = fiscalizationXmlGeneration;
	}

	/**
	 * Link text with no URL check.
	 */
	@FormProperties(captionKey = "HELPDESK_LINK")
	public String getHelpdeskLink() {
		return helpdeskLink;
	}

	public void setHelpdeskLink(String helpdeskLink) {
		this.helpdeskLink = helpdeskLink;
	}

	/**
	 * The caption key is INVOICE_SUBTYPE_NP, which does not follow the field name. Renaming the
	 * field must keep it.
	 */
	@FormProperties(captionKey = "INVOICE_SUBTYPE_NP", fieldType = FieldType.CHECK_BOX)
	public Boolean getInvoiceSubtype() {
		return invoiceSubtype;
	}

	public void setInvoiceSubtype(Boolean invoiceSubtype) {
		this.invoiceSubtype = invoiceSubtype;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "GEN_GOVERNMENT_INPUT_INVOICE", fieldType = FieldType.CHECK_BOX)
	public Boolean getGenGovernmentInputInvoice() {
		return genGovernmentInputInvoice;
	}

	public void setGenGovernmentInputInvoice(Boolean genGovernmentInputInvoice) {
		this.genGovernmentInputInvoice = genGovernmentInputInvoice;
	}

	/**
	 * BigDecimal amount separate from governmentInputInvoiceMinimumAmount.
	 */
	@FormProperties(captionKey = "GOVERNMENT_INPUT_INVOICE_AMOUNT", inputType = InputType.NUMBER)
	public BigDecimal getGovernmentInputInvoiceAmount() {
		return governmentInputInvoiceAmount;
	}

	public void setGovernmentInputInvoiceAmount(BigDecimal governmentInputInvoiceAmount) {
		this.governmentInputInvoiceAmount = governmentInputInvoiceAmount;
	}

	/**
	 * Integer day count; negatives are accepted.
	 */
	@FormProperties(captionKey = "PAYMENT_TERMS_IN_DAYS", inputType = InputType.NUMBER)
	public Integer getPaymentTermsInDays() {
		return paymentTermsInDays;
	}

	public void setPaymentTermsInDays(Integer paymentTermsInDays) {
		this.paymentTermsInDays = paymentTermsInDays;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "SHOW_ADVANCE_PAYMENTS_TOGETHER_WITH_SERVICES", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowAdvancePaymentsTogetherWithServices() {
		return showAdvancePaymentsTogetherWithServices;
	}

	public void setShowAdvancePaymentsTogetherWithServices(Boolean showAdvancePaymentsTogetherWithServices) {
		this.showAdvancePaymentsTogetherWithServices = showAdvancePaymentsTogetherWithServices;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "FILTER_ONLY_VACANT_BERTHS_ON_FREE_BERTH_SEARCH", fieldType = FieldType.CHECK_BOX)
	public Boolean getFilterOnlyVacantBerthsOnFreeBerthSearch() {
		return filterOnlyVacantBerthsOnFreeBerthSearch;
	}

	public void setFilterOnlyVacantBerthsOnFreeBerthSearch(Boolean filterOnlyVacantBerthsOnFreeBerthSearch) {
		this.filterOnlyVacantBerthsOnFreeBerthSearch = filterOnlyVacantBerthsOnFreeBerthSearch;
	}

	/**
	 * One of three auto-price flags, each stored separately.
	 */
	@FormProperties(captionKey = "AUTO_PRICE_CONTRACT", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutoPriceContract() {
		return autoPriceContract;
	}

	public void setAutoPriceContract(Boolean autoPriceContract) {
		this.autoPriceContract = autoPriceContract;
	}

	/**
	 * Independent Boolean wrapper.
	 */
	@FormProperties(captionKey = "AUTO_PRICE_WORK_ORDER", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutoPriceWorkOrder() {
		return autoPriceWorkOrder;
	}

	public void setAutoPriceWorkOrder(Boolean autoPriceWorkOrder) {
		this.autoPriceWorkOrder = autoPriceWorkOrder;
	}

	/**
	 * Check box flag; null until set.
	 */
	@FormProperties(captionKey = "AUTO_PRICE_SERVICE", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutoPriceService() {
		return autoPriceService;
	}

	public void setAutoPriceService(Boolean autoPriceService) {
		this.autoPriceService = autoPriceService;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CODA_IMPORT_USE_ENTRY_DATE_FOR_TRANSACTION_DATE", fieldType = FieldType.CHECK_BOX)
	public Boolean getCodaImportUseEntryDateForTransactionDate() {
		return codaImportUseEntryDateForTransactionDate;
	}

	public void setCodaImportUseEntryDateForTransactionDate(Boolean codaImportUseEntryDateForTransactionDate) {
		this.codaImportUseEntryDateForTransactionDate = codaImportUseEntryDateForTransactionDate;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "INCLUDE_GST_ON_YIELD_ANALYSIS", fieldType = FieldType.CHECK_BOX)
	public Boolean getIncludeGstOnYieldAnalysis() {
		return includeGstOnYieldAnalysis;
	}

	public void setIncludeGstOnYieldAnalysis(Boolean includeGstOnYieldAnalysis) {
		this.includeGstOnYieldAnalysis = includeGstOnYieldAnalysis;
	}

	/**
	 * Not compared with governmentInputInvoiceAmount here.
	 */
	@FormProperties(captionKey = "GOVERNMENT_INPUT_INVOICE_MINIMUM_AMOUNT", inputType = InputType.NUMBER)
	public BigDecimal getGovernmentInputInvoiceMinimumAmount() {
		return governmentInputInvoiceMinimumAmount;
	}

	public void setGovernmentInputInvoiceMinimumAmount(BigDecimal governmentInputInvoiceMinimumAmount) {
		this.governmentInputInvoiceMinimumAmount = governmentInputInvoiceMinimumAmount;
	}

	/**
	 * Stores the NameValueData "value" String.
	 */
	@FormProperties(captionKey = "PAYMENT_IMPORT_FORMAT", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getPaymentImportFormat() {
		return paymentImportFormat;
	}

	public void setPaymentImportFormat(String paymentImportFormat) {
		this.paymentImportFormat = paymentImportFormat;
	}

	/**
	 * Colour text, separate from the liveaboard fill colour vesselLiveaboardColor.
	 */
	@FormProperties(captionKey = "VESSEL_LIVEABOARD_TEXT_COLOR")
	public String getVesselLiveaboardTextColor() {
		return vesselLiveaboardTextColor;
	}

	public void setVesselLiveaboardTextColor(String vesselLiveaboardTextColor) {
		this.vesselLiveaboardTextColor = vesselLiveaboardTextColor;
	}

	/**
	 * Stored apart from berthPrivateRentalColor.
	 */
	@FormProperties(captionKey = "BERTH_PRIVATE_RENTAL_TEXT_COLOR")
	public String getBerthPrivateRentalTextColor() {
		return berthPrivateRentalTextColor;
	}

	public void setBerthPrivateRentalTextColor(String berthPrivateRentalTextColor) {
		this.berthPrivateRentalTextColor = berthPrivateRentalTextColor;
	}

	/**
	 * Colour string separate from berthStorageColor.
	 */
	@FormProperties(captionKey = "BERTH_STORAGE_TEXT_COLOR")
	public String getBerthStorageTextColor() {
		return berthStorageTextColor;
	}

	public void setBerthStorageTextColor(String berthStorageTextColor) {
		this.berthStorageTextColor = berthStorageTextColor;
	}

	/**
	 * Boolean wrapper, one of three save-to-owner-files flags.
	 */
	@FormProperties(captionKey = "SAVE_CONTRACT_TO_OWNER_FILES", fieldType = FieldType.CHECK_BOX)
	public Boolean getSaveContractToOwnerFiles() {
		return saveContractToOwnerFiles;
	}

	public void setSaveContractToOwnerFiles(Boolean saveContractToOwnerFiles) {
		this.saveContractToOwnerFiles = saveContractToOwnerFiles;
	}

	/**
	 * Independent check box flag.
	 */
	@FormProperties(captionKey = "SAVE_WORK_ORDER_DOCUMENT_TO_OWNER_FILES", fieldType = FieldType.CHECK_BOX)
	public Boolean getSaveWorkOrderDocumentToOwnerFiles() {
		return saveWorkOrderDocumentToOwnerFiles;
	}

	public void setSaveWorkOrderDocumentToOwnerFiles(Boolean saveWorkOrderDocumentToOwnerFiles) {
		this.saveWorkOrderDocumentToOwnerFiles = saveWorkOrderDocumentToOwnerFiles;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "SAVE_SERVICE_DOCUMENT_TO_OWNER_FILES", fieldType = FieldType.CHECK_BOX)
	public Boolean getSaveServiceDocumentToOwnerFiles() {
		return saveServiceDocumentToOwnerFiles;
	}

	public void setSaveServiceDocumentToOwnerFiles(Boolean saveServiceDocumentToOwnerFiles) {
		this.saveServiceDocumentToOwnerFiles = saveServiceDocumentToOwnerFiles;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "SHOW_LANGUAGE_SELECTION_FOR_DOCUMENTS", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowLanguageSelectionForDocuments() {
		return showLanguageSelectionForDocuments;
	}

	public void setShowLanguageSelectionForDocuments(Boolean showLanguageSelectionForDocuments) {
		this.showLanguageSelectionForDocuments = showLanguageSelectionForDocuments;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CRANE_ADDITIONAL_SERVICES", fieldType = FieldType.CHECK_BOX)
	public Boolean getCraneAdditionalServices() {
		return craneAdditionalServices;
	}

	public void setCraneAdditionalServices(Boolean craneAdditionalServices) {
		this.craneAdditionalServices = craneAdditionalServices;
	}

	/**
	 * Check box flag; null until saved.
	 */
	@FormProperties(captionKey = "INVOICE_GENERATOR_INCLUDE_OPEN_WORK_ORDERS", fieldType = FieldType.CHECK_BOX)
	public Boolean getInvoiceGeneratorIncludeOpenWorkOrders() {
		return invoiceGeneratorIncludeOpenWorkOrders;
	}

	public void setInvoiceGeneratorIncludeOpenWorkOrders(Boolean invoiceGeneratorIncludeOpenWorkOrders) {
		this.invoiceGeneratorIncludeOpenWorkOrders = invoiceGeneratorIncludeOpenWorkOrders;
	}

	/**
	 * Nncard "idCards" String binding.
	 */
	@FormProperties(captionKey = "DEFAULT_SUPPLIER_PAYMENT_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = Nncard.class, beanIdClass = String.class, beanPropertyId = "idCards")
	public String getDefaultSupplierPaymentType() {
		return defaultSupplierPaymentType;
	}

	public void setDefaultSupplierPaymentType(String defaultSupplierPaymentType) {
		this.defaultSupplierPaymentType = defaultSupplierPaymentType;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "POS_INVOICE_DETAILS", fieldType = FieldType.CHECK_BOX)
	public Boolean getPosInvoiceDetails() {
		return posInvoiceDetails;
	}

	public void setPosInvoiceDetails(Boolean posInvoiceDetails) {
		this.posInvoiceDetails = posInvoiceDetails;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "REINVOICE_REVERSED_INVOICES", fieldType = FieldType.CHECK_BOX)
	public Boolean getReinvoiceReversedInvoices() {
		return reinvoiceReversedInvoices;
	}

	public void setReinvoiceReversedInvoices(Boolean reinvoiceReversedInvoices) {
		this.reinvoiceReversedInvoices = reinvoiceReversedInvoices;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "EDIT_INVOICE", fieldType = FieldType.CHECK_BOX)
	public Boolean getEditInvoice() {
		return editInvoice;
	}

	public void setEditInvoice(Boolean editInvoice) {
		this.editInvoice = editInvoice;
	}

	/**
	 * Stores the NameValueData "value" String.
	 */
	@FormProperties(captionKey = "OWNER_ALARM_SITUATION_FOR_COLORING", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getOwnerAlarmSituationForColoring() {
		return ownerAlarmSituationForColoring;
	}

	public void setOwnerAlarmSituationForColoring(String ownerAlarmSituationForColoring) {
		this.ownerAlarmSituationForColoring = ownerAlarmSituationForColoring;
	}

	/**
	 * Independent of enableZeroAmountInvoice.
	 */
	@FormProperties(captionKey = "ENABLE_NEGATIVE_AMOUNT_INVOICE", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnableNegativeAmountInvoice() {
		return enableNegativeAmountInvoice;
	}

	public void setEnableNegativeAmountInvoice(Boolean enableNegativeAmountInvoice) {
		this.enableNegativeAmountInvoice = enableNegativeAmountInvoice;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "GEN_ADV_PAYMENT_IF_PAYMENT_GREATER_THAN_INVOICE", fieldType = FieldType.CHECK_BOX)
	public Boolean getGenAdvPaymentIfPaymentGreaterThanInvoice() {
		return genAdvPaymentIfPaymentGreaterThanInvoice;
	}

	public void setGenAdvPaymentIfPaymentGreaterThanInvoice(Boolean genAdvPaymentIfPaymentGreaterThanInvoice) {
		this.genAdvPaymentIfPaymentGreaterThanInvoice = genAdvPaymentIfPaymentGreaterThanInvoice;
	}

	/**
	 * Binds Nnpc by String "sifra".
	 */
	@FormProperties(captionKey = "DEFAULT_WORK_ORDER_PROFIT_CENTER", fieldType = FieldType.COMBO_BOX, beanClass = Nnpc.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getDefaultWorkOrderProfitCenter() {
		return defaultWorkOrderProfitCenter;
	}

	public void setDefaultWorkOrderProfitCenter(String defaultWorkOrderProfitCenter) {
		this.defaultWorkOrderProfitCenter = defaultWorkOrderProfitCenter;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "CHECK_CREDIT_CARD_ON_CONTRACT_SIGNATURE", fieldType = FieldType.CHECK_BOX)
	public Boolean getCheckCreditCardOnContractSignature() {
		return checkCreditCardOnContractSignature;
	}

	public void setCheckCreditCardOnContractSignature(Boolean checkCreditCardOnContractSignature) {
		this.checkCreditCardOnContractSignature = checkCreditCardOnContractSignature;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "ENABLE_INVENTORY_TRANSFER_BETWEEN_LOCATIONS", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnableInventoryTransferBetweenLocations() {
		return enableInventoryTransferBetweenLocations;
	}

	public void setEnableInventoryTransferBetweenLocations(Boolean enableInventoryTransferBetweenLocations) {
		this.enableInventoryTransferBetweenLocations = enableInventoryTransferBetweenLocations;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "MANAGE_CREDIT_CARDS_BY_BOAT", fieldType = FieldType.CHECK_BOX)
	public Boolean getManageCreditCardsByBoat() {
		return manageCreditCardsByBoat;
	}

	public void setManageCreditCardsByBoat(Boolean manageCreditCardsByBoat) {
		this.manageCreditCardsByBoat = manageCreditCardsByBoat;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "AUTOMATIC_BOAT_MOVEMENT_EXECUTION", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutomaticBoatMovementExecution() {
		return automaticBoatMovementExecution;
	}

	public void setAutomaticBoatMovementExecution(Boolean automaticBoatMovementExecution) {
		this.automaticBoatMovementExecution = automaticBoatMovementExecution;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "SHOW_RECENT_RECEIPTS_IN_STORE", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowRecentReceiptsInStore() {
		return showRecentReceiptsInStore;
	}

	public void setShowRecentReceiptsInStore(Boolean showRecentReceiptsInStore) {
		this.showRecentReceiptsInStore = showRecentReceiptsInStore;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "ENABLE_RECEIPT_MOVEMENT_TO_BILL_OF_ISSUE", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnableReceiptMovementToBillOfIssue() {
		return enableReceiptMovementToBillOfIssue;
	}

	public void setEnableReceiptMovementToBillOfIssue(Boolean enableReceiptMovementToBillOfIssue) {
		this.enableReceiptMovementToBillOfIssue = enableReceiptMovementToBillOfIssue;
	}

	/**
	 * Stores the NameValueData "value" String.
	 */
	@FormProperties(captionKey = "ATTACHMENT_SYSTEM", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getAttachmentSystem() {
		return attachmentSystem;
	}

	public void setAttachmentSystem(String attachmentSystem) {
		this.attachmentSystem = attachmentSystem;
	}

	/**
	 * The accessors are getIsOnlinePlusMarine and setIsOnlinePlusMarine, so the bean property name
	 * keeps the "is" as part of the name.
	 */
	@FormProperties(captionKey = "IS_ONLINE_PLUS_MARINE", fieldType = FieldType.CHECK_BOX)
	public Boolean getIsOnlinePlusMarine() {
		return isOnlinePlusMarine;
	}

	public void setIsOnlinePlusMarine(Boolean isOnlinePlusMarine) {
		this.isOnlinePlusMarine = isOnlinePlusMarine;
	}

	/**
	 * Boolean wrapper, independent of isOnlinePlusMarine.
	 */
	@FormProperties(captionKey = "READ_ONLINE_PLUS_MARINE", fieldType = FieldType.CHECK_BOX)
	public Boolean getReadOnlinePlusMarine() {
		return readOnlinePlusMarine;
	}

	public void setReadOnlinePlusMarine(Boolean readOnlinePlusMarine) {
		this.readOnlinePlusMarine = readOnlinePlusMarine;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "ENABLE_MULTIPLE_CRANE_SERVICES_PLANNING", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnableMultipleCraneServicesPlanning() {
		return enableMultipleCraneServicesPlanning;
	}

	public void setEnableMultipleCraneServicesPlanning(Boolean enableMultipleCraneServicesPlanning) {
		this.enableMultipleCraneServicesPlanning = enableMultipleCraneServicesPlanning;
	}

	/**
	 * One of five invoice generator flags, each stored separately.
	 */
	@FormProperties(captionKey = "INVOICE_GENERATOR_ENABLE_SAMPLES_SELECTION", fieldType = FieldType.CHECK_BOX)
	public Boolean getInvoiceGeneratorEnableSamplesSelection() {
		return invoiceGeneratorEnableSamplesSelection;
	}

	public void setInvoiceGeneratorEnableSamplesSelection(Boolean invoiceGeneratorEnableSamplesSelection) {
		this.invoiceGeneratorEnableSamplesSelection = invoiceGeneratorEnableSamplesSelection;
	}

	/**
	 * Independent Boolean wrapper.
	 */
	@FormProperties(captionKey = "INVOICE_GENERATOR_ENABLE_SERVICES_SELECTION", fieldType = FieldType.CHECK_BOX)
	public Boolean getInvoiceGeneratorEnableServicesSelection() {
		return invoiceGeneratorEnableServicesSelection;
	}

	public void setInvoiceGeneratorEnableServicesSelection(Boolean invoiceGeneratorEnableServicesSelection) {
		this.invoiceGeneratorEnableServicesSelection = invoiceGeneratorEnableServicesSelection;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "INVOICE_GENERATOR_ENABLE_WORK_ORDERS_SELECTION", fieldType = FieldType.CHECK_BOX)
	public Boolean getInvoiceGeneratorEnableWorkOrdersSelection() {
		return invoiceGeneratorEnableWorkOrdersSelection;
	}

	public void setInvoiceGeneratorEnableWorkOrdersSelection(Boolean invoiceGeneratorEnableWorkOrdersSelection) {
		this.invoiceGeneratorEnableWorkOrdersSelection = invoiceGeneratorEnableWorkOrdersSelection;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "INVOICE_GENERATOR_AUTO_CALC_PRICE_FROM_WORK", fieldType = FieldType.CHECK_BOX)
	public Boolean getInvoiceGeneratorAutoCalcPriceFromWork() {
		return invoiceGeneratorAutoCalcPriceFromWork;
	}

	public void setInvoiceGeneratorAutoCalcPriceFromWork(Boolean invoiceGeneratorAutoCalcPriceFromWork) {
		this.invoiceGeneratorAutoCalcPriceFromWork = invoiceGeneratorAutoCalcPriceFromWork;
	}

	/**
	 * Check box flag; null until set.
	 */
	@FormProperties(captionKey = "INVOICE_GENERATOR_SHOW_ZERO_AMOUNT_SERVICES", fieldType = FieldType.CHECK_BOX)
	public Boolean getInvoiceGeneratorShowZeroAmountServices() {
		return invoiceGeneratorShowZeroAmountServices;
	}

	public void setInvoiceGeneratorShowZeroAmountServices(Boolean invoiceGeneratorShowZeroAmountServices) {
		this.invoiceGeneratorShowZeroAmountServices = invoiceGeneratorShowZeroAmountServices;
	}

	/**
	 * NameValueData value string, independent of accessControlModule further down.
	 */
	@FormProperties(captionKey = "ACCESS_CONTROL_SYSTEM", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getAccessControlSystem() {
		return accessControlSystem;
	}

	public void setAccessControlSystem(String accessControlSystem) {
		this.accessControlSystem = accessControlSystem;
	}

	/**
	 * Path text not checked to exist.
	 */
	@FormProperties(captionKey = "ACCESS_CONTROL_FILE_PATH")
	public String getAccessControlFilePath() {
		return accessControlFilePath;
	}

	public void setAccessControlFilePath(String accessControlFilePath) {
		this.accessControlFilePath = accessControlFilePath;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "INVOICE_GENERATOR_INCLUDE_EXPIRED_CONTRACTS", fieldType = FieldType.CHECK_BOX)
	public Boolean getInvoiceGeneratorIncludeExpiredContracts() {
		return invoiceGeneratorIncludeExpiredContracts;
	}

	public void setInvoiceGeneratorIncludeExpiredContracts(Boolean invoiceGeneratorIncludeExpiredContracts) {
		this.invoiceGeneratorIncludeExpiredContracts = invoiceGeneratorIncludeExpiredContracts;
	}

	/**
	 * Colour text stored unchanged.
	 */
	@FormProperties(captionKey = "BOAT_AND_BERTH_OWNER_COLOR")
	public String getBoatAndBerthOwnerColor() {
		return boatAndBerthOwnerColor;
	}

	public void setBoatAndBerthOwnerColor(String boatAndBerthOwnerColor) {
		this.boatAndBerthOwnerColor = boatAndBerthOwnerColor;
	}

	/**
	 * One of many CRM query filter flags. Each is a separate Boolean that starts null.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_OWNER", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterOwner() {
		return crmQueryFilterOwner;
	}

	public void setCrmQueryFilterOwner(Boolean crmQueryFilterOwner) {
		this.crmQueryFilterOwner = crmQueryFilterOwner;
	}

	/**
	 * Independent filter flag.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_INITIAL_CONTACT_DATE", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterInitialContactDate() {
		return crmQueryFilterInitialContactDate;
	}

	public void setCrmQueryFilterInitialContactDate(Boolean crmQueryFilterInitialContactDate) {
		this.crmQueryFilterInitialContactDate = crmQueryFilterInitialContactDate;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_MANAGER", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterManager() {
		return crmQueryFilterManager;
	}

	public void setCrmQueryFilterManager(Boolean crmQueryFilterManager) {
		this.crmQueryFilterManager = crmQueryFilterManager;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_REFERRAL", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterReferral() {
		return crmQueryFilterReferral;
	}

	public void setCrmQueryFilterReferral(Boolean crmQueryFilterReferral) {
		this.crmQueryFilterReferral = crmQueryFilterReferral;
	}

	/**
	 * Separate from the multiple-selection flag below.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_COUNTRY", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterCountry() {
		return crmQueryFilterCountry;
	}

	public void setCrmQueryFilterCountry(Boolean crmQueryFilterCountry) {
		this.crmQueryFilterCountry = crmQueryFilterCountry;
	}

	/**
	 * Boolean wrapper. This class does not require crmQueryFilterCountry to be on.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_COUNTRY_MULTIPLE_SELECTION", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterCountryMultipleSelection() {
		return crmQueryFilterCountryMultipleSelection;
	}

	public void setCrmQueryFilterCountryMultipleSelection(Boolean crmQueryFilterCountryMultipleSelection) {
		this.crmQueryFilterCountryMultipleSelection = crmQueryFilterCountryMultipleSelection;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_LANGUAGE", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterLanguage() {
		return crmQueryFilterLanguage;
	}

	public void setCrmQueryFilterLanguage(Boolean crmQueryFilterLanguage) {
		this.crmQueryFilterLanguage = crmQueryFilterLanguage;
	}

	/**
	 * Independent of crmQueryFilterSellPhase.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_SELL_PHASE_STATUS", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterSellPhaseStatus() {
		return crmQueryFilterSellPhaseStatus;
	}

	public void setCrmQueryFilterSellPhaseStatus(Boolean crmQueryFilterSellPhaseStatus) {
		this.crmQueryFilterSellPhaseStatus = crmQueryFilterSellPhaseStatus;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_BILLING_RULE", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterBillingRule() {
		return crmQueryFilterBillingRule;
	}

	public void setCrmQueryFilterBillingRule(Boolean crmQueryFilterBillingRule) {
		this.crmQueryFilterBillingRule = crmQueryFilterBillingRule;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_LOYALTY", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterLoyalty() {
		return crmQueryFilterLoyalty;
	}

	public void setCrmQueryFilterLoyalty(Boolean crmQueryFilterLoyalty) {
		this.crmQueryFilterLoyalty = crmQueryFilterLoyalty;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_SEND_TEXT", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterSendText() {
		return crmQueryFilterSendText;
	}

	public void setCrmQueryFilterSendText(Boolean crmQueryFilterSendText) {
		this.crmQueryFilterSendText = crmQueryFilterSendText;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_ACTIVE_STATUS", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterActiveStatus() {
		return crmQueryFilterActiveStatus;
	}

	public void setCrmQueryFilterActiveStatus(Boolean crmQueryFilterActiveStatus) {
		this.crmQueryFilterActiveStatus = crmQueryFilterActiveStatus;
	}

	/**
	 * Separate from crmQueryFilterEnquiryBoatLength further down.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_BOAT_LENGTH", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterBoatLength() {
		return crmQueryFilterBoatLength;
	}

	public void setCrmQueryFilterBoatLength(Boolean crmQueryFilterBoatLength) {
		this.crmQueryFilterBoatLength = crmQueryFilterBoatLength;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_BOAT_TEMPORARY_AREA", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterBoatTemporaryArea() {
		return crmQueryFilterBoatTemporaryArea;
	}

	public void setCrmQueryFilterBoatTemporaryArea(Boolean crmQueryFilterBoatTemporaryArea) {
		this.crmQueryFilterBoatTemporaryArea = crmQueryFilterBoatTemporaryArea;
	}

	/**
	 * Independent of crmQueryFilterCurrentLocation.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_CONTRACT_LOCATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterContractLocation() {
		return crmQueryFilterContractLocation;
	}

	public void setCrmQueryFilterContractLocation(Boolean crmQueryFilterContractLocation) {
		this.crmQueryFilterContractLocation = crmQueryFilterContractLocation;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_CURRENT_LOCATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterCurrentLocation() {
		return crmQueryFilterCurrentLocation;
	}

	public void setCrmQueryFilterCurrentLocation(Boolean crmQueryFilterCurrentLocation) {
		this.crmQueryFilterCurrentLocation = crmQueryFilterCurrentLocation;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_OWNER_TYPE", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterOwnerType() {
		return crmQueryFilterOwnerType;
	}

	public void setCrmQueryFilterOwnerType(Boolean crmQueryFilterOwnerType) {
		this.crmQueryFilterOwnerType = crmQueryFilterOwnerType;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_ENQUIRY_SUBJECT", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterEnquirySubject() {
		return crmQueryFilterEnquirySubject;
	}

	public void setCrmQueryFilterEnquirySubject(Boolean crmQueryFilterEnquirySubject) {
		this.crmQueryFilterEnquirySubject = crmQueryFilterEnquirySubject;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_ENQUIRY_TERM", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterEnquiryTerm() {
		return crmQueryFilterEnquiryTerm;
	}

	public void setCrmQueryFilterEnquiryTerm(Boolean crmQueryFilterEnquiryTerm) {
		this.crmQueryFilterEnquiryTerm = crmQueryFilterEnquiryTerm;
	}

	/**
	 * Independent of the sell phase status filter.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_SELL_PHASE", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterSellPhase() {
		return crmQueryFilterSellPhase;
	}

	public void setCrmQueryFilterSellPhase(Boolean crmQueryFilterSellPhase) {
		this.crmQueryFilterSellPhase = crmQueryFilterSellPhase;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_INITIAL_CONVERSION_DATE", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterInitialConversionDate() {
		return crmQueryFilterInitialConversionDate;
	}

	public void setCrmQueryFilterInitialConversionDate(Boolean crmQueryFilterInitialConversionDate) {
		this.crmQueryFilterInitialConversionDate = crmQueryFilterInitialConversionDate;
	}

	/**
	 * Boolean wrapper; null until saved.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_INITIAL_MEMBERSHIP_DATE", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterInitialMembershipDate() {
		return crmQueryFilterInitialMembershipDate;
	}

	public void setCrmQueryFilterInitialMembershipDate(Boolean crmQueryFilterInitialMembershipDate) {
		this.crmQueryFilterInitialMembershipDate = crmQueryFilterInitialMembershipDate;
	}

	/**
	 * Link text with no URL check.
	 */
	@FormProperties(captionKey = "USER_MANUAL_LINK")
	public String getUserManualLink() {
		return userManualLink;
	}

	public void setUserManualLink(String userManualLink) {
		this.userManualLink = userManualLink;
	}

	/**
	 * Module switch held as Boolean.
	 */
	@FormProperties(captionKey = "ASSETS_AND_MAINTENANCE_MODULE", fieldType = FieldType.CHECK_BOX)
	public Boolean getAssetsAndMaintenanceModule() {
		return assetsAndMaintenanceModule;
	}

	public void setAssetsAndMaintenanceModule(Boolean assetsAndMaintenanceModule) {
		this.assetsAndMaintenanceModule = assetsAndMaintenanceModule;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "ENABLE_BARCODE_SCAN_FOR_ISSUES_AND_RECEIPTS", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnableBarcodeScanForIssuesAndReceipts() {
		return enableBarcodeScanForIssuesAndReceipts;
	}

	public void setEnableBarcodeScanForIssuesAndReceipts(Boolean enableBarcodeScanForIssuesAndReceipts) {
		this.enableBarcodeScanForIssuesAndReceipts = enableBarcodeScanForIssuesAndReceipts;
	}

	/**
	 * Module switch; null until set.
	 */
	@FormProperties(captionKey = "ALARM_MODULE", fieldType = FieldType.CHECK_BOX)
	public Boolean getAlarmModule() {
		return alarmModule;
	}

	public void setAlarmModule(Boolean alarmModule) {
		this.alarmModule = alarmModule;
	}

	/**
	 * Independent of useSimplifiedBankFeed.
	 */
	@FormProperties(captionKey = "BANK_FEED_MODULE", fieldType = FieldType.CHECK_BOX)
	public Boolean getBankFeedModule() {
		return bankFeedModule;
	}

	public void setBankFeedModule(Boolean bankFeedModule) {
		this.bankFeedModule = bankFeedModule;
	}

	/**
	 * Nknjizba Long "nknjizba" binding.
	 */
	@FormProperties(captionKey = "DEFAULT_PAYMENT_IMPORT_TRANSACTION_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = Nknjizba.class, beanIdClass = Long.class, beanPropertyId = "nknjizba")
	public Long getDefaultPaymentImportTransactionType() {
		return defaultPaymentImportTransactionType;
	}

	public void setDefaultPaymentImportTransactionType(Long defaultPaymentImportTransactionType) {
		this.defaultPaymentImportTransactionType = defaultPaymentImportTransactionType;
	}

	/**
	 * BigDecimal with no range check.
	 */
	@FormProperties(captionKey = "GENERAL_CREDIT_CARD_COMMISSION", inputType = InputType.NUMBER)
	public BigDecimal getGeneralCreditCardCommission() {
		return generalCreditCardCommission;
	}

	public void setGeneralCreditCardCommission(BigDecimal generalCreditCardCommission) {
		this.generalCreditCardCommission = generalCreditCardCommission;
	}

	/**
	 * Plain text id, one of the VistaMoney settings, each set separately.
	 */
	@FormProperties(captionKey = "VISTA_MONEY_TERMINAL_ID")
	public String getVistaMoneyTerminalId() {
		return vistaMoneyTerminalId;
	}

	public void setVistaMoneyTerminalId(String vistaMoneyTerminalId) {
		this.vistaMoneyTerminalId = vistaMoneyTerminalId;
	}

	/**
	 * Password widget only. The value is a plain String here.
	 */
	@FormProperties(captionKey = "VISTA_MONEY_TERMINAL_PASSWORD", fieldType = FieldType.PASSWORD_FIELD)
	public String getVistaMoneyTerminalPassword() {
		return vistaMoneyTerminalPassword;
	}

	public void setVistaMoneyTerminalPassword(String vistaMoneyTerminalPassword) {
		this.vistaMoneyTerminalPassword = vistaMoneyTerminalPassword;
	}

	/**
	 * URL text with no format check.
	 */
	@FormProperties(captionKey = "VISTA_MONEY_DIRECT_API_URL")
	public String getVistaMoneyDirectApiUrl() {
		return vistaMoneyDirectApiUrl;
	}

	public void setVistaMoneyDirectApiUrl(String vistaMoneyDirectApiUrl) {
		this.vistaMoneyDirectApiUrl = vistaMoneyDirectApiUrl;
	}

	/**
	 * Separate from the direct API URL.
	 */
	@FormProperties(captionKey = "VISTA_MONEY_PAYLINK_URL")
	public String getVistaMoneyPaylinkUrl() {
		return vistaMoneyPaylinkUrl;
	}

	public void setVistaMoneyPaylinkUrl(String vistaMoneyPaylinkUrl) {
		this.vistaMoneyPaylinkUrl = vistaMoneyPaylinkUrl;
	}

	/**
	 * Path text not checked to exist.
	 */
	@FormProperties(captionKey = "VISTA_MONEY_PUBLIC_KEY_FILE_PATH")
	public String getVistaMoneyPublicKeyFilePath() {
		return vistaMoneyPublicKeyFilePath;
	}

	public void setVistaMoneyPublicKeyFilePath(String vistaMoneyPublicKeyFilePath) {
		this.vistaMoneyPublicKeyFilePath = vistaMoneyPublicKeyFilePath;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "ALLOW_ONLY_DIGITS_FOR_POST_CODE", fieldType = FieldType.CHECK_BOX)
	public Boolean getAllowOnlyDigitsForPostCode() {
		return allowOnlyDigitsForPostCode;
	}

	public void setAllowOnlyDigitsForPostCode(Boolean allowOnlyDigitsForPostCode) {
		this.allowOnlyDigitsForPostCode = allowOnlyDigitsForPostCode;
	}

	/**
	 * Independent of the post-code flag.
	 */
	@FormProperties(captionKey = "ALLOW_ONLY_DIGITS_FOR_PHONE_NUMBERS", fieldType = FieldType.CHECK_BOX)
	public Boolean getAllowOnlyDigitsForPhoneNumbers() {
		return allowOnlyDigitsForPhoneNumbers;
	}

	public void setAllowOnlyDigitsForPhoneNumbers(Boolean allowOnlyDigitsForPhoneNumbers) {
		this.allowOnlyDigitsForPhoneNumbers = allowOnlyDigitsForPhoneNumbers;
	}

	/**
	 * Check box flag. It is not required for mandatoryPhonePrefix.
	 */
	@FormProperties(captionKey = "ENABLE_PHONE_PREFIXES", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnablePhonePrefixes() {
		return enablePhonePrefixes;
	}

	public void setEnablePhonePrefixes(Boolean enablePhonePrefixes) {
		this.enablePhonePrefixes = enablePhonePrefixes;
	}

	/**
	 * Boolean wrapper set independently of enablePhonePrefixes.
	 */
	@FormProperties(captionKey = "MANDATORY_PHONE_PREFIX", fieldType = FieldType.CHECK_BOX)
	public Boolean getMandatoryPhonePrefix() {
		return mandatoryPhonePrefix;
	}

	public void setMandatoryPhonePrefix(Boolean mandatoryPhonePrefix) {
		this.mandatoryPhonePrefix = mandatoryPhonePrefix;
	}

	/**
	 * Integer maximum; zero is not rejected.
	 */
	@FormProperties(captionKey = "PHONE_NUMBERS_MAX_LENGTH", inputType = InputType.NUMBER)
	public Integer getPhoneNumbersMaxLength() {
		return phoneNumbersMaxLength;
	}

	public void setPhoneNumbersMaxLength(Integer phoneNumbersMaxLength) {
		this.phoneNumbersMaxLength = phoneNumbersMaxLength;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "VESSEL_OWNER_INFO_SHOW_CARDS", fieldType = FieldType.CHECK_BOX)
	public Boolean getVesselOwnerInfoShowCards() {
		return vesselOwnerInfoShowCards;
	}

	public void setVesselOwnerInfoShowCards(Boolean vesselOwnerInfoShowCards) {
		this.vesselOwnerInfoShowCards = vesselOwnerInfoShowCards;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "VESSEL_OWNER_INFO_SHOW_COOWNERS", fieldType = FieldType.CHECK_BOX)
	public Boolean getVesselOwnerInfoShowCoowners() {
		return vesselOwnerInfoShowCoowners;
	}

	public void setVesselOwnerInfoShowCoowners(Boolean vesselOwnerInfoShowCoowners) {
		this.vesselOwnerInfoShowCoowners = vesselOwnerInfoShowCoowners;
	}

	/**
	 * Separate from vesselOwnerInfoShowCards.
	 */
	@FormProperties(captionKey = "OWNER_INFO_SHOW_CARDS", fieldType = FieldType.CHECK_BOX)
	public Boolean getOwnerInfoShowCards() {
		return ownerInfoShowCards;
	}

	public void setOwnerInfoShowCards(Boolean ownerInfoShowCards) {
		this.ownerInfoShowCards = ownerInfoShowCards;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "OWNER_INFO_SHOW_ACCESSES", fieldType = FieldType.CHECK_BOX)
	public Boolean getOwnerInfoShowAccesses() {
		return ownerInfoShowAccesses;
	}

	public void setOwnerInfoShowAccesses(Boolean ownerInfoShowAccesses) {
		this.ownerInfoShowAccesses = ownerInfoShowAccesses;
	}

	/**
	 * WorkOrderTemplate Long "id" binding, separate from defaultOfferTemplateForReservation.
	 */
	@FormProperties(captionKey = "CHARTER_BOOKING_OFFER_TEMPLATE", fieldType = FieldType.COMBO_BOX, beanClass = WorkOrderTemplate.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getCharterBookingOfferTemplate() {
		return charterBookingOfferTemplate;
	}

	public void setCharterBookingOfferTemplate(Long charterBookingOfferTemplate) {
		this.charterBookingOfferTemplate = charterBookingOfferTemplate;
	}

	/**
	 * BigDecimal share with no range check.
	 */
	@FormProperties(captionKey = "CHARTER_BOOKING_OFFER_PREPAYMENT_SHARE", inputType = InputType.NUMBER)
	public BigDecimal getCharterBookingOfferPrepaymentShare() {
		return charterBookingOfferPrepaymentShare;
	}

	public void setCharterBookingOfferPrepaymentShare(BigDecimal charterBookingOfferPrepaymentShare) {
		this.charterBookingOfferPrepaymentShare = charterBookingOfferPrepaymentShare;
	}

	/**
	 * Nncard "idCards" String binding.
	 */
	@FormProperties(captionKey = "PAYMENT_SYSTEM_DEFAULT_PAYMENT_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = Nncard.class, beanIdClass = String.class, beanPropertyId = "idCards")
	public String getPaymentSystemDefaultPaymentType() {
		return paymentSystemDefaultPaymentType;
	}

	public void setPaymentSystemDefaultPaymentType(String paymentSystemDefaultPaymentType) {
		this.paymentSystemDefaultPaymentType = paymentSystemDefaultPaymentType;
	}

	/**
	 * Colour text stored unchanged.
	 */
	@FormProperties(captionKey = "CONTRACT_RESERVATION_COLOR")
	public String getContractReservationColor() {
		return contractReservationColor;
	}

	public void setContractReservationColor(String contractReservationColor) {
		this.contractReservationColor = contractReservationColor;
	}

	/**
	 * Separate colour from contractReservationColor.
	 */
	@FormProperties(captionKey = "CONTRACT_RESERVATION_NOT_ON_CONTRACT_BERTH_COLOR")
	public String getContractReservationNotOnContractBerthColor() {
		return contractReservationNotOnContractBerthColor;
	}

	public void setContractReservationNotOnContractBerthColor(String contractReservationNotOnContractBerthColor) {
		this.contractReservationNotOnContractBerthColor = contractReservationNotOnContractBerthColor;
	}

	/**
	 * BigDecimal zoom with no range check.
	 */
	@FormProperties(captionKey = "MARINA_SVG_SEARCH_ZOOM_SCALE", inputType = InputType.NUMBER)
	public BigDecimal getMarinaSvgSearchZoomScale() {
		return marinaSvgSearchZoomScale;
	}

	public void setMarinaSvgSearchZoomScale(BigDecimal marinaSvgSearchZoomScale) {
		this.marinaSvgSearchZoomScale = marinaSvgSearchZoomScale;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "OWNER_DUPLICATED_HRI_CODE_CHECK", fieldType = FieldType.CHECK_BOX)
	public Boolean getOwnerDuplicatedHriCodeCheck() {
		return ownerDuplicatedHriCodeCheck;
	}

	public void setOwnerDuplicatedHriCodeCheck(Boolean ownerDuplicatedHriCodeCheck) {
		this.ownerDuplicatedHriCodeCheck = ownerDuplicatedHriCodeCheck;
	}

	/**
	 * Independent of the HRI code check.
	 */
	@FormProperties(captionKey = "OWNER_DUPLICATED_ID_DOC_NUM_CHECK", fieldType = FieldType.CHECK_BOX)
	public Boolean getOwnerDuplicatedIdDocNumCheck() {
		return ownerDuplicatedIdDocNumCheck;
	}

	public void setOwnerDuplicatedIdDocNumCheck(Boolean ownerDuplicatedIdDocNumCheck) {
		this.ownerDuplicatedIdDocNumCheck = ownerDuplicatedIdDocNumCheck;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "CREATE_CREDIT_AFTER_CONTRACT_CANCELLATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getCreateCreditAfterContractCancellation() {
		return createCreditAfterContractCancellation;
	}

	public void setCreateCreditAfterContractCancellation(Boolean createCreditAfterContractCancellation) {
		this.createCreditAfterContractCancellation = createCreditAfterContractCancellation;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "WAREHOUSE_MANDATORY_PURCHASE_PRICE", fieldType = FieldType.CHECK_BOX)
	public Boolean getWarehouseMandatoryPurchasePrice() {
		return warehouseMandatoryPurchasePrice;
	}

	public void setWarehouseMandatoryPurchasePrice(Boolean warehouseMandatoryPurchasePrice) {
		this.warehouseMandatoryPurchasePrice = warehouseMandatoryPurchasePrice;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "EXCLUDE_CONTRACTS_ON_FREE_BERTH_SEARCH", fieldType = FieldType.CHECK_BOX)
	public Boolean getExcludeContractsOnFreeBerthSearch() {
		return excludeContractsOnFreeBerthSearch;
	}

	public void setExcludeContractsOnFreeBerthSearch(Boolean excludeContractsOnFreeBerthSearch) {
		this.excludeContractsOnFreeBerthSearch = excludeContractsOnFreeBerthSearch;
	}

	/**
	 * Independent of excludeContractsOnFreeBerthSearch.
	 */
	@FormProperties(captionKey = "INCLUDE_BOATS_NOT_ON_CONTRACT_BERTH_ON_FREE_BERTH_SEARCH", fieldType = FieldType.CHECK_BOX)
	public Boolean getIncludeBoatsNotOnContractBerthOnFreeBerthSearch() {
		return includeBoatsNotOnContractBerthOnFreeBerthSearch;
	}

	public void setIncludeBoatsNotOnContractBerthOnFreeBerthSearch(Boolean includeBoatsNotOnContractBerthOnFreeBerthSearch) {
		this.includeBoatsNotOnContractBerthOnFreeBerthSearch = includeBoatsNotOnContractBerthOnFreeBerthSearch;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "MANDATORY_PROFIT_CENTER_FOR_QUOTES", fieldType = FieldType.CHECK_BOX)
	public Boolean getMandatoryProfitCenterForQuotes() {
		return mandatoryProfitCenterForQuotes;
	}

	public void setMandatoryProfitCenterForQuotes(Boolean mandatoryProfitCenterForQuotes) {
		this.mandatoryProfitCenterForQuotes = mandatoryProfitCenterForQuotes;
	}

	/**
	 * Set separately from the quotes flag.
	 */
	@FormProperties(captionKey = "MANDATORY_PROFIT_CENTER_FOR_WORK_ORDERS", fieldType = FieldType.CHECK_BOX)
	public Boolean getMandatoryProfitCenterForWorkOrders() {
		return mandatoryProfitCenterForWorkOrders;
	}

	public void setMandatoryProfitCenterForWorkOrders(Boolean mandatoryProfitCenterForWorkOrders) {
		this.mandatoryProfitCenterForWorkOrders = mandatoryProfitCenterForWorkOrders;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "PRIORITIZE_OWNER_HRI_CODE", fieldType = FieldType.CHECK_BOX)
	public Boolean getPrioritizeOwnerHriCode() {
		return prioritizeOwnerHriCode;
	}

	public void setPrioritizeOwnerHriCode(Boolean prioritizeOwnerHriCode) {
		this.prioritizeOwnerHriCode = prioritizeOwnerHriCode;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "SHOW_PRINT_DIALOG_INSTEAD_OF_PRINTING_ON_MOBILE", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowPrintDialogInsteadOfPrintingOnMobile() {
		return showPrintDialogInsteadOfPrintingOnMobile;
	}

	public void setShowPrintDialogInsteadOfPrintingOnMobile(Boolean showPrintDialogInsteadOfPrintingOnMobile) {
		this.showPrintDialogInsteadOfPrintingOnMobile = showPrintDialogInsteadOfPrintingOnMobile;
	}

	/**
	 * BigDecimal limit with no sign check.
	 */
	@FormProperties(captionKey = "MINOR_ADJUSTMENTS_MAX_AMOUNT", inputType = InputType.NUMBER)
	public BigDecimal getMinorAdjustmentsMaxAmount() {
		return minorAdjustmentsMaxAmount;
	}

	public void setMinorAdjustmentsMaxAmount(BigDecimal minorAdjustmentsMaxAmount) {
		this.minorAdjustmentsMaxAmount = minorAdjustmentsMaxAmount;
	}

	/**
	 * Independent of the maximum amount above.
	 */
	@FormProperties(captionKey = "MINOR_ADJUSTMENTS_AUTO_GENERATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getMinorAdjustmentsAutoGeneration() {
		return minorAdjustmentsAutoGeneration;
	}

	public void setMinorAdjustmentsAutoGeneration(Boolean minorAdjustmentsAutoGeneration) {
		this.minorAdjustmentsAutoGeneration = minorAdjustmentsAutoGeneration;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "SHOW_ONLY_OCCUPIED_METERS_ON_GRAPHICAL_VIEW", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowOnlyOccupiedMetersOnGraphicalView() {
		return showOnlyOccupiedMetersOnGraphicalView;
	}

	public void setShowOnlyOccupiedMetersOnGraphicalView(Boolean showOnlyOccupiedMetersOnGraphicalView) {
		this.showOnlyOccupiedMetersOnGraphicalView = showOnlyOccupiedMetersOnGraphicalView;
	}

	/**
	 * Stores the NameValueData "value" String.
	 */
	@FormProperties(captionKey = "MOBILE_PRINTER_BRAND", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getMobilePrinterBrand() {
		return mobilePrinterBrand;
	}

	public void setMobilePrinterBrand(String mobilePrinterBrand) {
		this.mobilePrinterBrand = mobilePrinterBrand;
	}

	/**
	 * Nnstofilter Long "id" binding, one of four service filters.
	 */
	@FormProperties(captionKey = "SERVICE_FILTER_REGULAR", fieldType = FieldType.COMBO_BOX, beanClass = Nnstofilter.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getServiceFilterRegular() {
		return serviceFilterRegular;
	}

	public void setServiceFilterRegular(Long serviceFilterRegular) {
		this.serviceFilterRegular = serviceFilterRegular;
	}

	/**
	 * Separate Nnstofilter id.
	 */
	@FormProperties(captionKey = "SERVICE_FILTER_WORK_ORDER", fieldType = FieldType.COMBO_BOX, beanClass = Nnstofilter.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getServiceFilterWorkOrder() {
		return serviceFilterWorkOrder;
	}

	public void setServiceFilterWorkOrder(Long serviceFilterWorkOrder) {
		this.serviceFilterWorkOrder = serviceFilterWorkOrder;
	}

	/**
	 * Same binding, stored independently.
	 */
	@FormProperties(captionKey = "SERVICE_FILTER_CONTRACT", fieldType = FieldType.COMBO_BOX, beanClass = Nnstofilter.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getServiceFilterContract() {
		return serviceFilterContract;
	}

	public void setServiceFilterContract(Long serviceFilterContract) {
		this.serviceFilterContract = serviceFilterContract;
	}

	/**
	 * Fourth Nnstofilter id; null until set.
	 */
	@FormProperties(captionKey = "SERVICE_FILTER_CHARTER", fieldType = FieldType.COMBO_BOX, beanClass = Nnstofilter.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getServiceFilterCharter() {
		return serviceFilterCharter;
	}

	public void setServiceFilterCharter(Long serviceFilterCharter) {
		this.serviceFilterCharter = serviceFilterCharter;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "NAV_DATA_EXCHANGE", fieldType = FieldType.CHECK_BOX)
	public Boolean getNavDataExchange() {
		return navDataExchange;
	}

	public void setNavDataExchange(Boolean navDataExchange) {
		this.navDataExchange = navDataExchange;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "DALBORA_APP", fieldType = FieldType.CHECK_BOX)
	public Boolean getDalboraApp() {
		return dalboraApp;
	}

	public void setDalboraApp(Boolean dalboraApp) {
		this.dalboraApp = dalboraApp;
	}

	/**
	 * A Long id entered as a number rather than picked from a bean list, so no lookup limits the
	 * value.
	 */
	@FormProperties(captionKey = "DEFAULT_SUPPLIER", inputType = InputType.NUMBER)
	public Long getDefaultSupplier() {
		return defaultSupplier;
	}

	public void setDefaultSupplier(Long defaultSupplier) {
		this.defaultSupplier = defaultSupplier;
	}

	/**
	 * Also a plain numeric Long, not bound to any bean class.
	 */
	@FormProperties(captionKey = "DEFAULT_ISSUE_CUSTOMER", inputType = InputType.NUMBER)
	public Long getDefaultIssueCustomer() {
		return defaultIssueCustomer;
	}

	public void setDefaultIssueCustomer(Long defaultIssueCustomer) {
		this.defaultIssueCustomer = defaultIssueCustomer;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "AUTO_FINISH_WAREHOUSE_DOCUMENT", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutoFinishWarehouseDocument() {
		return autoFinishWarehouseDocument;
	}

	public void setAutoFinishWarehouseDocument(Boolean autoFinishWarehouseDocument) {
		this.autoFinishWarehouseDocument = autoFinishWarehouseDocument;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "DISABLE_SERVICES_CREATION_FROM_INACTIVE_SAMPLES", fieldType = FieldType.CHECK_BOX)
	public Boolean getDisableServicesCreationFromInactiveSamples() {
		return disableServicesCreationFromInactiveSamples;
	}

	public void setDisableServicesCreationFromInactiveSamples(Boolean disableServicesCreationFromInactiveSamples) {
		this.disableServicesCreationFromInactiveSamples = disableServicesCreationFromInactiveSamples;
	}

	/**
	 * Independent of oneReservationPerBerthInDateRangeCheck.
	 */
	@FormProperties(captionKey = "INCLUDE_CONTRACTS_IN_ONE_RESERVATION_PER_BERTH_CHECK", fieldType = FieldType.CHECK_BOX)
	public Boolean getIncludeContractsInOneReservationPerBerthCheck() {
		return includeContractsInOneReservationPerBerthCheck;
	}

	public void setIncludeContractsInOneReservationPerBerthCheck(Boolean includeContractsInOneReservationPerBerthCheck) {
		this.includeContractsInOneReservationPerBerthCheck = includeContractsInOneReservationPerBerthCheck;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "ONE_CONTRACT_PER_BERTH_IN_DATE_RANGE_CHECK", fieldType = FieldType.CHECK_BOX)
	public Boolean getOneContractPerBerthInDateRangeCheck() {
		return oneContractPerBerthInDateRangeCheck;
	}

	public void setOneContractPerBerthInDateRangeCheck(Boolean oneContractPerBerthInDateRangeCheck) {
		this.oneContractPerBerthInDateRangeCheck = oneContractPerBerthInDateRangeCheck;
	}

	/**
	 * Module switch held as Boolean.
	 */
	@FormProperties(captionKey = "TIMESHEET_MANAGEMENT_MODULE", fieldType = FieldType.CHECK_BOX)
	public Boolean getTimesheetManagementModule() {
		return timesheetManagementModule;
	}

	public void setTimesheetManagementModule(Boolean timesheetManagementModule) {
		this.timesheetManagementModule = timesheetManagementModule;
	}

	/**
	 * Time text not compared with workerTimesheetTimeTo.
	 */
	@FormProperties(captionKey = "WORKER_TIMESHEET_TIME_FROM")
	public String getWorkerTimesheetTimeFrom() {
		return workerTimesheetTimeFrom;
	}

	public void setWorkerTimesheetTimeFrom(String workerTimesheetTimeFrom) {
		this.workerTimesheetTimeFrom = workerTimesheetTimeFrom;
	}

	/**
	 * Free text with no format check.
	 */
	@FormProperties(captionKey = "WORKER_TIMESHEET_TIME_TO")
	public String getWorkerTimesheetTimeTo() {
		return workerTimesheetTimeTo;
	}

	public void setWorkerTimesheetTimeTo(String workerTimesheetTimeTo) {
		this.workerTimesheetTimeTo = workerTimesheetTimeTo;
	}

	/**
	 * Stores the NameValueData "value" String.
	 */
	@FormProperties(captionKey = "WORKER_TIMESHEET_TIME_UNIT", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getWorkerTimesheetTimeUnit() {
		return workerTimesheetTimeUnit;
	}

	public void setWorkerTimesheetTimeUnit(String workerTimesheetTimeUnit) {
		this.workerTimesheetTimeUnit = workerTimesheetTimeUnit;
	}

	/**
	 * Independent of workerTaskDefaultPlannedHours further down.
	 */
	@FormProperties(captionKey = "WORKER_TASK_MANDATORY_PLANNED_HOURS", fieldType = FieldType.CHECK_BOX)
	public Boolean getWorkerTaskMandatoryPlannedHours() {
		return workerTaskMandatoryPlannedHours;
	}

	public void setWorkerTaskMandatoryPlannedHours(Boolean workerTaskMandatoryPlannedHours) {
		this.workerTaskMandatoryPlannedHours = workerTaskMandatoryPlannedHours;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "WORKER_TASK_OVERLAPPING_ALLOWED", fieldType = FieldType.CHECK_BOX)
	public Boolean getWorkerTaskOverlappingAllowed() {
		return workerTaskOverlappingAllowed;
	}

	public void setWorkerTaskOverlappingAllowed(Boolean workerTaskOverlappingAllowed) {
		this.workerTaskOverlappingAllowed = workerTaskOverlappingAllowed;
	}

	/**
	 * Instruction text; workerTaskNameBuildInstructionTag is its separate tag.
	 */
	@FormProperties(captionKey = "WORKER_TASK_NAME_BUILD_INSTRUCTION")
	public String getWorkerTaskNameBuildInstruction() {
		return workerTaskNameBuildInstruction;
	}

	public void setWorkerTaskNameBuildInstruction(String workerTaskNameBuildInstruction) {
		this.workerTaskNameBuildInstruction = workerTaskNameBuildInstruction;
	}

	/**
	 * The combo box names SKljuci with String "sifra", so a counter code is stored.
	 */
	@FormProperties(captionKey = "INTERNAL_WORK_ORDER_COUNTER", fieldType = FieldType.COMBO_BOX, beanClass = SKljuci.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getInternalWorkOrderCounter() {
		return internalWorkOrderCounter;
	}

	public void setInternalWorkOrderCounter(String internalWorkOrderCounter) {
		this.internalWorkOrderCounter = internalWorkOrderCounter;
	}

	/**
	 * Same SKljuci binding, kept as a separate value.
	 */
	@FormProperties(captionKey = "ASSET_WORK_ORDER_COUNTER", fieldType = FieldType.COMBO_BOX, beanClass = SKljuci.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getAssetWorkOrderCounter() {
		return assetWorkOrderCounter;
	}

	public void setAssetWorkOrderCounter(String assetWorkOrderCounter) {
		this.assetWorkOrderCounter = assetWorkOrderCounter;
	}

	/**
	 * Module switch.
	 */
	@FormProperties(captionKey = "SC_EVENTS_MODULE", fieldType = FieldType.CHECK_BOX)
	public Boolean getScEventsModule() {
		return scEventsModule;
	}

	public void setScEventsModule(Boolean scEventsModule) {
		this.scEventsModule = scEventsModule;
	}

	/**
	 * Integer offset; negative values are accepted.
	 */
	@FormProperties(captionKey = "CHARTER_TIME_OFFSET_FOR_TODAY_ORDERS", inputType = InputType.NUMBER)
	public Integer getCharterTimeOffsetForTodayOrders() {
		return charterTimeOffsetForTodayOrders;
	}

	public void setCharterTimeOffsetForTodayOrders(Integer charterTimeOffsetForTodayOrders) {
		this.charterTimeOffsetForTodayOrders = charterTimeOffsetForTodayOrders;
	}

	/**
	 * Separate from the time offset above.
	 */
	@FormProperties(captionKey = "CHARTER_OFFSET_IN_DAYS_FROM_TODAY", inputType = InputType.NUMBER)
	public Integer getCharterOffsetInDaysFromToday() {
		return charterOffsetInDaysFromToday;
	}

	public void setCharterOffsetInDaysFromToday(Integer charterOffsetInDaysFromToday) {
		this.charterOffsetInDaysFromToday = charterOffsetInDaysFromToday;
	}

	/**
	 * One of four last-contact source flags, each stored separately.
	 */
	@FormProperties(captionKey = "OWNER_LAST_CONTACT_DATE_FROM_NOTES", fieldType = FieldType.CHECK_BOX)
	public Boolean getOwnerLastContactDateFromNotes() {
		return ownerLastContactDateFromNotes;
	}

	public void setOwnerLastContactDateFromNotes(Boolean ownerLastContactDateFromNotes) {
		this.ownerLastContactDateFromNotes = ownerLastContactDateFromNotes;
	}

	/**
	 * Independent Boolean wrapper.
	 */
	@FormProperties(captionKey = "OWNER_LAST_CONTACT_DATE_FROM_ACTIVITIES", fieldType = FieldType.CHECK_BOX)
	public Boolean getOwnerLastContactDateFromActivities() {
		return ownerLastContactDateFromActivities;
	}

	public void setOwnerLastContactDateFromActivities(Boolean ownerLastContactDateFromActivities) {
		this.ownerLastContactDateFromActivities = ownerLastContactDateFromActivities;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "OWNER_LAST_CONTACT_DATE_FROM_EMAILS", fieldType = FieldType.CHECK_BOX)
	public Boolean getOwnerLastContactDateFromEmails() {
		return ownerLastContactDateFromEmails;
	}

	public void setOwnerLastContactDateFromEmails(Boolean ownerLastContactDateFromEmails) {
		this.ownerLastContactDateFromEmails = ownerLastContactDateFromEmails;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "OWNER_LAST_CONTACT_DATE_FROM_SMS", fieldType = FieldType.CHECK_BOX)
	public Boolean getOwnerLastContactDateFromSms() {
		return ownerLastContactDateFromSms;
	}

	public void setOwnerLastContactDateFromSms(Boolean ownerLastContactDateFromSms) {
		this.ownerLastContactDateFromSms = ownerLastContactDateFromSms;
	}

	/**
	 * Colour text.
	 */
	@FormProperties(captionKey = "CRANE_BOAT_SEARCH_COLOR")
	public String getCraneBoatSearchColor() {
		return craneBoatSearchColor;
	}

	public void setCraneBoatSearchColor(String craneBoatSearchColor) {
		this.craneBoatSearchColor = craneBoatSearchColor;
	}

	/**
	 * BigDecimal with no range check.
	 */
	@FormProperties(captionKey = "FIXED_MARGIN", inputType = InputType.NUMBER)
	public BigDecimal getFixedMargin() {
		return fixedMargin;
	}

	public void setFixedMargin(BigDecimal fixedMargin) {
		this.fixedMargin = fixedMargin;
	}

	/**
	 * Check box flag held as Boolean.
	 */
	@FormProperties(captionKey = "USE_DISTRIBUTED_CACHE_FOR_MEMORY_DATA", fieldType = FieldType.CHECK_BOX)
	public Boolean getUseDistributedCacheForMemoryData() {
		return useDistributedCacheForMemoryData;
	}

	public void setUseDistributedCacheForMemoryData(Boolean useDistributedCacheForMemoryData) {
		this.useDistributedCacheForMemoryData = useDistributedCacheForMemoryData;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "ENABLE_CONTRACT_UPGRADE_DOWNGRADE", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnableContractUpgradeDowngrade() {
		return enableContractUpgradeDowngrade;
	}

	public void setEnableContractUpgradeDowngrade(Boolean enableContractUpgradeDowngrade) {
		this.enableContractUpgradeDowngrade = enableContractUpgradeDowngrade;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "ENABLE_CONTINUOUS_NUMBERING_FOR_DOCUMENTS", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnableContinuousNumberingForDocuments() {
		return enableContinuousNumberingForDocuments;
	}

	public void setEnableContinuousNumberingForDocuments(Boolean enableContinuousNumberingForDocuments) {
		this.enableContinuousNumberingForDocuments = enableContinuousNumberingForDocuments;
	}

	/**
	 * BigDecimal; zero and negatives are accepted.
	 */
	@FormProperties(captionKey = "SVG_ZOOM_SENSITIVITY", inputType = InputType.NUMBER)
	public BigDecimal getSvgZoomSensitivity() {
		return svgZoomSensitivity;
	}

	public void setSvgZoomSensitivity(BigDecimal svgZoomSensitivity) {
		this.svgZoomSensitivity = svgZoomSensitivity;
	}

	/**
	 * Module switch held as Boolean.
	 */
	@FormProperties(captionKey = "FB_MODULE", fieldType = FieldType.CHECK_BOX)
	public Boolean getFbModule() {
		return fbModule;
	}

	public void setFbModule(Boolean fbModule) {
		this.fbModule = fbModule;
	}

	/**
	 * Time text not compared with fbWorkTimeTo.
	 */
	@FormProperties(captionKey = "FB_WORK_TIME_FROM")
	public String getFbWorkTimeFrom() {
		return fbWorkTimeFrom;
	}

	public void setFbWorkTimeFrom(String fbWorkTimeFrom) {
		this.fbWorkTimeFrom = fbWorkTimeFrom;
	}

	/**
	 * Free text with no format check.
	 */
	@FormProperties(captionKey = "FB_WORK_TIME_TO")
	public String getFbWorkTimeTo() {
		return fbWorkTimeTo;
	}

	public void setFbWorkTimeTo(String fbWorkTimeTo) {
		this.fbWorkTimeTo = fbWorkTimeTo;
	}

	/**
	 * Stores the NameValueData "value" String.
	 */
	@FormProperties(captionKey = "FB_TIME_UNIT", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getFbTimeUnit() {
		return fbTimeUnit;
	}

	public void setFbTimeUnit(String fbTimeUnit) {
		this.fbTimeUnit = fbTimeUnit;
	}

	/**
	 * Integer; zero is not rejected.
	 */
	@FormProperties(captionKey = "FB_DEFAULT_TIME_SLOT", inputType = InputType.NUMBER)
	public Integer getFbDefaultTimeSlot() {
		return fbDefaultTimeSlot;
	}

	public void setFbDefaultTimeSlot(Integer fbDefaultTimeSlot) {
		this.fbDefaultTimeSlot = fbDefaultTimeSlot;
	}

	/**
	 * Instruction text; fbReservationNameBuildInstructionTag is its separate tag.
	 */
	@FormProperties(captionKey = "FB_RESERVATION_NAME_BUILD_INSTRUCTION")
	public String getFbReservationNameBuildInstruction() {
		return fbReservationNameBuildInstruction;
	}

	public void setFbReservationNameBuildInstruction(String fbReservationNameBuildInstruction) {
		this.fbReservationNameBuildInstruction = fbReservationNameBuildInstruction;
	}

	/**
	 * SKljuci "sifra" binding.
	 */
	@FormProperties(captionKey = "FB_ORDER_NUMBER_COUNTER", fieldType = FieldType.COMBO_BOX, beanClass = SKljuci.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getFbOrderNumberCounter() {
		return fbOrderNumberCounter;
	}

	public void setFbOrderNumberCounter(String fbOrderNumberCounter) {
		this.fbOrderNumberCounter = fbOrderNumberCounter;
	}

	/**
	 * Plain text id stored unchanged.
	 */
	@FormProperties(captionKey = "RCB_MERCHANT_ID")
	public String getRcbMerchantId() {
		return rcbMerchantId;
	}

	public void setRcbMerchantId(String rcbMerchantId) {
		this.rcbMerchantId = rcbMerchantId;
	}

	/**
	 * Password widget only. The value is a plain String here.
	 */
	@FormProperties(captionKey = "RCB_MERCHANT_PASSWORD", fieldType = FieldType.PASSWORD_FIELD)
	public String getRcbMerchantPassword() {
		return rcbMerchantPassword;
	}

	public void setRcbMerchantPassword(String rcbMerchantPassword) {
		this.rcbMerchantPassword = rcbMerchantPassword;
	}

	/**
	 * URL text with no format check.
	 */
	@FormProperties(captionKey = "RCB_DIRECT_API_URL")
	public String getRcbDirectApiUrl() {
		return rcbDirectApiUrl;
	}

	public void setRcbDirectApiUrl(String rcbDirectApiUrl) {
		this.rcbDirectApiUrl = rcbDirectApiUrl;
	}

	/**
	 * Module switch.
	 */
	@FormProperties(captionKey = "SUBLEASE_MODULE", fieldType = FieldType.CHECK_BOX)
	public Boolean getSubleaseModule() {
		return subleaseModule;
	}

	public void setSubleaseModule(Boolean subleaseModule) {
		this.subleaseModule = subleaseModule;
	}

	/**
	 * BigDecimal share, one of four separate prepayment shares.
	 */
	@FormProperties(captionKey = "OFFER_PREPAYMENT_SHARE", inputType = InputType.NUMBER)
	public BigDecimal getOfferPrepaymentShare() {
		return offerPrepaymentShare;
	}

	public void setOfferPrepaymentShare(BigDecimal offerPrepaymentShare) {
		this.offerPrepaymentShare = offerPrepaymentShare;
	}

	/**
	 * Stores the NameValueData "value" String.
	 */
	@FormProperties(captionKey = "INVOICE_ROUNDING", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getInvoiceRounding() {
		return invoiceRounding;
	}

	public void setInvoiceRounding(String invoiceRounding) {
		this.invoiceRounding = invoiceRounding;
	}

	/**
	 * Unlike the other getters, this one has no FormProperties.
	 */
	public String getProgramType() {
		return programType;
	}

	public void setProgramType(String programType) {
		this.programType = programType;
	}

	/**
	 * Free text stored unchanged.
	 */
	@FormProperties(captionKey = "FISCAL_SOFTWARE_CODE")
	public String getFiscalSoftwareCode() {
		return fiscalSoftwareCode;
	}

	public void setFiscalSoftwareCode(String fiscalSoftwareCode) {
		this.fiscalSoftwareCode = fiscalSoftwareCode;
	}

	/**
	 * Module switch held as Boolean.
	 */
	@FormProperties(captionKey = "YACHT_CLUB_MODULE", fieldType = FieldType.CHECK_BOX)
	public Boolean getYachtClubModule() {
		return yachtClubModule;
	}

	public void setYachtClubModule(Boolean yachtClubModule) {
		this.yachtClubModule = yachtClubModule;
	}

	/**
	 * BigDecimal minimum with no sign check.
	 */
	@FormProperties(captionKey = "INVOICE_GENERATOR_MIN_INVOICE_AMOUNT", inputType = InputType.NUMBER)
	public BigDecimal getInvoiceGeneratorMinInvoiceAmount() {
		return invoiceGeneratorMinInvoiceAmount;
	}

	public void setInvoiceGeneratorMinInvoiceAmount(BigDecimal invoiceGeneratorMinInvoiceAmount) {
		this.invoiceGeneratorMinInvoiceAmount = invoiceGeneratorMinInvoiceAmount;
	}

	/**
	 * BigDecimal fee; no range check.
	 */
	@FormProperties(captionKey = "PAYMENT_SYSTEM_TRANSACTION_FEE", inputType = InputType.NUMBER)
	public BigDecimal getPaymentSystemTransactionFee() {
		return paymentSystemTransactionFee;
	}

	public void setPaymentSystemTransactionFee(BigDecimal paymentSystemTransactionFee) {
		this.paymentSystemTransactionFee = paymentSystemTransactionFee;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "SURCHARGE_APPLIED_BY_PAYMENT_SYSTEM", fieldType = FieldType.CHECK_BOX)
	public Boolean getSurchargeAppliedByPaymentSystem() {
		return surchargeAppliedByPaymentSystem;
	}

	public void setSurchargeAppliedByPaymentSystem(Boolean surchargeAppliedByPaymentSystem) {
		this.surchargeAppliedByPaymentSystem = surchargeAppliedByPaymentSystem;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "MARINA_LOCATION_SELECTION_AFTER_LOGIN", fieldType = FieldType.CHECK_BOX)
	public Boolean getMarinaLocationSelectionAfterLogin() {
		return marinaLocationSelectionAfterLogin;
	}

	public void setMarinaLocationSelectionAfterLogin(Boolean marinaLocationSelectionAfterLogin) {
		this.marinaLocationSelectionAfterLogin = marinaLocationSelectionAfterLogin;
	}

	/**
	 * Independent of useActiveBoatsSearch.
	 */
	@FormProperties(captionKey = "USE_ACTIVE_OWNERS_SEARCH", fieldType = FieldType.CHECK_BOX)
	public Boolean getUseActiveOwnersSearch() {
		return useActiveOwnersSearch;
	}

	public void setUseActiveOwnersSearch(Boolean useActiveOwnersSearch) {
		this.useActiveOwnersSearch = useActiveOwnersSearch;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "USE_ACTIVE_BOATS_SEARCH", fieldType = FieldType.CHECK_BOX)
	public Boolean getUseActiveBoatsSearch() {
		return useActiveBoatsSearch;
	}

	public void setUseActiveBoatsSearch(Boolean useActiveBoatsSearch) {
		this.useActiveBoatsSearch = useActiveBoatsSearch;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "AUTOMATIC_TEMPORARY_EXIT_EXECUTION", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutomaticTemporaryExitExecution() {
		return automaticTemporaryExitExecution;
	}

	public void setAutomaticTemporaryExitExecution(Boolean automaticTemporaryExitExecution) {
		this.automaticTemporaryExitExecution = automaticTemporaryExitExecution;
	}

	/**
	 * Independent of the in-advance variant further up.
	 */
	@FormProperties(captionKey = "AUTOMATIC_FINAL_DEPARTURE_EXECUTION", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutomaticFinalDepartureExecution() {
		return automaticFinalDepartureExecution;
	}

	public void setAutomaticFinalDepartureExecution(Boolean automaticFinalDepartureExecution) {
		this.automaticFinalDepartureExecution = automaticFinalDepartureExecution;
	}

	/**
	 * This NameValueData binding uses a BigDecimal id class, so the stored value is numeric rather
	 * than a String.
	 */
	@FormProperties(captionKey = "DEFAULT_SERVICE_COMPLETION", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = BigDecimal.class, beanPropertyId = "value")
	public BigDecimal getDefaultServiceCompletion() {
		return defaultServiceCompletion;
	}

	public void setDefaultServiceCompletion(BigDecimal defaultServiceCompletion) {
		this.defaultServiceCompletion = defaultServiceCompletion;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "REMEMBER_WEB_USER", fieldType = FieldType.CHECK_BOX)
	public Boolean getRememberWebUser() {
		return rememberWebUser;
	}

	public void setRememberWebUser(Boolean rememberWebUser) {
		this.rememberWebUser = rememberWebUser;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "USE_SIMPLIFIED_BANK_FEED", fieldType = FieldType.CHECK_BOX)
	public Boolean getUseSimplifiedBankFeed() {
		return useSimplifiedBankFeed;
	}

	public void setUseSimplifiedBankFeed(Boolean useSimplifiedBankFeed) {
		this.useSimplifiedBankFeed = useSimplifiedBankFeed;
	}

	/**
	 * Module switch, separate from accessControlSystem.
	 */
	@FormProperties(captionKey = "ACCESS_CONTROL_MODULE", fieldType = FieldType.CHECK_BOX)
	public Boolean getAccessControlModule() {
		return accessControlModule;
	}

	public void setAccessControlModule(Boolean accessControlModule) {
		this.accessControlModule = accessControlModule;
	}

	/**
	 * Integer with no unit fixed here.
	 */
	@FormProperties(captionKey = "TIME_BETWEEN_DAILY_EXIT_RETURN", inputType = InputType.NUMBER)
	public Integer getTimeBetweenDailyExitReturn() {
		return timeBetweenDailyExitReturn;
	}

	public void setTimeBetweenDailyExitReturn(Integer timeBetweenDailyExitReturn) {
		this.timeBetweenDailyExitReturn = timeBetweenDailyExitReturn;
	}

	/**
	 * Binds Nngrusto by String "ngrupa".
	 */
	@FormProperties(captionKey = "CANCELLATION_FEE_SERVICE_GROUP", fieldType = FieldType.COMBO_BOX, beanClass = Nngrusto.class, beanIdClass = String.class, beanPropertyId = "ngrupa")
	public String getCancellationFeeServiceGroup() {
		return cancellationFeeServiceGroup;
	}

	public void setCancellationFeeServiceGroup(String cancellationFeeServiceGroup) {
		this.cancellationFeeServiceGroup = cancellationFeeServiceGroup;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "RESERVATION_CANCELLATION_OPTION", fieldType = FieldType.CHECK_BOX)
	public Boolean getReservationCancellationOption() {
		return reservationCancellationOption;
	}

	public void setReservationCancellationOption(Boolean reservationCancellationOption) {
		this.reservationCancellationOption = reservationCancellationOption;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "ENABLE_LOYALTY", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnableLoyalty() {
		return enableLoyalty;
	}

	public void setEnableLoyalty(Boolean enableLoyalty) {
		this.enableLoyalty = enableLoyalty;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "DUPLICATES_MANAGEMENT_ACTIVE_OWNERS", fieldType = FieldType.CHECK_BOX)
	public Boolean getDuplicatesManagementActiveOwners() {
		return duplicatesManagementActiveOwners;
	}

	public void setDuplicatesManagementActiveOwners(Boolean duplicatesManagementActiveOwners) {
		this.duplicatesManagementActiveOwners = duplicatesManagementActiveOwners;
	}

	/**
	 * A java.util.Date. The getter returns the held instance itself, so a caller that modifies it
	 * changes this setting.
	 */
	@FormProperties(captionKey = "TAX_PERIOD_DATE", fieldType = FieldType.DATE_FIELD)
	public Date getTaxPeriodDate() {
		return taxPeriodDate;
	}

	public void setTaxPeriodDate(Date taxPeriodDate) {
		this.taxPeriodDate = taxPeriodDate;
	}

	/**
	 * Same mutable Date handling as taxPeriodDate.
	 */
	@FormProperties(captionKey = "BOOKKEEPING_PERIOD_DATE", fieldType = FieldType.DATE_FIELD)
	public Date getBookkeepingPeriodDate() {
		return bookkeepingPeriodDate;
	}

	public void setBookkeepingPeriodDate(Date bookkeepingPeriodDate) {
		this.bookkeepingPeriodDate = bookkeepingPeriodDate;
	}

	/**
	 * A String, not a Date, unlike the two period dates above; no format check is applied.
	 */
	@FormProperties(captionKey = "AUTO_WAREHOUSE_CLOSE_DATE")
	public String getAutoWarehouseCloseDate() {
		return autoWarehouseCloseDate;
	}

	public void setAutoWarehouseCloseDate(String autoWarehouseCloseDate) {
		this.autoWarehouseCloseDate = autoWarehouseCloseDate;
	}

	/**
	 * Time text.
	 */
	@FormProperties(captionKey = "AUTO_WAREHOUSE_CLOSE_TIME")
	public String getAutoWarehouseCloseTime() {
		return autoWarehouseCloseTime;
	}

	public void setAutoWarehouseCloseTime(String autoWarehouseCloseTime) {
		this.autoWarehouseCloseTime = autoWarehouseCloseTime;
	}

	/**
	 * Date text stored unchanged.
	 */
	@FormProperties(captionKey = "AUTO_BOOKKEEPING_DATE")
	public String getAutoBookkeepingDate() {
		return autoBookkeepingDate;
	}

	public void setAutoBookkeepingDate(String autoBookkeepingDate) {
		this.autoBookkeepingDate = autoBookkeepingDate;
	}

	/**
	 * Free-text time.
	 */
	@FormProperties(captionKey = "AUTO_BOOKKEEPING_TIME")
	public String getAutoBookkeepingTime() {
		return autoBookkeepingTime;
	}

	public void setAutoBookkeepingTime(String autoBookkeepingTime) {
		this.autoBookkeepingTime = autoBookkeepingTime;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "ADD_TIMES_TO_DEFAULT_BOAT_MOVEMENT_DATES", fieldType = FieldType.CHECK_BOX)
	public Boolean getAddTimesToDefaultBoatMovementDates() {
		return addTimesToDefaultBoatMovementDates;
	}

	public void setAddTimesToDefaultBoatMovementDates(Boolean addTimesToDefaultBoatMovementDates) {
		this.addTimesToDefaultBoatMovementDates = addTimesToDefaultBoatMovementDates;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "INTERFACE_SERVICES", fieldType = FieldType.CHECK_BOX)
	public Boolean getInterfaceServices() {
		return interfaceServices;
	}

	public void setInterfaceServices(Boolean interfaceServices) {
		this.interfaceServices = interfaceServices;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "AUTOMATIC_ONLINE_PAYMENT_TRANSACTION_CHECK", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutomaticOnlinePaymentTransactionCheck() {
		return automaticOnlinePaymentTransactionCheck;
	}

	public void setAutomaticOnlinePaymentTransactionCheck(Boolean automaticOnlinePaymentTransactionCheck) {
		this.automaticOnlinePaymentTransactionCheck = automaticOnlinePaymentTransactionCheck;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "OWNER_INFO_SHOW_PARENT_CUSTOMERS", fieldType = FieldType.CHECK_BOX)
	public Boolean getOwnerInfoShowParentCustomers() {
		return ownerInfoShowParentCustomers;
	}

	public void setOwnerInfoShowParentCustomers(Boolean ownerInfoShowParentCustomers) {
		this.ownerInfoShowParentCustomers = ownerInfoShowParentCustomers;
	}

	/**
	 * Free text stored as typed.
	 */
	@FormProperties(captionKey = "GSM_NUMBER_FROM")
	public String getGsmNumberFrom() {
		return gsmNumberFrom;
	}

	public void setGsmNumberFrom(String gsmNumberFrom) {
		this.gsmNumberFrom = gsmNumberFrom;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "REFRESH_ATTACHMENT_AT_BOAT_OPEN", fieldType = FieldType.CHECK_BOX)
	public Boolean getRefreshAttachmentAtBoatOpen() {
		return refreshAttachmentAtBoatOpen;
	}

	public void setRefreshAttachmentAtBoatOpen(Boolean refreshAttachmentAtBoatOpen) {
		this.refreshAttachmentAtBoatOpen = refreshAttachmentAtBoatOpen;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "FREEWAY_AVS_CHECK", fieldType = FieldType.CHECK_BOX)
	public Boolean getFreewayAvsCheck() {
		return freewayAvsCheck;
	}

	public void setFreewayAvsCheck(Boolean freewayAvsCheck) {
		this.freewayAvsCheck = freewayAvsCheck;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "QUALTRICS_SURVEY_MANAGEMENT", fieldType = FieldType.CHECK_BOX)
	public Boolean getQualtricsSurveyManagement() {
		return qualtricsSurveyManagement;
	}

	public void setQualtricsSurveyManagement(Boolean qualtricsSurveyManagement) {
		this.qualtricsSurveyManagement = qualtricsSurveyManagement;
	}

	/**
	 * Independent of the inactive-on-departure flag.
	 */
	@FormProperties(captionKey = "OWNER_WEB_SETTINGS_ACTIVE_ON_START_MEMBERSHIP", fieldType = FieldType.CHECK_BOX)
	public Boolean getOwnerWebSettingsActiveOnStartMembership() {
		return ownerWebSettingsActiveOnStartMembership;
	}

	public void setOwnerWebSettingsActiveOnStartMembership(Boolean ownerWebSettingsActiveOnStartMembership) {
		this.ownerWebSettingsActiveOnStartMembership = ownerWebSettingsActiveOnStartMembership;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "OWNER_WEB_SETTINGS_INACTIVE_ON_DEPARTURE", fieldType = FieldType.CHECK_BOX)
	public Boolean getOwnerWebSettingsInactiveOnDeparture() {
		return ownerWebSettingsInactiveOnDeparture;
	}

	public void setOwnerWebSettingsInactiveOnDeparture(Boolean ownerWebSettingsInactiveOnDeparture) {
		this.ownerWebSettingsInactiveOnDeparture = ownerWebSettingsInactiveOnDeparture;
	}

	/**
	 * URL text, one of several PureCloud settings, each separate.
	 */
	@FormProperties(captionKey = "MY_PURE_CLOUD_AUTH_SERVER_URL")
	public String getMyPureCloudAuthServerUrl() {
		return myPureCloudAuthServerUrl;
	}

	public void setMyPureCloudAuthServerUrl(String myPureCloudAuthServerUrl) {
		this.myPureCloudAuthServerUrl = myPureCloudAuthServerUrl;
	}

	/**
	 * Stored unchanged.
	 */
	@FormProperties(captionKey = "MY_PURE_CLOUD_APP_SERVER_URL")
	public String getMyPureCloudAppServerUrl() {
		return myPureCloudAppServerUrl;
	}

	public void setMyPureCloudAppServerUrl(String myPureCloudAppServerUrl) {
		this.myPureCloudAppServerUrl = myPureCloudAppServerUrl;
	}

	/**
	 * URL text with no format check.
	 */
	@FormProperties(captionKey = "MY_PURE_CLOUD_API_URL")
	public String getMyPureCloudApiUrl() {
		return myPureCloudApiUrl;
	}

	public void setMyPureCloudApiUrl(String myPureCloudApiUrl) {
		this.myPureCloudApiUrl = myPureCloudApiUrl;
	}

	/**
	 * Plain text id.
	 */
	@FormProperties(captionKey = "MY_PURE_CLOUD_CLIENT_ID")
	public String getMyPureCloudClientId() {
		return myPureCloudClientId;
	}

	public void setMyPureCloudClientId(String myPureCloudClientId) {
		this.myPureCloudClientId = myPureCloudClientId;
	}

	/**
	 * An ordinary text field; the getter returns the stored String.
	 */
	@FormProperties(captionKey = "MY_PURE_CLOUD_CLIENT_SECRET")
	public String getMyPureCloudClientSecret() {
		return myPureCloudClientSecret;
	}

	public void setMyPureCloudClientSecret(String myPureCloudClientSecret) {
		this.myPureCloudClientSecret = myPureCloudClientSecret;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CALCULATE_RESERVATION_DATE_TO", fieldType = FieldType.CHECK_BOX)
	public Boolean getCalculateReservationDateTo() {
		return calculateReservationDateTo;
	}

	public void setCalculateReservationDateTo(Boolean calculateReservationDateTo) {
		this.calculateReservationDateTo = calculateReservationDateTo;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "CONTRACT_BLOCK_OUT", fieldType = FieldType.CHECK_BOX)
	public Boolean getContractBlockOut() {
		return contractBlockOut;
	}

	public void setContractBlockOut(Boolean contractBlockOut) {
		this.contractBlockOut = contractBlockOut;
	}

	/**
	 * URL text with no check.
	 */
	@FormProperties(captionKey = "INTEGRITI_APPLICATION_SERVER_URL_ADDRESS")
	public String getIntegritiApplicationServerUrlAddress() {
		return integritiApplicationServerUrlAddress;
	}

	public void setIntegritiApplicationServerUrlAddress(String integritiApplicationServerUrlAddress) {
		this.integritiApplicationServerUrlAddress = integritiApplicationServerUrlAddress;
	}

	/**
	 * Plain text stored unchanged.
	 */
	@FormProperties(captionKey = "INTEGRITI_API_USERNAME")
	public String getIntegritiApiUsername() {
		return integritiApiUsername;
	}

	public void setIntegritiApiUsername(String integritiApiUsername) {
		this.integritiApiUsername = integritiApiUsername;
	}

	/**
	 * Password widget only. The value is a plain String here.
	 */
	@FormProperties(captionKey = "INTEGRITI_API_PASSWORD", fieldType = FieldType.PASSWORD_FIELD)
	public String getIntegritiApiPassword() {
		return integritiApiPassword;
	}

	public void setIntegritiApiPassword(String integritiApiPassword) {
		this.integritiApiPassword = integritiApiPassword;
	}

	/**
	 * Plain text, separate from clickatellApiKey.
	 */
	@FormProperties(captionKey = "CLICKATELL_API_USERNAME")
	public String getClickatellApiUsername() {
		return clickatellApiUsername;
	}

	public void setClickatellApiUsername(String clickatellApiUsername) {
		this.clickatellApiUsername = clickatellApiUsername;
	}

	/**
	 * Password widget only.
	 */
	@FormProperties(captionKey = "CLICKATELL_API_PASSWORD", fieldType = FieldType.PASSWORD_FIELD)
	public String getClickatellApiPassword() {
		return clickatellApiPassword;
	}

	public void setClickatellApiPassword(String clickatellApiPassword) {
		this.clickatellApiPassword = clickatellApiPassword;
	}

	/**
	 * Plain text id.
	 */
	@FormProperties(captionKey = "CLICKATELL_API_ID")
	public String getClickatellApiId() {
		return clickatellApiId;
	}

	public void setClickatellApiId(String clickatellApiId) {
		this.clickatellApiId = clickatellApiId;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CLICKATELL_USE_OLD_API", fieldType = FieldType.CHECK_BOX)
	public Boolean getClickatellUseOldApi() {
		return clickatellUseOldApi;
	}

	public void setClickatellUseOldApi(Boolean clickatellUseOldApi) {
		this.clickatellUseOldApi = clickatellUseOldApi;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "OWNER_INFO_SHOW_VOUCHERS", fieldType = FieldType.CHECK_BOX)
	public Boolean getOwnerInfoShowVouchers() {
		return ownerInfoShowVouchers;
	}

	public void setOwnerInfoShowVouchers(Boolean ownerInfoShowVouchers) {
		this.ownerInfoShowVouchers = ownerInfoShowVouchers;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "OWNER_INFO_SHOW_CONTACTS", fieldType = FieldType.CHECK_BOX)
	public Boolean getOwnerInfoShowContacts() {
		return ownerInfoShowContacts;
	}

	public void setOwnerInfoShowContacts(Boolean ownerInfoShowContacts) {
		this.ownerInfoShowContacts = ownerInfoShowContacts;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "ONLINE_SAP_DATA_EXCHANGE", fieldType = FieldType.CHECK_BOX)
	public Boolean getOnlineSapDataExchange() {
		return onlineSapDataExchange;
	}

	public void setOnlineSapDataExchange(Boolean onlineSapDataExchange) {
		this.onlineSapDataExchange = onlineSapDataExchange;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "SHOW_COMPLETED_CRANE_PLANS", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowCompletedCranePlans() {
		return showCompletedCranePlans;
	}

	public void setShowCompletedCranePlans(Boolean showCompletedCranePlans) {
		this.showCompletedCranePlans = showCompletedCranePlans;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "CAPTURE_FUNDS_FOR_RESERVATION_PAYMENTS", fieldType = FieldType.CHECK_BOX)
	public Boolean getCaptureFundsForReservationPayments() {
		return captureFundsForReservationPayments;
	}

	public void setCaptureFundsForReservationPayments(Boolean captureFundsForReservationPayments) {
		this.captureFundsForReservationPayments = captureFundsForReservationPayments;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CREATE_INVOICE_ON_RESERVATION_PAYMENT", fieldType = FieldType.CHECK_BOX)
	public Boolean getCreateInvoiceOnReservationPayment() {
		return createInvoiceOnReservationPayment;
	}

	public void setCreateInvoiceOnReservationPayment(Boolean createInvoiceOnReservationPayment) {
		this.createInvoiceOnReservationPayment = createInvoiceOnReservationPayment;
	}

	/**
	 * A Long offset, unlike the Integer offsets elsewhere in this class. Negatives are accepted.
	 */
	@FormProperties(captionKey = "SALDKONT_DATE_TO_OFFSET", inputType = InputType.NUMBER)
	public Long getSaldkontDateToOffset() {
		return saldkontDateToOffset;
	}

	public void setSaldkontDateToOffset(Long saldkontDateToOffset) {
		this.saldkontDateToOffset = saldkontDateToOffset;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "ENABLE_CC_DATA_INPUT_BEFORE_CONTRACT_SIGNATURE", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnableCcDataInputBeforeContractSignature() {
		return enableCcDataInputBeforeContractSignature;
	}

	public void setEnableCcDataInputBeforeContractSignature(Boolean enableCcDataInputBeforeContractSignature) {
		this.enableCcDataInputBeforeContractSignature = enableCcDataInputBeforeContractSignature;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "SHOW_NEW_RELEASES", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowNewReleases() {
		return showNewReleases;
	}

	public void setShowNewReleases(Boolean showNewReleases) {
		this.showNewReleases = showNewReleases;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "SHOW_INFO_ON_LONG_OPERATION_COMPLETE", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowInfoOnLongOperationComplete() {
		return showInfoOnLongOperationComplete;
	}

	public void setShowInfoOnLongOperationComplete(Boolean showInfoOnLongOperationComplete) {
		this.showInfoOnLongOperationComplete = showInfoOnLongOperationComplete;
	}

	/**
	 * Binds NcardType by Long "id".
	 */
	@FormProperties(captionKey = "DEFAULT_ACCESS_CARD_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NcardType.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getDefaultAccessCardType() {
		return defaultAccessCardType;
	}

	public void setDefaultAccessCardType(Long defaultAccessCardType) {
		this.defaultAccessCardType = defaultAccessCardType;
	}

	/**
	 * Stores the NameValueData "value" String.
	 */
	@FormProperties(captionKey = "ONLINE_BOOKING_CUSTOMER_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getOnlineBookingCustomerType() {
		return onlineBookingCustomerType;
	}

	public void setOnlineBookingCustomerType(String onlineBookingCustomerType) {
		this.onlineBookingCustomerType = onlineBookingCustomerType;
	}

	/**
	 * A mutable Date; the getter returns the held instance, not a copy.
	 */
	@FormProperties(captionKey = "ONLINE_BOOKING_MAX_DATE_TO", fieldType = FieldType.DATE_FIELD)
	public Date getOnlineBookingMaxDateTo() {
		return onlineBookingMaxDateTo;
	}

	public void setOnlineBookingMaxDateTo(Date onlineBookingMaxDateTo) {
		this.onlineBookingMaxDateTo = onlineBookingMaxDateTo;
	}

	/**
	 * Integer with no range check.
	 */
	@FormProperties(captionKey = "ONLINE_BOOKING_MAX_DURATION", inputType = InputType.NUMBER)
	public Integer getOnlineBookingMaxDuration() {
		return onlineBookingMaxDuration;
	}

	public void setOnlineBookingMaxDuration(Integer onlineBookingMaxDuration) {
		this.onlineBookingMaxDuration = onlineBookingMaxDuration;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "ENABLE_METER_STATE_INPUT_ON_QUICK_DOCK_WALK", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnableMeterStateInputOnQuickDockWalk() {
		return enableMeterStateInputOnQuickDockWalk;
	}

	public void setEnableMeterStateInputOnQuickDockWalk(Boolean enableMeterStateInputOnQuickDockWalk) {
		this.enableMeterStateInputOnQuickDockWalk = enableMeterStateInputOnQuickDockWalk;
	}

	/**
	 * Stores the NameValueData "value" String.
	 */
	@FormProperties(captionKey = "DEFAULT_CONTRACT_STATUS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getDefaultContractStatus() {
		return defaultContractStatus;
	}

	public void setDefaultContractStatus(String defaultContractStatus) {
		this.defaultContractStatus = defaultContractStatus;
	}

	/**
	 * Binds NnemailStatus by Long "id".
	 */
	@FormProperties(captionKey = "OWNER_DEFAULT_EMAIL_STATUS", fieldType = FieldType.COMBO_BOX, beanClass = NnemailStatus.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getOwnerDefaultEmailStatus() {
		return ownerDefaultEmailStatus;
	}

	public void setOwnerDefaultEmailStatus(Long ownerDefaultEmailStatus) {
		this.ownerDefaultEmailStatus = ownerDefaultEmailStatus;
	}

	/**
	 * Free text stored unchanged.
	 */
	@FormProperties(captionKey = "PAYMENT_TRANSACTION_EXCLUDE_DESC")
	public String getPaymentTransactionExcludeDesc() {
		return paymentTransactionExcludeDesc;
	}

	public void setPaymentTransactionExcludeDesc(String paymentTransactionExcludeDesc) {
		this.paymentTransactionExcludeDesc = paymentTransactionExcludeDesc;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "WORK_ORDER_ENABLE_BERTH_RESERVATION_INSERTION", fieldType = FieldType.CHECK_BOX)
	public Boolean getWorkOrderEnableBerthReservationInsertion() {
		return workOrderEnableBerthReservationInsertion;
	}

	public void setWorkOrderEnableBerthReservationInsertion(Boolean workOrderEnableBerthReservationInsertion) {
		this.workOrderEnableBerthReservationInsertion = workOrderEnableBerthReservationInsertion;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "CONFIRM_QUOTE_WHEN_SIGNED", fieldType = FieldType.CHECK_BOX)
	public Boolean getConfirmQuoteWhenSigned() {
		return confirmQuoteWhenSigned;
	}

	public void setConfirmQuoteWhenSigned(Boolean confirmQuoteWhenSigned) {
		this.confirmQuoteWhenSigned = confirmQuoteWhenSigned;
	}

	/**
	 * Independent of the berth reservation confirmation flag.
	 */
	@FormProperties(captionKey = "CONFIRM_LIFT_SCHEDULE_ON_OFFER_CONFIRMATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getConfirmLiftScheduleOnOfferConfirmation() {
		return confirmLiftScheduleOnOfferConfirmation;
	}

	public void setConfirmLiftScheduleOnOfferConfirmation(Boolean confirmLiftScheduleOnOfferConfirmation) {
		this.confirmLiftScheduleOnOfferConfirmation = confirmLiftScheduleOnOfferConfirmation;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CONFIRM_BERTH_RESERVATION_ON_OFFER_CONFIRMATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getConfirmBerthReservationOnOfferConfirmation() {
		return confirmBerthReservationOnOfferConfirmation;
	}

	public void setConfirmBerthReservationOnOfferConfirmation(Boolean confirmBerthReservationOnOfferConfirmation) {
		this.confirmBerthReservationOnOfferConfirmation = confirmBerthReservationOnOfferConfirmation;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "PRICE_LISTS", fieldType = FieldType.CHECK_BOX)
	public Boolean getPriceLists() {
		return priceLists;
	}

	public void setPriceLists(Boolean priceLists) {
		this.priceLists = priceLists;
	}

	/**
	 * URL text, one of the Apcopay settings.
	 */
	@FormProperties(captionKey = "APCOPAY_BUILD_TOKEN_URL")
	public String getApcopayBuildTokenUrl() {
		return apcopayBuildTokenUrl;
	}

	public void setApcopayBuildTokenUrl(String apcopayBuildTokenUrl) {
		this.apcopayBuildTokenUrl = apcopayBuildTokenUrl;
	}

	/**
	 * Stored unchanged.
	 */
	@FormProperties(captionKey = "APCOPAY_ACTION_URL")
	public String getApcopayActionUrl() {
		return apcopayActionUrl;
	}

	public void setApcopayActionUrl(String apcopayActionUrl) {
		this.apcopayActionUrl = apcopayActionUrl;
	}

	/**
	 * Plain text id.
	 */
	@FormProperties(captionKey = "APCOPAY_MERCHANT_ID")
	public String getApcopayMerchantId() {
		return apcopayMerchantId;
	}

	public void setApcopayMerchantId(String apcopayMerchantId) {
		this.apcopayMerchantId = apcopayMerchantId;
	}

	/**
	 * Password widget only. The value is a plain String here.
	 */
	@FormProperties(captionKey = "APCOPAY_MERCHANT_PASSWORD", fieldType = FieldType.PASSWORD_FIELD)
	public String getApcopayMerchantPassword() {
		return apcopayMerchantPassword;
	}

	public void setApcopayMerchantPassword(String apcopayMerchantPassword) {
		this.apcopayMerchantPassword = apcopayMerchantPassword;
	}

	/**
	 * Plain text id.
	 */
	@FormProperties(captionKey = "APCOPAY_PROFILE_ID")
	public String getApcopayProfileId() {
		return apcopayProfileId;
	}

	public void setApcopayProfileId(String apcopayProfileId) {
		this.apcopayProfileId = apcopayProfileId;
	}

	/**
	 * BigDecimal share with no range check.
	 */
	@FormProperties(captionKey = "CONTRACT_PREPAYMENT_SHARE", inputType = InputType.NUMBER)
	public BigDecimal getContractPrepaymentShare() {
		return contractPrepaymentShare;
	}

	public void setContractPrepaymentShare(BigDecimal contractPrepaymentShare) {
		this.contractPrepaymentShare = contractPrepaymentShare;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CREATE_INVOICE_AFTER_CONTRACT_SIGNATURE", fieldType = FieldType.CHECK_BOX)
	public Boolean getCreateInvoiceAfterContractSignature() {
		return createInvoiceAfterContractSignature;
	}

	public void setCreateInvoiceAfterContractSignature(Boolean createInvoiceAfterContractSignature) {
		this.createInvoiceAfterContractSignature = createInvoiceAfterContractSignature;
	}

	/**
	 * Instruction text; charterBoatNameBuildInstructionTag is its separate tag.
	 */
	@FormProperties(captionKey = "CHARTER_BOAT_NAME_BUILD_INSTRUCTION")
	public String getCharterBoatNameBuildInstruction() {
		return charterBoatNameBuildInstruction;
	}

	public void setCharterBoatNameBuildInstruction(String charterBoatNameBuildInstruction) {
		this.charterBoatNameBuildInstruction = charterBoatNameBuildInstruction;
	}

	/**
	 * Free text, unlike charterAdditionalServiceSelection further down, which is an MNnstomar
	 * combo box.
	 */
	@FormProperties(captionKey = "CHARTER_ADDITIONAL_SERVICES")
	public String getCharterAdditionalServices() {
		return charterAdditionalServices;
	}

	public void setCharterAdditionalServices(String charterAdditionalServices) {
		this.charterAdditionalServices = charterAdditionalServices;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "ENABLE_SIGNATURE_FOR_CHARTER_BOOKING", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnableSignatureForCharterBooking() {
		return enableSignatureForCharterBooking;
	}

	public void setEnableSignatureForCharterBooking(Boolean enableSignatureForCharterBooking) {
		this.enableSignatureForCharterBooking = enableSignatureForCharterBooking;
	}

	/**
	 * Independent of the invoice flag below.
	 */
	@FormProperties(captionKey = "CREATE_REPORT_AFTER_CHARTER_BOOKING", fieldType = FieldType.CHECK_BOX)
	public Boolean getCreateReportAfterCharterBooking() {
		return createReportAfterCharterBooking;
	}

	public void setCreateReportAfterCharterBooking(Boolean createReportAfterCharterBooking) {
		this.createReportAfterCharterBooking = createReportAfterCharterBooking;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "CREATE_INVOICE_AFTER_CHARTER_BOOKING", fieldType = FieldType.CHECK_BOX)
	public Boolean getCreateInvoiceAfterCharterBooking() {
		return createInvoiceAfterCharterBooking;
	}

	public void setCreateInvoiceAfterCharterBooking(Boolean createInvoiceAfterCharterBooking) {
		this.createInvoiceAfterCharterBooking = createInvoiceAfterCharterBooking;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "AUTOMATIC_INV_ONLY_BY_OWNER", fieldType = FieldType.CHECK_BOX)
	public Boolean getAutomaticInvOnlyByOwner() {
		return automaticInvOnlyByOwner;
	}

	public void setAutomaticInvOnlyByOwner(Boolean automaticInvOnlyByOwner) {
		this.automaticInvOnlyByOwner = automaticInvOnlyByOwner;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "ATTACHMENT_STATE_AUTO_PUSH", fieldType = FieldType.CHECK_BOX)
	public Boolean getAttachmentStateAutoPush() {
		return attachmentStateAutoPush;
	}

	public void setAttachmentStateAutoPush(Boolean attachmentStateAutoPush) {
		this.attachmentStateAutoPush = attachmentStateAutoPush;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "FOB_CARD_READER", fieldType = FieldType.CHECK_BOX)
	public Boolean getFobCardReader() {
		return fobCardReader;
	}

	public void setFobCardReader(Boolean fobCardReader) {
		this.fobCardReader = fobCardReader;
	}

	/**
	 * MNnstomar "sifra" binding.
	 */
	@FormProperties(captionKey = "CHARTER_INCOME_TRANSFER_SERVICE", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getCharterIncomeTransferService() {
		return charterIncomeTransferService;
	}

	public void setCharterIncomeTransferService(String charterIncomeTransferService) {
		this.charterIncomeTransferService = charterIncomeTransferService;
	}

	/**
	 * Colour text.
	 */
	@FormProperties(captionKey = "CONTRACT_NOT_IN_MARINA_RESERVATION_COLOR")
	public String getContractNotInMarinaReservationColor() {
		return contractNotInMarinaReservationColor;
	}

	public void setContractNotInMarinaReservationColor(String contractNotInMarinaReservationColor) {
		this.contractNotInMarinaReservationColor = contractNotInMarinaReservationColor;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "PREVENT_CLOSING_STATEMENTS_ON_DIFFERENT_LOCATIONS", fieldType = FieldType.CHECK_BOX)
	public Boolean getPreventClosingStatementsOnDifferentLocations() {
		return preventClosingStatementsOnDifferentLocations;
	}

	public void setPreventClosingStatementsOnDifferentLocations(Boolean preventClosingStatementsOnDifferentLocations) {
		this.preventClosingStatementsOnDifferentLocations = preventClosingStatementsOnDifferentLocations;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "GENERATE_DEPOSIT_WHEN_FULLY_PAID", fieldType = FieldType.CHECK_BOX)
	public Boolean getGenerateDepositWhenFullyPaid() {
		return generateDepositWhenFullyPaid;
	}

	public void setGenerateDepositWhenFullyPaid(Boolean generateDepositWhenFullyPaid) {
		this.generateDepositWhenFullyPaid = generateDepositWhenFullyPaid;
	}

	/**
	 * MNnstomar "sifra" binding.
	 */
	@FormProperties(captionKey = "FB_TIP_SERVICE", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getFbTipService() {
		return fbTipService;
	}

	public void setFbTipService(String fbTipService) {
		this.fbTipService = fbTipService;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CHECK_OWNER_COUNTRY_FOR_PHONE_PREFIXES", fieldType = FieldType.CHECK_BOX)
	public Boolean getCheckOwnerCountryForPhonePrefixes() {
		return checkOwnerCountryForPhonePrefixes;
	}

	public void setCheckOwnerCountryForPhonePrefixes(Boolean checkOwnerCountryForPhonePrefixes) {
		this.checkOwnerCountryForPhonePrefixes = checkOwnerCountryForPhonePrefixes;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "PROFORMA_BUTTON_VISIBLE", fieldType = FieldType.CHECK_BOX)
	public Boolean getProformaButtonVisible() {
		return proformaButtonVisible;
	}

	public void setProformaButtonVisible(Boolean proformaButtonVisible) {
		this.proformaButtonVisible = proformaButtonVisible;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "SHOW_WORK_ORDERS_IN_SERVICES", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowWorkOrdersInServices() {
		return showWorkOrdersInServices;
	}

	public void setShowWorkOrdersInServices(Boolean showWorkOrdersInServices) {
		this.showWorkOrdersInServices = showWorkOrdersInServices;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "OWNER_BALANCE_OPPOSITE_SIGN", fieldType = FieldType.CHECK_BOX)
	public Boolean getOwnerBalanceOppositeSign() {
		return ownerBalanceOppositeSign;
	}

	public void setOwnerBalanceOppositeSign(Boolean ownerBalanceOppositeSign) {
		this.ownerBalanceOppositeSign = ownerBalanceOppositeSign;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "ENABLE_SUBUSERS", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnableSubusers() {
		return enableSubusers;
	}

	public void setEnableSubusers(Boolean enableSubusers) {
		this.enableSubusers = enableSubusers;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "PARTIAL_PAYMENT_CLOSE_APPLY_AMOUNT", fieldType = FieldType.CHECK_BOX)
	public Boolean getPartialPaymentCloseApplyAmount() {
		return partialPaymentCloseApplyAmount;
	}

	public void setPartialPaymentCloseApplyAmount(Boolean partialPaymentCloseApplyAmount) {
		this.partialPaymentCloseApplyAmount = partialPaymentCloseApplyAmount;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "SHOW_WORKERS_ON_WORK_ORDER_FORM", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowWorkersOnWorkOrderForm() {
		return showWorkersOnWorkOrderForm;
	}

	public void setShowWorkersOnWorkOrderForm(Boolean showWorkersOnWorkOrderForm) {
		this.showWorkersOnWorkOrderForm = showWorkersOnWorkOrderForm;
	}

	/**
	 * MNnstomar "sifra" binding.
	 */
	@FormProperties(captionKey = "DEFAULT_WORKER_SERVICE", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getDefaultWorkerService() {
		return defaultWorkerService;
	}

	public void setDefaultWorkerService(String defaultWorkerService) {
		this.defaultWorkerService = defaultWorkerService;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "USE_SHOW_SORT_FOR_BERTHS_ON_DOCKWALK", fieldType = FieldType.CHECK_BOX)
	public Boolean getUseShowSortForBerthsOnDockwalk() {
		return useShowSortForBerthsOnDockwalk;
	}

	public void setUseShowSortForBerthsOnDockwalk(Boolean useShowSortForBerthsOnDockwalk) {
		this.useShowSortForBerthsOnDockwalk = useShowSortForBerthsOnDockwalk;
	}

	/**
	 * Nnstofilter Long "id" binding, the same one dockwalkFileGroup uses.
	 */
	@FormProperties(captionKey = "CRANE_FILE_GROUP", fieldType = FieldType.COMBO_BOX, beanClass = Nnstofilter.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getCraneFileGroup() {
		return craneFileGroup;
	}

	public void setCraneFileGroup(Long craneFileGroup) {
		this.craneFileGroup = craneFileGroup;
	}

	/**
	 * Stores the NameValueData "value" String.
	 */
	@FormProperties(captionKey = "CRN_CODE_INSTRUCTION", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getCrnCodeInstruction() {
		return crnCodeInstruction;
	}

	public void setCrnCodeInstruction(String crnCodeInstruction) {
		this.crnCodeInstruction = crnCodeInstruction;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "SEND_EMAIL_FOR_RESERVATION_OFFER", fieldType = FieldType.CHECK_BOX)
	public Boolean getSendEmailForReservationOffer() {
		return sendEmailForReservationOffer;
	}

	public void setSendEmailForReservationOffer(Boolean sendEmailForReservationOffer) {
		this.sendEmailForReservationOffer = sendEmailForReservationOffer;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "INSERT_NETO_PRICES", fieldType = FieldType.CHECK_BOX)
	public Boolean getInsertNetoPrices() {
		return insertNetoPrices;
	}

	public void setInsertNetoPrices(Boolean insertNetoPrices) {
		this.insertNetoPrices = insertNetoPrices;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "SHOW_OPTIONS_ON_QUICK_CRANE_PLAN_CREATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowOptionsOnQuickCranePlanCreation() {
		return showOptionsOnQuickCranePlanCreation;
	}

	public void setShowOptionsOnQuickCranePlanCreation(Boolean showOptionsOnQuickCranePlanCreation) {
		this.showOptionsOnQuickCranePlanCreation = showOptionsOnQuickCranePlanCreation;
	}

	/**
	 * Integer under the caption key RACUN_KOPIJ; zero and negatives are not rejected.
	 */
	@FormProperties(captionKey = "RACUN_KOPIJ", inputType = InputType.NUMBER)
	public Integer getRacunKopij() {
		return racunKopij;
	}

	public void setRacunKopij(Integer racunKopij) {
		this.racunKopij = racunKopij;
	}

	/**
	 * The caption key is RACUN_BKOPIJ. It is an Integer separate from racunKopij.
	 */
	@FormProperties(captionKey = "RACUN_BKOPIJ", inputType = InputType.NUMBER)
	public Integer getRacunBKopij() {
		return racunBKopij;
	}

	public void setRacunBKopij(Integer racunBKopij) {
		this.racunBKopij = racunBKopij;
	}

	/**
	 * Boolean wrapper behind a check box.
	 */
	@FormProperties(captionKey = "DEFAULT_RACUN_PRI_VEC_KOPIJAH", fieldType = FieldType.CHECK_BOX)
	public Boolean getDefaultRacunPriVecKopijah() {
		return defaultRacunPriVecKopijah;
	}

	public void setDefaultRacunPriVecKopijah(Boolean defaultRacunPriVecKopijah) {
		this.defaultRacunPriVecKopijah = defaultRacunPriVecKopijah;
	}

	/**
	 * BigDecimal, not tied to workerTaskMandatoryPlannedHours.
	 */
	@FormProperties(captionKey = "WORKER_TASK_DEFAULT_PLANNED_HOURS", inputType = InputType.NUMBER)
	public BigDecimal getWorkerTaskDefaultPlannedHours() {
		return workerTaskDefaultPlannedHours;
	}

	public void setWorkerTaskDefaultPlannedHours(BigDecimal workerTaskDefaultPlannedHours) {
		this.workerTaskDefaultPlannedHours = workerTaskDefaultPlannedHours;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "ENABLE_CRANE_DATE_TO", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnableCraneDateTo() {
		return enableCraneDateTo;
	}

	public void setEnableCraneDateTo(Boolean enableCraneDateTo) {
		this.enableCraneDateTo = enableCraneDateTo;
	}

	/**
	 * URL text, one of the VivaWallet settings.
	 */
	@FormProperties(captionKey = "VIVA_WALLET_API_URL")
	public String getVivaWalletApiUrl() {
		return vivaWalletApiUrl;
	}

	public void setVivaWalletApiUrl(String vivaWalletApiUrl) {
		this.vivaWalletApiUrl = vivaWalletApiUrl;
	}

	/**
	 * Stored unchanged.
	 */
	@FormProperties(captionKey = "VIVA_WALLET_PAYMENT_URL")
	public String getVivaWalletPaymentUrl() {
		return vivaWalletPaymentUrl;
	}

	public void setVivaWalletPaymentUrl(String vivaWalletPaymentUrl) {
		this.vivaWalletPaymentUrl = vivaWalletPaymentUrl;
	}

	/**
	 * URL text with no check.
	 */
	@FormProperties(captionKey = "VIVA_WALLET_AUTH_SERVER_URL")
	public String getVivaWalletAuthServerUrl() {
		return vivaWalletAuthServerUrl;
	}

	public void setVivaWalletAuthServerUrl(String vivaWalletAuthServerUrl) {
		this.vivaWalletAuthServerUrl = vivaWalletAuthServerUrl;
	}

	/**
	 * Plain text code.
	 */
	@FormProperties(captionKey = "VIVA_WALLET_PAYMENT_SOURCE_CODE")
	public String getVivaWalletPaymentSourceCode() {
		return vivaWalletPaymentSourceCode;
	}

	public void setVivaWalletPaymentSourceCode(String vivaWalletPaymentSourceCode) {
		this.vivaWalletPaymentSourceCode = vivaWalletPaymentSourceCode;
	}

	/**
	 * Plain text id.
	 */
	@FormProperties(captionKey = "VIVA_WALLET_CLIENT_ID")
	public String getVivaWalletClientId() {
		return vivaWalletClientId;
	}

	public void setVivaWalletClientId(String vivaWalletClientId) {
		this.vivaWalletClientId = vivaWalletClientId;
	}

	/**
	 * An ordinary text field; the getter returns the stored String.
	 */
	@FormProperties(captionKey = "VIVA_WALLET_CLIENT_SECRET")
	public String getVivaWalletClientSecret() {
		return vivaWalletClientSecret;
	}

	public void setVivaWalletClientSecret(String vivaWalletClientSecret) {
		this.vivaWalletClientSecret = vivaWalletClientSecret;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "PURCHASE_ORDERS", fieldType = FieldType.CHECK_BOX)
	public Boolean getPurchaseOrders() {
		return purchaseOrders;
	}

	public void setPurchaseOrders(Boolean purchaseOrders) {
		this.purchaseOrders = purchaseOrders;
	}

	/**
	 * SKljuci "sifra" binding.
	 */
	@FormProperties(captionKey = "CHARTER_CONTRACT_COUNTER", fieldType = FieldType.COMBO_BOX, beanClass = SKljuci.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getCharterContractCounter() {
		return charterContractCounter;
	}

	public void setCharterContractCounter(String charterContractCounter) {
		this.charterContractCounter = charterContractCounter;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "CRM_QUERY_EXCLUDE_OWNER_SUBTYPES", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryExcludeOwnerSubtypes() {
		return crmQueryExcludeOwnerSubtypes;
	}

	public void setCrmQueryExcludeOwnerSubtypes(Boolean crmQueryExcludeOwnerSubtypes) {
		this.crmQueryExcludeOwnerSubtypes = crmQueryExcludeOwnerSubtypes;
	}

	/**
	 * A Long entered as a plain number, not bound to any bean class.
	 */
	@FormProperties(captionKey = "WASTAGE_CUSTOMER", inputType = InputType.NUMBER)
	public Long getWastageCustomer() {
		return wastageCustomer;
	}

	public void setWastageCustomer(Long wastageCustomer) {
		this.wastageCustomer = wastageCustomer;
	}

	/**
	 * Integer timeout, separate from the POP and IMAP timeouts.
	 */
	@FormProperties(captionKey = "EMAIL_SMTP_CONNECTION_TIMEOUT", inputType = InputType.NUMBER)
	public Integer getEmailSmtpConnectionTimeout() {
		return emailSmtpConnectionTimeout;
	}

	public void setEmailSmtpConnectionTimeout(Integer emailSmtpConnectionTimeout) {
		this.emailSmtpConnectionTimeout = emailSmtpConnectionTimeout;
	}

	/**
	 * Stored unchanged.
	 */
	@FormProperties(captionKey = "EMAIL_SMTP_READ_TIMEOUT", inputType = InputType.NUMBER)
	public Integer getEmailSmtpReadTimeout() {
		return emailSmtpReadTimeout;
	}

	public void setEmailSmtpReadTimeout(Integer emailSmtpReadTimeout) {
		this.emailSmtpReadTimeout = emailSmtpReadTimeout;
	}

	/**
	 * Any Integer is accepted.
	 */
	@FormProperties(captionKey = "EMAIL_SMTP_WRITE_TIMEOUT", inputType = InputType.NUMBER)
	public Integer getEmailSmtpWriteTimeout() {
		return emailSmtpWriteTimeout;
	}

	public void setEmailSmtpWriteTimeout(Integer emailSmtpWriteTimeout) {
		this.emailSmtpWriteTimeout = emailSmtpWriteTimeout;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CRANE_PREVENT_LAUNCH_IF_BOAT_NOT_PRESENT", fieldType = FieldType.CHECK_BOX)
	public Boolean getCranePreventLaunchIfBoatNotPresent() {
		return cranePreventLaunchIfBoatNotPresent;
	}

	public void setCranePreventLaunchIfBoatNotPresent(Boolean cranePreventLaunchIfBoatNotPresent) {
		this.cranePreventLaunchIfBoatNotPresent = cranePreventLaunchIfBoatNotPresent;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "SHOW_MARK_EXPORTED", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowMarkExported() {
		return showMarkExported;
	}

	public void setShowMarkExported(Boolean showMarkExported) {
		this.showMarkExported = showMarkExported;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "FREEWAY_ALLOW_INTERNATIONAL_ADDRESSES", fieldType = FieldType.CHECK_BOX)
	public Boolean getFreewayAllowInternationalAddresses() {
		return freewayAllowInternationalAddresses;
	}

	public void setFreewayAllowInternationalAddresses(Boolean freewayAllowInternationalAddresses) {
		this.freewayAllowInternationalAddresses = freewayAllowInternationalAddresses;
	}

	/**
	 * Independent of crmQueryFilterBoatLength.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_ENQUIRY_BOAT_LENGTH", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterEnquiryBoatLength() {
		return crmQueryFilterEnquiryBoatLength;
	}

	public void setCrmQueryFilterEnquiryBoatLength(Boolean crmQueryFilterEnquiryBoatLength) {
		this.crmQueryFilterEnquiryBoatLength = crmQueryFilterEnquiryBoatLength;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_BOAT_TYPE", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterBoatType() {
		return crmQueryFilterBoatType;
	}

	public void setCrmQueryFilterBoatType(Boolean crmQueryFilterBoatType) {
		this.crmQueryFilterBoatType = crmQueryFilterBoatType;
	}

	/**
	 * A mutable Date, not checked to come before currencyTransitionDateTo.
	 */
	@FormProperties(captionKey = "CURRENCY_TRANSITION_DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public Date getCurrencyTransitionDateFrom() {
		return currencyTransitionDateFrom;
	}

	public void setCurrencyTransitionDateFrom(Date currencyTransitionDateFrom) {
		this.currencyTransitionDateFrom = currencyTransitionDateFrom;
	}

	/**
	 * Also shared with callers through the getter.
	 */
	@FormProperties(captionKey = "CURRENCY_TRANSITION_DATE_TO", fieldType = FieldType.DATE_FIELD)
	public Date getCurrencyTransitionDateTo() {
		return currencyTransitionDateTo;
	}

	public void setCurrencyTransitionDateTo(Date currencyTransitionDateTo) {
		this.currencyTransitionDateTo = currencyTransitionDateTo;
	}

	/**
	 * BigDecimal rate; zero is not rejected.
	 */
	@FormProperties(captionKey = "CURRENCY_TRANSITION_RATE", inputType = InputType.NUMBER)
	public BigDecimal getCurrencyTransitionRate() {
		return currencyTransitionRate;
	}

	public void setCurrencyTransitionRate(BigDecimal currencyTransitionRate) {
		this.currencyTransitionRate = currencyTransitionRate;
	}

	/**
	 * Primitive boolean, so it never reads null and uses the is prefix. The check box therefore
	 * cannot represent an unset state.
	 */
	@FormProperties(captionKey = "ENABLE_TRANSFER_INCOME", fieldType = FieldType.CHECK_BOX)
	public boolean isEnableTransferIncome() {
		return enableTransferIncome;
	}

	public void setEnableTransferIncome(boolean enableTransferIncome) {
		this.enableTransferIncome = enableTransferIncome;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "MAINTENANCE_DEFAULT_WORKER_FILTER", fieldType = FieldType.CHECK_BOX)
	public Boolean getMaintenanceDefaultWorkerFilter() {
		return maintenanceDefaultWorkerFilter;
	}

	public void setMaintenanceDefaultWorkerFilter(Boolean maintenanceDefaultWorkerFilter) {
		this.maintenanceDefaultWorkerFilter = maintenanceDefaultWorkerFilter;
	}

	/**
	 * Independent of the per-berth reservation check.
	 */
	@FormProperties(captionKey = "ONE_RESERVATION_PER_BOAT_IN_DATE_RANGE_CHECK", fieldType = FieldType.CHECK_BOX)
	public Boolean getOneReservationPerBoatInDateRangeCheck() {
		return oneReservationPerBoatInDateRangeCheck;
	}

	public void setOneReservationPerBoatInDateRangeCheck(Boolean oneReservationPerBoatInDateRangeCheck) {
		this.oneReservationPerBoatInDateRangeCheck = oneReservationPerBoatInDateRangeCheck;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "USE_EMAIL_TEMPLATE_FOR_EXISTING_SOA_DOCUMENT_SEND", fieldType = FieldType.CHECK_BOX)
	public Boolean getUseEmailTemplateForExistingSoaDocumentSend() {
		return useEmailTemplateForExistingSoaDocumentSend;
	}

	public void setUseEmailTemplateForExistingSoaDocumentSend(Boolean useEmailTemplateForExistingSoaDocumentSend) {
		this.useEmailTemplateForExistingSoaDocumentSend = useEmailTemplateForExistingSoaDocumentSend;
	}

	/**
	 * One of seven contract extension flags. This class does not check combinations of them.
	 */
	@FormProperties(captionKey = "CONTRACT_EXTENSION_ENABLE_LOCATION_SELECTION", fieldType = FieldType.CHECK_BOX)
	public Boolean getContractExtensionEnableLocationSelection() {
		return contractExtensionEnableLocationSelection;
	}

	public void setContractExtensionEnableLocationSelection(Boolean contractExtensionEnableLocationSelection) {
		this.contractExtensionEnableLocationSelection = contractExtensionEnableLocationSelection;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CONTRACT_EXTENSION_CREATE_NEW_CONTRACT", fieldType = FieldType.CHECK_BOX)
	public Boolean getContractExtensionCreateNewContract() {
		return contractExtensionCreateNewContract;
	}

	public void setContractExtensionCreateNewContract(Boolean contractExtensionCreateNewContract) {
		this.contractExtensionCreateNewContract = contractExtensionCreateNewContract;
	}

	/**
	 * Independent of contractExtensionCreateNewContract.
	 */
	@FormProperties(captionKey = "CONTRACT_EXTENSION_CREATE_ONLY_QUOTE", fieldType = FieldType.CHECK_BOX)
	public Boolean getContractExtensionCreateOnlyQuote() {
		return contractExtensionCreateOnlyQuote;
	}

	public void setContractExtensionCreateOnlyQuote(Boolean contractExtensionCreateOnlyQuote) {
		this.contractExtensionCreateOnlyQuote = contractExtensionCreateOnlyQuote;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "CONTRACT_EXTENSION_SAMPLE_START_DATE_FROM_NEW_CONTRACT", fieldType = FieldType.CHECK_BOX)
	public Boolean getContractExtensionSampleStartDateFromNewContract() {
		return contractExtensionSampleStartDateFromNewContract;
	}

	public void setContractExtensionSampleStartDateFromNewContract(Boolean contractExtensionSampleStartDateFromNewContract) {
		this.contractExtensionSampleStartDateFromNewContract = contractExtensionSampleStartDateFromNewContract;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CONTRACT_EXTENSION_SAMPLE_END_DATE_FROM_NEW_CONTRACT", fieldType = FieldType.CHECK_BOX)
	public Boolean getContractExtensionSampleEndDateFromNewContract() {
		return contractExtensionSampleEndDateFromNewContract;
	}

	public void setContractExtensionSampleEndDateFromNewContract(Boolean contractExtensionSampleEndDateFromNewContract) {
		this.contractExtensionSampleEndDateFromNewContract = contractExtensionSampleEndDateFromNewContract;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "CONTRACT_EXTENSION_START_DATE_IS_SAME_AS_OLD_END_DATE", fieldType = FieldType.CHECK_BOX)
	public Boolean getContractExtensionStartDateIsSameAsOldEndDate() {
		return contractExtensionStartDateIsSameAsOldEndDate;
	}

	public void setContractExtensionStartDateIsSameAsOldEndDate(Boolean contractExtensionStartDateIsSameAsOldEndDate) {
		this.contractExtensionStartDateIsSameAsOldEndDate = contractExtensionStartDateIsSameAsOldEndDate;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CONTRACT_EXTENSION_KEEP_MANUAL_PRICES_FROM_OLD_CONTRACT", fieldType = FieldType.CHECK_BOX)
	public Boolean getContractExtensionKeepManualPricesFromOldContract() {
		return contractExtensionKeepManualPricesFromOldContract;
	}

	public void setContractExtensionKeepManualPricesFromOldContract(Boolean contractExtensionKeepManualPricesFromOldContract) {
		this.contractExtensionKeepManualPricesFromOldContract = contractExtensionKeepManualPricesFromOldContract;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "CREATE_SERVICES_AFTER_CONTRACT_SIGNATURE", fieldType = FieldType.CHECK_BOX)
	public Boolean getCreateServicesAfterContractSignature() {
		return createServicesAfterContractSignature;
	}

	public void setCreateServicesAfterContractSignature(Boolean createServicesAfterContractSignature) {
		this.createServicesAfterContractSignature = createServicesAfterContractSignature;
	}

	/**
	 * Independent of warehouseModule.
	 */
	@FormProperties(captionKey = "WAREHOUSE_MANAGEMENT", fieldType = FieldType.CHECK_BOX)
	public Boolean getWarehouseManagement() {
		return warehouseManagement;
	}

	public void setWarehouseManagement(Boolean warehouseManagement) {
		this.warehouseManagement = warehouseManagement;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "FB_SHOW_ALL_ORDERS_REGARDLESS_OF_AREA", fieldType = FieldType.CHECK_BOX)
	public Boolean getFbShowAllOrdersRegardlessOfArea() {
		return fbShowAllOrdersRegardlessOfArea;
	}

	public void setFbShowAllOrdersRegardlessOfArea(Boolean fbShowAllOrdersRegardlessOfArea) {
		this.fbShowAllOrdersRegardlessOfArea = fbShowAllOrdersRegardlessOfArea;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "FB_USE_REGISTER_FROM_LOCATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getFbUseRegisterFromLocation() {
		return fbUseRegisterFromLocation;
	}

	public void setFbUseRegisterFromLocation(Boolean fbUseRegisterFromLocation) {
		this.fbUseRegisterFromLocation = fbUseRegisterFromLocation;
	}

	/**
	 * BigDecimal with no sign check.
	 */
	@FormProperties(captionKey = "REGISTER_FLOAT_AMOUNT", inputType = InputType.NUMBER)
	public BigDecimal getRegisterFloatAmount() {
		return registerFloatAmount;
	}

	public void setRegisterFloatAmount(BigDecimal registerFloatAmount) {
		this.registerFloatAmount = registerFloatAmount;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "SHOW_PAYMENT_FORM_FOR_REGISTER_INVOICE_AUTOMATICALLY", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowPaymentFormForRegisterInvoiceAutomatically() {
		return showPaymentFormForRegisterInvoiceAutomatically;
	}

	public void setShowPaymentFormForRegisterInvoiceAutomatically(Boolean showPaymentFormForRegisterInvoiceAutomatically) {
		this.showPaymentFormForRegisterInvoiceAutomatically = showPaymentFormForRegisterInvoiceAutomatically;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "QUESTIONNAIRE_SHOW_CHECKBOX_LABEL_IN_SEPARATE_ROW", fieldType = FieldType.CHECK_BOX)
	public Boolean getQuestionnaireShowCheckboxLabelInSeparateRow() {
		return questionnaireShowCheckboxLabelInSeparateRow;
	}

	public void setQuestionnaireShowCheckboxLabelInSeparateRow(Boolean questionnaireShowCheckboxLabelInSeparateRow) {
		this.questionnaireShowCheckboxLabelInSeparateRow = questionnaireShowCheckboxLabelInSeparateRow;
	}

	/**
	 * Free text, separate from the POP and SMTP hosts.
	 */
	@FormProperties(captionKey = "EMAIL_IMAP_HOST")
	public String getEmailImapHost() {
		return emailImapHost;
	}

	public void setEmailImapHost(String emailImapHost) {
		this.emailImapHost = emailImapHost;
	}

	/**
	 * Integer with no port range check.
	 */
	@FormProperties(captionKey = "EMAIL_IMAP_PORT", inputType = InputType.NUMBER)
	public Integer getEmailImapPort() {
		return emailImapPort;
	}

	public void setEmailImapPort(Integer emailImapPort) {
		this.emailImapPort = emailImapPort;
	}

	/**
	 * Stored unchanged.
	 */
	@FormProperties(captionKey = "EMAIL_IMAP_USERNAME")
	public String getEmailImapUsername() {
		return emailImapUsername;
	}

	public void setEmailImapUsername(String emailImapUsername) {
		this.emailImapUsername = emailImapUsername;
	}

	/**
	 * Password widget only. The value is a plain String here.
	 */
	@FormProperties(captionKey = "EMAIL_IMAP_PASSWORD", fieldType = FieldType.PASSWORD_FIELD)
	public String getEmailImapPassword() {
		return emailImapPassword;
	}

	public void setEmailImapPassword(String emailImapPassword) {
		this.emailImapPassword = emailImapPassword;
	}

	/**
	 * Stores the NameValueData "value" String.
	 */
	@FormProperties(captionKey = "EMAIL_IMAP_SECURITY", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getEmailImapSecurity() {
		return emailImapSecurity;
	}

	public void setEmailImapSecurity(String emailImapSecurity) {
		this.emailImapSecurity = emailImapSecurity;
	}

	/**
	 * Integer timeout.
	 */
	@FormProperties(captionKey = "EMAIL_IMAP_CONNECTION_TIMEOUT", inputType = InputType.NUMBER)
	public Integer getEmailImapConnectionTimeout() {
		return emailImapConnectionTimeout;
	}

	public void setEmailImapConnectionTimeout(Integer emailImapConnectionTimeout) {
		this.emailImapConnectionTimeout = emailImapConnectionTimeout;
	}

	/**
	 * Separate from the connection timeout.
	 */
	@FormProperties(captionKey = "EMAIL_IMAP_READ_TIMEOUT", inputType = InputType.NUMBER)
	public Integer getEmailImapReadTimeout() {
		return emailImapReadTimeout;
	}

	public void setEmailImapReadTimeout(Integer emailImapReadTimeout) {
		this.emailImapReadTimeout = emailImapReadTimeout;
	}

	/**
	 * Any Integer is accepted.
	 */
	@FormProperties(captionKey = "EMAIL_IMAP_WRITE_TIMEOUT", inputType = InputType.NUMBER)
	public Integer getEmailImapWriteTimeout() {
		return emailImapWriteTimeout;
	}

	public void setEmailImapWriteTimeout(Integer emailImapWriteTimeout) {
		this.emailImapWriteTimeout = emailImapWriteTimeout;
	}

	/**
	 * Stores the NameValueData "value" String.
	 */
	@FormProperties(captionKey = "EMAIL_IMAP_AUTH_METHOD", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getEmailImapAuthMethod() {
		return emailImapAuthMethod;
	}

	public void setEmailImapAuthMethod(String emailImapAuthMethod) {
		this.emailImapAuthMethod = emailImapAuthMethod;
	}

	/**
	 * Binds ExternalApplication by Long "idExternalApplication".
	 */
	@FormProperties(captionKey = "EMAIL_IMAP_APPLICATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = ExternalApplication.class, beanIdClass = Long.class, beanPropertyId = "idExternalApplication")
	public Long getEmailImapApplicationId() {
		return emailImapApplicationId;
	}

	public void setEmailImapApplicationId(Long emailImapApplicationId) {
		this.emailImapApplicationId = emailImapApplicationId;
	}

	/**
	 * Independent of usePopForEmailRead; both may be true.
	 */
	@FormProperties(captionKey = "USE_IMAP_FOR_EMAIL_READ", fieldType = FieldType.CHECK_BOX)
	public Boolean getUseImapForEmailRead() {
		return useImapForEmailRead;
	}

	public void setUseImapForEmailRead(Boolean useImapForEmailRead) {
		this.useImapForEmailRead = useImapForEmailRead;
	}

	/**
	 * Stores the NameValueData "value" String.
	 */
	@FormProperties(captionKey = "EMAIL_SMTP_AUTH_METHOD", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getEmailSmtpAuthMethod() {
		return emailSmtpAuthMethod;
	}

	public void setEmailSmtpAuthMethod(String emailSmtpAuthMethod) {
		this.emailSmtpAuthMethod = emailSmtpAuthMethod;
	}

	/**
	 * Same ExternalApplication Long binding as the IMAP setting, but a separate value.
	 */
	@FormProperties(captionKey = "EMAIL_SMTP_APPLICATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = ExternalApplication.class, beanIdClass = Long.class, beanPropertyId = "idExternalApplication")
	public Long getEmailSmtpApplicationId() {
		return emailSmtpApplicationId;
	}

	public void setEmailSmtpApplicationId(Long emailSmtpApplicationId) {
		this.emailSmtpApplicationId = emailSmtpApplicationId;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "CALCULATE_BERTH_INCOME", fieldType = FieldType.CHECK_BOX)
	public Boolean getCalculateBerthIncome() {
		return calculateBerthIncome;
	}

	public void setCalculateBerthIncome(Boolean calculateBerthIncome) {
		this.calculateBerthIncome = calculateBerthIncome;
	}

	/**
	 * Integer day count with no range check.
	 */
	@FormProperties(captionKey = "BERTH_INCOME_DAYS", inputType = InputType.NUMBER)
	public Integer getBerthIncomeDays() {
		return berthIncomeDays;
	}

	public void setBerthIncomeDays(Integer berthIncomeDays) {
		this.berthIncomeDays = berthIncomeDays;
	}

	/**
	 * An Integer despite the flag-like caption.
	 */
	@FormProperties(captionKey = "BERTH_INCOME_CALCULATE_ALL_DAYS", inputType = InputType.NUMBER)
	public Integer getBerthIncomeCalculateAllDays() {
		return berthIncomeCalculateAllDays;
	}

	public void setBerthIncomeCalculateAllDays(Integer berthIncomeCalculateAllDays) {
		this.berthIncomeCalculateAllDays = berthIncomeCalculateAllDays;
	}

	/**
	 * Also an Integer, separate from berthIncomeCalculateAllDays.
	 */
	@FormProperties(captionKey = "BERTH_INCOME_CALCULATE_PER_NIGHT", inputType = InputType.NUMBER)
	public Integer getBerthIncomeCalculatePerNight() {
		return berthIncomeCalculatePerNight;
	}

	public void setBerthIncomeCalculatePerNight(Integer berthIncomeCalculatePerNight) {
		this.berthIncomeCalculatePerNight = berthIncomeCalculatePerNight;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "ENABLE_STATISTICS_INCOME", fieldType = FieldType.CHECK_BOX)
	public Boolean getEnableStatisticsIncome() {
		return enableStatisticsIncome;
	}

	public void setEnableStatisticsIncome(Boolean enableStatisticsIncome) {
		this.enableStatisticsIncome = enableStatisticsIncome;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "CALCULATE_STATISTICS_INCOME_ONLINE", fieldType = FieldType.CHECK_BOX)
	public Boolean getCalculateStatisticsIncomeOnline() {
		return calculateStatisticsIncomeOnline;
	}

	public void setCalculateStatisticsIncomeOnline(Boolean calculateStatisticsIncomeOnline) {
		this.calculateStatisticsIncomeOnline = calculateStatisticsIncomeOnline;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "BERTH_INCOME_BERTH_FROM_SERVICE", fieldType = FieldType.CHECK_BOX)
	public Boolean getBerthIncomeBerthFromService() {
		return berthIncomeBerthFromService;
	}

	public void setBerthIncomeBerthFromService(Boolean berthIncomeBerthFromService) {
		this.berthIncomeBerthFromService = berthIncomeBerthFromService;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "CRM_QUERY_FILTER_EXCLUDE_UNSUBSCRIBED", fieldType = FieldType.CHECK_BOX)
	public Boolean getCrmQueryFilterExcludeUnsubscribed() {
		return crmQueryFilterExcludeUnsubscribed;
	}

	public void setCrmQueryFilterExcludeUnsubscribed(Boolean crmQueryFilterExcludeUnsubscribed) {
		this.crmQueryFilterExcludeUnsubscribed = crmQueryFilterExcludeUnsubscribed;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "FREEWAY_UPDATE_OWNER_ADDRESS_DATA", fieldType = FieldType.CHECK_BOX)
	public Boolean getFreewayUpdateOwnerAddressData() {
		return freewayUpdateOwnerAddressData;
	}

	public void setFreewayUpdateOwnerAddressData(Boolean freewayUpdateOwnerAddressData) {
		this.freewayUpdateOwnerAddressData = freewayUpdateOwnerAddressData;
	}

	/**
	 * Independent of defaultShowOnlyFreeBerthsForReservations.
	 */
	@FormProperties(captionKey = "DEFAULT_SHOW_ONLY_AVAILABLE_BERTHS_FOR_RESERVATIONS", fieldType = FieldType.CHECK_BOX)
	public Boolean getDefaultShowOnlyAvailableBerthsForReservations() {
		return defaultShowOnlyAvailableBerthsForReservations;
	}

	public void setDefaultShowOnlyAvailableBerthsForReservations(Boolean defaultShowOnlyAvailableBerthsForReservations) {
		this.defaultShowOnlyAvailableBerthsForReservations = defaultShowOnlyAvailableBerthsForReservations;
	}

	/**
	 * Check box flag, separate from dockWalkBoatOptionPhoto.
	 */
	@FormProperties(captionKey = "DOCK_WALK_BOAT_OPTION_SHOW_BOAT_PHOTO", fieldType = FieldType.CHECK_BOX)
	public Boolean getDockWalkBoatOptionShowBoatPhoto() {
		return dockWalkBoatOptionShowBoatPhoto;
	}

	public void setDockWalkBoatOptionShowBoatPhoto(Boolean dockWalkBoatOptionShowBoatPhoto) {
		this.dockWalkBoatOptionShowBoatPhoto = dockWalkBoatOptionShowBoatPhoto;
	}

	/**
	 * Boolean wrapper.
	 */
	@FormProperties(captionKey = "DOCK_WALK_BOAT_OPTION_SHOW_OWNER_PHOTO", fieldType = FieldType.CHECK_BOX)
	public Boolean getDockWalkBoatOptionShowOwnerPhoto() {
		return dockWalkBoatOptionShowOwnerPhoto;
	}

	public void setDockWalkBoatOptionShowOwnerPhoto(Boolean dockWalkBoatOptionShowOwnerPhoto) {
		this.dockWalkBoatOptionShowOwnerPhoto = dockWalkBoatOptionShowOwnerPhoto;
	}

	/**
	 * Check box flag.
	 */
	@FormProperties(captionKey = "CRANE_SHOW_NON_WORK_TIMES", fieldType = FieldType.CHECK_BOX)
	public Boolean getCraneShowNonWorkTimes() {
		return craneShowNonWorkTimes;
	}

	public void setCraneShowNonWorkTimes(Boolean craneShowNonWorkTimes) {
		this.craneShowNonWorkTimes = craneShowNonWorkTimes;
	}

	/**
	 * Stores a NameValueData value. It does not change reservationNameBuildInstruction.
	 */
	@FormProperties(captionKey = "RESERVATION_NAME_BUILD_INSTRUCTION_TAG", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getReservationNameBuildInstructionTag() {
		return reservationNameBuildInstructionTag;
	}

	public void setReservationNameBuildInstructionTag(String reservationNameBuildInstructionTag) {
		this.reservationNameBuildInstructionTag = reservationNameBuildInstructionTag;
	}

	/**
	 * Separate from the free-text craneColorPriority.
	 */
	@FormProperties(captionKey = "CRANE_COLOR_PRIORITY_BUILD_INSTRUCTION_TAG", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getCraneColorPriorityBuildInstructionTag() {
		return craneColorPriorityBuildInstructionTag;
	}

	public void setCraneColorPriorityBuildInstructionTag(String craneColorPriorityBuildInstructionTag) {
		this.craneColorPriorityBuildInstructionTag = craneColorPriorityBuildInstructionTag;
	}

	/**
	 * Not synchronised with svgBoatNameBuildInstruction.
	 */
	@FormProperties(captionKey = "SVG_BOAT_NAME_BUILD_INSTRUCTION_TAG", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getSvgBoatNameBuildInstructionTag() {
		return svgBoatNameBuildInstructionTag;
	}

	public void setSvgBoatNameBuildInstructionTag(String svgBoatNameBuildInstructionTag) {
		this.svgBoatNameBuildInstructionTag = svgBoatNameBuildInstructionTag;
	}

	/**
	 * Stored apart from craneNameBuildInstruction.
	 */
	@FormProperties(captionKey = "CRANE_NAME_BUILD_INSTRUCTION_TAG", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getCraneNameBuildInstructionTag() {
		return craneNameBuildInstructionTag;
	}

	public void setCraneNameBuildInstructionTag(String craneNameBuildInstructionTag) {
		this.craneNameBuildInstructionTag = craneNameBuildInstructionTag;
	}

	/**
	 * NameValueData value, independent of the free-text shownLanguages.
	 */
	@FormProperties(captionKey = "SHOWN_LANGUAGES_LOCALE_ID", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getShownLanguagesLocaleId() {
		return shownLanguagesLocaleId;
	}

	public void setShownLanguagesLocaleId(String shownLanguagesLocaleId) {
		this.shownLanguagesLocaleId = shownLanguagesLocaleId;
	}

	/**
	 * Separate from workOrderTitleBuildInstruction.
	 */
	@FormProperties(captionKey = "WORK_ORDER_TITLE_BUILD_INSTRUCTION_TAG", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getWorkOrderTitleBuildInstructionTag() {
		return workOrderTitleBuildInstructionTag;
	}

	public void setWorkOrderTitleBuildInstructionTag(String workOrderTitleBuildInstructionTag) {
		this.workOrderTitleBuildInstructionTag = workOrderTitleBuildInstructionTag;
	}

	/**
	 * Stored apart from charterBoatNameBuildInstruction.
	 */
	@FormProperties(captionKey = "CHARTER_BOAT_NAME_BUILD_INSTRUCTION_TAG", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getCharterBoatNameBuildInstructionTag() {
		return charterBoatNameBuildInstructionTag;
	}

	public void setCharterBoatNameBuildInstructionTag(String charterBoatNameBuildInstructionTag) {
		this.charterBoatNameBuildInstructionTag = charterBoatNameBuildInstructionTag;
	}

	/**
	 * Not tied to berthNameBuildInstruction.
	 */
	@FormProperties(captionKey = "BERTH_NAME_BUILD_INSTRUCTION_TAG", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getBerthNameBuildInstructionTag() {
		return berthNameBuildInstructionTag;
	}

	public void setBerthNameBuildInstructionTag(String berthNameBuildInstructionTag) {
		this.berthNameBuildInstructionTag = berthNameBuildInstructionTag;
	}

	/**
	 * MNnstomar "sifra" binding, unlike the free-text charterAdditionalServices.
	 */
	@FormProperties(captionKey = "CHARTER_ADDITIONAL_SERVICE_SELECTION", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getCharterAdditionalServiceSelection() {
		return charterAdditionalServiceSelection;
	}

	public void setCharterAdditionalServiceSelection(String charterAdditionalServiceSelection) {
		this.charterAdditionalServiceSelection = charterAdditionalServiceSelection;
	}

	/**
	 * Separate from fbReservationNameBuildInstruction.
	 */
	@FormProperties(captionKey = "FB_RESERVATION_NAME_BUILD_INSTRUCTION_TAG", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getFbReservationNameBuildInstructionTag() {
		return fbReservationNameBuildInstructionTag;
	}

	public void setFbReservationNameBuildInstructionTag(String fbReservationNameBuildInstructionTag) {
		this.fbReservationNameBuildInstructionTag = fbReservationNameBuildInstructionTag;
	}

	/**
	 * Not synchronised with contactPersonBuildInstruction.
	 */
	@FormProperties(captionKey = "CONTACT_PERSON_BUILD_INSTRUCTION_TAG", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getContactPersonBuildInstructionTag() {
		return contactPersonBuildInstructionTag;
	}

	public void setContactPersonBuildInstructionTag(String contactPersonBuildInstructionTag) {
		this.contactPersonBuildInstructionTag = contactPersonBuildInstructionTag;
	}

	/**
	 * Integer; zero and negatives are accepted.
	 */
	@FormProperties(captionKey = "TEMP_PASSWORD_EXPIRES", inputType = InputType.NUMBER)
	public Integer getTempPasswordExpires() {
		return tempPasswordExpires;
	}

	public void setTempPasswordExpires(Integer tempPasswordExpires) {
		this.tempPasswordExpires = tempPasswordExpires;
	}

	/**
	 * Stored apart from serviceTitleBuildInstruction.
	 */
	@FormProperties(captionKey = "SERVICE_TITLE_BUILD_INSTRUCTION_TAG", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getServiceTitleBuildInstructionTag() {
		return serviceTitleBuildInstructionTag;
	}

	public void setServiceTitleBuildInstructionTag(String serviceTitleBuildInstructionTag) {
		this.serviceTitleBuildInstructionTag = serviceTitleBuildInstructionTag;
	}

	/**
	 * Separate from ownerAssistanceBuildInstruction.
	 */
	@FormProperties(captionKey = "OWNER_ASSISTANCE_BUILD_INSTRUCTION_TAG", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getOwnerAssistanceBuildInstructionTag() {
		return ownerAssistanceBuildInstructionTag;
	}

	public void setOwnerAssistanceBuildInstructionTag(String ownerAssistanceBuildInstructionTag) {
		this.ownerAssistanceBuildInstructionTag = ownerAssistanceBuildInstructionTag;
	}

	/**
	 * Not tied to workerTaskNameBuildInstruction.
	 */
	@FormProperties(captionKey = "WORKER_TASK_NAME_BUILD_INSTRUCTION_TAG", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getWorkerTaskNameBuildInstructionTag() {
		return workerTaskNameBuildInstructionTag;
	}

	public void setWorkerTaskNameBuildInstructionTag(String workerTaskNameBuildInstructionTag) {
		this.workerTaskNameBuildInstructionTag = workerTaskNameBuildInstructionTag;
	}

	/**
	 * Stored apart from dockwalkNameBuildInstruction.
	 */
	@FormProperties(captionKey = "DOCKWALK_NAME_BUILD_INSTRUCTION_TAG", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getDockwalkNameBuildInstructionTag() {
		return dockwalkNameBuildInstructionTag;
	}

	public void setDockwalkNameBuildInstructionTag(String dockwalkNameBuildInstructionTag) {
		this.dockwalkNameBuildInstructionTag = dockwalkNameBuildInstructionTag;
	}
}
