/*
 * Icon button that, when clicked, posts the event it was built with to its bus, or a
 * ButtonMoneyClickedEvent for its id when that event is null. It shows the money theme icon only
 * when iconized is true.
 */
package si.galsavo.webmobilecommon.uiutils.button;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.ThemeResource;

import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonMoneyClickedEvent;

public class MoneyNavigationButton extends CommonNavigationButton {

	public MoneyNavigationButton(EventBus eventBus, String caption, Object eventToFire) {
		// Short form: passes a null id and always shows the icon.
		this(eventBus, caption, null, true, eventToFire);
	}

	public MoneyNavigationButton(EventBus eventBus, String caption, String id, boolean iconized, Object eventToFire) {
		super(eventBus, caption, id, eventToFire);
		if(iconized) {
			setIcon(new ThemeResource(ThemeResourceType.MONEY_ICON.getPath()));
		}
	}

	@Override
	public void doActionOnClick() {
		// A supplied event always wins; the id-based fallback is used only when eventToFire is
		// null.
		if (getEventToFire() != null) {
			getEventBus().post(getEventToFire());
		} else {
			getEventBus().post(new ButtonMoneyClickedEvent(getID()));
		}
	}
}
