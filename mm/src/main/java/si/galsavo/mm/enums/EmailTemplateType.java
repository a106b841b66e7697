/*
 * Email template kinds keyed by constant name; fromCode maps stored codes back and never returns
 * null.
 */
package si.galsavo.mm.enums;

public enum EmailTemplateType {
	BOAT_RECEIVE,
	CHARTER_RESERVATION,
	CONTRACTS,
	CRANE_PLAN,
	INVOICE_GENERATOR,
	INVOICE_GROUP,
	OFFER_CONFIRMED_CUSTOMER,
	PORTAL_OWNER_DATA_CHANGE,
	PORTAL_USER_REGISTRATION,
	PORTAL_VESSEL_DATA_CHANGE,
	RESERVATION,
	WORK_ORDERS,
	EMPTY_TEMPLATE;

	public String getCode() {
		return name();
	}

	/**
	 * Any unknown or null code yields EMPTY_TEMPLATE, which isEmptyTemplate then detects.
	 */
	public static EmailTemplateType fromCode(String code) {
		for (EmailTemplateType value : values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return EMPTY_TEMPLATE;
	}

	public boolean isEmptyTemplate() {
		return this == EMPTY_TEMPLATE;
	}
}
