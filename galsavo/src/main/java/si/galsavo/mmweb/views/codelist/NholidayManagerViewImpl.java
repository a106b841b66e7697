/*
 * Adds insert and edit buttons to the holiday search window and opens the holiday form through the
 * proxy's view shower. Each button is built with its event and the presenter bus, where
 * NholidayManagerPresenter subscribes to both events. initView must run before either enabling
 * method, because the button fields stay null until then.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.Nholiday;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.HolidayEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class NholidayManagerViewImpl extends NholidaySearchViewImpl implements NholidayManagerView {

	private InsertButton insertNholidayButton;
	private EditButton editNholidayButton;
	
	public NholidayManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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

		// The buttons go beside the table's page navigation. getNholidayTableView is null until
		// addNholidayTable has run, so this relies on the table already being added.
		insertNholidayButton = new InsertButton(getPresenterEventBus(),getProxy().getLocale(), new HolidayEvents.InsertHolidayEvent());
		editNholidayButton = new EditButton(getPresenterEventBus(),getProxy().getLocale(), new HolidayEvents.EditHolidayEvent());

		buttonsLayout.addComponents(new Component[]{insertNholidayButton, editNholidayButton});
		getNholidayTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertNholidayButtonEnabled(boolean enabled) {
		insertNholidayButton.setEnabled(enabled);
	}

	@Override
	public void setEditNholidayButtonEnabled(boolean enabled) {
		editNholidayButton.setEnabled(enabled);
	}

	@Override
	public void showNholidayFormView(Nholiday nholiday) {
		// The form is given this window's presenter bus together with the entity to show.
		getProxy().getViewShower().showNholidayFormView(getPresenterEventBus(), nholiday);
	}

	@Override
	public void showNotification(String notification) {
		// Shown as a tray notification, without going through the window manager.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

}
