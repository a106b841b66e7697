/*
 * Operations the vessel note type form presenter drives: binding the type, messages, closing, the
 * subtype table and its insert and edit controls, the delete button, and opening a subtype form.
 * VesselNoteTypeFormPresenter calls the setters only after init.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NplovilabelezkeSubtype;
import si.galsavo.mm.entities.NplovilabelezkeType;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselNoteTypeFormView extends BaseView{

	void init(NplovilabelezkeType plovilabelezkeType, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);
	
	void showNotification(String notification);

	void closeView();
	
	void updateVesselNoteSubtypeTable(List<NplovilabelezkeSubtype> vesselNoteSubtypes);
	
	void setOpisFieldInputRequired();
	
	void setEditVesselNoteSubtypeButtonEnabled(boolean enabled);
	
	void setVesselNoteSubtypeTableVisible(boolean visible);
	
	void setInsertVesselNoteSubtypeButtonVisible(boolean visible);
	
	void setEditVesselNoteSubtypeButtonVisible(boolean visible);
	
	void setDeleteVesselNoteTypeButtonVisible(boolean visible);
	
	/**
	 * Receives either a new subtype with a null id or one reloaded from storage by
	 * VesselNoteTypeFormPresenter.
	 */
	void showVesselNoteSubtypeFormView(NplovilabelezkeSubtype plovilabelezkeSubtype);
	
}
