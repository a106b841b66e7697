package si.galsavo.mmweb.views.snastavitve;

import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;
import si.galsavo.common.enums.FileType;
import si.galsavo.mm.enums.UploadDataSifra;
import si.galsavo.mm.utils.data.SettingsData;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.RefreshButton;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Settings window view that lays out setting fields in Vaadin grids, one builder method per
 * settings group. The fields come from settingsFieldCreator by SettingsData property ID, so each
 * ID string must match a property of SettingsData.
 */
public class SettingsFormViewImpl extends BaseViewWindowImpl implements SettingsFormView {

	/**
	 * Used by every builder method, so it must be set before any of them runs.
	 */
	private FieldCreator<SettingsData> settingsFieldCreator;
	
	/**
	 * The four SVG upload components are kept as fields, not locals, so they stay reachable after
	 * createContentForSvgSettings has placed them in the grid.
	 */
	private UploadComponent marinaSvgUploadComponent;
	private UploadComponent shelfSvgUploadComponent;
	private UploadComponent marinaLocationsSvgUploadComponent;
	private UploadComponent marinaPrintSvgUploadComponent;

	/**
	 * Builds the dock walk group: general dock walk settings first, then a bold label, then the
	 * per-boat option checkboxes in two columns.
	 */
	private VerticalLayout createContentForDockSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Vaadin's GridLayout throws OutOfBoundsException for explicit coordinates outside its
		// declared size. This grid is 4 columns by 15 rows and the code below fills rows 0 to 13,
		// so only one spare row is left. Raise the row count before adding more rows.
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
		
		// Each addComponent call must target free cells, or Vaadin throws OverlapsException. The
		// spans in (col1, row1, col2, row2) form count as occupied too.
		int row = 0;
		// Spans columns 0 to 2, which leaves only column 3 free on this row for the tag field.
		gridLayout.addComponent(dockwalkNameBuildInstructionField, 0, row, 2, row);
		gridLayout.addComponent(dockwalkNameBuildInstructionTabField, 3, row);
		row++;
		gridLayout.addComponent(dockwalkFileGroupField, 0, row);
		gridLayout.addComponent(dockwalkStateResetTimeField, 1, row);
		gridLayout.addComponent(fastCheckinBoatReturnDayField, 2, row);
		gridLayout.addComponent(timeBetweenDailyExitReturnField, 3, row);
		row++;
		// Spans columns 0 and 1, so fastDockwalk goes in column 2 and column 3 stays empty.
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
		
		// These two checkboxes sit in rows next to captioned fields. Bottom alignment lines them
		// up with the input line rather than the caption.
		gridLayout.setComponentAlignment(fastDockwalkField, Alignment.BOTTOM_LEFT);
		gridLayout.setComponentAlignment(dockwalkSkipOwnerInsertOnReceiveField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		
		return content;
	}
	
