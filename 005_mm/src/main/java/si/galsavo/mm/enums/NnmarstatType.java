package si.galsavo.mm.enums;

/** NnmarstatType. */
public enum NnmarstatType {
	;
}
