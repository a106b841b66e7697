/*
 * Lazy table view for translation data whose only addition is styling its cells with
 * PrevodDataCellStyleGenerator.
 */
package si.galsavo.mmweb.views.translation;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.PrevodDataCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class PrevodDataTableViewImpl extends LazyViewImpl<VPrevodData> implements PrevodDataTableView {

	public PrevodDataTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Replaces any style generator already set on the wrapped table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new PrevodDataCellStyleGenerator());
	}
}
