/*
 * Table view for event-situation rows that styles its cells with EventSituationCellStyleGenerator.
 * The presenter calls addCellStyleGenerator in its constructor, right after initView.
 */
package si.galsavo.mmweb.views.dogodki;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VEventSituation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.EventSituationCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class EventSituationTableViewImpl extends LazyViewImpl<VEventSituation> implements EventSituationTableView {

	public EventSituationTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// Installs the style generator on the inner table of the lazy wrapper.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new EventSituationCellStyleGenerator());
	}

}
