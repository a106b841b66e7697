/*
 * Moves, rotations and a flip that can be requested as movements.
 */
package si.galsavo.webcommon.enums;

public enum Movement {
	MOVE_UP, MOVE_DOWN, MOVE_LEFT, MOVE_RIGHT, MOVE_HORIZONTAL, MOVE_VERTICAL, ROTATE, ROTATE_LEFT, ROTATE_RIGHT, FLIP
}
