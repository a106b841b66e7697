package si.galsavo.mmweb.views.snastavitve;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.VerticalLayout;
import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.SettingsData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Settings window: one TabSheet whose tabs each show a group of SettingsData fields, all bound
 * through a single BeanFieldGroup and FieldCreator built in init.
 */
public class SettingsFormViewImpl extends BaseViewWindowImpl implements SettingsFormView {

	private BeanFieldGroup<SettingsData> settingsForm;
	private FieldCreator<SettingsData> settingsFieldCreator;
	private SettingsData settings;
	/**
	 * Maps a fixed string tab id such as "GENERAL_TAB_ID" to that tab's layout; filled in
	 * initLayout and recreated on every init call.
	 */
	private Map<String, Component> tabComponentsMap;

	private TabSheet tabSheet;

	private GridLayout vesselSettingsContentGrid;
	private GridLayout berthSettingsContentGrid;
	private GridLayout merchantWarriorContentGrid;
	private GridLayout freewayContentGrid;
	private GridLayout vistaMoneyContentGrid;
	private GridLayout rcbContentGrid;
	private GridLayout apcopayContentGrid;
	private GridLayout vivaWalletContentGrid;
	private GridLayout integritiContentGrid;

	private CustomCheckBox enableReservationOffersField;
	private CustomCheckBox autoServiceOnReservationField;

	private ControlButton processTemporaryDataButton;

	private UploadComponent marinaSvgUploadComponent;
	private UploadComponent shelfSvgUploadComponent;
	private UploadComponent marinaLocationsSvgUploadComponent;
	private UploadComponent marinaPrintSvgUploadComponent;

	public SettingsFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The numeric argument is handed to the base window together with the flag; the window can
		// then be resized by the user.
		super(presenterEventBus, proxy, true, 840);
		setResizable(true);
		addContextClickListener();
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(SettingsData settings, Map<String, ListDataSource<?>> dataSourceMap) {
		// The settings bean must be stored before initFormsAndFieldCreators, because the field
		// group and the field creator both take this instance.
		this.settings = settings;
		// A fresh map on each init keeps ids from a previous init from pointing at layouts that
		// are no longer shown.
		tabComponentsMap = new HashMap<>();
		// Forms must exist before the layout, since the createContentFor methods build their
		// fields through settingsFieldCreator.
		initFormsAndFieldCreators(dataSourceMap);
		initLayout();
	}

