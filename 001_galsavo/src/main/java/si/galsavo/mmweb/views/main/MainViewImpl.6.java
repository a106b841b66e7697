package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.MenuBar.Command;
import com.vaadin.ui.MenuBar.MenuItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kategorije.ProgramType;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VNndataExport;
import si.galsavo.mm.entities.VTransactionExport;
import si.galsavo.mmweb.events.main.DataExportEvents;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.TransactionExportEvents;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.views.attachment.AttachmentStatesPresenter;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.mmweb.views.marina.MarinaStatePresenter;
import si.galsavo.mmweb.views.nnprivez.BerthIncomePresenter;

public class MainViewImpl extends BaseViewVerticalLayoutImpl implements MainView {
	private EventBus presenterEventBus;
	private Map<String, MenuItem> idToMenuItemMap = new HashMap<>();

	private MenuItem marinaStateMi;
	private MenuItem userMi;
	private MenuItem boatBerthYieldMi;
	private MenuItem userSettingsMi;
	private MenuItem paymentTransactionsMi;
	private MenuItem supportMi;
	private MenuItem carParkMi;
	private MenuItem toolsExportsMi;
	private MenuItem toolsProceduresMi;
	private MenuItem exportGlJournalTransactionDataMi;
	private MenuItem exportGreentreeTransactionDataMi;
	private MenuItem priceListMi;
	private MenuItem transferFilesFromDatabaseToFileSystemMi;
	private MenuItem reportsMi;
	private MenuItem storeRegisterInvoiceMi;
	private MenuItem warehouseMi;
	private MenuItem warehouseIssuesMi;
	private MenuItem warehouseReceiptsMi;
	private MenuItem preliminaryReceptionMi;
	private MenuItem userManualsMi;
	private MenuItem quickSearchMi;
	private MenuItem alarmChecksMi;
	private MenuItem printModulesMi;
	private MenuItem toolsTemplatesMi;
	private MenuItem emailTemplatesMi;
	private MenuItem smsTemplatesMi;
	private MenuItem questionnairesMi;
	private MenuItem invoiceTemplatesMi;
	private MenuItem workOrderTemplatesMi;
	private MenuItem serviceGroupTemplatesMi;
	private MenuItem webPageTemplatesMi;
	private MenuItem attachmentStatesMi;
	private MenuItem posMi;
	private MenuItem accountsMi;
	private MenuItem servicesMi;
	private MenuItem statementsOfAccountsMi;
	private MenuItem invoiceGeneratorMi;
	private MenuItem userShortcutsMi;
	private MenuItem registerMi;
	private MenuItem registerTransactionsMi;
	private MenuItem registerClosureMi;
	private MenuItem creditCardsClosureMi;
	private MenuItem registerClosuresMi;
	private MenuItem newMi;
	private MenuItem currencyListMi;
	private MenuItem customSqlQueriesMi;
	private MenuItem sqlQueryMi;
	private MenuItem purchaseOrdersMi;

