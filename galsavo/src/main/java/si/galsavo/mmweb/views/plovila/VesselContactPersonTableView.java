/*
 * Table view type for contact-person rows; it adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.VKontOsbPlovila;
import si.galsavo.mmweb.views.search.LazyView;

public interface VesselContactPersonTableView extends LazyView<VKontOsbPlovila> {


}
