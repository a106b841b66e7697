/*
 * Lazy table view for insurance types whose only addition is a cell style generator based on
 * active status.
 */
package si.galsavo.mmweb.views.insurance;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.InsuranceType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class InsuranceTypeTableViewImpl extends LazyViewImpl<InsuranceType> implements InsuranceTypeTableView {

	public InsuranceTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// The presenter calls this right after initView, so the generator goes onto the table that
		// initView configured.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}

}
