package si.galsavo.mm.enums;

/** NnclubTipType. */
public enum NnclubTipType {
	;
}
