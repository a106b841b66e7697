/*
 * Operations the dockwalk proxy presenter needs from its view: open a filtered dock search and
 * hand back its presenter, open the berth check-in/check-out view, and close.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.dock.DockSearchPresenter;

public interface FastBoatCheckinCheckoutProxyView extends BaseView {

	void closeView();

	DockSearchPresenter showDockSearchView(boolean showResultsOnViewOpen, Nnpomol nnpomolFilterData);
	
	void showFastBoatCheckinCheckoutView(Nnprivez nnprivezFilterData);

}
