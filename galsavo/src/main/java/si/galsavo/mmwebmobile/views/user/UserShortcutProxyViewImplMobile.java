/*
 * Implements the user shortcut view for mobile by forwarding each shortcut to the proxy's mobile
 * view shower, always passing this view's presenter event bus as the first argument so the opened
 * view reports back on the same bus. Warnings go through the proxy's mobile window manager
 * instead. Filter objects and caller classes are handed on unchanged, though some methods reorder
 * them, add fixed null or false arguments, or call a differently named shower method. Several
 * interface methods have empty bodies, so those shortcuts open nothing on mobile. The two
 * presenter-returning shortcuts that have bodies pass back whatever the shower returns, while the
 * touch order manager shortcut returns null.
 */
package si.galsavo.mmwebmobile.views.user;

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
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.fb.FbTouchOrderManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCRMMainPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.user.UserShortcutProxyView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

/**
 * Declares no fields of its own: the bus and proxy given to the constructor go to the base class,
 * and every method reads them back through getPresenterEventBus and getProxy.
 */
public class UserShortcutProxyViewImplMobile extends BaseViewNavigationImplMobile implements UserShortcutProxyView {

	public UserShortcutProxyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	/**
	 * The caption is ignored, so nothing changes on the mobile screen when a presenter sets it.
	 */
	@Override
	public void setViewCaption(String caption) {
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	/**
	 * The proxyData argument is not used; only the location id is forwarded, with null as the
	 * shower's third argument.
	 */
	@Override
	public void showMarinaStateView(ProxyData proxyData, Long nnlocationId) {
		getProxy().getViewShowerMobile().showMarinaStateView(getPresenterEventBus(), nnlocationId, null);
	}

	/**
	 * proxyData is dropped here too; the two filter objects reach the shower in the same order
	 * they arrive.
	 */
	@Override
	public void showReservationTimelineView(ProxyData proxyData, VRezervac rezervacFilterData, Nnprivez nnprivezFilterData) {
		getProxy().getViewShowerMobile().showReservationTimelineView(getPresenterEventBus(), rezervacFilterData, nnprivezFilterData);
	}

	/**
	 * Returns whatever presenter the shower hands back, so the caller can keep working with the
	 * opened invoice view.
	 */
	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		return getProxy().getViewShowerMobile().showInvoiceServiceView(getPresenterEventBus(), callerClass, paymentData);
	}

	@Override
	public void showStoreProxyView(Class<?> callerClass, Nknjizba.NknjizbaType recordType) {
		getProxy().getViewShowerMobile().showStoreProxyView(getPresenterEventBus(), callerClass, recordType);
	}

	@Override
	public void showVesselOwnerInsertView(boolean showVesselOwnerInfoViewAfterInsert) {
		// Only the flag comes from the caller; the two leading nulls and the false are fixed, so
		// this shortcut always opens the insert view with the same defaults.
		getProxy().getViewShowerMobile().showVesselOwnerInsertView(getPresenterEventBus(), null, null, false, showVesselOwnerInfoViewAfterInsert);
	}

	@Override
	public void showCranePlanningView(VNajave najaveFilterData) {
		// Planning and manager shortcuts both end in showCraneManagerView, so on mobile they open
		// the same view; see showCraneManagerView below.
		getProxy().getViewShowerMobile().showCraneManagerView(getPresenterEventBus(), najaveFilterData);
	}

	@Override
	public void showRegisterClosureFormView(Exchange registerParamData) {
		getProxy().getViewShowerMobile().showRegisterClosureFormView(getPresenterEventBus(), registerParamData);
	}

	@Override
	public void showSaldkontManagerView(VSaldkont saldkontFilterData) {
		getProxy().getViewShowerMobile().showSaldkontManagerView(getPresenterEventBus(), saldkontFilterData);
	}

	/**
	 * Empty body: this shortcut opens nothing on mobile.
	 */
	@Override
	public void showEventPlanningView() {
	}

