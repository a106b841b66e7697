/*
 * Narrows LazyView to VPregledi rows and adds no methods of its own.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mmweb.views.search.LazyView;

public interface VesselReviewTableView extends LazyView<VPregledi>{
	
}
