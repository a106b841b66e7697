package si.galsavo.mm.enums;

/** NngrustoType. */
public enum NngrustoType {
	;
}
