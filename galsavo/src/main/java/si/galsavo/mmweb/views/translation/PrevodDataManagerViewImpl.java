/*
 * Search view that adds a reload-translations button and an edit button to the results table's
 * page navigation bar. initView creates both buttons, so it must run before
 * setEditPrevodDataButtonEnabled, which would otherwise act on a null button. The manager
 * presenter calls them in that order. Showing the entry form is handed to the view shower with
 * this view's presenter bus.
 */
package si.galsavo.mmweb.views.translation;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.PrevodData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.TranslationEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.RefreshButton;

public class PrevodDataManagerViewImpl extends PrevodDataSearchViewImpl implements PrevodDataManagerView{

	private RefreshButton reloadTranslationsButton;
	private EditButton editPrevodDataButton;
	
	public PrevodDataManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button is given the presenter bus and the event it represents. The manager
		// presenter subscribes to both event types.
		reloadTranslationsButton = new RefreshButton(getPresenterEventBus(), getProxy().getTranslation("RELOAD_TRANSLATIONS"), new TranslationEvents.ReloadTranslationsEvent());
		editPrevodDataButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new TranslationEvents.EditPrevodDataEvent());
		buttonsLayout.addComponents(new Component[] {reloadTranslationsButton, editPrevodDataButton});
		// The buttons sit in the table's navigation bar, ahead of the paging controls.
		getPrevodDataTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void setEditPrevodDataButtonEnabled(boolean enabled) {
		editPrevodDataButton.setEnabled(enabled);
	}
	
	@Override
	public void showPrevodDataFormView(PrevodData prevodData) {
		// The form is opened on this view's presenter bus.
		getProxy().getViewShower().showPrevodDataFormView(getPresenterEventBus(), prevodData);
	}

}
