/*
 * Builds a resizable settings window that edits one SettingsData bean through a tab sheet, with
 * one tab per settings area and a shared button bar underneath. init stores the bean, binds it to
 * an unbuffered BeanFieldGroup and hands that group to a FieldCreator. Each createContentFor
 * method then asks the creator for components by bean property id and places them on a GridLayout.
 * The presenter works the window through the SettingsFormView methods: it shows or hides tabs,
 * fields and whole payment-provider blocks, writes values into fields by property id, and swaps
 * dimension fields for dual-measure components. All of those calls need init to have run first,
 * because they use the form, the tab map, the grids and the component fields that init fills.
 */
package si.galsavo.mmweb.views.snastavitve;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.enums.UploadDataSifra;
import si.galsavo.mm.utils.data.SettingsData;
import si.galsavo.mmweb.data.ContextClickData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.PriceListEvents;
import si.galsavo.mmweb.events.main.TempDataEvents;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.RefreshButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.form.FormCheckBox;

public class SettingsFormViewImpl extends BaseViewWindowImpl implements SettingsFormView {

	/**
	 * Binding group for the settings bean. The by-id setters and visibility methods near the end
	 * of the class look fields up here with the same property ids the tab builders pass to the
	 * field creator, so they rely on the creator having bound each field into this group. Because
	 * the group is unbuffered, a value put into a bound field goes straight into the settings
	 * bean.
	 */
	private BeanFieldGroup<SettingsData> settingsForm;
	/**
	 * Produces one component per bean property id for the tab builders. The content builders all
	 * call it, so it must exist before initLayout runs; initFormsAndFieldCreators creates it and
	 * init calls that method first.
	 */
	private FieldCreator<SettingsData> settingsFieldCreator;
	/**
	 * The bean being edited. init stores it before anything else, because
	 * initFormsAndFieldCreators uses it both as the group's item data source and as an argument to
	 * the field creator.
	 */
	private SettingsData settings;
	/**
	 * Links the constant tab ids used in initLayout, such as GENERAL_TAB_ID, to the layout added
	 * as that tab's content. setTabVisibleById goes from id to layout to Tab through this map, so
	 * an id only works once initLayout has registered it. init creates a new map each time it
	 * runs.
	 */
	private Map<String, Component> tabComponentsMap;

	/**
	 * Holds every settings tab. initLayout creates it and setTabVisibleById reads it.
	 */
	private TabSheet tabSheet;

	/**
	 * Kept as fields, unlike most tab grids, because the replaceVessel... and replaceBerth...
	 * methods must give WebCommonUtils the exact grid that holds each dimension field. Vessel
	 * fields live in the first grid and berth fields in the second, and mixing them up would point
	 * the helper at a grid without that field.
	 */
	private GridLayout vesselSettingsContentGrid;
	private GridLayout berthSettingsContentGrid;
	/**
	 * Payment-provider blocks. createContentForPaymentSystemsSettings assigns them from the helper
	 * methods' return values, and the matching set...FieldsVisible methods show or hide each block
	 * as a whole, so those setters need the payment tab to have been built.
	 */
	private GridLayout merchantWarriorContentGrid;
	private GridLayout freewayContentGrid;
	private GridLayout vistaMoneyContentGrid;
	private GridLayout rcbContentGrid;
	private GridLayout apcopayContentGrid;
	private GridLayout vivaWalletContentGrid;
	/**
	 * Block of access-control connection fields, assigned in createContentForSurveillanceSettings
	 * and toggled by setIntegritiFieldsVisible.
	 */
	private GridLayout integritiContentGrid;

	/**
	 * Held as typed references because setEnableReservationOffersFieldValue and
	 * setAutoServiceOnReservationFieldValue write to these objects directly instead of looking
	 * them up in settingsForm. createContentForReservationsSettings assigns both.
	 */
	private CustomCheckBox enableReservationOffersField;
	private CustomCheckBox autoServiceOnReservationField;

	/**
	 * Created on the general tab and kept so setProcessTemporaryDataButtonVisible can hide or show
	 * it.
	 */
	private ControlButton processTemporaryDataButton;

	/**
	 * The four SVG upload controls made in createContentForSvgSettings. Each one has its own
	 * visibility setter, so the presenter can offer any subset of the uploads.
	 */
	private UploadComponent marinaSvgUploadComponent;
	private UploadComponent shelfSvgUploadComponent;
	private UploadComponent marinaLocationsSvgUploadComponent;
	private UploadComponent marinaPrintSvgUploadComponent;

