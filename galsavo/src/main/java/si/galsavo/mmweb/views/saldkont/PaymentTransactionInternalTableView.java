/*
 * Lazy VSaldkont table contract that adds a hook for per-cell styling.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyView;

public interface PaymentTransactionInternalTableView extends LazyView<VSaldkont>{

	void addCellStyleGenerator(ProxyData proxy);

}
