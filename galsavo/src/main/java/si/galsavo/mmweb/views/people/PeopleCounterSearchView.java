/*
 * Contract the search presenter drives: building the filter form for the filter bean, attaching
 * the table and returning its presenter, clearing fields and a post-search hook.
 */
package si.galsavo.mmweb.views.people;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPeopleCounter;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PeopleCounterSearchView extends BaseView {

	void init(VPeopleCounter peopleCounterFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	PeopleCounterTablePresenter addPeopleCounterTable(ProxyData proxyData, VPeopleCounter peopleCounterFilterData);
	void clearAllFormFields();
	void showResultsOnSearch();
 
}
