/*
 * Builds a tabbed Vaadin window that edits one Kupci bean together with a KupciAddress and an
 * Enquiry, each bound through its own BeanFieldGroup and FieldCreator, all sharing one data-source
 * map and the presenter event bus. init must run before any other interface method: it stores the
 * edit flag, creates the three forms, then lays out ten tabs whose fields and buttons take that
 * flag. Later setters reach fields either by looking them up in a form by property id or through
 * references kept during layout. Buttons receive the presenter event bus and mostly the event they
 * stand for, and the presenter answers through the setters, refresh, visibility and show methods
 * here, which change field state or hand off to the proxy's window manager and view shower. The
 * first tab holds a grid that starts empty and is filled at run time from FormFieldProperty
 * entries.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TabSheet.Tab;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Enquiry;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.KupciAddress;
import si.galsavo.mm.entities.Nnstate;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.VActivitiesMail;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VKupciVrsta;
import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mm.entities.VTaxpayer;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerAccountEvents;
import si.galsavo.mmweb.events.main.OwnerActivityEvents;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.events.main.OwnerCorrespondenceEvents;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.OwnerTypeEvents;
import si.galsavo.mmweb.events.main.TaxpayerEvents;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicCheckBox;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * View half of an owner form: it holds only component state and forwards user actions as events,
 * so every rule about what is shown, required or enabled arrives from outside through the
 * interface methods. Until init has run, every form, tab and button field is null and any of those
 * methods would fail with a NullPointerException.
 */
public class OwnerFormViewImpl extends BaseViewWindowImpl implements OwnerFormView {
	
	/**
	 * Binds the Kupci bean. The setters below fetch fields from it by property id, so the property
	 * must have been created through kupciFieldCreator and still be bound; otherwise getField
	 * returns null and the call fails with a NullPointerException.
	 */
	private BeanFieldGroup<Kupci> kupciForm;
	/**
	 * Creates the Kupci components for every tab except the correspondence address tab, including
	 * the referral and manager fields shown on the enquiry tab, and also marks fields as required.
	 */
	private FieldCreator<Kupci> kupciFieldCreator;
	/**
	 * Binds the correspondence address bean; setKupciAddressFormDataSource swaps the bean behind
	 * it without rebuilding the tab.
	 */
	private BeanFieldGroup<KupciAddress> kupciAddressForm;
	private FieldCreator<KupciAddress> kupciAddressFieldCreator;
	/**
	 * Binds the Enquiry bean used by the enquiry tab and by the two compendium fields on the
	 * newsletter tab.
	 */
	private BeanFieldGroup<Enquiry> enquiryForm;
	private FieldCreator<Enquiry> enquiryFieldCreator;
	
	/**
	 * Kept so the presenter can show, hide, enable or disable the button after layout, overriding
	 * the edit flag applied when it was built.
	 */
	private EmailButton sendRegistrationEmailButton;
	/**
	 * Kept only for setChangePasswordButtonVisible; unlike most buttons it is never disabled by
	 * the edit flag.
	 */
	private Button changePasswordButton;
	
	/**
	 * These four components are kept as fields because the presenter toggles them later; the rest
	 * of the tab contents are local and reached again only through the forms.
	 */
	private Component loyaltyField;
	private Component domaciTujiCB;
	private Component allowCcUsageField;
	private Component provizijaDdvCB;
	
	/**
	 * Copied in init before any tab is built; almost every field and button created during layout
	 * is enabled or editable according to it. Fields added later to the dynamic grid pass true
	 * instead and so ignore it.
	 */
	private boolean editDataEnabled;
	
	/**
	 * Both company buttons are created in createCompanyLayout and toggled later by
	 * setCompanySearchButtonEnabled and setCompanyDeleteButtonEnabled.
	 */
	private SearchButton companyNameSearchButton;
	private DeleteButton companyNameDeleteButton;
	/**
	 * Assigned from createCreditCardsButton while the business tab is built, so it is null until
	 * initLayout has run.
	 */
	private TableButton creditCardsButton;
	
	/**
	 * Starts as a default GridLayout of one column and one row; setDynamicContentLayoutDimensions
	 * must enlarge it before components are placed at coordinates outside that single cell.
	 */
	private GridLayout dynamicDataLayout;
	
	/**
	 * Each Tab reference below is kept so its visibility can be set and read and so it can be
	 * selected; the order of addTab calls in initLayout fixes their order on screen.
	 */
	private TabSheet tabSheet;
	private Tab dynamicDataTab;
	private Tab basicDataTab;
	private Tab personalDataTab;
	private Tab communicationDataTab;
	private Tab businessDataTab;
	private Tab correspondenceDataTab;
	private Tab internetSettingsTab;
	private Tab otherTab;
	private Tab enquiryTab;
	private Tab newsletterTab;
	
	/**
	 * Holds the common action buttons under the tab sheet; setConfirmButtonVisible reaches the
	 * confirm button through it.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	/**
	 * Only hands the bus and proxy to the base window; no layout or form exists until init is
	 * called.
	 */
	public OwnerFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	/**
	 * Sets the window caption directly; it does not depend on init.
	 */
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	/**
	 * Entry point the presenter must call once, before any other interface method, with the three
	 * beans to bind and the option lists the field creators need.
	 */
	@Override
	public void init(Kupci kupci, KupciAddress kupciAddress, Enquiry enquiry, boolean editDataEnabled, Map<String, ListDataSource<?>> dataSourceMap) {
		// Must be stored before initLayout, because every tab builder reads it when creating each
		// component.
		this.editDataEnabled = editDataEnabled;
		// Forms and field creators must exist before layout, since each tab builder asks a field
		// creator for its components.
		initFormsAndFieldCreators(kupci, kupciAddress, enquiry, dataSourceMap);
		initLayout();
	}
	
	/**
	 * Wraps each bean in a BeanFieldGroup made by the web utility manager and pairs it with a
	 * FieldCreator for the same class. All three creators share the same data-source map and
	 * presenter event bus, so combo boxes in all three forms draw their options from that one map.
	 */
	private void initFormsAndFieldCreators(Kupci kupci, KupciAddress kupciAddress, Enquiry enquiry, Map<String, ListDataSource<?>> dataSourceMap) {
		kupciForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, kupci);
		kupciAddressForm = getProxy().getWebUtilityManager().createFormForBean(KupciAddress.class, kupciAddress);
		
		// The creator is given both the form and the bean, which is why fields it creates can
		// later be found through kupciForm.getField by the same property id.
		kupciFieldCreator = new FieldCreator<>(Kupci.class, kupciForm, dataSourceMap, getPresenterEventBus()
				, kupci, getProxy().getFieldCreatorProxyData());
		kupciAddressFieldCreator = new FieldCreator<>(KupciAddress.class, kupciAddressForm, dataSourceMap, getPresenterEventBus()
				, kupciAddress, getProxy().getFieldCreatorProxyData());
		enquiryForm = getProxy().getWebUtilityManager().createFormForBean(Enquiry.class, enquiry);
		enquiryFieldCreator = new FieldCreator<>(Enquiry.class, enquiryForm, dataSourceMap, getPresenterEventBus()
				, enquiry, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Adds the ten tabs in a fixed order, each built by its own content method, then places the
	 * tab sheet and the common button row into the base window's layout. Each content method runs
	 * only once here, so components a method keeps in fields are set exactly once.
	 */
	private void initLayout() {
		tabSheet = new TabSheet();
		// A fixed width of 600 points keeps every tab the same width, whatever its grid holds.
		tabSheet.setWidth(600, Unit.POINTS);
		
		// Added first, so TabSheet selects it by default when the window opens; selectXTab methods
		// change the selection later.
		dynamicDataTab = tabSheet.addTab(createContentForDynamicCreatedData(), getProxy().getTranslation("MAIN_A_1PM"));
		// Every tab is made non-closable, so tabs disappear only through the setXTabVisible
		// methods and the Tab references stay valid.
		dynamicDataTab.setClosable(false);
		
		basicDataTab = tabSheet.addTab(createContentForBasicData(), getProxy().getTranslation("BASIC_A_1PM"));
		basicDataTab.setClosable(false);
		
		personalDataTab = tabSheet.addTab(createContentForPersonalData(), getProxy().getTranslation("PERSONAL_A_1PM"));
		personalDataTab.setClosable(false);
		
		communicationDataTab = tabSheet.addTab(createContentForCommunicationData(), getProxy().getTranslation("COMMUNICATION_NS"));
		communicationDataTab.setClosable(false);
		
		businessDataTab = tabSheet.addTab(createContentForBusinessData(), getProxy().getTranslation("BUSINESS_NS"));
		businessDataTab.setClosable(false);
		
		correspondenceDataTab = tabSheet.addTab(createContentForCorrespondenceAddressData(), getProxy().getTranslation("CORRESPONDENCE_ADDRESS"));
		correspondenceDataTab.setClosable(false);
		
		internetSettingsTab = tabSheet.addTab(createContentForInternetSettingsData(), getProxy().getTranslation("INTERNET_SETTINGS"));
		internetSettingsTab.setClosable(false);
		
		otherTab = tabSheet.addTab(createContentForOtherData(), getProxy().getTranslation("OTHER_P"));
		otherTab.setClosable(false);
		
		enquiryTab = tabSheet.addTab(createContentForEnquiryData(), getProxy().getTranslation("ENQUIRY_NS"));
		enquiryTab.setClosable(false);
		
		newsletterTab = tabSheet.addTab(createContentForNewsletterData(), getProxy().getTranslation("NEWSLETTER_NS"));
		newsletterTab.setClosable(false);
		
		// Built with the presenter event bus and locale, so its buttons report to the same
		// presenter as the rest of the form.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// Tab sheet first and buttons second, so the buttons sit below the tabs.
		getLayout().addComponents(tabSheet, commonButtonsLayout);
	}
	
	/**
	 * Returns a wrapper holding only an empty grid; its content arrives later through the
	 * add*ComponentByFormFieldProperty methods.
	 */
	private VerticalLayout createContentForDynamicCreatedData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Stored in a field because the dynamic add methods and setDynamicContentLayoutDimensions
		// work on this same grid after layout.
		dynamicDataLayout = new GridLayout();
		dynamicDataLayout.setSpacing(true);
		
		content.addComponent(dynamicDataLayout);
		content.setComponentAlignment(dynamicDataLayout, Alignment.TOP_CENTER);
		return content;
	}

