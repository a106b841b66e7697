package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;
import java.math.BigDecimal;
import java.util.List;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mm.entities.VChecklist;
import si.galsavo.mm.entities.VDatotekePrivezov;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mm.utils.data.ContractCancelData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmportal.views.charter.CharterBookingFilterFormPresenter;
import si.galsavo.mmportal.views.charter.CharterBookingResultsPresenter;
import si.galsavo.mmportal.views.main.SignUpFormPresenter;
import si.galsavo.mmportal.views.owner.OwnerPublicationPresenter;
import si.galsavo.mmportalmobile.views.charter.CharterBookingFilterFormViewImplMobile;
import si.galsavo.mmportalmobile.views.charter.CharterBookingResultsViewImplMobile;
import si.galsavo.mmportalmobile.views.main.SignUpFormViewImplMobile;
import si.galsavo.mmportalmobile.views.owner.OwnerPublicationViewImplMobile;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.asset.AssetSearchPresenter;
import si.galsavo.mmweb.views.asset.ChecklistSearchPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceTaskFormPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceTaskManagerPresenter;
import si.galsavo.mmweb.views.asset.MaintenanceTaskSearchPresenter;
import si.galsavo.mmweb.views.attachment.CounterInventoryProxyPresenter;
import si.galsavo.mmweb.views.contract.ContractCancelFormPresenter;
import si.galsavo.mmweb.views.fb.FbNumpadAndProductSearchPresenter;
import si.galsavo.mmweb.views.fb.FbOrderFormPresenter;
import si.galsavo.mmweb.views.fb.FbReservationSelectionPresenter;
import si.galsavo.mmweb.views.fb.FbTableSelectionPresenter;
import si.galsavo.mmweb.views.main.SimpleNumberFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthFileManagerPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerFormProxyPresenter;
import si.galsavo.mmweb.views.register.RegisterClosureFormPresenter;
import si.galsavo.mmweb.views.register.RegisterFlowFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationLegendPresenter;
import si.galsavo.mmweb.views.user.UserShortcutProxyPresenter;
import si.galsavo.mmweb.views.utils.HtmlShowerPresenter;
import si.galsavo.mmweb.views.warehouse.StoreProxyPresenter;
import si.galsavo.mmweb.views.worker.WorkerSearchPresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskOptionsPresenter;
import si.galsavo.mmweb.views.worker.WorkerTasksOptionsPresenter;
import si.galsavo.mmwebmobile.views.asset.AssetSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.asset.ChecklistSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.asset.MaintenanceTaskFormViewImplMobile;
import si.galsavo.mmwebmobile.views.asset.MaintenanceTaskManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.asset.MaintenanceTaskSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.attachment.CounterInventoryProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.contract.ContractCancelFormViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbNumpadAndProductSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbOrderFormViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbReservationSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.fb.FbTableSelectionViewImplMobile;
import si.galsavo.mmwebmobile.views.main.MainMenuPresenter;
import si.galsavo.mmwebmobile.views.main.MainMenuViewImplMobile;
import si.galsavo.mmwebmobile.views.main.SimpleNumberFormViewImplMobile;
import si.galsavo.mmwebmobile.views.menu.RegisterMenuPresenter;
import si.galsavo.mmwebmobile.views.menu.RegisterMenuViewImplMobile;
import si.galsavo.mmwebmobile.views.nnprivez.BerthFileManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.questionnaire.QuestionnaireAnswerFormProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.register.RegisterClosureFormViewImplMobile;
import si.galsavo.mmwebmobile.views.register.RegisterFlowFormViewImplMobile;
import si.galsavo.mmwebmobile.views.rezervac.ReservationLegendViewImplMobile;
import si.galsavo.mmwebmobile.views.user.UserShortcutProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.utils.HtmlShowerViewImplMobile;
import si.galsavo.mmwebmobile.views.warehouse.StoreProxyViewImplMobile;
import si.galsavo.mmwebmobile.views.worker.WorkerSearchViewImplMobile;
import si.galsavo.mmwebmobile.views.worker.WorkerTaskManagerViewImplMobile;
import si.galsavo.mmwebmobile.views.worker.WorkerTaskOptionsViewImplMobile;
import si.galsavo.mmwebmobile.views.worker.WorkerTasksOptionsViewImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.NavigationViewManager;
import si.galsavo.webmobilecommon.uiutils.common.WindowManagerMobile;

