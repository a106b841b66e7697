package si.galsavo.mm.enums;

/** VesselMovementType. */
public enum VesselMovementType {
	;
}
