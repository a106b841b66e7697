/*
 * Table view for VDogodki rows. addCellStyleGenerator, which the presenter calls after initView,
 * styles the cells through DogodkiCellStyleGenerator.
 */
package si.galsavo.mmweb.views.dogodki;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DogodkiCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class EventTableViewImpl extends LazyViewImpl<VDogodki> implements EventTableView {

    public EventTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
    
    @Override
    public void addCellStyleGenerator() {
    	// Installs the style generator on the inner table of the lazy wrapper.
    	getLazyCustomTable().getCustomTable().setCellStyleGenerator(new DogodkiCellStyleGenerator());
    }
    
}
