package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;
import java.util.Objects;
import si.galsavo.mm.entities.AlarmCheck;
import si.galsavo.mm.entities.BerthOwner;
import si.galsavo.mm.entities.ContractExtensionRule;
import si.galsavo.mm.entities.Knjizbe;
import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.NkupcibelezkeSubtype;
import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mm.entities.Nntippriloge;
import si.galsavo.mm.entities.NplovilabelezkeSubtype;
import si.galsavo.mm.entities.PaymentTransaction;
import si.galsavo.mm.entities.Taxpayer;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.entities.VContractExtensionRule;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.entities.VTaxpayer;
import si.galsavo.mm.entities.Workstation;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.TaxpayerEvents;
import si.galsavo.mmweb.views.alarm.AlarmCheckFormPresenter;
import si.galsavo.mmweb.views.alarm.AlarmCheckFormViewImpl;
import si.galsavo.mmweb.views.alarm.AlarmCheckManagerPresenter;
import si.galsavo.mmweb.views.alarm.AlarmCheckManagerViewImpl;
import si.galsavo.mmweb.views.codelist.QuickSearchFormPresenter;
import si.galsavo.mmweb.views.codelist.QuickSearchFormViewImpl;
import si.galsavo.mmweb.views.codelist.QuickSearchManagerPresenter;
import si.galsavo.mmweb.views.codelist.QuickSearchManagerViewImpl;
import si.galsavo.mmweb.views.codelist.WorkstationFormPresenter;
import si.galsavo.mmweb.views.codelist.WorkstationFormViewImpl;
import si.galsavo.mmweb.views.codelist.WorkstationManagerPresenter;
import si.galsavo.mmweb.views.codelist.WorkstationManagerViewImpl;
import si.galsavo.mmweb.views.contract.ContractExtensionRuleFormPresenter;
import si.galsavo.mmweb.views.contract.ContractExtensionRuleFormViewImpl;
import si.galsavo.mmweb.views.contract.ContractExtensionRuleManagerPresenter;
import si.galsavo.mmweb.views.contract.ContractExtensionRuleManagerViewImpl;
import si.galsavo.mmweb.views.contract.ContractSearchPresenter;
import si.galsavo.mmweb.views.contract.ContractSearchViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerNoteSubtypeFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerNoteSubtypeFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerNotesQuickOptionsPresenter;
import si.galsavo.mmweb.views.kupci.OwnerNotesQuickOptionsViewImpl;
import si.galsavo.mmweb.views.kupci.TaxpayerFormPresenter;
import si.galsavo.mmweb.views.kupci.TaxpayerFormViewImpl;
import si.galsavo.mmweb.views.kupci.TaxpayerManagerPresenter;
import si.galsavo.mmweb.views.kupci.TaxpayerManagerViewImpl;
import si.galsavo.mmweb.views.liveaboard.LiveaboardFormPresenter;
import si.galsavo.mmweb.views.liveaboard.LiveaboardFormViewImpl;
import si.galsavo.mmweb.views.liveaboard.LiveaboardManagerPresenter;
import si.galsavo.mmweb.views.liveaboard.LiveaboardManagerViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerFormPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerFormViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerManagerPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerManagerViewImpl;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerSearchPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerSearchViewImpl;
import si.galsavo.mmweb.views.plovila.VesselFileTypeFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselFileTypeFormViewImpl;
import si.galsavo.mmweb.views.plovila.VesselFileTypeManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselFileTypeManagerViewImpl;
import si.galsavo.mmweb.views.plovila.VesselManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselManagerViewImpl;
import si.galsavo.mmweb.views.plovila.VesselNoteQuickOptionsPresenter;
import si.galsavo.mmweb.views.plovila.VesselNoteQuickOptionsViewImpl;
import si.galsavo.mmweb.views.plovila.VesselNoteSubtypeFormPresenter;
import si.galsavo.mmweb.views.plovila.VesselNoteSubtypeFormViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceSearchPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceSearchViewImpl;
import si.galsavo.mmweb.views.saldkont.PaymentFormPresenter;
import si.galsavo.mmweb.views.saldkont.PaymentFormViewImpl;
import si.galsavo.mmweb.views.saldkont.PaymentTransactionFormPresenter;
import si.galsavo.mmweb.views.saldkont.PaymentTransactionFormViewImpl;
import si.galsavo.mmweb.views.saldkont.TransactionRecordExportFormPresenter;
import si.galsavo.mmweb.views.saldkont.TransactionRecordExportFormViewImpl;
import si.galsavo.mmweb.views.search.QuickSearchProxyPresenter;
import si.galsavo.mmweb.views.search.QuickSearchProxyViewImpl;
import si.galsavo.mmweb.views.search.QuickSearchSelectPresenter;
import si.galsavo.mmweb.views.search.QuickSearchSelectViewImpl;
import si.galsavo.mmweb.views.service.ServiceCreateFormPresenter;
import si.galsavo.mmweb.views.service.ServiceCreateFormViewImpl;
import si.galsavo.mmweb.views.service.ServiceGroupTemplateManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceGroupTemplateManagerViewImpl;
import si.galsavo.webcommon.uiutils.common.WindowManager;

