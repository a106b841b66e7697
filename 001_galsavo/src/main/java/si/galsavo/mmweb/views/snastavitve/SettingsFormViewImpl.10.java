package si.galsavo.mmweb.views.snastavitve;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;
import si.galsavo.mm.utils.data.SettingsData;
import si.galsavo.mmweb.events.main.PriceListEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SettingsFormViewImpl extends BaseViewWindowImpl implements SettingsFormView {

	private FieldCreator<SettingsData> settingsFieldCreator;

	//Content creation methods
	private VerticalLayout createContentForRateSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		// Two columns by nine rows; the nine row indexes used below (0 to 8) fill it exactly, so
		// adding a row here needs the row count raised too, or GridLayout rejects the out-of-range
		// cell.
		GridLayout gridLayout = new GridLayout(2, 9);
		gridLayout.setSpacing(true);

		Component exchangeRateImportUrlAddressField = settingsFieldCreator.createComponentByPropertyID("exchangeRateImportUrlAddress");
		exchangeRateImportUrlAddressField.setWidth(400, Sizeable.Unit.POINTS);
		Component middleRateImportUrlAddressField = settingsFieldCreator.createComponentByPropertyID("middleRateImportUrlAddress");
		middleRateImportUrlAddressField.setWidth(400, Sizeable.Unit.POINTS);
		// The second argument true is passed only for some fields here; what it changes is decided
		// by FieldCreator, so keep it as-is when moving fields around.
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
		// The button does not change settings data itself; clicking it posts a
		// ReadMiddleRatesEvent on the presenter event bus, and the presenter decides what to read.
		NormalButton readMiddleRatesButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("READ_MIDDLE_RATES"), new PriceListEvents.ReadMiddleRatesEvent());

		// These three fields are sized by the field creator and take the right column of the first
		// three rows, next to the exchange-rate block.
		Component currencyPeriodFromField = settingsFieldCreator.createComponentByPropertyID("currencyTransitionDateFrom");
		Component currencyPeriodToField = settingsFieldCreator.createComponentByPropertyID("currencyTransitionDateTo");
		Component currencyTransitionRateField = settingsFieldCreator.createComponentByPropertyID("currencyTransitionRate");

		// Rows are counted up one by one, so inserting a field in the middle shifts every later
		// row down by one without touching the indexes.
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

		// The grid is centred inside a full-size layout, so the form stays in the middle of the
		// window when it is resized.
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

	private VerticalLayout createContentForContractSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		// Two columns by fifteen rows; rows 0 to 14 are all used below, so any extra row needs
		// this count raised first.
		GridLayout gridLayout = new GridLayout(2, 15);
		gridLayout.setSpacing(true);

		Component defaultContractStatusField = settingsFieldCreator.createComponentByPropertyID("defaultContractStatus");
		Component contractPrepaymentShareField = settingsFieldCreator.createComponentByPropertyID("contractPrepaymentShare");
		Component enableContractUpgradeDowngradeField = settingsFieldCreator.createComponentByPropertyID("enableContractUpgradeDowngrade");
		Component contractBlockOutField = settingsFieldCreator.createComponentByPropertyID("contractBlockOut");
		Component enableCcDataInputBeforeContractSignatureField = settingsFieldCreator.createComponentByPropertyID("enableCcDataInputBeforeContractSignature");
		Component createServicesAfterContractSignatureField = settingsFieldCreator.createComponentByPropertyID("createServicesAfterContractSignature");
		Component createInvoiceAfterContractSignatureField = settingsFieldCreator.createComponentByPropertyID("createInvoiceAfterContractSignature");
		
		// Bold heading that separates the contract extension options from the general contract
		// options above it.
		Component contractExtensionLabel = new Label(getProxy().getTranslation("CONTRACT_EXTENSION"));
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
		// Empty label used as a spacer row before the contract extension heading; removing it
		// shifts the later rows up but still leaves them inside the grid.
		gridLayout.addComponent(new Label(""), 0, row);
		
		row++;
		gridLayout.addComponent(contractExtensionLabel, 0, row);
		
		row++;
		gridLayout.addComponent(contractExtensionEnableLocationSelectionField, 0, row);
		
		row++;
		// From here on each option spans both columns (0 to 1), so long captions can use the full
		// grid width instead of being cut at one column.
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

	private VerticalLayout createContentForWorkOrderSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		// Four columns by thirteen rows; the thirteen row indexes used below (0 to 12) fill it, so
		// a new row needs the count raised too.
		GridLayout gridLayout = new GridLayout(4, 13);
		gridLayout.setSpacing(true);

		Component workOrderTitleBuildInstructionField = settingsFieldCreator.createComponentByPropertyID("workOrderTitleBuildInstruction");
		// Set wide because the field spans columns 0 to 2 in the first row, with the tag field
		// alone in column 3.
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
		// The first three rows hold the smaller value fields, four or three to a row, before the
		// two-column option rows start.
		gridLayout.addComponent(uninvoicedWorkOrderValueLimit, 0, row);
		gridLayout.addComponent(offerDurationField, 1, row);
		gridLayout.addComponent(offerPrepaymentShareField, 2, row);
		gridLayout.addComponent(defaultWorkOrderProfitCenterField, 3, row);
		
		row++;
		gridLayout.addComponent(internalWorkOrderCounterField, 0, row);
		gridLayout.addComponent(assetWorkOrderCounterField, 1, row);
		gridLayout.addComponent(defaultWorkerServiceField, 2, row);

		row++;
		// Each option from here spans two columns: the left pair (0 to 1) carries the main list,
		// and the right pair (2 to 3) is used only in these two rows.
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
		
		// The grid is centred like the other tabs so all settings sections line up the same way.
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

}
