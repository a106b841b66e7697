package si.galsavo.mm.enums;

/** NdogodekType. */
public enum NdogodekType {
	;
}
