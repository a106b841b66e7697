/*
 * Declares what InsuranceSearchPresenter needs from a search window: binding the filter bean,
 * adding the result table, and clearing filter fields.
 */
package si.galsavo.mmweb.views.insurance;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VInsurance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface InsuranceSearchView extends BaseView {

	public void init(VInsurance insuranceFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	public void closeView();

	/**
	 * Creates the result table for the given filter bean and returns its presenter, which the
	 * caller uses to run searches.
	 */
	InsuranceTablePresenter addInsuranceTable(ProxyData proxy, VInsurance insuranceFilterData);

	void showResultsOnSearch();
	
	void clearFieldValueById(String propertyId);

}
