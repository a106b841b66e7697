/*
 * Names five SVG callers, from berth generation to attachment states.
 */
package si.galsavo.mmweb.enums;

public enum SVGCallerType {
	BERTH_GENERATION,
	MARINA_STATE,
	MARINA_LOCATION_GENERATION,
	BERTH_INCOME,
	ATTACHMENT_STATES;
}