	/**
	 * Builds the language group. The 2 by 3 grid is exactly full (rows 0 to 2), so any new field
	 * needs a larger grid.
	 */
	private VerticalLayout createContentForLanguageSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(2, 3);
		gridLayout.setSpacing(true);
		Component shownLanguagesField = settingsFieldCreator.createComponentByPropertyID("shownLanguages");
		Component shownLanguagesLocaleIdField = settingsFieldCreator.createComponentByPropertyID("shownLanguagesLocaleId");
		// The button posts to the presenter event bus. What it reloads is decided by whoever
		// handles that event, not here.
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
	 * Builds the SVG group: upload slots, scale and font-size fields, zoom and berth-mark options,
	 * and print offsets. The 4 by 11 grid is exactly full (rows 0 to 10), so adding a row means
	 * increasing the second constructor argument first.
	 */
	private VerticalLayout createContentForSvgSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		GridLayout gridLayout = new GridLayout(4, 11);
		gridLayout.setSpacing(true);
		// All four uploaders share the same target directory and SVG file type. The
		// UploadDataSifra name passed last is the only thing that tells the uploads apart, so each
		// must use a different constant.
		marinaSvgUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(),
				"../uploads_persist/", FileType.SVG, new IndependentWindowManager(getProxy().getWindowManager()),
				UploadDataSifra.MARINA_SVG_PC.name());
		// String.valueOf keeps a null translation from throwing in the StringBuilder constructor;
		// it shows the text "null" instead. Captions follow the pattern "<SVG> - <area>", for
		// example "SVG - Marina state".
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
		// The generated caption is overwritten so that the four font-size fields read "<font size>
		// - <area>" and can be told apart in the grid.
		svgFontSizeMarinaSituationTF.setCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("FONT_SIZE")))
				.append(" - ")
				.append(getProxy().getTranslation("MARINA_STATE"))
				.toString());
		Component svgFontSizeShelfTF = settingsFieldCreator.createComponentByPropertyID("svgFontSizeShelf");
		svgFontSizeShelfTF.setCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("FONT_SIZE")))
				.append(" - ")
				.append(getProxy().getTranslation("SHELF_NS"))
				.toString());
		// The cast assumes the creator builds this boolean property as a CustomCheckBox. Any other
		// component type fails with ClassCastException here. setLabelValue is used instead of
		// setCaption because the text belongs to the checkbox label.
		CustomCheckBox svgVesselFlippedMarinaSituationCB = (CustomCheckBox) settingsFieldCreator.createComponentByPropertyID("svgVesselFlippedMarinaSituation");
		svgVesselFlippedMarinaSituationCB.setLabelValue(new StringBuilder(String.valueOf(getProxy().getTranslation("FLIP_VESSELS")))
				.append(" - ")
				.append(getProxy().getTranslation("MARINA_STATE"))
				.toString());
		// Same cast assumption as the marina-situation flip checkbox above.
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
		// Stretched to full width because it spans two grid columns below.
		numOfCharactersToSkipInSvgBerthMarkField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component svgPrintHorizontalOffsetField = settingsFieldCreator.createComponentByPropertyID("svgPrintHorizontalOffset");
		Component svgPrintVerticalOffsetField = settingsFieldCreator.createComponentByPropertyID("svgPrintVerticalOffset");
		Component svgPrintZoomScaleField = settingsFieldCreator.createComponentByPropertyID("svgPrintZoomScale");
		Component svgPrintRotateDegreesField = settingsFieldCreator.createComponentByPropertyID("svgPrintRotateDegrees");
		Component svgBerthEdgeWidth = settingsFieldCreator.createComponentByPropertyID("svgBerthEdgeWidth");
		
		int row = 0;
		// The name instruction spans columns 0 and 1, and its tag checkbox takes column 2.
		gridLayout.addComponent(svgBoatNameBuildInstructionTF, 0, row, 1, row);
		gridLayout.addComponent(svgBoatNameBuildInstructionTabCB, 2, row);
		row++;
		gridLayout.addComponent(svgPcScaleTF, 0, row);
		gridLayout.addComponent(svgTabletScaleTF, 1, row);
		gridLayout.addComponent(svgSmartphoneScaleTF, 2, row);
		row++;
		// The uploaders for marina, shelf and locations share one row, matching the column order
		// of the meter-ratio and font-size rows below: marina in column 0, shelf in 1, locations
		// in 2.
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
		// Both fields span two columns, so this row uses all four columns. Nothing else can be
		// placed here without an OverlapsException.
		gridLayout.addComponent(numOfCharactersToSkipInSvgBerthMarkField, 0, row, 1, row);
		gridLayout.addComponent(propChangeSvgBerthMarkFontSizeField, 2, row, 3, row);
		row++;
		// The print uploader sits with the print offsets rather than with the other uploaders,
		// keeping all print settings on the last two rows.
		gridLayout.addComponent(marinaPrintSvgUploadComponent, 0, row);
		gridLayout.addComponent(svgPrintHorizontalOffsetField, 1, row);
		gridLayout.addComponent(svgPrintVerticalOffsetField, 2, row);
		row++;
		gridLayout.addComponent(svgPrintZoomScaleField, 0, row);
		gridLayout.addComponent(svgPrintRotateDegreesField, 1, row);
		
		// Only the right-hand spanned field is bottom-aligned, so the checkbox lines up with the
		// input line of the captioned field beside it.
		gridLayout.setComponentAlignment(propChangeSvgBerthMarkFontSizeField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);
		
		return content;
	}
}