/**
 * Creates a mobile view and its presenter for a given screen, then shows that view through
 * the navigation manager or a window manager.
 */
public class ViewShowerMobile {

	private ProxyData proxyData;
	private ProxyMobileViewData proxyMobileViewData;
	private NavigationViewManager navigationManager;
	private WindowManagerMobile windowManagerMobile;
	
	
	public void showQuestionnaireAnswerFormProxyView(EventBus globalEventBus, QuestionnaireAnswerMaster questionnaireFilterData) {
		EventBus localEventBus = new EventBus();
		QuestionnaireAnswerFormProxyViewImplMobile questionnaireAnswerFormProxyViewImpl =
				new QuestionnaireAnswerFormProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new QuestionnaireAnswerFormProxyPresenter(globalEventBus, localEventBus, proxyData, questionnaireAnswerFormProxyViewImpl, questionnaireFilterData);
	}

	public void showBerthFileManagerView(EventBus globalEventBus, VDatotekePrivezov datotekeFilterdata) {
		EventBus localEventBus = new EventBus();
		BerthFileManagerViewImplMobile fileManagerViewImpl = new BerthFileManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new BerthFileManagerPresenter(globalEventBus, localEventBus, proxyData, fileManagerViewImpl, datotekeFilterdata);
		navigationManager.navigateTo(fileManagerViewImpl);
	}
	
	public WorkerSearchPresenter showWorkerSearchView(EventBus globalEventBus, Nndelavc workerFilterData) {
		EventBus localEventBus = new EventBus();
		WorkerSearchViewImplMobile workerSearchViewImplMobile = new WorkerSearchViewImplMobile(localEventBus, proxyMobileViewData);
		WorkerSearchPresenter workerSearchPresenter =
				new WorkerSearchPresenter(globalEventBus, localEventBus, proxyData, workerSearchViewImplMobile, workerFilterData);
		navigationManager.navigateTo(workerSearchViewImplMobile);
		return workerSearchPresenter;
	}
	
	public void showReservationLegendView(EventBus globalEventBus, ReservationLegendPresenter.ReservationLegendParam reservationLegendParam) {
		EventBus localEventBus = new EventBus();
		ReservationLegendViewImplMobile reservationLegendViewImplMobile =
				new ReservationLegendViewImplMobile(localEventBus, proxyMobileViewData);
		new ReservationLegendPresenter(globalEventBus, localEventBus, proxyData, reservationLegendViewImplMobile, reservationLegendParam);
		windowManagerMobile.showWindow(reservationLegendViewImplMobile);
	}
	
	public void showSimpleNumberFormView(EventBus globalEventBus, String id, String caption, String inputFieldCaption, BigDecimal intialValue) {
		EventBus localEventBus = new EventBus();
		SimpleNumberFormViewImplMobile simpleNumberFormViewImplMobile = new SimpleNumberFormViewImplMobile(localEventBus, proxyMobileViewData);
		new SimpleNumberFormPresenter(globalEventBus, localEventBus, proxyData, simpleNumberFormViewImplMobile, id, caption, inputFieldCaption, intialValue);
		windowManagerMobile.showWindow(simpleNumberFormViewImplMobile);
	}
	
	public void showRegisterClosureFormView(EventBus globalEventBus, Exchange registerParamData) {
		EventBus localEventBus = new EventBus();
		RegisterClosureFormViewImplMobile registerClosureFormViewImplMobile = new RegisterClosureFormViewImplMobile(localEventBus, proxyMobileViewData);
		new RegisterClosureFormPresenter(globalEventBus, localEventBus, proxyData, registerClosureFormViewImplMobile, registerParamData);
		navigationManager.navigateTo(registerClosureFormViewImplMobile);
	}
	
	public void showRegisterFlowFormView(EventBus globalEventBus, PaymentData paymentData) {
		EventBus localEventBus = new EventBus();
		RegisterFlowFormViewImplMobile registerFlowFormViewImplMobile = new RegisterFlowFormViewImplMobile(localEventBus, proxyMobileViewData);
		new RegisterFlowFormPresenter(globalEventBus, localEventBus, proxyData, registerFlowFormViewImplMobile, paymentData);
		navigationManager.navigateTo(registerFlowFormViewImplMobile);
	}
	
