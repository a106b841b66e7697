package si.galsavo.mm.enums;

/** NnsponsorType. */
public enum NnsponsorType {
	;
}
