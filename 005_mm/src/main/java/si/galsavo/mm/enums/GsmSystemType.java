package si.galsavo.mm.enums;

/** GsmSystemType. */
public enum GsmSystemType {
	;
}
