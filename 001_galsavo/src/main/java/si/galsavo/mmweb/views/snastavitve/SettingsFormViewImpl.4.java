package si.galsavo.mmweb.views.snastavitve;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;
import si.galsavo.mm.utils.data.SettingsData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SettingsFormViewImpl extends BaseViewWindowImpl implements SettingsFormView {

	private FieldCreator<SettingsData> settingsFieldCreator;

	private GridLayout vesselSettingsContentGrid;
	private GridLayout berthSettingsContentGrid;

	/**
	 * Builds the vessel tab. It fills the vessel grid field, so this must run after
	 * settingsFieldCreator is set. Each component is looked up by its SettingsData property name,
	 * so a renamed property must be renamed in these strings too.
	 */
	private VerticalLayout createContentForVesselSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		// The grid is 6 columns by 15 rows, and the layout below fills rows 0 to 14 and uses
		// columns up to 4. A new row pushes the last index to 15, so raise this row count when
		// adding one.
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
		
		Component vesselWidthAppendOnStatCalcField = settingsFieldCreator.createComponentByPropertyID("vesselWidthAppendOnStatCalc");
		// Full width lets this field fill both grid columns it spans further down. Without it, the
		// field keeps its own width inside the wider area.
		vesselWidthAppendOnStatCalcField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component vesselLengthAppendOnStatCalcField = settingsFieldCreator.createComponentByPropertyID("vesselLengthAppendOnStatCalc");
		vesselLengthAppendOnStatCalcField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component defaultOwnerOnVesselInsertField = settingsFieldCreator.createComponentByPropertyID("defaultOwnerOnVesselInsert");
		
		Component vesselLiveaboardColorField = settingsFieldCreator.createComponentByPropertyID("vesselLiveaboardColor");
		Component vesselLiveaboardTextColorField = settingsFieldCreator.createComponentByPropertyID("vesselLiveaboardTextColor");
		// The caption comes from the field creator. This suffix can only be appended after the
		// component exists. A repeated call on the same component would append the suffix twice.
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
		
		// Rows are filled top to bottom by bumping this counter. Inserting a row in the middle
		// shifts every later row down by one and uses one more grid row.
		int row = 0;
		vesselSettingsContentGrid.addComponent(vesselLengthIfNullField, 0, row);
		vesselSettingsContentGrid.addComponent(vesselWidthIfNullField, 1, row);
		vesselSettingsContentGrid.addComponent(vesselHeightIfNullField, 2, row);
		vesselSettingsContentGrid.addComponent(defaultVesselTypeField, 3, row);
		
		row++;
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
		// This spans columns 0 to 1 of this row, so nothing else may be placed in column 1 here.
		// Vaadin rejects overlapping cells.
		vesselSettingsContentGrid.addComponent(vesselWidthAppendOnStatCalcField, 0, row, 1, row);
		vesselSettingsContentGrid.addComponent(vesselLiveaboardColorField, 2, row);
		vesselSettingsContentGrid.addComponent(vesselLiveaboardTextColorField, 3, row);
		
		row++;
		// Same two-column span as the row above, so column 1 stays free here as well.
		vesselSettingsContentGrid.addComponent(vesselLengthAppendOnStatCalcField, 0, row, 1, row);
		vesselSettingsContentGrid.addComponent(vesselCharterColorField, 2, row);
		vesselSettingsContentGrid.addComponent(boatAndBerthOwnerColorField, 3, row);
		
		row++;
		vesselSettingsContentGrid.addComponent(vesselInfoDefaultScreenField, 0, row);
		vesselSettingsContentGrid.addComponent(defaultOwnerOnVesselInsertField, 1, row);
		vesselSettingsContentGrid.addComponent(oneContractPerBerthInDateRangeCheckField, 2, row);
		// Column 3 is left empty in this row and the next ones, so these fields line up in column
		// 4.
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
		
		// These two cells sit in a row with other captioned fields. Bottom-left alignment places
		// them at the row's lower edge instead of the default top-left.
		vesselSettingsContentGrid.setComponentAlignment(oneContractPerBerthInDateRangeCheckField, Alignment.BOTTOM_LEFT);
		vesselSettingsContentGrid.setComponentAlignment(useActiveBoatsSearchField, Alignment.BOTTOM_LEFT);
		
		// The grid is centred in a full-size, margined container. The grid keeps its own size and
		// does not stretch.
		content.addComponent(vesselSettingsContentGrid);
		content.setComponentAlignment(vesselSettingsContentGrid, Alignment.MIDDLE_CENTER);
		return content;
	}

	/**
	 * Builds the berth tab. It fills the berth grid field, so this must run after
	 * settingsFieldCreator is set. As in the vessel tab, the property strings must match
	 * SettingsData.
	 */
	private VerticalLayout createContentForBerthSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		// The grid is 3 columns by 14 rows. The layout fills rows 0 to 13 exactly, so any added
		// row needs a larger count here.
		berthSettingsContentGrid = new GridLayout(3, 14);
		berthSettingsContentGrid.setSpacing(true);

		Component berthNameBuildInstructionTF = settingsFieldCreator.createComponentByPropertyID("berthNameBuildInstruction");
		// This fixed width is for a field that spans two columns in the first row. Other fields
		// keep the width given by the creator.
		berthNameBuildInstructionTF.setWidth(260, Sizeable.Unit.POINTS);
		Component berthNameBuildInstructionTagTF = settingsFieldCreator.createComponentByPropertyID("berthNameBuildInstructionTag");
		Component berthWidthIfNullTF = settingsFieldCreator.createComponentByPropertyID("berthWidthIfNull");
		Component berthLengthIfNullTF = settingsFieldCreator.createComponentByPropertyID("berthLengthIfNull");
		Component berthHeightIfNullTF = settingsFieldCreator.createComponentByPropertyID("berthHeightIfNull");
		Component izhodTF = settingsFieldCreator.createComponentByPropertyID("izhod");
		Component subleaseBerthColorTF = settingsFieldCreator.createComponentByPropertyID("subleaseBerthColor");
		Component berthOwnerColorTF = settingsFieldCreator.createComponentByPropertyID("berthMainOwnerColor");
		// The variable name differs from the property name. The property string is what decides
		// which setting this field edits.
		Component ownerOccupiedColorTF = settingsFieldCreator.createComponentByPropertyID("berthOwnerColor");
		Component calcRentColorTF = settingsFieldCreator.createComponentByPropertyID("berthPrivateRentalColor");
		Component berthCalcRentTextColorTF = settingsFieldCreator.createComponentByPropertyID("berthPrivateRentalTextColor");
		// The translated suffix is appended to the caption from the creator, as in the vessel tab.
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
		// Columns 0 and 1 are taken by this span, so only column 2 is free in row 0.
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
		// Column 2 stays empty in this row.
		berthSettingsContentGrid.addComponent(berthContractFreeColorTF, 1, row);

		row++;
		// From here on, each option takes a full row spanning all three columns. There is one row
		// per option, so each added option adds one grid row.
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
	
}