/**
 * Opens the manager, form, search and select windows for various entities,
 * creating each view with its presenter on a new local event bus and handing
 * the view to the window manager.
 */
public class ViewShower {

	private ProxyData proxyData;
	private ProxyViewData proxyViewData;
	private WindowManager windowManager;

	public void showServiceGroupTemplateManagerView(EventBus globalEventBus, VServiceGroupTemplate vServiceGroupTemplateFilterData) {
		EventBus customBus = new EventBus();
		ServiceGroupTemplateManagerViewImpl viewImpl = new ServiceGroupTemplateManagerViewImpl(customBus, proxyViewData);
		new ServiceGroupTemplateManagerPresenter(globalEventBus, customBus, proxyData, viewImpl, vServiceGroupTemplateFilterData);
		windowManager.showWindow(viewImpl);
	}
	
	public void showServiceCreateFormView(EventBus globalEventBus, MStoritve mStoritve, VServiceGroupTemplate template) {
		EventBus customBus = new EventBus();
		ServiceCreateFormViewImpl viewImpl = new ServiceCreateFormViewImpl(customBus, proxyViewData);
		new ServiceCreateFormPresenter(globalEventBus, customBus, proxyData, viewImpl, mStoritve, template);
		windowManager.showWindow(viewImpl);
	}
	
	public void showVesselManagerView(EventBus globalEventBus, VPlovila vPlovilaFilterData) {
		EventBus customBus = new EventBus();
        VesselManagerViewImpl viewImpl = new VesselManagerViewImpl(customBus, proxyViewData);
        new VesselManagerPresenter(globalEventBus, customBus, proxyData, viewImpl, vPlovilaFilterData);
        windowManager.showWindow(viewImpl);
	}
	
	public void showQuickSearchFormView(EventBus globalEventBus, Nniskanje nniskanje) {
		EventBus customBus = new EventBus();
        QuickSearchFormViewImpl viewImpl = new QuickSearchFormViewImpl(customBus, proxyViewData);
        new QuickSearchFormPresenter(globalEventBus, customBus, proxyData, viewImpl, nniskanje);
        windowManager.showWindow(viewImpl);
	}

	public void showQuickSearchManagerView(EventBus globalEventBus, 
			Nniskanje nniskanjeFilterData) {
		EventBus customBus = new EventBus();
        QuickSearchManagerViewImpl viewImpl = new QuickSearchManagerViewImpl(customBus, proxyViewData);
        new QuickSearchManagerPresenter(globalEventBus, customBus, proxyData, viewImpl, nniskanjeFilterData);
        windowManager.showWindow(viewImpl);
	}
	
	public void showQuickSearchSelectView(EventBus globalEventBus) {
		EventBus customBus = new EventBus();
        QuickSearchSelectViewImpl viewImpl = new QuickSearchSelectViewImpl(customBus, proxyViewData);
        new QuickSearchSelectPresenter(globalEventBus, customBus, proxyData, viewImpl);
        windowManager.showWindow(viewImpl);
	}

