/*
 * Mobile dock-walk screen that puts a row of play, stop, quick and drop-down buttons in its right
 * component and passes presenter requests on to the window manager, view shower and navigation
 * manager taken from the proxy. Button clicks reach the presenter only as events posted on the
 * presenter event bus. A timeline sub-view is built with its own private event bus and its own
 * presenter, then added to the layout. The layout's component count is later read as the sign that
 * a timeline is shown, and clearing the layout removes it.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.utils.data.DockwalkData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.DockEvents;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.events.base.ViewBecomingVisibleEvent;
import si.galsavo.webcommon.uiutils.button.DropDownButton;
import si.galsavo.webcommon.uiutils.button.PlayButton;
import si.galsavo.webcommon.uiutils.button.QuickButton;
import si.galsavo.webcommon.uiutils.button.StopButton;

public class DockWalkViewImplMobile extends BaseViewNavigationImplMobile implements DockWalkView {

    /**
     * Kept as fields so the two visibility setters below can switch these buttons after
     * construction.
     */
    private PlayButton startDockWalkButton;
    private StopButton endDockWalkButton;
    private DropDownButton dropDownButton;

    public DockWalkViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
        super(presenterEventBus, proxy);
        // Runs after super, so getPresenterEventBus already returns the bus handed to the base
        // class.
        addButtons();
    }

    @Override
    public void setViewCaption(String caption) {
        setCaption(caption);
    }

    private void addButtons() {
    	HorizontalLayout buttonsHL = new HorizontalLayout();
    	buttonsHL.setSpacing(true);
        // Captions are empty; each button is given the event instance it posts to the presenter
        // bus when clicked.
        startDockWalkButton = new PlayButton(getPresenterEventBus(), "", new DockEvents.DockWalkStartEvent());
        endDockWalkButton = new StopButton(getPresenterEventBus(), "", new DockEvents.DockWalkEndEvent());
        QuickButton quickDockWalkButton = new QuickButton(getPresenterEventBus(), "", new DockEvents.ShowQuickDockWalkViewEvent());
        dropDownButton = new DropDownButton(getPresenterEventBus(), "");
        // Array order sets the left-to-right order of the buttons.
        buttonsHL.addComponents(new Component[]{startDockWalkButton, endDockWalkButton, quickDockWalkButton, dropDownButton});
        
        setRightComponent(buttonsHL);
    }

    @Override
    protected void onBecomingVisible() {
        super.onBecomingVisible();
        // Posted after the base handling, so subscribers see it once the base view has done its
        // own visibility work.
        getPresenterEventBus().post(new ViewBecomingVisibleEvent());
    }

    @Override
    public DockWalkTimelinePresenter addDockWalkTimelineView(ProxyData proxyData, Nnprivez nnprivezFilterData,
    		DockwalkData dockwalkData) {
        // A fresh bus per timeline keeps the timeline view's events off this screen's bus, while
        // the timeline presenter still gets the parent bus as well.
        EventBus localEventBus = new EventBus();
        DockWalkTimelineViewImplMobile viewImpl = new DockWalkTimelineViewImplMobile(localEventBus, getProxy());
        DockWalkTimelinePresenter presenter = new DockWalkTimelinePresenter(
                getPresenterEventBus(), localEventBus, proxyData, viewImpl, nnprivezFilterData, dockwalkData, null, false);
        // Adding to this layout is what isDockWalkTimelineComponentPresent detects later.
        getLayout().addComponent(viewImpl);
        return presenter;
    }

    @Override
    public void showWarning(String warning) {
        getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
    }

    @Override
    public void showNotification(String message) {
        // Shown directly as a Vaadin tray notification, unlike warnings and questions, which go
        // through the mobile window manager.
        Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
    }

    @Override
    public void showQuestion(String senderId, String question) {
        // The sender id travels with the dialog result so the subscriber can tell which question
        // was answered.
        getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
    }

    @Override
    public boolean isCurrentComponentMainDockWalk() {
        // True only while an instance of this class is the navigation manager's current component;
        // any other view on top gives false.
        return getProxy().getNavigationViewManager().getCurrentComponent() instanceof DockWalkViewImplMobile;
    }

    @Override
    public boolean isDockWalkTimelineComponentPresent() {
        // Any child of the layout counts, and in this class only addDockWalkTimelineView adds one.
        if (getLayout().getComponentCount() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void removeDockWalkTimelineComponent() {
        // Removes every child, so afterwards isDockWalkTimelineComponentPresent returns false.
        getLayout().removeAllComponents();
    }

    @Override
    public void setStartDockWalkButtonVisible(boolean visible) {
        startDockWalkButton.setVisible(visible);
    }

    @Override
    public void setEndDockWalkButtonVisible(boolean visible) {
        endDockWalkButton.setVisible(visible);
    }
    
	@Override
	public void showBerthSortOnDockView(Nnprivez nnprivez) {
    	getProxy().getViewShowerMobile().showBerthSortOnDockSelectView(getPresenterEventBus(), nnprivez);
	}

	@Override
	public QuickDockWalkProxyPresenter showQuickDockWalkProxyView(DockwalkData dockwalkData) {
		return getProxy().getViewShowerMobile().showQuickDockWalkProxyView(getPresenterEventBus(), dockwalkData);
	}
}
