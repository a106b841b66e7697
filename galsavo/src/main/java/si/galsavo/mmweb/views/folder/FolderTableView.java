/*
 * Type-specific view contract for the paged VMape folder table; it adds no members of its own.
 */
package si.galsavo.mmweb.views.folder;

import si.galsavo.mm.entities.VMape;
import si.galsavo.mmweb.views.search.LazyView;

public interface FolderTableView extends LazyView<VMape> {


}
