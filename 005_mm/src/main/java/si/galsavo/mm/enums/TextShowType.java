package si.galsavo.mm.enums;

/** TextShowType. */
public enum TextShowType {
	;
}
