/*
 * Only CALENDAR is defined; getCode returns its name as code.
 */
package si.galsavo.mm.enums;

public enum NntimerType {
	CALENDAR;

	public String getCode() {
		return name();
	}
}
