/*
 * Adds record management to the mobile reminder search view it extends, so it reuses the filter
 * tab and the results table. initView puts insert and edit buttons in the header's right slot.
 * Each button gets the presenter bus and its own ReminderEvents event. The presenter then switches
 * those buttons on, off or out of sight, and opens the form view either for a new reminder (by
 * customer id) or for an existing one (by reminder id).
 */
package si.galsavo.mmwebmobile.views.reminder;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.VOpomini;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.ReminderEvents;
import si.galsavo.mmweb.views.reminder.ReminderManagerView;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ReminderManagerViewImplMobile extends ReminderSearchViewImplMobile implements ReminderManagerView {
	
	public ReminderManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Both buttons are built here and nowhere else, so the enable and visibility setters below
		// will throw a NullPointerException if they are called before initView.
		insertReminderButton = new InsertButton(getPresenterEventBus(), "", new ReminderEvents.InsertReminderEvent());
		editReminderButton = new EditButton(getPresenterEventBus(), "", new ReminderEvents.EditReminderEvent());
		buttonsLayout.addComponents(new Component[]{insertReminderButton, editReminderButton});
		// This replaces whatever right-hand component the superclass had placed in the header.
		setRightComponent(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	private InsertButton insertReminderButton;
	private EditButton editReminderButton;
	
	@Override
	public void setInsertReminderButtonEnabled(boolean enabled) {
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
		// This overload takes a customer id, and the two-argument one takes a reminder id plus an
		// edit flag. The view shower uses the one that matches.
		getProxy().getViewShowerMobile().showReminderFormView(getPresenterEventBus(), idKupca);
	}
	
	@Override
	public void showReminderFormView(Long idOpomini, boolean editReminder) {
		getProxy().getViewShowerMobile().showReminderFormView(getPresenterEventBus(), idOpomini, editReminder);
	}

	@Override
	public void showReminderQuickOptionsView(Long idKupca, VOpomini opomini) {
	}	

}
