/*
 * Presets a CommonButton with the file-download icon and ButtonFileDownloadClickedEvent as its
 * default event. Two constructors look up DOWNLOAD_V for a locale, and the rest take a caption.
 * One constructor forwards a caller-chosen id, and all others pass null.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonFileDownloadClickedEvent;

public class FileDownloadButton extends CommonButton {

	public FileDownloadButton(EventBus eventBus, Locale locale) {
		super(eventBus, Translations.get(locale, "DOWNLOAD_V"), null, true, null, ThemeResourceType.FILE_DOWNLOAD_ICON);
	}

	/**
	 * A literal null second argument also matches the String-caption overload, so it needs a cast.
	 */
	public FileDownloadButton(EventBus eventBus, Locale locale, Object eventToFire) {
		super(eventBus, Translations.get(locale, "DOWNLOAD_V"), null, true, eventToFire, ThemeResourceType.FILE_DOWNLOAD_ICON);
	}

	public FileDownloadButton(EventBus eventBus, String caption) {
		super(eventBus, caption, null, true, null, ThemeResourceType.FILE_DOWNLOAD_ICON);
	}

	public FileDownloadButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.FILE_DOWNLOAD_ICON);
	}

	/**
	 * A String third argument binds here as the id, not to the Object overload as the event,
	 * because String is more specific. A String meant as the event must be cast to Object.
	 */
	public FileDownloadButton(EventBus eventBus, String caption, String id) {
		super(eventBus, caption, id, true, null, ThemeResourceType.FILE_DOWNLOAD_ICON);
	}

	public FileDownloadButton(EventBus eventBus, String caption, boolean iconized, Object eventToFire) {
		super(eventBus, caption, null, iconized, eventToFire, ThemeResourceType.FILE_DOWNLOAD_ICON);
	}

	/**
	 * Wraps getID() in a ButtonFileDownloadClickedEvent.
	 */
	@Override
	protected Object createDefaultEvent() {
		return new ButtonFileDownloadClickedEvent(getID());
	}
}
