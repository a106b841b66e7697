package si.galsavo.mmweb.views.snastavitve;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;
import si.galsavo.mm.utils.data.SettingsData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Dialog window for editing SettingsData. Each tab's content is built from a fixed-size GridLayout
 * whose cells are filled by explicit coordinates.
 */
public class SettingsFormViewImpl extends BaseViewWindowImpl implements SettingsFormView {
	
	/**
	 * Builds one field per SettingsData property ID. The ID strings passed to it must match the
	 * property names it knows.
	 */
	private FieldCreator<SettingsData> settingsFieldCreator;
	
	/**
	 * Builds the crane settings tab: 4 columns, with fields placed row by row.
	 */
	private VerticalLayout createContentForCraneSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// The row count must cover every row used below (0 to 13, so exactly 14). Placing a
		// component past it with explicit coordinates throws instead of growing the grid.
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
		
		// The row counter is only incremented, so each block below lands on the next free row.
		// Inserting or removing a block shifts every later row, and the rows constant must follow.
		int row = 0;
		// Spans columns 0 to 2, leaving column 3 for the matching tag field. Two components
		// claiming the same cell make GridLayout throw.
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
		// From here on, each setting takes a two-column span: the left pair holds the mandatory
		// flags and the right pair the display options. Later rows use only the left pair.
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
		
		// Aligned to the cell bottom so it lines up with the input parts of its captioned
		// neighbours in the same row, not with their captions.
		gridLayout.setComponentAlignment(announcementWorkOrderInsertField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(gridLayout);
		// Centres the grid inside the full-size content, which has margins enabled.
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * Builds the timesheet settings tab: a 4 by 3 grid that uses exactly rows 0 to 2.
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
		// The width is set to 100% so the field fills the three columns it spans below, rather
		// than keeping its own default width.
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
		// Spans columns 0 to 2, and the tag field takes column 3, as in the crane tab.
		gridLayout.addComponent(workerTaskNameBuildInstructionField, 0, row, 2, row);
		gridLayout.addComponent(workerTaskNameBuildInstructionTagField, 3, row);
		row++;
		gridLayout.addComponent(workerTimesheetTimeFromField, 0, row);
		gridLayout.addComponent(workerTimesheetTimeToField, 1, row);
		gridLayout.addComponent(workerTimesheetTimeUnitField, 2, row);
		// Column 3 of this row stays empty.
		row++;
		gridLayout.addComponent(workerTaskDefaultPlannedHoursField, 0, row);
		gridLayout.addComponent(workerTaskMandatoryPlannedHoursField, 1, row);
		gridLayout.addComponent(workerTaskOverlappingAllowedField, 2, row);
		gridLayout.addComponent(maintenanceDefaultWorkerFilterField, 3, row);
		
		// These three fields sit at the cell bottom so they line up with the captioned fields
		// around them.
		gridLayout.setComponentAlignment(workerTaskMandatoryPlannedHoursField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(workerTaskOverlappingAllowedField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(maintenanceDefaultWorkerFilterField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
	
	/**
	 * Builds the CRM settings tab: an 8-column grid where most fields span two columns. Columns 0
	 * to 3 hold query filters, 4 to 5 hold only the owner subtype exclusion, and 6 to 7 hold the
	 * last-contact-date sources.
	 */
	private VerticalLayout createContentForCrmSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		int cols = 8;
		// Rows 0 to 15 are all used (the last filter goes on row 15), so this must grow with any
		// added row.
		int rows = 16;
		GridLayout gridLayout = new GridLayout(cols, rows);
		gridLayout.setSpacing(true);
		
		Component ownerDefaultEmailStatusField = settingsFieldCreator.createComponentByPropertyID("ownerDefaultEmailStatus");
		int row = 0;
		gridLayout.addComponent(ownerDefaultEmailStatusField, 0, row);
		row++;
		
		// An empty Label used as a vertical spacer between the default email status and the filter
		// section.
		gridLayout.addComponent(new Label(), 0, row);
		row++;
		
		// Section headings are built from two translated keys joined by " - ". They are placed
		// above the query filter column and above the last-contact-date column.
		Component queryLabel = new Label(getProxy().getTranslation("QUERY_NS") + " - " + getProxy().getTranslation("FILTER_NP"));
		Component ownerLastContactDateLabel = new Label(getProxy().getTranslation("OWNER_NS") + " - " + getProxy().getTranslation("LAST_CONTACT_DATE"));
		gridLayout.addComponent(queryLabel, 0, row, 1, row);
		// Columns 2 to 5 of the heading row are left empty.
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
		
		
		// The last-contact-date fields only run through the first four filter rows, which keeps
		// them beside the top of the filter list.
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
		// Columns 4 to 5 are used only in this row, next to the owner type filter it relates to.
		gridLayout.addComponent(crmQueryExcludeOwnerSubtypesField, 4, row, 5, row);
		gridLayout.addComponent(ownerLastContactDateFromSmsField, 6, row, 7, row);
		row++;
		
		// From here down, only columns 0 to 3 are filled.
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
		
		// This is the final row (15). It uses only the left pair of columns.
		gridLayout.addComponent(crmQueryFilterActiveStatusField, 0, row, 1, row);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}
}
