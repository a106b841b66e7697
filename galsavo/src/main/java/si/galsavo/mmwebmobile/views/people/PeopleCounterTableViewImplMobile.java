/*
 * Shows VPeopleCounter rows in a lazy-loading mobile table whose table and loading come from
 * LazyViewImplMobile; this class adds only the row styling.
 */
package si.galsavo.mmwebmobile.views.people;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPeopleCounter;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.PeopleCounterCellStyleGenerator;
import si.galsavo.mmweb.views.people.PeopleCounterTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class PeopleCounterTableViewImplMobile extends LazyViewImplMobile<VPeopleCounter> implements PeopleCounterTableView {
	
	public PeopleCounterTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// Sets a PeopleCounterCellStyleGenerator on the underlying custom table, which then
		// decides the CSS style name used for each cell.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new PeopleCounterCellStyleGenerator());
	}
	
}
