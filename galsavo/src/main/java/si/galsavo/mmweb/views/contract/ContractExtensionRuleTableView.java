/*
 * Lazy rule table view that can also install the rule cell style generator.
 */
package si.galsavo.mmweb.views.contract;

import si.galsavo.mm.entities.VContractExtensionRule;
import si.galsavo.mmweb.views.search.LazyView;

public interface ContractExtensionRuleTableView extends LazyView<VContractExtensionRule> {

	void addCellStyleGenerator();
}
