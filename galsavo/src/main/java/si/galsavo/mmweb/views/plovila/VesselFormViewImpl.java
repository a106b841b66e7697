/*
 * Builds and drives a Vaadin window for viewing and editing one Plovila bean. Its fields are split
 * over seven tabs; a FieldCreator makes each field from a property id, and all of them are reached
 * later through one shared BeanFieldGroup. The presenter calls init once: it records the edit
 * flag, creates the form and the creator, then lays out every tab, and the by-id methods reach
 * fields through plovilaForm.getField, so they assume init has run. Buttons and the close listener
 * get the presenter's EventBus, and the presenter pushes data back through the setter, refresh and
 * show methods. Four measure fields can later be swapped for dual-measure components, and those
 * then take over enabling and required marking for their ids.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.NnenotaMoci;
import si.galsavo.mm.entities.NnkonsMat;
import si.galsavo.mm.entities.Nnproizvajalec;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Nntipp;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VKontOsbPlovila;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VPlovilaMotor;
import si.galsavo.mm.entities.VPlovilaOrder;
import si.galsavo.mm.utils.data.CodebookField;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.events.main.VesselMotorEvents;
import si.galsavo.mmweb.events.main.VesselOrderEvents;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.events.base.WindowClosedEvent;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Implements VesselFormView on top of BaseViewWindowImpl, which supplies getLayout, getProxy and
 * getPresenterEventBus. The tab sheet and the common button row are the only components this class
 * adds to the base layout.
 */
public class VesselFormViewImpl extends BaseViewWindowImpl implements VesselFormView {

	/**
	 * Maps Plovila property ids to their fields. Every by-id lookup, the validity check and the
	 * data-source swap below go through it, so it must exist, which means init has run, before any
	 * of them.
	 */
	private BeanFieldGroup<Plovila> plovilaForm;
	/**
	 * Creates a component for each property id and is given plovilaForm and the data source map
	 * from init. The view later finds those components through plovilaForm.getField under the same
	 * ids.
	 */
	private FieldCreator<Plovila> plovilaFieldCreator;
	/**
	 * Set by init before the tabs are built and read only while they are built, to enable or
	 * disable the link-styled buttons. Changing it afterwards has no effect on buttons that
	 * already exist.
	 */
	private boolean editDataEnabled;
	
	/**
	 * Row of common buttons under the tab sheet; setConfirmButtonVisible looks up its CONFIRM
	 * button.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	/**
	 * Grid on the first tab. It starts empty and is sized and filled at runtime through
	 * setDynamicContentLayoutDimensions and addPlovilaComponentByFormFieldProperty.
	 */
	private GridLayout dynamicDataLayout;
	
	/**
	 * Holds the seven tabs. Each Tab handle below is kept so the presenter can hide, query or
	 * select a tab without knowing its index.
	 */
	private TabSheet tabSheet;
	private TabSheet.Tab dynamicDataTab;
	private TabSheet.Tab basicDataTab;
	private TabSheet.Tab additionalDataTab;
	private TabSheet.Tab technicalDataTab;
	private TabSheet.Tab otherTechnicalDataTab;
	private TabSheet.Tab charterDataTab;
	private TabSheet.Tab otherDataTab;
	
	/**
	 * Each stays null until the matching replace...WithDualMeasureComponent call. Once set,
	 * setPlovilaFieldEnabledById, and for length also the required marking, act on it instead of
	 * the bound field.
	 */
	private Component dolzinaDualMeasureComponent;
	private Component sirinaDualMeasureComponent;
	private Component visinaDualMeasureComponent;
	private Component grezDualMeasureComponent;
	
	/**
	 * Kept so setShowMotorsButtonVisible can toggle it after the layout is built.
	 */
	private TableButton showMotorsButton;
	/**
	 * Kept because dual-measure replacement needs the grid that holds the field: dolzina and
	 * sirina live in the basic grid, visina and grez in the additional grid.
	 */
	private GridLayout plovilaBasicDataContentGrid;
	private GridLayout plovilaAdditionalDataContentGrid;
	private GridLayout plovilaOtherTechnicalDataContentGrid;
	
	/**
	 * Credit card buttons on the other-data tab. The delete button's enabled state can also be
	 * changed later by setOwnerCreditCardDeleteButtonEnabled.
	 */
	private SearchButton ownerCreditCardSearchButton;
	private DeleteButton ownerCreditCardDeleteButton;
	/**
	 * Window returned by the view shower when the credit card search is opened. It is null until
	 * then, and the close and visibility methods allow for that null.
	 */
	private Window ownerCreditCardSearchView;
	
