package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;
import si.galsavo.mm.entities.CarparkCalc;
import si.galsavo.mm.entities.Device;
import si.galsavo.mm.entities.FormFieldPropertyType;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.PravilaKnjizenja;
import si.galsavo.mm.entities.PriceListPlan;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.PrintPrevod;
import si.galsavo.mm.entities.Sifkont;
import si.galsavo.mm.entities.SifkontDetail;
import si.galsavo.mm.entities.VCarparkCalc;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.entities.VMNncenmar;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VNncard;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mm.entities.VPrintModuli;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.PriceListEvents;
import si.galsavo.mmweb.views.attachment.AttachmentAssignmentFormPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentAssignmentFormViewImpl;
import si.galsavo.mmweb.views.attachment.AttachmentCodeFormPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentCodeFormViewImpl;
import si.galsavo.mmweb.views.attachment.AttachmentCodeManagerPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentCodeManagerViewImpl;
import si.galsavo.mmweb.views.attachment.AttachmentDetailManagerPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentDetailManagerViewImpl;
import si.galsavo.mmweb.views.attachment.AttachmentFormPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentFormViewImpl;
import si.galsavo.mmweb.views.attachment.AttachmentManagerPresenter;
import si.galsavo.mmweb.views.attachment.AttachmentManagerViewImpl;
import si.galsavo.mmweb.views.bookkeeping.AccountPlanDetailFormPresenter;
import si.galsavo.mmweb.views.bookkeeping.AccountPlanDetailFormViewImpl;
import si.galsavo.mmweb.views.bookkeeping.AccountPlanFormPresenter;
import si.galsavo.mmweb.views.bookkeeping.AccountPlanFormViewImpl;
import si.galsavo.mmweb.views.bookkeeping.AccountPlanManagerPresenter;
import si.galsavo.mmweb.views.bookkeeping.AccountPlanManagerViewImpl;
import si.galsavo.mmweb.views.carpark.CarParkCalcFormPresenter;
import si.galsavo.mmweb.views.carpark.CarParkCalcFormViewImpl;
import si.galsavo.mmweb.views.carpark.CarParkCalcManagerPresenter;
import si.galsavo.mmweb.views.carpark.CarParkCalcManagerViewImpl;
import si.galsavo.mmweb.views.codelist.DeviceFormPresenter;
import si.galsavo.mmweb.views.codelist.DeviceFormViewImpl;
import si.galsavo.mmweb.views.codelist.PaymentTypeAccountFormPresenter;
import si.galsavo.mmweb.views.codelist.PaymentTypeAccountFormViewImpl;
import si.galsavo.mmweb.views.codelist.PaymentTypeFormPresenter;
import si.galsavo.mmweb.views.codelist.PaymentTypeFormViewImpl;
import si.galsavo.mmweb.views.codelist.PaymentTypeManagerPresenter;
import si.galsavo.mmweb.views.codelist.PaymentTypeManagerViewImpl;
import si.galsavo.mmweb.views.codelist.PaymentTypeQuickOptionsPresenter;
import si.galsavo.mmweb.views.codelist.PaymentTypeQuickOptionsViewImpl;
import si.galsavo.mmweb.views.formfield.FormFieldPropertyTypeFormPresenter;
import si.galsavo.mmweb.views.formfield.FormFieldPropertyTypeFormViewImpl;
import si.galsavo.mmweb.views.formfield.FormFieldPropertyTypeManagerPresenter;
import si.galsavo.mmweb.views.formfield.FormFieldPropertyTypeManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerBalanceManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerBalanceManagerViewImpl;
import si.galsavo.mmweb.views.najave.CranePlanningLegendPresenter;
import si.galsavo.mmweb.views.najave.CranePlanningLegendViewImpl;
import si.galsavo.mmweb.views.najave.LiftFormPresenter;
import si.galsavo.mmweb.views.najave.LiftFormViewImpl;
import si.galsavo.mmweb.views.najave.LiftManagerPresenter;
import si.galsavo.mmweb.views.najave.LiftManagerViewImpl;
import si.galsavo.mmweb.views.price.PriceListManagerPresenter;
import si.galsavo.mmweb.views.price.PriceListManagerViewImpl;
import si.galsavo.mmweb.views.price.PriceListUpdatePresenter;
import si.galsavo.mmweb.views.price.PriceListUpdateViewImpl;
import si.galsavo.mmweb.views.price.PricesUpdateFormPresenter;
import si.galsavo.mmweb.views.price.PricesUpdateFormViewImpl;
import si.galsavo.mmweb.views.report.PrintModuleFormPresenter;
import si.galsavo.mmweb.views.report.PrintModuleFormViewImpl;
import si.galsavo.mmweb.views.report.PrintModuleManagerPresenter;
import si.galsavo.mmweb.views.report.PrintModuleManagerViewImpl;
import si.galsavo.mmweb.views.report.PrintTranslationFormPresenter;
import si.galsavo.mmweb.views.report.PrintTranslationFormViewImpl;
import si.galsavo.mmweb.views.saldkont.DepositRefundFormPresenter;
import si.galsavo.mmweb.views.saldkont.DepositRefundFormViewImpl;
import si.galsavo.mmweb.views.saldkont.SaldkontClickOptionsPresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontClickOptionsViewImpl;
import si.galsavo.mmweb.views.saldkont.SaldkontManagerPresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontManagerViewImpl;
import si.galsavo.mmweb.views.service.ServiceIncomeManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceIncomeManagerViewImpl;
import si.galsavo.webcommon.uiutils.common.WindowManager;

