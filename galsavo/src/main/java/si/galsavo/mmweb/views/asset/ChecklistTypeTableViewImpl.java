/*
 * Lazy table view for checklist types whose only addition is the cell styling hook. That hook
 * installs an ActiveStatusCellStyleGenerator on the underlying table, and the table presenter
 * calls it right after initView.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.ChecklistType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ChecklistTypeTableViewImpl extends LazyViewImpl<ChecklistType> implements ChecklistTypeTableView {

	public ChecklistTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// A new generator is installed on each call, replacing any generator set before.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}

}
