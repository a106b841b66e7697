package si.galsavo.mm.enums;

/** NnstatpogType. */
public enum NnstatpogType {
	;
}
