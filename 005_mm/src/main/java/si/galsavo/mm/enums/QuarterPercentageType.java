package si.galsavo.mm.enums;

/** QuarterPercentageType. */
public enum QuarterPercentageType {
	;
}