	public RegisterMenuPresenter showRegisterMenuView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		RegisterMenuViewImplMobile registerMenuViewImpl = new RegisterMenuViewImplMobile(localEventBus, proxyMobileViewData);
		RegisterMenuPresenter registerMenuPresenter = new RegisterMenuPresenter(globalEventBus, localEventBus, proxyData, registerMenuViewImpl);
		navigationManager.navigateTo(registerMenuViewImpl);
		return registerMenuPresenter;
	}
	
	public void showCharterBookingFilterFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		CharterBookingFilterFormViewImplMobile charterBookingFilterFormViewImplMobile = new CharterBookingFilterFormViewImplMobile(localEventBus, proxyMobileViewData);
		new CharterBookingFilterFormPresenter(globalEventBus, localEventBus, proxyData, charterBookingFilterFormViewImplMobile);
		navigationManager.navigateTo(charterBookingFilterFormViewImplMobile);
	}
	
	public void showCharterBookingResultsView(EventBus globalEventBus, VRezervacije charterFilterData, List<VPlovila> freeCharterBoats) {
		EventBus localEventBus = new EventBus();
		CharterBookingResultsViewImplMobile charterBookingResultsViewImplMobile = new CharterBookingResultsViewImplMobile(localEventBus, proxyMobileViewData);
		new CharterBookingResultsPresenter(globalEventBus, localEventBus, proxyData, charterBookingResultsViewImplMobile, charterFilterData, freeCharterBoats);
		navigationManager.navigateTo(charterBookingResultsViewImplMobile);
	}
	
	public void showContractCancelFormView(EventBus globalEventBus, ContractCancelData contractCancelData) {
		EventBus localEventBus = new EventBus();
		ContractCancelFormViewImplMobile contractCancelFormViewImplMobile = new ContractCancelFormViewImplMobile(localEventBus, proxyMobileViewData);
		new ContractCancelFormPresenter(globalEventBus, localEventBus, proxyData, contractCancelFormViewImplMobile, contractCancelData);
		navigationManager.navigateTo(contractCancelFormViewImplMobile);
	}
	
	public AssetSearchPresenter showAssetSearchView(EventBus globalEventBus, VAsset vAssetFilterData) {
		EventBus localEventBus = new EventBus();
		AssetSearchViewImplMobile assetSearchViewImplMobile = new AssetSearchViewImplMobile(localEventBus, proxyMobileViewData);
		AssetSearchPresenter assetSearchPresenter = new AssetSearchPresenter(globalEventBus, localEventBus, proxyData, assetSearchViewImplMobile, vAssetFilterData);
		navigationManager.navigateTo(assetSearchViewImplMobile);
		return assetSearchPresenter;
	}
	
	public ChecklistSearchPresenter showChecklistSearchView(EventBus globalEventBus, VChecklist checklistFilterData) {
		EventBus localEventBus = new EventBus();
		ChecklistSearchViewImplMobile checklistSearchViewImplMobile = new ChecklistSearchViewImplMobile(localEventBus, proxyMobileViewData);
		ChecklistSearchPresenter checklistSearchPresenter = new ChecklistSearchPresenter(globalEventBus, localEventBus, proxyData, checklistSearchViewImplMobile, checklistFilterData);
		navigationManager.navigateTo(checklistSearchViewImplMobile);
		return checklistSearchPresenter;
	}
	
	public void showMaintenanceTaskFormView(EventBus globalEventBus, MaintenanceTask maintenanceTask) {
		EventBus localEventBus = new EventBus();
		MaintenanceTaskFormViewImplMobile maintenanceTaskFormViewImplMobile = new MaintenanceTaskFormViewImplMobile(localEventBus, proxyMobileViewData);
		new MaintenanceTaskFormPresenter(globalEventBus, localEventBus, proxyData, maintenanceTaskFormViewImplMobile, maintenanceTask);
		navigationManager.navigateTo(maintenanceTaskFormViewImplMobile);
	}
	
	public void showMaintenanceTaskManagerView(EventBus globalEventBus, VMaintenanceTask maintenanceTaskFilterData) {
		EventBus localEventBus = new EventBus();
		MaintenanceTaskManagerViewImplMobile maintenanceTaskManagerViewImplMobile = new MaintenanceTaskManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new MaintenanceTaskManagerPresenter(globalEventBus, localEventBus, proxyData, maintenanceTaskManagerViewImplMobile, maintenanceTaskFilterData);
		navigationManager.navigateTo(maintenanceTaskManagerViewImplMobile);
	}
	
	public MaintenanceTaskSearchPresenter showMaintenanceTaskSearchView(EventBus globalEventBus, VMaintenanceTask maintenanceTaskFilterData) {
		EventBus localEventBus = new EventBus();
		MaintenanceTaskSearchViewImplMobile maintenanceTaskSearchViewImplMobile = new MaintenanceTaskSearchViewImplMobile(localEventBus, proxyMobileViewData);
		MaintenanceTaskSearchPresenter maintenanceTaskSearchPresenter =
				new MaintenanceTaskSearchPresenter(globalEventBus, localEventBus, proxyData, maintenanceTaskSearchViewImplMobile, maintenanceTaskFilterData);
		navigationManager.navigateTo(maintenanceTaskSearchViewImplMobile);
		return maintenanceTaskSearchPresenter;
	}
	
	public void showOwnerPublicationView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		OwnerPublicationViewImplMobile ownerPublicationViewImplMobile = new OwnerPublicationViewImplMobile(localEventBus, proxyMobileViewData);
		new OwnerPublicationPresenter(globalEventBus, localEventBus, proxyData, ownerPublicationViewImplMobile);
		navigationManager.navigateTo(ownerPublicationViewImplMobile);
	}
	
	public void showStoreProxyView(EventBus globalEventBus, Class<?> callerPresenterClass, Nknjizba.NknjizbaType nkniizbaType) {
		EventBus localEventBus = new EventBus();
		StoreProxyViewImplMobile storeProxyViewImplMobile = new StoreProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new StoreProxyPresenter(globalEventBus, localEventBus, proxyData, storeProxyViewImplMobile, callerPresenterClass, nkniizbaType);
	}
	
	public void showUserShortcutProxyView(EventBus globalEventBus, Class<?> callerPresenterClass, UserShortcut userShortcut) {
		EventBus localEventBus = new EventBus();
		UserShortcutProxyViewImplMobile userShortcutProxyViewImplMobile = new UserShortcutProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new UserShortcutProxyPresenter(globalEventBus, localEventBus, proxyData, userShortcutProxyViewImplMobile, callerPresenterClass, userShortcut);
	}
	
	public void showCounterInventoryProxyView(EventBus globalEventBus, Nnprivez nnprivezFilterData) {
		EventBus localEventBus = new EventBus();
		CounterInventoryProxyViewImplMobile counterInventoryProxyViewImplMobile = new CounterInventoryProxyViewImplMobile(localEventBus, proxyMobileViewData);
		new CounterInventoryProxyPresenter(globalEventBus, localEventBus, proxyData, counterInventoryProxyViewImplMobile, nnprivezFilterData);
	}
	
	public MainMenuPresenter showMainMenuView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		MainMenuViewImplMobile mainMenuViewImplMobile = new MainMenuViewImplMobile(localEventBus, proxyMobileViewData);
		MainMenuPresenter mainMenuPresenter = new MainMenuPresenter(globalEventBus, localEventBus, proxyData, mainMenuViewImplMobile);
		navigationManager.navigateTo(mainMenuViewImplMobile);
		return mainMenuPresenter;
	}
	
	public void showWorkerTaskManagerView(EventBus globalEventBus, VDelavci workerFilterData) {
		EventBus localEventBus = new EventBus();
		WorkerTaskManagerViewImplMobile workerTaskManagerViewImplMobile = new WorkerTaskManagerViewImplMobile(localEventBus, proxyMobileViewData);
		new WorkerTaskManagerPresenter(globalEventBus, localEventBus, proxyData, workerTaskManagerViewImplMobile, workerFilterData);
		navigationManager.navigateTo(workerTaskManagerViewImplMobile);
	}
	
	public void showWorkerTasksOptionsView(EventBus globalEventBus, List<VDelavci> workerTasks) {
		EventBus localEventBus = new EventBus();
		WorkerTasksOptionsViewImplMobile workerTasksOptionsViewImplMobile = new WorkerTasksOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new WorkerTasksOptionsPresenter(globalEventBus, localEventBus, proxyData, workerTasksOptionsViewImplMobile, workerTasks);
		windowManagerMobile.showWindow(workerTasksOptionsViewImplMobile);
	}
	
	public void showWorkerTaskOptionsView(EventBus globalEventBus, VDelavci workerTask) {
		EventBus localEventBus = new EventBus();
		WorkerTaskOptionsViewImplMobile workerTaskOptionsViewImplMobile = new WorkerTaskOptionsViewImplMobile(localEventBus, proxyMobileViewData);
		new WorkerTaskOptionsPresenter(globalEventBus, localEventBus, proxyData, workerTaskOptionsViewImplMobile, workerTask);
		windowManagerMobile.showWindow(workerTaskOptionsViewImplMobile);
	}
	
	public void showHtmlShowerView(EventBus globalEventBus, String caption, String html) {
		EventBus localEventBus = new EventBus();
		HtmlShowerViewImplMobile htmlShowerViewImplMobile = new HtmlShowerViewImplMobile(localEventBus, proxyMobileViewData);
		new HtmlShowerPresenter(globalEventBus, localEventBus, proxyData, htmlShowerViewImplMobile, caption, html);
		navigationManager.navigateTo(htmlShowerViewImplMobile);
	}
	
	public void showSignUpFormView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		SignUpFormViewImplMobile signUpFormViewImpl = new SignUpFormViewImplMobile(localEventBus, proxyMobileViewData);
		new SignUpFormPresenter(globalEventBus, localEventBus, proxyData, signUpFormViewImpl);
		navigationManager.navigateTo(signUpFormViewImpl);
	}
	
	public void showFbTableSelectionView(EventBus globalEventBus, VFbTable filterData) {
		EventBus localEventBus = new EventBus();
		FbTableSelectionViewImplMobile fbTableSelectionViewImplMobile = new FbTableSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new FbTableSelectionPresenter(globalEventBus, localEventBus, proxyData, fbTableSelectionViewImplMobile, filterData);
		navigationManager.navigateTo(fbTableSelectionViewImplMobile);
	}
	
	public void showFbReservationSelectionView(EventBus globalEventBus, VFbReservation filterData) {
		EventBus localEventBus = new EventBus();
		FbReservationSelectionViewImplMobile fbReservationSelectionViewImplMobile = new FbReservationSelectionViewImplMobile(localEventBus, proxyMobileViewData);
		new FbReservationSelectionPresenter(globalEventBus, localEventBus, proxyData, fbReservationSelectionViewImplMobile, filterData);
		navigationManager.navigateTo(fbReservationSelectionViewImplMobile);
	}
	
	public FbNumpadAndProductSearchPresenter showFbNumpadAndProductSearchView(EventBus globalEventBus, VFbViewProduct filterData) {
		EventBus localEventBus = new EventBus();
		FbNumpadAndProductSearchViewImplMobile fbNumpadAndProductSearchViewImplMobile = new FbNumpadAndProductSearchViewImplMobile(localEventBus, proxyMobileViewData);
		FbNumpadAndProductSearchPresenter fbNumpadAndProductSearchPresenter =
				new FbNumpadAndProductSearchPresenter(globalEventBus, localEventBus, proxyData, fbNumpadAndProductSearchViewImplMobile, filterData);
		navigationManager.navigateTo(fbNumpadAndProductSearchViewImplMobile);
		return fbNumpadAndProductSearchPresenter;
	}
	
	public FbOrderFormPresenter showFbOrderFormView(EventBus globalEventBus, FbOrder fbOrderData) {
		EventBus localEventBus = new EventBus();
		FbOrderFormViewImplMobile fbOrderFormViewImplMobile = new FbOrderFormViewImplMobile(localEventBus, proxyMobileViewData);
		FbOrderFormPresenter fbOrderFormPresenter = new FbOrderFormPresenter(globalEventBus, localEventBus, proxyData, fbOrderFormViewImplMobile, fbOrderData);
		navigationManager.navigateTo(fbOrderFormViewImplMobile);
		return fbOrderFormPresenter;
	}
	
}
