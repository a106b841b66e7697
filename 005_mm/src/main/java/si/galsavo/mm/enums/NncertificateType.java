package si.galsavo.mm.enums;

/** NncertificateType. */
public enum NncertificateType {
	;
}
