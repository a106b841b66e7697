/*
 * Lazy table view for VInsurance rows; it adds only cell styling by
 * ActiveStatusCellStyleGenerator, which it sets on the inner table when the presenter calls
 * addCellStyleGenerator.
 */
package si.galsavo.mmweb.views.insurance;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VInsurance;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class InsuranceTableViewImpl extends LazyViewImpl<VInsurance> implements InsuranceTableView {

	public InsuranceTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}

}
