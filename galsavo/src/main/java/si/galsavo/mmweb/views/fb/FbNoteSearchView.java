/*
 * Lists the calls the note search presenter makes on its window: building the filter form,
 * creating the notes table with its presenter, showing results after a search, and clearing,
 * enabling or hiding fields by property id.
 */
package si.galsavo.mmweb.views.fb;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbNoteSearchView extends BaseView {

	void init(FbNote fbNoteFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	FbNoteTablePresenter addFbNoteTable(ProxyData proxy, FbNote fbNoteFilterData);
	
	void showResultsOnSearch();
	
	void clearFieldValueById(String id);
	
	void setFieldEnabledById(String id, boolean enabled);
	
	void setFieldVisibleById(String id, boolean visible);
}
