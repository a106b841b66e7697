/*
 * A small window holding one delete button. When clicked, the button posts an
 * EventDeactivationEvent without an id on the presenter bus. EventQuickOptionsPresenter handles
 * that event and enables or disables the button.
 */
package si.galsavo.mmweb.views.dogodki;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.EventEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.DeleteButton;

public class EventQuickOptionsViewImpl extends BaseViewWindowImpl implements EventQuickOptionsView {

	private DeleteButton deleteEventButton;

	public EventQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// initLayout runs in the constructor, so deleteEventButton exists before the presenter
		// calls setDeleteButtonEnabled.
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		// The event carries no id here; the presenter turns it into one with the selected event's
		// id.
		deleteEventButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_V"), new EventEvents.EventDeactivationEvent());
		deleteEventButton.setWidth(200, Sizeable.Unit.POINTS);
		// The icon and caption are aligned left, to suit the fixed 200-point width set above.
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(deleteEventButton, getProxy().getStyleGenerator());
		getLayout().addComponent(deleteEventButton);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		deleteEventButton.setEnabled(enabled);
	}
}
