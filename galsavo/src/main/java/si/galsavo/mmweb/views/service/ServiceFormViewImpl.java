/*
 * Builds and drives a two-tab editing window for a service, bound to an MStoritve bean and a
 * current MNnstomar bean through two BeanFieldGroups. init must run before anything else: it
 * creates the groups and their field creators, then lays out the basic-data grid, the other-data
 * grid and the common button row. Every later setter looks up its field in one of those groups by
 * property ID. The presenter drives the view through enable, visible and value setters and the
 * show* methods. Buttons and the user-comment listener send events back to the presenter over the
 * presenter event bus.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.ContextClickEvent;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.PopupView;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VMNncenmar;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.PriceListEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.najave.CranePlanningPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.ReversalButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Window view for one service record. getProxy, getLayout, getPresenterEventBus, setCaption and
 * close come from BaseViewWindowImpl. This class adds the bound fields and the presenter-facing
 * setters.
 */
public class ServiceFormViewImpl extends BaseViewWindowImpl implements ServiceFormView {

	/**
	 * Group bound to the MStoritve bean. Most setters below fetch their field from it with
	 * getField(propertyId), so an ID only works after the matching component has been created
	 * through mStoritveFieldCreator in one of the layout methods.
	 */
	private BeanFieldGroup<MStoritve> mStoritveForm;
	/**
	 * Builds components for MStoritve properties against mStoritveForm, using the data source map
	 * passed to init for any lookup-backed fields.
	 */
	private FieldCreator<MStoritve> mStoritveFieldCreator;
	/**
	 * Group bound to the current MNnstomar bean. In this view only its "enota" field is created,
	 * so only setCurrentMNnstomarEnotaFieldEnabled and setEnotaFieldVisible read from it.
	 */
	private BeanFieldGroup<MNnstomar> mNnstomarForm;
	private FieldCreator<MNnstomar> mNnstomarFieldCreator;

	/**
	 * The buttons are kept as fields, not locals, because the presenter enables or hides them
	 * through setters after layout. Each is assigned during initLayout or its helpers, so those
	 * setters need init to have run first.
	 */
	private NormalButton calculatePriceFromWorkersButton;
	private TableButton serviceWorkersButton;
	private SearchButton priceSearchButton;
	private SearchButton leaseOwnerSearchButton;
	private SearchButton payerSearchButton;
	private ReversalButton reversalButton;
	private EditButton serviceSignatureButton;
	private InsertButton createContractButton;
	/**
	 * Holds the shared buttons, such as cancel and confirm. The three extra buttons are inserted
	 * into it, and setConfirmButtonVisible reaches the confirm button through it.
	 */
	private CommonButtonsLayout commonButtonsLayout;

	/**
	 * Kept directly because setWorkersChargeableFieldVisible uses this reference, while
	 * setWorkersChargeableFieldEnabled goes through the form lookup instead.
	 */
	private Component workersChargeableField;
	/**
	 * The window last returned by showOwnerSearchView. It is null until the first search is shown,
	 * and each later show replaces it, so only the newest window can be closed through
	 * closeOwnerSearchView.
	 */
	private Window ownerSearchView;

	/**
	 * Tab 0 holds the basic data and tab 1 the other data, in the order initLayout adds them;
	 * selectTabByIndex relies on these positions.
	 */
	private TabSheet tabSheet;
	private TabSheet.Tab basicDataTab;
	private TabSheet.Tab otherDataTab;

