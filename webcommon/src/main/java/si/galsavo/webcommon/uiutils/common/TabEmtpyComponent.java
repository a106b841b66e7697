package si.galsavo.webcommon.uiutils.common;

import com.vaadin.ui.Label;

/**
 * Empty tab content that only names its tab: a tab sheet of these posts its selection by id while
 * the real content is shown elsewhere.
 */
public class TabEmtpyComponent extends Label {

	public TabEmtpyComponent(String id) {
		this(id, null);
	}

	public TabEmtpyComponent(String id, String caption) {
		// The id is what identifies the tab when it is selected.
		setId(id);
		setCaption(caption);
		// Undefined size, so the empty label takes no room.
		setSizeUndefined();
	}
}
