package si.galsavo.mm.enums;

/** ActSfact. */
public enum ActSfact {
	;
}
