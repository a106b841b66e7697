package si.galsavo.mm.enums;

/** NtecajType. */
public enum NtecajType {
	;
}
