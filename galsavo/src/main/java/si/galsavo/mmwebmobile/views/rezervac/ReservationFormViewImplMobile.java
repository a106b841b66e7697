/*
 * Renders a Rezervac bean as a mobile form and lets a presenter drive it through the
 * ReservationFormView interface. The constructor builds the header buttons. init then binds the
 * bean into a BeanFieldGroup, creates each field through FieldCreatorMobile and stacks the fields
 * in three vertical groups. After that the presenter sets visibility, enablement, required marks,
 * values and captions through small setters that look fields up by property ID, so init must run
 * before any of them. Button clicks, changes to the date field and the view becoming visible reach
 * the presenter as events on its EventBus. Other screens open through the proxy's mobile view
 * shower.
 */
package si.galsavo.mmwebmobile.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Page;
import com.vaadin.server.Resource;
import com.vaadin.server.StreamResource;
import com.vaadin.server.ThemeResource;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Image;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.common.enums.FileType;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nnproizvajalec;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.contract.ContractFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.najave.CraneFormPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationFormView;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.mmwebmobile.views.plovilakupci.VesselOwnerManagerViewImplMobile;
import si.galsavo.webcommon.components.base.DualMeasureComponent;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.ViewBecomingVisibleEvent;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.ReversalButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webcommon.utils.base.ByteArrayStreamSource;
import si.galsavo.webmobilecommon.uiutils.common.BasicSwitch;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

/**
 * Keeps references to the components that setters still need after init returns. Some interface
 * methods act on a stored component instead of looking up the form field. Several have empty
 * bodies, so a presenter call to them changes nothing in this view.
 */
public class ReservationFormViewImplMobile extends BaseViewNavigationImplMobile implements ReservationFormView {
	
	/**
	 * Form bound to the Rezervac given to init. Each getField lookup in the setters goes through
	 * it, and isInputValid reports its state. It stays null until init runs, so any form setter
	 * called earlier throws a NullPointerException.
	 */
	private BeanFieldGroup<Rezervac> rezervacForm;
	/**
	 * Built in init with the same form, data source map and bean. initLayout uses it to create
	 * each bound component by property ID, and the set...InputRequired methods reuse it to mark a
	 * field required.
	 */
	private FieldCreatorMobile<Rezervac> rezervacFieldCreator;
	
	/**
	 * These three are kept as created in initLayout because their visibility setters act on these
	 * references. The enabled and value setters for the same properties look the field up through
	 * rezervacForm.getField instead.
	 */
	private Component nobjektTF;
	private Component privezTF;
	private Component berthDimensionsTF;
	/**
	 * Label in HTML mode shown just above the termAgreement field. Its text starts empty and
	 * changes only through setTermAgreementLabelValue.
	 */
	private Label termAgreementLabel;
	
	/**
	 * Header bar holding the cancel, reversal, check-in/check-out and receive buttons.
	 * setButtonsVisible hides or shows the whole bar, which overrides the per-button visibility
	 * setters while the bar is hidden.
	 */
	private HorizontalLayout buttonsLayout;
	private ReversalButton reversalButton;
	private MoveButton checkinCheckoutButton;
	private MoveButton receiveVesselButton;
	
	/**
	 * searchBerthButton is shared by the nobjekt and privez setters, and searchOwnerButton by the
	 * priimek and ime setters, so on a shared button the most recent call wins. For example,
	 * setNobjektSearchButtonEnabled(true) followed by setPrivezSearchButtonFieldEnabled(false)
	 * leaves the single berth search button disabled.
	 */
	private SearchButton searchBerthButton;
	private SearchButton searchOwnerButton;
	private SearchButton searchVesselButton;
	
	/**
	 * Kept as BasicNativeSelect casts of the created components. virRezervacCB is used by
	 * setVirRezervacFieldVisible, while the tipRezervac setters and setVirRezervacFieldEnabled go
	 * through the form.
	 */
	private BasicNativeSelect tipRezervacCB;
	private BasicNativeSelect virRezervacCB;
	
	/**
	 * boatOwnerButton starts disabled and posts BoatOwnerEvent. confirmButton posts
	 * ButtonConfirmClickedEvent and turns itself off when clicked, so
	 * setConfirmButtonEnabled(true) is needed before the user can confirm again.
	 */
	private NormalButton boatOwnerButton;
	private NormalButton confirmButton;
	
	/**
	 * Neither of these is bound to rezervacForm, so their visibility and enablement change only
	 * through their dedicated setters, and the form's validity check does not cover them.
	 */
	private UploadComponent boatInsuranceUploadComponent;
	private FileButton termsFileButton;
	
	/**
	 * Holds the manager view most recently opened by showVesselOwnerManagerView.
	 * closeVesselOwnerManagerView compares it with the current navigation component before going
	 * back.
	 */
	private VesselOwnerManagerViewImplMobile vesselOwnerManagerView;
	
	/**
	 * Group holding the four dimension fields. The replace...WithDualMeasureComponent methods hand
	 * it to WebCommonUtils, so each swap happens inside this group.
	 */
	private VerticalComponentGroup vesselDimensionsGroup;
	
	/**
	 * Each of these stays null until the matching replace...WithDualMeasureComponent call stores a
	 * component. The DualMeasure enabled and visible setters test for null and skip the call. The
	 * dolzina, sirina and grez required setters use the same test to choose between the dual
	 * component and the plain form field.
	 */
	private DualMeasureComponent dolzinaWithDualMeasureComponent;
	private DualMeasureComponent sirinaWithDualMeasureComponent;
	private DualMeasureComponent visinaWithDualMeasureComponent;
	private DualMeasureComponent grezWithDualMeasureComponent;

	/**
	 * Only the header buttons are built here. The form body waits for init because it needs the
	 * Rezervac bean and the data sources. Instance field initialisers, including
	 * dateValueChangeListener, have already run when this body executes, so initLayout can
	 * register that listener later.
	 */
	public ReservationFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		addButtons();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	/**
	 * Each header button gets an empty caption; setCheckinCheckoutButtonCaption can give
	 * checkinCheckoutButton text later. The cancel button is not kept in a field, so it has no
	 * visibility setter of its own and follows only setButtonsVisible.
	 */
	private void addButtons() {
		buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		buttonsLayout.addComponent(new CancelButton(getPresenterEventBus(), ""));
		// Each button carries its event object from creation, so a click posts that event on the
		// presenter bus without any listener code in this view.
		reversalButton = new ReversalButton(getPresenterEventBus(), "", new ReservationEvents.ReservationReversalEvent());
		checkinCheckoutButton = new MoveButton(getPresenterEventBus(), "", new ReservationEvents.ReservationCheckinCheckoutEvent());
		receiveVesselButton = new MoveButton(getPresenterEventBus(), "", new ReservationEvents.VesselReceiveFromRezervacStartEvent());
		buttonsLayout.addComponent(reversalButton);
		buttonsLayout.addComponent(checkinCheckoutButton);
		buttonsLayout.addComponent(receiveVesselButton);
		
		// Placed as the view's right component rather than added to getLayout(), so it stays
		// outside the three field groups and the logo row.
		setRightComponent(buttonsLayout);
	}
	
	/**
	 * Must run once before any setter that reads rezervacForm or a stored component. The order is
	 * required because initLayout asks rezervacFieldCreator for components, and the creator only
	 * exists after initFormsAndFieldCreators. Calling init again would add a second set of groups
	 * to the layout.
	 */
	@Override
	public void init(Rezervac rezervac, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(rezervac, dataSourceMap);
		initLayout();
	}

