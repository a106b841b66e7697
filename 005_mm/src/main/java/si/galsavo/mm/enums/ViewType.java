package si.galsavo.mm.enums;

/** ViewType. */
public enum ViewType {
	;
}
