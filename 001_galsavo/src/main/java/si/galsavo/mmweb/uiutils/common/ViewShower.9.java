package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;
import java.math.BigDecimal;
import si.galsavo.mm.entities.AccessData;
import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.mm.entities.Asset;
import si.galsavo.mm.entities.AssetCategory;
import si.galsavo.mm.entities.AssetType;
import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.NnlocationFiles;
import si.galsavo.mm.entities.NnvrskupAtributi;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.PlanIncome;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.SInventura;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mm.entities.VMoney;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mm.entities.VSInvPromet;
import si.galsavo.mm.entities.VSInventura;
import si.galsavo.mm.entities.VSPromet;
import si.galsavo.mm.entities.VYachtClub;
import si.galsavo.mm.entities.YachtClub;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AccessDataEvents;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.RegisterEvents;
import si.galsavo.mmweb.views.asset.AssetCategoryFormPresenter;
import si.galsavo.mmweb.views.asset.AssetCategoryFormViewImpl;
import si.galsavo.mmweb.views.asset.AssetCategoryManagerPresenter;
import si.galsavo.mmweb.views.asset.AssetCategoryManagerViewImpl;
import si.galsavo.mmweb.views.asset.AssetFormPresenter;
import si.galsavo.mmweb.views.asset.AssetFormViewImpl;
import si.galsavo.mmweb.views.asset.AssetManagerPresenter;
import si.galsavo.mmweb.views.asset.AssetManagerViewImpl;
import si.galsavo.mmweb.views.asset.AssetSearchPresenter;
import si.galsavo.mmweb.views.asset.AssetSearchViewImpl;
import si.galsavo.mmweb.views.asset.AssetTypeFormPresenter;
import si.galsavo.mmweb.views.asset.AssetTypeFormViewImpl;
import si.galsavo.mmweb.views.asset.AssetTypeManagerPresenter;
import si.galsavo.mmweb.views.asset.AssetTypeManagerViewImpl;
import si.galsavo.mmweb.views.bookkeeping.PlanIncomePresenter;
import si.galsavo.mmweb.views.bookkeeping.PlanIncomeViewImpl;
import si.galsavo.mmweb.views.codelist.AccessGroupFormPresenter;
import si.galsavo.mmweb.views.codelist.AccessGroupFormViewImpl;
import si.galsavo.mmweb.views.codelist.AccessGroupManagerPresenter;
import si.galsavo.mmweb.views.codelist.AccessGroupManagerViewImpl;
import si.galsavo.mmweb.views.codelist.DiscountPurposeFormPresenter;
import si.galsavo.mmweb.views.codelist.DiscountPurposeFormViewImpl;
import si.galsavo.mmweb.views.codelist.DiscountPurposeManagerPresenter;
import si.galsavo.mmweb.views.codelist.DiscountPurposeManagerViewImpl;
import si.galsavo.mmweb.views.codelist.TaxRateFormPresenter;
import si.galsavo.mmweb.views.codelist.TaxRateFormViewImpl;
import si.galsavo.mmweb.views.codelist.TaxRateManagerPresenter;
import si.galsavo.mmweb.views.codelist.TaxRateManagerViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerTypeAttributeFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerTypeAttributeFormViewImpl;
import si.galsavo.mmweb.views.kupci.OwnerTypeAttributeManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerTypeAttributeManagerViewImpl;
import si.galsavo.mmweb.views.location.LocationFilesClickOptionsPresenter;
import si.galsavo.mmweb.views.location.LocationFilesClickOptionsViewImpl;
import si.galsavo.mmweb.views.location.LocationSelectionTablePresenter;
import si.galsavo.mmweb.views.location.LocationSelectionTableViewImpl;
import si.galsavo.mmweb.views.main.SimpleNumberFormPresenter;
import si.galsavo.mmweb.views.main.SimpleNumberFormViewImpl;
import si.galsavo.mmweb.views.membership.YachtClubFormPresenter;
import si.galsavo.mmweb.views.membership.YachtClubFormViewImpl;
import si.galsavo.mmweb.views.membership.YachtClubManagerPresenter;
import si.galsavo.mmweb.views.membership.YachtClubManagerViewImpl;
import si.galsavo.mmweb.views.najave.CraneManagerPresenter;
import si.galsavo.mmweb.views.najave.CraneManagerViewImpl;
import si.galsavo.mmweb.views.plovilakupci.AccessDataFormPresenter;
import si.galsavo.mmweb.views.plovilakupci.AccessDataFormViewImpl;
import si.galsavo.mmweb.views.plovilakupci.AccessDataManagerPresenter;
import si.galsavo.mmweb.views.plovilakupci.AccessDataManagerViewImpl;
import si.galsavo.mmweb.views.register.RegisterFlowFormPresenter;
import si.galsavo.mmweb.views.register.RegisterFlowFormViewImpl;
import si.galsavo.mmweb.views.register.RegisterTransactionClickOptionsPresenter;
import si.galsavo.mmweb.views.register.RegisterTransactionClickOptionsViewImpl;
import si.galsavo.mmweb.views.register.RegisterTransactionManagerPresenter;
import si.galsavo.mmweb.views.register.RegisterTransactionManagerViewImpl;
import si.galsavo.mmweb.views.saldkont.TransactionEntryFormPresenter;
import si.galsavo.mmweb.views.saldkont.TransactionEntryFormViewImpl;
import si.galsavo.mmweb.views.user.UserLocationPresenter;
import si.galsavo.mmweb.views.user.UserLocationViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseInventoryFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseInventoryFormViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseInventoryManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseInventoryManagerViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseInventoryTrafficManagerPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseInventoryTrafficManagerViewImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseTrafficSearchPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseTrafficSearchViewImpl;
import si.galsavo.webcommon.uiutils.common.WindowManager;