	private Command defaultLocationCommand = new Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new LocationEvents.ShowLocationStateViewEvent(MarinaStatePresenter.class, true));
		}
	};

	private Command selectLocationCommand = new Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new LocationEvents.ShowLocationStateViewEvent(MarinaStatePresenter.class, false));
		}
	};

	private Command defaultLocationBerthIncomeCommand = new Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new LocationEvents.ShowLocationStateViewEvent(BerthIncomePresenter.class, true));
		}
	};

	private Command selectLocationBerthIncomeCommand = new Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new LocationEvents.ShowLocationStateViewEvent(BerthIncomePresenter.class, false));
		}
	};

	private Command defaultLocationAttachmentStatesCommand = new Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new LocationEvents.ShowLocationStateViewEvent(AttachmentStatesPresenter.class, true));
		}
	};

	private Command selectLocationAttachmentStatesCommand = new Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			presenterEventBus.post(new LocationEvents.ShowLocationStateViewEvent(AttachmentStatesPresenter.class, false));
		}
	};

	@Override
	public void setPaymentTransactionsOptionVisible(boolean visible) {
		paymentTransactionsMi.setVisible(visible);
	}

	@Override
	public void setSupportOptionVisible(boolean visible) {
		supportMi.setVisible(visible);
	}
	
	@Override
	public void setNewVisible(boolean visible) {
		newMi.setVisible(visible);
	}
	
	@Override
	public void setCarParkOptionVisible(boolean visible) {
		carParkMi.setVisible(visible);
	}
	
	@Override
	public void setToolsExportsOptionVisible(boolean visible) {
		toolsExportsMi.setVisible(visible);
	}

	@Override
	public void setToolsProceduresOptionVisible(boolean visible) {
		toolsProceduresMi.setVisible(visible);
	}

	@Override
	public void setExportGlJournalTransactionDataOptionVisible(boolean visible) {
		exportGlJournalTransactionDataMi.setVisible(visible);
	}

	@Override
	public void setExportGreentreeTransactionDataOptionVisible(boolean visible) {
		exportGreentreeTransactionDataMi.setVisible(visible);
	}
	
	@Override
	public void setPriceListOptionVisible(boolean visible) {
		priceListMi.setVisible(visible);
	}
	
	@Override
	public void setPurchaseOrderOptionVisible(boolean visible) {
		purchaseOrdersMi.setVisible(visible);
	}

	@Override
	public void addDefaultLocationOption() {
		marinaStateMi.addItem(getProxy().getTranslation("DEFAULT_LOCATION"), defaultLocationCommand);
	}

	@Override
	public void addSelectLocationOption() {
		marinaStateMi.addItem(getProxy().getTranslation("SELECT_LOCATION"), selectLocationCommand);
	}

	@Override
	public void addDefaultLocationOptionForBerthIncome() {
		boatBerthYieldMi.addItem(getProxy().getTranslation("DEFAULT_LOCATION"), defaultLocationBerthIncomeCommand);
	}

	@Override
	public void addSelectLocationOptionForBerthIncome() {
		boatBerthYieldMi.addItem(getProxy().getTranslation("SELECT_LOCATION"), selectLocationBerthIncomeCommand);
	}

	@Override
	public void addDefaultLocationOptionForAttachmentStates() {
		attachmentStatesMi.addItem(getProxy().getTranslation("GRAPHICAL_VIEW_NS"), defaultLocationAttachmentStatesCommand);
	}

	@Override
	public void addSelectLocationOptionForAttachmentStates() {
		attachmentStatesMi.addItem(getProxy().getTranslation("SELECT_LOCATION"), selectLocationAttachmentStatesCommand);
	}

	@Override
	public void addSubuserOption(Nuser subuser) {
		Command subuserCommand = new Command() {
			@Override
			public void menuSelected(MenuItem selectedItem) {
				presenterEventBus.post(new UserEvents.SwitchUserEvent(subuser));
			}
		};
		userMi.addItemBefore(StringUtils.emptyIfNull(subuser.getUser()), null, subuserCommand, userSettingsMi);
	}
	
	@Override
	public void addReportCategoryProgramOption(ProgramType reportCategoryProgram) {
		Command reportProgramCommand = new Command() {
			
			@Override
			public void menuSelected(MenuItem selectedItem) {
				presenterEventBus.post(new ReportEvents.ShowReportSelectionViewEvent(reportCategoryProgram));
			}
		};
		reportsMi.addItem(getProxy().getTranslation(reportCategoryProgram.getTransKey()), reportProgramCommand);
	}
	
	@Override
	public void addToolsExportsTransactionExportOptionById(String id, VTransactionExport transactionExport) {
		Command transactionExportOptionCommand = new Command() {

			@Override
			public void menuSelected(MenuItem selectedItem) {
				presenterEventBus.post(new TransactionExportEvents.ShowExportTransactionFormViewEvent(transactionExport));
			}
		};
		
		MenuItem exportMenuItem = toolsExportsMi.addItem(transactionExport.getDescription(), transactionExportOptionCommand);
		idToMenuItemMap.put(id, exportMenuItem);
	}
	
	@Override
	public void addToolsExportsDataExportOptionById(String id, VNndataExport dataExport) {
		Command dataExportOptionCommand = new Command() {

			@Override
			public void menuSelected(MenuItem selectedItem) {
				presenterEventBus.post(new DataExportEvents.ShowDataExportFormViewEvent(dataExport));
			}
		};
		
		MenuItem exportMenuItem = toolsExportsMi.addItem(dataExport.getName(), dataExportOptionCommand);
		idToMenuItemMap.put(id, exportMenuItem);
	}
	
	@Override
	public void removeToolsExportsOptionsStartingWithId(String id) {
		Set<String> keysToRemove = idToMenuItemMap.keySet().stream()
		        .filter(key -> key.startsWith(id))
		        .collect(Collectors.toSet());
		
		for(String keyToRemove : keysToRemove) {
			toolsExportsMi.removeChild(idToMenuItemMap.remove(keyToRemove));
		}
	}
	
	@Override
	public void setTransferFilesFromDatabaseToFileSystemOptionVisible(boolean visible) {
		transferFilesFromDatabaseToFileSystemMi.setVisible(visible);
	}

	@Override
	public void setReportsOptionVisible(boolean visible) {
		reportsMi.setVisible(visible);
	}

	@Override
	public void setStoreRegisterInvoiceOptionVisible(boolean visible) {
		storeRegisterInvoiceMi.setVisible(visible);
	}

	@Override
	public void setWarehouseOptionVisible(boolean visible) {
		warehouseMi.setVisible(visible);
	}

	@Override
	public void setWarehouseIssuesOptionVisible(boolean visible) {
		warehouseIssuesMi.setVisible(visible);
	}

	@Override
	public void setWarehouseReceiptsOptionVisible(boolean visible) {
		warehouseReceiptsMi.setVisible(visible);
	}

	@Override
	public void setPreliminaryReceptionOptionVisible(boolean visible) {
		preliminaryReceptionMi.setVisible(visible);
	}

	@Override
	public void setUserManualsOptionVisible(boolean visible) {
		userManualsMi.setVisible(visible);
	}

	@Override
	public void setQuickSearchOptionVisible(boolean visible) {
		quickSearchMi.setVisible(visible);
	}
	
	@Override
	public void setAlarmChecksOptionVisible(boolean visible) {
		alarmChecksMi.setVisible(visible);
	}

	@Override
	public void setPrintModulesOptionVisible(boolean visible) {
		printModulesMi.setVisible(visible);
	}

	@Override
	public void setToolsTemplatesOptionVisible(boolean visible) {
		toolsTemplatesMi.setVisible(visible);
	}

	@Override
	public void setEmailTemplatesOptionVisible(boolean visible) {
		emailTemplatesMi.setVisible(visible);
	}

	@Override
	public void setSmsTemplatesOptionVisible(boolean visible) {
		smsTemplatesMi.setVisible(visible);
	}

	@Override
	public void setQuestionnairesOptionVisible(boolean visible) {
		questionnairesMi.setVisible(visible);
	}

	@Override
	public void setWebPageTemplatesOptionVisible(boolean visible) {
		webPageTemplatesMi.setVisible(visible);
	}

	@Override
	public void setInvoiceTemplatesOptionVisible(boolean visible) {
		invoiceTemplatesMi.setVisible(visible);
	}

	@Override
	public void setWorkOrderTemplatesOptionVisible(boolean visible) {
		workOrderTemplatesMi.setVisible(visible);
	}
	
	@Override
	public void setServiceGroupTemplatesOptionVisible(boolean visible) {
		serviceGroupTemplatesMi.setVisible(visible);
	}

	@Override
	public void setAttachmentStatesOptionVisible(boolean visible) {
		attachmentStatesMi.setVisible(visible);
	}

	@Override
	public void setPosOptionVisible(boolean visible) {
		posMi.setVisible(visible);
	}

	@Override
	public void setAccountsOptionVisible(boolean visible) {
		accountsMi.setVisible(visible);
	}
	
	@Override
	public void setCurrencyListOptionVisible(boolean visible) {
		currencyListMi.setVisible(visible);
	}
	
	@Override
	public void setCustomSqlQueriesOptionVisible(boolean visible) {
		customSqlQueriesMi.setVisible(visible);
	}
	
	@Override
	public void setSqlQueryOptionVisible(boolean visible) {
		sqlQueryMi.setVisible(visible);
	}
	
	@Override
	public void setServicesOptionVisible(boolean visible) {
		servicesMi.setVisible(visible);
	}

	@Override
	public void setStatementsOfAccountsOptionVisible(boolean visible) {
		statementsOfAccountsMi.setVisible(visible);
	}

	@Override
	public void setInvoiceGeneratorOptionVisible(boolean visible) {
		invoiceGeneratorMi.setVisible(visible);
	}

	@Override
	public void setUserShortcutsOptionVisible(boolean visible) {
		userShortcutsMi.setVisible(visible);
	}

	@Override
	public void setRegisterOptionVisible(boolean visible) {
		registerMi.setVisible(visible);
	}

	@Override
	public void setRegisterTransactionsOptionVisible(boolean visible) {
		registerTransactionsMi.setVisible(visible);
	}

	@Override
	public void setRegisterClosureOptionVisible(boolean visible) {
		registerClosureMi.setVisible(visible);
	}

	@Override
	public void setCreditCardsClosureOptionVisible(boolean visible) {
		creditCardsClosureMi.setVisible(visible);
	}

	@Override
	public void setRegisterClosuresOptionVisible(boolean visible) {
		registerClosuresMi.setVisible(visible);
	}

	@Override
	public void setCreditCardsClosuresOptionVisible(boolean visible) {
		creditCardsClosuresMi.setVisible(visible);
	}

	@Override
	public void setStoreRegisterInvoiceForSpecificCustomerOptionVisible(boolean visible) {
		storeRegisterInvoiceForSpecificCustomerMi.setVisible(visible);
	}

	@Override
	public void setStoreInvoiceByPostOptionVisible(boolean visible) {
		storeInvoiceByPostMi.setVisible(visible);
	}

	@Override
	public void setWarehouseTransferOptionVisible(boolean visible) {
		warehouseTransferMi.setVisible(visible);
	}

	@Override
	public void setWarehouseInventoryOptionVisible(boolean visible) {
		warehouseInventoryMi.setVisible(visible);
	}

	@Override
	public void setWarehouseArticlesOptionVisible(boolean visible) {
		warehouseArticlesMi.setVisible(visible);
	}

	@Override
	public void setAssetsAndMaintenanceOptionVisible(boolean visible) {
		assetsAndMaintenanceMi.setVisible(visible);
	}

	@Override
	public void setAssetsOptionVisible(boolean visible) {
		assetsMi.setVisible(visible);
	}

	@Override
	public void setChecklistsOptionVisible(boolean visible) {
		checklistsMi.setVisible(visible);
	}

	@Override
	public void setAssetsWorkOrderOptionVisible(boolean visible) {
		assetsWorkOrderMi.setVisible(visible);
	}

	@Override
	public void setMaintenancePlanningOptionVisible(boolean visible) {
		maintenancePlanningMi.setVisible(visible);
	}

	@Override
	public void setDataExchangeOptionVisible(boolean visible) {
		dataExchangeMi.setVisible(visible);
	}

	@Override
	public void setQualtricsSurveysOptionVisible(boolean visible) {
		qualtricsSurveysMi.setVisible(visible);
	}
	
	@Override
	public void setGetServerlogVisible(boolean visible) {
		getServerLogMi.setVisible(visible);
	}

	@Override
	public void setTimesheetsOptionVisible(boolean visible) {
		timesheetsMi.setVisible(visible);
	}

	@Override
	public void setWorkersOptionVisible(boolean visible) {
		workersMi.setVisible(visible);
	}

	@Override
	public void setWorkersCalendarOptionVisible(boolean visible) {
		workersCalendarMi.setVisible(visible);
	}

	@Override
	public void setTimesheetCalendarOptionVisible(boolean visible) {
		timesheetCalendarMi.setVisible(visible);
	}

	@Override
	public void setMyTimesheetOptionVisible(boolean visible) {
		myTimesheetMi.setVisible(visible);
	}
	
	@Override
	public void setFbOptionVisible(boolean visible) {
		fbMi.setVisible(visible);
	}
	
	@Override
	public void setFbReservationsOptionVisible(boolean visible) {
		fbReservationsMi.setVisible(visible);
	}
	
	@Override
	public void setFbPriceListsOptionVisible(boolean visible) {
		fbPriceListsMi.setVisible(visible);
	}
	
	@Override
	public void setFbOrdersOptionVisible(boolean visible) {
		fbOrdersMi.setVisible(visible);
	}
	
	@Override
	public void setFbOrdersTouchOptionVisible(boolean visible) {
		fbOrdersTouchMi.setVisible(visible);
	}

	@Override
	public void setAccessesOptionVisible(boolean visible) {
		accessesMi.setVisible(visible);
	}

	@Override
	public void setLoyaltyManagementOptionVisible(boolean visible) {
		loyaltyManagementMi.setVisible(visible);
	}

	@Override
	public void setQuestionnaireAnswersOptionVisible(boolean visible) {
		questionnaireAnswersMi.setVisible(visible);
	}
	
	@Override
	public void setOnlineInductionOptionVisible(boolean visible) {
		onlineInductionMi.setVisible(visible);
	}
	
	@Override
	public void setVouchersOptionVisible(boolean visible) {
		vouchersMi.setVisible(visible);
	}
	
	@Override
	public void setGiftCardsOptionVisible(boolean visible) {
		giftCardsMi.setVisible(visible);
	}

	@Override
	public void setUserLogOptionVisible(boolean visible) {
		userLogMi.setVisible(visible);
	}

	@Override
	public void setWaitlistOptionVisible(boolean visible) {
		waitlistMi.setVisible(visible);
	}

	@Override
	public void setBoatFilesOptionVisible(boolean visible) {
		boatFilesMi.setVisible(visible);
	}

	@Override
	public void setOwnerFilesOptionVisible(boolean visible) {
		ownerFilesMi.setVisible(visible);
	}
	
	@Override
	public void setGuestsMiVisible(boolean visible) {
		guestsMi.setVisible(visible);
	}
	
	@Override
	public void setGuestListMiVisible(boolean visible) {
		guestListMi.setVisible(visible);
	}
	
	@Override
	public void setExportToAjpesMiVisible(boolean visible) {
		exportToAjpesMi.setVisible(visible);
	}

	@Override
	public void setPulsMiVisible(boolean visible) {
		pulsMi.setVisible(visible);
	}
	
	@Override
	public void setPulsMainMiVisible(boolean visible) {
		pulsMainMi.setVisible(visible);
	}

	@Override
	public void setPulsReadingsMiVisible(boolean visible) {
		pulsReadingsMi.setVisible(visible);
	}
	
	@Override
	public void setPulsExportReadingsMiVisible(boolean visible) {
		pulsExportReadingsMi.setVisible(visible);
	}

	@Override
	public int countVisibleControlMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(controlMi);
	}

	@Override
	public int countVisibleOwnerAndBoatMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(ownerAndBoatMi);
	}

	@Override
	public int countVisibleBoatyardMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(boatyardMi);
	}

	@Override
	public int countVisibleEventMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(eventsMainMi);
	}

	@Override
	public int countVisibleCrmMenuItems() {
		return getProxy().getWebUtilityManager().countVisibleChildrenMenuItemsForMenuItem(crmMi);
	}
	
}
