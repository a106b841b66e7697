/*
 * Table view of VSms entities built on LazyViewImpl, which receives the presenter bus and proxy
 * unchanged; its one addition is an SMS-specific cell style generator.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSms;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.SmsCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class SmsTableViewImpl extends LazyViewImpl<VSms> implements SmsTableView{

	public SmsTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// The generator goes on the inner custom table, reached through the lazy wrapper.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new SmsCellStyleGenerator());
	}

}