/**
 * Opens views: each method builds a view implementation with a local event
 * bus, pairs it with its presenter, and shows it in a window.
 */
public class ViewShower {

	private ProxyData proxyData;
	private ProxyViewData proxyViewData;
	private WindowManager windowManager;
	
	public void showYachtClubFormView(EventBus globalEventBus, YachtClub yachtClub) {
		EventBus localEventBus = new EventBus();
		YachtClubFormViewImpl view = new YachtClubFormViewImpl(localEventBus, proxyViewData);
		new YachtClubFormPresenter(globalEventBus, localEventBus, proxyData, view, yachtClub);
		windowManager.showWindow(view);
	}
	
	public void showYachtClubManagerView(EventBus globalEventBus, VYachtClub yachtClubFilterData) {
		EventBus localEventBus = new EventBus();
		YachtClubManagerViewImpl view = new YachtClubManagerViewImpl(localEventBus, proxyViewData);
		new YachtClubManagerPresenter(globalEventBus, localEventBus, proxyData, view, yachtClubFilterData);
		windowManager.showWindow(view);
	}
	
	public void showDiscountPurposeFormView(EventBus globalEventBus, Nnamenpopust namenPopust) {
		EventBus localEventBus = new EventBus();
		DiscountPurposeFormViewImpl view = new DiscountPurposeFormViewImpl(localEventBus, proxyViewData);
		new DiscountPurposeFormPresenter(globalEventBus, localEventBus, proxyData, view, namenPopust);
		windowManager.showWindow(view);
	}
	
	public void showDiscountPurposeManagerView(EventBus globalEventBus, Nnamenpopust namenPopustFilterData) {
		EventBus localEventBus = new EventBus();
		DiscountPurposeManagerViewImpl view = new DiscountPurposeManagerViewImpl(localEventBus, proxyViewData);
		new DiscountPurposeManagerPresenter(globalEventBus, localEventBus, proxyData, view, namenPopustFilterData);
		windowManager.showWindow(view);
	}
	
	public void showLocationSelectionTableView(EventBus globalEventBus, Nnlocation locationFilterData) {
		EventBus localEventBus = new EventBus();
		LocationSelectionTableViewImpl view = new LocationSelectionTableViewImpl(localEventBus, proxyViewData);
		new LocationSelectionTablePresenter(globalEventBus, localEventBus, proxyData, view, locationFilterData);
		windowManager.showWindow(view);
	}
	
