/*
 * Contract the search presenter uses to build and control the filter form and the results table;
 * fields are addressed by the filter bean's property IDs, such as nnlocationId or owner.
 */
package si.galsavo.mmweb.views.plovilakupci;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface AccessDataSearchView extends BaseView {

	void init(VAccessData accessDataFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Creates the results table together with its own presenter and returns that presenter.
	 */
	AccessDataTablePresenter addAccessDataTable(ProxyData proxy, VAccessData accessDataFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
	
	void setFieldEnabledById(String id, boolean enabled);
	
	void setFieldVisibleById(String id, boolean visible);

	void updateAccessGroups(List<AccessGroup> accessGroups);
}
