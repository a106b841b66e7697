package si.galsavo.mm.enums;

/** NntimerType. */
public enum NntimerType {
	;
}
