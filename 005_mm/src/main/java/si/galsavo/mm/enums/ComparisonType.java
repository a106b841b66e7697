package si.galsavo.mm.enums;

/** ComparisonType. */
public enum ComparisonType {
	;
}
