package si.galsavo.mmweb.views.snastavitve;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;
import si.galsavo.mm.utils.data.SettingsData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Form window for editing SettingsData. Each private builder returns one self-contained settings
 * page, and all of them take their fields from settingsFieldCreator.
 */
public class SettingsFormViewImpl extends BaseViewWindowImpl implements SettingsFormView {

	/**
	 * Builds the field components by SettingsData property ID. It must be set before any
	 * createContentFor... method runs, or those methods fail with a NullPointerException.
	 */
	private FieldCreator<SettingsData> settingsFieldCreator;

	/**
	 * Kept as fields rather than locals because the reservations page both places them and aligns
	 * them. Both are filled only when createContentForReservationsSettings runs.
	 */
	private CustomCheckBox enableReservationOffersField;
	private CustomCheckBox autoServiceOnReservationField;

	/**
	 * Builds the image page on a 2-column by 3-row grid. The two logo offsets sit in row 0, the
	 * resize width and height in row 1, and the proportionality check box spans both columns in
	 * row 2.
	 */
	private VerticalLayout createContentForImageSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		GridLayout gridLayout = new GridLayout(2, 3);
		gridLayout.setSpacing(true);

		Component mmWebLogoOffsetLeftField = settingsFieldCreator.createComponentByPropertyID("mmWebLogoOffsetLeft");
		// Replaces the generated caption entirely, giving a caption such as "<logo> - <X offset>".
		// The Y field below follows the same pattern.
		mmWebLogoOffsetLeftField.setCaption(getProxy().getTranslation("LOGO_NS") + " - " + getProxy().getTranslation("OFFSET_IN_X_DIRECTION"));
		Component mmWebLogoOffsetTopField = settingsFieldCreator.createComponentByPropertyID("mmWebLogoOffsetTop");
		mmWebLogoOffsetTopField.setCaption(getProxy().getTranslation("LOGO_NS") + " - " + getProxy().getTranslation("OFFSET_IN_Y_DIRECTION"));
		// These three are created with the extra true flag, unlike the logo offset fields above.
		Component imageResizeWidthToTF = settingsFieldCreator.createComponentByPropertyID("imageResizeWidthTo", true);
		Component imageResizeHeightToTF = settingsFieldCreator.createComponentByPropertyID("imageResizeHeightTo", true);
		Component imageMaintainProportionalityCB = settingsFieldCreator.createComponentByPropertyID("imageMaintainProportionality", true);
		// Full width so the check box can fill the two-column span it gets in row 2.
		imageMaintainProportionalityCB.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		int row = 0;
		gridLayout.addComponent(mmWebLogoOffsetLeftField, 0, row);
		// The post-increment moves to the next row only after the second column of the current row
		// is filled.
		gridLayout.addComponent(mmWebLogoOffsetTopField, 1, row++);

		gridLayout.addComponent(imageResizeWidthToTF, 0, row);
		gridLayout.addComponent(imageResizeHeightToTF, 1, row++);

		// Spans columns 0 to 1 of the last row. A GridLayout rejects a span that overlaps a cell
		// that is already occupied.
		gridLayout.addComponent(imageMaintainProportionalityCB, 0, row, 1, row);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

	/**
	 * Builds the server page as a single column of nine rows, one field per row in the order
	 * added.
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
		// Appends to the caption the field creator generated, so that caption must already be set
		// when this line runs.
		applicationServerAddressSecureField.setCaption(applicationServerAddressSecureField.getCaption() + " - " + getProxy().getTranslation("SECURE_A_1SM"));
		Component webAppUserMaxInactiveIntervalField = settingsFieldCreator.createComponentByPropertyID("webAppUserMaxInactiveInterval");
		// Adds a lower-cased unit to the caption, for example "<caption> (<second>)".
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
		// Row 8 is the ninth and last row of the 1x9 grid, so there is no increment here.
		gridLayout.addComponent(useDistributedCacheForMemoryDataField, 0, row);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

	/**
	 * Builds the reservations page on a 5-column by 16-row grid. Rows 0 to 5 hold up to four value
	 * fields each. Rows 6 to 14 hold pairs of options that each span two columns, and column 4 is
	 * used only in rows 6 to 8. Each added field must occupy a free cell, because GridLayout
	 * rejects overlapping areas.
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
		rezervacDateFromOffsetInDaysFromTodayField.setCaption(getProxy().getTranslation("DATE_FROM") + " - " + getProxy().getTranslation("OFFSET_IN_DAYS_FROM_TODAY"));
		// The cast requires the creator to return a CustomCheckBox for this property ID; any other
		// type throws ClassCastException. The same applies to autoServiceOnReservation below.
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

		// The option fields from here on get a fixed width of 200pt, and each sits in a two-column
		// span.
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

		int row = 0;
		// Spans columns 0 to 2 of row 0, so the tag field can only go in column 3 of that row.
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
		// Arguments are evaluated left to right, so both row arguments read the current row before
		// the increment. The span therefore covers columns 2 to 3 of row 5 only.
		gridLayout.addComponent(defaultReservationsManagementSectionField, 2, row, 3, row++);

		gridLayout.addComponent(berthReservationSystemCB, 0, row, 1, row);
		gridLayout.addComponent(showRezervacOnReceiveAndDepartureCB, 2, row, 3, row);
		// Column 4 is filled only in this row and the next two.
		gridLayout.addComponent(defaultShowOnlyFreeBerthsForReservationsCB, 4, row++);

		gridLayout.addComponent(advancedReservationFunctionsCB, 0, row, 1, row);
		gridLayout.addComponent(autoServiceUpdateOnReservationChangeField, 2, row, 3, row);
		gridLayout.addComponent(defaultShowOnlyAvailableBerthsForReservationsCB, 4, row++);

		gridLayout.addComponent(rezervacOwnerVesselInsertCB, 0, row, 1, row);
		gridLayout.addComponent(oneReservationPerBerthIndateRangeCheck, 2, row, 3, row);
		gridLayout.addComponent(enableHourlyBerthReservationPlanningField, 4, row++);

		gridLayout.addComponent(autoSendReservationEmailCB, 0, row, 1, row);
		// Java evaluates row++ after the earlier row arguments are read, so this span stays on one
		// row.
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
		// Row 14 is the last row used, so there is no increment here.
		gridLayout.addComponent(createInvoiceOnReservationPaymentField, 2, row, 3, row);

		// Bottom-aligned inside their cells, so these check boxes line up with the lower edge of
		// the other fields in the same row rather than the top. Each component named here must
		// already be in gridLayout when this line runs.
		gridLayout.setComponentAlignment(defaultShowOnlyFreeBerthsForReservationsCB, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(enableReservationOffersField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(autoServiceOnReservationField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(enableHourlyBerthReservationPlanningField, Alignment.BOTTOM_LEFT);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		return content;
	}

}
