/*
 * Table view for vessel files that can install a cell style generator.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mmweb.views.search.LazyView;

public interface VesselFilesTableView extends LazyView<VDatotekePlovil> {
	
	public void addCellStyleGenerator();

}
