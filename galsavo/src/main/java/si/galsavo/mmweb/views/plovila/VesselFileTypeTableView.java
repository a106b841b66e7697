/*
 * Table view contract for Nntippriloge records; it adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.Nntippriloge;
import si.galsavo.mmweb.views.search.LazyView;

public interface VesselFileTypeTableView extends LazyView<Nntippriloge> {

}
