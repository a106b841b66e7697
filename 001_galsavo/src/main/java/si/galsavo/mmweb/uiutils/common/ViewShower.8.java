package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;
import java.util.List;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.NndelavcTemplate;
import si.galsavo.mm.entities.Nnklavzula;
import si.galsavo.mm.entities.Nnstatdn;
import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mm.entities.NsaldkontSubtype;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.SArtikliWarehouse;
import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VLongOperation;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VNndelavcTemplate;
import si.galsavo.mm.entities.VSArtikliWarehouse;
import si.galsavo.mm.entities.VSLokacije;
import si.galsavo.mm.entities.VZakljucekBlagajne;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ContextClickData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.operation.LongOperationManagerPresenter;
import si.galsavo.mmweb.views.operation.LongOperationManagerViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerFormProxyPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerFormProxyViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireSelectionPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireSelectionViewImpl;
import si.galsavo.mmweb.views.register.RegisterClosureFormPresenter;
import si.galsavo.mmweb.views.register.RegisterClosureFormViewImpl;
import si.galsavo.mmweb.views.register.RegisterClosureManagerPresenter;
import si.galsavo.mmweb.views.register.RegisterClosureManagerViewImpl;
import si.galsavo.mmweb.views.saldkont.ClauseSelectionPresenter;
import si.galsavo.mmweb.views.saldkont.ClauseSelectionViewImpl;
import si.galsavo.mmweb.views.saldkont.CreditNotePresenter;
import si.galsavo.mmweb.views.saldkont.CreditNoteViewImpl;
import si.galsavo.mmweb.views.saldkont.SaldkontSubtypeFormPresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontSubtypeFormViewImpl;
import si.galsavo.mmweb.views.saldkont.SaldkontSubtypeManagerPresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontSubtypeManagerViewImpl;
import si.galsavo.mmweb.views.service.ServiceCodeSelectionPresenter;
import si.galsavo.mmweb.views.service.ServiceCodeSelectionViewImpl;
import si.galsavo.mmweb.views.user.UserShortcutFormPresenter;
import si.galsavo.mmweb.views.user.UserShortcutFormViewImpl;
import si.galsavo.mmweb.views.user.UserShortcutManagerPresenter;
import si.galsavo.mmweb.views.user.UserShortcutManagerViewImpl;
import si.galsavo.mmweb.views.user.UserShortcutProxyPresenter;
import si.galsavo.mmweb.views.user.UserShortcutProxyViewImpl;
import si.galsavo.mmweb.views.utils.ContextClickOptionsPresenter;
import si.galsavo.mmweb.views.utils.ContextClickOptionsViewImpl;
import si.galsavo.mmweb.views.warehouse.StoreProxyPresenter;
import si.galsavo.mmweb.views.warehouse.StoreProxyViewImpl;
import si.galsavo.mmweb.views.warehouse.StoreQuickOptionsPresenter;
import si.galsavo.mmweb.views.warehouse.StoreQuickOptionsViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleRecipeFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleRecipeFormViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleRecipeManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleRecipeManagerViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseFormViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseManagerViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseSearchPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseSearchViewImpl;
import si.galsavo.mmweb.views.worker.WorkerFormPresenter;
import si.galsavo.mmweb.views.worker.WorkerFormViewImpl;
import si.galsavo.mmweb.views.worker.WorkerManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkerManagerViewImpl;
import si.galsavo.mmweb.views.worker.WorkerSearchPresenter;
import si.galsavo.mmweb.views.worker.WorkerSearchViewImpl;
import si.galsavo.mmweb.views.worker.WorkerTaskTemplateFormPresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskTemplateFormViewImpl;
import si.galsavo.mmweb.views.worker.WorkerTaskTemplateManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskTemplateManagerViewImpl;
import si.galsavo.mmweb.views.workorder.OfferQuickOptionsPresenter;
import si.galsavo.mmweb.views.workorder.OfferQuickOptionsViewImpl;
import si.galsavo.mmweb.views.workorder.OfferSearchPresenter;
import si.galsavo.mmweb.views.workorder.OfferSearchViewImpl;
import si.galsavo.mmweb.views.workorder.OfferStatusFormPresenter;
import si.galsavo.mmweb.views.workorder.OfferStatusFormViewImpl;
import si.galsavo.mmweb.views.workorder.OfferStatusManagerPresenter;
import si.galsavo.mmweb.views.workorder.OfferStatusManagerViewImpl;
import si.galsavo.mmweb.views.workorder.WorkOrderStatusFormPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderStatusFormViewImpl;
import si.galsavo.mmweb.views.workorder.WorkOrderStatusManagerPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderStatusManagerViewImpl;
import si.galsavo.webcommon.uiutils.common.WindowManager;

