/*
 * Lazy table view for assistance types; its only addition to the generic lazy view is installing
 * AssistanceTypeCellStyleGenerator on the inner table, which the table presenter requests right
 * after setting the view up.
 */
package si.galsavo.mmweb.views.assistance;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnassistance;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.AssistanceTypeCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class AssistanceTypeTableViewImpl extends LazyViewImpl<Nnassistance> implements AssistanceTypeTableView {

	public AssistanceTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new AssistanceTypeCellStyleGenerator());
	}
}
