/*
 * Mobile implementation of the proxy view that works through the navigation view manager held by
 * the proxy. Berth pages are QuickDockWalkViewImplMobile instances registered as the manager's
 * next or previous component, and navigation calls go straight to the manager. The timeline is
 * built as its own view and inserted into the current swipe page. Each page and each timeline gets
 * a fresh EventBus for its view, while its presenter is given this view's presenter bus.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Iterator;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.utils.data.DockwalkData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmwebmobile.views.base.BaseViewCssLayoutImplMobile;
import si.galsavo.webmobilecommon.components.base.BaseSwipeView;

public class QuickDockWalkProxyViewImplMobile extends BaseViewCssLayoutImplMobile implements QuickDockWalkProxyView {

	public QuickDockWalkProxyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyData) {
		super(presenterEventBus, proxyData);
	}

	/**
	 * Caption updates have no effect on this view.
	 */
	@Override
	public void setViewCaption(String caption) {
		
	}

	@Override
	public void closeView() {
		
	}

	@Override
	public QuickDockWalkPresenter showQuickDockWalkView(DockwalkData dockwalkData, Nnprivez nnprivez) {
		// Opening the first page goes through the mobile view shower rather than the manager's
		// next slot used below.
		return getProxy().getViewShowerMobile().showQuickDockWalkView(getPresenterEventBus(), dockwalkData, nnprivez);
	}
	
	@Override
	public QuickDockWalkPresenter setNextQuickDockWalkView(ProxyData proxyData, DockwalkData dockwalkData, Nnprivez nnprivez) {
		EventBus viewEventBus = new EventBus();
		QuickDockWalkViewImplMobile view = new QuickDockWalkViewImplMobile(viewEventBus, getProxy());
		QuickDockWalkPresenter presenter = new QuickDockWalkPresenter(getPresenterEventBus(), viewEventBus, 
				proxyData, view, dockwalkData, nnprivez);		
		// The page is only registered here; it becomes visible when navigateToNextView moves to
		// it.
		getProxy().getNavigationViewManager().setNextComponent(view);
		return presenter;
	}

	@Override
	public QuickDockWalkPresenter setPreviousQuickDockWalkView(ProxyData proxyData, DockwalkData dockwalkData,
			Nnprivez nnprivez) {
		EventBus viewEventBus = new EventBus();
		QuickDockWalkViewImplMobile view = new QuickDockWalkViewImplMobile(viewEventBus, getProxy());
		QuickDockWalkPresenter presenter = new QuickDockWalkPresenter(getPresenterEventBus(), viewEventBus, 
				proxyData, view, dockwalkData, nnprivez);		
		getProxy().getNavigationViewManager().setPreviousComponent(view);
		return presenter;
	}
	
	@Override
	public void navigateToNextView() {
		// Moves to whatever the manager currently holds as the next component, so the page shown
		// is the one last registered as next.
		getProxy().getNavigationViewManager().navigateTo(getProxy().getNavigationViewManager().getNextComponent());
	}
	
	@Override
	public void navigateToPreviousView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void updateNextAndPreviousViewInCurrentComponent() {
		getProxy().getNavigationViewManager().updateNextAndPreviousViewInCurrentComponent();
	}
	
	@Override
	public boolean isCurrentComponentSwipeView() {
		return (getProxy().getNavigationViewManager().getCurrentComponent() instanceof BaseSwipeView);
	}
	
	@Override
	public boolean isNextComponentSwipeView() {
		return (getProxy().getNavigationViewManager().getNextComponent() instanceof BaseSwipeView);
	}

	@Override
	public DockWalkTimelinePresenter addDockWalkTimelineView(ProxyData proxyData, Nnprivez nnprivezFilterData,
			DockwalkData dockwalkData, Nnprivez currentBerth, boolean loadDataFromMemory) {
		EventBus viewEventBus = new EventBus();
		DockWalkTimelineViewImplMobile view = new DockWalkTimelineViewImplMobile(viewEventBus, getProxy());
		// The timeline takes 60% of the page height.
		view.setHeight(60.0f, Sizeable.Unit.PERCENTAGE);
		DockWalkTimelinePresenter presenter = new DockWalkTimelinePresenter(getPresenterEventBus(), viewEventBus, 
				proxyData, view, nnprivezFilterData, dockwalkData, currentBerth, loadDataFromMemory);		
		// Index 1 places the timeline right after the page layout's first component.
		addComponentToCurrentView(view, 1);
		return presenter;
	}
	
	private void addComponentToCurrentView(Component component, int index) {
		Component view = getProxy().getNavigationViewManager().getCurrentComponent();
		// If the current component is not a swipe page, the timeline is not attached, although its
		// presenter is still created and returned.
		if(view instanceof BaseSwipeView) {
			BaseSwipeView currentView = (BaseSwipeView) view;
			currentView.getLayout().addComponent(component, index);
		}
	}
	
	@Override
	public void removeTimelineComponentFromPreviousView() {
		Component view = getProxy().getNavigationViewManager().getPreviousComponent();
		if(view instanceof BaseSwipeView) {
			BaseSwipeView currentView = (BaseSwipeView) view;
			removeTimelineComponentFromLayout(currentView.getLayout());
		}
	}

	private void removeTimelineComponentFromLayout(CssLayout layout) {
		Iterator<Component> it = layout.iterator();
		Component timelineComponent = null;
		// Scans the whole layout and keeps the last timeline found; only that one is removed,
		// after the scan, so the layout is not changed while its iterator is in use.
		while (it.hasNext()) {
			Component component = it.next();
			if(component instanceof DockWalkTimelineViewImplMobile) {
				timelineComponent = component;
			}
		}
		if(timelineComponent != null) {
			layout.removeComponent(timelineComponent);
		}
	}
	
	@Override
	public void removeTimelineComponentFromNextView() {
		Component view = getProxy().getNavigationViewManager().getNextComponent();
		// Same lookup as for the previous page, applied to the next page during backward
		// navigation.
		if(view instanceof BaseSwipeView) {
			BaseSwipeView currentView = (BaseSwipeView) view;
			removeTimelineComponentFromLayout(currentView.getLayout());
		}
	}
	
}
