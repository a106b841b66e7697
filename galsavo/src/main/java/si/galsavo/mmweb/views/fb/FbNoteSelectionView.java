/*
 * Contract the note-picker presenter uses to build, fill, navigate and close its window, and to
 * report messages.
 */
package si.galsavo.mmweb.views.fb;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbNoteSelectionView extends BaseView {

	void init(FbNote fbNote, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	void addTouchDeviceButtons();

	void addNormalButtons();
	
	void sendEventWithDelay(Object event, int millis);

	void focusNoteField();

	void updateFbNotes(List<FbNote> fbNotes);

	/**
	 * The presenter passes null when the search text matches no note.
	 */
	void selectFbNote(Long idFbNote);
}
