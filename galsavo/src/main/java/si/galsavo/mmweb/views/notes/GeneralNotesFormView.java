/*
 * Contract the notes form presenter uses to drive its window: build fields bound to a note, mark
 * date and note text required, show messages or a question, and close.
 */
package si.galsavo.mmweb.views.notes;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Notes;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.enums.DialogType;

public interface GeneralNotesFormView extends BaseView {
	
	void init(Notes notes, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showNotification(String notification);
	
	void showQuestion(DialogType dialogType, String question, String senderId);
	
	void closeView();

	void setDateCreateFieldInputRequired();

	void setNoteFieldInputRequired();


}
