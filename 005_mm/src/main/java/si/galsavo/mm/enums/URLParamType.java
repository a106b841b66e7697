package si.galsavo.mm.enums;

/** URLParamType. */
public enum URLParamType {
	;
}
