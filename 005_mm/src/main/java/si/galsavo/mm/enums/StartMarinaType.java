package si.galsavo.mm.enums;

/** StartMarinaType. */
public enum StartMarinaType {
	;
}
