/*
 * Builds a Vaadin window for editing the prices of one price list. It has a filter row, a tools
 * menu, eight tabs that each hold a grid of price fields, and a row of buttons. The view makes no
 * decisions itself: menu commands post events on the presenter event bus, and the presenter drives
 * the view through the interface methods below. init must run first, because every field here
 * stays null until then. Rebuilding a tab follows a set order: clear the grid, set its rows and
 * columns, register a field creator per price id, then add labels and text fields, which fill the
 * grid cells in call order.
 */
package si.galsavo.mmweb.views.price;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.MenuBar.Command;
import com.vaadin.ui.MenuBar.MenuItem;
import com.vaadin.ui.Panel;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.VerticalLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MNncenmar;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MPriceList;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.PriceListPlan;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VMNncenmar;
import si.galsavo.mmweb.data.ContextClickData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthIncomeEvents;
import si.galsavo.mmweb.events.main.MPriceListEvents;
import si.galsavo.mmweb.events.main.PriceListEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Window implementation of PriceListManagerView; BaseViewWindowImpl supplies the layout, the proxy
 * and the presenter event bus used throughout.
 */
public class PriceListManagerViewImpl extends BaseViewWindowImpl implements PriceListManagerView {

	//filters
	private BeanFieldGroup<VMNncenmar> priceListFilterForm;
	/**
	 * Creates the filter components from the VMNncenmar bean bound in priceListFilterForm; one
	 * creator serves all three filter fields.
	 */
	private FieldCreator<VMNncenmar> priceListFilterFieldCreator;
	
	//prices
	private Map<Integer, FieldCreator<MNncenmar>> priceListFieldCreatorMap;
	
	// top menu bar
	private MenuItem toolsMi;
	/**
	 * Menu items are kept as fields so the presenter can later show or hide each tool option
	 * separately.
	 */
	private MenuItem priceListUpdateMi;
	private MenuItem pricesUpdateFromPlanMi;
	private MenuItem setRefreshBerthIncomeMi;
	private MenuItem setRefreshBerthIncomeNowMi;
		
	//tabsheet
	private TabSheet tabSheet;
	/**
	 * Maps the string tab ids the presenter uses to the Panel components that are the actual tabs;
	 * TabSheet itself only knows components, so this map is the sole translation in both
	 * directions.
	 */
	private Map<String, Component> tabSheetComponentMap;
	/**
	 * Each of these eight grids sits inside one tab's panel and is assigned as a side effect of
	 * its create method during initTabsheetLayout.
	 */
	private GridLayout grossForeignLayout;
	private GridLayout netForeignLayout;
	private GridLayout grossDomesticLayout;
	private GridLayout netDomesticLayout;
	private GridLayout planGrossForeignLayout;
	private GridLayout planNetForeignLayout;
	private GridLayout planGrossDomesticLayout;
	private GridLayout planNetDomesticLayout;
		
	// buttons
	private NormalButton copyPricesToOtherLocationsButton;
	/**
	 * Copy-to-price-lists is added to the left button group; confirm is the only button in the
	 * right group.
	 */
	private NormalButton copyPricesToOtherPriceListsButton;
	private ConfirmButton confirmButton;
	private TableButton priceListsButton;
	
