/*
 * Same posting and shortcut logic as CommonButton, but built on Vaadin's NativeButton. A click
 * calls doActionOnClick, which posts the preset event if one is set and otherwise the result of
 * createDefaultEvent, provided the bus is non-null. Shortcut listeners live in a key-code map, so
 * each of Enter, F2, F5 and F12 is bound at most once. Pressing one of these keys calls click()
 * like a mouse press.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutListener;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.NativeButton;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.webcommon.enums.ThemeResourceType;

/**
 * Native button that posts its event on the bus when clicked: the event given to the constructor, or
 * else the button's own default event carrying the button id.
 */
public class CommonNativeButton extends NativeButton {

	/**
	 * A null bus makes clicks post nothing.
	 */
	private EventBus eventBus;
	private String id;
	private Object eventToFire;
	private String defaultCaption;
	private Map<Integer, ShortcutListener> shortcutListeners = new HashMap<>();

	protected CommonNativeButton(EventBus eventBus, String caption, String id, boolean iconized, Object eventToFire,
			ThemeResourceType icon) {
		super(caption);
		this.eventBus = eventBus;
		this.id = id;
		this.eventToFire = eventToFire;
		// Remembered apart from the live caption; setDefaultCaption updates both.
		this.defaultCaption = caption;
		if (iconized && icon != null) {
			setIcon(new ThemeResource(icon.getPath()));
		}
		addClickListener(event -> doActionOnClick());
	}

	protected void doActionOnClick() {
		// For example, a button built with eventToFire null and a subclass default posts a fresh
		// default event on each click, while a preset event is reused each time.
		Object event = eventToFire != null ? eventToFire : createDefaultEvent();
		if (eventBus != null && event != null) {
			eventBus.post(event);
		}
	}

	/**
	 * The event posted when no event was given; none by default.
	 */
	protected Object createDefaultEvent() {
		return null;
	}

	public EventBus getEventBus() {
		return eventBus;
	}

	public String getID() {
		return id;
	}

	public Object getEventToFire() {
		return eventToFire;
	}

	public void setEventToFire(Object eventToFire) {
		// Setting this to null falls back to the default event on the next click.
		this.eventToFire = eventToFire;
	}

	public String getDefaultCaption() {
		return defaultCaption;
	}

	public void setDefaultCaption(String defaultCaption) {
		this.defaultCaption = defaultCaption;
		setCaption(defaultCaption);
	}

	public void addEnterShortcutListener() {
		addKeyShortcut(KeyCode.ENTER);
	}

	public void removeEnterShortcutListener() {
		removeKeyShortcut(KeyCode.ENTER);
	}

	public boolean isEnterShortcutListenerSet() {
		return shortcutListeners.containsKey(KeyCode.ENTER);
	}

	public void addF2ShortcutListener() {
		addKeyShortcut(KeyCode.F2);
	}

	public void removeF2ShortcutListener() {
		removeKeyShortcut(KeyCode.F2);
	}

	public void addF5ShortcutListener() {
		addKeyShortcut(KeyCode.F5);
	}

	public void removeF5ShortcutListener() {
		removeKeyShortcut(KeyCode.F5);
	}

	public void addF12ShortcutListener() {
		addKeyShortcut(KeyCode.F12);
	}

	public void removeF12ShortcutListener() {
		removeKeyShortcut(KeyCode.F12);
	}

	public boolean isF12ShortcutListenerSet() {
		return shortcutListeners.containsKey(KeyCode.F12);
	}

	private void addKeyShortcut(int keyCode) {
		// Adding the same key twice still registers only one listener.
		if (shortcutListeners.containsKey(keyCode)) {
			return;
		}
		ShortcutListener listener = new ShortcutListener(null, keyCode, null) {
			@Override
			public void handleAction(Object sender, Object target) {
				// Keys act only while the button is enabled and visible.
				if (isEnabled() && isVisible()) {
					click();
				}
			}
		};
		shortcutListeners.put(keyCode, listener);
		addShortcutListener(listener);
	}

	private void removeKeyShortcut(int keyCode) {
		// Yields null for an unbound key, which makes removal a no-op.
		ShortcutListener listener = shortcutListeners.remove(keyCode);
		if (listener != null) {
			removeShortcutListener(listener);
		}
	}
}
