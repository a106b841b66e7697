/*
 * Declares what a dock walk screen must offer to the code that drives it: adding and removing a
 * timeline component, showing or hiding the start and end buttons, and showing messages. It also
 * opens berth sort and quick proxy views, and two methods return a presenter for the view they
 * open.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.utils.data.DockwalkData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface DockWalkView extends BaseView {

	DockWalkTimelinePresenter addDockWalkTimelineView(ProxyData proxyData, Nnprivez nnprivezFilterData, DockwalkData dockwalkData);

	void showWarning(String warning);

	void showNotification(String notification);

	void showQuestion(String senderId, String question);

	boolean isCurrentComponentMainDockWalk();

	boolean isDockWalkTimelineComponentPresent();

	void removeDockWalkTimelineComponent();

	void setStartDockWalkButtonVisible(boolean visible);

	void setEndDockWalkButtonVisible(boolean visible);

	void showBerthSortOnDockView(Nnprivez currentMooring);

	QuickDockWalkProxyPresenter showQuickDockWalkProxyView(DockwalkData dockwalkData);

}
