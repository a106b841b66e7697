/*
 * Contract between the web resource form presenter and its window: binding a bean with option
 * lists, showing user messages, closing, and marking fields as required. The required-field
 * setters depend on init having bound the form first.
 */
package si.galsavo.mmweb.views.resource;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.WebResource;
import si.galsavo.mmweb.views.base.BaseView;

public interface WebResourceFormView extends BaseView {

	void init(WebResource webResource, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String error);

	void showNotification(String notification);
	
	void closeView();

	void setIdFieldInputRequired();

	void setNameFieldInputRequired();

	void setUrlFieldInputRequired();

	void setTypeFieldInputRequired();

	void setWebResourceFormDataSource(WebResource webResource);
	
}
