/*
 * Lazy table view for people counter rows. Its only addition installs
 * PeopleCounterCellStyleGenerator on the inner custom table, replacing any earlier generator; the
 * table presenter's constructor calls it once.
 */
package si.galsavo.mmweb.views.people;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPeopleCounter;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.PeopleCounterCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class PeopleCounterTableViewImpl extends LazyViewImpl<VPeopleCounter> implements PeopleCounterTableView {
 
	public PeopleCounterTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		 getLazyCustomTable().getCustomTable().setCellStyleGenerator(new PeopleCounterCellStyleGenerator());
	} 

}
