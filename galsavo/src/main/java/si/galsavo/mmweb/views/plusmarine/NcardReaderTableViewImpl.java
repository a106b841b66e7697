/*
 * Lazy table view for NcardReader rows built on LazyViewImpl. NcardReaderTablePresenter's
 * constructor calls addCellStyleGenerator right after initView.
 */
package si.galsavo.mmweb.views.plusmarine;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NcardReader;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class NcardReaderTableViewImpl extends LazyViewImpl<NcardReader> implements NcardReaderTableView {
	
	public NcardReaderTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {}
}
