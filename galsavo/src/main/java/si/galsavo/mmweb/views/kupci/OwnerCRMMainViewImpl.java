/*
 * Builds a window for one owner's CRM record. At the top is a bordered grid of fields bound to a
 * Kupci bean and to its Enquiry, and below it is a TabSheet of sub-manager views. Each
 * add...ManagerView method creates a child view with its own local EventBus. It builds that
 * child's presenter on both the local bus and this window's presenter bus, adds the child layout
 * as a tab the user cannot close, and records the layout under its MarinaViewType code in
 * tabComponentMap. That map is the only link between tabs and view types, so selection changes and
 * explicit requests both resolve the selected component back to a code and post a
 * SelectedTabEvent. init must run before any add...ManagerView call because it creates the map and
 * the TabSheet, and addBasicOwnerDataForm must run before the field setters because they
 * dereference the forms and labels it creates.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TabSheet;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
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
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.SelectedTabEvent;
import si.galsavo.mmweb.views.assistance.AssistanceManagerPresenter;
import si.galsavo.mmweb.views.assistance.AssistanceManagerViewImpl;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.contract.ContractManagerPresenter;
import si.galsavo.mmweb.views.contract.ContractManagerViewImpl;
import si.galsavo.mmweb.views.plovila.VesselNoteManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselNoteManagerViewImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceManagerViewImpl;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceManagerViewImpl;
import si.galsavo.mmweb.views.sms.SmsManagerPresenter;
import si.galsavo.mmweb.views.sms.SmsManagerViewImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Most interface methods either delegate to a component built here or are left with empty bodies;
 * the presenter drives the order in which the form and tabs are built.
 */
public class OwnerCRMMainViewImpl extends BaseViewWindowImpl implements OwnerCRMMainView {
	
	/**
	 * Keys are MarinaViewType codes and values are the tab content components; it is read forwards
	 * by key in selectTabByViewType and backwards by value in getSelectedTabView, so each layout
	 * must be stored under exactly one code.
	 */
	private Map<Long, Component> tabComponentMap;
	private TabSheet tabSheet;
	
	/**
	 * Binds the owner bean; the enable setters below look fields up here by property id, so those
	 * ids must match the ones passed to kupciFieldCreator.
	 */
	private BeanFieldGroup<Kupci> kupciForm;
	private FieldCreator<Kupci> kupciFieldCreator;
	/**
	 * Bound to kupci.getEnquiry(), not to the owner, so sales-phase and contact-date fields write
	 * into the Enquiry object.
	 */
	private BeanFieldGroup<Enquiry> enquiryForm;
	private FieldCreator<Enquiry> enquiryFieldCreator;
	/**
	 * Plain read-only labels, not bound through any form, so rebinding a form later leaves their
	 * text as it was when the grid was built.
	 */
	private Label enquirySubjectLabel;
	private Label enquiryTermLabel;
	
	/**
	 * Each reference is assigned by its matching add method; calling that method again replaces
	 * the reference along with the map entry for its view type.
	 */
	private VesselNoteManagerViewImpl vesselNoteManagerViewImpl;
	private OwnerNotesManagerViewImpl ownerNotesManagerViewImpl;
	private OwnerEmailManagerViewImpl ownerEmailManagerViewImpl;
	private SmsManagerViewImpl smsManagerViewImpl;
	private ContractManagerViewImpl openAndHistoryContractViewImpl;
	private InvoiceManagerViewImpl invoiceViewImpl;
	private OwnerActivityManagerViewImpl ownerActivityManagerViewImpl;
	private AssistanceManagerViewImpl assistanceManagerViewImpl;
	private OwnerMailingManagerViewImpl ownerMailingManagerViewImpl;
	private ServiceManagerViewImpl serviceManagerViewImpl;
	
