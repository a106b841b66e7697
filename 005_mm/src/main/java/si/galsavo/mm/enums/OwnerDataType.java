package si.galsavo.mm.enums;

/** OwnerDataType. */
public enum OwnerDataType {
	;
}
