/*
 * Defines the contract between the portal's main screen, shown after login, and the presenter that
 * drives it. init receives the owner. Then a set of add methods puts optional menu buttons on the
 * screen, and many of them have an is...Initialized query so the presenter can tell whether a
 * button already exists. Setters fill in balances, counts and visibility. Each show method opens
 * another view, and a few return that view's presenter so the caller can keep working with it.
 */
package si.galsavo.mmportal.views.main;

import java.math.BigDecimal;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VMenu;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mm.utils.data.ContactData;
import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.najave.CranePlannerTypeSearchPresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerMasterManagerPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessFirstPresenter;

/**
 * Extends BaseView, so implementations also have to meet that contract.
 */
public interface MainView extends BaseView {

	/**
	 * Takes the owner entity directly, unlike the login view, whose init takes a LoginData bean.
	 */
	void init(Kupci owner);
	public void closeView();
	
	void showQuestion(String question);
	void showNotification(String notification);
	void showWarning(String warning);

	void closeSession();
	void redirectToBaseURL();

	/**
	 * The request data is passed as one JSON string; how it gets sent is up to the implementation.
	 */
	void sendMobileRequestData(String requestData);
	/**
	 * Every add method creates one fixed button and takes no argument.
	 */
	void addLogo(FileByteData logoData);
	void addMarinaStateButton();
	void addVesselsButton();
	void addOwnerButton();
	void addOrdersButton();
	void addNotificationsButton();
	void addOutstandingInvoicesButton();
	void addExitReturnButton();
	void addEventsButton();
	void addContactUsButton();
	void addLogoutButton();
	void addTimeAssistanceButton();
	void addBoatAssistanceButton();
	void addCarAssistanceButton();
	void addCameraButton();
	void addMenuOrderButton();
	void addReservationButton();
	void addReservationProcessButton();
	void addCharterBookingButton();
	void addQuestionnairesButton();
	void addOwnerPublicationButton();
	/**
	 * Unlike the fixed buttons, these take a parameter, so there can be several: one per
	 * questionnaire, and one per resource url with its caption.
	 */
	void addQuestionnaireButton(Questionnaire questionnaire);
	void addResourceButton(String caption, String url);
	/**
	 * Not every add method has a matching query here. Marina state, outstanding invoices, logout
	 * and reservation process buttons have none, and neither do the per-item questionnaire and
	 * resource buttons.
	 */
	boolean isVesselsButtonInitialized();
	boolean isOwnerButtonInitialized();
	boolean isOrdersButtonInitialized();
	boolean isNotificationsButtonInitialized();
	boolean isExitReturnButtonInitialized();
	boolean isEventsButtonInitialized();
	boolean isContactUsButtonInitialized();
	boolean isTimeAssistanceButtonInitialized();
	boolean isBoatAssistanceButtonInitialized();
	boolean isCarAssistanceButtonInitialized();
	boolean isCameraButtonInitialized();
	boolean isMenuOrderButtonInitialized();
	boolean isReservationButtonInitialized();
	boolean isCharterBookingButtonInitialized();
	boolean isQuestionnairesButtonInitialized();
	boolean isOwnerPublicationButtonInitialized();

	void setBackToLoginButtonEnabled(boolean enabled);
	/**
	 * Picks the balance field by a string id, so callers must pass an id the implementation
	 * recognises.
	 */
	void setKupciBalanceFieldVisibleById(String kupciBalanceFieldId, boolean visible);
	void setOwnerButtonVisible(boolean visible);
	void setExitReturnButtonVisible(boolean visible);
	void setNotificationsCountLabelVisible(boolean visible);
	void setCommercialInfoLayoutVisible(boolean visible);
	void setMeterStatusLayoutVisible(boolean visible);
	void setCameraLayoutVisible(boolean visible);
	void setAssistanceLayoutVisible(boolean visible);
	void setResourcesLayoutVisible(boolean visible);

	/**
	 * Takes no value, so it colours whatever outstanding balance was last set through
	 * setOutstandingBalanceFieldValue.
	 */
	void colorOutstandingBalanceValueForNegativeState();
	void setWelcomeLabelValue(String welcomeText);
	void setNotificationsCountLabelValue(String notificationsCount);
	/**
	 * The balance setters take BigDecimal amounts. Formatting and display are left to the
	 * implementation.
	 */
	void setBalanceFieldValue(BigDecimal balance);
	void setCommercialBalanceFieldValue(BigDecimal commercialBalance);
	void setOutstandingBalanceFieldValue(BigDecimal outstandingBalance);
	void setMeterStatusFieldValue(String meterStatus);

	/**
	 * Returns nothing, whereas the login view's method of the same name returns the
	 * MarinaStatePresenter.
	 */
	void showMarinaStateView(Long nnlocationId, MarinaStateFilterBindData marinaStateFilterData);
	void showVesselOwnerInfoView(Long vesselId);
	/**
	 * Returns the presenter of the opened view, so the caller can act on it after opening; the
	 * other presenter-returning show methods work the same way.
	 */
	VesselOverviewPresenter showVesselOverviewView(VPlovila vessel);
	void showOwnerInfoView(Long ownerId);
	void showOwnerNotificationView(Long ownerId);
	void showContactFormView(ContactData contactData);
	void showVesselTempExitAndReturnForOwnerView(Long ownerId);
	void showCraneFormView(Najave najave, boolean freeTimeCalculation, boolean secondPairOperationProcedure);
	void showSTCPortalEvents();
	void showAssistanceFormView(Assistance assistance);
	void showInfoView(ProxyData proxyData);
	void showMenuManagerView(boolean showConfirmSelectionOption, VMenu menuFilterData);
	void showSaldkontManagerView(VSaldkont saldkontView);
	void showReservationFormView(Rezervac rezervac);
	/**
	 * Has an extra locationId parameter; the login view's variant fills that slot with null when
	 * calling its view shower.
	 */
	void showLocationSelectionFormView(Nnlocation locationFilterData, Long locationId);
	CranePlannerTypeSearchPresenter showCranePlannerTypeSearchView(VrstaNajave vrstaNajave);
	void showMessageShowerView(String message);
	void showCharterBookingMenuView();
	QuestionnaireAnswerMasterManagerPresenter showQuestionnaireAnswerMasterManagerView(VQuestionnaireAnswerMaster vQuestionnaireAnswerMaster);
	void showOwnerPublicationView();
	ReservationProcessFirstPresenter showReservationProcessFirstViewAsProxy(ProxyData proxyData, Rezervac.ReservationDurationType selectedDurationType);
	void showAttachmentDetailManagerView(VPriklj vPriklj);
	void showQuestionnaireAnswerFormProxyView(QuestionnaireAnswerMaster questionnaireAnswerMaster);
}
