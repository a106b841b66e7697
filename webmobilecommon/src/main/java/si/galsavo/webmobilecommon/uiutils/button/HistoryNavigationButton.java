/*
 * Icon button that, when clicked, posts only the event it was built with. When that event is null,
 * a click posts nothing, because there is no fallback event.
 */
package si.galsavo.webmobilecommon.uiutils.button;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.ThemeResource;

import si.galsavo.webcommon.enums.ThemeResourceType;

public class HistoryNavigationButton extends CommonNavigationButton {

	public HistoryNavigationButton(EventBus eventBus, String caption, Object eventToFire) {
		// Short form: passes a null id and always shows the history icon.
		this(eventBus, caption, null, true, eventToFire);
	}

	public HistoryNavigationButton(EventBus eventBus, String caption, String id, boolean iconized, Object eventToFire) {
		super(eventBus, caption, id, eventToFire);
		if(iconized) {
			setIcon(new ThemeResource(ThemeResourceType.HISTORY_ICON.getPath()));
		}
	}

	@Override
	public void doActionOnClick() {
		// With a null eventToFire the click is silently ignored.
		if (getEventToFire() != null) {
			getEventBus().post(getEventToFire());
		}
	}
}
