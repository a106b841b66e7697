/*
 * Contract the search presenter drives. Its calls come in this order: caption, init,
 * addOwnerNoteTypeTable, then clear and result calls.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerNoteTypeSearchView extends BaseView  {
	
	void init(NkupcibelezkeType kupcibelezkeTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Builds the table and its presenter around the given filter bean, and returns the presenter
	 * so searches can be started.
	 */
	OwnerNoteTypeTablePresenter addOwnerNoteTypeTable(ProxyData proxyData, NkupcibelezkeType kupcibelezkeTypeFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();

}
