/*
 * The lazy table view type for NcardType rows, with no added operations.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.NcardType;
import si.galsavo.mmweb.views.search.LazyView;

public interface CardTypeTableView extends LazyView<NcardType>{

}