	/**
	 * Lays out the basic Kupci fields on a grid of three columns, placing each by an explicit row
	 * counter; wide text fields span all three columns.
	 */
	private VerticalLayout createContentForBasicData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Sized for ten rows although the placements below use eight, rows 0 to 7, so rows 8 and 9
		// stay empty; adding a row past index 9 with explicit coordinates would need a larger
		// grid, since GridLayout rejects out-of-range cells.
		GridLayout basicDataGL = new GridLayout(3, 10);
		basicDataGL.setSpacing(true);
		
		// The id field is always created disabled, whatever editDataEnabled says.
		Component idField = kupciFieldCreator.createDisabledComponentByPropertyID("id");
		Component actField = kupciFieldCreator.createComponentByPropertyID("act", editDataEnabled);
		
		Component ntitleField = kupciFieldCreator.createComponentByPropertyID("ntitle", editDataEnabled);
		Component priimekField = kupciFieldCreator.createComponentByPropertyID("priimek", editDataEnabled);
		Component imeField = kupciFieldCreator.createComponentByPropertyID("ime", editDataEnabled);
		
		Component nicknameField = kupciFieldCreator.createComponentByPropertyID("nickname", editDataEnabled);
		Component longNameField = kupciFieldCreator.createComponentByPropertyID("longName", editDataEnabled);
		// Full width plus a fixed height of 50 points, because this field spans all three columns
		// further down.
		longNameField.setWidth(100, Unit.PERCENTAGE);
		longNameField.setHeight(50, Unit.POINTS);
		
		Component naslovField = kupciFieldCreator.createComponentByPropertyID("naslov", editDataEnabled);
		naslovField.setWidth(100, Unit.PERCENTAGE);
		naslovField.setHeight(50, Unit.POINTS);
		
		Component mestoField = kupciFieldCreator.createComponentByPropertyID("mesto", editDataEnabled);
		Component postaField = kupciFieldCreator.createComponentByPropertyID("posta", editDataEnabled);
		Component ndrzavaField = kupciFieldCreator.createComponentByPropertyID("ndrzava", editDataEnabled);
		Component kodaJezikaField = kupciFieldCreator.createComponentByPropertyID("kodaJezika", editDataEnabled);
		
		Component citizenshipField = kupciFieldCreator.createComponentByPropertyID("citizenship", editDataEnabled);
		Component intCodeField = kupciFieldCreator.createComponentByPropertyID("intCode", editDataEnabled);
		Component idStateField = kupciFieldCreator.createComponentByPropertyID("idState", editDataEnabled);
		Component stateField = kupciFieldCreator.createComponentByPropertyID("state", editDataEnabled);
		
		Component websiteField = kupciFieldCreator.createComponentByPropertyID("website", editDataEnabled);
		websiteField.setWidth(100, Unit.PERCENTAGE);

		// Advanced after each grid row; the trace is 0 id and act, 1 ntitle, kodaJezika and
		// intCode, 2 name fields, 3 longName, 4 naslov, 5 mesto row, 6 ndrzava row, 7 website.
		int row = 0;
		basicDataGL.addComponent(idField, 0, row);
		basicDataGL.addComponent(actField, 1, row);
		row++;
		basicDataGL.addComponent(ntitleField, 0, row);
		basicDataGL.addComponent(kodaJezikaField, 1, row);
		basicDataGL.addComponent(intCodeField, 2, row);
		row++;
		basicDataGL.addComponent(priimekField, 0, row);
		basicDataGL.addComponent(imeField, 1, row);
		basicDataGL.addComponent(nicknameField, 2, row);
		
		row++;
		// Spans columns 0 to 2 in one row, which is why the field was given full width above.
		basicDataGL.addComponent(longNameField, 0, row, 2, row);
		row++;
		basicDataGL.addComponent(naslovField, 0, row, 2, row);
		row++;
		basicDataGL.addComponent(mestoField, 0, row);
		basicDataGL.addComponent(postaField, 1, row);
		basicDataGL.addComponent(citizenshipField, 2, row);
		row++;
		basicDataGL.addComponent(ndrzavaField, 0, row);
		basicDataGL.addComponent(idStateField, 1, row);
		basicDataGL.addComponent(stateField, 2, row);
		row++;
		basicDataGL.addComponent(websiteField, 0, row, 2, row);
		
