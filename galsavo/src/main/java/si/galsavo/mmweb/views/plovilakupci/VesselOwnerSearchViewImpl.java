/*
 * A Vaadin search screen for vessels and their owners, built as a locked split panel. The left
 * side holds filter fields bound to one VKupciPlovila filter bean, and the right side holds a
 * two-tab sheet with a results table added below it later. The constructor only sizes and styles
 * the panel, and init must then be called. init builds the bean form and field creator first, then
 * the left filter layout, which takes every field from that creator, then the right layout. Tab
 * changes are posted to the presenter event bus. The set...FieldValue methods find fields in the
 * form by property id and cast them to their concrete type, so they work only after init.
 */
package si.galsavo.mmweb.views.plovilakupci;

import static si.galsavo.webcommon.enums.CommonStyleType.BACKGROUND_COLOR_DARK_BLUE;
import static si.galsavo.webcommon.enums.CommonStyleType.BORDER_WHITE_SOLID_VERY_THIN;
import static si.galsavo.webcommon.enums.CommonStyleType.FONT_SIZE_SMALL;
import static si.galsavo.webcommon.enums.CommonStyleType.FONT_WEIGHT_BOLD;
import static si.galsavo.webcommon.enums.CommonStyleType.FOREGROUND_COLOR_WHITE;
import static si.galsavo.webcommon.enums.CommonStyleType.PADDING_ALL_SMALL;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.HorizontalSplitPanel;
import com.vaadin.ui.Label;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TabSheet.SelectedTabChangeEvent;
import com.vaadin.ui.TabSheet.SelectedTabChangeListener;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.common.TabEmtpyComponent;

public class VesselOwnerSearchViewImpl extends HorizontalSplitPanel implements VesselOwnerSearchView {

	/**
	 * Shared with the field creator, the search and clear buttons, the tab listener and each table
	 * presenter, so events from all of them reach the same presenter.
	 */
	private EventBus presenterEventBus;
	private ProxyViewData proxy;
	
	/**
	 * Filter form bound to the bean given to init; every setter below finds its field here by the
	 * same property id that was passed to createComponentByPropertyID.
	 */
	private BeanFieldGroup<VKupciPlovila> kupciPlovilaForm;
	private FieldCreator<VKupciPlovila> kupciPlovilaFieldCreator;
	
	/**
	 * Stays null until addVesselOwnerTable runs, and holds only the most recently added table
	 * view.
	 */
	private VesselOwnerTableViewImpl vesselOwnerTableViewImpl;
	/**
	 * Created in initRightLayout; addVesselOwnerTable appends to it, so it needs init to have run
	 * first.
	 */
	private VerticalLayout rightLayout;
	
	/**
	 * The two tab components are kept so that selectAllBoatsAndOwnersTab and selectTransitBoatsTab
	 * can select them by reference rather than by index.
	 */
	private TabSheet tabSheet;
	private TabEmtpyComponent allBoatsOwnersTabComponent;
	private TabEmtpyComponent transitBoatsTabComponent;
	
	/**
	 * Set by createKupciSearchComponent during init; it is the owner filter grid, which is also
	 * returned into the left layout.
	 */
	private GridLayout kupciFilterContent;
	
