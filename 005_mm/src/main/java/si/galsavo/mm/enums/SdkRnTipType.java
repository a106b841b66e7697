package si.galsavo.mm.enums;

/** SdkRnTipType. */
public enum SdkRnTipType {
	;
}