	@Override
	public OwnerCRMMainPresenter showOwnerCRMView(Kupci kupciFilterData) {
		// Passes back the shower's presenter unchanged, as showInvoiceServiceView does.
		return getProxy().getViewShowerMobile().showOwnerCRMView(getPresenterEventBus(), kupciFilterData);
	}

	@Override
	public void showReportGenerateFormView(Porocila porocila) {
		getProxy().getViewShowerMobile().showReportGenerateFormView(getPresenterEventBus(), porocila);
	}

	@Override
	public void showEmailManagerView(VEmail emailFilterData) {
		getProxy().getViewShowerMobile().showEmailManagerView(getPresenterEventBus(), emailFilterData);
	}

	@Override
	public void showPhysicalIndicatorsView() {
		getProxy().getViewShowerMobile().showPhysicalIndicatorsView(getPresenterEventBus());
	}

	@Override
	public void showFinancialIndicatorsView() {
		getProxy().getViewShowerMobile().showFinancialIndicatorsView(getPresenterEventBus());
	}

	@Override
	public void showOccupancyStatisticsView() {
		getProxy().getViewShowerMobile().showOccupancyStatisticsView(getPresenterEventBus());
	}

	@Override
	public void showServiceManagerView(VStoritve storitveFilterData) {
		// Forwards the filter with null as the shower's extra third argument.
		getProxy().getViewShowerMobile().showServiceManagerView(getPresenterEventBus(), storitveFilterData, null);
	}

	@Override
	public void showMaintenancePlanningView(VMaintenanceTask maintenanceTaskFilterData) {
		// Planning is served by the maintenance task manager view on mobile, so this shortcut and
		// a task manager request end in the same shower call.
		getProxy().getViewShowerMobile().showMaintenanceTaskManagerView(getPresenterEventBus(), maintenanceTaskFilterData);
	}

	@Override
	public void showReservationCharterTimelineView() {
		getProxy().getViewShowerMobile().showReservationCharterTimelineView(getPresenterEventBus());
	}

	@Override
	public void showWarehouseDocumentManagerView(VSDokument dokumentFilterData) {
		getProxy().getViewShowerMobile().showWarehouseDocumentManagerView(getPresenterEventBus(), dokumentFilterData);
	}

	@Override
	public void showWarehouseArticleManagerView(VSArtikli sArtikliFilterData) {
		getProxy().getViewShowerMobile().showWarehouseArticleManagerView(getPresenterEventBus(), sArtikliFilterData);
	}

	/**
	 * Empty body, like the other no-op shortcuts in this class: the call returns at once and the
	 * presenter receives no view.
	 */
	@Override
	public void showWorkAttachmentManagerView(VNnpriklj nnprikljFilterData) {
	}

	@Override
	public void showCounterInventoryProxyView(Nnprivez nnprivezFilterData) {
		getProxy().getViewShowerMobile().showCounterInventoryProxyView(getPresenterEventBus(), nnprivezFilterData);
	}

	/**
	 * Only the manager variant below forwards this filter; the timeline shortcut opens nothing.
	 */
	@Override
	public void showWorkerTaskTimelineView(VDelavci workerTaskFilterData) {
	}

	@Override
	public void showWorkerTaskManagerView(VDelavci workerTaskFilterData) {
		getProxy().getViewShowerMobile().showWorkerTaskManagerView(getPresenterEventBus(), workerTaskFilterData);
	}

	@Override
	public void showWorkOrderManagerWithoutTabsView(VMDeNa workOrderFilterData) {
		getProxy().getViewShowerMobile().showWorkOrderManagerWithoutTabsView(getPresenterEventBus(), workOrderFilterData);
	}

	/**
	 * Only the manager variant below forwards the reservation filter.
	 */
	@Override
	public void showFbReservationTimelineView(VFbReservation fbReservationFilterData) {
	}

