/*
 * Lazy view contract for Nnfirma tables, adding no methods of its own.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.Nnfirma;
import si.galsavo.mmweb.views.search.LazyView;

public interface CompanyTableView extends LazyView<Nnfirma> {

}