	/**
	 * The web utility manager builds the form for the given bean, and the field creator is handed
	 * that same form together with the bean. The setters later look fields up in this form by the
	 * same property IDs initLayout passes to the creator. dataSourceMap is passed through to the
	 * creator unchanged.
	 */
	private void initFormsAndFieldCreators(Rezervac rezervac, Map<String, ListDataSource<?>> dataSourceMap) {
		rezervacForm = getProxy().getWebUtilityManager().createFormForBean(Rezervac.class, rezervac);
		rezervacFieldCreator = new FieldCreatorMobile<>(Rezervac.class, rezervacForm, dataSourceMap, getPresenterEventBus(), rezervac, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Builds three full-width VerticalComponentGroups in fixed order: the dimensions, then the
	 * dates with timeRange and freeBerthId, then the main content with buttons mixed in. Each
	 * bound field comes from createDisabledComponentByPropertyID, and the presenter changes
	 * individual fields afterwards through the set...Enabled methods.
	 */
	private void initLayout() {		
		vesselDimensionsGroup = new VerticalComponentGroup();
		vesselDimensionsGroup.setWidth(100, Unit.PERCENTAGE);
		// Added first, so this group sits at the top of the body until addLogo inserts a logo row
		// at index 0.
		getLayout().addComponent(vesselDimensionsGroup);
		
		Component dolzinaField = rezervacFieldCreator.createDisabledComponentByPropertyID("dolzina");
		Component sirinaField = rezervacFieldCreator.createDisabledComponentByPropertyID("sirina");
		Component visinaField = rezervacFieldCreator.createDisabledComponentByPropertyID("visina");
		Component grezField = rezervacFieldCreator.createDisabledComponentByPropertyID("grez");
		vesselDimensionsGroup.addComponents(dolzinaField, sirinaField, visinaField, grezField);
		
		VerticalComponentGroup dateTimePlaceGroup = new VerticalComponentGroup();
		dateTimePlaceGroup.setWidth(100, Unit.PERCENTAGE);
		getLayout().addComponent(dateTimePlaceGroup);
		
		Component datumRezervacijeField = rezervacFieldCreator.createDisabledComponentByPropertyID("datumRezervacije");
		Component datumDoField = rezervacFieldCreator.createDisabledComponentByPropertyID("datumDo");
		Component datumDoOrgField = rezervacFieldCreator.createDisabledComponentByPropertyID("datumDoOrg");
		// The cast requires the creator to return a DateField for "date". The listener is attached
		// only to this field, so changes to datumRezervacije, datumDo or datumDoOrg post no
		// FormFieldValueChangedEvent from this view.
		DateField dateField = (DateField) rezervacFieldCreator.createDisabledComponentByPropertyID("date");
		dateField.addValueChangeListener(dateValueChangeListener);
		Component timeRangeField = rezervacFieldCreator.createDisabledComponentByPropertyID("timeRange");
		Component freeBerthIdField = rezervacFieldCreator.createDisabledComponentByPropertyID("freeBerthId");
		dateTimePlaceGroup.addComponents(datumRezervacijeField, datumDoField, datumDoOrgField, dateField, timeRangeField, freeBerthIdField);
		
		VerticalComponentGroup rezervacContentGroup = new VerticalComponentGroup();
		rezervacContentGroup.setWidth(100, Unit.PERCENTAGE);
		getLayout().addComponent(rezervacContentGroup);
		
		Component lastPortField = rezervacFieldCreator.createDisabledComponentByPropertyID("lastPort");
		Component nextPortField = rezervacFieldCreator.createDisabledComponentByPropertyID("nextPort");
		Component idOfferTemplateField = rezervacFieldCreator.createDisabledComponentByPropertyID("idOfferTemplate");
		Component idKupciCcField = rezervacFieldCreator.createDisabledComponentByPropertyID("idKupciCc");
		Component offerPriceField = rezervacFieldCreator.createDisabledComponentByPropertyID("offerPrice");
		// These three are assigned to fields, as tipRezervacCB and virRezervacCB are below,
		// because setters reach them directly. The other components here stay local and are found
		// later through rezervacForm.getField.
		nobjektTF = rezervacFieldCreator.createDisabledComponentByPropertyID("nobjekt");
		privezTF = rezervacFieldCreator.createDisabledComponentByPropertyID("privez");
		berthDimensionsTF = rezervacFieldCreator.createDisabledComponentByPropertyID("berthDimensions");
		Component priimekField = rezervacFieldCreator.createDisabledComponentByPropertyID("priimek");
		Component imeField = rezervacFieldCreator.createDisabledComponentByPropertyID("ime");
		Component emailField = rezervacFieldCreator.createDisabledComponentByPropertyID("email");
		Component mobilePhoneField = rezervacFieldCreator.createDisabledComponentByPropertyID("mobilePhone");
		Component telefonField = rezervacFieldCreator.createDisabledComponentByPropertyID("telefon");
		Component naslovField = rezervacFieldCreator.createDisabledComponentByPropertyID("naslov");
		Component mestoField = rezervacFieldCreator.createDisabledComponentByPropertyID("mesto");
		Component postaField = rezervacFieldCreator.createDisabledComponentByPropertyID("posta");
		Component stateField = rezervacFieldCreator.createDisabledComponentByPropertyID("state");
		Component ndrzavaField = rezervacFieldCreator.createDisabledComponentByPropertyID("ndrzava");
		Component yachtClubIdField = rezervacFieldCreator.createDisabledComponentByPropertyID("yachtClubId");
		Component kodaJezikaCB = rezervacFieldCreator.createDisabledComponentByPropertyID("kodaJezika");
		Component petField = rezervacFieldCreator.createDisabledComponentByPropertyID("pet");
		Component ploviloField = rezervacFieldCreator.createDisabledComponentByPropertyID("plovilo");
		Component ntipField = rezervacFieldCreator.createDisabledComponentByPropertyID("ntip");
		Component nZavarovalnePoliceField = rezervacFieldCreator.createDisabledComponentByPropertyID("nZavarovalnePolice");
		Component datumZavarovanjeField = rezervacFieldCreator.createDisabledComponentByPropertyID("datumZavarovanje");
		Component idProizvajalcaField = rezervacFieldCreator.createDisabledComponentByPropertyID("idProizvajalca");
		// Both casts require the creator to return a BasicNativeSelect for these IDs; any other
		// component type fails here with a ClassCastException during init.
		tipRezervacCB = (BasicNativeSelect) rezervacFieldCreator.createDisabledComponentByPropertyID("tipRezervac");
		virRezervacCB = (BasicNativeSelect) rezervacFieldCreator.createDisabledComponentByPropertyID("virRezervac");
		Component sendEmailField = rezervacFieldCreator.createDisabledComponentByPropertyID("sendEmail");
		Component komentarField = rezervacFieldCreator.createDisabledComponentByPropertyID("komentar");
		// komentar is the only component in this method given an explicit height, 100 points; the
		// others keep whatever height the creator gave them.
		komentarField.setHeight(100, Unit.POINTS);
		
		// Built with FileType.ALL, the view locale and the mobile window manager wrapped in an
		// IndependentWindowManager. The caption comes from the UPLOAD_BOAT_INSURANCE translation
		// key.
		boatInsuranceUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), FileType.ALL, new IndependentWindowManager(getProxy().getWindowManagerMobile()), "BOAT_INSURANCE_UPLOAD_ID");
        boatInsuranceUploadComponent.setButtonCaption(getProxy().getTranslation("UPLOAD_BOAT_INSURANCE"));
        boatInsuranceUploadComponent.setWidth(100, Unit.PERCENTAGE);
		
		// Starts with empty text. Because of HTML mode, the string later given to
		// setTermAgreementLabelValue is rendered as markup rather than shown as literal text.
		termAgreementLabel = new Label("");
		termAgreementLabel.setContentMode(ContentMode.HTML);
		termAgreementLabel.setWidth(100, Unit.PERCENTAGE);
		Component termAgreementField = rezervacFieldCreator.createDisabledComponentByPropertyID("termAgreement");
        // Posts ShowTermsAndConditionsEvent on click. It starts enabled, unlike the search buttons
        // below.
        termsFileButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("TERMS_AND_CONDITIONS"), false, new ReservationEvents.ShowTermsAndConditionsEvent());
        termsFileButton.setWidth(100, Unit.PERCENTAGE);

		// The three search buttons share the SEARCH_V caption and each starts disabled until the
		// presenter enables it. searchOwnerButton and searchVesselButton post the same
		// ShowVesselOwnerManagerViewEvent, so the presenter receives an identical event from
		// either one.
		searchBerthButton = new SearchButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_V"), false, new BerthEvents.ShowBerthSelectionViewEvent(), false);
		searchBerthButton.setEnabled(false);
		searchBerthButton.setWidth(100, Unit.PERCENTAGE);
		
