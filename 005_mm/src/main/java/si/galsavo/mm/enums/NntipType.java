package si.galsavo.mm.enums;

/** NntipType. */
public enum NntipType {
	;
}
