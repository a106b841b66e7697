/*
 * Marks the lazy table view type for FileData rows, adding nothing to LazyView.
 */
package si.galsavo.mmweb.views.file;

import si.galsavo.mm.entities.FileData;
import si.galsavo.mmweb.views.search.LazyView;

public interface FileDataTableView extends LazyView<FileData> {
	
}
