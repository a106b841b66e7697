/*
 * A vessel is either under contract or in transit.
 */
package si.galsavo.mm.enums;

public enum VesselType {
	CONTRACT,
	TRANSIT;
}
