package si.galsavo.mm.enums;

/** BoatPlacingType. */
public enum BoatPlacingType {
	;
}