	// The proxy view is not opened in a window here
	public void showQuickSearchProxyView(EventBus globalEventBus, 
			String quickSearchTypeCode) {
		EventBus customBus = new EventBus();
        QuickSearchProxyViewImpl viewImpl = new QuickSearchProxyViewImpl(customBus, proxyViewData);
        new QuickSearchProxyPresenter(globalEventBus, customBus, proxyData, viewImpl, quickSearchTypeCode);
	}
	
	public void showQuickSearchProxyView(EventBus globalEventBus, 
			Long idWebCall) {
		EventBus customBus = new EventBus();
        QuickSearchProxyViewImpl viewImpl = new QuickSearchProxyViewImpl(customBus, proxyViewData);
        new QuickSearchProxyPresenter(globalEventBus, customBus, proxyData, viewImpl, idWebCall);
	}
	
	public void showLiveaboardFormView(EventBus globalEventBus, Liveaboard liveaboard) {
		EventBus customBus = new EventBus();
		LiveaboardFormViewImpl viewImpl = new LiveaboardFormViewImpl(customBus, proxyViewData);
		new LiveaboardFormPresenter(globalEventBus, customBus, proxyData, viewImpl, liveaboard);
		windowManager.showWindow(viewImpl);
	}
	
	public void showLiveaboardManagerView(EventBus globalEventBus, Liveaboard liveaboardFilterData) {
		EventBus customBus = new EventBus();
		LiveaboardManagerViewImpl viewImpl = new LiveaboardManagerViewImpl(customBus, proxyViewData);
		new LiveaboardManagerPresenter(globalEventBus, customBus, proxyData, viewImpl, liveaboardFilterData);
		windowManager.showWindow(viewImpl);
	}
	
	public void showBerthOwnerFormView(EventBus globalEventBus, BerthOwner berthOwner) {
		EventBus customBus = new EventBus();
		BerthOwnerFormViewImpl viewImpl = new BerthOwnerFormViewImpl(customBus, proxyViewData);
		new BerthOwnerFormPresenter(globalEventBus, customBus, proxyData, viewImpl, berthOwner);
		windowManager.showWindow(viewImpl);
	}
	
	public void showBerthOwnerManagerView(EventBus globalEventBus, VBerthOwner berthOwnerFilterData, VBerthOwner vBerthOwner) {
		EventBus customBus = new EventBus();
		BerthOwnerManagerViewImpl viewImpl = new BerthOwnerManagerViewImpl(customBus, proxyViewData);
		new BerthOwnerManagerPresenter(globalEventBus, customBus, proxyData, viewImpl, berthOwnerFilterData, vBerthOwner);
		windowManager.showWindow(customBus, viewImpl, new BerthEvents.BerthOwnerManagerViewCloseEvent());
	}
	
	public void showBerthOwnerSearchView(EventBus globalEventBus, VBerthOwner berthOwnerFilterData) {
		EventBus customBus = new EventBus();
		BerthOwnerSearchViewImpl viewImpl = new BerthOwnerSearchViewImpl(customBus, proxyViewData);
		new BerthOwnerSearchPresenter(globalEventBus, customBus, proxyData, viewImpl, berthOwnerFilterData);
		windowManager.showWindow(viewImpl);
	}
	
	public void showOwnerNotesQuickOptionsView(EventBus globalEventBus, VKupcibelezke kupciBelezke) {
		EventBus customBus = new EventBus();
		OwnerNotesQuickOptionsViewImpl viewImpl = new OwnerNotesQuickOptionsViewImpl(customBus, proxyViewData);
        new OwnerNotesQuickOptionsPresenter(globalEventBus, customBus, proxyData, viewImpl, kupciBelezke);
        windowManager.showWindow(viewImpl);
	}
	
	public void showVesselNoteQuickOptionsView(EventBus globalEventBus, VPlovilabelezke plovilaBelezke) {
		EventBus customBus = new EventBus();
		VesselNoteQuickOptionsViewImpl viewImpl = new VesselNoteQuickOptionsViewImpl(customBus, proxyViewData);
        new VesselNoteQuickOptionsPresenter(globalEventBus, customBus, proxyData, viewImpl, plovilaBelezke);
        windowManager.showWindow(viewImpl);
	}
	
