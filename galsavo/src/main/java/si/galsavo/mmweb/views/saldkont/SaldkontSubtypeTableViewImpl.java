/*
 * Lazy table view for NsaldkontSubtype rows. Its only addition to LazyViewImpl is attaching the
 * subtype-specific cell style generator when the presenter asks for it.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NsaldkontSubtype;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.SaldkontSubtypeCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class SaldkontSubtypeTableViewImpl extends LazyViewImpl<NsaldkontSubtype> implements SaldkontSubtypeTableView {

	public SaldkontSubtypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// A new generator instance is set on the inner table on each call, replacing whatever
		// generator was there before.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new SaldkontSubtypeCellStyleGenerator());
	}

}
