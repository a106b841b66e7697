/*
 * Builds a multi-step online booking page. An HTML template is read from a stream into a Vaadin
 * CustomLayout, and its named slots are filled with fields bound to a Rezervac bean and a
 * NumberData bean, plus buttons that post events to the presenter event bus. init must run first:
 * it stores the customer type and the native-components flag, and both later decide which fields
 * are placed and which component types the setter methods cast to. After init, callers drive the
 * page through the interface methods: showing or hiding page elements by id, enabling and filling
 * bound fields, reloading select contents, setting upload labels and routing messages to the
 * window manager.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Page;
import com.vaadin.shared.ui.datefield.Resolution;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomLayout;
import com.vaadin.ui.DateField;
import com.vaadin.ui.Field;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.UI;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NumberData;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.enums.ImageExtension;
import si.galsavo.common.enums.PdfExtension;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.Nnstate;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.NormalNativeButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webcommon.uiutils.common.BasicOptionGroup;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OnlineBookingLayoutViewImpl extends BaseViewVerticalLayoutImpl implements OnlineBookingLayoutView {
	
	
	/**
	 * Binds the reservation bean; every setter that takes a property id looks its field up here,
	 * so only properties created by one of the step methods can be found.
	 */
	private BeanFieldGroup<Rezervac> rezervacForm;
	private FieldCreator<Rezervac> rezervacFieldCreator;
	/**
	 * Binds the secondary and repeat numeric inputs, which step 2 and step 4 create from the
	 * properties number1 to number9.
	 */
	private BeanFieldGroup<NumberData> numberDataForm;
	private FieldCreator<NumberData> numberDataFieldCreator;
	
	/**
	 * Decides which width and draft inputs exist: with isBys they appear in step 2 and get repeat
	 * fields in step 4, with isBalmain they appear only in step 4. It is only set in init, so the
	 * step methods must not run before it.
	 */
	private Rezervac.OnlineBookingCustomerType customerType;
	/**
	 * Chooses native selects, plain checkboxes and native buttons over their richer counterparts;
	 * the select setters cast by this same flag, so it must keep the value it had when the fields
	 * were built.
	 */
	private boolean useNativeComponents;
	
	/**
	 * Holds the template; components go into slots named by Rezervac.WebPageTag values, so a tag
	 * missing from the template leaves that component off the page.
	 */
	private CustomLayout customLayout;
	/**
	 * The three covid labels and the insurance label are created in step 4 and sit beside their
	 * upload buttons; they stay null until init has run.
	 */
	private Label ownerCovidUploadedDocumentLabel;
	private Label ownerCovidUploadedDocumentLabel2;
	private Label ownerCovidUploadedDocumentLabel3;
	private Label boatInsuranceUploadedDocumentLabel;
	
	
	public OnlineBookingLayoutViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false, false, false);
		// Queues a WindowFocusedEvent for the presenter bus through the web utility manager with a
		// delay of 200, instead of posting it directly from the constructor.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), new WindowFocusedEvent(), 200);
	}

	/**
	 * Styles are handled before any component is added, and the template is read before the forms,
	 * because every step method places its components into customLayout.
	 */
	@Override
	public void init(String customCss, InputStream customLayoutInputStream, Rezervac.OnlineBookingCustomerType customerType, Rezervac reservation,
			NumberData numberData, boolean useNativeComponents, boolean removeAppCssStyles, Map<String, ListDataSource<?>> dsMap) {
		this.customerType = customerType;
		this.useNativeComponents = useNativeComponents;
		// Either the application's own CSS is removed, or, when a current UI exists, the UI gets a
		// white background style; the two never happen together.
		if(removeAppCssStyles) {
			getProxy().getWebUtilityManager().removeApplicationCssStyles();
		} else if(Objects.nonNull(UI.getCurrent())) {
			UI.getCurrent().setStyleName("background-color-white");
		}
		// Extra CSS is added to the page only when it has visible content; null or blank text is
		// skipped.
		if(StringUtils.isNotBlank(customCss)) {
			Page.getCurrent().getStyles().add(customCss);
		}
		customLayout = createCustomLayout(customLayoutInputStream);
		addComponent(customLayout);
		
		createFormLayout(reservation, numberData, dsMap);
	}
	
	/**
	 * Assigns the field as well as returning it; on an IOException while reading the template it
	 * prints the stack trace and returns null.
	 */
	private CustomLayout createCustomLayout(InputStream inputStream) {
		try {
			customLayout = new CustomLayout(inputStream);
			customLayout.addStyleName("mm-custom-layout");
			return customLayout;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The forms and field creators must exist before the four step methods run, since each step
	 * asks a creator for components by property id.
	 */
	private void createFormLayout(Rezervac reservation, NumberData numberData, Map<String, ListDataSource<?>> dsMap) {
		initFormsAndFieldCreators(reservation, numberData, dsMap);
		
		createFormForStep1();
		createFormForStep2();
		createFormForStep3();
		createFormForStep4();
	}
	
	/**
	 * Both creators get the same data-source map and presenter bus, and both get the native flag
	 * for selects and for checkboxes, so the Rezervac and NumberData inputs look alike.
	 */
	private void initFormsAndFieldCreators(Rezervac reservation, NumberData numberData, Map<String, ListDataSource<?>> dsMap) {
		rezervacForm = getProxy().getWebUtilityManager().createFormForBean(Rezervac.class, reservation);
		rezervacFieldCreator = new FieldCreator<>(Rezervac.class, rezervacForm, dsMap, getPresenterEventBus(), reservation, getProxy().getFieldCreatorProxyData());
		rezervacFieldCreator.setUseNativeSelectInsteadOfComboBox(useNativeComponents);
		rezervacFieldCreator.setUseNormalCheckboxInsteadOfCustom(useNativeComponents);
		
		numberDataForm = getProxy().getWebUtilityManager().createFormForBean(NumberData.class, numberData);
		numberDataFieldCreator = new FieldCreator<>(NumberData.class, numberDataForm, dsMap, getPresenterEventBus(), numberData, getProxy().getFieldCreatorProxyData());
		numberDataFieldCreator.setUseNativeSelectInsteadOfComboBox(useNativeComponents);
		numberDataFieldCreator.setUseNormalCheckboxInsteadOfCustom(useNativeComponents);
	}
	
	/**
	 * Step 1 offers only the short-term and long-term booking choices; each button posts its own
	 * event when clicked.
	 */
	private void createFormForStep1() {
		Button shortTermBookingButton = createButton(getProxy().getTranslation("SHORT_TERM_BOOKING"), new ReservationEvents.ShortTermBookingEvent());
		Button longTermBookingButton = createButton(getProxy().getTranslation("LONG_TERM_BOOKING"), new ReservationEvents.LongTermBookingEvent());
		
		customLayout.addComponent(shortTermBookingButton, Rezervac.WebPageTag.SHORT_TERM_BOOKING.getName());
		customLayout.addComponent(longTermBookingButton, Rezervac.WebPageTag.LONG_TERM_BOOKING.getName());
	}
	
	/**
	 * The button type follows useNativeComponents; either type is given the presenter bus and the
	 * event to post when clicked, and the caption is set afterwards.
	 */
	private Button createButton(String caption, Object event) {
		Button button = null;
		if(useNativeComponents) {
			button = new NormalNativeButton(getPresenterEventBus(), event);
		} else {
			button = new NormalButton(getPresenterEventBus(), event);
		}
		button.setCaption(caption);
		return button;
	}

	/**
	 * Step 2 collects location, area, boat dimensions and dates. Each component is created from
	 * its property id, stripped of caption and size so the template controls label and layout, and
	 * put into its tagged slot.
	 */
	private void createFormForStep2() {
		Component idLocationField = rezervacFieldCreator.createComponentByPropertyID("idLocation");
		removeCaptionAndSizeOnComponent(idLocationField);
		customLayout.addComponent(idLocationField, Rezervac.WebPageTag.LOCATION_ID.getName());
		
		Component objectFilterField = rezervacFieldCreator.createComponentByPropertyID("objectFilter");
		removeCaptionAndSizeOnComponent(objectFilterField);
		customLayout.addComponent(objectFilterField, Rezervac.WebPageTag.AREA.getName());
		
		Component dolzinaField = rezervacFieldCreator.createComponentByPropertyID("dolzina");
		removeCaptionAndSizeOnComponent(dolzinaField);
		customLayout.addComponent(dolzinaField, Rezervac.WebPageTag.BOAT_LENGTH.getName());
		
		// number1 is the secondary length input that sits next to dolzina in the
		// BOAT_LENGTH_SECONDARY slot; number2 and number3 pair with width and draft in the same
		// way.
		Component dolzinaSecondaryField = numberDataFieldCreator.createComponentByPropertyID("number1");
		removeCaptionAndSizeOnComponent(dolzinaSecondaryField);
		customLayout.addComponent(dolzinaSecondaryField, Rezervac.WebPageTag.BOAT_LENGTH_SECONDARY.getName());
		
		// Only the isBys type asks for width and draft here; the isBalmain type gets the same
		// fields in step 4 instead.
		if(customerType.isBys()) {
			Component sirinaField = rezervacFieldCreator.createComponentByPropertyID("sirina");
			removeCaptionAndSizeOnComponent(sirinaField);
			customLayout.addComponent(sirinaField, Rezervac.WebPageTag.BOAT_WIDTH.getName());
			
			Component sirinaSecondaryField = numberDataFieldCreator.createComponentByPropertyID("number2");
			removeCaptionAndSizeOnComponent(sirinaSecondaryField);
			customLayout.addComponent(sirinaSecondaryField, Rezervac.WebPageTag.BOAT_WIDTH_SECONDARY.getName());
			
			Component grezField = rezervacFieldCreator.createComponentByPropertyID("grez");
			removeCaptionAndSizeOnComponent(grezField);
			customLayout.addComponent(grezField, Rezervac.WebPageTag.BOAT_DRAFT.getName());
			
			Component grezSecondaryField = numberDataFieldCreator.createComponentByPropertyID("number3");
			removeCaptionAndSizeOnComponent(grezSecondaryField);
			customLayout.addComponent(grezSecondaryField, Rezervac.WebPageTag.BOAT_DRAFT_SECONDARY.getName());
		}
		
		// The cast requires the field creator to return a DateField for this property; the same
		// holds for datumDo below.
		DateField datumRezervacijeField = (DateField) rezervacFieldCreator.createComponentByPropertyID("datumRezervacije");
		setDateFieldResolutionToDay(datumRezervacijeField);
		removeCaptionAndSizeOnComponent(datumRezervacijeField);
		customLayout.addComponent(datumRezervacijeField, Rezervac.WebPageTag.ARRIVAL_DATE.getName());
		
		DateField datumDoField = (DateField) rezervacFieldCreator.createComponentByPropertyID("datumDo");
		setDateFieldResolutionToDay(datumDoField);
		removeCaptionAndSizeOnComponent(datumDoField);
		customLayout.addComponent(datumDoField, Rezervac.WebPageTag.DEPARTURE_DATE.getName());
		
		// Posts a FreeBerthSearch event, which starts the availability search using the values
		// entered in this step.
		Button searchAvailabilityButton = createButton(getProxy().getTranslation("SEARCH_AVAILABILITY"), new BerthEvents.FreeBerthSearch());
		customLayout.addComponent(searchAvailabilityButton, Rezervac.WebPageTag.SEARCH_AVAILABILITY.getName());
	}
	
	/**
	 * A date format is applied only when the proxy data supplies a non-blank one; otherwise the
	 * field keeps its default format. Day resolution leaves out any time part.
	 */
	private void setDateFieldResolutionToDay(DateField dateField) {
		if(StringUtils.isNotBlank(getProxy().getFieldCreatorProxyData().getDateFormat())) {
			dateField.setDateFormat(getProxy().getFieldCreatorProxyData().getDateFormat());
		}
		dateField.setResolution(Resolution.DAY);
	}
	
	/**
	 * For a CustomCheckBox the separate label value is cleared as well as the caption, so no text
	 * is shown next to the box; an undefined size lets the template's CSS size the component.
	 */
	private void removeCaptionAndSizeOnComponent(Component component) {
		if(component.getClass().isAssignableFrom(CustomCheckBox.class)) {
			((CustomCheckBox) component).setLabelValue(null);
		}
		component.setCaption(null);
		component.setSizeUndefined();
	}
	
	/**
	 * Step 3 shows the offer template select and the category option group, whose items are
	 * replaced later through refreshOfferTemplates and refreshCategories, plus buttons to confirm
	 * the choice or go back to step 2.
	 */
	private void createFormForStep3() {
		Component idOfferTemplateField = rezervacFieldCreator.createComponentByPropertyID("idOfferTemplate");
		removeCaptionAndSizeOnComponent(idOfferTemplateField);
		customLayout.addComponent(idOfferTemplateField, Rezervac.WebPageTag.ID_OFFER_TEMPLATE.getName());
		
		Component categoryCodeField = rezervacFieldCreator.createComponentByPropertyID("categoryCode");
		removeCaptionAndSizeOnComponent(categoryCodeField);
		customLayout.addComponent(categoryCodeField, Rezervac.WebPageTag.CATEGORY_CODE.getName());
		
		Button confirmBerthOptionButton = createButton(getProxy().getTranslation("CONFIRM_SELECTION"), new ReservationEvents.ConfirmBerthOptionEvent());
		customLayout.addComponent(confirmBerthOptionButton, Rezervac.WebPageTag.CONFIRM_BERTH_OPTION.getName());
		
		Button backToSearchAvailabilityButton = createButton(getProxy().getTranslation("GO_BACK_TO_PREVIOUS_STEP"), new ReservationEvents.BackToSearchAvailabilityEvent());
		customLayout.addComponent(backToSearchAvailabilityButton, Rezervac.WebPageTag.BACK_TO_SEARCH_AVAILABILITY.getName());
	}
	
	/**
	 * Step 4 gathers owner data, up to three covid documents, boat details, electrical needs,
	 * insurance data and the terms agreement, and ends with buttons to go back or proceed to
	 * payment.
	 */
	private void createFormForStep4() {
		Component imeField = rezervacFieldCreator.createComponentByPropertyID("ime");
		removeCaptionAndSizeOnComponent(imeField);
		customLayout.addComponent(imeField, Rezervac.WebPageTag.OWNER_NAME.getName());
		
		Component priimekfield = rezervacFieldCreator.createComponentByPropertyID("priimek");
		removeCaptionAndSizeOnComponent(priimekfield);
		customLayout.addComponent(priimekfield, Rezervac.WebPageTag.OWNER_SURNAME.getName());
		
		Component mobilePhoneField = rezervacFieldCreator.createComponentByPropertyID("mobilePhone");
		removeCaptionAndSizeOnComponent(mobilePhoneField);
		customLayout.addComponent(mobilePhoneField, Rezervac.WebPageTag.OWNER_MOBILE_PHONE.getName());
		
		Component emailField = rezervacFieldCreator.createComponentByPropertyID("email");
		removeCaptionAndSizeOnComponent(emailField);
		customLayout.addComponent(emailField, Rezervac.WebPageTag.OWNER_EMAIL.getName());
		
		Component naslovField = rezervacFieldCreator.createComponentByPropertyID("naslov");
		removeCaptionAndSizeOnComponent(naslovField);
		customLayout.addComponent(naslovField, Rezervac.WebPageTag.OWNER_ADDRESS.getName());
		
		Component postaField = rezervacFieldCreator.createComponentByPropertyID("posta");
		removeCaptionAndSizeOnComponent(postaField);
		customLayout.addComponent(postaField, Rezervac.WebPageTag.OWNER_POST_CODE.getName());
		
		Component mestoField = rezervacFieldCreator.createComponentByPropertyID("mesto");
		removeCaptionAndSizeOnComponent(mestoField);
		customLayout.addComponent(mestoField, Rezervac.WebPageTag.OWNER_CITY.getName());
		
		// The state and idState inputs share the one OWNER_STATE slot, side by side in a
		// horizontal layout.
		HorizontalLayout stateLayout = getOwnerStateLayout();
		customLayout.addComponent(stateLayout, Rezervac.WebPageTag.OWNER_STATE.getName());
		
		Component ndrzavaField = rezervacFieldCreator.createComponentByPropertyID("ndrzava");
		removeCaptionAndSizeOnComponent(ndrzavaField);
		customLayout.addComponent(ndrzavaField, Rezervac.WebPageTag.OWNER_COUNTRY.getName());
		
		// Each upload label is stored in a field so the matching setter can show text next to its
		// upload button; the id string tells the upload components apart.
		ownerCovidUploadedDocumentLabel = new Label();
		HorizontalLayout ownerCovidUploadLayout = createUploadComponentLayout("OWNER_COVID_UPLOAD_ID", ownerCovidUploadedDocumentLabel);
		customLayout.addComponent(ownerCovidUploadLayout, Rezervac.WebPageTag.OWNER_COVID_DOCUMENT.getName());
		
		ownerCovidUploadedDocumentLabel2 = new Label();
		HorizontalLayout ownerCovidUploadLayout2 = createUploadComponentLayout("OWNER_COVID_UPLOAD_ID_2", ownerCovidUploadedDocumentLabel2);
		customLayout.addComponent(ownerCovidUploadLayout2, Rezervac.WebPageTag.OWNER_COVID_DOCUMENT_2.getName());
		
		ownerCovidUploadedDocumentLabel3 = new Label();
		HorizontalLayout ownerCovidUploadLayout3 = createUploadComponentLayout("OWNER_COVID_UPLOAD_ID_3", ownerCovidUploadedDocumentLabel3);
		customLayout.addComponent(ownerCovidUploadLayout3, Rezervac.WebPageTag.OWNER_COVID_DOCUMENT_3.getName());
		
		Component ntipField = rezervacFieldCreator.createComponentByPropertyID("ntip");
		removeCaptionAndSizeOnComponent(ntipField);
		customLayout.addComponent(ntipField, Rezervac.WebPageTag.BOAT_TYPE.getName());
		
		Component ploviloField = rezervacFieldCreator.createComponentByPropertyID("plovilo");
		removeCaptionAndSizeOnComponent(ploviloField);
		customLayout.addComponent(ploviloField, Rezervac.WebPageTag.BOAT_NAME.getName());
		
		Component regNumField = rezervacFieldCreator.createComponentByPropertyID("regNum");
		removeCaptionAndSizeOnComponent(regNumField);
		customLayout.addComponent(regNumField, Rezervac.WebPageTag.BOAT_REGISTRATION_NUMBER.getName());
		
		// number4 and number5 repeat the step-2 length inputs in separate NumberData properties,
		// so the earlier values stay as they were.
		Component dolzinaRepeatField = numberDataFieldCreator.createComponentByPropertyID("number4");
		removeCaptionAndSizeOnComponent(dolzinaRepeatField);
		customLayout.addComponent(dolzinaRepeatField, Rezervac.WebPageTag.BOAT_LENGTH_REPEAT.getName());
		
		Component dolzinaSecondaryRepeatField = numberDataFieldCreator.createComponentByPropertyID("number5");
		removeCaptionAndSizeOnComponent(dolzinaSecondaryRepeatField);
		customLayout.addComponent(dolzinaSecondaryRepeatField, Rezervac.WebPageTag.BOAT_LENGTH_SECONDARY_REPEAT.getName());
		
		// isBalmain is checked first, so a type that passes it never reaches the isBys branch.
		// This branch creates the width and draft fields themselves, reusing number2 and number3
		// as step 2 does for isBys; the other branch only adds repeat inputs number6 to number9.
		if(customerType.isBalmain()) {
			Component sirinaField = rezervacFieldCreator.createComponentByPropertyID("sirina");
			removeCaptionAndSizeOnComponent(sirinaField);
			customLayout.addComponent(sirinaField, Rezervac.WebPageTag.BOAT_WIDTH.getName());
			
			Component sirinaSecondaryField = numberDataFieldCreator.createComponentByPropertyID("number2");
			removeCaptionAndSizeOnComponent(sirinaSecondaryField);
			customLayout.addComponent(sirinaSecondaryField, Rezervac.WebPageTag.BOAT_WIDTH_SECONDARY.getName());
			
			Component grezField = rezervacFieldCreator.createComponentByPropertyID("grez");
			removeCaptionAndSizeOnComponent(grezField);
			customLayout.addComponent(grezField, Rezervac.WebPageTag.BOAT_DRAFT.getName());
			
			Component grezSecondaryField = numberDataFieldCreator.createComponentByPropertyID("number3");
			removeCaptionAndSizeOnComponent(grezSecondaryField);
			customLayout.addComponent(grezSecondaryField, Rezervac.WebPageTag.BOAT_DRAFT_SECONDARY.getName());
		} else if(customerType.isBys()) {
			Component sirinaRepeatField = numberDataFieldCreator.createComponentByPropertyID("number6");
			removeCaptionAndSizeOnComponent(sirinaRepeatField);
			customLayout.addComponent(sirinaRepeatField, Rezervac.WebPageTag.BOAT_WIDTH_REPEAT.getName());
			
			Component sirinaSecondaryRepeatField = numberDataFieldCreator.createComponentByPropertyID("number7");
			removeCaptionAndSizeOnComponent(sirinaSecondaryRepeatField);
			customLayout.addComponent(sirinaSecondaryRepeatField, Rezervac.WebPageTag.BOAT_WIDTH_SECONDARY_REPEAT.getName());
			
			Component grezRepeatField = numberDataFieldCreator.createComponentByPropertyID("number8");
			removeCaptionAndSizeOnComponent(grezRepeatField);
			customLayout.addComponent(grezRepeatField, Rezervac.WebPageTag.BOAT_DRAFT_REPEAT.getName());
			
			Component grezSecondaryRepeatField = numberDataFieldCreator.createComponentByPropertyID("number9");
			removeCaptionAndSizeOnComponent(grezSecondaryRepeatField);
			customLayout.addComponent(grezSecondaryRepeatField, Rezervac.WebPageTag.BOAT_DRAFT_SECONDARY_REPEAT.getName());
		}

		Component idTipaField = rezervacFieldCreator.createComponentByPropertyID("idTipa");
		removeCaptionAndSizeOnComponent(idTipaField);
		customLayout.addComponent(idTipaField, Rezervac.WebPageTag.BOAT_MODEL.getName());
		
		Component idProizvajalcaField = rezervacFieldCreator.createComponentByPropertyID("idProizvajalca");
		removeCaptionAndSizeOnComponent(idProizvajalcaField);
		customLayout.addComponent(idProizvajalcaField, Rezervac.WebPageTag.BOAT_MANUFACTURER.getName());
		
		Component fuelTypeField = rezervacFieldCreator.createComponentByPropertyID("fuelType");
		removeCaptionAndSizeOnComponent(fuelTypeField);
		customLayout.addComponent(fuelTypeField, Rezervac.WebPageTag.BOAT_FUEL_TYPE.getName());
		
		Component idAmperageTypeField = rezervacFieldCreator.createComponentByPropertyID("idAmperageType");
		removeCaptionAndSizeOnComponent(idAmperageTypeField);
		customLayout.addComponent(idAmperageTypeField, Rezervac.WebPageTag.BOAT_POWER_REQUIREMENT.getName());
		
		Component amperageField = rezervacFieldCreator.createComponentByPropertyID("amperage");
		removeCaptionAndSizeOnComponent(amperageField);
		customLayout.addComponent(amperageField, Rezervac.WebPageTag.BOAT_AMPERAGE.getName());
		
		Component plugTypeField = rezervacFieldCreator.createComponentByPropertyID("plugType");
		removeCaptionAndSizeOnComponent(plugTypeField);
		customLayout.addComponent(plugTypeField, Rezervac.WebPageTag.BOAT_PLUG_TYPE.getName());
		
		Component preferredSideField = rezervacFieldCreator.createComponentByPropertyID("preferredSide");
		removeCaptionAndSizeOnComponent(preferredSideField);
		customLayout.addComponent(preferredSideField, Rezervac.WebPageTag.BOAT_PREFERRED_SIDE.getName());
		
		Component nZavarovalnePoliceField = rezervacFieldCreator.createComponentByPropertyID("nZavarovalnePolice");
		removeCaptionAndSizeOnComponent(nZavarovalnePoliceField);
		customLayout.addComponent(nZavarovalnePoliceField, Rezervac.WebPageTag.BOAT_INSURANCE_POLICY_NUMBER.getName());
		
		Component datumZavarovanjeField = rezervacFieldCreator.createComponentByPropertyID("datumZavarovanje");
		removeCaptionAndSizeOnComponent(datumZavarovanjeField);
		customLayout.addComponent(datumZavarovanjeField, Rezervac.WebPageTag.BOAT_INSURANCE_EXPIRY_DATE.getName());
		
		Component insuranceCompanyField = rezervacFieldCreator.createComponentByPropertyID("insuranceCompany");
		removeCaptionAndSizeOnComponent(insuranceCompanyField);
		customLayout.addComponent(insuranceCompanyField, Rezervac.WebPageTag.BOAT_INSURANCE_COMPANY.getName());
		
		// The insurance document upload uses the same helper and the same file restrictions as the
		// covid uploads.
		boatInsuranceUploadedDocumentLabel = new Label();
		HorizontalLayout boatInsuranceUploadLayout = createUploadComponentLayout("BOAT_INSURANCE_UPLOAD_ID", boatInsuranceUploadedDocumentLabel);
		customLayout.addComponent(boatInsuranceUploadLayout, Rezervac.WebPageTag.BOAT_INSURANCE_DOCUMENT.getName());
		
		Button showTermsAndConditionsButton = createButton(getProxy().getTranslation("TERMS_AND_CONDITIONS"), new ReservationEvents.ShowTermsAndConditionsEvent());
		customLayout.addComponent(showTermsAndConditionsButton, Rezervac.WebPageTag.SHOW_TERMS_AND_CONDITIONS.getName());
		
		// The agreement checkbox sits beside the terms button, which posts
		// ShowTermsAndConditionsEvent.
		Component termAgreementField = rezervacFieldCreator.createComponentByPropertyID("termAgreement");
		removeCaptionAndSizeOnComponent(termAgreementField);
		customLayout.addComponent(termAgreementField, Rezervac.WebPageTag.TERM_AGREEMENT.getName());
		
		Button backToBerthingOptionsButton = createButton(getProxy().getTranslation("GO_BACK_TO_PREVIOUS_STEP"), new ReservationEvents.BackToBerthingOptionsEvent());
		customLayout.addComponent(backToBerthingOptionsButton, Rezervac.WebPageTag.BACK_TO_BERTHING_OPTIONS.getName());
		
		// Posts InvoiceEvents.PaymentEvent from the last step.
		Button paymentButton = createButton(getProxy().getTranslation("CONFIRM_AND_PROCEED_TO_PAYMENT"), new InvoiceEvents.PaymentEvent());
		customLayout.addComponent(paymentButton, Rezervac.WebPageTag.CREATE_PAYMENT.getName());
	}

	/**
	 * Builds the two state inputs without captions and places both in one row; idState's items are
	 * replaced later through refreshStates.
	 */
	private HorizontalLayout getOwnerStateLayout() {
		Component stateField = rezervacFieldCreator.createComponentByPropertyID("state");
		removeCaptionAndSizeOnComponent(stateField);
		
		Component idStateField = rezervacFieldCreator.createComponentByPropertyID("idState");
		removeCaptionAndSizeOnComponent(idStateField);
		
		HorizontalLayout stateLayout = new HorizontalLayout();
		stateLayout.addComponents(stateField, idStateField);
		return stateLayout;
	}
	
	/**
	 * The upload component is created with FileType.ALL, and its allowed extensions are then set
	 * to PDF, JPG and PNG. The label is centred vertically beside the button and starts empty
	 * until a setter fills it.
	 */
	private HorizontalLayout createUploadComponentLayout(String id, Label uploadedDocumentLabel) {
		UploadComponent ownerCovidUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), FileType.ALL,
				new IndependentWindowManager(getProxy().getWindowManager()), id);
		ownerCovidUploadComponent.setButtonCaption(getProxy().getTranslation("UPLOAD_V"));
		ownerCovidUploadComponent.setFileExtensions(new String[] {PdfExtension.PDF.getExt(), ImageExtension.JPG.getExt(), ImageExtension.PNG.getExt()});
		HorizontalLayout uploadLayout = new HorizontalLayout();
		uploadLayout.setSpacing(true);
		uploadLayout.addComponents(ownerCovidUploadComponent, uploadedDocumentLabel);
		uploadLayout.setComponentAlignment(uploadedDocumentLabel, Alignment.MIDDLE_CENTER);
		return uploadLayout;
	}

	
	/**
	 * Leaves the page unchanged; this view shows no caption of its own.
	 */
	@Override
	public void setViewCaption(String caption) {
	}
	
	/**
	 * This and the next four methods hand messages to the shared window manager; only
	 * showNotification goes without the presenter bus.
	 */
	@Override
	public void showWarning(String warningMessage) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningMessage);
	}
	
	@Override
	public void showInfo(String infoMessage) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), infoMessage);
	}
	
	@Override
	public void showError(String errorMessage) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), errorMessage);
	}
	
	@Override
	public void showNotification(String notificationMessage) {
		getProxy().getWindowManager().showNotification(notificationMessage);
	}
	
	/**
	 * senderId goes along with the question, so whoever handles the answer can tell which question
	 * it belongs to.
	 */
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	/**
	 * Moves the browser to the given address, leaving this page.
	 */
	@Override
	public void redirectToUrl(String url) {
		Page.getCurrent().setLocation(url);		
	}
	
	/**
	 * Replaces the whole current page with the given HTML, including the booking template.
	 */
	@Override
	public void showPageContent(String content) {
		getProxy().getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(content);
	}
	
	@Override
	public void addJs(String jsCode) {
		getProxy().getWebUtilityManager().addJavascriptCode(jsCode);
	}
	
	@Override
	public void setValueToCookie(String cookieName, String cookieValue) {
		getProxy().getCookieManager().setValueToCookie(cookieName, cookieValue);
	}
	
	/**
	 * Acts on element ids in the rendered page, for example whole step sections of the template,
	 * not on bound bean properties as the field setters below do.
	 */
	@Override
	public void hideLayoutById(String id) {
		getProxy().getWebUtilityManager().hideComponentById(id);
	}
	
	@Override
	public void showLayoutById(String id) {
		getProxy().getWebUtilityManager().showComponentById(id);
	}
	
	/**
	 * The id is a Rezervac property id; an id with no bound field is ignored without error.
	 */
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		Field<?> field = rezervacForm.getField(id);
		if(Objects.nonNull(field)) {
			field.setEnabled(enabled);
		}
	}
	
	/**
	 * Same as setFieldEnabledById, but looks the field up in the NumberData form, for properties
	 * such as number1 to number9.
	 */
	@Override
	public void setFieldEnabledByIdForNumberData(String id, boolean enabled) {
		Field<?> field = numberDataForm.getField(id);
		if(Objects.nonNull(field)) {
			field.setEnabled(enabled);
		}
	}
	
	/**
	 * Requires init to have run, since the label is created in step 4; the same holds for the
	 * other three label setters.
	 */
	@Override
	public void setOwnerCovidUploadedDocumentLabelValue(String value) {
		ownerCovidUploadedDocumentLabel.setValue(value);
	}
	
	@Override
	public void setOwnerCovidUploadedDocumentLabel2Value(String value) {
		ownerCovidUploadedDocumentLabel2.setValue(value);
	}
	
	@Override
	public void setOwnerCovidUploadedDocumentLabel3Value(String value) {
		ownerCovidUploadedDocumentLabel3.setValue(value);
	}
	
	@Override
	public void setBoatInsuranceUploadedDocumentLabelValue(String value) {
		boatInsuranceUploadedDocumentLabel.setValue(value);
	}
	
	/**
	 * An id with no bound field is ignored, as in setFieldEnabledById.
	 */
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		Field<?> field = rezervacForm.getField(id);
		if(Objects.nonNull(field)) {
			field.setVisible(visible);
		}
	}
	
	/**
	 * The property must be bound to a TextField, or the cast throws; the string is set as the
	 * field's presentation value directly.
	 */
	@Override
	public void setTextFieldValueById(String id, String value) {
		Field<?> field = rezervacForm.getField(id);
		if(Objects.nonNull(field)) {
			((TextField) field).setValue(value);
		}
	}
	
	/**
	 * Unlike setTextFieldValueById, the value is given in model form and the field's converter
	 * turns it into text, so a number such as a boat length can be passed as an object.
	 */
	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		Field<?> field = rezervacForm.getField(id);
		if(Objects.nonNull(field)) {
			((TextField) field).setConvertedValue(value);
		}
	}
	
	/**
	 * Same conversion as setTextFieldConvertedValueById, applied to a field of the NumberData
	 * form.
	 */
	@Override
	public void setTextFieldConvertedValueByIdForNumberData(String id, Object value) {
		Field<?> field = numberDataForm.getField(id);
		if(Objects.nonNull(field)) {
			((TextField) field).setConvertedValue(value);
		}
	}
	
	/**
	 * There is no null check here, so the id must belong to a created select; the cast follows
	 * useNativeComponents, matching the type the field creator was told to build.
	 */
	@Override
	public void selectComboBoxValueById(String id, Object value) {
		if(useNativeComponents) {
			((BasicNativeSelect) rezervacForm.getField(id)).selectValueById(value);
		} else {
			((BasicComboBox) rezervacForm.getField(id)).selectValueById(value);
		}
	}
	
	/**
	 * Option groups are cast the same way whatever the native flag says.
	 */
	@Override
	public void selectOptionGroupValueById(String id, Object value) {
		((BasicOptionGroup) rezervacForm.getField(id)).selectValueById(value);
	}
	
	/**
	 * Reloads the offer template select from step 3 with the given templates, with Long as the
	 * item id type, casting by the same native flag used to build it.
	 */
	@Override
	public void refreshOfferTemplates(List<WorkOrderTemplate> workOrderTemplates) {
		if(useNativeComponents) {
			((BasicNativeSelect) rezervacForm.getField("idOfferTemplate")).updateBeanContainer(workOrderTemplates, WorkOrderTemplate.class, Long.class);
		} else {
			((BasicComboBox) rezervacForm.getField("idOfferTemplate")).updateBeanContainer(workOrderTemplates, WorkOrderTemplate.class, Long.class);
		}
	}
	
	/**
	 * Refills the step-3 category option group from the given list.
	 */
	@Override
	public void refreshCategories(List<MNnkateg> categories) {
		((BasicOptionGroup) rezervacForm.getField("categoryCode")).updateContainer(categories, null);
	}
	
	/**
	 * Reloads the idState select in the owner state row with the given states, with Long as the
	 * item id type, casting by the native flag.
	 */
	@Override
	public void refreshStates(List<Nnstate> states) {
		if(useNativeComponents) {
			((BasicNativeSelect) rezervacForm.getField("idState")).updateBeanContainer(states, Nnstate.class, Long.class);
		} else {
			((BasicComboBox) rezervacForm.getField("idState")).updateBeanContainer(states, Nnstate.class, Long.class);
		}
	}
	
	/**
	 * Opens the file view through the proxy's view shower and passes along the presenter bus and
	 * the file bytes.
	 */
	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
	}
	
}
