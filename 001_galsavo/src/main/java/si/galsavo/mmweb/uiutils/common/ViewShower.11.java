package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;
import java.util.List;
import si.galsavo.mm.entities.Command;
import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mm.entities.FbPriceListSpecial;
import si.galsavo.mm.entities.MPriceList;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.Nholiday;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mm.entities.Nngrusto;
import si.galsavo.mm.entities.Nngrusto1;
import si.galsavo.mm.entities.Nngrusto2;
import si.galsavo.mm.entities.NnpreferredSide;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.ServiceFee;
import si.galsavo.mm.entities.VFbPriceListSpecial;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mm.entities.VServiceTemplate;
import si.galsavo.mm.entities.VWaitlist;
import si.galsavo.mm.entities.Waitlist;
import si.galsavo.mm.entities.WaitlistType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.codelist.CommandFormPresenter;
import si.galsavo.mmweb.views.codelist.CommandFormViewImpl;
import si.galsavo.mmweb.views.codelist.CommandManagerPresenter;
import si.galsavo.mmweb.views.codelist.CommandManagerViewImpl;
import si.galsavo.mmweb.views.codelist.NholidayFormPresenter;
import si.galsavo.mmweb.views.codelist.NholidayFormViewImpl;
import si.galsavo.mmweb.views.codelist.NholidayManagerPresenter;
import si.galsavo.mmweb.views.codelist.NholidayManagerViewImpl;
import si.galsavo.mmweb.views.codelist.PreferredSideFormPresenter;
import si.galsavo.mmweb.views.codelist.PreferredSideFormViewImpl;
import si.galsavo.mmweb.views.codelist.PreferredSideManagerPresenter;
import si.galsavo.mmweb.views.codelist.PreferredSideManagerViewImpl;
import si.galsavo.mmweb.views.fb.FbOrderDetailClickOptionsPresenter;
import si.galsavo.mmweb.views.fb.FbOrderDetailClickOptionsViewImpl;
import si.galsavo.mmweb.views.fb.FbPriceListSpecialFormPresenter;
import si.galsavo.mmweb.views.fb.FbPriceListSpecialFormViewImpl;
import si.galsavo.mmweb.views.fb.FbPriceListSpecialManagerPresenter;
import si.galsavo.mmweb.views.fb.FbPriceListSpecialManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerAccountQuickOptionsPresenter;
import si.galsavo.mmweb.views.kupci.OwnerAccountQuickOptionsViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerCRMOptionsPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCRMOptionsViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerCreditCardQuickOptionsPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCreditCardQuickOptionsViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerFileTypeFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerFileTypeFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerFileTypeManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerFileTypeManagerViewImpl;
import si.galsavo.mmweb.views.najave.CraneClickOptionsPresenter;
import si.galsavo.mmweb.views.najave.CraneClickOptionsViewImpl;
import si.galsavo.mmweb.views.price.MPriceListFormPresenter;
import si.galsavo.mmweb.views.price.MPriceListFormViewImpl;
import si.galsavo.mmweb.views.price.MPriceListManagerPresenter;
import si.galsavo.mmweb.views.price.MPriceListManagerViewImpl;
import si.galsavo.mmweb.views.price.MPriceListSelectionTablePresenter;
import si.galsavo.mmweb.views.price.MPriceListSelectionTableViewImpl;
import si.galsavo.mmweb.views.rezervac.WaitlistFormPresenter;
import si.galsavo.mmweb.views.rezervac.WaitlistFormViewImpl;
import si.galsavo.mmweb.views.rezervac.WaitlistManagerPresenter;
import si.galsavo.mmweb.views.rezervac.WaitlistManagerViewImpl;
import si.galsavo.mmweb.views.rezervac.WaitlistTypeFormPresenter;
import si.galsavo.mmweb.views.rezervac.WaitlistTypeFormViewImpl;
import si.galsavo.mmweb.views.rezervac.WaitlistTypeManagerPresenter;
import si.galsavo.mmweb.views.rezervac.WaitlistTypeManagerViewImpl;
import si.galsavo.mmweb.views.service.SampleCreateFormPresenter;
import si.galsavo.mmweb.views.service.SampleCreateFormViewImpl;
import si.galsavo.mmweb.views.service.ServiceTemplateSearchPresenter;
import si.galsavo.mmweb.views.service.ServiceTemplateSearchViewImpl;
import si.galsavo.mmweb.views.service.fee.ServiceFeeFormPresenter;
import si.galsavo.mmweb.views.service.fee.ServiceFeeFormViewImpl;
import si.galsavo.mmweb.views.service.fee.ServiceFeeManagerPresenter;
import si.galsavo.mmweb.views.service.fee.ServiceFeeManagerViewImpl;
import si.galsavo.mmweb.views.service.group.Nngrusto1FormPresenter;
import si.galsavo.mmweb.views.service.group.Nngrusto1FormViewImpl;
import si.galsavo.mmweb.views.service.group.Nngrusto1ManagerPresenter;
import si.galsavo.mmweb.views.service.group.Nngrusto1ManagerViewImpl;
import si.galsavo.mmweb.views.service.group.Nngrusto2FormPresenter;
import si.galsavo.mmweb.views.service.group.Nngrusto2FormViewImpl;
import si.galsavo.mmweb.views.service.group.Nngrusto2ManagerPresenter;
import si.galsavo.mmweb.views.service.group.Nngrusto2ManagerViewImpl;
import si.galsavo.mmweb.views.service.group.NngrustoFormPresenter;
import si.galsavo.mmweb.views.service.group.NngrustoFormViewImpl;
import si.galsavo.mmweb.views.service.group.NngrustoManagerPresenter;
import si.galsavo.mmweb.views.service.group.NngrustoManagerViewImpl;
import si.galsavo.mmweb.views.warehouse.CancelWarehouseDocumentPresenter;
import si.galsavo.mmweb.views.warehouse.CancelWarehouseDocumentViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentClickOptionsPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentClickOptionsViewImpl;
import si.galsavo.webcommon.uiutils.common.WindowManager;

