/*
 * Binds LazyView to NndatotekeKupcevVrsta rows and adds no members.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mmweb.views.search.LazyView;

public interface OwnerFileTypeTableView extends LazyView<NndatotekeKupcevVrsta> {

}
