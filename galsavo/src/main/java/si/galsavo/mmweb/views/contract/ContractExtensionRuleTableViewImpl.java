/*
 * Lazy rule table whose addCellStyleGenerator installs a new rule style generator on the inner
 * table. The table presenter's constructor calls it once, right after initView.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VContractExtensionRule;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ContractExtensionRuleCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ContractExtensionRuleTableViewImpl extends LazyViewImpl<VContractExtensionRule> implements ContractExtensionRuleTableView {

	public ContractExtensionRuleTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ContractExtensionRuleCellStyleGenerator());
	}
}
