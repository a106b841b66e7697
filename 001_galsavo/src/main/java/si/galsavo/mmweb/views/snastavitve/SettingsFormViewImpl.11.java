package si.galsavo.mmweb.views.snastavitve;

import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;
import si.galsavo.mm.utils.data.SettingsData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Settings window form. Each section builds its own 4-column GridLayout from fields made by
 * settingsFieldCreator, keyed by SettingsData property IDs.
 */
public class SettingsFormViewImpl extends BaseViewWindowImpl implements SettingsFormView {

	/**
	 * Creates each input by property ID. Every ID used below must be known to this creator for the
	 * field to be built.
	 */
	private FieldCreator<SettingsData> settingsFieldCreator;
	
	/**
	 * Builds the service settings section. The grid is 4 columns by 12 rows, and the layout code
	 * below fills rows 0 through 11.
	 */
	private VerticalLayout createContentForServiceSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// The row count must cover the last row used. Vaadin's GridLayout rejects a component
		// placed outside its declared columns or rows, so adding a row below needs this value
		// raised.
		GridLayout gridLayout = new GridLayout(4, 12);
		gridLayout.setSpacing(true);
		
		Component serviceTitleBuildInstructionField = settingsFieldCreator.createComponentByPropertyID("serviceTitleBuildInstruction");
		Component serviceTitleBuildInstructionTagField = settingsFieldCreator.createComponentByPropertyID("serviceTitleBuildInstructionTag");
		
		Component serviceCommentDateFormatField = settingsFieldCreator.createComponentByPropertyID("serviceCommentDateFormat");
		// Gives the date and time format fields a two-part caption, for example "<comment> - <date
		// format>", built from translation keys. This replaces whatever caption the creator set.
		serviceCommentDateFormatField.setCaption(getProxy().getTranslation("COMMENT_NS") + " - " + getProxy().getTranslation("DATE_FORMAT"));
		Component serviceCommentTimeFormatField = settingsFieldCreator.createComponentByPropertyID("serviceCommentTimeFormat");
		serviceCommentTimeFormatField.setCaption(getProxy().getTranslation("COMMENT_NS") + " - " + getProxy().getTranslation("TIME_FORMAT"));
		Component showAdvancePaymentsTogetherWithServicesField = settingsFieldCreator.createComponentByPropertyID("showAdvancePaymentsTogetherWithServices");
		// Fixed width so the field can span columns 2 to 3 on row 1 without stretching to the
		// cell.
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
		
		// Rows are placed in order by incrementing row. Inserting a row in the middle shifts
		// everything after it, and the grid height must still cover the final row.
		int row = 0;
		// The four-argument form spans columns 0 to 2 inclusive on one row. Cells must not
		// overlap, or Vaadin throws when the component is added.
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
		gridLayout.addComponent(minimumFeeServiceCommentBuildField, 1, row, 3, row);
		
		row++;
		gridLayout.addComponent(serviceFilterRegularField, 0, row);
		gridLayout.addComponent(serviceFilterWorkOrderField, 1, row);
		gridLayout.addComponent(serviceFilterContractField, 2, row);
		gridLayout.addComponent(serviceFilterCharterField, 3, row);

		// Only columns 0 and 1 are used here. Columns 2 and 3 stay empty.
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
		
		// Final row (index 11). It must stay below the grid's declared height of 12.
		row++;
		gridLayout.addComponent(disableServicesCreationFromInactiveSamplesField, 0, row, 1, row);

		// Bottom alignment keeps these fields level with the lower edge of the captioned fields in
		// the same row. Each one must already be in the grid before its alignment is set.
		gridLayout.setComponentAlignment(showAdvancePaymentsTogetherWithServicesField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(autoServiceOnReceiveField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(minimumFeeServiceGenerationField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * Builds the statement-of-accounts section. The grid is 4 columns by 14 rows, and rows 0
	 * through 13 are used.
	 */
	private VerticalLayout createContentForStatementOfAccountsSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Row count must match the last row filled below. Placing a component at row 14 or beyond
		// is rejected by GridLayout.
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
		// Puts the auto warehouse close date and time side by side in one grid cell, under a
		// single caption.
		HorizontalLayout warehouseCloseDatesFieldLayout = new HorizontalLayout();
		warehouseCloseDatesFieldLayout.setSpacing(true);
		Component autoWarehouseCloseDateField = settingsFieldCreator.createComponentByPropertyID("autoWarehouseCloseDate");
		// Narrow fixed widths so both fields fit together in one column cell: 65 pt for the date
		// and 60 pt for the time.
		autoWarehouseCloseDateField.setWidth(65, Sizeable.Unit.POINTS);
		Component autoWarehouseCloseTimeField = settingsFieldCreator.createComponentByPropertyID("autoWarehouseCloseTime");
		autoWarehouseCloseTimeField.setWidth(60, Sizeable.Unit.POINTS);
		// The date field's caption moves to the wrapping layout before the field captions are
		// cleared. Reversing this order would copy an already cleared caption.
		warehouseCloseDatesFieldLayout.setCaption(new String(autoWarehouseCloseDateField.getCaption()));
		// Clearing the child captions stops them from repeating the label above each field inside
		// the pair.
		autoWarehouseCloseDateField.setCaption(null);
		autoWarehouseCloseTimeField.setCaption(null);
		warehouseCloseDatesFieldLayout.addComponents(autoWarehouseCloseDateField, autoWarehouseCloseTimeField);
		// Same caption-lifting pattern as the warehouse pair, applied to the auto bookkeeping date
		// and time.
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
		
		// Same top-down row placement as the service section. Any row added shifts later rows, and
		// the grid height must grow with it.
		int row = 0;
		gridLayout.addComponent(exportCustomersField, 0, row);
		gridLayout.addComponent(exportFileNameForPaymentsField, 1, row);
		// Spans columns 2 to 3 so this field takes the rest of row 0.
		gridLayout.addComponent(createExportFileOnPaymentCreationField, 2, row, 3, row);
		
		row++;
		gridLayout.addComponent(paymentExportRecordTypesField, 0, row);
		gridLayout.addComponent(userIdentificationNumberField, 1, row);
		gridLayout.addComponent(paymentImportFormatField, 2, row);
		gridLayout.addComponent(defaultPaymentImportTransactionType, 3, row);
		
		row++;
		// The field sits alone on row 2 across columns 0 to 1. Its bottom alignment is set below.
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
		// Column 3 of this row stays empty.
		gridLayout.addComponent(codaImportUseEntryDateForTransactionDateField, 2, row);

		row++;
		gridLayout.addComponent(taxPeriodDateField, 0, row);
		gridLayout.addComponent(bookkeepingPeriodDateField, 1, row);
		// Whole HorizontalLayouts go into single cells, so each date-and-time pair occupies one
		// column.
		gridLayout.addComponent(warehouseCloseDatesFieldLayout, 2, row);
		gridLayout.addComponent(bookkeepingDatesFieldLayout, 3, row);
		
		row++;
		// Only column 0 is used on this row.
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
		// Final row (index 13). It must stay below the grid's declared height of 14.
		gridLayout.addComponent(proformaButtonVisibleField, 0, row, 1, row);
		
		// Bottom alignment lines these fields up with the input boxes of the captioned neighbours
		// on their rows. Each field must already be in the grid before its alignment is set.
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
}
