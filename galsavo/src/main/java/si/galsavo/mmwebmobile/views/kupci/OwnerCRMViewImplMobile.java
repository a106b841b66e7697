/*
 * Mobile screen for one owner's CRM data. init builds a full-width group of navigation buttons,
 * each holding the presenter event bus and an event object for a related manager screen.
 * addBasicOwnerDataForm later binds the owner (Kupci) and its enquiry to two bean field groups and
 * inserts a group of disabled fields and two labels above the buttons. The remaining setters
 * enable those fields, hide buttons or labels, or swap form beans. The show methods hand the
 * presenter bus to the mobile view shower, while the add and tab methods only satisfy the shared
 * view interface. Call init before any option-visibility setter, and addBasicOwnerDataForm before
 * any field, label or form-source setter, because those fields stay null until then.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Enquiry;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VAssistance;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSms;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AssistanceEvents;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerActivityEvents;
import si.galsavo.mmweb.events.main.OwnerEmailEvents;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.views.assistance.AssistanceManagerPresenter;
import si.galsavo.mmweb.views.contract.ContractManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerActivityManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerCRMMainView;
import si.galsavo.mmweb.views.kupci.OwnerEmailManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerFormPresenter;
import si.galsavo.mmweb.views.kupci.OwnerMailingManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerNotesManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselNoteManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.mmweb.views.sms.SmsManagerPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.button.NoniconizedNavigationButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class OwnerCRMViewImplMobile extends BaseViewNavigationImplMobile implements OwnerCRMMainView {

	/**
	 * Bound to the owner bean in initFormsAndFieldCreators. The field-enable setters look fields
	 * up here by property ID, so those IDs must match the ones passed to
	 * createDisabledComponentByPropertyID.
	 */
	private BeanFieldGroup<Kupci> kupciForm;
	private FieldCreatorMobile<Kupci> kupciFieldCreator;

	/**
	 * Bound to the owner's nested Enquiry object, not to the owner itself. The sales-phase and
	 * contact-date fields therefore belong to this group, and their enable setters must go through
	 * enquiryForm.
	 */
	private BeanFieldGroup<Enquiry> enquiryForm;
	private FieldCreatorMobile<Enquiry> enquiryFieldCreator;

	/**
	 * Assigned in addBasicOwnerDataForm; the caption and visibility setters for the enquiry
	 * subject and term use these labels and need that method to have run first.
	 */
	private Label enquirySubjectLabel;
	private Label enquiryTermLabel;

	/**
	 * Assigned in initLayout; each set...OptionVisible method toggles one of these, so init must
	 * precede them.
	 */
	private NoniconizedNavigationButton vesselNotesButton;
	private NoniconizedNavigationButton ownerNotesButton;
	private NoniconizedNavigationButton emailsButton;
	private NoniconizedNavigationButton smsButton;
	private NoniconizedNavigationButton contractsButton;
	private NoniconizedNavigationButton invoicesButton;
	private NoniconizedNavigationButton activitiesButton;
	private NoniconizedNavigationButton assistanceButton;
	private NoniconizedNavigationButton servicesButton;

	/**
	 * Only stores the bus and proxy through the base class; no components exist until init and
	 * addBasicOwnerDataForm are called.
	 */
	public OwnerCRMViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init() {
		initLayout();
	}

	private void initLayout() {
		// Full width lets the buttons stretch across the mobile screen instead of shrinking to
		// their captions.
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);

		// Each button gets a translated caption from the proxy, the presenter event bus and a
		// fresh event instance; the null third argument is passed unchanged to the button
		// constructor.
		vesselNotesButton = new NoniconizedNavigationButton(getPresenterEventBus(), getProxy().getTranslation("BOAT_NOTES"), null,
				new VesselNoteEvents.ShowVesselNoteManagerViewEvent());
		ownerNotesButton = new NoniconizedNavigationButton(getPresenterEventBus(), getProxy().getTranslation("NOTE_NP"), null,
				new OwnerNoteEvents.ShowOwnerNotesManagerViewEvent());
		emailsButton = new NoniconizedNavigationButton(getPresenterEventBus(), getProxy().getTranslation("EMAIL_NP"), null,
				new OwnerEmailEvents.ShowOwnerEmailManagerViewEvent());
		smsButton = new NoniconizedNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SMS"), null,
				new SmsEvents.ShowSmsManagerViewEvent());
		contractsButton = new NoniconizedNavigationButton(getPresenterEventBus(), getProxy().getTranslation("CONTRACT_NP"), null,
				new ContractEvents.ShowOpenAndHistoryContractManagerView());
		// The boolean arguments here and on the services button are handed to the event
		// constructors as literals; their effect lies in those event classes.
		invoicesButton = new NoniconizedNavigationButton(getPresenterEventBus(), getProxy().getTranslation("INVOICE_NP"), null,
				new InvoiceEvents.ShowInvoiceManagerViewEvent(false, true));
		activitiesButton = new NoniconizedNavigationButton(getPresenterEventBus(), getProxy().getTranslation("ACTIVITY_NP"), null,
				new OwnerActivityEvents.ShowOwnerActivityManagerViewEvent());
		assistanceButton = new NoniconizedNavigationButton(getPresenterEventBus(), getProxy().getTranslation("ASSISTANCE_REQUIRED"), null,
				new AssistanceEvents.ShowAssistanceManagerViewEvent());
		servicesButton = new NoniconizedNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SERVICE_NP"), null, new ServiceEvents.ShowServiceManagerViewEvent(true));

		// Display order differs from creation order, with activities first and services last;
		// change the order here to change the order on screen.
		contentGroup.addComponents(
				activitiesButton, ownerNotesButton, emailsButton, smsButton,
				vesselNotesButton, contractsButton, invoicesButton,
				assistanceButton, servicesButton);

		// Appended after any existing content; addBasicOwnerDataForm later inserts at index 0, so
		// the owner data always ends up above these buttons.
		getLayout().addComponent(contentGroup);
	}

	@Override
	public void addBasicOwnerDataForm(Kupci kupci, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kupci, dataSourceMap);

		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);

		// Every field starts disabled. The set...FieldEnabled methods can later enable individual
		// fields by the same property ID, for example setEmailFieldEnabled(true) turns on the
		// "email" field created here.
		Component naslovField = kupciFieldCreator.createDisabledComponentByPropertyID("naslov");
		Component mestoField = kupciFieldCreator.createDisabledComponentByPropertyID("mesto");
		Component postaField = kupciFieldCreator.createDisabledComponentByPropertyID("posta");
		Component stateField = kupciFieldCreator.createDisabledComponentByPropertyID("state");
		Component ndrzavaField = kupciFieldCreator.createDisabledComponentByPropertyID("ndrzava");
		Component emailField = kupciFieldCreator.createDisabledComponentByPropertyID("email");
		Component telefon1Field = kupciFieldCreator.createDisabledComponentByPropertyID("telefon1");
		Component telexField = kupciFieldCreator.createDisabledComponentByPropertyID("telex");
		// These five properties come from the enquiry creator rather than the owner creator, so
		// they bind to kupci.getEnquiry().
		Component sellPhaseField = enquiryFieldCreator.createDisabledComponentByPropertyID("sellPhase");
		Component sellPhaseStatusField = enquiryFieldCreator.createDisabledComponentByPropertyID("sellPhaseStatus");
		Component codeReferralField = kupciFieldCreator.createDisabledComponentByPropertyID("codeReferral");
		Component referralNameField = kupciFieldCreator.createDisabledComponentByPropertyID("referralName");
		Component initialContactDateField = enquiryFieldCreator.createDisabledComponentByPropertyID("initialContactDate");
		Component lastContactDateField = enquiryFieldCreator.createDisabledComponentByPropertyID("lastContactDate");
		Component nextFollowUpDateField = enquiryFieldCreator.createDisabledComponentByPropertyID("nextFollowUpDate");

		// kupci.getEnquiry() is dereferenced here and in initFormsAndFieldCreators, so the owner
		// must carry a non-null enquiry. A null subject or term string becomes empty through
		// emptyIfNull, so the label shows blank.
		String enquirySubjectString = kupci.getEnquiry().getEnquirySubjectString();
		enquirySubjectLabel = new Label(StringUtils.emptyIfNull(enquirySubjectString));
		enquirySubjectLabel.setWidth(100, Sizeable.Unit.PERCENTAGE);

		String enquiryTermString = kupci.getEnquiry().getEnquiryTermString();
		enquiryTermLabel = new Label(StringUtils.emptyIfNull(enquiryTermString));
		enquiryTermLabel.setWidth(100, Sizeable.Unit.PERCENTAGE);

		contentGroup.addComponents(naslovField, mestoField, postaField, stateField, ndrzavaField,
				emailField, telefon1Field, telexField, sellPhaseField, sellPhaseStatusField, codeReferralField, referralNameField,
				initialContactDateField, lastContactDateField, nextFollowUpDateField, enquirySubjectLabel, enquiryTermLabel);

		// Index 0 places the owner data group above the navigation group that initLayout appended.
		getLayout().addComponent(contentGroup, 0);
	}

	private void initFormsAndFieldCreators(Kupci kupci, Map<String, ListDataSource<?>> dataSourceMap) {
		// Both creators share the same data source map, event bus and field-creator proxy data;
		// only the bean class, field group and bound object differ.
		kupciForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, kupci);
		kupciFieldCreator = new FieldCreatorMobile<>(Kupci.class, kupciForm, dataSourceMap, getPresenterEventBus(), kupci, getProxy().getFieldCreatorProxyData());

		// The enquiry form is built from the same owner's enquiry, so the two groups together
		// present one owner and that owner's enquiry.
		enquiryForm = getProxy().getWebUtilityManager().createFormForBean(Enquiry.class, kupci.getEnquiry());
		enquiryFieldCreator = new FieldCreatorMobile<>(Enquiry.class, enquiryForm, dataSourceMap, getPresenterEventBus(), kupci.getEnquiry(), getProxy().getFieldCreatorProxyData());
	}

	@Override
	public void closeView() {
		// Closing goes back through the navigation manager rather than removing components, so the
		// previous screen on the navigation stack is shown again.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void sendTabChangeEventForSelectedTab() {
	}

	@Override
	public void selectTabByViewType(MarinaViewType viewType) {
	}

	@Override
	public String getSelectedTabCaption() {
		return null;
	}

	@Override
	public MarinaViewType getSelectedTabView() {
		return null;
	}

	@Override
	public void setKupciFormDataSource(Kupci kupci) {
		// Replaces the bean behind the existing owner field group without rebuilding components;
		// kupciForm is null until addBasicOwnerDataForm has run.
		kupciForm.setItemDataSource(kupci);
	}

	@Override
	public void setEnquiryFormDataSource(Enquiry enquiry) {
		// Like setKupciFormDataSource, this rebinds the enquiry fields in place and requires the
		// enquiry form to exist.
		enquiryForm.setItemDataSource(enquiry);
	}

	@Override
	public void setNaslovFieldEnabled(boolean enabled) {
		// getField uses the property ID under which the field was created; enabling it reverses
		// the disabled state set at creation. The owner setters use kupciForm; sell phase, sell
		// phase status and the three contact dates use enquiryForm.
		kupciForm.getField("naslov").setEnabled(enabled);
	}

	@Override
	public void setMestoFieldEnabled(boolean enabled) {
		kupciForm.getField("mesto").setEnabled(enabled);
	}

	@Override
	public void setPostaFieldEnabled(boolean enabled) {
		kupciForm.getField("posta").setEnabled(enabled);
	}

	@Override
	public void setStateFieldEnabled(boolean enabled) {
		kupciForm.getField("state").setEnabled(enabled);
	}

	@Override
	public void setNdrzavaFieldEnabled(boolean enabled) {
		kupciForm.getField("ndrzava").setEnabled(enabled);
	}

	@Override
	public void setEmailFieldEnabled(boolean enabled) {
		kupciForm.getField("email").setEnabled(enabled);
	}

	@Override
	public void setTelefon1FieldEnabled(boolean enabled) {
		kupciForm.getField("telefon1").setEnabled(enabled);
	}

	@Override
	public void setTelexFieldEnabled(boolean enabled) {
		kupciForm.getField("telex").setEnabled(enabled);
	}

	@Override
	public void setSellPhaseFieldEnabled(boolean enabled) {
		enquiryForm.getField("sellPhase").setEnabled(enabled);
	}

	@Override
	public void setSellPhaseStatusFieldEnabled(boolean enabled) {
		enquiryForm.getField("sellPhaseStatus").setEnabled(enabled);
	}

	@Override
	public void setCodeReferralFieldEnabled(boolean enabled) {
		kupciForm.getField("codeReferral").setEnabled(enabled);
	}

	@Override
	public void setReferralNameFieldEnabled(boolean enabled) {
		kupciForm.getField("referralName").setEnabled(enabled);
	}

	@Override
	public void setInitialContactDateFieldEnabled(boolean enabled) {
		enquiryForm.getField("initialContactDate").setEnabled(enabled);
	}

	@Override
	public void setLastContactDateFieldEnabled(boolean enabled) {
		enquiryForm.getField("lastContactDate").setEnabled(enabled);
	}

	@Override
	public void setNextFollowUpDateFieldEnabled(boolean enabled) {
		enquiryForm.getField("nextFollowUpDate").setEnabled(enabled);
	}

	@Override
	public void setEnquirySubjectFieldCaption(String caption) {
		// The caption appears with the label value; the label is null until addBasicOwnerDataForm
		// runs.
		enquirySubjectLabel.setCaption(caption);
	}

	@Override
	public void setEnquiryTermFieldCaption(String caption) {
		enquiryTermLabel.setCaption(caption);
	}

	@Override
	public VesselNoteManagerPresenter addVesselNoteManagerView(ProxyData proxyData, Class<?> callerClass, VPlovilabelezke plovilabelezkeFilterData) {
		// The add methods all return null; this view opens related screens through the show
		// methods and the view shower instead of embedding them.
		return null;  //view does not implement this method
	}

	@Override
	public OwnerNotesManagerPresenter addOwnerNotesManagerView(ProxyData proxyData, Class<?> callerClass, VKupcibelezke kupciBelezkeFilterData) {
		return null;  //view does not implement this method
	}

	@Override
	public OwnerEmailManagerPresenter addOwnerEmailManagerView(ProxyData proxyData, Class<?> callerClass, VKupciEmail kupciEmailFilterData) {
		return null;  //view does not implement this method
	}

	@Override
	public SmsManagerPresenter addSmsManagerView(ProxyData proxyData, Class<?> callerClass, VSms smsFilterData) {
		return null;  //view does not implement this method
	}

	@Override
	public ContractManagerPresenter addContractManagerView(ProxyData proxyData, VPogodbe contractFilterData) {
		return null;  //view does not implement this method
	}

	@Override
	public InvoiceManagerPresenter addInvoiceManagerView(ProxyData proxyData, VSaldkont saldkontFilterData, Class<?> callerClass) {
		return null;  //view does not implement this method
	}

	@Override
	public OwnerActivityManagerPresenter addOwnerActivityManagerView(ProxyData proxyData, Class<?> callerClass, Long idWebCall, VKupciActivity kupciActivityFilterData) {
		return null;  //view does not implement this method
	}

	@Override
	public AssistanceManagerPresenter addAssistanceManagerView(ProxyData proxyData, Class<?> callerClass, VAssistance assistanceFilterData) {
		return null;  //view does not implement this method
	}

	@Override
	public OwnerMailingManagerPresenter addOwnerMailingManagerView(ProxyData proxyData, Class<?> callerClass, VKupci kupciFilterData) {
		return null;  //view does not implement this method
	}

	@Override
	public ServiceManagerPresenter addServiceManagerView(ProxyData proxyData, VStoritve storitveFilterData) {
		return null;  //view does not implement this method
	}

	@Override
	public void setVesselNoteOptionVisible(boolean visible) {
		// Hiding a button leaves the group's order unchanged; showing it again puts it back in its
		// original slot.
		vesselNotesButton.setVisible(visible);
	}

	@Override
	public void setOwnerNoteOptionVisible(boolean visible) {
		ownerNotesButton.setVisible(visible);
	}

	@Override
	public void setOwnerEmailOptionVisible(boolean visible) {
		emailsButton.setVisible(visible);
	}

	@Override
	public void setSmsOptionVisible(boolean visible) {
		smsButton.setVisible(visible);
	}

	@Override
	public void setOpenAndHistoryOptionVisible(boolean visible) {
		contractsButton.setVisible(visible);
	}

	@Override
	public void setInvoiceOptionVisible(boolean visible) {
		invoicesButton.setVisible(visible);
	}

	@Override
	public void setOwnerActivityOptionVisible(boolean visible) {
		activitiesButton.setVisible(visible);
	}

	@Override
	public void setAssistanceOptionVisible(boolean visible) {
		assistanceButton.setVisible(visible);
	}

	@Override
	public void setOwnerMailingOptionVisible(boolean visible) {
        //view does not implement this method
	}

	@Override
	public void setServiceOptionVisible(boolean visible) {
		servicesButton.setVisible(visible);
	}

	@Override
	public void setEnquirySubjectFieldVisible(boolean visible) {
		enquirySubjectLabel.setVisible(visible);
	}

	@Override
	public void setEnquiryTermFieldVisible(boolean visible) {
		enquiryTermLabel.setVisible(visible);
	}

	@Override
	public void showContextClickOptionsView() {
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
	}

	@Override
	public OwnerFormPresenter showOwnerFormView(Kupci kupci) {
		// Returns the presenter that the mobile view shower creates for the owner form, so the
		// caller can talk to the newly shown screen.
		return getProxy().getViewShowerMobile().showOwnerFormView(getPresenterEventBus(), kupci);
	}

	@Override
	public void showVesselNoteManagerView(Class<?> callerClass, VPlovilabelezke plovilabelezkeFilterData) {
		// Each show method hands this view's presenter bus plus the caller's filter and caller
		// class to the matching view-shower method; order of parameters follows the shower's
		// signatures, not this interface, for example in showInvoiceManagerView.
		getProxy().getViewShowerMobile().showVesselNoteManagerView(getPresenterEventBus(), callerClass, plovilabelezkeFilterData);
	}

	@Override
	public void showOwnerNotesManagerView(Class<?> callerClass, VKupcibelezke kupciBelezkeFilterData) {
		getProxy().getViewShowerMobile().showOwnerNotesManagerView(getPresenterEventBus(), callerClass, kupciBelezkeFilterData);
	}

	@Override
	public void showOwnerEmailManagerView(Class<?> callerClass, VKupciEmail kupciEmailFilterData) {
		getProxy().getViewShowerMobile().showOwnerEmailManagerView(getPresenterEventBus(), callerClass, kupciEmailFilterData);
	}

	@Override
	public void showSmsManagerView(Class<?> callerClass, VSms smsFilterData) {
		getProxy().getViewShowerMobile().showSmsManagerView(getPresenterEventBus(), callerClass, smsFilterData);
	}

	@Override
	public void showContractManagerView(VPogodbe contractFilterData) {
		getProxy().getViewShowerMobile().showContractManagerView(getPresenterEventBus(), contractFilterData);
	}

	@Override
	public void showInvoiceManagerView(VSaldkont saldkontFilterData, Class<?> callerClass) {
		getProxy().getViewShowerMobile().showInvoiceManagerView(getPresenterEventBus(), saldkontFilterData, callerClass);
	}

	@Override
	public void showOwnerActivityManagerView(Class<?> callerClass, Long idWebCall, VKupciActivity kupciActivityFilterData) {
		getProxy().getViewShowerMobile().showOwnerActivityManagerView(getPresenterEventBus(), callerClass, idWebCall, kupciActivityFilterData);
	}

	@Override
	public void showAssistanceManagerView(Class<?> callerClass, VAssistance assistanceFilterData) {
		getProxy().getViewShowerMobile().showAssistanceManagerView(getPresenterEventBus(), callerClass, assistanceFilterData);
	}

	@Override
	public void showOwnerMailingManagerView(Class<?> callerClass, VKupci kupciFilterData) {
		//view does not implement this method
	}

	@Override
	public void showServiceManagerView(VStoritve storitveFilterData) {
		// The service view shower takes a third argument that is always null from this screen.
		getProxy().getViewShowerMobile().showServiceManagerView(getPresenterEventBus(), storitveFilterData, null);
	}
}
