package si.galsavo.mm.enums;

/** ActSfapp. */
public enum ActSfapp {
	;
}
