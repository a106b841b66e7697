/*
 * Presets a CommonButton with the file icon and ButtonFileClickedEvent as its default event. Two
 * constructors look up the FILE_NS caption for a locale, and three use the caller's caption. All
 * five pass a null id.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonFileClickedEvent;

public class FileButton extends CommonButton {

	public FileButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "FILE_NS"), null, true, null, ThemeResourceType.FILE_ICON);
	}

	/**
	 * Calling this with a literal null second argument is ambiguous with the String-caption
	 * overload, so cast the null to Locale.
	 */
	public FileButton(EventBus eventBus, Locale locale, Object eventToFire) {
		super(eventBus, Translations.get(locale, "FILE_NS"), null, true, eventToFire, ThemeResourceType.FILE_ICON);
	}

	public FileButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.FILE_ICON);
	}

	public FileButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.FILE_ICON);
	}

	/**
	 * This is the sole constructor that passes the caller's iconized flag.
	 */
	public FileButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.FILE_ICON);
	}

	/**
	 * Builds the default event from getID().
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonFileClickedEvent(getID());
	}
}
