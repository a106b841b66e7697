/*
 * Talks to the MailChimp marketing API to check connectivity, list audiences and their static
 * tags, and push marina customers into an audience. Each public method builds a request path and
 * hands it to call. call joins the path to the configured base address, sends it through
 * OutsideServer with the user and API key, and parses the reply as a JSON object. Apart from ping,
 * which gets its settings from the caller, every request uses settings read by storedSettings at
 * call time. syncContacts upserts each customer as a member keyed by the MD5 of the lower-cased
 * email, optionally tags it, and collects per-customer failures instead of stopping.
 */
package si.galsavo.mm.ejb;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonValue;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.MailChimpSettingsData;
import si.galsavo.mm.utils.data.MailChimpSyncContactsData;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class MailChimpEJB extends BaseEJB {

	@EJB
	private SettingsEJB settings;

	/**
	 * Uses the settings passed in, not the stored ones. If the reply has no health_status, the
	 * whole reply text is returned, which is {} for a blank reply.
	 */
	public String ping(MailChimpSettingsData settingsData) throws IrmException {
		JsonObject answer = call(settingsData, "GET", "/ping", null);
		return answer.getString("health_status", answer.toString());
	}

	public List<NameValueData> getAudiences() throws IrmException {
		// Requests up to 1000 audiences with only their id and name fields. An answer without a
		// lists key gives an empty list.
		return namesAndIds(call(storedSettings(), "GET", "/lists?count=1000&fields=lists.id,lists.name", null), "lists");
	}

	public List<NameValueData> getTags(String audienceId) throws IrmException {
		// Only static segments, the kind MailChimp uses for tags, are requested, up to 1000.
		// audienceId is put into the path as given, without encoding.
		return namesAndIds(call(storedSettings(), "GET", "/lists/" + audienceId + "/segments?type=static&count=1000", null),
				"segments");
	}

	/**
	 * Returns failures keyed by message, in the order they occurred; an empty map means every
	 * customer was sent. A customer that is not found or has a blank email is stored under the
	 * translated MAILCHIMP_OWNER_WITHOUT_EMAIL text, so the same id listed twice leaves one entry.
	 */
	public Map<String, Exception> syncContacts(MarinaProxy marinaProxy, MailChimpSyncContactsData data, List<Long> idKupciList)
			throws Exception {
		MailChimpSettingsData settingsData = storedSettings();
		// The new tag name is used only when createNewTag is TRUE; a null flag counts as false.
		String tag = Boolean.TRUE.equals(data.getCreateNewTag()) ? data.getNewTagName() : data.getTagName();
		Map<String, Exception> errors = new LinkedHashMap<>();
		for (Long idKupca : idKupciList) {
			Kupci kupec = em.find(Kupci.class, idKupca);
			if (kupec == null || kupec.getEmail() == null || kupec.getEmail().trim().isEmpty()) {
				errors.put(marinaProxy.getTranslation("MAILCHIMP_OWNER_WITHOUT_EMAIL", String.valueOf(idKupca)),
						new IrmException(marinaProxy.getTranslation("MAILCHIMP_OWNER_WITHOUT_EMAIL", String.valueOf(idKupca))));
				continue;
			}
			String email = kupec.getEmail().trim();
			// MailChimp addresses a member by the MD5 hex of the lower-cased email, so the same
			// address in any letter case maps to one member.
			String member = "/lists/" + data.getAudienceId() + "/members/" + md5(email.toLowerCase());
			try {
				// PUT creates the member if absent and otherwise updates it. status_if_new applies
				// only on creation, so an existing member keeps its subscription status.
				call(settingsData, "PUT", member, Json.createObjectBuilder().add("email_address", email)
						.add("status_if_new", "subscribed").add("merge_fields", Json.createObjectBuilder()
								.add("FNAME", text(kupec.getIme())).add("LNAME", text(kupec.getPriimek())))
						.build().toString());
				// A null or blank tag skips the tagging request entirely.
				if (tag != null && !tag.trim().isEmpty()) {
					call(settingsData, "POST", member + "/tags", Json.createObjectBuilder().add("tags", Json.createArrayBuilder()
							.add(Json.createObjectBuilder().add("name", tag.trim()).add("status", "active"))).build().toString());
				}
			} catch (IrmException e) {
				// Only IrmException is caught here, so one failed member does not stop the rest.
				// Other exception types leave the method.
				errors.put(email + ": " + e.getMessage(), e);
			}
		}
		return errors;
	}

	/**
	 * Read fresh on every call, with no caching between requests.
	 */
	private MailChimpSettingsData storedSettings() {
		MailChimpSettingsData data = new MailChimpSettingsData();
		data.setApiKey(settings.getMarinaMarinaStringSetting(SNastavitveNaziv.MAIL_CHIMP_API_KEY));
		data.setBaseUrl(settings.getMarinaMarinaStringSetting(SNastavitveNaziv.MAIL_CHIMP_BASE_URL));
		data.setUser(settings.getMarinaMarinaStringSetting(SNastavitveNaziv.MAIL_CHIMP_USER));
		return data;
	}

	private JsonObject call(MailChimpSettingsData settingsData, String method, String path, String body) throws IrmException {
		// Trailing slashes are cut so joining with a path that begins with / gives a single slash.
		// For example, a base ending in /3.0// becomes /3.0 and then /3.0/ping. A null or blank
		// base passes a null address to OutsideServer.
		String baseUrl = settingsData.getBaseUrl() == null ? "" : settingsData.getBaseUrl().trim().replaceAll("/+$", "");
		try {
			// A null user is replaced by the literal anystring.
			String answer = OutsideServer.call(method, baseUrl.isEmpty() ? null : baseUrl + path, "application/json", body,
					settingsData.getUser() == null ? "anystring" : settingsData.getUser(), settingsData.getApiKey());
			// A blank reply becomes an empty JSON object, so callers can read it like any other
			// answer.
			return answer.trim().isEmpty() ? JsonValue.EMPTY_JSON_OBJECT
					: Json.createReader(new StringReader(answer)).readObject();
		} catch (IOException | RuntimeException e) {
			// RuntimeException is caught as well, so JSON parse errors are also reported as the
			// translated server failure.
			throw OutsideServer.failure(Translations.get("MAILCHIMP_SERVER_FAILED"), e);
		}
	}

	/**
	 * Turns the array of objects under listName into name/value entries; a missing key gives an
	 * empty list. Ids are read with toString and stripped of quotes so numeric and string ids both
	 * become plain text: 42 stays 42, and "a1" becomes a1. The third value is the name for
	 * segments and the id otherwise.
	 */
	private static List<NameValueData> namesAndIds(JsonObject answer, String listName) {
		List<NameValueData> result = new ArrayList<>();
		if (answer.containsKey(listName)) {
			for (JsonValue value : answer.getJsonArray(listName)) {
				JsonObject item = (JsonObject) value;
				String id = item.get("id").toString().replace("\"", "");
				// A missing name falls back to the id.
				String name = item.getString("name", id);
				result.add(new NameValueData<>(id, name, listName.equals("segments") ? name : id));
			}
		}
		return result;
	}

	/**
	 * javax.json rejects null string values in add, so null first or last names are sent as empty
	 * strings.
	 */
	private static String text(String value) {
		return value == null ? "" : value;
	}

	private static String md5(String value) {
		try {
			// BigInteger with signum 1 keeps the digest non-negative, and %032x pads leading
			// zeros. A digest beginning with byte 0x0a therefore still yields 32 hex characters
			// starting with 0a.
			byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must support MD5, so this branch only wraps the checked
			// exception.
			throw new IllegalStateException(e);
		}
	}
}
