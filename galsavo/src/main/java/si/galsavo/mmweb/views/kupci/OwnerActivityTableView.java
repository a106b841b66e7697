/*
 * Table view type for VKupciActivity rows, adding nothing to LazyView.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mmweb.views.search.LazyView;

public interface OwnerActivityTableView extends LazyView<VKupciActivity> {

}
