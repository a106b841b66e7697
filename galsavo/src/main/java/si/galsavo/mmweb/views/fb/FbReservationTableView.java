/*
 * Table view contract for reservation rows; its style hook takes the proxy data the generator
 * needs.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyView;

public interface FbReservationTableView extends LazyView<VFbReservation> {

	void addCellStyleGenerator(ProxyData proxy);
	
}
