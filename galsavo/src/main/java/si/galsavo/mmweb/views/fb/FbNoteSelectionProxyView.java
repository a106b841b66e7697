/*
 * Lets the presenter open a note selection view for a given filter.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.VFbNote;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbNoteSelectionProxyView extends BaseView {

	void showFbNoteSelectionView(VFbNote fbNoteFilterData);

}
