/*
 * Contract for the code form window: init binds an Npriklj with its lookup lists, and the
 * field-level methods then address fields by property IDs that must match those bound during init.
 */
package si.galsavo.mmweb.views.attachment;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mmweb.views.base.BaseView;

public interface AttachmentCodeFormView extends BaseView {
	
	void init(Npriklj npriklj, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String warning);

	void showNotification(String translatedNotification);

	void closeView();

	void setFieldInputRequiredById(String fieldPropertyId);
	
	void setFieldEnabledById(String fieldPropertyId, boolean enabled);
	
	void selectComboboxValueById(String fieldPropertyId, Object value);

}
