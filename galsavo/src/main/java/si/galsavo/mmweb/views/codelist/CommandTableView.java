/*
 * Table view contract for Command rows that adds cell styling.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.Command;
import si.galsavo.mmweb.views.search.LazyView;

public interface CommandTableView extends LazyView<Command> {

	void addCellStyleGenerator();
}
