/*
 * Lazy note-table view whose only addition installs an active-status cell style on the inner
 * table.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.FbNote;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class FbNoteTableViewImpl extends LazyViewImpl<FbNote> implements FbNoteTableView {

	public FbNoteTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Replaces any cell style generator already set on the inner table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}
	
}
