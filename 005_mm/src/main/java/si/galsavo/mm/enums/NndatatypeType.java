package si.galsavo.mm.enums;

/** NndatatypeType. */
public enum NndatatypeType {
	;
}
