/*
 * Lazy table view for VNnvrskupAtributi rows, plus a hook that installs cell styling.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mmweb.views.search.LazyView;

public interface OwnerTypeAttributeTableView extends LazyView<VNnvrskupAtributi> {

	void addCellStyleGenerator();
}
