/*
 * Typed lazy view contract for the document file table.
 */
package si.galsavo.mmweb.views.file;

import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.views.search.LazyView;

public interface DocumentFileTableView extends LazyView<DocumentFile> {

	
}
