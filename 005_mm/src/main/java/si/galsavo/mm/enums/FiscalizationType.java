package si.galsavo.mm.enums;

/** FiscalizationType. */
public enum FiscalizationType {
	;
}
