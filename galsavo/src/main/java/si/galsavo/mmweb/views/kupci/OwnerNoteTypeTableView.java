/*
 * Lazy table view typed to note types, with no members of its own.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.mmweb.views.search.LazyView;

public interface OwnerNoteTypeTableView extends LazyView<NkupcibelezkeType> {

}
