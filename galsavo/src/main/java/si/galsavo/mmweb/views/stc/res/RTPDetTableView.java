/*
 * Lazy table view type for ScRTPDet rows, driven by RTPDetTablePresenter.
 */
package si.galsavo.mmweb.views.stc.res;

import si.galsavo.mm.entities.ScRTPDet;
import si.galsavo.mmweb.views.search.LazyView;

public interface RTPDetTableView extends LazyView<ScRTPDet> {
	
}
