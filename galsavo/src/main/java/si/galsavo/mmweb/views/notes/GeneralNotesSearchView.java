/*
 * Contract the search presenter uses to build the notes search window, embed its results table,
 * clear the filter fields and toggle the Enter-key shortcut on the search button.
 */
package si.galsavo.mmweb.views.notes;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNotes;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface GeneralNotesSearchView extends BaseView {

	void init(VNotes notesFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	GeneralNotesTablePresenter addGeneralNotesTable(ProxyData proxy, Class<?> callerPresenterClass, VNotes notesFilterData);
	
	void clearAllFormFields();

	void showResultsOnSearch();

	void setSearchButtonEnterKeyClickShortcut();

	void removeSearchButtonClickShortcut();
}
