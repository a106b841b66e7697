/*
 * Lazy VPrivezibelezke table whose only extra step is attaching a PrivezibelezkeCellStyleGenerator
 * to the underlying CustomTable. BerthNoteTablePresenter calls this once, right after initView.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPrivezibelezke;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.PrivezibelezkeCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class BerthNoteTableViewImpl extends LazyViewImpl<VPrivezibelezke> implements BerthNoteTableView {

	public BerthNoteTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Relies on initView having run so that getLazyCustomTable returns the built table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new PrivezibelezkeCellStyleGenerator());
	}
}
