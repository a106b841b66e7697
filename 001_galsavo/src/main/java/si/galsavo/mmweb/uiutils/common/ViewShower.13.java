package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.EventSituation;
import si.galsavo.mm.entities.MStorBerthIncome;
import si.galsavo.mm.entities.Nnpopust;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.PlanBudget;
import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mm.entities.PlsReading;
import si.galsavo.mm.entities.PurchaseDetail;
import si.galsavo.mm.entities.PurchaseOrder;
import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VNnpopust;
import si.galsavo.mm.entities.VPlsReading;
import si.galsavo.mm.entities.VPlsReadingExp;
import si.galsavo.mm.entities.VPurchaseOrder;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.VWaitlist;
import si.galsavo.mm.entities.ZakljucekBlagajne;
import si.galsavo.mm.utils.data.CodebookField;
import si.galsavo.mm.utils.data.CustomQuerySelect;
import si.galsavo.mm.utils.data.TimerMemoryData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthIncomeEvents;
import si.galsavo.mmweb.views.bookkeeping.PlanBudgetPresenter;
import si.galsavo.mmweb.views.bookkeeping.PlanBudgetViewImpl;
import si.galsavo.mmweb.views.codelist.CodebookFormPresenter;
import si.galsavo.mmweb.views.codelist.CodebookFormViewImpl;
import si.galsavo.mmweb.views.codelist.CodebookManagerPresenter;
import si.galsavo.mmweb.views.codelist.CodebookManagerViewImpl;
import si.galsavo.mmweb.views.codelist.DiscountFormPresenter;
import si.galsavo.mmweb.views.codelist.DiscountFormViewImpl;
import si.galsavo.mmweb.views.codelist.DiscountManagerPresenter;
import si.galsavo.mmweb.views.codelist.DiscountManagerViewImpl;
import si.galsavo.mmweb.views.dogodki.EventSituationAlarmPresenter;
import si.galsavo.mmweb.views.dogodki.EventSituationAlarmViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerCRMManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCRMManagerViewImpl;
import si.galsavo.mmweb.views.paymentsystem.PaymentSystemPosProxyPresenter;
import si.galsavo.mmweb.views.paymentsystem.PaymentSystemPosProxyViewImpl;
import si.galsavo.mmweb.views.puls.AttachFormPresenter;
import si.galsavo.mmweb.views.puls.AttachFormViewImpl;
import si.galsavo.mmweb.views.puls.DetachFormPresenter;
import si.galsavo.mmweb.views.puls.DetachFormViewImpl;
import si.galsavo.mmweb.views.puls.ExportReadingsManagerPresenter;
import si.galsavo.mmweb.views.puls.ExportReadingsManagerViewImpl;
import si.galsavo.mmweb.views.puls.MeterFormPresenter;
import si.galsavo.mmweb.views.puls.MeterFormViewImpl;
import si.galsavo.mmweb.views.puls.MeterManagerPresenter;
import si.galsavo.mmweb.views.puls.MeterManagerViewImpl;
import si.galsavo.mmweb.views.puls.ReadingFormPresenter;
import si.galsavo.mmweb.views.puls.ReadingFormViewImpl;
import si.galsavo.mmweb.views.puls.ReadingsManagerPresenter;
import si.galsavo.mmweb.views.puls.ReadingsManagerViewImpl;
import si.galsavo.mmweb.views.purchaseorder.CreateReceiptFromPurchaseOrderPresenter;
import si.galsavo.mmweb.views.purchaseorder.CreateReceiptFromPurchaseOrderViewImpl;
import si.galsavo.mmweb.views.purchaseorder.PurchaseDetailFormPresenter;
import si.galsavo.mmweb.views.purchaseorder.PurchaseDetailFormViewImpl;
import si.galsavo.mmweb.views.purchaseorder.PurchaseOrderFormPresenter;
import si.galsavo.mmweb.views.purchaseorder.PurchaseOrderFormViewImpl;
import si.galsavo.mmweb.views.purchaseorder.PurchaseOrderManagerPresenter;
import si.galsavo.mmweb.views.purchaseorder.PurchaseOrderManagerViewImpl;
import si.galsavo.mmweb.views.purchaseorder.PurchaseOrderQuickOptionsPresenter;
import si.galsavo.mmweb.views.purchaseorder.PurchaseOrderQuickOptionsViewImpl;
import si.galsavo.mmweb.views.register.BanknoteRegisterClosurePresenter;
import si.galsavo.mmweb.views.register.BanknoteRegisterClosureViewImpl;
import si.galsavo.mmweb.views.rezervac.WaitlistQuickOptionsPresenter;
import si.galsavo.mmweb.views.rezervac.WaitlistQuickOptionsViewImpl;
import si.galsavo.mmweb.views.saldkont.VoucherQuickSearchPresenter;
import si.galsavo.mmweb.views.saldkont.VoucherQuickSearchViewImpl;
import si.galsavo.mmweb.views.service.ServiceBerthIncomeManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceBerthIncomeManagerViewImpl;
import si.galsavo.mmweb.views.timer.TimerMemoryDataClickOptionsPresenter;
import si.galsavo.mmweb.views.timer.TimerMemoryDataClickOptionsViewImpl;
import si.galsavo.mmweb.views.timer.TimerMemoryDataManagerPresenter;
import si.galsavo.mmweb.views.timer.TimerMemoryDataManagerViewImpl;
import si.galsavo.mmweb.views.user.UserAreaPresenter;
import si.galsavo.mmweb.views.user.UserAreaViewImpl;
import si.galsavo.mmweb.views.userqueries.UserQueryFormPresenter;
import si.galsavo.mmweb.views.userqueries.UserQueryFormViewImpl;
import si.galsavo.mmweb.views.userqueries.UserQueryManagerPresenter;
import si.galsavo.mmweb.views.userqueries.UserQueryManagerViewImpl;
import si.galsavo.mmweb.views.userqueries.UserQueryReportFormPresenter;
import si.galsavo.mmweb.views.userqueries.UserQueryReportFormViewImpl;
import si.galsavo.mmweb.views.userqueries.UserQueryResultPresenter;
import si.galsavo.mmweb.views.userqueries.UserQueryResultViewImpl;
import si.galsavo.webcommon.uiutils.common.WindowManager;

