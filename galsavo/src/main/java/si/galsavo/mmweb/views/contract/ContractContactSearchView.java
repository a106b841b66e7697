/*
 * View contract for the contact search window, with the filter form, an attached result table and
 * accessors for filter fields by property id.
 */
package si.galsavo.mmweb.views.contract;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VContractContact;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ContractContactSearchView extends BaseView {

	void init(VContractContact contractContactFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void closeView();
	
	/**
	 * Adds the result table for the given filter bean to the window and returns the presenter that
	 * pages and searches it.
	 */
	ContractContactTablePresenter addContractContactTable(ProxyData proxy, VContractContact contractContactFilterData);

	void showResultsOnSearch();
	
	void setFieldEnabledById(String id, boolean enabled);
	
	void setFieldVisibleById(String id, boolean visible);
	
	/**
	 * The field with this id has to be a combo box; the value is an id, not an item.
	 */
	void setComboboxFieldValueById(String id, Object value);
	
	void setTextFieldValueById(String id, String value);

}
