/*
 * Holds the Mailchimp connection settings: an API key, a base URL and a user. Each is bound to a
 * plain form field by its caption key, and nothing here checks the values.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

import si.galsavo.common.annotations.FormProperties;

public class MailChimpSettingsData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String apiKey;
	private String baseUrl;
	private String user;

	@FormProperties(captionKey = "API_KEY")
	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	@FormProperties(captionKey = "BASE_URL")
	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	@FormProperties(captionKey = "USER_NS")
	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