	@Override
	public void showFbReservationManagerView(VFbReservation fbReservationFilterData) {
		getProxy().getViewShowerMobile().showFbReservationManagerView(getPresenterEventBus(), fbReservationFilterData);
	}

	@Override
	public void showFbOrderManagerView(VFbOrder fbOrderFilterData) {
		getProxy().getViewShowerMobile().showFbOrderManagerView(getPresenterEventBus(), fbOrderFilterData);
	}

	@Override
	public FbTouchOrderManagerPresenter showFbTouchOrderManagerView(VFbOrder fbOrderFilterData) {
		// Returns null rather than a presenter, so a caller of this shortcut on mobile has no
		// presenter to work with.
		return null;
	}

	@Override
	public void showAlarmReceiveManagerView(VAlarmReceive alarmReceiveFilterData) {
		getProxy().getViewShowerMobile().showAlarmReceiveManagerView(getPresenterEventBus(), alarmReceiveFilterData);
	}

	@Override
	public void showRegisterTransactionManagerView(VMoney moneyFilterData) {
	}

	@Override
	public void showRegisterClosureManagerView(VZakljucekBlagajne closureParamData) {
	}

	@Override
	public void showAccessDataManagerView(VAccessData accessDataFilterData) {
	}

	@Override
	public void showOwnerLoyaltyManagerView(VKupci kupciFilterData) {
	}

	@Override
	public void showQuestionnaireAnswerMasterManagerView(VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData) {
	}

	@Override
	public void showCraneManagerView(VNajave najaveFilterData) {
		// Makes the same call as showCranePlanningView.
		getProxy().getViewShowerMobile().showCraneManagerView(getPresenterEventBus(), najaveFilterData);
	}

	@Override
	public void showReservationManagementView(Class<?> callerClass, VReservation reservationFilterData) {
		// Argument order differs from the interface: the shower takes the filter first and the
		// caller class last.
		getProxy().getViewShowerMobile().showReservationManagementView(getPresenterEventBus(), reservationFilterData, callerClass);
	}

	@Override
	public void showSmsManagerView(Class<?> callerClass, VSms smsFilterData) {
		// Here the caller class comes before the filter, matching the shower's order.
		getProxy().getViewShowerMobile().showSmsManagerView(getPresenterEventBus(), callerClass, smsFilterData);
	}

	@Override
	public void showVoucherManagerView(VVoucher voucherFilterData) {
	}

	@Override
	public void showUserManagerView(VNuser userFilterData) {
	}

	@Override
	public void showServiceCodeManagerView(VMNnstomar serviceCodeFilterData) {
	}

	@Override
	public void showWaitlistManagerView(VWaitlist waitlistFilterData) {
	}

	@Override
	public void showVesselFileManagerView(VDatotekePlovil datotekePlovilFilterData) {
		// Routes to showVesselFilesManagerView, the shower's plural-named method.
		getProxy().getViewShowerMobile().showVesselFilesManagerView(getPresenterEventBus(), datotekePlovilFilterData);
	}

	@Override
	public void showOwnerFileManagerView(VDatotekeKupcev datotekeKupcevFilterData) {
		getProxy().getViewShowerMobile().showOwnerFileManagerView(getPresenterEventBus(), datotekeKupcevFilterData);
	}

	@Override
	public void showPaymentTransactionManagerView(VPaymentTransaction paymentTransactionFilterData) {
	}

	@Override
	public void showPaymentTransactionMainView() {
	}

	@Override
	public void showInvoiceGeneratorView(VSaldkont saldkontFilterData) {
	}

	@Override
	public void showDockWalkProxyView() {
		getProxy().getViewShowerMobile().showDockWalkProxyView(getPresenterEventBus());
	}

	@Override
	public void showReservationCharterManagerView(VRezervacije rezervacijeFilterData) {
		getProxy().getViewShowerMobile().showReservationCharterManagerView(getPresenterEventBus(), rezervacijeFilterData);
	}

	@Override
	public void showOwnerCRMManagerView(VKupci kupciFilterData) {
	}
}
