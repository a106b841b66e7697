/*
 * Extends the reminder search view with insert and edit buttons placed in the reminder table's
 * page navigation bar, each given the presenter event bus and its own reminder event. The
 * presenter calls initView first, then toggles the buttons' enabled and visible state through the
 * setters. The show methods pass the same presenter bus to the proxy's view shower, so opened
 * forms report to this presenter.
 */
package si.galsavo.mmweb.views.reminder;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.VOpomini;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ReminderEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

/**
 * Management view that puts the insert and edit buttons in the table's page navigation bar.
 */
public class ReminderManagerViewImpl extends ReminderSearchViewImpl implements ReminderManagerView {

	private InsertButton insertReminderButton;
	private EditButton editReminderButton;
	
	/**
	 * Only passes the bus and proxy up; no buttons exist until initView runs.
	 */
	public ReminderManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button gets the presenter bus, the proxy's locale and a new event instance of its
		// own type.
		insertReminderButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ReminderEvents.InsertReminderEvent());
		editReminderButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ReminderEvents.EditReminderEvent());
		
		// The insert button is added before the edit button.
		buttonsLayout.addComponents(new Component[]{insertReminderButton, editReminderButton});
		// The buttons sit in the table's navigation bar, so the table must already exist when
		// initView is called.
		getReminderTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertReminderButtonEnabled(boolean enabled) {
		// Calling this before initView throws, because the buttons are still null.
		insertReminderButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditReminderButtonEnabled(boolean enabled) {
		editReminderButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertReminderButtonVisible(boolean visible) {
		insertReminderButton.setVisible(visible);
	}

	@Override
	public void showReminderFormView(Long idKupca) {
		// Forwards only the customer id, for the insert-mode form.
		getProxy().getViewShower().showReminderFormView(getPresenterEventBus(), idKupca);
	}
	
	@Override
	public void showReminderFormView(Long idOpomini, boolean update) {
		// The id and update flag are passed through unchanged.
		getProxy().getViewShower().showReminderFormView(getPresenterEventBus(), idOpomini, update);
	}
	
	@Override
	public void showReminderQuickOptionsView(Long idKupca, VOpomini opomini) {
		// Passes both the customer id and the reminder row.
		getProxy().getViewShower().showReminderQuickOptionsView(getPresenterEventBus(), idKupca, opomini);
	}
}
