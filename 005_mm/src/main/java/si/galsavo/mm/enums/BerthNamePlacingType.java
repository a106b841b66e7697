package si.galsavo.mm.enums;

/** BerthNamePlacingType. */
public enum BerthNamePlacingType {
	;
}
