/*
 * Binds the web resource table to the generic lazy view contract.
 */
package si.galsavo.mmweb.views.resource;

import si.galsavo.mm.entities.VWebResource;
import si.galsavo.mmweb.views.search.LazyView;

public interface WebResourceTableView extends LazyView<VWebResource> {

}
