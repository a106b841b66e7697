/*
 * Lazy table of duplicate checks whose styling hook installs an ActiveStatusCellStyleGenerator on
 * the inner table.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.DuplicateCheck;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class DuplicateCheckTableViewImpl extends LazyViewImpl<DuplicateCheck> implements DuplicateCheckTableView {

	public DuplicateCheckTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Called from the table presenter's constructor right after initView has set up the table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}
	
}