	/**
	 * The context click listener is registered at construction, before init builds any content.
	 */
	public PriceListManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		// Registered here rather than in init, so it exists even before the presenter supplies
		// filter data.
		addContextClickListener();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}

	@Override
	public void init(VMNncenmar priceListFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(priceListFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VMNncenmar priceListFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Binds the presenter's filter bean to a form; the setters below look up the filter fields
		// in this same form by property id.
		priceListFilterForm = getProxy().getWebUtilityManager().createFormForBean(VMNncenmar.class, priceListFilterData);
		priceListFilterFieldCreator = new FieldCreator<>(VMNncenmar.class, priceListFilterForm, dataSourceMap,
				getPresenterEventBus(), priceListFilterData, getProxy().getFieldCreatorProxyData());
		// Starts empty and is filled one price at a time by createFieldCreatorForPrice, keyed by
		// the presenter's integer id.
		priceListFieldCreatorMap = new HashMap<>();
	}
	
	private void initLayout() {
		// initMenuBar runs first because it moves getLayout() under the menu bar and makes that
		// the window content; the three later steps append to getLayout() in order, giving
		// filters, then tabs, then buttons from top to bottom.
		initMenuBar();
		initFiltersLayout();
		initTabsheetLayout();
		initButtonsLayout();
	}
	
	private void initMenuBar() {
        MenuBar menuBar = new MenuBar();
        menuBar.setAutoOpen(true);
        menuBar.setStyleName("submenubar");
        menuBar.setSizeFull();
        
        // Added with a null command, so this top item only opens its submenu and posts nothing
        // itself.
        toolsMi = menuBar.addItem(getProxy().getTranslation("TOOL_NP"), null);
				
		priceListUpdateMi = toolsMi.addItem(getProxy().getTranslation("CREATE_PLAN_PRICES"), priceListUpdateCommand);
		pricesUpdateFromPlanMi = toolsMi.addItem(getProxy().getTranslation("UPDATE_PRICES_FROM_PLAN"), pricesUpdateFromPlanCommand);
		setRefreshBerthIncomeMi = toolsMi.addItem(getProxy().getTranslation("SCHEDULE_CALCULATE_POTENTIAL_BERH_INCOME"), refreshBerthIncomeCommand);
		setRefreshBerthIncomeNowMi = toolsMi.addItem(getProxy().getTranslation("CALCULATE_POTENTIAL_BERH_INCOME"), refreshBerthIncomeNowCommand);
		
		VerticalLayout menuAndContentLayout = new VerticalLayout();
		menuAndContentLayout.addComponent(menuBar);
		// The base layout is wrapped here, so everything later added to getLayout() appears below
		// the menu bar.
		menuAndContentLayout.addComponent(getLayout());
				
		setContent(menuAndContentLayout);	
	}
	
	/**
	 * Each menu command only posts an event to the presenter; whether and how a view opens is
	 * decided there.
	 */
	private Command priceListUpdateCommand = new Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			getPresenterEventBus().post(new PriceListEvents.ShowPriceListUpdateViewEvent());
		}
	};
	
	private Command pricesUpdateFromPlanCommand = new Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			getPresenterEventBus().post(new PriceListEvents.ShowPricesUpdateFormViewEvent());
		}
	};
	
	/**
	 * Schedules the berth income calculation, while the command below asks for it to run now; both
	 * only post events.
	 */
	private Command refreshBerthIncomeCommand = new Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			getPresenterEventBus().post(new BerthIncomeEvents.RefreshBerthIncomeSchedulerEvent());
		}
	};
	
	private Command refreshBerthIncomeNowCommand = new Command() {
		@Override
		public void menuSelected(MenuItem selectedItem) {
			getPresenterEventBus().post(new BerthIncomeEvents.RefreshBerthIncomeNowEvent());
		}
	};
	
	/**
	 * Filter fields are created by property id; setPriceListFieldEnabled and the other setters
	 * fetch them again by the same ids, so a renamed id must change in both places.
	 */
	private void initFiltersLayout() {
		VerticalLayout filterContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(filterContent);
		
		HorizontalLayout firstRowLayout = new HorizontalLayout();
		firstRowLayout.setSpacing(true);
		filterContent.addComponent(firstRowLayout);
		
		// Price list, service filter and storitev fields sit side by side in one spaced row with
		// fixed point widths.
		Component priceListFilterField = priceListFilterFieldCreator.createComponentByPropertyID("idPricelist");
		priceListFilterField.setWidth(130, Sizeable.Unit.POINTS);
		firstRowLayout.addComponent(priceListFilterField);
		
		Component serviceFilterField = priceListFilterFieldCreator.createComponentByPropertyID("serviceFilter");
		serviceFilterField.setWidth(260, Sizeable.Unit.POINTS);
		firstRowLayout.addComponent(serviceFilterField);
		
		Component storitevField = priceListFilterFieldCreator.createComponentByPropertyID("storitev");
		storitevField.setWidth(260, Sizeable.Unit.POINTS);
		firstRowLayout.addComponent(storitevField);
	}
	
	/**
	 * Each tab is built, registered under its string id and added as a non-closable tab. The tab
	 * ids are the keys the presenter passes to setSelectedTabById, getSelectedTabId and
	 * setTabVisibleById.
	 */
	private void initTabsheetLayout() {
		tabSheet = new TabSheet();
		getLayout().addComponent(tabSheet);
		
		tabSheetComponentMap = new HashMap<>();
		
		// This local holds the Panel and shadows the grossForeignLayout field; the create call has
		// already stored the inner GridLayout in that field.
		Component grossForeignLayout = createGrossForeignLayout();
		tabSheetComponentMap.put("GROSS_FOREIGN_PRICE_TAB_ID", grossForeignLayout);
		tabSheet.addTab(grossForeignLayout, getProxy().getTranslation("GROSS_FOREIGN_PRICE")).setClosable(false);
		
		Component netForeignLayout = createNetForeignLayout();
		tabSheetComponentMap.put("NET_FOREIGN_PRICE_TAB_ID", netForeignLayout);
		tabSheet.addTab(netForeignLayout, getProxy().getTranslation("NET_FOREIGN_PRICE")).setClosable(false);
		
		Component grossDomesticLayout = createGrossDomesticLayout();
		tabSheetComponentMap.put("GROSS_DOMESTIC_PRICE_TAB_ID", grossDomesticLayout);
		tabSheet.addTab(grossDomesticLayout, getProxy().getTranslation("GROSS_DOMESTIC_PRICE")).setClosable(false);
		
		Component netDomesticLayout = createNetDomesticLayout();
		tabSheetComponentMap.put("NET_DOMESTIC_PRICE_TAB_ID", netDomesticLayout);
		tabSheet.addTab(netDomesticLayout, getProxy().getTranslation("NET_DOMESTIC_PRICE")).setClosable(false);
		
		Component planGrossForeignLayout = createPlanGrossForeignLayout();
		tabSheetComponentMap.put("PLAN_GROSS_FOREIGN_PRICE_TAB_ID", planGrossForeignLayout);
		tabSheet.addTab(planGrossForeignLayout, getProxy().getTranslation("PLAN_GROSS_FOREIGN_PRICE")).setClosable(false);
		
		Component planNetForeignLayout = createPlanNetForeignLayout();
		tabSheetComponentMap.put("PLAN_NET_FOREIGN_PRICE_TAB_ID", planNetForeignLayout);
		tabSheet.addTab(planNetForeignLayout, getProxy().getTranslation("PLAN_NET_FOREIGN_PRICE")).setClosable(false); 
		
		Component planGrossDomesticLayout = createPlanGrossDomesticLayout();
		tabSheetComponentMap.put("PLAN_GROSS_DOMESTIC_PRICE_TAB_ID", planGrossDomesticLayout);
		tabSheet.addTab(planGrossDomesticLayout, getProxy().getTranslation("PLAN_GROSS_DOMESTIC_PRICE")).setClosable(false);
		
		Component planNetDomesticLayout = createPlanNetDomesticLayout();
		tabSheetComponentMap.put("PLAN_NET_DOMESTIC_PRICE_TAB_ID", planNetDomesticLayout);
		tabSheet.addTab(planNetDomesticLayout, getProxy().getTranslation("PLAN_NET_DOMESTIC_PRICE")).setClosable(false);
	}
	
	/**
	 * A fixed 300-point height keeps every tab the same size; a Panel scrolls its content, so a
	 * larger grid scrolls inside it rather than stretching the window.
	 */
	private Panel createPanel() {
		Panel panel = new Panel();
		panel.setHeight(300, Sizeable.Unit.POINTS);
		return panel;
	}
	
	/**
	 * Undefined size lets the grid grow to fit its cells, which is what lets the surrounding
	 * fixed-height panel scroll.
	 */
	private GridLayout createGridLayout() {
		GridLayout layout = new GridLayout();
		layout.setMargin(true);
		layout.setSpacing(true);
		layout.setSizeUndefined();
		return layout;
	}
	
	/**
	 * Stores the new grid in its field and returns the panel wrapping it; the seven methods below
	 * repeat this pattern, one per tab.
	 */
	private Panel createGrossForeignLayout() {
		Panel grossForeignPanel = createPanel();
		grossForeignLayout = createGridLayout();
		grossForeignPanel.setContent(grossForeignLayout);
		return grossForeignPanel;
	}
	
	private Panel createNetForeignLayout() {
		Panel netForeignPanel = createPanel();
		netForeignLayout = createGridLayout();
		netForeignPanel.setContent(netForeignLayout);
		return netForeignPanel;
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
	
	private Panel createPlanGrossForeignLayout() {
		Panel planGrossForeignPanel = createPanel();
		planGrossForeignLayout = createGridLayout();
		planGrossForeignPanel.setContent(planGrossForeignLayout);
		return planGrossForeignPanel;
	}
	
	private Panel createPlanNetForeignLayout() {
		Panel planNetForeignPanel = createPanel();
		planNetForeignLayout = createGridLayout();
		planNetForeignPanel.setContent(planNetForeignLayout);
		return planNetForeignPanel;
	}
	
	private Panel createPlanGrossDomesticLayout() {
		Panel planGrossDomesticPanel = createPanel();
		planGrossDomesticLayout = createGridLayout();
		planGrossDomesticPanel.setContent(planGrossDomesticLayout);
		return planGrossDomesticPanel;
	}
	
	private Panel createPlanNetDomesticLayout() {
		Panel planNetDomesticPanel = createPanel();
		planNetDomesticLayout = createGridLayout();
		planNetDomesticPanel.setContent(planNetDomesticLayout);
		return planNetDomesticPanel;
	}
	
	/**
	 * A full-width row with two groups, left ones aligned bottom-left and confirm aligned
	 * bottom-right, so confirm stays at the window's right edge.
	 */
	private void initButtonsLayout() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		getLayout().addComponent(buttonsLayout);
		
		HorizontalLayout leftButtonsLayout = new HorizontalLayout();
		leftButtonsLayout.setSpacing(true);
		buttonsLayout.addComponent(leftButtonsLayout);
		buttonsLayout.setComponentAlignment(leftButtonsLayout, Alignment.BOTTOM_LEFT);
		
		HorizontalLayout rightButtonsLayout = new HorizontalLayout();
		rightButtonsLayout.setSpacing(true);
		buttonsLayout.addComponent(rightButtonsLayout);
		buttonsLayout.setComponentAlignment(rightButtonsLayout, Alignment.BOTTOM_RIGHT);
		
		// Buttons receive the presenter bus and the event they stand for; this view adds no click
		// listener of its own.
		copyPricesToOtherLocationsButton = new NormalButton(getPresenterEventBus(), 
				getProxy().getTranslation("COPY_PRICES_TO_OTHER_LOCATIONS"), new PriceListEvents.CopyPricesToOtherLocationsEvent());
		leftButtonsLayout.addComponent(copyPricesToOtherLocationsButton);
		
		copyPricesToOtherPriceListsButton = new NormalButton(getPresenterEventBus(), 
				getProxy().getTranslation("COPY_PRICES_TO_PRICE_LISTS"), new PriceListEvents.CopyPricesToOtherPriceListsEvent());
		leftButtonsLayout.addComponent(copyPricesToOtherPriceListsButton);
		
		// Takes the locale instead of a translated caption, unlike the other buttons here.
		confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale());
		// Posts the event that asks the presenter to open the price list manager, the same target
		// as showMPriceListManagerView.
		priceListsButton = new TableButton(getPresenterEventBus(), 
				getProxy().getTranslation("PRICE_LISTS"), new MPriceListEvents.ShowMPriceListManagerViewEvent());
		leftButtonsLayout.addComponents(copyPricesToOtherLocationsButton, priceListsButton, copyPricesToOtherPriceListsButton);
		
		rightButtonsLayout.addComponent(confirmButton);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void setSelectedTabById(String id) {
		// The id must be one of the keys registered in initTabsheetLayout.
		tabSheet.setSelectedTab(tabSheetComponentMap.get(id));
	}
	
	@Override
	public String getSelectedTabId() {
		// Reverse lookup: scans the eight map entries for the component equal to the selected tab.
		// For example, with the plan net domestic tab open it returns
		// "PLAN_NET_DOMESTIC_PRICE_TAB_ID". It returns null when no registered panel matches.
		Component selectedComponent = tabSheet.getSelectedTab();
		Optional<Entry<String, Component>> entryOpt = tabSheetComponentMap.entrySet().stream()
			.filter(entry -> selectedComponent.equals(entry.getValue())).findFirst();
		return entryOpt.isPresent() ? entryOpt.get().getKey() : null;
	}

	@Override
	public void setTabVisibleById(String id, boolean visible) {
		// Hides the tab through its Tab handle; the panel and its grid stay registered and keep
		// their contents.
		tabSheet.getTab(tabSheetComponentMap.get(id)).setVisible(visible);
	}

	@Override
	public void setPriceListFieldEnabled(boolean enabled) {
		// These lookups rely on the filter form holding fields under the property ids used in
		// initFiltersLayout.
		priceListFilterForm.getField("idPricelist").setEnabled(enabled);
	}

	@Override
	public void setServiceFilterFieldEnabled(boolean enabled) {
		priceListFilterForm.getField("serviceFilter").setEnabled(enabled);		
	}

	@Override
	public void setStoritevFieldEnabled(boolean enabled) {
		priceListFilterForm.getField("storitev").setEnabled(enabled);		
	}

	@Override
	public void setCopyPricesToOtherLocationsButtonEnabled(boolean enabled) {
		copyPricesToOtherLocationsButton.setEnabled(enabled);		
	}

	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		confirmButton.setEnabled(enabled);	
	}

	@Override
	public void setPriceListFieldVisible(boolean visible) {
		priceListFilterForm.getField("idPricelist").setVisible(visible);
	}
	
	@Override
	public void setPriceListUpdateOptionVisible(boolean visible) {
		priceListUpdateMi.setVisible(visible);
	}
	
	@Override
	public void setPricesUpdateFromPlanOptionVisible(boolean visible) {
		pricesUpdateFromPlanMi.setVisible(visible);
	}

	@Override
	public void setRefreshBerthIncomeOptionVisible(boolean visible) {
		setRefreshBerthIncomeMi.setVisible(visible);
	}

	@Override
	public void setRefreshBerthIncomeNowOptionVisible(boolean visible) {
		setRefreshBerthIncomeNowMi.setVisible(visible);
	}

	@Override
	public void setCopyPricesToOtherLocationsButtonVisible(boolean visible) {
		copyPricesToOtherLocationsButton.setVisible(visible);
	}

	@Override
	public void setCopyPricesToOtherPriceListsButtonVisible(boolean visible) {
		copyPricesToOtherPriceListsButton.setVisible(visible);
	}

	@Override
	public void setPriceListsButtonVisible(boolean visible) {
		priceListsButton.setVisible(visible);
	}

	@Override
	public void updateServiceList(List<MNnstomar> serviceList) {
		((BasicComboBox) priceListFilterForm.getField("storitev"))
			.updateBeanContainer(serviceList, MNnstomar.class, String.class);
	}

	@Override
	public void setStoritevFieldValue(String storitev) {
		((BasicComboBox) priceListFilterForm.getField("storitev")).selectValueById(storitev);
	}

	/**
	 * The presenter clears a grid before rebuilding it; the bound forms in
	 * priceListFieldCreatorMap are kept, so only the components go.
	 */
	@Override
	public void removeAllComponentsFromGrossForeignLayout() {
		grossForeignLayout.removeAllComponents();
	}

	@Override
	public void removeAllComponentsFromNetForeignLayout() {
		netForeignLayout.removeAllComponents();		
	}

	@Override
	public void removeAllComponentsFromGrossDomesticLayout() {
		grossDomesticLayout.removeAllComponents();		
	}

	@Override
	public void removeAllComponentsFromNetDomesticLayout() {
		netDomesticLayout.removeAllComponents();		
	}

	@Override
	public void removeAllComponentsFromPlanGrossForeignLayout() {
		planGrossForeignLayout.removeAllComponents();		
	}

	@Override
	public void removeAllComponentsFromPlanNetForeignLayout() {
		planNetForeignLayout.removeAllComponents();		
	}

	@Override
	public void removeAllComponentsFromPlanGrossDomesticLayout() {
		planGrossDomesticLayout.removeAllComponents();		
	}

	@Override
	public void removeAllComponentsFromPlanNetDomesticLayout() {
		planNetDomesticLayout.removeAllComponents();		
	}

	/**
	 * Rows and columns decide where the next added component lands, since the add methods fill
	 * cells left to right, then top to bottom. For example, with 4 columns, one label and three
	 * fields make a full row, and the fifth component starts the second row.
	 */
	@Override
	public void setNumberOfRowsForGrossForeignLayout(int rows) {
		grossForeignLayout.setRows(rows);	
	}

	@Override
	public void setNumberOfRowsForNetForeignLayout(int rows) {
		netForeignLayout.setRows(rows);		
	}

	@Override
	public void setNumberOfRowsForGrossDomesticLayout(int rows) {
		grossDomesticLayout.setRows(rows);		
	}

	@Override
	public void setNumberOfRowsForNetDomesticLayout(int rows) {
		netDomesticLayout.setRows(rows);		
	}

	@Override
	public void setNumberOfRowsForPlanGrossForeignLayout(int rows) {
		planGrossForeignLayout.setRows(rows);		
	}

	@Override
	public void setNumberOfRowsForPlanNetForeignLayout(int rows) {
		planNetForeignLayout.setRows(rows);		
	}

	@Override
	public void setNumberOfRowsForPlanGrossDomesticLayout(int rows) {
		planGrossDomesticLayout.setRows(rows);		
	}

	@Override
	public void setNumberOfRowsForPlanNetDomesticLayout(int rows) {
		planNetDomesticLayout.setRows(rows);
	}

	/**
	 * Column count sets where rows wrap, so it should match the labels plus fields the presenter
	 * adds per row.
	 */
	@Override
	public void setNumberOfColumnsForGrossForeignLayout(int columns) {
		grossForeignLayout.setColumns(columns);		
	}

	@Override
	public void setNumberOfColumnsForNetForeignLayout(int columns) {
		netForeignLayout.setColumns(columns);		
	}

	@Override
	public void setNumberOfColumnsForGrossDomesticLayout(int columns) {
		grossDomesticLayout.setColumns(columns);		
	}

	@Override
	public void setNumberOfColumnsForNetDomesticLayout(int columns) {
		netDomesticLayout.setColumns(columns);		
	}

	@Override
	public void setNumberOfColumnsForPlanGrossForeignLayout(int columns) {
		planGrossForeignLayout.setColumns(columns);		
	}

	@Override
	public void setNumberOfColumnsForPlanNetForeignLayout(int columns) {
		planNetForeignLayout.setColumns(columns);		
	}

	@Override
	public void setNumberOfColumnsForPlanGrossDomesticLayout(int columns) {
		planGrossDomesticLayout.setColumns(columns);		
	}

	@Override
	public void setNumberOfColumnsForPlanNetDomesticLayout(int columns) {
		planNetDomesticLayout.setColumns(columns);
	}
	
	@Override
	public void createFieldCreatorForPrice(Integer id, MNncenmar price) {
		FieldCreator<MNncenmar> priceFieldCreator = createPriceFieldCreator(price);
		priceListFieldCreatorMap.put(id, priceFieldCreator);
	}
	
	/**
	 * Unlike the filter creator, this one gets no data source map, only the bound bean and the
	 * shared proxy data.
	 */
	private FieldCreator<MNncenmar> createPriceFieldCreator(MNncenmar price) {
		BeanFieldGroup<MNncenmar> priceForm = getProxy().getWebUtilityManager().createFormForBean(MNncenmar.class, price);
		return new FieldCreator<>(MNncenmar.class, priceForm, null, getPresenterEventBus(), 
				price, getProxy().getFieldCreatorProxyData());
	}
	
	@Override
	public void setPriceFieldFormDataSourceById(Integer id, MNncenmar price) {
		// Rebinds an existing form to a new bean, so fields already in the grids show the new
		// values without being rebuilt; the id must already be registered by
		// createFieldCreatorForPrice.
		priceListFieldCreatorMap.get(id).getForm().setItemDataSource(price);
	}
	
	/**
	 * Bold label 130 points wide, the same width as the price fields, so labels and fields line up
	 * in grid columns.
	 */
	private Label createLabel(String labelStr) {
		Label label = new Label(labelStr);
		label.setWidth(130, Sizeable.Unit.POINTS);
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_WEIGHT_BOLD, label);
		return label;
	}

	@Override
	public void addLabelToGrossForeignLayout(String labelStr) {
		grossForeignLayout.addComponent(createLabel(labelStr));
	}

	@Override
	public void addLabelToNetForeignLayout(String labelStr) {
		netForeignLayout.addComponent(createLabel(labelStr));
	}

	@Override
	public void addLabelToGrossDomesticLayout(String labelStr) {
		grossDomesticLayout.addComponent(createLabel(labelStr));
	}

	@Override
	public void addLabelToNetDomesticLayout(String labelStr) {
		netDomesticLayout.addComponent(createLabel(labelStr));
	}

	@Override
	public void addLabelToPlanGrossForeignLayout(String labelStr) {
		planGrossForeignLayout.addComponent(createLabel(labelStr));
	}

	@Override
	public void addLabelToPlanNetForeignLayout(String labelStr) {
		planNetForeignLayout.addComponent(createLabel(labelStr));
	}

	@Override
	public void addLabelToPlanGrossDomesticLayout(String labelStr) {
		planGrossDomesticLayout.addComponent(createLabel(labelStr));
	}

	@Override
	public void addLabelToPlanNetDomesticLayout(String labelStr) {
		planNetDomesticLayout.addComponent(createLabel(labelStr));
	}
	
	private void setCommonValuesToPriceComponent(Component component, String caption) {
		// Any caption that StringUtils.isNotBlank rejects becomes null, so the component gets no
		// caption at all.
		component.setCaption(StringUtils.isNotBlank(caption) ? caption : null);
		component.setWidth(130, Sizeable.Unit.POINTS);
	}

	/**
	 * Looks up the creator registered for the id, so createFieldCreatorForPrice must come first.
	 * One price bean can supply a field to each of the eight tabs, each tab binding a different
	 * property.
	 */
	@Override
	public void addTextFieldToGrossForeignLayoutById(Integer id, String caption) {
		FieldCreator<MNncenmar> priceFieldCreator = priceListFieldCreatorMap.get(id);
		// Gross foreign price property of the bean; each of the following methods binds its own
		// property, such as the net or plan values.
		Component brutoTujaValutaField = priceFieldCreator.createComponentByPropertyID("brutoTujaValuta");
		setCommonValuesToPriceComponent(brutoTujaValutaField, caption);
		grossForeignLayout.addComponent(brutoTujaValutaField);
	}

	@Override
	public void addTextFieldToNetForeignLayoutById(Integer id, String caption) {
		FieldCreator<MNncenmar> priceFieldCreator = priceListFieldCreatorMap.get(id);
		Component netoTujaValutaField = priceFieldCreator.createComponentByPropertyID("netoTujaValuta");
		setCommonValuesToPriceComponent(netoTujaValutaField, caption);
		netForeignLayout.addComponent(netoTujaValutaField);
	}

	@Override
	public void addTextFieldToGrossDomesticLayoutById(Integer id, String caption) {
		FieldCreator<MNncenmar> priceFieldCreator = priceListFieldCreatorMap.get(id);
		Component brutoDomacaValutaField = priceFieldCreator.createComponentByPropertyID("brutoDomacaValuta");
		setCommonValuesToPriceComponent(brutoDomacaValutaField, caption);
		grossDomesticLayout.addComponent(brutoDomacaValutaField);
	}

	@Override
	public void addTextFieldToNetDomesticLayoutById(Integer id, String caption) {
		FieldCreator<MNncenmar> priceFieldCreator = priceListFieldCreatorMap.get(id);
		Component netoDomacaValutaField = priceFieldCreator.createComponentByPropertyID("netoDomacaValuta");
		setCommonValuesToPriceComponent(netoDomacaValutaField, caption);
		netDomesticLayout.addComponent(netoDomacaValutaField);
	}

	@Override
	public void addTextFieldToPlanGrossForeignLayoutById(Integer id, String caption) {
		// Plan tabs bind the plan properties of the same MNncenmar bean, so a rebind through
		// setPriceFieldFormDataSourceById updates current and plan tabs together.
		FieldCreator<MNncenmar> priceFieldCreator = priceListFieldCreatorMap.get(id);
		Component planTujaValutaField = priceFieldCreator.createComponentByPropertyID("planTujaValuta");
		setCommonValuesToPriceComponent(planTujaValutaField, caption);
		planGrossForeignLayout.addComponent(planTujaValutaField);
	}

	@Override
	public void addTextFieldToPlanNetForeignLayoutById(Integer id, String caption) {
		FieldCreator<MNncenmar> priceFieldCreator = priceListFieldCreatorMap.get(id);
		Component planNetoTujaValutaField = priceFieldCreator.createComponentByPropertyID("planNetoTujaValuta");
		setCommonValuesToPriceComponent(planNetoTujaValutaField, caption);
		planNetForeignLayout.addComponent(planNetoTujaValutaField);
	}

	@Override
	public void addTextFieldToPlanGrossDomesticLayoutById(Integer id, String caption) {
		FieldCreator<MNncenmar> priceFieldCreator = priceListFieldCreatorMap.get(id);
		Component planDomacaValutaField = priceFieldCreator.createComponentByPropertyID("planDomacaValuta");
		setCommonValuesToPriceComponent(planDomacaValutaField, caption);
		planGrossDomesticLayout.addComponent(planDomacaValutaField);
	}

	@Override
	public void addTextFieldToPlanNetDomesticLayoutById(Integer id, String caption) {
		FieldCreator<MNncenmar> priceFieldCreator = priceListFieldCreatorMap.get(id);
		Component planNetoDomacaValutaField = priceFieldCreator.createComponentByPropertyID("planNetoDomacaValuta");
		setCommonValuesToPriceComponent(planNetoDomacaValutaField, caption);
		planNetDomesticLayout.addComponent(planNetoDomacaValutaField);
	}

	@Override
	public void updateIdPricelistField(List<MPriceList> priceLists) {
		((BasicComboBox) priceListFilterForm.getField("idPricelist"))
			.updateBeanContainer(priceLists, MPriceList.class, Long.class);
	}
	
	@Override
	public void showContextClickOptionsView(ContextClickData contextClickData) {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus(), contextClickData);
	}
	
	@Override
	public void showPriceListUpdateView() {
		getProxy().getViewShower().showPriceListUpdateView(getPresenterEventBus());
	}
	
	@Override
	public void showPricesUpdateFormView(PriceListPlan priceListPlan) {
		getProxy().getViewShower().showPricesUpdateFormView(getPresenterEventBus(), priceListPlan);
	}

	@Override
	public void showLocationSelectionTableView(Nnlocation locationFilterData) {
		getProxy().getViewShower().showLocationSelectionTableView(getPresenterEventBus(), locationFilterData);		
	}

	@Override
	public void showActManagerView(VAct actFilterData) {
		getProxy().getViewShower().showActManagerView(getPresenterEventBus(), actFilterData);		
	}

	@Override
	public void showMPriceListManagerView() {
		getProxy().getViewShower().showMPriceListManagerView(getPresenterEventBus());
	}

	@Override
	public void showPriceListSelectionTableView(MPriceList priceListFilterData) {
		getProxy().getViewShower().showMPriceListSelectionTableView(getPresenterEventBus(), priceListFilterData);
	}
	
}
