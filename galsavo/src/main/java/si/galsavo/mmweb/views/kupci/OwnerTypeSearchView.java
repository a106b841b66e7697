/*
 * Contract for the owner-type search screen: binding the filter form, adding a results table that
 * returns its own presenter, clearing the filter fields, and showing results after a search.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNnvrskup;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerTypeSearchView extends BaseView {

	void init(VNnvrskup ownerTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	OwnerTypeTablePresenter addOwnerTypeTable(ProxyData proxy, VNnvrskup ownerTypeFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
}
