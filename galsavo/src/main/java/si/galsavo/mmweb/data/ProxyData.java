/*
 * Per-session facade that holds the EJB proxy, the locale, the native interface type and session
 * misc data next to a MarinaProxy. Most queries about user, rights, departments, location,
 * warehouse, translations and app version are forwarded to that MarinaProxy. The MarinaProxy is
 * built in the constructor with null as its first argument, and user data is written into it later
 * through setUser, setNuser, setKupci and the rights and department setters. The three
 * user-category checks instead ask the EJB user service about the current Nuser on each call.
 */
package si.galsavo.mmweb.data;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import si.galsavo.mm.ejb.MMEJBProxyLocal;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnaplication;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.AppVersion;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.UserSessionMiscData;
import si.galsavo.webcommon.enums.NativeInterface;

public class ProxyData {

	/**
	 * Assigned once in the constructor and never replaced, so every delegating getter and setter
	 * works on the same MarinaProxy.
	 */
	private MarinaProxy marinaProxy;
	private MMEJBProxyLocal ejbProxy;
	/**
	 * A second copy of the locale, which the MarinaProxy also receives. setLocale updates both so
	 * they stay equal.
	 */
	private Locale locale;
	/**
	 * Stays UNKNOWN until setNativeInterface is called. It is kept only here, not in the
	 * MarinaProxy.
	 */
	private NativeInterface nativeInterface = NativeInterface.UNKNOWN;
	
	private UserSessionMiscData userSessionMiscData;
	
	public ProxyData(MMEJBProxyLocal ejbProxy, Locale locale, ActSfapp	sfApp, AppVersion appVersion, String webProjectBasePath) {
		this.marinaProxy = new MarinaProxy(null, locale, sfApp, appVersion, webProjectBasePath);
		this.ejbProxy = ejbProxy;
		this.locale = locale;
		// A fresh object per ProxyData. getUserSessionMiscData returns this same instance, so
		// changes made through it persist for the session.
		this.userSessionMiscData = new UserSessionMiscData();
	}

	public MarinaProxy getMarinaProxy() {
		return marinaProxy;
	}
	
	public MMEJBProxyLocal getEjbProxy() {
		return ejbProxy;
	}
	
	public void setUser(String user) {
		marinaProxy.setUser(user);
	}
	
	public String getUser() {
		return marinaProxy.getUser();
	}
	
	public boolean isEnglishLanguage() {
		return marinaProxy.isEnglishLanguage();
	}
	
	public boolean isMarinaMaster() {
		return marinaProxy.isMarinaMaster();
	}
	
	public boolean isMarinaMasterPortal() {
		return marinaProxy.isMarinaMasterPortal();
	}
	
	public boolean isPcVersion() {
		return marinaProxy.isPcVersion();
	}
	
	public boolean isMobileVersion() {
		// Mobile is defined as not PC, so any version the MarinaProxy does not report as PC counts
		// as mobile.
		return !isPcVersion();
	}
	
	public boolean isPortalMobile() {
		// True only when both conditions hold. For example, the portal running on PC yields false,
		// as does the non-portal app on mobile.
		if(isMarinaMasterPortal() && isMobileVersion()) {
			return true;
		}
		return false;
	}

	public String getTranslation(String transKey) {
		return marinaProxy.getTranslation(transKey);
	}
	
	public String getTranslation(String transKey, String... params) {
		return marinaProxy.getTranslation(transKey, params);
	}
	
	public Kupci getKupci() {
		return marinaProxy.getKupci();
	}
	
	public void setKupci(Kupci kupci) {
		marinaProxy.setKupci(kupci);
	}
	
	public Nuser getNuser() {
		return marinaProxy.getNuser();
	}

	public void setNuser(Nuser nuser) {
		marinaProxy.setNuser(nuser);
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		// The MarinaProxy is updated first and then the local field. getLocale reads the local
		// field.
		marinaProxy.setLocale(locale);
		this.locale = locale;
	}
	
	public boolean isUserKnown() {
		// Simply the negation of the MarinaProxy's unknown-user check.
		return !isUserUnknown();
	}
	
	public boolean isUserUnknown() {
		return marinaProxy.isUserUnknown();
	}
	
	public boolean isInfoUser() {
		// Nothing is cached: every call goes to the EJB user service with whatever Nuser the
		// MarinaProxy currently holds.
		return ejbProxy.getUsers().isInfoUser(getNuser());
	}
	
	public boolean isPartnerUser() {
		return ejbProxy.getUsers().isPartnerUser(getNuser());
	}

	public boolean isPowerUser() {
		return ejbProxy.getUsers().isPowerUser(getNuser());
	}

	public UserSessionMiscData getUserSessionMiscData() {
		return userSessionMiscData;
	}
	
	public Nnaplication.NnaplicationType getApplicationType() {
		return marinaProxy.getApplicationType();
	}
	
	public boolean isLocationKnown() {
		return marinaProxy.isLocationKnown();
	}
	
	public Long getLocationId() {
		return marinaProxy.getLocationId();
	}

	public boolean isLocationSetFromUrl() {
		return marinaProxy.isLocationSetFromUrl();
	}
	
	public String getAreaCode() {
		return marinaProxy.getAreaCode();
	}
	
	public boolean isWarehouseKnown() {
		return marinaProxy.isWarehouseKnown();
	}
	
	public String getWarehouseId() {
		return marinaProxy.getWarehouseId();
	}
	
	public boolean isFbLocationKnown() {
		return marinaProxy.isFbLocationKnown();
	}
	
	public Long getFbLocationId() {
		return marinaProxy.getFbLocationId();
	}
	
	public Integer getCashRegisterNumber() {
		return marinaProxy.getCashRegisterNumber();
	}
	
	public NativeInterface getNativeInterface() {
		// Returns UNKNOWN when no native interface has been set.
		return nativeInterface;
	}

	public void setNativeInterface(NativeInterface nativeInterface) {
		this.nativeInterface = nativeInterface;
	}
	
	public Set<String> getRightsSetForUser() {
		return marinaProxy.getRightsSetForUser();
	}
	
	public void setRightsSetForUser(Set<String> rightsSetForUser) {
		marinaProxy.setRightsSetForUser(rightsSetForUser);
	}
	
	public Set<String> getDepartmentSetForUser() {
		return marinaProxy.getDepartmentSetForUser();
	}
	
	public void setDepartmentSetForUser(Set<String> departmentSetForUser) {
		marinaProxy.setDepartmentSetForUser(departmentSetForUser);
	}
	
	public boolean doesUserHaveRight(RightsPravica right) {
		// Rights and department checks are answered by the MarinaProxy, based on the sets passed
		// in through the setters above.
		return marinaProxy.doesUserHaveRight(right);
	}
	
	public boolean doesUserBelongToAnyOfDepartments(List<String> departments) {
		return marinaProxy.doesUserBelongToAnyOfDepartments(departments);
	}
	
}
