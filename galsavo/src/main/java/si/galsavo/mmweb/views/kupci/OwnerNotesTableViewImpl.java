/*
 * Lazy table view for owner notes; addCellStyleGenerator puts a KupcibelezkeCellStyleGenerator on
 * the inner table, and the presenter calls it right after initView.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.KupcibelezkeCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class OwnerNotesTableViewImpl extends LazyViewImpl<VKupcibelezke> implements OwnerNotesTableView {

    public OwnerNotesTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
        super(presenterEventBus, proxy);
    }

    @Override
    public void addCellStyleGenerator() {
        getLazyCustomTable().getCustomTable().setCellStyleGenerator(new KupcibelezkeCellStyleGenerator());
    }
}
