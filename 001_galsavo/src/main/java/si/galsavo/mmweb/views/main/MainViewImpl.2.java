package si.galsavo.mmweb.views.main;

import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.MenuBar;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;

public class MainViewImpl extends BaseViewVerticalLayoutImpl implements MainView {

	private MenuBar.MenuItem controlMi;
	private MenuBar.MenuItem marinaStateMi;
	private MenuBar.MenuItem statisticsMi;
	private MenuBar.MenuItem physicalIndicatorsMi;
	private MenuBar.MenuItem financialIndicatorsMi;
	private MenuBar.MenuItem occupancyStatisticsMi;
	private MenuBar.MenuItem spreadsheetMi;
	private MenuBar.MenuItem toolsMi;
	private MenuBar.MenuItem settingsMi;
	private MenuBar.MenuItem userMi;
	private MenuBar.MenuItem berthReservationMi;
	private MenuBar.MenuItem reservationsManagementMi;
	private MenuBar.MenuItem vesselReviewsMi;
	private MenuBar.MenuItem berthReviewsMi;
	private MenuBar.MenuItem ownerAndBoatMi;
	private MenuBar.MenuItem updateContractStatusMi;
	private MenuBar.MenuItem applicationFormMi;
	private MenuBar.MenuItem settingsPortalMi;
	private MenuBar.MenuItem addNewCustomerSupplierMi;
	private MenuBar.MenuItem filesMi;
	private MenuBar.MenuItem timersMi;
	private MenuBar.MenuItem queriesMi;
	private MenuBar.MenuItem emailsMi;
	private MenuBar.MenuItem contractExtensionMi;
	private MenuBar.MenuItem eventsMainMi;
	private MenuBar.MenuItem eventsMi;
	private MenuBar.MenuItem eventPlanningMi;
	private MenuBar.MenuItem crmCommunicationMi;
	private MenuBar.MenuItem crmQueryMi;
	private MenuBar.MenuItem tableColumnSortMi;
	private MenuBar.MenuItem massServiceInputMi;
	private MenuBar.MenuItem formFieldPropertyMi;
	private MenuBar.MenuItem crmMi;
	private MenuBar.MenuItem alarmsMi;
	private MenuBar.MenuItem addNewCustomerMi;
	private MenuBar.MenuItem weatherMi;
	private MenuBar.MenuItem peopleCounterMi;
	private MenuBar.MenuItem marinaEventsMi;
	private MenuBar.MenuItem smsMi;
	private MenuBar.MenuItem codeTableMi;
	private MenuBar.MenuItem contactsMi;
	private MenuBar.MenuItem boatBerthYieldMi;
	private MenuBar.MenuItem userSettingsMi;
	private MenuBar.MenuItem helpMi;
	private MenuBar.MenuItem helpdeskMi;
	private MenuBar.MenuItem menusMi;
	private MenuBar.MenuItem boatyardMi;
	private MenuBar.MenuItem workOrdersMi;
	private MenuBar.MenuItem counterInventoryMi;
	private MenuBar.MenuItem reportsStatisticsMi;
	private MenuBar.MenuItem reportsToolsMi;
	private MenuBar.MenuItem finalDeparturesMi;
	private MenuBar.MenuItem updateSubleaseServicesMi;
	private MenuBar.MenuItem createInvoicesForSubleaseMi;
	private MenuBar.MenuItem debtorRefoundPaymentsMi;
	private MenuBar.MenuItem cranePlanningMi;
	private MenuBar.MenuItem calculateCRNForCustomersMi;
	private MenuBar.MenuItem marinaMasterHelpMi;
	private MenuBar.MenuItem charterBookingMi;
	private MenuBar.MenuItem cardsMi;
	private MenuBar.MenuItem updateAllSamplePricesMi;
	private MenuBar.MenuItem exportTransactionDataMi;
	private MenuBar.MenuItem paymentTransactionsMi;
	private MenuBar.MenuItem supportMi;
	private MenuBar.MenuItem carParkMi;
	private MenuBar.MenuItem toolsExportsMi;
	private MenuBar.MenuItem toolsProceduresMi;
	private MenuBar.MenuItem exportGlJournalTransactionDataMi;
	private MenuBar.MenuItem exportGreentreeTransactionDataMi;
	private MenuBar.MenuItem priceListMi;
	private MenuBar.MenuItem transferFilesFromDatabaseToFileSystemMi;
	private MenuBar.MenuItem reportsMi;
	private MenuBar.MenuItem storeRegisterInvoiceMi;
	private MenuBar.MenuItem storeInvoiceByPostMi;
	private MenuBar.MenuItem storeRegisterInvoiceForSpecificCustomerMi;
	private MenuBar.MenuItem warehouseMi;
	private MenuBar.MenuItem warehouseIssuesMi;
	private MenuBar.MenuItem warehouseReceiptsMi;
	private MenuBar.MenuItem preliminaryReceptionMi;
	private MenuBar.MenuItem userManualsMi;
	private MenuBar.MenuItem quickSearchMi;
	private MenuBar.MenuItem alarmChecksMi;
	private MenuBar.MenuItem printModulesMi;
	private MenuBar.MenuItem toolsTemplatesMi;
	private MenuBar.MenuItem emailTemplatesMi;

