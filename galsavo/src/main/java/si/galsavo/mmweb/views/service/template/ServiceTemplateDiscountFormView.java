/*
 * Operations the discount form presenter calls on its view: build the form from an entity and its
 * choice lists, show messages, close, and mark the required field.
 */
package si.galsavo.mmweb.views.service.template;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ServiceTemplateDiscount;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceTemplateDiscountFormView extends BaseView  {
	
	void init(ServiceTemplateDiscount serviceTemplateDiscount, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String caption);
	
	void showError(String caption);
	
	void showNotification(String caption);
	
	void closeView();
	
	void setDescriptionFieldInputRequired();
	
}
