/*
 * Operations DockWalkProxyPresenter needs: close, open the dock search, and open the dock walk for
 * a berth filter.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.views.base.BaseView;

public interface DockWalkProxyView extends BaseView {

	void closeView();

	void showDockSearchView(boolean showResultsOnViewOpen, Nnpomol nnpomolFilterData);

	void showDockWalkView(Nnprivez nnprivezFilterData);

}