	/**
	 * Only wires the close listener; no components exist until init is called, so every other view
	 * method depends on init having run first. The true and -1 arguments are passed unchanged to
	 * the base constructor.
	 */
	public VesselFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// closeListener is declared below the constructor, but Java runs field initializers right
		// after the super call and before this line, so the listener registered here is never
		// null.
		addCloseListener(closeListener);
	}

	/**
	 * Turns any close of this window, including one made through closeView, into a
	 * WindowClosedEvent on the presenter bus. This lets the presenter react however the close was
	 * triggered.
	 */
	private Window.CloseListener closeListener = new Window.CloseListener() {
		
		@Override
		public void windowClose(CloseEvent e) {
			getPresenterEventBus().post(new WindowClosedEvent());
		}
	};
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	/**
	 * Must be called once before any other view method. It stores the edit flag, builds the bean
	 * form and field creator for plovila, then builds all tabs.
	 */
	@Override
	public void init(Plovila plovila, boolean editDataEnabled, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: the tab builders read editDataEnabled and use plovilaFieldCreator.
		// Setting the flag after layout would leave every link button disabled, and building the
		// layout first would hit a null creator.
		this.editDataEnabled = editDataEnabled;
		initFormsAndFieldCreators(plovila, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The form comes from the web utility manager for the given bean. The creator is handed that
	 * same form, the presenter bus and the data source map, so the fields it makes are reachable
	 * through plovilaForm.
	 */
	private void initFormsAndFieldCreators(Plovila plovila, Map<String, ListDataSource<?>> dataSourceMap) {
		plovilaForm = getProxy().getWebUtilityManager().createFormForBean(Plovila.class, plovila);
		plovilaFieldCreator = new FieldCreator<>(Plovila.class, plovilaForm, dataSourceMap, getPresenterEventBus(), plovila, getProxy().getFieldCreatorProxyData());
	}
	
	/**
	 * Adds the tabs in a fixed order: dynamic, basic, additional, technical, other technical,
	 * charter, other. Each is captioned from a translation key and made not closable, and the
	 * common buttons go below the sheet.
	 */
	private void initLayout() {
		tabSheet = new TabSheet();
		// The sheet is 600 points wide, and each tab centres its grid within it.
		tabSheet.setWidth(600.0f, Unit.POINTS);

		// The dynamic tab is added first with an empty grid that the presenter fills later.
		dynamicDataTab = tabSheet.addTab(createContentForDynamicCreatedData(), getProxy().getTranslation("MAIN_A_1PM"));
		dynamicDataTab.setClosable(false);
		
		basicDataTab = tabSheet.addTab(createContentForBasicData(), getProxy().getTranslation("BASIC_A_1PM"));
		basicDataTab.setClosable(false);
		
		additionalDataTab = tabSheet.addTab(createContentForAdditionalData(), getProxy().getTranslation("ADDITIONAL_A_1PM"));
		additionalDataTab.setClosable(false);

		technicalDataTab = tabSheet.addTab(createContentForTechnicalData(), getProxy().getTranslation("TECHNICAL_A_1PM"));
		technicalDataTab.setClosable(false);

		otherTechnicalDataTab = tabSheet.addTab(createContentForOtherTechnicalData(), getProxy().getTranslation("OTHER_TECHNICAL"));
		otherTechnicalDataTab.setClosable(false);

		charterDataTab = tabSheet.addTab(createContentForCharterData(), getProxy().getTranslation("CHARTER"));
		charterDataTab.setClosable(false);
		
		otherDataTab = tabSheet.addTab(createContentForOtherData(), getProxy().getTranslation("OTHER_P"));
		otherDataTab.setClosable(false);
		
		// Index 0 is the first tab added, so the window opens on the dynamic data tab.
		tabSheet.setSelectedTab(0);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponents(tabSheet, commonButtonsLayout);
	}
	
	/**
	 * Wraps the dynamic grid in a full-size, margined layout, centred at the top, and keeps the
	 * grid in dynamicDataLayout.
	 */
	private VerticalLayout createContentForDynamicCreatedData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Created with the default size of one column and one row. Components can be placed beyond
		// cell 0,0 only after setDynamicContentLayoutDimensions has grown it, because GridLayout
		// rejects areas outside its bounds.
		dynamicDataLayout = new GridLayout();
		dynamicDataLayout.setSpacing(true);
		
		content.addComponent(dynamicDataLayout);
		content.setComponentAlignment(dynamicDataLayout, Alignment.TOP_CENTER);
		
		return content;
	}
	
	/**
	 * Builds the basic tab in eight rows: id and act; ime across all three columns; ntip with its
	 * table button next to nzastava; the registration fields; idPlovilaCarina and vrsKup; dolzina
	 * and sirina; the two rfid fields; color and exCode.
	 */
	private VerticalLayout createContentForBasicData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Three columns by eight rows fits rows 0 to 7 used below exactly. A new row needs a
		// larger row count, or addComponent throws an out-of-bounds exception.
		plovilaBasicDataContentGrid = new GridLayout(3, 8);
		plovilaBasicDataContentGrid.setSpacing(true);
		
		// id is created disabled, so it is shown but cannot be edited.
		Component idField = plovilaFieldCreator.createDisabledComponentByPropertyID("id");
		Component actCB = plovilaFieldCreator.createComponentByPropertyID("act");
		Component imeTF = plovilaFieldCreator.createComponentByPropertyID("ime");
		
		// No caption; the button gets the string ntip, the same id as the combo beside it. The
		// link style and 16 point height keep it small next to the field.
		TableButton ntipTableButton = new TableButton(getPresenterEventBus(), null, "ntip");
		ntipTableButton.addStyleName("link");
		ntipTableButton.setHeight(16, Unit.POINTS);
		// Enabled only when editing was allowed at init. Every other link-styled button built
		// below gets the same treatment.
		ntipTableButton.setEnabled(editDataEnabled);
		
		Component ntipCB = plovilaFieldCreator.createComponentByPropertyID("ntip");
		HorizontalLayout ntipLayout = new HorizontalLayout();
		ntipLayout.setSpacing(true);
		ntipLayout.addComponents(ntipCB, ntipTableButton);
		// Bottom alignment keeps the small button level with the bottom edge of the combo instead
		// of its top.
		ntipLayout.setComponentAlignment(ntipTableButton, Alignment.BOTTOM_LEFT);
		
		Component nzastavaField = plovilaFieldCreator.createComponentByPropertyID("nzastava");
		Component registrskaNField = plovilaFieldCreator.createComponentByPropertyID("registrskaN");
		Component regExpireDateField = plovilaFieldCreator.createComponentByPropertyID("regExpireDate");
		Component trailerRegistrationNumField = plovilaFieldCreator.createComponentByPropertyID("trailerRegistrationNum");
		Component idPlovilaCarinaField = plovilaFieldCreator.createComponentByPropertyID("idPlovilaCarina");
		Component vrskupField = plovilaFieldCreator.createComponentByPropertyID("vrsKup");
		Component dolzinaField = plovilaFieldCreator.createComponentByPropertyID("dolzina");
		Component sirinaField = plovilaFieldCreator.createComponentByPropertyID("sirina");
		Component rfidField = plovilaFieldCreator.createComponentByPropertyID("rfid");
		Component rfidSignalField = plovilaFieldCreator.createComponentByPropertyID("rfidsignal");
		Component colorField = plovilaFieldCreator.createComponentByPropertyID("color");
		Component exCodeField = plovilaFieldCreator.createComponentByPropertyID("exCode");
		
		// row is advanced once per visual row. A row is inserted by adding its addComponent calls
		// and one row++, as long as the grid has room.
		int row = 0;
		plovilaBasicDataContentGrid.addComponent(idField, 0, row);
		plovilaBasicDataContentGrid.addComponent(actCB, 1, row);
		row++;
		// ime spans columns 0 to 2 of its row.
		plovilaBasicDataContentGrid.addComponent(imeTF, 0, row, 2, row);
		row++;
		plovilaBasicDataContentGrid.addComponent(ntipLayout, 0, row);
		plovilaBasicDataContentGrid.addComponent(nzastavaField, 1, row);
		row++;
		plovilaBasicDataContentGrid.addComponent(registrskaNField, 0, row);
		plovilaBasicDataContentGrid.addComponent(regExpireDateField, 1, row);
		plovilaBasicDataContentGrid.addComponent(trailerRegistrationNumField, 2, row);
		row++;
		plovilaBasicDataContentGrid.addComponent(idPlovilaCarinaField, 0, row);
		plovilaBasicDataContentGrid.addComponent(vrskupField, 1, row);
		row++;
		// replaceDolzinaWithDualMeasureComponent and replaceSirinaWithDualMeasureComponent pass
		// plovilaBasicDataContentGrid with these ids, so both fields need to stay in this grid.
		plovilaBasicDataContentGrid.addComponent(dolzinaField, 0, row);
		plovilaBasicDataContentGrid.addComponent(sirinaField, 1, row);
		row++;
		plovilaBasicDataContentGrid.addComponent(rfidField, 0, row);
		plovilaBasicDataContentGrid.addComponent(rfidSignalField, 1, row);
		row++;
		plovilaBasicDataContentGrid.addComponent(colorField, 0, row);
		plovilaBasicDataContentGrid.addComponent(exCodeField, 1, row);
		
		// Bottom alignment keeps act level with the id field beside it.
		plovilaBasicDataContentGrid.setComponentAlignment(actCB, Alignment.BOTTOM_LEFT);
		
		
		content.addComponent(plovilaBasicDataContentGrid);
		content.setComponentAlignment(plovilaBasicDataContentGrid, Alignment.TOP_CENTER);
		
		return content;
	}
	
	/**
	 * Builds the additional tab. visina and grez must stay in plovilaAdditionalDataContentGrid,
	 * because that grid is what their dual-measure replacement is given.
	 */
	private VerticalLayout createContentForAdditionalData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Rows 0 to 8 are used below, so two of the eleven rows remain free for additions without
		// resizing.
		plovilaAdditionalDataContentGrid = new GridLayout(4, 11);
		plovilaAdditionalDataContentGrid.setSpacing(true);
		
		Component maticnaLukaTF = plovilaFieldCreator.createComponentByPropertyID("maticnaLuka");
		Component vrednostTF = plovilaFieldCreator.createComponentByPropertyID("vrednost");
		Component visinaTF = plovilaFieldCreator.createComponentByPropertyID("visina");
		Component grezTF = plovilaFieldCreator.createComponentByPropertyID("grez");
		Component tezaTF = plovilaFieldCreator.createComponentByPropertyID("teza");
		Component brutoTezaTF = plovilaFieldCreator.createComponentByPropertyID("brutoTeza");
		Component zavarovalnaVsotaTF = plovilaFieldCreator.createComponentByPropertyID("zavarovalnaVsota");
		Component valutaZavarovalneVsoteCB = plovilaFieldCreator.createComponentByPropertyID("valutaZavarovalneVsote");
		Component nZavarovalnePoliceTF = plovilaFieldCreator.createComponentByPropertyID("NZavarovalnePolice");
		Component datumZavarovanjeDF = plovilaFieldCreator.createComponentByPropertyID("datumZavarovanje");
		Component zavarovanoDoField = plovilaFieldCreator.createComponentByPropertyID("zavarovanoDo");
		Component zavarovalnicaTF = plovilaFieldCreator.createComponentByPropertyID("zavarovalnica");
		Component kaskoZavarovanjeDoDF = plovilaFieldCreator.createComponentByPropertyID("kaskoZavarovanjeDo");
		Component plovnoDovoljenjeTF = plovilaFieldCreator.createComponentByPropertyID("plovnoDovoljenje");
		Component datPlovDovDF = plovilaFieldCreator.createComponentByPropertyID("datPlovDov");
		Component dovoljenjeTF = plovilaFieldCreator.createComponentByPropertyID("dovoljenje");
		Component lastnistvoTF = plovilaFieldCreator.createComponentByPropertyID("lastnistvo");
		Component lastPortTF = plovilaFieldCreator.createComponentByPropertyID("lastPort");
		Component nextPortTF = plovilaFieldCreator.createComponentByPropertyID("nextPort");
		Component belezka2TF = plovilaFieldCreator.createComponentByPropertyID("belezka2");
		// A fixed 30 point height for belezka2, which spans the whole last row below.
		belezka2TF.setHeight(30, Unit.POINTS);
		Component stPotnikovTF = plovilaFieldCreator.createComponentByPropertyID("stPotnikov");
		Component numOfCrewTF = plovilaFieldCreator.createComponentByPropertyID("numOfCrew");
		Component loadingWeightTF = plovilaFieldCreator.createComponentByPropertyID("loadingWeight");
		Component loadingVolumeTF = plovilaFieldCreator.createComponentByPropertyID("loadingVolume");
		Component measureDateField = plovilaFieldCreator.createComponentByPropertyID("measureDate");
		Component insurancePolicyNameField = plovilaFieldCreator.createComponentByPropertyID("insurancePolicyName");
		Component thirdPartyLiabilityField = plovilaFieldCreator.createComponentByPropertyID("thirdPartyLiability");
		Component bungsField = plovilaFieldCreator.createComponentByPropertyID("bungs");
		Component numOfBungsField = plovilaFieldCreator.createComponentByPropertyID("numOfBungs");
		
		int row = 0;
		plovilaAdditionalDataContentGrid.addComponent(maticnaLukaTF, 0, row);
		plovilaAdditionalDataContentGrid.addComponent(vrednostTF, 1, row);
		plovilaAdditionalDataContentGrid.addComponent(tezaTF, 2, row);
		plovilaAdditionalDataContentGrid.addComponent(brutoTezaTF, 3, row);
		row++;
		plovilaAdditionalDataContentGrid.addComponent(visinaTF, 0, row);
		plovilaAdditionalDataContentGrid.addComponent(grezTF, 1, row);
		plovilaAdditionalDataContentGrid.addComponent(measureDateField, 2, row);
		row++;
		plovilaAdditionalDataContentGrid.addComponent(loadingWeightTF, 0, row);
		plovilaAdditionalDataContentGrid.addComponent(loadingVolumeTF, 1, row);
		plovilaAdditionalDataContentGrid.addComponent(stPotnikovTF, 2, row);
		plovilaAdditionalDataContentGrid.addComponent(numOfCrewTF, 3, row);
		row++;
		plovilaAdditionalDataContentGrid.addComponent(insurancePolicyNameField, 0, row);
		plovilaAdditionalDataContentGrid.addComponent(nZavarovalnePoliceTF, 1, row);
		plovilaAdditionalDataContentGrid.addComponent(zavarovalnaVsotaTF, 2, row);
		plovilaAdditionalDataContentGrid.addComponent(valutaZavarovalneVsoteCB, 3, row);
		row++;
		plovilaAdditionalDataContentGrid.addComponent(datumZavarovanjeDF, 0, row);
		plovilaAdditionalDataContentGrid.addComponent(zavarovanoDoField, 1, row);
		plovilaAdditionalDataContentGrid.addComponent(kaskoZavarovanjeDoDF, 2, row);
		plovilaAdditionalDataContentGrid.addComponent(thirdPartyLiabilityField, 3, row);
		row++;
		// zavarovalnica takes columns 0 and 1, leaving columns 2 and 3 for plovnoDovoljenje and
		// datPlovDov.
		plovilaAdditionalDataContentGrid.addComponent(zavarovalnicaTF, 0, row, 1, row);
		plovilaAdditionalDataContentGrid.addComponent(plovnoDovoljenjeTF, 2, row);
		plovilaAdditionalDataContentGrid.addComponent(datPlovDovDF, 3, row);
		row++;
		plovilaAdditionalDataContentGrid.addComponent(dovoljenjeTF, 0, row);
		plovilaAdditionalDataContentGrid.addComponent(lastnistvoTF, 1, row);
		plovilaAdditionalDataContentGrid.addComponent(lastPortTF, 2, row);
		plovilaAdditionalDataContentGrid.addComponent(nextPortTF, 3, row);
		row++;
		// The contacts combo and its button share columns 0 and 1, leaving columns 2 and 3 for
		// bungs and numOfBungs.
		plovilaAdditionalDataContentGrid.addComponent(getBoatContactsLayout(), 0, row, 1, row);
		plovilaAdditionalDataContentGrid.addComponent(bungsField, 2, row);
		plovilaAdditionalDataContentGrid.addComponent(numOfBungsField, 3, row);
		row++;
		// belezka2 spans all four columns of row 8.
		plovilaAdditionalDataContentGrid.addComponent(belezka2TF, 0, row, 3, row);
		
		// thirdPartyLiability is bottom-aligned to line up with the fields in the same row.
		plovilaAdditionalDataContentGrid.setComponentAlignment(thirdPartyLiabilityField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(plovilaAdditionalDataContentGrid);
		content.setComponentAlignment(plovilaAdditionalDataContentGrid, Alignment.TOP_CENTER);

		return content;
	}
	
	/**
	 * Builds the kontOsbPlovila combo with its table button beside it. The cast assumes the
	 * creator makes a BasicComboBox for this id, and refreshKontOsbPlovilaField relies on that
	 * too.
	 */
	private HorizontalLayout getBoatContactsLayout() {
		BasicComboBox kontOsbPlovilaCB = (BasicComboBox) plovilaFieldCreator.createComponentByPropertyID("kontOsbPlovila");
		kontOsbPlovilaCB.setWidth(250, Unit.POINTS);
		
		TableButton kontOsbPlovilaTableButton = new TableButton(getPresenterEventBus(), null, "kontOsbPlovila");
		kontOsbPlovilaTableButton.addStyleName("link");
		kontOsbPlovilaTableButton.setHeight(16, Unit.POINTS);
		kontOsbPlovilaTableButton.setEnabled(editDataEnabled);
		
		HorizontalLayout boatContactsLayout = new HorizontalLayout();
		boatContactsLayout.setSpacing(true);
		boatContactsLayout.addComponents(kontOsbPlovilaCB, kontOsbPlovilaTableButton);
		boatContactsLayout.setComponentAlignment(kontOsbPlovilaTableButton, Alignment.BOTTOM_LEFT);
		
		return boatContactsLayout;
	}
	
	/**
	 * Builds the technical tab. The combos idTipa, idProizvajalca, idKonstrMat, enotaMociMotorja
	 * and propulsionType each get a table button beside them.
	 */
	private VerticalLayout createContentForTechnicalData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Three columns by eight rows fits rows 0 to 7 used below exactly.
		GridLayout mainContentGrid = new GridLayout(3, 8);
		mainContentGrid.setSpacing(true);
		
		TableButton idTipaTableButton = new TableButton(getPresenterEventBus(), null, "idTipa");
		idTipaTableButton.addStyleName("link");
		idTipaTableButton.setHeight(16, Unit.POINTS);
		idTipaTableButton.setEnabled(editDataEnabled);
		
		Component idTipaCB = plovilaFieldCreator.createComponentByPropertyID("idTipa");
		HorizontalLayout idTipaLayout = new HorizontalLayout();
		idTipaLayout.setSpacing(true);
		idTipaLayout.addComponents(idTipaCB, idTipaTableButton);
		idTipaLayout.setComponentAlignment(idTipaTableButton, Alignment.BOTTOM_LEFT);
		
		Component tipPlovilaTF = plovilaFieldCreator.createComponentByPropertyID("tipPlovila");
		// The caption is removed and the field is bottom-aligned later, so it sits level with the
		// idTipa combo on its left. proizvajalec and konstrukcijskiMaterial are handled the same
		// way, and the matching set...FieldValue methods fill tipPlovila and proizvajalec.
		tipPlovilaTF.setCaption(null);
		
		TableButton idProizvajalcaTableButton = new TableButton(getPresenterEventBus(), null, "idProizvajalca");
		idProizvajalcaTableButton.addStyleName("link");
		idProizvajalcaTableButton.setHeight(16, Unit.POINTS);
		idProizvajalcaTableButton.setEnabled(editDataEnabled);
		
		Component idProizvajalcaCB = plovilaFieldCreator.createComponentByPropertyID("idProizvajalca");
		HorizontalLayout idProizvajalcaLayout = new HorizontalLayout();
		idProizvajalcaLayout.setSpacing(true);
		idProizvajalcaLayout.addComponents(idProizvajalcaCB, idProizvajalcaTableButton);
		idProizvajalcaLayout.setComponentAlignment(idProizvajalcaTableButton, Alignment.BOTTOM_LEFT);
		
		Component proizvajalecTF = plovilaFieldCreator.createComponentByPropertyID("proizvajalec");
		proizvajalecTF.setCaption(null);
		
		TableButton idKonstrMatTableButton = new TableButton(getPresenterEventBus(), null, "idKonstrMat");
		idKonstrMatTableButton.addStyleName("link");
		idKonstrMatTableButton.setHeight(16, Unit.POINTS);
		idKonstrMatTableButton.setEnabled(editDataEnabled);
		
		Component idKonstrMatCB = plovilaFieldCreator.createComponentByPropertyID("idKonstrMat");
		HorizontalLayout idKonstrMatLayout = new HorizontalLayout();
		idKonstrMatLayout.setSpacing(true);
		idKonstrMatLayout.addComponents(idKonstrMatCB, idKonstrMatTableButton);
		idKonstrMatLayout.setComponentAlignment(idKonstrMatTableButton, Alignment.BOTTOM_LEFT);
		
		Component konstrukcijskiMaterialTF = plovilaFieldCreator.createComponentByPropertyID("konstrukcijskiMaterial");
		konstrukcijskiMaterialTF.setCaption(null);
		
		Component letoIzdelaveTF = plovilaFieldCreator.createComponentByPropertyID("letoIzdelave");
		Component mocMotorjaTF = plovilaFieldCreator.createComponentByPropertyID("mocMotorja");
		
		TableButton enotaMociMotorjaTableButton = new TableButton(getPresenterEventBus(), null, "enotaMociMotorja");
		enotaMociMotorjaTableButton.addStyleName("link");
		enotaMociMotorjaTableButton.setHeight(16, Unit.POINTS);
		enotaMociMotorjaTableButton.setEnabled(editDataEnabled);
		
		Component enotaMociMotorjaCB = plovilaFieldCreator.createComponentByPropertyID("enotaMociMotorja");
		HorizontalLayout enotaMociMotorjaLayout = new HorizontalLayout();
		enotaMociMotorjaLayout.setSpacing(true);
		enotaMociMotorjaLayout.addComponents(enotaMociMotorjaCB, enotaMociMotorjaTableButton);
		enotaMociMotorjaLayout.setComponentAlignment(enotaMociMotorjaTableButton, Alignment.BOTTOM_LEFT);
		
		// steviloMotorjev, idPodstavka and fekalniTank have no table button and go straight into
		// the grid.
		Component steviloMotorjevTF = plovilaFieldCreator.createComponentByPropertyID("steviloMotorjev");
		Component idPodstavkaCB = plovilaFieldCreator.createComponentByPropertyID("idPodstavka");
		Component fekalniTankCB = plovilaFieldCreator.createComponentByPropertyID("fekalniTank");
		
		TableButton propulsionTypeTableButton = new TableButton(getPresenterEventBus(), null, "propulsionType");
		propulsionTypeTableButton.addStyleName("link");
		propulsionTypeTableButton.setHeight(16, Unit.POINTS);
		propulsionTypeTableButton.setEnabled(editDataEnabled);
		
		Component propulsionTypeCB = plovilaFieldCreator.createComponentByPropertyID("propulsionType");
		HorizontalLayout propulsionTypeLayout = new HorizontalLayout();
		propulsionTypeLayout.setSpacing(true);
		propulsionTypeLayout.addComponents(propulsionTypeCB, propulsionTypeTableButton);
		propulsionTypeLayout.setComponentAlignment(propulsionTypeTableButton, Alignment.BOTTOM_LEFT);
		
		Component hullIdNumberField = plovilaFieldCreator.createComponentByPropertyID("hullIdNumber");
		Component fuelTypeField = plovilaFieldCreator.createComponentByPropertyID("fuelType");
		Component fuelTankCapacityField = plovilaFieldCreator.createComponentByPropertyID("fuelTankCapacity");
		Component gasBottleField = plovilaFieldCreator.createComponentByPropertyID("gasBottle");
		Component gasBottleExpiryField = plovilaFieldCreator.createComponentByPropertyID("gasBottleExpiry");
		Component idAmperageTypeField = plovilaFieldCreator.createComponentByPropertyID("idAmperageType");
		Component imoNumberField = plovilaFieldCreator.createComponentByPropertyID("imoNr");
		Component serialNumberField = plovilaFieldCreator.createComponentByPropertyID("serialNumber");
		
		// Each row pairs a combo layout with the field it belongs with; idPodstavka,
		// idAmperageType and propulsionType fill column 2.
		int row = 0;
		mainContentGrid.addComponent(idTipaLayout, 0, row);
		mainContentGrid.addComponent(tipPlovilaTF, 1, row);
		row++;
		mainContentGrid.addComponent(idProizvajalcaLayout, 0, row);
		mainContentGrid.addComponent(proizvajalecTF, 1, row);
		row++;
		mainContentGrid.addComponent(idKonstrMatLayout, 0, row);
		mainContentGrid.addComponent(konstrukcijskiMaterialTF, 1, row);
		mainContentGrid.addComponent(idPodstavkaCB, 2, row);
		row++;
		mainContentGrid.addComponent(enotaMociMotorjaLayout, 0, row);
		mainContentGrid.addComponent(mocMotorjaTF, 1, row);
		mainContentGrid.addComponent(idAmperageTypeField, 2, row);
		row++;
		mainContentGrid.addComponent(serialNumberField, 0, row);
		mainContentGrid.addComponent(hullIdNumberField, 1, row);
		mainContentGrid.addComponent(imoNumberField, 2, row);
		row++;
		mainContentGrid.addComponent(letoIzdelaveTF, 0, row);
		mainContentGrid.addComponent(steviloMotorjevTF, 1, row);
		mainContentGrid.addComponent(propulsionTypeLayout, 2, row);
		row++;
		mainContentGrid.addComponent(fuelTypeField, 0, row);
		mainContentGrid.addComponent(fuelTankCapacityField, 1, row);
		mainContentGrid.addComponent(fekalniTankCB, 2, row);
		row++;
		mainContentGrid.addComponent(gasBottleField, 0, row);
		mainContentGrid.addComponent(gasBottleExpiryField, 1, row);
		
		// Caption-less fields and the fekalniTank and gasBottle fields are bottom-aligned to line
		// up with the bottom of their neighbours.
		mainContentGrid.setComponentAlignment(tipPlovilaTF, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(proizvajalecTF, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(konstrukcijskiMaterialTF, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(fekalniTankCB, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(gasBottleField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(mainContentGrid);
		content.setComponentAlignment(mainContentGrid, Alignment.TOP_CENTER);
		
		return content;
	}
	
	/**
	 * Builds the other technical tab. The area and length fields are wrapped with a unit label,
	 * and a button for the motor manager sits in the last row.
	 */
	private VerticalLayout createContentForOtherTechnicalData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Two columns by six rows fits rows 0 to 5 used below exactly.
		plovilaOtherTechnicalDataContentGrid = new GridLayout(2, 6);
		plovilaOtherTechnicalDataContentGrid.setSpacing(true);
		
		// The translated length unit feeds every unit label on this tab.
		String lengthMeasureUnit = getProxy().getTranslation("LENGTH_MEASURE_UNIT");
		// String.valueOf keeps the suffix step working if the translation is null, giving the text
		// null^2. With a translation of m the label reads m^2.
		String squareLengthMeasureUnit = new StringBuilder(String.valueOf(lengthMeasureUnit)).append("^2").toString();
		Component surfaceField = plovilaFieldCreator.createComponentByPropertyID("surface");
		HorizontalLayout surfaceWrapper = getProxy().getWebUtilityManager().createWrapperWithUnitLabelForComponent(surfaceField, squareLengthMeasureUnit);
		
		Component underwaterHullField = plovilaFieldCreator.createComponentByPropertyID("underwaterHull");
		HorizontalLayout underwaterHullWrapper = getProxy().getWebUtilityManager().createWrapperWithUnitLabelForComponent(underwaterHullField, squareLengthMeasureUnit);
		Component topSidesField = plovilaFieldCreator.createComponentByPropertyID("topSides");
		HorizontalLayout topSidesFieldWrapper = getProxy().getWebUtilityManager().createWrapperWithUnitLabelForComponent(topSidesField, squareLengthMeasureUnit);
		Component deckField = plovilaFieldCreator.createComponentByPropertyID("deck");
		HorizontalLayout deckFieldWrapper = getProxy().getWebUtilityManager().createWrapperWithUnitLabelForComponent(deckField, squareLengthMeasureUnit);
		Component deckLengthField = plovilaFieldCreator.createComponentByPropertyID("deckLength");
		// deckLength is a length, so it takes the plain unit instead of the squared one.
		HorizontalLayout deckLengthFieldWrapper = getProxy().getWebUtilityManager().createWrapperWithUnitLabelForComponent(deckLengthField,lengthMeasureUnit);
		deckLengthFieldWrapper.setHeight(16, Unit.POINTS);
		Component superStructureField = plovilaFieldCreator.createComponentByPropertyID("superStructure");
		HorizontalLayout superStructureWrapper = getProxy().getWebUtilityManager().createWrapperWithUnitLabelForComponent(superStructureField, squareLengthMeasureUnit);
		Component datumRedServisField = plovilaFieldCreator.createComponentByPropertyID("datumRedServis");
		Component datumMenjOljaField = plovilaFieldCreator.createComponentByPropertyID("datumMenjOlja");
		
		// Unlike the id-tagged table buttons, this one is given a ShowVesselMotorManagerViewEvent
		// and a translated caption. Its enabled state does not depend on editDataEnabled, and it
		// is kept in showMotorsButton so it can be hidden later.
		showMotorsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_MOTORS"),
				new VesselMotorEvents.ShowVesselMotorManagerViewEvent());
		// Stretches across its grid cell.
		showMotorsButton.setWidth(100, Unit.PERCENTAGE);
		
		int row = 0;
		plovilaOtherTechnicalDataContentGrid.addComponent(surfaceWrapper, 0, row);
		row++;
		plovilaOtherTechnicalDataContentGrid.addComponent(underwaterHullWrapper, 0, row);
		plovilaOtherTechnicalDataContentGrid.addComponent(topSidesFieldWrapper, 1, row);
		row++;
		plovilaOtherTechnicalDataContentGrid.addComponent(deckFieldWrapper, 0, row);
		plovilaOtherTechnicalDataContentGrid.addComponent(superStructureWrapper, 1, row);
		row++;
		plovilaOtherTechnicalDataContentGrid.addComponent(deckLengthFieldWrapper, 0, row);
		row++;
		plovilaOtherTechnicalDataContentGrid.addComponent(datumRedServisField, 0, row);
		plovilaOtherTechnicalDataContentGrid.addComponent(datumMenjOljaField, 1, row);
		row++;
		plovilaOtherTechnicalDataContentGrid.addComponent(showMotorsButton, 0, row);
		
		content.addComponent(plovilaOtherTechnicalDataContentGrid);
		content.setComponentAlignment(plovilaOtherTechnicalDataContentGrid, Alignment.TOP_CENTER);
		
		return content;
	}
	
	/**
	 * Builds the charter tab. plovilaObracun gets a preselected entry and a table button, and the
	 * ownership share percentage field is read-only.
	 */
	private VerticalLayout createContentForCharterData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Three columns by eight rows fits rows 0 to 7 used below exactly.
		GridLayout mainContentGrid = new GridLayout(3, 8);
		mainContentGrid.setSpacing(true);

		TableButton plovilaObracunTableButton = new TableButton(getPresenterEventBus(), null, "plovilaObracun");
		plovilaObracunTableButton.addStyleName("link");
		plovilaObracunTableButton.setHeight(16, Unit.POINTS);
		plovilaObracunTableButton.setEnabled(editDataEnabled);
		
		Component charterNnlocationIdField = plovilaFieldCreator.createComponentByPropertyID("charterNnlocationId");
		Component bookingCB = plovilaFieldCreator.createComponentByPropertyID("booking");
		Component gorivoCB = plovilaFieldCreator.createComponentByPropertyID("gorivo");
		Component modelCB = plovilaFieldCreator.createComponentByPropertyID("model");
		Component plovilaIzvorCB = plovilaFieldCreator.createComponentByPropertyID("plovilaIzvor");
		Component steviloKabinTF = plovilaFieldCreator.createComponentByPropertyID("steviloKabin");
		Component steviloLezicsCB = plovilaFieldCreator.createComponentByPropertyID("steviloLezisc");
		// Cast to BasicComboBox so selectFirstItem can be called; this assumes the creator makes
		// that type for plovilaObracun.
		BasicComboBox plovilaObracunCB = (BasicComboBox) plovilaFieldCreator.createComponentByPropertyID("plovilaObracun");
		Component pooblastiloDoDF = plovilaFieldCreator.createComponentByPropertyID("pooblastiloDo");
		Component vpisListDoDF = plovilaFieldCreator.createComponentByPropertyID("vpisListDo");
		Component provizijaDelitevTF = plovilaFieldCreator.createComponentByPropertyID("provizijaDelitev");
		Component provizijaDelitevProcentTF = plovilaFieldCreator.createComponentByPropertyID("provizijaDelitevProcent");
		Component provizijaTF = plovilaFieldCreator.createComponentByPropertyID("provizija");
		
		// The combo shows its first entry as soon as the tab is built instead of starting blank.
		plovilaObracunCB.selectFirstItem();
		
		// The caption becomes the OWNERSHIP_SHARE translation followed by (%); String.valueOf puts
		// the text null in place of a missing translation.
		provizijaDelitevProcentTF.setCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("OWNERSHIP_SHARE"))).append(" (%)").toString());
		// Not editable by the user; its value arrives through setProvizijaDelitevProcentValue.
		provizijaDelitevProcentTF.setEnabled(false);
		
		int row = 0;
		mainContentGrid.addComponent(charterNnlocationIdField, 0, row);
		row++;
		mainContentGrid.addComponent(bookingCB, 0, row);
		mainContentGrid.addComponent(gorivoCB, 1, row);
		row++;
		mainContentGrid.addComponent(modelCB, 0, row);
		mainContentGrid.addComponent(plovilaIzvorCB, 1, row);
		row++;
		mainContentGrid.addComponent(steviloKabinTF, 0, row);
		mainContentGrid.addComponent(steviloLezicsCB, 1, row);
		row++;
		// The combo takes columns 0 and 1, so its table button sits in column 2 and is
		// bottom-aligned below.
		mainContentGrid.addComponent(plovilaObracunCB, 0, row, 1, row);
		mainContentGrid.addComponent(plovilaObracunTableButton, 2, row);
		row++;
		mainContentGrid.addComponent(pooblastiloDoDF, 0, row);
		mainContentGrid.addComponent(vpisListDoDF, 1, row);
		row++;
		mainContentGrid.addComponent(provizijaDelitevTF, 0, row);
		mainContentGrid.addComponent(provizijaDelitevProcentTF, 1, row);
		row++;
		mainContentGrid.addComponent(provizijaTF, 0, row);
		
		mainContentGrid.setComponentAlignment(plovilaObracunTableButton, Alignment.BOTTOM_LEFT);
		
		content.addComponent(mainContentGrid);
		content.setComponentAlignment(mainContentGrid, Alignment.TOP_CENTER);
		
		return content;
	}
	
	/**
	 * Builds the other-data tab with payment type, the owner credit card name and its search and
	 * delete buttons, boat price, and the vesselOrder combo with its table button.
	 */
	private VerticalLayout createContentForOtherData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Three columns by three rows fits rows 0 to 2 used below.
		GridLayout mainContentGrid = new GridLayout(3, 3);
		mainContentGrid.setSpacing(true);
		
		Component paymentTypeField = plovilaFieldCreator.createComponentByPropertyID("paymentType");
		Component ownerCreditCardNameField = plovilaFieldCreator.createComponentByPropertyID("ownerCreditCardName");
		
		// The search button is given a ShowOwnerCreditCardManagerViewEvent. The (String) cast
		// fixes which constructor overload the null caption selects.
		ownerCreditCardSearchButton = new SearchButton(getPresenterEventBus(), (String) null,
				new OwnerCreditCardEvents.ShowOwnerCreditCardManagerViewEvent(), false);
		ownerCreditCardSearchButton.addStyleName("link");
		ownerCreditCardSearchButton.setHeight(16, Unit.POINTS);
		ownerCreditCardSearchButton.setEnabled(editDataEnabled);
		
		// The delete button is given a RemoveOwnerCreditCardEvent and, like the search button,
		// starts enabled only in edit mode.
		ownerCreditCardDeleteButton = new DeleteButton(getPresenterEventBus(), (String) null, new OwnerCreditCardEvents.RemoveOwnerCreditCardEvent());
		ownerCreditCardDeleteButton.addStyleName("link");
		ownerCreditCardDeleteButton.setHeight(16, Unit.POINTS);
		ownerCreditCardDeleteButton.setEnabled(editDataEnabled);
		
		HorizontalLayout ownerCreditCardButtonLayout = new HorizontalLayout();
		ownerCreditCardButtonLayout.setSpacing(true);
		ownerCreditCardButtonLayout.addComponents(ownerCreditCardSearchButton, ownerCreditCardDeleteButton);
		
		
		Component boatPriceField = plovilaFieldCreator.createComponentByPropertyID("boatPrice");
		// Cast to BasicComboBox, as refreshVesselOrderField also assumes for vesselOrder.
		BasicComboBox vesselOrderField = (BasicComboBox) plovilaFieldCreator.createComponentByPropertyID("vesselOrder");
		
		// Unlike the id-tagged table buttons, this one is given a ShowVesselOrderManagerViewEvent.
		TableButton vesselOrderTableButton = new TableButton(getPresenterEventBus(), null, new VesselOrderEvents.ShowVesselOrderManagerViewEvent());
		vesselOrderTableButton.addStyleName("link");
		vesselOrderTableButton.setHeight(16, Unit.POINTS);
		vesselOrderTableButton.setEnabled(editDataEnabled);
		
		int row = 0;
		mainContentGrid.addComponent(paymentTypeField, 0, row);
		mainContentGrid.addComponent(ownerCreditCardNameField, 1, row);
		mainContentGrid.addComponent(ownerCreditCardButtonLayout, 2, row);
		row++;
		mainContentGrid.addComponent(boatPriceField, 0, row);
		row++;
		mainContentGrid.addComponent(vesselOrderField, 0, row, 1, row);
		mainContentGrid.addComponent(vesselOrderTableButton, 2, row);
		
		mainContentGrid.setComponentAlignment(ownerCreditCardButtonLayout, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(vesselOrderTableButton, Alignment.BOTTOM_LEFT);
		
		content.addComponent(mainContentGrid);
		content.setComponentAlignment(mainContentGrid, Alignment.TOP_CENTER);
		
		return content;
	}
	
	/**
	 * Warnings and errors go through the window manager together with the presenter bus, not
	 * through Vaadin notifications.
	 */
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	/**
	 * A tray notification is shown directly through Vaadin and involves no presenter bus.
	 */
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	/**
	 * Opens a yes/no question dialog through the window manager, passing senderId along unchanged
	 * with the presenter bus.
	 */
	@Override
	public void showQuestion(String message, String senderId) {
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderId);
	}

	/**
	 * Vaadin's close fires this window's close listeners, so a WindowClosedEvent is posted here as
	 * well.
	 */
	@Override
	public void closeView() {
		close();
	}
	
	/**
	 * Delegates to BeanFieldGroup.isValid, which asks each field bound in plovilaForm whether its
	 * current value is valid.
	 */
	@Override
	public boolean isInputValid() {
		return plovilaForm.isValid();
	}

	/**
	 * Points the bound fields at the given bean in place of the one passed to init.
	 */
	@Override
	public void setPlovilaFormDataSource(Plovila plovila) {
		plovilaForm.setItemDataSource(plovila);
	}

	/**
	 * Expects id to be bound in plovilaForm. setPlovilaFieldEnabledById is the by-id method that
	 * returns early for ids that are not bound.
	 */
	@Override
	public void setPlovilaFieldVisibleById(String id, boolean visible) {
		plovilaForm.getField(id).setVisible(visible);
	}

	@Override
	public void setActFieldVisible(boolean visible) {
		plovilaForm.getField("act").setVisible(visible);
	}
	
	@Override
	public void setBoatPriceFieldVisible(boolean visible) {
		plovilaForm.getField("boatPrice").setVisible(visible);
	}

	/**
	 * Styles the base layout, which holds both the tab sheet and the button row.
	 */
	@Override
	public void setBackgroundColor(CommonStyleType color) {
		getProxy().getStyleGenerator().setStyle(getLayout(), color);
	}
	
	/**
	 * Required marking goes through the field creator for ime, ntip, nzastava and dolzina. Once
	 * dolzina has been replaced, setDolzinaDualMeasureComponentInputRequired marks the
	 * replacement.
	 */
	@Override
	public void setImeFieldInputRequired() {
		plovilaFieldCreator.setInputRequiredForField(plovilaForm.getField("ime"));
	}

	@Override
	public void setNtipFieldInputRequired() {
		plovilaFieldCreator.setInputRequiredForField(plovilaForm.getField("ntip"));
	}

	@Override
	public void setNzastavaFieldInputRequired() {
		plovilaFieldCreator.setInputRequiredForField(plovilaForm.getField("nzastava"));
	}

	@Override
	public void setDolzinaFieldInputRequired() {
		plovilaFieldCreator.setInputRequiredForField(plovilaForm.getField("dolzina"));
	}

	/**
	 * The show methods hand the presenter bus and filter data to the view shower. Only the credit
	 * card search keeps the window it returns.
	 */
	@Override
	public void showVesselFormView(Plovila plovila) {
		getProxy().getViewShower().showVesselFormView(getPresenterEventBus(), plovila);
	}

	@Override
	public void showVesselContactPersonManagerView(VKontOsbPlovila kontOsbPlovilaFilterData) {
		getProxy().getViewShower().showVesselContactPersonManagerView(getPresenterEventBus(), kontOsbPlovilaFilterData);
	}

	@Override
	public void showVesselAccountedCustomerView(Long idPlovila) {
		getProxy().getViewShower().showVesselAccountedCustomerView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showVesselMotorManagerView(VPlovilaMotor plovilaMotorFilterData) {
		getProxy().getViewShower().showVesselMotorManagerView(getPresenterEventBus(), plovilaMotorFilterData);
	}
	
	@Override
	public void showVesselOrderManagerView(VPlovilaOrder plovilaOrderFilterData) {
		getProxy().getViewShower().showVesselOrderManagerView(getPresenterEventBus(), plovilaOrderFilterData);
	}
	
	/**
	 * The returned window is kept for closeOwnerCreditSearchView and
	 * isOwnerCreditCardSearchViewVisible; a second call replaces the reference.
	 */
	@Override
	public void showOwnerCreditCardSearchView(VKupciCreditCard kupciCreditCardFilterData) {
		ownerCreditCardSearchView = getProxy().getViewShower().showOwnerCreditCardSearchView(getPresenterEventBus(), kupciCreditCardFilterData);
	}
	
	@Override
	public void showVesselTypeManagerView(Nntip nntipFilterData) {
		getProxy().getViewShower().showVesselTypeManagerView(getPresenterEventBus(), nntipFilterData);
	}

	@Override
	public void showVesselModelTypeManagerView(Nntipp nntippFilterData) {
		getProxy().getViewShower().showVesselModelTypeManagerView(getPresenterEventBus(), nntippFilterData);
	}
	
	@Override
	public void showManufacturerManagerView(Nnproizvajalec nnproizvajalecFilterData) {
		getProxy().getViewShower().showManufacturerManagerView(getPresenterEventBus(), nnproizvajalecFilterData);
	}

	@Override
	public void showConstructionMaterialManagerView(NnkonsMat nnkonsMatFilterData) {
		getProxy().getViewShower().showConstructionMaterialManagerView(getPresenterEventBus(), nnkonsMatFilterData);
	}

	@Override
	public void showPowerUnitManagerView(NnenotaMoci nnenotaMociFilterData) {
		getProxy().getViewShower().showPowerUnitManagerView(getPresenterEventBus(), nnenotaMociFilterData);
	}
	
	/**
	 * Generic codebook manager call; the trailing null is the one argument this view leaves empty.
	 */
	@Override
	public <T> void showCodebookManagerView(Class<T> targetClass, Supplier<T> newInstanceSupplier, String caption, T codebookRecord,
			List<CodebookField> codebookFields) {
		getProxy().getViewShower().showCodebookManagerView(getPresenterEventBus(), targetClass, newInstanceSupplier, caption, codebookRecord, codebookFields, null);
	}

	/**
	 * Does nothing until the search window has been opened once.
	 */
	@Override
	public void closeOwnerCreditSearchView() {
		if(ownerCreditCardSearchView != null) {
			ownerCreditCardSearchView.close();
		}
	}
	
	/**
	 * Returns false if the search window was never opened or is not visible.
	 */
	@Override
	public boolean isOwnerCreditCardSearchViewVisible() {
		if(ownerCreditCardSearchView != null && ownerCreditCardSearchView.isVisible()) {
			return true;
		}
		return false;
	}
	
	@Override
	public void setShowMotorsButtonVisible(boolean visible) {
		showMotorsButton.setVisible(visible);
	}
	
	/**
	 * Each of these setters casts the bound field to TextField, so the field for that id must be
	 * one. String values are written with setValue.
	 */
	@Override
	public void setImeFieldValue(String value) {
		((TextField) plovilaForm.getField("ime")).setValue(value);
	}
	
	@Override
	public void setRegistrskaNieldValue(String value) {
		((TextField) plovilaForm.getField("registrskaN")).setValue(value);
	}

	/**
	 * BigDecimal values go through setConvertedValue, so the field's converter turns the number
	 * into text; setValue takes only the field's String type.
	 */
	@Override
	public void setSufraceFieldValue(BigDecimal value) {
		((TextField) plovilaForm.getField("surface")).setConvertedValue(value);
	}

	@Override
	public void setProvizijaDelitevProcentValue(BigDecimal value) {
		((TextField) plovilaForm.getField("provizijaDelitevProcent")).setConvertedValue(value);
	}
	
	@Override
	public void setOwnerCreditCardNameFieldValue(String value) {
		((TextField) plovilaForm.getField("ownerCreditCardName")).setValue(value);
	}
	
	@Override
	public void setTipPlovilaFieldValue(String value) {
		((TextField) plovilaForm.getField("tipPlovila")).setValue(value);
	}
	
	@Override
	public void setProizvajalecFieldValue(String value) {
		((TextField) plovilaForm.getField("proizvajalec")).setValue(value);
	}
	
	@Override
	public void setUnderwaterHullFieldValue(BigDecimal value) {
		((TextField) plovilaForm.getField("underwaterHull")).setConvertedValue(value);
	}
	
	@Override
	public void setTopSidesFieldValue(BigDecimal value) {
		((TextField) plovilaForm.getField("topSides")).setConvertedValue(value);
	}
	
	/**
	 * Replaces the combo's items with the given list. The last argument is Long.class for
	 * kontOsbPlovila and vesselOrder and String.class for the combos below; keep it as used here
	 * when copying one of these methods.
	 */
	@Override
	public void refreshKontOsbPlovilaField(List<VKontOsbPlovila> kontOsbPlovilaList) {
		((BasicComboBox) plovilaForm.getField("kontOsbPlovila")).updateBeanContainer(kontOsbPlovilaList, VKontOsbPlovila.class, Long.class);
	}
	
	@Override
	public void refreshVesselOrderField(List<VPlovilaOrder> plovilaOrderList) {
		((BasicComboBox) plovilaForm.getField("vesselOrder")).updateBeanContainer(plovilaOrderList, VPlovilaOrder.class, Long.class);
	}
	
	@Override
	public void refreshNtipField(List<Nntip> nntipList) {
		((BasicComboBox) plovilaForm.getField("ntip")).updateBeanContainer(nntipList, Nntip.class, String.class);
	}
	
	@Override
	public void refreshIdTipaField(List<Nntipp> nntippList) {
		((BasicComboBox) plovilaForm.getField("idTipa")).updateBeanContainer(nntippList, Nntipp.class, String.class);
	}
	
	@Override
	public void refreshIdProizvajalcaField(List<Nnproizvajalec> nnproizvajalecList) {
		((BasicComboBox) plovilaForm.getField("idProizvajalca")).updateBeanContainer(nnproizvajalecList, Nnproizvajalec.class, String.class);
	}
	
	@Override
	public void refreshIdKonstrMatField(List<NnkonsMat> nnkonsMatList) {
		((BasicComboBox) plovilaForm.getField("idKonstrMat")).updateBeanContainer(nnkonsMatList, NnkonsMat.class, String.class);
	}
	
	@Override
	public void refreshEnotaMociMotorjaField(List<NnenotaMoci> nnenotaMociList) {
		((BasicComboBox) plovilaForm.getField("enotaMociMotorja")).updateBeanContainer(nnenotaMociList, NnenotaMoci.class, String.class);
	}
	
	/**
	 * Changes only the CONFIRM button of the common button row.
	 */
	@Override
	public void setConfirmButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}
	
	/**
	 * The tab visibility setters and getters act on the kept Tab handles, so they keep working if
	 * the tab order changes.
	 */
	@Override
	public void setDynamicDataTabVisible(boolean visible) {
		dynamicDataTab.setVisible(visible);
	}
	
	@Override
	public void setBasicDataTabVisible(boolean visible) {
		basicDataTab.setVisible(visible);
	}

	@Override
	public void setAdditionalDataTabVisible(boolean visible) {
		additionalDataTab.setVisible(visible);
	}

	@Override
	public void setTechnicalDataTabVisible(boolean visible) {
		technicalDataTab.setVisible(visible);
	}

	@Override
	public void setOtherTechnicalDataTabVisible(boolean visible) {
		otherTechnicalDataTab.setVisible(visible);
	}

	@Override
	public void setCharterDataTabVisible(boolean visible) {
		charterDataTab.setVisible(visible);
	}

	@Override
	public void setOtherDataTabVisible(boolean visible) {
		otherDataTab.setVisible(visible);
	}
	
	@Override
	public void setOwnerCreditCardDeleteButtonEnabled(boolean enabled) {
		ownerCreditCardDeleteButton.setEnabled(enabled);
	}
	
	@Override
	public boolean isDynamicDataTabVisible() {
		return dynamicDataTab.isVisible();
	}

	@Override
	public boolean isBasicDataTabVisible() {
		return basicDataTab.isVisible();
	}

	@Override
	public boolean isAdditionalDataTabVisible() {
		return additionalDataTab.isVisible();
	}

	@Override
	public boolean isTechnicalDataTabVisible() {
		return technicalDataTab.isVisible();
	}

	@Override
	public boolean isOtherTehcnicalDataTabVisible() {
		return otherTechnicalDataTab.isVisible();
	}

	@Override
	public boolean isCharterDataTabVisible() {
		return charterDataTab.isVisible();
	}

	@Override
	public boolean isOtherDataTabVisible() {
		return otherDataTab.isVisible();
	}

	/**
	 * Selects by the kept Tab handle instead of by index.
	 */
	@Override
	public void selectDynamicDataTab() {
		tabSheet.setSelectedTab(dynamicDataTab);
	}

	@Override
	public void selectBasicDataTab() {
		tabSheet.setSelectedTab(basicDataTab);
	}

	@Override
	public void selectAdditionalDataTab() {
		tabSheet.setSelectedTab(additionalDataTab);
	}

	@Override
	public void selectTechnicalDataTab() {
		tabSheet.setSelectedTab(technicalDataTab);
	}

	@Override
	public void selectOtherTechnicalDataTab() {
		tabSheet.setSelectedTab(otherTechnicalDataTab);
	}

	@Override
	public void selectCharterDataTab() {
		tabSheet.setSelectedTab(charterDataTab);
	}

	@Override
	public void selectOtherDataTab() {
		tabSheet.setSelectedTab(otherDataTab);
	}
	
	/**
	 * Passes the dolzina id, the form and the grid that holds that field to WebCommonUtils, and
	 * keeps the component it returns. setPlovilaFieldEnabledById and
	 * setDolzinaDualMeasureComponentInputRequired then use that component for dolzina; the flag is
	 * passed through unchanged.
	 */
	@Override
	public void replaceDolzinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		dolzinaDualMeasureComponent = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(),
				"dolzina", plovilaForm, plovilaBasicDataContentGrid, getPresenterEventBus(), getProxy().getLocale(),
				secondaryMeasureComponentEnabled);
	}
	
	/**
	 * sirina lives in the same basic grid as dolzina, so that grid is passed here too.
	 */
	@Override
	public void replaceSirinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		sirinaDualMeasureComponent = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(),
				"sirina", plovilaForm, plovilaBasicDataContentGrid, getPresenterEventBus(), getProxy().getLocale(),
				secondaryMeasureComponentEnabled);
	}

	/**
	 * visina and grez sit in the additional grid, so that grid is passed here and in the next
	 * method.
	 */
	@Override
	public void replaceVisinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		visinaDualMeasureComponent = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(),
				"visina", plovilaForm, plovilaAdditionalDataContentGrid, getPresenterEventBus(), getProxy().getLocale(),
				secondaryMeasureComponentEnabled);
	}
	
	@Override
	public void replaceGrezWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		grezDualMeasureComponent = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(),
				"grez", plovilaForm, plovilaAdditionalDataContentGrid, getPresenterEventBus(), getProxy().getLocale(),
				secondaryMeasureComponentEnabled);
	}
	
	/**
	 * Does nothing before replaceDolzinaWithDualMeasureComponent has run; the plain field is
	 * marked through setDolzinaFieldInputRequired instead.
	 */
	@Override
	public void setDolzinaDualMeasureComponentInputRequired() {
		if(dolzinaDualMeasureComponent != null) {
			getProxy().getWebUtilityManager().markInputRequiredForComponent(dolzinaDualMeasureComponent);
		}
	}
	
	/**
	 * Call this before adding dynamic components, because the grid starts at one by one and
	 * rejects areas outside its size. For example, two columns and three rows allow columns 0 to 1
	 * and rows 0 to 2.
	 */
	@Override
	public void setDynamicContentLayoutDimensions(int numColumns, int numRows) {
		dynamicDataLayout.setColumns(numColumns);
		dynamicDataLayout.setRows(numRows);
	}
	
	/**
	 * Returns a separate copy of the bound ids, so the caller can unbind fields while looping over
	 * it without changing the list it loops over.
	 */
	@Override
	public List<Object> getPlovilaBoundedPropertyIds() {
		return new ArrayList<>(plovilaForm.getBoundPropertyIds());
	}
	
	/**
	 * After this, plovilaForm no longer returns a field for id. Of the by-id methods, only
	 * setPlovilaFieldEnabledById checks for that.
	 */
	@Override
	public void unbindPlovilaFieldById(String id) {
		plovilaForm.unbind(plovilaForm.getField(id));
	}
	
	/**
	 * Sends enabling to the component the user sees. For dolzina, sirina, visina and grez it uses
	 * the dual-measure component once one exists, and otherwise the bound field. Example: after
	 * replaceSirinaWithDualMeasureComponent, id sirina enables sirinaDualMeasureComponent and
	 * leaves the bound field as it is; before that call, the else branch enables the field.
	 */
	@Override
	public void setPlovilaFieldEnabledById(String id, boolean enabled) {
		// Ids that are not bound in plovilaForm are ignored, including the four measure ids.
		if(Objects.isNull(plovilaForm.getField(id))) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(id, "dolzina") && Objects.nonNull(dolzinaDualMeasureComponent)) {
			dolzinaDualMeasureComponent.setEnabled(enabled);
		} else if(StringUtils.areTrimmedStrEql(id, "sirina") && Objects.nonNull(sirinaDualMeasureComponent)) {
			sirinaDualMeasureComponent.setEnabled(enabled);
		} else if(StringUtils.areTrimmedStrEql(id, "visina") && Objects.nonNull(visinaDualMeasureComponent)) {
			visinaDualMeasureComponent.setEnabled(enabled);
		} else if(StringUtils.areTrimmedStrEql(id, "grez") && Objects.nonNull(grezDualMeasureComponent)) {
			grezDualMeasureComponent.setEnabled(enabled);
		} else {
			plovilaForm.getField(id).setEnabled(enabled);
		}
	}
	
	/**
	 * Creates a component for the property named in formFieldProperty, applies its settings and
	 * places it in the dynamic grid. setDynamicContentLayoutDimensions must already have made the
	 * grid large enough.
	 */
	@Override
	public void addPlovilaComponentByFormFieldProperty(FormFieldProperty formFieldProperty) {
		// This is the only creator call here that passes true as its second argument.
		Component component = plovilaFieldCreator.createComponentByPropertyID(formFieldProperty.getPropertyName(), true);
		setComponentPropertiesAndAddToDynamicLayout(component, formFieldProperty);
	}
	
	/**
	 * Settings from formFieldProperty are applied with the locale and web utility manager before
	 * the component is placed.
	 */
	private void setComponentPropertiesAndAddToDynamicLayout(Component component, FormFieldProperty formFieldProperty) {
		WebCommonUtils.setComponentPropertiesFromFormFieldProperty(getProxy().getLocale(), getProxy().getWebUtilityManager(), component, formFieldProperty);
		// The area runs from column1,row1 to column2,row2 inclusive. For example, 0,2 to 1,2 fills
		// both cells of row 2 in a two-column grid.
		dynamicDataLayout.addComponent(component, formFieldProperty.getColumn1(), formFieldProperty.getRow1(), formFieldProperty.getColumn2(), formFieldProperty.getRow2());
	}
}
