/*
 * Lazy note-table view that can also take a cell style generator.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.FbNote;
import si.galsavo.mmweb.views.search.LazyView;

public interface FbNoteTableView extends LazyView<FbNote>{

	void addCellStyleGenerator();

}
