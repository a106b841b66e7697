/*
 * Binds the generic lazy table view contract to NtipRezervac rows.
 */
package si.galsavo.mmweb.views.rezervac;

import si.galsavo.mm.entities.NtipRezervac;
import si.galsavo.mmweb.views.search.LazyView;

public interface ReservationTypeTableView extends LazyView<NtipRezervac> {

}
