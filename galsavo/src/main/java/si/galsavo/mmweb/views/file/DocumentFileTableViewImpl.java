/*
 * Lazy table view for document files; LazyViewImpl supplies all of its behavior, and this class
 * only fixes the element type to DocumentFile.
 */
package si.galsavo.mmweb.views.file;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class DocumentFileTableViewImpl extends LazyViewImpl<DocumentFile> implements DocumentFileTableView {
	
	public DocumentFileTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	
}
