/*
 * Contract of the rule manager window. It adds to the search view a setup step and a close step, a
 * checkbox selection column and header captions. It also adds enable and visibility switches for
 * the action buttons, and a way to open the rule form for one rule.
 */
package si.galsavo.mmweb.views.contract;

import java.util.List;

import si.galsavo.mm.entities.ContractExtensionRule;
import si.galsavo.mm.entities.VContractExtensionRule;

public interface ContractExtensionRuleManagerView extends ContractExtensionRuleSearchView {
	
	void initView();

	void closeView();

	/**
	 * The caller's selection list is given to the checkbox column generator, which is registered
	 * under propertyId.
	 */
	void addTableCheckBoxExtraColumn(String propertyId, List<VContractExtensionRule> selectedContractExtensionRules);
	
	void setTableHeaderCaption(String propertyId, String caption);
	
	void setBackButtonEnabled(boolean enabled);
	
	void setConfirmSelectionButtonEnabled(boolean enabled);
	
	void setInsertContractExtensionRuleButtonEnabled(boolean enabled);
	
	void setEditContractExtensionRuleButtonEnabled(boolean enabled);
	
	void setBackButtonVisible(boolean visible);
	
	void setConfirmSelectionButtonVisible(boolean visible);
	
	void showContractExtensionRuleForm(ContractExtensionRule contractExtensionRule);
}
