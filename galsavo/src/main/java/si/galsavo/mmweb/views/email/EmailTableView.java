/*
 * Lazy VEmail table view that can install a cell style generator.
 */
package si.galsavo.mmweb.views.email;

import si.galsavo.mm.entities.VEmail;
import si.galsavo.mmweb.views.search.LazyView;

public interface EmailTableView extends LazyView<VEmail> {

	void addCellStyleGenerator();

}
