package si.galsavo.mm.enums;

/** NnvrscorrType. */
public enum NnvrscorrType {
	;
}
