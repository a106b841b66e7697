/*
 * Contract through which OwnerNoteTypeFormPresenter drives the type form window: init binds the
 * entity and builds the components, and the setters, the table update and the subtype-form opener
 * all act on what init built.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NkupcibelezkeSubtype;
import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerNoteTypeFormView extends BaseView {

	/**
	 * listDSMap may be null; OwnerNoteTypeFormPresenter passes null.
	 */
	void init(NkupcibelezkeType nkupcibelezkeType, Map<String, ListDataSource<?>> listDSMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void updateOwnerNoteSubtypeTable(List<NkupcibelezkeSubtype> ownerNoteSubtypes);

	void setOpisFieldInputRequired();

	void setEditOwnerNoteSubtypeButtonEnabled(boolean enabled);

	void setOwnerNoteSubtypeTableVisible(boolean visible);

	void setInsertOwnerNoteSubtypeButtonVisible(boolean visible);

	void setEditOwnerNoteSubtypeButtonVisible(boolean visible);

	void setDeleteOwnerNoteTypeButtonVisible(boolean visible);

	void showOwnerNoteSubtypeFormView(NkupcibelezkeSubtype ownerNoteSubtype);

}
