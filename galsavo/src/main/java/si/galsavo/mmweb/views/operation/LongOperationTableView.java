/*
 * Operation table view contract, with an added hook for cell styling.
 */
package si.galsavo.mmweb.views.operation;

import si.galsavo.mm.entities.VLongOperation;
import si.galsavo.mmweb.views.search.LazyView;

public interface LongOperationTableView extends LazyView<VLongOperation> {

	void addCellStyleGenerator();

}
