package si.galsavo.common.enums;

/**
 * What a date field shows: the date, the time, or both.
 */
public enum DateShowType {
	/**
	 * Default for date fields in FormProperties and TableProperties.
	 */
	DATE,
	TIME,
	DATE_AND_TIME;
}
