package si.galsavo.mm.enums;

/** KupciVrstaType. */
public enum KupciVrstaType {
	;
}
