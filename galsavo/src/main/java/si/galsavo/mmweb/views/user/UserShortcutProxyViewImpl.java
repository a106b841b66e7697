/*
 * A hidden window that opens other views for the user's shortcuts. The constructor hides it, and
 * almost every show method passes the request, together with this window's presenter event bus, to
 * the proxy's view shower, which opens the real target view. Where the view shower needs more
 * arguments than the interface offers, fixed nulls or false are filled in, and any ProxyData
 * argument is ignored. Methods that return a presenter pass back whatever the view shower returns,
 * so the caller can keep working with the opened view. Warnings go through the window manager
 * instead, and two show methods have empty bodies.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;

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
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.fb.FbTouchOrderManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCRMMainPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;

/**
 * Callers reach many target views through the UserShortcutProxyView interface, so they need no
 * view shower or event bus of their own.
 */
public class UserShortcutProxyViewImpl extends BaseViewWindowImpl implements UserShortcutProxyView {
	
	public UserShortcutProxyViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Hidden straight after construction, so the window itself does not appear while it
		// forwards requests.
		setVisible(false);
	}
	
	@Override
	public void setViewCaption(String caption) {
		//do nothing
	}

	@Override
	public void showWarning(String warningMessage) {
		// Warnings use the window manager rather than the view shower, but are still tied to this
		// window's presenter event bus.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningMessage);
	}
	
	@Override
	public void showMarinaStateView(ProxyData ePRoxy, Long nnlocationId) {
		// The ePRoxy argument is ignored; only the location id is forwarded, with null as the
		// third argument on every call.
		getProxy().getViewShower().showMarinaStateView(getPresenterEventBus(), nnlocationId, null);
	}
	
	@Override
	public void showReservationTimelineView(ProxyData ePRoxy, VRezervac rezervacFilterData, Nnprivez nnprivezFilterData) {
		// ePRoxy is ignored here as well; both filter objects are forwarded unchanged.
		getProxy().getViewShower().showReservationTimelineView(getPresenterEventBus(), rezervacFilterData, nnprivezFilterData);
	}
	
	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerPresenter, PaymentData paymentData) {
		// callerPresenter and paymentData are forwarded unchanged, and the presenter the view
		// shower returns is handed back to the caller.
		return getProxy().getViewShower().showInvoiceServiceView(getPresenterEventBus(), callerPresenter, paymentData);
	}
	
	@Override
	public void showStoreProxyView(Class<?> callerPresenter, Nknjizba.NknjizbaType nknjizbaKnjigaType) {
		// The caller class and the book type are forwarded together, so the store view receives
		// the same pair the caller gave.
		getProxy().getViewShower().showStoreProxyView(getPresenterEventBus(), callerPresenter, nknjizbaKnjigaType);
	}
	
	@Override
	public void showVesselOwnerInsertView(boolean showVesselAfterInsert) {
		// Only showVesselAfterInsert comes from the caller; the three nulls and the false before
		// it are the same on every call.
		getProxy().getViewShower().showVesselOwnerInsertView(getPresenterEventBus(), null, null, null, false, showVesselAfterInsert);
	}
	
	@Override
	public void showCranePlanningView(VNajave vNajaveFilterData) {
		// The second view-shower argument is always null from this path.
		getProxy().getViewShower().showCranePlanningView(getPresenterEventBus(), vNajaveFilterData, null);
	}
	
	@Override
	public void showRegisterClosureFormView(Exchange exchangeFilterData) {
		getProxy().getViewShower().showRegisterClosureFormView(getPresenterEventBus(), exchangeFilterData);
	}
	
	/**
	 * VSaldkont filter data also feeds showInvoiceGeneratorView further down, which opens a
	 * different view with the same filter type.
	 */
	@Override
	public void showSaldkontManagerView(VSaldkont vSaldkontFilterData) {
		getProxy().getViewShower().showSaldkontManagerView(getPresenterEventBus(), vSaldkontFilterData);
	}
	
	@Override
	public void showEventPlanningView() {
		// The interface name and the view-shower name differ here; the event-plan view is opened
		// with a null second argument.
		getProxy().getViewShower().showSTCEventPlan(getPresenterEventBus(), null);
	}
	
	@Override
	public OwnerCRMMainPresenter showOwnerCRMView(Kupci kupciFilterData) {
		// The returned presenter comes straight from the view shower, letting the caller act on
		// the CRM view after it opens.
		return getProxy().getViewShower().showOwnerCRMView(getPresenterEventBus(), kupciFilterData);
	}
	
	@Override
	public void showReportGenerateFormView(Porocila porocilaFilterData) {
		getProxy().getViewShower().showReportGenerateFormView(getPresenterEventBus(), porocilaFilterData);		
	}
	
	@Override
	public void showEmailManagerView(VEmail vEmailFilterData) {
		getProxy().getViewShower().showEmailManagerView(getPresenterEventBus(), vEmailFilterData);
	}
	
	@Override
	public void showPhysicalIndicatorsView() {
		// The three indicator and statistics views take only the event bus, so no filter reaches
		// them from here.
		getProxy().getViewShower().showPhysicalIndicatorsView(getPresenterEventBus());		
	}
	
	@Override
	public void showFinancialIndicatorsView() {
		getProxy().getViewShower().showFinancialIndicatorsView(getPresenterEventBus());
		
	}
	
	@Override
	public void showOccupancyStatisticsView() {
		getProxy().getViewShower().showOccupancyStatisticsView(getPresenterEventBus());		
	}
	
	@Override
	public void showServiceManagerView(VStoritve vStoritveFilterData) {
		// As with maintenance planning below, a null third argument is added on every call.
		getProxy().getViewShower().showServiceManagerView(getPresenterEventBus(), vStoritveFilterData, null);		
	}
	
	@Override
	public void showMaintenancePlanningView(VMaintenanceTask vMaintenanceTaskFilterData) {
		getProxy().getViewShower().showMaintenancePlanningView(getPresenterEventBus(), vMaintenanceTaskFilterData, null);	
	}
	
	@Override
	public void showReservationCharterTimelineView() {
		// Takes no filter; only the event bus is passed.
		getProxy().getViewShower().showReservationCharterTimelineView(getPresenterEventBus());
	}
	
	@Override
	public void showWarehouseDocumentManagerView(VSDokument vSDokumentFilterData) {
		getProxy().getViewShower().showWarehouseDocumentManagerView(getPresenterEventBus(), vSDokumentFilterData);
	}
	
	@Override
	public void showWarehouseArticleManagerView(VSArtikli vSArtikliFilterData) {
		// Warehouse articles and documents use separate filter types and separate view-shower
		// methods.
		getProxy().getViewShower().showWarehouseArticleManagerView(getPresenterEventBus(), vSArtikliFilterData);
	}
	
	@Override
	public void showWorkAttachmentManagerView(VNnpriklj vNnprikljFilterData) {
		getProxy().getViewShower().showWorkAttachmentManagerView(getPresenterEventBus(), vNnprikljFilterData);
	}
	
	/**
	 * The body is empty, so a call here opens nothing and the filter is not used.
	 */
	@Override
	public void showCounterInventoryProxyView(Nnprivez nnprivezFilterData) {
	}
	
	@Override
	public void showWorkerTaskTimelineView(VDelavci vDelavciFilterData) {
		// The same VDelavci filter type serves both the task timeline and the task manager; only
		// the view-shower method differs.
		getProxy().getViewShower().showWorkerTaskTimelineView(getPresenterEventBus(), vDelavciFilterData);
	}
	
	@Override
	public void showWorkerTaskManagerView(VDelavci vDelavciFilterData) {
		getProxy().getViewShower().showWorkerTaskManagerView(getPresenterEventBus(), vDelavciFilterData);
	}
	
	@Override
	public void showWorkOrderManagerWithoutTabsView(VMDeNa vMDeNaFilterData) {
		getProxy().getViewShower().showWorkOrderManagerWithoutTabsView(getPresenterEventBus(), vMDeNaFilterData);
	}
	
	@Override
	public void showFbReservationTimelineView(VFbReservation vFbReservationFilterData) {
		// VFbReservation filter data opens either the timeline here or the manager below,
		// depending on which method is called.
		getProxy().getViewShower().showFbReservationTimelineView(getPresenterEventBus(), vFbReservationFilterData);
	}
	
	@Override
	public void showFbReservationManagerView(VFbReservation vFbReservationFilterData) {
		getProxy().getViewShower().showFbReservationManagerView(getPresenterEventBus(), vFbReservationFilterData);		
	}
	
	@Override
	public void showFbOrderManagerView(VFbOrder vFbOrderFilterData) {
		// The plain order manager returns nothing, while the touch variant below returns its
		// presenter.
		getProxy().getViewShower().showFbOrderManagerView(getPresenterEventBus(), vFbOrderFilterData);		
	}
	
	@Override
	public FbTouchOrderManagerPresenter showFbTouchOrderManagerView(VFbOrder vFbOrderFilterData) {
		// The FbTouchOrderManagerPresenter is passed back so the caller can keep interacting with
		// the touch order view.
		return getProxy().getViewShower().showFbTouchOrderManagerView(getPresenterEventBus(), vFbOrderFilterData);
	}
	
	@Override
	public void showAlarmReceiveManagerView(VAlarmReceive vAlarmReceiveFilterData) {
		getProxy().getViewShower().showAlarmReceiveManagerView(getPresenterEventBus(), vAlarmReceiveFilterData);
	}
	
	@Override
	public void showRegisterTransactionManagerView(VMoney vMoneyFilterData) {
		getProxy().getViewShower().showRegisterTransactionManagerView(getPresenterEventBus(), vMoneyFilterData);
	}
	
	@Override
	public void showRegisterClosureManagerView(VZakljucekBlagajne vZakljucekBlagajneFilterData) {
		// Register transactions and register closures take separate filter types, VMoney and
		// VZakljucekBlagajne.
		getProxy().getViewShower().showRegisterClosureManagerView(getPresenterEventBus(), vZakljucekBlagajneFilterData);		
	}
	
	@Override
	public void showAccessDataManagerView(VAccessData vAccessDataFilterData) {
		getProxy().getViewShower().showAccessDataManagerView(getPresenterEventBus(), vAccessDataFilterData);
	}
	
	@Override
	public void showOwnerLoyaltyManagerView(VKupci vKupciFilterData) {
		// VKupci filter data also opens the owner CRM manager at the end of this class.
		getProxy().getViewShower().showOwnerLoyaltyManagerView(getPresenterEventBus(), vKupciFilterData);
	}
	
	@Override
	public void showQuestionnaireAnswerMasterManagerView(VQuestionnaireAnswerMaster vQuestionnaireAnswerMasterFilterData) {
		getProxy().getViewShower().showQuestionnaireAnswerMasterManagerView(getPresenterEventBus(), vQuestionnaireAnswerMasterFilterData);
	}
	
	@Override
	public void showCraneManagerView(VNajave vNajaveFilterData) {
		// Same VNajave filter type as showCranePlanningView, but without its extra null argument.
		getProxy().getViewShower().showCraneManagerView(getPresenterEventBus(), vNajaveFilterData);
	}
	
	@Override
	public void showReservationManagementView(Class<?> callerPresenter, VReservation vReservationFilterData) {
		// The caller class and filter are forwarded, and false is always supplied as the fourth
		// argument.
		getProxy().getViewShower().showReservationManagementView(getPresenterEventBus(), callerPresenter, vReservationFilterData, false);
	}
	
	@Override
	public void showSmsManagerView(Class<?> callerPresenter, VSms vSmsFilterData) {
		// callerPresenter is forwarded next to the filter, as in the reservation management
		// method.
		getProxy().getViewShower().showSmsManagerView(getPresenterEventBus(), callerPresenter, vSmsFilterData);
	}
	
	@Override
	public void showVoucherManagerView(VVoucher vVoucherFilterData) {
		getProxy().getViewShower().showVoucherManagerView(getPresenterEventBus(), vVoucherFilterData);
	}
	
	@Override
	public void showUserManagerView(VNuser vNuserFilterData) {
		getProxy().getViewShower().showUserManagerView(getPresenterEventBus(), vNuserFilterData);
	}
	
	@Override
	public void showServiceCodeManagerView(VMNnstomar vMNnstomarFilterData) {
		getProxy().getViewShower().showServiceCodeManagerView(getPresenterEventBus(), vMNnstomarFilterData);
	}
	
	@Override
	public void showWaitlistManagerView(VWaitlist vWaitlistFilterData) {
		getProxy().getViewShower().showWaitlistManagerView(getPresenterEventBus(), vWaitlistFilterData);
	}
	
	@Override
	public void showVesselFileManagerView(VDatotekePlovil vDatotekePlovilFilterData) {
		// The interface uses the singular "File" while the view-shower method uses "Files"; both
		// refer to the same request.
		getProxy().getViewShower().showVesselFilesManagerView(getPresenterEventBus(), vDatotekePlovilFilterData);
	}
	
	@Override
	public void showOwnerFileManagerView(VDatotekeKupcev vDatotekeKupcevFilterData) {
		getProxy().getViewShower().showOwnerFileManagerView(getPresenterEventBus(), vDatotekeKupcevFilterData);
	}
	
	@Override
	public void showPaymentTransactionManagerView(VPaymentTransaction vPaymentTransactionFilterData) {
		getProxy().getViewShower().showPaymentTransactionManagerView(getPresenterEventBus(), vPaymentTransactionFilterData);
	}
	
	@Override
	public void showPaymentTransactionMainView() {
		// Opens the payment main view with no filter, unlike the payment transaction manager
		// above.
		getProxy().getViewShower().showPaymentTransactionMainView(getPresenterEventBus());
	}
	
	@Override
	public void showInvoiceGeneratorView(VSaldkont vSaldkontFilterData) {
		getProxy().getViewShower().showInvoiceGeneratorView(getPresenterEventBus(), vSaldkontFilterData);
	}
	
	/**
	 * The body is empty, so this request opens no view.
	 */
	@Override
	public void showDockWalkProxyView() {
	}
	
	@Override
	public void showReservationCharterManagerView(VRezervacije vRezervacijeFilterData) {
		getProxy().getViewShower().showReservationCharterManagerView(getPresenterEventBus(), vRezervacijeFilterData);
	}
	
	@Override
	public void showOwnerCRMManagerView(VKupci vKupciFilterData) {
		// Passes the VKupci filter on unchanged, as showOwnerLoyaltyManagerView does.
		getProxy().getViewShower().showOwnerCRMManagerView(getPresenterEventBus(), vKupciFilterData);
	}
	
}
