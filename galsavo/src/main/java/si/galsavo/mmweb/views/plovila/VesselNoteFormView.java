/*
 * Contract for the vessel note window. The presenter hands it the note bean and combo data, then
 * sets the note field as required, toggles the create-activity button and refreshes subtype
 * choices. It also asks the window for messages, question dialogs, closing and the owner activity
 * form.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.NplovilabelezkeSubtype;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.enums.DialogType;

public interface VesselNoteFormView extends BaseView {

	void init(Plovilabelezke plovilabelezke, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showNotification(String notification);

	void showQuestion(DialogType dialogType, String question, String senderId);

	void closeView();

	void setBelezkaFieldInputRequired();

	void setCreateActivityFromNoteButtonVisible(boolean visible);

	void updateSubtypeField(List<NplovilabelezkeSubtype> subtypes);

	void showOwnerActivityFormView(Long idKupca, Activity activity);
}
