package si.galsavo.mm.enums;

/** NnmembstatusType. */
public enum NnmembstatusType {
	;
}
