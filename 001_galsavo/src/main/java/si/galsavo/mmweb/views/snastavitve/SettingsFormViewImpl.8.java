package si.galsavo.mmweb.views.snastavitve;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import java.time.LocalDateTime;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.utils.data.SettingsData;
import si.galsavo.mmweb.events.main.TempDataEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Window with two grid pages of settings. Each field is built from a SettingsData property ID, so
 * an ID must match a property that settingsFieldCreator knows.
 */
public class SettingsFormViewImpl extends BaseViewWindowImpl implements SettingsFormView {

	private FieldCreator<SettingsData> settingsFieldCreator;
	private ControlButton processTemporaryDataButton;

	/**
	 * Builds the general settings page. settingsFieldCreator must already be set before this runs.
	 * Each call makes a new processTemporaryDataButton and stores it in the field, replacing the
	 * one from any earlier call.
	 */
	private VerticalLayout createContentForGeneralSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		// 4 columns by 14 rows, and rows 0 to 13 are all used below. A new row means raising this
		// count as well.
		GridLayout gridLayout = new GridLayout(4, 14);
		gridLayout.setSpacing(true);

		// The button only posts ProcessTemporaryDataEvent to the presenter event bus. The work
		// itself is done by whoever handles that event.
		processTemporaryDataButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("PROCESS_TEMPORARY_DATA"), new TempDataEvents.ProcessTemporaryDataEvent());
		Component defaultPartialSearchField = settingsFieldCreator.createComponentByPropertyID("defaultPartialSearch");
		defaultPartialSearchField.setWidth(200, Sizeable.Unit.POINTS);
		Component secondLengthMeasureField = settingsFieldCreator.createComponentByPropertyID("secondLengthMeasure");
		secondLengthMeasureField.setWidth(200, Sizeable.Unit.POINTS);
		Component measurementUnitField = settingsFieldCreator.createComponentByPropertyID("measurementUnit");
		Component timelineDateFormatField = settingsFieldCreator.createComponentByPropertyID("timelineDateFormat");
		// The two timeline format fields share a base caption, so a translated suffix tells the
		// header format apart from the day format.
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
		
		// The text is fixed when the page is built and does not tick. It shows the server name,
		// the server's local time and the same moment in UTC, so an offset can be read off
		// directly.
		Label timeAndServerLabel = new Label(Utils.getServerName() + " " + LocalDateTime.now().toString()
				+ " utc: " + DateUtils.convertServersLocalDateTimeToUTCLocalDateTime(LocalDateTime.now(), null));
		
		// Every row has its left settings in columns 0 to 1 and its password rules in columns 2 to
		// 3. A span like (2, row, 3, row) takes both cells, and putting another component into a
		// taken cell makes GridLayout throw an overlap exception.
		int row = 0;
		gridLayout.addComponent(measurementUnitField, 0, row);
		gridLayout.addComponent(marinaVerficationCodeField, 1, row);
		gridLayout.addComponent(mobilePrinterBrandField, 2, row);
		gridLayout.addComponent(mobilePrinterPortSettingsField, 3, row);
		
		row++;
		gridLayout.addComponent(timelineDateFormatField, 0, row);
		gridLayout.addComponent(timelineDateFormatForDayField, 1, row);
		// The link fields are set to 100% width, so they span two columns to get room.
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
		// Minimum length and expiry days are short inputs, so they share one row in separate
		// columns instead of spanning.
		gridLayout.addComponent(userPassMinLength, 2, row);
		gridLayout.addComponent(userPassExpiredDays, 3, row);
		
		row++;
		// Column 1 stays empty on this row and the next.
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
		// The button and the time label fill columns 0 and 1 of the last row, which is index 13 of
		// the 14 rows.
		gridLayout.addComponent(processTemporaryDataButton, 0, row);
		gridLayout.addComponent(timeAndServerLabel,1, row);
		gridLayout.addComponent(userPassDictionaryFolderPathField, 2, row, 3, row);

		// Bottom alignment keeps these fields level with the input line of the captioned neighbour
		// in their row, rather than with its caption.
		gridLayout.setComponentAlignment(showNewReleasesField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(usersPciCompliantPasswordManagement, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(rememberWebUserField, Alignment.BOTTOM_LEFT);
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

	/**
	 * Builds the module settings page. Columns 0 and 1 hold the modules under the common heading,
	 * column 2 the integrations and column 3 the occupancy statistics. settingsFieldCreator must
	 * already be set.
	 */
	private VerticalLayout createContentForModuleSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// 4 columns by 18 rows. Row 0 holds the headings and rows 1 to 17 the fields, with
		// enableSubusers last at index 17. A module added below it means raising the row count.
		GridLayout gridLayout = new GridLayout(4, 18);
		gridLayout.setSpacing(true);
		
		Label commonLabel = new Label(getProxy().getTranslation("COMMON_A_1ST"));
		Component emailModuleField = settingsFieldCreator.createComponentByPropertyID("emailModule");
		// Most module fields get the same 180 point width so the column lines up.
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
		// Integration fields keep their default width. Only the survey field below is set to match
		// the module column.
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
		// Column 1 has no heading. It carries on the common modules from column 0.
		gridLayout.addComponent(commonLabel, 0, row);
		gridLayout.addComponent(integrationsLabel, 2, row);
		gridLayout.addComponent(occupancyStatisticsLabel, 3 , row);
		
		row++;
		gridLayout.addComponent(emailModuleField, 0, row);
		// Only rows 1 and 2 use column 1, and the rest of that column stays empty.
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
		// From here on column 1 is empty. Column 3 ends at row 4 and column 2 at row 6.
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
		// From this row down only column 0 is used, one module per row.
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

}
