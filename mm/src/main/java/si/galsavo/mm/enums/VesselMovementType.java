/*
 * Kinds of vessel movement; the constants carry no code or behaviour.
 */
package si.galsavo.mm.enums;

public enum VesselMovementType {
	CONTRACT_RETURN,
	FINAL_DEPARTURE,
	MOVE,
	RECEIVE,
	TEMPORARY_EXIT;
}
