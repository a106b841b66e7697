/*
 * Contract for the owner note form window that OwnerNotesFormPresenter drives: binding the note,
 * messages, dialogs, field rules, the subtype list and opening the activity form.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mm.entities.NkupcibelezkeSubtype;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.enums.DialogType;

public interface OwnerNotesFormView extends BaseView {
	
	void init(Kupcibelezke kupcibelezke, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);
	
	void showNotification(String notification);

	/**
	 * The senderId comes back on the dialog button event, which is how the presenter matches an
	 * answer to its question.
	 */
	void showQuestion(DialogType dialogType, String question, String senderId);

	void closeView();

	void setDatumKreiranjaFieldInputRequired();
	
	void setBelezkaFieldInputRequired();
	
	void setCreateActivityFromNoteButtonVisible(boolean visible);

	/**
	 * Replaces the subtype field's options. An empty list leaves no subtype to choose.
	 */
	void updateSubtypeField(List<NkupcibelezkeSubtype> nkupcibelezkeSubtypes);

	/**
	 * Opens the activity form for the given owner with the prefilled activity.
	 */
	void showOwnerActivityFormView(Long ownerId, Activity activity);

	void setTypeFieldInputEnabled(boolean enabled);

	void setSubtypeTypeFieldInputVisible(boolean visible);


}