	public void showTaxRateFormView(EventBus globalEventBus, SDavek sDavek) {
		EventBus localEventBus = new EventBus();
		TaxRateFormViewImpl view = new TaxRateFormViewImpl(localEventBus, proxyViewData);
		new TaxRateFormPresenter(globalEventBus, localEventBus, proxyData, view, sDavek);
		windowManager.showWindow(view);
	}
	
	public void showTaxRateManagerView(EventBus globalEventBus, SDavek sDavekFilterData) {
		EventBus localEventBus = new EventBus();
		TaxRateManagerViewImpl view = new TaxRateManagerViewImpl(localEventBus, proxyViewData);
		new TaxRateManagerPresenter(globalEventBus, localEventBus, proxyData, view, sDavekFilterData);
		windowManager.showWindow(view);
	}
	
	public void showOwnerTypeAttributeFormView(EventBus globalEventBus, NnvrskupAtributi nnvrskupAtributi) {
		EventBus localEventBus = new EventBus();
		OwnerTypeAttributeFormViewImpl view = new OwnerTypeAttributeFormViewImpl(localEventBus, proxyViewData);
		new OwnerTypeAttributeFormPresenter(globalEventBus, localEventBus, proxyData, view, nnvrskupAtributi);
		windowManager.showWindow(view);
	}
	
	public OwnerTypeAttributeManagerPresenter showOwnerTypeAttributeManagerView(EventBus globalEventBus, VNnvrskupAtributi nnvrskupAtributiFilterData) {
		EventBus localEventBus = new EventBus();
		OwnerTypeAttributeManagerViewImpl view = new OwnerTypeAttributeManagerViewImpl(localEventBus, proxyViewData);
		OwnerTypeAttributeManagerPresenter presenter = new OwnerTypeAttributeManagerPresenter(globalEventBus, localEventBus, proxyData, view, nnvrskupAtributiFilterData);
		windowManager.showWindow(view);
		return presenter;
	}
	
	public void showWarehouseInventoryFormView(EventBus globalEventBus, SInventura sInventura) {
		EventBus localEventBus = new EventBus();
		WarehouseInventoryFormViewImpl view = new WarehouseInventoryFormViewImpl(localEventBus, proxyViewData);
		new WarehouseInventoryFormPresenter(globalEventBus, localEventBus, proxyData, view, sInventura);
		windowManager.showWindow(view);
	}
	
	public void showWarehouseInventoryManagerView(EventBus globalEventBus, VSInventura inventuraFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseInventoryManagerViewImpl view = new WarehouseInventoryManagerViewImpl(localEventBus, proxyViewData);
		new WarehouseInventoryManagerPresenter(globalEventBus, localEventBus, proxyData, view, inventuraFilterData);
		windowManager.showWindow(view);
	}
	
	public void showWarehouseInventoryTrafficManagerView(EventBus globalEventBus, VSInvPromet invPrometFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseInventoryTrafficManagerViewImpl view = new WarehouseInventoryTrafficManagerViewImpl(localEventBus, proxyViewData);
		new WarehouseInventoryTrafficManagerPresenter(globalEventBus, localEventBus, proxyData, view, invPrometFilterData);
		windowManager.showWindow(view);
	}
	
	public void showPlanIncomeView(EventBus globalEventBus, PlanIncome planIncomeFilterData) {
		EventBus localEventBus = new EventBus();
		PlanIncomeViewImpl view = new PlanIncomeViewImpl(localEventBus, proxyViewData);
		new PlanIncomePresenter(globalEventBus, localEventBus, proxyData, view, planIncomeFilterData);
		windowManager.showWindow(view);
	}
	
	public void showUserLocationView(EventBus globalEventBus, Nuser user) {
		EventBus localEventBus = new EventBus();
		UserLocationViewImpl view = new UserLocationViewImpl(localEventBus, proxyViewData);
		new UserLocationPresenter(globalEventBus, localEventBus, proxyData, view, user);
		windowManager.showWindow(view);
	}
	
