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
 * Builds the settings window as separate layouts, one per group. Each group is a GridLayout
 * centred in a full-size vertical layout with margins, and each field is looked up by its property
 * name in SettingsData.
 */
public class SettingsFormViewImpl extends BaseViewWindowImpl implements SettingsFormView {

	/**
	 * Must be set before any createContentFor method runs; every method dereferences it at once
	 * and would throw NullPointerException while it is null.
	 */
	private FieldCreator<SettingsData> settingsFieldCreator;
	
	private VerticalLayout createContentForScheduleSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
        
		// Two columns and fourteen rows. Rows 0 to 12 are filled, so adding past row 13 with
		// explicit coordinates needs a larger row count first.
		GridLayout gridLayout = new GridLayout(2, 14);
		gridLayout.setSpacing(true);

		// The automatic-job fields get a fixed 200 pt width so the left column lines up. The
		// income and time fields keep their default width.
		Component autoUpdateContractStatusesField = settingsFieldCreator.createComponentByPropertyID("autoUpdateContractStatuses");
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
		
		// Each row pairs a left-column automatic job with a right-column income option. Placing a
		// second component on an occupied cell makes GridLayout throw, so keep row increments in
		// step with these pairs.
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
		// From here each automatic job spans both columns (0 to 1) on its own row, so the right
		// column stays empty for these rows.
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
		// Check-in time and free-berth time share the last row, row 12.
		gridLayout.addComponent(checkinTimeField, 0, row);
		gridLayout.addComponent(freeBerthTimeField, 1, row);
		
		content.addComponent(gridLayout);
		// Centres the grid horizontally and vertically inside the full-size content.
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	private VerticalLayout createContentForFbSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
        
		// Four columns and five rows. Rows 0 to 4 are all used, so another row needs the row count
		// raised.
		GridLayout gridLayout = new GridLayout(4, 5);
		gridLayout.setSpacing(true);
		
		Component fbReservationNameBuildInstructionField = settingsFieldCreator.createComponentByPropertyID("fbReservationNameBuildInstruction");
		// Fills the three columns it spans (0 to 2), which leaves column 3 of row 0 for the tag
		// field.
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
		// Spans columns 0 to 2 so that a long build instruction has room next to its tag.
		gridLayout.addComponent(fbReservationNameBuildInstructionField, 0, row, 2, row);
		gridLayout.addComponent(fbReservationNameBuildInstructionTagField, 3, row);
		row++;
		// Working hours, time unit and default slot sit in one row of four.
		gridLayout.addComponent(fbWorkTimeFromField, 0, row);
		gridLayout.addComponent(fbWorkTimeToField, 1, row);
		gridLayout.addComponent(fbTimeUnitField, 2, row);
		gridLayout.addComponent(fbDefaultTimeSlotField, 3, row);
		row++;
		// Column 3 of this row is left empty.
		gridLayout.addComponent(fbOrderNumberCounterField, 0, row);
		gridLayout.addComponent(fbTipServiceField, 1, row);
		gridLayout.addComponent(wastageCustomerField, 2, row);
		row++;
		// The two check-box style options span two columns each, so their captions are not clipped
		// by the narrower cells.
		gridLayout.addComponent(fbShowAllOrdersRegardlessOfAreaField, 0, row, 1, row);
		row++;
		gridLayout.addComponent(fbUseRegisterFromLocationField, 0, row, 1, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	private VerticalLayout createContentForPureCloudSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
        
		// Two columns and five rows: one full-width row for each of the five connection fields.
		GridLayout gridLayout = new GridLayout(2, 5);
		gridLayout.setSpacing(true);
		
		Component myPureCloudAuthServerUrlField = settingsFieldCreator.createComponentByPropertyID("myPureCloudAuthServerUrl");
		// Only the auth server URL has a fixed 260 pt width. The other fields take the full width
		// of their two-column span, so that span, not a fixed size, sets their width.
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
		// Every field spans both columns, so the two-column grid acts as a single stacked column.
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
	
	private VerticalLayout createContentForStcSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
        
		// Two by two grid, filled completely by the four fields.
		GridLayout gridLayout = new GridLayout(2, 2);
		gridLayout.setSpacing(true);
		
		// These fields are the only ones in this view created with the extra true argument, taken
		// by the two-argument overload of createComponentByPropertyID.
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
	
	private VerticalLayout createContentForAttachmentSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
        
		// Two columns and ten rows, with rows 0 to 9 all used. Any added field needs the row count
		// raised.
		GridLayout gridLayout = new GridLayout(2, 10);
		gridLayout.setSpacing(true);

		Component attachmentSystemField = settingsFieldCreator.createComponentByPropertyID("attachmentSystem");
		
		Component meterReadingsStateResetTimeField = settingsFieldCreator.createComponentByPropertyID("meterReadingsStateResetTime");
		
		Component isOnlinePlusMarineField = settingsFieldCreator.createComponentByPropertyID("isOnlinePlusMarine");
		
		Component readOnlinePlusMarineField = settingsFieldCreator.createComponentByPropertyID("readOnlinePlusMarine");
		
		Component refreshAttachmentAtBoatOpenField = settingsFieldCreator.createComponentByPropertyID("refreshAttachmentAtBoatOpen");
		
		Component prepareServicesOnCounterInventoryField = settingsFieldCreator.createComponentByPropertyID("prepareServicesOnCounterInventory");
		// Given a fixed 200 pt width, unlike the other attachment fields, which keep their default
		// width.
		prepareServicesOnCounterInventoryField.setWidth(200, Sizeable.Unit.POINTS);
		
		Component assignCategoriesToServicesForMeterReadingsField = settingsFieldCreator.createComponentByPropertyID("assignCategoriesToServicesForMeterReadings");
		
		Component enableMeterStateInputOnQuickDockWalkField = settingsFieldCreator.createComponentByPropertyID("enableMeterStateInputOnQuickDockWalk");
		
		Component showOnlyOccupiedMetersOnGraphicalViewField = settingsFieldCreator.createComponentByPropertyID("showOnlyOccupiedMetersOnGraphicalView");
		
		Component attachmentStateAutoPushField = settingsFieldCreator.createComponentByPropertyID("attachmentStateAutoPush");
		
		Component fobCardReaderField = settingsFieldCreator.createComponentByPropertyID("fobCardReader");
			
		int row = 0;
		// Only row 0 uses both columns. The next two rows hold a single field in column 0, and the
		// rest span both columns.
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

}
