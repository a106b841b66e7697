/*
 * Only CONTACT_US is defined, coded by its constant name.
 */
package si.galsavo.mm.enums;

public enum NncontactGroupType {
	CONTACT_US;

	public String getCode() {
		return name();
	}
}