	public void showWarehouseTrafficSearchView(EventBus globalEventBus, VSPromet prometFilterData) {
		EventBus localEventBus = new EventBus();
		WarehouseTrafficSearchViewImpl view = new WarehouseTrafficSearchViewImpl(localEventBus, proxyViewData);
		new WarehouseTrafficSearchPresenter(globalEventBus, localEventBus, proxyData, view, prometFilterData);
		windowManager.showWindow(view);
	}
	
	public void showSimpleNumberFormView(EventBus globalEventBus, String id, String viewCaption, String inputCaption, BigDecimal number) {
		EventBus localEventBus = new EventBus();
		SimpleNumberFormViewImpl view = new SimpleNumberFormViewImpl(localEventBus, proxyViewData);
		new SimpleNumberFormPresenter(globalEventBus, localEventBus, proxyData, view, id, viewCaption, inputCaption, number);
		windowManager.showWindow(view);
	}
	
	public void showRegisterFlowFormView(EventBus globalEventBus, PaymentData paymentData) {
		EventBus localEventBus = new EventBus();
		RegisterFlowFormViewImpl view = new RegisterFlowFormViewImpl(localEventBus, proxyViewData);
		new RegisterFlowFormPresenter(globalEventBus, localEventBus, proxyData, view, paymentData);
		windowManager.showWindow(view);
	}
	
	public void showCraneManagerView(EventBus globalEventBus, VNajave najaveFilterData) {
		EventBus localEventBus = new EventBus();
		CraneManagerViewImpl view = new CraneManagerViewImpl(localEventBus, proxyViewData);
		new CraneManagerPresenter(globalEventBus, localEventBus, proxyData, view, najaveFilterData);
		windowManager.showWindow(localEventBus, view, new AnnouncementEvents.CraneManagerViewCloseEvent());
	}
	
	public void showAccessGroupFormView(EventBus globalEventBus, AccessGroup accessGroup) {
		EventBus localEventBus = new EventBus();
		AccessGroupFormViewImpl view = new AccessGroupFormViewImpl(localEventBus, proxyViewData);
		new AccessGroupFormPresenter(globalEventBus, localEventBus, proxyData, view, accessGroup);
		windowManager.showWindow(view);
	}
	
	public void showAccessGroupManagerView(EventBus globalEventBus, AccessGroup accessGroupFilterData) {
		EventBus localEventBus = new EventBus();
		AccessGroupManagerViewImpl view = new AccessGroupManagerViewImpl(localEventBus, proxyViewData);
		new AccessGroupManagerPresenter(globalEventBus, localEventBus, proxyData, view, accessGroupFilterData);
		windowManager.showWindow(view);
	}
	
	public AccessDataFormPresenter showAccessDataFormView(EventBus globalEventBus, AccessData accessData) {
		EventBus localEventBus = new EventBus();
		AccessDataFormViewImpl view = new AccessDataFormViewImpl(localEventBus, proxyViewData);
		AccessDataFormPresenter presenter = new AccessDataFormPresenter(globalEventBus, localEventBus, proxyData, view, accessData);
		windowManager.showWindow(view);
		return presenter;
	}
	
	public void showAccessDataManagerView(EventBus globalEventBus, VAccessData accessDataFilterData) {
		EventBus localEventBus = new EventBus();
		AccessDataManagerViewImpl view = new AccessDataManagerViewImpl(localEventBus, proxyViewData);
		new AccessDataManagerPresenter(globalEventBus, localEventBus, proxyData, view, accessDataFilterData);
		windowManager.showWindow(localEventBus, view, new AccessDataEvents.AccessDataManagerViewCloseEvent());
	}

	public TransactionEntryFormPresenter showTransactionEntryFormView(EventBus globalEventBus, PaymentData paymentData) {
		EventBus localEventBus = new EventBus();
		TransactionEntryFormViewImpl view = new TransactionEntryFormViewImpl(localEventBus, proxyViewData);
		TransactionEntryFormPresenter presenter = new TransactionEntryFormPresenter(globalEventBus, localEventBus, proxyData, view, paymentData);
		windowManager.showWindow(view);
		return presenter;
	}

