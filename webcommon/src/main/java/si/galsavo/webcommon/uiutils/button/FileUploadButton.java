/*
 * Presets a CommonButton with the upload icon, the caller's caption and event, a null id and
 * iconized display.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import si.galsavo.webcommon.enums.ThemeResourceType;

public class FileUploadButton extends CommonButton {

	public FileUploadButton(EventBus eventBus, String caption, Object eventToFire) {
		super(eventBus, caption, null, true, eventToFire, ThemeResourceType.FILE_UPLOAD_ICON);
	}
}
