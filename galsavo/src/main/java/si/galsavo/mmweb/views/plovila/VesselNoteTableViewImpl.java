/*
 * Lazy vessel note table view whose only addition is installing PlovilabelezkeCellStyleGenerator
 * on the inner table. VesselNoteTablePresenter calls it right after initView.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.PlovilabelezkeCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class VesselNoteTableViewImpl extends LazyViewImpl<VPlovilabelezke> implements VesselNoteTableView{

	public VesselNoteTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new PlovilabelezkeCellStyleGenerator());
	}
}