	public ContractSearchPresenter showContractSearchView(EventBus globalEventBus, VPogodbe mPogodbeFilterData) {
		EventBus customBus = new EventBus();
		ContractSearchViewImpl viewImpl = new ContractSearchViewImpl(customBus, proxyViewData);
		ContractSearchPresenter presenter = new ContractSearchPresenter(globalEventBus, customBus, proxyData, viewImpl, mPogodbeFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}
	
	public void showVesselFileTypeFormView(EventBus globalEventBus, Nntippriloge nntippriloge) {
		EventBus customBus = new EventBus();
		VesselFileTypeFormViewImpl viewImpl = new VesselFileTypeFormViewImpl(customBus, proxyViewData);
		new VesselFileTypeFormPresenter(globalEventBus, customBus, proxyData, viewImpl, nntippriloge);
		windowManager.showWindow(viewImpl);
	}
	
	public void showVesselFileTypeManagerView(EventBus globalEventBus, Nntippriloge nntipprilogeOwnerFilterData) {
		EventBus customBus = new EventBus();
		VesselFileTypeManagerViewImpl viewImpl = new VesselFileTypeManagerViewImpl(customBus, proxyViewData);
		new VesselFileTypeManagerPresenter(globalEventBus, customBus, proxyData, viewImpl, nntipprilogeOwnerFilterData);
		windowManager.showWindow(viewImpl);
	}
	
	public void showVesselNoteSubtypeFormView(EventBus globalEventBus, NplovilabelezkeSubtype nplovilabelezkeSubtype) {
		EventBus customBus = new EventBus();
		VesselNoteSubtypeFormViewImpl viewImpl = new VesselNoteSubtypeFormViewImpl(customBus, proxyViewData);
		new VesselNoteSubtypeFormPresenter(globalEventBus, customBus, proxyData, viewImpl, nplovilabelezkeSubtype);
		windowManager.showWindow(viewImpl);
	}
	
	public void showOwnerNoteSubtypeFormView(EventBus globalEventBus, NkupcibelezkeSubtype nkupcibelezkeSubtype) {
		EventBus customBus = new EventBus();
		OwnerNoteSubtypeFormViewImpl viewImpl = new OwnerNoteSubtypeFormViewImpl(customBus, proxyViewData);
		new OwnerNoteSubtypeFormPresenter(globalEventBus, customBus, proxyData, viewImpl, nkupcibelezkeSubtype);
		windowManager.showWindow(viewImpl);
	}
	
	public void showTaxpayerFormView(EventBus globalEventBus, Taxpayer taxpayer) {
		EventBus customBus = new EventBus();
		TaxpayerFormViewImpl viewImpl = new TaxpayerFormViewImpl(customBus, proxyViewData);
		new TaxpayerFormPresenter(globalEventBus, customBus, proxyData, viewImpl, taxpayer);
		windowManager.showWindow(viewImpl);
	}
	
	public void showTaxpayerManagerView(EventBus globalEventBus, VTaxpayer taxpayerFilterData) {
		EventBus customBus = new EventBus();
		TaxpayerManagerViewImpl viewImpl = new TaxpayerManagerViewImpl(customBus, proxyViewData);
		new TaxpayerManagerPresenter(globalEventBus, customBus, proxyData, viewImpl, taxpayerFilterData);
		windowManager.showWindow(customBus, viewImpl, new TaxpayerEvents.TaxpayerManagerViewCloseEvent());
	}
	
	public void showTransactionRecordExportFormView(EventBus globalEventBus, Knjizbe knjizbe) {
		EventBus customBus = new EventBus();
		TransactionRecordExportFormViewImpl viewImpl = new TransactionRecordExportFormViewImpl(customBus, proxyViewData);
		new TransactionRecordExportFormPresenter(globalEventBus, customBus, proxyData, viewImpl, knjizbe);
		windowManager.showWindow(customBus, viewImpl, Objects.nonNull(knjizbe.getIdWebCall()), new InvoiceEvents.TransactionRecordExportFormViewCloseEvent());
	}
	
	public void showPaymentTransactionFormView(EventBus globalEventBus, PaymentTransaction paymentTransaction) {
		EventBus customBus = new EventBus();
		PaymentTransactionFormViewImpl viewImpl = new PaymentTransactionFormViewImpl(customBus, proxyViewData);
		new PaymentTransactionFormPresenter(globalEventBus, customBus, proxyData, viewImpl, paymentTransaction);
		windowManager.showWindow(viewImpl);
	}
	
	public InvoiceSearchPresenter showInvoiceSearchView(EventBus globalEventBus, VSaldkont invoiceFilterData, Class<?> callerClassType) {
		EventBus customBus = new EventBus();
		InvoiceSearchViewImpl viewImpl = new InvoiceSearchViewImpl(customBus, proxyViewData);
		InvoiceSearchPresenter presenter = new InvoiceSearchPresenter(globalEventBus, customBus, proxyData, viewImpl, callerClassType, invoiceFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}
	
	public void showContractExtensionRuleFormView(EventBus globalEventBus, ContractExtensionRule contractExtensionRule) {
		EventBus customBus = new EventBus();
		ContractExtensionRuleFormViewImpl viewImpl = new ContractExtensionRuleFormViewImpl(customBus, proxyViewData);
		new ContractExtensionRuleFormPresenter(globalEventBus, customBus, proxyData, viewImpl, contractExtensionRule);
		windowManager.showWindow(viewImpl);
	}
	
	public void showContractExtensionRuleManagerView(EventBus globalEventBus, VContractExtensionRule contractExtensionRuleFilterData) {
		EventBus customBus = new EventBus();
		ContractExtensionRuleManagerViewImpl viewImpl = new ContractExtensionRuleManagerViewImpl(customBus, proxyViewData);
		new ContractExtensionRuleManagerPresenter(globalEventBus, customBus, proxyData, viewImpl, contractExtensionRuleFilterData);
		windowManager.showWindow(viewImpl);
	}
	
	public void showAlarmCheckFormView(EventBus globalEventBus, AlarmCheck alarmCheck) {
		EventBus customBus = new EventBus();
		AlarmCheckFormViewImpl viewImpl = new AlarmCheckFormViewImpl(customBus, proxyViewData);
		new AlarmCheckFormPresenter(globalEventBus, customBus, proxyData, viewImpl, alarmCheck);
		windowManager.showWindow(viewImpl);
	}
	
	public void showAlarmCheckManagerView(EventBus globalEventBus, AlarmCheck alarmCheckFilterData) {
		EventBus customBus = new EventBus();
		AlarmCheckManagerViewImpl viewImpl = new AlarmCheckManagerViewImpl(customBus, proxyViewData);
		new AlarmCheckManagerPresenter(globalEventBus, customBus, proxyData, viewImpl, alarmCheckFilterData);
		windowManager.showWindow(viewImpl);
	}
	
	public PaymentFormPresenter showPaymentFormView(EventBus globalEventBus, PaymentData paymentData) {
		EventBus customBus = new EventBus();
		PaymentFormViewImpl viewImpl = new PaymentFormViewImpl(customBus, proxyViewData);
		PaymentFormPresenter paymentFormPresenter = new PaymentFormPresenter(globalEventBus, customBus, proxyData, viewImpl, paymentData);
		windowManager.showWindow(customBus, viewImpl, new InvoiceEvents.PaymentFormViewCloseEvent());
		return paymentFormPresenter;
	}
	
	public void showWorkstationFormView(EventBus globalEventBus, Workstation workstation) {
		EventBus customBus = new EventBus();
		WorkstationFormViewImpl viewImpl = new WorkstationFormViewImpl(customBus, proxyViewData);
		new WorkstationFormPresenter(globalEventBus, customBus, proxyData, viewImpl, workstation);
		windowManager.showWindow(viewImpl);
	}
	
	public void showWorkstationManagerView(EventBus globalEventBus, Workstation workstationFilterData) {
		EventBus customBus = new EventBus();
		WorkstationManagerViewImpl viewImpl = new WorkstationManagerViewImpl(customBus, proxyViewData);
		new WorkstationManagerPresenter(globalEventBus, customBus, proxyData, viewImpl, workstationFilterData);
		windowManager.showWindow(viewImpl);
	}
}
