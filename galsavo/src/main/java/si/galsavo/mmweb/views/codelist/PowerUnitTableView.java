/*
 * Power-unit table view type whose behavior all comes from the generic lazy view.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.NnenotaMoci;
import si.galsavo.mmweb.views.search.LazyView;

public interface PowerUnitTableView extends LazyView<NnenotaMoci> {

}
