/*
 * Builds the mobile form for one owner (a Kupci record), its correspondence address and its
 * enquiry, spread over ten icon-only tabs of a TouchKit TabBarView. init stores the edit flag and
 * creates three BeanFieldGroups, each with its own FieldCreatorMobile. Only then does it build the
 * tabs, because every tab builder asks those creators for components. After that, the view and the
 * presenter talk over the shared presenter EventBus. Buttons here post events to the presenter,
 * and the presenter calls the setters below to change values, visibility, required flags and
 * option lists by property id. The content id of the selected tab decides the view caption.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.TabBarView.SelectedTabChangeEvent;
import com.vaadin.addon.touchkit.ui.TabBarView.SelectedTabChangeListener;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable.Unit;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Button;
import com.vaadin.ui.Button.ClickEvent;
import com.vaadin.ui.Button.ClickListener;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Notification.Type;
import com.vaadin.ui.TabSheet.Tab;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;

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
import si.galsavo.mm.enums.OwnerDataType;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerAccountEvents.ShowOwnerAccountManagerViewEvent;
import si.galsavo.mmweb.events.main.OwnerActivityEvents.ShowOwnerActivitiesMailManagerViewEvent;
import si.galsavo.mmweb.events.main.OwnerActivityEvents.ShowOwnerActivityManagerViewEvent;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents.ShowOwnerContactPersonManagerViewEvent;
import si.galsavo.mmweb.events.main.OwnerCorrespondenceEvents.ClearMainCorrespondenceAddressEvent;
import si.galsavo.mmweb.events.main.OwnerCorrespondenceEvents.SetMainCorrespondenceAddressEvent;
import si.galsavo.mmweb.events.main.OwnerCorrespondenceEvents.ShowOwnerCorrespondenceManagerViewEvent;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents.ShowOwnerCreditCardManagerViewEvent;
import si.galsavo.mmweb.events.main.OwnerEvents.RemoveOwnerCompanyEvent;
import si.galsavo.mmweb.events.main.OwnerEvents.ShowOwnerChangePasswordViewEvent;
import si.galsavo.mmweb.events.main.OwnerEvents.ShowOwnerViewEvent;
import si.galsavo.mmweb.events.main.OwnerTypeEvents.ShowOwnerTypesManagerViewEvent;
import si.galsavo.mmweb.events.main.TaxpayerEvents.ShowTaxpayerManagerViewEvent;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.kupci.OwnerFormView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.ButtonEmailClickedEvent;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webcommon.uiutils.form.FormNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.BasicSwitch;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

/**
 * Mobile implementation of OwnerFormView. None of the setters, refreshers or tab methods may be
 * called before init, because every component and form they touch is created there.
 */
public class OwnerFormViewImplMobile extends BaseViewNavigationImplMobile implements OwnerFormView {

	/**
	 * Group bound to the Kupci bean. Most setters below look up fields here by property id,
	 * casting each to the type the creator built for it (TextField, TextArea, BasicNativeSelect
	 * and so on).
	 */
	private BeanFieldGroup<Kupci> kupciForm;
	/**
	 * Builds components for Kupci property ids against kupciForm, using the shared data source map
	 * for select options.
	 */
	private FieldCreatorMobile<Kupci> kupciFieldCreator;

	/**
	 * Group for the correspondence address bean. Its data source can be replaced later through
	 * setKupciAddressFormDataSource without rebuilding the tab.
	 */
	private BeanFieldGroup<KupciAddress> kupciAddressForm;
	private FieldCreatorMobile<KupciAddress> kupciAddressFieldCreator;

	/**
	 * Group for the Enquiry bean. The enquiry tab and newsletter tab take fields from it as well
	 * as from kupciForm.
	 */
	private BeanFieldGroup<Enquiry> enquiryForm;
	private FieldCreatorMobile<Enquiry> enquiryFieldCreator;

	/**
	 * Buttons and components kept as fields because the presenter toggles their visibility or
	 * enabled state after the layout is built. Other fields are reached only through the form
	 * groups.
	 */
	private Button sendRegistrationEmailButton;
	private Button changePasswordButton;
	private Component domaciTujiCB;
	private Component allowCcUsageField;
	private Component provizijaDdvCB;

	/**
	 * Edit flag passed to nearly every createComponentByPropertyID call and button setEnabled call
	 * during initLayout. It must be set before initLayout runs, which init guarantees.
	 */
	private boolean editDataEnabled;

	/**
	 * Company search and delete buttons, created by createCompanyButtonsLayout. They are kept so
	 * the presenter can enable them one at a time.
	 */
	private SearchButton companyNameSearchButton;
	private DeleteButton companyNameDeleteButton;
	private TableButton creditCardsButton;

	/**
	 * Content of the dynamic data tab. It starts empty and grows only through the
	 * add...ComponentByFormFieldProperty methods, in the order they are called.
	 */
	private VerticalComponentGroup dynamicDataLayout;
	/**
	 * Tab handles returned by addTab. The visibility and select methods work on these handles, so
	 * they stay valid only for the TabBarView built in initLayout.
	 */
	private TabBarView tabBarView;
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
	 * Holds the ten tabs in the same order they were added to the TabBarView.
	 */
	private List<Tab> tabList;

