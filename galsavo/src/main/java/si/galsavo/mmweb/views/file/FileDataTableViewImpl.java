/*
 * Gives FileData rows a concrete lazy table view; all behaviour, including initView and its table,
 * comes from LazyViewImpl.
 */
package si.galsavo.mmweb.views.file;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.FileData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class FileDataTableViewImpl extends LazyViewImpl<FileData> implements FileDataTableView {

	public FileDataTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}
