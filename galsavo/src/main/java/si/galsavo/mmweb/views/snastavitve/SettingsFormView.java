/*
 * Declares what a caller can ask of a settings form window. It is initialised once with a
 * SettingsData bean and a map of named list data sources. After that it offers toggles for tabs
 * and fields addressed by string id, on/off switches for seven named groups of fields and for four
 * SVG upload components, and setters for single field values. It can also swap eight vessel and
 * berth measure fields for dual-measure components, show messages, close, and open two follow-up
 * views.
 */
package si.galsavo.mmweb.views.snastavitve;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.utils.data.SettingsData;
import si.galsavo.mmweb.data.ContextClickData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SettingsFormView extends BaseView {

	void init(SettingsData settingsData, Map<String, ListDataSource<?>> viewDataMap);
	void showWarning(String message);
	void showNotification(String notification);
	void showError(String message);
	void closeWindow();
	boolean isInputValid();
	/**
	 * Tabs and fields are addressed here by string id; the visibility and enabled flags are
	 * primitive booleans, so null cannot be passed.
	 */
	void setTabVisibleById(String tabId, boolean visible);
	void setFieldEnabledById(String fieldId, boolean enabled);
	void setFieldVisibleById(String fieldId, boolean visible);
	void setMerchantWarriorFieldsVisible(boolean visible);
	void setFreewayFieldsVisible(boolean visible);
	void setVistaMoneyFieldsVisible(boolean visible);
	void setRcbFieldsVisible(boolean visible);
	void setApcopayFieldsVisible(boolean visible);
	void setVivaWalletFieldsVisible(boolean visible);
	void setIntegritiFieldsVisible(boolean visible);
	void setProcessTemporaryDataButtonVisible(boolean visible);
	void setMarinaSvgUploadComponentVisible(boolean visible);
	void setShelfSvgUploadComponentVisible(boolean visible);
	void setMarinaLocationsSvgUploadComponentVisible(boolean visible);
	void setMarinaPrintSvgUploadComponentVisible(boolean visible);
	void setTextFieldValueById(String fieldId, String value);
	/**
	 * Unlike the id-based toggles, this and the two Boolean setters further down take a boxed
	 * Boolean, so null is a legal argument whose handling is left to the implementation.
	 */
	void setCheckBoxFieldValueById(String fieldId, Boolean value);
	void setBoatNameBuildInstructionFieldValue(String fieldValue);
	void setReservationNameBuildInstructionFieldValue(String fieldValue);
	void setDockwalkNameBuildInstructionFieldValue(String fieldValue);
	void setServiceTitleBuildInstructionFieldValue(String fieldValue);
	void setWorkOrderTitleBuildInstructionFieldValue(String fieldValue);
	void setContactPersonBuildInstructionFieldValue(String fieldValue);
	void setOwnerAssistanceBuildInstructionFieldValue(String fieldValue);
	void setBerthNameBuildInstructionFieldValue(String fieldValue);
	void setCraneNameBuildInstructionFieldValue(String fieldValue);
	void setWorkerTaskNameBuildInstructionFieldValue(String fieldValue);
	void setFiscSoftwareCodeFieldValue(String fieldValue);
	void setEnableReservationOffersFieldValue(Boolean enableReservationOffers);
	void setAutoServiceOnReservationFieldValue(Boolean autoServiceOnReservation);
	void setCraneColorPriorityFieldValue(String fieldValue);
	/**
	 * Each of these eight methods swaps one vessel or berth measure field for a dual-measure
	 * component; vessel height has an if-null variant but no append-on-stat-calc one, and berth
	 * fields have only if-null variants.
	 */
	void replaceVesselWidthIfNullFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	void replaceVesselLengthIfNullFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	void replaceVesselHeightIfNullFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	void replaceVesselWidthAppendOnStatCalcFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	void replaceVesselLengthAppendOnStatCalcFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	void replaceBerthWidthIfNullFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	void replaceBerthLengthIfNullFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	void replaceBerthHeightIfNullFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	void showContextClickOptionsView(ContextClickData contextClickData);
	void showActManagerView(VAct act);
}
