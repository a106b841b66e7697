/*
 * Mobile table view for berth-file rows, built on the generic lazy view for VDatotekePrivezov; its
 * only addition is a berth-file cell style generator on the inner table.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VDatotekePrivezov;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.BerthFileCellStyleGenerator;
import si.galsavo.mmweb.views.nnprivez.BerthFileTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class BerthFileTableViewImplMobile extends LazyViewImplMobile<VDatotekePrivezov> 
																implements BerthFileTableView{

	public BerthFileTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	/**
	 * The generator goes on the table wrapped by getLazyCustomTable, so it styles the cells of the
	 * rows that table shows.
	 */
	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new BerthFileCellStyleGenerator());
	}

}
