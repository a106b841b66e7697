/*
 * A lazy table view for VKontOsbLastnik rows whose only addition is installing an
 * ActiveStatusCellStyleGenerator on the inner CustomTable when the presenter asks for it.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class OwnerContactPersonTableViewImpl extends LazyViewImpl<VKontOsbLastnik> implements OwnerContactPersonTableView {

	public OwnerContactPersonTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}
}
