package si.galsavo.mm.enums;

/** NntipcorrType. */
public enum NntipcorrType {
	;
}
