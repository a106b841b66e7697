/*
 * Operations the DatotekeKupcev form presenter calls on its window. They build the form from the
 * entity and lookup lists, show messages, close the window, and mark, enable or hide fields by
 * property id.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerFileFormView extends BaseView {

	void init(DatotekeKupcev datotekeKupcev, Map<String, ListDataSource<?>> dataSourceMap);

	void showNotification(String notification);

	void showWarning(String warning);

	void closeWindow();

	void showError(String error);

	void setImeDatotekeFieldInputRequired();

	void setVrstaFieldInputRequired();

	void setFieldEnabledById(String fieldId, boolean enabled);

	void setFieldVisibleById(String fieldId, boolean visible);

	void setImeDatotekeFieldValue(String imeDatoteke);

}
