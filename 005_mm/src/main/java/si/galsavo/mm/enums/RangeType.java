package si.galsavo.mm.enums;

/** RangeType. */
public enum RangeType {
	;
}
