package si.galsavo.mm.enums;

/** DrzavaType. */
public enum DrzavaType {
	;
}
