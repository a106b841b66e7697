package si.galsavo.mm.enums;

/** NncontactGroupType. */
public enum NncontactGroupType {
	;
}
