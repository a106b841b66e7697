/*
 * Contract for the berth owner search screen that BerthOwnerSearchPresenter drives: the filter
 * form, its location-dependent dropdowns and the result table.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthOwnerSearchView extends BaseView{

	void init(VBerthOwner vBerthOwner, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the presenter of the added table, which the search presenter keeps for every later
	 * search.
	 */
	BerthOwnerTablePresenter addBerthOwnerTable(ProxyData proxy, VBerthOwner berthOwnerFilterData);
	
	void clearAllFormFields();
	void showResultsOnSearch();
	
	/**
	 * propertyId uses the same keys as the data source map, such as nnpomolSifra.
	 */
	void clearFieldValueById(String propertyId);
	void setNnlocationIdFieldEnabled(boolean enabled);
	void setNnlocationIdFieldVisible(boolean visible);
	void updateNnpomolSifraField(List<Nnpomol> nnpomolList);
	void updateNnprivezObjektField(List<Nnobjekt> nnobjektList);
	
}
