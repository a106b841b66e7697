/*
 * Section table view that inherits lazy paging and table building from LazyViewImpl. It adds only
 * cell styling, which is installed on the inner table when the presenter calls
 * addCellStyleGenerator.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Section;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.SectionCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class SectionTableViewImpl extends LazyViewImpl<Section> implements SectionTableView {

	public SectionTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// Each call puts a new SectionCellStyleGenerator instance on the inner table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new SectionCellStyleGenerator());
	}
	
}
