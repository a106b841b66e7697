/*
 * Declares the contract between the mobile main menu logic and its screen. Menu entries are driven
 * through setters: most have both an enabled and a visible form, so an entry can be shown but
 * greyed out, or hidden altogether. The show methods open sub-views with the data passed in. Those
 * that return a presenter hand the opened menu back to the caller so it can keep driving it, while
 * the others only open the view. The interface holds no state; init is the starting call.
 */
package si.galsavo.mmwebmobile.views.main;

import java.util.List;

import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmwebmobile.views.menu.CommunicationMenuPresenter;
import si.galsavo.mmwebmobile.views.menu.ControlMenuPresenter;
import si.galsavo.mmwebmobile.views.menu.FoodAndBeverageMenuPresenter;
import si.galsavo.mmwebmobile.views.menu.RegisterMenuPresenter;
import si.galsavo.mmwebmobile.views.menu.ServiceMenuPresenter;
import si.galsavo.mmwebmobile.views.menu.StatisticsMenuPresenter;

public interface MainMenuView extends BaseView {

	/**
	 * Builds the menu screen; the enable and visibility setters act on the entries created here.
	 */
	void init();
	
	void showError(String message);
	
	/**
	 * Asks the user a yes/no question; the answer is expected to come back as an event rather than
	 * as a return value.
	 */
	void showQuestion(String question);
	
	void closeView();
	
	/**
	 * Enabled setters keep an entry on screen and only control whether it reacts to input.
	 */
	void setQuickSearchOptionEnabled(boolean enabled);
	
	void setControlOptionEnabled(boolean enabled);
	
	void setSearchOptionEnabled(boolean enabled);
	
	void setStatisticsOptionEnabled(boolean enabled);
	
	void setReceiveVesselOptionEnabled(boolean enabled);
	
	void setCommunicationOptionEnabled(boolean enabled);
	
	void setReportsOptionEnabled(boolean enabled);
	
	void setRegisterInvoiceOptionEnabled(boolean enabled);
	
	void setInvoiceByPostOptionEnabled(boolean enabled);
	
	void setQuestionnaireOptionEnabled(boolean enabled);
	
	void setServiceOptionEnabled(boolean enabled);
	
	void setStoreRegisterInvoiceButtonEnabled(boolean enabled);
	
	void setStoreRegisterInvoiceCustomerSelectionButtonEnabled(boolean enabled);
	
	void setRegisterOptionEnabled(boolean enabled);
	
	void setReservationOptionEnabled(boolean enabled);
	
	void setTimesheetsOptionEnabled(boolean enabled);
	
	void setMyTimesheetOptionEnabled(boolean enabled);
	
	void setUserSettingsOptionEnabled(boolean enabled);
	
	/**
	 * Visible setters hide or show an entry whatever its enabled state.
	 */
	void setQuickSearchOptionVisible(boolean visible);
	
	void setControlOptionVisible(boolean visible);
	
	void setSearchOptionVisible(boolean visible);
	
	void setStatisticsOptionVisible(boolean visible);
	
	void setReceiveVesselOptionVisible(boolean visible);
	
	void setCommunicationOptionVisible(boolean visible);
	
	void setReportsOptionVisible(boolean visible);
	
	void setRegisterInvoiceOptionVisible(boolean visible);
	
	void setInvoiceByPostOptionVisible(boolean visible);
	
	void setQuestionnaireOptionVisible(boolean visible);
	
	void setServiceOptionVisible(boolean visible);
	
	void setStoreRegisterInvoiceButtonVisible(boolean visible);
	
	void setStoreRegisterInvoiceCustomerSelectionButtonVisible(boolean visible);
	
	void setRegisterOptionVisible(boolean visible);
	
	void setReservationOptionVisible(boolean visible);
	
	void setTimesheetsOptionVisible(boolean visible);
	
	void setMyTimesheetOptionVisible(boolean visible);
	
	/**
	 * Food and beverage has only a visibility setter here; there is no enabled counterpart in this
	 * interface.
	 */
	void setFoodAndBeverageOptionVisible(boolean visible);
	
	void setUserSettingsOptionVisible(boolean visible);
	
	void showQuickSearchSelectView();
	
	/**
	 * The returned presenter belongs to the opened control menu, so the caller can work with it
	 * directly.
	 */
	ControlMenuPresenter showControlMenuView();
	
	/**
	 * The caller class is passed so the opened view knows whom to report back to;
	 * returnEventOnSelection is handed through unchanged.
	 */
	void showVesselOwnerManagerView(Class<?> callerClass, VKupciPlovila kupciPlovilaFilterData, boolean returnEventOnSelection);
	
	/**
	 * Closes the owner manager view opened by showVesselOwnerManagerView.
	 */
	void closeVesselOwnerManagerView();
	
	StatisticsMenuPresenter showStatisticsMenuView();
	
	/**
	 * The selected berth ids, the owner id and the vessel id are passed through so the opened view
	 * can start from that selection.
	 */
	void showVesselReceiveProxyView(Class<?> callerClass, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila);
	
	CommunicationMenuPresenter showCommunicationMenuView();
	
	/**
	 * The presenter class identifies the caller, and the payment data is passed to the invoice
	 * view; the view's presenter is returned to the caller.
	 */
	InvoiceServicePresenter showInvoiceServiceView(Class<?> presenterClass, PaymentData paymentData);

	/**
	 * The booking type decides which store view variant is opened for the given caller class.
	 */
	void showStoreProxyView(Class<?> presenterClass, Nknjizba.NknjizbaType terminplanType);
	
	void showQuestionnaireProxyView();
	
	ServiceMenuPresenter showServiceMenuView();
	
	RegisterMenuPresenter showRegisterMenuView();
	
	void showReservationFormView(Rezervac reservationData);
	
	/**
	 * The boolean flag tells the answer form whether it is part of a sequence of inserts; the
	 * master record carries the answers to show or edit.
	 */
	void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster, boolean sequenceInsertProcedure);

	void showUserFormView(Nuser user);
	
	void showReportsMenu();
	
	/**
	 * Opens the task manager for one given worker.
	 */
	void showWorkerTaskManagerView(VDelavci worker);
	
	FoodAndBeverageMenuPresenter showFoodAndBeverageMenuView();
}
