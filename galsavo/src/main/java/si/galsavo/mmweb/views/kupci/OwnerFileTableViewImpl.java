/*
 * Lazy owner-file table view that applies the owner-file cell style generator to its inner table
 * when the presenter calls addCellStyleGenerator.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.OwnerFileCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class OwnerFileTableViewImpl extends LazyViewImpl<VDatotekeKupcev> implements OwnerFileTableView {

	public OwnerFileTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new OwnerFileCellStyleGenerator());
	}

}
