/*
 * Contract the note subtype presenter uses to bind the entity, show messages, close the window and
 * toggle the delete button.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NkupcibelezkeSubtype;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerNoteSubtypeFormView extends BaseView {

	void init(NkupcibelezkeSubtype nkupcibelezkeSubtype, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);
	
	void closeView();

	void setOpisFieldInputRequired();

	/**
	 * The presenter shows this button only when editing an existing subtype.
	 */
	void setDeleteOwnerNoteSubtypeButtonVisible(boolean visible);

}
