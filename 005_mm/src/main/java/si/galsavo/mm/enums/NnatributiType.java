package si.galsavo.mm.enums;

/** NnatributiType. */
public enum NnatributiType {
	;
}
