/*
 * Window implementation of the options view. It builds two buttons, each with the presenter bus, a
 * translated caption and an event instance, and adds them to the layout. The presenter then
 * controls their visibility and closes the window through the setters and closeView.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class ContextClickOptionsViewImpl extends BaseViewWindowImpl implements ContextClickOptionsView {

	private ControlButton createShortcutButton;
	private TableButton showLogButton;

	public ContextClickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The constructor calls initLayout, so both button fields exist before any setter can be
		// called.
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	/**
	 * Both buttons get a 200-point width and left-aligned icon and caption. The setters below
	 * dereference these fields, so they rely on this method having run.
	 */
	private void initLayout() {
		// The create-shortcut button is built with a CreateShortcutEvent, which matches a handler
		// in ContextClickOptionsPresenter.
		createShortcutButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_SHORTCUT"), new ContextClickEvents.CreateShortcutEvent());
		createShortcutButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(createShortcutButton, getProxy().getStyleGenerator());
		// The show-log button is built with a ShowActManagerViewEvent, the second event type the
		// presenter subscribes to.
		showLogButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LOG"), new ActEvents.ShowActManagerViewEvent());
		showLogButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showLogButton, getProxy().getStyleGenerator());
		getLayout().addComponents(
				createShortcutButton,
				showLogButton);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setCreateShortcutButtonVisible(boolean visible) {
		createShortcutButton.setVisible(visible);
	}

	@Override
	public void setShowLogButtonVisible(boolean visible) {
		showLogButton.setVisible(visible);
	}

}
