/*
 * Defines the calls the asset form presenter makes on its view. These cover loading the entity and
 * lists, setting field states by id, filling computed values, and opening sub-views. The presenter
 * calls init first and the field-state setters after it.
 */
package si.galsavo.mmweb.views.asset;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Asset;
import si.galsavo.mm.entities.AssetCategory;
import si.galsavo.mm.entities.AssetType;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VNotes;
import si.galsavo.mmweb.views.base.BaseView;

/**
 * Field ids passed as strings, such as "name" or "idType", are the same keys the presenter uses in
 * its data source map.
 */
public interface AssetFormView extends BaseView {

	/**
	 * Takes the asset and a map from field id to list data source, for example "manager" to active
	 * users.
	 */
	void init(Asset asset, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String message);
	void showError(String message);
	void showNotification(String message);
	void closeView();
	
	void setFieldInputRequiredById(String fieldId);
	void setAssetFilesButtonCaption(String caption);
	void setNotesButtonCaption(String caption);
	void setWorkOrderButtonCaption(String caption);	
	
	void setFieldEnabledById(String fieldId, boolean enabled);
	void setParentAssetSearchButtonEnabled(boolean enabled);
	void setTypeTableButtonEnabled(boolean enabled);
	void setCategoryTableButtonEnabled(boolean enabled);
	void setAssetFilesButtonEnabled(boolean enabled);
	void setNotesButtonEnabled(boolean enabled);
	void setWorkOrderButtonEnabled(boolean enabled);
	
	void setFieldVisibleById(String fieldId, boolean visible);
	void setAssetFilesButtonVisible(boolean visible);
	void setNotesButtonVisible(boolean visible);
	void setWorkOrderButtonVisible(boolean visible);
	void setConfirmButtonVisible(boolean visible);
	
	void setParentAssetNameFieldValue(String parentAssetName);
	void setLastMaintenanceDateFieldValue(LocalDateTime lastMaintenanceDate);
	/**
	 * Replaces the options of the type field after the type manager saves, without rebuilding the
	 * form.
	 */
	void updateIdTypeFieldData(List<AssetType> assetTypes);
	void updateIdCategoryFieldData(List<AssetCategory> assetCategories);

	/**
	 * Returns the search presenter so the caller can close the search view once an asset is
	 * selected.
	 */
	AssetSearchPresenter showAssetSearchView(VAsset assetFilter);
	void showAssetTypeManagerView(AssetType assetTypeFilterData);
	void showAssetCategoryManagerView(AssetCategory assetCategoryFilterData);
	void showDocumentFileManagerView(DocumentFile documentFileForAsset);
	void showGeneralNotesManagerView(VNotes noteForAsset);
	void showWorkOrderManagerView(VMDeNa mdenaForAsset);
	
}
