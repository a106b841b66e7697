package si.galsavo.mm.enums;

/** DurationType. */
public enum DurationType {
	;
}
