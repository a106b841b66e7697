/*
 * Vaadin window offering two actions for a reminder. The constructor builds both buttons at once,
 * each bound to the presenter event bus and to the event its click stands for. The presenter
 * therefore only toggles visibility and reacts to those events. Other views are opened through the
 * shared view shower, which is passed the same presenter bus.
 */
package si.galsavo.mmweb.views.reminder;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.ReminderEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;

public class ReminderQuickOptionsViewImpl extends BaseViewWindowImpl implements ReminderQuickOptionsView {

	private EditButton editReminderButton;
	private InfoButton showOwnerInfoButton;
	
	public ReminderQuickOptionsViewImpl(EventBus presenterEventBus,	ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}
	
	private void initLayout() {
		// The EditReminderEvent handed here is the event type the presenter's edit handler
		// subscribes to.
		editReminderButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), new ReminderEvents.EditReminderEvent());
		editReminderButton.setWidth(200F, Sizeable.Unit.POINTS);
		// Both buttons get the same 200 point width and a left-aligned icon and caption.
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(editReminderButton, getProxy().getStyleGenerator());
		
		showOwnerInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_OWNER_INFORMATION"), new OwnerEvents.ShowOwnerInfoViewEvent());
		showOwnerInfoButton.setWidth(200F, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showOwnerInfoButton, getProxy().getStyleGenerator());
		
		getLayout().addComponents(new Component[]{editReminderButton, showOwnerInfoButton});
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setEditReminderButtonVisible(boolean visible) {
		editReminderButton.setVisible(visible);
	}
	
	@Override
	public void setShowOwnerInfoButtonVisible(boolean visible) {
		showOwnerInfoButton.setVisible(visible);
	}
	
	@Override
	public void showReminderFormView(Long idOpomini, boolean update) {
		// The new window uses this window's presenter bus, and update is passed through unchanged.
		getProxy().getViewShower().showReminderFormView(getPresenterEventBus(), idOpomini, update);
	}
	
	@Override
	public void showOwnerInfoView(Long idKupca) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idKupca);
	}

}