	/**
	 * Builds only the empty, styled split panel; no fields or tabs exist until init is called with
	 * the filter bean and data sources.
	 */
	public VesselOwnerSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		this.presenterEventBus = presenterEventBus;
		this.proxy = proxy;
		initView();
	}
	
	@Override
	public void setViewCaption(String caption) {
	}
	
	@Override
	public String getViewCaption() {
		return null;
	}
	
	@Override
	public Set<String> getAllTranslatableStringsOnCurrentView() {
		return null;
	}
	
	/**
	 * Fixes the left pane at 600 pixels and locks the splitter, so the user cannot drag the filter
	 * area narrower or wider.
	 */
	private void initView() {
		setSizeFull();
		setSplitPosition(600, Unit.PIXELS);
		setMinSplitPosition(600, Unit.PIXELS);
		setLocked(true);
		
		getProxy().getStyleGenerator().addStyle(this, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
	}
	
	/**
	 * The order matters: every create...SearchComponent call needs the field creator, and the
	 * split panel fills its first slot with the first component added, so the left layout must be
	 * added before the right one.
	 */
	@Override
	public void init(VKupciPlovila kupciPlovilaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kupciPlovilaFilterData, dataSourceMap);
		initLeftLayout();
		initRightLayout();
	}
	
	/**
	 * The creator gets the same form and bean as the setters use, so fields it makes are the ones
	 * later found by getField; dataSourceMap is handed through to it unchanged.
	 */
	private void initFormsAndFieldCreators(VKupciPlovila kupciPlovilaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		kupciPlovilaForm = getProxy().getWebUtilityManager().createFormForBean(VKupciPlovila.class, kupciPlovilaFilterData);
		kupciPlovilaFieldCreator = new FieldCreator<>(VKupciPlovila.class, kupciPlovilaForm, dataSourceMap,
				presenterEventBus, kupciPlovilaFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	/**
	 * Builds four sections stacked in this order: vessel, owner, temporary/contract and general.
	 * Each is a full-width dark-blue header bar with a bold white caption, followed by its
	 * bordered filter grid. The search and clear row comes last.
	 */
	private void initLeftLayout() {
		VerticalLayout leftLayout = new VerticalLayout();
		leftLayout.setMargin(true);
		leftLayout.setSpacing(true);
		
		HorizontalLayout plovilaHL = new HorizontalLayout();
		plovilaHL.setWidth(100, Unit.PERCENTAGE);
		getProxy().getStyleGenerator().addStyle(plovilaHL, BACKGROUND_COLOR_DARK_BLUE, PADDING_ALL_SMALL);
		
		Label plovilaCaption = new Label(getProxy().getTranslation("VESSEL_NS"));
		plovilaHL.addComponent(plovilaCaption);
		
		getProxy().getStyleGenerator().addStyle(plovilaCaption, FONT_WEIGHT_BOLD, FONT_SIZE_SMALL);
		getProxy().getStyleGenerator().addStyle(plovilaCaption, FOREGROUND_COLOR_WHITE);
		leftLayout.addComponents(plovilaHL, createPlovilaSearchComponent());
		
		HorizontalLayout kupciHL = new HorizontalLayout();
		kupciHL.setWidth(100, Unit.PERCENTAGE);
		getProxy().getStyleGenerator().addStyle(kupciHL, BACKGROUND_COLOR_DARK_BLUE, PADDING_ALL_SMALL);
		
		Label kupciCaption = new Label(getProxy().getTranslation("OWNER_NS"));
		kupciHL.addComponent(kupciCaption);
		
		getProxy().getStyleGenerator().addStyle(kupciCaption, FONT_WEIGHT_BOLD, FONT_SIZE_SMALL);
		getProxy().getStyleGenerator().addStyle(kupciCaption, FOREGROUND_COLOR_WHITE);
		leftLayout.addComponents(kupciHL, createKupciSearchComponent());
		
		HorizontalLayout temporaryContractHL = new HorizontalLayout();
		temporaryContractHL.setWidth(100, Unit.PERCENTAGE);
		getProxy().getStyleGenerator().addStyle(temporaryContractHL, BACKGROUND_COLOR_DARK_BLUE, PADDING_ALL_SMALL);
		
		// The caption joins two translated words with " / " into one header label.
		Label temporaryCaption = new Label(getProxy().getTranslation("TEMPORARY_A_1ST") + " / " + getProxy().getTranslation("CONTRACT_NS"));
		temporaryContractHL.addComponent(temporaryCaption);
		
		getProxy().getStyleGenerator().addStyle(temporaryCaption, FONT_WEIGHT_BOLD, FONT_SIZE_SMALL);
		getProxy().getStyleGenerator().addStyle(temporaryCaption, FOREGROUND_COLOR_WHITE);
		leftLayout.addComponents(temporaryContractHL, createPlovilaTemporaryContractSearchComponent());
		
		HorizontalLayout generalHL = new HorizontalLayout();
		generalHL.setWidth(100, Unit.PERCENTAGE);
		getProxy().getStyleGenerator().addStyle(generalHL, BACKGROUND_COLOR_DARK_BLUE, PADDING_ALL_SMALL);
		
		Label generalCaption = new Label(getProxy().getTranslation("GENERAL_A_1ST"));
		generalHL.addComponent(generalCaption);
		
		getProxy().getStyleGenerator().addStyle(generalCaption, FONT_WEIGHT_BOLD, FONT_SIZE_SMALL);
		getProxy().getStyleGenerator().addStyle(generalCaption, FOREGROUND_COLOR_WHITE);
		leftLayout.addComponents(generalHL, createGeneralSearchComponent());
		
		leftLayout.addComponent(createNavigationLayout());		
		
		// Added first, so it becomes the split panel's first (left, 600-pixel) component.
		addComponent(leftLayout);		
	}
	
	/**
	 * The five option fields fill the 3x2 grid left to right from the cursor: the first three go
	 * in row 0, the last two in row 1 columns 0 and 1, and one cell stays empty. Search reacts to
	 * F5 and F12, and Escape clicks Clear; both buttons are built on the presenter bus.
	 */
	private Component createNavigationLayout() {
		Component partialSearchCB = kupciPlovilaFieldCreator.createComponentByPropertyID("partialSearch");
		Component coownerSearchCB = kupciPlovilaFieldCreator.createComponentByPropertyID("coownerSearch");
		Component contactSearchCB = kupciPlovilaFieldCreator.createComponentByPropertyID("contactSearch");
		Component plovilaActCB = kupciPlovilaFieldCreator.createComponentByPropertyID("plovilaAct");
		Component kupciActCB = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciAct");
		
		getProxy().getWebUtilityManager().setWidthToComponents(100, partialSearchCB, coownerSearchCB, contactSearchCB, plovilaActCB, kupciActCB);
		
		SearchButton searchButton = new SearchButton(presenterEventBus, getProxy().getLocale(), true);
		searchButton.addF5ShortcutListener();
		searchButton.addF12ShortcutListener();
		ClearButton clearButton = new ClearButton(presenterEventBus, getProxy().getLocale());
		Button.ClickShortcut clickShortcutEscape = new Button.ClickShortcut(clearButton, KeyCode.ESCAPE);
		clearButton.addShortcutListener(clickShortcutEscape);
		
		HorizontalLayout outerHL = new HorizontalLayout();
		outerHL.setSizeFull();
		
		GridLayout filterLayout = new GridLayout(3, 2);
		// Fixed height for the two-row option grid, so the navigation row does not grow with its
		// contents.
		filterLayout.setHeight(24, Unit.POINTS);
		filterLayout.addComponents(partialSearchCB, coownerSearchCB, contactSearchCB, plovilaActCB, kupciActCB);
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		buttonsLayout.addComponents(searchButton, clearButton);
		
		outerHL.addComponents(filterLayout, buttonsLayout);
		// Keeps the search and clear buttons at the right edge, vertically centred against the
		// option grid.
		outerHL.setComponentAlignment(buttonsLayout, Alignment.MIDDLE_RIGHT);
		
		return outerHL;
	}
	
	/**
	 * Added after the left layout, so it fills the split panel's second slot. The tab sheet is
	 * added before any table, so a table appended later sits below the tabs.
	 */
	private void initRightLayout() {
		rightLayout = new VerticalLayout();
		rightLayout.setMargin(true);
		rightLayout.setSpacing(true);
		
		addComponent(rightLayout);
		
		createTabsheet();
	}

	public VerticalLayout getRightLayout() {
		return rightLayout;
	}
	
	/**
	 * The tabs use empty placeholder components that carry only a string id. The listener is
	 * registered only after the initial selection, so neither the first addTab nor
	 * setSelectedTab(0) posts an event to the presenter.
	 */
	private void createTabsheet() {
		tabSheet = new TabSheet();
		
		allBoatsOwnersTabComponent = new TabEmtpyComponent("ALL_BOATS_AND_OWNERS_TAB_ID");
		tabSheet.addTab(allBoatsOwnersTabComponent, getProxy().getTranslation("ALL_BOATS_AND_OWNERS")).setClosable(false);
		
		transitBoatsTabComponent = new TabEmtpyComponent("TRANSIT_BOATS_TAB_ID");
		tabSheet.addTab(transitBoatsTabComponent, getProxy().getTranslation("TRANSIT_BOATS_IN_MARINA")).setClosable(false);
		
		tabSheet.setSelectedTab(0);
		tabSheet.addSelectedTabChangeListener(selectedTabChangeListener);
		
		getRightLayout().addComponent(tabSheet);
	}
	
	/**
	 * Instance initialisers run before the constructor body, so this listener already exists when
	 * init reaches createTabsheet, even though it is declared after that method.
	 */
	private SelectedTabChangeListener selectedTabChangeListener =  new SelectedTabChangeListener() {
		@Override
		public void selectedTabChange(SelectedTabChangeEvent event) {
			// Guards the case where the sheet reports no selected tab. The cast that follows holds
			// because only TabEmtpyComponent instances are ever added as tabs.
			if(Objects.nonNull(event.getTabSheet().getSelectedTab())){
				TabEmtpyComponent tabComponent =  (TabEmtpyComponent) event.getTabSheet().getSelectedTab();
				getPresenterEventBus().post(new TabSelectionChangedEvent(tabComponent.getId()));
			}
		}
	};
	
	/**
	 * 3x2 grid: the name field spans columns 0 to 1 of row 0 with the registration field in column
	 * 2, and the three combo fields fill row 1. The name field is cast to TextField so that it can
	 * request keyboard focus when the screen opens.
	 */
	private Component createPlovilaSearchComponent() {
		GridLayout contentGrid = new GridLayout(3, 2);
		contentGrid.setSpacing(true);
		contentGrid.setMargin(true);
		getProxy().getStyleGenerator().addStyle(contentGrid, BORDER_WHITE_SOLID_VERY_THIN);
		
		TextField plovilaImeTF = (TextField) kupciPlovilaFieldCreator.createComponentByPropertyID("plovilaIme");
		Component registrskaNTF = kupciPlovilaFieldCreator.createComponentByPropertyID("plovilaRegistrskaN");
		Component modelCB = kupciPlovilaFieldCreator.createComponentByPropertyID("plovilaModel");
		Component ntipCB = kupciPlovilaFieldCreator.createComponentByPropertyID("plovilaNtip");
		Component nzastavaCB = kupciPlovilaFieldCreator.createComponentByPropertyID("plovilaNzastava");
		
		plovilaImeTF.focus();
		
		int row = 0;
		contentGrid.addComponent(plovilaImeTF, 0, row, 1, row);
		contentGrid.addComponent(registrskaNTF, 2, row);
		row++;
		contentGrid.addComponent(modelCB, 0, row);
		contentGrid.addComponent(ntipCB, 1, row);
		contentGrid.addComponent(nzastavaCB, 2, row);
		
		return contentGrid;
	}
	
	/**
	 * The 3x3 grid is used as a bordered three-row stack: each row is one horizontal layout
	 * spanning all three columns. Every row uses widths of 96, 95, 95 and 100 points in order, so
	 * the four columns line up from row to row.
	 */
	private Component createKupciSearchComponent() {
		kupciFilterContent = new GridLayout(3, 3);
		kupciFilterContent.setSpacing(true);
		kupciFilterContent.setMargin(true);
		getProxy().getStyleGenerator().addStyle(kupciFilterContent, BORDER_WHITE_SOLID_VERY_THIN);
		
		Component priimekField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciPriimek");
		priimekField.setWidth(96, Unit.POINTS);
		Component kupciImeField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciIme");
		kupciImeField.setWidth(95, Unit.POINTS);
		Component ndrzavaField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciNdrzava");
		ndrzavaField.setWidth(95, Unit.POINTS);
		Component managerField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciManager");
		managerField.setWidth(100, Unit.POINTS);
		HorizontalLayout firstRowLayout = new HorizontalLayout();
		firstRowLayout.setSpacing(true);
		firstRowLayout.addComponents(priimekField, kupciImeField, ndrzavaField, managerField);
		
		Component vrstaField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciVrsta");
		vrstaField.setWidth(96, Unit.POINTS);
		Component emailField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciEmail");
		emailField.setWidth(95, Unit.POINTS);
		Component telephoneField = kupciPlovilaFieldCreator.createComponentByPropertyID("telephone");
		telephoneField.setWidth(95, Unit.POINTS);
		Component vehicleRegistrationNumField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciVehicleRegistrationNum");
		vehicleRegistrationNumField.setWidth(100, Unit.POINTS);
		HorizontalLayout secondRowLayout = new HorizontalLayout();
		secondRowLayout.setSpacing(true);
		secondRowLayout.addComponents(vrstaField, emailField, telephoneField, vehicleRegistrationNumField);

		Component davcnaStevilkaField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciDavcnaStevilka");
		davcnaStevilkaField.setWidth(96, Unit.POINTS);
		Component yachtClubIdField = kupciPlovilaFieldCreator.createComponentByPropertyID("yachtClubId");
		yachtClubIdField.setWidth(95, Unit.POINTS);
		Component intCodeField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciIntCode");
		intCodeField.setWidth(95, Unit.POINTS);
		Component kupciNDokumentaField = kupciPlovilaFieldCreator.createComponentByPropertyID("kupciNDokumenta");
		kupciNDokumentaField.setWidth(100, Unit.POINTS);
		HorizontalLayout thirdRowLayout = new HorizontalLayout();
		thirdRowLayout.setSpacing(true);
		thirdRowLayout.addComponents(davcnaStevilkaField, yachtClubIdField, intCodeField, kupciNDokumentaField);
		
		int row = 0;
		kupciFilterContent.addComponent(firstRowLayout, 0, row, 2, row);
		row++;
		kupciFilterContent.addComponent(secondRowLayout, 0, row, 2, row);
		row++;
		kupciFilterContent.addComponent(thirdRowLayout, 0, row, 2, row);
		
		return kupciFilterContent;
	}
	
	/**
	 * 1x2 grid with the temporary-berth fields in row 0 and the contract fields in row 1. Each row
	 * puts five full-width fields into a 400-point layout, so without expand ratios they share the
	 * width equally, about 80 points each before spacing.
	 */
	private Component createPlovilaTemporaryContractSearchComponent() {
		GridLayout temporaryContractFilterContent = new GridLayout(1, 2);
		temporaryContractFilterContent.setSpacing(true);
		temporaryContractFilterContent.setMargin(true);
		getProxy().getStyleGenerator().addStyle(temporaryContractFilterContent, BORDER_WHITE_SOLID_VERY_THIN);
		
		Component tempLocationField = kupciPlovilaFieldCreator.createComponentByPropertyID("idLocationTemp");
		Component trenutnaKategorijaField = kupciPlovilaFieldCreator.createComponentByPropertyID("trenutnaKategorija");
		Component trenutniObjektPrivezaField = kupciPlovilaFieldCreator.createComponentByPropertyID("trenutniObjektPriveza");
		Component trenutnaNPrivezaField = kupciPlovilaFieldCreator.createComponentByPropertyID("trenutnaNPriveza");
		Component trenutnoDoField = kupciPlovilaFieldCreator.createComponentByPropertyID("trenutnoDo");
		getProxy().getWebUtilityManager().setFullWidthToComponents(tempLocationField, trenutnaKategorijaField, trenutniObjektPrivezaField, trenutnaNPrivezaField, trenutnoDoField);
		HorizontalLayout temporaryLayout = new HorizontalLayout();
		temporaryLayout.setWidth(400, Unit.POINTS);
		temporaryLayout.setSpacing(true);
		temporaryLayout.addComponents(tempLocationField, trenutnaKategorijaField, trenutniObjektPrivezaField, trenutnaNPrivezaField, trenutnoDoField);
		temporaryContractFilterContent.addComponent(temporaryLayout, 0, 0);
		
		Component contractLocationField = kupciPlovilaFieldCreator.createComponentByPropertyID("idLocationContract");
		Component pogodbenaKategorijaField = kupciPlovilaFieldCreator.createComponentByPropertyID("pogodbenaKategorija");
		Component pogodbeniObjektPrivezaField = kupciPlovilaFieldCreator.createComponentByPropertyID("pogodbeniObjektPriveza");
		Component pogodbenaNPrivezaField = kupciPlovilaFieldCreator.createComponentByPropertyID("pogodbenaNPriveza");
		Component pogodbaDoField = kupciPlovilaFieldCreator.createComponentByPropertyID("pogodbaDo");
		getProxy().getWebUtilityManager().setFullWidthToComponents(contractLocationField, pogodbenaKategorijaField, pogodbeniObjektPrivezaField, pogodbenaNPrivezaField, pogodbaDoField);
		HorizontalLayout contractLayout = new HorizontalLayout();
		contractLayout.setWidth(400, Unit.POINTS);
		contractLayout.setSpacing(true);
		contractLayout.addComponents(contractLocationField, pogodbenaKategorijaField, pogodbeniObjektPrivezaField, pogodbenaNPrivezaField, pogodbaDoField);
		temporaryContractFilterContent.addComponent(contractLayout, 0, 1);
		
		return temporaryContractFilterContent;
	}
	
	/**
	 * The general search field spans columns 0 to 3 and the nMape field sits in column 4. The
	 * search field has its caption removed and is aligned to the bottom, so its input box sits
	 * level with the nMape input below that field's caption.
	 */
	private Component createGeneralSearchComponent() {
		GridLayout contentGrid = new GridLayout(5, 1);
		contentGrid.setSpacing(true);
		contentGrid.setMargin(true);
		getProxy().getStyleGenerator().addStyle(contentGrid, BORDER_WHITE_SOLID_VERY_THIN);
		
		Component generalSearchField = kupciPlovilaFieldCreator.createComponentByPropertyID("generalSearch");
		generalSearchField.setCaption(null);
		generalSearchField.setWidth(266, Unit.POINTS);
		Component nMapeField = kupciPlovilaFieldCreator.createComponentByPropertyID("nMape");
		
		int row = 0;
		contentGrid.addComponent(generalSearchField, 0, row, 3, row);
		contentGrid.addComponent(nMapeField, 4, row);
		contentGrid.setComponentAlignment(generalSearchField, Alignment.BOTTOM_LEFT);
		
		return contentGrid;
	}
	
	@Override
	public void showPrevodDataManagerView(VPrevodData prevodDataFilterData) {
	}
	
	@Override
	public Date getDateValueOnCurrentFocusedDateField() {
		return null;
	}
	
	@Override
	public void setDateValueOnCurrentFocusedDateField(Date date) {
	}
	
	/**
	 * A fresh local EventBus is shared only by the new table view and its presenter, while the
	 * presenter also receives the parent presenter bus. Each call appends another table below the
	 * tab sheet; the view is built with this view's proxy, and proxyData goes to the presenter.
	 */
	@Override
	public VesselOwnerTablePresenter addVesselOwnerTable(ProxyData proxyData, VKupciPlovila kupciPlovilaFilterData) {
		EventBus localEventBus = new EventBus();
		vesselOwnerTableViewImpl = new VesselOwnerTableViewImpl(localEventBus, proxy);
		VesselOwnerTablePresenter vesselOwnerTablePresenter =  new VesselOwnerTablePresenter(presenterEventBus, localEventBus, proxyData, vesselOwnerTableViewImpl, kupciPlovilaFilterData);
		
		rightLayout.addComponent(vesselOwnerTableViewImpl.getLazyCustomTable());
		
		return vesselOwnerTablePresenter;
	}
	
	@Override
	public void showResultsOnSearch() {
	}
	
	/**
	 * Height is applied in points, the same unit the layouts above use for field widths.
	 */
	@Override
	public void setViewHeight(int height) {
		setHeight(height, Unit.POINTS);
	}
	
	/**
	 * Selecting a tab in code triggers the tab listener when the selection changes, so this also
	 * posts TabSelectionChangedEvent; re-selecting the current tab posts nothing.
	 */
	@Override
	public void selectAllBoatsAndOwnersTab() {
		tabSheet.setSelectedTab(allBoatsOwnersTabComponent);
	}
	
	@Override
	public void selectTransitBoatsTab() {
		tabSheet.setSelectedTab(transitBoatsTabComponent);
	}
	
	public EventBus getPresenterEventBus() {
		return presenterEventBus;
	}

	public ProxyViewData getProxy() {
		return proxy;
	}

	public VesselOwnerTableViewImpl getVesselOwnerTableView() {
		return vesselOwnerTableViewImpl;
	}
	
	/**
	 * Each setter casts the form field to the type the field creator produced for that property:
	 * TextField for free text, BasicComboBox for lists and DateField for dates. A different field
	 * type for the property makes the cast throw.
	 */
	@Override
	public void setPlovilaImeFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("plovilaIme")).setValue(value);
	}

	@Override
	public void setPlovilaRegistrskaNFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("plovilaRegistrskaN")).setValue(value);
	}
	
	/**
	 * Combo values are chosen by item id through selectValueById rather than by passing a bean;
	 * the location combos below take Long ids, the others String ids.
	 */
	@Override
	public void setPlovilaModelFieldValue(String value) {
		((BasicComboBox)kupciPlovilaForm.getField("plovilaModel")).selectValueById(value);
	}
	
	@Override
	public void setPlovilaNtipFieldValue(String value) {
		((BasicComboBox)kupciPlovilaForm.getField("plovilaNtip")).selectValueById(value);
	}
	
	@Override
	public void setPlovilaNZastavaFieldValue(String value) {
		((BasicComboBox)kupciPlovilaForm.getField("plovilaNzastava")).selectValueById(value);
	}
	
	@Override
	public void setTempLocationFieldValue(Long value) {
		((BasicComboBox)kupciPlovilaForm.getField("idLocationTemp")).selectValueById(value);
	}
	
	@Override
	public void setTrenutnaKategorijaFieldValue(String value) {
		((BasicComboBox)kupciPlovilaForm.getField("trenutnaKategorija")).selectValueById(value);
	}
	
	@Override
	public void setTrenutniObjektPrivezaFieldValue(String value) {
		((BasicComboBox)kupciPlovilaForm.getField("trenutniObjektPriveza")).selectValueById(value);
	}
	
	@Override
	public void setTrenutnaNPrivezaFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("trenutnaNPriveza")).setValue(value);
	}
	
	/**
	 * setConvertedValue passes the LocalDate through the field's converter, so the DateField needs
	 * a converter from LocalDate to its own value type.
	 */
	@Override
	public void setTrenutnoDoFieldValue(LocalDate value) {
		((DateField)kupciPlovilaForm.getField("trenutnoDo")).setConvertedValue(value);
	}
	
	@Override
	public void setContractLocationFieldValue(Long value) {
		((BasicComboBox)kupciPlovilaForm.getField("idLocationContract")).selectValueById(value);
	}
	
	@Override
	public void setPogodbenaKategorijaFieldValue(String value) {
		((BasicComboBox)kupciPlovilaForm.getField("pogodbenaKategorija")).selectValueById(value);
	}
	
	@Override
	public void setPogodbeniObjektPrivezaFieldValue(String value) {
		((BasicComboBox)kupciPlovilaForm.getField("pogodbeniObjektPriveza")).selectValueById(value);
	}
	
	@Override
	public void setPogodbenaNPrivezaFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("pogodbenaNPriveza")).setValue(value);
	}
	
	@Override
	public void setPogodbaDoFieldValue(LocalDate value) {
		((DateField)kupciPlovilaForm.getField("pogodbaDo")).setConvertedValue(value);
	}
	
	@Override
	public void setKupciPriimekFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("kupciPriimek")).setValue(value);
	}

	@Override
	public void setKupciImeFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("kupciIme")).setValue(value);
	}
	
	@Override
	public void setKupciNdrzavaFieldValue(String value) {
		((BasicComboBox)kupciPlovilaForm.getField("kupciNdrzava")).selectValueById(value);
	}
	
	@Override
	public void setKupciVrstaFieldValue(String value) {
		((BasicComboBox)kupciPlovilaForm.getField("kupciVrsta")).selectValueById(value);
	}
	
	@Override
	public void setKupciEmailFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("kupciEmail")).setValue(value);
	}
	
	@Override
	public void setTelephoneFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("telephone")).setValue(value);
	}
	
	@Override
	public void setKupciManagerFieldValue(String value) {
		((BasicComboBox)kupciPlovilaForm.getField("kupciManager")).selectValueById(value);
	}

	@Override
	public void setKupciDavcnaStevilkaFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("kupciDavcnaStevilka")).setValue(value);
	}
	
	@Override
	public void setYachtClubIdFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("yachtClubId")).setValue(value);
	}
	
	@Override
	public void setKupciIntCodeFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("kupciIntCode")).setValue(value);
	}
	
	@Override
	public void setKupciVehicleRegistrationNumFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("kupciVehicleRegistrationNum")).setValue(value);
	}
	
	@Override
	public void setKupciIdMemberFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("kupciIdMember")).setValue(value);
	}
	
	@Override
	public void setKupciNDokumentaFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("kupciNDokumenta")).setValue(value);
	}
	
	@Override
	public void setGeneralSearchFieldValue(String value) {
		((TextField)kupciPlovilaForm.getField("generalSearch")).setValue(value);
	}
	
	/**
	 * Enabling or disabling affects only the temporary location combo; the other temporary-berth
	 * fields keep their state.
	 */
	@Override
	public void setTempLocationFieldEnabled(boolean enabled) {
		kupciPlovilaForm.getField("idLocationTemp").setEnabled(enabled);
	}
	
	@Override
	public void setContractLocationFieldEnabled(boolean enabled) {
		kupciPlovilaForm.getField("idLocationContract").setEnabled(enabled);
	}
	
	/**
	 * A hidden component takes no space in its layout, so the remaining four fields of the
	 * 400-point row share its width, about 100 points each before spacing.
	 */
	@Override
	public void setTempLocationFieldVisible(boolean visible) {
		kupciPlovilaForm.getField("idLocationTemp").setVisible(visible);
	}
	
	@Override
	public void setContractLocationFieldVisible(boolean visible) {
		kupciPlovilaForm.getField("idLocationContract").setVisible(visible);
	}
	
	/**
	 * Cast to AbstractTextField, the wider text type, because only focus() is needed here.
	 */
	@Override
	public void focusYachtClubIdField() {
		((AbstractTextField)kupciPlovilaForm.getField("yachtClubId")).focus();
	}
	
	/**
	 * Replaces the temporary category combo's items with the given Nnpomol list, keyed by String
	 * ids. The contract category combo is refreshed separately, so the two lists can differ.
	 */
	@Override
	public void updateTrenutnaKategorijaList(List<Nnpomol> nnpomolList) {
		BasicComboBox trenutnaKategorijaCB = ((BasicComboBox)kupciPlovilaForm.getField("trenutnaKategorija"));
		trenutnaKategorijaCB.updateBeanContainer(nnpomolList, Nnpomol.class, String.class);
	}
	
	/**
	 * Refreshes only the contract category combo, using the same bean and id types as the
	 * temporary one.
	 */
	@Override
	public void updatePogodbenaKategorijaList(List<Nnpomol> nnpomolList) {
		BasicComboBox pogodbenaKategorijaCB = ((BasicComboBox)kupciPlovilaForm.getField("pogodbenaKategorija"));
		pogodbenaKategorijaCB.updateBeanContainer(nnpomolList, Nnpomol.class, String.class);
	}
	
}
