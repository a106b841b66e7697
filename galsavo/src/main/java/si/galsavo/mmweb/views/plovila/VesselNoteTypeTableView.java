package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.NplovilabelezkeType;
import si.galsavo.mmweb.views.search.LazyView;

/**
 * Lazy table view contract for note types.
 */
public interface VesselNoteTypeTableView extends LazyView<NplovilabelezkeType> {

}
