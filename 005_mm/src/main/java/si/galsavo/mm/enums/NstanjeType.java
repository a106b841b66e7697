package si.galsavo.mm.enums;

/** NstanjeType. */
public enum NstanjeType {
	;
}
