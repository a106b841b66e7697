/*
 * Holds per-session context: the user name, the Nuser or Kupci record, locale, application kind
 * and version, locations, rights, departments and a short history of visited targets. setNuser
 * sets the user name and fb location, and setKupci sets the user name only while no Nuser is set,
 * so the order of these calls matters. Translations use the stored locale, and several getters
 * read through the current Nuser and return null when none is set.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import si.galsavo.common.messages.Translations;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnaplication;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.AppVersion;
import si.galsavo.mm.enums.RightsPravica;

public class MarinaProxy implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final int MAX_USER_LOG_SIZE = 20;
	private static final String UNKNOWN_USER = "UNKNOWN";

	private String user;
	private Nuser nuser;
	private Kupci kupci;
	private Locale locale;
	private final ActSfapp sfApp;
	private final AppVersion appVersion;
	private final String webProjectBasePath;
	private Long locationId;
	private boolean locationSetFromUrl;
	private Long fbLocationId;
	private Set<String> rightsSetForUser = new HashSet<>();
	private Set<String> departmentSetForUser = new HashSet<>();
	private final List<UserLogData> userLog = new ArrayList<>();

	public MarinaProxy(String user, Locale locale, ActSfapp sfApp, AppVersion appVersion, String webProjectBasePath) {
		this.user = user;
		this.locale = locale;
		this.sfApp = sfApp;
		this.appVersion = appVersion;
		this.webProjectBasePath = webProjectBasePath;
	}

	public MarinaProxy(String user, ActSfapp sfApp) {
		this(user, Locale.ENGLISH, sfApp, AppVersion.PC, null);
	}

	public String getTranslation(String transKey) {
		return Translations.get(locale, transKey);
	}

	/**
	 * The cast passes the strings as the varargs array itself, so each string becomes a separate
	 * argument.
	 */
	public String getTranslation(String transKey, String... params) {
		return Translations.get(locale, transKey, (Object[]) params);
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * Treats null, blank and any letter case of UNKNOWN, after trimming, as no known user. For
	 * example, " unknown " counts as unknown.
	 */
	public boolean isUserUnknown() {
		return user == null || user.trim().isEmpty() || UNKNOWN_USER.equalsIgnoreCase(user.trim());
	}

	public Nuser getNuser() {
		return nuser;
	}

	/**
	 * A null Nuser only clears the record; the user name and fb location keep their earlier
	 * values.
	 */
	public void setNuser(Nuser nuser) {
		this.nuser = nuser;
		if (nuser != null) {
			this.user = nuser.getNuser();
			this.fbLocationId = nuser.getIdFbLocation();
		}
	}

	public Kupci getKupci() {
		return kupci;
	}

	public void setKupci(Kupci kupci) {
		this.kupci = kupci;
		// an owner signed in to the portal is the session's user (the login event names the surname too)
		if (nuser == null && kupci != null) {
			// Falls back to getUporabniskoIme when the surname is null or blank.
			user = kupci.getPriimek() == null || kupci.getPriimek().trim().isEmpty() ? kupci.getUporabniskoIme() : kupci.getPriimek();
		}
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public boolean isEnglishLanguage() {
		// Compares only the language part, so any English locale such as en_GB counts. A null
		// locale gives false.
		return locale != null && "en".equals(locale.getLanguage());
	}

	public ActSfapp getSfApp() {
		return sfApp;
	}

	public AppVersion getAppVersion() {
		return appVersion;
	}

	public String getWebProjectBasePath() {
		return webProjectBasePath;
	}

	public boolean isMarinaMaster() {
		return sfApp == ActSfapp.MARINA_MASTER;
	}

	public boolean isMarinaMasterPortal() {
		return sfApp == ActSfapp.MARINA_MASTER_PORTAL;
	}

	public boolean isPcVersion() {
		return appVersion == AppVersion.PC;
	}

	/**
	 * Picks one of four types from two flags. The portal app gives PORTAL or PORTAL_MOBILE, and
	 * any other app gives WEB or MOBILE, depending on whether the version is PC.
	 */
	public Nnaplication.NnaplicationType getApplicationType() {
		if (isMarinaMasterPortal()) {
			return isPcVersion() ? Nnaplication.NnaplicationType.PORTAL : Nnaplication.NnaplicationType.PORTAL_MOBILE;
		}
		return isPcVersion() ? Nnaplication.NnaplicationType.WEB : Nnaplication.NnaplicationType.MOBILE;
	}

	public Long getLocationId() {
		return locationId;
	}

	public void setLocationId(Long locationId) {
		this.locationId = locationId;
	}

	public boolean isLocationKnown() {
		return locationId != null;
	}

	public boolean isLocationSetFromUrl() {
		return locationSetFromUrl;
	}

	public void setLocationSetFromUrl(boolean locationSetFromUrl) {
		this.locationSetFromUrl = locationSetFromUrl;
	}

	public String getAreaCode() {
		return nuser == null ? null : nuser.getAreaCode();
	}

	public String getWarehouseId() {
		// Returns null when there is no Nuser or no current warehouse, and otherwise the warehouse
		// id as text. isWarehouseKnown relies on that null.
		return nuser == null || nuser.getCurrentWarehouseId() == null ? null : String.valueOf(nuser.getCurrentWarehouseId());
	}

	public boolean isWarehouseKnown() {
		return getWarehouseId() != null;
	}

	public Long getFbLocationId() {
		return fbLocationId;
	}

	public void setFbLocationId(Long fbLocationId) {
		this.fbLocationId = fbLocationId;
	}

	public boolean isFbLocationKnown() {
		return fbLocationId != null;
	}

	public Integer getCashRegisterNumber() {
		return nuser == null ? null : nuser.getNBlagajne();
	}

	public String getCashRegisterNumberInString() {
		Integer number = getCashRegisterNumber();
		return number == null ? null : String.valueOf(number);
	}

	public Set<String> getRightsSetForUser() {
		return rightsSetForUser;
	}

	public void setRightsSetForUser(Set<String> rightsSetForUser) {
		// A null set is replaced by an empty one, so doesUserHaveRight and the getter never meet
		// null.
		this.rightsSetForUser = rightsSetForUser == null ? new HashSet<>() : rightsSetForUser;
	}

	public boolean doesUserHaveRight(RightsPravica right) {
		return right != null && rightsSetForUser.contains(right.getCode());
	}

	public Set<String> getDepartmentSetForUser() {
		return departmentSetForUser;
	}

	public void setDepartmentSetForUser(Set<String> departmentSetForUser) {
		this.departmentSetForUser = departmentSetForUser == null ? new HashSet<>() : departmentSetForUser;
	}

	/**
	 * Returns true at the first listed department the user has. A null or empty list gives false.
	 */
	public boolean doesUserBelongToAnyOfDepartments(List<String> departments) {
		if (departments == null) {
			return false;
		}
		for (String department : departments) {
			if (departmentSetForUser.contains(department)) {
				return true;
			}
		}
		return false;
	}

	public List<UserLogData> getUserLog() {
		// Returns a copy, so callers cannot reorder or trim the log outside addUserLog.
		return new ArrayList<>(userLog);
	}

	public void addUserLog(UserLogData userLogData) {
		// Removes any earlier entry for the same target first, so a revisited target moves to the
		// front instead of appearing twice. The list stays newest first and at most
		// MAX_USER_LOG_SIZE long; for example, adding a 21st distinct target drops the oldest
		// entry.
		userLog.removeIf(entry -> entry.isSameTarget(userLogData));
		userLog.add(0, userLogData);
		while (userLog.size() > MAX_USER_LOG_SIZE) {
			userLog.remove(userLog.size() - 1);
		}
	}
}
