package si.galsavo.mm.enums;

/** VesselType. */
public enum VesselType {
	;
}
