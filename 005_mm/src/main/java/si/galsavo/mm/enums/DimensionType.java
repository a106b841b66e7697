package si.galsavo.mm.enums;

/** DimensionType. */
public enum DimensionType {
	;
}
