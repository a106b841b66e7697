package si.galsavo.mmweb.views.userqueries;

import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mmweb.views.search.LazyView;

/**
 * Lazy SqlScripts table view that also lets the presenter ask for a cell style generator.
 */
public interface UserQueryTableView extends LazyView<SqlScripts> {

	void addCellStyleGenerator();

}
