/*
 * Table view for document files that adds nothing of its own; LazyViewImplMobile, typed to
 * DocumentFile, supplies the lazily loaded table that the search view places in its results tab.
 */
package si.galsavo.mmwebmobile.views.file;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.file.DocumentFileTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class DocumentFileTableViewImplMobile extends LazyViewImplMobile<DocumentFile> implements DocumentFileTableView {

	public DocumentFileTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}
