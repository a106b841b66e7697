package si.galsavo.mmweb.views.snastavitve;

import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;
import si.galsavo.mm.utils.data.SettingsData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Settings window view; each createContentFor* method builds one settings section, filling its
 * fields from settingsFieldCreator by SettingsData property IDs.
 */
public class SettingsFormViewImpl extends BaseViewWindowImpl implements SettingsFormView {

	private FieldCreator<SettingsData> settingsFieldCreator;
	private GridLayout merchantWarriorContentGrid;
	private GridLayout freewayContentGrid;
	private GridLayout vistaMoneyContentGrid;
	private GridLayout rcbContentGrid;
	private GridLayout apcopayContentGrid;
	private GridLayout vivaWalletContentGrid;
	
	private VerticalLayout createContentForFiscalizationSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Six rows for six fields, one per row. Software code is placed before the test flag,
		// which differs from the order the fields are created in.
		GridLayout gridLayout = new GridLayout(1, 6);
		gridLayout.setSpacing(true);

		Component fiscalizationTypeField = settingsFieldCreator.createComponentByPropertyID("fiscalizationType");
		Component fiscalizationWsdlAddressField = settingsFieldCreator.createComponentByPropertyID("fiscalizationWsdlAddress");
		// Fixed width so long WSDL addresses and folder paths stay readable in a single-column
		// grid.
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
	
	private VerticalLayout createContentForGsmSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Seven rows are filled (0 to 6), so the eighth row is spare. Adding components past the
		// declared size grows the grid.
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
		// The custom path spans columns 0 to 1 so its checkbox can sit beside it in column 2 on
		// the same row.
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
		
		// Bottom alignment lines these fields up with captioned fields in the same row; without it
		// they sit higher than their neighbours.
		gridLayout.setComponentAlignment(gsmMessagesModuleField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(useGsmServerCustomPathField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);

		return content;
	}
	
	private VerticalLayout createContentForRfidSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Six rows: the "ENABLE_V" label in row 0, then five RFID fields, one per row.
		GridLayout gridLayout = new GridLayout(1, 6);
		gridLayout.setSpacing(true);

		// The translated text gets ": " appended so it reads as a heading for the fields below it.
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
	 * The property IDs passed here must match SettingsData property names; a mismatch only shows
	 * up when the section is built, not at compile time.
	 */
	private VerticalLayout createContentForPaymentSystemsSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Nine rows: three rows of general payment fields plus one row for each of the six
		// provider grids, at row indexes 3 to 8.
		GridLayout gridLayout = new GridLayout(3, 9);
		gridLayout.setSpacing(true);

		Component defaultPaymentSystemField = settingsFieldCreator.createComponentByPropertyID("defaultPaymentSystem");
		Component paymentSystemDefaultPaymentTypeField = settingsFieldCreator.createComponentByPropertyID("paymentSystemDefaultPaymentType");
		Component generalCreditCardCommisionField = settingsFieldCreator.createComponentByPropertyID("generalCreditCardCommission");
		Component paymentSystemTransactionFeeField = settingsFieldCreator.createComponentByPropertyID("paymentSystemTransactionFee");
		Component paymentSystemGlobalCreditCardTokenField = settingsFieldCreator.createComponentByPropertyID("paymentSystemGlobalCreditCardToken");
		// The cast assumes the field creator returns a CustomCheckBox for this property; if the
		// property's field type changes, this line throws ClassCastException when the section is
		// built.
		CustomCheckBox surchargeAppliedByPaymentSystemField = (CustomCheckBox)settingsFieldCreator.createComponentByPropertyID("surchargeAppliedByPaymentSystem");
		// Appends the translated NET_FEE_NS text in parentheses and lower case to the existing
		// label, so the label must already be set before this call.
		surchargeAppliedByPaymentSystemField.setLabelValue(surchargeAppliedByPaymentSystemField.getLabelValue() + " (" + getProxy().getTranslation("NET_FEE_NS").toLowerCase() + ")");
		
		// Each provider grid is kept in a field, not a local, so other code in the class can reach
		// it after the section is built. Calling this method again replaces the stored grids.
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
		// Every provider grid spans all three columns (0 to 2), so it takes its full row of the
		// outer 3-column grid.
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
	
	private VerticalLayout createContentForRegisterClosureSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// A single cell holding only the float amount; it keeps the same grid and spacing as the
		// other sections.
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
	 * The local grid hides the field of the same name; the caller assigns the returned grid to
	 * that field.
	 */
	private GridLayout createMerchantWarriorContentLayout() {
		// Eight rows: six URL rows each spanning all three columns, one row with the UUID, key and
		// passphrase side by side, and a last row for the owner-data flag.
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
		// Spans columns 0 to 1 so the checkbox caption has room; column 2 is left empty.
		merchantWarriorContentGrid.addComponent(sendOwnerDataToMerchantWarriorField, 0, row, 1, row);
		
		return merchantWarriorContentGrid;
	}	
	
	private GridLayout createFreewayContentLayout() {
		// Four columns, so the timeout field in row 0 can span columns 2 to 3 beside the store and
		// terminal IDs.
		GridLayout freewayContentGrid = new GridLayout(4, 7);
		freewayContentGrid.setSpacing(true);

		Component freewayStoreIdField = settingsFieldCreator.createComponentByPropertyID("freewayStoreId");
		Component freewayTerminalIdField = settingsFieldCreator.createComponentByPropertyID("freewayTerminalId");
		Component freewayHppTransactionTimeoutInMinutesField = settingsFieldCreator.createComponentByPropertyID("freewayHppTransactionTimeoutInMinutes");
		// Wider than the default, to fit a long caption within its two-column span.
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
		// The direct connection flag spans columns 0 to 1, while the AVS flag and the two address
		// flags below it stack in column 2.
		freewayContentGrid.addComponent(freewayDirectWebConnectionField, 0, row, 1, row);
		freewayContentGrid.addComponent(freewayAvsCheckField, 2, row);
		row++;
		freewayContentGrid.addComponent(freewayAllowInternationalAddressesField, 2, row);
		row++;
		freewayContentGrid.addComponent(freewayUpdateOwnerAddressDataField, 2, row);
		
		return freewayContentGrid;
	}

	private GridLayout createVistaMoneyContentLayout() {
		// Five rows: the ID and password each take a row in column 0, then three wide fields each
		// span all three columns.
		GridLayout vistaMoneyContentGrid = new GridLayout(3, 5);
		vistaMoneyContentGrid.setSpacing(true);

		Component vistaMoneyTerminalIdField = settingsFieldCreator.createComponentByPropertyID("vistaMoneyTerminalId");
		Component vistaMoneyTerminalPasswordField = settingsFieldCreator.createComponentByPropertyID("vistaMoneyTerminalPassword");
		Component vistaMoneyDirectApiUrlField = settingsFieldCreator.createComponentByPropertyID("vistaMoneyDirectApiUrl");
		// The 390 pt width is set on each of the three wide fields so they line up with one
		// another.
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

	
}
