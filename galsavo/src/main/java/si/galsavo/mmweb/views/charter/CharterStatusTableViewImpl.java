/*
 * Charter status table built on the lazy table base; the presenter calls addCharterStatusTable's
 * generator setup once, right after initView.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class CharterStatusTableViewImpl extends LazyViewImpl<CharterStatus> implements CharterStatusTableView {
	
	public CharterStatusTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// Replaces any earlier generator on the underlying custom table with an
		// ActiveStatusCellStyleGenerator.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}
}
