/*
 * Contract the work type form presenter drives: build the form on a Tipservis bean, show messages,
 * close, and mark or lock the sifra and opis fields.
 */
package si.galsavo.mmweb.views.worker;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkTypeFormView extends BaseView {

	void init(Tipservis tipservis, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String caption);
	void showError(String caption);
	void showNotification(String caption);
	void closeView();
	
	void setSifraFieldInputRequired();
	void setOpisFieldInputRequired();
	void setSifraFieldEnabled(boolean enabled);
	
}