		// Bottom-aligned so it lines up with the id field in the same row, whose caption sits
		// above its input.
		basicDataGL.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(basicDataGL);
		content.setComponentAlignment(basicDataGL, Alignment.TOP_CENTER);
		return content;
	}
	
	/**
	 * Lays out the personal Kupci fields on a three-column grid; the last three rows hold the
	 * comment fields that span all columns.
	 */
	private VerticalLayout createContentForPersonalData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Eight rows are exactly enough: the trace runs from row 0 to row 7, ending with hobbies,
		// so adding one more row here needs a larger grid.
		GridLayout mainContentGrid = new GridLayout(3, 8);
		mainContentGrid.setSpacing(true);
		
		Component datumRojstvaDF = kupciFieldCreator.createComponentByPropertyID("datumRojstva", editDataEnabled);
		Component mestoRojstvaTF = kupciFieldCreator.createComponentByPropertyID("mestoRojstva", editDataEnabled);
		Component drzavaRojstvaCB = kupciFieldCreator.createComponentByPropertyID("drzavaRojstva", editDataEnabled);
		
		Component vrstaDokumentaCB = kupciFieldCreator.createComponentByPropertyID("vrstaDokumenta", editDataEnabled);
		Component veljavnostDokumentaDF = kupciFieldCreator.createComponentByPropertyID("veljavnostDokumenta", editDataEnabled);
		Component nDokumentaTF = kupciFieldCreator.createComponentByPropertyID("NDokumenta", editDataEnabled);
		Component izdajateljDokumentaTF = kupciFieldCreator.createComponentByPropertyID("izdajateljDokumenta", editDataEnabled);
		
		Component maritalStatusField = kupciFieldCreator.createComponentByPropertyID("maritalStatus", editDataEnabled);
		Component spolField = kupciFieldCreator.createComponentByPropertyID("spol", editDataEnabled);
		Component petField = kupciFieldCreator.createComponentByPropertyID("pet", editDataEnabled);
		Component occupationField = kupciFieldCreator.createComponentByPropertyID("occupation", editDataEnabled);
		Component schoolField = kupciFieldCreator.createComponentByPropertyID("school", editDataEnabled);
		Component medicNumField = kupciFieldCreator.createComponentByPropertyID("medicNum", editDataEnabled);
		Component medicalCommentsField = kupciFieldCreator.createComponentByPropertyID("medicComment", editDataEnabled);
		// These three spanning fields get a fixed height of 40 points so they stay shorter than
		// the text areas on the basic tab.
		medicalCommentsField.setHeight(40, Unit.POINTS);
		Component interestsField = kupciFieldCreator.createComponentByPropertyID("interests", editDataEnabled);
		interestsField.setHeight(40, Unit.POINTS);
		Component hobbiesField = kupciFieldCreator.createComponentByPropertyID("hobbies", editDataEnabled);
		hobbiesField.setHeight(40, Unit.POINTS);
		
		int row = 0;
		mainContentGrid.addComponent(datumRojstvaDF, 0, row);
		mainContentGrid.addComponent(mestoRojstvaTF, 1, row);
		mainContentGrid.addComponent(drzavaRojstvaCB, 2, row);
		row++;
		mainContentGrid.addComponent(vrstaDokumentaCB, 0, row);
		mainContentGrid.addComponent(veljavnostDokumentaDF, 1, row);
		mainContentGrid.addComponent(izdajateljDokumentaTF, 2, row);
		row++;
		mainContentGrid.addComponent(nDokumentaTF, 0, row);
		mainContentGrid.addComponent(medicNumField, 1, row);
		row++;
		mainContentGrid.addComponent(maritalStatusField, 0, row);
		mainContentGrid.addComponent(spolField, 1, row);
		mainContentGrid.addComponent(petField, 2, row);
		row++;
		mainContentGrid.addComponent(occupationField, 0, row);
		// Spans columns 1 and 2, so nothing else can be placed in column 2 of this row.
		mainContentGrid.addComponent(schoolField, 1, row, 2, row);
		row++;
		mainContentGrid.addComponent(medicalCommentsField, 0, row, 2, row);
		row++;
		mainContentGrid.addComponent(interestsField, 0, row, 2, row);
		row++;
		mainContentGrid.addComponent(hobbiesField, 0, row, 2, row);
		
		content.addComponent(mainContentGrid);
		content.setComponentAlignment(mainContentGrid, Alignment.TOP_CENTER);
		return content;
	}
	
	/**
	 * Builds the communication tab: three phone groups, the email and correspondence fields, and
	 * two combo boxes each paired with a small table button that opens a manager view through its
	 * event.
	 */
	private VerticalLayout createContentForCommunicationData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Eight rows are used exactly: 0 and 1 phones, 2 sendText and unsubscribed, 3 email, 4
		// vrstaCorr, 5 the main address button, 6 kontOsbLastnik, 7 the two contact fields.
		GridLayout mainContentGrid = new GridLayout(3, 8);
		mainContentGrid.setSpacing(true);
		
		// Cast because the refresh methods later reload its options through BasicComboBox; a field
		// of another type would throw ClassCastException here.
		BasicComboBox kontOsbLastnikCB = (BasicComboBox) kupciFieldCreator.createComponentByPropertyID("kontOsbLastnik", editDataEnabled);
		// A null caption, the link style and a height of 16 points make it a small icon-like
		// button beside the combo box; its event goes to the presenter bus when clicked.
		TableButton kontOsbLastnikTableButton = new TableButton(getPresenterEventBus(), null, new OwnerContactPersonEvents.ShowOwnerContactPersonManagerViewEvent());
		kontOsbLastnikTableButton.addStyleName("link");
		kontOsbLastnikTableButton.setHeight(16, Unit.POINTS);
		kontOsbLastnikTableButton.setEnabled(editDataEnabled);
		
		Component kontaktnaOsebaTF = kupciFieldCreator.createComponentByPropertyID("kontaktnaOseba", editDataEnabled);
		Component kontaktnaOsebaTujinaTF = kupciFieldCreator.createComponentByPropertyID("kontaktnaOsebaTujina", editDataEnabled);
		// Appends " 2" to whatever caption the field creator assigned, so the two contact fields
		// are told apart.
		kontaktnaOsebaTujinaTF.setCaption(kontaktnaOsebaTujinaTF.getCaption() + " 2");
		
		Component sendTextField = kupciFieldCreator.createComponentByPropertyID("sendText", editDataEnabled);
		Component telefaxTF = kupciFieldCreator.createComponentByPropertyID("telefax", editDataEnabled);
		Component unsubscribedField = kupciFieldCreator.createComponentByPropertyID("unsubscribed", editDataEnabled);
		
		Component email = kupciFieldCreator.createComponentByPropertyID("email", editDataEnabled);
		
		BasicComboBox vrstaCorrField = (BasicComboBox) kupciFieldCreator.createComponentByPropertyID("vrstaCorr", editDataEnabled);
		TableButton vrstaCorrTableButton = new TableButton(getPresenterEventBus(), null, new OwnerCorrespondenceEvents.ShowOwnerCorrespondenceManagerViewEvent());
		vrstaCorrTableButton.addStyleName("link");
		vrstaCorrTableButton.setHeight(16, Unit.POINTS);
		vrstaCorrTableButton.setEnabled(editDataEnabled);
		
		// Posts SetMainCorrespondenceAddressEvent; the address tab itself is refreshed only when
		// the presenter calls setKupciAddressFormDataSource.
		ControlButton setMainCorrespondenceAddressButton = new ControlButton(getPresenterEventBus(),
				getProxy().getTranslation("SET_AS_MAIN_CORRESPONDENCE_ADDRESS"), new OwnerCorrespondenceEvents.SetMainCorrespondenceAddressEvent());
		setMainCorrespondenceAddressButton.setEnabled(editDataEnabled);

		int row = 0;
		// The three phone groups come from helper methods that each create their two fields on the
		// spot, so each helper must be called only once per layout.
		mainContentGrid.addComponent(getPrimaryPhoneLayout(), 0, row);
		mainContentGrid.addComponent(getSecondaryPhoneLayout(), 1, row);
		row++;
		mainContentGrid.addComponent(getMobilePhoneLayout(), 0, row);
		mainContentGrid.addComponent(telefaxTF, 1, row);
		row++;
		mainContentGrid.addComponent(sendTextField, 0, row);
		mainContentGrid.addComponent(unsubscribedField, 1, row);
		row++;
		mainContentGrid.addComponent(email, 0, row, 1, row);
		row++;
		mainContentGrid.addComponent(vrstaCorrField, 0, row, 1, row);
		mainContentGrid.addComponent(vrstaCorrTableButton, 2, row);
		row++;
		mainContentGrid.addComponent(setMainCorrespondenceAddressButton, 0, row);
		row++;
		
		mainContentGrid.addComponent(kontOsbLastnikCB, 0, row, 1, row);
		mainContentGrid.addComponent(kontOsbLastnikTableButton, 2, row);
		row++;
		mainContentGrid.addComponent(kontaktnaOsebaTF, 0, row);
		mainContentGrid.addComponent(kontaktnaOsebaTujinaTF, 1, row);
		
		// Bottom-aligned so each table button sits level with the input of the combo box beside it
		// rather than with its caption.
		mainContentGrid.setComponentAlignment(kontOsbLastnikTableButton, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(vrstaCorrTableButton, Alignment.BOTTOM_LEFT);
		
		content.addComponent(mainContentGrid);
		content.setComponentAlignment(mainContentGrid, Alignment.TOP_CENTER);
		return content;
	}
	
	/**
	 * Pairs the country code with the number in a row 130 points wide; both parts are set to full
	 * width, so the layout shares the 130 points between them.
	 */
	private HorizontalLayout getPrimaryPhoneLayout() {
		Component primaryPhoneCountryCodeField = kupciFieldCreator.createComponentByPropertyID("primaryPhoneCountryCode", editDataEnabled);
		primaryPhoneCountryCodeField.setWidth(100, Unit.PERCENTAGE);
		Component telefon1Field = kupciFieldCreator.createComponentByPropertyID("telefon1", editDataEnabled);
		telefon1Field.setWidth(100, Unit.PERCENTAGE);
		
		HorizontalLayout primaryPhoneLayout = new HorizontalLayout();
		primaryPhoneLayout.setWidth(130, Unit.POINTS);
		primaryPhoneLayout.setSpacing(true);
		primaryPhoneLayout.addComponents(primaryPhoneCountryCodeField, telefon1Field);
		return primaryPhoneLayout;
	}
	
	/**
	 * Same arrangement as the primary phone, for the second number.
	 */
	private HorizontalLayout getSecondaryPhoneLayout() {
		Component secondaryPhoneCountryCodeField = kupciFieldCreator.createComponentByPropertyID("secondaryPhoneCountryCode", editDataEnabled);
		secondaryPhoneCountryCodeField.setWidth(100, Unit.PERCENTAGE);
		Component telefon2Field = kupciFieldCreator.createComponentByPropertyID("telefon2", editDataEnabled);
		telefon2Field.setWidth(100, Unit.PERCENTAGE);
		
		HorizontalLayout secondaryPhoneLayout = new HorizontalLayout();
		secondaryPhoneLayout.setWidth(130, Unit.POINTS);
		secondaryPhoneLayout.setSpacing(true);
		secondaryPhoneLayout.addComponents(secondaryPhoneCountryCodeField, telefon2Field);
		return secondaryPhoneLayout;
	}
	
	/**
	 * Same arrangement, pairing mobilePhoneCountryCode with the telex property.
	 */
	private HorizontalLayout getMobilePhoneLayout() {
		Component mobilePhoneCountryCodeField = kupciFieldCreator.createComponentByPropertyID("mobilePhoneCountryCode", editDataEnabled);
		mobilePhoneCountryCodeField.setWidth(100, Unit.PERCENTAGE);
		Component telexField = kupciFieldCreator.createComponentByPropertyID("telex", editDataEnabled);
		telexField.setWidth(100, Unit.PERCENTAGE);
		
		HorizontalLayout mobilePhoneLayout = new HorizontalLayout();
		mobilePhoneLayout.setWidth(130, Unit.POINTS);
		mobilePhoneLayout.setSpacing(true);
		mobilePhoneLayout.addComponents(mobilePhoneCountryCodeField, telexField);
		return mobilePhoneLayout;
	}
	
	/**
	 * Builds the business tab. Several of its components are stored in fields because the
	 * presenter shows, hides or enables them later, and the company, taxpayer, subtype and account
	 * pieces come from helper methods.
	 */
	private VerticalLayout createContentForBusinessData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Fourteen rows are declared and thirteen are used, rows 0 to 12, ending with sendEmails,
		// domaciTuji and custType.
		GridLayout mainContentGrid = new GridLayout(3, 14);
		mainContentGrid.setSpacing(true);
		
		HorizontalLayout companyLayout = createCompanyLayout();
		
		Component maturityField = kupciFieldCreator.createComponentByPropertyID("maturity", editDataEnabled);
		
		Component paymentTypeField = kupciFieldCreator.createComponentByPropertyID("paymentType", editDataEnabled);
		// Assigned to the field, not a local, because setCreditCardsButtonVisible and
		// setCreditCardsButtonEnabled use it later.
		creditCardsButton = createCreditCardsButton();
		
		allowCcUsageField = kupciFieldCreator.createComponentByPropertyID("allowCcUsage", editDataEnabled);
		
		Component maticnaStevilkaField = kupciFieldCreator.createComponentByPropertyID("maticnaStevilka", editDataEnabled);
		Component yachtClubIDField = kupciFieldCreator.createComponentByPropertyID("yachtClubId", editDataEnabled);
		
		Component valutaPlacilaField = kupciFieldCreator.createComponentByPropertyID("valutaPlacila", editDataEnabled);
		
		Component davcnaStevilkaField = kupciFieldCreator.createComponentByPropertyID("davcnaStevilka", editDataEnabled);
		
		Component davcniZavezanecField = kupciFieldCreator.createComponentByPropertyID("davcniZavezanec", editDataEnabled);
		
		HorizontalLayout taxpayerLayout = createTaxpayerLayout();
		
		BasicComboBox racuniKupcevField = (BasicComboBox) kupciFieldCreator.createComponentByPropertyID("racuniKupcev", editDataEnabled);
		TableButton racuniKupcevButton = createRacuniKupcevButton();
		
		Component vrstaField = kupciFieldCreator.createComponentByPropertyID("vrsta", editDataEnabled);
		vrstaField.setWidth(100, Unit.PERCENTAGE);
		
		HorizontalLayout subtypeLayout = createSubtypeLayout();
		
		Component idMemberField = kupciFieldCreator.createComponentByPropertyID("idMember", editDataEnabled);
		Component startYcMembershipField = kupciFieldCreator.createComponentByPropertyID("startYcMembership", editDataEnabled);
		
		Component sifraDobField = kupciFieldCreator.createComponentByPropertyID("sifraDob", editDataEnabled);
		Component provizijaKkField = kupciFieldCreator.createComponentByPropertyID("provizijaKk", editDataEnabled);
		// Hidden right after creation; it shows up only if the presenter calls
		// setProvizijaDdvCBVisible(true).
		provizijaDdvCB = kupciFieldCreator.createComponentByPropertyID("provizijaDdv", editDataEnabled);
		provizijaDdvCB.setVisible(false);
		
		Component nKKField = kupciFieldCreator.createComponentByPropertyID("NKk", editDataEnabled);
		
		Component accessPassExpiryField = kupciFieldCreator.createComponentByPropertyID("accessPassExpiry", editDataEnabled);
		Component fiscalCodeField = kupciFieldCreator.createComponentByPropertyID("fiscalCode", editDataEnabled);
		
		Component comActivityField = kupciFieldCreator.createComponentByPropertyID("comActivity", editDataEnabled);
		Component liabilityInsuranceExpiryField = kupciFieldCreator.createComponentByPropertyID("liabilityInsuranceExpiry", editDataEnabled);
		Component comUseField = kupciFieldCreator.createComponentByPropertyID("comUse", editDataEnabled);
		
		Component vehicleRegistrationNumField = kupciFieldCreator.createComponentByPropertyID("vehicleRegistrationNum", editDataEnabled);
		Component workcoverExpiryField = kupciFieldCreator.createComponentByPropertyID("workcoverExpiry", editDataEnabled);
		
		Component sendEmailsField = kupciFieldCreator.createComponentByPropertyID("sendEmails", editDataEnabled);
		domaciTujiCB = kupciFieldCreator.createComponentByPropertyID("domaciTuji", editDataEnabled);
		Component custTypeField = kupciFieldCreator.createComponentByPropertyID("custType", editDataEnabled);
		
		loyaltyField = kupciFieldCreator.createComponentByPropertyID("loyalty", editDataEnabled);
		Component loyaltyCodeField = kupciFieldCreator.createComponentByPropertyID("loyaltyCode", editDataEnabled); 
		
		int row = 0;
		// The company group spans columns 0 and 1, leaving column 2 of row 0 for maturity.
		mainContentGrid.addComponent(companyLayout, 0, row, 1, row);
		mainContentGrid.addComponent(maturityField, 2, row);
		row++;
		mainContentGrid.addComponent(paymentTypeField, 0, row);
		mainContentGrid.addComponent(creditCardsButton, 1, row);
		mainContentGrid.addComponent(allowCcUsageField, 2, row);
		row++;
		mainContentGrid.addComponent(maticnaStevilkaField, 0, row);
		mainContentGrid.addComponent(yachtClubIDField, 1, row);
		mainContentGrid.addComponent(valutaPlacilaField, 2, row);
		row++;
		mainContentGrid.addComponent(davcnaStevilkaField, 0, row);
		mainContentGrid.addComponent(davcniZavezanecField, 1, row);
		mainContentGrid.addComponent(taxpayerLayout, 2, row);
		row++;
		mainContentGrid.addComponent(racuniKupcevField, 0, row, 1, row);
		mainContentGrid.addComponent(racuniKupcevButton, 2, row);
		row++;
		mainContentGrid.addComponent(vrstaField, 0, row, 1, row);
		mainContentGrid.addComponent(subtypeLayout, 2, row);
		row++;
		mainContentGrid.addComponent(idMemberField, 0, row);
		mainContentGrid.addComponent(startYcMembershipField, 1, row);
		row++;
		mainContentGrid.addComponent(sifraDobField, 0, row);
		mainContentGrid.addComponent(provizijaKkField, 1, row);
		mainContentGrid.addComponent(provizijaDdvCB, 2, row);
		row++;
		mainContentGrid.addComponent(nKKField, 0, row);
		mainContentGrid.addComponent(accessPassExpiryField, 1, row);
		mainContentGrid.addComponent(fiscalCodeField, 2, row);
		row++;
		mainContentGrid.addComponent(comActivityField, 0, row);
		mainContentGrid.addComponent(liabilityInsuranceExpiryField, 1, row);
		mainContentGrid.addComponent(comUseField, 2, row);
		row++;
		mainContentGrid.addComponent(vehicleRegistrationNumField, 0, row);
		mainContentGrid.addComponent(workcoverExpiryField, 1, row);
		row++;
		mainContentGrid.addComponent(loyaltyField, 0, row);
		mainContentGrid.addComponent(loyaltyCodeField, 1, row);
		row++;
		mainContentGrid.addComponent(sendEmailsField, 0, row);
		mainContentGrid.addComponent(domaciTujiCB, 1, row);
		mainContentGrid.addComponent(custTypeField, 2, row);
		
		// These checkboxes and buttons are bottom-aligned so they line up with the inputs of
		// captioned fields in the same rows.
		mainContentGrid.setComponentAlignment(custTypeField, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(domaciTujiCB, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(provizijaDdvCB, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(racuniKupcevButton, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(creditCardsButton, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(allowCcUsageField, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(sendEmailsField, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(loyaltyField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(mainContentGrid);
		content.setComponentAlignment(mainContentGrid, Alignment.TOP_CENTER);
		return content;
	}
	
	/**
	 * Builds the company name field with its search and delete buttons in one row. The name field
	 * is created with false for the flag that other fields take from editDataEnabled, so its value
	 * changes through setCompanyNameFieldValue rather than by typing.
	 */
	private HorizontalLayout createCompanyLayout() {
		Component companyNameField = kupciFieldCreator.createComponentByPropertyID("companyName", false);
		companyNameField.setWidth(230, Unit.POINTS);
		// Posts ShowOwnerViewEvent; enablement follows the edit flag here and can be changed later
		// through setCompanySearchButtonEnabled.
		companyNameSearchButton = new SearchButton(getPresenterEventBus(), (String) null, new OwnerEvents.ShowOwnerViewEvent(), false);
		companyNameSearchButton.addStyleName("link");
		companyNameSearchButton.setHeight(16, Unit.POINTS);
		companyNameSearchButton.setEnabled(editDataEnabled);
		
		// Posts RemoveOwnerCompanyEvent; enablement follows the edit flag here and can be changed
		// later through setCompanyDeleteButtonEnabled.
		companyNameDeleteButton = new DeleteButton(getPresenterEventBus(), (String) null, new OwnerEvents.RemoveOwnerCompanyEvent());
		companyNameDeleteButton.addStyleName("link");
		companyNameDeleteButton.setHeight(16, Unit.POINTS);
		companyNameDeleteButton.setEnabled(editDataEnabled);
		
		HorizontalLayout companyLayout = new HorizontalLayout();
		companyLayout.setSpacing(true);
		companyLayout.addComponents(companyNameField, companyNameSearchButton, companyNameDeleteButton);
		companyLayout.setComponentAlignment(companyNameSearchButton, Alignment.BOTTOM_LEFT);
		companyLayout.setComponentAlignment(companyNameDeleteButton, Alignment.BOTTOM_LEFT);
		return companyLayout;
	}
	
	/**
	 * Builds a captioned, full-width button that posts ShowOwnerCreditCardManagerViewEvent. The
	 * local variable has the same name as the field; the caller assigns the result to the field.
	 */
	private TableButton createCreditCardsButton() {
		TableButton creditCardsButton = new TableButton(getPresenterEventBus(),
				getProxy().getTranslation("SHOW_CREDIT_CARDS"), new OwnerCreditCardEvents.ShowOwnerCreditCardManagerViewEvent());
		creditCardsButton.setEnabled(editDataEnabled);
		creditCardsButton.setWidth(100, Unit.PERCENTAGE);
		return creditCardsButton;
	}
	
	/**
	 * Pairs a taxpayerDateFrom field with a table button that posts ShowTaxpayerManagerViewEvent.
	 */
	private HorizontalLayout createTaxpayerLayout() {
		// Always disabled, so the date changes only through setTaxpayerDateFromFieldValue.
		Component taxpayerDateFromField = kupciFieldCreator.createDisabledComponentByPropertyID("taxpayerDateFrom");
		taxpayerDateFromField.setWidth(112, Unit.POINTS);
		
		TableButton taxpayerButton = new TableButton(getPresenterEventBus(), null, new TaxpayerEvents.ShowTaxpayerManagerViewEvent());
		taxpayerButton.addStyleName("link");
		taxpayerButton.setHeight(16, Unit.POINTS);
		taxpayerButton.setEnabled(editDataEnabled);
		
		HorizontalLayout taxpayerLayout = new HorizontalLayout();
		taxpayerLayout.setSpacing(true);
		taxpayerLayout.addComponents(taxpayerDateFromField, taxpayerButton);
		taxpayerLayout.setComponentAlignment(taxpayerButton, Alignment.BOTTOM_LEFT);
		return taxpayerLayout;
	}
	
	/**
	 * Pairs the subtype combo box with a table button that posts ShowOwnerTypesManagerViewEvent;
	 * both are 112 points and link style as in the taxpayer group.
	 */
	private HorizontalLayout createSubtypeLayout() {
		Component subtypeField = kupciFieldCreator.createComponentByPropertyID("subtype", editDataEnabled);
		subtypeField.setWidth(112, Unit.POINTS);
		
		TableButton subtypeButton = new TableButton(getPresenterEventBus(), null, new OwnerTypeEvents.ShowOwnerTypesManagerViewEvent());
		subtypeButton.addStyleName("link");
		subtypeButton.setHeight(16, Unit.POINTS);
		subtypeButton.setEnabled(editDataEnabled);
		
		HorizontalLayout subtypeLayout = new HorizontalLayout();
		subtypeLayout.setSpacing(true);
		subtypeLayout.addComponents(subtypeField, subtypeButton);
		subtypeLayout.setComponentAlignment(subtypeButton, Alignment.BOTTOM_LEFT);
		return subtypeLayout;
	}
	
	/**
	 * Builds the small link-style button that posts ShowOwnerAccountManagerViewEvent, placed
	 * beside the racuniKupcev combo box.
	 */
	private TableButton createRacuniKupcevButton() {
		TableButton racuniKupcevButton = new TableButton(getPresenterEventBus(), null, new OwnerAccountEvents.ShowOwnerAccountManagerViewEvent());
		racuniKupcevButton.addStyleName("link");
		racuniKupcevButton.setHeight(16, Unit.POINTS);
		racuniKupcevButton.setEnabled(editDataEnabled);
		return racuniKupcevButton;
	}
	
	/**
	 * Builds the correspondence address tab from kupciAddressFieldCreator, so all of its fields
	 * are bound to kupciAddressForm and follow whatever bean setKupciAddressFormDataSource sets.
	 */
	private VerticalLayout createContentForCorrespondenceAddressData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Two columns and six rows, all used: three spanning rows, two paired rows, then the clear
		// button in row 5.
		GridLayout mainContentGrid = new GridLayout(2, 6);
		mainContentGrid.setSpacing(true);
		
		Component companyTF = kupciAddressFieldCreator.createComponentByPropertyID("company", editDataEnabled);
		Component nazivTF = kupciAddressFieldCreator.createComponentByPropertyID("naziv", editDataEnabled);
		Component ulicaTF = kupciAddressFieldCreator.createComponentByPropertyID("ulica", editDataEnabled);
		Component krajTF = kupciAddressFieldCreator.createComponentByPropertyID("kraj", editDataEnabled);
		Component postaTF = kupciAddressFieldCreator.createComponentByPropertyID("posta", editDataEnabled);
		Component stateTF = kupciAddressFieldCreator.createComponentByPropertyID("state", editDataEnabled);
		Component ndrzavaCB = kupciAddressFieldCreator.createComponentByPropertyID("ndrzava", editDataEnabled);
		
		// Posts ClearMainCorrespondenceAddressEvent; the fields here change only after the
		// presenter swaps the bound bean.
		ClearButton clearCorrespondenceAddressButton = new ClearButton(getPresenterEventBus(),
				getProxy().getLocale(), new OwnerCorrespondenceEvents.ClearMainCorrespondenceAddressEvent());
		clearCorrespondenceAddressButton.setWidth(100, Unit.PERCENTAGE);
		clearCorrespondenceAddressButton.setEnabled(editDataEnabled);
		
		int row = 0;
		mainContentGrid.addComponent(companyTF, 0, row, 1, row);
		row++;
		mainContentGrid.addComponent(nazivTF, 0, row, 1, row);
		row++;
		mainContentGrid.addComponent(ulicaTF, 0, row, 1, row);
		row++;
		mainContentGrid.addComponent(krajTF, 0, row);
		mainContentGrid.addComponent(postaTF, 1, row);
		row++;
		mainContentGrid.addComponent(stateTF, 0, row);
		mainContentGrid.addComponent(ndrzavaCB, 1, row);
		row++;
		mainContentGrid.addComponent(clearCorrespondenceAddressButton, 0, row);
		
		content.addComponent(mainContentGrid);
		content.setComponentAlignment(mainContentGrid, Alignment.TOP_CENTER);
		return content;
	}
	
	/**
	 * Builds the internet settings tab as a single column of login fields and two buttons.
	 */
	private VerticalLayout createContentForInternetSettingsData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Declared with five rows but seven components are added below; GridLayout.addComponent
		// without coordinates extends the grid when its cursor runs past the last row, so it ends
		// with seven rows.
		GridLayout internetSettingsGL = new GridLayout(1, 5);
		internetSettingsGL.setSpacing(true);
		
		Component uporabniskoImeTF = kupciFieldCreator.createComponentByPropertyID("uporabniskoIme", editDataEnabled);
		Component passwordPF = kupciFieldCreator.createComponentByPropertyID("password", editDataEnabled);
		
		Component aktivenCB = kupciFieldCreator.createComponentByPropertyID("aktiven", editDataEnabled);
		
		// Created without an event argument here; it is kept in a field for the visibility and
		// enablement setters, and its icon and caption are aligned left by the web utility
		// manager.
		sendRegistrationEmailButton = new EmailButton(getPresenterEventBus(), getProxy().getLocale());
		sendRegistrationEmailButton.setWidth(130, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(sendRegistrationEmailButton, getProxy().getStyleGenerator());
		sendRegistrationEmailButton.setEnabled(editDataEnabled);
		
		// A plain Vaadin Button with the listener declared below, and no edit-flag check, so only
		// setChangePasswordButtonVisible controls it.
		changePasswordButton = new Button(getProxy().getTranslation("CHANGE_PASSWORD"));
		changePasswordButton.addClickListener(changePasswordButtonClickListner);
		changePasswordButton.setWidth(130, Unit.POINTS);
		
		Component preferredEmailTF = kupciFieldCreator.createComponentByPropertyID("preferredEmail", editDataEnabled);
		Component registrationDateField = kupciFieldCreator.createComponentByPropertyID("registrationDate", editDataEnabled);
		
		// Components fill the single column top to bottom in this order, so the change-password
		// button sits between preferredEmail and registrationDate.
		internetSettingsGL.addComponents(uporabniskoImeTF, passwordPF, aktivenCB, sendRegistrationEmailButton, preferredEmailTF, changePasswordButton, registrationDateField);
		
		content.addComponent(internetSettingsGL);
		content.setComponentAlignment(internetSettingsGL, Alignment.TOP_CENTER);
		return content;
	}
	
	/**
	 * Posts ShowOwnerChangePasswordViewEvent to the presenter. The field initializer runs during
	 * construction, right after the superclass constructor, so the listener is already set when
	 * init runs after construction.
	 */
	private Button.ClickListener changePasswordButtonClickListner = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new OwnerEvents.ShowOwnerChangePasswordViewEvent());
		}
	};
	
	/**
	 * Builds the remarks tab as one column of four fields in the order they are added.
	 */
	private VerticalLayout createContentForOtherData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// One column and four rows fit the four components added below exactly.
		GridLayout otherContent = new GridLayout(1, 4);
		otherContent.setSpacing(true);
		
		Component belezkaField = kupciFieldCreator.createComponentByPropertyID("belezka", editDataEnabled);
		belezkaField.setWidth(260, Unit.POINTS);
		belezkaField.setHeight(50, Unit.POINTS);
		
		Component fbRemarksField = kupciFieldCreator.createComponentByPropertyID("fbRemarks", editDataEnabled);
		fbRemarksField.setHeight(50, Unit.POINTS);
		
		Component publicTextField = kupciFieldCreator.createComponentByPropertyID("publicText", editDataEnabled);
		publicTextField.setWidth(100, Unit.PERCENTAGE);
		publicTextField.setHeight(80, Unit.POINTS);
		
		Component publishOnPortalField = kupciFieldCreator.createComponentByPropertyID("publishOnPortal", editDataEnabled);
		
		otherContent.addComponents(belezkaField, fbRemarksField, publicTextField, publishOnPortalField);
		
		content.addComponent(otherContent);
		content.setComponentAlignment(otherContent, Alignment.TOP_CENTER);
		return content;
	}

	/**
	 * Builds the enquiry tab on a four-column grid. Most fields come from enquiryFieldCreator, but
	 * codeReferral, referralName and manager come from kupciFieldCreator and are bound to
	 * kupciForm.
	 */
	private VerticalLayout createContentForEnquiryData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Rows 0 to 5 are placed by the counter, a spacer follows, and the subject and term fields
		// land in row 7, so all eight rows are in use.
		GridLayout enquiryContent = new GridLayout(4, 8);
		enquiryContent.setSpacing(true);
		
		Component sellPhaseField = enquiryFieldCreator.createComponentByPropertyID("sellPhase", editDataEnabled);
		Component sellPhaseStatusField = enquiryFieldCreator.createComponentByPropertyID("sellPhaseStatus", editDataEnabled);
		Component arrivalDateField = enquiryFieldCreator.createComponentByPropertyID("arrivalDate", editDataEnabled);
		Component lengthOfStayField = enquiryFieldCreator.createComponentByPropertyID("lengthOfStay", editDataEnabled);
		
		Component departureDateField = enquiryFieldCreator.createComponentByPropertyID("departureDate", editDataEnabled);
		Component preferredSideField = enquiryFieldCreator.createComponentByPropertyID("preferredSide", editDataEnabled);
		Component boatNameField = enquiryFieldCreator.createComponentByPropertyID("boatName", editDataEnabled);
		
		Component boatLengthId = enquiryFieldCreator.createComponentByPropertyID("boatLengthId", editDataEnabled);
		Component boatLengthField = enquiryFieldCreator.createComponentByPropertyID("boatLength", editDataEnabled);
		// The caption is cleared so the field sits as an unlabeled partner of boatLengthId; the
		// bottom alignment set further down keeps its input level with the captioned field beside
		// it.
		boatLengthField.setCaption(null);
		
		Component boatLocationField = enquiryFieldCreator.createComponentByPropertyID("boatLocation", editDataEnabled);
		Component boatLocationIdField = enquiryFieldCreator.createComponentByPropertyID("boatLocationId", editDataEnabled);
		
		Component quantityRequestedField = enquiryFieldCreator.createComponentByPropertyID("quantityRequested", editDataEnabled);
		Component sizeOfFillField = enquiryFieldCreator.createComponentByPropertyID("sizeOfFill", editDataEnabled);
		Component fillLocationField = enquiryFieldCreator.createComponentByPropertyID("fillLocation", editDataEnabled);
		Component fuelStationHeightField = enquiryFieldCreator.createComponentByPropertyID("fuelStationHeight", editDataEnabled);
		
		Component initialContactDateField = enquiryFieldCreator.createComponentByPropertyID("initialContactDate", editDataEnabled);
		// These three creations ignore the edit flag: lastContactDate and nextFollowUpDate always
		// pass false and conversionDate always passes true. The first two are filled through their
		// value setters.
		Component lastContactDateField = enquiryFieldCreator.createComponentByPropertyID("lastContactDate", false);
		Component nextFollowUpDateField = enquiryFieldCreator.createComponentByPropertyID("nextFollowUpDate", false);
		Component conversionDateField = enquiryFieldCreator.createComponentByPropertyID("conversionDate", true);
		
		Component codeReferralField = kupciFieldCreator.createComponentByPropertyID("codeReferral", editDataEnabled);
		Component referralNameField = kupciFieldCreator.createComponentByPropertyID("referralName", editDataEnabled);
		Component managerField = kupciFieldCreator.createComponentByPropertyID("manager", editDataEnabled);
		
		Component enquirySubjectField = enquiryFieldCreator.createComponentByPropertyID("enquirySubjects", editDataEnabled);
		Component enquiryTermField = enquiryFieldCreator.createComponentByPropertyID("enquiryTerms", editDataEnabled);
		
		TableButton activitiesButton = new TableButton(getPresenterEventBus(),
				getProxy().getTranslation("SHOW_ACTIVITIES"), new OwnerActivityEvents.ShowOwnerActivityManagerViewEvent());
		activitiesButton.setEnabled(editDataEnabled);
		activitiesButton.setWidth(100, Unit.PERCENTAGE);
		
		int row = 0;
		enquiryContent.addComponent(sellPhaseField, 0, row);
		enquiryContent.addComponent(sellPhaseStatusField, 1, row);
		enquiryContent.addComponent(arrivalDateField, 2, row);
		enquiryContent.addComponent(lengthOfStayField, 3, row);
		row++;
		enquiryContent.addComponent(departureDateField, 0, row);
		enquiryContent.addComponent(preferredSideField, 1, row);
		// Column 2 of this row is left empty; boatName goes straight to column 3.
		enquiryContent.addComponent(boatNameField, 3, row);
		row++;
		enquiryContent.addComponent(boatLengthId, 0, row);
		enquiryContent.addComponent(boatLengthField, 1, row);
		enquiryContent.addComponent(boatLocationField, 2, row);
		enquiryContent.addComponent(boatLocationIdField, 3, row);
		row++;
		enquiryContent.addComponent(quantityRequestedField, 0, row);
		enquiryContent.addComponent(sizeOfFillField, 1, row);
		enquiryContent.addComponent(fillLocationField, 2, row);
		enquiryContent.addComponent(fuelStationHeightField, 3, row);
		row++;
		enquiryContent.addComponent(initialContactDateField, 0, row);
		enquiryContent.addComponent(lastContactDateField, 1, row);
		enquiryContent.addComponent(nextFollowUpDateField, 2, row);
		enquiryContent.addComponent(conversionDateField, 3, row);
		row++;
		enquiryContent.addComponent(codeReferralField, 0, row);
		enquiryContent.addComponent(referralNameField, 1, row);
		enquiryContent.addComponent(managerField, 2, row);
		enquiryContent.addComponent(activitiesButton, 3, row);
		
		row++;
		// Added without coordinates, so GridLayout's own cursor picks its cell; the row counter is
		// advanced past it only to keep the next placement at row 7.
		enquiryContent.addComponent(getProxy().getWebUtilityManager().createVerticalSpacer(10));
		row++;
		// The heights of these two fields are set later by the presenter through
		// setEnquirySubjectFieldHeight and setEnquiryTermFieldHeight.
		enquiryContent.addComponent(enquirySubjectField, 0, row);
		enquiryContent.addComponent(enquiryTermField, 1, row);
		
		enquiryContent.setComponentAlignment(boatLengthField, Alignment.BOTTOM_LEFT);
		enquiryContent.setComponentAlignment(activitiesButton, Alignment.BOTTOM_LEFT);
		
		content.addComponent(enquiryContent);
		content.setComponentAlignment(enquiryContent, Alignment.TOP_CENTER);
		return content;
	}
	
	/**
	 * Builds the newsletter tab: the activityMail combo box with its table button, plus two
	 * compendium fields taken from the Enquiry form.
	 */
	private VerticalLayout createContentForNewsletterData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);
		
		// Three columns and two rows, both used: the combo box spans columns 0 and 1 beside its
		// button, then the two compendium fields.
		GridLayout mainContent = new GridLayout(3, 2);
		mainContent.setSpacing(true);
		
		// Cast so refreshActivityMailField can reload its options; the link-style button posts
		// ShowOwnerActivitiesMailManagerViewEvent.
		BasicComboBox activityMailField = (BasicComboBox) kupciFieldCreator.createComponentByPropertyID("activityMail", editDataEnabled);
		activityMailField.setWidth(100, Unit.PERCENTAGE);
		TableButton activitiesMailTableButton = new TableButton(getPresenterEventBus(), null, new OwnerActivityEvents.ShowOwnerActivitiesMailManagerViewEvent());
		activitiesMailTableButton.addStyleName("link");
		activitiesMailTableButton.setHeight(16, Unit.POINTS);
		activitiesMailTableButton.setEnabled(editDataEnabled);
		
		Component compendiumReceivedField = enquiryFieldCreator.createComponentByPropertyID("compendiumReceived", editDataEnabled);
		Component compendiumReceivedDateField = enquiryFieldCreator.createComponentByPropertyID("compendiumReceivedDate", editDataEnabled);
		
		int row = 0;
		mainContent.addComponent(activityMailField, 0, row, 1, row);
		mainContent.addComponent(activitiesMailTableButton, 2, row);
		row++;
		mainContent.addComponent(compendiumReceivedField, 0, row);
		mainContent.addComponent(compendiumReceivedDateField, 1, row);
		
		mainContent.setComponentAlignment(activitiesMailTableButton, Alignment.BOTTOM_LEFT);
		mainContent.setComponentAlignment(compendiumReceivedField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(mainContent);
		content.setComponentAlignment(mainContent, Alignment.TOP_CENTER);
		return content;
	}

	/**
	 * Message dialogs go through the proxy's window manager together with the presenter bus, not
	 * through the window itself.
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
	 * Opens a yes/no question dialog; senderID is passed on unchanged with the presenter bus, and
	 * the message is shown as a question.
	 */
	@Override
	public void showYesNoQuestionDialog(String message, String senderID) {
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}
	
	/**
	 * Uses Vaadin's static Notification, which shows a tray notification in the current UI and
	 * does not go through the window manager.
	 */
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}
	
	/**
	 * The component visibility and enablement setters below act on references stored during
	 * layout, so they must run after init; each one overrides what the edit flag set at build
	 * time.
	 */
	@Override
	public void setCreditCardsButtonVisible(boolean visible) {
		creditCardsButton.setVisible(visible);
	}
	
	@Override
	public void setChangePasswordButtonVisible(boolean visible) {
		changePasswordButton.setVisible(visible);
	}
	
	@Override
	public void setSendRegistrationEmailButtonVisible(boolean visible) {
		sendRegistrationEmailButton.setVisible(visible);
	}
	
	@Override
	public void setLoyaltyFieldVisible(boolean visible) {
		loyaltyField.setVisible(visible);
	}
	
	@Override
	public void setAllowCcFieldVisible(boolean visible) {
		allowCcUsageField.setVisible(visible);
	}

	@Override
	public void setProvizijaDdvCBVisible(boolean visible) {
		provizijaDdvCB.setVisible(visible);
	}

	/**
	 * Reaches the act field through kupciForm rather than a stored reference, so it fails with a
	 * NullPointerException once "act" has been unbound through unbindKupciFieldById.
	 */
	@Override
	public void setActFieldVisible(boolean visible) {
		kupciForm.getField("act").setVisible(visible);
	}

	/**
	 * Can enable the button even when editDataEnabled was false at layout time; the last call
	 * wins.
	 */
	@Override
	public void setSendRegistrationEmailButtonEnabled(boolean enabled) {
		sendRegistrationEmailButton.setEnabled(enabled);
	}
	
	@Override
	public void setDomaciTujiCBEnabled(boolean enabled) {
		domaciTujiCB.setEnabled(enabled);
	}
	
	@Override
	public void setAllowCcFieldEnabled(boolean enabled) {
		allowCcUsageField.setEnabled(enabled);
	}
	
	@Override
	public void setCompanySearchButtonEnabled(boolean enabled) {
		companyNameSearchButton.setEnabled(enabled);
	}
	
	@Override
	public void setCompanyDeleteButtonEnabled(boolean enabled) {
		companyNameDeleteButton.setEnabled(enabled);
	}
	
	/**
	 * Like the act setter, this relies on "preferredEmail" still being bound in kupciForm.
	 */
	@Override
	public void setPreferredEmailFieldEnabled(boolean enabled) {
		kupciForm.getField("preferredEmail").setEnabled(enabled);
	}
	
	@Override
	public void setCreditCardsButtonEnabled(boolean enabled) {
		creditCardsButton.setEnabled(enabled);
	}
	
	/**
	 * The required-input setters below look up a Kupci field by id and let kupciFieldCreator mark
	 * it required; there is no matching call here that removes the mark.
	 */
	@Override
	public void setPriimekFieldInputRequired() {
		kupciFieldCreator.setInputRequiredForField(kupciForm.getField("priimek"));
	}

	@Override
	public void setNdrzavaFieldInputRequired() {
		kupciFieldCreator.setInputRequiredForField(kupciForm.getField("ndrzava"));
	}

	@Override
	public void setValutaPlacilaInputRequired() {
		kupciFieldCreator.setInputRequiredForField(kupciForm.getField("valutaPlacila"));
	}
	
	@Override
	public void setNtitleInputRequired() {
		kupciFieldCreator.setInputRequiredForField(kupciForm.getField("ntitle"));
	}

	@Override
	public void setNaslovInputRequired() {
		kupciFieldCreator.setInputRequiredForField(kupciForm.getField("naslov"));
	}

	@Override
	public void setMestoInputRequired() {
		kupciFieldCreator.setInputRequiredForField(kupciForm.getField("mesto"));
	}

	@Override
	public void setPostaInputRequired() {
		kupciFieldCreator.setInputRequiredForField(kupciForm.getField("posta"));
	}
	
	/**
	 * Rebinds the correspondence address fields to another bean; the fields stay in place and show
	 * the new bean's values.
	 */
	@Override
	public void setKupciAddressFormDataSource(KupciAddress kupciAddress) {
		kupciAddressForm.setItemDataSource(kupciAddress);
	}

	/**
	 * The value setters below cast the bound field to the component type the field creator is
	 * expected to produce, such as TextField, TextArea, DateField, BasicCheckBox or BasicComboBox;
	 * a different type throws ClassCastException. Because the fields are bound, each value also
	 * reaches the bean when the form is committed.
	 */
	@Override
	public void setPriimekFieldValue(String value) {
		((TextField) kupciForm.getField("priimek")).setValue(value);
	}

	@Override
	public void setImeFieldValue(String value) {
		((TextField) kupciForm.getField("ime")).setValue(value);
	}
	
	/**
	 * naslov is cast to TextArea, not TextField, matching the multi-line field sized in the basic
	 * tab.
	 */
	@Override
	public void setNaslovFieldValue(String value) {
		((TextArea) kupciForm.getField("naslov")).setValue(value);
	}

	@Override
	public void setMestoFieldValue(String value) {
		((TextField) kupciForm.getField("mesto")).setValue(value);
	}

	@Override
	public void setPostaFieldValue(String value) {
		((TextField) kupciForm.getField("posta")).setValue(value);
	}

	/**
	 * selectValueById takes a Long here, matching refreshIdStateField, which keys idState's
	 * options by Long.class; the id types used to select and to refresh must agree.
	 */
	@Override
	public void setIdStateFieldValue(Long value) {
		((BasicComboBox) kupciForm.getField("idState")).selectValueById(value);
	}

	@Override
	public void setStateFieldValue(String value) {
		((TextField) kupciForm.getField("state")).setValue(value);
	}
	
	@Override
	public void setEmailFieldValue(String value) {
		((TextField) kupciForm.getField("email")).setValue(value);
	}

	@Override
	public void setCompanyNameFieldValue(String value) {
		((TextField) kupciForm.getField("companyName")).setValue(value);
	}

	/**
	 * The enquiry date fields were created read-only in the enquiry tab, so these setters are the
	 * only way their values change.
	 */
	@Override
	public void setEnquiryLastContactDateFieldValue(Date value) {
		((DateField) enquiryForm.getField("lastContactDate")).setValue(value);
	}

	@Override
	public void setEnquiryNextFollowUpDateFieldValue(Date value) {
		((DateField) enquiryForm.getField("nextFollowUpDate")).setValue(value);
	}
	
	/**
	 * Selects by a String id; vrsta and subtype likewise use String ids, matching the String.class
	 * key in their refresh methods.
	 */
	@Override
	public void setValutaPlacilaFieldValue(String value) {
		((BasicComboBox) kupciForm.getField("valutaPlacila")).selectValueById(value);
	}
	
	@Override
	public void setDomaciTujiFieldValue(Boolean value) {
		((BasicCheckBox) kupciForm.getField("domaciTuji")).setValue(value);
	}

	@Override
	public void setTaxpayerDateFromFieldValue(Date value) {
		((DateField) kupciForm.getField("taxpayerDateFrom")).setValue(value);
	}
	
	@Override
	public void setVrstaFieldValue(String value) {
		((BasicComboBox) kupciForm.getField("vrsta")).selectValueById(value);
	}
	
	@Override
	public void setSubtypeFieldValue(String value) {
		((BasicComboBox) kupciForm.getField("subtype")).selectValueById(value);
	}

	@Override
	public void setUporabniskoImeFieldValue(String value) {
		((TextField) kupciForm.getField("uporabniskoIme")).setValue(value);
	}
	
	/**
	 * Height is in points and is applied to the bound field, so it works only while
	 * "enquirySubjects" is bound in enquiryForm.
	 */
	@Override
	public void setEnquirySubjectFieldHeight(int heightPoints) {
		enquiryForm.getField("enquirySubjects").setHeight(heightPoints, Unit.POINTS);
	}
	
	@Override
	public void setEnquiryTermFieldHeight(int heightPoints) {
		enquiryForm.getField("enquiryTerms").setHeight(heightPoints, Unit.POINTS);
	}
	
	/**
	 * The refresh methods below reload a combo box's options from the list given, keyed by the id
	 * class passed, Long for most and String for vrsta and subtype; a later selectValueById must
	 * use the same id type.
	 */
	@Override
	public void refreshIdStateField(List<Nnstate> states) {
		((BasicComboBox) kupciForm.getField("idState")).updateBeanContainer(states, Nnstate.class, Long.class);
	}
	
	@Override
	public void refreshKontOsbLastnikField(List<VKontOsbLastnik> kontOsbLastnikList) {
		((BasicComboBox) kupciForm.getField("kontOsbLastnik")).updateBeanContainer(kontOsbLastnikList, VKontOsbLastnik.class, Long.class);
	}
	
	@Override
	public void refreshActivityMailField(List<VActivitiesMail> activityMailList) {
		((BasicComboBox) kupciForm.getField("activityMail")).updateBeanContainer(activityMailList, VActivitiesMail.class, Long.class);
	}
	
	@Override
	public void refreshVrstaCorrField(List<VKupciCorrespondence> kupciCorrespondenceList) {
		((BasicComboBox) kupciForm.getField("vrstaCorr")).updateBeanContainer(kupciCorrespondenceList, VKupciCorrespondence.class, Long.class);
	}
	
	@Override
	public void refreshVrstaField(List<Nnvrskup> nnvrskupList) {
		((BasicComboBox) kupciForm.getField("vrsta")).updateBeanContainer(nnvrskupList, Nnvrskup.class, String.class);
	}

	@Override
	public void refreshSubtypeField(List<Nnvrskup> nnvrskupList) {
		((BasicComboBox) kupciForm.getField("subtype")).updateBeanContainer(nnvrskupList, Nnvrskup.class, String.class);
	}
	
	@Override
	public void refreshRacuniKupcevField(List<VRacuniKupcev> racuniKupcevList) {
		((BasicComboBox) kupciForm.getField("racuniKupcev")).updateBeanContainer(racuniKupcevList, VRacuniKupcev.class, Long.class);
	}

	/**
	 * Applies the style to the whole window layout, covering the tab sheet and the button row
	 * together.
	 */
	@Override
	public void setBackgroundColor(CommonStyleType color) {
		getProxy().getStyleGenerator().setStyle(getLayout(), color);
	}

	@Override
	public void setPreferredEmailFieldVisible(boolean visible) {
		kupciForm.getField("preferredEmail").setVisible(visible);
	}

	/**
	 * Looks up the confirm button by type in the common button row; the other common buttons are
	 * left unchanged.
	 */
	@Override
	public void setConfirmButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}
	
	/**
	 * The tab visibility setters and getters below work on Tab objects kept from initLayout, so
	 * they are valid only after init.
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
	public void setPersonalDataTabVisible(boolean visible) {
		personalDataTab.setVisible(visible);
	}

	@Override
	public void setCommunicationDataTabVisible(boolean visible) {
		communicationDataTab.setVisible(visible);
	}

	@Override
	public void setBusinessDataTabVisible(boolean visible) {
		businessDataTab.setVisible(visible);
	}

	@Override
	public void setCorrespondenceDataTabVisible(boolean visible) {
		correspondenceDataTab.setVisible(visible);
	}

	@Override
	public void setInternetSettingsDataTabVisible(boolean visible) {
		internetSettingsTab.setVisible(visible);
	}

	@Override
	public void setOtherDataTabVisible(boolean visible) {
		otherTab.setVisible(visible);
	}

	@Override
	public void setEnquiryDataTabVisible(boolean visible) {
		enquiryTab.setVisible(visible);
	}

	@Override
	public void setNewsletterDataTabVisible(boolean visible) {
		newsletterTab.setVisible(visible);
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
	public boolean isPersonalDataTabVisible() {
		return personalDataTab.isVisible();
	}

	/**
	 * Named without the word Tab, unlike the other getters, but it reads the communication tab
	 * like the rest.
	 */
	@Override
	public boolean isCommunicationDataVisible() {
		return communicationDataTab.isVisible();
	}

	@Override
	public boolean isBusinessDataTabVisible() {
		return businessDataTab.isVisible();
	}

	@Override
	public boolean isCorrespondenceDataTabVisible() {
		return correspondenceDataTab.isVisible();
	}

	@Override
	public boolean isInternetSettingsDataTabVisible() {
		return internetSettingsTab.isVisible();
	}

	@Override
	public boolean isOtherDataTabVisible() {
		return otherTab.isVisible();
	}

	@Override
	public boolean isEnquiryDataTabVisible() {
		return enquiryTab.isVisible();
	}

	@Override
	public boolean isNewsletterDataTabVisible() {
		return newsletterTab.isVisible();
	}

	/**
	 * The select methods below switch the tab sheet to a stored tab; choosing a tab that has been
	 * hidden through its setter is left to TabSheet to handle.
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
	public void selectPersonalDataTab() {
		tabSheet.setSelectedTab(personalDataTab);
	}

	@Override
	public void selectCommunicationDataTab() {
		tabSheet.setSelectedTab(communicationDataTab);
	}

	@Override
	public void selectBusinessDataTab() {
		tabSheet.setSelectedTab(businessDataTab);
	}

	@Override
	public void selectCorrespondenceDataTab() {
		tabSheet.setSelectedTab(correspondenceDataTab);
	}

	@Override
	public void selectInternetSettingsDataTab() {
		tabSheet.setSelectedTab(internetSettingsTab);
	}

	@Override
	public void selectOtherDataTab() {
		tabSheet.setSelectedTab(otherTab);
	}

	@Override
	public void selectEnquiryDataTab() {
		tabSheet.setSelectedTab(enquiryTab);
	}

	@Override
	public void selectNewsletterDataTab() {
		tabSheet.setSelectedTab(newsletterTab);
	}

	/**
	 * Must be called before components are added to the dynamic grid at coordinates beyond its
	 * starting single cell. For example, a field placed at column 2, row 3 needs at least three
	 * columns and four rows. GridLayout rejects a count below one, and shrinking it past
	 * components already placed.
	 */
	@Override
	public void setDynamicContentLayoutDimensions(int numColumns, int numRows) {
		dynamicDataLayout.setColumns(numColumns);
		dynamicDataLayout.setRows(numRows);
	}

	/**
	 * Copies the bound ids into a new list, so the caller can iterate the copy and call
	 * unbindKupciFieldById on the same ids without changing the collection being iterated.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Object> getKupciBoundedPropertyIds() {
		return new ArrayList<Object>(kupciForm.getBoundPropertyIds());		
	}
	
	/**
	 * Same copy for the Enquiry form.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Object> getEnquiryBoundedPropertyIds() {
		return new ArrayList<Object>(enquiryForm.getBoundPropertyIds());
	}
	
	/**
	 * Same copy for the correspondence address form.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Object> getKupciAddressBoundedPropertyIds() {
		return new ArrayList<Object>(kupciAddressForm.getBoundPropertyIds());		
	}

	/**
	 * Unbinding removes the field from kupciForm, so every later lookup of that id here returns
	 * null and setters using it will fail; the component stays in its layout.
	 */
	@Override
	public void unbindKupciFieldById(String id) {
		kupciForm.unbind(kupciForm.getField(id));
	}
	
	@Override
	public void unbindEnquiryFieldById(String id) {
		enquiryForm.unbind(enquiryForm.getField(id));
	}
	
	@Override
	public void unbindKupciAddressFieldById(String id) {
		kupciAddressForm.unbind(kupciAddressForm.getField(id));	
	}

	/**
	 * Only text-based fields support an input prompt; the cast throws ClassCastException for a
	 * combo box, check box or date field.
	 */
	@Override
	public void setKupciFieldInputPromptById(String id, String inputPrompt) {
		((AbstractTextField) kupciForm.getField(id)).setInputPrompt(inputPrompt);
	}

	/**
	 * The enabled and visible setters by id below assume the id is bound in the named form; an
	 * unbound or unknown id makes getField return null and the call fails with a
	 * NullPointerException.
	 */
	@Override
	public void setKupciFieldEnabledById(String id, boolean enabled) {
		kupciForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setEnquiryFieldEnabledById(String id, boolean enabled) {
		enquiryForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setKupciAddressFieldEnabledById(String id, boolean enabled) {
		kupciAddressForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setKupciFieldVisibleById(String id, boolean visible) {
		kupciForm.getField(id).setVisible(visible);
	}
	
	@Override
	public void setEnquiryFieldVisibleById(String id, boolean visible) {
		enquiryForm.getField(id).setVisible(visible);
	}

	/**
	 * Creates the Kupci component with true in place of editDataEnabled, so dynamic fields are
	 * created that way even on a form that was built read-only.
	 */
	@Override
	public void addKupciComponentByFormFieldProperty(FormFieldProperty formFieldProperty) {
		Component component = kupciFieldCreator.createComponentByPropertyID(formFieldProperty.getPropertyName(), true);
		setComponentPropertiesAndAddToDynamicLayout(component, formFieldProperty);
	}

	/**
	 * Same flow as the Kupci variant, but the component is bound to kupciAddressForm.
	 */
	@Override
	public void addKupciAddressComponentByFormFieldProperty(FormFieldProperty formFieldProperty) {
		Component component = kupciAddressFieldCreator.createComponentByPropertyID(formFieldProperty.getPropertyName(), true);
		setComponentPropertiesAndAddToDynamicLayout(component, formFieldProperty);
	}
	
	/**
	 * Same flow as the Kupci variant, but the component is bound to enquiryForm.
	 */
	@Override
	public void addEnquiryComponentByFormFieldProperty(FormFieldProperty formFieldProperty) {
		Component component = enquiryFieldCreator.createComponentByPropertyID(formFieldProperty.getPropertyName(), true);
		setComponentPropertiesAndAddToDynamicLayout(component, formFieldProperty);
	}

	/**
	 * Applies the caption and other settings from the FormFieldProperty through WebCommonUtils,
	 * then places the component in the dynamic grid over the area from column1,row1 to
	 * column2,row2 inclusive.
	 */
	private void setComponentPropertiesAndAddToDynamicLayout(Component component, FormFieldProperty formFieldProperty) {
		WebCommonUtils.setComponentPropertiesFromFormFieldProperty(getProxy().getLocale(), getProxy().getWebUtilityManager()
				, component, formFieldProperty);
		// For example, column1 0, row1 2, column2 1 and row2 2 span two cells of row 2, which
		// needs at least two columns and three rows set through setDynamicContentLayoutDimensions.
		// An area that overlaps an occupied cell or leaves the grid is rejected by GridLayout.
		dynamicDataLayout.addComponent(component, formFieldProperty.getColumn1(), formFieldProperty.getRow1(), formFieldProperty.getColumn2(), formFieldProperty.getRow2());
	}

	/**
	 * The show methods below open other views through the proxy's view shower, each given this
	 * form's presenter bus and the filter or data object it needs.
	 */
	@Override
	public void showOwnerContactPersonManagerView(VKontOsbLastnik kontOsbLastnikFilterData) {
		getProxy().getViewShower().showOwnerContactPersonManagerView(getPresenterEventBus(), kontOsbLastnikFilterData);
	}

	@Override
	public void showOwnerChangePasswordFormView(Kupci owner) {
		getProxy().getViewShower().showOwnerChangePasswordFormView(getPresenterEventBus(), owner);
	}

	@Override
	public void showOwnerTypesManagerView(VKupciVrsta kupciVrstaFilterData) {
		getProxy().getViewShower().showOwnerTypesManagerView(getPresenterEventBus(), kupciVrstaFilterData);
	}

	@Override
	public void showOwnerActivitiesMailManagerView(VActivitiesMail activitiesMailFilterData) {
		getProxy().getViewShower().showOwnerActivitiesMailManagerView(getPresenterEventBus(), activitiesMailFilterData);
	}

	@Override
	public void showOwnerCorrespondenceManagerView(VKupciCorrespondence kupciCorrespondenceFilterData) {
		getProxy().getViewShower().showOwnerCorrespondenceManagerView(getPresenterEventBus(), kupciCorrespondenceFilterData);
	}

	/**
	 * The third argument is always passed as null from this form.
	 */
	@Override
	public void showOwnerCreditCardManagerView(VKupciCreditCard kupciCreditCardFilterData) {
		getProxy().getViewShower().showOwnerCreditCardManagerView(getPresenterEventBus(), kupciCreditCardFilterData, null);
	}

	@Override
	public void showOwnerAccountManagerView(VRacuniKupcev racuniKupcevFilterData) {
		getProxy().getViewShower().showOwnerAccountManagerView(getPresenterEventBus(), racuniKupcevFilterData);
	}

	/**
	 * The only show method that returns something: it passes closeViewAfterOwnerInsert through,
	 * fixes the remaining three arguments to false, null and null, and hands the resulting
	 * presenter back to the caller.
	 */
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert) {
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, false, null, null);
	}

	/**
	 * callerClass is passed on unchanged; the argument before the filter data is always null from
	 * this form.
	 */
	@Override
	public void showOwnerActivityManagerView(Class<?> callerClass, VKupciActivity kupciActivityFilterData) {
		getProxy().getViewShower().showOwnerActivityManagerView(getPresenterEventBus(), callerClass, null, kupciActivityFilterData);
	}

	/**
	 * Passes the customer id, filter data and the webCall flag through unchanged to the CRM view.
	 */
	@Override
	public void showOwnerCRMMainView(Long idKupca, Kupci kupciFilterData, boolean webCall) {
		getProxy().getViewShower().showOwnerCRMView(getPresenterEventBus(), idKupca, kupciFilterData, webCall);		
	}

	@Override
	public void showTaxpayerManagerView(VTaxpayer taxpayerFilterData) {
		getProxy().getViewShower().showTaxpayerManagerView(getPresenterEventBus(), taxpayerFilterData);
	}
	
	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShower().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}

	@Override
	public void showVesselChangeOwnerView(ChangeVesselOwnerData changeVesselOwnerData) {
		getProxy().getViewShower().showVesselChangeOwnerView(getPresenterEventBus(), changeVesselOwnerData);		
	}

	/**
	 * Opens another instance of this same kind of form view for the given owner through the view
	 * shower.
	 */
	@Override
	public void showOwnerFormView(Kupci owner) {
		getProxy().getViewShower().showOwnerFormView(getPresenterEventBus(), owner);		
	}
}
