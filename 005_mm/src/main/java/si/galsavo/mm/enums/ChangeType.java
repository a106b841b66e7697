package si.galsavo.mm.enums;

/** ChangeType. */
public enum ChangeType {
	;
}
