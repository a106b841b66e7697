package si.galsavo.common.enums;

/**
 * Horizontal alignment of a table column.
 */
public enum Alignment {
	/**
	 * Default for every column through TableProperties.alignment.
	 */
	LEFT,
	CENTER,
	RIGHT;
}
