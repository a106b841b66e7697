/*
 * Two template subtypes whose code is simply the constant name.
 */
package si.galsavo.mm.enums;

public enum EmailTemplateSubtype {
	SAILING_CENTRE,
	REGULAR;

	public String getCode() {
		return name();
	}
}
