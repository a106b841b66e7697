/*
 * Lazy paged table view typed to VPlsReadingExp rows.
 */
package si.galsavo.mmweb.views.puls;

import si.galsavo.mm.entities.VPlsReadingExp;
import si.galsavo.mmweb.views.search.LazyView;

public interface ExportReadingsTableView extends LazyView<VPlsReadingExp> {

}
