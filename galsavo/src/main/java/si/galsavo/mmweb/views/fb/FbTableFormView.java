/*
 * Contract the FbTable form presenter uses to build the form from a bean and combo data sources,
 * report messages, close the window, and adjust fields addressed by property id, including
 * refreshing the FbLocation choices.
 */
package si.galsavo.mmweb.views.fb;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbTable;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbTableFormView extends BaseView {
	
	void init(FbTable fbTable, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warningMessage);
	void showError(String errorMessage);
	void showNotification(String notificationMessage);
	void closeView();
	
	void setFieldInputRequiredById(String propertyId);
	void setFieldEnabledById(String propertyId, boolean enabled);
	void setFieldVisibleById(String propertyId, boolean visible);
	
	void selectComboBoxValueById(String propertyId, Object value);
	void updateFbLocations(List<FbLocation> fbLocations);
}
