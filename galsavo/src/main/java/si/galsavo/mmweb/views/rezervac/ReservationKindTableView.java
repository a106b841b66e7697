package si.galsavo.mmweb.views.rezervac;

import si.galsavo.mm.entities.NvrstaRezervac;
import si.galsavo.mmweb.views.search.LazyView;

/**
 * Binds the generic lazy table view contract to reservation kinds.
 */
public interface ReservationKindTableView extends LazyView<NvrstaRezervac>{

}
