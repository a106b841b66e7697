/*
 * Operations the FbLocation form presenter calls on its window: building the form from a bean and
 * data sources, feedback messages, closing, and per-field required, enabled and visible flags
 * addressed by property id.
 */
package si.galsavo.mmweb.views.fb;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbLocationFormView extends BaseView {

	public void init(FbLocation fbLocation, Map<String, ListDataSource<?>> dataSourceMap);
	
	public void showWarning(String message);
	
	public void showError(String message);
	
	public void showNotification(String message);
	
	public void closeView();

	public void setFieldInputRequiredById(String id);
	
	public void setFieldEnabledById(String id, boolean enabled);
	
	public void setFieldVisibleById(String id, boolean visible);

}
