/*
 * Builds a Vaadin window where a presenter lays out editable prices for price-list products. The
 * window has a filter row with a search button, a tab sheet with a gross and a net tab (each a
 * fixed-height panel around a grid layout), and a footer with add-products and confirm buttons.
 * Nothing is built in the constructor, so init must run before any other method. The presenter
 * then fills each grid cell by cell: it registers a field creator per id, sizes the grid, and adds
 * labels, delete links and price fields in order. Buttons report clicks as events on the presenter
 * event bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.VerticalLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbPriceListProduct;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class FbPriceListProductPriceManagerViewImpl extends BaseViewWindowImpl implements FbPriceListProductPriceManagerView {

	/**
	 * Form bound to the product filter bean; init creates productFilterFieldCreator from it, and
	 * the filter fields are built through that creator.
	 */
	private BeanFieldGroup<SArtikli> productFilterForm;
	private FieldCreator<SArtikli> productFilterFieldCreator;
	
	/**
	 * Holds one field creator per id given by the presenter, each bound to its own price-list
	 * product. The add-text-field and data-source methods look ids up here, so
	 * createFieldCreatorForProductPrice must come first for each id.
	 */
	private Map<Integer, FieldCreator<FbPriceListProduct>> fbPriceListProductFieldCreatorMap;
	
	private TabSheet tabSheet;
	/**
	 * Maps a tab id to the panel shown in that tab, so the presenter can select and read tabs by
	 * string instead of by component.
	 */
	private Map<String, Component> tabSheetComponentMap;
	/**
	 * These hold the grid layouts inside the panels, not the panels themselves; the tab map and
	 * the tab sheet hold the panels.
	 */
	private GridLayout grossDomesticLayout;
	private GridLayout netDomesticLayout;
	
	private InsertButton addProductsButton;
	private ConfirmButton confirmButton;
	
	
	/**
	 * Only stores the buses and proxy; the forms and layout wait for init, which needs the filter
	 * bean and the data sources.
	 */
	public FbPriceListProductPriceManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(SArtikli productFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Forms come first because initLayout asks productFilterFieldCreator for the filter
		// fields.
		initFormsAndFieldCreators(productFilterData, dataSourceMap);
		initLayout();
	}
	
	//LAYOUT
	private void initFormsAndFieldCreators(SArtikli productFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		productFilterForm = getProxy().getWebUtilityManager().createFormForBean(SArtikli.class, productFilterData);
		productFilterFieldCreator = new FieldCreator<SArtikli>(SArtikli.class, productFilterForm, dataSourceMap, 
				getPresenterEventBus(), productFilterData, getProxy().getFieldCreatorProxyData());
		
		// Starts empty; createFieldCreatorForProductPrice adds entries later, one per product.
		fbPriceListProductFieldCreatorMap = new HashMap<>();
	}
	
	/**
	 * This order fixes the top-to-bottom order in the window: filters, then tabs, then footer.
	 */
	private void initLayout() {
		initFiltersLayout();
		initTabsheetLayout();
		initFooterLayout();
	}
	
	private void initFiltersLayout() {
		VerticalLayout filterContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(filterContent);
		
		HorizontalLayout firstRowLayout = new HorizontalLayout();
		firstRowLayout.setSpacing(true);
		filterContent.addComponent(firstRowLayout);
		
		// The filter row holds two fields built from the filter bean's idFbViewGroup and naziv1
		// properties, the second with a translated caption.
		Component idFbViewGroupField = productFilterFieldCreator.createComponentByPropertyID("idFbViewGroup");
		idFbViewGroupField.setWidth(260, Sizeable.Unit.POINTS);
		firstRowLayout.addComponent(idFbViewGroupField);
		
		Component productNameField = productFilterFieldCreator.createComponentByPropertyID("naziv1");
		productNameField.setCaption(getProxy().getTranslation("PRODUCT_NS"));
		firstRowLayout.addComponent(productNameField);
		
		SearchButton searchButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), true);
		firstRowLayout.addComponent(searchButton);
		// Bottom alignment keeps the button level with the input boxes, which sit below their
		// captions in the neighbouring fields.
		firstRowLayout.setComponentAlignment(searchButton, Alignment.BOTTOM_LEFT);
	}
	
	private void initTabsheetLayout() {
		tabSheet = new TabSheet();
		getLayout().addComponent(tabSheet);
		
		tabSheetComponentMap = new HashMap<>();

		// The local variables here hold the panels and hide the grid-layout fields of the same
		// name; createGrossDomesticLayout and createNetDomesticLayout set those fields as a side
		// effect.
		Component grossDomesticLayout = createGrossDomesticLayout();
		// These keys must match the ids the presenter passes to setSelectedTabById and expects
		// back from getSelectedTabId.
		tabSheetComponentMap.put("GROSS_DOMESTIC_PRICE_TAB_ID", grossDomesticLayout);
		tabSheet.addTab(grossDomesticLayout, getProxy().getTranslation("GROSS_DOMESTIC_PRICE")).setClosable(false);
		
		Component netDomesticLayout = createNetDomesticLayout();
		tabSheetComponentMap.put("NET_DOMESTIC_PRICE_TAB_ID", netDomesticLayout);
		tabSheet.addTab(netDomesticLayout, getProxy().getTranslation("NET_DOMESTIC_PRICE")).setClosable(false);
	}
	
	private Panel createPanel() {
		Panel panel = new Panel();
		// Fixed height of 300 points; the panel scrolls when the grid inside grows past it.
		panel.setHeight(300, Sizeable.Unit.POINTS);
		return panel;
	}
	
	private GridLayout createGridLayout() {
		GridLayout layout = new GridLayout();
		layout.setMargin(true);
		layout.setSpacing(true);
		// Undefined size lets the grid grow with its cells instead of stretching to fill the
		// panel.
		layout.setSizeUndefined();
		return layout;
	}

	private Panel createGrossDomesticLayout() {
		Panel grossDomesticPanel = createPanel();
		grossDomesticLayout = createGridLayout();
		grossDomesticPanel.setContent(grossDomesticLayout);
		return grossDomesticPanel;
	}
	
	private Panel createNetDomesticLayout() {
		Panel netDomesticPanel = createPanel();
		netDomesticLayout = createGridLayout();
		netDomesticPanel.setContent(netDomesticLayout);
		return netDomesticPanel;
	}
	
	private void initFooterLayout() {
		HorizontalLayout footerLayout = new HorizontalLayout();
		footerLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		getLayout().addComponent(footerLayout);
		
		HorizontalLayout leftFooterLayout = new HorizontalLayout();
		leftFooterLayout.setSpacing(true);
		footerLayout.addComponent(leftFooterLayout);
		footerLayout.setComponentAlignment(leftFooterLayout, Alignment.BOTTOM_LEFT);
		
		HorizontalLayout rightFooterLayout = new HorizontalLayout();
		rightFooterLayout.setSpacing(true);
		footerLayout.addComponent(rightFooterLayout);
		footerLayout.setComponentAlignment(rightFooterLayout, Alignment.BOTTOM_RIGHT);
		
		// The add-products button is given the presenter bus and an AddProductsToFbPriceListEvent;
		// setAddProductsButtonEnabled toggles it later.
		addProductsButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_PRODUCTS"), 
				new FbEvents.AddProductsToFbPriceListEvent());
		leftFooterLayout.addComponent(addProductsButton);
		
		confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale());
		rightFooterLayout.addComponent(confirmButton);
	}
	
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setAddProductsButtonEnabled(boolean enabled) {
		addProductsButton.setEnabled(enabled);
	}
	
	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		confirmButton.setEnabled(enabled);		
	}
	
	@Override
	public void setSelectedTabById(String id) {
		// Looks up the panel by tab id; only the two ids put in initTabsheetLayout have entries.
		tabSheet.setSelectedTab(tabSheetComponentMap.get(id));
	}
	
	@Override
	public String getSelectedTabId() {
		// Reverse lookup of the map: scans the entries for the one whose panel equals the selected
		// tab and returns its key, or null when no entry matches. For example, with the gross tab
		// selected it returns GROSS_DOMESTIC_PRICE_TAB_ID.
		Component selectedComponent = tabSheet.getSelectedTab();
		Optional<Map.Entry<String, Component>> entryOpt = tabSheetComponentMap.entrySet().stream()
				.filter(entry -> selectedComponent.equals(entry.getValue())).findFirst();
		return entryOpt.isPresent() ? entryOpt.get().getKey() : null;
	}
	
	@Override
	public void removeAllComponentsFromGrossDomesticLayout() {
		// Clearing removes every cell's component but keeps the row and column counts. Vaadin's
		// GridLayout rejects lowering rows or columns while components sit in the dropped area, so
		// clearing first makes shrinking possible.
		grossDomesticLayout.removeAllComponents();
	}
	
	@Override
	public void removeAllComponentsFromNetDomesticLayout() {
		netDomesticLayout.removeAllComponents();
	}
	
	@Override
	public void setNumberOfRowsForGrossDomesticLayout(int rows) {
		// Vaadin rejects a count below 1, and a lower count while the dropped rows still hold
		// components.
		grossDomesticLayout.setRows(rows);
	}
	
	@Override
	public void setNumberOfRowsForNetDomesticLayout(int rows) {
		netDomesticLayout.setRows(rows);
	}
	
	@Override
	public void setNumberOfColumnsForGrossDomesticLayout(int columns) {
		grossDomesticLayout.setColumns(columns);
	}
	
	@Override
	public void setNumberOfColumnsForNetDomesticLayout(int columns) {
		netDomesticLayout.setColumns(columns);
	}
	
	/**
	 * Labels are 260 points wide and bold; price fields are given 130 points in
	 * setCommonValuesToPriceComponent.
	 */
	private Label createLabel(String labelStr) {
		Label label = new Label(labelStr);
		label.setWidth(260, Sizeable.Unit.POINTS);
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_WEIGHT_BOLD, label);
		return label;
	}
	
	@Override
	public void addDeleteButtonToGrossDomesticLayout(FbPriceListProduct fbPriceListProduct) {
		// Each delete link carries its own DeleteProductFromFbPriceListEvent holding this product,
		// so a click identifies which product to remove.
		DeleteButton deleteButton = getProxy().getWebUtilityManager().createDeleteButtonLink(getPresenterEventBus(), 
				new FbEvents.DeleteProductFromFbPriceListEvent(fbPriceListProduct));
		// addComponent without coordinates puts the component at the grid cursor, the next free
		// cell going left to right and top to bottom, and Vaadin adds a row when the cursor passes
		// the last one. The order of the add calls therefore decides which column each component
		// lands in.
		grossDomesticLayout.addComponent(deleteButton);
	}

	@Override
	public void addDeleteButtonToNetDomesticLayout(FbPriceListProduct fbPriceListProduct) {
		DeleteButton deleteButton = getProxy().getWebUtilityManager().createDeleteButtonLink(getPresenterEventBus(), 
				new FbEvents.DeleteProductFromFbPriceListEvent(fbPriceListProduct));
		netDomesticLayout.addComponent(deleteButton);
	}
	
	@Override
	public void addLabelToGrossDomesticLayout(String labelStr) {
		grossDomesticLayout.addComponent(createLabel(labelStr));
	}
	
	@Override
	public void addLabelToNetDomesticLayout(String labelStr) {
		netDomesticLayout.addComponent(createLabel(labelStr));
	}

	private void setCommonValuesToPriceComponent(Component component) {
		// The caption is cleared so the field sits in its grid cell with nothing above it.
		component.setCaption(null);
		component.setWidth(130, Sizeable.Unit.POINTS);
	}
	
	@Override
	public void addTextFieldToGrossDomesticLayoutById(Integer id) {
		// The id must already be registered by createFieldCreatorForProductPrice; otherwise the
		// map returns null and the next line throws.
		FieldCreator<FbPriceListProduct> fbPriceListProductFieldCreator = fbPriceListProductFieldCreatorMap.get(id);
		// One id's creator serves both tabs: grossPrice here and netPrice in the net method, both
		// bound to that id's product bean.
		Component grossPriceField = fbPriceListProductFieldCreator.createComponentByPropertyID("grossPrice");
		setCommonValuesToPriceComponent(grossPriceField);
		
		grossDomesticLayout.addComponent(grossPriceField);
	}
	
	@Override
	public void addTextFieldToNetDomesticLayoutById(Integer id) {
		FieldCreator<FbPriceListProduct> fbPriceListProductFieldCreator = fbPriceListProductFieldCreatorMap.get(id);
		Component netPriceField = fbPriceListProductFieldCreator.createComponentByPropertyID("netPrice");
		setCommonValuesToPriceComponent(netPriceField);
		
		netDomesticLayout.addComponent(netPriceField);
	}

	@Override
	public void createFieldCreatorForProductPrice(Integer id, FbPriceListProduct fbPriceListProduct) {
		// Registering the same id again replaces the previous creator; fields already in the grids
		// stay with the old creator's form.
		FieldCreator<FbPriceListProduct> fbPriceListProductFieldCreator = createFbPriceListProductFieldCreator(fbPriceListProduct);
		fbPriceListProductFieldCreatorMap.put(id, fbPriceListProductFieldCreator);
	}

	private FieldCreator<FbPriceListProduct> createFbPriceListProductFieldCreator(FbPriceListProduct fbPriceListProduct) {
		BeanFieldGroup<FbPriceListProduct> fbPriceListProductForm = getProxy().getWebUtilityManager()
				.createFormForBean(FbPriceListProduct.class, fbPriceListProduct);
		// Passes null where the filter creator got the data source map, so these creators are
		// given no lists.
		return new FieldCreator<>(FbPriceListProduct.class, 
				fbPriceListProductForm, null, getPresenterEventBus(), fbPriceListProduct, getProxy().getFieldCreatorProxyData());
	}

	@Override
	public void setProductPriceFieldFormDataSourceById(Integer id, FbPriceListProduct fbPriceListProduct) {
		// Swaps the bean behind that id's existing form, so fields already built from it show the
		// new product without being recreated.
		fbPriceListProductFieldCreatorMap.get(id).getForm().setItemDataSource(fbPriceListProduct);
	}
	
	@Override
	public void showWarehouseArticleManagerView(VSArtikli articleFilterData) {
		// Opens the warehouse article manager view on the presenter bus, passing the given article
		// filter.
		getProxy().getViewShower().showWarehouseArticleManagerView(getPresenterEventBus(), articleFilterData);
	}
}
