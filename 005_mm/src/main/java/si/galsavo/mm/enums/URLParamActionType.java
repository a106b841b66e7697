package si.galsavo.mm.enums;

/** URLParamActionType. */
public enum URLParamActionType {
	;
}