// Opens windows: each method creates a view and its presenter with a new local event bus
// and the shared proxies, and then displays the view through the window manager.
public class ViewShower {

	private ProxyData proxyData;
	private ProxyViewData proxyViewData;
	private WindowManager windowManager;
	
	public void showUserQueryFormView(EventBus globalEventBus, SqlScripts sqlScripts) {
		EventBus localEventBus = new EventBus();
		UserQueryFormViewImpl viewImpl = new UserQueryFormViewImpl(localEventBus, proxyViewData);
		new UserQueryFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sqlScripts);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showUserQueryManagerView(EventBus globalEventBus, SqlScripts sqlScriptsFilterData) {
		EventBus localEventBus = new EventBus();
		UserQueryManagerViewImpl viewImpl = new UserQueryManagerViewImpl(localEventBus, proxyViewData);
		new UserQueryManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sqlScriptsFilterData);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showUserQueryReportFormView(EventBus globalEventBus, SqlScripts sqlScripts, String caption, boolean customSql) {
		EventBus localEventBus = new EventBus();
		UserQueryReportFormViewImpl viewImpl = new UserQueryReportFormViewImpl(localEventBus, proxyViewData);
		new UserQueryReportFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sqlScripts, caption, customSql);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showUserQueryResultView(EventBus globalEventBus, CustomQuerySelect resultsList, SqlScripts sqlScripts) {
		EventBus localEventBus = new EventBus();
		UserQueryResultViewImpl viewImpl = new UserQueryResultViewImpl(localEventBus, proxyViewData);
		new UserQueryResultPresenter(globalEventBus, localEventBus, proxyData, viewImpl, resultsList, sqlScripts);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showDiscountFormView(EventBus globalEventBus, Nnpopust nnpopust) {
		EventBus localEventBus = new EventBus();
		DiscountFormViewImpl viewImpl = new DiscountFormViewImpl(localEventBus, proxyViewData);
		new DiscountFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnpopust);
		
		windowManager.showWindow(viewImpl);
	}

	public void showDiscountManagerView(EventBus globalEventBus, VNnpopust nnpopustFilterData) {
		EventBus localEventBus = new EventBus();
		DiscountManagerViewImpl viewImpl = new DiscountManagerViewImpl(localEventBus, proxyViewData);
		new DiscountManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnpopustFilterData);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showUserAreaView(EventBus globalEventBus, Nuser user) {
		EventBus localEventBus = new EventBus();
		UserAreaViewImpl viewImpl = new UserAreaViewImpl(localEventBus, proxyViewData);
		new UserAreaPresenter(globalEventBus, localEventBus, proxyData, viewImpl, user);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showPurchaseOrderFormView(EventBus globalEventBus, PurchaseOrder purchaseOrder) {
		EventBus localEventBus = new EventBus();
		PurchaseOrderFormViewImpl purchaseOrderFormViewImpl = new PurchaseOrderFormViewImpl(localEventBus, proxyViewData);
		new PurchaseOrderFormPresenter(globalEventBus, localEventBus, proxyData, purchaseOrderFormViewImpl, purchaseOrder);
		
		windowManager.showWindow(purchaseOrderFormViewImpl);
	}
	
	public void showPurchaseOrderManagerView(EventBus globalEventBus, VPurchaseOrder purchaseOrderFilterData) {
		EventBus localEventBus = new EventBus();
		PurchaseOrderManagerViewImpl viewImpl = new PurchaseOrderManagerViewImpl(localEventBus, proxyViewData);
		new PurchaseOrderManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, purchaseOrderFilterData);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showPurchaseOrderQuickOptionsView(EventBus globalEventBus, VPurchaseOrder purchaseOrderSelected) {
		EventBus localEventBus = new EventBus();
		PurchaseOrderQuickOptionsViewImpl viewImpl = new PurchaseOrderQuickOptionsViewImpl(localEventBus, proxyViewData);
		new PurchaseOrderQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, purchaseOrderSelected);
		
		windowManager.showWindow(viewImpl);
	}
	
