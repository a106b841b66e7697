/*
 * Contract between the rule search presenter and its window. It covers building the filter form
 * from a filter bean and data sources, attaching the results table and returning its presenter,
 * clearing the form, and controlling the location field.
 */
package si.galsavo.mmweb.views.contract;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VContractExtensionRule;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ContractExtensionRuleSearchView extends BaseView {
		
	void init(VContractExtensionRule contractExtensionRuleFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	ContractExtensionRuleTablePresenter addContractExtensionRuleTable(ProxyData proxyData, VContractExtensionRule contractExtensionRuleFilterData);
	
	void clearAllFormFields();
			
	void showResultsOnSearch();
	
	void setNnlocationIdFieldVisible(boolean visible);
	
	void setNnlocationIdFieldEnabled(boolean enabled);
}
