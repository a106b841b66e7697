/*
 * Table view for Nknjizba rows: the generic lazy view plus a hook for cell styling.
 */
package si.galsavo.mmweb.views.bookkeeping;

import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mmweb.views.search.LazyView;

public interface RecordTypeTableView extends LazyView<Nknjizba> {

	void addCellStyleGenerator();
}