	public void showRegisterTransactionManagerView(EventBus globalEventBus, VMoney moneyFilterData) {
		EventBus localEventBus = new EventBus();
		RegisterTransactionManagerViewImpl view = new RegisterTransactionManagerViewImpl(localEventBus, proxyViewData);
		new RegisterTransactionManagerPresenter(globalEventBus, localEventBus, proxyData, view, moneyFilterData);
		windowManager.showWindow(localEventBus, view, new RegisterEvents.RegisterTransactionManagerViewCloseEvent());
	}

	public void showLocationFilesClickOptionsView(EventBus globalEventBus, NnlocationFiles locationFilesSelected) {
		EventBus localEventBus = new EventBus();
		LocationFilesClickOptionsViewImpl view = new LocationFilesClickOptionsViewImpl(localEventBus, proxyViewData);
		new LocationFilesClickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, locationFilesSelected);
		windowManager.showWindow(view);
	}
	
	public void showRegisterTransactionClickOptionsView(EventBus globalEventBus, VMoney money) {
		EventBus localEventBus = new EventBus();
		RegisterTransactionClickOptionsViewImpl view = new RegisterTransactionClickOptionsViewImpl(localEventBus, proxyViewData);
		new RegisterTransactionClickOptionsPresenter(globalEventBus, localEventBus, proxyData, view, money);
		windowManager.showWindow(view);
	}

	public void showAssetTypeFormView(EventBus globalEventBus, AssetType assetType) {
		EventBus localEventBus = new EventBus();
		AssetTypeFormViewImpl view = new AssetTypeFormViewImpl(localEventBus, proxyViewData);
		new AssetTypeFormPresenter(globalEventBus, localEventBus, proxyData, view, assetType);
		windowManager.showWindow(view);
	}
	
	public void showAssetTypeManagerView(EventBus globalEventBus, AssetType assetTypeFilterData) {
		EventBus localEventBus = new EventBus();
		AssetTypeManagerViewImpl view = new AssetTypeManagerViewImpl(localEventBus, proxyViewData);
		new AssetTypeManagerPresenter(globalEventBus, localEventBus, proxyData, view, assetTypeFilterData);
		windowManager.showWindow(view);
	}
	
	public void showAssetCategoryFormView(EventBus globalEventBus, AssetCategory assetCategory) {
		EventBus localEventBus = new EventBus();
		AssetCategoryFormViewImpl view = new AssetCategoryFormViewImpl(localEventBus, proxyViewData);
		new AssetCategoryFormPresenter(globalEventBus, localEventBus, proxyData, view, assetCategory);
		windowManager.showWindow(view);
	}
	
	public void showAssetCategoryManagerView(EventBus globalEventBus, AssetCategory assetCategoryFilterData) {
		EventBus localEventBus = new EventBus();
		AssetCategoryManagerViewImpl view = new AssetCategoryManagerViewImpl(localEventBus, proxyViewData);
		new AssetCategoryManagerPresenter(globalEventBus, localEventBus, proxyData, view, assetCategoryFilterData);
		windowManager.showWindow(view);
	}
	
	public void showAssetFormView(EventBus globalEventBus, Asset asset) {
		EventBus localEventBus = new EventBus();
		AssetFormViewImpl view = new AssetFormViewImpl(localEventBus, proxyViewData);
		new AssetFormPresenter(globalEventBus, localEventBus, proxyData, view, asset);
		windowManager.showWindow(view);
	}
	
	public void showAssetManagerView(EventBus globalEventBus, VAsset assetFilterData) {
		EventBus localEventBus = new EventBus();
		AssetManagerViewImpl view = new AssetManagerViewImpl(localEventBus, proxyViewData);
		new AssetManagerPresenter(globalEventBus, localEventBus, proxyData, view, assetFilterData);
		windowManager.showWindow(view);
	}
	
	public AssetSearchPresenter showAssetSearchView(EventBus globalEventBus, VAsset assetFilterData) {
		EventBus localEventBus = new EventBus();
		AssetSearchViewImpl view = new AssetSearchViewImpl(localEventBus, proxyViewData);
		AssetSearchPresenter presenter = new AssetSearchPresenter(globalEventBus, localEventBus, proxyData, view, assetFilterData); 
		windowManager.showWindow(view);
		return presenter;
	}
}