/*
 * Methods that create a view and its presenter, and then show the view in a window.
 */
public class ViewShower {
	
	private ProxyData proxyData;
	private ProxyViewData proxyViewData;
	private WindowManager windowManager;
	
	public void showDeviceFormView(EventBus globalEventBus, Device device) {
		EventBus localEventBus = new EventBus();
		DeviceFormViewImpl deviceFormView = new DeviceFormViewImpl(localEventBus, proxyViewData);
		new DeviceFormPresenter(globalEventBus, localEventBus, proxyData, deviceFormView, device);
		windowManager.showWindow(deviceFormView);
	}
	
	public void showDepositRefundFormView(EventBus globalEventBus, Long idSaldkontDeposit) {
		EventBus localEventBus = new EventBus();
		DepositRefundFormViewImpl depositRefundFormView = new DepositRefundFormViewImpl(localEventBus, proxyViewData);
		new DepositRefundFormPresenter(globalEventBus, localEventBus, proxyData, depositRefundFormView, idSaldkontDeposit);
		windowManager.showWindow(depositRefundFormView);
	}
	
	public void showSaldkontClickOptionsView(EventBus globalEventBus, VSaldkont saldkontFilterData, VSaldkont saldkontSelected) {
		EventBus localEventBus = new EventBus();
		SaldkontClickOptionsViewImpl saldkontClickOptionsView = new SaldkontClickOptionsViewImpl(localEventBus, proxyViewData);
		SaldkontClickOptionsPresenter saldkontClickOptionsPresenter = new SaldkontClickOptionsPresenter(globalEventBus, localEventBus,
																						proxyData, saldkontClickOptionsView, saldkontFilterData, saldkontSelected);
		if(saldkontClickOptionsPresenter.isAnyOptionVisible()) {
			windowManager.showWindow(saldkontClickOptionsView);
		}
	}
	
	public void showSaldkontManagerView(EventBus globalEventBus, VSaldkont saldkontFilterData) {
		EventBus localEventBus = new EventBus();
		SaldkontManagerViewImpl saldkontManagerView = new SaldkontManagerViewImpl(localEventBus, proxyViewData);
		new SaldkontManagerPresenter(globalEventBus, localEventBus, proxyData, saldkontManagerView, saldkontFilterData);
		windowManager.showWindow(localEventBus, saldkontManagerView, new InvoiceEvents.SaldkontManagerViewCloseEvent());
	}
	
	public void showServiceIncomeManagerView(EventBus globalEventBus, VStoritveIncome storitveIncomeFilterData) {
		EventBus localEventBus = new EventBus();
		ServiceIncomeManagerViewImpl serviceIncomeManagerView = new ServiceIncomeManagerViewImpl(localEventBus, proxyViewData);
		new ServiceIncomeManagerPresenter(globalEventBus, localEventBus, proxyData, serviceIncomeManagerView, storitveIncomeFilterData);
		windowManager.showWindow(serviceIncomeManagerView);
	}
	
