/*
 * Contract for the note-type search window: build the filter form, attach a result table and
 * return its presenter, clear the filters, and react after a search.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NplovilabelezkeType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselNoteTypeSearchView extends BaseView {

	void init(NplovilabelezkeType plovilabelezkeTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	VesselNoteTypeTablePresenter addVesselNoteTypeTable(ProxyData proxyData, NplovilabelezkeType plovilabelezkeTypeFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

}
