/*
 * The calls made on the insurance type search window: init builds the filter form,
 * addInsuranceTypeTable creates the table and returns its presenter, and clearFieldValueById
 * resets one filter field by property id.
 */
package si.galsavo.mmweb.views.insurance;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.InsuranceType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface InsuranceTypeSearchView extends BaseView {

	void init(InsuranceType insuranceTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	InsuranceTypeTablePresenter addInsuranceTypeTable(ProxyData proxyData, InsuranceType insuranceTypeFilterData);
	
	void showResultsOnSearch();
	
	void clearFieldValueById(String id);
	
}
