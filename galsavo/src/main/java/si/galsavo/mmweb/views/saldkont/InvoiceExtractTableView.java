/*
 * Table view contract for extract rows; it adds nothing to the lazy view.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.VSaldkontIzpisek;
import si.galsavo.mmweb.views.search.LazyView;

public interface InvoiceExtractTableView extends LazyView<VSaldkontIzpisek> {

}
