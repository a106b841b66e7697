/*
 * Contract for the property type window: init binds the entity and choice lists, and the presenter
 * calls the required-field and delete-button setters after it, then reports messages and closes
 * through it.
 */
package si.galsavo.mmweb.views.formfield;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FormFieldPropertyType;
import si.galsavo.mmweb.views.base.BaseView;

public interface FormFieldPropertyTypeFormView extends BaseView {

	void init(FormFieldPropertyType formFieldPropertyType, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setOpisFieldInputRequired();

	void setDeleteFormFieldPropertyTypeButtonVisible(boolean visible);
}
