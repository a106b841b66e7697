package si.galsavo.mm.enums;

/** AccessControlSystemType. */
public enum AccessControlSystemType {
	;
}
