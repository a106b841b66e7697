/*
 * A lazy Kupci table view. Its only addition is installing OwnerCellStyleGenerator on the wrapped
 * custom table, which OwnerTablePresenter calls right after initView.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.OwnerCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class OwnerTableViewImpl extends LazyViewImpl<Kupci> implements OwnerTableView {
	
	public OwnerTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new OwnerCellStyleGenerator());
	}
}