	public void showPriceListUpdateView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		PriceListUpdateViewImpl priceListUpdateView = new PriceListUpdateViewImpl(localEventBus, proxyViewData);
		new PriceListUpdatePresenter(globalEventBus, localEventBus, proxyData, priceListUpdateView);
		windowManager.showWindow(priceListUpdateView);
	}
	
	public void showAttachmentManagerView(EventBus globalEventBus, VNnpriklj nnprikljFilterData) {
		EventBus localEventBus = new EventBus();
		AttachmentManagerViewImpl attachmentManagerView = new AttachmentManagerViewImpl(localEventBus, proxyViewData);
		new AttachmentManagerPresenter(globalEventBus, localEventBus, proxyData, attachmentManagerView, nnprikljFilterData);
		windowManager.showWindow(localEventBus, attachmentManagerView, new AttachmentEvents.AttachmentManagerViewCloseEvent());
	}
	
	public void showAttachmentFormView(EventBus globalEventBus, Nnpriklj nnpriklj) {
		EventBus localEventBus = new EventBus();
		AttachmentFormViewImpl attachmentFormView = new AttachmentFormViewImpl(localEventBus, proxyViewData);
		new AttachmentFormPresenter(globalEventBus, localEventBus, proxyData, attachmentFormView, nnpriklj);
		windowManager.showWindow(attachmentFormView);
	}
	
	public void showPricesUpdateFormView(EventBus globalEventBus, PriceListPlan priceListPlan) {
		EventBus localEventBus = new EventBus();
		PricesUpdateFormViewImpl pricesUpdateFormView = new PricesUpdateFormViewImpl(localEventBus, proxyViewData);
		new PricesUpdateFormPresenter(globalEventBus, localEventBus, proxyData, pricesUpdateFormView, priceListPlan);
		windowManager.showWindow(pricesUpdateFormView);
	}
	
	public AttachmentDetailManagerPresenter showAttachmentDetailManagerView(EventBus globalEventBus, VPriklj prikljFilterData) {
		EventBus localEventBus = new EventBus();
		AttachmentDetailManagerViewImpl attachmentDetailManagerView = new AttachmentDetailManagerViewImpl(localEventBus, proxyViewData);
		AttachmentDetailManagerPresenter attachmentDetailManagerPresenter = new AttachmentDetailManagerPresenter(globalEventBus, localEventBus,
																												proxyData, attachmentDetailManagerView, prikljFilterData);
		windowManager.showWindow(localEventBus, attachmentDetailManagerView, new AttachmentEvents.AttachmentDetailManagerViewCloseEvent());
		return attachmentDetailManagerPresenter;
	}
	
	public void showAccountPlanFormView(EventBus globalEventBus, Sifkont sifkont) {
		EventBus localEventBus = new EventBus();
		AccountPlanFormViewImpl accountPlanFormView = new AccountPlanFormViewImpl(localEventBus, proxyViewData);
		new AccountPlanFormPresenter(globalEventBus, localEventBus, proxyData, accountPlanFormView, sifkont);
		windowManager.showWindow(accountPlanFormView);
	}
	
	public void showAccountPlanManagerView(EventBus globalEventBus, Sifkont sifkontFilterData) {
		EventBus localEventBus = new EventBus();
		AccountPlanManagerViewImpl accountPlanManagerView = new AccountPlanManagerViewImpl(localEventBus, proxyViewData);
		new AccountPlanManagerPresenter(globalEventBus, localEventBus, proxyData, accountPlanManagerView, sifkontFilterData);
		windowManager.showWindow(accountPlanManagerView);
	}
	
	public void showAccountPlanDetailFormView(EventBus globalEventBus, SifkontDetail sifkontDetail) {
		EventBus localEventBus = new EventBus();
		AccountPlanDetailFormViewImpl accountPlanDetailFormView = new AccountPlanDetailFormViewImpl(localEventBus, proxyViewData);
		new AccountPlanDetailFormPresenter(globalEventBus, localEventBus, proxyData, accountPlanDetailFormView, sifkontDetail);
		windowManager.showWindow(accountPlanDetailFormView);
	}
	
	public void showAttachmentAssignmentFormView(EventBus globalEventBus, Nnpriklj nnpriklj) {
		EventBus localEventBus = new EventBus();
		AttachmentAssignmentFormViewImpl attachmentAssignmentFormView = new AttachmentAssignmentFormViewImpl(localEventBus, proxyViewData);
		new AttachmentAssignmentFormPresenter(globalEventBus, localEventBus, proxyData, attachmentAssignmentFormView, nnpriklj);
		windowManager.showWindow(attachmentAssignmentFormView);
	}
	
	public void showAttachmentCodeFormView(EventBus globalEventBus, Npriklj npriklj) {
		EventBus localEventBus = new EventBus();
		AttachmentCodeFormViewImpl attachmentCodeFormView = new AttachmentCodeFormViewImpl(localEventBus, proxyViewData);
		new AttachmentCodeFormPresenter(globalEventBus, localEventBus, proxyData, attachmentCodeFormView, npriklj);
		windowManager.showWindow(attachmentCodeFormView);
	}
	
	public void showAttachmentCodeManagerView(EventBus globalEventBus, Npriklj sifkontFilterData) {
		EventBus localEventBus = new EventBus();
		AttachmentCodeManagerViewImpl attachmentCodeManagerView = new AttachmentCodeManagerViewImpl(localEventBus, proxyViewData);
		new AttachmentCodeManagerPresenter(globalEventBus, localEventBus, proxyData, attachmentCodeManagerView, sifkontFilterData);
		windowManager.showWindow(attachmentCodeManagerView);
	}
	
	public void showPrintTranslationFormView(EventBus globalEventBus, PrintPrevod printPrevod) {
		EventBus localEventBus = new EventBus();
		PrintTranslationFormViewImpl printTranslationFormView = new PrintTranslationFormViewImpl(localEventBus, proxyViewData);
		new PrintTranslationFormPresenter(globalEventBus, localEventBus, proxyData, printTranslationFormView, printPrevod);
		windowManager.showWindow(printTranslationFormView);
	}
	
	public void showPrintModuleFormView(EventBus globalEventBus, PrintModuli printModuli) {
		EventBus localEventBus = new EventBus();
		PrintModuleFormViewImpl printModuleFormView = new PrintModuleFormViewImpl(localEventBus, proxyViewData);
		new PrintModuleFormPresenter(globalEventBus, localEventBus, proxyData, printModuleFormView, printModuli);
		windowManager.showWindow(printModuleFormView);
	}
	
	public void showPrintModuleManagerView(EventBus globalEventBus, VPrintModuli printModuliFilterData) {
		EventBus localEventBus = new EventBus();
		PrintModuleManagerViewImpl printModuleManagerView = new PrintModuleManagerViewImpl(localEventBus, proxyViewData);
		new PrintModuleManagerPresenter(globalEventBus, localEventBus, proxyData, printModuleManagerView, printModuliFilterData);
		windowManager.showWindow(printModuleManagerView);
	}
	
	public void showOwnerBalanceManagerView(EventBus globalEventBus, VKupciBalance kupciBalanceFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerBalanceManagerViewImpl ownerBalanceManagerView = new OwnerBalanceManagerViewImpl(localEventBus, proxyViewData);
		new OwnerBalanceManagerPresenter(globalEventBus, localEventBus, proxyData, ownerBalanceManagerView, kupciBalanceFilterData);
		windowManager.showWindow(localEventBus, ownerBalanceManagerView, kupciBalanceFilterData.getIdWebCall() != null,
																new OwnerEvents.OwnerBalanceManagerViewCloseEvent());
	}
	
	public void showLiftFormView(EventBus globalEventBus, Nndvigal nndvigal) {
		EventBus localEventBus = new EventBus();
		LiftFormViewImpl liftFormView = new LiftFormViewImpl(localEventBus, proxyViewData);
		new LiftFormPresenter(globalEventBus, localEventBus, proxyData, liftFormView, nndvigal);
		windowManager.showWindow(liftFormView);
	}
	
	public void showLiftManagerView(EventBus globalEventBus, Nndvigal nndvigalFilterData) {
		EventBus localEventBus = new EventBus();
		LiftManagerViewImpl liftManagerView = new LiftManagerViewImpl(localEventBus, proxyViewData);
		new LiftManagerPresenter(globalEventBus, localEventBus, proxyData, liftManagerView, nndvigalFilterData);
		windowManager.showWindow(liftManagerView);
	}
	
	public void showCranePlanningLegendView(EventBus globalEventBus, VNajave najaveFilterData) {
		EventBus localEventBus = new EventBus();
		CranePlanningLegendViewImpl cranePlanningLegendView = new CranePlanningLegendViewImpl(localEventBus, proxyViewData);
		new CranePlanningLegendPresenter(globalEventBus, localEventBus, proxyData, cranePlanningLegendView, najaveFilterData);
		windowManager.showWindow(cranePlanningLegendView);
	}
	
	public void showFormFieldPropertyTypeFormView(EventBus globalEventBus, FormFieldPropertyType formFieldPropertyType) {
		EventBus localEventBus = new EventBus();
		FormFieldPropertyTypeFormViewImpl formFieldPropertyTypeFormView = new FormFieldPropertyTypeFormViewImpl(localEventBus, proxyViewData);
		new FormFieldPropertyTypeFormPresenter(globalEventBus, localEventBus, proxyData, formFieldPropertyTypeFormView, formFieldPropertyType);
		windowManager.showWindow(formFieldPropertyTypeFormView);
	}
	
	public void showFormFieldPropertyTypeManagerView(EventBus globalEventBus, FormFieldPropertyType formFieldPropertyTypeFilterData) {
		EventBus localEventBus = new EventBus();
		FormFieldPropertyTypeManagerViewImpl formFieldPropertyTypeManagerView = new FormFieldPropertyTypeManagerViewImpl(localEventBus, proxyViewData);
		new FormFieldPropertyTypeManagerPresenter(globalEventBus, localEventBus, proxyData, formFieldPropertyTypeManagerView, formFieldPropertyTypeFilterData);
		windowManager.showWindow(formFieldPropertyTypeManagerView);
	}
	
	public CarParkCalcFormPresenter showCarParkCalcFormView(EventBus globalEventBus, CarparkCalc carParkCalc) {
		EventBus localEventBus = new EventBus();
		CarParkCalcFormViewImpl carParkCalcFormView = new CarParkCalcFormViewImpl(localEventBus, proxyViewData);
		CarParkCalcFormPresenter carParkCalcFormPresenter = new CarParkCalcFormPresenter(globalEventBus, localEventBus, proxyData, carParkCalcFormView, carParkCalc);
		windowManager.showWindow(carParkCalcFormView);
		return carParkCalcFormPresenter;
	}
	
	public void showCarParkCalcManagerView(EventBus globalEventBus, VCarparkCalc carParkFilterData) {
		EventBus localEventBus = new EventBus();
		CarParkCalcManagerViewImpl carParkCalcManagerView = new CarParkCalcManagerViewImpl(localEventBus, proxyViewData);
		new CarParkCalcManagerPresenter(globalEventBus, localEventBus, proxyData, carParkCalcManagerView, carParkFilterData);
		windowManager.showWindow(carParkCalcManagerView);
	}
	
	public void showPriceListManagerView(EventBus globalEventBus, VMNncenmar priceListFilterData) {
		EventBus localEventBus = new EventBus();
		PriceListManagerViewImpl priceListManagerView = new PriceListManagerViewImpl(localEventBus, proxyViewData);
		new PriceListManagerPresenter(globalEventBus, localEventBus, proxyData, priceListManagerView, priceListFilterData);
		windowManager.showWindow(localEventBus, priceListManagerView, new PriceListEvents.PriceListManagerViewCloseEvent());
	}
	
	public void showPaymentTypeFormView(EventBus globalEventBus, Nncard nncard) {
		EventBus localEventBus = new EventBus();
		PaymentTypeFormViewImpl paymentTypeFormView = new PaymentTypeFormViewImpl(localEventBus, proxyViewData);
		new PaymentTypeFormPresenter(globalEventBus, localEventBus, proxyData, paymentTypeFormView, nncard);
		windowManager.showWindow(paymentTypeFormView);
	}
	
	public void showPaymentTypeManagerView(EventBus globalEventBus, VNncard nncardFilterData) {
		EventBus localEventBus = new EventBus();
		PaymentTypeManagerViewImpl paymentTypeManagerView = new PaymentTypeManagerViewImpl(localEventBus, proxyViewData);
		new PaymentTypeManagerPresenter(globalEventBus, localEventBus, proxyData, paymentTypeManagerView, nncardFilterData);
		windowManager.showWindow(paymentTypeManagerView);
	}
	
	public void showPaymentTypeClickOptionsView(EventBus globalEventBus, VNncard nncard) {
		EventBus localEventBus = new EventBus();
		PaymentTypeQuickOptionsViewImpl paymentTypeQuickOptionsView = new PaymentTypeQuickOptionsViewImpl(localEventBus, proxyViewData);
		new PaymentTypeQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, paymentTypeQuickOptionsView, nncard);
		windowManager.showWindow(paymentTypeQuickOptionsView);
	}
	
	public void showPaymentTypeAccountFormView(EventBus globalEventBus, PravilaKnjizenja pravilaKnjizenja) {
		EventBus localEventBus = new EventBus();
		PaymentTypeAccountFormViewImpl paymentTypeAccountFormView = new PaymentTypeAccountFormViewImpl(localEventBus, proxyViewData);
		new PaymentTypeAccountFormPresenter(globalEventBus, localEventBus, proxyData, paymentTypeAccountFormView, pravilaKnjizenja);
		windowManager.showWindow(paymentTypeAccountFormView);
	}
}