/**
 * Creates views together with their presenters and shows the views in
 * windows; search views also hand their presenter back to the caller.
 */
public class ViewShower {
	
	private ProxyData proxyData;
	private ProxyViewData proxyViewData;
	private WindowManager windowManager;
	
	public void showLongOperationManagerView(EventBus globalEventBus, VLongOperation longOperationFilterData) {
		EventBus localEventBus = new EventBus();
		LongOperationManagerViewImpl longOperationManagerView = new LongOperationManagerViewImpl(localEventBus, proxyViewData);
		new LongOperationManagerPresenter(globalEventBus, localEventBus, proxyData, longOperationManagerView, longOperationFilterData);
		windowManager.showWindow(longOperationManagerView);
	}
	
	public void showServiceCodeSelectionView(EventBus globalEventBus, MNnstomar serviceCodeFilterData) {
		EventBus localEventBus = new EventBus();
		ServiceCodeSelectionViewImpl serviceCodeSelectionView = new ServiceCodeSelectionViewImpl(localEventBus, proxyViewData);
		new ServiceCodeSelectionPresenter(globalEventBus, localEventBus, proxyData, serviceCodeSelectionView, serviceCodeFilterData);
		windowManager.showWindow(serviceCodeSelectionView);
	}
	
	public void showCreditNoteView(EventBus globalEventBus, PaymentData paymentData) {
		EventBus localEventBus = new EventBus();
		CreditNoteViewImpl creditNoteView = new CreditNoteViewImpl(localEventBus, proxyViewData);
		new CreditNotePresenter(globalEventBus, localEventBus, proxyData, creditNoteView, paymentData);
		windowManager.showWindow(creditNoteView);
	}
	
	public void showQuestionnaireSelectionView(EventBus globalEventBus, List<Questionnaire> questionnaires) {
		EventBus localEventBus = new EventBus();
		QuestionnaireSelectionViewImpl questionnaireSelectionView = new QuestionnaireSelectionViewImpl(localEventBus, proxyViewData);
		new QuestionnaireSelectionPresenter(globalEventBus, localEventBus, proxyData, questionnaireSelectionView, questionnaires);
		windowManager.showWindow(questionnaireSelectionView);
	}
	
	public void showQuestionnaireAnswerFormProxyView(EventBus globalEventBus, QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		EventBus localEventBus = new EventBus();
		QuestionnaireAnswerFormProxyViewImpl questionnaireAnswerFormProxyView = new QuestionnaireAnswerFormProxyViewImpl(localEventBus, proxyViewData);
		new QuestionnaireAnswerFormProxyPresenter(globalEventBus, localEventBus, proxyData, questionnaireAnswerFormProxyView, questionnaireAnswerMaster);
	}
	
