/*
 * A lazy VKupci table view. Its only addition is installing OwnerExtendedCellStyleGenerator on the
 * wrapped custom table, which OwnerTableExtendedPresenter calls right after initView.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.OwnerExtendedCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class OwnerTableExtendedViewImpl extends LazyViewImpl<VKupci> implements OwnerTableExtendedView {
	
	public OwnerTableExtendedViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new OwnerExtendedCellStyleGenerator());
	}
}
