/*
 * Lets the first-step presenter set up the welcome page (languages and mobile images), handle
 * locale and cookies, toggle the availability labels and open each later step of the flow.
 */
package si.galsavo.mmweb.views.rezervac;

import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationProcessFirstView extends BaseView {

	/**
	 * The three images are null in the PC layout.
	 */
	void init(String[] shownLanguages, FileByteData mobileLogo, FileByteData mobileSlogan, FileByteData mobileFooter);

	void showWarning(String warning);

	void showError(String error);

	void showInfo(String info);

	void showNotification(String notification);

	void refreshLabels();

	void setSessionLocale(Locale locale);

	void setViewProxyLocale(Locale locale);

	/**
	 * Cookie access by key; the presenter stores the portal locale code this way.
	 */
	String getValueFromCookie(String key);

	void setValueToCookie(String key, String val);

	void deleteCookie(String key);

	/**
	 * The presenter keeps this label visible exactly when the proceed label and main content are
	 * hidden.
	 */
	void setFullMarinaLabelVisible(boolean visible);

	void setProceedAsLabelVisible(boolean visible);

	void setMainContentVisible(boolean visible);

	void showLanguageSelectView(String[] shownLanguages);

	void showReservationProcessNewOwnerFormView();

	/**
	 * Opens the login form bound to the given owner bean; the presenter passes an empty Kupci.
	 */
	void showReservationProcessExistingOwnerFormView(Kupci kupci);

	void showReservationProcessBoatFormView(Plovila newPlovilo);

	void showReservationProcessBoatSelectionView(List<Plovila> ownerBoats);

	/**
	 * Receives a reservation already filled with owner and boat data.
	 */
	void showReservationProcessMainFormView(Rezervac rezervac);

}
