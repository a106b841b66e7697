package si.galsavo.mm.enums;

/** NnclubType. */
public enum NnclubType {
	;
}
