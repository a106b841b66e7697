/*
 * Operations the form presenter needs from its window: bind an entity to fields, mark the
 * description required, show messages, and close.
 */
package si.galsavo.mmweb.views.service.template;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ServiceTemplateBuild;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceTemplateBuildFormView extends BaseView {
	
	void init(ServiceTemplateBuild serviceTemplateBuild, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);
	
	void closeView();

	void setDescriptionFieldInputRequired();
	
}
