/*
 * View contract for the lazy VSaldkont table, adding only a hook that installs a style generator
 * built from proxy data.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyView;

public interface InvoiceTableView extends LazyView<VSaldkont> {
	
	void addCellStyleGenerator(ProxyData proxyData);
	
}
