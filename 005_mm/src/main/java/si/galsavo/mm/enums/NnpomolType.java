package si.galsavo.mm.enums;

/** NnpomolType. */
public enum NnpomolType {
	;
}
