package si.galsavo.common.enums;

/**
 * How a combo box filters its items by the typed text.
 */
public enum FilterMode {
	STARTS_WITH,
	CONTAINS;
}
