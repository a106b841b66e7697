/*
 * Adds two refresh buttons to the event search window and passes the presenter's messages on to
 * the window manager. Each button is built with the presenter bus and its own refresh event
 * instance.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.HikvisionEvents;
import si.galsavo.webcommon.uiutils.button.RefreshButton;

public class HikEventManagerViewImpl extends HikEventSearchViewImpl implements HikEventManagerView {
	
	private RefreshButton refreshEventsButton;
	private RefreshButton refreshAllEventsButton;
	
	public HikEventManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		refreshEventsButton = new RefreshButton(getPresenterEventBus(), getProxy().getTranslation("REFRESH_V"),
				new HikvisionEvents.RefreshEventsEvent());
		refreshAllEventsButton = new RefreshButton(getPresenterEventBus(), getProxy().getTranslation("REFRESH_ALL"),
				new HikvisionEvents.RefreshAllEventsEvent());
		buttonsLayout.addComponents(refreshEventsButton, refreshAllEventsButton);
		
		// The buttons go into the event table's page navigation bar rather than this window's
		// layout, so the table view must already exist when initView is called.
		getEventTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showInfo(String description) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), description);
	}
	
	@Override
	public void showNotification(String notification) {
		// Notifications are the only message passed without the presenter bus.
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		// senderId goes to the window manager with the presenter bus, and HikEventManagerPresenter
		// compares it with the sender id of the dialog answer.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

}
