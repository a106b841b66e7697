/*
 * Drives a small options window opened on a context click. On construction it sets the caption and
 * shows or hides two option buttons, based on a ContextClickData and the user's USERLOG right.
 * When a create-shortcut or show-act-manager event arrives on the presenter bus, it closes the
 * window and reposts the same event object on the global bus. The action itself is therefore
 * handled by global-bus subscribers, not here.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ContextClickData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ContextClickEvents;

public class ContextClickOptionsPresenter extends BasePresenter {

	private ContextClickOptionsView view;
	private ContextClickData contextClickData;

	public ContextClickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ContextClickOptionsView view) {
		this(globalEventBus, presenterEventBus, proxy, view, null);
	}

	/**
	 * A null contextClickData falls back to new ContextClickData(true, false). init runs last
	 * because it reads both the view and contextClickData.
	 */
	public ContextClickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ContextClickOptionsView view, ContextClickData contextClickData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.contextClickData = Objects.nonNull(contextClickData) ? contextClickData : new ContextClickData(true, false);
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP"));
		setFieldsVisibility();
	}

	private void setFieldsVisibility() {
		view.setCreateShortcutButtonVisible(contextClickData.isCreateShortcutOption());
		// The log button needs both the option flag and the USERLOG right; if either is false, the
		// button is hidden.
		view.setShowLogButtonVisible(contextClickData.isShowLogOption() && getProxy().doesUserHaveRight(RightsPravica.USERLOG));
	}

	/**
	 * Receives the event type that the view's create-shortcut button is built with.
	 */
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	/**
	 * Receives the event type that the view's show-log button is built with. It is handled the
	 * same way: close the window, then forward the event.
	 */
	@Subscribe
	public void handleEvent(ActEvents.ShowActManagerViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
}
