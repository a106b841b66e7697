/*
 * Kinds of record a URL parameter can refer to, coded by name.
 */
package si.galsavo.mm.enums;

public enum URLParamType {
	CONTRACT,
	SERVICE,
	WORK_ORDER;

	public String getCode() {
		return name();
	}
}
