package si.galsavo.mmweb.views.snastavitve;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;
import si.galsavo.mm.utils.data.SettingsData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Settings window whose private builders each lay out one group of SettingsData fields in a
 * GridLayout, centred in a full-size margined VerticalLayout. Every property ID passed to the
 * field creator must exist on SettingsData.
 */
public class SettingsFormViewImpl extends BaseViewWindowImpl implements SettingsFormView {

	/**
	 * Builds a field for a SettingsData property from its ID. It must be set before any
	 * createContentFor method runs, or each builder fails on its first field.
	 */
	private FieldCreator<SettingsData> settingsFieldCreator;

	/**
	 * Sublease group: a 4-column grid filled row by row. Only rows 0 to 2 receive fields.
	 */
	private VerticalLayout createContentForSubleaseSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		int column = 0, row = 0;

		// Vaadin's GridLayout rejects a placement outside its declared columns and rows. Any new
		// row or column must be matched here.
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
		// column++ hands in 2, so this field spans columns 2 to 3 and fills the rest of the third
		// row.
		gridLayout.addComponent(salesInvoiceOnBehalfOfSubleaseOwnerField, column++, row, 3, row);

		// Bottom-left alignment lines these fields up with neighbours in the same row that are
		// taller, for example fields with captions.
		gridLayout.setComponentAlignment(subleaseInvoiceDateField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(berthSubleaseUserTaxPayerStatusFromOwnerTypeField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(subleaseNumberingField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(salesInvoiceOnBehalfOfSubleaseOwnerField, Alignment.BOTTOM_LEFT);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

	/**
	 * Invoice group: a 4-column, 6-row grid. Every row is used, so adding a row means raising the
	 * 6.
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
		// Span coordinates are inclusive: column to column + 1 covers columns 0 and 1. The next
		// line moves column past both cells.
		gridLayout.addComponent(userRegisterNumberForElectronicDeviceField, column, row, column + 1, row);
		// Without this skip, the next field would land on column 1. That cell is already taken,
		// and GridLayout rejects overlapping areas.
		column += 2;
		gridLayout.addComponent(enableZeroAmountInvoiceField, column++, row);
		gridLayout.addComponent(enableNegativeAmountInvoiceField, column++, row);

		row++;
		column = 0;
		// Same two-column span as the row above, so the two right-hand fields in both rows sit in
		// columns 2 and 3.
		gridLayout.addComponent(showPaymentFormForRegisterInvoiceField, column, row, column + 1, row);
		column += 2;
		// The editing toggle is placed before the reinvoice toggle, so declaration order does not
		// decide column order.
		gridLayout.addComponent(enableEditingInvoicesField, column++, row);
		gridLayout.addComponent(reinvoiceReversedInvoicesField, column++, row);

		row++;
		column = 0;
		gridLayout.addComponent(paymentTermsField, column, row, column + 1, row);
		column += 2;
		// column is 2 here, so the rounding field spans columns 2 to 3. The column++ result is not
		// used afterwards.
		gridLayout.addComponent(invoiceRoundingField, column++, row, 3, row);

		row++;
		column = 0;
		gridLayout.addComponent(racunKopijField, column++, row);
		gridLayout.addComponent(racunBKopijField, column++, row);
		// Takes columns 2 to 3 after the two copy-count fields in columns 0 and 1.
		gridLayout.addComponent(printDefaultInvoiceField, column++, row, 3, row);

		// Bottom-left alignment keeps these fields in line with taller neighbours in their rows.
		gridLayout.setComponentAlignment(invoiceSubtypeField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(genGovernmentInputInvoiceField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(autoInvoiceOnReceiveField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(printDefaultInvoiceField, Alignment.BOTTOM_LEFT);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

	/**
	 * Invoice generator group: a 2-column, 8-row grid with one field per row, so each new setting
	 * needs the row count raised.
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
		// Only the minimum-amount field takes a single cell. Every row below spans both columns, 0
		// to 1.
		gridLayout.addComponent(invoiceGeneratorMinInvoiceAmountField, column++, row);

		row++;
		column = 0;
		// Spanning columns 0 to 1 lets long captions, such as those of checkboxes, use the full
		// grid width.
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
	 * Warehouse group: a 2-column, 9-row grid. All nine rows are used.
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
		// Spans both columns because no other field shares row 0.
		gridLayout.addComponent(warehouseManagementField, column++, row, 1, row);

		row++;
		column = 0;
		// Row 1 is the only warehouse row that holds two single-cell fields: default supplier in
		// column 0 and default issue customer in column 1.
		gridLayout.addComponent(defaultSupplierField, column++, row);
		gridLayout.addComponent(defaultIssueCustomerField, column++, row);

		row++;
		column = 0;
		// From here on, each setting takes a full two-column row.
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
	 * Charter group: a 4-column, 7-row grid. Rows 0 and 1 pair a wide field with a narrow
	 * companion field.
	 */
	private VerticalLayout createContentForCharterSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		int column = 0, row = 0;

		GridLayout gridLayout = new GridLayout(4, 7);
		gridLayout.setSpacing(true);

		Component charterBoatNameBuildInstructionField = settingsFieldCreator.createComponentByPropertyID("charterBoatNameBuildInstruction");
		// 100% width makes the field stretch across the three merged cells it gets below, instead
		// of keeping its natural width.
		charterBoatNameBuildInstructionField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component charterBoatNameBuildInstructionTagField = settingsFieldCreator.createComponentByPropertyID("charterBoatNameBuildInstructionTag");

		Component charterAdditionalServicesField = settingsFieldCreator.createComponentByPropertyID("charterAdditionalServices");
		// Stretched for the same reason as the boat-name instruction field: it spans columns 0 to
		// 2.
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
		// Spans columns 0 to 2, inclusive. The tag field then goes into column 3, the last one.
		gridLayout.addComponent(charterBoatNameBuildInstructionField, column, row, column + 2, row);
		// Moves past all three spanned columns. Advancing by less would overlap the span and be
		// rejected.
		column += 3;
		gridLayout.addComponent(charterBoatNameBuildInstructionTagField, column++, row);

		row++;
		column = 0;
		gridLayout.addComponent(charterAdditionalServicesField, column, row, column + 2, row);
		column += 3;
		gridLayout.addComponent(charterAdditionalServiceSelectionField, column++, row);

		row++;
		column = 0;
		// Rows 2 and 3 are plain four-across rows with one field per column.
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
		// The contract counter sits alone in column 0 of its row. Columns 1 to 3 stay empty.
		gridLayout.addComponent(charterContractCounterField, column++, row);

		row++;
		column = 0;
		// The report toggle covers columns 0 to 1 and the signature toggle covers columns 2 to 3.
		// The signature field was created before the report field but is placed to its right.
		gridLayout.addComponent(createReportAfterCharterBookingField, column, row, column + 1, row);
		column += 2;
		gridLayout.addComponent(enableSignatureForCharterBookingField, column++, row, 3, row);

		row++;
		column = 0;
		// The last row, row 6, uses only columns 0 to 1. Columns 2 and 3 are left empty.
		gridLayout.addComponent(createInvoiceAfterCharterBookingField, column++, row, 1, row);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

}
