/*
 * Names of URL parameters. getName returns the exact, case-sensitive string, so "trackid" and
 * "transid" stay all lowercase while the others use camel case.
 */
package si.galsavo.common.enums;

public enum URLParam {
	ACTION("action"),
	CARD_ID("cardId"),
	CARD_TYPE("cardType"),
	CC_TOKEN("ccToken"),
	CODE("code"),
	COMMAND("command"),
	CUSTOM_1("custom1"),
	CUSTOM_2("custom2"),
	EVENT_ID("eventId"),
	HASH("hash"),
	LANGUAGE("language"),
	LOCATION("location"),
	LOCATION_ID("locationId"),
	MESSAGE("message"),
	OWNER_HASH("ownerHash"),
	PARAMS("params"),
	PASS("pass"),
	PAYMENT_CARD_NUMBER("paymentCardNumber"),
	REFERENCE("reference"),
	RESPONSE_MESSAGE("responseMessage"),
	STATUS("status"),
	TEMPLATE_ID("templateId"),
	TOKEN("token"),
	TRACKID("trackid"),
	TRANSID("transid"),
	TYPE("type"),
	USER("user"),
	WEBCALL("webcall");

	private final String name;

	URLParam(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
