/*
 * Window operations AssetTypeFormPresenter calls: binding the asset type, marking description
 * required, redrawing the template table from a list, opening the template manager with a filter
 * bean, showing messages and closing.
 */
package si.galsavo.mmweb.views.asset;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AssetType;
import si.galsavo.mm.entities.VWorkOrderTemplate;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mmweb.views.base.BaseView;

public interface AssetTypeFormView extends BaseView {

	void init(AssetType assetType, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);

	void showError(String message);

	void showNotification(String message);

	void closeView();

	void setDescriptionFieldInputRequired();

	void updateAssetTypeWorkOrderTemplatesTable(List<WorkOrderTemplate> workOrderTemplates);

	void showWorkOrderTemplateManagerView(VWorkOrderTemplate workOrderTemplateFilterData);

}
