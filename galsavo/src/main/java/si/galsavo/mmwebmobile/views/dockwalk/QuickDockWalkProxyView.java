/*
 * Screen operations that QuickDockWalkProxyPresenter calls to build the berth pages and the
 * timeline it walks through. Each show or set method returns the presenter of the page it creates,
 * the navigate methods move along the stack, and the timeline methods attach the timeline to a
 * page or detach it.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.utils.data.DockwalkData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface QuickDockWalkProxyView extends BaseView {

	void closeView();
	QuickDockWalkPresenter showQuickDockWalkView(DockwalkData dockwalkData, Nnprivez nnprivez);
	QuickDockWalkPresenter setNextQuickDockWalkView(ProxyData proxyData, DockwalkData dockwalkData, Nnprivez nnprivez);
	QuickDockWalkPresenter setPreviousQuickDockWalkView(ProxyData proxyData, DockwalkData dockwalkData, Nnprivez nnprivez);
	void navigateToNextView();
	void navigateToPreviousView();
	void updateNextAndPreviousViewInCurrentComponent();
	boolean isCurrentComponentSwipeView();
	boolean isNextComponentSwipeView();
	DockWalkTimelinePresenter addDockWalkTimelineView(ProxyData proxyData, Nnprivez nnprivezFilterData, 
			DockwalkData dockwalkData, Nnprivez currentBerth, boolean loadDataFromMemory);
	void removeTimelineComponentFromPreviousView();
	void removeTimelineComponentFromNextView();
	
}
