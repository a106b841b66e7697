/*
 * Lazy view contract for NnkonsMat tables, adding no methods of its own.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.NnkonsMat;
import si.galsavo.mmweb.views.search.LazyView;

public interface ConstructionMaterialTableView extends LazyView<NnkonsMat> {

}