	public void showContextClickOptionsView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ContextClickOptionsViewImpl contextClickOptionsView = new ContextClickOptionsViewImpl(localEventBus, proxyViewData);
		new ContextClickOptionsPresenter(globalEventBus, localEventBus, proxyData, contextClickOptionsView);
		windowManager.showWindow(contextClickOptionsView);
	}
	
	public void showContextClickOptionsView(EventBus globalEventBus, ContextClickData contextClickData) {
		EventBus localEventBus = new EventBus();
		ContextClickOptionsViewImpl contextClickOptionsView = new ContextClickOptionsViewImpl(localEventBus, proxyViewData);
		new ContextClickOptionsPresenter(globalEventBus, localEventBus, proxyData, contextClickOptionsView, contextClickData);
		windowManager.showWindow(contextClickOptionsView);
	}
	
	public void showUserShortcutFormView(EventBus globalEventBus, UserShortcut userShortcut) {
		EventBus localEventBus = new EventBus();
		UserShortcutFormViewImpl userShortcutFormView = new UserShortcutFormViewImpl(localEventBus, proxyViewData);
		new UserShortcutFormPresenter(globalEventBus, localEventBus, proxyData, userShortcutFormView, userShortcut);
		windowManager.showWindow(userShortcutFormView);
	}
	
	public void showUserShortcutProxyView(EventBus globalEventBus, Class<?> callerClass, UserShortcut userShortcut) {
		EventBus localEventBus = new EventBus();
		UserShortcutProxyViewImpl userShortcutProxyView = new UserShortcutProxyViewImpl(localEventBus, proxyViewData);
		new UserShortcutProxyPresenter(globalEventBus, localEventBus, proxyData, userShortcutProxyView, callerClass, userShortcut);
	}
	
	public void showUserShortcutManagerView(EventBus globalEventBus, UserShortcut userShortcutFilterData) {
		EventBus localEventBus = new EventBus();
		UserShortcutManagerViewImpl userShortcutManagerView = new UserShortcutManagerViewImpl(localEventBus, proxyViewData);
		new UserShortcutManagerPresenter(globalEventBus, localEventBus, proxyData, userShortcutManagerView, userShortcutFilterData);
		windowManager.showWindow(userShortcutManagerView);
	}
	
	public void showRegisterClosureFormView(EventBus globalEventBus, Exchange registerParamData) {
		EventBus localEventBus = new EventBus();
		RegisterClosureFormViewImpl registerClosureFormView = new RegisterClosureFormViewImpl(localEventBus, proxyViewData);
		new RegisterClosureFormPresenter(globalEventBus, localEventBus, proxyData, registerClosureFormView, registerParamData);
		windowManager.showWindow(registerClosureFormView);
	}
	
	public void showRegisterClosureManagerView(EventBus globalEventBus, VZakljucekBlagajne closureParamData) {
		EventBus localEventBus = new EventBus();
		RegisterClosureManagerViewImpl registerClosureManagerView = new RegisterClosureManagerViewImpl(localEventBus, proxyViewData);
		new RegisterClosureManagerPresenter(globalEventBus, localEventBus, proxyData, registerClosureManagerView, closureParamData);
		windowManager.showWindow(registerClosureManagerView);
	}
	
	public void showClauseSelectionView(EventBus globalEventBus, List<Nnklavzula> usedClauses) {
		EventBus localEventBus = new EventBus();
		ClauseSelectionViewImpl clauseSelectionView = new ClauseSelectionViewImpl(localEventBus, proxyViewData);
		new ClauseSelectionPresenter(globalEventBus, localEventBus, proxyData, clauseSelectionView, usedClauses);
		windowManager.showWindow(clauseSelectionView);
	}
	
	public void showWorkOrderStatusManagerView(EventBus globalEventBus, Nnstatdn nnstatdnFilterData) {
		EventBus localEventBus = new EventBus();
		WorkOrderStatusManagerViewImpl workOrderStatusManagerView = new WorkOrderStatusManagerViewImpl(localEventBus, proxyViewData);
		new WorkOrderStatusManagerPresenter(globalEventBus, localEventBus, proxyData, workOrderStatusManagerView, nnstatdnFilterData);
		windowManager.showWindow(workOrderStatusManagerView);
	}
	
	public void showWorkOrderStatusFormView(EventBus globalEventBus, Nnstatdn nnstatdn) {
		EventBus localEventBus = new EventBus();
		WorkOrderStatusFormViewImpl workOrderStatusFormView = new WorkOrderStatusFormViewImpl(localEventBus, proxyViewData);
		new WorkOrderStatusFormPresenter(globalEventBus, localEventBus, proxyData, workOrderStatusFormView, nnstatdn);
		windowManager.showWindow(workOrderStatusFormView);
	}
	
	public void showOfferStatusManagerView(EventBus globalEventBus, Nnstatpon nnstatponFilterData) {
		EventBus localEventBus = new EventBus();
		OfferStatusManagerViewImpl offerStatusManagerView = new OfferStatusManagerViewImpl(localEventBus, proxyViewData);
		new OfferStatusManagerPresenter(globalEventBus, localEventBus, proxyData, offerStatusManagerView, nnstatponFilterData);
		windowManager.showWindow(offerStatusManagerView);
	}
	
	public void showOfferStatusFormView(EventBus globalEventBus, Nnstatpon nnstatpon) {
		EventBus localEventBus = new EventBus();
		OfferStatusFormViewImpl offerStatusFormView = new OfferStatusFormViewImpl(localEventBus, proxyViewData);
		new OfferStatusFormPresenter(globalEventBus, localEventBus, proxyData, offerStatusFormView, nnstatpon);
		windowManager.showWindow(offerStatusFormView);
	}
	
	public OfferSearchPresenter showOfferSearchView(EventBus globalEventBus, VMDeNa mDeNaFilterData) {
		EventBus localEventBus = new EventBus();
		OfferSearchViewImpl offerSearchView = new OfferSearchViewImpl(localEventBus, proxyViewData);
		OfferSearchPresenter offerSearchPresenter = new OfferSearchPresenter(globalEventBus, localEventBus, proxyData, offerSearchView, mDeNaFilterData);
		windowManager.showWindow(offerSearchView);
		return offerSearchPresenter;
	}
	
	public void showSaldkontSubtypeManagerView(EventBus globalEventBus, NsaldkontSubtype saldkontSubtypeFilterData) {
		EventBus localEventBus = new EventBus();
		SaldkontSubtypeManagerViewImpl saldkontSubtypeManagerView = new SaldkontSubtypeManagerViewImpl(localEventBus, proxyViewData);
		new SaldkontSubtypeManagerPresenter(globalEventBus, localEventBus, proxyData, saldkontSubtypeManagerView, saldkontSubtypeFilterData);
		windowManager.showWindow(saldkontSubtypeManagerView);
	}
	
	public void showSaldkontSubtypeFormView(EventBus globalEventBus, NsaldkontSubtype nsaldkontSubtype) {
		EventBus localEventBus = new EventBus();
		SaldkontSubtypeFormViewImpl saldkontSubtypeFormView = new SaldkontSubtypeFormViewImpl(localEventBus, proxyViewData);
		new SaldkontSubtypeFormPresenter(globalEventBus, localEventBus, proxyData, saldkontSubtypeFormView, nsaldkontSubtype);
		windowManager.showWindow(saldkontSubtypeFormView);
	}
	
	public void showWorkerManagerView(EventBus globalEventBus, Nndelavc nndelavcFilterData) {
		EventBus localEventBus = new EventBus();
		WorkerManagerViewImpl workerManagerView = new WorkerManagerViewImpl(localEventBus, proxyViewData);
		new WorkerManagerPresenter(globalEventBus, localEventBus, proxyData, workerManagerView, nndelavcFilterData);
		windowManager.showWindow(workerManagerView);
	}
	
	public WorkerSearchPresenter showWorkerSearchView(EventBus globalEventBus, Nndelavc nndelavcFilterData) {
		EventBus localEventBus = new EventBus();
		WorkerSearchViewImpl workerSearchView = new WorkerSearchViewImpl(localEventBus, proxyViewData);
		WorkerSearchPresenter workerSearchPresenter = new WorkerSearchPresenter(globalEventBus, localEventBus, proxyData, workerSearchView, nndelavcFilterData);
		windowManager.showWindow(workerSearchView);
		return workerSearchPresenter;
	}
	
	public void showWorkerFormView(EventBus globalEventBus, Nndelavc nndelavc) {
		EventBus localEventBus = new EventBus();
		WorkerFormViewImpl workerFormView = new WorkerFormViewImpl(localEventBus, proxyViewData);
		new WorkerFormPresenter(globalEventBus, localEventBus, proxyData, workerFormView, nndelavc);
		windowManager.showWindow(localEventBus, workerFormView, new WorkerEvents.WorkerFormViewCloseEvent());
	}
	
	public void showWorkerTaskTemplateFormView(EventBus globalEventBus, NndelavcTemplate nndelavcTemplate) {
		EventBus localEventBus = new EventBus();
		WorkerTaskTemplateFormViewImpl workerTaskTemplateFormView = new WorkerTaskTemplateFormViewImpl(localEventBus, proxyViewData);
		new WorkerTaskTemplateFormPresenter(globalEventBus, localEventBus, proxyData, workerTaskTemplateFormView, nndelavcTemplate);
		windowManager.showWindow(workerTaskTemplateFormView);
	}
	
	public void showWorkerTaskTemplateManagerView(EventBus globalEventBus, VNndelavcTemplate delavcTemplateFilterData) {
		EventBus localEventBus = new EventBus();
		WorkerTaskTemplateManagerViewImpl workerTaskTemplateManagerView = new WorkerTaskTemplateManagerViewImpl(localEventBus, proxyViewData);
		new WorkerTaskTemplateManagerPresenter(globalEventBus, localEventBus, proxyData, workerTaskTemplateManagerView, delavcTemplateFilterData);
		windowManager.showWindow(workerTaskTemplateManagerView);
	}
	
	public void showOfferQuickOptionsView(EventBus globalEventBus, MDeNa offer) {
		EventBus localEventBus = new EventBus();
		OfferQuickOptionsViewImpl offerQuickOptionsView = new OfferQuickOptionsViewImpl(localEventBus, proxyViewData);
		new OfferQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, offerQuickOptionsView, offer);
		windowManager.showWindow(offerQuickOptionsView);
	}
	
	public void showStoreProxyView(EventBus globalEventBus, Class<?> callerClass, Nknjizba.NknjizbaType recordType) {
		EventBus localEventBus = new EventBus();
		StoreProxyViewImpl storeProxyView = new StoreProxyViewImpl(localEventBus, proxyViewData);
		new StoreProxyPresenter(globalEventBus, localEventBus, proxyData, storeProxyView, callerClass, recordType);
	}
	
	public void showStoreQuickOptionsView(EventBus globalEventBus, PaymentData storeItem) {
		EventBus localEventBus = new EventBus();
		StoreQuickOptionsViewImpl storeQuickOptionsView = new StoreQuickOptionsViewImpl(localEventBus, proxyViewData);
		new StoreQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, storeQuickOptionsView, storeItem);
		windowManager.showWindow(storeQuickOptionsView);
	}
	
	public void showWarehouseFormView(EventBus globalEventBus, SLokacije sLokacije) {
		EventBus localEventBus = new EventBus();
		WarehouseFormViewImpl warehouseFormView = new WarehouseFormViewImpl(localEventBus, proxyViewData);
		new WarehouseFormPresenter(globalEventBus, localEventBus, proxyData, warehouseFormView, sLokacije);
		windowManager.showWindow(warehouseFormView);
	}

	public void showWarehouseManagerView(EventBus globalEventBus, VSLokacije lokacijeFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseManagerViewImpl warehouseManagerView = new WarehouseManagerViewImpl(localEventBus, proxyViewData);
		new WarehouseManagerPresenter(globalEventBus, localEventBus, proxyData, warehouseManagerView, lokacijeFilterData);
		windowManager.showWindow(warehouseManagerView);
	}
	
	public WarehouseSearchPresenter showWarehouseSearchView(EventBus globalEventBus, VSLokacije lokacijeFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseSearchViewImpl warehouseSearchView = new WarehouseSearchViewImpl(localEventBus, proxyViewData);
		WarehouseSearchPresenter warehouseSearchPresenter = new WarehouseSearchPresenter(globalEventBus, localEventBus, proxyData, warehouseSearchView, lokacijeFilterData);
		windowManager.showWindow(warehouseSearchView);
		return warehouseSearchPresenter;
	}

	public void showWarehouseArticleRecipeFormView(EventBus globalEventBus, SArtikliWarehouse sArtikliWarehouse) {
		EventBus localEventBus = new EventBus();
		WarehouseArticleRecipeFormViewImpl warehouseArticleRecipeFormView = new WarehouseArticleRecipeFormViewImpl(localEventBus, proxyViewData);
		new WarehouseArticleRecipeFormPresenter(globalEventBus, localEventBus, proxyData, warehouseArticleRecipeFormView, sArtikliWarehouse);
		windowManager.showWindow(warehouseArticleRecipeFormView);
	}

	public void showWarehouseArticleRecipeManagerView(EventBus globalEventBus, VSArtikliWarehouse artikliWarehouseFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseArticleRecipeManagerViewImpl warehouseArticleRecipeManagerView = new WarehouseArticleRecipeManagerViewImpl(localEventBus, proxyViewData);
		new WarehouseArticleRecipeManagerPresenter(globalEventBus, localEventBus, proxyData, warehouseArticleRecipeManagerView, artikliWarehouseFilterData);
		windowManager.showWindow(warehouseArticleRecipeManagerView);
	}
}
