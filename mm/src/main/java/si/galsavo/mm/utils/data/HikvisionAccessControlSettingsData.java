/*
 * Holds a base URL and credentials for reaching an access control device. The only constructor
 * copies these three values field by field from a HikCamera entity.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

import si.galsavo.mm.entities.HikCamera;

public class HikvisionAccessControlSettingsData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String baseUrl;
	private String username;
	private String password;

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * The camera must be non-null, since its getters are called directly. The values are read
	 * once, so later changes to the camera are not reflected here.
	 */
	public HikvisionAccessControlSettingsData(HikCamera camera) {
		this.baseUrl = camera.getBaseUrl();
		this.username = camera.getUsername();
		this.password = camera.getPassword();
	}
}
