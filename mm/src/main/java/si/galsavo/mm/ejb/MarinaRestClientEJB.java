/*
 * Reads the current state of one attachment from an external REST server and maps the JSON reply
 * into AttachmentData. The server's base address is stored as a MARINA setting. A missing extId, a
 * missing or blank address, an I/O failure or a runtime error while parsing each yield null, and
 * the last two are also logged as warnings. Callers must therefore treat null as "no data".
 */
package si.galsavo.mm.ejb;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.time.OffsetDateTime;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonValue;

import si.galsavo.mm.entities.SNastavitve;
import si.galsavo.mm.utils.data.AttachmentData;

@Stateless
@LocalBean
public class MarinaRestClientEJB extends BaseEJB {

	/**
	 * Key of the setting, under SettingsEJB.MARINA, that holds the server base address.
	 */
	public static final String MARINA_REST_SERVER_URL = "MARINA_REST_SERVER_URL";

	@EJB
	private SettingsEJB settings;

	public AttachmentData getAttachmentData(Long extId, String extPontoon, String extSocket) {
		SNastavitve setting = settings.findSetting(SettingsEJB.MARINA, null, MARINA_REST_SERVER_URL);
		// The value is trimmed and every trailing slash is stripped, so "x/api//" becomes "x/api"
		// and the path appended below never gets a double slash.
		String baseUrl = setting == null || setting.getVrednost() == null ? null : setting.getVrednost().trim().replaceAll("/+$", "");
		if (extId == null || baseUrl == null || baseUrl.isEmpty()) {
			return null;
		}
		try {
			// The request is GET base/attachments/extId?pontoon=…&socket=…; a null pontoon or
			// socket is sent as an empty parameter value.
			String answer = OutsideServer.call("GET", baseUrl + "/attachments/" + extId + "?pontoon=" + encode(extPontoon)
					+ "&socket=" + encode(extSocket), null, null, null, null);
			JsonObject json = Json.createReader(new StringReader(answer)).readObject();
			AttachmentData data = new AttachmentData();
			data.setExtId(String.valueOf(extId));
			// If the reply lacks extPontoon or extSocket, the values passed in are kept.
			data.setExtPontoon(json.getString("extPontoon", extPontoon));
			data.setExtSocket(json.getString("extSocket", extSocket));
			if (json.containsKey("on") && json.get("on") != JsonValue.NULL) {
				data.setOn(json.getBoolean("on"));
			}
			if (json.containsKey("consumption") && json.get("consumption") != JsonValue.NULL) {
				// consumption is accepted as either a JSON number or a quoted string. toString()
				// keeps the quotes of a string value, so they are removed before BigDecimal
				// parsing; "12.5" and 12.5 both give 12.5.
				data.setConsumption(new BigDecimal(json.get("consumption").toString().replace("\"", "")));
			}
			if (json.containsKey("lastChange") && json.get("lastChange") != JsonValue.NULL) {
				// lastChange must be an ISO-8601 timestamp with an offset. A malformed value
				// throws DateTimeParseException, which the RuntimeException branch below catches.
				data.setLastChange(Date.from(OffsetDateTime.parse(json.getString("lastChange")).toInstant()));
			}
			return data;
		} catch (IOException | RuntimeException e) {
			Logger.getLogger(MarinaRestClientEJB.class.getName()).log(Level.WARNING, "Attachment server: " + e.getMessage());
			return null;
		}
	}

	/**
	 * A null value becomes an empty parameter. The IOException comes only from URLEncoder's
	 * checked encoding exception.
	 */
	private static String encode(String value) throws IOException {
		return value == null ? "" : URLEncoder.encode(value, "UTF-8");
	}
}
