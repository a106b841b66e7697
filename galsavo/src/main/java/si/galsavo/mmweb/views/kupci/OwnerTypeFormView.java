/*
 * Contract the form presenter uses to drive the owner-type dialog: binding the entity with its
 * dropdown sources, user messages, closing, and marking required fields.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerTypeFormView extends BaseView {

	void init(Nnvrskup nnvrskup, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	void setSifraFieldInputRequired();
	
	void setOpisFieldInputRequired();
}
