/*
 * Mobile lazy-loading table of crane planner types (VrstaNajave) whose only addition is a cell
 * style generator for that table.
 */
package si.galsavo.mmwebmobile.views.najave;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CranePlannerTypeCellStyleGenerator;
import si.galsavo.mmweb.views.najave.CranePlannerTypeTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class CranePlannerTypeTableViewImplMobile extends LazyViewImplMobile<VrstaNajave> implements CranePlannerTypeTableView {
	
	public CranePlannerTypeTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Cell styling follows CranePlannerTypeCellStyleGenerator, applied to the inner custom
		// table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new CranePlannerTypeCellStyleGenerator());
	}
}
