/*
 * Event carrying one requested Movement, such as MOVE_UP or ROTATE_LEFT, unchecked for null.
 */
package si.galsavo.webcommon.events.base;

import si.galsavo.webcommon.enums.Movement;

public class MovementEvent {

	private Movement movement;

	public MovementEvent(Movement movement) {
		this.movement = movement;
	}

	public Movement getMovement() {
		return movement;
	}

}