public class ViewShower {

	private ProxyData proxyData;
	private ProxyViewData proxyViewData;
	private WindowManager windowManager;

	/** Click options for a selected FbOrderDetail */
	public void showFbOrderDetailClickOptionsView(EventBus globalEventBus, FbOrderDetail fbOrderDetail) {
		EventBus localEventBus = new EventBus();
		FbOrderDetailClickOptionsViewImpl viewImpl = new FbOrderDetailClickOptionsViewImpl(localEventBus, proxyViewData);
		new FbOrderDetailClickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbOrderDetail);
		windowManager.showWindow(viewImpl);
	}

	/** Form for FbPriceListSpecial */
	public void showFbPriceListSpecialFormView(EventBus globalEventBus, FbPriceListSpecial fbPriceListSpecial) {
		EventBus localEventBus = new EventBus();
		FbPriceListSpecialFormViewImpl viewImpl = new FbPriceListSpecialFormViewImpl(localEventBus, proxyViewData);
		new FbPriceListSpecialFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbPriceListSpecial);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for FbPriceListSpecial */
	public void showFbPriceListSpecialManagerView(EventBus globalEventBus, VFbPriceListSpecial fbPriceListSpecialFilterData) {
		EventBus localEventBus = new EventBus();
		FbPriceListSpecialManagerViewImpl viewImpl = new FbPriceListSpecialManagerViewImpl(localEventBus, proxyViewData);
		new FbPriceListSpecialManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, fbPriceListSpecialFilterData);
		windowManager.showWindow(viewImpl);
	}

	/** Click options for a selected warehouse SDokument (VSDokument) */
	public void showWarehouseDocumentClickOptionsView(EventBus globalEventBus, VSDokument dokument) {
		EventBus localEventBus = new EventBus();
		WarehouseDocumentClickOptionsViewImpl viewImpl = new WarehouseDocumentClickOptionsViewImpl(localEventBus, proxyViewData);
		new WarehouseDocumentClickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, dokument);
		windowManager.showWindow(viewImpl);
	}

	/** Cancel a warehouse SDokument */
	public void showCancelWarehouseDocumentView(EventBus globalEventBus, SDokument dokument) {
		EventBus localEventBus = new EventBus();
		CancelWarehouseDocumentViewImpl viewImpl = new CancelWarehouseDocumentViewImpl(localEventBus, proxyViewData);
		new CancelWarehouseDocumentPresenter(globalEventBus, localEventBus, proxyData, viewImpl, dokument);
		windowManager.showWindow(viewImpl);
	}

	/** Form for owner file type (NndatotekeKupcevVrsta) */
	public void showOwnerFileTypeFormView(EventBus globalEventBus, NndatotekeKupcevVrsta nndatotekeKupcevVrsta) {
		EventBus localEventBus = new EventBus();
		OwnerFileTypeFormViewImpl viewImpl = new OwnerFileTypeFormViewImpl(localEventBus, proxyViewData);
		new OwnerFileTypeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nndatotekeKupcevVrsta);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for owner file types (NndatotekeKupcevVrsta) */
	public void showOwnerFileTypeManagerView(EventBus globalEventBus, NndatotekeKupcevVrsta nndatotekeKupcevVrstaOwnerFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerFileTypeManagerViewImpl viewImpl = new OwnerFileTypeManagerViewImpl(localEventBus, proxyViewData);
		new OwnerFileTypeManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nndatotekeKupcevVrstaOwnerFilterData);
		windowManager.showWindow(viewImpl);
	}

	/** Form for preferred side (NnpreferredSide) */
	public void showPreferredSideFormView(EventBus globalEventBus, NnpreferredSide nnpreferredSide) {
		EventBus localEventBus = new EventBus();
		PreferredSideFormViewImpl viewImpl = new PreferredSideFormViewImpl(localEventBus, proxyViewData);
		new PreferredSideFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnpreferredSide);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for preferred side (NnpreferredSide) */
	public void showPreferredSideManagerView(EventBus globalEventBus, NnpreferredSide nnpreferredSideFilterData) {
		EventBus localEventBus = new EventBus();
		PreferredSideManagerViewImpl viewImpl = new PreferredSideManagerViewImpl(localEventBus, proxyViewData);
		new PreferredSideManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nnpreferredSideFilterData);
		windowManager.showWindow(viewImpl);
	}

	/** Form for Command */
	public void showCommandFormView(EventBus globalEventBus, Command command) {
		EventBus localEventBus = new EventBus();
		CommandFormViewImpl viewImpl = new CommandFormViewImpl(localEventBus, proxyViewData);
		new CommandFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, command);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for Command */
	public void showCommandManagerView(EventBus globalEventBus, Command commandFilterData) {
		EventBus localEventBus = new EventBus();
		CommandManagerViewImpl viewImpl = new CommandManagerViewImpl(localEventBus, proxyViewData);
		new CommandManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, commandFilterData);
		windowManager.showWindow(viewImpl);
	}

	/** Quick options for owner account (VRacuniKupcev) */
	public void showOwnerAccountQuickOptionsView(EventBus globalEventBus, VRacuniKupcev racuniKupcev) {
		EventBus localEventBus = new EventBus();
		OwnerAccountQuickOptionsViewImpl viewImpl = new OwnerAccountQuickOptionsViewImpl(localEventBus, proxyViewData);
		new OwnerAccountQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, racuniKupcev);
		windowManager.showWindow(viewImpl);
	}

	/** Quick options for owner credit card (VKupciCreditCard) */
	public void showOwnerCreditCardQuickOptionsView(EventBus globalEventBus, VKupciCreditCard kupciCreditCard) {
		EventBus localEventBus = new EventBus();
		OwnerCreditCardQuickOptionsViewImpl viewImpl = new OwnerCreditCardQuickOptionsViewImpl(localEventBus, proxyViewData);
		new OwnerCreditCardQuickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, kupciCreditCard);
		windowManager.showWindow(viewImpl);
	}

	/** Crane click options for a selected VNajave */
	public void showCraneClickOptionsView(EventBus globalEventBus, VNajave vNajave) {
		EventBus localEventBus = new EventBus();
		CraneClickOptionsViewImpl viewImpl = new CraneClickOptionsViewImpl(localEventBus, proxyViewData);
		new CraneClickOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, vNajave);
		windowManager.showWindow(viewImpl);
	}

	/** CRM options for a list of owners (VKupci) */
	public void showOwnerCRMOptionsView(EventBus globalEventBus, List<VKupci> owners) {
		EventBus localEventBus = new EventBus();
		OwnerCRMOptionsViewImpl viewImpl = new OwnerCRMOptionsViewImpl(localEventBus, proxyViewData);
		new OwnerCRMOptionsPresenter(globalEventBus, localEventBus, proxyData, viewImpl, owners);
		windowManager.showWindow(viewImpl);
	}

	/** Form for ServiceFee */
	public void showServiceFeeFormView(EventBus globalEventBus, ServiceFee serviceFee) {
		EventBus localEventBus = new EventBus();
		ServiceFeeFormViewImpl viewImpl = new ServiceFeeFormViewImpl(localEventBus, proxyViewData);
		new ServiceFeeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, serviceFee);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for ServiceFee */
	public void showServiceFeeManagerView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		ServiceFeeManagerViewImpl viewImpl = new ServiceFeeManagerViewImpl(localEventBus, proxyViewData);
		new ServiceFeeManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	/** Form for Nngrusto */
	public void showNngrustoFormView(EventBus globalEventBus, Nngrusto nngrusto) {
		EventBus localEventBus = new EventBus();
		NngrustoFormViewImpl viewImpl = new si.galsavo.mmweb.views.service.group.NngrustoFormViewImpl(localEventBus, proxyViewData);
		new NngrustoFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nngrusto);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for Nngrusto */
	public void showNngrustoManagerView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		NngrustoManagerViewImpl viewImpl = new si.galsavo.mmweb.views.service.group.NngrustoManagerViewImpl(localEventBus, proxyViewData);
		new NngrustoManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	/** Form for Nngrusto1 */
	public void showNngrusto1FormView(EventBus globalEventBus, Nngrusto1 nngrusto1) {
		EventBus localEventBus = new EventBus();
		Nngrusto1FormViewImpl viewImpl = new Nngrusto1FormViewImpl(localEventBus, proxyViewData);
		new Nngrusto1FormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nngrusto1);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for Nngrusto1 */
	public void showNngrusto1ManagerView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		Nngrusto1ManagerViewImpl viewImpl = new Nngrusto1ManagerViewImpl(localEventBus, proxyViewData);
		new Nngrusto1ManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	/** Form for Nngrusto2 */
	public void showNngrusto2FormView(EventBus globalEventBus, Nngrusto2 nngrusto2) {
		EventBus localEventBus = new EventBus();
		Nngrusto2FormViewImpl viewImpl = new Nngrusto2FormViewImpl(localEventBus, proxyViewData);
		new Nngrusto2FormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nngrusto2);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for Nngrusto2 */
	public void showNngrusto2ManagerView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		Nngrusto2ManagerViewImpl viewImpl = new Nngrusto2ManagerViewImpl(localEventBus, proxyViewData);
		new Nngrusto2ManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	/** Form for Nholiday */
	public void showNholidayFormView(EventBus globalEventBus, Nholiday nholiday) {
		EventBus localEventBus = new EventBus();
		NholidayFormViewImpl viewImpl = new NholidayFormViewImpl(localEventBus, proxyViewData);
		new NholidayFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, nholiday);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for Nholiday */
	public void showNholidayManagerView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		NholidayManagerViewImpl viewImpl = new NholidayManagerViewImpl(localEventBus, proxyViewData);
		new NholidayManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	/** Form for WaitlistType */
	public void showWaitlistTypeFormView(EventBus globalEventBus, WaitlistType waitlistType) {
		EventBus localEventBus = new EventBus();
		WaitlistTypeFormViewImpl viewImpl = new WaitlistTypeFormViewImpl(localEventBus, proxyViewData);
		new WaitlistTypeFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, waitlistType);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for WaitlistType */
	public void showWaitlistTypeManagerView(EventBus globalEventBus, WaitlistType waitlistTypeFilterData) {
		EventBus localEventBus = new EventBus();
		WaitlistTypeManagerViewImpl viewImpl = new WaitlistTypeManagerViewImpl(localEventBus, proxyViewData);
		new WaitlistTypeManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, waitlistTypeFilterData);
		windowManager.showWindow(viewImpl);
	}

	/** Form for Waitlist */
	public void showWaitlistFormView(EventBus globalEventBus, Waitlist waitlist) {
		EventBus localEventBus = new EventBus();
		WaitlistFormViewImpl viewImpl = new WaitlistFormViewImpl(localEventBus, proxyViewData);
		new WaitlistFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, waitlist);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for Waitlist */
	public void showWaitlistManagerView(EventBus globalEventBus, VWaitlist waitlistFilterData) {
		EventBus localEventBus = new EventBus();
		WaitlistManagerViewImpl viewImpl = new WaitlistManagerViewImpl(localEventBus, proxyViewData);
		new WaitlistManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl, waitlistFilterData);
		windowManager.showWindow(viewImpl);
	}

	/** Sample creation form (MVzorciPs) */
	public void showSampleCreateFormView(EventBus globalEventBus, MVzorciPs sample) {
		EventBus localEventBus = new EventBus();
		SampleCreateFormViewImpl viewImpl = new SampleCreateFormViewImpl(localEventBus, proxyViewData);
		new SampleCreateFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, sample);
		windowManager.showWindow(viewImpl);
	}

	/** Service template search view (VServiceTemplate); returns the presenter */
	public ServiceTemplateSearchPresenter showServiceTemplateSearchView(EventBus globalEventBus, VServiceTemplate serviceTemplateFilterData) {
		EventBus localEventBus = new EventBus();
		ServiceTemplateSearchViewImpl viewImpl = new ServiceTemplateSearchViewImpl(localEventBus, proxyViewData);
		ServiceTemplateSearchPresenter presenter = new ServiceTemplateSearchPresenter(globalEventBus, localEventBus, proxyData, viewImpl, serviceTemplateFilterData);
		windowManager.showWindow(viewImpl);
		return presenter;
	}

	/** Form for MPriceList */
	public void showMPriceListFormView(EventBus globalEventBus, MPriceList mPriceList) {
		EventBus localEventBus = new EventBus();
		MPriceListFormViewImpl viewImpl = new MPriceListFormViewImpl(localEventBus, proxyViewData);
		new MPriceListFormPresenter(globalEventBus, localEventBus, proxyData, viewImpl, mPriceList);
		windowManager.showWindow(viewImpl);
	}

	/** Manager for MPriceList */
	public void showMPriceListManagerView(EventBus globalEventBus) {
		EventBus localEventBus = new EventBus();
		MPriceListManagerViewImpl viewImpl = new MPriceListManagerViewImpl(localEventBus, proxyViewData);
		new MPriceListManagerPresenter(globalEventBus, localEventBus, proxyData, viewImpl);
		windowManager.showWindow(viewImpl);
	}

	/** Selection table for MPriceList */
	public void showMPriceListSelectionTableView(EventBus globalEventBus, MPriceList mPriceListFilterData) {
		EventBus localEventBus = new EventBus();
		MPriceListSelectionTableViewImpl viewImpl = new MPriceListSelectionTableViewImpl(localEventBus, proxyViewData);
		new MPriceListSelectionTablePresenter(globalEventBus, localEventBus, proxyData, viewImpl, mPriceListFilterData);
		windowManager.showWindow(viewImpl);
	}
}
