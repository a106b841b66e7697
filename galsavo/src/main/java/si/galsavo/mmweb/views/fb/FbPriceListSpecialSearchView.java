/*
 * Contract the special-pricing search presenter drives: init builds the filter form first, then
 * addFbPriceListSpecialTable creates the results table and returns its presenter so searches can
 * be run on it.
 */
package si.galsavo.mmweb.views.fb;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VFbPriceListSpecial;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbPriceListSpecialSearchView extends BaseView {

	void init(VFbPriceListSpecial fbPriceListSpecialFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	FbPriceListSpecialTablePresenter addFbPriceListSpecialTable(ProxyData proxy, VFbPriceListSpecial fbPriceListSpecialFilterData);
	
	void closeView();

	void showResultsOnSearch();
	
	void setFieldEnabledById(String propertyId, boolean enabled);
	
	void setFieldVisibleById(String propertyId, boolean visible);
	
	void clearFieldValueById(String propertyId);
}
