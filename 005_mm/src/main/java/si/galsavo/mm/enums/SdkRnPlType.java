package si.galsavo.mm.enums;

/** SdkRnPlType. */
public enum SdkRnPlType {
	;
}
