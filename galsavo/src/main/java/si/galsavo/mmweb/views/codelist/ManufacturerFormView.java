/*
 * Contract the manufacturer form presenter drives: bind the entity, mark required fields, toggle
 * the key field and delete button, show messages, and close.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnproizvajalec;
import si.galsavo.mmweb.views.base.BaseView;

public interface ManufacturerFormView extends BaseView {
	
	/**
	 * The map may be null; the manufacturer presenter passes null because the form has no list
	 * fields.
	 */
	void init(Nnproizvajalec nnproizvajalec, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	void setSifraFieldInputRequired();
	
	void setOpisFieldInputRequired();
	
	void setSifraFieldEnabled(boolean enabled);
	
	void setDeleteButtonEnabled(boolean enabled);

}
