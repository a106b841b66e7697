package si.galsavo.mm.enums;

/** NnstatdnType. */
public enum NnstatdnType {
	;
}
