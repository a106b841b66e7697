/*
 * A lazy table view for VRacunSkripte that can also install a cell style generator.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.VRacunSkripte;
import si.galsavo.mmweb.views.search.LazyView;

public interface InvoiceScriptTableView extends LazyView<VRacunSkripte> {

	public void addTableCellStyleGenerator();

}
