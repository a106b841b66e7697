package si.galsavo.mm.enums;

/** PhysicalIndicatorsCategoryType. */
public enum PhysicalIndicatorsCategoryType {
	;
}
