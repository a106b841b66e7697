/*
 * Lists, counts and saves contract extension rules. The two read methods pass a filter entity of
 * the rule view, along with paging and sort state, to the inherited BaseEJB helpers.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.ContractExtensionRule;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VContractExtensionRule;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ContractExtensionEJB extends BaseEJB {

	public List<VContractExtensionRule> getContractExtensionRuleFilterResultList(MarinaProxy marinaProxy, int start, int count, VContractExtensionRule filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VContractExtensionRule.class, filter, start, count, sortStates);
	}

	public Long getContractExtensionRuleFilterResultsCount(MarinaProxy marinaProxy, VContractExtensionRule filter) {
		return countFilterResults(VContractExtensionRule.class, filter);
	}

	/**
	 * A rule without an action is rejected through EjbChecks before EntitySupport.save stores it,
	 * whether it is new or existing.
	 */
	public void checkAndInsertOrUpdateContractExtensionRule(MarinaProxy marinaProxy, ContractExtensionRule contractExtensionRule) throws CheckException {
		EjbChecks.required(marinaProxy, contractExtensionRule.getAction(), "ACTION");
		EntitySupport.save(em, contractExtensionRule);
	}
}
