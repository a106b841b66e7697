/*
 * Shows one vessel (a Plovila bean) as a mobile form on seven icon tabs and acts as the view side
 * of VesselFormView, so a presenter drives it through the interface methods and gets user actions
 * back as events posted on the presenter event bus. init must run first: it builds the
 * BeanFieldGroup and the FieldCreatorMobile, then the tab layout, and every later getter, setter
 * and tab method uses the fields those steps fill in. Each field is made by the field creator from
 * a property name and bound to the same form, so visibility, enabling, values and validation all
 * go through plovilaForm.getField. Changing the selected tab resets the view caption from the id
 * of the tab's content. Length, width, height and draught fields can later be swapped for dual
 * measure components, which are tracked so that enabling and required marks reach the component
 * that replaced them.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextField;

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
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.events.main.VesselMotorEvents;
import si.galsavo.mmweb.events.main.VesselOrderEvents;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.plovila.VesselFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonTableClickedEvent;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class VesselFormViewImplMobile extends BaseViewNavigationImplMobile implements VesselFormView {

	/**
	 * Holds the edited Plovila. Every field made by plovilaFieldCreator is bound here, so
	 * isInputValid, setPlovilaFormDataSource and the id-based setters all depend on it.
	 */
	private BeanFieldGroup<Plovila> plovilaForm;
	/**
	 * Builds each field component by property name into plovilaForm, using the code-list data
	 * sources passed to init.
	 */
	private FieldCreatorMobile<Plovila> plovilaFieldCreator;

	/**
	 * Read while the tabs are built to set the enabled state of the contact, settlement and credit
	 * card buttons, so it has to be set before initLayout runs.
	 */
	private boolean editDataEnabled;

	/**
	 * Created in the constructor, so it exists before init; setConfirmButtonVisible reaches its
	 * confirm button through this field.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayoutMobile;
	/**
	 * Empty when built; addPlovilaComponentByFormFieldProperty appends runtime-defined fields here
	 * in call order.
	 */
	private VerticalComponentGroup dynamicDataLayout;
	private TabBarView tabBarView;
	/**
	 * Kept so the presenter can show, hide, query and select each tab without searching the
	 * TabBarView.
	 */
	private TabSheet.Tab dynamicDataTab;
	private TabSheet.Tab basicDataTab;
	private TabSheet.Tab additionalDataTab;
	private TabSheet.Tab technicalDataTab;
	private TabSheet.Tab otherTechnicalDataTab;
	private TabSheet.Tab charterDataTab;
	private TabSheet.Tab otherDataTab;

	/**
	 * Stay null until the matching replace...WithDualMeasureComponent call; while set,
	 * setPlovilaFieldEnabledById applies to the component instead of the form field.
	 */
	private Component dolzinaDualMeasureComponent;
	private Component sirinaDualMeasureComponent;
	private Component visinaDualMeasureComponent;
	private Component grezDualMeasureComponent;
	/**
	 * Kept as a field so setShowMotorsButtonVisible can reach it after the technical tab has been
	 * built.
	 */
	private TableButton showMotorsButton;
	/**
	 * Kept because the dual measure replacements have to find the original field inside the group
	 * that holds it: length and width in the basic group, height and draught in the additional
	 * group.
	 */
	private VerticalComponentGroup vesselBasicDataGroup;
	private VerticalComponentGroup vesselAdditionalDataGroup;
	/**
	 * The search button's enabled state is set once from editDataEnabled; the delete button can be
	 * changed later through setOwnerCreditCardDeleteButtonEnabled.
	 */
	private SearchButton ownerCreditCardSearchButton;
	private DeleteButton ownerCreditCardDeleteButton;


	/**
	 * Holds the view returned when the credit card search was last opened, so
	 * isOwnerCreditCardSearchViewVisible can compare it with the current navigation component.
	 */
	private BaseViewNavigationImplMobile ownerCreditCardSearchView;
	private List<TabSheet.Tab> tabList;

	/**
	 * Only places the shared buttons as the right component; the form and tabs are not built until
	 * init is called.
	 */
	public VesselFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		commonButtonsLayoutMobile = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayoutMobile);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Plovila plovila, boolean editDataEnabled, Map<String, ListDataSource<?>> dataSourceMap) {
		// Set before the layout is built, because the button creation steps read this flag.
		this.editDataEnabled = editDataEnabled;
		// Has to come before initLayout, since every createContentFor... method asks
		// plovilaFieldCreator for its fields.
		initFormsAndFieldCreators(plovila, dataSourceMap);
		initLayout();
	}

	/**
	 * The form and the field creator share the same Plovila instance and the data source map
	 * supplies the entries for select fields.
	 */
	private void initFormsAndFieldCreators(Plovila plovila, Map<String, ListDataSource<?>> dataSourceMap) {
		plovilaForm = getProxy().getWebUtilityManager().createFormForBean(Plovila.class, plovila);
		plovilaFieldCreator = new FieldCreatorMobile<>(Plovila.class, plovilaForm, dataSourceMap, getPresenterEventBus(), plovila, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Tab order here is the display order: dynamic, basic, additional, technical, other technical,
	 * charter, other. Tabs have no caption, only an icon, so the view caption is what names the
	 * open tab.
	 */
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();

		// Built ahead of the others and kept in a local so that it can be passed to
		// setSelectedTab, making the basic data tab open first even though the dynamic tab comes
		// before it.
		CssLayout basicDataContent = createContentForBasicData();
		dynamicDataTab = tabBarView.addTab(createContentForDynamicCreatedData(), null, new ThemeResource(ThemeResourceType.VESSEL_ICON.getPath()));
		basicDataTab = tabBarView.addTab(basicDataContent, null, new ThemeResource(ThemeResourceType.VESSEL_ICON.getPath()));
		additionalDataTab = tabBarView.addTab(createContentForAdditionalData(), null, new ThemeResource(ThemeResourceType.VESSEL_PLUS_ICON.getPath()));
		technicalDataTab = tabBarView.addTab(createContentForTechnicalData(), null, new ThemeResource(ThemeResourceType.WRENCH_GEAR_ICON.getPath()));
		otherTechnicalDataTab = tabBarView.addTab(createContentForOtherTechnicalData(), null, new ThemeResource(ThemeResourceType.GEARS_ICON.getPath()));
		charterDataTab = tabBarView.addTab(createContentForCharterData(), null, new ThemeResource(ThemeResourceType.CALENDAR_ICON.getPath()));
		otherDataTab = tabBarView.addTab(createContentForOtherData(), null, new ThemeResource(ThemeResourceType.FORM_ICON.getPath()));
		tabBarView.setSelectedTab(basicDataContent);
		// Attached only after the initial selection, so that first selection does not go through
		// the listener and the opening caption comes from setViewCaption.
		tabBarView.addListener(selectedTabChangeListener);
		setContent(tabBarView);
		
		tabList = new ArrayList<>();
		tabList.add(dynamicDataTab);
		tabList.add(basicDataTab);
		tabList.add(additionalDataTab);
		tabList.add(technicalDataTab);
		tabList.add(otherTechnicalDataTab);
		tabList.add(charterDataTab);
		tabList.add(otherDataTab);
	}

	/**
	 * Maps the id of the selected tab's content to a translation key and sets it as the view
	 * caption; for example selecting the charter tab finds id "CHARTER_DATA" and sets the
	 * translation of "CHARTER".
	 */
	private TabBarView.SelectedTabChangeListener selectedTabChangeListener = new TabBarView.SelectedTabChangeListener() {
		@Override
		public void selectedTabChange(TabBarView.SelectedTabChangeEvent event) {
			// Guards against a missing selected tab or a tab with no content, in which case the
			// caption is left unchanged.
			if(event.getTabSheet().getSelelectedTab() != null && event.getTabSheet().getSelelectedTab().getComponent() != null) {
				// Every tab content built in this class is a CssLayout with one of the ids handled
				// below, so this cast and the switch depend on that rule being kept when tabs are
				// added.
				CssLayout component = (CssLayout) event.getTabSheet().getSelelectedTab().getComponent();
				// the view caption follows the id of the selected tab's content
				switch (component.getId()) {
				case "BASIC_DATA":
					VesselFormViewImplMobile.this.setCaption(getProxy().getTranslation("BASIC_A_1PM"));
					break;
				case "DYNAMIC_DATA":
					VesselFormViewImplMobile.this.setCaption(getProxy().getTranslation("MAIN_A_1PM"));
					break;
				case "TECHNICAL_DATA":
					VesselFormViewImplMobile.this.setCaption(getProxy().getTranslation("TECHNICAL_A_1PM"));
					break;
				case "ADDITIONAL_DATA":
					VesselFormViewImplMobile.this.setCaption(getProxy().getTranslation("ADDITIONAL_A_1PM"));
					break;
				case "OTHER_TECHNICAL_DATA":
					VesselFormViewImplMobile.this.setCaption(getProxy().getTranslation("OTHER_TECHNICAL"));
					break;
				case "CHARTER_DATA":
					VesselFormViewImplMobile.this.setCaption(getProxy().getTranslation("CHARTER"));
					break;
				case "OTHER_DATA":
					VesselFormViewImplMobile.this.setCaption(getProxy().getTranslation("OTHER_P"));
					break;
				// An unknown id leaves the current caption as it is.
				default:
					break;
				}
			}
		}
	};

	/**
	 * Returns a CssLayout with id "DYNAMIC_DATA" wrapping the empty dynamic group, so the caption
	 * listener can recognise it.
	 */
	private CssLayout createContentForDynamicCreatedData() {
		dynamicDataLayout = new VerticalComponentGroup();
		dynamicDataLayout.setWidth(100, Unit.PERCENTAGE);

		CssLayout content = new CssLayout();
		content.setId("DYNAMIC_DATA");
		content.addComponent(dynamicDataLayout);
		return content;
	}

	/**
	 * Builds the basic data group with fields in the order passed to addComponents; the group is
	 * kept in a field for the length and width replacements.
	 */
	private CssLayout createContentForBasicData() {
		vesselBasicDataGroup = new VerticalComponentGroup();
		vesselBasicDataGroup.setWidth(100, Unit.PERCENTAGE);
		
		// The id is shown but built disabled so it cannot be edited, while all other fields here
		// come from the normal creator call.
		Component idField = plovilaFieldCreator.createDisabledComponentByPropertyID("id");
		Component actField = plovilaFieldCreator.createComponentByPropertyID("act");
		Component imeField = plovilaFieldCreator.createComponentByPropertyID("ime");
		Component ntipField = plovilaFieldCreator.createComponentByPropertyID("ntip");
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
		
		vesselBasicDataGroup.addComponents(idField, actField, 
				imeField, ntipField, nzastavaField, 
				registrskaNField, regExpireDateField, trailerRegistrationNumField, idPlovilaCarinaField,
				vrskupField, dolzinaField, sirinaField,
				rfidField, rfidSignalField, colorField,
				exCodeField
				);

		CssLayout content = new CssLayout();
		content.setId("BASIC_DATA");
		content.addComponent(vesselBasicDataGroup);
		return content;
	}

	/**
	 * Builds the additional data group; display order follows the addComponents list, not the
	 * order the fields are created in.
	 */
	private CssLayout createContentForAdditionalData() {
		vesselAdditionalDataGroup = new VerticalComponentGroup();
		vesselAdditionalDataGroup.setWidth(100, Unit.PERCENTAGE);
		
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
		// Cast so the contact person select can later be refilled through
		// refreshKontOsbPlovilaField; this needs the creator to return a BasicNativeSelect for
		// "kontOsbPlovila".
		BasicNativeSelect kontOsbPlovilaCB = (BasicNativeSelect) plovilaFieldCreator.createComponentByPropertyID("kontOsbPlovila");
		
		// Opens the contact person list through the presenter; disabled when the view was opened
		// without edit rights.
		Button showContactsButton = new Button(getProxy().getTranslation("SHOW_CONTACTS"));
		showContactsButton.setWidth(100, Unit.PERCENTAGE);
		showContactsButton.setEnabled(editDataEnabled);
		showContactsButton.addClickListener(showContactsButtonClickListener);
		
		Component lastPortTF = plovilaFieldCreator.createComponentByPropertyID("lastPort");
		Component nextPortTF = plovilaFieldCreator.createComponentByPropertyID("nextPort");
		Component belezka2TF = plovilaFieldCreator.createComponentByPropertyID("belezka2");
		// Gives the note field a fixed height of 50 points.
		belezka2TF.setHeight(50, Unit.POINTS);
		Component stPotnikovTF = plovilaFieldCreator.createComponentByPropertyID("stPotnikov");
		Component numOfCrewTF = plovilaFieldCreator.createComponentByPropertyID("numOfCrew");
		Component loadingWeightTF = plovilaFieldCreator.createComponentByPropertyID("loadingWeight");
		Component loadingVolumeTF = plovilaFieldCreator.createComponentByPropertyID("loadingVolume");
		Component measureDateField = plovilaFieldCreator.createComponentByPropertyID("measureDate");
		Component insurancePolicyNameField = plovilaFieldCreator.createComponentByPropertyID("insurancePolicyName");
		Component thirdPartyLiabilityField = plovilaFieldCreator.createComponentByPropertyID("thirdPartyLiability");
		Component bungsField = plovilaFieldCreator.createComponentByPropertyID("bungs");
		Component numOfBungsField = plovilaFieldCreator.createComponentByPropertyID("numOfBungs");
		
		vesselAdditionalDataGroup.addComponents(maticnaLukaTF, vrednostTF, tezaTF, brutoTezaTF, visinaTF, grezTF, measureDateField,
				loadingWeightTF, loadingVolumeTF, stPotnikovTF, numOfCrewTF,
				zavarovalnaVsotaTF, valutaZavarovalneVsoteCB, insurancePolicyNameField, nZavarovalnePoliceTF, datumZavarovanjeDF,
				zavarovanoDoField, kaskoZavarovanjeDoDF, thirdPartyLiabilityField, zavarovalnicaTF,
				plovnoDovoljenjeTF, datPlovDovDF, dovoljenjeTF,
				lastnistvoTF, lastPortTF, nextPortTF, kontOsbPlovilaCB, showContactsButton, bungsField, numOfBungsField,
				belezka2TF);

		CssLayout content = new CssLayout();
		content.setId("ADDITIONAL_DATA");
		content.addComponent(vesselAdditionalDataGroup);
		return content;
	}

	/**
	 * Posts a ButtonTableClickedEvent tagged with "kontOsbPlovila" so the presenter can tell which
	 * table button was pressed.
	 */
	private Button.ClickListener showContactsButtonClickListener = new Button.ClickListener() {
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new ButtonTableClickedEvent("kontOsbPlovila"));
		}
	};

	/**
	 * Builds the technical data group: type, manufacturer and material selects each followed by
	 * their text field, then motor, fuel and gas bottle fields.
	 */
	private CssLayout createContentForTechnicalData() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		Component idTipaCB = plovilaFieldCreator.createComponentByPropertyID("idTipa");
		Component tipPlovilaTF = plovilaFieldCreator.createComponentByPropertyID("tipPlovila");
		Component idProizvajalcaCB = plovilaFieldCreator.createComponentByPropertyID("idProizvajalca");
		Component proizvajalecTF = plovilaFieldCreator.createComponentByPropertyID("proizvajalec");
		Component idKonstrMatCB = plovilaFieldCreator.createComponentByPropertyID("idKonstrMat");
		Component konstrukcijskiMaterialTF = plovilaFieldCreator.createComponentByPropertyID("konstrukcijskiMaterial");
		
		Component letoIzdelaveTF = plovilaFieldCreator.createComponentByPropertyID("letoIzdelave");
		Component mocMotorjaTF = plovilaFieldCreator.createComponentByPropertyID("mocMotorja");

		Component steviloMotorjevTF = plovilaFieldCreator.createComponentByPropertyID("steviloMotorjev");
		Component enotaMociMotorjaCB = plovilaFieldCreator.createComponentByPropertyID("enotaMociMotorja");

		Component idPodstavkaCB = plovilaFieldCreator.createComponentByPropertyID("idPodstavka");

		Component fekalniTankCB = plovilaFieldCreator.createComponentByPropertyID("fekalniTank");
		
		Component propulsionTypeCB = plovilaFieldCreator.createComponentByPropertyID("propulsionType");
		Component hullIdNumberField = plovilaFieldCreator.createComponentByPropertyID("hullIdNumber");
		Component fuelTypeField = plovilaFieldCreator.createComponentByPropertyID("fuelType");
		Component fuelTankCapacityField = plovilaFieldCreator.createComponentByPropertyID("fuelTankCapacity");
		Component gasBottleField = plovilaFieldCreator.createComponentByPropertyID("gasBottle");
		Component gasBottleExpiryField = plovilaFieldCreator.createComponentByPropertyID("gasBottleExpiry");
		Component idAmperageTypeField = plovilaFieldCreator.createComponentByPropertyID("idAmperageType");
		Component imoNrField = plovilaFieldCreator.createComponentByPropertyID("imoNr");
		Component serialNumberField = plovilaFieldCreator.createComponentByPropertyID("serialNumber");
		
		contentGroup.addComponents(idTipaCB, tipPlovilaTF, idProizvajalcaCB, proizvajalecTF, idKonstrMatCB, konstrukcijskiMaterialTF,
				idPodstavkaCB,
				enotaMociMotorjaCB, mocMotorjaTF, idAmperageTypeField,
				serialNumberField, hullIdNumberField, imoNrField,
				letoIzdelaveTF, steviloMotorjevTF, propulsionTypeCB,
				fuelTypeField, fuelTankCapacityField,
				fekalniTankCB, gasBottleField, gasBottleExpiryField);
		
		CssLayout content = new CssLayout();
		content.setId("TECHNICAL_DATA");
		content.addComponent(contentGroup);
		return content;
	}
	
	/**
	 * Builds the other technical data group, where area and length fields are wrapped with a unit
	 * label, followed by service dates and the motors button.
	 */
	private CssLayout createContentForOtherTechnicalData() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		String lengthMeasureUnit = getProxy().getTranslation("LENGTH_MEASURE_UNIT");
		// Area fields get the length unit with "^2" appended, so a length unit translated as "m"
		// is shown as "m^2".
		String squareLengthMeasureUnit = lengthMeasureUnit + "^2";
		
		Component surfaceField = plovilaFieldCreator.createComponentByPropertyID("surface");
		HorizontalLayout surfaceWrapper = getProxy().getWebUtilityManager().createWrapperWithUnitLabelForComponent(surfaceField, squareLengthMeasureUnit);
		
		Component underwaterHullField = plovilaFieldCreator.createComponentByPropertyID("underwaterHull");
		HorizontalLayout underwaterHullWrapper = getProxy().getWebUtilityManager().createWrapperWithUnitLabelForComponent(underwaterHullField, squareLengthMeasureUnit);
		
		Component topSidesField = plovilaFieldCreator.createComponentByPropertyID("topSides");
		HorizontalLayout topSidesFieldWrapper = getProxy().getWebUtilityManager().createWrapperWithUnitLabelForComponent(topSidesField, squareLengthMeasureUnit);
		
		Component deckField = plovilaFieldCreator.createComponentByPropertyID("deck");
		HorizontalLayout deckFieldWrapper = getProxy().getWebUtilityManager().createWrapperWithUnitLabelForComponent(deckField, squareLengthMeasureUnit);
		
		Component deckLengthField = plovilaFieldCreator.createComponentByPropertyID("deckLength");
		HorizontalLayout deckLengthFieldWrapper = getProxy().getWebUtilityManager().createWrapperWithUnitLabelForComponent(deckLengthField, lengthMeasureUnit);
		// Only the deck length wrapper gets a fixed height of 18 points.
		deckLengthFieldWrapper.setHeight(18, Unit.POINTS);
		
		Component superStructureField = plovilaFieldCreator.createComponentByPropertyID("superStructure");
		HorizontalLayout superStructureWrapper = getProxy().getWebUtilityManager().createWrapperWithUnitLabelForComponent(superStructureField, squareLengthMeasureUnit);
		
		Component datumRedServisField = plovilaFieldCreator.createComponentByPropertyID("datumRedServis");
		
		Component datumMenjOljaField = plovilaFieldCreator.createComponentByPropertyID("datumMenjOlja");

		// Posts ShowVesselMotorManagerViewEvent on the presenter bus when pressed; its visibility
		// is changed later through setShowMotorsButtonVisible.
		showMotorsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_MOTORS"), false, new VesselMotorEvents.ShowVesselMotorManagerViewEvent());
		showMotorsButton.setWidth(100, Unit.PERCENTAGE);
		
		contentGroup.addComponents(surfaceWrapper, underwaterHullWrapper, topSidesFieldWrapper, deckFieldWrapper,
				deckLengthFieldWrapper, superStructureWrapper,
				datumRedServisField, datumMenjOljaField, showMotorsButton);

		CssLayout content = new CssLayout();
		content.setId("OTHER_TECHNICAL_DATA");
		content.addComponents(contentGroup);
		return content;
	}

	/**
	 * Builds the charter data group with location, booking, fuel, model, cabin and berth fields,
	 * then the settlement select with its button and the commission fields.
	 */
	private CssLayout createContentForCharterData() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		Component charterNnlocationIdField = plovilaFieldCreator.createComponentByPropertyID("charterNnlocationId");
		Component bookingCB = plovilaFieldCreator.createComponentByPropertyID("booking");
		Component gorivoCB = plovilaFieldCreator.createComponentByPropertyID("gorivo");
		Component modelCB = plovilaFieldCreator.createComponentByPropertyID("model");
		Component plovilaIzvorCB = plovilaFieldCreator.createComponentByPropertyID("plovilaIzvor");
		Component steviloKabinTF = plovilaFieldCreator.createComponentByPropertyID("steviloKabin");
		Component steviloLezicsCB = plovilaFieldCreator.createComponentByPropertyID("steviloLezisc");
		// Cast to BasicNativeSelect so selectFirstItem can be called on it right after creation,
		// before it is added to the group.
		BasicNativeSelect plovilaObracunCB = (BasicNativeSelect) plovilaFieldCreator.createComponentByPropertyID("plovilaObracun");
		plovilaObracunCB.selectFirstItem();
		Button showSettlementPersonsButton = new Button(getProxy().getTranslation("SHOW_V"));
		showSettlementPersonsButton.setWidth(100, Unit.PERCENTAGE);
		// Like the contacts button, it is disabled when editing is not allowed.
		showSettlementPersonsButton.setEnabled(editDataEnabled);
		showSettlementPersonsButton.addClickListener(showSettlementPersonsButtonClickListener);
		Component pooblastiloDoDF = plovilaFieldCreator.createComponentByPropertyID("pooblastiloDo");
		Component vpisListDoDF = plovilaFieldCreator.createComponentByPropertyID("vpisListDo");
		Component provizijaDelitevTF = plovilaFieldCreator.createComponentByPropertyID("provizijaDelitev");
		Component provizijaDelitevProcentTF = plovilaFieldCreator.createComponentByPropertyID("provizijaDelitevProcent");
		// Overrides the caption the creator gave this field with the translated ownership share
		// label and a " (%)" suffix.
		provizijaDelitevProcentTF.setCaption(getProxy().getTranslation("OWNERSHIP_SHARE") + " (%)");
		Component provizijaTF = plovilaFieldCreator.createComponentByPropertyID("provizija");
		
		contentGroup.addComponents(charterNnlocationIdField, bookingCB, gorivoCB, modelCB,
				plovilaIzvorCB, steviloKabinTF, steviloLezicsCB,
				plovilaObracunCB, showSettlementPersonsButton,
				pooblastiloDoDF, vpisListDoDF, 
				provizijaDelitevTF, provizijaDelitevProcentTF, provizijaTF);
		
		CssLayout content = new CssLayout();
		content.setId("CHARTER_DATA");
		content.addComponent(contentGroup);
		return content;
	}

	/**
	 * Posts a ButtonTableClickedEvent tagged with "plovilaObracun", the property name of the
	 * settlement select.
	 */
	private Button.ClickListener showSettlementPersonsButtonClickListener = new Button.ClickListener() {
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new ButtonTableClickedEvent("plovilaObracun"));
		}
	};

	/**
	 * Builds the other data group: payment type, owner credit card name with search and delete
	 * buttons side by side, boat price, and the vessel order select with its button.
	 */
	private CssLayout createContentForOtherData() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		Component paymentTypeField = plovilaFieldCreator.createComponentByPropertyID("paymentType");
		Component ownerCreditCardNameField = plovilaFieldCreator.createComponentByPropertyID("ownerCreditCardName");
		
		// Kept in a field and enabled only when editing is allowed; pressing it posts
		// ShowOwnerCreditCardManagerViewEvent.
		ownerCreditCardSearchButton = new SearchButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_NS"), 
				false, new OwnerCreditCardEvents.ShowOwnerCreditCardManagerViewEvent(), false); 
		ownerCreditCardSearchButton.setWidth(100, Unit.PERCENTAGE);
		ownerCreditCardSearchButton.setEnabled(editDataEnabled);
		
		// Posts RemoveOwnerCreditCardEvent; starts enabled only with edit rights, and the
		// presenter can change that later.
		ownerCreditCardDeleteButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_V"), 
				false, new OwnerCreditCardEvents.RemoveOwnerCreditCardEvent()); 
		ownerCreditCardDeleteButton.setWidth(100, Unit.PERCENTAGE);
		ownerCreditCardDeleteButton.setEnabled(editDataEnabled);

		// Places the search and delete buttons in one full-width row with spacing.
		HorizontalLayout ownerCreditCardButtonsLayout = new HorizontalLayout();
		ownerCreditCardButtonsLayout.setSpacing(true);
		ownerCreditCardButtonsLayout.setWidth(100, Unit.PERCENTAGE);
		ownerCreditCardButtonsLayout.addComponents(ownerCreditCardSearchButton, ownerCreditCardDeleteButton);
		
		Component boatPriceField = plovilaFieldCreator.createComponentByPropertyID("boatPrice");
		// Cast so refreshVesselOrderField can later replace its items with a new order list.
		BasicNativeSelect vesselOrderField = (BasicNativeSelect) plovilaFieldCreator.createComponentByPropertyID("vesselOrder");
		TableButton showOrdersButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("ORDER_NP"), 
				false, new VesselOrderEvents.ShowVesselOrderManagerViewEvent());
		showOrdersButton.setWidth(100, Unit.PERCENTAGE);

		contentGroup.addComponents(paymentTypeField, ownerCreditCardNameField, ownerCreditCardButtonsLayout, boatPriceField, vesselOrderField, showOrdersButton);

		CssLayout content = new CssLayout();
		content.setId("OTHER_DATA");
		content.addComponent(contentGroup);
		return content;
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors go through the mobile window manager together with the presenter
		// bus, unlike showNotification, which uses a Vaadin tray notification directly.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showQuestion(String message, String senderId) {
		// Opens a yes/no question dialog; senderId is passed on with the presenter bus to the
		// dialog.
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderId);
	}

	@Override
	public void closeView() {
		// Leaves this form by navigating one step back in the navigation view manager.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public boolean isInputValid() {
		// Delegates to the bean field group, which reports valid only when all its bound fields
		// pass validation.
		return plovilaForm.isValid();
	}

	@Override
	public void setPlovilaFormDataSource(Plovila plovila) {
		// Rebinds all form fields to the given bean, so values shown afterwards come from it.
		plovilaForm.setItemDataSource(plovila);
	}

	@Override
	public void setPlovilaFieldVisibleById(String id, boolean visible) {
		// The id must name a property bound in plovilaForm; unlike setPlovilaFieldEnabledById
		// there is no null check here.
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

	@Override
	public void setBackgroundColor(CommonStyleType style) {
	}

	@Override
	public void setImeFieldInputRequired() {
		// Required marking is done by the field creator on the bound field; for a replaced length
		// field setDolzinaDualMeasureComponentInputRequired marks the dual component.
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
	
	@Override
	public void showVesselFormView(Plovila plovila) {
		// Each show... method hands the presenter bus and the filter or bean to the mobile view
		// shower, which opens the target view.
		getProxy().getViewShowerMobile().showVesselFormView(getPresenterEventBus(), plovila);
	}

	@Override
	public void showVesselContactPersonManagerView(VKontOsbPlovila kontOsbPlovilaFilterData) {
		getProxy().getViewShowerMobile().showVesselContactPersonManagerView(getPresenterEventBus(), kontOsbPlovilaFilterData);
	}

	@Override
	public void showVesselAccountedCustomerView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselAccountedCustomerView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showVesselMotorManagerView(VPlovilaMotor plovilaMotorFilterData) {
		getProxy().getViewShowerMobile().showVesselMotorManagerView(getPresenterEventBus(), plovilaMotorFilterData);
	}

	@Override
	public void showVesselOrderManagerView(VPlovilaOrder plovilaOrderFilterData) {
		getProxy().getViewShowerMobile().showVesselOrderManagerView(getPresenterEventBus(), plovilaOrderFilterData);		
	}

	@Override
	public void showOwnerCreditCardSearchView(VKupciCreditCard kupciCreditCardFilterData) {
		// The returned view is kept so isOwnerCreditCardSearchViewVisible can check later whether
		// it is still the current component.
		ownerCreditCardSearchView = getProxy().getViewShowerMobile().showOwnerCreditCardSearchView(getPresenterEventBus(), kupciCreditCardFilterData);
		
	}

	@Override
	public void showVesselTypeManagerView(Nntip nntipFilterData) {
	}

	@Override
	public void showVesselModelTypeManagerView(Nntipp nntippFilterData) {
	}

	@Override
	public void showManufacturerManagerView(Nnproizvajalec nnproizvajalecFilterData) {
	}

	@Override
	public void showConstructionMaterialManagerView(NnkonsMat nnkonsMatFilterData) {
	}

	@Override
	public void showPowerUnitManagerView(NnenotaMoci nnenotaMociFilterData) {
	}
	
	@Override
	public <T> void showCodebookManagerView(Class<T> targetClass, Supplier<T> newInstanceSupplier, String caption, T filterData, List<CodebookField> codebookFields) {
	}

	@Override
	public void closeOwnerCreditSearchView() {
		// Closes the search view by navigating back one step, the same step closeView takes.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public boolean isOwnerCreditCardSearchViewVisible() {
		// False until a search view has been opened; afterwards true only while that same view is
		// the navigation manager's current component, so a view that was navigated away from
		// returns false.
		if(ownerCreditCardSearchView != null && getProxy().getNavigationViewManager().getCurrentComponent().equals(ownerCreditCardSearchView)) {
			return true;
		}
		return false;
	}

	@Override
	public void setShowMotorsButtonVisible(boolean visible) {
		// Needs init to have run, since the button is created while the other technical tab is
		// built.
		showMotorsButton.setVisible(visible);
	}

	@Override
	public void setImeFieldValue(String value) {
		((TextField) plovilaForm.getField("ime")).setValue(value);
	}

	@Override
	public void setRegistrskaNieldValue(String value) {
		((TextField) plovilaForm.getField("registrskaN")).setValue(value);
	}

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

	@Override
	public void refreshKontOsbPlovilaField(List<VKontOsbPlovila> kontOsbPlovilaList) {
		((BasicNativeSelect) plovilaForm.getField("kontOsbPlovila")).updateContainer(kontOsbPlovilaList, null);
	}

	@Override
	public void refreshVesselOrderField(List<VPlovilaOrder> plovilaOrderList) {
		((BasicNativeSelect) plovilaForm.getField("vesselOrder")).updateContainer(plovilaOrderList, null );		
	}

	@Override
	public void refreshNtipField(List<Nntip> nntipList) {
	}

	@Override
	public void refreshIdTipaField(List<Nntipp> nntippList) {
	}

	@Override
	public void refreshIdProizvajalcaField(List<Nnproizvajalec> nnproizvajalecList) {
	}

	@Override
	public void refreshIdKonstrMatField(List<NnkonsMat> nnkonsMatList) {
	}

	@Override
	public void refreshEnotaMociMotorjaField(List<NnenotaMoci> nnenotaMociList) {
	}
	
	@Override
	public void setConfirmButtonVisible(boolean visible) {
		// The confirm button is looked up by its type in the shared button layout created in the
		// constructor.
		commonButtonsLayoutMobile.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}
	
	@Override
	public void setDynamicDataTabVisible(boolean visible) {
		// Visibility is set on the tab itself, not on its content, so the tab bar shows or hides
		// the tab's icon.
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
		// Reports the tab's visibility flag as set through the matching setter or the tab default.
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
	
	@Override
	public void selectDynamicDataTab() {
		// Selects by tab reference, while initLayout selects the basic tab by its content
		// component.
		tabBarView.setSelectedTab(dynamicDataTab);
	}

	@Override
	public void selectBasicDataTab() {
		tabBarView.setSelectedTab(basicDataTab);
	}

	@Override
	public void selectAdditionalDataTab() {
		tabBarView.setSelectedTab(additionalDataTab);
	}

	@Override
	public void selectTechnicalDataTab() {
		tabBarView.setSelectedTab(technicalDataTab);
	}

	@Override
	public void selectOtherTechnicalDataTab() {
		tabBarView.setSelectedTab(otherTechnicalDataTab);
	}

	@Override
	public void selectCharterDataTab() {
		tabBarView.setSelectedTab(charterDataTab);
	}

	@Override
	public void selectOtherDataTab() {
		tabBarView.setSelectedTab(otherDataTab);
	}

	@Override
	public void replaceDolzinaWithDualMeasureComponent( boolean secondaryMeasureComponentEnabled) {
		// Replaces the length field inside the basic data group with a dual measure component and
		// keeps the result so enabling and the required mark can target it; the other three
		// replacements work the same way in their own group.
		dolzinaDualMeasureComponent = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("dolzina", 
				plovilaForm, vesselBasicDataGroup, 
				getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void replaceSirinaWithDualMeasureComponent( boolean secondaryMeasureComponentEnabled) {
		sirinaDualMeasureComponent = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("sirina", 
				plovilaForm, vesselBasicDataGroup, 
				getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void replaceVisinaWithDualMeasureComponent( boolean secondaryMeasureComponentEnabled) {
		visinaDualMeasureComponent = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("visina", 
				plovilaForm, vesselAdditionalDataGroup, 
				getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);		
	}

	@Override
	public void replaceGrezWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		grezDualMeasureComponent = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("grez", 
				plovilaForm, vesselAdditionalDataGroup, 
				getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void setDolzinaDualMeasureComponentInputRequired() {
		// Does nothing until the length field has been replaced, so this must be called after
		// replaceDolzinaWithDualMeasureComponent to have an effect.
		if(dolzinaDualMeasureComponent != null) {
			getProxy().getWebUtilityManager().markInputRequiredForComponent(dolzinaDualMeasureComponent);
		}
		
	}

	@Override
	public void setDynamicContentLayoutDimensions(int numColumns, int numRows) {
	}

	@Override
	public List<Object> getPlovilaBoundedPropertyIds() {
		// Copies the bound ids into a new ArrayList, so callers can change the returned list
		// without touching the form's own collection.
		return new ArrayList<>(plovilaForm.getBoundPropertyIds());
	}

	@Override
	public void unbindPlovilaFieldById(String id) {
		// Removes the binding of the field found for the id, so its value is no longer written to
		// or read from the bean.
		plovilaForm.unbind(plovilaForm.getField(id));
	}

	@Override
	public void setPlovilaFieldEnabledById(String id, boolean enabled) {
		// An id with no bound field is ignored instead of failing.
		if(Objects.isNull(plovilaForm.getField(id))) {
			return;
		}
		// For the four measure ids, once a dual component exists, only that component changes; for
		// example "grez" after replaceGrezWithDualMeasureComponent toggles
		// grezDualMeasureComponent, while "grez" before it toggles the form field.
		if(StringUtils.areTrimmedStrEql(id, "dolzina") && Objects.nonNull(dolzinaDualMeasureComponent)) {
			dolzinaDualMeasureComponent.setEnabled(enabled);
		} else if(StringUtils.areTrimmedStrEql(id, "sirina") && Objects.nonNull(sirinaDualMeasureComponent)) {
			sirinaDualMeasureComponent.setEnabled(enabled);
		} else if(StringUtils.areTrimmedStrEql(id, "visina") && Objects.nonNull(visinaDualMeasureComponent)) {
			visinaDualMeasureComponent.setEnabled(enabled);
		} else if(StringUtils.areTrimmedStrEql(id, "grez") && Objects.nonNull(grezDualMeasureComponent)) {
			grezDualMeasureComponent.setEnabled(enabled);
		} else {
			// Any other id, or a measure id without a dual component yet, sets the enabled state
			// of the bound form field.
			plovilaForm.getField(id).setEnabled(enabled);
		}		
	}

	@Override
	public void addPlovilaComponentByFormFieldProperty(FormFieldProperty formFieldProperty) {
		// Creates the field named by the form field property through the creator, then hands it on
		// to receive that property's settings and a place in the dynamic tab.
		Component component = plovilaFieldCreator.createComponentByPropertyID(formFieldProperty.getPropertyName(), true);
		setComponentPropertiesAndAddToDynamicLayout(component, formFieldProperty);
	}

	/**
	 * Applies the settings from the FormFieldProperty before appending, so the component enters
	 * the dynamic group already configured; repeated calls add components in call order.
	 */
	private void setComponentPropertiesAndAddToDynamicLayout(Component component, FormFieldProperty formFieldProperty) {
		WebCommonUtils.setComponentPropertiesFromFormFieldProperty(getProxy().getLocale(), getProxy().getWebUtilityManager(), component, formFieldProperty);
		dynamicDataLayout.addComponent(component);
	}


}