	/**
	 * Button bar shown as the right component. setConfirmButtonVisible reaches the confirm button
	 * through it.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayoutMobile;

	/**
	 * The button bar is built in the constructor rather than in init, so it exists before the
	 * presenter calls init. It uses the proxy's locale and the presenter bus.
	 */
	public OwnerFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		commonButtonsLayoutMobile = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayoutMobile);
	}

	@Override
	public void setViewCaption(String caption){
		setCaption(caption);
	}

	/**
	 * Order matters here. The edit flag is stored first and the forms and creators next, because
	 * initLayout reads both while it builds every tab.
	 */
	@Override
	public void init(Kupci kupci, KupciAddress kupciAddress, Enquiry enquiry, boolean editDataEnabled,
						Map<String, ListDataSource<?>> dataSourceMap) {
		this.editDataEnabled = editDataEnabled;
		initFormsAndFieldCreators(kupci, kupciAddress, enquiry, dataSourceMap);
		initLayout();
	}

	/**
	 * All three creators share one dataSourceMap. Each creator gets its own bean class, form group
	 * and bean instance, so a property id such as "posta" or "state" resolves to a different bean
	 * depending on which creator is asked.
	 */
	private void initFormsAndFieldCreators(Kupci kupci, KupciAddress kupciAddress, Enquiry enquiry,
											Map<String, ListDataSource<?>> dataSourceMap) {
		// The web utility manager creates each group around the bean it is given. Field values are
		// read from and written back to that bean.
		kupciForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, kupci);
		kupciAddressForm = getProxy().getWebUtilityManager().createFormForBean(KupciAddress.class, kupciAddress);
		kupciFieldCreator = new FieldCreatorMobile<>(Kupci.class, kupciForm, dataSourceMap, getPresenterEventBus(), kupci,
														getProxy().getFieldCreatorProxyData());
		kupciAddressFieldCreator = new FieldCreatorMobile<>(KupciAddress.class, kupciAddressForm, dataSourceMap, getPresenterEventBus(), kupciAddress,
														getProxy().getFieldCreatorProxyData());
		enquiryForm = getProxy().getWebUtilityManager().createFormForBean(Enquiry.class, enquiry);
		enquiryFieldCreator = new FieldCreatorMobile<>(Enquiry.class, enquiryForm, dataSourceMap, getPresenterEventBus(), enquiry,
														getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Each tab gets a null caption and only a theme icon. The dynamic and basic tabs both use
	 * USER_ICON, so the two are told apart only by position.
	 */
	private void initLayout(){
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		// Each createContentFor... call builds its fields through the creators as a side effect.
		// This line must therefore run after initFormsAndFieldCreators, or those calls would meet
		// null creators.
		dynamicDataTab = tabBarView.addTab(createContentForDynamicCreatedData(), null, new ThemeResource(ThemeResourceType.USER_ICON.getPath()));
		basicDataTab = tabBarView.addTab(createContentForBasicData(), null, new ThemeResource(ThemeResourceType.USER_ICON.getPath()));
		personalDataTab = tabBarView.addTab(createContentForPersonalData(), null, new ThemeResource(ThemeResourceType.FACE_ICON.getPath()));
		communicationDataTab = tabBarView.addTab(createContentForCommunicationData(), null, new ThemeResource(ThemeResourceType.SMS_ICON.getPath()));
		businessDataTab = tabBarView.addTab(createContentForBusinessData(), null, new ThemeResource(ThemeResourceType.SUITCASE_ICON.getPath()));
		correspondenceDataTab = tabBarView.addTab(createContentForCorrespondenceAddressData(), null, new ThemeResource(ThemeResourceType.HOUSE_ICON.getPath()));
		internetSettingsTab = tabBarView.addTab(createContentForInternetSettingsData(), null, new ThemeResource(ThemeResourceType.INTERNET_ICON.getPath()));
		otherTab = tabBarView.addTab(createContentForOtherData(), null, new ThemeResource(ThemeResourceType.FORM_ICON.getPath()));
		enquiryTab = tabBarView.addTab(createContentForEnquiryData(), null, new ThemeResource(ThemeResourceType.QUESTION_ICON.getPath()));
		newsletterTab = tabBarView.addTab(createContentForNewsletterData(), null, new ThemeResource(ThemeResourceType.EMAIL_ICON.getPath()));
		// The listener is attached only after all ten tabs exist, so any selection change made
		// while they are being added does not reach it.
		tabBarView.addListener(selectedTabChangeListener);
		// The tab bar becomes the whole content of the navigation view.
		setContent(tabBarView);
		// Filled in the same order as the addTab calls above: dynamic, basic, personal,
		// communication, business, correspondence, internet settings, other, enquiry, newsletter.
		tabList = new ArrayList<>();
		tabList.add(dynamicDataTab);
		tabList.add(basicDataTab);
		tabList.add(personalDataTab);
		tabList.add(communicationDataTab);
		tabList.add(businessDataTab);
		tabList.add(correspondenceDataTab);
		tabList.add(internetSettingsTab);
		tabList.add(otherTab);
		tabList.add(enquiryTab);
		tabList.add(newsletterTab);
	}

	// The tab content id holds the OwnerDataType name, which decides the view caption
	private SelectedTabChangeListener selectedTabChangeListener = new SelectedTabChangeListener() {

		@Override
		public void selectedTabChange(SelectedTabChangeEvent event) {
			// Both the selected tab and its component are checked for null first. If either is
			// missing, the caption is left as it was.
			if(event.getTabSheet().getSelelectedTab() != null && event.getTabSheet().getSelelectedTab().getComponent() != null) {
				CssLayout component = (CssLayout) event.getTabSheet().getSelelectedTab().getComponent();
				// For example, choosing the personal tab gives the content id "PERSONAL_DATA".
				// That maps to PERSONAL_DATA, and the caption becomes the translation of
				// "PERSONAL_A_1PM".
				OwnerDataType ownerDataType = OwnerDataType.fromString(component.getId());
				switch(ownerDataType) {
				case DYNAMIC_DATA:
					setCaption(getProxy().getTranslation("MAIN_A_1PM"));
					break;
				case BASIC_DATA:
					setCaption(getProxy().getTranslation("BASIC_A_1PM"));
					break;
				case PERSONAL_DATA:
					setCaption(getProxy().getTranslation("PERSONAL_A_1PM"));
					break;
				case COMMUNICATION_DATA:
					setCaption(getProxy().getTranslation("COMMUNICATION_NS"));
					break;
				case BUSINESS_DATA:
					setCaption(getProxy().getTranslation("BUSINESS_NS"));
					break;
				case CORRESPONDENCE_ADDRESS_DATA:
					setCaption(getProxy().getTranslation("CORRESPONDENCE_ADDRESS"));
					break;
				case INTERNET_SETTINGS_DATA:
					setCaption(getProxy().getTranslation("INTERNET_SETTINGS"));
					break;
				case OTHER_DATA:
					setCaption(getProxy().getTranslation("OTHER_P"));
					break;
				case ENQUIRY_DATA:
					setCaption(getProxy().getTranslation("ENQUIRY_NS"));
					break;
				case NEWSLETTER_DATA:
					setCaption(getProxy().getTranslation("NEWSLETTER_NS"));
					break;
				// Any other enum value leaves the current caption unchanged.
				default:
					break;
				}
			}
		}
	};

	/**
	 * The group is stored in dynamicDataLayout instead of a local variable, because components are
	 * appended to it after init. The CssLayout id ties the tab to DYNAMIC_DATA for the caption
	 * listener.
	 */
	private CssLayout createContentForDynamicCreatedData(){
		dynamicDataLayout = new VerticalComponentGroup();
		dynamicDataLayout.setWidth(100, Unit.PERCENTAGE);

		CssLayout content = new CssLayout();
		content.setId(OwnerDataType.DYNAMIC_DATA.name());
		content.addComponent(dynamicDataLayout);
		return content;
	}

	/**
	 * The id field is always created disabled, whatever the edit flag is. Every other basic field
	 * follows editDataEnabled.
	 */
	private CssLayout createContentForBasicData(){
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);

		Component idField = kupciFieldCreator.createDisabledComponentByPropertyID("id");
		Component actField = kupciFieldCreator.createComponentByPropertyID("act", editDataEnabled);
		Component ntitleField = kupciFieldCreator.createComponentByPropertyID("ntitle", editDataEnabled);
		Component priimekField = kupciFieldCreator.createComponentByPropertyID("priimek", editDataEnabled);
		Component imeField = kupciFieldCreator.createComponentByPropertyID("ime", editDataEnabled);
		Component nicknameField = kupciFieldCreator.createComponentByPropertyID("nickname", editDataEnabled);
		Component longNameField = kupciFieldCreator.createComponentByPropertyID("longName", editDataEnabled);
		Component naslovField = kupciFieldCreator.createComponentByPropertyID("naslov", editDataEnabled);
		Component mestoField = kupciFieldCreator.createComponentByPropertyID("mesto", editDataEnabled);
		Component postaField = kupciFieldCreator.createComponentByPropertyID("posta", editDataEnabled);
		Component ndrzavaField = kupciFieldCreator.createComponentByPropertyID("ndrzava", editDataEnabled);
		Component kodaJezikaField = kupciFieldCreator.createComponentByPropertyID("kodaJezika", editDataEnabled);
		Component citizenshipField = kupciFieldCreator.createComponentByPropertyID("citizenship", editDataEnabled);
		Component intCodeField = kupciFieldCreator.createComponentByPropertyID("intCode", editDataEnabled);
		Component idStateField = kupciFieldCreator.createComponentByPropertyID("idState", editDataEnabled);
		Component stateField = kupciFieldCreator.createComponentByPropertyID("state", editDataEnabled);
		Component websiteField = kupciFieldCreator.createComponentByPropertyID("website", editDataEnabled);

		// Display order differs from creation order. Language code and int code come right after
		// the title, and citizenship comes before the country, so reorder here rather than in the
		// creation lines.
		contentGroup.addComponents(idField, actField, ntitleField, kodaJezikaField, intCodeField, priimekField, imeField, nicknameField, longNameField, naslovField, mestoField, postaField, citizenshipField, ndrzavaField,
				idStateField, stateField, websiteField);

		CssLayout content = new CssLayout();
		content.setId(OwnerDataType.BASIC_DATA.name());
		content.addComponent(contentGroup);
		return content;
	}

	/**
	 * Personal data fields, all bound to kupciForm. Only the three free-text fields are given an
	 * explicit height.
	 */
	private CssLayout createContentForPersonalData(){
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);

		Component datumRojstvaDF = kupciFieldCreator.createComponentByPropertyID("datumRojstva", editDataEnabled);
		Component mestoRojstvaTF = kupciFieldCreator.createComponentByPropertyID("mestoRojstva", editDataEnabled);
		Component drzavaRojstvaCB = kupciFieldCreator.createComponentByPropertyID("drzavaRojstva", editDataEnabled);
		Component vrstaDokumentaCB = kupciFieldCreator.createComponentByPropertyID("vrstaDokumenta", editDataEnabled);
		Component veljavnostDokumentaDF = kupciFieldCreator.createComponentByPropertyID("veljavnostDokumenta", editDataEnabled);
		Component nDokumentaTF = kupciFieldCreator.createComponentByPropertyID("NDokumenta", editDataEnabled);
		Component izdajateljDokumentaTF = kupciFieldCreator.createComponentByPropertyID("izdajateljDokumenta", editDataEnabled);
		Component maritalStatusField = kupciFieldCreator.createComponentByPropertyID("maritalStatus", editDataEnabled);
		Component occupationField = kupciFieldCreator.createComponentByPropertyID("occupation", editDataEnabled);
		Component schoolField = kupciFieldCreator.createComponentByPropertyID("school", editDataEnabled);
		Component spolField = kupciFieldCreator.createComponentByPropertyID("spol", editDataEnabled);
		Component petField = kupciFieldCreator.createComponentByPropertyID("pet", editDataEnabled);
		Component medicNumField = kupciFieldCreator.createComponentByPropertyID("medicNum", editDataEnabled);
		Component medicalCommentsField = kupciFieldCreator.createComponentByPropertyID("medicComment", editDataEnabled);
		// The three multi-line personal fields are fixed at 40 points high each. Other fields keep
		// the height the creator gave them.
		medicalCommentsField.setHeight(40, Unit.POINTS);
		Component interestsField = kupciFieldCreator.createComponentByPropertyID("interests", editDataEnabled);
		interestsField.setHeight(40, Unit.POINTS);
		Component hobbiesField = kupciFieldCreator.createComponentByPropertyID("hobbies", editDataEnabled);
		hobbiesField.setHeight(40, Unit.POINTS);

		contentGroup.addComponents(datumRojstvaDF, mestoRojstvaTF, drzavaRojstvaCB, vrstaDokumentaCB, veljavnostDokumentaDF, nDokumentaTF,
				izdajateljDokumentaTF, maritalStatusField, spolField, petField, occupationField, schoolField,
				medicNumField, medicalCommentsField, interestsField, hobbiesField);

		CssLayout content = new CssLayout();
		content.setId(OwnerDataType.PERSONAL_DATA.name());
		content.addComponent(contentGroup);
		return content;
	}

	/**
	 * Phone fields are created before their prefix fields because each prefix caption is built
	 * from the matching phone field's caption.
	 */
	private CssLayout createContentForCommunicationData(){
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);

		// Cast to BasicNativeSelect, so the creator must build a native select for
		// "kontOsbLastnik". refreshKontOsbLastnikField later replaces its options through the form
		// group.
		BasicNativeSelect kontOsbLastnikCB = (BasicNativeSelect) kupciFieldCreator.createComponentByPropertyID("kontOsbLastnik", editDataEnabled);
		// Opens the contact person manager through ShowOwnerContactPersonManagerViewEvent on the
		// presenter bus. It is enabled only when editing is allowed.
		TableButton showContactsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_CONTACTS"), false,
																new ShowOwnerContactPersonManagerViewEvent());
		showContactsButton.setWidth(100, Unit.PERCENTAGE);
		showContactsButton.setEnabled(editDataEnabled);
		Component kontaktnaOsebaTF = kupciFieldCreator.createComponentByPropertyID("kontaktnaOseba", editDataEnabled);
		Component kontaktnaOsebaTujinaTF = kupciFieldCreator.createComponentByPropertyID("kontaktnaOsebaTujina", editDataEnabled);
		// Appends " 2" to the creator's caption so the second contact field can be told apart from
		// kontaktnaOseba.
		kontaktnaOsebaTujinaTF.setCaption(kontaktnaOsebaTujinaTF.getCaption() + " 2");
		Component telefon1 = kupciFieldCreator.createComponentByPropertyID("telefon1", editDataEnabled);
		Component primaryPhoneCountryCodeField = kupciFieldCreator.createComponentByPropertyID("primaryPhoneCountryCode", editDataEnabled);
		// For example, if the prefix translation is P and telefon1's caption is T, the caption
		// becomes "P (T)". The same pattern is used for the secondary and mobile prefixes below.
		primaryPhoneCountryCodeField.setCaption(getProxy().getTranslation("PREFIX_NS") + " (" + telefon1.getCaption() + ")");
		Component telefon2 = kupciFieldCreator.createComponentByPropertyID("telefon2", editDataEnabled);
		Component secondaryPhoneCountryCodeField = kupciFieldCreator.createComponentByPropertyID("secondaryPhoneCountryCode", editDataEnabled);
		secondaryPhoneCountryCodeField.setCaption(getProxy().getTranslation("PREFIX_NS") + " (" + telefon2.getCaption() + ")");
		// The mobile number component is bound to the "telex" property. Its caption also feeds the
		// mobile prefix caption below.
		Component gsmTF = kupciFieldCreator.createComponentByPropertyID("telex", editDataEnabled);
		Component mobilePhoneCountryCodeField = kupciFieldCreator.createComponentByPropertyID("mobilePhoneCountryCode", editDataEnabled);
		mobilePhoneCountryCodeField.setCaption(getProxy().getTranslation("PREFIX_NS") + " (" + gsmTF.getCaption() + ")");
		Component sendTextField = kupciFieldCreator.createComponentByPropertyID("sendText", editDataEnabled);
		Component telefaxTF = kupciFieldCreator.createComponentByPropertyID("telefax", editDataEnabled);
		Component email = kupciFieldCreator.createComponentByPropertyID("email", editDataEnabled);
		Component unsubscribedField = kupciFieldCreator.createComponentByPropertyID("unsubscribed", editDataEnabled);
		BasicNativeSelect vrstaCorrMailField = (BasicNativeSelect) kupciFieldCreator.createComponentByPropertyID("vrstaCorr", editDataEnabled);
		TableButton showCorrespondenceButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_CORRESPONDENCE"), false,
																	new ShowOwnerCorrespondenceManagerViewEvent());
		showCorrespondenceButton.setWidth(100, Unit.PERCENTAGE);
		showCorrespondenceButton.setEnabled(editDataEnabled);
		// Set-main-correspondence and show-correspondence buttons carry their events to the
		// presenter bus. Both are enabled only with the edit flag.
		ControlButton setMainCorrespondenceAddressButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("SET_AS_MAIN_CORRESPONDENCE_ADDRESS"), false,
																		new SetMainCorrespondenceAddressEvent());
		setMainCorrespondenceAddressButton.setWidth(100, Unit.PERCENTAGE);
		setMainCorrespondenceAddressButton.setEnabled(editDataEnabled);

		// Each prefix field is placed directly before its number. The correspondence and
		// contact-person controls follow the e-mail block.
		contentGroup.addComponents(primaryPhoneCountryCodeField, telefon1, secondaryPhoneCountryCodeField, telefon2, mobilePhoneCountryCodeField, gsmTF, sendTextField,
										telefaxTF, email, unsubscribedField,vrstaCorrMailField, setMainCorrespondenceAddressButton, showCorrespondenceButton,
										kontOsbLastnikCB, showContactsButton, kontaktnaOsebaTF, kontaktnaOsebaTujinaTF);

		CssLayout content = new CssLayout();
		content.setId(OwnerDataType.COMMUNICATION_DATA.name());
		content.addComponent(contentGroup);
		return content;
	}

	/**
	 * Business tab. Several components here are saved into fields, because the presenter later
	 * shows, hides or enables them individually.
	 */
	private CssLayout createContentForBusinessData(){
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);

		// The company name is always read-only (false instead of editDataEnabled). It changes only
		// through the search and delete buttons and setCompanyNameFieldValue.
		Component companyNameField = kupciFieldCreator.createComponentByPropertyID("companyName", false);
		HorizontalLayout companyButtonsLayout = createCompanyButtonsLayout();
		Component maturityField = kupciFieldCreator.createComponentByPropertyID("maturity", editDataEnabled);
		Component paymentTypeField = kupciFieldCreator.createComponentByPropertyID("paymentType", editDataEnabled);
		// Stored in a field so setCreditCardsButtonVisible and setCreditCardsButtonEnabled can
		// reach it later.
		creditCardsButton = createCreditCardsButton();
		allowCcUsageField = kupciFieldCreator.createComponentByPropertyID("allowCcUsage", editDataEnabled);
		Component maticnaStevilkaField = kupciFieldCreator.createComponentByPropertyID("maticnaStevilka", editDataEnabled);
		Component yachtClubIDField = kupciFieldCreator.createComponentByPropertyID("yachtClubId", editDataEnabled);
		Component valutaPlacilaField = kupciFieldCreator.createComponentByPropertyID("valutaPlacila", editDataEnabled);
		Component davcnaStevilkaField = kupciFieldCreator.createComponentByPropertyID("davcnaStevilka", editDataEnabled);
		Component davcniZavezanecField = kupciFieldCreator.createComponentByPropertyID("davcniZavezanec", editDataEnabled);
		// The taxpayer start date is created disabled, so the user cannot edit it.
		// setTaxpayerDateFromFieldValue still writes it.
		Component taxpayerDateFromField = kupciFieldCreator.createDisabledComponentByPropertyID("taxpayerDateFrom");
		TableButton taxpayerButton = createTaxpayerButton();
		Component racuniKupcevField = kupciFieldCreator.createComponentByPropertyID("racuniKupcev", editDataEnabled);
		TableButton racuniKupcevButton = createRacuniKupcevButton();
		Component vrstaField = kupciFieldCreator.createComponentByPropertyID("vrsta", editDataEnabled);
		Component subtypeField = kupciFieldCreator.createComponentByPropertyID("subtype", editDataEnabled);
		TableButton showSubtypesButton = createShowSubtypesButton();
		Component idMemberField = kupciFieldCreator.createComponentByPropertyID("idMember", editDataEnabled);
		Component startYcMembershipField = kupciFieldCreator.createComponentByPropertyID("startYcMembership", editDataEnabled);
		Component sifraDobField = kupciFieldCreator.createComponentByPropertyID("sifraDob", editDataEnabled);
		Component provizijaKkField = kupciFieldCreator.createComponentByPropertyID("provizijaKk", editDataEnabled);
		provizijaDdvCB = kupciFieldCreator.createComponentByPropertyID("provizijaDdv", editDataEnabled);
		// Hidden from the start. It appears only when the presenter calls
		// setProvizijaDdvCBVisible(true).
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
		// Stored in a field so setDomaciTujiCBEnabled can change its enabled state apart from the
		// edit flag.
		domaciTujiCB = kupciFieldCreator.createComponentByPropertyID("domaciTuji", editDataEnabled);
		Component custTypeField = kupciFieldCreator.createComponentByPropertyID("custType", editDataEnabled);
		Component loyaltyField = kupciFieldCreator.createComponentByPropertyID("loyalty", editDataEnabled);
		Component loyaltyCodeField = kupciFieldCreator.createComponentByPropertyID("loyaltyCode", editDataEnabled);

		// The order of this call, not the creation order above, decides how the business fields
		// are laid out.
		contentGroup.addComponents(companyNameField, companyButtonsLayout, maturityField, paymentTypeField, creditCardsButton, allowCcUsageField,
									maticnaStevilkaField, yachtClubIDField, valutaPlacilaField, davcnaStevilkaField, davcniZavezanecField,
									taxpayerDateFromField, taxpayerButton, racuniKupcevField, racuniKupcevButton, vrstaField, subtypeField, showSubtypesButton, idMemberField,	startYcMembershipField, sifraDobField,
									provizijaKkField, provizijaDdvCB, nKKField, accessPassExpiryField, fiscalCodeField, comActivityField, liabilityInsuranceExpiryField, comUseField,
									vehicleRegistrationNumField, workcoverExpiryField, loyaltyField, loyaltyCodeField, sendEmailsField, domaciTujiCB, custTypeField);

		CssLayout content = new CssLayout();
		content.setId(OwnerDataType.BUSINESS_DATA.name());
		content.addComponent(contentGroup);
		return content;
	}

	/**
	 * Search carries ShowOwnerViewEvent and delete carries RemoveOwnerCompanyEvent. Both start
	 * enabled per the edit flag and can be toggled separately afterwards.
	 */
	private HorizontalLayout createCompanyButtonsLayout(){
		companyNameSearchButton = new SearchButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_NS"), false,
														new ShowOwnerViewEvent(), false);
		companyNameSearchButton.setWidth(100, Unit.PERCENTAGE);
		companyNameSearchButton.setEnabled(editDataEnabled);
		companyNameDeleteButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_V"), false,
														new RemoveOwnerCompanyEvent());
		companyNameDeleteButton.setWidth(100, Unit.PERCENTAGE);
		companyNameDeleteButton.setEnabled(editDataEnabled);

		// Spacing on and full width, so the two buttons share one row under the company name
		// field.
		HorizontalLayout companyButtonsLayout = new HorizontalLayout();
		companyButtonsLayout.setSpacing(true);
		companyButtonsLayout.setWidth(100, Unit.PERCENTAGE);
		companyButtonsLayout.addComponents(companyNameSearchButton, companyNameDeleteButton);
		return companyButtonsLayout;
	}

	/**
	 * Same pattern as the other table buttons: full width, enabled per the edit flag, carrying
	 * ShowOwnerCreditCardManagerViewEvent. The caller stores the result in the creditCardsButton
	 * field.
	 */
	private TableButton createCreditCardsButton(){
		TableButton creditCardsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_CREDIT_CARDS"), false,
															new ShowOwnerCreditCardManagerViewEvent());
		creditCardsButton.setWidth(100, Unit.PERCENTAGE);
		creditCardsButton.setEnabled(editDataEnabled);
		return creditCardsButton;
	}

	/**
	 * Taxpayer button carrying ShowTaxpayerManagerViewEvent, full width and enabled per the edit
	 * flag.
	 */
	private TableButton createTaxpayerButton(){
		TableButton taxpayerButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("TAXPAYER_NS"), false,
															new ShowTaxpayerManagerViewEvent());
		taxpayerButton.setWidth(100, Unit.PERCENTAGE);
		taxpayerButton.setEnabled(editDataEnabled);
		return taxpayerButton;
	}

	/**
	 * Accounts button carrying ShowOwnerAccountManagerViewEvent, placed after the racuniKupcev
	 * select.
	 */
	private TableButton createRacuniKupcevButton(){
		TableButton racuniKupcevButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_ACCOUNTS"), false,
															new ShowOwnerAccountManagerViewEvent());
		racuniKupcevButton.setWidth(100, Unit.PERCENTAGE);
		racuniKupcevButton.setEnabled(editDataEnabled);
		return racuniKupcevButton;
	}

	/**
	 * Types button carrying ShowOwnerTypesManagerViewEvent, placed after the vrsta and subtype
	 * selects.
	 */
	private TableButton createShowSubtypesButton(){
		TableButton showTypesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_TYPES"), false,
															new ShowOwnerTypesManagerViewEvent());
		showTypesButton.setWidth(100, Unit.PERCENTAGE);
		showTypesButton.setEnabled(editDataEnabled);
		return showTypesButton;
	}

	/**
	 * Every field here comes from kupciAddressFieldCreator, so "posta", "state" and "ndrzava" bind
	 * to the address bean, not to the Kupci bean of the same names.
	 */
	private CssLayout createContentForCorrespondenceAddressData(){
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);

		Component companyTF = kupciAddressFieldCreator.createComponentByPropertyID("company", editDataEnabled);
		Component nazivTF = kupciAddressFieldCreator.createComponentByPropertyID("naziv", editDataEnabled);
		Component ulicaTF = kupciAddressFieldCreator.createComponentByPropertyID("ulica", editDataEnabled);
		Component krajTF = kupciAddressFieldCreator.createComponentByPropertyID("kraj", editDataEnabled);
		Component postaTF = kupciAddressFieldCreator.createComponentByPropertyID("posta", editDataEnabled);
		Component stateTF = kupciAddressFieldCreator.createComponentByPropertyID("state", editDataEnabled);
		Component ndrzavaCB = kupciAddressFieldCreator.createComponentByPropertyID("ndrzava", editDataEnabled);
		// The clear button gets the locale and a null third argument, and carries
		// ClearMainCorrespondenceAddressEvent. It is enabled only when editing is allowed.
		ClearButton clearCorrespondenceAddressButton = new ClearButton(getPresenterEventBus(), getProxy().getLocale(), null,
																			false, new ClearMainCorrespondenceAddressEvent());
		clearCorrespondenceAddressButton.setWidth(100, Unit.PERCENTAGE);
		clearCorrespondenceAddressButton.setEnabled(editDataEnabled);

		contentGroup.addComponents(companyTF, nazivTF, ulicaTF, krajTF, postaTF, stateTF, ndrzavaCB, clearCorrespondenceAddressButton);

		CssLayout content = new CssLayout();
		content.setId(OwnerDataType.CORRESPONDENCE_ADDRESS_DATA.name());
		content.addComponent(contentGroup);
		return content;
	}

	/**
	 * Internet settings tab. The two plain Buttons are stored in fields so the presenter can show,
	 * hide or enable them later.
	 */
	private CssLayout createContentForInternetSettingsData(){
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);

		Component uporabniskoImeTF = kupciFieldCreator.createComponentByPropertyID("uporabniskoIme", editDataEnabled);
		Component passwordPF = kupciFieldCreator.createComponentByPropertyID("password", editDataEnabled);
		Component aktivenCB = kupciFieldCreator.createComponentByPropertyID("aktiven", editDataEnabled);
		sendRegistrationEmailButton = new Button(getProxy().getTranslation("SEND_REGISTRATION_EMAIL"));
		sendRegistrationEmailButton.addClickListener(sendRegistrationEmailButtonClickListener);
		sendRegistrationEmailButton.setEnabled(editDataEnabled);
		// Unlike the registration button, the change-password button has no setEnabled call, so it
		// stays enabled whatever the edit flag is. It is controlled only through
		// setChangePasswordButtonVisible.
		changePasswordButton = new Button(getProxy().getTranslation("CHANGE_PASSWORD"));
		changePasswordButton.addClickListener(changePasswordButtonClickListner);
		getProxy().getWebUtilityManager().setFullWidthToComponents(sendRegistrationEmailButton, changePasswordButton);
		Component preferredEmailTF = kupciFieldCreator.createComponentByPropertyID("preferredEmail", editDataEnabled);
		Component registrationDateField = kupciFieldCreator.createComponentByPropertyID("registrationDate", editDataEnabled);

		contentGroup.addComponents(uporabniskoImeTF, passwordPF, aktivenCB, sendRegistrationEmailButton, preferredEmailTF, changePasswordButton, registrationDateField);

		CssLayout content = new CssLayout();
		content.setId(OwnerDataType.INTERNET_SETTINGS_DATA.name());
		content.addComponent(contentGroup);
		return content;
	}

	/**
	 * Posts a ButtonEmailClickedEvent with a null argument to the presenter bus on each click.
	 */
	private ClickListener sendRegistrationEmailButtonClickListener = new ClickListener() {
		@Override
		public void buttonClick(ClickEvent event) {
			getPresenterEventBus().post(new ButtonEmailClickedEvent(null));
		}
	};

	/**
	 * Posts ShowOwnerChangePasswordViewEvent. The presenter is expected to answer by calling
	 * showOwnerChangePasswordFormView.
	 */
	private ClickListener changePasswordButtonClickListner = new ClickListener() {
		@Override
		public void buttonClick(ClickEvent event) {
			getPresenterEventBus().post(new ShowOwnerChangePasswordViewEvent());
		}
	};

	/**
	 * Remarks tab: two notes fields at 50 points and the public text at 80 points, followed by the
	 * publish-on-portal field.
	 */
	private CssLayout createContentForOtherData(){
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);

		Component belezkaField = kupciFieldCreator.createComponentByPropertyID("belezka", editDataEnabled);
		belezkaField.setHeight(50, Unit.POINTS);
		Component fbRemarksField = kupciFieldCreator.createComponentByPropertyID("fbRemarks", editDataEnabled);
		fbRemarksField.setHeight(50, Unit.POINTS);
		Component publicTextField = kupciFieldCreator.createComponentByPropertyID("publicText", editDataEnabled);
		publicTextField.setHeight(80, Unit.POINTS);
		Component publishOnPortalField = kupciFieldCreator.createComponentByPropertyID("publishOnPortal", editDataEnabled);

		contentGroup.addComponents(belezkaField, fbRemarksField, publicTextField, publishOnPortalField);

		CssLayout content = new CssLayout();
		content.setId(OwnerDataType.OTHER_DATA.name());
		content.addComponent(contentGroup);
		return content;
	}

	/**
	 * This tab mixes beans. Most fields come from enquiryFieldCreator, but codeReferral,
	 * referralName and manager are Kupci properties from kupciFieldCreator.
	 */
	private CssLayout createContentForEnquiryData(){
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);

		Component sellPhaseField = enquiryFieldCreator.createComponentByPropertyID("sellPhase", editDataEnabled);
		Component sellPhaseStatusField = enquiryFieldCreator.createComponentByPropertyID("sellPhaseStatus", editDataEnabled);
		Component arrivalDateField = enquiryFieldCreator.createComponentByPropertyID("arrivalDate", editDataEnabled);
		Component departureDateField = enquiryFieldCreator.createComponentByPropertyID("departureDate", editDataEnabled);
		Component lengthOfStayField = enquiryFieldCreator.createComponentByPropertyID("lengthOfStay", editDataEnabled);
		Component preferredSideField = enquiryFieldCreator.createComponentByPropertyID("preferredSide", editDataEnabled);
		Component boatNameField = enquiryFieldCreator.createComponentByPropertyID("boatName", editDataEnabled);
		Component boatLengthIdField = enquiryFieldCreator.createComponentByPropertyID("boatLengthId", editDataEnabled);
		Component boatLengthField = enquiryFieldCreator.createComponentByPropertyID("boatLength", editDataEnabled);
		Component boatLocationField = enquiryFieldCreator.createComponentByPropertyID("boatLocation", editDataEnabled);
		Component boatLocationIdField = enquiryFieldCreator.createComponentByPropertyID("boatLocationId", editDataEnabled);
		Component quantityRequestedField = enquiryFieldCreator.createComponentByPropertyID("quantityRequested", editDataEnabled);
		Component sizeOfFillField = enquiryFieldCreator.createComponentByPropertyID("sizeOfFill", editDataEnabled);
		Component fillLocationField = enquiryFieldCreator.createComponentByPropertyID("fillLocation", editDataEnabled);
		Component fuelStationHeight = enquiryFieldCreator.createComponentByPropertyID("fuelStationHeight", editDataEnabled);
		Component initialContactDateField = enquiryFieldCreator.createComponentByPropertyID("initialContactDate", editDataEnabled);
		// The last-contact and next-follow-up dates are always read-only. They are filled only
		// through setEnquiryLastContactDateFieldValue and setEnquiryNextFollowUpDateFieldValue.
		Component lastContactDateField = enquiryFieldCreator.createComponentByPropertyID("lastContactDate", false);
		Component nextFollowUpDateField = enquiryFieldCreator.createComponentByPropertyID("nextFollowUpDate", false);
		Component codeReferralField = kupciFieldCreator.createComponentByPropertyID("codeReferral", editDataEnabled);
		Component referralNameField = kupciFieldCreator.createComponentByPropertyID("referralName", editDataEnabled);
		Component managerField = kupciFieldCreator.createComponentByPropertyID("manager", editDataEnabled);
		Component enquirySubjectField = enquiryFieldCreator.createComponentByPropertyID("enquirySubjects", editDataEnabled);
		Component enquiryTermField = enquiryFieldCreator.createComponentByPropertyID("enquiryTerms", editDataEnabled);
		// Activities button carrying ShowOwnerActivityManagerViewEvent. In the layout it sits
		// between the follow-up date and the referral fields.
		TableButton activitiesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_ACTIVITIES"), false,
															new ShowOwnerActivityManagerViewEvent());
		activitiesButton.setEnabled(editDataEnabled);
		activitiesButton.setWidth(100, Unit.PERCENTAGE);

		contentGroup.addComponents(sellPhaseField, sellPhaseStatusField, arrivalDateField, departureDateField, lengthOfStayField, preferredSideField, boatNameField,
									boatLengthIdField, boatLengthField, boatLocationField, boatLocationIdField, quantityRequestedField, sizeOfFillField, fillLocationField,
									fuelStationHeight, initialContactDateField, lastContactDateField, nextFollowUpDateField,activitiesButton, codeReferralField, referralNameField,
									managerField, enquirySubjectField, enquiryTermField);

		CssLayout content = new CssLayout();
		content.setId(OwnerDataType.ENQUIRY_DATA.name());
		content.addComponent(contentGroup);
		return content;
	}

	/**
	 * The activityMail select belongs to Kupci, while both compendium fields belong to Enquiry.
	 */
	private CssLayout createContentForNewsletterData(){
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);

		BasicNativeSelect activityMailField = (BasicNativeSelect) kupciFieldCreator.createComponentByPropertyID("activityMail", editDataEnabled);
		// A plain Button with its own listener, unlike the TableButtons elsewhere. It is still
		// enabled only with the edit flag.
		Button activitiesMailButton = new Button(getProxy().getTranslation("SHOW_MAILING"));
		activitiesMailButton.setWidth(100, Unit.PERCENTAGE);
		activitiesMailButton.setEnabled(editDataEnabled);
		activitiesMailButton.addClickListener(activitiesMailButtonClickListener);
		Component compendiumReceivedField = enquiryFieldCreator.createComponentByPropertyID("compendiumReceived", editDataEnabled);
		Component compendiumReceivedDateField = enquiryFieldCreator.createComponentByPropertyID("compendiumReceivedDate", editDataEnabled);

		contentGroup.addComponents(activityMailField, activitiesMailButton, compendiumReceivedField, compendiumReceivedDateField);

		CssLayout content = new CssLayout();
		content.setId(OwnerDataType.NEWSLETTER_DATA.name());
		content.addComponent(contentGroup);
		return content;
	}

	/**
	 * Posts ShowOwnerActivitiesMailManagerViewEvent when the mailing button is clicked.
	 */
	private ClickListener activitiesMailButtonClickListener = new ClickListener() {
		@Override
		public void buttonClick(ClickEvent event) {
			getPresenterEventBus().post(new ShowOwnerActivitiesMailManagerViewEvent());
		}
	};

	/**
	 * Warnings and errors go through the mobile window manager, which is given the presenter bus.
	 */
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	/**
	 * Shows a YES_NO dialog with QUESTION severity and passes the senderID and the literal true
	 * through to the window manager.
	 */
	@Override
	public void showYesNoQuestionDialog(String message, String senderID){
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}

	@Override
	public void showNotification(String notification) {
		// Uses Vaadin's tray notification type, which appears without blocking the form.
		Notification.show(notification, Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		// Closing means navigating back in the mobile navigation stack. The form itself is not
		// touched.
		getProxy().getNavigationViewManager().navigateBack();
	}

	/**
	 * Visibility and enabled setters act on components stored during initLayout, so calling them
	 * before init leaves those fields null.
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
		// Unlike the stored components, loyalty and act are found through kupciForm by property
		// id. They need a field bound under that id.
		kupciForm.getField("loyalty").setVisible(visible);
	}

	@Override
	public void setAllowCcFieldVisible(boolean visible) {
		allowCcUsageField.setVisible(visible);
	}

	@Override
	public void setProvizijaDdvCBVisible(boolean visible){
		provizijaDdvCB.setVisible(visible);
	}

	@Override
	public void setActFieldVisible(boolean visible) {
		kupciForm.getField("act").setVisible(visible);
	}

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
	 * Looked up in kupciForm by id, so "preferredEmail" must still be bound there.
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
	 * Marks the field bound to "priimek" as required through the creator. The required-setters
	 * below do the same for ndrzava, valutaPlacila, ntitle, naslov, mesto and posta.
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
	 * Replaces the bean behind the address group. The bound fields stay in the correspondence tab
	 * and show the new bean's values.
	 */
	@Override
	public void setKupciAddressFormDataSource(KupciAddress kupciAddress) {
		kupciAddressForm.setItemDataSource(kupciAddress);
	}

	/**
	 * Each value setter casts the bound field to the type the creator built for it. Changing a
	 * property's component type in the creator means changing the cast here too.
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
	 * naslov is cast to TextArea, not TextField, unlike the other address fields.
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
	 * Selects by id, not by setting the value directly. idState is selected with a Long, while
	 * valutaPlacila, vrsta and subtype below use String ids.
	 */
	@Override
	public void setIdStateFieldValue(Long value) {
		((BasicNativeSelect) kupciForm.getField("idState")).selectValueById(value);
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

	@Override
	public void setEnquiryLastContactDateFieldValue(Date value) {
		((DateField) enquiryForm.getField("lastContactDate")).setValue(value);
	}

	@Override
	public void setEnquiryNextFollowUpDateFieldValue(Date value) {
		((DateField) enquiryForm.getField("nextFollowUpDate")).setValue(value);
	}

	/**
	 * Reloads the state options as Nnstate beans with Long ids, matching the Long passed to
	 * setIdStateFieldValue.
	 */
	@Override
	public void refreshIdStateField(List<Nnstate> states) {
		((BasicNativeSelect) kupciForm.getField("idState")).updateBeanContainer(states, Nnstate.class, Long.class);
	}

	/**
	 * Replaces the options of the contact-person select with the given list. Null is passed as the
	 * second argument, as in every refresh below that uses updateContainer.
	 */
	@Override
	public void refreshKontOsbLastnikField(List<VKontOsbLastnik> kontOsbLastnikList) {
		((FormNativeSelect) kupciForm.getField("kontOsbLastnik")).updateContainer(kontOsbLastnikList, null);
	}

	@Override
	public void setValutaPlacilaFieldValue(String value) {
		((BasicNativeSelect) kupciForm.getField("valutaPlacila")).selectValueById(value);
	}

	/**
	 * domaciTuji is bound to a BasicSwitch, so it takes a Boolean.
	 */
	@Override
	public void setDomaciTujiFieldValue(Boolean value) {
		((BasicSwitch) kupciForm.getField("domaciTuji")).setValue(value);
	}

	@Override
	public void setTaxpayerDateFromFieldValue(Date value) {
		((DateField) kupciForm.getField("taxpayerDateFrom")).setValue(value);
	}

	@Override
	public void setVrstaFieldValue(String value) {
		((BasicNativeSelect) kupciForm.getField("vrsta")).selectValueById(value);
	}

	@Override
	public void setSubtypeFieldValue(String value) {
		((BasicNativeSelect) kupciForm.getField("subtype")).selectValueById(value);
	}

	@Override
	public void setUporabniskoImeFieldValue(String value) {
		((TextField) kupciForm.getField("uporabniskoIme")).setValue(value);
	}

	@Override
	public void setEnquirySubjectFieldHeight(int heightPoints) {
	}

	@Override
	public void setEnquiryTermFieldHeight(int heightPoints) {
	}

	/**
	 * Same updateContainer pattern for the mailing list select. Each refresh targets its own
	 * property id.
	 */
	@Override
	public void refreshActivityMailField(List<VActivitiesMail> activityMailList) {
		((FormNativeSelect) kupciForm.getField("activityMail")).updateContainer(activityMailList, null);
	}

	@Override
	public void refreshVrstaCorrField(List<VKupciCorrespondence> kupciCorrespondenceList) {
		((FormNativeSelect) kupciForm.getField("vrstaCorr")).updateContainer(kupciCorrespondenceList, null);
	}

	/**
	 * vrsta and subtype both take Nnvrskup lists but refresh separate selects.
	 */
	@Override
	public void refreshVrstaField(List<Nnvrskup> nnvrskupList) {
		((FormNativeSelect) kupciForm.getField("vrsta")).updateContainer(nnvrskupList, null);
	}

	@Override
	public void refreshSubtypeField(List<Nnvrskup> nnvrskupList) {
		((FormNativeSelect) kupciForm.getField("subtype")).updateContainer(nnvrskupList, null);
	}

	@Override
	public void refreshRacuniKupcevField(List<VRacuniKupcev> racuniKupcevList) {
		((FormNativeSelect) kupciForm.getField("racuniKupcev")).updateContainer(racuniKupcevList, null);
	}

	@Override
	public void setBackgroundColor(CommonStyleType color) {
	}

	@Override
	public void setPreferredEmailFieldVisible(boolean visible) {
		// Hides or shows the preferred e-mail field. setPreferredEmailFieldEnabled controls
		// whether it can be edited.
		kupciForm.getField("preferredEmail").setVisible(visible);

	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		// The confirm button lives in the right-hand button bar, not in any tab, and is reached by
		// its CommonButtonType.
		commonButtonsLayoutMobile.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	@Override
	public void setDynamicDataTabVisible(boolean visible) {
		// Hides or shows the tab in the bar. Its content stays attached, so the bound fields stay
		// in their groups.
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

	/**
	 * Reports the visibility state held by the Tab handle, as last set through the setters above.
	 */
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

	@Override
	public void selectDynamicDataTab() {
		// Selects through the TabBarView that the caption listener is registered on. The Tab
		// handles come from initLayout.
		tabBarView.setSelectedTab(dynamicDataTab);
	}

	@Override
	public void selectBasicDataTab() {
		tabBarView.setSelectedTab(basicDataTab);
	}

	@Override
	public void selectPersonalDataTab() {
		tabBarView.setSelectedTab(personalDataTab);
	}

	@Override
	public void selectCommunicationDataTab() {
		tabBarView.setSelectedTab(communicationDataTab);
	}

	@Override
	public void selectBusinessDataTab() {
		tabBarView.setSelectedTab(businessDataTab);
	}

	@Override
	public void selectCorrespondenceDataTab() {
		tabBarView.setSelectedTab(correspondenceDataTab);
	}

	@Override
	public void selectInternetSettingsDataTab() {
		tabBarView.setSelectedTab(internetSettingsTab);
	}

	@Override
	public void selectOtherDataTab() {
		tabBarView.setSelectedTab(otherTab);
	}

	@Override
	public void selectEnquiryDataTab() {
		tabBarView.setSelectedTab(enquiryTab);
	}

	@Override
	public void selectNewsletterDataTab() {
		tabBarView.setSelectedTab(newsletterTab);
	}

	@Override
	public void setDynamicContentLayoutDimensions(int numColumns, int numRows) {
	}

	/**
	 * Returns a copy of the bound ids. The presenter can then unbind fields while looping over the
	 * list without the list changing under it.
	 */
	@Override
	public List<Object> getKupciBoundedPropertyIds() {
		return new ArrayList<>(kupciForm.getBoundPropertyIds());
	}

	@Override
	public List<Object> getEnquiryBoundedPropertyIds() {
		return new ArrayList<>(enquiryForm.getBoundPropertyIds());
	}

	@Override
	public List<Object> getKupciAddressBoundedPropertyIds() {
		return new ArrayList<>(kupciAddressForm.getBoundPropertyIds());
	}

	/**
	 * Removes the field for this id from the group's binding. The component stays where it is in
	 * the layout, and later getField calls for this id no longer find it.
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
	 * The cast means input prompts can be set only on fields that are text fields or text areas.
	 */
	@Override
	public void setKupciFieldInputPromptById(String id, String inputPrompt) {
		((AbstractTextField) kupciForm.getField(id)).setInputPrompt(inputPrompt);
	}

	/**
	 * Works on any bound Kupci id. The id must still be bound, for example it must not have been
	 * passed to unbindKupciFieldById.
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
	 * Dynamic components are always created editable (true), ignoring editDataEnabled. They are
	 * appended to the dynamic tab in call order.
	 */
	@Override
	public void addKupciComponentByFormFieldProperty(FormFieldProperty formFieldProperty) {
		Component component = kupciFieldCreator.createComponentByPropertyID(formFieldProperty.getPropertyName(), true);
		setComponentPropertiesAndAddToDynamicLayout(component, formFieldProperty);
	}

	/**
	 * Same as the Kupci variant but built by the address creator, so the property name refers to a
	 * KupciAddress property.
	 */
	@Override
	public void addKupciAddressComponentByFormFieldProperty(FormFieldProperty formFieldProperty) {
		Component component = kupciAddressFieldCreator.createComponentByPropertyID(formFieldProperty.getPropertyName(), true);
		setComponentPropertiesAndAddToDynamicLayout(component, formFieldProperty);
	}

	@Override
	public void addEnquiryComponentByFormFieldProperty(FormFieldProperty formFieldProperty) {
		// Enquiry variant. It too creates the component editable and appends it to the shared
		// dynamic layout.
		Component component = enquiryFieldCreator.createComponentByPropertyID(formFieldProperty.getPropertyName(), true);
		setComponentPropertiesAndAddToDynamicLayout(component, formFieldProperty);
	}

	/**
	 * Properties from the FormFieldProperty are applied first, with the proxy locale and web
	 * utility manager, before the component is appended. That way it is configured before it
	 * appears in the dynamic tab.
	 */
	private void setComponentPropertiesAndAddToDynamicLayout(Component component, FormFieldProperty formFieldProperty) {
		WebCommonUtils.setComponentPropertiesFromFormFieldProperty(getProxy().getLocale(), getProxy().getWebUtilityManager(), component, formFieldProperty);
		dynamicDataLayout.addComponent(component);
	}

	/**
	 * The show... methods hand the presenter bus and filter data to the mobile view shower, which
	 * opens the related manager view.
	 */
	@Override
	public void showOwnerContactPersonManagerView(VKontOsbLastnik kontOsbLastnikFilterData) {
		getProxy().getViewShowerMobile().showOwnerContactPersonManagerView(getPresenterEventBus(), kontOsbLastnikFilterData);
	}

	@Override
	public void showOwnerChangePasswordFormView(Kupci kupci) {
		getProxy().getViewShowerMobile().showOwnerChangePasswordFormView(getPresenterEventBus(), kupci);
	}

	@Override
	public void showOwnerTypesManagerView(VKupciVrsta kupciVrstaFilterData) {
		getProxy().getViewShowerMobile().showOwnerTypesManagerView(getPresenterEventBus(), kupciVrstaFilterData);
	}

	@Override
	public void showOwnerActivitiesMailManagerView(VActivitiesMail activitiesMailFilterData) {
		getProxy().getViewShowerMobile().showOwnerActivitiesMailManagerView(getPresenterEventBus(), activitiesMailFilterData);
	}

	@Override
	public void showOwnerCorrespondenceManagerView(VKupciCorrespondence kupciCorrespondenceFilterData) {
		getProxy().getViewShowerMobile().showOwnerCorrespondenceManagerView(getPresenterEventBus(), kupciCorrespondenceFilterData);
	}

	@Override
	public void showOwnerCreditCardManagerView(VKupciCreditCard kupciCreditCardFilterData) {
		// The view shower takes a third argument here, and this view passes null for it.
		getProxy().getViewShowerMobile().showOwnerCreditCardManagerView(getPresenterEventBus(), kupciCreditCardFilterData, null);
	}

	@Override
	public void showOwnerAccountManagerView(VRacuniKupcev racuniKupcevFilterData) {
		getProxy().getViewShowerMobile().showOwnerAccountManagerView(getPresenterEventBus(), racuniKupcevFilterData);
	}

	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert) {
		// Returns the presenter of the opened owner manager. The closeViewAfterOwnerInsert flag is
		// passed on, along with false, null and null for the remaining arguments.
		return getProxy().getViewShowerMobile().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, false, null, null);
	}

	@Override
	public void showOwnerActivityManagerView(Class<?> callerClass, VKupciActivity kupciActivityFilterData) {
		// The caller class is forwarded with a null third argument ahead of the activity filter.
		getProxy().getViewShowerMobile().showOwnerActivityManagerView(getPresenterEventBus(), callerClass, null, kupciActivityFilterData);
	}

	@Override
	public void showOwnerCRMMainView(Long idKupca, Kupci kupciFilterData, boolean webCall) {
		// Forwards the owner id and filter data to showOwnerCRMView.
		getProxy().getViewShowerMobile().showOwnerCRMView(getPresenterEventBus(), idKupca, kupciFilterData);
	}

	@Override
	public void showTaxpayerManagerView(VTaxpayer taxpayerFilterData) {
		getProxy().getViewShowerMobile().showTaxpayerManagerView(getPresenterEventBus(), taxpayerFilterData);
	}

	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		// Hands the e-mail template data to the tester view with the presenter bus.
		getProxy().getViewShowerMobile().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}

	@Override
	public void showVesselChangeOwnerView(ChangeVesselOwnerData changeVesselOwnerData) {
	}

	@Override
	public void showOwnerFormView(Kupci owner) {
		// Opens another owner form for the given owner through the view shower.
		getProxy().getViewShowerMobile().showOwnerFormView(getPresenterEventBus(), owner);
	}

}
