/*
 * Defines the view contract for the main entry page. It covers the login form with a remember-me
 * option, message display, session and view locale, cookie access, and field focus. It also
 * rebuilds the list of questionnaire options, toggles the sign-up, sub-login and reservation
 * sections, and opens the many follow-up forms and views. Most methods return nothing. The
 * exceptions are a few queries (the remember-me state and a cookie value) and showMarinaStateView,
 * which returns the presenter of the view it opens.
 */
package si.galsavo.mmportal.views.main;

import java.util.Locale;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.ContactData;
import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.marina.MarinaStatePresenter;
import si.galsavo.webcommon.data.LoginData;

public interface FirstView extends BaseView {
	
	/**
	 * The logo, slogan and footer data and the link colour are supplied once when the view is
	 * initialised.
	 */
	void init(String[] shownBaseLocaleIDs, LoginData loginData, FileByteData logoData, FileByteData sloganData,
			FileByteData footerData, String linkColorRgb);
	
	void showWarning(String warning);
	void showError(String error);
	void showInfo(String info);
	void showNotification(String notification);
	
	/**
	 * This clears only the password, so the username can stay filled in, for example after a
	 * failed login.
	 */
	void clearPasswordField();
	void refreshLabels();
	void setUsername(String username);
	boolean isRememberMeCheckBoxChecked();
	void setRememberMeCheckBoxChecked(boolean isChecked);
	/**
	 * Locale is set in two places, the session and the view's proxy, through separate calls, so a
	 * language change needs both calls to keep them in step.
	 */
	void setSessionLocale(Locale locale);
	void setViewProxyLocale(Locale locale);
	void redirectToUrl(String url);
	void closeSession();
	void redirectToBaseURL();

	void replaceCurrentPageWithNewHtmlContent(String content);
	String getValueFromCookie(String cookieName);
	void setValueToCookie(String cookieName, String value);
	void deleteCookie(String cookieName);

	void requestFocusOnUserField();
	void requestFocusOnPasswordField();

	/**
	 * Clearing comes before adding options one at a time, so the questionnaire list is rebuilt
	 * rather than added to.
	 */
	void removeAllQuestionnaireOptions();
	void addQuestionnaireOption(Questionnaire questionnaire);
	
	void setSubloginLayoutVisible(boolean isVisible);
	void setSignupContentVisible(boolean isVisible);
	void setMakeReservationOptionVisible(boolean isVisible);

	void showContactFormView(ContactData contactData);
	void showOwnerForgotPasswordView(String username);
	void showInfoView(ProxyData proxyData);
	void showLanguageSelectView(String[] languages);
	void showReservationFormView(Rezervac insertRezervacData);
	void showSignUpFormView();
	void showMarinaCodeVerifierView();
	void showQuestionnaireAnswerFormProxyView(QuestionnaireAnswerMaster questionnaireAnswerMaster);
	void showQuestionnaireAnswerCustomFormLayoutView(ProxyData proxyData, QuestionnaireAnswerMaster questionnaireAnswerMaster);
	void showOwnerAccountFormView(RacuniKupcev ownerAccount);
	void showSignatureFormView(CommonParam commonParam);
	/**
	 * This is the only opener that returns something: it hands back the marina state view's
	 * presenter so that the caller can keep working with it after the view is shown.
	 */
	MarinaStatePresenter showMarinaStateView(Long nnlocationId, MarinaStateFilterBindData marinaStateFilterData);
	void showLocationSelectionFormView(Nnlocation selectedLocation);
	void showOnlineBookingView(ProxyData proxyData);
	void showContractQuoteAcceptanceView(ProxyData proxyData, Long idWebPageTemplate, MPogodbe contract);

}
