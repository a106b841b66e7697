package si.galsavo.mm.enums;

/** TableEntityMap. */
public enum TableEntityMap {
	;
}
