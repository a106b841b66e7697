/*
 * Import-links table whose lazy paging display comes from LazyViewImpl, built from the presenter
 * event bus and proxy given to its constructor.
 */
package si.galsavo.mmweb.views.importlinks;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VImportLinks;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ImportLinksTableViewImpl extends LazyViewImpl<VImportLinks> implements ImportLinksTableView {

	public ImportLinksTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
	}
}
