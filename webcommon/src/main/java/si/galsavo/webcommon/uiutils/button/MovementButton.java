/*
 * Builds a CommonButton for a Movement value. The button has no caption, uses the constant's name
 * as its id, posts a MovementEvent for that value and shows an icon chosen by the value.
 */
package si.galsavo.webcommon.uiutils.button;

import com.google.common.eventbus.EventBus;

import si.galsavo.webcommon.enums.Movement;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.MovementEvent;

public class MovementButton extends CommonButton {

	/**
	 * A null movement fails with NullPointerException at movement.name(), before getIcon runs.
	 */
	public MovementButton(EventBus eventBus, Movement movement) {
		super(eventBus, null, movement.name(), true, new MovementEvent(movement), getIcon(movement));
	}

	/**
	 * This must be static because it is called inside the super(...) argument list, where instance
	 * methods are not yet usable.
	 */
	private static ThemeResourceType getIcon(Movement movement) {
		switch (movement) {
		case MOVE_UP:
			return ThemeResourceType.ARROW_UP_ICON;
		case MOVE_DOWN:
			return ThemeResourceType.ARROW_DOWN_ICON;
		case MOVE_LEFT:
			return ThemeResourceType.ARROW_LEFT_ICON;
		case MOVE_RIGHT:
			return ThemeResourceType.ARROW_RIGHT_ICON;
		case ROTATE_LEFT:
			return ThemeResourceType.ROTATE_LEFT_ICON;
		case ROTATE_RIGHT:
			return ThemeResourceType.ROTATE_RIGHT_ICON;
		case FLIP:
			return ThemeResourceType.FLIP_ICON;
		// Any Movement constant not listed above gets the position-tune icon, so a new constant
		// still gets an icon without changing this switch.
		default:
			return ThemeResourceType.POSITION_TUNE_ICON;
		}
	}
}
