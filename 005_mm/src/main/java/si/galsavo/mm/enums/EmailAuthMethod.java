package si.galsavo.mm.enums;

/** EmailAuthMethod. */
public enum EmailAuthMethod {
	;
}
