/*
 * Lists what the correspondence search presenter needs from its view: the filter form, the results
 * table and the clear and show-results actions.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerCorrespondenceSearchView extends BaseView {

	void init(VKupciCorrespondence kupciCorrespondenceFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Creates the table for the given filter object and returns its presenter, which the search
	 * presenter keeps for later searches.
	 */
	OwnerCorrespondenceTablePresenter addOwnerCorrespondenceTable(ProxyData proxy, 
			VKupciCorrespondence kupciCorrespondenceFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();
	
}
