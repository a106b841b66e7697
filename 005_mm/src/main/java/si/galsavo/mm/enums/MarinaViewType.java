package si.galsavo.mm.enums;

/** MarinaViewType. */
public enum MarinaViewType {
	;
}
