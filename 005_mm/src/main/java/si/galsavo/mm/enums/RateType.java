package si.galsavo.mm.enums;

/** RateType. */
public enum RateType {
	;
}
