/*
 * Operations the subtype form presenter drives: binding the entity, messages, closing, marking
 * opis required and toggling delete. The presenter calls the setters only after init.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NplovilabelezkeSubtype;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselNoteSubtypeFormView extends BaseView{

	void init(NplovilabelezkeSubtype nplovilabelezkeSubtype, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);
	
	void showNotification(String notification);

	void closeView();
	
	void setOpisFieldInputRequired();
	
	void setDeleteVesselNoteSubtypeButtonVisible(boolean visible);
}
