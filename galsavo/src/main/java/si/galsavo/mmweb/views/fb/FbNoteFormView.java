/*
 * Lists the calls the note form presenter makes on its window: building fields from the note and
 * per-property list sources, showing messages, closing, setting field state by property id, and
 * refreshing the linked-locations table.
 */
package si.galsavo.mmweb.views.fb;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbNoteFormView extends BaseView {

	void init(FbNote fbNote, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);	

	void closeView();
	
	void setFieldInputRequiredById(String id);
	
	void setFieldEnabledById(String id, boolean enabled);
	
	void setFieldVisibleById(String id, boolean visible);
	
	void updateFbNoteLocationsTable(List<FbLocation> fbLocations);
}