	/**
	 * Binds the settings bean to a field group and wraps it in a FieldCreator that also receives
	 * the list data sources used by selection fields.
	 */
	private void initFormsAndFieldCreators(Map<String, ListDataSource<?>> dataSourceMap) {
		settingsForm = new BeanFieldGroup<>(SettingsData.class);
		settingsForm.setItemDataSource(settings);
		// Unbuffered means an edited field writes into the bound SettingsData at once, so no
		// commit step runs before the values are read back.
		settingsForm.setBuffered(false);
		settingsFieldCreator = new FieldCreator<SettingsData>(SettingsData.class, settingsForm, dataSourceMap, getPresenterEventBus(),
				settings, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Builds every settings tab in a fixed order, records each in tabComponentsMap under its id
	 * and adds it with a translated caption; the order of addTab calls is the order the tabs
	 * appear in.
	 */
	private void initLayout() {
		tabSheet = new TabSheet();
		// A fixed height keeps the window the same size whichever tab is selected; a tab taller
		// than this scrolls inside the sheet.
		tabSheet.setHeight(465, Sizeable.Unit.POINTS);
		VerticalLayout generalSettingsLayout = createContentForGeneralSettings();
		// Each layout is stored under its id before its tab is added, so the map and the sheet
		// hold the same component for each id.
		tabComponentsMap.put("GENERAL_TAB_ID", generalSettingsLayout);
		// Tabs are made non-closable so no settings group can be removed from the sheet by the
		// user.
		tabSheet.addTab(generalSettingsLayout, getProxy().getTranslation("GENERAL_A_1ST")).setClosable(false);
		VerticalLayout serverSettingsLayout = createContentForServerSettings();
		tabComponentsMap.put("SERVER_TAB_ID", serverSettingsLayout);
		tabSheet.addTab(serverSettingsLayout, getProxy().getTranslation("SERVER_NS")).setClosable(false);
		VerticalLayout emailSettingsLayout = createContentForEmailSettings();
		tabComponentsMap.put("EMAIL_TAB_ID", emailSettingsLayout);
		tabSheet.addTab(emailSettingsLayout, getProxy().getTranslation("EMAIL_NS")).setClosable(false);
		VerticalLayout languageSettingsLayout = createContentForLanguageSettings();
		tabComponentsMap.put("LANGUAGE_TAB_ID", languageSettingsLayout);
		tabSheet.addTab(languageSettingsLayout, getProxy().getTranslation("LANGUAGE_NS")).setClosable(false);
		VerticalLayout svgSettingsLayout = createContentForSvgSettings();
		tabComponentsMap.put("SVG_TAB_ID", svgSettingsLayout);
		tabSheet.addTab(svgSettingsLayout, getProxy().getTranslation("SVG")).setClosable(false);
		VerticalLayout ownerSettingsLayout = createContentForOwnerSettings();
		tabComponentsMap.put("OWNER_TAB_ID", ownerSettingsLayout);
		tabSheet.addTab(ownerSettingsLayout, getProxy().getTranslation("OWNER_NS")).setClosable(false);
		VerticalLayout vesselSettingsLayout = createContentForVesselSettings();
		tabComponentsMap.put("VESSEL_TAB_ID", vesselSettingsLayout);
		tabSheet.addTab(vesselSettingsLayout, getProxy().getTranslation("VESSEL_NS")).setClosable(false);
		VerticalLayout berthSettingsLayout = createContentForBerthSettings();
		tabComponentsMap.put("BERTH_TAB_ID", berthSettingsLayout);
		tabSheet.addTab(berthSettingsLayout, getProxy().getTranslation("BERTH_NS")).setClosable(false);
		VerticalLayout dockSettingsLayout = createContentForDockSettings();
		tabComponentsMap.put("DOCK_TAB_ID", dockSettingsLayout);
		tabSheet.addTab(dockSettingsLayout, getProxy().getTranslation("DOCK_NS")).setClosable(false);
		VerticalLayout reservationSettingsLayout = createContentForReservationsSettings();
		tabComponentsMap.put("RESERVATION_TAB_ID", reservationSettingsLayout);
		tabSheet.addTab(reservationSettingsLayout, getProxy().getTranslation("RESERVATION_NS")).setClosable(false);
		VerticalLayout contractSettingsLayout = createContentForContractSettings();
		tabComponentsMap.put("CONTRACT_TAB_ID", contractSettingsLayout);
		tabSheet.addTab(contractSettingsLayout, getProxy().getTranslation("CONTRACT_NS")).setClosable(false);
		VerticalLayout workOrderSettingsLayout = createContentForWorkOrderSettings();
		tabComponentsMap.put("WORK_ORDER_TAB_ID", workOrderSettingsLayout);
		tabSheet.addTab(workOrderSettingsLayout, getProxy().getTranslation("WORK_ORDER")).setClosable(false);
		VerticalLayout serviceSettingsLayout = createContentForServiceSettings();
		tabComponentsMap.put("SERVICE_TAB_ID", serviceSettingsLayout);
		tabSheet.addTab(serviceSettingsLayout, getProxy().getTranslation("SERVICE_NS")).setClosable(false);
		VerticalLayout statementOfAccountsSettingsLayout = createContentForStatementOfAccountsSettings();
		tabComponentsMap.put("STATEMENT_OF_ACCOUNTS_TAB_ID", statementOfAccountsSettingsLayout);
		tabSheet.addTab(statementOfAccountsSettingsLayout, getProxy().getTranslation("STATEMENTS_OF_ACCOUNTS")).setClosable(false);
		VerticalLayout subleaseSettingsLayout = createContentForSubleaseSettings();
		tabComponentsMap.put("SUBLEASE_TAB_ID", subleaseSettingsLayout);
		tabSheet.addTab(subleaseSettingsLayout, getProxy().getTranslation("SUBLEASE_NS")).setClosable(false);
		VerticalLayout invoiceSettingsLayout = createContentForInvoiceSettings();
		tabComponentsMap.put("INVOICE_TAB_ID", invoiceSettingsLayout);
		tabSheet.addTab(invoiceSettingsLayout, getProxy().getTranslation("INVOICE_NS")).setClosable(false);
		VerticalLayout invoiceGeneratorSettingsLayout = createContentForInvoiceGeneratorSettings();
		tabComponentsMap.put("INVOICE_GENERATOR_TAB_ID", invoiceGeneratorSettingsLayout);
		tabSheet.addTab(invoiceGeneratorSettingsLayout, getProxy().getTranslation("INVOICE_GENERATOR")).setClosable(false);
		VerticalLayout warehouseSettingsLayout = createContentForWarehouseSettings();
		tabComponentsMap.put("WAREHOUSE_TAB_ID", warehouseSettingsLayout);
		tabSheet.addTab(warehouseSettingsLayout, getProxy().getTranslation("WAREHOUSE_NS")).setClosable(false);
		VerticalLayout charterSettingsLayout = createContentForCharterSettings();
		tabComponentsMap.put("CHARTER_TAB_ID", charterSettingsLayout);
		tabSheet.addTab(charterSettingsLayout, getProxy().getTranslation("CHARTER")).setClosable(false);
		VerticalLayout craneSettingsLayout = createContentForCraneSettings();
		tabComponentsMap.put("CRANE_TAB_ID", craneSettingsLayout);
		tabSheet.addTab(craneSettingsLayout, getProxy().getTranslation("CRANE_NS")).setClosable(false);
		VerticalLayout timesheetSettingsLayout = createContentForTimesheetSettings();
		tabComponentsMap.put("TIMESHEET_TAB_ID", timesheetSettingsLayout);
		tabSheet.addTab(timesheetSettingsLayout, getProxy().getTranslation("TIMESHEET_NS")).setClosable(false);
		VerticalLayout crmSettingsLayout = createContentForCrmSettings();
		tabComponentsMap.put("CRM_TAB_ID", crmSettingsLayout);
		tabSheet.addTab(crmSettingsLayout, getProxy().getTranslation("CRM")).setClosable(false);
		VerticalLayout gsmSettingsLayout = createContentForGsmSettings();
		tabComponentsMap.put("GSM_TAB_ID", gsmSettingsLayout);
		tabSheet.addTab(gsmSettingsLayout, getProxy().getTranslation("GSM")).setClosable(false);
		VerticalLayout rfidSettingsLayout = createContentForRfidSettings();
		tabComponentsMap.put("RFID_TAB_ID", rfidSettingsLayout);
		tabSheet.addTab(rfidSettingsLayout, getProxy().getTranslation("RFID")).setClosable(false);
		VerticalLayout moduleSettingsLayout = createContentForModuleSettings();
		tabComponentsMap.put("MODULE_TAB_ID", moduleSettingsLayout);
		tabSheet.addTab(moduleSettingsLayout, getProxy().getTranslation("MODULE_NS")).setClosable(false);
		VerticalLayout scheduleSettingsLayout = createContentForScheduleSettings();
		tabComponentsMap.put("SCHEDULE_TAB_ID", scheduleSettingsLayout);
		tabSheet.addTab(scheduleSettingsLayout, getProxy().getTranslation("SCHEDULE_NS")).setClosable(false);
		VerticalLayout imageSettingsLayout = createContentForImageSettings();
		tabComponentsMap.put("IMAGE_TAB_ID", imageSettingsLayout);
		tabSheet.addTab(imageSettingsLayout, getProxy().getTranslation("IMAGE_NS")).setClosable(false);
		VerticalLayout attachmentSettingsLayout = createContentForAttachmentSettings();
		tabComponentsMap.put("ATTACHMENT_TAB_ID", attachmentSettingsLayout);
		tabSheet.addTab(attachmentSettingsLayout, getProxy().getTranslation("ATTACHMENT_METER")).setClosable(false);
		VerticalLayout rateSettingsLayout = createContentForRateSettings();
		tabComponentsMap.put("RATE_TAB_ID", rateSettingsLayout);
		tabSheet.addTab(rateSettingsLayout, getProxy().getTranslation("RATE_NS")).setClosable(false);
		VerticalLayout fiscalizationSettingsLayout = createContentForFiscalizationSettings();
		tabComponentsMap.put("FISCALIZATION_TAB_ID", fiscalizationSettingsLayout);
		tabSheet.addTab(fiscalizationSettingsLayout, getProxy().getTranslation("FISCALIZATION")).setClosable(false);
		VerticalLayout paymentSystemSettingsLayout = createContentForPaymentSystemsSettings();
		tabComponentsMap.put("PAYMENT_SYSTEM_TAB_ID", paymentSystemSettingsLayout);
		tabSheet.addTab(paymentSystemSettingsLayout, getProxy().getTranslation("PAYMENT_SYSTEM")).setClosable(false);
		VerticalLayout surveillanceSettingsLayout = createContentForSurveillanceSettings();
		tabComponentsMap.put("SURVEILLANCE_TAB_ID", surveillanceSettingsLayout);
		tabSheet.addTab(surveillanceSettingsLayout, getProxy().getTranslation("SURVEILLANCE_NS")).setClosable(false);
		VerticalLayout fbSettingsLayout = createContentForFbSettings();
		tabComponentsMap.put("FB_TAB_ID", fbSettingsLayout);
		tabSheet.addTab(fbSettingsLayout, getProxy().getTranslation("FOOD_AND_BEVERAGE")).setClosable(false);
		VerticalLayout registerClosureSettingsLayout = createContentForRegisterClosureSettings();
		tabComponentsMap.put("REGISTER_CLOSURE_TAB_ID", registerClosureSettingsLayout);
		tabSheet.addTab(registerClosureSettingsLayout, getProxy().getTranslation("REGISTER_CLOSURE")).setClosable(false);
		VerticalLayout questionnaireLayout = createContentForQuestionnaireSettings();
		tabComponentsMap.put("QUESTIONNAIRE_TAB_ID", questionnaireLayout);
		tabSheet.addTab(questionnaireLayout, getProxy().getTranslation("QUESTIONNAIRE_NS")).setClosable(false);
		VerticalLayout pureCloudLayout = createContentForPureCloudSettings();
		tabComponentsMap.put("PURE_CLOUD_TAB_ID", pureCloudLayout);
		tabSheet.addTab(pureCloudLayout, getProxy().getTranslation("PURE_CLOUD")).setClosable(false);
		VerticalLayout stcSystemSettingsLayout = createContentForStcSettings();
		tabComponentsMap.put("STC_TAB_ID", stcSystemSettingsLayout);
		tabSheet.addTab(stcSystemSettingsLayout, getProxy().getTranslation("STCENTRE_NS")).setClosable(false);
		// Index 0 is the general settings tab, since it is the first one added above.
		tabSheet.setSelectedTab(0);
		// The common buttons are added below the tab sheet, outside every tab, so they stay
		// visible whichever tab is selected.
		getLayout().addComponents(tabSheet, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

}
