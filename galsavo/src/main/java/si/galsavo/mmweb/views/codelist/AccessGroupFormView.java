/*
 * Contract the access-group form presenter drives: bind an entity with its list sources, show
 * messages, close, and set a field's required, enabled or visible state by its property id.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.mmweb.views.base.BaseView;

public interface AccessGroupFormView extends BaseView {	
	void init(AccessGroup accessGroup, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String warningMessage);
	void showError(String errorMessage);
	void showNotification(String notificationMessage);
	void closeView();
	void setFieldInputRequiredById(String id);
	void setFieldEnabledById(String id, boolean enabled);
	void setFieldVisibleById(String id, boolean visible);
}
