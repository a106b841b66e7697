/*
 * Edits the prices of the products on one price list in two tabbed grids, one where gross prices
 * are entered and one for net prices. The constructor fills in missing filter parts and then runs
 * init, which loads the matching rows from the backend. It rebuilds both grids with a delete
 * button, a label and a price field per row, and derives the other price of each row from the
 * selected tab's price, rounded for the home currency. Events on the presenter bus drive reloading
 * on search, group change, add or delete, recalculation on price edits, and saving every row on
 * confirm. priceListProductPrices is shared state whose indexes are the field ids given to the
 * view, so reloading it and rebuilding the grids always happen together.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FbPriceListProduct;
import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mm.entities.Nnvalute;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.FbPriceListProductPriceData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class FbPriceListProductPriceManagerPresenter extends BasePresenter {

	/**
	 * Tab ids used both to select the starting tab and, in recalculatePrice, to decide which price
	 * is the input.
	 */
	public static final String GROSS_DOMESTIC_PRICE_TAB_ID = "GROSS_DOMESTIC_PRICE_TAB_ID";
	public static final String NET_DOMESTIC_PRICE_TAB_ID = "NET_DOMESTIC_PRICE_TAB_ID";
	
	private FbPriceListProductPriceManagerView view;
	
	/**
	 * Its product and productPriceData parts serve as backend filter values. productPriceData's
	 * idFbPriceList also names the list that picked articles are added to.
	 */
	private FbPriceListProductPriceData fbPriceListProductPriceFilterData;
	/**
	 * Current rows, where position i matches field id i in both grids.
	 */
	private List<FbPriceListProductPriceData> priceListProductPrices;
	private Nnvalute homeCurrency;
	
	/**
	 * Set only after init finishes, so field value events fired while the view is being built do
	 * not trigger reloads or recalculation.
	 */
	private boolean viewInitialized;

	public FbPriceListProductPriceManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, FbPriceListProductPriceManagerView view, FbPriceListProductPriceData fbPriceListProductPriceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbPriceListProductPriceFilterData = fbPriceListProductPriceFilterData;
		// Resolved once from the settings' home currency code, then used to round every derived
		// price.
		homeCurrency = getEjbProxy().getCurrency().getActiveCurrencyByOznaka(getEjbProxy().getSettings().getHomeCurrency(false));
		// Both filter parts must be non-null before init passes the product to the view and the
		// backend filters by them.
		initFilterData();
		init();
		viewInitialized = true;
	}
	
	private void initFilterData() {
		if(Objects.isNull(fbPriceListProductPriceFilterData.getProduct())) {
			fbPriceListProductPriceFilterData.setProduct(new SArtikli());
		}
		if(Objects.isNull(fbPriceListProductPriceFilterData.getProductPriceData())) {
			fbPriceListProductPriceFilterData.setProductPriceData(new FbPriceListProduct());
		}
	}

	public void init() {
		view.setViewCaption(getProxy().getTranslation("PRICE_NP"));
		// The data source map key matches the "idFbViewGroup" property id handled in the field
		// change handler.
		view.init(fbPriceListProductPriceFilterData.getProduct(), getDataSourceMap());
		// Selecting the gross tab first makes the initial recalculation derive net prices from
		// gross prices.
		view.setSelectedTabById(GROSS_DOMESTIC_PRICE_TAB_ID);
		setFieldsEnabledOrDisabled();
		replaceAllPriceComponentsForCurrentFiltersAndRecalculatePrices();
	}

	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idFbViewGroup", new ListDataSource<FbViewGroup>(getFbViewGroups(), FbViewGroup.class));
		return dataSourceMap;
	}

	private List<FbViewGroup> getFbViewGroups() {
		FbViewGroup groupFilterData = new FbViewGroup();
		// Offers active groups of the current location and, because the location may be empty,
		// groups that have none.
		groupFilterData.setIdFbLocation(getProxy().getFbLocationId());
		groupFilterData.setFbLocationCanBeEmpty(true);
		groupFilterData.setActive(YesNoKey.YES.engVal());
		return getEjbProxy().getFbViewProduct().getFbViewGroupFilterResultList(getMarinaProxy(), -1, -1, groupFilterData, null);
	}
	
	private void setFieldsEnabledOrDisabled() {
		// A single right gates both adding products and confirming the prices.
		boolean fbPriceListRight = getProxy().doesUserHaveRight(RightsPravica.FB_PRICE_LIST);
		view.setAddProductsButtonEnabled(fbPriceListRight);
		view.setConfirmButtonEnabled(fbPriceListRight);
	}
	
	private void replaceAllPriceComponentsForCurrentFiltersAndRecalculatePrices() {
		replaceAllPriceComponentsForCurrentFilters();
		recalculateAndRefreshAllPrices();
	}

	private void replaceAllPriceComponentsForCurrentFilters() {
		// Replaces the whole row list with a fresh backend result for the current filter, so
		// earlier unsaved edits are discarded.
		priceListProductPrices = getEjbProxy().getFbPriceList().getFbPriceListProductPriceFilterResultList(getMarinaProxy(), -1, -1,
				fbPriceListProductPriceFilterData, null);
		
		removeAllComponentsFromLayouts();
		// Both grids keep at least one row: 0 results give 1 row and 5 results give 5. The three
		// columns hold the delete button, the label and the price field.
		setNumbersOfRowsAndColumnsToAllLayouts(priceListProductPrices.size() == 0 ? 1 : priceListProductPrices.size(), 3);
		// The counter equals the list index, which refreshAllPrices relies on when it binds data
		// to fields by id.
		int id = 0;
		for(FbPriceListProductPriceData priceListProductPrice : priceListProductPrices) {
			// A product with no name gets an empty label.
			String productName = StringUtils.emptyIfNull(priceListProductPrice.getProduct().getNaziv1());
			// The field creator for an id is set up before either grid gets a text field with that
			// id.
			view.createFieldCreatorForProductPrice(id, priceListProductPrice.getProductPriceData());
			addDeleteButtonToAllLayouts(priceListProductPrice.getProductPriceData());
			addLabelToAllLayouts(productName);
			addTextFieldToAllLayoutsById(id);
			
			id++;
		}
	}

	private void removeAllComponentsFromLayouts() {
		view.removeAllComponentsFromGrossDomesticLayout();
		view.removeAllComponentsFromNetDomesticLayout();
	}

	private void setNumbersOfRowsAndColumnsToAllLayouts(int rows, int columns) {
		setNumberOfRowsToAllLayouts(rows);
		setNumberOfColumnsToAllLayouts(columns);
	}

	private void setNumberOfRowsToAllLayouts(int rows) {
		view.setNumberOfRowsForGrossDomesticLayout(rows);
		view.setNumberOfRowsForNetDomesticLayout(rows);
	}

	private void setNumberOfColumnsToAllLayouts(int columns) {
		view.setNumberOfColumnsForGrossDomesticLayout(columns);
		view.setNumberOfColumnsForNetDomesticLayout(columns);
	}

	private void addDeleteButtonToAllLayouts(FbPriceListProduct fbPriceListProduct) {
		view.addDeleteButtonToGrossDomesticLayout(fbPriceListProduct);
		view.addDeleteButtonToNetDomesticLayout(fbPriceListProduct);
	}

	private void addLabelToAllLayouts(String productName) {
		view.addLabelToGrossDomesticLayout(productName);
		view.addLabelToNetDomesticLayout(productName);
	}

	private void addTextFieldToAllLayoutsById(Integer id) {
		view.addTextFieldToGrossDomesticLayoutById(id);
		view.addTextFieldToNetDomesticLayoutById(id);
	}
	
	private void recalculateAndRefreshAllPrices() {
		recalculateAllPrices();
		refreshAllPrices();
	}

	private void recalculateAllPrices() {
		// Each row's price entity is changed in place, and these same objects are what confirm
		// saves.
		priceListProductPrices.stream().forEach(price -> recalculatePrice(price.getProductPriceData()));
	}

	private void recalculatePrice(FbPriceListProduct priceListProduct) {
		// The selected tab sets the direction. On the gross tab net is derived from gross, on the
		// net tab gross is derived from net, and any other tab id leaves the row unchanged.
		String selectedTabId = view.getSelectedTabId();
		if(StringUtils.areTrimmedStrEql(selectedTabId, GROSS_DOMESTIC_PRICE_TAB_ID)) {
			calculateNetDomesticPriceFromGrossDomesticPrice(priceListProduct); 
		} else if(StringUtils.areTrimmedStrEql(selectedTabId, NET_DOMESTIC_PRICE_TAB_ID)) {
			calculateGrossDomesticPriceFromNetDomesticPrice(priceListProduct);
		}
	}

	private void calculateNetDomesticPriceFromGrossDomesticPrice(FbPriceListProduct priceListProduct) {
		// A null gross price gives a null net price, clearing it instead of keeping a stale value.
		BigDecimal netPrice = Objects.nonNull(priceListProduct.getGrossPrice()) ? CommonUtils.getNetPriceFromGrossPrice(priceListProduct.getGrossPrice(), priceListProduct.getTaxRate()) : null;
		if(Objects.nonNull(netPrice)) {
			netPrice = getEjbProxy().getCurrency().roundAmountForCurrency(homeCurrency, netPrice);
		}
		priceListProduct.setNetPrice(netPrice); 
	}

	private void calculateGrossDomesticPriceFromNetDomesticPrice(FbPriceListProduct priceListProduct) {
		// A null net price likewise clears the gross price, and rounding applies only to a
		// computed value.
		BigDecimal grossPrice = Objects.nonNull(priceListProduct.getNetPrice()) ? CommonUtils.getGrossPriceFromNetPrice(priceListProduct.getNetPrice(), priceListProduct.getTaxRate()) : null;
		if(Objects.nonNull(grossPrice)) {
			grossPrice = getEjbProxy().getCurrency().roundAmountForCurrency(homeCurrency, grossPrice);
		}
		priceListProduct.setGrossPrice(grossPrice);
	}

	private void refreshAllPrices() {
		// Index i is the same id assigned when the grids were built, so each field is bound to its
		// own row's price entity.
		for(int i=0; i < priceListProductPrices.size(); i++) {
			FbPriceListProductPriceData priceListProduct = priceListProductPrices.get(i);
			view.setProductPriceFieldFormDataSourceById(i, priceListProduct.getProductPriceData()); 
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		replaceAllPriceComponentsForCurrentFiltersAndRecalculatePrices();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Ignores events fired during construction, before the row list and grids are fully set
		// up.
		if (!viewInitialized) {
			return;
		}
		
		// Property ids other than these three are ignored.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idFbViewGroup")) {
			doActionOnIdFbViewGroupFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "grossPrice")) {
			doActionOnGrossPriceFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "netPrice")) {
			doActionOnNetPriceFieldValueChange();
		}
	}
	
	private void doActionOnIdFbViewGroupFieldValueChange() {
		replaceAllPriceComponentsForCurrentFiltersAndRecalculatePrices();
	}
	
	private void doActionOnGrossPriceFieldValueChange() {
		recalculateAndRefreshAllPrices();
	}
	
	private void doActionOnNetPriceFieldValueChange() {
		recalculateAndRefreshAllPrices();
	}
	
	@Subscribe
	public void handleEvent(FbEvents.DeleteProductFromFbPriceListEvent event) {
		// Deletes the row in the backend by its id, then reloads so both grids drop it.
		getEjbProxy().getFbPriceList().deletePriceListProduct(getMarinaProxy(), event.getFbPriceListProduct().getIdFbPriceListProduct());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		replaceAllPriceComponentsForCurrentFiltersAndRecalculatePrices();
	}
	
	@Subscribe
	public void handleEvent(FbEvents.AddProductsToFbPriceListEvent event) {
		// Opens the article picker with multiple selection. Its result comes back as
		// WarehouseArticlesSelectionSuccessEvent.
		view.showWarehouseArticleManagerView(getArticleFilterData());
	}
	
	private VSArtikli getArticleFilterData() {
		VSArtikli articleFilterData = new VSArtikli();
		articleFilterData.setFb(YesNoKey.YES.engVal());
		articleFilterData.setSale(YesNoKey.YES.engVal());
		articleFilterData.setVUporabi(YesNoKey.YES.engVal());
		articleFilterData.setCalculateStock(false);
		articleFilterData.setMultipleSelection(true);
		return articleFilterData;
	}
	
	@SuppressWarnings("unchecked")
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseArticlesSelectionSuccessEvent event) {
		// The event entity is passed on as a raw List of the selected articles, and the reload
		// afterwards shows the new rows.
		getEjbProxy().getFbPriceList().addProductsToPriceList(getMarinaProxy(), fbPriceListProductPriceFilterData.getProductPriceData().getIdFbPriceList(), (List) event.getEntity());
		replaceAllPriceComponentsForCurrentFiltersAndRecalculatePrices();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// Saves the current price entity of every row, derived prices included, and then closes
		// the view.
		List<FbPriceListProduct> priceListProducts = priceListProductPrices.stream().map(p -> p.getProductPriceData()).collect(Collectors.toList());
		getEjbProxy().getFbPriceList().updateProductPrices(getMarinaProxy(), priceListProducts);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
	}
}
