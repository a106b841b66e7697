/*
 * Names four kinds of target: berth, vessel, dock and marina location.
 */
package si.galsavo.mmweb.enums;

public enum PositionTuneType {
	BERTH,
	VESSEL,
	DOCK,
	MARINA_LOCATION;
}
