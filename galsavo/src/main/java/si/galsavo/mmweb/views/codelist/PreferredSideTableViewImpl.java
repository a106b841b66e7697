/*
 * Lazy table view for NnpreferredSide whose inner table gets its cell styles from
 * ActiveStatusCellStyleGenerator.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NnpreferredSide;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class PreferredSideTableViewImpl extends LazyViewImpl<NnpreferredSide> implements PreferredSideTableView {

	public PreferredSideTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Replaces any cell style generator set earlier on the inner table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}
}
