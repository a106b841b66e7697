/*
 * Mobile lazy-loading table view for VPogodbe rows.
 */
package si.galsavo.mmwebmobile.views.contract;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.VPogodbeCellStyleGenerator;
import si.galsavo.mmweb.views.contract.ContractTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class ContractTableViewImplMobile extends LazyViewImplMobile<VPogodbe> implements ContractTableView {

	public ContractTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Installs a VPogodbeCellStyleGenerator on the wrapped table, so the CSS style of each
		// cell comes from that generator.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new VPogodbeCellStyleGenerator());
	}
}
