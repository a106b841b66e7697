/*
 * Table view contract for NvirRezervac rows, adding only the hook that installs a cell style
 * generator.
 */
package si.galsavo.mmweb.views.rezervac;

import si.galsavo.mm.entities.NvirRezervac;
import si.galsavo.mmweb.views.search.LazyView;

public interface ReservationSourceTypeTableView extends LazyView<NvirRezervac>{

	void addCellStyleGenerator();
}
