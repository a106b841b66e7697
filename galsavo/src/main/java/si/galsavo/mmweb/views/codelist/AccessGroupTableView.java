/*
 * Declares the lazy AccessGroup table view plus a hook for attaching row cell styling.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.mmweb.views.search.LazyView;

public interface AccessGroupTableView extends LazyView<AccessGroup> {

	void addCellStyleGenerator();

}
