package si.galsavo.webcommon.utils.base;

import com.vaadin.server.VaadinService;

import javax.servlet.http.Cookie;

/**
 * Reads cookies from the current request and sets or deletes them through the current response,
 * for the whole site and for one year.
 */
public class CookieManager {

	/**
	 * 365 * 24 * 60 * 60 = 31,536,000 seconds, well within int range.
	 */
	private static final int ONE_YEAR_SECONDS = 365 * 24 * 60 * 60;

	public String getValueFromCookie(String name) {
		Cookie[] cookies = VaadinService.getCurrentRequest() == null ? null : VaadinService.getCurrentRequest().getCookies();
		if (cookies == null) {
			return null;
		}
		for (Cookie cookie : cookies) {
			// The first cookie with that name wins, and names are compared case-sensitively.
			if (cookie.getName().equals(name)) {
				return cookie.getValue();
			}
		}
		return null;
	}

	public void setValueToCookie(String name, String value) {
		addCookie(name, value, ONE_YEAR_SECONDS);
	}

	public void deleteCookie(String name) {
		// A max age of 0 tells the browser to drop the cookie. The path "/" matches the one it was
		// set with.
		addCookie(name, "", 0);
	}

	private void addCookie(String name, String value, int maxAge) {
		if (VaadinService.getCurrentResponse() == null) {
			return;
		}
		Cookie cookie = new Cookie(name, value);
		cookie.setPath("/");
		cookie.setMaxAge(maxAge);
		VaadinService.getCurrentResponse().addCookie(cookie);
	}
}