		searchOwnerButton = new SearchButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_V"), false, new VesselOwnerEvents.ShowVesselOwnerManagerViewEvent(), false);
		searchOwnerButton.setEnabled(false);
		searchOwnerButton.setWidth(100, Unit.PERCENTAGE);
		
		searchVesselButton = new SearchButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_V"), false, new VesselOwnerEvents.ShowVesselOwnerManagerViewEvent(), false);
		searchVesselButton.setEnabled(false);
		searchVesselButton.setWidth(100, Unit.PERCENTAGE);
		
		boatOwnerButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADD_NEW_CUSTOMER_AND_BOAT"), new ReservationEvents.BoatOwnerEvent());
		boatOwnerButton.setEnabled(false);
		boatOwnerButton.setWidth(100, Unit.PERCENTAGE);
		
		// setDisableOnClick makes Vaadin disable the button on the client as soon as it is
		// clicked. This blocks a second ButtonConfirmClickedEvent until the presenter re-enables
		// it with setConfirmButtonEnabled.
		confirmButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_V"), new ButtonConfirmClickedEvent());
		confirmButton.setWidth(100, Unit.PERCENTAGE);
		confirmButton.setDisableOnClick(true);
		
		// The argument order is the on-screen order. searchBerthButton follows berthDimensions,
		// searchOwnerButton follows priimek and ime, searchVesselButton follows plovilo,
		// boatOwnerButton sits between tipRezervac and virRezervac, and confirmButton comes last.
		rezervacContentGroup.addComponents(idOfferTemplateField, idKupciCcField, offerPriceField, nobjektTF, 
				privezTF, berthDimensionsTF, searchBerthButton, priimekField, imeField, searchOwnerButton, emailField, mobilePhoneField,
				telefonField, naslovField, mestoField, postaField, stateField, ndrzavaField, yachtClubIdField, kodaJezikaCB,
				petField, ploviloField, searchVesselButton, lastPortField, nextPortField, ntipField, nZavarovalnePoliceField,
				datumZavarovanjeField, idProizvajalcaField, tipRezervacCB, boatOwnerButton, virRezervacCB, sendEmailField, 
				komentarField, boatInsuranceUploadComponent, termAgreementLabel, termAgreementField, termsFileButton, confirmButton);
	}
	
	/**
	 * Instance field, so it is assigned during construction before init can register it. Any
	 * change of the date field's value, whether from the user or from code, posts
	 * FormFieldValueChangedEvent with the ID "date" for the presenter to react to.
	 */
	private Property.ValueChangeListener dateValueChangeListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			getPresenterEventBus().post(new FormFieldValueChangedEvent("date"));
		}
	};
	
	/**
	 * Runs the base implementation first and then posts ViewBecomingVisibleEvent, so the presenter
	 * hears about each time the base class invokes this hook.
	 */
	@Override
	protected void onBecomingVisible() {
		super.onBecomingVisible();
		getPresenterEventBus().post(new ViewBecomingVisibleEvent());
	}
	
	/**
	 * Warnings and errors go through the mobile window manager with the presenter bus.
	 * showNotification instead uses Vaadin's tray notification directly and posts nothing back.
	 */
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}
	
	/**
	 * Both dialog methods hand the presenter bus and senderID to the window manager. The
	 * cancel/ignore variant uses WARNING severity and the yes/no variant uses QUESTION; both pass
	 * true for the same flag.
	 */
	@Override
	public void showCancelIgnoreDialog(String senderID, String message) {
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.CANCEL_IGNORE, Severity.WARNING, message, true, senderID);
	}
	
	@Override
	public void showYesNoDialog(String senderID, String message) {
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}
	
	/**
	 * Goes back one step in the navigation view manager. The boolean overload below takes the same
	 * path.
	 */
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void closeView(boolean sentEventToParent) {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	/**
	 * Delegates to the BeanFieldGroup, which checks each bound field's validators and required
	 * marks. The upload component, the labels and the buttons are not bound, so they take no part
	 * in this result.
	 */
	@Override
	public boolean isInputValid() {
		return rezervacForm.isValid();
	}
	
	/**
	 * Sets the browser location of the current page, which moves the browser away from this Vaadin
	 * UI.
	 */
	@Override
	public void redirectToUrl(String url) {
		Page.getCurrent().setLocation(url);
	}
	
	@Override
	public void showPageContent(String content) {
		getProxy().getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(content);
	}
	
	/**
	 * Inserts the logo row at index 0 of the body so it appears above the dimension group. Each
	 * call adds another row; nothing here removes an earlier logo.
	 */
	@Override
	public void addLogo(FileByteData logo) {
		HorizontalLayout logoLayout = getLogoLayout(logo);
		getLayout().addComponent(logoLayout, 0);
	}

	/**
	 * Full-width row with the image centred both ways. The Image gets a null caption, so only the
	 * picture shows.
	 */
	private HorizontalLayout getLogoLayout(FileByteData logo) {
		HorizontalLayout logoLayout = new HorizontalLayout();
		logoLayout.setWidth(100, Unit.PERCENTAGE);
		
		Image logoImg = new Image(null, getLogoResource(logo));
		logoLayout.addComponent(logoImg);
		logoLayout.setComponentAlignment(logoImg, Alignment.MIDDLE_CENTER);
		return logoLayout;
	}
	
	/**
	 * With null logo data the theme's bundled image is used. Otherwise the bytes are served
	 * through a StreamResource named after the stored filename. A cache time of 0 tells the
	 * browser not to cache it, so a changed logo under the same filename is fetched again.
	 */
	private Resource getLogoResource(FileByteData logo) {
		if(logo == null) {
			return new ThemeResource("img/marina_master_logo.png");
		} else {
			ByteArrayStreamSource byteArrayStreamSource = new ByteArrayStreamSource(logo.getFileData());
			StreamResource streamResource = new StreamResource(byteArrayStreamSource, logo.getFilename());
			streamResource.setCacheTime(0L);
			return streamResource;
		}		
	}
	
	@Override
	public void setButtonsVisible(boolean visible) {
		buttonsLayout.setVisible(visible);
	}
	
	@Override
	public void setReversalButtonVisible(boolean visible) {
		reversalButton.setVisible(visible);
	}
	
	@Override
	public void setReversalAllButtonVisible(boolean visible) {
		//not used on mobile
	}
	
	@Override
	public void setCancellationButtonVisible(boolean visible) {
		//not used on mobile
	}
	
	@Override
	public void setCheckinCheckoutButtonVisible(boolean visible) {
		checkinCheckoutButton.setVisible(visible);
	}
	
	@Override
	public void setReceiveVesselButtonVisible(boolean visible) {
		receiveVesselButton.setVisible(visible);
	}
	
	@Override
	public void setReceiveDepartureVesselButtonVisible(boolean visible) {
		//not used on mobile
	}
	
	/**
	 * Each visibility setter below looks its field up by property ID on every call. The ID must
	 * match one used in initLayout, because Vaadin's FieldGroup returns null for an unknown ID and
	 * the chained call would then throw.
	 */
	@Override
	public void setDatumRezervacijeFieldVisible(boolean visible) {
		rezervacForm.getField("datumRezervacije").setVisible(visible);
	}
	
	@Override
	public void setDatumDoFieldVisible(boolean visible) {
		rezervacForm.getField("datumDo").setVisible(visible);
	}
	
	@Override
	public void setDatumDoOrgFieldVisible(boolean visible) {
		rezervacForm.getField("datumDoOrg").setVisible(visible);
	}
	
	@Override
	public void setDateFieldVisible(boolean visible) {
		rezervacForm.getField("date").setVisible(visible);
	}
	
	@Override
	public void setTimeRangeFieldVisible(boolean visible) {
		rezervacForm.getField("timeRange").setVisible(visible);
	}
	
	@Override
	public void setFreeBerthIdFieldVisible(boolean visible) {
		rezervacForm.getField("freeBerthId").setVisible(visible);
	}
	
	/**
	 * Acts on the component stored in initLayout, while setNobjektFieldEnabled and
	 * setNobjektFieldValue look the field up in rezervacForm.
	 */
	@Override
	public void setNobjektFieldVisible(boolean visible) {
		nobjektTF.setVisible(visible);
	}
	
	/**
	 * Shares searchBerthButton with setPrivezSearchButtonFieldVisible, so whichever of the two is
	 * called last decides the button's visibility.
	 */
	@Override
	public void setNobjektSearchButtonVisible(boolean visible) {
		searchBerthButton.setVisible(visible);
	}
	
	@Override
	public void setPrivezFieldVisible(boolean visible) {
		privezTF.setVisible(visible);
	}
	
	/**
	 * Same button as setNobjektSearchButtonVisible; hiding it here also hides the nobjekt search.
	 */
	@Override
	public void setPrivezSearchButtonFieldVisible(boolean visible) {
		searchBerthButton.setVisible(visible);
	}
	
	@Override
	public void setBerthDimensionsFieldVisible(boolean visible) {
		berthDimensionsTF.setVisible(visible);
	}
	
	/**
	 * setPriimekSearchButtonVisible and setImeSearchButtonVisible both act on searchOwnerButton,
	 * so the later call decides.
	 */
	@Override
	public void setPriimekSearchButtonVisible(boolean visible) {
		searchOwnerButton.setVisible(visible);
	}
	
	@Override
	public void setImeSearchButtonVisible(boolean visible) {
		searchOwnerButton.setVisible(visible);
	}
	
	/**
	 * searchVesselButton posts the same event as searchOwnerButton, but its visibility is set only
	 * from here.
	 */
	@Override
	public void setPloviloSearchButtonVisible(boolean visible) {
		searchVesselButton.setVisible(visible);
	}
	
	/**
	 * Uses the stored select, while setVirRezervacFieldEnabled goes through rezervacForm.getField.
	 */
	@Override
	public void setVirRezervacFieldVisible(boolean visible) {
		virRezervacCB.setVisible(visible);
	}
	
	@Override
	public void setPloviloFieldVisible(boolean visible) {
		rezervacForm.getField("plovilo").setVisible(visible);
	}
	
	/**
	 * These four act on the plain form fields by ID. Once a replace...WithDualMeasureComponent
	 * call has run, the matching set...DualMeasureComponentVisible setter acts on the replacement.
	 */
	@Override
	public void setDolzinaFieldVisible(boolean visible) {
		rezervacForm.getField("dolzina").setVisible(visible);
	}
	
	@Override
	public void setSirinaFieldVisible(boolean visible) {
		rezervacForm.getField("sirina").setVisible(visible);
	}
	
	@Override
	public void setVisinaFieldVisible(boolean visible) {
		rezervacForm.getField("visina").setVisible(visible);
	}
	
	@Override
	public void setGrezFieldVisible(boolean visible) {
		rezervacForm.getField("grez").setVisible(visible);
	}
	
	@Override
	public void setNtipFieldVisible(boolean visible) {
		rezervacForm.getField("ntip").setVisible(visible);
	}
	
	@Override
	public void setNtipSearchButtonVisible(boolean visible) {
		//not available on mobile
	}
	
	@Override
	public void setNZavarovalnePoliceFieldVisible(boolean visible) {
		rezervacForm.getField("nZavarovalnePolice").setVisible(visible);
	}
	
	@Override
	public void setDatumZavarovanjeFieldVisible(boolean visible) {
		rezervacForm.getField("datumZavarovanje").setVisible(visible);
	}
	
	@Override
	public void setIdProizvajalcaFieldVisible(boolean visible) {
		rezervacForm.getField("idProizvajalca").setVisible(visible);
	}
	
	@Override
	public void setIdProizvajalcaSearchButtonVisible(boolean visible) {
		//not available on mobile
	}
	
	@Override
	public void setTipRezervacFieldVisible(boolean visible) {
		rezervacForm.getField("tipRezervac").setVisible(visible);
	}
	
	@Override
	public void setStatusRezervacFieldVisible(boolean visible) {
		//not available on mobile
	}
	
	@Override
	public void setExpiryDateFieldVisible(boolean visible) {
		//not available on mobile
	}
	
	@Override
	public void setIdOfferTemplateFieldVisible(boolean visible) {
		rezervacForm.getField("idOfferTemplate").setVisible(visible);
	}
	
	@Override
	public void setIdKupciCcFieldVisible(boolean visible) {
		rezervacForm.getField("idKupciCc").setVisible(visible);
	}
	
	@Override
	public void setOfferPriceFieldVisible(boolean visible) {
		rezervacForm.getField("offerPrice").setVisible(visible);
	}
	
	@Override
	public void setSendEmailFieldVisible(boolean visible) {
		rezervacForm.getField("sendEmail").setVisible(visible);
	}
	
	@Override
	public void setKodaJezikaFieldVisible(boolean visible) {
		rezervacForm.getField("kodaJezika").setVisible(visible);
	}
	
	@Override
	public void setPeriodicFieldVisible(boolean visible) {
		//not available on mobile
	}
	
	@Override
	public void setPeriodDateFromFieldVisible(boolean visible) {
		//not available on mobile
	}
	
	@Override
	public void setPeriodDateToFieldVisible(boolean visible) {
		//not available on mobile
	}
	
	@Override
	public void setDaysInWeekSelectComponentVisible(boolean visible) {
		//not available on mobile
	}
	
	@Override
	public void setBoatOwnerButtonVisible(boolean visible) {
		boatOwnerButton.setVisible(visible);
	}
	
	@Override
	public void setLastPortFieldVisible(boolean visible) {
		rezervacForm.getField("lastPort").setVisible(visible);
	}
	
	@Override
	public void setNextPortFieldVisible(boolean visible) {
		rezervacForm.getField("nextPort").setVisible(visible);
	}
	
	@Override
	public void setYachtClubIdFieldVisible(boolean visible) {
		rezervacForm.getField("yachtClubId").setVisible(visible);
	}
	
	@Override
	public void setShowReservationConfirmationButtonVisible(boolean visible) {
		//not used on mobile
	}
	
	@Override
	public void setReferralNameFieldVisible(boolean visible) {
		//not available on mobile
	}
	
	@Override
	public void setReferralSearchButtonVisible(boolean visible) {
		//not available on mobile
	}
	
	@Override
	public void setPayerNameFieldVisible(boolean visible) {
		//not available on mobile
	}
	
	@Override
	public void setPayerSearchButtonVisible(boolean visible) {
		//not available on mobile
	}
	
	@Override
	public void setIdServiceGroupTemplateFieldVisible(boolean visible) {
		//not available on mobile
	}
	
	@Override
	public void setGroupReservationFieldVisible(boolean visible) {
		//not available on mobile
	}
	
	@Override
	public void setNumberOfReservationsFieldVisible(boolean visible) {
		//not available on mobile
	}
	
	@Override
	public void setIdLocationFieldVisible(boolean visible) {
		//not used on mobile
	}
	
	@Override
	public void setInsuranceLayoutVisible(boolean visible) {
		//not available on mobile
	}
	
	/**
	 * The upload component is not bound to the form, so this goes through the stored reference.
	 */
	@Override
	public void setBoatInsuranceUploadComponentVisible(boolean visible) {
		boatInsuranceUploadComponent.setVisible(visible);
	}
	
	@Override
	public void setTermsLayoutVisible(boolean visible) {
		//not available on mobile
	}
	
	/**
	 * Acts on the label only; the termAgreement field below it has its own setter.
	 */
	@Override
	public void setTermAgreementLabelVisible(boolean visible) {
		termAgreementLabel.setVisible(visible);
	}
	
	@Override
	public void setTermAgreementFieldVisible(boolean visible) {
		rezervacForm.getField("termAgreement").setVisible(visible);
	}
	
	@Override
	public void setTermsFileButtonVisible(boolean visible) {
		termsFileButton.setVisible(visible);
	}
	
	/**
	 * The enabled setters also look each field up by property ID on every call, so a missing or
	 * mistyped ID makes getField return null and the call throw.
	 */
	@Override
	public void setDatumRezervacijeFieldEnabled(boolean enabled) {
		rezervacForm.getField("datumRezervacije").setEnabled(enabled);
	}
	
	@Override
	public void setDatumDoFieldEnabled(boolean enabled) {
		rezervacForm.getField("datumDo").setEnabled(enabled);
	}
	
	@Override
	public void setDateFieldEnabled(boolean enabled) {
		rezervacForm.getField("date").setEnabled(enabled);
	}
	
	@Override
	public void setTimeRangeFieldEnabled(boolean enabled) {
		rezervacForm.getField("timeRange").setEnabled(enabled);
	}
	
	@Override
	public void setFreeBerthIdFieldEnabled(boolean enabled) {
		rezervacForm.getField("freeBerthId").setEnabled(enabled);
	}
	
	@Override
	public void setNobjektFieldEnabled(boolean enabled) {
		rezervacForm.getField("nobjekt").setEnabled(enabled);
	}
	
	/**
	 * searchBerthButton is also toggled by setPrivezSearchButtonFieldEnabled. It starts disabled,
	 * so the berth search stays unavailable until one of these two enables it.
	 */
	@Override
	public void setNobjektSearchButtonEnabled(boolean enabled) {
		searchBerthButton.setEnabled(enabled);
	}
	
	@Override
	public void setPrivezFieldEnabled(boolean enabled) {
		rezervacForm.getField("privez").setEnabled(enabled);
	}
	
	@Override
	public void setPrivezSearchButtonFieldEnabled(boolean enabled) {
		searchBerthButton.setEnabled(enabled);
	}
	
	@Override
	public void setBerthDimensionsFieldEnabled(boolean enabled) {
		rezervacForm.getField("berthDimensions").setEnabled(enabled);
	}
	
	@Override
	public void setPriimekFieldEnabled(boolean enabled) {
		rezervacForm.getField("priimek").setEnabled(enabled);
	}
	
	/**
	 * searchOwnerButton is also toggled by setImeSearchButtonEnabled; it starts disabled, so one
	 * of the two must enable it.
	 */
	@Override
	public void setPriimekSearchButtonEnabled(boolean enabled) {
		searchOwnerButton.setEnabled(enabled);
	}
	
	@Override
	public void setImeFieldEnabled(boolean enabled) {
		rezervacForm.getField("ime").setEnabled(enabled);
	}
	
	@Override
	public void setImeSearchButtonEnabled(boolean enabled) {
		searchOwnerButton.setEnabled(enabled);
	}
	
	@Override
	public void setEmailFieldEnabled(boolean enabled) {
		rezervacForm.getField("email").setEnabled(enabled);
	}
	
	@Override
	public void setTelefonFieldEnabled(boolean enabled) {
		rezervacForm.getField("telefon").setEnabled(enabled);
	}
	
	@Override
	public void setMobilePhoneFieldEnabled(boolean enabled) {
		rezervacForm.getField("mobilePhone").setEnabled(enabled);
	}
	
	@Override
	public void setNaslovFieldEnabled(boolean enabled) {
		rezervacForm.getField("naslov").setEnabled(enabled);
	}
	
	@Override
	public void setMestoFieldEnabled(boolean enabled) {
		rezervacForm.getField("mesto").setEnabled(enabled);
	}
	
	@Override
	public void setPostaFieldEnabled(boolean enabled) {
		rezervacForm.getField("posta").setEnabled(enabled);
	}
	
	@Override
	public void setStateFieldEnabled(boolean enabled) {
		rezervacForm.getField("state").setEnabled(enabled);
	}
	
	@Override
	public void setNdrzavaFieldEnabled(boolean enabled) {
		rezervacForm.getField("ndrzava").setEnabled(enabled);
	}
	
	@Override
	public void setPloviloFieldEnabled(boolean enabled) {
		rezervacForm.getField("plovilo").setEnabled(enabled);
	}
	
	/**
	 * searchVesselButton starts disabled in initLayout and is enabled only through this method.
	 */
	@Override
	public void setPloviloSearchButtonEnabled(boolean enabled) {
		searchVesselButton.setEnabled(enabled);
	}
	
	/**
	 * Enables the form field found under dolzina. After replaceDolzinaWithDualMeasureComponent,
	 * the dual component's enabled state is set through setDolzinaDualMeasureComponentEnabled
	 * instead.
	 */
	@Override
	public void setDolzinaFieldEnabled(boolean enabled) {
		rezervacForm.getField("dolzina").setEnabled(enabled);
	}
	
	@Override
	public void setSirinaFieldEnabled(boolean enabled) {
		rezervacForm.getField("sirina").setEnabled(enabled);
	}
	
	@Override
	public void setVisinaFieldEnabled(boolean enabled) {
		rezervacForm.getField("visina").setEnabled(enabled);
	}
	
	@Override
	public void setGrezFieldEnabled(boolean enabled) {
		rezervacForm.getField("grez").setEnabled(enabled);
	}
	
	@Override
	public void setNtipFieldEnabled(boolean enabled) {
		rezervacForm.getField("ntip").setEnabled(enabled);
	}
	
	@Override
	public void setNtipSearchButtonEnabled(boolean enabled) {
		//not available on mobile
	}
	
	@Override
	public void setNZavarovalnePoliceFieldEnabled(boolean enabled) {
		rezervacForm.getField("nZavarovalnePolice").setEnabled(enabled);
	}
	
	@Override
	public void setDatumZavarovanjeFieldEnabled(boolean enabled) {
		rezervacForm.getField("datumZavarovanje").setEnabled(enabled);
	}
	
	@Override
	public void setIdProizvajalcaFieldEnabled(boolean enabled) {
		rezervacForm.getField("idProizvajalca").setEnabled(enabled);
	}
	
	@Override
	public void setIdProizvajalcaSearchButtonEnabled(boolean enabled) {
		//not available on mobile
	}
	
	@Override
	public void setStatusRezervacFieldEnabled(boolean enabled) {
		//not available on mobile
	}
	
	@Override
	public void setExpiryDateFieldEnabled(boolean enabled) {
		//not available on mobile
	}
	
	@Override
	public void setIdOfferTemplateFieldEnabled(boolean enabled) {
		rezervacForm.getField("idOfferTemplate").setEnabled(enabled);
	}
	
	@Override
	public void setShowOfferButtonEnabled(boolean enabled) {
		//not available on mobile
	}
	
	@Override
	public void setOfferReportButtonEnabled(boolean enabled) {
		//not available on mobile
	}
	
	@Override
	public void setIdKupciCcFieldEnabled(boolean enabled) {
		rezervacForm.getField("idKupciCc").setEnabled(enabled);
	}
	
	@Override
	public void setOfferPriceFieldEnabled(boolean enabled) {
		rezervacForm.getField("offerPrice").setEnabled(enabled);
	}
	
	@Override
	public void setTipRezervacFieldEnabled(boolean enabled) {
		rezervacForm.getField("tipRezervac").setEnabled(enabled);
	}
	
	@Override
	public void setVirRezervacFieldEnabled(boolean enabled) {
		rezervacForm.getField("virRezervac").setEnabled(enabled);
	}
	
	@Override
	public void setSendEmailFieldEnabled(boolean enabled) {
		rezervacForm.getField("sendEmail").setEnabled(enabled);
	}
	
	@Override
	public void setKomentarFieldEnabled(boolean enabled) {
		rezervacForm.getField("komentar").setEnabled(enabled);
	}
	
	@Override
	public void setKodaJezikaFieldEnabled(boolean enabled) {
		rezervacForm.getField("kodaJezika").setEnabled(enabled);
	}
	
	@Override
	public void setPetFieldEnabled(boolean enabled) {
		rezervacForm.getField("pet").setEnabled(enabled);
	}
	
	@Override
	public void setPeriodicFieldEnabled(boolean enabled) {
		//not available on mobile
	}
	
	@Override
	public void setPeriodDateFromFieldEnabled(boolean enabled) {
		//not available on mobile
	}
	
	@Override
	public void setPeriodDateToFieldEnabled(boolean enabled) {
		//not available on mobile
	}
	
	/**
	 * boatOwnerButton is created disabled, so the presenter must call this with true before the
	 * button can be clicked.
	 */
	@Override
	public void setBoatOwnerButtonEnabled(boolean enabled) {
		boatOwnerButton.setEnabled(enabled);
	}
	
	@Override
	public void setLastPortFieldEnabled(boolean enabled) {
		rezervacForm.getField("lastPort").setEnabled(enabled);
	}
	
	@Override
	public void setNextPortFieldEnabled(boolean enabled) {
		rezervacForm.getField("nextPort").setEnabled(enabled);
	}
	
	@Override
	public void setYachtClubIdFieldEnabled(boolean enabled) {
		rezervacForm.getField("yachtClubId").setEnabled(enabled);
	}
	
	@Override
	public void setReferralNameFieldEnabled(boolean enabled) {
		//not available on mobile
	}
	
	@Override
	public void setReferralSearchButtonEnabled(boolean enabled) {
		//not available on mobile
	}
	
	@Override
	public void setPayerNameFieldEnabled(boolean enabled) {
		//not available on mobile
	}
	
	@Override
	public void setPayerSearchButtonEnabled(boolean enabled) {
		//not available on mobile
	}
	
	@Override
	public void setIdServiceGroupTemplateFieldEnabled(boolean enabled) {
		//not available on mobile
	}
	
	@Override
	public void setGroupReservationFieldEnabled(boolean enabled) {
		//not available on mobile
	}
	
	@Override
	public void setNumberOfReservationsFieldEnabled(boolean enabled) {
		//not available on mobile
	}
	
	@Override
	public void setIdLocationFieldEnabled(boolean enabled) {
		//not available on mobile
	}
	
	@Override
	public void setBoatInsuranceUploadButtonEnabled(boolean enabled) {
		boatInsuranceUploadComponent.setEnabled(enabled);
	}
	
	@Override
	public void setTermAgreementFieldEnabled(boolean enabled) {
		rezervacForm.getField("termAgreement").setEnabled(enabled);
	}
	
	@Override
	public void setTermsFileButtonEnabled(boolean enabled) {
		termsFileButton.setEnabled(enabled);
	}
	
	/**
	 * Also the way to turn confirmButton back on after its disable-on-click has fired.
	 */
	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		confirmButton.setEnabled(enabled);
	}

	/**
	 * Does nothing until replaceDolzinaWithDualMeasureComponent has stored a component. A call
	 * made earlier is not remembered and is not applied when the replacement happens.
	 */
	@Override
	public void setDolzinaDualMeasureComponentEnabled(boolean enabled) {
		if(dolzinaWithDualMeasureComponent != null) {
			dolzinaWithDualMeasureComponent.setEnabled(enabled);
		}
	}

	@Override
	public void setSirinaDualMeasureComponentEnabled(boolean enabled) {
		if(sirinaWithDualMeasureComponent != null) {
			sirinaWithDualMeasureComponent.setEnabled(enabled);
		}
	}

	@Override
	public void setVisinaDualMeasureComponentEnabled(boolean enabled) {
		if(visinaWithDualMeasureComponent != null) {
			visinaWithDualMeasureComponent.setEnabled(enabled);
		}
	}

	@Override
	public void setGrezDualMeasureComponentEnabled(boolean enabled) {
		if(grezWithDualMeasureComponent != null) {
			grezWithDualMeasureComponent.setEnabled(enabled);
		}
	}
	
	/**
	 * Each of these four reads the enabled state of the form field found under the ID, not that of
	 * any dual measure replacement.
	 */
	@Override
	public boolean isDolzinaFieldEnabled() {
		return rezervacForm.getField("dolzina").isEnabled();
	}
	
	@Override
	public boolean isSirinaFieldEnabled() {
		return rezervacForm.getField("sirina").isEnabled();
	}
	
	@Override
	public boolean isVisinaFieldEnabled() {
		return rezervacForm.getField("visina").isEnabled();
	}
	
	@Override
	public boolean isGrezFieldEnabled() {
		return rezervacForm.getField("grez").isEnabled();
	}
	
	/**
	 * Required marking is delegated to rezervacFieldCreator, the object that built the field, with
	 * the field looked up in rezervacForm by property ID.
	 */
	@Override
	public void setDatumRezervacijeFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("datumRezervacije"));
	}
	
	@Override
	public void setDatumDoFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("datumDo"));
	}
	
	@Override
	public void setDateFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("date"));
	}
	
	@Override
	public void setTimeRangeFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("timeRange"));
	}
	
	@Override
	public void setFreeBerthIdFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("freeBerthId"));
	}
	
	@Override
	public void setNobjektFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("nobjekt"));
	}
	
	@Override
	public void setPrivezFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("privez"));
	}
	
	@Override
	public void setPriimekFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("priimek"));
	}
	
	@Override
	public void setImeFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("ime"));
	}
	
	@Override
	public void setEmailFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("email"));
	}
	
	@Override
	public void setTelefonFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("telefon"));
	}
	
	@Override
	public void setMobilePhoneFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("mobilePhone"));
	}
	
	@Override
	public void setNaslovFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("naslov"));
	}
	
	@Override
	public void setMestoFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("mesto"));
	}
	
	@Override
	public void setPostaFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("posta"));
	}
	
	@Override
	public void setStateFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("state"));
	}
	
	@Override
	public void setNdrzavaFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("ndrzava"));
	}
	
	@Override
	public void setPloviloFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("plovilo"));
	}
	
	/**
	 * The target depends on whether a dual component exists. After
	 * replaceDolzinaWithDualMeasureComponent, the web utility manager marks the dual component
	 * required. Before it, the creator marks the plain dolzina form field.
	 */
	@Override
	public void setDolzinaFieldInputRequired() {
		if(Objects.nonNull(dolzinaWithDualMeasureComponent)) {
			getProxy().getWebUtilityManager().markInputRequiredForComponent(dolzinaWithDualMeasureComponent);
		} else {
			rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("dolzina"));
		}
	}
	
	/**
	 * Same choice as for dolzina, keyed on sirinaWithDualMeasureComponent.
	 */
	@Override
	public void setSirinaFieldInputRequired() {
		if(Objects.nonNull(sirinaWithDualMeasureComponent)) {
			getProxy().getWebUtilityManager().markInputRequiredForComponent(sirinaWithDualMeasureComponent);
		} else {
			rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("sirina"));
		}
	}
	
	/**
	 * Same choice as for dolzina, keyed on grezWithDualMeasureComponent.
	 */
	@Override
	public void setGrezFieldInputRequired() {
		if(Objects.nonNull(grezWithDualMeasureComponent)) {
			getProxy().getWebUtilityManager().markInputRequiredForComponent(grezWithDualMeasureComponent);
		} else {
			rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("grez"));
		}
	}
	
	@Override
	public void setNtipFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("ntip"));
	}
	
	@Override
	public void setTipRezervacFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("tipRezervac"));
	}
	
	@Override
	public void setNZavarovalnePoliceFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("nZavarovalnePolice"));
	}
	
	@Override
	public void setDatumZavarovanjeFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("datumZavarovanje"));
	}
	
	@Override
	public void setStatusRezervacFieldInputRequired() {
		//not available on mobile
	}
	
	@Override
	public void setIdOfferTemplateFieldInputRequired() {
		rezervacFieldCreator.setInputRequiredForField(rezervacForm.getField("idOfferTemplate"));
	}
	
	/**
	 * setConvertedValue passes the Date through the field's converter before it is shown. Setting
	 * datumRezervacije or datumDo posts no change event, because only the "date" field has this
	 * view's listener.
	 */
	@Override
	public void setDatumRezervacijeFieldValue(Date value) {
		((DateField) rezervacForm.getField("datumRezervacije")).setConvertedValue(value);
	}
	
	@Override
	public void setDatumDoFieldValue(Date value) {
		((DateField) rezervacForm.getField("datumDo")).setConvertedValue(value);
	}
	
	/**
	 * Passes the ID to selectValueById. refreshTimeRangeField fills this select with Object as the
	 * id type, and refreshFreeBerthIdField uses Long, which matches the Long this next setter
	 * takes.
	 */
	@Override
	public void setTimeRangeFieldValue(String value) {
		((BasicNativeSelect) rezervacForm.getField("timeRange")).selectValueById(value);
	}
	
	@Override
	public void setFreeBerthIdFieldValue(Long value) {
		((BasicNativeSelect) rezervacForm.getField("freeBerthId")).selectValueById(value);
	}
	
	/**
	 * Plain text values go straight to the field with setValue and no conversion. The cast
	 * requires the creator to have produced a TextField for the ID.
	 */
	@Override
	public void setNobjektFieldValue(String value) {
		((TextField) rezervacForm.getField("nobjekt")).setValue(value);
	}
	
	@Override
	public void setPrivezFieldValue(String value) {
		((TextField) rezervacForm.getField("privez")).setValue(value);
	}
	
	@Override
	public void setBerthDimensionsValue(String value) {
		((TextField) rezervacForm.getField("berthDimensions")).setValue(value);
	}
	
	@Override
	public void setIdLocationFieldValue(Long value) {
		//not available on mobile
	}
	
	@Override
	public void setPloviloTextFieldValue(String value) {
		((TextField) rezervacForm.getField("plovilo")).setValue(value);
	}
	
	/**
	 * BigDecimal dimensions go through setConvertedValue, so the TextField's converter turns the
	 * number into the text it shows.
	 */
	@Override
	public void setDolzinaFieldValue(BigDecimal value) {
		((TextField) rezervacForm.getField("dolzina")).setConvertedValue(value);
	}
	
	@Override
	public void setSirinaFieldValue(BigDecimal value) {
		((TextField) rezervacForm.getField("sirina")).setConvertedValue(value);
	}
	
	@Override
	public void setVisinaFieldValue(BigDecimal value) {
		((TextField) rezervacForm.getField("visina")).setConvertedValue(value);
	}
	
	@Override
	public void setGrezFieldValue(BigDecimal value) {
		((TextField) rezervacForm.getField("grez")).setConvertedValue(value);
	}
	
	@Override
	public void setNtipFieldValue(String value) {
		((BasicNativeSelect) rezervacForm.getField("ntip")).selectValueById(value);
	}
	
	/**
	 * This String also goes through setConvertedValue rather than setValue, unlike the other text
	 * setters.
	 */
	@Override
	public void setNZavarovalnePoliceFieldValue(String value) {
		((TextField) rezervacForm.getField("nZavarovalnePolice")).setConvertedValue(value);
	}
	
	@Override
	public void setDatumZavarovanjeFieldValue(Date value) {
		((DateField) rezervacForm.getField("datumZavarovanje")).setConvertedValue(value);
	}
	
	@Override
	public void setIdProizvajalcaFieldValue(String value) {
		((BasicNativeSelect) rezervacForm.getField("idProizvajalca")).selectValueById(value);
	}
	
	@Override
	public void setPriimekTextFieldValue(String value) {
		((TextField) rezervacForm.getField("priimek")).setValue(value);
	}
	
	@Override
	public void setImeTextFieldValue(String value) {
		((TextField) rezervacForm.getField("ime")).setValue(value);
	}
	
	@Override
	public void setEmailFieldValue(String value) {
		((TextField) rezervacForm.getField("email")).setValue(value);
	}
	
	@Override
	public void setTelefonFieldValue(String value) {
		((TextField) rezervacForm.getField("telefon")).setValue(value);
	}
	
	@Override
	public void setMobilePhoneFieldValue(String value) {
		((TextField) rezervacForm.getField("mobilePhone")).setValue(value);
	}
	
	/**
	 * naslov is cast to TextArea, unlike the other address fields, so the creator must produce a
	 * TextArea for that ID.
	 */
	@Override
	public void setNaslovFieldValue(String value) {
		((TextArea) rezervacForm.getField("naslov")).setValue(value);
	}
	
	@Override
	public void setMestoFieldValue(String value) {
		((TextField) rezervacForm.getField("mesto")).setValue(value);
	}
	
	@Override
	public void setPostaFieldValue(String value) {
		((TextField) rezervacForm.getField("posta")).setValue(value);
	}
	
	@Override
	public void setStateFieldValue(String value) {
		((TextField) rezervacForm.getField("state")).setValue(value);
	}
	
	/**
	 * Country and language codes are chosen by ID in their selects rather than written as text.
	 */
	@Override
	public void setNdrzavaFieldValue(String value) {
		((BasicNativeSelect) rezervacForm.getField("ndrzava")).selectValueById(value);
	}
	
	@Override
	public void setKodaJezikaFieldValue(String value) {
		((BasicNativeSelect) rezervacForm.getField("kodaJezika")).selectValueById(value);
	}
	
	@Override
	public void setPetFieldValue(String value) {
		((TextField) rezervacForm.getField("pet")).setValue(value);
	}
	
	@Override
	public void setLastPortFieldValue(String value) {
		((TextField) rezervacForm.getField("lastPort")).setValue(value);
	}
	
	@Override
	public void setNextPortFieldValue(String value) {
		((TextField) rezervacForm.getField("nextPort")).setValue(value);
	}
	
	/**
	 * Writes to the field with the ID yachtClubId, although the setter's name leaves out the Id.
	 */
	@Override
	public void setYachtClubFieldValue(String value) {
		((TextField) rezervacForm.getField("yachtClubId")).setValue(value);
	}
	
	@Override
	public void setReferralNameFieldValue(String value) {
		//not available on mobile
	}
	
	@Override
	public void setPayerNameFieldValue(String value) {
		//not available on mobile
	}
	
	@Override
	public void setStatusRezervacFieldValue(Long value) {
		//not available on mobile
	}
	
	@Override
	public void setOfferPriceFieldValue(BigDecimal value) {
		((TextField) rezervacForm.getField("offerPrice")).setConvertedValue(value);
	}
	
	/**
	 * The label is in HTML mode, so markup in the value is rendered.
	 */
	@Override
	public void setTermAgreementLabelValue(String value) {
		termAgreementLabel.setValue(value);
	}
	
	/**
	 * sendEmail is cast to BasicSwitch, and the Boolean is passed through its converter.
	 */
	@Override
	public void setSendEmailFieldValue(Boolean value) {
		((BasicSwitch) rezervacForm.getField("sendEmail")).setConvertedValue(value);
	}
	
	/**
	 * Caption setters change the text shown above a field or on a button. Fields are looked up by
	 * ID; buttons use the stored references.
	 */
	@Override
	public void setPrivezFieldCaption(String caption) {
		rezervacForm.getField("privez").setCaption(caption);
	}
	
	@Override
	public void setNtipFieldCaption(String caption) {
		rezervacForm.getField("ntip").setCaption(caption);
	}
	
	@Override
	public void setBoatOwnerButtonCaption(String caption) {
		boatOwnerButton.setCaption(caption);
	}
	
	/**
	 * checkinCheckoutButton is created with an empty caption, so this is where it gets visible
	 * text.
	 */
	@Override
	public void setCheckinCheckoutButtonCaption(String caption) {
		checkinCheckoutButton.setCaption(caption);
	}
	
	@Override
	public void setConfirmButtonCaption(String caption) {
		confirmButton.setCaption(caption);
	}
	
	@Override
	public void replaceIdOfferTemplateFieldWithOfferButtons() {
		//not available on mobile
	}
	
	/**
	 * Asks WebCommonUtils to find the field for dolzina in rezervacForm and swap in a
	 * DualMeasureComponent inside vesselDimensionsGroup, then keeps the result. From then on, the
	 * dolzina DualMeasure setters and setDolzinaFieldInputRequired act on it. A second call
	 * overwrites the stored reference with the new result.
	 */
	@Override
	public void replaceDolzinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		dolzinaWithDualMeasureComponent = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("dolzina", rezervacForm, 
				vesselDimensionsGroup, getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
	}

	/**
	 * Same replacement for sirina, stored in sirinaWithDualMeasureComponent.
	 */
	@Override
	public void replaceSirinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		sirinaWithDualMeasureComponent = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("sirina", rezervacForm, 
				vesselDimensionsGroup, getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
	}

	/**
	 * Same replacement for visina, stored in visinaWithDualMeasureComponent.
	 */
	@Override
	public void replaceVisinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		visinaWithDualMeasureComponent = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("visina", rezervacForm, 
				vesselDimensionsGroup, getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
	}

	/**
	 * Same replacement for grez, stored in grezWithDualMeasureComponent.
	 */
	@Override
	public void replaceGrezWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		grezWithDualMeasureComponent = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("grez", rezervacForm, 
				vesselDimensionsGroup, getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
	}

	/**
	 * Each of these four visible setters does nothing until its replace method has stored a
	 * component.
	 */
	@Override
	public void setDolzinaDualMeasureComponentVisible(boolean visible) {
		if(dolzinaWithDualMeasureComponent != null) {
			dolzinaWithDualMeasureComponent.setVisible(visible);
		}
	}

	@Override
	public void setSirinaDualMeasureComponentVisible(boolean visible) {
		if(sirinaWithDualMeasureComponent != null) {
			sirinaWithDualMeasureComponent.setVisible(visible);
		}
	}

	@Override
	public void setVisinaDualMeasureComponentVisible(boolean visible) {
		if(visinaWithDualMeasureComponent != null) {
			visinaWithDualMeasureComponent.setVisible(visible);
		}
	}

	@Override
	public void setGrezDualMeasureComponentVisible(boolean visible) {
		if(grezWithDualMeasureComponent != null) {
			grezWithDualMeasureComponent.setVisible(visible);
		}
	}
	
	/**
	 * Sets the time zone on the DateField found under each ID; these three fields exist only after
	 * init.
	 */
	@Override
	public void setDatumRezervacijeFieldTimeZone(TimeZone timeZone) {
		((DateField) rezervacForm.getField("datumRezervacije")).setTimeZone(timeZone);
	}
	
	@Override
	public void setDatumDoFieldTimeZone(TimeZone timeZone) {
		((DateField) rezervacForm.getField("datumDo")).setTimeZone(timeZone);
	}
	
	@Override
	public void setDatumDoOrgFieldTimeZone(TimeZone timeZone) {
		((DateField) rezervacForm.getField("datumDoOrg")).setTimeZone(timeZone);
	}
	
	@Override
	public void refreshNtipField(List<Nntip> nntipList) {
		//not available on mobile
	}
	
	@Override
	public void refreshIdProizvajalcaField(List<Nnproizvajalec> nnproizvajalecList) {
		//not available on mobile
	}
	
	/**
	 * Passes the list to updateBeanContainer with NameValueData as the bean class and Object as
	 * the id type. setTimeRangeFieldValue then selects among these entries by ID.
	 */
	@Override
	public void refreshTimeRangeField(List<NameValueData> timeRanges) {
		((BasicNativeSelect) rezervacForm.getField("timeRange")).updateBeanContainer(timeRanges, NameValueData.class, Object.class);
	}
	
	/**
	 * Uses Nnprivez as the bean class and Long as the id type, matching the Long taken by
	 * setFreeBerthIdFieldValue.
	 */
	@Override
	public void refreshFreeBerthIdField(List<Nnprivez> berths) {
		((BasicNativeSelect) rezervacForm.getField("freeBerthId")).updateBeanContainer(berths, Nnprivez.class, Long.class);
	}
	
	/**
	 * Opens the manager through the mobile view shower, passing false for its last flag, and
	 * stores the returned view for closeVesselOwnerManagerView. When showResultsImmediately is
	 * true, showResultsOnSearch is called on that view straight after it opens.
	 */
	@Override
	public void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass, boolean returnEventOnSelection,
			boolean showResultsImmediately) {
		vesselOwnerManagerView = getProxy().getViewShowerMobile().showVesselOwnerManagerView(getPresenterEventBus(), kupciPlovilaFilterData, callerClass, returnEventOnSelection, false);
		if(showResultsImmediately) {			
			vesselOwnerManagerView.showResultsOnSearch();
		}
	}
	
	/**
	 * Navigates back only when a manager view was stored and it is the component currently shown.
	 * A call made before any manager was opened, or after the user has moved to another component,
	 * does nothing.
	 */
	@Override
	public void closeVesselOwnerManagerView() {
		if(vesselOwnerManagerView != null && getProxy().getNavigationViewManager().getCurrentComponent().equals(vesselOwnerManagerView)) {
			getProxy().getNavigationViewManager().navigateBack();
		}
	}
	
	/**
	 * Each show method from here on delegates to the mobile view shower and passes the presenter
	 * bus along with its arguments.
	 */
	@Override
	public void showBerthSelectionView(List<Long> selectedIdPrivezList, Nnprivez nnprivezFilterData, VRezervac rezervacFilterData) {
		getProxy().getViewShowerMobile().showBerthSelectionView(getPresenterEventBus(), selectedIdPrivezList, nnprivezFilterData, rezervacFilterData);
	}
	
	/**
	 * Passes null in the argument position between callerClass and idRezervac.
	 */
	@Override
	public void showVesselReceiveProxyView(Class<?> callerClass, Long idRezervac, boolean immediateReceive, boolean immediateDeparture) {
		getProxy().getViewShowerMobile().showVesselReceiveProxyView(getPresenterEventBus(), callerClass, null, idRezervac, immediateReceive, immediateDeparture);
	}
	
	/**
	 * Two overloads: this one passes a single false after idRezervac, and the other passes false
	 * twice after the filter and form data.
	 */
	@Override
	public void showVesselOwnerInsertView(Long idRezervac) {
		getProxy().getViewShowerMobile().showVesselOwnerInsertView(getPresenterEventBus(), idRezervac, false);
	}
	
	@Override
	public void showVesselOwnerInsertView(Long idPrivez, Kupci kupciFilterData, Kupci kupci, Plovila plovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInsertView(getPresenterEventBus(), idPrivez, kupciFilterData, kupci, plovila, false, false);
	}
	
	/**
	 * Returns the CraneFormPresenter produced by the view shower to the caller.
	 */
	@Override
	public CraneFormPresenter showCraneFormView(Najave najave, boolean freeTimeCalculation, boolean secondPairOperationProcedure) {
		return getProxy().getViewShowerMobile().showCraneFormView(getPresenterEventBus(), najave, freeTimeCalculation, secondPairOperationProcedure);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showServiceFormView(MStoritve service) {
		getProxy().getViewShowerMobile().showServiceFormView(getPresenterEventBus(), service);
	}
	
	/**
	 * Callers receive null from this implementation.
	 */
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert) {
		//not used on mobile
		return null;
	}
	
	@Override
	public void showVesselTypeManagerView(Nntip nntipFilterData) {
		//not used on mobile
	}
	
	@Override
	public void showManufacturerManagerView(Nnproizvajalec nnproizvajalecFilterData) {
		//not used on mobile
	}
	
	@Override
	public void showWorkOrderFormView(MDeNa mDeNa) {
		//not used on mobile
	}
	
	@Override
	public void showReservationFormView(Rezervac rezervac) {
		//not used on mobile
	}
	
	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		//not used on mobile
	}
	
	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}
	
	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		//not used on mobile
	}
	
	/**
	 * Returns the ServiceManagerPresenter produced by the view shower.
	 */
	@Override
	public ServiceManagerPresenter showServiceManagerView(VStoritve storitveFilterData, VStoritve storitveParamData) {
		return getProxy().getViewShowerMobile().showServiceManagerView(getPresenterEventBus(), storitveFilterData, storitveParamData);
	}
	
	@Override
	public void showFileUploadView(FileSourceType fileSourceType, String fileExtension, String id) {
		getProxy().getViewShowerMobile().showFileUploadView(getPresenterEventBus(), fileSourceType, fileExtension, id);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
	/**
	 * Returns the ContractFormPresenter produced by the view shower.
	 */
	@Override
	public ContractFormPresenter showContractFormView(MPogodbe mPogodbe) {
		return getProxy().getViewShowerMobile().showContractFormView(getPresenterEventBus(), mPogodbe);
	}

}
