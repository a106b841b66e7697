package si.galsavo.mm.enums;

/** NncertificateTipType. */
public enum NncertificateTipType {
	;
}