	public OwnerCRMMainViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// Hands the presenter bus and proxy to the base window, which owns the layout that
		// getLayout returns below.
		super(presenterEventBus, proxy, true, 1030);
		// Attaches the base window's context-click handling at construction, before init has built
		// any content.
		addContextClickListener();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init() {
		// The map must exist before any add method or selection lookup runs, which is why it is
		// created here rather than lazily.
		tabComponentMap = new HashMap<Long, Component>();
		initLayout();
	}
	
	private void initLayout() {
		tabSheet = new TabSheet();
		// Registering the listener here means every later selection change, from the user or from
		// selectTabByViewType, posts a SelectedTabEvent; the field it uses is already set because
		// instance field initialisers run before the constructor body.
		tabSheet.addSelectedTabChangeListener(selectedTabChangeListener);
		// The TabSheet is appended to the base layout; the owner grid is later inserted at index 0
		// so it ends up above the tabs.
		getLayout().addComponent(tabSheet);
	}
	
	/**
	 * Turns the newly selected component back into its view type through tabComponentMap and posts
	 * that type's code on the presenter bus, the same event sendTabChangeEventForSelectedTab
	 * posts.
	 */
	TabSheet.SelectedTabChangeListener selectedTabChangeListener = new TabSheet.SelectedTabChangeListener() {
		@Override
		public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
			getPresenterEventBus().post(new SelectedTabEvent(getSelectedTabView().getCode()));
		}
	};
	
	@Override
	public void addBasicOwnerDataForm(Kupci kupci, Map<String, ListDataSource<?>> dataSourceMap) {
		// The forms and field creators must exist before any component below is created, because
		// each created field is bound through its form.
		initFormsAndFieldCreators(kupci, dataSourceMap);
		// The grid is five columns by five rows, which matches the layout below: columns 0 to 4
		// and rows 0 to 4.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(5, 5, getProxy().getStyleGenerator());
		// An undefined size lets the grid take the width of its fields instead of stretching to
		// the window.
		contentGrid.setSizeUndefined();
		// The listener is attached to the whole grid, so a double-click anywhere on it, including
		// on a label, opens the owner form.
		contentGrid.addLayoutClickListener(mainContentLayoutClickListener);
		
		Component naslovField = kupciFieldCreator.createComponentByPropertyID("naslov", false);
		Component mestoField = kupciFieldCreator.createComponentByPropertyID("mesto", false);
		// Fixed point widths keep city, post code and state narrow enough to sit side by side in
		// the two-column span beside the address.
		mestoField.setWidth(93, Sizeable.Unit.POINTS);
		Component postaField = kupciFieldCreator.createComponentByPropertyID("posta", false);
		postaField.setWidth(65, Sizeable.Unit.POINTS);
		Component stateField = kupciFieldCreator.createComponentByPropertyID("state", false);
		stateField.setWidth(98, Sizeable.Unit.POINTS);
		Component ndrzavaField = kupciFieldCreator.createComponentByPropertyID("ndrzava", false);
		
		HorizontalLayout partAddressLayout = new HorizontalLayout();
		partAddressLayout.setSpacing(true);
		partAddressLayout.addComponents(mestoField, postaField, stateField);
		
		Component emailField = kupciFieldCreator.createComponentByPropertyID("email", false);
		Component telefon1Field = kupciFieldCreator.createComponentByPropertyID("telefon1", false);
		Component telexField = kupciFieldCreator.createComponentByPropertyID("telex", false);
		// These two fields come from the enquiry creator, so their enable setters below go through
		// enquiryForm, not kupciForm.
		Component sellPhaseField = enquiryFieldCreator.createComponentByPropertyID("sellPhase", false);
		Component sellPhaseStatusField = enquiryFieldCreator.createComponentByPropertyID("sellPhaseStatus", false);
		Component codeReferralField = kupciFieldCreator.createComponentByPropertyID("codeReferral", false);
		Component referralNameField = kupciFieldCreator.createComponentByPropertyID("referralName", false);
		Component initialContactDateField = enquiryFieldCreator.createComponentByPropertyID("initialContactDate", false);
		Component lastContactDateField = enquiryFieldCreator.createComponentByPropertyID("lastContactDate", false);
		Component nextFollowUpDateField = enquiryFieldCreator.createComponentByPropertyID("nextFollowUpDate", false);
		
		// kupci.getEnquiry() must be non-null here; initFormsAndFieldCreators has already relied
		// on it. emptyIfNull gives the label empty text instead of null when the enquiry has no
		// subject string.
		String enquirySubjectString = kupci.getEnquiry().getEnquirySubjectString();
		enquirySubjectLabel = new Label(StringUtils.emptyIfNull(enquirySubjectString));
		enquirySubjectLabel.setWidth(100, Sizeable.Unit.PERCENTAGE);
		String enquiryTermString = kupci.getEnquiry().getEnquiryTermString();
		enquiryTermLabel = new Label(StringUtils.emptyIfNull(enquiryTermString));
		enquiryTermLabel.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Layout trace: row 0 has the address across columns 0 and 1, city, post code and state
		// across columns 2 and 3, and country in column 4; rows 1 and 2 have five single cells
		// each; rows 3 and 4 are the two labels spanning all five columns.
		int row = 0;
		contentGrid.addComponent(naslovField, 0, row, 1, row);
		contentGrid.addComponent(partAddressLayout, 2, row, 3, row);
		contentGrid.addComponent(ndrzavaField, 4, row);
		row++;
		contentGrid.addComponent(emailField, 0, row);
		contentGrid.addComponent(telefon1Field, 1, row);
		contentGrid.addComponent(telexField, 2, row);
		contentGrid.addComponent(sellPhaseField, 3, row);
		contentGrid.addComponent(sellPhaseStatusField, 4, row);
		row++;
		contentGrid.addComponent(codeReferralField, 0, row);
		contentGrid.addComponent(referralNameField, 1, row);
		contentGrid.addComponent(initialContactDateField, 2, row);
		contentGrid.addComponent(lastContactDateField, 3, row);
		contentGrid.addComponent(nextFollowUpDateField, 4, row);
		row++;
		contentGrid.addComponent(enquirySubjectLabel, 0, row, 4, row);
		row++;
		contentGrid.addComponent(enquiryTermLabel, 0, row, 4, row);
		
		// Index 0 places the grid before the TabSheet that initLayout added, whichever of the two
		// was added to the layout first.
		getLayout().addComponent(contentGrid, 0);
	}
	
	private LayoutEvents.LayoutClickListener mainContentLayoutClickListener = new LayoutEvents.LayoutClickListener() {
		@Override
		public void layoutClick(LayoutEvents.LayoutClickEvent event) {
			// Single clicks are ignored, so clicking into a field to edit it does not open the
			// owner form.
			if(event.isDoubleClick()){
				getPresenterEventBus().post(new OwnerEvents.ShowOwnerFormViewEvent());
			}
		}
	};
	
	/**
	 * Both field creators share one dataSourceMap and the presenter bus; each is tied to its own
	 * bean and form, so a field edit lands in Kupci or Enquiry depending on which creator built
	 * it.
	 */
	private void initFormsAndFieldCreators(Kupci kupci, Map<String, ListDataSource<?>> dataSourceMap) {
		kupciForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, kupci);
		kupciFieldCreator = new FieldCreator<>(Kupci.class, kupciForm, dataSourceMap, getPresenterEventBus(),
				kupci, getProxy().getFieldCreatorProxyData());
		enquiryForm = getProxy().getWebUtilityManager().createFormForBean(Enquiry.class, kupci.getEnquiry());
		enquiryFieldCreator = new FieldCreator<>(Enquiry.class, enquiryForm, dataSourceMap, getPresenterEventBus(),
				kupci.getEnquiry(), getProxy().getFieldCreatorProxyData());
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void sendTabChangeEventForSelectedTab() {
		// Lets the presenter ask for the current tab's event again without a user click, for
		// example after tabs have been added.
		getPresenterEventBus().post(new SelectedTabEvent(getSelectedTabView().getCode()));
	}
	
	@Override
	public void selectTabByViewType(MarinaViewType viewType) {
		// Works only for a view type whose add method has already run, because the component is
		// looked up by code in tabComponentMap.
		tabSheet.setSelectedTab(tabComponentMap.get(viewType.getCode()));
	}
	
	@Override
	public String getSelectedTabCaption() {
		// Returns the translated caption that was given to the tab when it was added.
		return tabSheet.getTab(tabSheet.getSelectedTab()).getCaption();
	}
	
	@Override
	public MarinaViewType getSelectedTabView() {
		// Reverse lookup: after addSmsManagerView, selecting that tab makes the selected component
		// smsManagerViewImpl's layout, getKeyByValue maps it to the SMS_MANAGER_VIEW code, and
		// fromCode returns SMS_MANAGER_VIEW.
		return MarinaViewType.fromCode(Utils.getKeyByValue(tabComponentMap, tabSheet.getSelectedTab()));
	}
	
	@Override
	public void setKupciFormDataSource(Kupci kupci) {
		// Rebinds the existing kupci fields to another bean without rebuilding the grid; the
		// enquiry labels keep their original text.
		kupciForm.setItemDataSource(kupci);
	}
	
	@Override
	public void setEnquiryFormDataSource(Enquiry enquiry) {
		// Replaces only the enquiry binding; the owner fields stay bound to whichever Kupci was
		// set last.
		enquiryForm.setItemDataSource(enquiry);
	}
	
	@Override
	public void setNaslovFieldEnabled(boolean enabled) {
		// Looks the field up by the same property id used when the grid was built; these setters
		// need addBasicOwnerDataForm to have run first.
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
		// Sales-phase, status and contact-date fields live in enquiryForm because they were
		// created by enquiryFieldCreator.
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
		// Changes only the caption shown with the label; the subject text set when the grid was
		// built stays the same.
		enquirySubjectLabel.setCaption(caption);
	}
	
	@Override
	public void setEnquiryTermFieldCaption(String caption) {
		enquiryTermLabel.setCaption(caption);
	}
	
	/**
	 * The local bus is shared only by the child view and its presenter; the presenter also
	 * receives this window's bus so it can post to the outer presenter. The same pattern is
	 * repeated by every add method below.
	 */
	@Override
	public VesselNoteManagerPresenter addVesselNoteManagerView(ProxyData proxyData, Class<?> callerClass, VPlovilabelezke plovilabelezkeFilterData) {
		EventBus localEventBus = new EventBus();
		vesselNoteManagerViewImpl = new VesselNoteManagerViewImpl(localEventBus, getProxy());
		VesselNoteManagerPresenter presenter = new VesselNoteManagerPresenter(getPresenterEventBus(), localEventBus, proxyData, vesselNoteManagerViewImpl, callerClass, plovilabelezkeFilterData);
		// addTab returns the Tab, whose close button is turned off so the user cannot remove a
		// component still held in tabComponentMap.
		tabSheet.addTab(vesselNoteManagerViewImpl.getLayout(), getProxy().getTranslation("BOAT_NOTES")).setClosable(false);
		// The mapping is recorded after the tab is added, and under the layout object itself,
		// because getSelectedTabView compares selected components against these values.
		tabComponentMap.put(MarinaViewType.VESSEL_NOTE_MANAGER_VIEW.getCode(), vesselNoteManagerViewImpl.getLayout());
		return presenter;
	}

	@Override
	public void setVesselNoteOptionVisible(boolean visible) {
		
	}
	
	@Override
	public void showVesselNoteManagerView(Class<?> callerClass, VPlovilabelezke plovilabelezkeFilterData) {
		
	}
	
	@Override
	public OwnerNotesManagerPresenter addOwnerNotesManagerView(ProxyData proxyData, Class<?> callerClass, VKupcibelezke kupciBelezkeFilterData) {
		EventBus localEventBus = new EventBus();
		ownerNotesManagerViewImpl = new OwnerNotesManagerViewImpl(localEventBus, getProxy());
		OwnerNotesManagerPresenter presenter = new OwnerNotesManagerPresenter(getPresenterEventBus(), localEventBus, proxyData, ownerNotesManagerViewImpl, callerClass, kupciBelezkeFilterData);
		// The caption is a translation key resolved through the proxy, and getSelectedTabCaption
		// later returns it in translated form.
		tabSheet.addTab(ownerNotesManagerViewImpl.getLayout(), getProxy().getTranslation("NOTE_NP")).setClosable(false);
		tabComponentMap.put(MarinaViewType.OWNER_NOTE_MANAGER_VIEW.getCode(), ownerNotesManagerViewImpl.getLayout());
		return presenter;
	}

	@Override
	public void setOwnerNoteOptionVisible(boolean visible) {
		
	}
	
	@Override
	public void showOwnerNotesManagerView(Class<?> callerClass, VKupcibelezke kupciBelezkeFilterData) {
		
	}
	
	@Override
	public OwnerEmailManagerPresenter addOwnerEmailManagerView(ProxyData proxyData, Class<?> callerClass, VKupciEmail kupciEmailFilterData) {
		EventBus localEventBus = new EventBus();
		ownerEmailManagerViewImpl = new OwnerEmailManagerViewImpl(localEventBus, getProxy());
		// The email filter bean goes straight to the presenter; this view keeps only the child
		// view reference and the tab mapping.
		OwnerEmailManagerPresenter presenter = new OwnerEmailManagerPresenter(getPresenterEventBus(), localEventBus, proxyData, ownerEmailManagerViewImpl, callerClass, kupciEmailFilterData);
		tabSheet.addTab(ownerEmailManagerViewImpl.getLayout(), getProxy().getTranslation("EMAIL_NP")).setClosable(false);
		tabComponentMap.put(MarinaViewType.OWNER_EMAIL_MANAGER_VIEW.getCode(), ownerEmailManagerViewImpl.getLayout());
		return presenter;
	}

	@Override
	public void setOwnerEmailOptionVisible(boolean visible) {
		
	}
	
	@Override
	public void showOwnerEmailManagerView(Class<?> callerClass, VKupciEmail kupciEmailFilterData) {
		
	}
	
	@Override
	public SmsManagerPresenter addSmsManagerView(ProxyData proxyData, Class<?> callerClass, VSms smsFilterData) {
		EventBus localEventBus = new EventBus();
		smsManagerViewImpl = new SmsManagerViewImpl(localEventBus, getProxy());
		// The SMS tab is created the same way as the other tabs, under the SMS_MANAGER_VIEW code.
		SmsManagerPresenter presenter = new SmsManagerPresenter(getPresenterEventBus(), localEventBus, proxyData, smsManagerViewImpl, callerClass, smsFilterData);
		tabSheet.addTab(smsManagerViewImpl.getLayout(), getProxy().getTranslation("SMS")).setClosable(false);
		tabComponentMap.put(MarinaViewType.SMS_MANAGER_VIEW.getCode(), smsManagerViewImpl.getLayout());
		return presenter;
	}

	@Override
	public void setSmsOptionVisible(boolean visible) {
		
	}
	
	@Override
	public void showSmsManagerView(Class<?> callerClass, VSms smsFilterData) {
		
	}
	
	@Override
	public ContractManagerPresenter addContractManagerView(ProxyData proxyData, VPogodbe contractFilterData) {
		EventBus localEventBus = new EventBus();
		openAndHistoryContractViewImpl = new ContractManagerViewImpl(localEventBus, getProxy());
		// Unlike most of the add methods, the contract presenter takes no caller class, only the
		// filter bean.
		ContractManagerPresenter presenter = new ContractManagerPresenter(getPresenterEventBus(), localEventBus, proxyData, openAndHistoryContractViewImpl, contractFilterData);
		tabSheet.addTab(openAndHistoryContractViewImpl.getLayout(), getProxy().getTranslation("CONTRACT_NP")).setClosable(false);
		tabComponentMap.put(MarinaViewType.CONTRACT_MANAGER_VIEW.getCode(), openAndHistoryContractViewImpl.getLayout());
		return presenter;
	}

	@Override
	public void setOpenAndHistoryOptionVisible(boolean visible) {
		
	}
	
	@Override
	public void showContractManagerView(VPogodbe contractFilterData) {
		
	}
	
	@Override
	public InvoiceManagerPresenter addInvoiceManagerView(ProxyData proxyData, VSaldkont saldkontFilterData, Class<?> callerClass) {
		EventBus localEventBus = new EventBus();
		invoiceViewImpl = new InvoiceManagerViewImpl(localEventBus, getProxy());
		// The invoice presenter takes the filter bean before the caller class, the reverse of the
		// other presenters, so the argument order here must match its constructor.
		InvoiceManagerPresenter presenter = new InvoiceManagerPresenter(getPresenterEventBus(), localEventBus, proxyData, invoiceViewImpl, saldkontFilterData, callerClass);
		tabSheet.addTab(invoiceViewImpl.getLayout(), getProxy().getTranslation("INVOICE_NP")).setClosable(false);
		tabComponentMap.put(MarinaViewType.INVOICE_MANAGER_VIEW.getCode(), invoiceViewImpl.getLayout());
		return presenter;
	}

	@Override
	public void setInvoiceOptionVisible(boolean visible) {
		
	}
	
	@Override
	public void showInvoiceManagerView(VSaldkont saldkontFilterData, Class<?> callerClass) {
		
	}
	
	@Override
	public void setOwnerActivityOptionVisible(boolean visible) {
		
	}
	
	@Override
	public OwnerActivityManagerPresenter addOwnerActivityManagerView(ProxyData proxyData, Class<?> callerClass, Long idWebCall, VKupciActivity kupciActivityFilterData) {
		EventBus localEventBus = new EventBus();
		ownerActivityManagerViewImpl = new OwnerActivityManagerViewImpl(localEventBus, getProxy());
		// The activity presenter also receives idWebCall, which is passed through unchanged and
		// may be null since it is a boxed Long.
		OwnerActivityManagerPresenter presenter = new OwnerActivityManagerPresenter(getPresenterEventBus(), localEventBus, proxyData, ownerActivityManagerViewImpl, callerClass, idWebCall, kupciActivityFilterData);
		tabSheet.addTab(ownerActivityManagerViewImpl.getLayout(), getProxy().getTranslation("ACTIVITY_NP")).setClosable(false);
		tabComponentMap.put(MarinaViewType.OWNER_ACTIVITY_MANAGER_VIEW.getCode(), ownerActivityManagerViewImpl.getLayout());
		return presenter;
	}
	
	@Override
	public void showOwnerActivityManagerView(Class<?> callerClass, Long idWebCall, VKupciActivity kupciActivityFilterData) {
		
	}
	
	@Override
	public void setAssistanceOptionVisible(boolean visible) {
		
	}
	
	@Override
	public AssistanceManagerPresenter addAssistanceManagerView(ProxyData proxyData, Class<?> callerClass, VAssistance assistanceFilterData) {
		EventBus localEventBus = new EventBus();
		assistanceManagerViewImpl = new AssistanceManagerViewImpl(localEventBus, getProxy());
		// The assistance tab is added and registered like the others, under the
		// ASSISTANCE_MANAGER_VIEW code.
		AssistanceManagerPresenter presenter = new AssistanceManagerPresenter(getPresenterEventBus(), localEventBus, proxyData, assistanceManagerViewImpl, callerClass, assistanceFilterData);
		tabSheet.addTab(assistanceManagerViewImpl.getLayout(), getProxy().getTranslation("ASSISTANCE_REQUIRED")).setClosable(false);
		tabComponentMap.put(MarinaViewType.ASSISTANCE_MANAGER_VIEW.getCode(), assistanceManagerViewImpl.getLayout());
		return presenter;
	}
	
	@Override
	public void showAssistanceManagerView(Class<?> callerClass, VAssistance assistanceFilterData) {
		
	}
	
	@Override
	public void setOwnerMailingOptionVisible(boolean visible) {
		
	}
	
	@Override
	public OwnerMailingManagerPresenter addOwnerMailingManagerView(ProxyData proxyData, Class<?> callerClass, VKupci kupciFilterData) {
		EventBus localEventBus = new EventBus();
		ownerMailingManagerViewImpl = new OwnerMailingManagerViewImpl(localEventBus, getProxy());
		// The mailing presenter is filtered by a VKupci bean and registered under
		// OWNER_MAILING_MANAGER_VIEW.
		OwnerMailingManagerPresenter presenter = new OwnerMailingManagerPresenter(getPresenterEventBus(), localEventBus, proxyData, ownerMailingManagerViewImpl, callerClass, kupciFilterData);
		tabSheet.addTab(ownerMailingManagerViewImpl.getLayout(), getProxy().getTranslation("MAILING")).setClosable(false);
		tabComponentMap.put(MarinaViewType.OWNER_MAILING_MANAGER_VIEW.getCode(), ownerMailingManagerViewImpl.getLayout());
		return presenter;
	}
	
	@Override
	public void showOwnerMailingManagerView(Class<?> callerClass, VKupci kupciFilterData) {
		
	}
	
	@Override
	public void setServiceOptionVisible(boolean visible) {
		
	}
	
	@Override
	public ServiceManagerPresenter addServiceManagerView(ProxyData proxyData, VStoritve storitveFilterData) {
		EventBus localEventBus = new EventBus();
		serviceManagerViewImpl = new ServiceManagerViewImpl(localEventBus, getProxy());
		// No caller class is received here; the presenter's trailing constructor argument is given
		// as null.
		ServiceManagerPresenter presenter = new ServiceManagerPresenter(getPresenterEventBus(), localEventBus, 
				proxyData, serviceManagerViewImpl, storitveFilterData, null);
		tabSheet.addTab(serviceManagerViewImpl.getLayout(), getProxy().getTranslation("SERVICE_NP")).setClosable(false);
		tabComponentMap.put(MarinaViewType.SERVICE_MANAGER_VIEW.getCode(), serviceManagerViewImpl.getLayout());
		return presenter;
	}
	
	@Override
	public void showServiceManagerView(VStoritve storitveFilterData) {
		
	}
	
	@Override
	public void setEnquirySubjectFieldVisible(boolean visible) {
		// The label spans the whole row, so hiding it hides both its caption and its text.
		enquirySubjectLabel.setVisible(visible);
	}
	
	@Override
	public void setEnquiryTermFieldVisible(boolean visible) {
		// Like the subject setter, this needs the label from addBasicOwnerDataForm to exist first.
		enquiryTermLabel.setVisible(visible);
	}
	
	@Override
	public void showContextClickOptionsView() {
		// The view shower is handed this window's presenter bus rather than a local one, tying the
		// options view to this screen's presenter.
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		// The shortcut bean is passed through as given; building and showing the form is left to
		// the view shower.
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);	
	}
	
	@Override
	public OwnerFormPresenter showOwnerFormView(Kupci kupci) {
		// Returns the presenter the view shower creates, so the caller can work with the owner
		// form that opens on double-click.
		return getProxy().getViewShower().showOwnerFormView(getPresenterEventBus(), kupci);
	}
	
}