	/**
	 * The content is not built here. The window stays empty until the presenter calls init with
	 * the bean and data sources, and the view methods that touch fields must not run before that.
	 */
	public SettingsFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 840);
		setResizable(true);
		// Registers the base window's context-click handling. A context click is expected to end
		// in showContextClickOptionsView, which this class forwards to the proxy's view shower.
		addContextClickListener();
	}

	/**
	 * Sets the window caption to the text the presenter supplies, so the window takes its title
	 * from outside this class.
	 */
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	/**
	 * Entry point that builds the whole form, and it must run before any view method that touches
	 * fields, tabs or grids. The order matters. The bean is stored first because
	 * initFormsAndFieldCreators binds it. The map is created before initLayout because initLayout
	 * adds an entry for each tab. The form and creator come before the layout because every tab
	 * builder calls settingsFieldCreator.
	 */
	@Override
	public void init(SettingsData settings, Map<String, ListDataSource<?>> dataSourceMap) {
		this.settings = settings;
		tabComponentsMap = new HashMap<>();
		initFormsAndFieldCreators(dataSourceMap);
		initLayout();
	}

	/**
	 * Builds the binding in a fixed order. The group is created for SettingsData, given the bean
	 * as its item data source and made unbuffered, so a field edit reaches the bean at once and
	 * isInputValid checks the live values with no commit step. Only then is the FieldCreator made,
	 * because it receives this group, the bean, the presenter's data-source map, the event bus and
	 * the proxy's field-creator data. Every component it later creates is tied to the one group.
	 */
	private void initFormsAndFieldCreators(Map<String, ListDataSource<?>> dataSourceMap) {
		settingsForm = new BeanFieldGroup<>(SettingsData.class);
		settingsForm.setItemDataSource(settings);
		settingsForm.setBuffered(false);
		settingsFieldCreator = new FieldCreator<SettingsData>(SettingsData.class, settingsForm, dataSourceMap, getPresenterEventBus(),
				settings, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Creates the tab sheet at a fixed height of 465 points and fills it tab by tab. The call
	 * order here is the tab order the user sees. For each tab the content is built, recorded in
	 * tabComponentsMap under a constant id, and added with a translated caption and closing turned
	 * off. That keeps every tab in the sheet, so setTabVisibleById can only hide a tab, never lose
	 * it. Building a tab also sets any component fields it owns, such as the grids, uploads and
	 * checkboxes.
	 */
	private void initLayout() {
		tabSheet = new TabSheet();
		tabSheet.setHeight(465, Sizeable.Unit.POINTS);
		VerticalLayout generalSettingsLayout = createContentForGeneralSettings();
		// The id strings registered here are the only values setTabVisibleById accepts. Renaming
		// one means changing every caller that passes it.
		tabComponentsMap.put("GENERAL_TAB_ID", generalSettingsLayout);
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
		// Building this tab assigns the four SVG upload fields that the upload visibility setters
		// later use.
		VerticalLayout svgSettingsLayout = createContentForSvgSettings();
		tabComponentsMap.put("SVG_TAB_ID", svgSettingsLayout);
		tabSheet.addTab(svgSettingsLayout, getProxy().getTranslation("SVG")).setClosable(false);
		VerticalLayout ownerSettingsLayout = createContentForOwnerSettings();
		tabComponentsMap.put("OWNER_TAB_ID", ownerSettingsLayout);
		tabSheet.addTab(ownerSettingsLayout, getProxy().getTranslation("OWNER_NS")).setClosable(false);
		// The vessel and berth tabs assign vesselSettingsContentGrid and berthSettingsContentGrid.
		// The dual-measure replace methods depend on those grids.
		VerticalLayout vesselSettingsLayout = createContentForVesselSettings();
		tabComponentsMap.put("VESSEL_TAB_ID", vesselSettingsLayout);
		tabSheet.addTab(vesselSettingsLayout, getProxy().getTranslation("VESSEL_NS")).setClosable(false);
		VerticalLayout berthSettingsLayout = createContentForBerthSettings();
		tabComponentsMap.put("BERTH_TAB_ID", berthSettingsLayout);
		tabSheet.addTab(berthSettingsLayout, getProxy().getTranslation("BERTH_NS")).setClosable(false);
		VerticalLayout dockSettingsLayout = createContentForDockSettings();
		tabComponentsMap.put("DOCK_TAB_ID", dockSettingsLayout);
		tabSheet.addTab(dockSettingsLayout, getProxy().getTranslation("DOCK_NS")).setClosable(false);
		// Building the reservations tab assigns enableReservationOffersField and
		// autoServiceOnReservationField, which two setters write to directly.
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
		// Building the payment tab also builds and assigns the provider grids. Until this line
		// runs those fields are null and their visibility setters cannot work.
		VerticalLayout paymentSystemSettingsLayout = createContentForPaymentSystemsSettings();
		tabComponentsMap.put("PAYMENT_SYSTEM_TAB_ID", paymentSystemSettingsLayout);
		tabSheet.addTab(paymentSystemSettingsLayout, getProxy().getTranslation("PAYMENT_SYSTEM")).setClosable(false);
		// The surveillance tab assigns integritiContentGrid as part of its build.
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
		// Index 0 is the general tab, because it was added first. Moving another addTab above it
		// changes which tab the window opens on.
		tabSheet.setSelectedTab(0);
		// The shared button bar goes under the tab sheet in the base window's layout, built with
		// the presenter bus and the proxy's locale. The tab sheet's fixed height keeps the buttons
		// in one place whichever tab is selected.
		getLayout().addComponents(tabSheet, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	// Builds the layout of the email settings section and places its fields in a grid.
	private VerticalLayout createContentForEmailSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// The grid is five columns by fifteen rows, and the placements below use columns 0 to 4
		// and rows 0 to 14 exactly. Vaadin's GridLayout rejects a component put outside its
		// declared size or over a cell that is already taken, so adding a row of fields here means
		// raising the row count as well.
		GridLayout gridLayout = new GridLayout(5,15);
		gridLayout.setSpacing(true);
		
		// Section headings are plain labels styled medium and bold through the proxy's style
		// generator. They are not bound to the bean, so settingsForm knows nothing about them.
		Label emailSendingLabel = new Label(getProxy().getTranslation("EMAIL_SENDING"));
		getProxy().getStyleGenerator().addStyle(emailSendingLabel, CommonStyleType.FONT_SIZE_MEDIUM, CommonStyleType.FONT_WEIGHT_BOLD);
		
		// The cast assumes the field creator returns a ComboBox for this property; any other type
		// fails with a ClassCastException while the tab is built. With null selection turned off
		// the user cannot clear the choice, so an outgoing locale stays selected. The SMTP type
		// and incoming locale combos below get the same treatment.
		ComboBox emailOutgoingLocaleCB = (ComboBox) settingsFieldCreator.createComponentByPropertyID("emailOutgoingLocale");
		emailOutgoingLocaleCB.setNullSelectionAllowed(false);
		
		Component maxRecipientsInOneEmailTF = settingsFieldCreator.createComponentByPropertyID("maxRecipientsInOneEmail");
		Component emailCopyToMarinaEmailCB = settingsFieldCreator.createComponentByPropertyID("emailCopyToMarinaEmail");
		Component emailCopyToUserEmailCB = settingsFieldCreator.createComponentByPropertyID("emailCopyToUserEmail");
		Component emailAddressToTF = settingsFieldCreator.createComponentByPropertyID("emailAddressTo");
		
		Component delayAfterEachEmailSentTF = settingsFieldCreator.createComponentByPropertyID("delayAfterEachEmailSent");
		Component delayAfterEmailGroupSentTF = settingsFieldCreator.createComponentByPropertyID("delayAfterEmailGroupSent");
		Component numOfEmailsSentBeforeGroupDelayTF = settingsFieldCreator.createComponentByPropertyID("numOfEmailsSentBeforeGroupDelay");
		
		Component emailSmtpHostTF = settingsFieldCreator.createComponentByPropertyID("emailSmtpHost");
		Component emailSmtpPortTF = settingsFieldCreator.createComponentByPropertyID("emailSmtpPort");
		Component emailSmtpUserTF = settingsFieldCreator.createComponentByPropertyID("emailSmtpUser");
		Component emailSmtpPassPF = settingsFieldCreator.createComponentByPropertyID("emailSmtpPass");
		ComboBox emailSmtpTypeCB = (ComboBox) settingsFieldCreator.createComponentByPropertyID("emailSmtpType");
		emailSmtpTypeCB.setNullSelectionAllowed(false);
		
		Component emailSmtpAuthMethodField = settingsFieldCreator.createComponentByPropertyID("emailSmtpAuthMethod");
		Component emailSmtpApplicationIdField = settingsFieldCreator.createComponentByPropertyID("emailSmtpApplicationId");
		
		Component emailSmtpConnectionTimeoutField = settingsFieldCreator.createComponentByPropertyID("emailSmtpConnectionTimeout");
		Component emailSmtpReadTimeoutField = settingsFieldCreator.createComponentByPropertyID("emailSmtpReadTimeout");
		Component emailSmtpWriteTimeoutField = settingsFieldCreator.createComponentByPropertyID("emailSmtpWriteTimeout");
		
		Component emailSmtpAuthCB = settingsFieldCreator.createComponentByPropertyID("emailSmtpAuth");
		
		Label emailReadingLabel = new Label(getProxy().getTranslation("EMAIL_READING"));
		getProxy().getStyleGenerator().addStyle(emailReadingLabel, CommonStyleType.FONT_SIZE_MEDIUM, CommonStyleType.FONT_WEIGHT_BOLD);
		
		ComboBox emailIngoingLocaleCB = (ComboBox) settingsFieldCreator.createComponentByPropertyID("emailIngoingLocale");
		emailIngoingLocaleCB.setNullSelectionAllowed(false);
		
		Component automaticEmailReadCB = settingsFieldCreator.createComponentByPropertyID("automaticEmailRead");
		Component automaticEmailReadIntervalTF = settingsFieldCreator.createComponentByPropertyID("automaticEmailReadInterval");
		Component deleteEmailsOnServerOnRead = settingsFieldCreator.createComponentByPropertyID("deleteEmailsOnServerOnRead");
		
		Component useImapForEmailReadField = settingsFieldCreator.createComponentByPropertyID("useImapForEmailRead");
		Component emailImapHostField = settingsFieldCreator.createComponentByPropertyID("emailImapHost");
		Component emailImapPortField = settingsFieldCreator.createComponentByPropertyID("emailImapPort");
		Component emailImapUsernameField = settingsFieldCreator.createComponentByPropertyID("emailImapUsername");
		Component emailImapPasswordField = settingsFieldCreator.createComponentByPropertyID("emailImapPassword");
		Component emailImapSecurityField = settingsFieldCreator.createComponentByPropertyID("emailImapSecurity");
		Component emailImapAuthMethodField = settingsFieldCreator.createComponentByPropertyID("emailImapAuthMethod");
		Component emailImapApplicationIdField = settingsFieldCreator.createComponentByPropertyID("emailImapApplicationId");
		
		Component emailImapConnectionTimeoutField = settingsFieldCreator.createComponentByPropertyID("emailImapConnectionTimeout");
		Component emailImapReadTimeoutField = settingsFieldCreator.createComponentByPropertyID("emailImapReadTimeout");
		Component emailImapWriteTimeoutField = settingsFieldCreator.createComponentByPropertyID("emailImapWriteTimeout");
		
		Component usePopForEmailReadField = settingsFieldCreator.createComponentByPropertyID("usePopForEmailRead");
		Component emailPopHostField = settingsFieldCreator.createComponentByPropertyID("emailPopHost");
		Component emailPopPortField = settingsFieldCreator.createComponentByPropertyID("emailPopPort");
		Component emailPopUsernameField = settingsFieldCreator.createComponentByPropertyID("emailPopUsername");
		Component emailPopPasswordField = settingsFieldCreator.createComponentByPropertyID("emailPopPassword");
		Component emailPopSecurityField = settingsFieldCreator.createComponentByPropertyID("emailPopSecurity");
		Component emailPopConnectionTimeoutField = settingsFieldCreator.createComponentByPropertyID("emailPopConnectionTimeout");
		Component emailPopReadTimeoutField = settingsFieldCreator.createComponentByPropertyID("emailPopReadTimeout");
		Component emailPopWriteTimeoutField = settingsFieldCreator.createComponentByPropertyID("emailPopWriteTimeout");
		Component emailPopNumberEmailToReadField = settingsFieldCreator.createComponentByPropertyID("emailPopNumberOfEmailsToRead");
		
		// The row counter moves on after each grid line. The sending block fills rows 0 to 5, row
		// 6 holds a ten-unit vertical spacer from the web utility manager, and the reading block
		// starts with its heading in row 7.
		int row = 0;
		gridLayout.addComponent(emailSendingLabel, 0, row);
		row++;
		
		gridLayout.addComponent(emailOutgoingLocaleCB, 0, row);
		gridLayout.addComponent(maxRecipientsInOneEmailTF, 1, row);
		gridLayout.addComponent(emailCopyToMarinaEmailCB, 2, row);
		gridLayout.addComponent(emailCopyToUserEmailCB, 3, row);
		row++;
		
		gridLayout.addComponent(emailAddressToTF, 0, row);
		gridLayout.addComponent(delayAfterEachEmailSentTF, 1, row);
		gridLayout.addComponent(delayAfterEmailGroupSentTF, 2, row);
		gridLayout.addComponent(numOfEmailsSentBeforeGroupDelayTF, 3, row);
		row++;
		
		gridLayout.addComponent(emailSmtpHostTF, 0, row);
		gridLayout.addComponent(emailSmtpPortTF, 1, row);
		gridLayout.addComponent(emailSmtpUserTF, 2, row);
		gridLayout.addComponent(emailSmtpPassPF, 3, row);
		gridLayout.addComponent(emailSmtpTypeCB, 4, row);
		row++;
		
		gridLayout.addComponent(emailSmtpAuthMethodField, 0, row);
		gridLayout.addComponent(emailSmtpApplicationIdField, 1, row);
		gridLayout.addComponent(emailSmtpConnectionTimeoutField, 2, row);
		gridLayout.addComponent(emailSmtpReadTimeoutField, 3, row);
		gridLayout.addComponent(emailSmtpWriteTimeoutField, 4, row);
		row++;
		
		gridLayout.addComponent(emailSmtpAuthCB, 0, row);
		row++;
		
		gridLayout.addComponent(getProxy().getWebUtilityManager().createVerticalSpacer(10), 0, row);
		row++;
		
		gridLayout.addComponent(emailReadingLabel, 0, row);
		row++;
		
		gridLayout.addComponent(emailIngoingLocaleCB, 0, row);
		gridLayout.addComponent(automaticEmailReadCB, 1, row);
		gridLayout.addComponent(automaticEmailReadIntervalTF, 2, row);
		gridLayout.addComponent(deleteEmailsOnServerOnRead, 3, row);
		row++;
		
		// The IMAP switch sits alone in row 9, with its connection row 10 and authentication and
		// timeout row 11 below it. The POP switch follows the same pattern in row 12, with its
		// settings in rows 13 and 14.
		gridLayout.addComponent(useImapForEmailReadField, 0, row);
		row++;
		
		gridLayout.addComponent(emailImapHostField, 0, row);
		gridLayout.addComponent(emailImapPortField, 1, row);
		gridLayout.addComponent(emailImapUsernameField, 2, row);
		gridLayout.addComponent(emailImapPasswordField, 3, row);
		gridLayout.addComponent(emailImapSecurityField, 4, row);
		row++;
		
		gridLayout.addComponent(emailImapAuthMethodField, 0, row);
		gridLayout.addComponent(emailImapApplicationIdField, 1, row);
		gridLayout.addComponent(emailImapConnectionTimeoutField, 2, row);
		gridLayout.addComponent(emailImapReadTimeoutField, 3, row);
		gridLayout.addComponent(emailImapWriteTimeoutField, 4, row);
		row++;
		
		gridLayout.addComponent(usePopForEmailReadField, 0, row);
		row++;
		
		gridLayout.addComponent(emailPopHostField, 0, row);
		gridLayout.addComponent(emailPopPortField, 1, row);
		gridLayout.addComponent(emailPopUsernameField, 2, row);
		gridLayout.addComponent(emailPopPasswordField, 3, row);
		row++;
		
		gridLayout.addComponent(emailPopSecurityField, 0, row);
		gridLayout.addComponent(emailPopConnectionTimeoutField, 1, row);
		gridLayout.addComponent(emailPopReadTimeoutField, 2, row);
		gridLayout.addComponent(emailPopWriteTimeoutField, 3, row);
		gridLayout.addComponent(emailPopNumberEmailToReadField, 4, row);
		
		// These toggle-style fields are aligned to the bottom of their cells so they line up with
		// the input boxes of captioned neighbours in the same row, not with the top of the taller
		// cell.
		gridLayout.setComponentAlignment(emailCopyToMarinaEmailCB, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(emailCopyToUserEmailCB, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(emailSmtpAuthCB, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(automaticEmailReadCB, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(usePopForEmailReadField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(deleteEmailsOnServerOnRead, Alignment.BOTTOM_LEFT);
		
		// The grid is centred inside the full-size, margined tab layout. The other tab builders
		// end the same way, which keeps each form centred whatever its width.
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		
		return content;
	}

	/**
	 * Builds the owner tab on a six by sixteen grid that is filled down to row 15. Rows 0 to 4
	 * hold single-cell inputs, with the two build-instruction fields spanning columns 0 to 2 and
	 * their tags in column 3. From row 5 each option spans two columns (0-1, 2-3, 4-5), which
	 * gives three evenly spaced columns of toggles. Creation order does not matter; only the
	 * coordinates passed to addComponent decide where a field appears.
	 */
	private VerticalLayout createContentForOwnerSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		GridLayout gridLayout = new GridLayout(6, 16);
		gridLayout.setSpacing(true);

		Component contactPersonBuildInstructionField = settingsFieldCreator.createComponentByPropertyID("contactPersonBuildInstruction");
		Component contactPersonBuildInstructionTagField = settingsFieldCreator.createComponentByPropertyID("contactPersonBuildInstructionTag");
		Component ownerAssistanceBuildInstructionField = settingsFieldCreator.createComponentByPropertyID("ownerAssistanceBuildInstruction");
		Component ownerAssistanceBuildInstructionTagField = settingsFieldCreator.createComponentByPropertyID("ownerAssistanceBuildInstructionTag");
		Component dataToOpenAfterOwnerInsertField = settingsFieldCreator.createComponentByPropertyID("dataToOpenAfterOwnerInsert");
		Component defaultOwnerAccountPaymentType = settingsFieldCreator.createComponentByPropertyID("defaultOwnerAccountPaymentType");
		Component defaultOwnerTypeForCrmQueryField = settingsFieldCreator.createComponentByPropertyID("defaultOwnerTypeForCrmQuery");
		Component crmDateFromOffsetInDaysFromToday = settingsFieldCreator.createComponentByPropertyID("crmDateFromOffsetInDaysFromToday");
		// Replaces the creator's caption with the CRM, DATE_FROM and OFFSET_NS translations joined
		// as "CRM - date from (offset)". The shorter translation alone would not say which date
		// the offset applies to.
		crmDateFromOffsetInDaysFromToday.setCaption(getProxy().getTranslation("CRM") + " - " + getProxy().getTranslation("DATE_FROM") + " (" + getProxy().getTranslation("OFFSET_NS") + ")");

		Component ownerInfoDefaultScreenField = settingsFieldCreator.createComponentByPropertyID("ownerInfoDefaultScreen");
		Component ownerAlarmSituationForColoringField = settingsFieldCreator.createComponentByPropertyID("ownerAlarmSituationForColoring");
		Component customerCRNPadLengthField = settingsFieldCreator.createComponentByPropertyID("customerCRNPadLength");
		Component customerCRNPadStringField = settingsFieldCreator.createComponentByPropertyID("customerCRNPadString");
		Component phoneNumbersMaxLengthField = settingsFieldCreator.createComponentByPropertyID("phoneNumbersMaxLength");
		Component defaultAccessCardTypeField = settingsFieldCreator.createComponentByPropertyID("defaultAccessCardType");
		Component hriCodeInstructionTypeField = settingsFieldCreator.createComponentByPropertyID("crnCodeInstruction");
		Component defaultCoownerSearchField = settingsFieldCreator.createComponentByPropertyID("defaultCoownerSearch");
		Component changeFirstLastNameField = settingsFieldCreator.createComponentByPropertyID("changeFirstLastName");
		// Cast to CustomCheckBox because the visible text of this control is set through
		// setLabelValue, not setCaption. The text joins the first-and-last-name translation with
		// the address translation, which tells it apart from the plain name option beside it.
		CustomCheckBox changeFirstLastNameAddressField = (CustomCheckBox) settingsFieldCreator.createComponentByPropertyID("changeFirstLastNameAddress");
		changeFirstLastNameAddressField.setLabelValue(getProxy().getTranslation("CHANGE_FIRST_AND_LAST_NAME") + " - " + getProxy().getTranslation("ADDRESS_NS"));
		Component ownerFormShowDynamicCreatedContentField = settingsFieldCreator.createComponentByPropertyID("ownerFormShowDynamicCreatedContent");
		Component mandatoryOwnerSurnameField = settingsFieldCreator.createComponentByPropertyID("mandatoryOwnerSurname");
		Component calculateCRNForNewCustomersField = settingsFieldCreator.createComponentByPropertyID("calculateCRNForNewCustomers");
		Component ownerShowCheckinField = settingsFieldCreator.createComponentByPropertyID("ownerShowCheckin");
		Component ownerInfoShowCardsField = settingsFieldCreator.createComponentByPropertyID("ownerInfoShowCards");
		Component ownerInfoShowAccessesField = settingsFieldCreator.createComponentByPropertyID("ownerInfoShowAccesses");
		Component ownerInfoShowParentCustomersField = settingsFieldCreator.createComponentByPropertyID("ownerInfoShowParentCustomers");
		Component updateCustomerHriCodeWithIdField = settingsFieldCreator.createComponentByPropertyID("updateCustomerHRICodeWithId");
		Component checkPrivateRentalOnContractBerthsField = settingsFieldCreator.createComponentByPropertyID("checkPrivateRentalOnContractBerths");
		Component filterOwnerManagerByLoggedInUserField = settingsFieldCreator.createComponentByPropertyID("filterOwnerManagerByLoggedInUser");
		Component saveContractToOwnerFilesField = settingsFieldCreator.createComponentByPropertyID("saveContractToOwnerFiles");
		Component saveWorkOrderDocumentToOwnerFilesField = settingsFieldCreator.createComponentByPropertyID("saveWorkOrderDocumentToOwnerFiles");
		Component saveServiceDocumentToOwnerFilesField = settingsFieldCreator.createComponentByPropertyID("saveServiceDocumentToOwnerFiles");
		Component checkCreditCardOnContractSignatureField = settingsFieldCreator.createComponentByPropertyID("checkCreditCardOnContractSignature");
		Component allowOnlyDigitsForPostCodeField = settingsFieldCreator.createComponentByPropertyID("allowOnlyDigitsForPostCode");
		Component allowOnlyDigitsForPhoneNumbersField = settingsFieldCreator.createComponentByPropertyID("allowOnlyDigitsForPhoneNumbers");
		Component enablePhonePrefixesField = settingsFieldCreator.createComponentByPropertyID("enablePhonePrefixes");
		Component mandatoryPhonePrefixField = settingsFieldCreator.createComponentByPropertyID("mandatoryPhonePrefix");
		Component ownerDuplicatedHriCodeCheckField = settingsFieldCreator.createComponentByPropertyID("ownerDuplicatedHriCodeCheck");
		Component ownerDuplicatedIdDocNumCheckField = settingsFieldCreator.createComponentByPropertyID("ownerDuplicatedIdDocNumCheck");
		Component prioritizeOwnerHriCodeField = settingsFieldCreator.createComponentByPropertyID("prioritizeOwnerHriCode");
		Component useActiveOwnersSearchField = settingsFieldCreator.createComponentByPropertyID("useActiveOwnersSearch");
		Component duplicatesManagementActiveOwnersField = settingsFieldCreator.createComponentByPropertyID("duplicatesManagementActiveOwners");
		Component ownerWebSettingsActiveOnStartMembershipField = settingsFieldCreator.createComponentByPropertyID("ownerWebSettingsActiveOnStartMembership");
		Component ownerWebSettingsInactiveOnDepartureField = settingsFieldCreator.createComponentByPropertyID("ownerWebSettingsInactiveOnDeparture");
		Component ownerInfoShowVouchersField = settingsFieldCreator.createComponentByPropertyID("ownerInfoShowVouchers");
		Component ownerInfoShowContactsField = settingsFieldCreator.createComponentByPropertyID("ownerInfoShowContacts");
		Component checkOwnerCountryForPhonePrefixesField = settingsFieldCreator.createComponentByPropertyID("checkOwnerCountryForPhonePrefixes");
		Component ownerBalanceOppositeSignField = settingsFieldCreator.createComponentByPropertyID("ownerBalanceOppositeSign");

		int row = 0;
		// The build-instruction input spans columns 0 to 2 with its tag field in column 3. The
		// crane, dock, reservation, service, work-order, timesheet and food-and-beverage tabs use
		// the same placement for their instruction pairs.
		gridLayout.addComponent(contactPersonBuildInstructionField, 0, row, 2, row);
		gridLayout.addComponent(contactPersonBuildInstructionTagField, 3, row);

		row++;
		gridLayout.addComponent(ownerAssistanceBuildInstructionField, 0, row, 2, row);
		gridLayout.addComponent(ownerAssistanceBuildInstructionTagField, 3, row);

		row++;
		gridLayout.addComponent(dataToOpenAfterOwnerInsertField, 0, row);
		gridLayout.addComponent(defaultOwnerAccountPaymentType, 1, row);
		gridLayout.addComponent(defaultOwnerTypeForCrmQueryField, 2, row);
		gridLayout.addComponent(crmDateFromOffsetInDaysFromToday, 3, row);

		row++;
		gridLayout.addComponent(ownerInfoDefaultScreenField, 0, row);
		gridLayout.addComponent(ownerAlarmSituationForColoringField, 1, row);
		gridLayout.addComponent(customerCRNPadLengthField, 2, row);
		gridLayout.addComponent(customerCRNPadStringField, 3, row);

		row++;
		gridLayout.addComponent(phoneNumbersMaxLengthField, 0, row);
		gridLayout.addComponent(defaultAccessCardTypeField, 1, row);
		gridLayout.addComponent(hriCodeInstructionTypeField, 2, row);

		row++;
		// From this row on every option takes a two-column span, so each must start on an even
		// column and end on the next odd one. Otherwise it overlaps a neighbour and the grid
		// throws.
		gridLayout.addComponent(defaultCoownerSearchField, 0, row, 1, row);
		gridLayout.addComponent(useActiveOwnersSearchField, 2, row, 3, row);
		gridLayout.addComponent(mandatoryOwnerSurnameField, 4, row, 5, row);

		row++;
		gridLayout.addComponent(filterOwnerManagerByLoggedInUserField, 0, row, 1, row);
		gridLayout.addComponent(calculateCRNForNewCustomersField, 2, row, 3, row);
		gridLayout.addComponent(prioritizeOwnerHriCodeField, 4, row, 5, row);

		row++;
		gridLayout.addComponent(changeFirstLastNameField, 0, row, 1, row);
		gridLayout.addComponent(changeFirstLastNameAddressField, 2, row, 3, row);
		gridLayout.addComponent(ownerDuplicatedHriCodeCheckField, 4, row, 5, row);

		row++;
		gridLayout.addComponent(checkCreditCardOnContractSignatureField, 0, row, 1, row);
		gridLayout.addComponent(checkPrivateRentalOnContractBerthsField, 2, row, 3, row);
		gridLayout.addComponent(ownerDuplicatedIdDocNumCheckField, 4, row, 5, row);

		row++;
		gridLayout.addComponent(ownerFormShowDynamicCreatedContentField, 0, row, 1, row);
		gridLayout.addComponent(ownerInfoShowParentCustomersField, 2, row, 3, row);
		gridLayout.addComponent(ownerInfoShowVouchersField, 4, row, 5, row);

		row++;
		gridLayout.addComponent(ownerInfoShowCardsField, 0, row, 1, row);
		gridLayout.addComponent(ownerInfoShowAccessesField, 2, row, 3, row);
		gridLayout.addComponent(ownerInfoShowContactsField, 4, row, 5, row);

		row++;
		gridLayout.addComponent(ownerShowCheckinField, 0, row, 1, row);
		gridLayout.addComponent(allowOnlyDigitsForPostCodeField, 2, row, 3, row);
		gridLayout.addComponent(duplicatesManagementActiveOwnersField, 4, row, 5, row);

		row++;
		gridLayout.addComponent(saveContractToOwnerFilesField, 0, row, 1, row);
		gridLayout.addComponent(allowOnlyDigitsForPhoneNumbersField, 2, row, 3, row);
		gridLayout.addComponent(ownerWebSettingsActiveOnStartMembershipField, 4, row, 5, row);

		row++;
		gridLayout.addComponent(saveWorkOrderDocumentToOwnerFilesField, 0, row, 1, row);
		gridLayout.addComponent(enablePhonePrefixesField, 2, row, 3, row);
		gridLayout.addComponent(ownerWebSettingsInactiveOnDepartureField, 4, row, 5, row);

		row++;
		gridLayout.addComponent(saveServiceDocumentToOwnerFilesField, 0, row, 1, row);
		gridLayout.addComponent(mandatoryPhonePrefixField, 2, row, 3, row);
		gridLayout.addComponent(updateCustomerHriCodeWithIdField, 4, row, 5, row);

		row++;
		// The last row fills only columns 0 to 3, leaving columns 4 and 5 empty.
		gridLayout.addComponent(checkOwnerCountryForPhonePrefixesField, 0, row, 1, row);
		gridLayout.addComponent(ownerBalanceOppositeSignField, 2, row, 3, row);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);

		return content;
	}

	/**
	 * Builds the vessel tab into the vesselSettingsContentGrid field, six by fifteen, instead of a
	 * local grid. The replaceVessel...WithDualMeasureComponent methods later need this exact grid
	 * to swap the dimension fields. Rows 0 to 14 are used. Column 5 is never used, and from row 6
	 * the options sit in columns 0, 2 and 4 with the odd columns left as gaps.
	 */
	private VerticalLayout createContentForVesselSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		vesselSettingsContentGrid = new GridLayout(6, 15);
		vesselSettingsContentGrid.setSpacing(true);

		Component vesselWidthIfNullField = settingsFieldCreator.createComponentByPropertyID("vesselWidthIfNull");
		Component vesselLengthIfNullField = settingsFieldCreator.createComponentByPropertyID("vesselLengthIfNull");
		Component vesselHeightIfNullField = settingsFieldCreator.createComponentByPropertyID("vesselHeightIfNull");
		Component defaultVesselTypeField = settingsFieldCreator.createComponentByPropertyID("defaultVesselType");
		
		Component vesselLengthToleranceField = settingsFieldCreator.createComponentByPropertyID("vesselLengthTolerancePercentage");
		Component vesselWidthToleranceField = settingsFieldCreator.createComponentByPropertyID("vesselWidthTolerancePercentage");
		Component vesselDraugtToleranceField = settingsFieldCreator.createComponentByPropertyID("vesselDraughtTolerancePercentage");
		Component vesselLengthToleranceTypeField = settingsFieldCreator.createComponentByPropertyID("vesselLengthToleranceType");
		Component vesselWidthToleranceTypeField = settingsFieldCreator.createComponentByPropertyID("vesselWidthToleranceType");
		Component vesselDraughtToleranceTypeField = settingsFieldCreator.createComponentByPropertyID("vesselDraughtToleranceType");
		
		Component vesselLengthOffsetFromBerthField = settingsFieldCreator.createComponentByPropertyID("vesselLengthOffsetFromBerth");
		Component vesselLengthOffsetFromBerthTypeField = settingsFieldCreator.createComponentByPropertyID("vesselLengthOffsetFromBerthType");
		
		// Both append fields are stretched to the full width of their cell span, because each
		// covers columns 0 to 1 in rows 3 and 4.
		Component vesselWidthAppendOnStatCalcField = settingsFieldCreator.createComponentByPropertyID("vesselWidthAppendOnStatCalc");
		vesselWidthAppendOnStatCalcField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component vesselLengthAppendOnStatCalcField = settingsFieldCreator.createComponentByPropertyID("vesselLengthAppendOnStatCalc");
		vesselLengthAppendOnStatCalcField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component defaultOwnerOnVesselInsertField = settingsFieldCreator.createComponentByPropertyID("defaultOwnerOnVesselInsert");
		
		Component vesselLiveaboardColorField = settingsFieldCreator.createComponentByPropertyID("vesselLiveaboardColor");
		Component vesselLiveaboardTextColorField = settingsFieldCreator.createComponentByPropertyID("vesselLiveaboardTextColor");
		// Appends the TEXT_NS translation to the caption the creator already gave this field, so
		// the text-colour input can be told apart from the liveaboard colour input next to it. The
		// berth tab uses the same suffix for its text-colour fields.
		vesselLiveaboardTextColorField.setCaption(vesselLiveaboardTextColorField.getCaption() + " - " + getProxy().getTranslation("TEXT_NS"));
		Component vesselCharterColorField = settingsFieldCreator.createComponentByPropertyID("vesselCharterColor");
		Component boatAndBerthOwnerColorField = settingsFieldCreator.createComponentByPropertyID("boatAndBerthOwnerColor");
		Component vesselInfoDefaultScreenField = settingsFieldCreator.createComponentByPropertyID("vesselInfoDefaultScreen");
		Component oneContractPerBerthInDateRangeCheckField = settingsFieldCreator.createComponentByPropertyID("oneContractPerBerthInDateRangeCheck");
		Component vesselFormShowDynamicCreatedContentField = settingsFieldCreator.createComponentByPropertyID("vesselFormShowDynamicCreatedContent");
		Component writeFinalDepartureToBoatNoteField = settingsFieldCreator.createComponentByPropertyID("writeFinalDepartureToBoatNote");
		Component vesselShowCheckinField = settingsFieldCreator.createComponentByPropertyID("vesselShowCheckin");
		Component vesselOwnerInfoShowCardsField = settingsFieldCreator.createComponentByPropertyID("vesselOwnerInfoShowCards");
		Component vesselOwnerInfoShowCoownersField = settingsFieldCreator.createComponentByPropertyID("vesselOwnerInfoShowCoowners");
		Component updateVesselUnderwaterHullWithLengthIfNull = settingsFieldCreator.createComponentByPropertyID("updateVesselUnderwaterHullWithLengthIfNull");
		
		Component mandatoryBoatNameField = settingsFieldCreator.createComponentByPropertyID("mandatoryBoatName");
		Component mandatoryFinalDepartureReasonField = settingsFieldCreator.createComponentByPropertyID("mandatoryFinalDepartureReason");
		Component showMainOwnerBoatSearchViewOnReceptionField = settingsFieldCreator.createComponentByPropertyID("showMainOwnerBoatSearchViewOnReception");
		Component marinaStateShowOnlyPresentBoatsField = settingsFieldCreator.createComponentByPropertyID("marinaStateShowOnlyPresentBoats");
		Component autoServiceUpdateOnTempDateToChangeField = settingsFieldCreator.createComponentByPropertyID("autoServiceUpdateOnTemporaryDateToChange");
		Component automaticallyMoveBoatInMarinaOnReceiveField = settingsFieldCreator.createComponentByPropertyID("automaticallyMoveBoatInMarinaOnReceive");
		Component contractStillValidOnCancellationDateField = settingsFieldCreator.createComponentByPropertyID("contractStillValidOnCancellationDate");
		Component contractStillValidOnDepartureDateField = settingsFieldCreator.createComponentByPropertyID("contractStillValidOnDepartureDate");
		Component showServiceFormOnTemporaryDateToChangeField = settingsFieldCreator.createComponentByPropertyID("showServiceFormOnTemporaryDateToChange");
		Component automaticallRecalculateVesselUnderwaterHullField = settingsFieldCreator.createComponentByPropertyID("automaticallyRecalculateVesselUnderwaterHull");
		Component automaticallRecalculateVesselTopSidesField = settingsFieldCreator.createComponentByPropertyID("automaticallyRecalculateVesselTopSides");
		Component showTransitBoatsInMarinaOnMainSearchField = settingsFieldCreator.createComponentByPropertyID("showTransitBoatsInMarinaOnMainSearch");
		Component manageCreditCardsByBoatField = settingsFieldCreator.createComponentByPropertyID("manageCreditCardsByBoat");
		Component useActiveBoatsSearchField = settingsFieldCreator.createComponentByPropertyID("useActiveBoatsSearch");
		Component addTimesToDefaultBoatMovementDates = settingsFieldCreator.createComponentByPropertyID("addTimesToDefaultBoatMovementDates");
		
		int row = 0;
		// Row 0 holds the three fallback dimensions and the default vessel type. The three
		// dimension fields are the ones the replace methods may swap, using their property ids to
		// find them in this grid.
		vesselSettingsContentGrid.addComponent(vesselLengthIfNullField, 0, row);
		vesselSettingsContentGrid.addComponent(vesselWidthIfNullField, 1, row);
		vesselSettingsContentGrid.addComponent(vesselHeightIfNullField, 2, row);
		vesselSettingsContentGrid.addComponent(defaultVesselTypeField, 3, row);
		
		row++;
		// Rows 1 and 2 line up by column: each tolerance value in row 1 has its matching tolerance
		// type directly below it in row 2, and the berth length offset pairs with its offset type
		// the same way.
		vesselSettingsContentGrid.addComponent(vesselLengthToleranceField, 0, row);
		vesselSettingsContentGrid.addComponent(vesselWidthToleranceField, 1, row);
		vesselSettingsContentGrid.addComponent(vesselDraugtToleranceField, 2, row);
		vesselSettingsContentGrid.addComponent(vesselLengthOffsetFromBerthField, 3, row);
		
		row++;
		vesselSettingsContentGrid.addComponent(vesselLengthToleranceTypeField, 0, row);
		vesselSettingsContentGrid.addComponent(vesselWidthToleranceTypeField, 1, row);
		vesselSettingsContentGrid.addComponent(vesselDraughtToleranceTypeField, 2, row);
		vesselSettingsContentGrid.addComponent(vesselLengthOffsetFromBerthTypeField, 3, row);
		
		row++;
		vesselSettingsContentGrid.addComponent(vesselWidthAppendOnStatCalcField, 0, row, 1, row);
		vesselSettingsContentGrid.addComponent(vesselLiveaboardColorField, 2, row);
		vesselSettingsContentGrid.addComponent(vesselLiveaboardTextColorField, 3, row);
		
		row++;
		vesselSettingsContentGrid.addComponent(vesselLengthAppendOnStatCalcField, 0, row, 1, row);
		vesselSettingsContentGrid.addComponent(vesselCharterColorField, 2, row);
		vesselSettingsContentGrid.addComponent(boatAndBerthOwnerColorField, 3, row);
		
		row++;
		vesselSettingsContentGrid.addComponent(vesselInfoDefaultScreenField, 0, row);
		vesselSettingsContentGrid.addComponent(defaultOwnerOnVesselInsertField, 1, row);
		// Row 5 is the only lower row that uses column 1; from the next row on only columns 0, 2
		// and 4 are filled.
		vesselSettingsContentGrid.addComponent(oneContractPerBerthInDateRangeCheckField, 2, row);
		vesselSettingsContentGrid.addComponent(useActiveBoatsSearchField, 4, row);
		
		row++;
		vesselSettingsContentGrid.addComponent(vesselFormShowDynamicCreatedContentField, 0, row);
		vesselSettingsContentGrid.addComponent(writeFinalDepartureToBoatNoteField, 2, row);
		vesselSettingsContentGrid.addComponent(addTimesToDefaultBoatMovementDates, 4, row);
		
		row++;
		vesselSettingsContentGrid.addComponent(vesselShowCheckinField, 0, row);
		vesselSettingsContentGrid.addComponent(updateVesselUnderwaterHullWithLengthIfNull, 2, row);
		vesselSettingsContentGrid.addComponent(mandatoryFinalDepartureReasonField, 4, row);
		
		row++;
		vesselSettingsContentGrid.addComponent(vesselOwnerInfoShowCardsField, 0, row);
		vesselSettingsContentGrid.addComponent(vesselOwnerInfoShowCoownersField, 2, row);
		
		row++;
		vesselSettingsContentGrid.addComponent(mandatoryBoatNameField, 0, row);
		vesselSettingsContentGrid.addComponent(marinaStateShowOnlyPresentBoatsField, 2, row);
		
		row++;
		vesselSettingsContentGrid.addComponent(showMainOwnerBoatSearchViewOnReceptionField, 0, row);
		vesselSettingsContentGrid.addComponent(automaticallyMoveBoatInMarinaOnReceiveField, 2, row);
		
		row++;
		vesselSettingsContentGrid.addComponent(autoServiceUpdateOnTempDateToChangeField, 0, row);
		vesselSettingsContentGrid.addComponent(contractStillValidOnDepartureDateField, 2, row);
		
		row++;
		vesselSettingsContentGrid.addComponent(contractStillValidOnCancellationDateField, 0, row);
		vesselSettingsContentGrid.addComponent(showServiceFormOnTemporaryDateToChangeField, 2, row);
		
		row++;
		vesselSettingsContentGrid.addComponent(automaticallRecalculateVesselUnderwaterHullField, 0, row);
		vesselSettingsContentGrid.addComponent(showTransitBoatsInMarinaOnMainSearchField, 2, row);
		
		row++;
		vesselSettingsContentGrid.addComponent(automaticallRecalculateVesselTopSidesField, 0, row);
		vesselSettingsContentGrid.addComponent(manageCreditCardsByBoatField, 2, row);
		
		// Bottom alignment lines these two toggles up with the inputs of the captioned fields
		// sharing row 5.
		vesselSettingsContentGrid.setComponentAlignment(oneContractPerBerthInDateRangeCheckField, Alignment.BOTTOM_LEFT);
		vesselSettingsContentGrid.setComponentAlignment(useActiveBoatsSearchField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(vesselSettingsContentGrid);
		content.setComponentAlignment(vesselSettingsContentGrid, Alignment.MIDDLE_CENTER);
		return content;
	}

	/**
	 * Builds the berth tab into the berthSettingsContentGrid field, three by fourteen, which the
	 * replaceBerth... methods use. Rows 0 to 5 hold inputs up to three per row; rows 6 to 13 are
	 * single options spanning all three columns, which fills the grid to its declared height.
	 */
	private VerticalLayout createContentForBerthSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		berthSettingsContentGrid = new GridLayout(3, 14);
		berthSettingsContentGrid.setSpacing(true);

		Component berthNameBuildInstructionTF = settingsFieldCreator.createComponentByPropertyID("berthNameBuildInstruction");
		// The build instruction is fixed at 260 points because it spans columns 0 to 1 with its
		// tag field in column 2.
		berthNameBuildInstructionTF.setWidth(260, Sizeable.Unit.POINTS);
		Component berthNameBuildInstructionTagTF = settingsFieldCreator.createComponentByPropertyID("berthNameBuildInstructionTag");
		Component berthWidthIfNullTF = settingsFieldCreator.createComponentByPropertyID("berthWidthIfNull");
		Component berthLengthIfNullTF = settingsFieldCreator.createComponentByPropertyID("berthLengthIfNull");
		Component berthHeightIfNullTF = settingsFieldCreator.createComponentByPropertyID("berthHeightIfNull");
		Component izhodTF = settingsFieldCreator.createComponentByPropertyID("izhod");
		Component subleaseBerthColorTF = settingsFieldCreator.createComponentByPropertyID("subleaseBerthColor");
		Component berthOwnerColorTF = settingsFieldCreator.createComponentByPropertyID("berthMainOwnerColor");
		Component ownerOccupiedColorTF = settingsFieldCreator.createComponentByPropertyID("berthOwnerColor");
		Component calcRentColorTF = settingsFieldCreator.createComponentByPropertyID("berthPrivateRentalColor");
		Component berthCalcRentTextColorTF = settingsFieldCreator.createComponentByPropertyID("berthPrivateRentalTextColor");
		// The two text-colour fields get the TEXT_NS suffix on the creator's caption so each can
		// be told apart from the fill-colour field beside it.
		berthCalcRentTextColorTF.setCaption(berthCalcRentTextColorTF.getCaption() + " - " + getProxy().getTranslation("TEXT_NS"));
		Component berthMaintenanceColorTF = settingsFieldCreator.createComponentByPropertyID("berthMaintenanceColor");
		Component storageColorTF = settingsFieldCreator.createComponentByPropertyID("berthStorageColor");
		Component storageTextColorTF = settingsFieldCreator.createComponentByPropertyID("berthStorageTextColor");
		storageTextColorTF.setCaption(storageTextColorTF.getCaption() + " - " + getProxy().getTranslation("TEXT_NS"));
		Component berthContractColorTF = settingsFieldCreator.createComponentByPropertyID("berthContractColor");
		Component berthContractFreeColorTF = settingsFieldCreator.createComponentByPropertyID("berthContractFreeColor");
		Component includeToDimensionOnBerthColouringField = settingsFieldCreator.createComponentByPropertyID("includeToDimensionOnBerthColouring");
		Component berthCheckBoatDimensionsByLengthField = settingsFieldCreator.createComponentByPropertyID("berthCheckBoatDimensionsByLength");
		Component berthCheckBoatDimensionsByWidthField = settingsFieldCreator.createComponentByPropertyID("berthCheckBoatDimensionsByWidth");
		Component berthCheckBoatDimensionsByDraughtField = settingsFieldCreator.createComponentByPropertyID("berthCheckBoatDimensionsByDraught");
		Component berthCheckBoatByWeightField = settingsFieldCreator.createComponentByPropertyID("berthCheckBoatByWeight");
		Component filterOnlyVacantBerthsOnFreeBerthSearchField = settingsFieldCreator.createComponentByPropertyID("filterOnlyVacantBerthsOnFreeBerthSearch");
		Component excludeContractsOnFreeBerthSearchField = settingsFieldCreator.createComponentByPropertyID("excludeContractsOnFreeBerthSearch");
		Component includeBoatsNonOnContractBerthOnFreeBerthSearchField = settingsFieldCreator.createComponentByPropertyID("includeBoatsNotOnContractBerthOnFreeBerthSearch");

		int row = 0;
		berthSettingsContentGrid.addComponent(berthNameBuildInstructionTF, 0, row, 1, row);
		berthSettingsContentGrid.addComponent(berthNameBuildInstructionTagTF, 2, row);
		
		row++;
		berthSettingsContentGrid.addComponent(berthWidthIfNullTF, 0, row);
		berthSettingsContentGrid.addComponent(berthLengthIfNullTF, 1, row);
		berthSettingsContentGrid.addComponent(berthHeightIfNullTF, 2, row);
		
		row++;
		berthSettingsContentGrid.addComponent(izhodTF, 0, row);
		berthSettingsContentGrid.addComponent(subleaseBerthColorTF, 1, row);
		berthSettingsContentGrid.addComponent(berthOwnerColorTF, 2, row);
		
		row++;
		berthSettingsContentGrid.addComponent(ownerOccupiedColorTF, 0, row);
		berthSettingsContentGrid.addComponent(calcRentColorTF, 1, row);
		berthSettingsContentGrid.addComponent(berthCalcRentTextColorTF, 2, row);
		
		row++;
		berthSettingsContentGrid.addComponent(berthMaintenanceColorTF, 0, row);
		berthSettingsContentGrid.addComponent(storageColorTF, 1, row);
		berthSettingsContentGrid.addComponent(storageTextColorTF, 2, row);

		row++;
		berthSettingsContentGrid.addComponent(berthContractColorTF, 0, row);
		berthSettingsContentGrid.addComponent(berthContractFreeColorTF, 1, row);

		row++;
		berthSettingsContentGrid.addComponent(includeToDimensionOnBerthColouringField, 0, row, 2, row);
	
		row++;
		berthSettingsContentGrid.addComponent(berthCheckBoatDimensionsByLengthField, 0, row, 2, row);
		
		row++;
		berthSettingsContentGrid.addComponent(berthCheckBoatDimensionsByWidthField, 0, row, 2, row);
		
		row++;
		berthSettingsContentGrid.addComponent(berthCheckBoatDimensionsByDraughtField, 0, row, 2, row);
		
		row++;
		berthSettingsContentGrid.addComponent(berthCheckBoatByWeightField, 0, row, 2, row);
	
		row++;
		berthSettingsContentGrid.addComponent(filterOnlyVacantBerthsOnFreeBerthSearchField, 0, row, 2, row);
		
		row++;
		berthSettingsContentGrid.addComponent(excludeContractsOnFreeBerthSearchField, 0, row, 2, row);
		
		row++;
		berthSettingsContentGrid.addComponent(includeBoatsNonOnContractBerthOnFreeBerthSearchField, 0, row, 2, row);
		
		content.addComponent(berthSettingsContentGrid);
		content.setComponentAlignment(berthSettingsContentGrid, Alignment.MIDDLE_CENTER);
		return content;
	}

	/**
	 * Builds the dockwalk tab on a four by fifteen grid; rows 0 to 13 are used, leaving the last
	 * row free for one more line. The top four rows hold dockwalk inputs and two wider options. A
	 * bold heading in row 4 then introduces the dock-walk boat options, laid out in two columns
	 * through row 10, with the last three alone in column 0 in rows 11 to 13.
	 */
	private VerticalLayout createContentForDockSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(4, 15);
		gridLayout.setSpacing(true);
		Component dockwalkNameBuildInstructionField = settingsFieldCreator.createComponentByPropertyID("dockwalkNameBuildInstruction");
		Component dockwalkNameBuildInstructionTabField = settingsFieldCreator.createComponentByPropertyID("dockwalkNameBuildInstructionTag");
		Component dockwalkFileGroupField = settingsFieldCreator.createComponentByPropertyID("dockwalkFileGroup");
		Component dockwalkStateResetTimeField = settingsFieldCreator.createComponentByPropertyID("dockwalkStateResetTime");
		Component fastDockwalkField = settingsFieldCreator.createComponentByPropertyID("fastDockwalk");
		Component fastCheckinBoatReturnDayField = settingsFieldCreator.createComponentByPropertyID("fastBoatCheckinReturnDay");
		Component timeBetweenDailyExitReturnField = settingsFieldCreator.createComponentByPropertyID("timeBetweenDailyExitReturn");
		Component dockwalkSkipOwnerInsertOnReceiveField = settingsFieldCreator.createComponentByPropertyID("dockwalkSkipOwnerInsertOnReceive");
		Component useShowSortForBerthsOnDockwalkField = settingsFieldCreator.createComponentByPropertyID("useShowSortForBerthsOnDockwalk");		

		Label dockWalkBoatOptionsLabel = new Label(getProxy().getTranslation("DOCK_WALK_BOAT_OPTIONS"));
		// This overload takes the style before the component, the reverse of the email tab's call,
		// and only the bold weight is applied here, so this heading is not enlarged.
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_WEIGHT_BOLD, dockWalkBoatOptionsLabel);
		
		Component dockWalkBoatOptionRegisterInvoiceField = settingsFieldCreator.createComponentByPropertyID("dockWalkBoatOptionRegisterInvoice");	
		Component dockWalkBoatOptionReviewsField = settingsFieldCreator.createComponentByPropertyID("dockWalkBoatOptionReviews");	
		Component dockWalkBoatOptionNotesField = settingsFieldCreator.createComponentByPropertyID("dockWalkBoatOptionNotes");	
		Component dockWalkBoatOptionBoatInformationField = settingsFieldCreator.createComponentByPropertyID("dockWalkBoatOptionBoatInformation");	
		Component dockWalkBoatOptionCreditCardsField = settingsFieldCreator.createComponentByPropertyID("dockWalkBoatOptionCreditCards");	
		Component dockWalkBoatOptionCardsField = settingsFieldCreator.createComponentByPropertyID("dockWalkBoatOptionCards");	
		Component dockWalkBoatOptionGuestArrivalAgreementField = settingsFieldCreator.createComponentByPropertyID("dockWalkBoatOptionGuestArrivalAgreement");	
		Component dockWalkBoatOptionPhotoField = settingsFieldCreator.createComponentByPropertyID("dockWalkBoatOptionPhoto");	
		Component dockWalkBoatOptionMovementField = settingsFieldCreator.createComponentByPropertyID("dockWalkBoatOptionMovement");	
		Component dockWalkBoatOptionTemporaryExitField = settingsFieldCreator.createComponentByPropertyID("dockWalkBoatOptionTemporaryExit");	
		Component dockWalkBoatOptionFinalDepartureField = settingsFieldCreator.createComponentByPropertyID("dockWalkBoatOptionFinalDeparture");	
		Component dockWalkBoatOptionBoatPresentAbsentField = settingsFieldCreator.createComponentByPropertyID("dockWalkBoatOptionBoatPresentAbsent");	
		Component dockWalkBoatOptionDailyExitReturnField = settingsFieldCreator.createComponentByPropertyID("dockWalkBoatOptionDailyExitReturn");	
		Component dockWalkBoatOptionShowBoatPhotoField = settingsFieldCreator.createComponentByPropertyID("dockWalkBoatOptionShowBoatPhoto");	
		Component dockWalkBoatOptionShowOwnerPhotoField = settingsFieldCreator.createComponentByPropertyID("dockWalkBoatOptionShowOwnerPhoto");	
		
		int row = 0;
		gridLayout.addComponent(dockwalkNameBuildInstructionField, 0, row, 2, row);
		gridLayout.addComponent(dockwalkNameBuildInstructionTabField, 3, row);
		row++;
		gridLayout.addComponent(dockwalkFileGroupField, 0, row);
		gridLayout.addComponent(dockwalkStateResetTimeField, 1, row);
		gridLayout.addComponent(fastCheckinBoatReturnDayField, 2, row);
		gridLayout.addComponent(timeBetweenDailyExitReturnField, 3, row);
		row++;
		// The skip-owner-insert option spans columns 0 to 1 and the fast dockwalk toggle sits in
		// column 2. Both are bottom-aligned below so they line up with the inputs in the rows
		// around them.
		gridLayout.addComponent(dockwalkSkipOwnerInsertOnReceiveField, 0, row, 1, row);
		gridLayout.addComponent(fastDockwalkField, 2, row);
		row++;
		gridLayout.addComponent(useShowSortForBerthsOnDockwalkField, 0, row, 1, row);
		row++;
		gridLayout.addComponent(dockWalkBoatOptionsLabel, 0, row);
		row++;
		gridLayout.addComponent(dockWalkBoatOptionRegisterInvoiceField, 0, row);
		gridLayout.addComponent(dockWalkBoatOptionMovementField, 1, row);
		row++;
		gridLayout.addComponent(dockWalkBoatOptionReviewsField, 0, row);
		gridLayout.addComponent(dockWalkBoatOptionTemporaryExitField, 1, row);
		row++;
		gridLayout.addComponent(dockWalkBoatOptionNotesField, 0, row);
		gridLayout.addComponent(dockWalkBoatOptionFinalDepartureField, 1, row);
		row++;
		gridLayout.addComponent(dockWalkBoatOptionBoatInformationField, 0, row);
		gridLayout.addComponent(dockWalkBoatOptionBoatPresentAbsentField, 1, row);
		row++;
		gridLayout.addComponent(dockWalkBoatOptionCreditCardsField, 0, row);
		gridLayout.addComponent(dockWalkBoatOptionDailyExitReturnField, 1, row);
		row++;
		gridLayout.addComponent(dockWalkBoatOptionCardsField, 0, row);
		gridLayout.addComponent(dockWalkBoatOptionGuestArrivalAgreementField, 1, row);
		row++;
		gridLayout.addComponent(dockWalkBoatOptionPhotoField, 0, row);
		row++;
		gridLayout.addComponent(dockWalkBoatOptionShowBoatPhotoField, 0, row);
		row++;
		gridLayout.addComponent(dockWalkBoatOptionShowOwnerPhotoField, 0, row);
		
		gridLayout.setComponentAlignment(fastDockwalkField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(dockwalkSkipOwnerInsertOnReceiveField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		
		return content;
	}
	
	/**
	 * Builds a two by three grid: shown languages and their locale id side by side, then a refresh
	 * button labelled with the reload-translations text and built with the presenter bus, then the
	 * option for language selection on documents.
	 */
	private VerticalLayout createContentForLanguageSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(2, 3);
		gridLayout.setSpacing(true);
		Component shownLanguagesField = settingsFieldCreator.createComponentByPropertyID("shownLanguages");
		Component shownLanguagesLocaleIdField = settingsFieldCreator.createComponentByPropertyID("shownLanguagesLocaleId");
		RefreshButton reloadTranslationsButton = new RefreshButton(getPresenterEventBus(), getProxy().getTranslation("RELOAD_TRANSLATIONS"));
		Component showLanguageSelectionForDocuments = settingsFieldCreator.createComponentByPropertyID("showLanguageSelectionForDocuments");
		
		int row = 0;
		gridLayout.addComponent(shownLanguagesField, 0, row);
		gridLayout.addComponent(shownLanguagesLocaleIdField, 1, row);
		row++;
		gridLayout.addComponent(reloadTranslationsButton, 0, row);
		row++;
		gridLayout.addComponent(showLanguageSelectionForDocuments, 0, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		
		return content;
	}
	
	/**
	 * Builds the SVG tab on a four by eleven grid, filled down to row 10. It holds four upload
	 * controls, for the marina state, shelf, marina locations and printing drawings, along with
	 * scale, unit ratio, font size, zoom and print offset fields. The uploads are kept in fields
	 * so the presenter can show each one on its own.
	 */
	private VerticalLayout createContentForSvgSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(4, 11);
		gridLayout.setSpacing(true);
		// Each upload gets the presenter bus, the locale, the relative folder ../uploads_persist/,
		// the SVG file type, a new IndependentWindowManager around the proxy's window manager, and
		// the name of an UploadDataSifra constant. That name is the only argument that differs
		// between the four, so it is what marks which drawing an upload is for.
		marinaSvgUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(),
				"../uploads_persist/", FileType.SVG, new IndependentWindowManager(getProxy().getWindowManager()),
				UploadDataSifra.MARINA_SVG_PC.name());
		// Captions are the SVG translation, a dash, then the target's translation. String.valueOf
		// turns a null translation into the text "null" instead of throwing, so a missing key
		// shows up in the caption rather than stopping the build.
		marinaSvgUploadComponent.setCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("SVG")))
				.append(" - ")
				.append(getProxy().getTranslation("MARINA_STATE"))
				.toString());		

		shelfSvgUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(),
				"../uploads_persist/", FileType.SVG, new IndependentWindowManager(getProxy().getWindowManager()),
				UploadDataSifra.SHELF_SVG_PC.name());
		shelfSvgUploadComponent.setCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("SVG")))
				.append(" - ")
				.append(getProxy().getTranslation("SHELF_NS"))
				.toString());
		
		marinaLocationsSvgUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(),
				"../uploads_persist/", FileType.SVG, new IndependentWindowManager(getProxy().getWindowManager()),
				UploadDataSifra.MARINA_LOCATION_SVG_PC.name());
		marinaLocationsSvgUploadComponent.setCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("SVG")))
				.append(" - ")
				.append(getProxy().getTranslation("MARINA_LOCATIONS"))
				.toString());
		
		marinaPrintSvgUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(),
				"../uploads_persist/", FileType.SVG, new IndependentWindowManager(getProxy().getWindowManager()),
				UploadDataSifra.MARINA_PRINT_SVG_PC.name());
		marinaPrintSvgUploadComponent.setCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("SVG")))
				.append(" - ")
				.append(getProxy().getTranslation("PRINTING_NS"))
				.toString());
		
		
		Component svgBoatNameBuildInstructionTF = settingsFieldCreator.createComponentByPropertyID("svgBoatNameBuildInstruction");
		Component svgBoatNameBuildInstructionTabCB = settingsFieldCreator.createComponentByPropertyID("svgBoatNameBuildInstructionTag");
		
		Component pictureUnitMeterRatioTF = settingsFieldCreator.createComponentByPropertyID("pictureUnitMeterRatio");
		Component pictureUnitMeterRatioShelfTF = settingsFieldCreator.createComponentByPropertyID("pictureUnitMeterRatioShelf");
		Component svgPcScaleTF = settingsFieldCreator.createComponentByPropertyID("svgPcScale");
		Component svgTabletScaleTF = settingsFieldCreator.createComponentByPropertyID("svgTabletScale");
		Component svgSmartphoneScaleTF = settingsFieldCreator.createComponentByPropertyID("svgSmartphoneScale");
		Component svgFontSizeMarinaSituationTF = settingsFieldCreator.createComponentByPropertyID("svgFontSizeMarinaSituation");
		// The font size fields for marina state, shelf, locations and berth info would otherwise
		// share one generic caption. Each gets the FONT_SIZE translation followed by its target's
		// name so the three in row 4 and the one in row 7 can be told apart.
		svgFontSizeMarinaSituationTF.setCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("FONT_SIZE")))
				.append(" - ")
				.append(getProxy().getTranslation("MARINA_STATE"))
				.toString());
		Component svgFontSizeShelfTF = settingsFieldCreator.createComponentByPropertyID("svgFontSizeShelf");
		svgFontSizeShelfTF.setCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("FONT_SIZE")))
				.append(" - ")
				.append(getProxy().getTranslation("SHELF_NS"))
				.toString());
		// Flip options are CustomCheckBox controls whose text is set through setLabelValue. Each
		// joins the FLIP_VESSELS translation with its target so the two in row 5 read differently.
		CustomCheckBox svgVesselFlippedMarinaSituationCB = (CustomCheckBox) settingsFieldCreator.createComponentByPropertyID("svgVesselFlippedMarinaSituation");
		svgVesselFlippedMarinaSituationCB.setLabelValue(new StringBuilder(String.valueOf(getProxy().getTranslation("FLIP_VESSELS")))
				.append(" - ")
				.append(getProxy().getTranslation("MARINA_STATE"))
				.toString());
		CustomCheckBox svgVesselFlippedShelfCB = (CustomCheckBox) settingsFieldCreator.createComponentByPropertyID("svgVesselFlippedShelf");
		svgVesselFlippedShelfCB.setLabelValue(new StringBuilder(String.valueOf(getProxy().getTranslation("FLIP_VESSELS")))
				.append(" - ")
				.append(getProxy().getTranslation("SHELF_NS"))
				.toString());
		
		Component pictureUnitMeterRatioMarinaLocationsTF = settingsFieldCreator.createComponentByPropertyID("pictureUnitMeterRatioMarinaLocations");
		Component svgFontSizeMarinaLocationsTF = settingsFieldCreator.createComponentByPropertyID("svgFontSizeMarinaLocations");
		svgFontSizeMarinaLocationsTF.setCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("FONT_SIZE")))
				.append(" - ")
				.append(getProxy().getTranslation("LOCATION_NP"))
				.toString());
		Component svgFontSizeBerthInfoTF = settingsFieldCreator.createComponentByPropertyID("svgFontSizeBerthInfo");
		svgFontSizeBerthInfoTF.setCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("FONT_SIZE")))
				.append(" - ")
				.append(getProxy().getTranslation("BERTH_INFO"))
				.toString());
		
		Component svgZoomSensitivityField = settingsFieldCreator.createComponentByPropertyID("svgZoomSensitivity");
		Component marinaSvgSearchZoomScaleField = settingsFieldCreator.createComponentByPropertyID("marinaSvgSearchZoomScale");
		Component svgFastZoomScaleTF = settingsFieldCreator.createComponentByPropertyID("svgFastZoomScale");
		
		Component boatPlacingOnBerthField = settingsFieldCreator.createComponentByPropertyID("boatPlacingOnBerth");
		Component propChangeSvgBerthMarkFontSizeField = settingsFieldCreator.createComponentByPropertyID("proportionallyChangeSvgBerthMarkFontSize");
		Component numOfCharactersToSkipInSvgBerthMarkField = settingsFieldCreator.createComponentByPropertyID("numberOfCharactersToSkipInSvgBerthMark");
		// Stretched to the full width of its span, because it covers columns 0 to 1 in row 8.
		numOfCharactersToSkipInSvgBerthMarkField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component svgPrintHorizontalOffsetField = settingsFieldCreator.createComponentByPropertyID("svgPrintHorizontalOffset");
		Component svgPrintVerticalOffsetField = settingsFieldCreator.createComponentByPropertyID("svgPrintVerticalOffset");
		Component svgPrintZoomScaleField = settingsFieldCreator.createComponentByPropertyID("svgPrintZoomScale");
		Component svgPrintRotateDegreesField = settingsFieldCreator.createComponentByPropertyID("svgPrintRotateDegrees");
		Component svgBerthEdgeWidth = settingsFieldCreator.createComponentByPropertyID("svgBerthEdgeWidth");
		
		int row = 0;
		gridLayout.addComponent(svgBoatNameBuildInstructionTF, 0, row, 1, row);
		gridLayout.addComponent(svgBoatNameBuildInstructionTabCB, 2, row);
		row++;
		gridLayout.addComponent(svgPcScaleTF, 0, row);
		gridLayout.addComponent(svgTabletScaleTF, 1, row);
		gridLayout.addComponent(svgSmartphoneScaleTF, 2, row);
		row++;
		gridLayout.addComponent(marinaSvgUploadComponent, 0, row);
		gridLayout.addComponent(shelfSvgUploadComponent, 1, row);
		gridLayout.addComponent(marinaLocationsSvgUploadComponent, 2, row);
		row++;
		gridLayout.addComponent(pictureUnitMeterRatioTF, 0, row);
		gridLayout.addComponent(pictureUnitMeterRatioShelfTF, 1, row);
		gridLayout.addComponent(pictureUnitMeterRatioMarinaLocationsTF, 2, row);
		row++;
		gridLayout.addComponent(svgFontSizeMarinaSituationTF, 0, row);
		gridLayout.addComponent(svgFontSizeShelfTF, 1, row);
		gridLayout.addComponent(svgFontSizeMarinaLocationsTF, 2, row);
		row++;
		gridLayout.addComponent(svgVesselFlippedMarinaSituationCB, 0, row);
		gridLayout.addComponent(svgVesselFlippedShelfCB, 1, row);
		row++;
		gridLayout.addComponent(svgZoomSensitivityField, 0, row);
		gridLayout.addComponent(marinaSvgSearchZoomScaleField, 1, row);
		gridLayout.addComponent(svgFastZoomScaleTF, 2, row);
		row++;
		gridLayout.addComponent(boatPlacingOnBerthField, 0, row);
		gridLayout.addComponent(svgBerthEdgeWidth, 1, row);
		gridLayout.addComponent(svgFontSizeBerthInfoTF, 2, row);
		row++;
		gridLayout.addComponent(numOfCharactersToSkipInSvgBerthMarkField, 0, row, 1, row);
		// Row 8 is the only row that reaches column 3: the proportional font-size option spans
		// columns 2 to 3 and is bottom-aligned below to line up with its neighbour.
		gridLayout.addComponent(propChangeSvgBerthMarkFontSizeField, 2, row, 3, row);
		row++;
		// The print upload shares row 9 with the print offsets, and the print zoom and rotation
		// follow in row 10, so every print-related setting sits in the last two rows.
		gridLayout.addComponent(marinaPrintSvgUploadComponent, 0, row);
		gridLayout.addComponent(svgPrintHorizontalOffsetField, 1, row);
		gridLayout.addComponent(svgPrintVerticalOffsetField, 2, row);
		row++;
		gridLayout.addComponent(svgPrintZoomScaleField, 0, row);
		gridLayout.addComponent(svgPrintRotateDegreesField, 1, row);
		
		gridLayout.setComponentAlignment(propChangeSvgBerthMarkFontSizeField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		
		return content;
	}
	
	/**
	 * Builds the crane tab on a four by fourteen grid, with the sizes held in the cols and rows
	 * locals; rows 0 to 13 are filled. Rows 1 to 4 hold up to four inputs each. The options below
	 * take two-column spans, with the right-hand column ending at row 8, and the last five options
	 * sit only on the left.
	 */
	private VerticalLayout createContentForCraneSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		int cols = 4;
		int rows = 14;
		GridLayout gridLayout = new GridLayout(cols, rows);
		gridLayout.setSpacing(true);
		
		Component craneNameBuildInstructionField = settingsFieldCreator.createComponentByPropertyID("craneNameBuildInstruction");
		Component craneNameBuildInstructionTagField = settingsFieldCreator.createComponentByPropertyID("craneNameBuildInstructionTag");
		Component craneLiftServiceField = settingsFieldCreator.createComponentByPropertyID("craneLiftService");
		Component craneLaunchServiceField = settingsFieldCreator.createComponentByPropertyID("craneLaunchService");
		Component craneTimeUnitField = settingsFieldCreator.createComponentByPropertyID("craneTimeUnit");
		Component craneOperatingTimeFromField = settingsFieldCreator.createComponentByPropertyID("craneOperatingTimeFrom");
		Component craneOperatingTimeToField = settingsFieldCreator.createComponentByPropertyID("craneOperatingTimeTo");
		Component craneOffsetForTodayOrdersField = settingsFieldCreator.createComponentByPropertyID("craneTimeOffsetForTodayOrders");
		Component craneNonWorkTimeFromField = settingsFieldCreator.createComponentByPropertyID("craneNonWorkTimeFrom");
		Component craneNonWorkTimeToField = settingsFieldCreator.createComponentByPropertyID("craneNonWorkTimeTo");
		Component announcementWorkOrderInsertField = settingsFieldCreator.createComponentByPropertyID("announcementWorkOrderInsert");
		Component announcementAutomaticWorkOrderCreationTypeField = settingsFieldCreator.createComponentByPropertyID("announcementAutomaticWorkOrderCreationType");
		Component craneColorPriority = settingsFieldCreator.createComponentByPropertyID("craneColorPriority");
		Component craneColorPriorityBuildInstructionTag = settingsFieldCreator.createComponentByPropertyID("craneColorPriorityBuildInstructionTag");
		Component craneBoatSearchColorField = settingsFieldCreator.createComponentByPropertyID("craneBoatSearchColor");
		Component craneFileGroup = settingsFieldCreator.createComponentByPropertyID("craneFileGroup");
		Component craneMandatoryOwner = settingsFieldCreator.createComponentByPropertyID("craneMandatoryOwner");
		Component craneMandatoryBoat = settingsFieldCreator.createComponentByPropertyID("craneMandatoryBoat");
		Component craneMandatoryCrane = settingsFieldCreator.createComponentByPropertyID("craneMandatoryCrane");
		Component craneMandatoryService = settingsFieldCreator.createComponentByPropertyID("craneMandatoryService");
		Component enableCraneCommentAutoGeneration = settingsFieldCreator.createComponentByPropertyID("enableCraneCommentAutoGeneration");
		Component enableCranePlannerTypes = settingsFieldCreator.createComponentByPropertyID("enableCranePlannerTypes");
		Component craneAdditionalServices = settingsFieldCreator.createComponentByPropertyID("craneAdditionalServices");
		Component enableCraneDateToField = settingsFieldCreator.createComponentByPropertyID("enableCraneDateTo");
		Component enableMultipleCraneServicesPlanning = settingsFieldCreator.createComponentByPropertyID("enableMultipleCraneServicesPlanning");
		Component showCompletedCranePlans = settingsFieldCreator.createComponentByPropertyID("showCompletedCranePlans");
		Component showOptionsOnQuickCranePlanCreationField = settingsFieldCreator.createComponentByPropertyID("showOptionsOnQuickCranePlanCreation");
		Component craneShowNonWorkTimesField = settingsFieldCreator.createComponentByPropertyID("craneShowNonWorkTimes");
		Component cranePreventLaunchIfBoatNotPresentField = settingsFieldCreator.createComponentByPropertyID("cranePreventLaunchIfBoatNotPresent");
		
		int row = 0;
		gridLayout.addComponent(craneNameBuildInstructionField, 0, row, 2, row);
		gridLayout.addComponent(craneNameBuildInstructionTagField, 3, row);
		row++;
		gridLayout.addComponent(craneLiftServiceField, 0, row);
		gridLayout.addComponent(craneLaunchServiceField, 1, row);
		gridLayout.addComponent(craneTimeUnitField, 2, row);
		gridLayout.addComponent(craneOffsetForTodayOrdersField, 3, row);
		row++;
		gridLayout.addComponent(craneOperatingTimeFromField, 0, row);
		gridLayout.addComponent(craneOperatingTimeToField, 1, row);
		gridLayout.addComponent(craneNonWorkTimeFromField, 2, row);
		gridLayout.addComponent(craneNonWorkTimeToField, 3, row);
		row++;
		gridLayout.addComponent(announcementWorkOrderInsertField, 0, row);
		gridLayout.addComponent(announcementAutomaticWorkOrderCreationTypeField, 1, row);
		gridLayout.addComponent(craneColorPriority, 2, row);
		gridLayout.addComponent(craneColorPriorityBuildInstructionTag, 3, row);
		row++;
		gridLayout.addComponent(craneBoatSearchColorField, 0, row);
		gridLayout.addComponent(craneFileGroup, 1, row);
		row++;
		// From here each row pairs a mandatory-field or planning option on the left (columns 0-1)
		// with a display option on the right (columns 2-3). Each span must stay inside one half so
		// the pairs do not overlap.
		gridLayout.addComponent(craneMandatoryOwner, 0, row, 1, row);
		gridLayout.addComponent(showCompletedCranePlans, 2, row, 3, row);
		row++;
		gridLayout.addComponent(craneMandatoryBoat, 0, row, 1, row);
		gridLayout.addComponent(showOptionsOnQuickCranePlanCreationField, 2, row, 3, row);
		row++;
		gridLayout.addComponent(craneMandatoryCrane, 0, row, 1, row);
		gridLayout.addComponent(craneShowNonWorkTimesField, 2, row, 3, row);
		row++;
		gridLayout.addComponent(craneMandatoryService, 0, row, 1, row);
		gridLayout.addComponent(cranePreventLaunchIfBoatNotPresentField, 2, row, 3, row);
		row++;
		gridLayout.addComponent(enableCraneCommentAutoGeneration, 0, row, 1, row);
		row++;
		gridLayout.addComponent(enableCranePlannerTypes, 0, row, 1, row);
		row++;
		gridLayout.addComponent(craneAdditionalServices, 0, row, 1, row);
		row++;
		gridLayout.addComponent(enableMultipleCraneServicesPlanning, 0, row, 1, row);
		row++;
		gridLayout.addComponent(enableCraneDateToField, 0, row, 1, row);
		
		// Bottom alignment lines this field up with the captioned inputs beside it in row 3.
		gridLayout.setComponentAlignment(announcementWorkOrderInsertField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * Builds the timesheet tab on a four by three grid with all three rows used. The task-name
	 * instruction is stretched to 100 percent because it spans columns 0 to 2, with its tag in
	 * column 3.
	 */
	private VerticalLayout createContentForTimesheetSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		int cols = 4;
		int rows = 3;
		GridLayout gridLayout = new GridLayout(cols, rows);
		gridLayout.setSpacing(true);
		
		Component workerTaskNameBuildInstructionField = settingsFieldCreator.createComponentByPropertyID("workerTaskNameBuildInstruction");
		workerTaskNameBuildInstructionField.setWidth(100,Sizeable.Unit.PERCENTAGE);
		Component workerTaskNameBuildInstructionTagField = settingsFieldCreator.createComponentByPropertyID("workerTaskNameBuildInstructionTag");
		Component workerTimesheetTimeFromField = settingsFieldCreator.createComponentByPropertyID("workerTimesheetTimeFrom");
		Component workerTimesheetTimeToField = settingsFieldCreator.createComponentByPropertyID("workerTimesheetTimeTo");
		Component workerTimesheetTimeUnitField = settingsFieldCreator.createComponentByPropertyID("workerTimesheetTimeUnit");
		Component workerTaskDefaultPlannedHoursField = settingsFieldCreator.createComponentByPropertyID("workerTaskDefaultPlannedHours");
		Component workerTaskMandatoryPlannedHoursField = settingsFieldCreator.createComponentByPropertyID("workerTaskMandatoryPlannedHours");
		Component workerTaskOverlappingAllowedField = settingsFieldCreator.createComponentByPropertyID("workerTaskOverlappingAllowed");
		Component maintenanceDefaultWorkerFilterField = settingsFieldCreator.createComponentByPropertyID("maintenanceDefaultWorkerFilter");
		
		int row = 0;
		gridLayout.addComponent(workerTaskNameBuildInstructionField, 0, row, 2, row);
		gridLayout.addComponent(workerTaskNameBuildInstructionTagField, 3, row);
		row++;
		gridLayout.addComponent(workerTimesheetTimeFromField, 0, row);
		gridLayout.addComponent(workerTimesheetTimeToField, 1, row);
		gridLayout.addComponent(workerTimesheetTimeUnitField, 2, row);
		row++;
		gridLayout.addComponent(workerTaskDefaultPlannedHoursField, 0, row);
		gridLayout.addComponent(workerTaskMandatoryPlannedHoursField, 1, row);
		gridLayout.addComponent(workerTaskOverlappingAllowedField, 2, row);
		gridLayout.addComponent(maintenanceDefaultWorkerFilterField, 3, row);
		
		// The three toggle-like fields in row 2 are bottom-aligned to line up with the
		// planned-hours input in column 0.
		gridLayout.setComponentAlignment(workerTaskMandatoryPlannedHoursField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(workerTaskOverlappingAllowedField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(maintenanceDefaultWorkerFilterField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * Builds the CRM tab on an eight by sixteen grid where each control spans two columns, giving
	 * four logical columns. Query filters fill 0-1 and 2-3, the exclude-owner-subtypes option
	 * alone uses 4-5, and the last-contact-date sources use 6-7. Rows 0 to 15 are used, so the
	 * grid has no spare row.
	 */
	private VerticalLayout createContentForCrmSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		int cols = 8;
		int rows = 16;
		GridLayout gridLayout = new GridLayout(cols, rows);
		gridLayout.setSpacing(true);
		
		Component ownerDefaultEmailStatusField = settingsFieldCreator.createComponentByPropertyID("ownerDefaultEmailStatus");
		// Unlike the other tabs, placement starts before most fields are created: the default
		// email status goes into row 0 and the counter moves on before the filter fields exist.
		int row = 0;
		gridLayout.addComponent(ownerDefaultEmailStatusField, 0, row);
		row++;
		
		// An empty Label fills row 1 as a blank line between the email status and the two
		// headings.
		gridLayout.addComponent(new Label(), 0, row);
		row++;
		
		// Headings sit above columns 0-1 (query filters) and 6-7 (last-contact-date sources).
		// Columns 2-3 and 4-5 have no heading of their own.
		Component queryLabel = new Label(getProxy().getTranslation("QUERY_NS") + " - " + getProxy().getTranslation("FILTER_NP"));
		Component ownerLastContactDateLabel = new Label(getProxy().getTranslation("OWNER_NS") + " - " + getProxy().getTranslation("LAST_CONTACT_DATE"));
		gridLayout.addComponent(queryLabel, 0, row, 1, row);
		gridLayout.addComponent(ownerLastContactDateLabel, 6, row, 7, row);
		row++;
		
		Component crmQueryFilterOwnerField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterOwner");
		Component crmQueryFilterInitialContactDateField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterInitialContactDate");
		Component crmQueryFilterManagerField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterManager");
		Component crmQueryFilterReferralField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterReferral");
		Component crmQueryFilterContractLocationField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterContractLocation");
		Component crmQueryFilterCurrentLocationField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterCurrentLocation");
		Component crmQueryFilterCountryField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterCountry");
		Component crmQueryFilterCountryMultipleSelectionField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterCountryMultipleSelection");
		Component crmQueryFilterLanguageField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterLanguage");
		Component crmQueryFilterSellPhaseStatusField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterSellPhaseStatus");
		Component crmQueryFilterLoyaltyField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterLoyalty");
		Component crmQueryFilterSendTextField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterSendText");
		Component crmQueryFilterExcludeUnsubscribedField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterExcludeUnsubscribed");
		Component crmQueryFilterActiveStatusField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterActiveStatus");
		Component crmQueryFilterBoatLengthField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterBoatLength");
		Component crmQueryFilterBoatTemporaryAreaField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterBoatTemporaryArea");
		Component crmQueryFilterBoatTypeField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterBoatType");
		Component crmQueryFilterOwnerTypeField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterOwnerType");
		Component crmQueryFilterEnquirySubjectField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterEnquirySubject");
		Component crmQueryFilterEnquiryTermField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterEnquiryTerm");
		Component crmQueryFilterSellPhaseField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterSellPhase");
		Component crmQueryFilterInitialConversionDateField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterInitialConversionDate");
		Component crmQueryFilterInitialMembershipDateField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterInitialMembershipDate");
		Component crmQueryFilterBillingRuleField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterBillingRule");
		Component crmQueryExcludeOwnerSubtypesField = settingsFieldCreator.createComponentByPropertyID("crmQueryExcludeOwnerSubtypes");
		Component crmQueryFilterEnquiryBoatLengthField = settingsFieldCreator.createComponentByPropertyID("crmQueryFilterEnquiryBoatLength");
		Component ownerLastContactDateFromNotesField = settingsFieldCreator.createComponentByPropertyID("ownerLastContactDateFromNotes");
		Component ownerLastContactDateFromActivitiesField = settingsFieldCreator.createComponentByPropertyID("ownerLastContactDateFromActivities");
		Component ownerLastContactDateFromEmailsField = settingsFieldCreator.createComponentByPropertyID("ownerLastContactDateFromEmails");
		Component ownerLastContactDateFromSmsField = settingsFieldCreator.createComponentByPropertyID("ownerLastContactDateFromSms");
		
		
		gridLayout.addComponent(crmQueryFilterOwnerField, 0, row, 1, row);
		gridLayout.addComponent(crmQueryFilterBoatLengthField, 2, row, 3, row);
		gridLayout.addComponent(ownerLastContactDateFromNotesField, 6, row, 7, row);
		row++;
		
		gridLayout.addComponent(crmQueryFilterInitialContactDateField, 0, row, 1, row);
		gridLayout.addComponent(crmQueryFilterBoatTemporaryAreaField, 2, row, 3, row);
		gridLayout.addComponent(ownerLastContactDateFromActivitiesField, 6, row, 7, row);
		row++;
		
		gridLayout.addComponent(crmQueryFilterEnquiryBoatLengthField, 0, row, 1, row);
		gridLayout.addComponent(crmQueryFilterBoatTypeField, 2, row, 3, row);
		gridLayout.addComponent(ownerLastContactDateFromEmailsField, 6, row, 7, row);
		row++;
		
		gridLayout.addComponent(crmQueryFilterManagerField, 0, row, 1, row);
		gridLayout.addComponent(crmQueryFilterOwnerTypeField, 2, row, 3, row);
		// Row 6 is the only row that fills all four column pairs, because the
		// exclude-owner-subtypes option is placed next to the owner type filter it relates to.
		gridLayout.addComponent(crmQueryExcludeOwnerSubtypesField, 4, row, 5, row);
		gridLayout.addComponent(ownerLastContactDateFromSmsField, 6, row, 7, row);
		row++;
		
		gridLayout.addComponent(crmQueryFilterReferralField, 0, row, 1, row);
		gridLayout.addComponent(crmQueryFilterEnquirySubjectField, 2, row, 3, row);
		row++;
		
		gridLayout.addComponent(crmQueryFilterContractLocationField, 0, row, 1, row);
		gridLayout.addComponent(crmQueryFilterCurrentLocationField, 2, row, 3, row);
		row++;
		
		gridLayout.addComponent(crmQueryFilterCountryField, 0, row, 1, row);
		gridLayout.addComponent(crmQueryFilterCountryMultipleSelectionField, 2, row, 3, row);
		row++;
		
		gridLayout.addComponent(crmQueryFilterLanguageField, 0, row, 1, row);
		gridLayout.addComponent(crmQueryFilterEnquiryTermField, 2, row, 3, row);
		row++;
		
		gridLayout.addComponent(crmQueryFilterSellPhaseStatusField, 0, row, 1, row);
		gridLayout.addComponent(crmQueryFilterSellPhaseField, 2, row, 3, row);
		row++;
		
		gridLayout.addComponent(crmQueryFilterLoyaltyField, 0, row, 1, row);
		gridLayout.addComponent(crmQueryFilterInitialConversionDateField, 2, row, 3, row);
		row++;
		
		gridLayout.addComponent(crmQueryFilterSendTextField, 0, row, 1, row);
		gridLayout.addComponent(crmQueryFilterInitialMembershipDateField, 2, row, 3, row);
		row++;
		
		gridLayout.addComponent(crmQueryFilterExcludeUnsubscribedField, 0, row, 1, row);
		gridLayout.addComponent(crmQueryFilterBillingRuleField, 2, row, 3, row);
		row++;
		
		gridLayout.addComponent(crmQueryFilterActiveStatusField, 0, row, 1, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

	/**
	 * Builds the image tab on a two by three grid: logo offsets in row 0, resize width and height
	 * in row 1, and the proportionality option across both columns in row 2.
	 */
	private VerticalLayout createContentForImageSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		GridLayout gridLayout = new GridLayout(2, 3);
		gridLayout.setSpacing(true);

		Component mmWebLogoOffsetLeftField = settingsFieldCreator.createComponentByPropertyID("mmWebLogoOffsetLeft");
		// Both logo offset captions join the LOGO_NS translation with the axis translation, so the
		// X and Y offsets placed side by side can be told apart.
		mmWebLogoOffsetLeftField.setCaption(getProxy().getTranslation("LOGO_NS") + " - " + getProxy().getTranslation("OFFSET_IN_X_DIRECTION"));
		Component mmWebLogoOffsetTopField = settingsFieldCreator.createComponentByPropertyID("mmWebLogoOffsetTop");
		mmWebLogoOffsetTopField.setCaption(getProxy().getTranslation("LOGO_NS") + " - " + getProxy().getTranslation("OFFSET_IN_Y_DIRECTION"));
		Component imageResizeWidthToTF = settingsFieldCreator.createComponentByPropertyID("imageResizeWidthTo", true);
		Component imageResizeHeightToTF = settingsFieldCreator.createComponentByPropertyID("imageResizeHeightTo", true);
		Component imageMaintainProportionalityCB = settingsFieldCreator.createComponentByPropertyID("imageMaintainProportionality", true);
		imageMaintainProportionalityCB.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		int row = 0;
		// row++ inside the call is a post-increment: the field goes into the current row and the
		// counter moves on afterwards, so the second field of each pair closes its row. For
		// example the top offset lands in row 0 and row becomes 1 after the call.
		gridLayout.addComponent(mmWebLogoOffsetLeftField, 0, row);
		gridLayout.addComponent(mmWebLogoOffsetTopField, 1, row++);

		gridLayout.addComponent(imageResizeWidthToTF, 0, row);
		gridLayout.addComponent(imageResizeHeightToTF, 1, row++);

		gridLayout.addComponent(imageMaintainProportionalityCB, 0, row, 1, row);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

	/**
	 * Builds the server tab as one column of nine rows. Each call uses row and then increments it,
	 * and the last call uses row 8 without incrementing. Adding a field means raising the grid's
	 * row count too.
	 */
	private VerticalLayout createContentForServerSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		GridLayout gridLayout = new GridLayout(1, 9);
		gridLayout.setSpacing(true);

		Component webServerNameField = settingsFieldCreator.createComponentByPropertyID("webServerName");
		webServerNameField.setWidth(200f, Sizeable.Unit.POINTS);
		Component globalApplicationServerAddressField = settingsFieldCreator.createComponentByPropertyID("globalApplicationServerAddress");
		Component applicationServerAddressField = settingsFieldCreator.createComponentByPropertyID("applicationServerAddress");
		Component applicationServerAddressSecureField = settingsFieldCreator.createComponentByPropertyID("applicationServerAddressSecure");
		// The secure address gets the SECURE_A_1SM translation after a dash, and the inactive
		// interval gets the lower-cased seconds translation in brackets, so its unit shows in the
		// caption.
		applicationServerAddressSecureField.setCaption(applicationServerAddressSecureField.getCaption() + " - " + getProxy().getTranslation("SECURE_A_1SM"));
		Component webAppUserMaxInactiveIntervalField = settingsFieldCreator.createComponentByPropertyID("webAppUserMaxInactiveInterval");
		webAppUserMaxInactiveIntervalField.setCaption(webAppUserMaxInactiveIntervalField.getCaption() + " (" + getProxy().getTranslation("SECOND_NP").toLowerCase() + ")");
		Component fileSizeUploadLimitInBytesField = settingsFieldCreator.createComponentByPropertyID("fileSizeUploadLimitInBytes");
		Component filesMainPathField = settingsFieldCreator.createComponentByPropertyID("filesMainPath");
		filesMainPathField.setWidth(200f, Sizeable.Unit.POINTS);
		Component useFileSystemForFilesField = settingsFieldCreator.createComponentByPropertyID("useFileSystemForFiles");
		useFileSystemForFilesField.setWidth(200f, Sizeable.Unit.POINTS);
		Component useDistributedCacheForMemoryDataField = settingsFieldCreator.createComponentByPropertyID("useDistributedCacheForMemoryData");
		useDistributedCacheForMemoryDataField.setWidth(200f, Sizeable.Unit.POINTS);
		int row = 0;
		gridLayout.addComponent(webServerNameField, 0, row++);
		gridLayout.addComponent(globalApplicationServerAddressField, 0, row++);
		gridLayout.addComponent(applicationServerAddressField, 0, row++);
		gridLayout.addComponent(applicationServerAddressSecureField, 0, row++);
		gridLayout.addComponent(webAppUserMaxInactiveIntervalField, 0, row++);
		gridLayout.addComponent(fileSizeUploadLimitInBytesField, 0, row++);
		gridLayout.addComponent(filesMainPathField, 0, row++);
		gridLayout.addComponent(useFileSystemForFilesField, 0, row++);
		gridLayout.addComponent(useDistributedCacheForMemoryDataField, 0, row);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

	/**
	 * Builds the reservations tab on a five by sixteen grid; rows 0 to 14 are used. The top part
	 * holds inputs three or four to a row. From row 6 the options take two-column spans, and
	 * column 4 holds three extra options in rows 6 to 8. It also assigns the two checkbox fields
	 * that have dedicated setters.
	 */
	private VerticalLayout createContentForReservationsSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		GridLayout gridLayout = new GridLayout(5, 16);
		gridLayout.setSpacing(true);

		Component reservationNameBuildInstructionTF = settingsFieldCreator.createComponentByPropertyID("reservationNameBuildInstruction");
		Component reservationNameBuildInstructionTabCB = settingsFieldCreator.createComponentByPropertyID("reservationNameBuildInstructionTag");
		Component defaultBerthLocationForReservationsCB = settingsFieldCreator.createComponentByPropertyID("defaultBerthLocationForReservations");
		Component defaultNumberOfRecordsForReservationsTF = settingsFieldCreator.createComponentByPropertyID("defaultNumberOfRecordsForReservations");
		Component defaultReservationTypeCB = settingsFieldCreator.createComponentByPropertyID("defaultReservationType");
		Component rezervacDateFromOffsetInDaysFromTodayField = settingsFieldCreator.createComponentByPropertyID("rezervacDateFromOffsetInDaysFromToday");
		// The caption joins the date-from and offset-in-days translations so the user can see the
		// number is a day offset from today.
		rezervacDateFromOffsetInDaysFromTodayField.setCaption(getProxy().getTranslation("DATE_FROM") + " - " + getProxy().getTranslation("OFFSET_IN_DAYS_FROM_TODAY"));
		// Stored in fields as CustomCheckBox, so setEnableReservationOffersFieldValue and
		// setAutoServiceOnReservationFieldValue can set their values without a form lookup. The
		// cast needs the creator to return that type for these ids.
		enableReservationOffersField = (CustomCheckBox) settingsFieldCreator.createComponentByPropertyID("enableReservationOffers");
		Component defaultOfferTemplateForReservationField = settingsFieldCreator.createComponentByPropertyID("defaultOfferTemplateForReservation");
		Component reservationOfferPrepaymentShare = settingsFieldCreator.createComponentByPropertyID("reservationOfferPrepaymentShare");
		Component defaultServiceGroupTemplateForReservationField = settingsFieldCreator.createComponentByPropertyID("defaultServiceGroupTemplateForReservation");
		autoServiceOnReservationField = (CustomCheckBox) settingsFieldCreator.createComponentByPropertyID("autoServiceOnReservation");
		Component onlineBookingCustomerTypeField = settingsFieldCreator.createComponentByPropertyID("onlineBookingCustomerType");
		Component onlineBookingMaxDateToField = settingsFieldCreator.createComponentByPropertyID("onlineBookingMaxDateTo");
		Component onlineBookingMaxDurationField = settingsFieldCreator.createComponentByPropertyID("onlineBookingMaxDuration");
		Component contractReservationColorField = settingsFieldCreator.createComponentByPropertyID("contractReservationColor");
		Component contractReservationNotOnContractBerthColorField = settingsFieldCreator.createComponentByPropertyID("contractReservationNotOnContractBerthColor");
		Component contractNotInMarinaReservationColorField = settingsFieldCreator.createComponentByPropertyID("contractNotInMarinaReservationColor");
		Component defaultReservationsManagementSectionField = settingsFieldCreator.createComponentByPropertyID("defaultReservationsManagementSection");
		Component berthReservationPlanningTimeFromField = settingsFieldCreator.createComponentByPropertyID("berthReservationPlanningTimeFrom");
		Component berthReservationPlanningTimeToField = settingsFieldCreator.createComponentByPropertyID("berthReservationPlanningTimeTo");
		Component enableHourlyBerthReservationPlanningField = settingsFieldCreator.createComponentByPropertyID("enableHourlyBerthReservationPlanning");

		// The options that span two columns are fixed at 200 points. This gives the left and right
		// option columns a steady width no matter how long each translated caption is.
		Component rezervacOwnerVesselInsertCB = settingsFieldCreator.createComponentByPropertyID("rezervacOwnerVesselInsert");
		rezervacOwnerVesselInsertCB.setWidth(200f, Sizeable.Unit.POINTS);
		Component berthReservationSystemCB = settingsFieldCreator.createComponentByPropertyID("berthReservationSystem");
		berthReservationSystemCB.setWidth(200f, Sizeable.Unit.POINTS);
		Component advancedReservationFunctionsCB = settingsFieldCreator.createComponentByPropertyID("advancedReservationFunctions");
		advancedReservationFunctionsCB.setWidth(200f, Sizeable.Unit.POINTS);
		Component autoSendReservationEmailCB = settingsFieldCreator.createComponentByPropertyID("autoSendReservationEmail");
		autoSendReservationEmailCB.setWidth(200f, Sizeable.Unit.POINTS);
		Component rezervacOwnerLanguageEntryCB = settingsFieldCreator.createComponentByPropertyID("rezervacOwnerLanguageEntry");
		rezervacOwnerLanguageEntryCB.setWidth(200f, Sizeable.Unit.POINTS);
		Component showRezervacOnReceiveAndDepartureCB = settingsFieldCreator.createComponentByPropertyID("showRezervacOnReceiveAndDepartureOnSameDay");
		showRezervacOnReceiveAndDepartureCB.setWidth(200f, Sizeable.Unit.POINTS);
		Component autoServiceUpdateOnReservationChangeField = settingsFieldCreator.createComponentByPropertyID("autoServiceUpdateOnReservationChange");
		autoServiceUpdateOnReservationChangeField.setWidth(200f, Sizeable.Unit.POINTS);
		Component oneReservationPerBerthIndateRangeCheck = settingsFieldCreator.createComponentByPropertyID("oneReservationPerBerthInDateRangeCheck");
		oneReservationPerBerthIndateRangeCheck.setWidth(200f, Sizeable.Unit.POINTS);
		Component oneReservationPerBoatInDateRangeCheckField = settingsFieldCreator.createComponentByPropertyID("oneReservationPerBoatInDateRangeCheck");
		oneReservationPerBoatInDateRangeCheckField.setWidth(200f, Sizeable.Unit.POINTS);
		Component includeContractsInOneReservationPerBerthCheckField = settingsFieldCreator.createComponentByPropertyID("includeContractsInOneReservationPerBerthCheck");
		includeContractsInOneReservationPerBerthCheckField.setWidth(200f, Sizeable.Unit.POINTS);
		Component reservationInContractExtensionPeriodCheckField = settingsFieldCreator.createComponentByPropertyID("reservationInContractExtensionPeriodCheck");
		reservationInContractExtensionPeriodCheckField.setWidth(200f, Sizeable.Unit.POINTS);
		Component rezervacDatesFromCheckinCheckoutTimesField = settingsFieldCreator.createComponentByPropertyID("rezervacDatesFromCheckinCheckoutTimes");
		rezervacDatesFromCheckinCheckoutTimesField.setWidth(200f, Sizeable.Unit.POINTS);
		Component showReservationInfoOnHoverField = settingsFieldCreator.createComponentByPropertyID("showReservationInfoOnHover");
		showReservationInfoOnHoverField.setWidth(200f, Sizeable.Unit.POINTS);
		Component reservationCancellationOptionField = settingsFieldCreator.createComponentByPropertyID("reservationCancellationOption");
		reservationCancellationOptionField.setWidth(200f, Sizeable.Unit.POINTS);
		Component calculateReservationDateToField = settingsFieldCreator.createComponentByPropertyID("calculateReservationDateTo");
		Component captureFundsForReservationPaymentsField = settingsFieldCreator.createComponentByPropertyID("captureFundsForReservationPayments");
		Component createInvoiceOnReservationPaymentField = settingsFieldCreator.createComponentByPropertyID("createInvoiceOnReservationPayment");
		Component sendEmailForReservationOfferField = settingsFieldCreator.createComponentByPropertyID("sendEmailForReservationOffer");
		Component defaultShowOnlyFreeBerthsForReservationsCB = settingsFieldCreator.createComponentByPropertyID("defaultShowOnlyFreeBerthsForReservations");
		Component defaultShowOnlyAvailableBerthsForReservationsCB = settingsFieldCreator.createComponentByPropertyID("defaultShowOnlyAvailableBerthsForReservations");

		// In each call ending with row++, Java evaluates the arguments left to right, so the
		// component is placed in the current row before the counter moves on.
		int row = 0;
		gridLayout.addComponent(reservationNameBuildInstructionTF, 0, row, 2, row);
		gridLayout.addComponent(reservationNameBuildInstructionTabCB, 3, row++);

		gridLayout.addComponent(defaultReservationTypeCB, 0, row);
		gridLayout.addComponent(defaultBerthLocationForReservationsCB, 1, row);
		gridLayout.addComponent(defaultNumberOfRecordsForReservationsTF, 2, row++);

		gridLayout.addComponent(rezervacDateFromOffsetInDaysFromTodayField, 0, row);
		gridLayout.addComponent(enableReservationOffersField, 1, row);
		gridLayout.addComponent(defaultOfferTemplateForReservationField, 2, row);
		gridLayout.addComponent(reservationOfferPrepaymentShare, 3, row++);

		gridLayout.addComponent(defaultServiceGroupTemplateForReservationField, 0, row);
		gridLayout.addComponent(autoServiceOnReservationField, 1, row);
		gridLayout.addComponent(onlineBookingCustomerTypeField, 2, row);
		gridLayout.addComponent(onlineBookingMaxDateToField, 3, row++);

		gridLayout.addComponent(contractReservationColorField, 0, row);
		gridLayout.addComponent(contractReservationNotOnContractBerthColorField, 1, row);
		gridLayout.addComponent(contractNotInMarinaReservationColorField, 2, row);
		gridLayout.addComponent(onlineBookingMaxDurationField, 3, row++);

		gridLayout.addComponent(berthReservationPlanningTimeFromField, 0, row);
		gridLayout.addComponent(berthReservationPlanningTimeToField, 1, row);
		// Here row++ is the last of four arguments. The second argument has already been read as
		// the current row, so the field spans columns 2 to 3 of one row, and only then does the
		// counter advance to 6.
		gridLayout.addComponent(defaultReservationsManagementSectionField, 2, row, 3, row++);

		gridLayout.addComponent(berthReservationSystemCB, 0, row, 1, row);
		gridLayout.addComponent(showRezervacOnReceiveAndDepartureCB, 2, row, 3, row);
		// Column 4 is used only in rows 6 to 8, for the free and available berth defaults and
		// hourly planning.
		gridLayout.addComponent(defaultShowOnlyFreeBerthsForReservationsCB, 4, row++);

		gridLayout.addComponent(advancedReservationFunctionsCB, 0, row, 1, row);
		gridLayout.addComponent(autoServiceUpdateOnReservationChangeField, 2, row, 3, row);
		gridLayout.addComponent(defaultShowOnlyAvailableBerthsForReservationsCB, 4, row++);

		gridLayout.addComponent(rezervacOwnerVesselInsertCB, 0, row, 1, row);
		gridLayout.addComponent(oneReservationPerBerthIndateRangeCheck, 2, row, 3, row);
		gridLayout.addComponent(enableHourlyBerthReservationPlanningField, 4, row++);

		gridLayout.addComponent(autoSendReservationEmailCB, 0, row, 1, row);
		gridLayout.addComponent(oneReservationPerBoatInDateRangeCheckField, 2, row, 3, row++);

		gridLayout.addComponent(rezervacOwnerLanguageEntryCB, 0, row, 1, row);
		gridLayout.addComponent(includeContractsInOneReservationPerBerthCheckField, 2, row, 3, row++);

		gridLayout.addComponent(showReservationInfoOnHoverField, 0, row, 1, row);
		gridLayout.addComponent(reservationInContractExtensionPeriodCheckField, 2, row, 3, row++);

		gridLayout.addComponent(reservationCancellationOptionField, 0, row, 1, row);
		gridLayout.addComponent(rezervacDatesFromCheckinCheckoutTimesField, 2, row, 3, row++);

		gridLayout.addComponent(captureFundsForReservationPaymentsField, 0, row, 1, row);
		gridLayout.addComponent(calculateReservationDateToField, 2, row, 3, row++);

		gridLayout.addComponent(sendEmailForReservationOfferField, 0, row, 1, row);
		gridLayout.addComponent(createInvoiceOnReservationPaymentField, 2, row, 3, row);

		// Bottom alignment lines these single toggles up with captioned inputs in the same rows.
		gridLayout.setComponentAlignment(defaultShowOnlyFreeBerthsForReservationsCB, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(enableReservationOffersField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(autoServiceOnReservationField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(enableHourlyBerthReservationPlanningField, Alignment.BOTTOM_LEFT);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

	/**
	 * Builds the general tab on a four by fourteen grid, filled down to row 13. The left half
	 * holds general options, while the right half (columns 2 and 3) holds mostly the user password
	 * policy, starting with the PCI-compliant management switch in row 2. The last row carries the
	 * temporary-data button, the server time label and the dictionary folder path.
	 */
	private VerticalLayout createContentForGeneralSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		GridLayout gridLayout = new GridLayout(4, 14);
		gridLayout.setSpacing(true);

		// Built with the presenter bus and a new ProcessTemporaryDataEvent, and stored in a field
		// because the presenter decides whether it is visible.
		processTemporaryDataButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("PROCESS_TEMPORARY_DATA"), new TempDataEvents.ProcessTemporaryDataEvent());
		Component defaultPartialSearchField = settingsFieldCreator.createComponentByPropertyID("defaultPartialSearch");
		defaultPartialSearchField.setWidth(200, Sizeable.Unit.POINTS);
		Component secondLengthMeasureField = settingsFieldCreator.createComponentByPropertyID("secondLengthMeasure");
		secondLengthMeasureField.setWidth(200, Sizeable.Unit.POINTS);
		Component measurementUnitField = settingsFieldCreator.createComponentByPropertyID("measurementUnit");
		Component timelineDateFormatField = settingsFieldCreator.createComponentByPropertyID("timelineDateFormat");
		// The two timeline format captions get HEADER_NS and DAY_NS suffixes so the two formats in
		// row 1 can be told apart.
		timelineDateFormatField.setCaption(timelineDateFormatField.getCaption() + " - " + getProxy().getTranslation("HEADER_NS"));
		Component timelineDateFormatForDayField = settingsFieldCreator.createComponentByPropertyID("timelineDateFormatForDay");
		timelineDateFormatForDayField.setCaption(timelineDateFormatForDayField.getCaption() + " - " + getProxy().getTranslation("DAY_NS"));
		Component moreThanOneCounterSetInDayField = settingsFieldCreator.createComponentByPropertyID("moreThanOneCounterSetInDay");
		Component marinaVerficationCodeField = settingsFieldCreator.createComponentByPropertyID("marinaVerificationCode");
		Component enableMobilePushNotificationsField = settingsFieldCreator.createComponentByPropertyID("enableMobilePushNotifications");
		Component showPrintDialogInsteadOfPrintingOnMobileField = settingsFieldCreator.createComponentByPropertyID("showPrintDialogInsteadOfPrintingOnMobile");
		Component pciDssComplianceField = settingsFieldCreator.createComponentByPropertyID("pciDssCompliance");
		Component enableContinuousNumberingForDocumentsField = settingsFieldCreator.createComponentByPropertyID("enableContinuousNumberingForDocuments");
		Component marinaLocationSelectionAfterLoginField = settingsFieldCreator.createComponentByPropertyID("marinaLocationSelectionAfterLogin");
		Component showNewReleasesField = settingsFieldCreator.createComponentByPropertyID("showNewReleases");
		Component showInfoOnLongOperationCompleteField = settingsFieldCreator.createComponentByPropertyID("showInfoOnLongOperationComplete");
		Component userManualLink = settingsFieldCreator.createComponentByPropertyID("userManualLink");
		userManualLink.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component helpdeskLinkField = settingsFieldCreator.createComponentByPropertyID("helpdeskLink");
		helpdeskLinkField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component spreadsheetDataExportTypeField = settingsFieldCreator.createComponentByPropertyID("spreadsheetDataExportType");
		Component mobilePrinterBrandField = settingsFieldCreator.createComponentByPropertyID("mobilePrinterBrand");
		Component mobilePrinterPortSettingsField = settingsFieldCreator.createComponentByPropertyID("mobilePrinterPortSettings");
		
		Component usersPciCompliantPasswordManagement = settingsFieldCreator.createComponentByPropertyID("usersPciCompliantPasswordManagement");
		Component userPassMinLength = settingsFieldCreator.createComponentByPropertyID("userPassMinLength");
		Component userPassMandatoryNumber = settingsFieldCreator.createComponentByPropertyID("userPassMandatoryNumber");
		Component userPassMandatoryUcLetter = settingsFieldCreator.createComponentByPropertyID("userPassMandatoryUcLetter");
		Component userPassMandatoryLcLetter = settingsFieldCreator.createComponentByPropertyID("userPassMandatoryLcLetter");
		Component userPassMandatorySigns = settingsFieldCreator.createComponentByPropertyID("userPassMandatorySigns");
		Component userPassNonRepetitiveConsecutiveCharsCheckField = settingsFieldCreator.createComponentByPropertyID("userPassNonRepetitiveConsecutiveCharsCheck");
		Component userPassCaseSensitive = settingsFieldCreator.createComponentByPropertyID("userPassCaseSensitive");
		Component userPassNumLastDiff = settingsFieldCreator.createComponentByPropertyID("userPassNumLastDiff");
		Component userPassExpiredDays = settingsFieldCreator.createComponentByPropertyID("userPassExpiredDays");
		Component userPassBreachCheckField = settingsFieldCreator.createComponentByPropertyID("userPassBreachCheck");
		Component userPassDictionaryCheckField = settingsFieldCreator.createComponentByPropertyID("userPassDictionaryCheck");
		Component userPassDictionaryFolderPathField = settingsFieldCreator.createComponentByPropertyID("userPassDictionaryFolderPath");
		userPassDictionaryFolderPathField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component rememberWebUserField = settingsFieldCreator.createComponentByPropertyID("rememberWebUser");
		
		// Shows the server name, the server's local date-time and its UTC conversion. It is built
		// once when the tab is created, so the text records when the form opened and is not
		// refreshed. The two now() calls are separate reads of the clock.
		Label timeAndServerLabel = new Label(Utils.getServerName() + " " + LocalDateTime.now().toString()
				+ " utc: " + DateUtils.convertServersLocalDateTimeToUTCLocalDateTime(LocalDateTime.now(), null));
		
		int row = 0;
		gridLayout.addComponent(measurementUnitField, 0, row);
		gridLayout.addComponent(marinaVerficationCodeField, 1, row);
		gridLayout.addComponent(mobilePrinterBrandField, 2, row);
		gridLayout.addComponent(mobilePrinterPortSettingsField, 3, row);
		
		row++;
		gridLayout.addComponent(timelineDateFormatField, 0, row);
		gridLayout.addComponent(timelineDateFormatForDayField, 1, row);
		gridLayout.addComponent(userManualLink, 2, row, 3, row);
		
		row++;
		gridLayout.addComponent(helpdeskLinkField, 0, row, 1, row);
		gridLayout.addComponent(usersPciCompliantPasswordManagement, 2, row, 3, row);
		
		row++;
		gridLayout.addComponent(spreadsheetDataExportTypeField, 0, row);
		gridLayout.addComponent(showNewReleasesField, 1, row);
		gridLayout.addComponent(userPassMandatoryNumber, 2, row, 3, row);
		
		row++;
		gridLayout.addComponent(defaultPartialSearchField, 0, row, 1, row);
		gridLayout.addComponent(userPassMandatoryUcLetter, 2, row, 3, row);

		row++;
		gridLayout.addComponent(secondLengthMeasureField, 0, row, 1, row);
		gridLayout.addComponent(userPassMandatoryLcLetter, 2, row, 3, row);

		row++;
		gridLayout.addComponent(moreThanOneCounterSetInDayField, 0, row, 1, row);
		gridLayout.addComponent(userPassMandatorySigns, 2, row, 3, row);

		row++;
		gridLayout.addComponent(enableMobilePushNotificationsField, 0, row, 1, row);
		gridLayout.addComponent(userPassNonRepetitiveConsecutiveCharsCheckField, 2, row, 3, row);

		row++;
		gridLayout.addComponent(showPrintDialogInsteadOfPrintingOnMobileField, 0, row, 1, row);
		gridLayout.addComponent(userPassCaseSensitive, 2, row, 3, row);

		row++;
		gridLayout.addComponent(pciDssComplianceField, 0, row, 1, row);
		// Row 9 splits the right half: minimum password length in column 2 and expiry days in
		// column 3, where the rows above give each password option both columns.
		gridLayout.addComponent(userPassMinLength, 2, row);
		gridLayout.addComponent(userPassExpiredDays, 3, row);
		
		row++;
		gridLayout.addComponent(enableContinuousNumberingForDocumentsField, 0, row);
		gridLayout.addComponent(userPassNumLastDiff, 2, row);
		gridLayout.addComponent(rememberWebUserField, 3, row);

		row++;
		gridLayout.addComponent(marinaLocationSelectionAfterLoginField, 0, row);
		gridLayout.addComponent(userPassBreachCheckField, 2, row, 3, row);

		row++;
		gridLayout.addComponent(showInfoOnLongOperationCompleteField, 0, row, 1, row);
		gridLayout.addComponent(userPassDictionaryCheckField, 2, row, 3, row);
		
		row++;
		gridLayout.addComponent(processTemporaryDataButton, 0, row);
		gridLayout.addComponent(timeAndServerLabel,1, row);
		gridLayout.addComponent(userPassDictionaryFolderPathField, 2, row, 3, row);

		gridLayout.setComponentAlignment(showNewReleasesField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(usersPciCompliantPasswordManagement, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(rememberWebUserField, Alignment.BOTTOM_LEFT);
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

	/**
	 * Builds the module tab on a four by eighteen grid with three headed groups. Common modules
	 * run down column 0 in rows 1 to 17, integrations fill column 2 in rows 1 to 6, and occupancy
	 * statistics fill column 3 in rows 1 to 4. Column 1 holds only purchase orders and income
	 * transfer and has no heading. All eighteen rows are used.
	 */
	private VerticalLayout createContentForModuleSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(4, 18);
		gridLayout.setSpacing(true);
		
		Label commonLabel = new Label(getProxy().getTranslation("COMMON_A_1ST"));
		Component emailModuleField = settingsFieldCreator.createComponentByPropertyID("emailModule");
		// Module toggles are fixed at 180 points so the column 0 list keeps one width. The
		// Qualtrics field gets the same width in the integrations column.
		emailModuleField.setWidth(180, Sizeable.Unit.POINTS);
		Component warehouseModuleField = settingsFieldCreator.createComponentByPropertyID("warehouseModule");
		warehouseModuleField.setWidth(180, Sizeable.Unit.POINTS);
		Component marinaLocationsModuleField = settingsFieldCreator.createComponentByPropertyID("marinaLocationsModule");
		marinaLocationsModuleField.setWidth(180, Sizeable.Unit.POINTS);
		Component mobileInvoicingField = settingsFieldCreator.createComponentByPropertyID("mobileInvoicing");
		mobileInvoicingField.setWidth(180, Sizeable.Unit.POINTS);
		Component subleaseModuleField = settingsFieldCreator.createComponentByPropertyID("subleaseModule");
		subleaseModuleField.setWidth(180, Sizeable.Unit.POINTS);
		Component questionaaireModuleField = settingsFieldCreator.createComponentByPropertyID("questionnaireModule");
		questionaaireModuleField.setWidth(180, Sizeable.Unit.POINTS);
		Component fastCheckinModuleField = settingsFieldCreator.createComponentByPropertyID("fastBoatCheckinModule");
		fastCheckinModuleField.setWidth(180, Sizeable.Unit.POINTS);
		Component guestArrivalCheckinModuleField = settingsFieldCreator.createComponentByPropertyID("guestArrivalCheckinModule");
		guestArrivalCheckinModuleField.setWidth(180, Sizeable.Unit.POINTS);
		Component assetsAndMaintenanceModule = settingsFieldCreator.createComponentByPropertyID("assetsAndMaintenanceModule");
		assetsAndMaintenanceModule.setWidth(180, Sizeable.Unit.POINTS);
		Component bankFeedModule = settingsFieldCreator.createComponentByPropertyID("bankFeedModule");
		bankFeedModule.setWidth(180, Sizeable.Unit.POINTS);
		Component alarmModuleField = settingsFieldCreator.createComponentByPropertyID("alarmModule");
		alarmModuleField.setWidth(180, Sizeable.Unit.POINTS);
		Component timesheetManagementModuleField = settingsFieldCreator.createComponentByPropertyID("timesheetManagementModule");
		timesheetManagementModuleField.setWidth(180, Sizeable.Unit.POINTS);
		Component scEventsModuleField = settingsFieldCreator.createComponentByPropertyID("scEventsModule");
		scEventsModuleField.setWidth(180, Sizeable.Unit.POINTS);
		Component fbModuleField = settingsFieldCreator.createComponentByPropertyID("fbModule");
		fbModuleField.setWidth(180, Sizeable.Unit.POINTS);
		Component yachtClubModuleField = settingsFieldCreator.createComponentByPropertyID("yachtClubModule");
		yachtClubModuleField.setWidth(180, Sizeable.Unit.POINTS);
		Component loyaltyModuleField = settingsFieldCreator.createComponentByPropertyID("enableLoyalty");
		loyaltyModuleField.setWidth(180, Sizeable.Unit.POINTS);
		Component enableSubusersField = settingsFieldCreator.createComponentByPropertyID("enableSubusers");
		enableSubusersField.setWidth(180, Sizeable.Unit.POINTS);
		Component purchaseOrdersModuleField = settingsFieldCreator.createComponentByPropertyID("purchaseOrders");
		purchaseOrdersModuleField.setWidth(180, Sizeable.Unit.POINTS);
		
		Label integrationsLabel = new Label(getProxy().getTranslation("INTEGRATION_NP"));
		Component navDataExchangeField = settingsFieldCreator.createComponentByPropertyID("navDataExchange");
		Component sapDataExchangeField = settingsFieldCreator.createComponentByPropertyID("onlineSapDataExchange");
		Component dalboraAppField = settingsFieldCreator.createComponentByPropertyID("dalboraApp");
		Component tempPassExpirationField = settingsFieldCreator.createComponentByPropertyID("tempPasswordExpires");
		Component accessControlModuleField = settingsFieldCreator.createComponentByPropertyID("accessControlModule");
		Component qualtricsSurveyManagementField = settingsFieldCreator.createComponentByPropertyID("qualtricsSurveyManagement");
		qualtricsSurveyManagementField.setWidth(180, Sizeable.Unit.POINTS);
		
		Label occupancyStatisticsLabel = new Label(getProxy().getTranslation("OCCUPANCY_STATISTICS"));
		Component occupancyStatisticsByNumberField = settingsFieldCreator.createComponentByPropertyID("occupancyStatisticsByNumber");
		Component occupancyStatisticsByAreaField = settingsFieldCreator.createComponentByPropertyID("occupancyStatisticsByArea");
		Component occupancyStatisticsByLengthField = settingsFieldCreator.createComponentByPropertyID("occupancyStatisticsByLength");
		Component occupancyStatisticsByLengthSoldField = settingsFieldCreator.createComponentByPropertyID("occupancyStatisticsByLengthSold");
		Component incomeTransferField = settingsFieldCreator.createComponentByPropertyID("enableTransferIncome");
		
		int row = 0;
		// Row 0 holds the three group headings. Nothing sits above column 1, which is why its two
		// fields have no heading.
		gridLayout.addComponent(commonLabel, 0, row);
		gridLayout.addComponent(integrationsLabel, 2, row);
		gridLayout.addComponent(occupancyStatisticsLabel, 3 , row);
		
		row++;
		gridLayout.addComponent(emailModuleField, 0, row);
		gridLayout.addComponent(purchaseOrdersModuleField, 1, row);
		gridLayout.addComponent(navDataExchangeField, 2, row);
		gridLayout.addComponent(occupancyStatisticsByNumberField, 3 , row);

		row++;
		gridLayout.addComponent(warehouseModuleField, 0, row);
		gridLayout.addComponent(incomeTransferField, 1, row);
		gridLayout.addComponent(dalboraAppField, 2, row);
		gridLayout.addComponent(occupancyStatisticsByAreaField, 3 , row);

		row++;
		gridLayout.addComponent(marinaLocationsModuleField, 0, row);
		gridLayout.addComponent(tempPassExpirationField, 2, row);
		gridLayout.addComponent(occupancyStatisticsByLengthField, 3 , row);

		row++;
		gridLayout.addComponent(mobileInvoicingField, 0, row);
		gridLayout.addComponent(accessControlModuleField, 2, row);
		gridLayout.addComponent(occupancyStatisticsByLengthSoldField, 3 , row);

		row++;
		gridLayout.addComponent(subleaseModuleField, 0, row);
		gridLayout.addComponent(qualtricsSurveyManagementField, 2, row);
		
		row++;
		gridLayout.addComponent(questionaaireModuleField, 0, row);
		gridLayout.addComponent(sapDataExchangeField, 2, row);
		
		row++;
		gridLayout.addComponent(fastCheckinModuleField, 0, row);
		
		row++;
		gridLayout.addComponent(guestArrivalCheckinModuleField, 0 ,row);
		
		row++;
		gridLayout.addComponent(assetsAndMaintenanceModule, 0, row);
		
		row++;
		gridLayout.addComponent(bankFeedModule, 0, row);
		
		row++;
		gridLayout.addComponent(alarmModuleField, 0, row);
		
		row++;
		gridLayout.addComponent(timesheetManagementModuleField, 0, row);
		
		row++;
		gridLayout.addComponent(scEventsModuleField, 0, row);
		
		row++;
		gridLayout.addComponent(fbModuleField, 0, row);
		
		row++;
		gridLayout.addComponent(yachtClubModuleField, 0, row);
		
		row++;
		gridLayout.addComponent(loyaltyModuleField, 0, row);
		
		row++;
		gridLayout.addComponent(enableSubusersField,0, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * Builds the schedule tab on a two by fourteen grid; rows 0 to 12 are used, leaving one spare
	 * row. In rows 0 to 6 the left column lists the scheduled automatic jobs and the right column
	 * the income statistics options. Rows 7 to 11 hold jobs spanning both columns, and row 12
	 * pairs the check-in and free-berth times.
	 */
	private VerticalLayout createContentForScheduleSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
        
		GridLayout gridLayout = new GridLayout(2, 14);
		gridLayout.setSpacing(true);

		Component autoUpdateContractStatusesField = settingsFieldCreator.createComponentByPropertyID("autoUpdateContractStatuses");
		// Each automatic job field is fixed at 200 points so the left column keeps one width
		// whatever the caption length.
		autoUpdateContractStatusesField.setWidth(200, Sizeable.Unit.POINTS);
		
		Component automaticOfferStatusUpdateField = settingsFieldCreator.createComponentByPropertyID("automaticOfferStatusUpdate");
		automaticOfferStatusUpdateField.setWidth(200, Sizeable.Unit.POINTS);
		
		Component automaticBerthSubleaseUpdateField = settingsFieldCreator.createComponentByPropertyID("automaticBerthSubleaseUpdate");
		automaticBerthSubleaseUpdateField.setWidth(200, Sizeable.Unit.POINTS);
		
		Component automaticActivityCreationField = settingsFieldCreator.createComponentByPropertyID("automaticActivityCreation");
		automaticActivityCreationField.setWidth(200, Sizeable.Unit.POINTS);
		
		Component automaticPreauthorizationReversalField = settingsFieldCreator.createComponentByPropertyID("automaticPreauthorizationReversal");
		automaticPreauthorizationReversalField.setWidth(200, Sizeable.Unit.POINTS);
		
		Component automaticPendingTransactionCheckField = settingsFieldCreator.createComponentByPropertyID("automaticPendingTransactionCheck");
		automaticPendingTransactionCheckField.setWidth(200, Sizeable.Unit.POINTS);
		
		Component automaticOnlinePaymentTransactionCheckField = settingsFieldCreator.createComponentByPropertyID("automaticOnlinePaymentTransactionCheck");
		automaticOnlinePaymentTransactionCheckField.setWidth(200, Sizeable.Unit.POINTS);
		
		Component automaticFinalDepartureExecutionField = settingsFieldCreator.createComponentByPropertyID("automaticFinalDepartureExecution");
		automaticFinalDepartureExecutionField.setWidth(200, Sizeable.Unit.POINTS);

		Component autoFDExecutionInAdvanceField = settingsFieldCreator.createComponentByPropertyID("automaticFinalDepartureExecutionInAdvance");
		autoFDExecutionInAdvanceField.setWidth(200, Sizeable.Unit.POINTS);
		
		Component automaticTemporaryExitExecutionField = settingsFieldCreator.createComponentByPropertyID("automaticTemporaryExitExecution");
		automaticTemporaryExitExecutionField.setWidth(200, Sizeable.Unit.POINTS);
		
		Component autoContractBoatReturnExecField = settingsFieldCreator.createComponentByPropertyID("automaticContractBoatReturnExecution");
		autoContractBoatReturnExecField.setWidth(200, Sizeable.Unit.POINTS);
		
		Component autoBoatMovementExecField = settingsFieldCreator.createComponentByPropertyID("automaticBoatMovementExecution");
		autoBoatMovementExecField.setWidth(200, Sizeable.Unit.POINTS);
		
		Component checkinTimeField = settingsFieldCreator.createComponentByPropertyID("checkinTime");
        
		Component freeBerthTimeField = settingsFieldCreator.createComponentByPropertyID("freeBerthTime");
        
		Component berthIncomeField = settingsFieldCreator.createComponentByPropertyID("calculateBerthIncome");
        
		Component berthIncomeDaysField = settingsFieldCreator.createComponentByPropertyID("berthIncomeDays");
		
		Component berthIncomeCalculateAllDaysField = settingsFieldCreator.createComponentByPropertyID("berthIncomeCalculateAllDays");
		
		Component statisticsIncomeField = settingsFieldCreator.createComponentByPropertyID("enableStatisticsIncome");
		
		Component calculateIncomeOnlineField = settingsFieldCreator.createComponentByPropertyID("calculateStatisticsIncomeOnline");
		
		Component useBerthIncomeFromServiceOnlineField = settingsFieldCreator.createComponentByPropertyID("berthIncomeBerthFromService");
		
		Component berthIncomeCalculatePerNightField = settingsFieldCreator.createComponentByPropertyID("berthIncomeCalculatePerNight");
		
		int row = 0;
		gridLayout.addComponent(autoUpdateContractStatusesField, 0, row);
		gridLayout.addComponent(statisticsIncomeField, 1, row);
		row++;
		gridLayout.addComponent(automaticOfferStatusUpdateField, 0, row);
		gridLayout.addComponent(calculateIncomeOnlineField, 1, row);
		row++;
		gridLayout.addComponent(automaticBerthSubleaseUpdateField, 0, row);
		gridLayout.addComponent(useBerthIncomeFromServiceOnlineField, 1, row);
		row++;
		gridLayout.addComponent(automaticActivityCreationField, 0, row);
		gridLayout.addComponent(berthIncomeField, 1, row);
		row++;
		gridLayout.addComponent(automaticPreauthorizationReversalField, 0, row);
		gridLayout.addComponent(berthIncomeDaysField, 1, row);
		row++;
		gridLayout.addComponent(automaticPendingTransactionCheckField, 0, row);
		gridLayout.addComponent(berthIncomeCalculateAllDaysField, 1, row);
		row++;
		gridLayout.addComponent(automaticOnlinePaymentTransactionCheckField, 0, row);
		gridLayout.addComponent(berthIncomeCalculatePerNightField, 1, row);
		row++;
		// From row 7 each job spans both columns, because the right column has no options left to
		// pair with.
		gridLayout.addComponent(automaticFinalDepartureExecutionField, 0, row, 1, row);
		row++;
		gridLayout.addComponent(autoFDExecutionInAdvanceField, 0, row, 1, row);
		row++;
		gridLayout.addComponent(automaticTemporaryExitExecutionField, 0, row, 1, row);
		row++;
		gridLayout.addComponent(autoContractBoatReturnExecField, 0, row, 1, row);
		row++;
		gridLayout.addComponent(autoBoatMovementExecField, 0, row, 1, row);
		row++;
		gridLayout.addComponent(checkinTimeField, 0, row);
		gridLayout.addComponent(freeBerthTimeField, 1, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * Builds the food-and-beverage tab on a four by five grid with all five rows used. The
	 * reservation-name instruction spans columns 0 to 2 at full width with its tag in column 3,
	 * the time settings fill row 1, counters and customers fill row 2, and two options span
	 * columns 0 to 1 in the last rows.
	 */
	private VerticalLayout createContentForFbSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
        
		GridLayout gridLayout = new GridLayout(4, 5);
		gridLayout.setSpacing(true);
		
		Component fbReservationNameBuildInstructionField = settingsFieldCreator.createComponentByPropertyID("fbReservationNameBuildInstruction");
		fbReservationNameBuildInstructionField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component fbReservationNameBuildInstructionTagField = settingsFieldCreator.createComponentByPropertyID("fbReservationNameBuildInstructionTag");
		
		Component fbWorkTimeFromField = settingsFieldCreator.createComponentByPropertyID("fbWorkTimeFrom");
		
		Component fbWorkTimeToField = settingsFieldCreator.createComponentByPropertyID("fbWorkTimeTo");
		
		Component fbTimeUnitField = settingsFieldCreator.createComponentByPropertyID("fbTimeUnit");
		
		Component fbDefaultTimeSlotField = settingsFieldCreator.createComponentByPropertyID("fbDefaultTimeSlot");
		
		Component fbOrderNumberCounterField = settingsFieldCreator.createComponentByPropertyID("fbOrderNumberCounter");
		
		Component fbTipServiceField = settingsFieldCreator.createComponentByPropertyID("fbTipService");
		
		Component wastageCustomerField = settingsFieldCreator.createComponentByPropertyID("wastageCustomer");
		
		Component fbShowAllOrdersRegardlessOfAreaField = settingsFieldCreator.createComponentByPropertyID("fbShowAllOrdersRegardlessOfArea");
		
		Component fbUseRegisterFromLocationField = settingsFieldCreator.createComponentByPropertyID("fbUseRegisterFromLocation");
			
		int row = 0;
		gridLayout.addComponent(fbReservationNameBuildInstructionField, 0, row, 2, row);
		gridLayout.addComponent(fbReservationNameBuildInstructionTagField, 3, row);
		row++;
		gridLayout.addComponent(fbWorkTimeFromField, 0, row);
		gridLayout.addComponent(fbWorkTimeToField, 1, row);
		gridLayout.addComponent(fbTimeUnitField, 2, row);
		gridLayout.addComponent(fbDefaultTimeSlotField, 3, row);
		row++;
		gridLayout.addComponent(fbOrderNumberCounterField, 0, row);
		gridLayout.addComponent(fbTipServiceField, 1, row);
		gridLayout.addComponent(wastageCustomerField, 2, row);
		row++;
		gridLayout.addComponent(fbShowAllOrdersRegardlessOfAreaField, 0, row, 1, row);
		row++;
		gridLayout.addComponent(fbUseRegisterFromLocationField, 0, row, 1, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * Builds a two by five grid of connection settings, one per row, each spanning both columns.
	 * The auth URL is fixed at 260 points and the rest are set to 100 percent so they fill the
	 * same span.
	 */
	private VerticalLayout createContentForPureCloudSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
        
		GridLayout gridLayout = new GridLayout(2, 5);
		gridLayout.setSpacing(true);
		
		Component myPureCloudAuthServerUrlField = settingsFieldCreator.createComponentByPropertyID("myPureCloudAuthServerUrl");
		myPureCloudAuthServerUrlField.setWidth(260, Sizeable.Unit.POINTS);
		
		Component myPureCloudAppServerUrlField = settingsFieldCreator.createComponentByPropertyID("myPureCloudAppServerUrl");
		myPureCloudAppServerUrlField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component myPureCloudApiUrlField = settingsFieldCreator.createComponentByPropertyID("myPureCloudApiUrl");
		myPureCloudApiUrlField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component myPureCloudClientIdField = settingsFieldCreator.createComponentByPropertyID("myPureCloudClientId");
		myPureCloudClientIdField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component myPureCloudClientSecretField = settingsFieldCreator.createComponentByPropertyID("myPureCloudClientSecret");
		myPureCloudClientSecretField.setWidth(100, Sizeable.Unit.PERCENTAGE);

		int row = 0;
		gridLayout.addComponent(myPureCloudAuthServerUrlField, 0, row, 1, row);
		row++;
		gridLayout.addComponent(myPureCloudAppServerUrlField, 0, row, 1, row);
		row++;
		gridLayout.addComponent(myPureCloudApiUrlField, 0, row, 1, row);
		row++;
		gridLayout.addComponent(myPureCloudClientIdField, 0, row, 1, row);
		row++;
		gridLayout.addComponent(myPureCloudClientSecretField, 0, row, 1, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * Builds a two by two grid: time step and start hour in row 0, then the member and non-member
	 * price categories in row 1. Each is created with the extra true argument used in a few other
	 * tabs.
	 */
	private VerticalLayout createContentForStcSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
        
		GridLayout gridLayout = new GridLayout(2, 2);
		gridLayout.setSpacing(true);
		
		Component stcTimeStepTF = settingsFieldCreator.createComponentByPropertyID("stcTimeStep", true);
		
		Component stcStartHourTF = settingsFieldCreator.createComponentByPropertyID("stcStartHour", true);
		
		Component stcMemberPriceCategoryTF = settingsFieldCreator.createComponentByPropertyID("stcMemberPriceCategory", true);
		
		Component stcNonMemberPriceCategoryTF = settingsFieldCreator.createComponentByPropertyID("stcNonMemberPriceCategory", true);
			
		int row = 0;
		gridLayout.addComponent(stcTimeStepTF, 0, row);
		gridLayout.addComponent(stcStartHourTF, 1, row);
		row++;
		gridLayout.addComponent(stcMemberPriceCategoryTF, 0, row);
		gridLayout.addComponent(stcNonMemberPriceCategoryTF, 1, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * Builds the attachment tab on a two by ten grid, filled down to row 9. The system and meter
	 * reset time share row 0, the two Marine-related options follow one per row in column 0, and
	 * the remaining options each span both columns.
	 */
	private VerticalLayout createContentForAttachmentSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
        
		GridLayout gridLayout = new GridLayout(2, 10);
		gridLayout.setSpacing(true);

		Component attachmentSystemField = settingsFieldCreator.createComponentByPropertyID("attachmentSystem");
		
		Component meterReadingsStateResetTimeField = settingsFieldCreator.createComponentByPropertyID("meterReadingsStateResetTime");
		
		Component isOnlinePlusMarineField = settingsFieldCreator.createComponentByPropertyID("isOnlinePlusMarine");
		
		Component readOnlinePlusMarineField = settingsFieldCreator.createComponentByPropertyID("readOnlinePlusMarine");
		
		Component refreshAttachmentAtBoatOpenField = settingsFieldCreator.createComponentByPropertyID("refreshAttachmentAtBoatOpen");
		
		Component prepareServicesOnCounterInventoryField = settingsFieldCreator.createComponentByPropertyID("prepareServicesOnCounterInventory");
		// Fixed at 200 points, the only width set on this tab, so this long option does not
		// stretch the two-column span past the rows around it.
		prepareServicesOnCounterInventoryField.setWidth(200, Sizeable.Unit.POINTS);
		
		Component assignCategoriesToServicesForMeterReadingsField = settingsFieldCreator.createComponentByPropertyID("assignCategoriesToServicesForMeterReadings");
		
		Component enableMeterStateInputOnQuickDockWalkField = settingsFieldCreator.createComponentByPropertyID("enableMeterStateInputOnQuickDockWalk");
		
		Component showOnlyOccupiedMetersOnGraphicalViewField = settingsFieldCreator.createComponentByPropertyID("showOnlyOccupiedMetersOnGraphicalView");
		
		Component attachmentStateAutoPushField = settingsFieldCreator.createComponentByPropertyID("attachmentStateAutoPush");
		
		Component fobCardReaderField = settingsFieldCreator.createComponentByPropertyID("fobCardReader");
			
		int row = 0;
		gridLayout.addComponent(attachmentSystemField, 0, row);
		gridLayout.addComponent(meterReadingsStateResetTimeField, 1, row);
		row++;
		gridLayout.addComponent(isOnlinePlusMarineField, 0, row);
		row++;
		gridLayout.addComponent(readOnlinePlusMarineField, 0, row);
		row++;
		gridLayout.addComponent(refreshAttachmentAtBoatOpenField, 0, row, 1, row);
		row++;
		gridLayout.addComponent(prepareServicesOnCounterInventoryField, 0, row, 1, row);
		row++;
		gridLayout.addComponent(assignCategoriesToServicesForMeterReadingsField, 0, row, 1, row);
		row++;
		gridLayout.addComponent(enableMeterStateInputOnQuickDockWalkField, 0, row, 1, row);
		row++;
		gridLayout.addComponent(showOnlyOccupiedMetersOnGraphicalViewField, 0, row, 1, row);
		row++;
		gridLayout.addComponent(attachmentStateAutoPushField, 0, row, 1, row);
		row++;
		gridLayout.addComponent(fobCardReaderField, 0, row, 1, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

	//Content creation methods
	private VerticalLayout createContentForRateSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		GridLayout gridLayout = new GridLayout(2, 9);
		gridLayout.setSpacing(true);

		Component exchangeRateImportUrlAddressField = settingsFieldCreator.createComponentByPropertyID("exchangeRateImportUrlAddress");
		// The two import URLs are fixed at 400 points so long addresses fit, and the option fields
		// below are fixed at 200 points.
		exchangeRateImportUrlAddressField.setWidth(400, Sizeable.Unit.POINTS);
		Component middleRateImportUrlAddressField = settingsFieldCreator.createComponentByPropertyID("middleRateImportUrlAddress");
		middleRateImportUrlAddressField.setWidth(400, Sizeable.Unit.POINTS);
		Component priceRecalculationField = settingsFieldCreator.createComponentByPropertyID("priceRecalculation", true);
		priceRecalculationField.setWidth(200, Sizeable.Unit.POINTS);
		Component checkMiddleRateField = settingsFieldCreator.createComponentByPropertyID("checkMiddleRate", true);
		checkMiddleRateField.setWidth(200, Sizeable.Unit.POINTS);
		Component automaticMiddleRateReadingField = settingsFieldCreator.createComponentByPropertyID("automaticMiddleRateReading");
		automaticMiddleRateReadingField.setWidth(200, Sizeable.Unit.POINTS);
		Component checkExchangeRateField = settingsFieldCreator.createComponentByPropertyID("checkExchangeRate", true);
		checkExchangeRateField.setWidth(200, Sizeable.Unit.POINTS);
		Component useMiddleRateOnLastKnownDateField = settingsFieldCreator.createComponentByPropertyID("useMiddleRateOnLastKnownDateWhenNonCurrent", true);
		useMiddleRateOnLastKnownDateField.setWidth(200, Sizeable.Unit.POINTS);
		Component useExchangeRateOnLastKnownDateField = settingsFieldCreator.createComponentByPropertyID("useExchangeRateOnLastKnownDateWhenNonCurrent", true);
		useExchangeRateOnLastKnownDateField.setWidth(200, Sizeable.Unit.POINTS);
		// Built with the presenter bus and a new ReadMiddleRatesEvent. It is not bound to the bean
		// and is not kept in a field, so nothing in this class can hide it later.
		NormalButton readMiddleRatesButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("READ_MIDDLE_RATES"), new PriceListEvents.ReadMiddleRatesEvent());

		Component currencyPeriodFromField = settingsFieldCreator.createComponentByPropertyID("currencyTransitionDateFrom");
		Component currencyPeriodToField = settingsFieldCreator.createComponentByPropertyID("currencyTransitionDateTo");
		Component currencyTransitionRateField = settingsFieldCreator.createComponentByPropertyID("currencyTransitionRate");

		int row = 0;         
		gridLayout.addComponent(priceRecalculationField, 0, row);
		gridLayout.addComponent(currencyPeriodFromField, 1, row);

		row++;
		gridLayout.addComponent(exchangeRateImportUrlAddressField, 0, row);
		gridLayout.addComponent(currencyPeriodToField, 1, row);

		row++;
		gridLayout.addComponent(checkExchangeRateField, 0, row);
		gridLayout.addComponent(currencyTransitionRateField, 1, row);

		row++;
		gridLayout.addComponent(useExchangeRateOnLastKnownDateField, 0, row);

		row++;
		gridLayout.addComponent(middleRateImportUrlAddressField, 0, row);

		row++;
		gridLayout.addComponent(checkMiddleRateField, 0, row);

		row++;
		gridLayout.addComponent(useMiddleRateOnLastKnownDateField, 0, row);

		row++;
		gridLayout.addComponent(automaticMiddleRateReadingField, 0, row);

		row++;
		gridLayout.addComponent(readMiddleRatesButton, 0, row);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

	/**
	 * Builds the contract tab on a two by fifteen grid, filled to row 14. General contract options
	 * occupy rows 0 to 5, an empty Label in row 6 acts as a blank line, and a bold heading in row
	 * 7 introduces the extension options in rows 8 to 14.
	 */
	private VerticalLayout createContentForContractSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		GridLayout gridLayout = new GridLayout(2, 15);
		gridLayout.setSpacing(true);

		Component defaultContractStatusField = settingsFieldCreator.createComponentByPropertyID("defaultContractStatus");
		Component contractPrepaymentShareField = settingsFieldCreator.createComponentByPropertyID("contractPrepaymentShare");
		Component enableContractUpgradeDowngradeField = settingsFieldCreator.createComponentByPropertyID("enableContractUpgradeDowngrade");
		Component contractBlockOutField = settingsFieldCreator.createComponentByPropertyID("contractBlockOut");
		Component enableCcDataInputBeforeContractSignatureField = settingsFieldCreator.createComponentByPropertyID("enableCcDataInputBeforeContractSignature");
		Component createServicesAfterContractSignatureField = settingsFieldCreator.createComponentByPropertyID("createServicesAfterContractSignature");
		Component createInvoiceAfterContractSignatureField = settingsFieldCreator.createComponentByPropertyID("createInvoiceAfterContractSignature");
		
		Component contractExtensionLabel = new Label(getProxy().getTranslation("CONTRACT_EXTENSION"));
		// Uses setStyle rather than addStyle for this heading, and only bold weight is applied, so
		// it is not enlarged like the email headings.
		getProxy().getStyleGenerator().setStyle(contractExtensionLabel, CommonStyleType.FONT_WEIGHT_BOLD);
		Component contractExtensionEnableLocationSelectionField = settingsFieldCreator.createComponentByPropertyID("contractExtensionEnableLocationSelection");
		Component contractExtensionCreateNewContractField = settingsFieldCreator.createComponentByPropertyID("contractExtensionCreateNewContract");
		Component contractExtensionCreateOnlyQuoteField = settingsFieldCreator.createComponentByPropertyID("contractExtensionCreateOnlyQuote");
		Component contractExtensionSampleStartDateFromNewContractField = settingsFieldCreator.createComponentByPropertyID("contractExtensionSampleStartDateFromNewContract");
		Component contractExtensionSampleEndDateFromNewContractField = settingsFieldCreator.createComponentByPropertyID("contractExtensionSampleEndDateFromNewContract");
		Component contractExtensionStartDateIsSameAsOldEndDateField = settingsFieldCreator.createComponentByPropertyID("contractExtensionStartDateIsSameAsOldEndDate");
		Component contractExtensionKeepManualPricesFromOldContractField = settingsFieldCreator.createComponentByPropertyID("contractExtensionKeepManualPricesFromOldContract");

		int row = 0;
		gridLayout.addComponent(defaultContractStatusField, 0, row);
		gridLayout.addComponent(contractPrepaymentShareField, 1, row);

		row++;
		gridLayout.addComponent(enableContractUpgradeDowngradeField, 0, row);

		row++;
		gridLayout.addComponent(contractBlockOutField, 0, row);

		row++;
		gridLayout.addComponent(enableCcDataInputBeforeContractSignatureField, 0, row);

		row++;
		gridLayout.addComponent(createServicesAfterContractSignatureField, 0, row);

		row++;
		gridLayout.addComponent(createInvoiceAfterContractSignatureField, 0, row);
		
		row++;
		gridLayout.addComponent(new Label(""), 0, row);
		
		row++;
		gridLayout.addComponent(contractExtensionLabel, 0, row);
		
		row++;
		gridLayout.addComponent(contractExtensionEnableLocationSelectionField, 0, row);
		
		row++;
		gridLayout.addComponent(contractExtensionCreateNewContractField, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(contractExtensionCreateOnlyQuoteField, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(contractExtensionSampleStartDateFromNewContractField, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(contractExtensionSampleEndDateFromNewContractField, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(contractExtensionStartDateIsSameAsOldEndDateField, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(contractExtensionKeepManualPricesFromOldContractField, 0, row, 1, row);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

	/**
	 * Builds the work-order tab on a four by thirteen grid, filled to row 12. The title
	 * instruction is fixed at 390 points across columns 0 to 2 with its tag in column 3. Rows 1
	 * and 2 hold values and counters, and from row 3 the options take two-column spans, with the
	 * right half used only in rows 3 and 4.
	 */
	private VerticalLayout createContentForWorkOrderSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		GridLayout gridLayout = new GridLayout(4, 13);
		gridLayout.setSpacing(true);

		Component workOrderTitleBuildInstructionField = settingsFieldCreator.createComponentByPropertyID("workOrderTitleBuildInstruction");
		workOrderTitleBuildInstructionField.setWidth(390, Sizeable.Unit.POINTS);
		Component workOrderTitleBuildInstructionTagField = settingsFieldCreator.createComponentByPropertyID("workOrderTitleBuildInstructionTag");
		Component uninvoicedWorkOrderValueLimit = settingsFieldCreator.createComponentByPropertyID("uninvoicedWorkOrderValueLimit");
		Component offerDurationField = settingsFieldCreator.createComponentByPropertyID("offerDuration");
		Component offerPrepaymentShareField = settingsFieldCreator.createComponentByPropertyID("offerPrepaymentShare");
		Component defaultWorkOrderProfitCenterField = settingsFieldCreator.createComponentByPropertyID("defaultWorkOrderProfitCenter");
		Component internalWorkOrderCounterField = settingsFieldCreator.createComponentByPropertyID("internalWorkOrderCounter");
		Component assetWorkOrderCounterField = settingsFieldCreator.createComponentByPropertyID("assetWorkOrderCounter");
		Component defaultWorkerServiceField = settingsFieldCreator.createComponentByPropertyID("defaultWorkerService");
		Component mandatoryRecipientForIssueField = settingsFieldCreator.createComponentByPropertyID("mandatoryRecipientForIssue");
		Component mandatoryProfitCenterForWorkOrdersField = settingsFieldCreator.createComponentByPropertyID("mandatoryProfitCenterForWorkOrders");
		Component mandatoryProfitCenterForQuotesField = settingsFieldCreator.createComponentByPropertyID("mandatoryProfitCenterForQuotes");
		Component receiveBoatAfterWorkOrderConfirmationField = settingsFieldCreator.createComponentByPropertyID("receiveBoatAfterWorkOrderConfirmation");
		Component workOrderServicesSignatureCheckField = settingsFieldCreator.createComponentByPropertyID("workOrderServicesSignatureCheck");
		Component invoiceGeneratorIncludeOpenWorkOrders = settingsFieldCreator.createComponentByPropertyID("invoiceGeneratorIncludeOpenWorkOrders");
		Component workOrderEnableBerthReservationInsertionField = settingsFieldCreator.createComponentByPropertyID("workOrderEnableBerthReservationInsertion");
		Component confirmOfferWhenSignedField = settingsFieldCreator.createComponentByPropertyID("confirmQuoteWhenSigned");
		Component confirmLiftScheduleOnOfferConfirmation = settingsFieldCreator.createComponentByPropertyID("confirmLiftScheduleOnOfferConfirmation");
		Component confirmBerthReservationOnOfferConfirmation = settingsFieldCreator.createComponentByPropertyID("confirmBerthReservationOnOfferConfirmation");
		Component showWorkOrdersInServicesField = settingsFieldCreator.createComponentByPropertyID("showWorkOrdersInServices");
		Component showWorkersOnWorkOrderFormField = settingsFieldCreator.createComponentByPropertyID("showWorkersOnWorkOrderForm");

		int row = 0;
		gridLayout.addComponent(workOrderTitleBuildInstructionField, 0, row, 2, row);
		gridLayout.addComponent(workOrderTitleBuildInstructionTagField, 3, row);

		row++;
		gridLayout.addComponent(uninvoicedWorkOrderValueLimit, 0, row);
		gridLayout.addComponent(offerDurationField, 1, row);
		gridLayout.addComponent(offerPrepaymentShareField, 2, row);
		gridLayout.addComponent(defaultWorkOrderProfitCenterField, 3, row);
		
		row++;
		gridLayout.addComponent(internalWorkOrderCounterField, 0, row);
		gridLayout.addComponent(assetWorkOrderCounterField, 1, row);
		gridLayout.addComponent(defaultWorkerServiceField, 2, row);

		row++;
		gridLayout.addComponent(mandatoryRecipientForIssueField, 0, row, 1, row);
		gridLayout.addComponent(showWorkOrdersInServicesField, 2, row, 3, row);

		row++;
		gridLayout.addComponent(mandatoryProfitCenterForWorkOrdersField, 0, row, 1, row);
		gridLayout.addComponent(showWorkersOnWorkOrderFormField, 2, row, 3, row);
		
		row++;
		gridLayout.addComponent(mandatoryProfitCenterForQuotesField, 0, row, 1, row);

		row++;
		gridLayout.addComponent(receiveBoatAfterWorkOrderConfirmationField, 0, row, 1, row);

		row++;
		gridLayout.addComponent(workOrderServicesSignatureCheckField, 0, row, 1, row);

		row++;
		gridLayout.addComponent(invoiceGeneratorIncludeOpenWorkOrders, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(workOrderEnableBerthReservationInsertionField, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(confirmOfferWhenSignedField, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(confirmLiftScheduleOnOfferConfirmation, 0, row, 1, row);
		
		row++;
		gridLayout.addComponent(confirmBerthReservationOnOfferConfirmation, 0, row, 1, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * Builds the service tab on a four by twelve grid, filled to row 11. Rows 1 to 6 hold inputs
	 * up to four per row, including the minimum-fee group in rows 3 and 4 and the service filters
	 * in row 5. Rows 7 to 11 pair options in two-column spans.
	 */
	private VerticalLayout createContentForServiceSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(4, 12);
		gridLayout.setSpacing(true);
		
		Component serviceTitleBuildInstructionField = settingsFieldCreator.createComponentByPropertyID("serviceTitleBuildInstruction");
		Component serviceTitleBuildInstructionTagField = settingsFieldCreator.createComponentByPropertyID("serviceTitleBuildInstructionTag");
		
		Component serviceCommentDateFormatField = settingsFieldCreator.createComponentByPropertyID("serviceCommentDateFormat");
		// The two comment format captions join COMMENT_NS with the date or time format
		// translation, which says these formats apply to service comments.
		serviceCommentDateFormatField.setCaption(getProxy().getTranslation("COMMENT_NS") + " - " + getProxy().getTranslation("DATE_FORMAT"));
		Component serviceCommentTimeFormatField = settingsFieldCreator.createComponentByPropertyID("serviceCommentTimeFormat");
		serviceCommentTimeFormatField.setCaption(getProxy().getTranslation("COMMENT_NS") + " - " + getProxy().getTranslation("TIME_FORMAT"));
		Component showAdvancePaymentsTogetherWithServicesField = settingsFieldCreator.createComponentByPropertyID("showAdvancePaymentsTogetherWithServices");
		showAdvancePaymentsTogetherWithServicesField.setWidth(260, Sizeable.Unit.POINTS);
		
		Component defaultBerthServiceField = settingsFieldCreator.createComponentByPropertyID("defaultBerthService");
		Component defaultYCServiceField = settingsFieldCreator.createComponentByPropertyID("defaultYCService");
		Component defaultDepartureCheckServiceField = settingsFieldCreator.createComponentByPropertyID("defaultDepartureCheckService");
		Component carParkServiceField = settingsFieldCreator.createComponentByPropertyID("carParkService");
		
		Component minimumFeeServiceGenerationField = settingsFieldCreator.createComponentByPropertyID("minimumFeeServiceGeneration");
		Component minimumFeeServiceField = settingsFieldCreator.createComponentByPropertyID("minimumFeeService");
		Component minimumFeeServicesToCheckField = settingsFieldCreator.createComponentByPropertyID("minimumFeeServicesToCheck");
		Component minimumFeeServiceAmountField = settingsFieldCreator.createComponentByPropertyID("minimumFeeServiceAmount");
		Component minimumFeeServiceYearDivisionField = settingsFieldCreator.createComponentByPropertyID("minimumFeeServiceYearDivision");
		Component minimumFeeServiceCommentBuildField = settingsFieldCreator.createComponentByPropertyID("minimumFeeServiceCommentBuild");
		
		Component serviceFilterRegularField = settingsFieldCreator.createComponentByPropertyID("serviceFilterRegular");
		Component serviceFilterWorkOrderField = settingsFieldCreator.createComponentByPropertyID("serviceFilterWorkOrder");
		Component serviceFilterContractField = settingsFieldCreator.createComponentByPropertyID("serviceFilterContract");
		Component serviceFilterCharterField = settingsFieldCreator.createComponentByPropertyID("serviceFilterCharter");
		
		Component defaultServiceCompletionField = settingsFieldCreator.createComponentByPropertyID("defaultServiceCompletion");
		Component cancellationFeeServiceGroupField = settingsFieldCreator.createComponentByPropertyID("cancellationFeeServiceGroup");
		Component autoPriceContractField = settingsFieldCreator.createComponentByPropertyID("autoPriceContract");
		Component autoPriceWorkOrderField = settingsFieldCreator.createComponentByPropertyID("autoPriceWorkOrder");
		Component autoPriceServiceField = settingsFieldCreator.createComponentByPropertyID("autoPriceService");
		Component autoServiceOnReceiveField = settingsFieldCreator.createComponentByPropertyID("autoServiceOnReceive");
		Component includeGstOnYieldAnalysisField = settingsFieldCreator.createComponentByPropertyID("includeGstOnYieldAnalysis");
		Component disableServicesCreationFromInactiveSamplesField = settingsFieldCreator.createComponentByPropertyID("disableServicesCreationFromInactiveSamples");
		
		Component interfaceServicesField = settingsFieldCreator.createComponentByPropertyID("interfaceServices");
		Component priceListsField = settingsFieldCreator.createComponentByPropertyID("priceLists");
		Component insertNetoPricesField = settingsFieldCreator.createComponentByPropertyID("insertNetoPrices");
		
		int row = 0;
		gridLayout.addComponent(serviceTitleBuildInstructionField, 0, row, 2, row);
		gridLayout.addComponent(serviceTitleBuildInstructionTagField, 3, row);
		
		row++;
		gridLayout.addComponent(serviceCommentDateFormatField, 0, row);
		gridLayout.addComponent(serviceCommentTimeFormatField, 1, row);
		gridLayout.addComponent(showAdvancePaymentsTogetherWithServicesField, 2, row, 3, row);
		
		row++;
		gridLayout.addComponent(defaultBerthServiceField, 0, row);
		gridLayout.addComponent(defaultYCServiceField, 1, row);
		gridLayout.addComponent(defaultDepartureCheckServiceField, 2, row);
		gridLayout.addComponent(carParkServiceField, 3, row);
		
		row++;
		gridLayout.addComponent(minimumFeeServiceGenerationField, 0, row);
		gridLayout.addComponent(minimumFeeServiceField, 1, row);
		gridLayout.addComponent(minimumFeeServicesToCheckField, 2, row);
		gridLayout.addComponent(minimumFeeServiceAmountField, 3, row);
		
		row++;
		gridLayout.addComponent(minimumFeeServiceYearDivisionField, 0, row);
		// The comment build field spans columns 1 to 3 so the longer pattern has room beside the
		// year division field.
		gridLayout.addComponent(minimumFeeServiceCommentBuildField, 1, row, 3, row);
		
		row++;
		gridLayout.addComponent(serviceFilterRegularField, 0, row);
		gridLayout.addComponent(serviceFilterWorkOrderField, 1, row);
		gridLayout.addComponent(serviceFilterContractField, 2, row);
		gridLayout.addComponent(serviceFilterCharterField, 3, row);

		row++;
		gridLayout.addComponent(defaultServiceCompletionField, 0, row);
		gridLayout.addComponent(cancellationFeeServiceGroupField, 1, row);

		row++;
		gridLayout.addComponent(autoPriceContractField, 0, row, 1, row);
		gridLayout.addComponent(interfaceServicesField, 2, row, 3, row);

		row++;
		gridLayout.addComponent(autoPriceWorkOrderField, 0, row, 1, row);
		gridLayout.addComponent(priceListsField, 2, row, 3, row);

		row++;
		gridLayout.addComponent(autoPriceServiceField, 0, row, 1, row);
		gridLayout.addComponent(insertNetoPricesField, 2, row, 3, row);
		
		row++;
		gridLayout.addComponent(autoServiceOnReceiveField, 0, row, 1, row);
		gridLayout.addComponent(includeGstOnYieldAnalysisField, 2, row, 3, row);
		
		row++;
		gridLayout.addComponent(disableServicesCreationFromInactiveSamplesField, 0, row, 1, row);

		// Bottom alignment lines these toggles up with captioned inputs in their rows.
		gridLayout.setComponentAlignment(showAdvancePaymentsTogetherWithServicesField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(autoServiceOnReceiveField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(minimumFeeServiceGenerationField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * Builds the statement-of-accounts tab on a four by fourteen grid, filled to row 13. Export
	 * and import settings come first, then period and automatic close dates, then two-column
	 * option pairs. Two cells in row 6 each hold a small horizontal layout that pairs a date field
	 * with a time field.
	 */
	private VerticalLayout createContentForStatementOfAccountsSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(4, 14);
		gridLayout.setSpacing(true);
		
		Component exportCustomersField = settingsFieldCreator.createComponentByPropertyID("exportCustomers");
		Component exportFileNameForPaymentsField = settingsFieldCreator.createComponentByPropertyID("exportFileNameForPayments");
		Component createExportFileOnPaymentCreationField = settingsFieldCreator.createComponentByPropertyID("createExportFileOnPaymentCreation");
		Component paymentExportRecordTypesField = settingsFieldCreator.createComponentByPropertyID("paymentExportRecordTypes");
		Component userIdentificationNumberField = settingsFieldCreator.createComponentByPropertyID("userIdentificationNumber");
		Component paymentImportFormatField = settingsFieldCreator.createComponentByPropertyID("paymentImportFormat");
		Component defaultPaymentImportTransactionType = settingsFieldCreator.createComponentByPropertyID("defaultPaymentImportTransactionType");
		
		Component glExportRecordTypesField = settingsFieldCreator.createComponentByPropertyID("glExportRecordTypes");
		Component glExportDeferralsOnlyField = settingsFieldCreator.createComponentByPropertyID("glExportDeferralsOnly");
		Component paymentTransactionExcludeDescField = settingsFieldCreator.createComponentByPropertyID("paymentTransactionExcludeDesc");
		Component partialPaymentCloseAmountField = settingsFieldCreator.createComponentByPropertyID("partialPaymentCloseApplyAmount");
		Component glExportNegativeAmountAllowedField = settingsFieldCreator.createComponentByPropertyID("glExportNegativeAmountAllowed");

		Component compensationIssuedRecordTypeField = settingsFieldCreator.createComponentByPropertyID("compensationIssuedRecordType");
		Component compensationReceivedRecordTypeField = settingsFieldCreator.createComponentByPropertyID("compensationReceivedRecordType");
		Component codaImportUseEntryDateForTransactionDateField = settingsFieldCreator.createComponentByPropertyID("codaImportUseEntryDateForTransactionDate");
		
		Component taxPeriodDateField = settingsFieldCreator.createComponentByPropertyID("taxPeriodDate");
		Component bookkeepingPeriodDateField = settingsFieldCreator.createComponentByPropertyID("bookkeepingPeriodDate");
		// Pairs the automatic warehouse close date and time under one caption. The date field's
		// caption is copied onto the wrapping layout and both field captions are cleared, so a
		// single caption sits over the two narrow inputs, fixed at 65 and 60 points. The
		// bookkeeping pair below is built the same way.
		HorizontalLayout warehouseCloseDatesFieldLayout = new HorizontalLayout();
		warehouseCloseDatesFieldLayout.setSpacing(true);
		Component autoWarehouseCloseDateField = settingsFieldCreator.createComponentByPropertyID("autoWarehouseCloseDate");
		autoWarehouseCloseDateField.setWidth(65, Sizeable.Unit.POINTS);
		Component autoWarehouseCloseTimeField = settingsFieldCreator.createComponentByPropertyID("autoWarehouseCloseTime");
		autoWarehouseCloseTimeField.setWidth(60, Sizeable.Unit.POINTS);
		warehouseCloseDatesFieldLayout.setCaption(new String(autoWarehouseCloseDateField.getCaption()));
		autoWarehouseCloseDateField.setCaption(null);
		autoWarehouseCloseTimeField.setCaption(null);
		warehouseCloseDatesFieldLayout.addComponents(autoWarehouseCloseDateField, autoWarehouseCloseTimeField);
		HorizontalLayout bookkeepingDatesFieldLayout = new HorizontalLayout();
		bookkeepingDatesFieldLayout.setSpacing(true);
		Component autoBookkeepingDateField = settingsFieldCreator.createComponentByPropertyID("autoBookkeepingDate");
		autoBookkeepingDateField.setWidth(65, Sizeable.Unit.POINTS);
		Component autoBookkeepingTimeField = settingsFieldCreator.createComponentByPropertyID("autoBookkeepingTime");
		autoBookkeepingTimeField.setWidth(60, Sizeable.Unit.POINTS);
		bookkeepingDatesFieldLayout.setCaption(new String(autoBookkeepingDateField.getCaption()));
		autoBookkeepingDateField.setCaption(null);
		autoBookkeepingTimeField.setCaption(null);
		bookkeepingDatesFieldLayout.addComponents(autoBookkeepingDateField, autoBookkeepingTimeField);
		
		Component saldkontDateToOffsetField = settingsFieldCreator.createComponentByPropertyID("saldkontDateToOffset");
		
		Component minorAdjustmentsAutoGenerationField = settingsFieldCreator.createComponentByPropertyID("minorAdjustmentsAutoGeneration");
		Component minorAdjustmentsMaxAmountField = settingsFieldCreator.createComponentByPropertyID("minorAdjustmentsMaxAmount");
		
		Component useCCFirstAndThenDDForPaymentsField = settingsFieldCreator.createComponentByPropertyID("useCCFirstThenDDForPayments");
		Component excludeDepositsFromStatementsOfAccountsField = settingsFieldCreator.createComponentByPropertyID("excludeDepositsFromStatementsOfAccounts");
		
		Component getAdvPaymentIfPaymentGreaterThanInvoiceField = settingsFieldCreator.createComponentByPropertyID("genAdvPaymentIfPaymentGreaterThanInvoice");
		Component createCreditAfterContractCancellationField = settingsFieldCreator.createComponentByPropertyID("createCreditAfterContractCancellation");
		Component useSimplifiedBankFeedField = settingsFieldCreator.createComponentByPropertyID("useSimplifiedBankFeed");
		
		Component preventClosingStatementsOnDifferentLocationsField = settingsFieldCreator.createComponentByPropertyID("preventClosingStatementsOnDifferentLocations");
		
		Component generateDepositWhenFullyPaidField = settingsFieldCreator.createComponentByPropertyID("generateDepositWhenFullyPaid");
		Component proformaButtonVisibleField = settingsFieldCreator.createComponentByPropertyID("proformaButtonVisible");

		Component showMarkExportedField = settingsFieldCreator.createComponentByPropertyID("showMarkExported");
		Component useEmailTemplateForExistingSoaDocumentSend = settingsFieldCreator.createComponentByPropertyID("useEmailTemplateForExistingSoaDocumentSend");
		
		int row = 0;
		gridLayout.addComponent(exportCustomersField, 0, row);
		gridLayout.addComponent(exportFileNameForPaymentsField, 1, row);
		gridLayout.addComponent(createExportFileOnPaymentCreationField, 2, row, 3, row);
		
		row++;
		gridLayout.addComponent(paymentExportRecordTypesField, 0, row);
		gridLayout.addComponent(userIdentificationNumberField, 1, row);
		gridLayout.addComponent(paymentImportFormatField, 2, row);
		gridLayout.addComponent(defaultPaymentImportTransactionType, 3, row);
		
		row++;
		gridLayout.addComponent(showMarkExportedField, 0, row, 1, row);

		row++;
		gridLayout.addComponent(glExportRecordTypesField, 0, row);
		gridLayout.addComponent(glExportDeferralsOnlyField, 1, row);
		gridLayout.addComponent(paymentTransactionExcludeDescField, 2, row);
		gridLayout.addComponent(partialPaymentCloseAmountField, 3, row);
		
		row++;
		gridLayout.addComponent(glExportNegativeAmountAllowedField, 0, row, 1, row);

		row++;
		gridLayout.addComponent(compensationIssuedRecordTypeField, 0, row);
		gridLayout.addComponent(compensationReceivedRecordTypeField, 1, row);
		gridLayout.addComponent(codaImportUseEntryDateForTransactionDateField, 2, row);

		row++;
		gridLayout.addComponent(taxPeriodDateField, 0, row);
		gridLayout.addComponent(bookkeepingPeriodDateField, 1, row);
		gridLayout.addComponent(warehouseCloseDatesFieldLayout, 2, row);
		gridLayout.addComponent(bookkeepingDatesFieldLayout, 3, row);
		
		row++;
		gridLayout.addComponent(saldkontDateToOffsetField, 0, row);
		
		row++;
		gridLayout.addComponent(minorAdjustmentsAutoGenerationField, 0, row, 1, row);
		gridLayout.addComponent(minorAdjustmentsMaxAmountField, 2, row, 3, row);
		
		row++;
		gridLayout.addComponent(useCCFirstAndThenDDForPaymentsField, 0, row, 1, row);
		gridLayout.addComponent(excludeDepositsFromStatementsOfAccountsField, 2, row, 3, row);
		
		row++;
		gridLayout.addComponent(getAdvPaymentIfPaymentGreaterThanInvoiceField, 0, row, 1, row);
		gridLayout.addComponent(generateDepositWhenFullyPaidField, 2, row, 3, row);
		
		row++;
		gridLayout.addComponent(useSimplifiedBankFeedField, 0, row, 1, row);
		gridLayout.addComponent(createCreditAfterContractCancellationField, 2, row, 3, row);
		
		row++;
		gridLayout.addComponent(useEmailTemplateForExistingSoaDocumentSend, 0, row, 1, row);
		gridLayout.addComponent(preventClosingStatementsOnDifferentLocationsField, 2, row, 3, row);
		
		row++;
		gridLayout.addComponent(proformaButtonVisibleField, 0, row, 1, row);
		
		// Bottom alignment lines these toggles up with the captioned inputs in their rows.
		gridLayout.setComponentAlignment(createExportFileOnPaymentCreationField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(glExportDeferralsOnlyField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(glExportNegativeAmountAllowedField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(codaImportUseEntryDateForTransactionDateField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(minorAdjustmentsAutoGenerationField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(partialPaymentCloseAmountField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(showMarkExportedField, Alignment.BOTTOM_LEFT);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

	/**
	 * Builds the sublease tab on a four by four grid; rows 0 to 2 are used. Each row resets column
	 * to 0 and places fields with column++, so the fields fill the row left to right in the order
	 * of the calls.
	 */
	private VerticalLayout createContentForSubleaseSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		int column = 0, row = 0;

		GridLayout gridLayout = new GridLayout(4, 4);
		gridLayout.setSpacing(true);

		Component subleaseProfitCenterField = settingsFieldCreator.createComponentByPropertyID("subleaseProfitCenter");
		Component subleaseOwnerPaymentShareField = settingsFieldCreator.createComponentByPropertyID("subleaseOwnerPaymentShare");
		Component subleaseOwnerReceivedInvoiceRecordType = settingsFieldCreator.createComponentByPropertyID("subleaseOwnerReceivedInvoiceRecordType");
		Component defaultSupplierPaymentType = settingsFieldCreator.createComponentByPropertyID("defaultSupplierPaymentType");

		Component berthSubleaseCalculationTypeField = settingsFieldCreator.createComponentByPropertyID("berthSubleaseCalculationType");
		Component subleaseInvoiceDateField = settingsFieldCreator.createComponentByPropertyID("subleaseInvoiceDate");
		Component subleaseAmountSplitField = settingsFieldCreator.createComponentByPropertyID("subleaseAmountSplit");
		Component subleaseNumberingField = settingsFieldCreator.createComponentByPropertyID("subleaseNumbering");

		Component berthSubleaseUserTaxPayerStatusFromOwnerTypeField = settingsFieldCreator.createComponentByPropertyID("berthSubleaseUseTaxPayerStatusFromOwner");
		Component subleaseTaxCodeForNonTaxPayerField = settingsFieldCreator.createComponentByPropertyID("subleaseTaxCodeForNonTaxPayer");
		Component salesInvoiceOnBehalfOfSubleaseOwnerField = settingsFieldCreator.createComponentByPropertyID("salesInvoiceOnBehalfOfSubleaseOwner");

		column = 0;
		gridLayout.addComponent(subleaseProfitCenterField, column++, row);
		gridLayout.addComponent(subleaseOwnerPaymentShareField, column++, row);
		gridLayout.addComponent(subleaseOwnerReceivedInvoiceRecordType, column++, row);
		gridLayout.addComponent(defaultSupplierPaymentType, column++, row);

		row++;
		column = 0;
		gridLayout.addComponent(berthSubleaseCalculationTypeField, column++, row);
		gridLayout.addComponent(subleaseInvoiceDateField, column++, row);
		gridLayout.addComponent(subleaseAmountSplitField, column++, row);
		gridLayout.addComponent(subleaseNumberingField, column++, row);

		row++;
		column = 0;
		gridLayout.addComponent(berthSubleaseUserTaxPayerStatusFromOwnerTypeField, column++, row);
		gridLayout.addComponent(subleaseTaxCodeForNonTaxPayerField, column++, row);
		// column++ passes 2 before moving to 3, so this option spans columns 2 to 3, the last two
		// cells of row 2.
		gridLayout.addComponent(salesInvoiceOnBehalfOfSubleaseOwnerField, column++, row, 3, row);

		gridLayout.setComponentAlignment(subleaseInvoiceDateField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(berthSubleaseUserTaxPayerStatusFromOwnerTypeField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(subleaseNumberingField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(salesInvoiceOnBehalfOfSubleaseOwnerField, Alignment.BOTTOM_LEFT);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

	/**
	 * Builds the invoice tab on a four by six grid, filled to row 5. Columns are counted with a
	 * column variable reset per row. Where a field spans two cells the code passes column and
	 * column + 1 and then adds 2, so the next field starts on the following free column.
	 */
	private VerticalLayout createContentForInvoiceSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		int column = 0, row = 0;

		GridLayout gridLayout = new GridLayout(4, 6);
		gridLayout.setSpacing(true);

		Component invoiceSubtypeField = settingsFieldCreator.createComponentByPropertyID("invoiceSubtype");
		Component genGovernmentInputInvoiceField = settingsFieldCreator.createComponentByPropertyID("genGovernmentInputInvoice");
		Component governmentInputInvoiceAmountField = settingsFieldCreator.createComponentByPropertyID("governmentInputInvoiceAmount");
		Component governmentInputInvoiceMinimumAmountField = settingsFieldCreator.createComponentByPropertyID("governmentInputInvoiceMinimumAmount");

		Component saveInvoiceToDatabaseField = settingsFieldCreator.createComponentByPropertyID("saveInvoiceToDatabase");
		Component autoInvoiceOnReceiveField = settingsFieldCreator.createComponentByPropertyID("autoInvoiceOnReceive");
		Component onlineInvoicePaymentsField = settingsFieldCreator.createComponentByPropertyID("onlineInvoicePayments");
		Component posInvoiceDetailsField = settingsFieldCreator.createComponentByPropertyID("posInvoiceDetails");

		Component userRegisterNumberForElectronicDeviceField = settingsFieldCreator.createComponentByPropertyID("useRegisterNumberForElectronicDevice");
		Component enableZeroAmountInvoiceField = settingsFieldCreator.createComponentByPropertyID("enableZeroAmountInvoice");
		Component enableNegativeAmountInvoiceField = settingsFieldCreator.createComponentByPropertyID("enableNegativeAmountInvoice");

		Component showPaymentFormForRegisterInvoiceField = settingsFieldCreator.createComponentByPropertyID("showPaymentFormForRegisterInvoiceAutomatically");
		Component reinvoiceReversedInvoicesField = settingsFieldCreator.createComponentByPropertyID("reinvoiceReversedInvoices");
		Component enableEditingInvoicesField = settingsFieldCreator.createComponentByPropertyID("editInvoice");

		Component paymentTermsField = settingsFieldCreator.createComponentByPropertyID("paymentTermsInDays");
		Component invoiceRoundingField = settingsFieldCreator.createComponentByPropertyID("invoiceRounding");

		Component racunKopijField = settingsFieldCreator.createComponentByPropertyID("racunKopij");
		Component racunBKopijField = settingsFieldCreator.createComponentByPropertyID("racunBKopij");
		Component printDefaultInvoiceField = settingsFieldCreator.createComponentByPropertyID("defaultRacunPriVecKopijah");

		column = 0;
		gridLayout.addComponent(invoiceSubtypeField, column++, row);
		gridLayout.addComponent(genGovernmentInputInvoiceField, column++, row);
		gridLayout.addComponent(governmentInputInvoiceAmountField, column++, row);
		gridLayout.addComponent(governmentInputInvoiceMinimumAmountField, column++, row);

		row++;
		column = 0;
		gridLayout.addComponent(saveInvoiceToDatabaseField, column++, row);
		gridLayout.addComponent(autoInvoiceOnReceiveField, column++, row);
		gridLayout.addComponent(onlineInvoicePaymentsField, column++, row);
		gridLayout.addComponent(posInvoiceDetailsField, column++, row);

		row++;
		column = 0;
		// For example, in this row the electronic device option covers columns 0 to 1, column
		// becomes 2, and the zero- and negative-amount options take columns 2 and 3.
		gridLayout.addComponent(userRegisterNumberForElectronicDeviceField, column, row, column + 1, row);
		column += 2;
		gridLayout.addComponent(enableZeroAmountInvoiceField, column++, row);
		gridLayout.addComponent(enableNegativeAmountInvoiceField, column++, row);

		row++;
		column = 0;
		gridLayout.addComponent(showPaymentFormForRegisterInvoiceField, column, row, column + 1, row);
		column += 2;
		gridLayout.addComponent(enableEditingInvoicesField, column++, row);
		gridLayout.addComponent(reinvoiceReversedInvoicesField, column++, row);

		row++;
		column = 0;
		gridLayout.addComponent(paymentTermsField, column, row, column + 1, row);
		column += 2;
		// column++ passes 2, so rounding spans columns 2 to 3 beside the payment terms that cover
		// 0 to 1.
		gridLayout.addComponent(invoiceRoundingField, column++, row, 3, row);

		row++;
		column = 0;
		gridLayout.addComponent(racunKopijField, column++, row);
		gridLayout.addComponent(racunBKopijField, column++, row);
		// After the two copy-count fields take columns 0 and 1, this option spans columns 2 to 3
		// and is bottom-aligned to line up with them.
		gridLayout.addComponent(printDefaultInvoiceField, column++, row, 3, row);

		gridLayout.setComponentAlignment(invoiceSubtypeField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(genGovernmentInputInvoiceField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(autoInvoiceOnReceiveField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(printDefaultInvoiceField, Alignment.BOTTOM_LEFT);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

	/**
	 * Builds a two by eight grid, filled to row 7: the minimum invoice amount alone in row 0, then
	 * seven options each spanning both columns. The column counter is reset each row, but only its
	 * first value, 0, is ever read.
	 */
	private VerticalLayout createContentForInvoiceGeneratorSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		int column = 0, row = 0;

		GridLayout gridLayout = new GridLayout(2, 8);
		gridLayout.setSpacing(true);

		Component invoiceGeneratorMinInvoiceAmountField = settingsFieldCreator.createComponentByPropertyID("invoiceGeneratorMinInvoiceAmount");
		Component invoiceGeneratorEnableSamplesSelectionField = settingsFieldCreator.createComponentByPropertyID("invoiceGeneratorEnableSamplesSelection");
		Component invoiceGeneratorEnableWorkOrdersSelectionField = settingsFieldCreator.createComponentByPropertyID("invoiceGeneratorEnableWorkOrdersSelection");
		Component invoiceGeneratorEnableServicesSelectionField = settingsFieldCreator.createComponentByPropertyID("invoiceGeneratorEnableServicesSelection");
		Component invoiceGeneratorIncludeExpiredContractsField = settingsFieldCreator.createComponentByPropertyID("invoiceGeneratorIncludeExpiredContracts");
		Component invoiceGeneratorAutoCalcPriceFromWorkField = settingsFieldCreator.createComponentByPropertyID("invoiceGeneratorAutoCalcPriceFromWork");
		Component invoiceGeneratorShowZeroAmountServicesField = settingsFieldCreator.createComponentByPropertyID("invoiceGeneratorShowZeroAmountServices");
		Component invoiceGeneratorOneInvoicePerOwnerField = settingsFieldCreator.createComponentByPropertyID("automaticInvOnlyByOwner");

		column = 0;
		gridLayout.addComponent(invoiceGeneratorMinInvoiceAmountField, column++, row);

		row++;
		column = 0;
		gridLayout.addComponent(invoiceGeneratorEnableSamplesSelectionField, column++, row, 1, row);

		row++;
		column = 0;
		gridLayout.addComponent(invoiceGeneratorEnableWorkOrdersSelectionField, column++, row, 1, row);

		row++;
		column = 0;
		gridLayout.addComponent(invoiceGeneratorEnableServicesSelectionField, column++, row, 1, row);

		row++;
		column = 0;
		gridLayout.addComponent(invoiceGeneratorIncludeExpiredContractsField, column++, row, 1, row);

		row++;
		column = 0;
		gridLayout.addComponent(invoiceGeneratorAutoCalcPriceFromWorkField, column++, row, 1, row);

		row++;
		column = 0;
		gridLayout.addComponent(invoiceGeneratorShowZeroAmountServicesField, column++, row, 1, row);

		row++;
		column = 0;
		gridLayout.addComponent(invoiceGeneratorOneInvoicePerOwnerField, column++, row, 1, row);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

	/**
	 * Builds a two by nine grid, filled to row 8: warehouse management across both columns, the
	 * default supplier and issue customer side by side in row 1, then seven options each spanning
	 * both columns.
	 */
	private VerticalLayout createContentForWarehouseSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		int column = 0, row = 0;

		GridLayout gridLayout = new GridLayout(2, 9);
		gridLayout.setSpacing(true);

		Component warehouseManagementField = settingsFieldCreator.createComponentByPropertyID("warehouseManagement");
		Component defaultSupplierField = settingsFieldCreator.createComponentByPropertyID("defaultSupplier");
		Component defaultIssueCustomerField = settingsFieldCreator.createComponentByPropertyID("defaultIssueCustomer");

		Component enableInventoryTransferBetweenLocationsField = settingsFieldCreator.createComponentByPropertyID("enableInventoryTransferBetweenLocations");
		Component enableReceiptMovementToBillOfIssue = settingsFieldCreator.createComponentByPropertyID("enableReceiptMovementToBillOfIssue");
		Component enableBarcodeScanForIssuesAndReceiptsField = settingsFieldCreator.createComponentByPropertyID("enableBarcodeScanForIssuesAndReceipts");
		Component showRecentReceiptsInStoreField = settingsFieldCreator.createComponentByPropertyID("showRecentReceiptsInStore");
		Component warehouseMandatoryPurchasePriceField = settingsFieldCreator.createComponentByPropertyID("warehouseMandatoryPurchasePrice");
		Component autoFinishWarehouseDocumentField = settingsFieldCreator.createComponentByPropertyID("autoFinishWarehouseDocument");
		Component fixedMarginField = settingsFieldCreator.createComponentByPropertyID("fixedMargin");

		column = 0;
		gridLayout.addComponent(warehouseManagementField, column++, row, 1, row);

		row++;
		column = 0;
		gridLayout.addComponent(defaultSupplierField, column++, row);
		gridLayout.addComponent(defaultIssueCustomerField, column++, row);

		row++;
		column = 0;
		gridLayout.addComponent(enableInventoryTransferBetweenLocationsField, column++, row, 1, row);

		row++;
		column = 0;
		gridLayout.addComponent(enableReceiptMovementToBillOfIssue, column++, row, 1, row);

		row++;
		column = 0;
		gridLayout.addComponent(enableBarcodeScanForIssuesAndReceiptsField, column++, row, 1, row);

		row++;
		column = 0;
		gridLayout.addComponent(showRecentReceiptsInStoreField, column++, row, 1, row);

		row++;
		column = 0;
		gridLayout.addComponent(warehouseMandatoryPurchasePriceField, column++, row, 1, row);

		row++;
		column = 0;
		gridLayout.addComponent(autoFinishWarehouseDocumentField, column++, row, 1, row);

		row++;
		column = 0;
		gridLayout.addComponent(fixedMarginField, column++, row, 1, row);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

	/**
	 * Builds the charter tab on a four by seven grid, filled to row 6. The build instruction and
	 * additional services each span three columns at full width with a selector in column 3.
	 * Planning times and offers fill rows 2 and 3, the contract counter sits in row 4, and the
	 * options follow in the last two rows.
	 */
	private VerticalLayout createContentForCharterSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		int column = 0, row = 0;

		GridLayout gridLayout = new GridLayout(4, 7);
		gridLayout.setSpacing(true);

		Component charterBoatNameBuildInstructionField = settingsFieldCreator.createComponentByPropertyID("charterBoatNameBuildInstruction");
		charterBoatNameBuildInstructionField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component charterBoatNameBuildInstructionTagField = settingsFieldCreator.createComponentByPropertyID("charterBoatNameBuildInstructionTag");

		Component charterAdditionalServicesField = settingsFieldCreator.createComponentByPropertyID("charterAdditionalServices");
		charterAdditionalServicesField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component charterAdditionalServiceSelectionField = settingsFieldCreator.createComponentByPropertyID("charterAdditionalServiceSelection");

		Component charterOpenFromField = settingsFieldCreator.createComponentByPropertyID("charterOpenFrom");
		Component charterOpenToField = settingsFieldCreator.createComponentByPropertyID("charterOpenTo");
		Component charterPlanningTimeUnitField = settingsFieldCreator.createComponentByPropertyID("charterPlanningTimeUnit");
		Component charterIncomeTransferServiceField = settingsFieldCreator.createComponentByPropertyID("charterIncomeTransferService");

		Component charterOffsetInDaysFromToday = settingsFieldCreator.createComponentByPropertyID("charterOffsetInDaysFromToday");
		Component charterTimeOffsetForTodaysOrders = settingsFieldCreator.createComponentByPropertyID("charterTimeOffsetForTodayOrders");
		Component charterBookingOfferTemplateField = settingsFieldCreator.createComponentByPropertyID("charterBookingOfferTemplate");
		Component charterBookingOfferPrepaymentShareField = settingsFieldCreator.createComponentByPropertyID("charterBookingOfferPrepaymentShare");

		Component charterContractCounterField = settingsFieldCreator.createComponentByPropertyID("charterContractCounter");
		Component enableSignatureForCharterBookingField = settingsFieldCreator.createComponentByPropertyID("enableSignatureForCharterBooking");
		Component createReportAfterCharterBookingField = settingsFieldCreator.createComponentByPropertyID("createReportAfterCharterBooking");
		Component createInvoiceAfterCharterBookingField = settingsFieldCreator.createComponentByPropertyID("createInvoiceAfterCharterBooking");

		column = 0;
		// column + 2 makes the span cover columns 0 to 2, and column += 3 then moves to column 3
		// for the tag field.
		gridLayout.addComponent(charterBoatNameBuildInstructionField, column, row, column + 2, row);
		column += 3;
		gridLayout.addComponent(charterBoatNameBuildInstructionTagField, column++, row);

		row++;
		column = 0;
		gridLayout.addComponent(charterAdditionalServicesField, column, row, column + 2, row);
		column += 3;
		gridLayout.addComponent(charterAdditionalServiceSelectionField, column++, row);

		row++;
		column = 0;
		gridLayout.addComponent(charterOpenFromField, column++, row);
		gridLayout.addComponent(charterOpenToField, column++, row);
		gridLayout.addComponent(charterPlanningTimeUnitField, column++, row);
		gridLayout.addComponent(charterIncomeTransferServiceField, column++, row);

		row++;
		column = 0;
		gridLayout.addComponent(charterOffsetInDaysFromToday, column++, row);
		gridLayout.addComponent(charterTimeOffsetForTodaysOrders, column++, row);
		gridLayout.addComponent(charterBookingOfferTemplateField, column++, row);
		gridLayout.addComponent(charterBookingOfferPrepaymentShareField, column++, row);

		row++;
		column = 0;
		gridLayout.addComponent(charterContractCounterField, column++, row);

		row++;
		column = 0;
		gridLayout.addComponent(createReportAfterCharterBookingField, column, row, column + 1, row);
		column += 2;
		// column is 2 after the report option's two-column span, so the signature option covers
		// columns 2 to 3.
		gridLayout.addComponent(enableSignatureForCharterBookingField, column++, row, 3, row);

		row++;
		column = 0;
		gridLayout.addComponent(createInvoiceAfterCharterBookingField, column++, row, 1, row);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * Builds one column of six rows for the fiscalization settings. The WSDL address and folder
	 * path are fixed at 300 points so long values fit, and the test switch comes last, after the
	 * software code.
	 */
	private VerticalLayout createContentForFiscalizationSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(1, 6);
		gridLayout.setSpacing(true);

		Component fiscalizationTypeField = settingsFieldCreator.createComponentByPropertyID("fiscalizationType");
		Component fiscalizationWsdlAddressField = settingsFieldCreator.createComponentByPropertyID("fiscalizationWsdlAddress");
		fiscalizationWsdlAddressField.setWidth(300f, Sizeable.Unit.POINTS);
		Component fiscalizationFolderPathField = settingsFieldCreator.createComponentByPropertyID("fiscalizationFolderPath");
		fiscalizationFolderPathField.setWidth(300f, Sizeable.Unit.POINTS);
		Component fiscalizationXmlGenerationField = settingsFieldCreator.createComponentByPropertyID("fiscalizationXmlGeneration");
		Component fiscalizationTestField = settingsFieldCreator.createComponentByPropertyID("fiscalizationTest");
		Component fiscSoftwareCode = settingsFieldCreator.createComponentByPropertyID("fiscalSoftwareCode");
		
		int row = 0;
		gridLayout.addComponent(fiscalizationTypeField, 0, row);
		row++;
		gridLayout.addComponent(fiscalizationWsdlAddressField, 0, row);
		row++;
		gridLayout.addComponent(fiscalizationFolderPathField, 0, row);
		row++;
		gridLayout.addComponent(fiscalizationXmlGenerationField, 0, row);
		row++;
		gridLayout.addComponent(fiscSoftwareCode, 0, row);
		row++;
		gridLayout.addComponent(fiscalizationTestField, 0, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);

		return content;
	}
	
	/**
	 * Builds the SMS tab on a three by eight grid; rows 0 to 6 are used. General SMS settings fill
	 * rows 0 to 3. The custom path spans columns 0 to 1 with its switch in column 2. The
	 * Clickatell credentials fill rows 4 to 6, with the REST base URL spanning columns 1 to 2.
	 */
	private VerticalLayout createContentForGsmSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(3, 8);
		gridLayout.setSpacing(true);

		Component gsmMessagesModuleField = settingsFieldCreator.createComponentByPropertyID("gsmMessagesModule");
		Component gsmSystemTypeField = settingsFieldCreator.createComponentByPropertyID("gsmSystemType");
		Component gsmServerField = settingsFieldCreator.createComponentByPropertyID("gsmServer");
		Component smsSignatureField = settingsFieldCreator.createComponentByPropertyID("smsSignature");		
		Component smsMaxLengthField = settingsFieldCreator.createComponentByPropertyID("smsMaxLength");
		Component useGsmServerCustomPathField = settingsFieldCreator.createComponentByPropertyID("useGsmServerCustomPath");
		Component gsmServerCustomPathField = settingsFieldCreator.createComponentByPropertyID("gsmServerCustomPath");

		Component gsmNumberFromField = settingsFieldCreator.createComponentByPropertyID("gsmNumberFrom");
		Component clickatellApiKeyField = settingsFieldCreator.createComponentByPropertyID("clickatellApiKey");
		Component clickatellRestBaseUrlField = settingsFieldCreator.createComponentByPropertyID("clickatellRestBaseUrl");
		Component clickatellApiIdField = settingsFieldCreator.createComponentByPropertyID("clickatellApiId");
		Component clickatellApiUsernameField = settingsFieldCreator.createComponentByPropertyID("clickatellApiUsername");
		Component clickatellApiPasswordField = settingsFieldCreator.createComponentByPropertyID("clickatellApiPassword");
		Component clickatellUseOldApiField = settingsFieldCreator.createComponentByPropertyID("clickatellUseOldApi");

		int row = 0;
		gridLayout.addComponent(gsmMessagesModuleField, 0, row);
		gridLayout.addComponent(gsmSystemTypeField, 1, row);
		row++;
		gridLayout.addComponent(gsmServerField, 0, row);
		gridLayout.addComponent(smsSignatureField, 1, row);
		gridLayout.addComponent(smsMaxLengthField, 2, row);
		row++;
		gridLayout.addComponent(gsmServerCustomPathField, 0, row, 1, row);
		gridLayout.addComponent(useGsmServerCustomPathField, 2, row);
		row++;
		gridLayout.addComponent(gsmNumberFromField, 0, row);
		row++;
		gridLayout.addComponent(clickatellApiKeyField, 0, row);
		gridLayout.addComponent(clickatellRestBaseUrlField, 1, row, 2, row);
		row++;
		gridLayout.addComponent(clickatellApiIdField, 0, row);
		gridLayout.addComponent(clickatellApiUsernameField, 1, row);
		gridLayout.addComponent(clickatellApiPasswordField, 2, row);
		row++;
		gridLayout.addComponent(clickatellUseOldApiField, 0, row);
		
		// Bottom alignment lines the module and custom-path switches up with the captioned inputs
		// beside them.
		gridLayout.setComponentAlignment(gsmMessagesModuleField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(useGsmServerCustomPathField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);

		return content;
	}
	
	/**
	 * Builds one column of six rows: an "enable" label ending in a colon, then the RFID tracking
	 * and notification options, with the email sender address last.
	 */
	private VerticalLayout createContentForRfidSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(1, 6);
		gridLayout.setSpacing(true);

		Label enableLabel = new Label(getProxy().getTranslation("ENABLE_V") + ": ");
		Component trackRfidField = settingsFieldCreator.createComponentByPropertyID("trackRfid");
		Component trackRfidOnServerField = settingsFieldCreator.createComponentByPropertyID("trackRfidOnServer");
		Component rfidPushNotifyField = settingsFieldCreator.createComponentByPropertyID("rfidPushNotify");		
		Component rfidSmsNotifyField = settingsFieldCreator.createComponentByPropertyID("rfidSmsNotify");
		Component rfidEmailSenderAddress = settingsFieldCreator.createComponentByPropertyID("rfidEmailSenderAddress");
		
		int row = 0;
		gridLayout.addComponent(enableLabel, 0, row);
		row++;
		gridLayout.addComponent(trackRfidField, 0, row);
		row++;
		gridLayout.addComponent(trackRfidOnServerField, 0, row);
		row++;
		gridLayout.addComponent(rfidPushNotifyField, 0, row);
		row++;
		gridLayout.addComponent(rfidSmsNotifyField, 0, row);
		row++;
		gridLayout.addComponent(rfidEmailSenderAddress, 0, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);

		return content;
	}
	
	/**
	 * Builds the payment tab on a three by nine grid, filled to row 8. Shared payment settings
	 * fill rows 0 to 2, and each provider's block then takes a full-width row of its own. The
	 * blocks are made by the helper methods and stored in fields, so the presenter can show only
	 * the block for the selected provider.
	 */
	private VerticalLayout createContentForPaymentSystemsSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(3, 9);
		gridLayout.setSpacing(true);

		Component defaultPaymentSystemField = settingsFieldCreator.createComponentByPropertyID("defaultPaymentSystem");
		Component paymentSystemDefaultPaymentTypeField = settingsFieldCreator.createComponentByPropertyID("paymentSystemDefaultPaymentType");
		Component generalCreditCardCommisionField = settingsFieldCreator.createComponentByPropertyID("generalCreditCardCommission");
		Component paymentSystemTransactionFeeField = settingsFieldCreator.createComponentByPropertyID("paymentSystemTransactionFee");
		Component paymentSystemGlobalCreditCardTokenField = settingsFieldCreator.createComponentByPropertyID("paymentSystemGlobalCreditCardToken");
		CustomCheckBox surchargeAppliedByPaymentSystemField = (CustomCheckBox)settingsFieldCreator.createComponentByPropertyID("surchargeAppliedByPaymentSystem");
		// Appends the lower-cased NET_FEE_NS translation in brackets to the checkbox's existing
		// label text, which marks the surcharge as a net fee.
		surchargeAppliedByPaymentSystemField.setLabelValue(surchargeAppliedByPaymentSystemField.getLabelValue() + " (" + getProxy().getTranslation("NET_FEE_NS").toLowerCase() + ")");
		
		// These assignments must happen before any set...FieldsVisible call, because until then
		// the provider grid fields are null.
		merchantWarriorContentGrid = createMerchantWarriorContentLayout();
		freewayContentGrid = createFreewayContentLayout();
		vistaMoneyContentGrid = createVistaMoneyContentLayout();
		rcbContentGrid = createRcbContentLayout();
		apcopayContentGrid = createApcopayContentLayout();
		vivaWalletContentGrid = createVivaWalletContentLayout();
		
		int row = 0;
		gridLayout.addComponent(defaultPaymentSystemField, 0, row);
		row++;
		gridLayout.addComponent(paymentSystemDefaultPaymentTypeField, 0, row);
		gridLayout.addComponent(generalCreditCardCommisionField, 1, row);
		gridLayout.addComponent(paymentSystemTransactionFeeField, 2, row);
		row++;
		gridLayout.addComponent(paymentSystemGlobalCreditCardTokenField, 0, row);
		gridLayout.addComponent(surchargeAppliedByPaymentSystemField, 1, row, 2, row);
		row++;
		gridLayout.addComponent(merchantWarriorContentGrid, 0, row, 2, row);
		row++;
		gridLayout.addComponent(freewayContentGrid, 0, row, 2, row);
		row++;
		gridLayout.addComponent(vistaMoneyContentGrid, 0, row, 2, row);
		row++;
		gridLayout.addComponent(rcbContentGrid, 0, row, 2, row);
		row++;
		gridLayout.addComponent(apcopayContentGrid, 0, row, 2, row);
		row++;
		gridLayout.addComponent(vivaWalletContentGrid, 0, row, 2, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);

		return content;
	}
	
	/**
	 * Builds a one-cell grid holding only the register float amount, so this tab shows a single
	 * centred field.
	 */
	private VerticalLayout createContentForRegisterClosureSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(1, 1);
		gridLayout.setSpacing(true);

		Component floatAmountField = settingsFieldCreator.createComponentByPropertyID("registerFloatAmount");
		
		int row = 0;
		gridLayout.addComponent(floatAmountField, 0, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);

		return content;
	}
		
	/**
	 * Builds the Merchant Warrior block on a three by eight grid and returns it. The local grid
	 * has the same name as the field; the caller assigns the returned grid to the field. The six
	 * URLs each span all three columns, the three credentials share row 6, and the owner-data
	 * option spans columns 0 to 1 in row 7.
	 */
	private GridLayout createMerchantWarriorContentLayout() {
		GridLayout merchantWarriorContentGrid = new GridLayout(3, 8);
		merchantWarriorContentGrid.setSpacing(true);

		Component merchantWarriorDirectApiField = settingsFieldCreator.createComponentByPropertyID("merchantWarriorDirectApiUrl");
		Component merchantWarriorHostedPaymentsUrlField = settingsFieldCreator.createComponentByPropertyID("merchantWarriorHostedPaymentsUrl");
		Component merchantWarriorPaylinkUrlField = settingsFieldCreator.createComponentByPropertyID("merchantWarriorPaylinkUrl");
		Component merchantWarriorTokenPaymentsUrlField = settingsFieldCreator.createComponentByPropertyID("merchantWarriorTokenPaymentsUrl");
		Component merchantWarriorTransferUrlField = settingsFieldCreator.createComponentByPropertyID("merchantWarriorTransferUrl");
		Component merchantWarriorReturnUrlField = settingsFieldCreator.createComponentByPropertyID("merchantWarriorReturnUrl");
		Component merchantWarriorUuidField = settingsFieldCreator.createComponentByPropertyID("merchantWarriorUuid");
		Component merchantWarriorApiKeyField = settingsFieldCreator.createComponentByPropertyID("merchantWarriorApiKey");
		Component merchantWarriorApiPassphraseField = settingsFieldCreator.createComponentByPropertyID("merchantWarriorApiPassphrase");
		Component sendOwnerDataToMerchantWarriorField = settingsFieldCreator.createComponentByPropertyID("sendOwnerDataToMerchantWarrior");

		int row = 0;
		merchantWarriorContentGrid.addComponent(merchantWarriorDirectApiField, 0, row, 2, row);
		row++;
		merchantWarriorContentGrid.addComponent(merchantWarriorHostedPaymentsUrlField, 0, row, 2, row);
		row++;
		merchantWarriorContentGrid.addComponent(merchantWarriorPaylinkUrlField, 0, row, 2, row);
		row++;
		merchantWarriorContentGrid.addComponent(merchantWarriorTokenPaymentsUrlField, 0, row, 2, row);
		row++;
		merchantWarriorContentGrid.addComponent(merchantWarriorTransferUrlField, 0, row, 2, row);
		row++;
		merchantWarriorContentGrid.addComponent(merchantWarriorReturnUrlField, 0, row, 2, row);
		row++;
		merchantWarriorContentGrid.addComponent(merchantWarriorUuidField, 0, row);
		merchantWarriorContentGrid.addComponent(merchantWarriorApiKeyField, 1, row);
		merchantWarriorContentGrid.addComponent(merchantWarriorApiPassphraseField, 2, row);
		row++;
		merchantWarriorContentGrid.addComponent(sendOwnerDataToMerchantWarriorField, 0, row, 1, row);
		
		return merchantWarriorContentGrid;
	}	
	
	/**
	 * Builds the Freeway block on a four by seven grid, filled to row 6, and returns it for the
	 * caller to store. The store, terminal and timeout fields share row 0, the timeout fixed at
	 * 260 points across columns 2 to 3. The three service addresses each span all four columns,
	 * and the address-check options stack in column 2.
	 */
	private GridLayout createFreewayContentLayout() {
		GridLayout freewayContentGrid = new GridLayout(4, 7);
		freewayContentGrid.setSpacing(true);

		Component freewayStoreIdField = settingsFieldCreator.createComponentByPropertyID("freewayStoreId");
		Component freewayTerminalIdField = settingsFieldCreator.createComponentByPropertyID("freewayTerminalId");
		Component freewayHppTransactionTimeoutInMinutesField = settingsFieldCreator.createComponentByPropertyID("freewayHppTransactionTimeoutInMinutes");
		freewayHppTransactionTimeoutInMinutesField.setWidth(260f, Sizeable.Unit.POINTS);
		Component freewayWsdlUrlField = settingsFieldCreator.createComponentByPropertyID("freewayWsdlUrl");
		Component freewayHppWsdlUrlField = settingsFieldCreator.createComponentByPropertyID("freewayHppWsdlUrl");
		Component freewayFccXmlServerAddressField = settingsFieldCreator.createComponentByPropertyID("freewayFccXmlServerAddress");
		Component freewayDirectWebConnectionField = settingsFieldCreator.createComponentByPropertyID("freewayDirectWebConnection");
		Component freewayAvsCheckField = settingsFieldCreator.createComponentByPropertyID("freewayAvsCheck");
		Component freewayAllowInternationalAddressesField = settingsFieldCreator.createComponentByPropertyID("freewayAllowInternationalAddresses");
		Component freewayUpdateOwnerAddressDataField = settingsFieldCreator.createComponentByPropertyID("freewayUpdateOwnerAddressData");

		int row = 0;
		freewayContentGrid.addComponent(freewayStoreIdField, 0, row);
		freewayContentGrid.addComponent(freewayTerminalIdField, 1, row);
		freewayContentGrid.addComponent(freewayHppTransactionTimeoutInMinutesField, 2, row, 3, row);
		row++;
		freewayContentGrid.addComponent(freewayWsdlUrlField, 0, row, 3, row);
		row++;
		freewayContentGrid.addComponent(freewayHppWsdlUrlField, 0, row, 3, row);
		row++;
		freewayContentGrid.addComponent(freewayFccXmlServerAddressField, 0, row, 3, row);
		row++;
		freewayContentGrid.addComponent(freewayDirectWebConnectionField, 0, row, 1, row);
		freewayContentGrid.addComponent(freewayAvsCheckField, 2, row);
		row++;
		freewayContentGrid.addComponent(freewayAllowInternationalAddressesField, 2, row);
		row++;
		freewayContentGrid.addComponent(freewayUpdateOwnerAddressDataField, 2, row);
		
		return freewayContentGrid;
	}

	/**
	 * Builds the Vista Money block on a three by five grid and returns it. The terminal id and
	 * password sit alone in column 0 in rows 0 and 1, and the two URLs and the public key file
	 * path each span all three columns at 390 points.
	 */
	private GridLayout createVistaMoneyContentLayout() {
		GridLayout vistaMoneyContentGrid = new GridLayout(3, 5);
		vistaMoneyContentGrid.setSpacing(true);

		Component vistaMoneyTerminalIdField = settingsFieldCreator.createComponentByPropertyID("vistaMoneyTerminalId");
		Component vistaMoneyTerminalPasswordField = settingsFieldCreator.createComponentByPropertyID("vistaMoneyTerminalPassword");
		Component vistaMoneyDirectApiUrlField = settingsFieldCreator.createComponentByPropertyID("vistaMoneyDirectApiUrl");
		vistaMoneyDirectApiUrlField.setWidth(390f, Sizeable.Unit.POINTS);
		Component vistaMoneyPaylinkUrlField = settingsFieldCreator.createComponentByPropertyID("vistaMoneyPaylinkUrl");
		vistaMoneyPaylinkUrlField.setWidth(390f, Sizeable.Unit.POINTS);
		Component vistaMoneyPublicKeyFilePathField = settingsFieldCreator.createComponentByPropertyID("vistaMoneyPublicKeyFilePath");
		vistaMoneyPublicKeyFilePathField.setWidth(390f, Sizeable.Unit.POINTS);

		int row = 0;
		vistaMoneyContentGrid.addComponent(vistaMoneyTerminalIdField, 0, row);
		row++;
		vistaMoneyContentGrid.addComponent(vistaMoneyTerminalPasswordField, 0, row);
		row++;
		vistaMoneyContentGrid.addComponent(vistaMoneyDirectApiUrlField, 0, row, 2, row);
		row++;
		vistaMoneyContentGrid.addComponent(vistaMoneyPaylinkUrlField, 0, row, 2, row);
		row++;
		vistaMoneyContentGrid.addComponent(vistaMoneyPublicKeyFilePathField, 0, row, 2, row);
		
		return vistaMoneyContentGrid;
	}

	/**
	 * Builds the RCB block on a two by two grid and returns it: merchant id and password side by
	 * side, then the direct API URL at 265 points across both columns.
	 */
	private GridLayout createRcbContentLayout() {
		GridLayout rcbContentGrid = new GridLayout(2, 2);
		rcbContentGrid.setSpacing(true);

		Component rcbMerchantIdField = settingsFieldCreator.createComponentByPropertyID("rcbMerchantId");
		Component rcbMerchantPasswordField = settingsFieldCreator.createComponentByPropertyID("rcbMerchantPassword");
		Component rcbDirectApiUrlField = settingsFieldCreator.createComponentByPropertyID("rcbDirectApiUrl");
		rcbDirectApiUrlField.setWidth(265f, Sizeable.Unit.POINTS);

		int row = 0;
		rcbContentGrid.addComponent(rcbMerchantIdField, 0, row);
		rcbContentGrid.addComponent(rcbMerchantPasswordField, 1, row);

		row++;
		rcbContentGrid.addComponent(rcbDirectApiUrlField, 0, row, 1, row);

		return rcbContentGrid;
	}

	/**
	 * Builds the Apcopay block on a three by three grid and returns it: the three identifiers in
	 * row 0, then the two URLs at full width across all columns in rows 1 and 2.
	 */
	private GridLayout createApcopayContentLayout() {
		GridLayout apcopayContentGrid = new GridLayout(3, 3);
		apcopayContentGrid.setSpacing(true);

		Component apcopayProfileIdField = settingsFieldCreator.createComponentByPropertyID("apcopayProfileId");
		Component apcopayMerchantIdField = settingsFieldCreator.createComponentByPropertyID("apcopayMerchantId");
		Component apcopayMerchantPasswordField = settingsFieldCreator.createComponentByPropertyID("apcopayMerchantPassword");
		Component apcopayBuildTokenUrlField = settingsFieldCreator.createComponentByPropertyID("apcopayBuildTokenUrl");
		apcopayBuildTokenUrlField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component apcopayActionUrlField = settingsFieldCreator.createComponentByPropertyID("apcopayActionUrl");
		apcopayActionUrlField.setWidth(100f, Sizeable.Unit.PERCENTAGE);

		int row = 0;
		apcopayContentGrid.addComponent(apcopayProfileIdField, 0, row);
		apcopayContentGrid.addComponent(apcopayMerchantIdField, 1, row);
		apcopayContentGrid.addComponent(apcopayMerchantPasswordField, 2, row);

		row++;
		apcopayContentGrid.addComponent(apcopayBuildTokenUrlField, 0, row, 2, row);

		row++;
		apcopayContentGrid.addComponent(apcopayActionUrlField, 0, row, 2, row);

		return apcopayContentGrid;
	}

	/**
	 * Builds the Viva Wallet block on a three by four grid and returns it. The source code, client
	 * id and secret share row 0, and the auth server, API and payment URLs each take a full-width
	 * row. The payment URL caption gets the URL translation appended so it reads as an address.
	 */
	private GridLayout createVivaWalletContentLayout() {
		GridLayout contentGrid = new GridLayout(3, 4);
		contentGrid.setSpacing(true);

		Component paymentSourceCodeField = settingsFieldCreator.createComponentByPropertyID("vivaWalletPaymentSourceCode");
		Component clientIdField = settingsFieldCreator.createComponentByPropertyID("vivaWalletClientId");
		Component clientSecretField = settingsFieldCreator.createComponentByPropertyID("vivaWalletClientSecret");
		Component authServerUrl = settingsFieldCreator.createComponentByPropertyID("vivaWalletAuthServerUrl");
		authServerUrl.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component apiUrl = settingsFieldCreator.createComponentByPropertyID("vivaWalletApiUrl");
		apiUrl.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component paymentUrl = settingsFieldCreator.createComponentByPropertyID("vivaWalletPaymentUrl");
		paymentUrl.setCaption(paymentUrl.getCaption() + " - " + getProxy().getTranslation("URL"));
		paymentUrl.setWidth(100f, Sizeable.Unit.PERCENTAGE);

		int row = 0;
		contentGrid.addComponent(paymentSourceCodeField, 0, row);
		contentGrid.addComponent(clientIdField, 1, row);
		contentGrid.addComponent(clientSecretField, 2, row);

		row++;
		contentGrid.addComponent(authServerUrl, 0, row, 2, row);

		row++;
		contentGrid.addComponent(apiUrl, 0, row, 2, row);

		row++;
		contentGrid.addComponent(paymentUrl, 0, row, 2, row);

		return contentGrid;
	}

	/**
	 * Builds a two by two grid: the access control system selector in row 0, and the connection
	 * block from createIntegritiContentLayout across both columns in row 1. The block is stored in
	 * a field so setIntegritiFieldsVisible can hide it apart from the selector.
	 */
	private VerticalLayout createContentForSurveillanceSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		GridLayout gridLayout = new GridLayout(2, 2);
		gridLayout.setSpacing(true);

		Component accessControlSystemField = settingsFieldCreator.createComponentByPropertyID("accessControlSystem");
		integritiContentGrid = createIntegritiContentLayout();

		int row = 0;
		gridLayout.addComponent(accessControlSystemField, 0, row);

		row++;
		gridLayout.addComponent(integritiContentGrid, 0, row, 1, row);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);

		return content;
	}

	/**
	 * Builds a two by three grid and returns it: the file path and server URL each span both
	 * columns at 260 points, and the API username and password share the last row.
	 */
	private GridLayout createIntegritiContentLayout() {
		GridLayout contentLayout = new GridLayout(2, 3);
		contentLayout.setSpacing(true);

		Component accessControlFilePath = settingsFieldCreator.createComponentByPropertyID("accessControlFilePath");
		accessControlFilePath.setWidth(260f, Sizeable.Unit.POINTS);
		Component integritiApplicationServerUrlAddressField = settingsFieldCreator.createComponentByPropertyID("integritiApplicationServerUrlAddress");
		integritiApplicationServerUrlAddressField.setWidth(260f, Sizeable.Unit.POINTS);
		Component integritiApiUsernameField = settingsFieldCreator.createComponentByPropertyID("integritiApiUsername");
		Component integritiApiPasswordField = settingsFieldCreator.createComponentByPropertyID("integritiApiPassword");

		int row = 0;
		contentLayout.addComponent(accessControlFilePath, 0, row, 1, row);

		row++;
		contentLayout.addComponent(integritiApplicationServerUrlAddressField, 0, row, 1, row);

		row++;
		contentLayout.addComponent(integritiApiUsernameField, 0, row);
		contentLayout.addComponent(integritiApiPasswordField, 1, row);

		return contentLayout;
	}

	/**
	 * Builds a two by one grid holding the single questionnaire option across both columns.
	 */
	private VerticalLayout createContentForQuestionnaireSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		GridLayout gridLayout = new GridLayout(2, 1);
		gridLayout.setSpacing(true);

		Component showCheckboxLabelInSeparateRow = settingsFieldCreator.createComponentByPropertyID("questionnaireShowCheckboxLabelInSeparateRow");

		int row = 0;
		gridLayout.addComponent(showCheckboxLabelInSeparateRow, 0, row, 1, row);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);

		return content;
	}

	/**
	 * Shows a warning through the proxy's window manager, passing the presenter bus along with the
	 * message.
	 */
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	/**
	 * Shows the message as a Vaadin tray notification, which appears without blocking the window,
	 * unlike the warning and error methods that go through the window manager.
	 */
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	/**
	 * Shows an error through the proxy's window manager, passing the presenter bus along with the
	 * message.
	 */
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	/**
	 * Closes this window.
	 */
	@Override
	public void closeWindow() {
		close();
	}

	/**
	 * Reports whether every field bound in settingsForm passes its validators. Because the group
	 * is unbuffered, the values checked are the ones already written into the settings bean.
	 */
	@Override
	public boolean isInputValid() {
		return settingsForm.isValid();
	}

	/**
	 * The id must be a key registered in initLayout. The map lookup gives the tab's content
	 * layout, and the tab sheet finds the Tab for that layout. Hiding keeps the tab in the sheet,
	 * so it can be shown again later.
	 */
	@Override
	public void setTabVisibleById(String id, boolean visible) {
		tabSheet.getTab(tabComponentsMap.get(id)).setVisible(visible);
	}

	/**
	 * The id must be a property bound in settingsForm, because the field returned by the lookup is
	 * used without a null check.
	 */
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		settingsForm.getField(id).setEnabled(enabled);
	}

	/**
	 * Unlike setFieldEnabledById, this method ignores an unknown or unbound id.
	 */
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		Field<?> field = settingsForm.getField(id);
		if (Objects.isNull(field)) {
			return;
		}
		// When a FormCheckBox sits inside a HorizontalLayout, the whole layout is hidden instead
		// of the field, so everything the layout holds around the checkbox disappears with it.
		// Otherwise only the field is hidden.
		if (field instanceof FormCheckBox && Objects.nonNull(field.getParent()) && field.getParent() instanceof HorizontalLayout) {
			((HorizontalLayout) field.getParent()).setVisible(visible);
		} else {
			field.setVisible(visible);
		}
	}

	/**
	 * Shows or hides the whole Merchant Warrior block built on the payment tab.
	 */
	@Override
	public void setMerchantWarriorFieldsVisible(boolean visible) {
		merchantWarriorContentGrid.setVisible(visible);
	}

	/**
	 * Shows or hides the whole Freeway block built on the payment tab.
	 */
	@Override
	public void setFreewayFieldsVisible(boolean visible) {
		freewayContentGrid.setVisible(visible);
	}

	/**
	 * Shows or hides the whole Vista Money block built on the payment tab.
	 */
	@Override
	public void setVistaMoneyFieldsVisible(boolean visible) {
		vistaMoneyContentGrid.setVisible(visible);
	}

	/**
	 * Shows or hides the whole RCB block built on the payment tab.
	 */
	@Override
	public void setRcbFieldsVisible(boolean visible) {
		rcbContentGrid.setVisible(visible);
	}

	/**
	 * Shows or hides the whole Apcopay block built on the payment tab.
	 */
	@Override
	public void setApcopayFieldsVisible(boolean visible) {
		apcopayContentGrid.setVisible(visible);
	}

	/**
	 * Shows or hides the whole Viva Wallet block built on the payment tab.
	 */
	@Override
	public void setVivaWalletFieldsVisible(boolean visible) {
		vivaWalletContentGrid.setVisible(visible);
	}

	/**
	 * Shows or hides the connection block on the surveillance tab, leaving the access control
	 * system selector in place.
	 */
	@Override
	public void setIntegritiFieldsVisible(boolean visible) {
		integritiContentGrid.setVisible(visible);
	}

	/**
	 * Toggles the general tab's temporary-data button, which init must already have built.
	 */
	@Override
	public void setProcessTemporaryDataButtonVisible(boolean visible) {
		processTemporaryDataButton.setVisible(visible);
	}

	/**
	 * Toggles the marina state SVG upload on its own, without changing the other three.
	 */
	@Override
	public void setMarinaSvgUploadComponentVisible(boolean visible) {
		marinaSvgUploadComponent.setVisible(visible);
	}

	/**
	 * Toggles the shelf SVG upload on its own.
	 */
	@Override
	public void setShelfSvgUploadComponentVisible(boolean visible) {
		shelfSvgUploadComponent.setVisible(visible);
	}

	/**
	 * Toggles the marina locations SVG upload on its own.
	 */
	@Override
	public void setMarinaLocationsSvgUploadComponentVisible(boolean visible) {
		marinaLocationsSvgUploadComponent.setVisible(visible);
	}

	/**
	 * Toggles the print SVG upload on its own.
	 */
	@Override
	public void setMarinaPrintSvgUploadComponentVisible(boolean visible) {
		marinaPrintSvgUploadComponent.setVisible(visible);
	}

	/**
	 * The field bound to this id must be a TextField, or the cast fails. Because the group is
	 * unbuffered, the new value is also written into the settings bean.
	 */
	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField) settingsForm.getField(id)).setValue(value);
	}

	/**
	 * The field bound to this id must be a FormCheckBox; the value goes through that type's
	 * setComponentValue, not a plain setValue.
	 */
	@Override
	public void setCheckBoxFieldValueById(String id, Boolean value) {
		((FormCheckBox) settingsForm.getField(id)).setComponentValue(value);
	}

	/**
	 * Same as setTextFieldValueById with the SVG boat-name instruction id fixed. Like the other
	 * build-instruction setters below, it writes to the bound text field, so the bean changes as
	 * well.
	 */
	@Override
	public void setBoatNameBuildInstructionFieldValue(String value) {
		((TextField) settingsForm.getField("svgBoatNameBuildInstruction")).setValue(value);
	}

	/**
	 * Writes the reservation name instruction, the field placed in row 0 of the reservations tab.
	 */
	@Override
	public void setReservationNameBuildInstructionFieldValue(String value) {
		((TextField) settingsForm.getField("reservationNameBuildInstruction")).setValue(value);
	}

	/**
	 * Writes the dockwalk name instruction, the field placed in row 0 of the dock tab.
	 */
	@Override
	public void setDockwalkNameBuildInstructionFieldValue(String value) {
		((TextField) settingsForm.getField("dockwalkNameBuildInstruction")).setValue(value);
	}

	/**
	 * Writes the service title instruction, the field placed in row 0 of the service tab.
	 */
	@Override
	public void setServiceTitleBuildInstructionFieldValue(String value) {
		((TextField) settingsForm.getField("serviceTitleBuildInstruction")).setValue(value);
	}

	/**
	 * Writes the work-order title instruction, the field placed in row 0 of the work-order tab.
	 */
	@Override
	public void setWorkOrderTitleBuildInstructionFieldValue(String value) {
		((TextField) settingsForm.getField("workOrderTitleBuildInstruction")).setValue(value);
	}

	/**
	 * Writes the contact-person instruction in row 0 of the owner tab.
	 */
	@Override
	public void setContactPersonBuildInstructionFieldValue(String value) {
		((TextField) settingsForm.getField("contactPersonBuildInstruction")).setValue(value);
	}

	/**
	 * Writes the owner assistance instruction in row 1 of the owner tab.
	 */
	@Override
	public void setOwnerAssistanceBuildInstructionFieldValue(String value) {
		((TextField) settingsForm.getField("ownerAssistanceBuildInstruction")).setValue(value);
	}

	/**
	 * Writes the berth name instruction in row 0 of the berth tab.
	 */
	@Override
	public void setBerthNameBuildInstructionFieldValue(String value) {
		((TextField) settingsForm.getField("berthNameBuildInstruction")).setValue(value);
	}

	/**
	 * Writes the crane name instruction in row 0 of the crane tab.
	 */
	@Override
	public void setCraneNameBuildInstructionFieldValue(String value) {
		((TextField) settingsForm.getField("craneNameBuildInstruction")).setValue(value);
	}

	/**
	 * Writes the worker task name instruction in row 0 of the timesheet tab.
	 */
	@Override
	public void setWorkerTaskNameBuildInstructionFieldValue(String value) {
		((TextField) settingsForm.getField("workerTaskNameBuildInstruction")).setValue(value);
	}

	/**
	 * Writes the fiscal software code on the fiscalization tab; the bound field must be a
	 * TextField.
	 */
	@Override
	public void setFiscSoftwareCodeFieldValue(String value) {
		((TextField) settingsForm.getField("fiscalSoftwareCode")).setValue(value);
	}

	/**
	 * Uses the stored reference instead of a form lookup, so the reservations tab must already be
	 * built.
	 */
	@Override
	public void setEnableReservationOffersFieldValue(Boolean value) {
		enableReservationOffersField.setComponentValue(value);
	}

	/**
	 * Uses the stored reference, which createContentForReservationsSettings assigns.
	 */
	@Override
	public void setAutoServiceOnReservationFieldValue(Boolean value) {
		autoServiceOnReservationField.setComponentValue(value);
	}

	/**
	 * Writes the crane colour priority field on the crane tab, which must be bound as a TextField.
	 */
	@Override
	public void setCraneColorPriorityFieldValue(String value) {
		((TextField) settingsForm.getField("craneColorPriority")).setValue(value);
	}

	/**
	 * Hands the property id, the form, the vessel grid that holds the field, the bus, the locale
	 * and the flag to WebCommonUtils. The vessel grid must be the one passed, because that is
	 * where this field was placed. The four vessel methods below differ only in the property id.
	 */
	@Override
	public void replaceVesselWidthIfNullFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "vesselWidthIfNull", settingsForm, vesselSettingsContentGrid, getPresenterEventBus(),
																				  getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	/**
	 * Same call for the fallback vessel length, placed in column 0 of row 0 of the vessel grid.
	 */
	@Override
	public void replaceVesselLengthIfNullFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "vesselLengthIfNull", settingsForm, vesselSettingsContentGrid, getPresenterEventBus(),
																				  getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	/**
	 * Same call for the fallback vessel height, placed in column 2 of row 0.
	 */
	@Override
	public void replaceVesselHeightIfNullFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "vesselHeightIfNull", settingsForm, vesselSettingsContentGrid, getPresenterEventBus(),
																				  getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	/**
	 * Same call for the width appended in statistics, which spans columns 0 to 1 in row 3 of the
	 * vessel grid.
	 */
	@Override
	public void replaceVesselWidthAppendOnStatCalcFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "vesselWidthAppendOnStatCalc", settingsForm, vesselSettingsContentGrid, getPresenterEventBus(),
																				  getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	/**
	 * Same call for the length appended in statistics, which spans columns 0 to 1 in row 4.
	 */
	@Override
	public void replaceVesselLengthAppendOnStatCalcFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "vesselLengthAppendOnStatCalc", settingsForm, vesselSettingsContentGrid, getPresenterEventBus(),
																				  getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	/**
	 * Berth counterpart of the vessel methods: it passes berthSettingsContentGrid, where the
	 * fallback berth width sits in row 1, column 0.
	 */
	@Override
	public void replaceBerthWidthIfNullFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "berthWidthIfNull", settingsForm, berthSettingsContentGrid, getPresenterEventBus(),
																				  getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	/**
	 * Same call for the fallback berth length in row 1, column 1 of the berth grid.
	 */
	@Override
	public void replaceBerthLengthIfNullFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "berthLengthIfNull", settingsForm, berthSettingsContentGrid, getPresenterEventBus(),
																				  getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	/**
	 * Same call for the fallback berth height in row 1, column 2 of the berth grid.
	 */
	@Override
	public void replaceBerthHeightIfNullFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "berthHeightIfNull", settingsForm, berthSettingsContentGrid, getPresenterEventBus(),
																				  getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	/**
	 * Forwards to the proxy's view shower with the presenter bus, so the options view can report
	 * back to the presenter on the same bus.
	 */
	@Override
	public void showContextClickOptionsView(ContextClickData contextClickData) {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus(), contextClickData);
	}

	/**
	 * Opens the act manager through the proxy's view shower, passing the presenter bus and the
	 * given filter data unchanged.
	 */
	@Override
	public void showActManagerView(VAct actFilterData) {
		getProxy().getViewShower().showActManagerView(getPresenterEventBus(), actFilterData);
	}

}
