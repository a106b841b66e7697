package si.galsavo.mm.enums;

/** Config. */
public enum Config {
	;
}