	public PurchaseDetailFormPresenter showPurchaseDetailFormView(EventBus globalEventBus, PurchaseDetail purchaseDetail) {
		EventBus localEventBus = new EventBus();
		PurchaseDetailFormViewImpl viewImpl = new PurchaseDetailFormViewImpl(localEventBus, proxyViewData);
		PurchaseDetailFormPresenter presenter = new PurchaseDetailFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, purchaseDetail);
		
		windowManager.showWindow(viewImpl);
		
		return presenter;
	}
	
	public void showTimerMemoryDataManagerView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		TimerMemoryDataManagerViewImpl viewImpl = new TimerMemoryDataManagerViewImpl(localEventBus, proxyViewData);
		new TimerMemoryDataManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showTimerMemoryDataClickOptionsView(EventBus globalEventBus, TimerMemoryData timerMemoryData) {
		EventBus localEventBus = new EventBus();
		TimerMemoryDataClickOptionsViewImpl viewImpl = new TimerMemoryDataClickOptionsViewImpl(localEventBus, proxyViewData);
		new TimerMemoryDataClickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, timerMemoryData);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showCreateReceiptFromPurchaseOrderView(EventBus globalEventBus, PurchaseOrder purchaseOrder) {
		EventBus localEventBus = new EventBus();
		CreateReceiptFromPurchaseOrderViewImpl viewImpl = new CreateReceiptFromPurchaseOrderViewImpl(localEventBus, proxyViewData);
		new CreateReceiptFromPurchaseOrderPresenter(globalEventBus, localEventBus, proxyData, viewImpl, purchaseOrder);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showPulsView(EventBus globalEventBus, PlsMeter filterData) {
		EventBus localEventBus = new EventBus();
		MeterManagerViewImpl viewImpl = new MeterManagerViewImpl(localEventBus, proxyViewData);
		new MeterManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, filterData);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showMeterFormView(EventBus globalEventBus, PlsMeter meter) {
		EventBus localEventBus = new EventBus();
		MeterFormViewImpl viewImpl = new MeterFormViewImpl(localEventBus, proxyViewData);
		new MeterFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, meter);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showPulsReadingsView(EventBus globalEventBus, VPlsReading filterData) {
		EventBus localEventBus = new EventBus();
		ReadingsManagerViewImpl viewImpl = new ReadingsManagerViewImpl(localEventBus, proxyViewData);
		new ReadingsManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, filterData);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showAttachPlsMeterFormView(EventBus globalEventBus, PlsReading reading) {
		EventBus localEventBus = new EventBus();
		AttachFormViewImpl viewImpl = new AttachFormViewImpl(localEventBus, proxyViewData);
		new AttachFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, reading);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showDetachPlsMeterFormView(EventBus globalEventBus, PlsReading reading) {
		EventBus localEventBus = new EventBus();
		DetachFormViewImpl viewImpl = new DetachFormViewImpl(localEventBus, proxyViewData);
		new DetachFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, reading);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showPulsExportReadingsView(EventBus globalEventBus, VPlsReadingExp filterData) {
		EventBus localEventBus = new EventBus();
		ExportReadingsManagerViewImpl viewImpl = new ExportReadingsManagerViewImpl(localEventBus, proxyViewData);
		new ExportReadingsManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, filterData);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showVoucherQuickSearchView(EventBus globalEventBus, String id, VVoucher voucherFilterData) {
		EventBus localEventBus = new EventBus();
		VoucherQuickSearchViewImpl viewImpl = new VoucherQuickSearchViewImpl(localEventBus, proxyViewData);
		new VoucherQuickSearchPresenter(globalEventBus, localEventBus, proxyData, viewImpl, id, voucherFilterData);
		
		windowManager.showWindow(viewImpl);
	}
	
	public <T> void showCodebookFormView(EventBus globalEventBus, Class<T> targetClass, String caption, T codebookRecord, boolean isInsert, 
			List<CodebookField> codebookFields, Map<String, ListDataSource<?>> dataSourceMap) {
		EventBus localEventBus = new EventBus();
		CodebookFormViewImpl<T> viewImpl = new CodebookFormViewImpl<T>(localEventBus, proxyViewData);
		new CodebookFormPresenter<T>(globalEventBus, localEventBus, proxyData, targetClass, viewImpl, caption, codebookRecord, isInsert, codebookFields, dataSourceMap);
		
		windowManager.showWindow(viewImpl);
	}

	public <T> void showCodebookManagerView(EventBus globalEventBus, Class<T> targetClass, Supplier<T> newInstanceSupplier, String caption, 
			T codebookRecord, List<CodebookField> codebookFields, Map<String, ListDataSource<?>> dataSourceMap) {
		EventBus localEventBus = new EventBus();
		CodebookManagerViewImpl<T> viewImpl = new CodebookManagerViewImpl<T>(localEventBus, proxyViewData);
		new CodebookManagerPresenter<T>(globalEventBus, localEventBus, proxyData, targetClass, newInstanceSupplier, viewImpl, caption, codebookRecord, codebookFields, dataSourceMap);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showOwnerCRMManagerView(EventBus globalEventBus, VKupci kupciFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerCRMManagerViewImpl viewImpl = new OwnerCRMManagerViewImpl(localEventBus, proxyViewData);
		new OwnerCRMManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupciFilterData);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showPaymentSystemPosProxyView(EventBus globalEventBus, Long idSaldkont, Long idPaymentResponse) {
		EventBus localEventBus = new EventBus();
		PaymentSystemPosProxyViewImpl viewImpl = new PaymentSystemPosProxyViewImpl(localEventBus, proxyViewData);
		new PaymentSystemPosProxyPresenter(globalEventBus, localEventBus, proxyData, viewImpl, idSaldkont, idPaymentResponse);
	}
	
	public void showPlanBudgetView(EventBus globalEventBus, PlanBudget planBudgetFilterData) {
		EventBus localEventBus = new EventBus();
		PlanBudgetViewImpl viewImpl = new PlanBudgetViewImpl(localEventBus, proxyViewData);
		new PlanBudgetPresenter(globalEventBus, localEventBus, proxyData, viewImpl, planBudgetFilterData);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showEventSituationAlarmView(EventBus globalEventBus, List<EventSituation> eventSituations) {
		EventBus localEventBus = new EventBus();
		EventSituationAlarmViewImpl viewImpl = new EventSituationAlarmViewImpl(localEventBus, proxyViewData);
		new EventSituationAlarmPresenter(globalEventBus, localEventBus, proxyData, viewImpl, eventSituations);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showBanknoteRegisterClosureView(EventBus globalEventBus, ZakljucekBlagajne zakljucekBlagajne) {
		EventBus localEventBus = new EventBus();
		BanknoteRegisterClosureViewImpl viewImpl = new BanknoteRegisterClosureViewImpl(localEventBus, proxyViewData);
		new BanknoteRegisterClosurePresenter(globalEventBus, localEventBus, proxyData, viewImpl, zakljucekBlagajne);
		
		windowManager.showWindow(viewImpl);
	}

	public void showServiceBerthIncomeManagerView(EventBus globalEventBus, MStorBerthIncome serviceBerthIncomeFilterData) {
		EventBus localEventBus = new EventBus();
		ServiceBerthIncomeManagerViewImpl viewImpl = new ServiceBerthIncomeManagerViewImpl(localEventBus, proxyViewData);
		new ServiceBerthIncomeManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, serviceBerthIncomeFilterData);
		
		windowManager.showWindow(localEventBus, viewImpl, new BerthIncomeEvents.ServiceBerthIncomeManagerViewCloseEvent());
	}
	
	public void showReadingFormView(EventBus globalEventBus, VPlsReadingExp reading) {
		EventBus localEventBus = new EventBus();
		ReadingFormViewImpl viewImpl = new ReadingFormViewImpl(localEventBus, proxyViewData);
		new ReadingFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, reading);
		
		windowManager.showWindow(viewImpl);
	}
	
	public void showWaitlistQuickOptionsView(EventBus globalEventBus, VWaitlist waitlist) {
		EventBus localEventBus = new EventBus();
		WaitlistQuickOptionsViewImpl viewImpl = new WaitlistQuickOptionsViewImpl(localEventBus, proxyViewData);
		new WaitlistQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, waitlist);
		
		windowManager.showWindow(viewImpl);
	}
	
}
