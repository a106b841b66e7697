package si.galsavo.mm.enums;

/** AuthProvider. */
public enum AuthProvider {
	;
}