	/**
	 * Only passes the bus, proxy and the two fixed arguments to the base window. No components
	 * exist until init is called.
	 */
	public ServiceFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 595);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	/**
	 * Forms must exist before layout, because every layout method creates its components through
	 * the field creators built in the first step. Swapping the two calls would fail on null
	 * creators.
	 */
	@Override
	public void init(MStoritve mStoritve, MNnstomar currentMNnstomar, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(mStoritve, currentMNnstomar, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(MStoritve mStoritve, MNnstomar currentMNnstomar, Map<String, ListDataSource<?>> dataSourceMap) {
		// The utility manager builds the bean-bound group. Each creator below receives the same
		// group, bean and data source map, so the components it creates belong to that group.
		mStoritveForm = getProxy().getWebUtilityManager().createFormForBean(MStoritve.class, mStoritve);
		mStoritveFieldCreator = new FieldCreator<>(MStoritve.class, mStoritveForm, dataSourceMap, getPresenterEventBus(), mStoritve,
				getProxy().getFieldCreatorProxyData());
		mNnstomarForm = getProxy().getWebUtilityManager().createFormForBean(MNnstomar.class, currentMNnstomar);
		mNnstomarFieldCreator = new FieldCreator<>(MNnstomar.class, mNnstomarForm, dataSourceMap, getPresenterEventBus(), currentMNnstomar,
				getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Assembles the window body: the tab sheet on top, then the button row. The content of both
	 * tabs is built before the buttons, so the search buttons exist before the reversal, signature
	 * and contract buttons.
	 */
	private void initLayout() {
		tabSheet = new TabSheet();
		// Tab captions come from translation keys. The two tabs are not closable, so the indices
		// used by selectTabByIndex stay valid for the window's life.
		basicDataTab = tabSheet.addTab(createContentForBasicData(), getProxy().getTranslation("BASIC_A_1PM"));
		basicDataTab.setClosable(false);
		otherDataTab = tabSheet.addTab(createContentForOtherData(), getProxy().getTranslation("OTHER_P"));
		otherDataTab.setClosable(false);

		// Opens on the basic-data tab (index 0) whatever tab order the sheet might otherwise pick.
		tabSheet.setSelectedTab(0);

		// Each of these buttons is built with the presenter bus and an event object, so the
		// presenter handles the click through its subscription to that event type, not this view.
		reversalButton = new ReversalButton(getPresenterEventBus(), getProxy().getTranslation("REVERSAL_NS"), new ServiceEvents.ReverseServiceEvent());
		serviceSignatureButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("SIGNATURE_NS"), new ServiceEvents.AddServiceSignatureEvent());
		createContractButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_NEW_CONTRACT"), new ContractEvents.ShowContractFormViewEvent());

		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// All three buttons are inserted relative to the cancel button. Their final order in the
		// row depends on how CommonButtonsLayout places repeated insertions at the same anchor.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createContractButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, serviceSignatureButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, reversalButton);

		// The order here puts the tab sheet above the button row. A title label added later by
		// setServiceTitle is appended after both.
		getLayout().addComponents(tabSheet, commonButtonsLayout);
	}

	/**
	 * Builds the basic-data tab as a 4-column grid filled row by row. The components are created
	 * first, with sizes set as needed, and are then placed at explicit column and row positions.
	 */
	private VerticalLayout createContentForBasicData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		// Four columns and twelve rows. The row counter below runs from 0 to 11, so adding a row
		// of fields means raising the 12 as well, or the placement falls outside the grid.
		GridLayout contentGrid = new GridLayout(4, 12);
		contentGrid.setSpacing(true);

		// The storitev field is set to full width because it spans columns 1 to 2 of the first
		// row.
		Component storitevField = mStoritveFieldCreator.createComponentByPropertyID("storitev");
		storitevField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// The only component taken from the MNnstomar group. It sits at the end of the first row,
		// next to storitev.
		Component currentMNnstomarEnotaField = mNnstomarFieldCreator.createComponentByPropertyID("enota");
		Component katField = mStoritveFieldCreator.createComponentByPropertyID("kat");
		Component timekatField = mStoritveFieldCreator.createComponentByPropertyID("timekat");
		Component serviceTimeField = mStoritveFieldCreator.createComponentByPropertyID("serviceTime");
		Component completeField = mStoritveFieldCreator.createComponentByPropertyID("complete");
		Component datumOdField = mStoritveFieldCreator.createComponentByPropertyID("datumOd");
		Component numberOfDaysField = mStoritveFieldCreator.createComponentByPropertyID("numberOfDays");
		Component datumDoField = mStoritveFieldCreator.createComponentByPropertyID("datumDo");
		Component dodatnaStoritevField = mStoritveFieldCreator.createComponentByPropertyID("dodatnaStoritev");
		Component casOdField = mStoritveFieldCreator.createComponentByPropertyID("casOd");
		Component casDoField = mStoritveFieldCreator.createComponentByPropertyID("casDo");
		Component ownerSignatureDateField = mStoritveFieldCreator.createComponentByPropertyID("ownerSignatureDate");
		Component kolicinaField = mStoritveFieldCreator.createComponentByPropertyID("kolicina");
		Component kolicinaInstrField = mStoritveFieldCreator.createComponentByPropertyID("kolicinaInstr");
		Component popustField = mStoritveFieldCreator.createComponentByPropertyID("popust");
		Component popustByUnitField = mStoritveFieldCreator.createComponentByPropertyID("discountByUnit");
		Component namenpField = mStoritveFieldCreator.createComponentByPropertyID("namenp");
		Component netoCenaField = mStoritveFieldCreator.createComponentByPropertyID("netoCena");
		// The bruto, payer and lease-owner cells are small layouts of a field plus a search
		// button. Their helpers also assign the search-button fields as a side effect.
		HorizontalLayout brutoCenaLayout = getBrutoCenaLayout();
		Component autoField = mStoritveFieldCreator.createComponentByPropertyID("auto");
		HorizontalLayout payerLayout = getPayerLayout();
		Component netoCenaFinalField = mStoritveFieldCreator.createComponentByPropertyID("netoCenaFinal");
		Component brutoCenaFinalField = mStoritveFieldCreator.createComponentByPropertyID("brutoCenaFinal");
		Component netoCenaUnitFinalField = mStoritveFieldCreator.createComponentByPropertyID("netoCenaUnitFinal");
		Component brutoCenaUnitFinalField = mStoritveFieldCreator.createComponentByPropertyID("brutoCenaUnitFinal");
		Component idPrivezField = mStoritveFieldCreator.createComponentByPropertyID("idPrivez");
		HorizontalLayout leaseOwnerLayout = getLeaseOwnerLayout();
		Component subleasePaymentField = mStoritveFieldCreator.createComponentByPropertyID("subleasePayment");
		Component calculatingField = mStoritveFieldCreator.createComponentByPropertyID("calculating");
		// Stored in the class field rather than a local, so setWorkersChargeableFieldVisible can
		// reach it later.
		workersChargeableField = mStoritveFieldCreator.createComponentByPropertyID("workersChargeable");
		// Both worker buttons get a fixed width of 130 points so they fill their grid cells evenly
		// in the same row as the calculating and workers-chargeable fields.
		calculatePriceFromWorkersButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CALCULATE_PRICE_FROM_WORK"),
				new ServiceEvents.CalculatePriceFromWorkersEvent());
		calculatePriceFromWorkersButton.setWidth(130, Sizeable.Unit.POINTS);
		serviceWorkersButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("WORKER_NP"),
				new WorkerEvents.ShowWorkerTaskSimpleManagerViewEvent());
		serviceWorkersButton.setWidth(130, Sizeable.Unit.POINTS);
		Component komentarField = mStoritveFieldCreator.createComponentByPropertyID("komentar");
		komentarField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		komentarField.setHeight(40, Sizeable.Unit.POINTS);
		// The cast requires the creator to return a TextArea for "userComment"; any other
		// component type throws ClassCastException here during init.
		TextArea userCommentField = (TextArea) mStoritveFieldCreator.createComponentByPropertyID("userComment");
		// Text change events are sent after a 50 ms pause in typing, so the presenter receives the
		// comment while it is being written, not only when the field commits its value.
		userCommentField.setTextChangeTimeout(50);
		// The listener is an instance field, so its initializer has already run by the time init
		// reaches this line.
		userCommentField.addTextChangeListener(userCommentChangeListener);
		userCommentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		userCommentField.setHeight(40, Sizeable.Unit.POINTS);
		Component serviceCommentField = mStoritveFieldCreator.createComponentByPropertyID("serviceComment");
		serviceCommentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		serviceCommentField.setHeight(40, Sizeable.Unit.POINTS);

		// Each block below fills one grid row, and row++ moves to the next. Positions are
		// (component, column, row), or (component, col1, row1, col2, row2) for spans.
		int row = 0;
		contentGrid.addComponent(getServiceFilterLayout(), 0, row);
		// Spans columns 1 to 2. The service filter takes column 0 and enota takes column 3.
		contentGrid.addComponent(storitevField, 1, row, 2, row);
		contentGrid.addComponent(currentMNnstomarEnotaField, 3, row);
		row++;
		contentGrid.addComponent(katField, 0, row);
		contentGrid.addComponent(timekatField, 1, row);
		contentGrid.addComponent(serviceTimeField, 2, row);
		contentGrid.addComponent(completeField, 3, row);
		row++;
		contentGrid.addComponent(datumOdField, 0, row);
		contentGrid.addComponent(numberOfDaysField, 1, row);
		contentGrid.addComponent(datumDoField, 2, row);
		contentGrid.addComponent(dodatnaStoritevField, 3, row);
		row++;
		// Column 1 of this row is left empty; casDo goes to column 2 so it lines up under datumDo
		// in the row above.
		contentGrid.addComponent(casOdField, 0, row);
		contentGrid.addComponent(casDoField, 2, row);
		contentGrid.addComponent(ownerSignatureDateField, 3, row);
		row++;
		contentGrid.addComponent(kolicinaField, 0, row);
		contentGrid.addComponent(kolicinaInstrField, 1, row);
		contentGrid.addComponent(popustField, 2, row);
		contentGrid.addComponent(popustByUnitField, 3, row);
		row++;
		contentGrid.addComponent(netoCenaField, 0, row);
		// This cell holds the bruto field plus the price-list search button, not a bare field.
		contentGrid.addComponent(brutoCenaLayout, 1, row);
		contentGrid.addComponent(autoField, 2, row);
		contentGrid.addComponent(namenpField, 3, row);
		row++;
		contentGrid.addComponent(netoCenaFinalField, 0, row);
		contentGrid.addComponent(brutoCenaFinalField, 1, row);
		contentGrid.addComponent(netoCenaUnitFinalField, 2, row);
		contentGrid.addComponent(brutoCenaUnitFinalField, 3, row);
		row++;
		contentGrid.addComponent(idPrivezField, 0, row);
		contentGrid.addComponent(leaseOwnerLayout, 1, row);
		contentGrid.addComponent(subleasePaymentField, 2, row);
		contentGrid.addComponent(payerLayout, 3, row);
		row++;
		contentGrid.addComponent(calculatingField, 0, row);
		contentGrid.addComponent(calculatePriceFromWorkersButton, 1, row);
		contentGrid.addComponent(workersChargeableField, 2, row);
		contentGrid.addComponent(serviceWorkersButton, 3, row);
		row++;
		// The three comment areas each span all four columns, taking rows 9, 10 and 11, the last
		// rows of the grid.
		contentGrid.addComponent(komentarField, 0, row, 3, row);
		row++;
		contentGrid.addComponent(userCommentField, 0, row, 3, row);
		row++;
		contentGrid.addComponent(serviceCommentField, 0, row, 3, row);

		// Bottom-left alignment puts these components level with the input boxes of captioned
		// fields in the same row, instead of at the top of the cell beside the captions.
		contentGrid.setComponentAlignment(autoField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(workersChargeableField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(calculatePriceFromWorkersButton, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(serviceWorkersButton, Alignment.BOTTOM_LEFT);

		content.addComponent(contentGrid);

		return content;
	}

	/**
	 * Puts the nnstomarFilter field next to a popup that holds the save-filter button. The button
	 * is reachable only through a context click on this row.
	 */
	private HorizontalLayout getServiceFilterLayout() {
		Component nnstomarFilterField = mStoritveFieldCreator.createComponentByPropertyID("nnstomarFilter");
		NormalButton saveFilterButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SAVE_FILTER"),
				new ServiceEvents.SaveServiceFilterEvent());
		// The popup has no minimized text of its own, so nothing extra shows inline. The
		// save-filter button appears only when the popup is opened from code.
		PopupView popup = new PopupView(null, saveFilterButton);
		HorizontalLayout serviceFilterLayout = new HorizontalLayout();
		serviceFilterLayout.addComponents(nnstomarFilterField, popup);
		// A right-click (context click) anywhere on the row opens the popup, which exposes the
		// save-filter button. That button posts SaveServiceFilterEvent to the presenter.
		serviceFilterLayout.addContextClickListener(new ContextClickEvent.ContextClickListener() {

			@Override
			public void contextClick(ContextClickEvent event) {
				popup.setPopupVisible(true);
			}
		});

		return serviceFilterLayout;
	}

	/**
	 * Pairs the brutoCena field with a search link that posts ShowPriceListManagerViewEvent. It
	 * also stores the link in priceSearchButton for setPriceSearchButtonEnabled.
	 */
	private HorizontalLayout getBrutoCenaLayout() {
		Component brutoCenaField = mStoritveFieldCreator.createComponentByPropertyID("brutoCena");
		brutoCenaField.setWidth(111, Sizeable.Unit.POINTS);
		priceSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new PriceListEvents.ShowPriceListManagerViewEvent());
		HorizontalLayout priceLayout = new HorizontalLayout();
		priceLayout.setSpacing(true);
		priceLayout.addComponents(brutoCenaField, priceSearchButton);
		priceLayout.setComponentAlignment(priceSearchButton, Alignment.BOTTOM_LEFT);

		return priceLayout;
	}

	/**
	 * Pairs the payer field with an owner search link and stores the link in payerSearchButton.
	 */
	private HorizontalLayout getPayerLayout() {
		Component payerField = mStoritveFieldCreator.createComponentByPropertyID("payer");
		payerField.setWidth(111, Sizeable.Unit.POINTS);
		// The payer and lease-owner links post the same event type. The string passed here is what
		// lets the handler tell which of the two asked for the owner search.
		payerSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(),
				new OwnerEvents.ShowOwnerSearchViewEvent("PAYER_SEARCH_ID"));
		HorizontalLayout payerLayout = new HorizontalLayout();
		payerLayout.setSpacing(true);
		payerLayout.addComponents(payerField, payerSearchButton);
		payerLayout.setComponentAlignment(payerSearchButton, Alignment.BOTTOM_LEFT);

		return payerLayout;
	}

	/**
	 * Same pattern as the payer row, but for leaseOwner, with its own search ID and a slightly
	 * wider field.
	 */
	private HorizontalLayout getLeaseOwnerLayout() {
		Component leaseOwnerField = mStoritveFieldCreator.createComponentByPropertyID("leaseOwner");
		leaseOwnerField.setWidth(116, Sizeable.Unit.POINTS);
		leaseOwnerSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(),
				new OwnerEvents.ShowOwnerSearchViewEvent("LEASE_OWNER_SEARCH_ID"));
		HorizontalLayout leaseOwnerLayout = new HorizontalLayout();
		leaseOwnerLayout.setSpacing(true);
		leaseOwnerLayout.addComponents(leaseOwnerField, leaseOwnerSearchButton);
		leaseOwnerLayout.setComponentAlignment(leaseOwnerSearchButton, Alignment.BOTTOM_LEFT);

		return leaseOwnerLayout;
	}

	/**
	 * Relays each text change of the user comment to the presenter as a TextValueChangeEvent keyed
	 * by the property ID "userComment", carrying the text as it currently stands in the browser.
	 */
	private FieldEvents.TextChangeListener userCommentChangeListener = new FieldEvents.TextChangeListener() {

		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			getPresenterEventBus().post(new TextValueChangeEvent("userComment", event.getText()));
		}
	};

	/**
	 * Builds the second tab in the same way as the first: create the components, adjust captions,
	 * then place them row by row in a 4-column grid.
	 */
	private VerticalLayout createContentForOtherData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		// Six rows, numbered 0 to 5 by the counter below. Some rows leave trailing columns empty.
		GridLayout contentGrid = new GridLayout(4, 6);
		contentGrid.setSpacing(true);

		Component netoTujaCena = mStoritveFieldCreator.createComponentByPropertyID("netoTujaCena");
		Component brutoTujaCena = mStoritveFieldCreator.createComponentByPropertyID("brutoTujaCena");
		Component idDavekField = mStoritveFieldCreator.createComponentByPropertyID("idDavek");
		Component davekField = mStoritveFieldCreator.createComponentByPropertyID("davek");
		Component provizijaField = mStoritveFieldCreator.createComponentByPropertyID("provizija");
		Component popust1Field = mStoritveFieldCreator.createComponentByPropertyID("popust1");
		// Paired fields get " 1" or " 2" appended to the caption the creator gave them, so each
		// member of a pair is identifiable on screen. The same is done for discountByUnit1/2 and
		// namenp1/2.
		popust1Field.setCaption(popust1Field.getCaption() + " 1");
		Component popust2Field = mStoritveFieldCreator.createComponentByPropertyID("popust2");
		popust2Field.setCaption(popust2Field.getCaption() + " 2");
		Component popustBrutoDomacaValutaField = mStoritveFieldCreator.createComponentByPropertyID("popustBrutoDomacaValuta");
		Component popustByUnit1Field = mStoritveFieldCreator.createComponentByPropertyID("discountByUnit1");
		popustByUnit1Field.setCaption(popustByUnit1Field.getCaption() + " 1");
		Component popustByUnit2Field = mStoritveFieldCreator.createComponentByPropertyID("discountByUnit2");
		popustByUnit2Field.setCaption(popustByUnit2Field.getCaption() + " 2");
		Component namenp1Field = mStoritveFieldCreator.createComponentByPropertyID("namenp1");
		namenp1Field.setCaption(namenp1Field.getCaption() + " 1");
		Component namenp2Field = mStoritveFieldCreator.createComponentByPropertyID("namenp2");
		namenp2Field.setCaption(namenp2Field.getCaption() + " 2");
		Component serviceCostField = mStoritveFieldCreator.createComponentByPropertyID("serviceCost");
		Component profitCenterField = mStoritveFieldCreator.createComponentByPropertyID("profitCenter");
		Component sortField = mStoritveFieldCreator.createComponentByPropertyID("sort");
		// The property bound here is "domacaValuta"; setDomacaValutaFieldEnabled reaches this same
		// component through the form.
		Component foreignPriceField = mStoritveFieldCreator.createComponentByPropertyID("domacaValuta");


		int row = 0;
		contentGrid.addComponent(netoTujaCena, 0, row);
		contentGrid.addComponent(brutoTujaCena, 1, row);
		contentGrid.addComponent(idDavekField, 2, row);
		contentGrid.addComponent(davekField, 3, row);
		row++;
		contentGrid.addComponent(namenp1Field, 0, row);
		contentGrid.addComponent(namenp2Field, 1, row);
		contentGrid.addComponent(popustBrutoDomacaValutaField, 2, row);
		row++;
		contentGrid.addComponent(popust1Field, 0, row);
		contentGrid.addComponent(popust2Field, 1, row);
		contentGrid.addComponent(provizijaField, 2, row);
		row++;
		contentGrid.addComponent(popustByUnit1Field, 0, row);
		contentGrid.addComponent(popustByUnit2Field, 1, row);
		row++;
		contentGrid.addComponent(serviceCostField, 0, row);
		contentGrid.addComponent(profitCenterField, 1, row);
		contentGrid.addComponent(sortField, 2, row);
		row++;
		// Sits alone in the last row (row 5), aligned to the bottom of its cell.
		contentGrid.addComponent(foreignPriceField, 0, row);

		contentGrid.setComponentAlignment(foreignPriceField, Alignment.BOTTOM_LEFT);

		content.addComponent(contentGrid);

		return content;
	}

	/**
	 * Warnings and errors are routed through the window manager with the presenter bus. Plain
	 * notifications are shown without it.
	 */
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	/**
	 * The sender ID goes to the window manager together with the bus and question text. The caller
	 * chooses the ID, so several questions from this view can be told apart.
	 */
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		close();
	}

	/**
	 * Index 0 is the basic-data tab and index 1 the other-data tab, as added in initLayout.
	 */
	@Override
	public void selectTabByIndex(int index) {
		tabSheet.setSelectedTab(index);
	}

	/**
	 * Hands the event to the utility manager to post on the presenter bus after the given number
	 * of milliseconds, not immediately.
	 */
	@Override
	public void sendEventWithDelay(Object event, int millis) {
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, millis);
	}

	/**
	 * Each call creates a new label and appends it after the tab sheet and button row, so calling
	 * it twice shows two titles. The text is rendered in HTML content mode, so any markup in the
	 * title is interpreted.
	 */
	@Override
	public void setServiceTitle(String title) {
		Label titleLabel = new Label(title);
		titleLabel.setContentMode(ContentMode.HTML);
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_SIZE_LARGE, titleLabel);
		getLayout().addComponent(titleLabel);
	}

	/**
	 * Marks the storitev field as required through the utility manager rather than through the
	 * group's own validation.
	 */
	@Override
	public void setStoritevFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(mStoritveForm.getField("storitev"));
	}

	/**
	 * Replaces the caption that the field creator assigned to numberOfDays.
	 */
	@Override
	public void setNumberOfDaysFieldCaption(String caption) {
		mStoritveForm.getField("numberOfDays").setCaption(caption);
	}

	@Override
	public void setServiceSignatureButtonCaption(String caption) {
		serviceSignatureButton.setCaption(caption);
	}

	@Override
	public void setNnstomarFilterFieldEnabled(boolean enabled) {
		// Every enable setter below follows this pattern: fetch the field from the MStoritve group
		// by property ID and toggle it. An ID with no created component makes getField return
		// nothing usable, and the call fails.
		mStoritveForm.getField("nnstomarFilter").setEnabled(enabled);
	}

	@Override
	public void setStoritevFieldEnabled(boolean enabled) {
		mStoritveForm.getField("storitev").setEnabled(enabled);
	}

	@Override
	public void setKatFieldEnabled(boolean enabled) {
		mStoritveForm.getField("kat").setEnabled(enabled);
	}

	@Override
	public void setTimekatFieldEnabled(boolean enabled) {
		mStoritveForm.getField("timekat").setEnabled(enabled);
	}

	@Override
	public void setDatumOdFieldEnabled(boolean enabled) {
		mStoritveForm.getField("datumOd").setEnabled(enabled);
	}

	@Override
	public void setNumberOfDaysFieldEnabled(boolean enabled) {
		mStoritveForm.getField("numberOfDays").setEnabled(enabled);
	}

	@Override
	public void setDatumDoFieldEnabled(boolean enabled) {
		mStoritveForm.getField("datumDo").setEnabled(enabled);
	}

	@Override
	public void setCasOdFieldEnabled(boolean enabled) {
		mStoritveForm.getField("casOd").setEnabled(enabled);
	}

	@Override
	public void setCasDoFieldEnabled(boolean enabled) {
		mStoritveForm.getField("casDo").setEnabled(enabled);
	}

	@Override
	public void setServiceTimeFieldEnabled(boolean enabled) {
		mStoritveForm.getField("serviceTime").setEnabled(enabled);
	}

	@Override
	public void setCurrentMNnstomarEnotaFieldEnabled(boolean enabled) {
		// Unlike its neighbours, this uses the MNnstomar group, because "enota" belongs to the
		// current MNnstomar bean.
		mNnstomarForm.getField("enota").setEnabled(enabled);
	}

	@Override
	public void setKolicinaFieldEnabled(boolean enabled) {
		mStoritveForm.getField("kolicina").setEnabled(enabled);
	}

	@Override
	public void setKolicinaInstrFieldEnabled(boolean enabled) {
		mStoritveForm.getField("kolicinaInstr").setEnabled(enabled);
	}

	@Override
	public void setPopustFieldEnabled(boolean enabled) {
		mStoritveForm.getField("popust").setEnabled(enabled);
	}

	@Override
	public void setDiscountByUnitFieldEnabled(boolean enabled) {
		mStoritveForm.getField("discountByUnit").setEnabled(enabled);
	}

	@Override
	public void setDiscountByUnit1FieldEnabled(boolean enabled) {
		mStoritveForm.getField("discountByUnit1").setEnabled(enabled);
	}

	@Override
	public void setDiscountByUnit2FieldEnabled(boolean enabled) {
		mStoritveForm.getField("discountByUnit2").setEnabled(enabled);
	}

	@Override
	public void setCompleteFieldEnabled(boolean enabled) {
		mStoritveForm.getField("complete").setEnabled(enabled);
	}

	@Override
	public void setNetoCenaFieldEnabled(boolean enabled) {
		mStoritveForm.getField("netoCena").setEnabled(enabled);
	}

	@Override
	public void setBrutoCenaFieldEnabled(boolean enabled) {
		mStoritveForm.getField("brutoCena").setEnabled(enabled);
	}

	@Override
	public void setPriceSearchButtonEnabled(boolean enabled) {
		// Acts on the search link beside brutoCena, independently of setBrutoCenaFieldEnabled, so
		// the field and its link can be enabled separately.
		priceSearchButton.setEnabled(enabled);
	}

	@Override
	public void setAutoFieldEnabled(boolean enabled) {
		mStoritveForm.getField("auto").setEnabled(enabled);
	}

	@Override
	public void setBrutoCenaUnitFinalFieldEnabled(boolean enabled) {
		mStoritveForm.getField("brutoCenaUnitFinal").setEnabled(enabled);
	}

	@Override
	public void setNetoCenaUnitFinalFieldEnabled(boolean enabled) {
		mStoritveForm.getField("netoCenaUnitFinal").setEnabled(enabled);
	}

	@Override
	public void setNetoCenaFinalFieldEnabled(boolean enabled) {
		mStoritveForm.getField("netoCenaFinal").setEnabled(enabled);
	}

	@Override
	public void setBrutoCenaFinalFieldEnabled(boolean enabled) {
		mStoritveForm.getField("brutoCenaFinal").setEnabled(enabled);
	}

	@Override
	public void setPayerFieldEnabled(boolean enabled) {
		mStoritveForm.getField("payer").setEnabled(enabled);
	}

	@Override
	public void setPayerSearchButtonEnabled(boolean enabled) {
		// The payer field and its search link are toggled separately; disabling the field alone
		// leaves the link usable.
		payerSearchButton.setEnabled(enabled);
	}

	@Override
	public void setIdPrivezFieldEnabled(boolean enabled) {
		mStoritveForm.getField("idPrivez").setEnabled(enabled);
	}

	@Override
	public void setLeaseOwnerFieldEnabled(boolean enabled) {
		mStoritveForm.getField("leaseOwner").setEnabled(enabled);
	}

	@Override
	public void setLeaseOwnerSearchButtonEnabled(boolean enabled) {
		leaseOwnerSearchButton.setEnabled(enabled);
	}

	@Override
	public void setSubleasePaymentFieldEnabled(boolean enabled) {
		mStoritveForm.getField("subleasePayment").setEnabled(enabled);
	}

	@Override
	public void setDodatnaStoritevFieldEnabled(boolean enabled) {
		mStoritveForm.getField("dodatnaStoritev").setEnabled(enabled);
	}

	@Override
	public void setCalculatingFieldEnabled(boolean enabled) {
		mStoritveForm.getField("calculating").setEnabled(enabled);
	}

	@Override
	public void setWorkersChargeableFieldEnabled(boolean enabled) {
		mStoritveForm.getField("workersChargeable").setEnabled(enabled);
	}

	@Override
	public void setCalculatePriceFromWorkersButtonEnabled(boolean enabled) {
		calculatePriceFromWorkersButton.setEnabled(enabled);
	}

	@Override
	public void setKomentarFieldEnabled(boolean enabled) {
		mStoritveForm.getField("komentar").setEnabled(enabled);
	}

	@Override
	public void setUserCommentFieldEnabled(boolean enabled) {
		mStoritveForm.getField("userComment").setEnabled(enabled);
	}

	@Override
	public void setServiceCommentFieldEnabled(boolean enabled) {
		mStoritveForm.getField("serviceComment").setEnabled(enabled);
	}

	@Override
	public void setProvizijaFieldEnabled(boolean enabled) {
		mStoritveForm.getField("provizija").setEnabled(enabled);
	}

	@Override
	public void setIdDavekFieldEnabled(boolean enabled) {
		mStoritveForm.getField("idDavek").setEnabled(enabled);
	}

	@Override
	public void setDavekFieldEnabled(boolean enabled) {
		mStoritveForm.getField("davek").setEnabled(enabled);
	}

	@Override
	public void setPopust1FieldEnabled(boolean enabled) {
		mStoritveForm.getField("popust1").setEnabled(enabled);
	}

	@Override
	public void setPopust2FieldEnabled(boolean enabled) {
		mStoritveForm.getField("popust2").setEnabled(enabled);
	}

	@Override
	public void setPopustBrutoDomacaValutaFieldEnabled(boolean enabled) {
		mStoritveForm.getField("popustBrutoDomacaValuta").setEnabled(enabled);
	}

	@Override
	public void setNamenpFieldEnabled(boolean enabled) {
		mStoritveForm.getField("namenp").setEnabled(enabled);
	}

	@Override
	public void setNamenp1FieldEnabled(boolean enabled) {
		mStoritveForm.getField("namenp1").setEnabled(enabled);
	}

	@Override
	public void setNamenp2FieldEnabled(boolean enabled) {
		mStoritveForm.getField("namenp2").setEnabled(enabled);
	}

	@Override
	public void setNetoTujaCenaFieldEnabled(boolean enabled) {
		mStoritveForm.getField("netoTujaCena").setEnabled(enabled);
	}

	@Override
	public void setBrutoTujaCenaFieldEnabled(boolean enabled) {
		mStoritveForm.getField("brutoTujaCena").setEnabled(enabled);
	}

	@Override
	public void setOwnerSignatureDateFieldEnabled(boolean enabled) {
		mStoritveForm.getField("ownerSignatureDate").setEnabled(enabled);
	}

	@Override
	public void setServiceCostFieldEnabled(boolean enabled) {
		mStoritveForm.getField("serviceCost").setEnabled(enabled);
	}

	@Override
	public void setProfitCenterFieldEnabled(boolean enabled) {
		mStoritveForm.getField("profitCenter").setEnabled(enabled);
	}

	@Override
	public void setSortFieldEnabled(boolean enabled) {
		mStoritveForm.getField("sort").setEnabled(enabled);
	}

	@Override
	public void setDomacaValutaFieldEnabled(boolean enabled) {
		mStoritveForm.getField("domacaValuta").setEnabled(enabled);
	}

	@Override
	public void setEnotaFieldVisible(boolean visible) {
		// Visibility setters follow the same lookup pattern. Hiding a field that lives in a
		// field-plus-button layout hides only the field, not the button beside it.
		mNnstomarForm.getField("enota").setVisible(visible);
	}

	@Override
	public void setAutoFieldVisible(boolean visible) {
		mStoritveForm.getField("auto").setVisible(visible);
	}

	@Override
	public void setCompleteFieldVisible(boolean visible) {
		mStoritveForm.getField("complete").setVisible(visible);
	}

	@Override
	public void setNetoCenaFieldVisible(boolean visible) {
		mStoritveForm.getField("netoCena").setVisible(visible);
	}

	@Override
	public void setBrutoCenaFieldVisible(boolean visible) {
		// Hides only the bruto field; the price-list search link beside it keeps its own
		// visibility.
		mStoritveForm.getField("brutoCena").setVisible(visible);
	}

	@Override
	public void setNetoCenaFinalFieldVisible(boolean visible) {
		mStoritveForm.getField("netoCenaFinal").setVisible(visible);
	}

	@Override
	public void setBrutoCenaFinalFieldVisible(boolean visible) {
		mStoritveForm.getField("brutoCenaFinal").setVisible(visible);
	}

	@Override
	public void setKolicinaInstrFieldVisible(boolean visible) {
		mStoritveForm.getField("kolicinaInstr").setVisible(visible);
	}

	@Override
	public void setPopustBrutoDomacaValutaFieldVisible(boolean visible) {
		mStoritveForm.getField("popustBrutoDomacaValuta").setVisible(visible);
	}

	@Override
	public void setServiceTimeFieldVisible(boolean visible) {
		mStoritveForm.getField("serviceTime").setVisible(visible);
	}

	@Override
	public void setWorkersChargeableFieldVisible(boolean visible) {
		// Uses the stored component reference, not a form lookup.
		workersChargeableField.setVisible(visible);
	}

	@Override
	public void setCalculatePriceFromWorkersButtonVisible(boolean visible) {
		calculatePriceFromWorkersButton.setVisible(visible);
	}

	@Override
	public void setServiceWorkersButtonVisible(boolean visible) {
		serviceWorkersButton.setVisible(visible);
	}

	@Override
	public void setIdPrivezFieldVisible(boolean visible) {
		mStoritveForm.getField("idPrivez").setVisible(visible);
	}

	@Override
	public void setLeaseOwnerFieldVisible(boolean visible) {
		// The lease-owner search link has its own setter below and is not hidden by this one.
		mStoritveForm.getField("leaseOwner").setVisible(visible);
	}

	@Override
	public void setLeaseOwnerSearchButtonVisible(boolean visible) {
		leaseOwnerSearchButton.setVisible(visible);
	}

	@Override
	public void setSubleasePaymentFieldVisible(boolean visible) {
		mStoritveForm.getField("subleasePayment").setVisible(visible);
	}

	@Override
	public void setCalculatingFieldVisible(boolean visible) {
		mStoritveForm.getField("calculating").setVisible(visible);
	}

	@Override
	public void setReversalButtonVisible(boolean visible) {
		reversalButton.setVisible(visible);
	}

	@Override
	public void setServiceSignatureButtonVisible(boolean visible) {
		serviceSignatureButton.setVisible(visible);
	}

	@Override
	public void setCreateContractButtonVisible(boolean visible) {
		createContractButton.setVisible(visible);
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		// The confirm button belongs to the common button layout, so it is found by its button
		// type rather than kept in a field.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	@Override
	public boolean isBrutoCenaFieldEnabled() {
		// Lets the presenter branch on the current UI state of the bruto field, as set by
		// setBrutoCenaFieldEnabled.
		return mStoritveForm.getField("brutoCena").isEnabled();
	}

	@Override
	public void setCurrentMNnstomarDataSource(MNnstomar mNnstomar) {
		// Rebinds the existing enota field to a different MNnstomar bean. The field creator still
		// holds the bean it was given in init and is not told about the new one here.
		mNnstomarForm.setItemDataSource(mNnstomar);
	}

	@Override
	public void setMStoritveDataSource(MStoritve mStoritve) {
		// Rebinds all MStoritve fields in the group to the given bean. The field creator keeps the
		// bean passed to init.
		mStoritveForm.setItemDataSource(mStoritve);
	}

	/**
	 * The ID must name a field created as a TextField, or the cast throws ClassCastException. The
	 * same applies to selectAllTextInFieldById.
	 */
	@Override
	public void focusTextFieldById(String id) {
		((TextField) mStoritveForm.getField(id)).focus();
	}

	@Override
	public void selectAllTextInFieldById(String id) {
		((TextField) mStoritveForm.getField(id)).selectAll();
	}

	/**
	 * Selects the combo-box entry whose item ID equals the given value, instead of setting a raw
	 * field value.
	 */
	@Override
	public void setTimekatFieldValue(String value) {
		((BasicComboBox) mStoritveForm.getField("timekat")).selectValueById(value);
	}

	/**
	 * setConvertedValue runs the model value through the field's converter into its presentation
	 * type. Like user input, it fires the field's value-change listeners, so any handler attached
	 * to the field reacts to these programmatic updates too.
	 */
	@Override
	public void setDatumOdFieldValue(Date value) {
		((DateField) mStoritveForm.getField("datumOd")).setConvertedValue(value);
	}

	@Override
	public void setDatumDoFieldValue(Date value) {
		((DateField) mStoritveForm.getField("datumDo")).setConvertedValue(value);
	}

	@Override
	public void setNumberOfDaysFieldValue(Integer value) {
		((TextField) mStoritveForm.getField("numberOfDays")).setConvertedValue(value);
	}

	/**
	 * Passes a LocalDateTime, so the converter set on the casOd field must accept that type, or
	 * the conversion fails. The same holds for casDo and ownerSignatureDate.
	 */
	@Override
	public void setCasOdFieldValue(LocalDateTime value) {
		((DateField) mStoritveForm.getField("casOd")).setConvertedValue(value);
	}

	@Override
	public void setCasDoFieldValue(LocalDateTime value) {
		((DateField) mStoritveForm.getField("casDo")).setConvertedValue(value);
	}

	/**
	 * The checkbox gets a String model value, so the conversion to its Boolean state depends on
	 * the converter attached to the auto field.
	 */
	@Override
	public void setAutoFieldValue(String value) {
		((CheckBox) mStoritveForm.getField("auto")).setConvertedValue(value);
	}

	@Override
	public void setBrutoCenaFieldValue(BigDecimal value) {
		((TextField) mStoritveForm.getField("brutoCena")).setConvertedValue(value);
	}

	@Override
	public void setNetoCenaFieldValue(BigDecimal value) {
		((TextField) mStoritveForm.getField("netoCena")).setConvertedValue(value);
	}

	@Override
	public void setBrutoCenaFinalFieldValue(BigDecimal value) {
		((TextField) mStoritveForm.getField("brutoCenaFinal")).setConvertedValue(value);
	}

	@Override
	public void setNetoCenaFinalFieldValue(BigDecimal value) {
		((TextField) mStoritveForm.getField("netoCenaFinal")).setConvertedValue(value);
	}

	@Override
	public void setKolicinaInstrFieldValue(BigDecimal value) {
		((TextField) mStoritveForm.getField("kolicinaInstr")).setConvertedValue(value);
	}

	@Override
	public void setPopustFieldValue(BigDecimal value) {
		((TextField) mStoritveForm.getField("popust")).setConvertedValue(value);
	}

	@Override
	public void setDiscountByUnitFieldValue(BigDecimal value) {
		((TextField) mStoritveForm.getField("discountByUnit")).setConvertedValue(value);
	}

	@Override
	public void setDiscountByUnit1FieldValue(BigDecimal value) {
		((TextField) mStoritveForm.getField("discountByUnit1")).setConvertedValue(value);
	}

	@Override
	public void setDiscountByUnit2FieldValue(BigDecimal value) {
		((TextField) mStoritveForm.getField("discountByUnit2")).setConvertedValue(value);
	}

	@Override
	public void setPopustBrutoDomacaValutaFieldValue(BigDecimal value) {
		((TextField) mStoritveForm.getField("popustBrutoDomacaValuta")).setConvertedValue(value);
	}

	@Override
	public void setServiceTimeFieldValue(Date value) {
		((DateField) mStoritveForm.getField("serviceTime")).setConvertedValue(value);
	}

	@Override
	public void setPopust1FieldValue(BigDecimal value) {
		((TextField) mStoritveForm.getField("popust1")).setConvertedValue(value);
	}

	@Override
	public void setPopust2FieldValue(BigDecimal value) {
		((TextField) mStoritveForm.getField("popust2")).setConvertedValue(value);
	}

	/**
	 * The namenp1 combo is selected by a Long item ID, while storitev, kat and timekat are filled
	 * with String IDs in the update methods below.
	 */
	@Override
	public void setNamenp1FieldValue(Long value) {
		((BasicComboBox) mStoritveForm.getField("namenp1")).selectValueById(value);
	}

	@Override
	public void setNetoTujaCenaFieldValue(BigDecimal value) {
		((TextField) mStoritveForm.getField("netoTujaCena")).setConvertedValue(value);
	}

	@Override
	public void setBrutoTujaCenaFieldValue(BigDecimal value) {
		((TextField) mStoritveForm.getField("brutoTujaCena")).setConvertedValue(value);
	}

	@Override
	public void setBrutoCenaUnitFinalFieldValue(BigDecimal value) {
		((TextField) mStoritveForm.getField("brutoCenaUnitFinal")).setConvertedValue(value);
	}

	@Override
	public void setNetoCenaUnitFinalFieldValue(BigDecimal value) {
		((TextField) mStoritveForm.getField("netoCenaUnitFinal")).setConvertedValue(value);
	}

	/**
	 * Uses setValue, not setConvertedValue: the string goes straight into the text field with no
	 * converter, as it does for leaseOwner and komentar.
	 */
	@Override
	public void setPayerFieldValue(String value) {
		((TextField) mStoritveForm.getField("payer")).setValue(value);
	}

	@Override
	public void setLeaseOwnerFieldValue(String value) {
		((TextField) mStoritveForm.getField("leaseOwner")).setValue(value);
	}

	/**
	 * Selected by a String item ID through the combo box, like timekat.
	 */
	@Override
	public void setSubleasePaymentFieldValue(String value) {
		((BasicComboBox) mStoritveForm.getField("subleasePayment")).selectValueById(value);
	}

	@Override
	public void setKomentarFieldValue(String value) {
		((TextArea) mStoritveForm.getField("komentar")).setValue(value);
	}

	@Override
	public void setIdDavekFieldValue(Long value) {
		((BasicComboBox) mStoritveForm.getField("idDavek")).selectValueById(value);
	}

	@Override
	public void setDavekFieldValue(BigDecimal value) {
		((TextField) mStoritveForm.getField("davek")).setConvertedValue(value);
	}

	@Override
	public void setOwnerSignatureDateFieldValue(LocalDateTime value) {
		((DateField) mStoritveForm.getField("ownerSignatureDate")).setConvertedValue(value);
	}

	@Override
	public void setServiceCostFieldValue(BigDecimal value) {
		((TextField) mStoritveForm.getField("serviceCost")).setConvertedValue(value);
	}

	/**
	 * Replaces the items of the storitev combo with the given list, using MNnstomar as the bean
	 * type and String as the item ID type. The kat and timekat methods do the same with MNnkateg.
	 */
	@Override
	public void updateStoritevFieldData(List<MNnstomar> mNnstomarList) {
		((BasicComboBox) mStoritveForm.getField("storitev")).updateBeanContainer(mNnstomarList, MNnstomar.class, String.class);
	}

	@Override
	public void updateKatFieldData(List<MNnkateg> mNnkategList) {
		((BasicComboBox) mStoritveForm.getField("kat")).updateBeanContainer(mNnkategList, MNnkateg.class, String.class);
	}

	@Override
	public void updateTimekatFieldData(List<MNnkateg> mNnkategList) {
		((BasicComboBox) mStoritveForm.getField("timekat")).updateBeanContainer(mNnkategList, MNnkateg.class, String.class);
	}

	@Override
	public void showWorkerTaskSimpleManagerView(VDelavci delavciFilterData) {
		// Every show* method below delegates to the view shower with this view's presenter bus and
		// the data or filter bean it received.
		getProxy().getViewShower().showWorkerTaskSimpleManagerView(getPresenterEventBus(), delavciFilterData);
	}

	@Override
	public void showOwnerSearchView(Kupci kupciFilterData) {
		// The returned window is kept so closeOwnerSearchView can close it later; opening another
		// search replaces the reference.
		ownerSearchView = getProxy().getViewShower().showOwnerSearchView(getPresenterEventBus(), kupciFilterData);
	}

	@Override
	public void closeOwnerSearchView() {
		// The null check covers a close request before any search was opened. After a close the
		// reference is kept, so a repeated call closes the same window again.
		if (ownerSearchView != null) {
			ownerSearchView.close();
		}
	}

	@Override
	public void showContractFormView(MPogodbe mPogodbe) {
		getProxy().getViewShower().showContractFormView(getPresenterEventBus(), mPogodbe);
	}

	@Override
	public CranePlanningPresenter showCranePlanningView(VNajave najaveFilterData, VNajave najaveParamData) {
		// Unlike the other show methods, this one returns the new view's presenter to the caller,
		// which can then talk to it directly.
		return getProxy().getViewShower().showCranePlanningView(getPresenterEventBus(), najaveFilterData, najaveParamData);
	}

	@Override
	public void showPriceListManagerView(VMNncenmar priceListFilterData) {
		getProxy().getViewShower().showPriceListManagerView(getPresenterEventBus(), priceListFilterData);
	}

	@Override
	public void showSignatureFormView(CommonParam commonParam) {
		getProxy().getViewShower().showSignatureFormView(getPresenterEventBus(), commonParam);
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showLiveaboardFormView(Liveaboard liveaboard) {
		getProxy().getViewShower().showLiveaboardFormView(getPresenterEventBus(), liveaboard);
	}

	@Override
	public void showServiceFormView(MStoritve service) {
		// Opens another service form through the view shower, with this view's bus, for the given
		// service.
		getProxy().getViewShower().showServiceFormView(getPresenterEventBus(), service);
	}
}
