/*
 * Lists the operations RecordTypeFormPresenter calls on the record type form. init must run first,
 * because the other field methods address fields by Nknjizba property id.
 */
package si.galsavo.mmweb.views.bookkeeping;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mmweb.views.base.BaseView;

public interface RecordTypeFormView extends BaseView {

	void init(Nknjizba nknjizba, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void closeView();
	
	void setFieldInputRequredById(String id);
	void setFieldEnabledById(String id, boolean enabled);
	
	void setComboBoxFieldValueById(String id, Object value);
}
