package si.galsavo.mm.enums;

/** BoatGroupPlacingType. */
public enum BoatGroupPlacingType {
	;
}
