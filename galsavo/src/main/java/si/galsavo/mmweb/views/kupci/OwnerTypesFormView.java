/*
 * Operations the form presenter uses on the owner type dialog: building it from an entity and
 * choice sources, showing messages, closing, and toggling the vrsta field and the delete button.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.KupciVrsta;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerTypesFormView extends BaseView {

	/**
	 * The field and button setters depend on what init builds, so it is called first.
	 */
	void init(KupciVrsta kupciVrsta, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();

	void setVrstaFieldInputRequired();
	
	void setVrstaFieldEnabled(boolean enabled);
	
	void setDeleteButtonEnabled(boolean enabled);
	
	void setDeleteButtonVisible(boolean visible);
}
