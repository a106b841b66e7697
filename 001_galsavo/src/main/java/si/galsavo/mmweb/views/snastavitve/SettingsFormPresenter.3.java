package si.galsavo.mmweb.views.snastavitve;

import com.google.common.eventbus.Subscribe;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SNastavitveSekcija;
import si.galsavo.mm.utils.data.SettingsData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class SettingsFormPresenter extends BasePresenter {

	private SettingsFormView view;
	private SettingsData settings;
	private boolean hasAnyWarningOccured;
	private boolean hasAnyValueSuccessfullyChanged;
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		hasAnyValueSuccessfullyChanged = false;
		hasAnyWarningOccured = false;
		if(!view.isInputValid()) {
			hasAnyWarningOccured = true;
			view.showWarning(getProxy().getTranslation("INVALID_INPUT"));
		}else{
		// Saves the changed field to its setting, or hands it to a helper that needs extra handling
		switch (event.getPropertyID()) {
		case "minorAdjustmentsAutoGeneration":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MINOR_ADJUSTMENTS_AUTO_GENERATION.getName(),
					settings.getMinorAdjustmentsAutoGeneration());
			break;
		case "onlineBookingCustomerType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ONLINE_BOOKING_CUSTOMER_TYPE.getName(),
					settings.getOnlineBookingCustomerType());
			break;
		case "workOrderTitleBuildInstruction":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WORK_ORDER_TITLE_BUILD_INSTRUCTION.getName(),
					settings.getWorkOrderTitleBuildInstruction());
			break;
		case "defaultReservationType":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DEFAULT_RESERVATION_TYPE.getName(),
							settings.getDefaultReservationType());
			break;
		case "contractPrepaymentShare":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_PREPAYMENT_SHARE.getName(),
					settings.getContractPrepaymentShare());
			break;
		case "invoiceGeneratorIncludeOpenWorkOrders":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INVOICE_GENERATOR_INCLUDE_OPEN_WORK_ORDERS.getName(),
					settings.getInvoiceGeneratorIncludeOpenWorkOrders());
			break;
		case "defaultIssueCustomer":
			getEjbProxy().getSettings().updateSetting(
							getMarinaProxy(),
							SNastavitveSekcija.SKLADISCE.getName(),
							SNastavitveNaziv.DEFAULT_ISSUE_CUSTOMER.getName(),
							settings.getDefaultIssueCustomer());
			break;
		case "mmWebLogoOffsetLeft":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MM_WEB_LOGO_OFFSET_LEFT.getName(),
					settings.getMmWebLogoOffsetLeft());
			break;
		case "craneBoatSearchColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRANE_BOAT_SEARCH_COLOR.getName(),
					settings.getCraneBoatSearchColor());
			break;
		case "priceRecalculation":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.PRICE_RECALCULATION.getName(),
							settings.getPriceRecalculation());
			break;
		case "charterAdditionalServices":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHARTER_ADDITIONAL_SERVICES.getName(),
					settings.getCharterAdditionalServices());
			break;
		case "vivaWalletAuthServerUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VIVA_WALLET_AUTH_SERVER_URL.getName(),
					settings.getVivaWalletAuthServerUrl());
			break;
		case "surchargeAppliedByPaymentSystem":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SURCHARGE_APPLIED_BY_PAYMENT_SYSTEM.getName(),
					settings.getSurchargeAppliedByPaymentSystem());
			break;
		case "imageResizeHeightTo":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.IMAGE_RESIZE_HEIGHT_TO.getName(),
							settings.getImageResizeHeightTo());
			break;
		case "crmQueryFilterLoyalty":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_LOYALTY.getName(),
					settings.getCrmQueryFilterLoyalty());
			break;
		case "userPassMandatoryUcLetter":
			doActionOnUserPassMandatoryUcLetterFieldChange();
			break;
		case "emailPopPassword":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_POP_PASSWORD.getName(),
					settings.getEmailPopPassword());
			break;
		case "subleaseBerthColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SUBLEASE_BERTH_COLOR.getName(),
					settings.getSubleaseBerthColor());
			break;
		case "showOptionsOnQuickCranePlanCreation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_OPTIONS_ON_QUICK_CRANE_PLAN_CREATION.getName(),
					settings.getShowOptionsOnQuickCranePlanCreation());
			break;
		case "timeBetweenDailyExitReturn":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.TIME_BETWEEN_DAILY_EXIT_RETURN.getName(),
					settings.getTimeBetweenDailyExitReturn());
			break;
		case "carParkService":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CAR_PARK_SERVICE.getName(),
					settings.getCarParkService());
			break;
		case "contractExtensionCreateNewContract":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_EXTENSION_CREATE_NEW_CONTRACT.getName(),
					settings.getContractExtensionCreateNewContract());
			break;
		case "includeContractsInOneReservationPerBerthCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INCLUDE_CONTRACTS_IN_ONE_RESERVATION_PER_BERTH_CHECK.getName(),
					settings.getIncludeContractsInOneReservationPerBerthCheck());
			break;
		case "marinaVerificationCode":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MARINA_VERIFICATION_CODE.getName(),
					settings.getMarinaVerificationCode());
			break;
		case "rezervacDatesFromCheckinCheckoutTimes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.REZERVAC_DATES_FROM_CHECKIN_CHECKOUT_TIMES.getName(),
					settings.getRezervacDatesFromCheckinCheckoutTimes());
			break;
		case "defaultYCService":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_YC_SERVICE.getName(),
					settings.getDefaultYCService());
			break;
		case "emailSmtpAuth":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_SMTP_AUTH.getName(),
							settings.getEmailSmtpAuth());
			break;
		case "emailSmtpHost":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_SMTP_HOST.getName(),
							settings.getEmailSmtpHost());
			break;
		case "emailSmtpPass":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_SMTP_PASS.getName(),
							settings.getEmailSmtpPass());
			break;
		case "emailSmtpPort":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_SMTP_PORT.getName(),
							settings.getEmailSmtpPort());
			break;
		case "emailSmtpType":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_SMTP_TYPE.getName(),
							settings.getEmailSmtpType());
			break;
		case "emailSmtpUser":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_SMTP_USER.getName(),
							settings.getEmailSmtpUser());
			break;
		case "createExportFileOnPaymentCreation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CREATE_EXPORT_FILE_ON_PAYMENT_CREATION.getName(),
					settings.getCreateExportFileOnPaymentCreation());
			break;
		case "showLanguageSelectionForDocuments":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_LANGUAGE_SELECTION_FOR_DOCUMENTS.getName(),
					settings.getShowLanguageSelectionForDocuments());
			break;
		case "freewayUpdateOwnerAddressData":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREEWAY_UPDATE_OWNER_ADDRESS_DATA.getName(),
					settings.getFreewayUpdateOwnerAddressData());
			break;
		case "defaultCoownerSearch":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_COOWNER_SEARCH.getName(),
					settings.getDefaultCoownerSearch());
			break;
		case "rezervacOwnerLanguageEntry":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.REZERVAC_OWNER_LANGUAGE_ENTRY.getName(),
							settings.getRezervacOwnerLanguageEntry());
			break;
		case "craneNonWorkTimeFrom":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CRANE_NON_WORK_TIME_FROM.getName(),
							settings.getCraneNonWorkTimeFrom());
			break;
		case "marinaStateShowOnlyPresentBoats":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MARINA_STATE_SHOW_ONLY_PRESENT_BOATS.getName(),
					settings.getMarinaStateShowOnlyPresentBoats());
			break;
		case "integritiApplicationServerUrlAddress":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INTEGRITI_APPLICATION_SERVER_URL_ADDRESS.getName(),
					settings.getIntegritiApplicationServerUrlAddress());
			break;
		case "internalWorkOrderCounter":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INTERNAL_WORK_ORDER_COUNTER.getName(),
					settings.getInternalWorkOrderCounter());
			break;
		case "contractExtensionSampleStartDateFromNewContract":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_EXTENSION_SAMPLE_START_DATE_FROM_NEW_CONTRACT.getName(),
					settings.getContractExtensionSampleStartDateFromNewContract());
			break;
		case "imageResizeWidthTo":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.IMAGE_RESIZE_WIDTH_TO.getName(),
							settings.getImageResizeWidthTo());
			break;
		case "exchangeRateImportUrlAddress":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EXCHANGE_RATE_IMPORT_URL_ADDRESS.getName(),
					settings.getExchangeRateImportUrlAddress());
			break;
		case "dockWalkBoatOptionDailyExitReturn":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_DAILY_EXIT_RETURN.getName(),
					settings.getDockWalkBoatOptionDailyExitReturn());
			break;
		case "berthHeightIfNull":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.BERTH_HEIGHT_IF_NULL.getName(),
							settings.getBerthHeightIfNull());
			break;
		case "serviceFilterRegular":
			getEjbProxy().getSettings().updateSetting(
							getMarinaProxy(),
							SNastavitveSekcija.DLGSTO.getName(),
							SNastavitveNaziv.SERVICE_FILTER_REGULAR.getName(),
							settings.getServiceFilterRegular());
			break;
		case "spreadsheetDataExportType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SPREADSHEET_DATA_EXPORT_TYPE.getName(),
					settings.getSpreadsheetDataExportType());
			break;
		case "crmQueryFilterActiveStatus":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_ACTIVE_STATUS.getName(),
					settings.getCrmQueryFilterActiveStatus());
			break;
		case "defaultBerthLocationForReservations":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DEFAULT_BERTH_LOCATION_FOR_RESERVATIONS.getName(),
							settings.getDefaultBerthLocationForReservations());
			break;
		case "ownerBalanceOppositeSign":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_BALANCE_OPPOSITE_SIGN.getName(),
					settings.getOwnerBalanceOppositeSign());
			break;
		case "emailPopNumberOfEmailsToRead":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_POP_NUMBER_EMAILS_TO_READ.getName(),
					settings.getEmailPopNumberOfEmailsToRead());
			break;
		case "berthCheckBoatByWeight":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_CHECK_BOAT_BY_WEIGHT.getName(),
					settings.getBerthCheckBoatByWeight());
			break;
		case "svgBoatNameBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SVG_BOAT_NAME_BUILD_INSTRUCTION.getName(),
							settings.getSvgBoatNameBuildInstruction());
			break;
		case "automaticOnlinePaymentTransactionCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_ONLINE_PAYMENT_TRANSACTION_CHECK.getName(),
					settings.getAutomaticOnlinePaymentTransactionCheck());
			break;
		case "vesselLengthIfNull":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_LENGTH_IF_NULL.getName(),
							settings.getVesselLengthIfNull());
			break;
		case "ownerLastContactDateFromEmails":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_LAST_CONTACT_DATE_FROM_EMAILS.getName(),
					settings.getOwnerLastContactDateFromEmails());
			break;
		case "vesselDraughtToleranceType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_DRAUGHT_TOLERANCE_TYPE.getName(),
					settings.getVesselDraughtToleranceType());
			break;
		case "minimumFeeServiceCommentBuild":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MINIMUM_FEE_SERVICE_COMMENT_BUILD.getName(),
							settings.getMinimumFeeServiceCommentBuild());
			break;
		case "freewayWsdlUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREEWAY_WSDL_URL.getName(),
					settings.getFreewayWsdlUrl());
			break;
		case "subleaseAmountSplit":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SUBLEASE_AMOUNT_SPLIT.getName(),
					settings.getSubleaseAmountSplit());
			break;
		case "dockwalkSkipOwnerInsertOnReceive":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCKWALK_SKIP_OWNER_INSERT_ON_RECEIVE.getName(),
					settings.getDockwalkSkipOwnerInsertOnReceive());
			break;
		case "svgFontSizeMarinaLocations":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SVG_FONT_SIZE_MARINA_LOCATIONS.getName(),
							settings.getSvgFontSizeMarinaLocations());
			break;
		case "userPassNonRepetitiveConsecutiveCharsCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USER_PASS_NON_REPETITIVE_CONSECUTIVE_CHARS_CHECK.getName(),
					settings.getUserPassNonRepetitiveConsecutiveCharsCheck());
			break;
		case "rcbMerchantPassword":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RCB_MERCHANT_PASSWORD.getName(),
					settings.getRcbMerchantPassword());
			break;
		case "rcbMerchantId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RCB_MERCHANT_ID.getName(),
					settings.getRcbMerchantId());
			break;
		case "useShowSortForBerthsOnDockwalk":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USE_SHOW_SORT_FOR_BERTHS_ON_DOCKWALK.getName(),
					settings.getUseShowSortForBerthsOnDockwalk());
			break;
		case "serviceFilterContract":
			getEjbProxy().getSettings().updateSetting(
							getMarinaProxy(),
							SNastavitveSekcija.DLGSTO.getName(),
							SNastavitveNaziv.SERVICE_FILTER_CONTRACT.getName(),
							settings.getServiceFilterContract());
			break;
		case "mobilePrinterBrand":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MOBILE_PRINTER_BRAND.getName(),
					settings.getMobilePrinterBrand());
			break;
		case "showRezervacOnReceiveAndDepartureOnSameDay":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_REZERVAC_ON_RECEIVE_AND_DEPARTURE_ON_SAME_DAY.getName(),
					settings.getShowRezervacOnReceiveAndDepartureOnSameDay());
			break;
		case "autoFinishWarehouseDocument":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_FINISH_WAREHOUSE_DOCUMENT.getName(),
					settings.getAutoFinishWarehouseDocument());
			break;
		case "svgPrintVerticalOffset":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SVG_PRINT_VERTICAL_OFFSET.getName(),
					settings.getSvgPrintVerticalOffset());
			break;
		case "mmWebLogoOffsetTop":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MM_WEB_LOGO_OFFSET_TOP.getName(),
					settings.getMmWebLogoOffsetTop());
			break;
		case "dataToOpenAfterOwnerInsert":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DATA_TO_OPEN_AFTER_OWNER_INSERT.getName(),
							settings.getDataToOpenAfterOwnerInsert());
			break;
		case "webAppUserMaxInactiveInterval":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.WEB_APP_USER_MAX_INACTIVE_INTERVAL.getName(),
							settings.getWebAppUserMaxInactiveInterval());
			break;
		case "enableSubusers":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_SUBUSERS.getName(),
					settings.getEnableSubusers());
			break;
		case "automaticBerthSubleaseUpdate":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.AUTOMATIC_BERTH_SUBLEASE_UPDATE.getName(),
							settings.getAutomaticBerthSubleaseUpdate());
			break;
		case "changeFirstLastNameAddress":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CHANGE_FIRST_LAST_NAME_ADDRESS.getName(),
							settings.getChangeFirstLastNameAddress());
			break;
		case "defaultPaymentImportTransactionType":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DEFAULT_PAYMENT_IMPORT_RECORD.getName(),
							settings.getDefaultPaymentImportTransactionType());
			break;
		case "mandatoryOwnerSurname":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MANDATORY_OWNER_SURNAME.getName(),
					settings.getMandatoryOwnerSurname());
			break;
		case "fbReservationNameBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.FB_RESERVATION_NAME_BUILD_INSTRUCTION.getName(),
							settings.getFbReservationNameBuildInstruction());
			break;
		case "proportionallyChangeSvgBerthMarkFontSize":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PROPORTIONALLY_CHANGE_SVG_BERTH_MARK_FONT_SIZE.getName(),
					settings.getProportionallyChangeSvgBerthMarkFontSize());
			break;
		case "charterBoatNameBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CHARTER_BOAT_NAME_BUILD_INSTRUCTION.getName(),
							settings.getCharterBoatNameBuildInstruction());
			break;
		case "vesselWidthAppendOnStatCalc":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_WIDTH_APPEND_ON_STAT_CALC.getName(),
							settings.getVesselWidthAppendOnStatCalc());
			break;
		case "offerPrepaymentShare":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OFFER_PREPAYMENT_SHARE.getName(),
					settings.getOfferPrepaymentShare());
			break;
		case "fastDockwalk":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FAST_DOCKWALK.getName(),
					settings.getFastDockwalk());
			break;
		case "mandatoryPhonePrefix":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MANDATORY_PHONE_PREFIX.getName(),
					settings.getMandatoryPhonePrefix());
			break;
		case "enableBarcodeScanForIssuesAndReceipts":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_BARCODE_SCAN_FOR_ISSUES_AND_RECEIPTS.getName(),
					settings.getEnableBarcodeScanForIssuesAndReceipts());
			break;
		case "defaultOfferTemplateForReservation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_OFFER_TEMPLATE_FOR_RESERVATION.getName(),
					settings.getDefaultOfferTemplateForReservation());
			break;
		case "generalCreditCardCommission":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GENERAL_CREDIT_CARDS_COMMISION.getName(),
					settings.getGeneralCreditCardCommission());
			break;
		case "delayAfterEachEmailSent":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DELAY_AFTER_EACH_EMAIL_SENT.getName(),
							settings.getDelayAfterEachEmailSent());
			break;
		case "fbTimeUnit":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FB_TIME_UNIT.getName(),
					settings.getFbTimeUnit());
			break;
		case "contactPersonBuildInstructionTag":
			doActionOnContactPersonBuildInstructionTagChange();
			break;
		case "emailSmtpWriteTimeout":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_SMTP_WRITE_TIMEOUT.getName(),
					settings.getEmailSmtpWriteTimeout());
			break;
		case "craneMandatoryService":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRANE_MANDATORY_SERVICE.getName(),
					settings.getCraneMandatoryService());
			break;
		case "yachtClubModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.YACHT_CLUB_MODULE.getName(),
					settings.getYachtClubModule());
			break;
		case "reservationOfferPrepaymentShare":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RESERVATION_OFFER_PREPAYMENT_SHARE.getName(),
					settings.getReservationOfferPrepaymentShare());
			break;
		case "contractReservationNotOnContractBerthColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_RESERVATION_NOT_ON_CONTRACT_BERTH_COLOR.getName(),
					settings.getContractReservationNotOnContractBerthColor());
			break;
		case "crmQueryFilterManager":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_MANAGER.getName(),
					settings.getCrmQueryFilterManager());
			break;
		case "filterOwnerManagerByLoggedInUser":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FILTER_OWNER_MANAGER_BY_LOGGED_IN_USER.getName(),
					settings.getFilterOwnerManagerByLoggedInUser());
			break;
		case "clickatellApiPassword":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CLICKATELL_API_PASSWORD.getName(),
					settings.getClickatellApiPassword());
			break;
		case "showRecentReceiptsInStore":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_RECENT_RECEIPTS_IN_STORE.getName(),
					settings.getShowRecentReceiptsInStore());
			break;
		case "merchantWarriorReturnUrl":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MERCHANT_WARRIOR_RETURN_URL.getName(),
							settings.getMerchantWarriorReturnUrl());
			break;
		case "includeGstOnYieldAnalysis":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INCLUDE_GST_ON_YIELD_ANALYSIS.getName(),
					settings.getIncludeGstOnYieldAnalysis());
			break;
		case "showWorkOrdersInServices":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_WORK_ORDERS_IN_SERVICES.getName(),
					settings.getShowWorkOrdersInServices());
			break;
		case "reinvoiceReversedInvoices":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.REINVOICE_REVERSED_INVOICES.getName(),
					settings.getReinvoiceReversedInvoices());
			break;
		case "serviceTitleBuildInstructionTag":
			doActionOnServiceTitleBuildInstructionTagChange();
			break;
		case "advancedReservationFunctions":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.ADVANCED_RESERVATION_FUNCTIONS.getName(),
							settings.getAdvancedReservationFunctions());
			break;
		case "enableContinuousNumberingForDocuments":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_CONTINUOUS_NUMBERING_FOR_DOCUMENTS.getName(),
					settings.getEnableContinuousNumberingForDocuments());
			break;
		case "userPassNumLastDiff":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USER_PASS_NUM_LAST_DIFF.getName(),
					settings.getUserPassNumLastDiff());
			break;
		case "crmQueryFilterOwnerType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_OWNER_TYPE.getName(),
					settings.getCrmQueryFilterOwnerType());
			break;
		case "boatAndBerthOwnerColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BOAT_AND_BERTH_OWNER_COLOR.getName(),
					settings.getBoatAndBerthOwnerColor());
			break;
		case "priceLists":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PRICE_LISTS.getName(),
					settings.getPriceLists());
			break;
		case "rcbDirectApiUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RCB_DIRECT_API_URL.getName(),
					settings.getRcbDirectApiUrl());
			break;
		case "vesselLengthOffsetFromBerth":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_LENGTH_OFFSET_FROM_BERTH.getName(),
							settings.getVesselLengthOffsetFromBerth());
			break;
		case "showAdvancePaymentsTogetherWithServices":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_ADVANCE_PAYMENTS_TOGETHER_WITH_SERVICES.getName(),
					settings.getShowAdvancePaymentsTogetherWithServices());
			break;
		case "dockWalkBoatOptionBoatPresentAbsent":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_BOAT_PRESENT_ABSENT.getName(),
					settings.getDockWalkBoatOptionBoatPresentAbsent());
			break;
		case "crmQueryFilterCountry":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_COUNTRY.getName(),
					settings.getCrmQueryFilterCountry());
			break;
		case "workerTaskNameBuildInstructionTag":
			doActionOnWorkerTaskNameBuildInstructionTagChange();
			break;
		case "ownerInfoShowAccesses":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_INFO_SHOW_ACCESSES.getName(),
					settings.getOwnerInfoShowAccesses());
			break;
		case "vesselCharterColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_CHARTER_COLOR.getName(),
					settings.getVesselCharterColor());
			break;
		case "berthNameBuildInstructionTag":
			doActionOnBerthNameBuildInstructionTagChange();
			break;
		case "subleaseInvoiceDate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SUBLEASE_INVOICE_DATE.getName(),
					settings.getSubleaseInvoiceDate());
			break;
		case "showNewReleases":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_NEW_RELEASES.getName(),
					settings.getShowNewReleases());
			break;
		case "defaultBerthService":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_BERTH_SERVICE.getName(),
					settings.getDefaultBerthService());
			break;
		case "glExportNegativeAmountAllowed":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GL_EXPORT_NEGATIVE_AMOUNT_ALLOWED.getName(),
					settings.getGlExportNegativeAmountAllowed());
			break;
		case "svgPrintRotateDegrees":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SVG_PRINT_ROTATE_DEGREES.getName(),
					settings.getSvgPrintRotateDegrees());
			break;
		case "invoiceGeneratorEnableSamplesSelection":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INVOICE_GENERATOR_ENABLE_SAMPLES_SELECTION.getName(),
					settings.getInvoiceGeneratorEnableSamplesSelection());
			break;
		case "contractBlockOut":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_BLOCK_OUT.getName(),
					settings.getContractBlockOut());
			break;
		case "assetWorkOrderCounter":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ASSET_WORK_ORDER_COUNTER.getName(),
					settings.getAssetWorkOrderCounter());
			break;
		case "merchantWarriorDirectApiUrl":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MERCHANT_WARRIOR_DIRECT_API_URL.getName(),
							settings.getMerchantWarriorDirectApiUrl());
			break;
		case "paymentImportFormat":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PAYMENT_IMPORT_FORMAT.getName(),
					settings.getPaymentImportFormat());
			break;
		case "pictureUnitMeterRatio":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.PICTURE_UNIT_METER_RATIO.getName(),
							settings.getPictureUnitMeterRatio());
			break;
		case "subleaseProfitCenter":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SUBLEASE_PROFIT_CENTER.getName(),
							settings.getSubleaseProfitCenter());
			break;
		case "automaticMiddleRateReading":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_MIDDLE_RATE_READING.getName(),
					settings.getAutomaticMiddleRateReading());
			break;
		case "berthCheckBoatDimensionsByDraught":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_CHECK_BOAT_DIMENSIONS_BY_DRAUGHT.getName(),
					settings.getBerthCheckBoatDimensionsByDraught());
			break;
		case "occupancyStatisticsByLength":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OCCUPANCY_STATISTICS_BY_LENGTH.getName(),
					settings.getOccupancyStatisticsByLength());
			break;
		case "warehouseManagement":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WAREHOUSE_MANAGEMENT.getName(),
					settings.getWarehouseManagement());
			break;
		case "crmQueryFilterInitialContactDate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_INITIAL_CONTACT_DATE.getName(),
					settings.getCrmQueryFilterInitialContactDate());
			break;
		case "checkExchangeRate":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CHECK_EXCHANGE_RATE.getName(),
							settings.getCheckExchangeRate());
			break;
		case "showMarkExported":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_MARK_EXPORTED.getName(),
					settings.getShowMarkExported());
			break;
		case "shownLanguages":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SHOWN_LANGUAGES.getName(),
							settings.getShownLanguages());
			break;
		case "vivaWalletClientId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VIVA_WALLET_CLIENT_ID.getName(),
					settings.getVivaWalletClientId());
			break;
		case "saveContractToOwnerFiles":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SAVE_CONTRACT_TO_OWNER_FILES.getName(),
					settings.getSaveContractToOwnerFiles());
			break;
		case "allowOnlyDigitsForPostCode":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ALLOW_ONLY_DIGITS_FOR_POST_CODE.getName(),
					settings.getAllowOnlyDigitsForPostCode());
			break;
		case "allowOnlyDigitsForPhoneNumbers":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ALLOW_ONLY_DIGITS_FOR_PHONE_NUMBERS.getName(),
					settings.getAllowOnlyDigitsForPhoneNumbers());
			break;
		case "invoiceSubtype":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INVOICE_SUBTYPE.getName(),
					settings.getInvoiceSubtype());
			break;
		case "merchantWarriorPaylinkUrl":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MERCHANT_WARRIOR_PAYLINK_URL.getName(),
							settings.getMerchantWarriorPaylinkUrl());
			break;
		case "calculateStatisticsIncomeOnline":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CALCULATE_STATISTICS_INCOME_ONLINE.getName(),
					settings.getCalculateStatisticsIncomeOnline());
			break;
		case "guestArrivalCheckinModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GUEST_ARRIVAL_CHECKIN_MODULE.getName(),
					settings.getGuestArrivalCheckinModule());
			break;
		case "occupancyStatisticsByNumber":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OCCUPANCY_STATISTICS_BY_NUMBER.getName(),
					settings.getOccupancyStatisticsByNumber());
			break;
		case "contractExtensionStartDateIsSameAsOldEndDate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_EXTENSION_START_DATE_IS_SAME_AS_OLD_END_DATE.getName(),
					settings.getContractExtensionStartDateIsSameAsOldEndDate());
			break;
		case "serviceTitleBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SERVICE_TITLE_BUILD_INSTRUCTION.getName(),
							settings.getServiceTitleBuildInstruction());
			break;
		case "phoneNumbersMaxLength":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PHONE_NUMBERS_MAX_LENGTH.getName(),
					settings.getPhoneNumbersMaxLength());
			break;
		case "receiveBoatAfterWorkOrderConfirmation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RECEIVE_BOAT_AFTER_WORK_ORDER_CONFIRMATION.getName(),
					settings.getReceiveBoatAfterWorkOrderConfirmation());
			break;
		case "integritiApiPassword":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INTEGRITI_API_PASSWORD.getName(),
					settings.getIntegritiApiPassword());
			break;
		case "minimumFeeService":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MINIMUM_FEE_SERVICE.getName(),
							settings.getMinimumFeeService());
			break;
		case "charterBookingOfferPrepaymentShare":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHARTER_BOOKING_OFFER_PREPAYMENT_SHARE.getName(),
					settings.getCharterBookingOfferPrepaymentShare());
			break;
		case "genGovernmentInputInvoice":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GEN_GOVERNMENT_INPUT_INVOICE.getName(),
					settings.getGenGovernmentInputInvoice());
			break;
		case "ownerDuplicatedHriCodeCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_DUPLICATED_HRI_CODE_CHECK.getName(),
					settings.getOwnerDuplicatedHriCodeCheck());
			break;
		case "enableSignatureForCharterBooking":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_SIGNATURE_FOR_CHARTER_BOOKING.getName(),
					settings.getEnableSignatureForCharterBooking());
			break;
		case "assetsAndMaintenanceModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ASSETS_AND_MAINTENANCE_MODULE.getName(),
					settings.getAssetsAndMaintenanceModule());
			break;
		case "freewayDirectWebConnection":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREEWAY_DIRECT_WEB_CONNECTION.getName(),
					settings.getFreewayDirectWebConnection());
			break;
		case "serviceFilterWorkOrder":
			getEjbProxy().getSettings().updateSetting(
							getMarinaProxy(),
							SNastavitveSekcija.DLGSTO.getName(),
							SNastavitveNaziv.SERVICE_FILTER_WORK_ORDER.getName(),
							settings.getServiceFilterWorkOrder());
			break;
		case "posInvoiceDetails":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.POS_INVOICE_DETAILS.getName(),
					settings.getPosInvoiceDetails());
			break;
		case "currencyTransitionRate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CURRENCY_TRANSITION_RATE.getName(),
					settings.getCurrencyTransitionRate());
			break;
		case "emailImapAuthMethod":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_IMAP_AUTH_METHOD.getName(),
					settings.getEmailImapAuthMethod());
			break;
		case "rfidPushNotify":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RFID_PUSH_NOTIFY.getName(),
					settings.getRfidPushNotify());
			break;
		case "vesselWidthToleranceType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_WIDTH_TOLERANCE_TYPE.getName(),
					settings.getVesselWidthToleranceType());
			break;
		case "codaImportUseEntryDateForTransactionDate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CODA_IMPORT_USE_ENTRY_DATE_FOR_TRANSACTION_DATE.getName(),
					settings.getCodaImportUseEntryDateForTransactionDate());
			break;
		case "disableServicesCreationFromInactiveSamples":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DISABLE_SERVICES_CREATION_FROM_INACTIVE_SAMPLES.getName(),
					settings.getDisableServicesCreationFromInactiveSamples());
			break;
		case "timesheetManagementModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.TIMESHEET_MANAGEMENT_MODULE.getName(),
					settings.getTimesheetManagementModule());
			break;
		case "dockWalkBoatOptionMovement":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_MOVEMENT.getName(),
					settings.getDockWalkBoatOptionMovement());
			break;
		case "craneLiftService":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CRANE_LIFT_SERVICE.getName(),
							settings.getCraneLiftService());
			break;
		case "userPassMandatorySigns":
			doActionOnUserPassMandatorySignsFieldChange();
			break;
		case "useActiveBoatsSearch":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USE_ACTIVE_BOATS_SEARCH.getName(),
					settings.getUseActiveBoatsSearch());
			break;
		case "defaultSupplierPaymentType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_SUPPLIER_PAYMENT_TYPE.getName(),
					settings.getDefaultSupplierPaymentType());
			break;
		case "useGsmServerCustomPath":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USE_GSM_SERVER_CUSTOM_PATH.getName(),
					settings.getUseGsmServerCustomPath());
			break;
		case "berthIncomeCalculateAllDays":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_INCOME_CALCULATE_ALL_DAYS.getName(),
					settings.getBerthIncomeCalculateAllDays());
			break;
		case "contractNotInMarinaReservationColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_NOT_IN_MARINA_RESERVATION_COLOR.getName(),
					settings.getContractNotInMarinaReservationColor());
			break;
		case "automaticallyRecalculateVesselUnderwaterHull":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATICALLY_RECALCULATE_VESSEL_UNDERWATER_HULL.getName(),
					settings.getAutomaticallyRecalculateVesselUnderwaterHull());
			break;
		case "paymentSystemTransactionFee":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PAYMENT_SYSTEM_TRANSACTION_FEE.getName(),
					settings.getPaymentSystemTransactionFee());
			break;
		case "fbWorkTimeFrom":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FB_WORK_TIME_FROM.getName(),
					settings.getFbWorkTimeFrom());
			break;
		case "svgVesselFlippedMarinaSituation":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SVG_VESSEL_FLIPPED_MARINA_SITUATION.getName(),
							settings.getSvgVesselFlippedMarinaSituation());
			break;
		case "minimumFeeServiceAmount":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MINIMUM_FEE_SERVICE_AMOUNT.getName(),
							settings.getMinimumFeeServiceAmount());
			break;
		case "offerDuration":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OFFER_DURATION.getName(),
					settings.getOfferDuration());
			break;
		case "userPassMinLength":
			doActionOnUserPassMinLengthFieldChange();
			break;
		case "freewayFccXmlServerAddress":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREEWAY_FCC_XML_SERVER_ADDRESS.getName(),
					settings.getFreewayFccXmlServerAddress());
			break;
		case "freewayStoreId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREEWAY_STORE_ID.getName(),
					settings.getFreewayStoreId());
			break;
		case "updateCustomerHRICodeWithId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.UPDATE_CUSTOMER_HRI_CODE_WITH_ID.getName(),
					settings.getUpdateCustomerHRICodeWithId());
			break;
		case "dockWalkBoatOptionShowBoatPhoto":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_SHOW_BOAT_PHOTO.getName(),
					settings.getDockWalkBoatOptionShowBoatPhoto());
			break;
		case "dockWalkBoatOptionFinalDeparture":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_FINAL_DEPARTURE.getName(),
					settings.getDockWalkBoatOptionFinalDeparture());
			break;
		case "freewayAllowInternationalAddresses":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREEWAY_ALLOW_INTERNATIONAL_ADDRESSES.getName(),
					settings.getFreewayAllowInternationalAddresses());
			break;
		case "ownerInfoShowVouchers":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_INFO_SHOW_VOUCHERS.getName(),
					settings.getOwnerInfoShowVouchers());
			break;
		case "automaticEmailReadInterval":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_EMAIL_READ_INTERVAL.getName(),
					settings.getAutomaticEmailReadInterval());
			break;
		case "userPassDictionaryFolderPath":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USER_PASS_DICTIONARY_FOLDER_PATH.getName(),
					settings.getUserPassDictionaryFolderPath());
			break;
		case "prepareServicesOnCounterInventory":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.PREPARE_SERVICES_ON_COUNTER_INVENTORY.getName(),
							settings.getPrepareServicesOnCounterInventory());
			break;
		case "crmQueryFilterBoatLength":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_BOAT_LENGTH.getName(),
					settings.getCrmQueryFilterBoatLength());
			break;
		case "enableHourlyBerthReservationPlanning":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_HOURLY_BERTH_RESERVATION_PLANNING.getName(),
					settings.getEnableHourlyBerthReservationPlanning());
			break;
		case "glExportRecordTypes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GL_EXPORT_RECORD_TYPES.getName(),
					settings.getGlExportRecordTypes());
			break;
		case "craneOperatingTimeTo":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CRANE_OPERATING_TIME_TO.getName(),
							settings.getCraneOperatingTimeTo());
			break;
		case "excludeDepositsFromStatementsOfAccounts":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EXCLUDE_DEPOSITS_FROM_STATEMENTS_OF_ACCOUNTS.getName(),
					settings.getExcludeDepositsFromStatementsOfAccounts());
			break;
		case "crmQueryFilterEnquiryBoatLength":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_ENQUIRY_BOAT_LENGTH.getName(),
					settings.getCrmQueryFilterEnquiryBoatLength());
			break;
		case "defaultReservationsManagementSection":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_RESERVATIONS_MANAGEMENT_SECTION.getName(),
					settings.getDefaultReservationsManagementSection());
			break;
		case "enableZeroAmountInvoice":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_ZERO_AMOUNT_INVOICE.getName(),
					settings.getEnableZeroAmountInvoice());
			break;
		case "ownerShowCheckin":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_SHOW_CHECKIN.getName(),
					settings.getOwnerShowCheckin());
			break;
		case "sendOwnerDataToMerchantWarrior":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SEND_OWNER_DATA_TO_MERCHANT_WARRIOR.getName(),
							settings.getSendOwnerDataToMerchantWarrior());
			break;
		case "berthMaintenanceColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_MAINTENANCE_COLOR.getName(),
					settings.getBerthMaintenanceColor());
			break;
		case "enableTransferIncome":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_TRANSFER_INCOME.getName(),
					Boolean.valueOf(settings.isEnableTransferIncome()));
			break;
		case "governmentInputInvoiceAmount":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GOVERNMENT_INPUT_INVOICE_AMOUNT.getName(),
					settings.getGovernmentInputInvoiceAmount());
			break;
		case "vesselDraughtTolerancePercentage":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_DRAUGHT_TOLERANCE_PERCENTAGE.getName(),
							settings.getVesselDraughtTolerancePercentage());
			break;
		case "invoiceGeneratorIncludeExpiredContracts":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INVOICE_GENERATOR_INCLUDE_EXPIRED_CONTRACTS.getName(),
					settings.getInvoiceGeneratorIncludeExpiredContracts());
			break;
		case "ownerLastContactDateFromSms":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_LAST_CONTACT_DATE_FROM_SMS.getName(),
					settings.getOwnerLastContactDateFromSms());
			break;
		case "crmQueryFilterEnquirySubject":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_ENQUIRY_SUBJECT.getName(),
					settings.getCrmQueryFilterEnquirySubject());
			break;
		case "enableCraneDateTo":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_CRANE_DATE_TO.getName(),
					settings.getEnableCraneDateTo());
			break;
		case "svgPrintZoomScale":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SVG_PRINT_ZOOM_SCALE.getName(),
					settings.getSvgPrintZoomScale());
			break;
		case "interfaceServices":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INTERFACE_SERVICES.getName(),
					settings.getInterfaceServices());
			break;
		case "calculateCRNForNewCustomers":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CALCULATE_CRN_FOR_NEW_CUSTOMERS.getName(),
					settings.getCalculateCRNForNewCustomers());
			break;
		case "customerCRNPadLength":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CUSTOMER_CRN_PAD_LENGTH.getName(),
					settings.getCustomerCRNPadLength());
			break;
		case "charterOpenTo":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHARTER_OPEN_TO.getName(),
					settings.getCharterOpenTo());
			break;
		case "usePopForEmailRead":
			doActionOnUsePopForEmailReadFieldChange();
			break;
		case "cancellationFeeServiceGroup":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CANCELLATION_FEE_SERVICE_GROUP.getName(),
					settings.getCancellationFeeServiceGroup());
			break;
		case "warehouseModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WAREHOUSE_MODULE.getName(),
					settings.getWarehouseModule());
			break;
		case "uninvoicedWorkOrderValueLimit":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.UNINVOICED_WORK_ORDER_VALUE_LIMIT.getName(),
					settings.getUninvoicedWorkOrderValueLimit());
			break;
		case "invoiceGeneratorEnableWorkOrdersSelection":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INVOICE_GENERATOR_ENABLE_WORK_ORDERS_SELECTION.getName(),
					settings.getInvoiceGeneratorEnableWorkOrdersSelection());
			break;
		case "berthLengthIfNull":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.BERTH_LENGTH_IF_NULL.getName(),
							settings.getBerthLengthIfNull());
			break;
		case "svgFontSizeMarinaSituation":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SVG_FONT_SIZE_MARINA_SITUATION.getName(),
							settings.getSvgFontSizeMarinaSituation());
			break;
		case "fastBoatCheckinModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FAST_BOAT_CHECKIN_MODULE.getName(),
					settings.getFastBoatCheckinModule());
			break;
		case "exportCustomers":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EXPORT_CUSTOMERS.getName(),
					settings.getExportCustomers());
			break;
		case "rfidEmailSenderAddress":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RFID_EMAIL_SENDER_ADDRESS.getName(),
					settings.getRfidEmailSenderAddress());
			break;
		case "userManualLink":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USER_MANUAL_LINK.getName(),
					settings.getUserManualLink());
			break;
		case "clickatellApiId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CLICKATELL_API_ID.getName(),
					settings.getClickatellApiId());
			break;
		case "bankFeedModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BANK_FEED_MODULE.getName(),
					settings.getBankFeedModule());
			break;
		case "crmQueryExcludeOwnerSubtypes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_EXCLUDE_OWNER_SUBTYPES.getName(),
					settings.getCrmQueryExcludeOwnerSubtypes());
			break;
		case "reservationCancellationOption":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RESERVATION_CANCELLATION_OPTION.getName(),
					settings.getReservationCancellationOption());
			break;
		case "svgBoatNameBuildInstructionTag":
			doActionOnSvgBoatNameBuildInstructionTagChange();
			break;
		case "generateDepositWhenFullyPaid":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GENERATE_DEPOSIT_WHEN_FULLY_PAID.getName(),
					settings.getGenerateDepositWhenFullyPaid());
			break;
		case "subleaseModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SUBLEASE_MODULE.getName(),
					settings.getSubleaseModule());
			break;
		case "preventClosingStatementsOnDifferentLocations":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PREVENT_CLOSING_STATEMENTS_ON_DIFFERENT_LOCATIONS.getName(),
					settings.getPreventClosingStatementsOnDifferentLocations());
			break;
		case "scEventsModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SC_EVENTS_MODULE.getName(),
					settings.getScEventsModule());
			break;
		case "autoBookkeepingDate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_BOOKEEPING_DATE.getName(),
					settings.getAutoBookkeepingDate());
			break;
		case "autoBookkeepingTime":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_BOOKEEPING_TIME.getName(),
					settings.getAutoBookkeepingTime());
			break;
		case "racunBKopij":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RACUN_B_KOPIJ.getName(),
					settings.getRacunBKopij());
			break;
		case "userPassMandatoryLcLetter":
			doActionOnUserPassMandatoryLcLetterFieldChange();
			break;
		case "ownerDuplicatedIdDocNumCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_DUPLICATED_ID_DOC_NUM_CHECK.getName(),
					settings.getOwnerDuplicatedIdDocNumCheck());
			break;
		case "smsMaxLength":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SMS_MAX_LENGTH.getName(),
							settings.getSmsMaxLength());
			break;
		case "contractExtensionCreateOnlyQuote":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_EXTENSION_CREATE_CREATE_ONLY_QUOTE.getName(),
					settings.getContractExtensionCreateOnlyQuote());
			break;
		case "questionnaireModule":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.QUESTIONNAIRE_MODULE.getName(),
							settings.getQuestionnaireModule());
			break;
		case "crmQueryFilterInitialMembershipDate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_MEMBERSHIP_DATE.getName(),
					settings.getCrmQueryFilterInitialMembershipDate());
			break;
		case "secondLengthMeasure":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SECOND_LENGTH_MEASURE.getName(),
							settings.getSecondLengthMeasure());
			break;
		case "stcMemberPriceCategory":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.STC_MEMBER_PRICE_CATEGORY.getName(),
							settings.getStcMemberPriceCategory());
			break;
		case "minimumFeeServicesToCheck":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MINIMUM_FEE_SERVICES_TO_CHECK.getName(),
							settings.getMinimumFeeServicesToCheck());
			break;
		case "salesInvoiceOnBehalfOfSubleaseOwner":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SALES_INVOICE_ON_BEHALF_OF_SUBLEASE_OWNER.getName(),
					settings.getSalesInvoiceOnBehalfOfSubleaseOwner());
			break;
		case "boatPlacingOnBerth":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BOAT_PLACING_ON_BERTH.getName(),
					settings.getBoatPlacingOnBerth());
			break;
		case "oneReservationPerBerthInDateRangeCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ONE_RESERVATION_PER_BERTH_IN_DATE_RANGE_CHECK.getName(),
					settings.getOneReservationPerBerthInDateRangeCheck());
			break;
		case "customerCRNPadString":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CUSTOMER_CRN_PAD_STRING.getName(),
					settings.getCustomerCRNPadString());
			break;
		case "writeFinalDepartureToBoatNote":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WRITE_FINAL_DEPARTURE_TO_BOAT_NOTE.getName(),
					settings.getWriteFinalDepartureToBoatNote());
			break;
		case "userIdentificationNumber":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USER_IDENTIFICATION_NUMBER.getName(),
					settings.getUserIdentificationNumber());
			break;
		case "vesselLengthToleranceType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_LENGTH_TOLERANCE_TYPE.getName(),
					settings.getVesselLengthToleranceType());
			break;
		case "editInvoice":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EDIT_INVOICE.getName(),
					settings.getEditInvoice());
			break;
		case "filterOnlyVacantBerthsOnFreeBerthSearch":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FILTER_ONLY_VACANT_BERTHS_ON_FREE_BERTH_SEARCH.getName(),
					settings.getFilterOnlyVacantBerthsOnFreeBerthSearch());
			break;
		case "createInvoiceAfterCharterBooking":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CREATE_INVOICE_AFTER_CHARTER_BOOKING.getName(),
					settings.getCreateInvoiceAfterCharterBooking());
			break;
		case "crmQueryFilterBillingRule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_BILLING_RULE.getName(),
					settings.getCrmQueryFilterBillingRule());
			break;
		case "autoUpdateContractStatuses":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.AUTO_UPDATE_CONTRACT_STATUSES.getName(),
							settings.getAutoUpdateContractStatuses());
			break;
		case "clickatellRestBaseUrl":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CLICKATELL_REST_BASE_URL.getName(),
							settings.getClickatellRestBaseUrl());
			break;
		case "excludeContractsOnFreeBerthSearch":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EXCLUDE_CONTRACTS_ON_FREE_BERTH_SEARCH.getName(),
					settings.getExcludeContractsOnFreeBerthSearch());
			break;
		case "emailSmtpConnectionTimeout":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_SMTP_CONNECTION_TIMEOUT.getName(),
					settings.getEmailSmtpConnectionTimeout());
			break;
		case "berthPrivateRentalTextColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_PRIVATE_RENTAL_TEXT_COLOR.getName(),
					settings.getBerthPrivateRentalTextColor());
			break;
		case "isOnlinePlusMarine":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.IS_ONLINE_PLUS_MARINE.getName(),
					settings.getIsOnlinePlusMarine());
			break;
		case "mobileInvoicing":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MOBILE_INVOICING.getName(),
							settings.getMobileInvoicing());
			break;
		case "onlineSapDataExchange":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ONLINE_SAP_DATA_EXCHANGE.getName(),
					settings.getOnlineSapDataExchange());
			break;
		case "minorAdjustmentsMaxAmount":
			getEjbProxy().getSettings().updateSetting(
							getMarinaProxy(),
							SNastavitveSekcija.SALDAKONTI.getName(),
							SNastavitveNaziv.MINOR_ADJUSTMENTS_MAX_AMOUNT.getName(),
							settings.getMinorAdjustmentsMaxAmount());
			break;
		case "useFileSystemForFiles":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USE_FILE_SYSTEM_FOR_FILES.getName(),
					settings.getUseFileSystemForFiles());
			break;
		case "freewayAvsCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREEWAY_AVS_CHECK.getName(),
					settings.getFreewayAvsCheck());
			break;
		case "defaultWorkOrderProfitCenter":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_WORK_ORDER_PROFIT_CENTER.getName(),
					settings.getDefaultWorkOrderProfitCenter());
			break;
		case "addTimesToDefaultBoatMovementDates":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ADD_TIMES_TO_DEFAULT_BOAT_MOVEMENT_DATES.getName(),
					settings.getAddTimesToDefaultBoatMovementDates());
			break;
		case "emailIngoingLocale":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_INGOING_LOCALE.getName(),
							settings.getEmailIngoingLocale());
			break;
		case "myPureCloudClientId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MY_PURE_CLOUD_CLIENT_ID.getName(),
					settings.getMyPureCloudClientId());
			break;
		case "berthIncomeDays":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_INCOME_DAYS.getName(),
					settings.getBerthIncomeDays());
			break;
		case "gsmMessagesModule":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.GSM_MESSAGES_MODULE.getName(),
							settings.getGsmMessagesModule());
			break;
		case "crmQueryFilterSendText":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_SEND_TEXT.getName(),
					settings.getCrmQueryFilterSendText());
			break;
		case "charterPlanningTimeUnit":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHARTER_PLANNING_TIME_UNIT.getName(),
					settings.getCharterPlanningTimeUnit());
			break;
		case "emailPopHost":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_POP_HOST.getName(),
					settings.getEmailPopHost());
			break;
		case "emailPopPort":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_POP_PORT.getName(),
					settings.getEmailPopPort());
			break;
		case "ownerWebSettingsInactiveOnDeparture":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_WEB_SETTINS_INACTIVE_ON_DEPARTURE.getName(),
					settings.getOwnerWebSettingsInactiveOnDeparture());
			break;
		case "createReportAfterCharterBooking":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CREATE_REPORT_AFTER_CHARTER_BOOKING.getName(),
					settings.getCreateReportAfterCharterBooking());
			break;
		case "gsmServerCustomPath":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GSM_SERVER_CUSTOM_PATH.getName(),
					settings.getGsmServerCustomPath());
			break;
		case "emailPopConnectionTimeout":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_POP_CONNECTION_TIMEOUT.getName(),
					settings.getEmailPopConnectionTimeout());
			break;
		case "enablePhonePrefixes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_PHONE_PREFIXES.getName(),
					settings.getEnablePhonePrefixes());
			break;
		case "defaultServiceCompletion":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_SERVICE_COMPLETION.getName(),
					settings.getDefaultServiceCompletion());
			break;
		case "merchantWarriorTokenPaymentsUrl":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MERCHANT_WARRIOR_TOKEN_PAYMENTS_URL.getName(),
							settings.getMerchantWarriorTokenPaymentsUrl());
			break;
		case "enableContractUpgradeDowngrade":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_CONTRACT_UPGRADE_DOWNGRADE.getName(),
					settings.getEnableContractUpgradeDowngrade());
			break;
		case "navDataExchange":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.NAV_DATA_EXCHANGE.getName(),
					settings.getNavDataExchange());
			break;
		case "dockWalkBoatOptionCards":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_CARDS.getName(),
					settings.getDockWalkBoatOptionCards());
			break;
		case "reservationNameBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.RESERVATION_NAME_BUILD_INSTRUCTION.getName(),
							settings.getReservationNameBuildInstruction());
			break;
		case "webServerName":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WEB_SERVER_NAME.getName(),
					settings.getWebServerName());
			break;
		case "berthReservationPlanningTimeTo":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_RESERVATION_PLANNING_TIME_TO.getName(),
					settings.getBerthReservationPlanningTimeTo());
			break;
		case "dockWalkBoatOptionNotes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_NOTES.getName(),
					settings.getDockWalkBoatOptionNotes());
			break;
		case "dockWalkBoatOptionPhoto":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_PHOTO.getName(),
					settings.getDockWalkBoatOptionPhoto());
			break;
		case "includeBoatsNotOnContractBerthOnFreeBerthSearch":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INCLUDE_BOATS_NOT_ON_CONTRACT_BERTH_ON_FREE_BERTH_SEARCH.getName(),
					settings.getIncludeBoatsNotOnContractBerthOnFreeBerthSearch());
			break;
		case "warehouseMandatoryPurchasePrice":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WAREHOUSE_MANDATORY_PURCHASE_PRICE.getName(),
					settings.getWarehouseMandatoryPurchasePrice());
			break;
		case "berthMainOwnerColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_MAIN_OWNER_COLOR.getName(),
					settings.getBerthMainOwnerColor());
			break;
		case "craneMandatoryCrane":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRANE_MANDATORY_CRANE.getName(),
					settings.getCraneMandatoryCrane());
			break;
		case "governmentInputInvoiceMinimumAmount":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GOVERNMENT_INPUT_INVOICE_MINIMUM_AMOUNT.getName(),
					settings.getGovernmentInputInvoiceMinimumAmount());
			break;
		case "craneMandatoryOwner":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRANE_MANDATORY_OWNER.getName(),
					settings.getCraneMandatoryOwner());
			break;
		case "createInvoiceOnReservationPayment":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CREATE_INVOICE_ON_RESERVATION_PAYMENT.getName(),
					settings.getCreateInvoiceOnReservationPayment());
			break;
		case "middleRateImportUrlAddress":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MIDDLE_RATE_IMPORT_URL_ADDRESS.getName(),
					settings.getMiddleRateImportUrlAddress());
			break;
		case "crmQueryFilterCurrentLocation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_CURRENT_LOCATION.getName(),
					settings.getCrmQueryFilterCurrentLocation());
			break;
		case "manageCreditCardsByBoat":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MANAGE_CREDIT_CARDS_BY_BOAT.getName(),
					settings.getManageCreditCardsByBoat());
			break;
		case "vesselLengthAppendOnStatCalc":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_LENGTH_APPEND_ON_STAT_CALC.getName(),
							settings.getVesselLengthAppendOnStatCalc());
			break;
		case "vistaMoneyPaylinkUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VISTA_MONEY_PAYLINK_URL.getName(),
					settings.getVistaMoneyPaylinkUrl());
			break;
		case "paymentSystemDefaultPaymentType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PAYMENT_SYSTEM_DEFAULT_PAYMENT_TYPE.getName(),
					settings.getPaymentSystemDefaultPaymentType());
			break;
		case "mobilePrinterPortSettings":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MOBILE_PRINTER_PORT_SETTINGS.getName(),
					settings.getMobilePrinterPortSettings());
			break;
		case "apcopayMerchantPassword":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.APCOPAY_MERCHANT_PASSWORD.getName(),
					settings.getApcopayMerchantPassword());
			break;
		case "merchantWarriorApiPassphrase":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MERCHANT_WARRIOR_API_PASSPHRASE.getName(),
							settings.getMerchantWarriorApiPassphrase());
			break;
		case "maintenanceDefaultWorkerFilter":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MAINTENANCE_DEFAULT_WORKER_FILTER.getName(),
					settings.getMaintenanceDefaultWorkerFilter());
			break;
		case "fbUseRegisterFromLocation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FB_USE_REGISTER_FROM_LOCATION.getName(),
					settings.getFbUseRegisterFromLocation());
			break;
		case "fobCardReader":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FOB_CARD_READER.getName(),
					settings.getFobCardReader());
			break;
		case "enableCcDataInputBeforeContractSignature":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_CC_DATA_INPUT_BEFORE_CONTRACT_SIGNATURE.getName(),
					settings.getEnableCcDataInputBeforeContractSignature());
			break;
		case "alarmModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ALARM_MODULE.getName(),
					settings.getAlarmModule());
			break;
		case "fastBoatCheckinReturnDay":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FAST_BOAT_CHECKIN_RETURN_DAY.getName(),
					settings.getFastBoatCheckinReturnDay());
			break;
		case "crnCodeInstruction":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRN_CODE_INSTRUCTION.getName(),
					settings.getCrnCodeInstruction());
			break;
		case "showInfoOnLongOperationComplete":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_INFO_ON_LONG_OPERATION_COMPLETE.getName(),
					settings.getShowInfoOnLongOperationComplete());
			break;
		case "mandatoryProfitCenterForWorkOrders":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MANDATORY_PROFIT_CENTER_FOR_WORK_ORDERS.getName(),
					settings.getMandatoryProfitCenterForWorkOrders());
			break;
		case "svgZoomSensitivity":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SVG_ZOOM_SENSITIVITY.getName(),
					settings.getSvgZoomSensitivity());
			break;
		case "apcopayMerchantId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.APCOPAY_MERCHANT_ID.getName(),
					settings.getApcopayMerchantId());
			break;
		case "dockWalkBoatOptionGuestArrivalAgreement":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_GUEST_ARRIVAL_AGREEMENT.getName(),
					settings.getDockWalkBoatOptionGuestArrivalAgreement());
			break;
		case "workOrderServicesSignatureCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WORK_ORDER_SERVICES_SIGNATURE_CHECK.getName(),
					settings.getWorkOrderServicesSignatureCheck());
			break;
		case "dockWalkBoatOptionBoatInformation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_BOAT_INFORMATION.getName(),
					settings.getDockWalkBoatOptionBoatInformation());
			break;
		case "reservationNameBuildInstructionTag":
			doActionOnReservationNameBuildInstructionTagChange();
			break;
		case "useActiveOwnersSearch":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USE_ACTIVE_OWNERS_SEARCH.getName(),
					settings.getUseActiveOwnersSearch());
			break;
		case "workerTaskDefaultPlannedHours":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WORKER_TASK_DEFAULT_PLANNED_HOURS.getName(),
					settings.getWorkerTaskDefaultPlannedHours());
			break;
		case "vesselLiveaboardColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_LIVEABOARD_COLOR.getName(),
					settings.getVesselLiveaboardColor());
			break;
		case "refreshAttachmentAtBoatOpen":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.REFRESH_ATTACHMENT_AT_BOAT_OPEN.getName(),
					settings.getRefreshAttachmentAtBoatOpen());
			break;
		case "oneReservationPerBoatInDateRangeCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ONE_RESERVATION_PER_BOAT_IN_DATE_RANGE_CHECK.getName(),
					settings.getOneReservationPerBoatInDateRangeCheck());
			break;
		case "craneFileGroup":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRANE_FILE_GROUP.getName(),
					settings.getCraneFileGroup());
			break;
		case "glExportDeferralsOnly":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GL_EXPORT_DEFERRALS_ONLY.getName(),
					settings.getGlExportDeferralsOnly());
			break;
		case "subleaseOwnerPaymentShare":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SUBLEASE_OWNER_PAYMENT_SHARE.getName(),
							settings.getSubleaseOwnerPaymentShare());
			break;
		case "dockWalkBoatOptionReviews":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_REVIEWS.getName(),
					settings.getDockWalkBoatOptionReviews());
			break;
		case "paymentTransactionExcludeDesc":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PAYMENT_TRANSACTION_EXCLUDE_DESC.getName(),
					settings.getPaymentTransactionExcludeDesc());
			break;
		case "crmQueryFilterOwner":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_OWNER.getName(),
					settings.getCrmQueryFilterOwner());
			break;
		case "subleaseOwnerReceivedInvoiceRecordType":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SUBLEASE_OWNER_RECEIVED_INVOICE_RECORD_TYPE.getName(),
							settings.getSubleaseOwnerReceivedInvoiceRecordType());
			break;
		case "crmQueryFilterEnquiryTerm":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_ENQUIRY_TERM.getName(),
					settings.getCrmQueryFilterEnquiryTerm());
			break;
		case "contractStillValidOnDepartureDate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_STILL_VALID_ON_DEPARTURE_DATE.getName(),
					settings.getContractStillValidOnDepartureDate());
			break;
		case "filesMainPath":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FILES_MAIN_PATH.getName(),
					settings.getFilesMainPath());
			break;
		case "attachmentStateAutoPush":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ATTACHMENT_STATE_AUTO_PUSH.getName(),
					settings.getAttachmentStateAutoPush());
			break;
		case "serviceCommentDateFormat":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SERVICE_COMMENT_DATE_FORMAT.getName(),
							settings.getServiceCommentDateFormat());
			break;
		case "vesselShowCheckin":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_SHOW_CHECKIN.getName(),
					settings.getVesselShowCheckin());
			break;
		case "crmDateFromOffsetInDaysFromToday":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_DATE_FROM_OFFSET_IN_DAYS_FROM_TODAY.getName(),
					settings.getCrmDateFromOffsetInDaysFromToday());
			break;
		case "berthReservationSystem":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.BERTH_RESERVATION_SYSTEM.getName(),
							settings.getBerthReservationSystem());
			break;
		case "mandatoryProfitCenterForQuotes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MANDATORY_PROFIT_CENTER_FOR_QUOTES.getName(),
					settings.getMandatoryProfitCenterForQuotes());
			break;
		case "crmQueryFilterBoatType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_BOAT_TYPE.getName(),
					settings.getCrmQueryFilterBoatType());
			break;
		case "saldkontDateToOffset":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SALDKONT_DATE_TO_OFFSET.getName(),
					settings.getSaldkontDateToOffset());
			break;
		case "proformaButtonVisible":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PROFORMA_BUTTON_VISIBLE.getName(),
					settings.getProformaButtonVisible());
			break;
		case "craneOperatingTimeFrom":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CRANE_OPERATING_TIME_FROM.getName(),
							settings.getCraneOperatingTimeFrom());
			break;
		case "izhod":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(), SNastavitveNaziv.IZHOD.getName(),
							settings.getIzhod());
			break;
		case "apcopayProfileId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.APCOPAY_PROFILE_ID.getName(),
					settings.getApcopayProfileId());
			break;
		case "userPassBreachCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USER_PASS_BREACH_CHECK.getName(),
					settings.getUserPassBreachCheck());
			break;
		case "fbReservationNameBuildInstructionTag":
			doActionOnFbReservationNameBuildInstructionTagChange();
			break;
		case "qualtricsSurveyManagement":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.QUALTRICS_SURVEY_MANAGEMENT.getName(),
					settings.getQualtricsSurveyManagement());
			break;
		case "enableMultipleCraneServicesPlanning":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_MULTIPLE_CRANE_SERVICES_PLANNING.getName(),
					settings.getEnableMultipleCraneServicesPlanning());
			break;
		case "crmQueryFilterContractLocation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_CONTRACT_LOCATION.getName(),
					settings.getCrmQueryFilterContractLocation());
			break;
		case "ownerInfoShowContacts":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_INFO_SHOW_CONTACTS.getName(),
					settings.getOwnerInfoShowContacts());
			break;
		case "helpdeskLink":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.HELPDESK_LINK.getName(),
					settings.getHelpdeskLink());
			break;
		case "prioritizeOwnerHriCode":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PRIORITIZE_OWNER_HRI_CODE.getName(),
					settings.getPrioritizeOwnerHriCode());
			break;
		case "timelineDateFormatForDay":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.TIMELINE_DATE_FORMAT_FOR_DAY.getName(),
					settings.getTimelineDateFormatForDay());
			break;
		case "apcopayBuildTokenUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.APCOPAY_BUILD_TOKEN_URL.getName(),
					settings.getApcopayBuildTokenUrl());
			break;
		case "freewayHppTransactionTimeoutInMinutes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREEWAY_HPP_TRANSACTION_TIMEOUT_IN_MINUTES.getName(),
					settings.getFreewayHppTransactionTimeoutInMinutes());
			break;
		case "useImapForEmailRead":
			doActionOnUseImapForEmailReadFieldChange();
			break;
		case "accessControlFilePath":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ACCESS_CONTROL_FILE_PATH.getName(),
					settings.getAccessControlFilePath());
			break;
		case "automaticEmailRead":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_EMAIL_READ.getName(),
					settings.getAutomaticEmailRead());
			break;
		case "dockWalkBoatOptionTemporaryExit":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_TEMPORARY_EXIT.getName(),
					settings.getDockWalkBoatOptionTemporaryExit());
			break;
		case "berthStorageTextColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_STORAGE_TEXT_COLOR.getName(),
					settings.getBerthStorageTextColor());
			break;
		case "showPrintDialogInsteadOfPrintingOnMobile":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_PRINT_DIALOG_INSTEAD_OF_PRINTING_ON_MOBILE.getName(),
					settings.getShowPrintDialogInsteadOfPrintingOnMobile());
			break;
		case "emailImapWriteTimeout":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_IMAP_WRITE_TIMEOUT.getName(),
					settings.getEmailImapWriteTimeout());
			break;
		case "rememberWebUser":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.REMEMBER_WEB_USER.getName(),
					settings.getRememberWebUser());
			break;
		case "checkCreditCardOnContractSignature":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHECK_CREDIT_CARD_ON_CONTRACT_SIGNATURE.getName(),
					settings.getCheckCreditCardOnContractSignature());
			break;
		case "enableNegativeAmountInvoice":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_NEGATIVE_AMOUNT_INVOICE.getName(),
					settings.getEnableNegativeAmountInvoice());
			break;
		case "autoServiceOnReceive":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_SERVICE_ON_RECEIVE.getName(),
					settings.getAutoServiceOnReceive());
			break;
		case "berthContractColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_CONTRACT_COLOR.getName(),
					settings.getBerthContractColor());
			break;
		case "racunKopij":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RACUN_KOPIJ.getName(),
					settings.getRacunKopij());
			break;
		case "serviceCommentTimeFormat":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SERVICE_COMMENT_TIME_FORMAT.getName(),
							settings.getServiceCommentTimeFormat());
			break;
		case "attachmentSystem":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ATTACHMENT_SYSTEM.getName(),
					settings.getAttachmentSystem());
			break;
		case "exportFileNameForPayments":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EXPORT_FILE_NAME_FOR_PAYMENTS.getName(),
					settings.getExportFileNameForPayments());
			break;
		case "automaticInvOnlyByOwner":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_INVOICE_ONLY_BY_OWNER.getName(),
					settings.getAutomaticInvOnlyByOwner());
			break;
		case "currencyTransitionDateFrom":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CURRENCY_TRANSITION_DATE_FROM.getName(),
					settings.getCurrencyTransitionDateFrom());
			break;
		case "meterReadingsStateResetTime":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.METER_READINGS_STATE_RESET_TIME.getName(),
					settings.getMeterReadingsStateResetTime());
			break;
		case "defaultServiceGroupTemplateForReservation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_SERVICE_GROUP_TEMPLATE_FOR_RESERVATION.getName(),
					settings.getDefaultServiceGroupTemplateForReservation());
			break;
		case "craneTimeUnit":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CRANE_TIME_UNIT.getName(),
							settings.getCraneTimeUnit());
			break;
		case "charterOpenFrom":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHARTER_OPEN_FROM.getName(),
					settings.getCharterOpenFrom());
			break;
		case "mandatoryFinalDepartureReason":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MANDATORY_FINAL_DEPARTURE_REASEON.getName(),
					settings.getMandatoryFinalDepartureReason());
			break;
		case "defaultSupplier":
			getEjbProxy().getSettings().updateSetting(
							getMarinaProxy(),
							SNastavitveSekcija.SKLADISCE.getName(),
							SNastavitveNaziv.DEFAULT_SUPPLIER.getName(),
							settings.getDefaultSupplier());
			break;
		case "vistaMoneyPublicKeyFilePath":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VISTA_MONEY_PUBLIC_KEY_FILE_PATH.getName(),
					settings.getVistaMoneyPublicKeyFilePath());
			break;
		case "merchantWarriorHostedPaymentsUrl":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MERCHANT_WARRIOR_HOSTED_PAYMENTS_URL.getName(),
							settings.getMerchantWarriorHostedPaymentsUrl());
			break;
		case "autoServiceUpdateOnReservationChange":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_SERVICE_UPDATE_ON_RESERVATION_CHANGE.getName(),
					settings.getAutoServiceUpdateOnReservationChange());
			break;
		case "insertNetoPrices":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INSERT_NETO_PRICES.getName(),
					settings.getInsertNetoPrices());
			break;
		case "dockWalkBoatOptionCreditCards":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_CREDIT_CARDS.getName(),
					settings.getDockWalkBoatOptionCreditCards());
			break;
		case "userPassMandatoryNumber":
			doActionOnUserPassMandatoryNumberFieldChange();
			break;
		case "confirmBerthReservationOnOfferConfirmation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONFIRM_BERTH_RESERVATION_ON_OFFER_CONFIRMATION.getName(),
					settings.getConfirmBerthReservationOnOfferConfirmation());
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PRICE_LISTS.getName(),
					settings.getPriceLists());
			break;
		case "numberOfCharactersToSkipInSvgBerthMark":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.NUMBER_OF_CHARACTERS_TO_SKIP_IN_SVG_BERTH_MARK.getName(),
					settings.getNumberOfCharactersToSkipInSvgBerthMark());
			break;
		case "autoServiceOnReservation":
			doActionOnAutoServiceOnReservationFieldChange();
			break;
		case "enableMobilePushNotifications":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.ENABLE_MOBILE_PUSH_NOTIFICATIONS.getName(),
							settings.getEnableMobilePushNotifications());
			break;
		case "checkMiddleRate":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CHECK_MIDDLE_RATE.getName(),
							settings.getCheckMiddleRate());
			break;
		case "berthIncomeCalculatePerNight":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_INCOME_CALCULATE_PER_NIGHT.getName(),
					settings.getBerthIncomeCalculatePerNight());
			break;
		case "charterTimeOffsetForTodayOrders":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHARTER_TIME_OFFSET_FOR_TODAY_ORDERS.getName(),
					settings.getCharterTimeOffsetForTodayOrders());
			break;
		case "freewayHppWsdlUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREEWAY_HPP_WSDL_URL.getName(),
					settings.getFreewayHppWsdlUrl());
			break;
		case "partialPaymentCloseApplyAmount":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PARTIAL_PAYMENT_CLOSE_APPLY_AMOUNT.getName(),
					settings.getPartialPaymentCloseApplyAmount());
			break;
		case "emailPopReadTimeout":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_POP_READ_TIMEOUT.getName(),
					settings.getEmailPopReadTimeout());
			break;
		case "pciDssCompliance":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PCI_DSS_COMPLIANCE.getName(),
					settings.getPciDssCompliance());
			break;
		case "berthNameBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.BERTH_NAME_BUILD_INSTRUCTION.getName(),
							settings.getBerthNameBuildInstruction());
			break;
		case "useCCFirstThenDDForPayments":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USE_CC_FIRST_THEN_DD_FOR_PAYMENTS.getName(),
					settings.getUseCCFirstThenDDForPayments());
			break;
		case "emailOutgoingLocale":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_OUTGOING_LOCALE.getName(),
							settings.getEmailOutgoingLocale());
			break;
		case "announcementAutomaticWorkOrderCreationType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ANNOUNCEMENT_AUTOMATIC_WORK_ORDER_CREATION_TYPE.getName(),
					settings.getAnnouncementAutomaticWorkOrderCreationType());
			break;
		case "ownerLastContactDateFromNotes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_LAST_CONTACT_DATE_FROM_NOTES.getName(),
					settings.getOwnerLastContactDateFromNotes());
			break;
		case "createServicesAfterContractSignature":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CREATE_SERVICES_AFTER_CONTRACT_SIGNATURE.getName(),
					settings.getCreateServicesAfterContractSignature());
			break;
		case "marinaLocationsModule":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MARINA_LOCATIONS_MODULE.getName(),
							settings.getMarinaLocationsModule());
			break;
		case "defaultShowOnlyAvailableBerthsForReservations":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_SHOW_ONLY_AVAILABLE_BERTHS_FOR_RESERVATIONS.getName(),
					settings.getDefaultShowOnlyAvailableBerthsForReservations());
			break;
		case "deleteEmailsOnServerOnRead":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DELETE_EMAILS_ON_SERVER_ON_READ.getName(),
					settings.getDeleteEmailsOnServerOnRead());
			break;
		case "emailSmtpAuthMethod":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_SMTP_AUTH_METHOD.getName(),
					settings.getEmailSmtpAuthMethod());
			break;
		case "vesselInfoDefaultScreen":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_INFO_DEFAULT_SCREEN.getName(),
					settings.getVesselInfoDefaultScreen());
			break;
		case "emailImapReadTimeout":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_IMAP_READ_TIMEOUT.getName(),
					settings.getEmailImapReadTimeout());
			break;
		case "createCreditAfterContractCancellation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CREATE_CREDIT_AFTER_CONTRACT_CANCELLATION.getName(),
					settings.getCreateCreditAfterContractCancellation());
			break;
		case "contractExtensionEnableLocationSelection":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_EXTENSION_ENABLE_LOCATION_SELECTION.getName(),
					settings.getContractExtensionEnableLocationSelection());
			break;
		case "defaultShowOnlyFreeBerthsForReservations":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DEFAULT_SHOW_ONLY_FREE_BERTHS_FOR_RESERVATIONS.getName(),
							settings.getDefaultShowOnlyFreeBerthsForReservations());
			break;
		case "dockwalkNameBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DOCKWALK_NAME_BUILD_INSTRUCTION.getName(),
							settings.getDockwalkNameBuildInstruction());
			break;
		case "pictureUnitMeterRatioShelf":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.PICTURE_UNIT_METER_RATIO_SHELF.getName(),
							settings.getPictureUnitMeterRatioShelf());
			break;
		case "vesselWidthIfNull":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_WIDTH_IF_NULL.getName(),
							settings.getVesselWidthIfNull());
			break;
		case "myPureCloudAppServerUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MY_PURE_CLOUD_APP_SERVER_URL.getName(),
					settings.getMyPureCloudAppServerUrl());
			break;
		case "ownerAlarmSituationForColoring":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_ALARM_SITUATION_FOR_COLORING.getName(),
					settings.getOwnerAlarmSituationForColoring());
			break;
		case "defaultAccessCardType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_ACCESS_CARD_TYPE.getName(),
					settings.getDefaultAccessCardType());
			break;
		case "automaticallyMoveBoatInMarinaOnReceive":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATICALLY_MOVE_BOAT_IN_MARINA_ON_RECEIVE.getName(),
					settings.getAutomaticallyMoveBoatInMarinaOnReceive());
			break;
		case "contractStillValidOnCancellationDate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_STILL_VALID_ON_CANCELLATION_DATE.getName(),
					settings.getContractStillValidOnCancellationDate());
			break;
		case "charterBoatNameBuildInstructionTag":
			doActionOnCharterBoatNameBuildInstructionTagChange();
			break;
		case "charterIncomeTransferService":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHARTER_INCOME_TRANSFER_SERVICE.getName(),
					settings.getCharterIncomeTransferService());
			break;
		case "freeBerthTime":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREE_BERTH_TIME.getName(),
					settings.getFreeBerthTime());
			break;
		case "announcementWorkOrderInsert":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ANNOUNCEMENT_WORK_ORDER_INSERT.getName(),
					settings.getAnnouncementWorkOrderInsert());
			break;
		case "svgFontSizeBerthInfo":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SVG_FONT_SIZE_BERTH_INFO.getName(),
							settings.getSvgFontSizeBerthInfo());
			break;
		case "contractReservationColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_RESERVATION_COLOR.getName(),
					settings.getContractReservationColor());
			break;
		case "minimumFeeServiceGeneration":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MINIMUM_FEE_SERVICE_GENERATION.getName(),
							settings.getMinimumFeeServiceGeneration());
			break;
		case "charterContractCounter":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHARTER_CONTRACT_COUNTER.getName(),
					settings.getCharterContractCounter());
			break;
		case "subleaseNumbering":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SUBLEASE_NUMBERING.getName(),
					settings.getSubleaseNumbering());
			break;
		case "autoPriceWorkOrder":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_PRICE_WORK_ORDER.getName(),
					settings.getAutoPriceWorkOrder());
			break;
		case "invoiceGeneratorShowZeroAmountServices":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INVOICE_GENERATOR_SHOW_ZERO_AMOUNT_SERVICES.getName(),
					settings.getInvoiceGeneratorShowZeroAmountServices());
			break;
		case "enableReservationOffers":
			doActionOnEnableReservationOffersFieldChange();
			break;
		case "usersPciCompliantPasswordManagement":
			doActionOnPciDssComplianceFieldChange();
			break;
		case "berthReservationPlanningTimeFrom":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_RESERVATION_PLANNING_TIME_FROM.getName(),
					settings.getBerthReservationPlanningTimeFrom());
			break;
		case "emailImapUsername":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_IMAP_USERNAME.getName(),
					settings.getEmailImapUsername());
			break;
		case "emailImapConnectionTimeout":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_IMAP_CONNECTION_TIMEOUT.getName(),
					settings.getEmailImapConnectionTimeout());
			break;
		case "paymentSystemGlobalCreditCardToken":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PAYMENT_SYSTEM_GLOBAL_CREDIT_CARD_TOKEN.getName(),
					settings.getPaymentSystemGlobalCreditCardToken());
			break;
		case "craneTimeOffsetForTodayOrders":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CRANE_TIME_OFFSET_FOR_TODAY_ORDERS.getName(),
							settings.getCraneTimeOffsetForTodayOrders());
			break;
		case "workerTaskOverlappingAllowed":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WORKER_TASK_OVERLAPPING_ALLOWED.getName(),
					settings.getWorkerTaskOverlappingAllowed());
			break;
		case "currencyTransitionDateTo":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CURRENCY_TRANSITION_DATE_TO.getName(),
					settings.getCurrencyTransitionDateTo());
			break;
		case "craneMandatoryBoat":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRANE_MANDATORY_BOAT.getName(),
					settings.getCraneMandatoryBoat());
			break;
		case "includeToDimensionOnBerthColouring":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INCLUDE_TO_DIMENSION_ON_BERTH_COLOURING.getName(),
					settings.getIncludeToDimensionOnBerthColouring());
			break;
		case "bookkeepingPeriodDate":
			getEjbProxy().getSettings().updateSetting(
							getMarinaProxy(),
							SNastavitveSekcija.KNJIZENJE.getName(),
							SNastavitveNaziv.ZAKLJUCEK_KNJIZENJE.getName(),
							settings.getBookkeepingPeriodDate());
			break;
		case "berthIncomeBerthFromService":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_INCOME_BERTH_FROM_SERVICE.getName(),
					settings.getBerthIncomeBerthFromService());
			break;
		case "emailSmtpApplicationId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_SMTP_APPLICATION_ID.getName(),
					settings.getEmailSmtpApplicationId());
			break;
		case "defaultRacunPriVecKopijah":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PRINT_DEFAULT_INVOICE_WHEN_MULTICOPIES.getName(),
					settings.getDefaultRacunPriVecKopijah());
			break;
		case "trackRfid":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.TRACK_RFID.getName(),
					settings.getTrackRfid());
			break;
		case "userPassCaseSensitive":
			doActionOnUserPassCaseSensiteveFieldChange();
			break;
		case "charterAdditionalServiceSelection":
			doActionOnCharterAdditionalServiceSelectionChange();
			break;
		case "vesselFormShowDynamicCreatedContent":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_FORM_SHOW_DYNAMIC_CREATED_CONTENT.getName(),
							settings.getVesselFormShowDynamicCreatedContent());
			break;
		case "crmQueryFilterExcludeUnsubscribed":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_EXCLUDE_UNSUBSCRIBED.getName(),
					settings.getCrmQueryFilterExcludeUnsubscribed());
			break;
		case "fbModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FB_MODULE.getName(),
					settings.getFbModule());
			break;
		case "emailPopUsername":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_POP_USERNAME.getName(),
					settings.getEmailPopUsername());
			break;
		case "enableCraneCommentAutoGeneration":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_CRANE_COMMENT_AUTO_GENERATION.getName(),
					settings.getEnableCraneCommentAutoGeneration());
			break;
		case "calculateBerthIncome":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CALCULATE_BERTH_INCOME.getName(),
					settings.getCalculateBerthIncome());
			break;
		case "workerTimesheetTimeTo":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WORKER_TIMESHEET_TIME_TO.getName(),
					settings.getWorkerTimesheetTimeTo());
			break;
		case "svgFastZoomScale":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SVG_FAST_ZOOM_SCALE.getName(),
					settings.getSvgFastZoomScale());
			break;
		case "confirmLiftScheduleOnOfferConfirmation":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONFIRM_LIFT_SCHEDULE_ON_OFFER_CONFIRMATION.getName(),
					settings.getConfirmLiftScheduleOnOfferConfirmation());
			break;
		case "autoPriceContract":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_PRICE_CONTRACT.getName(),
					settings.getAutoPriceContract());
			break;
		case "fiscalizationTest":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.FISCALIZATION_TEST.getName(),
							settings.getFiscalizationTest());
			break;
		case "fiscalizationType":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.FISCALIZATION_TYPE.getName(),
							settings.getFiscalizationType());
			break;
		case "applicationServerAddressSecure":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.APPLICATION_SERVER_ADDRESS_SECURE.getName(),
							settings.getApplicationServerAddressSecure());
			break;
		case "gsmNumberFrom":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GSM_NUMBER_FROM.getName(),
					settings.getGsmNumberFrom());
			break;
		case "cranePreventLaunchIfBoatNotPresent":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRANE_PREVENT_LAUNCH_IF_BOAT_NOT_PRESENT.getName(),
					settings.getCranePreventLaunchIfBoatNotPresent());
			break;
		case "automaticallyRecalculateVesselTopSides":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATICALLY_RECALCULATE_VESSEL_TOP_SIDES.getName(),
					settings.getAutomaticallyRecalculateVesselTopSides());
			break;
		case "genAdvPaymentIfPaymentGreaterThanInvoice":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.GEN_ADV_PAYMENT_IF_PAYMENT_GREATER_THAN_INVOICE.getName(),
					settings.getGenAdvPaymentIfPaymentGreaterThanInvoice());
			break;
		case "occupancyStatisticsByArea":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OCCUPANCY_STATISTICS_BY_AREA.getName(),
					settings.getOccupancyStatisticsByArea());
			break;
		case "vivaWalletClientSecret":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VIVA_WALLET_CLIENT_SECRET.getName(),
					settings.getVivaWalletClientSecret());
			break;
		case "registerFloatAmount":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.REGISTER_FLOAT_AMOUNT.getName(),
					settings.getRegisterFloatAmount());
			break;
		case "craneNameBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CRANE_NAME_BUILD_INSTRUCTION.getName(),
							settings.getCraneNameBuildInstruction());
			break;
		case "userPassExpiredDays":
			doActionOnUserPassExpiredDaysFieldChange();
			break;
		case "fixedMargin":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FIXED_MARGIN.getName(),
					settings.getFixedMargin());
			break;
		case "berthPrivateRentalColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_PRIVATE_RENTAL_COLOR.getName(),
					settings.getBerthPrivateRentalColor());
			break;
		case "createInvoiceAfterContractSignature":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CREATE_INVOICE_AFTER_CONTRACT_SIGNATURE.getName(),
					settings.getCreateInvoiceAfterContractSignature());
			break;
		case "rezervacOwnerVesselInsert":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.REZERVAC_OWNER_VESSEL_INSERT.getName(),
							settings.getRezervacOwnerVesselInsert());
			break;
		case "ownerDefaultEmailStatus":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_DEFAULT_EMAIL_STATUS.getName(),
					settings.getOwnerDefaultEmailStatus());
			break;
		case "dockwalkStateResetTime":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCKWALK_STATE_RESET_TIME.getName(),
					settings.getDockwalkStateResetTime());
			break;
		case "useMiddleRateOnLastKnownDateWhenNonCurrent":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.USE_MIDDLE_RATE_ON_LAST_KNOWN_DATE_WHEN_NON_CURRENT.getName(),
							settings.getUseMiddleRateOnLastKnownDateWhenNonCurrent());
			break;
		case "fbOrderNumberCounter":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FB_ORDER_NUMBER_COUNTER.getName(),
					settings.getFbOrderNumberCounter());
			break;
		case "questionnaireShowCheckboxLabelInSeparateRow":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.QUESTIONNAIRE_SHOW_CHECKBOX_LABEL_IN_SEPARATE_ROW.getName(),
					settings.getQuestionnaireShowCheckboxLabelInSeparateRow());
			break;
		case "useExchangeRateOnLastKnownDateWhenNonCurrent":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.USE_EXCHANGE_RATE_ON_LAST_KNOWN_DATE_WHEN_NON_CURRENT.getName(),
							settings.getUseExchangeRateOnLastKnownDateWhenNonCurrent());
			break;
		case "fiscalizationFolderPath":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FISCALIZATION_FOLDER_PATH.getName(),
					settings.getFiscalizationFolderPath());
			break;
		case "clickatellUseOldApi":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CLICKATELL_USE_OLD_API.getName(),
					settings.getClickatellUseOldApi());
			break;
		case "contractExtensionSampleEndDateFromNewContract":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_EXTENSION_SAMPLE_END_DATE_FROM_NEW_CONTRACT.getName(),
					settings.getContractExtensionSampleEndDateFromNewContract());
			break;
		case "enableReceiptMovementToBillOfIssue":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_RECEIPT_MOVEMENT_TO_BILL_OF_ISSUE.getName(),
					settings.getEnableReceiptMovementToBillOfIssue());
			break;
		case "ownerAssistanceBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.OWNER_ASSISTANCE_BUILD_INSTRUCTION.getName(),
							settings.getOwnerAssistanceBuildInstruction());
			break;
		case "subleaseTaxCodeForNonTaxPayer":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SUBLEASE_TAX_CODE_FOR_NON_TAX_PAYER.getName(),
					settings.getSubleaseTaxCodeForNonTaxPayer());
			break;
		case "shownLanguagesLocaleId":
			doActionOnShownLanguagesLocaleIdChange();
			break;
		case "vesselOwnerInfoShowCoowners":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_OWNER_INFO_SHOW_COOWNERS.getName(),
					settings.getVesselOwnerInfoShowCoowners());
			break;
		case "enableMeterStateInputOnQuickDockWalk":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_METER_STATE_INPUT_ON_QUICK_DOCK_WALK.getName(),
					settings.getEnableMeterStateInputOnQuickDockWalk());
			break;
		case "automaticContractBoatReturnExecution":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_CONTRACT_BOAT_RETURN_EXECUTION.getName(),
					settings.getAutomaticContractBoatReturnExecution());
			break;
		case "merchantWarriorTransferUrl":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MERCHANT_WARRIOR_TRANSFER_URL.getName(),
							settings.getMerchantWarriorTransferUrl());
			break;
		case "invoiceRounding":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INVOICE_ROUNDING.getName(),
					settings.getInvoiceRounding());
			break;
		case "defaultOwnerTypeForCrmQuery":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_OWNER_TYPE_FOR_CRM_QUERY.getName(),
					settings.getDefaultOwnerTypeForCrmQuery());
			break;
		case "myPureCloudAuthServerUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MY_PURE_CLOUD_AUTH_SERVER_URL.getName(),
					settings.getMyPureCloudAuthServerUrl());
			break;
		case "showCompletedCranePlans":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_COMPLETED_CRANE_PLANS.getName(),
					settings.getShowCompletedCranePlans());
			break;
		case "enableStatisticsIncome":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_STATISTICS_INCOME.getName(),
					settings.getEnableStatisticsIncome());
			break;
		case "fbDefaultTimeSlot":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FB_DEFAULT_TIME_SLOT.getName(),
					settings.getFbDefaultTimeSlot());
			break;
		case "merchantWarriorUuid":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MERCHANT_WARRIOR_UUID.getName(),
							settings.getMerchantWarriorUuid());
			break;
		case "contractExtensionKeepManualPricesFromOldContract":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONTRACT_EXTENSION_KEEP_MANUAL_PRICES_FROM_OLD_CONTRACT.getName(),
					settings.getContractExtensionKeepManualPricesFromOldContract());
			break;
		case "showOnlyOccupiedMetersOnGraphicalView":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_ONLY_OCCUPIED_METERS_ON_GRAPHICAL_VIEW.getName(),
					settings.getShowOnlyOccupiedMetersOnGraphicalView());
			break;
		case "invoiceGeneratorAutoCalcPriceFromWork":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INVOICE_GENERATOR_AUTO_CALC_PRICE_FROM_WORK.getName(),
					settings.getInvoiceGeneratorAutoCalcPriceFromWork());
			break;
		case "enableInventoryTransferBetweenLocations":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_INVENTORY_TRANSFER_BETWEEN_LOCATIONS.getName(),
					settings.getEnableInventoryTransferBetweenLocations());
			break;
		case "vivaWalletPaymentUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VIVA_WALLET_PAYMENT_URL.getName(),
					settings.getVivaWalletPaymentUrl());
			break;
		case "useEmailTemplateForExistingSoaDocumentSend":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USE_EMAIL_TEMPLATE_FOR_EXISTING_SOA_DOCUMENT_SEND.getName(),
					settings.getUseEmailTemplateForExistingSoaDocumentSend());
			break;
		case "useSimplifiedBankFeed":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USE_SIMPLIFIED_BANK_FEED.getName(),
					settings.getUseSimplifiedBankFeed());
			break;
		case "vesselWidthTolerancePercentage":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_WIDTH_TOLERANCE_PERCENTAGE.getName(),
							settings.getVesselWidthTolerancePercentage());
			break;
		case "captureFundsForReservationPayments":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CAPTURE_FUNDS_FOR_RESERVATION_PAYMENTS.getName(),
					settings.getCaptureFundsForReservationPayments());
			break;
		case "paymentExportRecordTypes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PAYMENT_EXPORT_RECORD_TYPES.getName(),
					settings.getPaymentExportRecordTypes());
			break;
		case "occupancyStatisticsByLengthSold":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OCCUPANCY_STATISTICS_BY_LENGTH_SOLD.getName(),
					settings.getOccupancyStatisticsByLengthSold());
			break;
		case "craneLaunchService":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CRANE_LAUNCH_SERVICE.getName(),
							settings.getCraneLaunchService());
			break;
		case "crmQueryFilterLanguage":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_LANGUAGE.getName(),
					settings.getCrmQueryFilterLanguage());
			break;
		case "defaultWorkerService":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_WORKER_SERVICE.getName(),
					settings.getDefaultWorkerService());
			break;
		case "maxRecipientsInOneEmail":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MAX_RECIPIENTS_IN_ONE_EMAIL.getName(),
							settings.getMaxRecipientsInOneEmail());
			break;
		case "ownerInfoShowCards":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_INFO_SHOW_CARDS.getName(),
					settings.getOwnerInfoShowCards());
			break;
		case "defaultNumberOfRecordsForReservations":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DEFAULT_NUMBER_OF_RECORDS_FOR_RESERVATIONS.getName(),
							settings.getDefaultNumberOfRecordsForReservations());
			break;
		case "craneShowNonWorkTimes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRANE_SHOW_NON_WORK_TIMES.getName(),
					settings.getCraneShowNonWorkTimes());
			break;
		case "ownerWebSettingsActiveOnStartMembership":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_WEB_SETTINGS_ACTIVE_ON_START_MEMBERSHIP.getName(),
					settings.getOwnerWebSettingsActiveOnStartMembership());
			break;
		case "crmQueryFilterInitialConversionDate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_CONVERSION_DATE.getName(),
					settings.getCrmQueryFilterInitialConversionDate());
			break;
		case "showServiceFormOnTemporaryDateToChange":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_SERVICE_FORM_ON_TEMPORARY_DATE_TO_CHANGE.getName(),
					settings.getShowServiceFormOnTemporaryDateToChange());
			break;
		case "moreThanOneCounterSetInDay":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MORE_THAN_ONE_COUNTER_SET_IN_DAY.getName(),
					settings.getMoreThanOneCounterSetInDay());
			break;
		case "berthOwnerColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_OWNER_COLOR.getName(),
					settings.getBerthOwnerColor());
			break;
		case "vistaMoneyTerminalPassword":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VISTA_MONEY_TERMINAL_PASSWORD.getName(),
					settings.getVistaMoneyTerminalPassword());
			break;
		case "paymentTermsInDays":
			getEjbProxy().getSettings().updateSetting(
							getMarinaProxy(),
							SNastavitveSekcija.AVTO_RACUNI.getName(),
							SNastavitveNaziv.MATURITY.getName(),
							settings.getPaymentTermsInDays());
			break;
		case "automaticOfferStatusUpdate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_OFFER_STATUS_UPDATE.getName(),
					settings.getAutomaticOfferStatusUpdate());
			break;
		case "clickatellApiUsername":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CLICKATELL_API_USERNAME.getName(),
					settings.getClickatellApiUsername());
			break;
		case "crmQueryFilterSellPhase":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_SELL_PHASE.getName(),
					settings.getCrmQueryFilterSellPhase());
			break;
		case "marinaLocationSelectionAfterLogin":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MARINA_LOCATION_SELECTION_AFTER_LOGIN.getName(),
					settings.getMarinaLocationSelectionAfterLogin());
			break;
		case "fbShowAllOrdersRegardlessOfArea":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FB_SHOW_ALL_ORDERS_REGARDLESS_OF_AREA.getName(),
					settings.getFbShowAllOrdersRegardlessOfArea());
			break;
		case "defaultVesselType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_VESSEL_TYPE.getName(),
					settings.getDefaultVesselType());
			break;
		case "berthContractFreeColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_CONTRACT_FREE_COLOR.getName(),
					settings.getBerthContractFreeColor());
			break;
		case "berthSubleaseUseTaxPayerStatusFromOwner":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_SUBLEASE_USE_TAX_PAYER_STATUS_FROM_OWNER.getName(),
					settings.getBerthSubleaseUseTaxPayerStatusFromOwner());
			break;
		case "vesselHeightIfNull":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_HEIGHT_IF_NULL.getName(),
							settings.getVesselHeightIfNull());
			break;
		case "dockwalkNameBuildInstructionTag":
			doActionOnDockwalkNameBuildInstructionTagChange();
			break;
		case "berthCheckBoatDimensionsByLength":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_CHECK_BOAT_DIMENSIONS_BY_LENGTH.getName(),
					settings.getBerthCheckBoatDimensionsByLength());
			break;
		case "checkPrivateRentalOnContractBerths":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHECK_PRIVATE_RENTAL_ON_CONTRACT_BERTHS.getName(),
					settings.getCheckPrivateRentalOnContractBerths());
			break;
		case "compensationIssuedRecordType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.COMPENSATION_ISSUED_RECORD_TYPE.getName(),
					settings.getCompensationIssuedRecordType());
			break;
		case "apcopayActionUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.APCOPAY_ACTION_URL.getName(),
					settings.getApcopayActionUrl());
			break;
		case "vesselLengthTolerancePercentage":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_LENGTH_TOLERANCE_PERCENTAGE.getName(),
							settings.getVesselLengthTolerancePercentage());
			break;
		case "smsSignature":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SMS_SIGNATURE.getName(),
							settings.getSmsSignature());
			break;
		case "accessControlModule":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ACCESS_CONTROL_MODULE.getName(),
					settings.getAccessControlModule());
			break;
		case "timelineDateFormat":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.TIMELINE_DATE_FORMAT.getName(),
					settings.getTimelineDateFormat());
			break;
		case "invoiceGeneratorEnableServicesSelection":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INVOICE_GENERATOR_ENABLE_SERVICES_SELECTION.getName(),
					settings.getInvoiceGeneratorEnableServicesSelection());
			break;
		case "fbWorkTimeTo":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FB_WORK_TIME_TO.getName(),
					settings.getFbWorkTimeTo());
			break;
		case "checkinTime":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHECKIN_TIME.getName(),
					settings.getCheckinTime());
			break;
		case "marinaSvgSearchZoomScale":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MARINA_SVG_SEARCH_ZOOM_SCALE.getName(),
					settings.getMarinaSvgSearchZoomScale());
			break;
		case "mandatoryBoatName":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MANDATORY_BOAT_NAME.getName(),
					settings.getMandatoryBoatName());
			break;
		case "workOrderTitleBuildInstructionTag":
			doActionOnWorkOrderTitleBuildInstructionTagChange();
			break;
		case "defaultOwnerOnVesselInsert":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DEFAULT_OWNER_ON_VESSEL_INSERT.getName(),
							settings.getDefaultOwnerOnVesselInsert());
			break;
		case "readOnlinePlusMarine":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.READ_ONLINE_PLUS_MARINE.getName(),
					settings.getReadOnlinePlusMarine());
			break;
		case "dockwalkFileGroup":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCKWALK_FILE_GROUP.getName(),
					settings.getDockwalkFileGroup());
			break;
		case "fbTipService":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FB_TIP_SERVICE.getName(),
					settings.getFbTipService());
			break;
		case "fiscalizationXmlGeneration":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FISCALIZATION_XML_GENERATION.getName(),
					settings.getFiscalizationXmlGeneration());
			break;
		case "pictureUnitMeterRatioMarinaLocations":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.PICTURE_UNIT_METER_RATIO_MARINA_LOCATIONS.getName(),
							settings.getPictureUnitMeterRatioMarinaLocations());
			break;
		case "purchaseOrders":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.PURCHASE_ORDERS.getName(),
					settings.getPurchaseOrders());
			break;
		case "emailSmtpReadTimeout":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_SMTP_READ_TIMEOUT.getName(),
					settings.getEmailSmtpReadTimeout());
			break;
		case "wastageCustomer":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WASTAGE_CUSTOMER.getName(),
					settings.getWastageCustomer());
			break;
		case "taxPeriodDate":
			getEjbProxy().getSettings().updateSetting(
					getMarinaProxy(),
					SNastavitveSekcija.KNJIZENJE.getName(),
					SNastavitveNaziv.ZAKLJUCEKDDV.getName(),
					settings.getTaxPeriodDate());
			break;
		case "showWorkersOnWorkOrderForm":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_WORKERS_ON_WORK_ORDER_FORM.getName(),
					settings.getShowWorkersOnWorkOrderForm());
			break;
		case "duplicatesManagementActiveOwners":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DUPLICATES_MANAGEMENT_ACTIVE_OWNERS.getName(),
					settings.getDuplicatesManagementActiveOwners());
			break;
		case "saveServiceDocumentToOwnerFiles":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SAVE_SERVICE_DOCUMENT_TO_OWNER_FILES.getName(),
					settings.getSaveServiceDocumentToOwnerFiles());
			break;
		case "numOfEmailsSentBeforeGroupDelay":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.NUM_OF_EMAILS_SENT_BEFORE_GROUP_DELAY.getName(),
							settings.getNumOfEmailsSentBeforeGroupDelay());
			break;
		case "craneNameBuildInstructionTag":
			doActionOnCraneNameBuildInstructionTagChange();
			break;
		case "enableLoyalty":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.LOYALTY.getName(),
					settings.getEnableLoyalty());
			break;
		case "svgBerthEdgeWidth":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SVG_BERTH_EDGE_WIDTH.getName(),
					settings.getSvgBerthEdgeWidth());
			break;
		case "berthSubleaseCalculationType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_SUBLEASE_CALCULATION_TYPE.getName(),
					settings.getBerthSubleaseCalculationType());
			break;
		case "emailImapApplicationId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_IMAP_APPLICATION_ID.getName(),
					settings.getEmailImapApplicationId());
			break;
		case "vesselLengthOffsetFromBerthType":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.VESSEL_LENGTH_OFFSET_FROM_BERTH_TYPE.getName(),
							settings.getVesselLengthOffsetFromBerthType());
			break;
		case "sendEmailForReservationOffer":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SEND_EMAIL_FOR_RESERVATION_OFFER.getName(),
					settings.getSendEmailForReservationOffer());
			break;
		case "useRegisterNumberForElectronicDevice":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USE_REGISTER_NUMBER_FOR_ELECTRONIC_DEVICE.getName(),
					settings.getUseRegisterNumberForElectronicDevice());
			break;
		case "trackRfidOnServer":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.TRACK_RFID_ON_SERVER.getName(),
					settings.getTrackRfidOnServer());
			break;
		case "charterOffsetInDaysFromToday":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHARTER_OFFSET_IN_DAYS_FROM_TODAY.getName(),
					settings.getCharterOffsetInDaysFromToday());
			break;
		case "oneContractPerBerthInDateRangeCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ONE_CONTRACT_PER_BERTH_IN_DATE_RANGE_CHECK.getName(),
					settings.getOneContractPerBerthInDateRangeCheck());
			break;
		case "saveWorkOrderDocumentToOwnerFiles":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SAVE_WORK_ORDER_DOCUMENT_TO_OWNER_FILES.getName(),
					settings.getSaveWorkOrderDocumentToOwnerFiles());
			break;
		case "calculateReservationDateTo":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CALCULATE_RESERVATION_DATE_TO.getName(),
					settings.getCalculateReservationDateTo());
			break;
		case "accessControlSystem":
			setSurveillanceFieldsVisibility();
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ACCESS_CONTROL_SYSTEM.getName(),
					settings.getAccessControlSystem());
			break;
		case "emailImapHost":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_IMAP_HOST.getName(),
					settings.getEmailImapHost());
			break;
		case "emailImapPort":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_IMAP_PORT.getName(),
					settings.getEmailImapPort());
			break;
		case "workerTaskMandatoryPlannedHours":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WORKER_TASK_MANDATORY_PLANNED_HOURS.getName(),
					settings.getWorkerTaskMandatoryPlannedHours());
			break;
		case "onlineInvoicePayments":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ONLINE_INVOICE_PAYMENTS.getName(),
					settings.getOnlineInvoicePayments());
			break;
		case "automaticPreauthorizationReversal":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_PREAUTHORIZATION_REVERSAL.getName(),
					settings.getAutomaticPreauthorizationReversal());
			break;
		case "integritiApiUsername":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INTEGRITI_API_USERNAME.getName(),
					settings.getIntegritiApiUsername());
			break;
		case "automaticFinalDepartureExecutionInAdvance":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_FINAL_DEPARTURE_EXECUTION_IN_ADVANCE.getName(),
					settings.getAutomaticFinalDepartureExecutionInAdvance());
			break;
		case "craneAdditionalServices":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRANE_ADDITIONAL_SERVICES.getName(),
					settings.getCraneAdditionalServices());
			break;
		case "crmQueryFilterCountryMultipleSelection":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_COUNTRY_MULTIPLE_SELECTION.getName(),
					settings.getCrmQueryFilterCountryMultipleSelection());
			break;
		case "stcStartHour":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.STC_START_HOUR.getName(),
							settings.getStcStartHour());
			break;
		case "dockWalkBoatOptionRegisterInvoice":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_REGISTER_INVOICE.getName(),
					settings.getDockWalkBoatOptionRegisterInvoice());
			break;
		case "vivaWalletApiUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VIVA_WALLET_API_URL.getName(),
					settings.getVivaWalletApiUrl());
			break;
		case "applicationServerAddress":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.APPLICATION_SERVER_ADDRESS.getName(),
							settings.getApplicationServerAddress());
			break;
		case "fileSizeUploadLimitInBytes":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.FILE_SIZE_UPLOAD_LIMIT_IN_BYTES.getName(),
							settings.getFileSizeUploadLimitInBytes());
			break;
		case "vesselOwnerInfoShowCards":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_OWNER_INFO_SHOW_CARDS.getName(),
					settings.getVesselOwnerInfoShowCards());
			break;
		case "berthCheckBoatDimensionsByWidth":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_CHECK_BOAT_DIMENSIONS_BY_WIDTH.getName(),
					settings.getBerthCheckBoatDimensionsByWidth());
			break;
		case "defaultPartialSearch":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DEFAULT_PARTIAL_SEARCH.getName(),
							settings.getDefaultPartialSearch());
			break;
		case "berthWidthIfNull":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.BERTH_WIDTH_IF_NULL.getName(),
							settings.getBerthWidthIfNull());
			break;
		case "berthStorageColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_STORAGE_COLOR.getName(),
					settings.getBerthStorageColor());
			break;
		case "showTransitBoatsInMarinaOnMainSearch":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_TRANSIT_BOATS_IN_MARINA_ON_MAIN_SEARCH.getName(),
					settings.getShowTransitBoatsInMarinaOnMainSearch());
			break;
		case "enableCranePlannerTypes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ENABLE_CRANE_PLANNER_TYPES.getName(),
					settings.getEnableCranePlannerTypes());
			break;
		case "defaultOwnerAccountPaymentType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_OWNER_ACCOUNT_PAYMENT_TYPE.getName(),
					settings.getDefaultOwnerAccountPaymentType());
			break;
		case "automaticActivityCreation":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.AUTOMATIC_ACTIVITY_CREATION.getName(),
							settings.getAutomaticActivityCreation());
			break;
		case "fiscalSoftwareCode":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.FISCALIZATION_SOFTWARE_CODE.getName(),
							settings.getFiscalSoftwareCode());
			break;
		case "onlineBookingMaxDuration":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ONLINE_BOOKING_MAX_DURATION.getName(),
					settings.getOnlineBookingMaxDuration());
			break;
		case "craneNonWorkTimeTo":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CRANE_NON_WORK_TIME_TO.getName(),
							settings.getCraneNonWorkTimeTo());
			break;
		case "defaultPaymentSystem":
			setPaymentSystemFieldsVisibility();
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DEFAULT_PAYMENT_SYSTEM.getName(),
							settings.getDefaultPaymentSystem());
			break;
		case "autoPriceService":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_PRICE_SERVICE.getName(),
					settings.getAutoPriceService());
			break;
		case "automaticBoatMovementExecution":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_BOAT_MOVEMENT_EXECUTION.getName(),
					settings.getAutomaticBoatMovementExecution());
			break;
		case "assignCategoriesToServicesForMeterReadings":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ASSIGN_CATEGORIES_TO_SERVICES_FOR_METER_READINGS.getName(),
					settings.getAssignCategoriesToServicesForMeterReadings());
			break;
		case "emailAddressTo":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_ADDRESS_TO.getName(),
							settings.getEmailAddressTo());
			break;
		case "rfidSmsNotify":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RFID_SMS_NOTIFY.getName(),
					settings.getRfidSmsNotify());
			break;
		case "showMainOwnerBoatSearchViewOnReception":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_MAIN_OWNER_BOAT_SEARCH_VIEW_ON_RECEPTION.getName(),
					settings.getShowMainOwnerBoatSearchViewOnReception());
			break;
		case "workerTimesheetTimeFrom":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WORKER_TIMESHEET_TIME_FROM.getName(),
					settings.getWorkerTimesheetTimeFrom());
			break;
		case "workerTimesheetTimeUnit":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WORKER_TIMESHEET_TIME_UNIT.getName(),
					settings.getWorkerTimesheetTimeUnit());
			break;
		case "measurementUnit":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MEASUREMENT_UNIT.getName(),
							settings.getMeasurementUnit());
			break;
		case "workOrderEnableBerthReservationInsertion":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.WORK_ORDER_ENABLE_BERTH_RESERVATION_INSERTION.getName(),
					settings.getWorkOrderEnableBerthReservationInsertion());
			break;
		case "autoSendReservationEmail":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.AUTO_SEND_RESERVATION_EMAIL.getName(),
							settings.getAutoSendReservationEmail());
			break;
		case "automaticFinalDepartureExecution":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_FINAL_DEPARTURE_EXECUTION.getName(),
					settings.getAutomaticFinalDepartureExecution());
			break;
		case "globalApplicationServerAddress":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.GLOBAL_APPLICATION_SERVER_ADDRESS.getName(),
							settings.getGlobalApplicationServerAddress());
			break;
		case "craneColorPriority":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRANE_COLOR_PRIORITY.getName(),
					settings.getCraneColorPriority());
			break;
		case "confirmQuoteWhenSigned":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CONFIRM_QUOTE_WHEN_SIGNED.getName(),
					settings.getConfirmQuoteWhenSigned());
			break;
		case "emailModule":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_MODULE.getName(),
							settings.getEmailModule());
			break;
		case "autoServiceUpdateOnTemporaryDateToChange":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_SERVICE_UPDATE_ON_TEMPORARY_DATE_TO_CHANGE.getName(),
					settings.getAutoServiceUpdateOnTemporaryDateToChange());
			break;
		case "svgPrintHorizontalOffset":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SVG_PRINT_HORIZONTAL_OFFSET.getName(),
					settings.getSvgPrintHorizontalOffset());
			break;
		case "automaticTemporaryExitExecution":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_TEMPORARY_EXIT_EXECUTION.getName(),
					settings.getAutomaticTemporaryExitExecution());
			break;
		case "showPaymentFormForRegisterInvoiceAutomatically":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_PAYMENT_FORM_FOR_REGISTER_INVOICE_AUTOMATICALLY.getName(),
					settings.getShowPaymentFormForRegisterInvoiceAutomatically());
			break;
		case "crmQueryFilterSellPhaseStatus":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_SELL_PHASE_STATUS.getName(),
					settings.getCrmQueryFilterSellPhaseStatus());
			break;
		case "checkOwnerCountryForPhonePrefixes":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHECK_OWNER_COUNTRY_FOR_PHONE_PREFIXES.getName(),
					settings.getCheckOwnerCountryForPhonePrefixes());
			break;
		case "contactPersonBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CONTACT_PERSON_BUILD_INSTRUCTION.getName(),
							settings.getContactPersonBuildInstruction());
			break;
		case "updateVesselUnderwaterHullWithLengthIfNull":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.UPDATE_VESSEL_UNDERWATER_HULL_WITH_LENGTH_IF_NULL.getName(),
					settings.getUpdateVesselUnderwaterHullWithLengthIfNull());
			break;
		case "stcNonMemberPriceCategory":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.STC_NON_MEMBER_PRICE_CATEGORY.getName(),
							settings.getStcNonMemberPriceCategory());
			break;
		case "emailPopWriteTimeout":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_POP_WRITE_TIMEOUT.getName(),
					settings.getEmailPopWriteTimeout());
			break;
		case "autoInvoiceOnReceive":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_INVOICE_ON_RECEIVE.getName(),
					settings.getAutoInvoiceOnReceive());
			break;
		case "delayAfterEmailGroupSent":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.DELAY_AFTER_EMAIL_GROUP_SENT.getName(),
							settings.getDelayAfterEmailGroupSent());
			break;
		case "useDistributedCacheForMemoryData":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USE_DISTRIBUTED_CACHE_FOR_MEMORY_DATA.getName(),
					settings.getUseDistributedCacheForMemoryData());
			break;
		case "vistaMoneyDirectApiUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VISTA_MONEY_DIRECT_API_URL.getName(),
					settings.getVistaMoneyDirectApiUrl());
			break;
		case "gsmServer":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.GSM_SERVER.getName(),
							settings.getGsmServer());
			break;
		case "changeFirstLastName":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CHANGE_FIRST_LAST_NAME.getName(),
							settings.getChangeFirstLastName());
			break;
		case "imageMaintainProportionality":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.IMAGE_MAINTAIN_PROPORTIONALITY.getName(),
							settings.getImageMaintainProportionality());
			break;
		case "vivaWalletPaymentSourceCode":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VIVA_WALLET_PAYMENT_SOURCE_CODE.getName(),
					settings.getVivaWalletPaymentSourceCode());
			break;
		case "showReservationInfoOnHover":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SHOW_RESERVATION_INFO_ON_HOVER.getName(),
					settings.getShowReservationInfoOnHover());
			break;
		case "ownerAssistanceBuildInstructionTag":
			doActionOnOwnerAssistanceBuildInstructionTagChange();
			break;
		case "crmQueryFilterBoatTemporaryArea":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_BOAT_TEMPORARY_AREA.getName(),
					settings.getCrmQueryFilterBoatTemporaryArea());
			break;
		case "svgFontSizeShelf":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SVG_FONT_SIZE_SHELF.getName(),
							settings.getSvgFontSizeShelf());
			break;
		case "gsmSystemType":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.GSM_SYSTEM_TYPE.getName(),
							settings.getGsmSystemType());
			break;
		case "ownerInfoShowParentCustomers":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_INFO_SHOW_PARENT_CUSTOMERS.getName(),
					settings.getOwnerInfoShowParentCustomers());
			break;
		case "myPureCloudApiUrl":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MY_PURE_CLOUD_API_URL.getName(),
					settings.getMyPureCloudApiUrl());
			break;
		case "invoiceGeneratorMinInvoiceAmount":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.INVOICE_GENERATOR_MIN_INVOICE_AMOUNT.getName(),
					settings.getInvoiceGeneratorMinInvoiceAmount());
			break;
		case "emailImapSecurity":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_IMAP_SECURITY.getName(),
					settings.getEmailImapSecurity());
			break;
		case "emailCopyToUserEmail":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_COPY_TO_USER_EMAIL.getName(),
							settings.getEmailCopyToUserEmail());
			break;
		case "clickatellApiKey":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.CLICKATELL_API_KEY.getName(),
							settings.getClickatellApiKey());
			break;
		case "autoWarehouseCloseDate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_WAREHOUSE_CLOSE_DATE.getName(),
					settings.getAutoWarehouseCloseDate());
			break;
		case "autoWarehouseCloseTime":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTO_WAREHOUSE_CLOSE_TIME.getName(),
					settings.getAutoWarehouseCloseTime());
			break;
		case "emailCopyToMarinaEmail":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.EMAIL_COPY_TO_MARINA_EMAIL.getName(),
							settings.getEmailCopyToMarinaEmail());
			break;
		case "dalboraApp":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DALBORA_APP.getName(),
					settings.getDalboraApp());
			break;
		case "compensationReceivedRecordType":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.COMPENSATION_RECEIVED_RECORD_TYPE.getName(),
					settings.getCompensationReceivedRecordType());
			break;
		case "myPureCloudClientSecret":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MY_PURE_CLOUD_CLIENT_SECRET.getName(),
					settings.getMyPureCloudClientSecret());
			break;
		case "userPassDictionaryCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.USER_PASS_DICTIONARY_CHECK.getName(),
					settings.getUserPassDictionaryCheck());
			break;
		case "stcTimeStep":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.STC_TIME_STEP.getName(),
							settings.getStcTimeStep());
			break;
		case "svgVesselFlippedShelf":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.SVG_VESSEL_FLIPPED_SHELF.getName(),
							settings.getSvgVesselFlippedShelf());
			break;
		case "vesselLiveaboardTextColor":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_LIVEABOARD_TEXT_COLOR.getName(),
					settings.getVesselLiveaboardTextColor());
			break;
		case "craneColorPriorityBuildInstructionTag":
			doActionOnCraneColorPriorityBuildInstructionTagChange();
			break;
		case "reservationInContractExtensionPeriodCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.RESERVATION_IN_CONTRACT_EXTENSION_PERIOD_CHECK.getName(),
					settings.getReservationInContractExtensionPeriodCheck());
			break;
		case "ownerInfoDefaultScreen":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_INFO_DEFAULT_SCREEN.getName(),
					settings.getOwnerInfoDefaultScreen());
			break;
		case "emailPopSecurity":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_POP_SECURITY.getName(),
					settings.getEmailPopSecurity());
			break;
		case "vistaMoneyTerminalId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.VISTA_MONEY_TERMINAL_ID.getName(),
					settings.getVistaMoneyTerminalId());
			break;
		case "crmQueryFilterReferral":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CRM_QUERY_FILTER_REFERRAL.getName(),
					settings.getCrmQueryFilterReferral());
			break;
		case "defaultContractStatus":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_CONTRACT_STATUS.getName(),
					settings.getDefaultContractStatus());
			break;
		case "freewayTerminalId":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.FREEWAY_TERMINAL_ID.getName(),
					settings.getFreewayTerminalId());
			break;
		case "minimumFeeServiceYearDivision":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MINIMUM_FEE_SERVICE_YEAR_DIVISION.getName(),
							settings.getMinimumFeeServiceYearDivision());
			break;
		case "charterBookingOfferTemplate":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.CHARTER_BOOKING_OFFER_TEMPLATE.getName(),
					settings.getCharterBookingOfferTemplate());
			break;
		case "merchantWarriorApiKey":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.MERCHANT_WARRIOR_API_KEY.getName(),
							settings.getMerchantWarriorApiKey());
			break;
		case "saveInvoiceToDatabase":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.SAVE_INVOICE_TO_DATABASE.getName(),
					settings.getSaveInvoiceToDatabase());
			break;
		case "ownerFormShowDynamicCreatedContent":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.OWNER_FORM_SHOW_DYNAMIC_CREATED_CONTENT.getName(),
							settings.getOwnerFormShowDynamicCreatedContent());
			break;
		case "rezervacDateFromOffsetInDaysFromToday":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.REZERVAC_DATE_FROM_OFFSET_IN_DAYS_FROM_TODAY.getName(),
					settings.getRezervacDateFromOffsetInDaysFromToday());
			break;
		case "automaticPendingTransactionCheck":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.AUTOMATIC_PENDING_TRANSACTION_CHECK.getName(),
					settings.getAutomaticPendingTransactionCheck());
			break;
		case "workerTaskNameBuildInstruction":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.WORKER_TASK_NAME_BUILD_INSTRUCTION.getName(),
							settings.getWorkerTaskNameBuildInstruction());
			break;
		case "serviceFilterCharter":
			getEjbProxy().getSettings().updateSetting(
							getMarinaProxy(),
							SNastavitveSekcija.DLGSTO.getName(),
							SNastavitveNaziv.SERVICE_FILTER_CHARTER.getName(),
							settings.getServiceFilterCharter());
			break;
		case "mandatoryRecipientForIssue":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.MANDATORY_RECIPIENT_FOR_ISSUE.getName(),
					settings.getMandatoryRecipientForIssue());
			break;
		case "fiscalizationWsdlAddress":
			getProxy().getEjbProxy().getSettings()
					.updateSetting(getMarinaProxy(),
							SNastavitveNaziv.FISCALIZATION_WSDL_ADDRESS.getName(),
							settings.getFiscalizationWsdlAddress());
			break;
		case "onlineBookingMaxDateTo":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.ONLINE_BOOKING_MAX_DATE_TO.getName(),
					settings.getOnlineBookingMaxDateTo());
			break;
		case "ownerLastContactDateFromActivities":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.OWNER_LAST_CONTACT_DATE_FROM_ACTIVITIES.getName(),
					settings.getOwnerLastContactDateFromActivities());
			break;
		case "emailImapPassword":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.EMAIL_IMAP_PASSWORD.getName(),
					settings.getEmailImapPassword());
			break;
		case "dockWalkBoatOptionShowOwnerPhoto":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DOCK_WALK_BOAT_OPTION_SHOW_OWNER_PHOTO.getName(),
					settings.getDockWalkBoatOptionShowOwnerPhoto());
			break;
		case "defaultDepartureCheckService":
			getEjbProxy().getSettings().updateSetting(getMarinaProxy(),
					SNastavitveNaziv.DEFAULT_DEPARTURE_CHECK_SERVICE.getName(),
					settings.getDefaultDepartureCheckService());
			break;
		}
		hasAnyValueSuccessfullyChanged = true;
		}
	}
}
