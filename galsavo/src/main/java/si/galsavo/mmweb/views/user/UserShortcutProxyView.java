/*
 * Contract for a view with one show method per screen that a shortcut can lead to, plus a warning
 * message. Depending on the screen, a method takes a row entity, a filter, a caller class, a type
 * value or the proxy data, and some take nothing. Three methods return the presenter of the screen
 * they open; all the others return nothing.
 */
package si.galsavo.mmweb.views.user;

import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VMNnstomar;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.entities.VMoney;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSms;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.VWaitlist;
import si.galsavo.mm.entities.VZakljucekBlagajne;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.fb.FbTouchOrderManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCRMMainPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;

public interface UserShortcutProxyView extends BaseView {

	/**
	 * This is the only method here that opens no screen.
	 */
	void showWarning(String message);

	/**
	 * Opens the marina state for the given location id.
	 */
	void showMarinaStateView(ProxyData proxy, Long nnlocationId);

	/**
	 * Like showMarinaStateView, this takes ProxyData as its first argument; no other method here
	 * does.
	 */
	void showReservationTimelineView(ProxyData proxy, VRezervac vRezervac, Nnprivez nnprivezFilterData);

	/**
	 * Returns the opened screen's presenter, as do showOwnerCRMView and
	 * showFbTouchOrderManagerView.
	 */
	InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData);

	/**
	 * Takes the caller class and a value of the nested Nknjizba.NknjizbaType enum.
	 */
	void showStoreProxyView(Class<?> callerClass, Nknjizba.NknjizbaType type);

	void showVesselOwnerInsertView(boolean showVesselAfterInsert);

	void showCranePlanningView(VNajave selectedCrane);

	void showRegisterClosureFormView(Exchange exchange);

	void showSaldkontManagerView(VSaldkont selectedSaldkont);

	/**
	 * This and six more methods take no arguments: the physical and financial indicators,
	 * occupancy statistics, charter timeline, payment transaction main and dock walk methods.
	 */
	void showEventPlanningView();

	/**
	 * Takes a Kupci, while showOwnerLoyaltyManagerView and showOwnerCRMManagerView take a VKupci.
	 */
	OwnerCRMMainPresenter showOwnerCRMView(Kupci kupci);

	void showReportGenerateFormView(Porocila selectedReport);

	void showEmailManagerView(VEmail selectedEmail);

	void showPhysicalIndicatorsView();

	void showFinancialIndicatorsView();

	void showOccupancyStatisticsView();

	void showServiceManagerView(VStoritve selectedService);

	void showMaintenancePlanningView(VMaintenanceTask selectedMaintenance);

	void showReservationCharterTimelineView();

	void showWarehouseDocumentManagerView(VSDokument vSDokument);

	void showWarehouseArticleManagerView(VSArtikli vSArtikli);

	void showWorkAttachmentManagerView(VNnpriklj vNnpriklj);

	void showCounterInventoryProxyView(Nnprivez nnprivez);

	void showWorkerTaskTimelineView(VDelavci vDelavci);

	/**
	 * Takes the same VDelavci type as showWorkerTaskTimelineView.
	 */
	void showWorkerTaskManagerView(VDelavci vDelavci);

	void showWorkOrderManagerWithoutTabsView(VMDeNa vMDeNa);

	void showFbReservationTimelineView(VFbReservation vFbReservation);

	void showFbReservationManagerView(VFbReservation vFbReservation);

	void showFbOrderManagerView(VFbOrder vFbOrder);

	/**
	 * Takes the same VFbOrder type as showFbOrderManagerView, but returns the opened presenter.
	 */
	FbTouchOrderManagerPresenter showFbTouchOrderManagerView(VFbOrder vFbOrder);

	void showAlarmReceiveManagerView(VAlarmReceive vAlarmReceive);

	void showRegisterTransactionManagerView(VMoney vMoney);

	void showRegisterClosureManagerView(VZakljucekBlagajne vZakljucekBlagajne);

	void showAccessDataManagerView(VAccessData vAccessData);

	void showOwnerLoyaltyManagerView(VKupci vKupci);

	void showQuestionnaireAnswerMasterManagerView(VQuestionnaireAnswerMaster vQuestionnaireAnswerMaster);

	/**
	 * Takes the same VNajave type as showCranePlanningView.
	 */
	void showCraneManagerView(VNajave selectedCrane);

	/**
	 * One of four methods here that take a caller class, with showInvoiceServiceView,
	 * showStoreProxyView and showSmsManagerView.
	 */
	void showReservationManagementView(Class<?> callerClass, VReservation vReservation);

	void showSmsManagerView(Class<?> callerClass, VSms vSms);

	void showVoucherManagerView(VVoucher vVoucher);

	void showUserManagerView(VNuser vNuser);

	void showServiceCodeManagerView(VMNnstomar vMNnstomar);

	void showWaitlistManagerView(VWaitlist vWaitlist);

	void showVesselFileManagerView(VDatotekePlovil vDatotekePlovil);

	void showOwnerFileManagerView(VDatotekeKupcev vDatotekeKupcev);

	void showPaymentTransactionManagerView(VPaymentTransaction vPaymentTransaction);

	void showPaymentTransactionMainView();

	/**
	 * Takes the same VSaldkont type as showSaldkontManagerView.
	 */
	void showInvoiceGeneratorView(VSaldkont selected);

	void showDockWalkProxyView();

	void showReservationCharterManagerView(VRezervacije vRezervacije);

	void showOwnerCRMManagerView(VKupci selectedKupec);

}
