/*
 * A single statistics builder kind, coded by its constant name.
 */
package si.galsavo.mm.enums;

public enum StatisticsBuilderType {
	SALDKONT;

	public String getCode() {
		return name();
	}
}
