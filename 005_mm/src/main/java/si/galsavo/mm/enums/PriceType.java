package si.galsavo.mm.enums;

/** PriceType. */
public enum PriceType {
	;
}
