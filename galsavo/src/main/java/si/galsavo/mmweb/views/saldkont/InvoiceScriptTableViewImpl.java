/*
 * A lazy table view for VRacunSkripte whose only addition installs a
 * RacunSkripteCellStyleGenerator; the table presenter calls it once, right after initView.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VRacunSkripte;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.RacunSkripteCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class InvoiceScriptTableViewImpl extends LazyViewImpl<VRacunSkripte> implements InvoiceScriptTableView{

	public InvoiceScriptTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addTableCellStyleGenerator() {
		// Replaces any cell style generator set earlier on the underlying table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new RacunSkripteCellStyleGenerator());
	}
}
