/*
 * Lazy holiday table view with one extra step: attaching a cell style generator.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.Nholiday;
import si.galsavo.mmweb.views.search.LazyView;

public interface NholidayTableView extends LazyView<Nholiday> {

	void addCellStyleGenerator();
}
