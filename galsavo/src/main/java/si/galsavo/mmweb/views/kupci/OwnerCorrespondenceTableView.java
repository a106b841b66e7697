/*
 * Table view contract for VKupciCorrespondence rows that adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mmweb.views.search.LazyView;

public interface OwnerCorrespondenceTableView extends LazyView<VKupciCorrespondence> {

}
