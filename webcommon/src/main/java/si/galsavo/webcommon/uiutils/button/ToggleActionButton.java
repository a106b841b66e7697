package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.ThemeResourceType;

/**
 * Shows or hides a group of actions: a ToggleButton whose two states read "show actions" and
 * "hide actions".
 */
public class ToggleActionButton extends ToggleButton {

	/**
	 * toggled starts as actionsHidden, so true pairs with SHOW_ACTIONS and the down arrow, and
	 * false with HIDE_ACTIONS and the up arrow.
	 */
	public ToggleActionButton(EventBus eventBus, Locale locale, String id, boolean actionsHidden) {
		super(eventBus, id, actionsHidden, Translations.get(locale, "SHOW_ACTIONS"), Translations.get(locale, "HIDE_ACTIONS"),
				ThemeResourceType.ARROW_DOWN_ICON, ThemeResourceType.ARROW_UP_ICON);
	}
}