	// Builds the main menu bar and its nested menu items, each with a translated caption and a command.
	private MenuBar createMenuBar(HorizontalLayout hl) {
		MenuBar menuBar = new MenuBar();
		menuBar.setSizeFull();
		controlMi = menuBar.addItem(getProxy().getTranslation("CONTROL_NS"), null);
		marinaStateMi = controlMi.addItem(getProxy().getTranslation("MARINA_STATE"), showMarinaStateCommand);
		berthReservationMi = controlMi.addItem(getProxy().getTranslation("BERTH_RESERVATION_SYSTEM"), berthReservationCommand);
		reservationsManagementMi = controlMi.addItem(getProxy().getTranslation("RESERVATIONS_MANAGEMENT"), reservationsManagementCommand);
		waitlistMi = controlMi.addItem(getProxy().getTranslation("WAITLIST_NS"), waitlistCommand);
		preliminaryReceptionMi = controlMi.addItem(getProxy().getTranslation("PRELIMINARY_RECEPTION"), preliminaryReceptionCommand);
		charterBookingMi = controlMi.addItem(getProxy().getTranslation("CHARTER_BOOKING"), charterBookingCommand);
		finalDeparturesMi = controlMi.addItem(getProxy().getTranslation("FINAL_DEPARTURES"), finalDeparturesCommand);
		vesselReviewsMi = controlMi.addItem(getProxy().getTranslation("BOAT_REVIEWS"), showVesselReviewsCommand);
		berthReviewsMi = controlMi.addItem(getProxy().getTranslation("BERTH_REVIEWS"), showBerthReviewsCommand);
		weatherMi = controlMi.addItem(getProxy().getTranslation("WEATHER_NS"), weatherCommand);
		peopleCounterMi = controlMi.addItem(getProxy().getTranslation("COUNTER_NP"), peopleCounterCommand);
		menusMi = controlMi.addItem(getProxy().getTranslation("MENU_NP"), menusCommand);
		attachmentStatesMi = controlMi.addItem(getProxy().getTranslation("ATTACHMENT_METERS"), attachmentStatesCommand);
		counterInventoryMi = attachmentStatesMi.addItem(getProxy().getTranslation("COUNTER_INVENTORY"), counterInventoryCommand);
		cardsMi = controlMi.addItem(getProxy().getTranslation("CARD_NP"), cardsCommand);
		carParkMi = controlMi.addItem(getProxy().getTranslation("CAR_PARK"), carParkCommand);
		accessesMi = controlMi.addItem(getProxy().getTranslation("ACCESS_NP"), accessesCommand);

		ownerAndBoatMi = menuBar.addItem(getProxy().getTranslation("OWNER_AND_BOAT"), null);
		addNewCustomerMi = ownerAndBoatMi.addItem(getProxy().getTranslation("ADD_NEW_CUSTOMER"), addNewCustomerCommand);
		addNewCustomerSupplierMi = ownerAndBoatMi.addItem(getProxy().getTranslation("ADD_NEW_CUSTOMER_AND_BOAT"), addNewCustomerSupplierCommand);
		applicationFormMi = ownerAndBoatMi.addItem(getProxy().getTranslation("APPLICATION_FORM"), showApplicationFormCommand);
		contractExtensionMi = ownerAndBoatMi.addItem(getProxy().getTranslation("CONTRACT_EXTENSION"), contractExtensionCommand);
		massServiceInputMi = ownerAndBoatMi.addItem(getProxy().getTranslation("MASS_INPUT_OF_SERVICES"), massServiceInputCommand);
		loyaltyManagementMi = ownerAndBoatMi.addItem(getProxy().getTranslation("LOYALTY_MANAGEMENT"), loyaltyManagementCommand);
		qualtricsSurveysMi = ownerAndBoatMi.addItem(getProxy().getTranslation("SURVEY_MANAGEMENT"), qualtricsSurveysCommand);
		vouchersMi = ownerAndBoatMi.addItem(getProxy().getTranslation("VOUCHER_NP"), vouchersCommand);
		giftCardsMi = ownerAndBoatMi.addItem(getProxy().getTranslation("GIFT_CARD_NP"), giftCardsCommand);
		boatFilesMi = ownerAndBoatMi.addItem(getProxy().getTranslation("VESSEL_FILES"), boatFilesCommand);
		ownerFilesMi = ownerAndBoatMi.addItem(getProxy().getTranslation("OWNER_FILES"), ownerFilesCommand);

		boatyardMi = menuBar.addItem(getProxy().getTranslation("BOATYARD_NS"), null);
		workOrdersMi = boatyardMi.addItem(getProxy().getTranslation("WORK_ORDERS"), workOrdersCommand);
		cranePlanningMi = boatyardMi.addItem(getProxy().getTranslation("CRANE_PLANNING"), cranePlanningCommand);
		warehouseMi = boatyardMi.addItem(getProxy().getTranslation("WAREHOUSE_NS"), null);
		warehouseIssuesMi = warehouseMi.addItem(getProxy().getTranslation("ISSUE_NP"), warehouseIssuesCommand);
		warehouseReceiptsMi = warehouseMi.addItem(getProxy().getTranslation("RECEIPT_NP"), warehouseReceiptsCommand);
		warehouseTransferMi = warehouseMi.addItem(getProxy().getTranslation("TRANSFER_NS"), warehouseTransferCommand);
		warehouseInventoryMi = warehouseMi.addItem(getProxy().getTranslation("INVENTORY_NS"), warehouseInventoryCommand);
		warehouseArticlesMi = warehouseMi.addItem(getProxy().getTranslation("MATERIAL_NP"), warehouseArticlesCommand);
		purchaseOrdersMi = boatyardMi.addItem(getProxy().getTranslation("PURCHASE_ORDER_NP"), purchaseOrdersCommand);
		onlineInductionMi = boatyardMi.addItem(getProxy().getTranslation("ONLINE_INDUCTION"), onlineInductionCommand);

		assetsAndMaintenanceMi = menuBar.addItem(getProxy().getTranslation("ASSETS_AND_MAINTENANCE"), null);
		assetsMi = assetsAndMaintenanceMi.addItem(getProxy().getTranslation("ASSET_NP"), assetsCommand);
		checklistsMi = assetsAndMaintenanceMi.addItem(getProxy().getTranslation("CHECKLIST_NP"), checklistsCommand);
		assetsWorkOrderMi = assetsAndMaintenanceMi.addItem(getProxy().getTranslation("WORK_ORDERS"), assetsWorkOrderCommand);
		maintenancePlanningMi = assetsAndMaintenanceMi.addItem(getProxy().getTranslation("MAINTENANCE_PLANNING"), maintenancePlanningCommand);

		timesheetsMi = menuBar.addItem(getProxy().getTranslation("TIMESHEET_NP"), null);
		workersMi = timesheetsMi.addItem(getProxy().getTranslation("WORKER_NP"), workersCommand);
		workersCalendarMi = timesheetsMi.addItem(getProxy().getTranslation("WORKERS_CALENDAR"), workersCalendarCommand);
		timesheetCalendarMi = timesheetsMi.addItem(getProxy().getTranslation("TIMESHEET_CALENDAR"), timesheetCalendarCommand);
		myTimesheetMi = timesheetsMi.addItem(getProxy().getTranslation("MY_TIMESHEET"), myTimesheetCommand);

		posMi = menuBar.addItem(getProxy().getTranslation("POS"), null);
		storeRegisterInvoiceMi = posMi.addItem(getProxy().getTranslation("STORE_NS"), storeRegisterInvoiceCommand);
		storeInvoiceByPostMi = storeRegisterInvoiceMi.addItem(getProxy().getTranslation("STORE_INVOICE_BY_POST"), storeInvoiceByPostCommand);
		storeRegisterInvoiceForSpecificCustomerMi = storeRegisterInvoiceMi.addItem(getProxy().getTranslation("STORE_REGISTER_INVOICE"), storeRegisterInvoiceForSpecificCustomerCommand);
		registerMi = posMi.addItem(getProxy().getTranslation("REGISTER_NS"), null);
		registerTransactionsMi = registerMi.addItem(getProxy().getTranslation("REGISTER_TRANSACTION_NP"), registerTransactionsCommand);
		registerClosureMi = registerMi.addItem(getProxy().getTranslation("REGISTER_CLOSURE"), registerClosureCommand);
		creditCardsClosureMi = registerMi.addItem(getProxy().getTranslation("CREDIT_CARDS_CLOSURE"), creditCardsClosureCommand);
		registerClosuresMi = registerMi.addItem(getProxy().getTranslation("REGISTER_CLOSURE_HISTORY"), registerClosuresCommand);
		creditCardsClosuresMi = registerMi.addItem(getProxy().getTranslation("CREDIT_CARD_CLOSURE_HISTORY"), creditCardsClosuresCommand);
		accountsMi = menuBar.addItem(getProxy().getTranslation("ACCOUNT_STATEMENT_NP"), null);
		currencyListMi = accountsMi.addItem(getProxy().getTranslation("CURRENCY_EXCHANGE_RATE_LIST"), currencyListCommand);
		servicesMi = accountsMi.addItem(getProxy().getTranslation("SERVICE_NP"), servicesCommand);
		statementsOfAccountsMi = accountsMi.addItem(getProxy().getTranslation("STATEMENTS_OF_ACCOUNTS"), statementsOfAccountsCommand);
		invoiceGeneratorMi = accountsMi.addItem(getProxy().getTranslation("INVOICE_GENERATOR"), invoiceGeneratorCommand);
		debtorRefoundPaymentsMi = accountsMi.addItem(getProxy().getTranslation("DEBTOR_REFUND_PAYMENTS"), debtorRefundPaymentsCommand);
		paymentTransactionsMi = accountsMi.addItem(getProxy().getTranslation("PAYMENT_TRANSACTIONS"), paymentTransactionsCommand);

		fbMi = menuBar.addItem(getProxy().getTranslation("FOOD_AND_BEVERAGE"), null);
		fbReservationsMi = fbMi.addItem(getProxy().getTranslation("TABLE_RESERVATION_NP"), fbReservationsCommand);
		fbPriceListsMi = fbMi.addItem(getProxy().getTranslation("PRICE_LISTS"), fbPriceListsCommand);
		fbOrdersMi = fbMi.addItem(getProxy().getTranslation("ORDER_NP"), fbOrdersCommand);
		fbOrdersTouchMi = fbMi.addItem(getProxy().getTranslation("ORDER_NP") + " - " + getProxy().getTranslation("TOUCH_SCREEN_NS"), fbOrdersTouchCommand);

		eventsMainMi = menuBar.addItem(getProxy().getTranslation("EVENT_NP"), null);
		eventsMi = eventsMainMi.addItem(getProxy().getTranslation("EVENT_NP"), stcEventsCommand);
		eventPlanningMi = eventsMainMi.addItem(getProxy().getTranslation("STC_EVENT_PLANNING"), stcEventPlanCommand);

		crmMi = menuBar.addItem(getProxy().getTranslation("CRM"), null);
		crmCommunicationMi = crmMi.addItem(getProxy().getTranslation("COMMUNICATION_NS"), ownerCommunicationCommand);
		crmQueryMi = crmMi.addItem(getProxy().getTranslation("CRM_QUERY"), crmQueryCommand);
		alarmsMi = crmMi.addItem(getProxy().getTranslation("ALARM_NP"), null);
		alarmsMi.addItem(getProxy().getTranslation("ALARMS_LOG"), alarmsCommand);
		alarmsMi.addItem(getProxy().getTranslation("CREATE_ALARM"), createAlarmCommand);
		emailsMi = crmMi.addItem(getProxy().getTranslation("EMAIL_NP"), null);
		emailsMi.addItem(getProxy().getTranslation("EMAILS_LOG"), emailLogCommand);
		emailsMi.addItem(getProxy().getTranslation("SEND_EMAIL"), sendEmailCommand);
		smsMi = crmMi.addItem(getProxy().getTranslation("SMS"), null);
		smsMi.addItem(getProxy().getTranslation("SMS_LOG"), smsLogCommand);
		smsMi.addItem(getProxy().getTranslation("SEND_SMS"), sendSmsCommand);
		marinaEventsMi = crmMi.addItem(getProxy().getTranslation("EXTERNAL_EVENTS"), marinaEventsCommand);
		questionnaireAnswersMi = crmMi.addItem(getProxy().getTranslation("QUESTIONNAIRE_NP"), questionnaireAnswersCommand);

		guestsMi = menuBar.addItem(getProxy().getTranslation("GUEST_NP"), null);
		guestListMi = guestsMi.addItem(getProxy().getTranslation("GUEST_NP"), showGuestListCommand);
		exportToAjpesMi = guestsMi.addItem(getProxy().getTranslation("GUESTS_EXPORT_TO_AJPES"), showExportToAjpesCommand);

		pulsMi = menuBar.addItem(getProxy().getTranslation("PULS_NS"), null);
		pulsMainMi = pulsMi.addItem(getProxy().getTranslation("METER_NP"), showPulsMainCommand);
		pulsReadingsMi = pulsMi.addItem(getProxy().getTranslation("METER_READINGS"), showPulsReadingsCommand);
		pulsExportReadingsMi = pulsMi.addItem(getProxy().getTranslation("EXPORT_METER_READINGS"), showPulsExportReadingsCommand);

		reportsMi = menuBar.addItem(getProxy().getTranslation("REPORT_NP"), null);
		customSqlQueriesMi = reportsMi.addItem(getProxy().getTranslation("QUERY_REPORTS"), customSqlQueriesCommand);

		statisticsMi = menuBar.addItem(getProxy().getTranslation("STATISTICS_NP"), null);
		physicalIndicatorsMi = statisticsMi.addItem(getProxy().getTranslation("PHYSICAL_INDICATORS"), showPhysicalIndicatorsCommand);
		financialIndicatorsMi = statisticsMi.addItem(getProxy().getTranslation("FINANCIAL_INDICATORS"), showFinancialIndicatorsCommand);
		occupancyStatisticsMi = statisticsMi.addItem(getProxy().getTranslation("OCCUPANCY_STATISTICS"), showOccupancyStatisticsCommand);
		spreadsheetMi = statisticsMi.addItem(getProxy().getTranslation("SPREADSHEET_NS"), spreadsheetCommand);
		boatBerthYieldMi = statisticsMi.addItem(getProxy().getTranslation("BOAT_AND_BERTH_YIELD_ANALYSIS"), berthIncomeCommand);
		reportsStatisticsMi = statisticsMi.addItem(getProxy().getTranslation("REPORT_NP"), reportsStatisticsCommand);

		toolsMi = menuBar.addItem(getProxy().getTranslation("TOOL_NP"), null);
		settingsMi = toolsMi.addItem(getProxy().getTranslation("SETTING_NP"), openSettingsCommand);
		settingsPortalMi = toolsMi.addItem(getProxy().getTranslation("PORTAL_SETTINGS"), openSettingsPortalCommand);
		codeTableMi = toolsMi.addItem(getProxy().getTranslation("CODE_TABLE"), codeTableCommand);
		priceListMi = toolsMi.addItem(getProxy().getTranslation("PRICE_LIST"), priceListCommand);
		filesMi = toolsMi.addItem(getProxy().getTranslation("FILE_NP"), fileManagerCommand);
		timersMi = toolsMi.addItem(getProxy().getTranslation("TIMER_NP"), timersCommand);
		queriesMi = toolsMi.addItem(getProxy().getTranslation("QUERY_NP"), queriesCommand);
		contactsMi = toolsMi.addItem(getProxy().getTranslation("CONTACT_NP"), contactsCommand);
		tableColumnSortMi = toolsMi.addItem(getProxy().getTranslation("TABLE_COLUMNS_SORT"), tableColumnsSortCommand);
		formFieldPropertyMi = toolsMi.addItem(getProxy().getTranslation("FORM_FIELD_PROPERTIES"), formFieldPropertyCommand);
		reportsToolsMi = toolsMi.addItem(getProxy().getTranslation("REPORT_NP"), reportsToolsCommand);
		quickSearchMi = toolsMi.addItem(getProxy().getTranslation("QUICK_SEARCH"), quickSearchCommand);
		alarmChecksMi = toolsMi.addItem(getProxy().getTranslation("ALARM_NP"), alarmCheckCommand);
		printModulesMi = toolsMi.addItem(getProxy().getTranslation("PRINT_MODULES"), printModulesCommand);
		dataExchangeMi = toolsMi.addItem(getProxy().getTranslation("DATA_EXCHANGE"), importLinksCommand);
		userLogMi = toolsMi.addItem(getProxy().getTranslation("USER_LOG_NS"), userLogCommand);
		sqlQueryMi = toolsMi.addItem(getProxy().getTranslation("SQL"), sqlQueryCommand);
		getServerLogMi = toolsMi.addItem(getProxy().getTranslation("SERVER_NS") + " " + getProxy().getTranslation("LOG_NS"), getServerLogCommand);
		toolsTemplatesMi = toolsMi.addItem(getProxy().getTranslation("TEMPLATE_NP"), null);
		emailTemplatesMi = toolsTemplatesMi.addItem(getProxy().getTranslation("EMAIL_TEMPLATES"), emailTemplatesCommand);
		smsTemplatesMi = toolsTemplatesMi.addItem(getProxy().getTranslation("SMS_TEMPLATES"), smsTemplatesCommand);
		questionnairesMi = toolsTemplatesMi.addItem(getProxy().getTranslation("QUESTIONNAIRE_NP"), questionnaireCommand);
		webPageTemplatesMi = toolsTemplatesMi.addItem(getProxy().getTranslation("WEB_PAGE_TEMPLATES"), webPageTemplatesCommand);
		invoiceTemplatesMi = toolsTemplatesMi.addItem(getProxy().getTranslation("INVOICE_TEMPLATES"), invoiceScriptCommand);
		workOrderTemplatesMi = toolsTemplatesMi.addItem(getProxy().getTranslation("WORK_ORDER_TEMPLATES"), workOrderTemplatesCommand);
		serviceGroupTemplatesMi = toolsTemplatesMi.addItem(getProxy().getTranslation("SERVICE_GROUP_TEMPLATES"), serviceGroupTemplatesCommand);

		toolsExportsMi = toolsMi.addItem(getProxy().getTranslation("EXPORT_NP"), null);
		exportTransactionDataMi = toolsExportsMi.addItem(getProxy().getTranslation("EXPORT_TRANSACTION_DATA"), exportTransactionDataCommand);
		exportInvoicesDataMi = toolsExportsMi.addItem(getProxy().getTranslation("EXPORT_TRANSACTION_DATA") + ": " + getProxy().getTranslation("INVOICE_NP"), exportInvoicesDataCommand);
		exportGlJournalTransactionDataMi = toolsExportsMi.addItem(getProxy().getTranslation("EXPORT_GL_JOURNAL"), exportGlJournalTransactionDataCommand);
		exportGreentreeTransactionDataMi = toolsExportsMi.addItem(getProxy().getTranslation("EXPORT_GREENTREE"), exportGreentreeTransactionDataCommand);

		toolsProceduresMi = toolsMi.addItem(getProxy().getTranslation("PROCEDURE_NP"), null);
		updateContractStatusMi = toolsProceduresMi.addItem(getProxy().getTranslation("UPDATE_CONTRACT_STATUS"), updateContractStatusCommand);
		updateSubleaseServicesMi = toolsProceduresMi.addItem(getProxy().getTranslation("UPDATE_SUBLEASE_SERVICES"), updateSubleaseServicesCommand);
		createInvoicesForSubleaseMi = toolsProceduresMi.addItem(getProxy().getTranslation("CREATE_INVOICES_FOR_SUBLEASE"), createInvoicesForSubleaseCommand);
		calculateCRNForCustomersMi = toolsProceduresMi.addItem(getProxy().getTranslation("CALCULATE_CRN_FOR_EXISTING_CUSTOMERS"), calculateCRNForCustomersCommand);
		updateAllSamplePricesMi = toolsProceduresMi.addItem(getProxy().getTranslation("UPDATE_PRICES_ON_ALL_SAMPLES_MIGRATION"), updateAllSamplePricesCommand);
		transferFilesFromDatabaseToFileSystemMi = toolsProceduresMi.addItem(getProxy().getTranslation("TRANSFER_ALL_FILES_FROM_DATABASE_TO_FILE_SYSTEM"), transferAllFilesFromDatabaseToFileSystemCommand);

		helpMi = menuBar.addItem(getProxy().getTranslation("HELP_NS"), null);
		marinaMasterHelpMi = helpMi.addItem(getProxy().getTranslation("HELP_NS"), marinaMasterHelpCommand);
		userManualsMi = helpMi.addItem(getProxy().getTranslation("USER_MANUALS"), userManualsCommand);
		helpdeskMi = helpMi.addItem(getProxy().getTranslation("HELPDESK_NS"), helpdeskCommand);
		supportMi = helpMi.addItem(getProxy().getTranslation("SUPPORT_NS"), supportCommand);

		newMi = menuBar.addItem(getProxy().getTranslation("NEW_A_1PM"), newCommand);
		userMi = menuBar.addItem("", null);

		userSettingsMi = userMi.addItem(getProxy().getTranslation("SETTING_NP"), userSettingsCommand);
		userShortcutsMi = userMi.addItem(getProxy().getTranslation("SHORTCUT_NP"), userShortcutsCommand);
		userMi.addItem(getProxy().getTranslation("LOGOUT_NS"), logoutCommand);

		hl.addComponent(menuBar);
		return menuBar;
	}

}
