/*
 * Adds insert and edit buttons to the search window's table. Each button is built with the
 * presenter bus, the locale and its own Nngrusto event. Opening the form is handed to the view
 * shower along with the presenter bus, and notifications appear as tray notifications.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.Nngrusto;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.NngrustoEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class NngrustoManagerViewImpl extends NngrustoSearchViewImpl implements NngrustoManagerView {

	/**
	 * Both buttons stay null until initView runs, and the enable setters below require that.
	 */
	private InsertButton insertNngrustoButton;
	private EditButton editNngrustoButton;

	public NngrustoManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertNngrustoButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new NngrustoEvents.InsertNngrustoEvent());
		editNngrustoButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new NngrustoEvents.EditNngrustoEvent());
		
		buttonsLayout.addComponents(new Component[]{insertNngrustoButton, editNngrustoButton});
		
		// The buttons sit in the table's page navigation bar, before the navigation controls. The
		// table must already exist, because getNngrustoTableView returns null until
		// addNngrustoTable runs.
		getNngrustoTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertNngrustoButtonEnabled(boolean enabled) {
		insertNngrustoButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditNngrustoButtonEnabled(boolean enabled) {
		editNngrustoButton.setEnabled(enabled);
	}

	@Override
	public void showNngrustoFormView(Nngrusto nngrusto) {
		// The form window is opened with this view's presenter bus.
		getProxy().getViewShower().showNngrustoFormView(getPresenterEventBus(), nngrusto);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
}
