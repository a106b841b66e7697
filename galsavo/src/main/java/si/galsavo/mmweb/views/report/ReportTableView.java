/*
 * Lazy view contract for VPorocila report rows; it adds no members.
 */
package si.galsavo.mmweb.views.report;

import si.galsavo.mm.entities.VPorocila;
import si.galsavo.mmweb.views.search.LazyView;

public interface ReportTableView extends LazyView<VPorocila>{

}
