/*
 * Runs the CRM screen, either for one owner or, when no owner is resolved, for all owners within a
 * date window. init resolves the owner, the name filters and the date window, then builds the
 * view. It then embeds sub-manager tabs, each seeded with filter data built from that shared
 * state. Which tabs appear depends on marina-master status, the BELEZKE right and whether an owner
 * is set. Event-bus handlers re-show tabs with freshly built filters, move the enter-key search
 * shortcut to the selected tab, reload enquiry data after writes and, on close, complete the
 * originating web call when there is one.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.KupciReferral;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.NnenquirySubject;
import si.galsavo.mm.entities.NnenquiryTerm;
import si.galsavo.mm.entities.NnsellPhase;
import si.galsavo.mm.entities.NnsellPhaseStatus;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.UserShortcutParam;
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
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.NntipcorrType;
import si.galsavo.mm.enums.OwnerDataType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AssistanceEvents;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerActivityEvents;
import si.galsavo.mmweb.events.main.OwnerCRMEvents;
import si.galsavo.mmweb.events.main.OwnerEmailEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.events.main.SelectedTabEvent;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.views.assistance.AssistanceManagerPresenter;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.plovila.VesselNoteManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.mmweb.views.sms.SmsManagerPresenter;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.ViewCloseEvent;

/**
 * Holds the mutable owner and filter state that every filter builder below reads, so a tab shown
 * later sees the same owner, name filters and date window as the tab built at startup.
 */
public class OwnerCRMMainPresenter extends BasePresenter{
	
	private OwnerCRMMainView view;
	private Kupci owner;
	/**
	 * Supplies member id, first name and surname to the email and activity filters; init replaces
	 * a null argument with an empty Kupci, so it is never null afterwards.
	 */
	private Kupci kupciFilterData;
	/**
	 * Set once in init and passed on only while owner is null; in owner mode the getters hand out
	 * null instead.
	 */
	private LocalDate dateFromFilter, dateToFilter;
	/**
	 * Set only by the web-call constructor and stays null otherwise; it is passed to the activity
	 * manager and decides whether closing the main view completes a web call.
	 */
	private Long idWebCall;
	/**
	 * Starts true and is overwritten by each ViewCloseEvent; read when the main view's close event
	 * arrives.
	 */
	private boolean completeWebCall = true;
	
	/**
	 * Each presenter stays null when its tab is not added, which is why SelectedTabEvent handling
	 * null-checks every one of them.
	 */
	private VesselNoteManagerPresenter vesselNoteManagerPresenter;
	private OwnerNotesManagerPresenter ownerNotesManagerPresenter;
	private OwnerEmailManagerPresenter ownerEmailManagerPresenter;
	private SmsManagerPresenter smsManagerPresenter;
	private InvoiceManagerPresenter invoicePresenter;
	private OwnerActivityManagerPresenter ownerActivityManagerPresenter;
	private AssistanceManagerPresenter assistanceManagerPresenter;
	private OwnerMailingManagerPresenter ownerMailingManagerPresenter;
	private ServiceManagerPresenter serviceManagerPresenter;
	
	/**
	 * Opens the screen for the owner stored as the web call's long parameter, with empty name
	 * filters.
	 */
	public OwnerCRMMainPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerCRMMainView view, Long idWebCall) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.idWebCall = idWebCall;
		Long idKupca = getEjbProxy().getWebcall().getLongWebCallParameterForWebCall(idWebCall);
		// zeroIfNull maps both a missing parameter and 0 to 0, so either case opens the general
		// all-owners screen; for example, parameter 0 leads to idKupca null and owner null.
		if(NumberUtils.zeroIfNull(idKupca).equals(0L)) {
			idKupca = null;
		}
		init(view, idKupca, new Kupci());
	}
	
	/**
	 * Opens the general screen with caller-supplied name filters and no owner.
	 */
	public OwnerCRMMainPresenter(EventBus eventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerCRMMainView view, Kupci kupciFilterData) {
		super(eventBus, presenterEventBus, proxy, view);
		init(view, null, kupciFilterData);
	}
	
	public OwnerCRMMainPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerCRMMainView view, Long idKupca, Kupci kupciFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		init(view, idKupca, kupciFilterData);
	}
	
	/**
	 * State must be complete before view.init and addViews, because the filter builders read
	 * owner, kupciFilterData and the dates while the tabs are created.
	 */
	private void init(OwnerCRMMainView view, Long idKupca, Kupci kupciFilterData){
		this.view = view;
		// EntityManager.find returns null for an unknown id, and that falls back to the all-owners
		// mode just as a null id does.
		owner = idKupca == null ? null : getEjbProxy().getEntityManager().find(Kupci.class, idKupca);
		this.kupciFilterData = kupciFilterData == null ? new Kupci() : kupciFilterData;
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		// The window runs from today plus a configured day offset up to today; with an offset of
		// -30 on a date of 10 March, the from-date is 8 February.
		dateFromFilter = currentDate.plusDays(getEjbProxy().getSettings()
				.getMarinaMarinaIntegerSetting(SNastavitveNaziv.CRM_DATE_FROM_OFFSET_IN_DAYS_FROM_TODAY, false));
		dateToFilter = currentDate;
		view.setViewCaption(getViewCaption());
		view.init();
		
		addViews();
		setFieldsEnabledOrDisabled();
		
		// Placed last so that every tab presenter field is already assigned when the selected tab
		// is processed.
		view.sendTabChangeEventForSelectedTab();
	}
	
	/**
	 * Joins the translated communication label and " - " with the owner's name, or with the
	 * translated owner label when there is no owner.
	 */
	private String getViewCaption() {
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("COMMUNICATION_NS"))).append(" - ").toString();
		if(owner != null) {
			caption = new StringBuilder(caption).append(owner.getName()).toString();
		} else {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("OWNER_NP")).toString();
		}
		return caption;
	}
	
	private Long getOwnerIdOrNull() {
		return owner == null ? null : owner.getId();
	}
	
	/**
	 * Adds the owner form and the permitted tabs; an option the current user may not use is hidden
	 * rather than added.
	 */
	private void addViews() {
		if(owner != null) {
			// The enquiry and its subject and term strings must be loaded before the form is
			// added, since setEnquiryFields reads those strings right after.
			owner.setEnquiry(getEjbProxy().getOwnerEnquiry().getEnquiryForOwner(getMarinaProxy(), owner.getId()));
			owner.getEnquiry().setEnquirySubjectString(getEjbProxy().getEnquiry().getNnenquirySubjectsInStringList(owner.getEnquiry().getIdEnquiry()));
			owner.getEnquiry().setEnquiryTermString(getEjbProxy().getEnquiry().getNnenquiryTermsInStringList(owner.getEnquiry().getIdEnquiry()));
			view.addBasicOwnerDataForm(owner, getDataSourceMap());
			setEnquiryFields();
		}
		
		// The right is queried once and reused for both the owner-note and vessel-note checks.
		boolean hasRightBelezke = getProxy().doesUserHaveRight(RightsPravica.BELEZKE);
		if(getProxy().isMarinaMaster() && hasRightBelezke) {
			addOwnerNotesManager();
		} else {
			view.setOwnerNoteOptionVisible(false);
		}
		if(getProxy().isMarinaMaster()) {
			addOwnerActivityManager();
		} else {
			view.setOwnerActivityOptionVisible(false);
		}
		// The email and service tabs are added for every user and in both modes.
		addOwnerEmailManager();
		if(getProxy().isMarinaMaster()) {
			addSmsManager();
		} else {
			view.setSmsOptionVisible(false);
		}
		if(getProxy().isMarinaMaster() && hasRightBelezke) {
			addVesselNoteManager();
		} else {
			view.setVesselNoteOptionVisible(false);
		}
		addServiceManager();
		
		if(getProxy().isMarinaMaster() && owner != null) {
			//contract and invoice filters need the selected owner's id
			addOpenAndHistoryContractManager();
			addInvoiceManager();
		} else {
			view.setOpenAndHistoryOptionVisible(false);
			view.setInvoiceOptionVisible(false);
		}
		if(getProxy().isMarinaMaster()) {
			addAssistanceManager();
		} else {
			view.setAssistanceOptionVisible(false);
		}
		
		// The mailing tab exists only in the all-owners mode.
		if(owner == null) {
			addOwnerMailingManager();
		}
	}
	
	/**
	 * Builds a new map of lookup lists for the owner form on each call. The code-list tables keep
	 * all their entries, while enquiry subjects, enquiry terms and sell phases keep only rows
	 * whose "akt" column is the yes value, ordered by "opis". Sell phase statuses are filtered on
	 * "active" and ordered by "description".
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("codeReferral", new ListDataSource<KupciReferral>(getProxy().getEjbProxy().getSifranti().getAllEntries(KupciReferral.class, "opis", true), KupciReferral.class));
		dataSourceMap.put("ndrzava", new ListDataSource<Nndrzave>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nndrzave.class, false), Nndrzave.class));
		dataSourceMap.put("enquirySubjects", new ListDataSource<NnenquirySubject>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NnenquirySubject.class, "akt", YesNoKey.YES.engVal(), false, "opis", true), NnenquirySubject.class));
		dataSourceMap.put("enquiryTerms", new ListDataSource<NnenquiryTerm>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NnenquiryTerm.class, "akt", YesNoKey.YES.engVal(), false, "opis", true), NnenquiryTerm.class));
		dataSourceMap.put("sellPhase", new ListDataSource<NnsellPhase>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NnsellPhase.class, "akt", YesNoKey.YES.engVal(), false, "opis", true), NnsellPhase.class));
		dataSourceMap.put("sellPhaseStatus", new ListDataSource<NnsellPhaseStatus>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NnsellPhaseStatus.class, "active", YesNoKey.YES.engVal(), "description", true), NnsellPhaseStatus.class));
		return dataSourceMap;
	}
	
	/**
	 * Precondition: owner and its enquiry are set. Each enquiry field is captioned and shown only
	 * when its joined string is non-blank, and hidden otherwise.
	 */
	private void setEnquiryFields() {
		if(!StringUtils.isBlank(owner.getEnquiry().getEnquirySubjectString())) {
			view.setEnquirySubjectFieldCaption(getProxy().getTranslation("ENQUIRING_ABOUT"));
			view.setEnquirySubjectFieldVisible(true);
		} else {
			view.setEnquirySubjectFieldVisible(false);
		}
		if(!StringUtils.isBlank(owner.getEnquiry().getEnquiryTermString())) {
			view.setEnquiryTermFieldCaption(getProxy().getTranslation("ENQUIRY_TERM"));
			view.setEnquiryTermFieldVisible(true);
		} else {
			view.setEnquiryTermFieldVisible(false);
		}
	}
	
	/**
	 * In owner mode the contact, sales-phase, referral and contact-date fields are made read-only;
	 * in the all-owners mode nothing is changed.
	 */
	private void setFieldsEnabledOrDisabled() {
		if(owner != null) {
			view.setNaslovFieldEnabled(false);
			view.setMestoFieldEnabled(false);
			view.setPostaFieldEnabled(false);
			view.setStateFieldEnabled(false);
			view.setNdrzavaFieldEnabled(false);
			view.setEmailFieldEnabled(false);
			view.setTelefon1FieldEnabled(false);
			view.setTelexFieldEnabled(false);
			view.setSellPhaseFieldEnabled(false);
			view.setSellPhaseStatusFieldEnabled(false);
			view.setCodeReferralFieldEnabled(false);
			view.setReferralNameFieldEnabled(false);
			view.setInitialContactDateFieldEnabled(false);
			view.setLastContactDateFieldEnabled(false);
			view.setNextFollowUpDateFieldEnabled(false);
		}

	}
	
	public OwnerCRMMainView getView() {
		return view;
	}
	
	/**
	 * The context-click options are offered only in the all-owners mode; in owner mode the event
	 * is ignored.
	 */
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		if(Objects.isNull(owner)) {
			view.showContextClickOptionsView();
		}
	}
	
	/**
	 * Creates a shortcut to the CRM view named after the selected tab, and adds a SUB_VIEW_ID
	 * parameter holding that tab's view-type code, which records which tab was selected.
	 */
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), MarinaViewType.CRM_VIEW, view.getSelectedTabCaption());
		UserShortcutParam subViewIdParam = new UserShortcutParam(UserShortcutParam.Type.SUB_VIEW_ID);
		subViewIdParam.setNumberValue(BigDecimal.valueOf(view.getSelectedTabView().getCode()));
		userShortcut.getUserShortcutParameters().add(subViewIdParam);
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Subscribe
	public void handleEvent(SelectedTabEvent event) {
		//move the enter-key search shortcut to the selected tab and refresh its table
		if(vesselNoteManagerPresenter != null) {
			vesselNoteManagerPresenter.getVesselNoteSearchView().removeSearchButtonClickShortcut();
			if(NumberUtils.isEqualTo(event.getNumberId(), MarinaViewType.VESSEL_NOTE_MANAGER_VIEW.getCode())) {
				vesselNoteManagerPresenter.getVesselNoteSearchView().setSearchButtonEnterKeyClickShortcut();
				vesselNoteManagerPresenter.getVesselNoteTablePresenter().goToFirstPageAndSearch();
			}
		}
		if(ownerNotesManagerPresenter != null) {
			ownerNotesManagerPresenter.getOwnerNotesSearchView().removeSearchButtonClickShortcut();
			if(NumberUtils.isEqualTo(event.getNumberId(), MarinaViewType.OWNER_NOTE_MANAGER_VIEW.getCode())) {
				ownerNotesManagerPresenter.getOwnerNotesSearchView().setSearchButtonEnterKeyClickShortcut();
				ownerNotesManagerPresenter.getOwnerNotesTablePresenter().goToFirstPageAndSearch();
			}
		}
		if(ownerEmailManagerPresenter != null) {
			ownerEmailManagerPresenter.getOwnerEmailSearchView().removeSearchButtonClickShortcut();
			if(NumberUtils.isEqualTo(event.getNumberId(), MarinaViewType.OWNER_EMAIL_MANAGER_VIEW.getCode())) {
				ownerEmailManagerPresenter.getOwnerEmailSearchView().setSearchButtonEnterKeyClickShortcut();
				ownerEmailManagerPresenter.getOwnerEmailTablePresenter().goToFirstPageAndSearch();
			}
		}
		if(smsManagerPresenter != null) {
			smsManagerPresenter.getSmsSearchView().removeSearchButtonClickShortcut();
			if(NumberUtils.isEqualTo(event.getNumberId(), MarinaViewType.SMS_MANAGER_VIEW.getCode())) {
				smsManagerPresenter.getSmsSearchView().setSearchButtonEnterKeyClickShortcut();
				smsManagerPresenter.getSmsTablePresenter().goToFirstPageAndSearch();
			}
		}
		if(invoicePresenter != null) {
			invoicePresenter.getInvoiceSearchView().removeSearchButtonClickShortcut();
			if(NumberUtils.isEqualTo(event.getNumberId(), MarinaViewType.INVOICE_MANAGER_VIEW.getCode())) {
				invoicePresenter.getInvoiceSearchView().setSearchButtonEnterKeyClickShortcut();
				invoicePresenter.getInvoicesTablePresenter().goToFirstPageAndSearch();
			}
		}
		if(ownerActivityManagerPresenter != null) {
			ownerActivityManagerPresenter.getOwnerActivitySearchView().removeSearchButtonClickShortcut();
			if(NumberUtils.isEqualTo(event.getNumberId(), MarinaViewType.OWNER_ACTIVITY_MANAGER_VIEW.getCode())) {
				ownerActivityManagerPresenter.getOwnerActivitySearchView().setSearchButtonEnterKeyClickShortcut();
				ownerActivityManagerPresenter.getOwnerActivityTablePresenter().goToFirstPageAndSearch();
			}
		}
		if(assistanceManagerPresenter != null) {
			assistanceManagerPresenter.getAssistanceSearchView().removeSearchButtonClickShortcut();
			if(NumberUtils.isEqualTo(event.getNumberId(), MarinaViewType.ASSISTANCE_MANAGER_VIEW.getCode())) {
				assistanceManagerPresenter.getAssistanceSearchView().setSearchButtonEnterKeyClickShortcut();
				assistanceManagerPresenter.getAssistanceTablePresenter().goToFirstPageAndSearch();
			}
		}
		if(ownerMailingManagerPresenter != null) {
			ownerMailingManagerPresenter.getOwnerMailingSearchView().removeSearchButtonClickShortcut();
			if(NumberUtils.isEqualTo(event.getNumberId(), MarinaViewType.OWNER_MAILING_MANAGER_VIEW.getCode())) {
				ownerMailingManagerPresenter.getOwnerMailingSearchView().setSearchButtonEnterKeyClickShortcut();
				ownerMailingManagerPresenter.getOwnerTablePresenter().goToFirstPageAndSearch();
			}
		}
		if(serviceManagerPresenter != null) {
			serviceManagerPresenter.getServiceSearchView().removeSearchButtonClickShortcut();
			if(NumberUtils.isEqualTo(event.getNumberId(), MarinaViewType.SERVICE_MANAGER_VIEW.getCode())) {
				serviceManagerPresenter.getServiceSearchView().setSearchButtonEnterKeyClickShortcut();
				serviceManagerPresenter.getServiceTablePresenter().goToFirstPageAndSearch();
			}
		}
	}
	
	/**
	 * On the PC version the page size is 10 rows without an owner and 5 with one; on other
	 * versions it is the configured default.
	 */
	private Integer getNumberOfRows() {
		if(getProxy().isPcVersion()) {
			return owner == null ? 10 : 5;
		} else {
			return Config.DEFAULT_NUM_OF_TABLE_ROWS;
		}
	}
	
	private void addVesselNoteManager() {
		vesselNoteManagerPresenter = view.addVesselNoteManagerView(getProxy(), getClass(), getPlovilabelezkeFilterData());
	}
	
	/**
	 * In owner mode the vessel notes are narrowed to the ids of all the owner's active vessels.
	 * Type multiselect is allowed only without an owner.
	 */
	private VPlovilabelezke getPlovilabelezkeFilterData() {
		VPlovilabelezke plovilabelezkeFilterData = new VPlovilabelezke();
		plovilabelezkeFilterData.setDateFromFilter(getDateFromFilter());
		plovilabelezkeFilterData.setDateToFilter(getDateToFilter());
		plovilabelezkeFilterData.setNumberOfRows(getNumberOfRows());
		plovilabelezkeFilterData.setMultiselectTypeFilter(owner == null);
		plovilabelezkeFilterData.setKupciId(getOwnerIdOrNull());
		if(Objects.nonNull(owner)){
			plovilabelezkeFilterData.setIdPlovilaList(getEjbProxy().getPlovila().getAllActiveVesselIdsForOwner(owner.getId()));
		}
		return plovilabelezkeFilterData;
	}
	
	/**
	 * Returns the stored bound only in the all-owners mode, so in owner mode every filter receives
	 * a null date.
	 */
	private LocalDate getDateFromFilter() {
		return Objects.isNull(owner) ? dateFromFilter : null;
	}
	
	private LocalDate getDateToFilter() {
		return Objects.isNull(owner) ? dateToFilter : null;
	}
	
	private void addOwnerNotesManager() {
		ownerNotesManagerPresenter = view.addOwnerNotesManagerView(getProxy(), getClass(), getKupcibelezkeFilterData());
	}
	
	/**
	 * Passes the owner id as the note's customer id, or null when there is no owner.
	 */
	private VKupcibelezke getKupcibelezkeFilterData() {
		VKupcibelezke kupciBelezkeFilterData = new VKupcibelezke();
		kupciBelezkeFilterData.setDateFromFilter(getDateFromFilter());
		kupciBelezkeFilterData.setDateToFilter(getDateToFilter());
		kupciBelezkeFilterData.setNumberOfRows(getNumberOfRows());
		kupciBelezkeFilterData.setMultiselectTypeFilter(owner == null);
		kupciBelezkeFilterData.setIdkupca(getOwnerIdOrNull());
		return kupciBelezkeFilterData;
	}
	
	private void addOwnerEmailManager() {
		ownerEmailManagerPresenter = view.addOwnerEmailManagerView(getProxy(), getClass(), getKupciEmailFilterData());
	}
	
	/**
	 * Besides the owner id and date bounds, copies the member id and the names from
	 * kupciFilterData; with the web-call constructor those come from an empty Kupci.
	 */
	private VKupciEmail getKupciEmailFilterData() {
		VKupciEmail kupciEmailFilterData = new VKupciEmail();
		kupciEmailFilterData.setEmailDatumPosiljanjaOd(getDateFromFilter());
		kupciEmailFilterData.setEmailDatumPosiljanjaDo(getDateToFilter());
		kupciEmailFilterData.setKupciId(getOwnerIdOrNull());
		kupciEmailFilterData.setKupciIdMember(kupciFilterData.getIdMember());
		kupciEmailFilterData.setKupciIme(kupciFilterData.getIme());
		kupciEmailFilterData.setKupciPriimek(kupciFilterData.getPriimek());
		return kupciEmailFilterData;
	}
	
	private void addSmsManager() {
		smsManagerPresenter = view.addSmsManagerView(getProxy(), getClass(), getSmsFilterData());
	}
	
	/**
	 * Carries only the creation-date bounds and the owner id.
	 */
	private VSms getSmsFilterData() {
		VSms smsFilterData = new VSms();
		smsFilterData.setDateCreatedFrom(getDateFromFilter());
		smsFilterData.setDateCreatedTo(getDateToFilter());
		smsFilterData.setKupciId(getOwnerIdOrNull());
		return smsFilterData;
	}
	
	private void addServiceManager() {
		serviceManagerPresenter = view.addServiceManagerView(getProxy(), getStoritveFilterData());
	}

	/**
	 * Fixes the invoiced flag to true in every mode; service-code multiselect is allowed only
	 * without an owner.
	 */
	private VStoritve getStoritveFilterData() {
		VStoritve storitveFilterData = new VStoritve();
		storitveFilterData.setDateFromFilter(getDateFromFilter());
		storitveFilterData.setDateToFilter(getDateToFilter());
		storitveFilterData.setNumberOfRows(getNumberOfRows());
		storitveFilterData.setMultiselectServiceCodeFilter(owner == null);
		storitveFilterData.setIdLastnika(getOwnerIdOrNull());
		storitveFilterData.setmStoritveInvoiced(true);
		return storitveFilterData;
	}
	
	private void addOpenAndHistoryContractManager() {
		view.addContractManagerView(getProxy(), getContractFilterData());
	}

	/**
	 * Reads owner.getId() directly, so it needs a set owner, unlike the builders that fall back
	 * through getOwnerIdOrNull. It always asks for open contracts.
	 */
	private VPogodbe getContractFilterData() {
		VPogodbe contractFilterData = new VPogodbe();
		contractFilterData.setCallerClass(getClass());
		contractFilterData.setIdLastnika(owner.getId());
		contractFilterData.setListOpenContracts(true);
		return contractFilterData;
	}
	
	private void addInvoiceManager() {
		invoicePresenter = view.addInvoiceManagerView(getProxy(), getSaldkontFilterData(), getClass());
	}
	
	/**
	 * Also dereferences owner directly and always asks for open documents; the date bounds are
	 * null because this runs only with an owner.
	 */
	private VSaldkont getSaldkontFilterData() {
		VSaldkont saldkontFilterData = new VSaldkont();
		saldkontFilterData.setSaldkontDatumOd(getDateFromFilter());
		saldkontFilterData.setSaldkontDatumDo(getDateToFilter());
		saldkontFilterData.setSaldkontIdKupca(owner.getId());
		saldkontFilterData.setShowOpenDocuments(true);
		return saldkontFilterData;
	}
	
	private void addOwnerActivityManager() {
		ownerActivityManagerPresenter = view.addOwnerActivityManagerView(getProxy(), getClass(), idWebCall, getKupciActivityFilterData());
	}
	
	/**
	 * Always restricts the list to activities whose completed flag is "N", on top of the owner,
	 * name and date filters.
	 */
	private VKupciActivity getKupciActivityFilterData() {
		VKupciActivity kupciActivityFilterData = new VKupciActivity();
		kupciActivityFilterData.setActivityDateFromFilterFrom(getDateFromFilter());
		kupciActivityFilterData.setActivityDateFromFilterTo(getDateToFilter());
		kupciActivityFilterData.setKupciId(getOwnerIdOrNull());
		kupciActivityFilterData.setKupciIdMember(kupciFilterData.getIdMember());
		kupciActivityFilterData.setKupciIme(kupciFilterData.getIme());
		kupciActivityFilterData.setKupciPriimek(kupciFilterData.getPriimek());
		kupciActivityFilterData.setActivityCompleted("N");
		return kupciActivityFilterData;
	}
	
	private void addAssistanceManager() {
		assistanceManagerPresenter = view.addAssistanceManagerView(getProxy(), getClass(), getAssistanceFilterData());
	}
	
	/**
	 * Only the date bounds and the owner id are set.
	 */
	private VAssistance getAssistanceFilterData() {
		VAssistance assistanceFilterData = new VAssistance();
		assistanceFilterData.setAssistanceDateFrom(getDateFromFilter());
		assistanceFilterData.setAssistanceDateTo(getDateToFilter());
		assistanceFilterData.setIdLastnika(getOwnerIdOrNull());
		return assistanceFilterData;
	}
	
	/**
	 * The local VKupci shadows the field of the same name and selects owners by the email-address
	 * correspondence type; the returned presenter is not kept.
	 */
	private void addOwnerMailingManager() {
		VKupci kupciFilterData = new VKupci();
		kupciFilterData.setNumberOfRows(getNumberOfRows());
		kupciFilterData.setNntipcorr(NntipcorrType.EMAIL_ADDRESS.getCode());
		view.addOwnerMailingManagerView(getProxy(), getClass(), kupciFilterData);
	}
	
	/**
	 * Maps a view type to its show method. Types not listed, the mailing view among them, do
	 * nothing.
	 */
	public void showViewBasedOnViewType(MarinaViewType viewType) {
		if(viewType == MarinaViewType.VESSEL_NOTE_MANAGER_VIEW) {
			showVesselNoteManagerView();
		} else if(viewType == MarinaViewType.OWNER_NOTE_MANAGER_VIEW) {
			showOwnerNoteManagerView();
		} else if(viewType == MarinaViewType.OWNER_EMAIL_MANAGER_VIEW) {
			showOwnerEmailManagerView();
		} else if(viewType == MarinaViewType.SMS_MANAGER_VIEW) {
			showSmsManagerView();
		} else if(viewType == MarinaViewType.CONTRACT_MANAGER_VIEW) {
			showContractManagerView();
		} else if(viewType == MarinaViewType.INVOICE_MANAGER_VIEW) {
			showInvoiceManagerView();
		} else if(viewType == MarinaViewType.OWNER_ACTIVITY_MANAGER_VIEW) {
			showOwnerActivityManagerView();
		} else if(viewType == MarinaViewType.ASSISTANCE_MANAGER_VIEW) {
			showAssistanceManagerView();
		} else if(viewType == MarinaViewType.SERVICE_MANAGER_VIEW) {
			showServiceManagerView();
		}
	}
	
	/**
	 * Each show method rebuilds the filter from the current state instead of reusing the one the
	 * tab was created with.
	 */
	private void showVesselNoteManagerView() {
		view.showVesselNoteManagerView(getClass(), getPlovilabelezkeFilterData());
	}

	private void showOwnerNoteManagerView() {
		view.showOwnerNotesManagerView(getClass(), getKupcibelezkeFilterData());
	}
	
	private void showOwnerEmailManagerView() {
		view.showOwnerEmailManagerView(getClass(), getKupciEmailFilterData());
	}
	
	private void showSmsManagerView() {
		view.showSmsManagerView(getClass(), getSmsFilterData());
	}
	
	private void showContractManagerView() {
		view.showContractManagerView(getContractFilterData());
	}
	
	private void showInvoiceManagerView() {
		view.showInvoiceManagerView(getSaldkontFilterData(), getClass());
	}
	
	private void showOwnerActivityManagerView() {
		view.showOwnerActivityManagerView(getClass(), idWebCall, getKupciActivityFilterData());
	}
	
	private void showAssistanceManagerView() {
		view.showAssistanceManagerView(getClass(), getAssistanceFilterData());
	}
	
	private void showServiceManagerView() {
		view.showServiceManagerView(getStoritveFilterData());
	}
	
	/**
	 * These handlers route show events from the bus to the same show methods that
	 * showViewBasedOnViewType uses.
	 */
	@Subscribe
	public void handleEvent(VesselNoteEvents.ShowVesselNoteManagerViewEvent event) {
		showVesselNoteManagerView();
	}
	
	@Subscribe
	public void handleEvent(OwnerNoteEvents.ShowOwnerNotesManagerViewEvent event) {
		showOwnerNoteManagerView();
	}
	
	@Subscribe
	public void handleEvent(OwnerEmailEvents.ShowOwnerEmailManagerViewEvent event) {
		showOwnerEmailManagerView();
	}
	
	@Subscribe
	public void handleEvent(SmsEvents.ShowSmsManagerViewEvent event) {
		showSmsManagerView();
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.ShowOpenAndHistoryContractManagerView event) {
		showContractManagerView();
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.ShowInvoiceManagerViewEvent event) {
		showInvoiceManagerView();
	}
	
	@Subscribe
	public void handleEvent(OwnerActivityEvents.ShowOwnerActivityManagerViewEvent event) {
		showOwnerActivityManagerView();
	}
	
	@Subscribe
	public void handleEvent(AssistanceEvents.ShowAssistanceManagerViewEvent event) {
		showAssistanceManagerView();
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ShowServiceManagerViewEvent event) {
		showServiceManagerView();
	}
	
	/**
	 * A saved note, a saved or deleted activity, or a saved SMS each reload the owner's enquiry
	 * block.
	 */
	@Subscribe
	public void handleEvent(OwnerNoteEvents.OwnerNoteWriteToDBSuccessEvent event) {
		refreshEnquiryData();
	}
	
	@Subscribe
	public void handleEvent(OwnerActivityEvents.OwnerActivityWriteToDBSuccessEvent event) {
		refreshEnquiryData();
	}
	
	@Subscribe
	public void handleEvent(OwnerActivityEvents.OwnerActivityDeleteFromDBSuccessEvent event) {
		refreshEnquiryData();
	}
	
	@Subscribe
	public void handleEvent(SmsEvents.SmsWriteToDBSuccessEvent event) {
		refreshEnquiryData();
	}
	
	/**
	 * Does nothing without an owner; otherwise it repeats the enquiry loading from addViews,
	 * rebinds the enquiry form and reapplies field visibility and locking.
	 */
	private void refreshEnquiryData() {
		if(owner == null) {
			return;
		}
		owner.setEnquiry(getEjbProxy().getOwnerEnquiry().getEnquiryForOwner(getMarinaProxy(), owner.getId()));
		owner.getEnquiry().setEnquirySubjectString(getEjbProxy().getEnquiry().getNnenquirySubjectsInStringList(owner.getEnquiry().getIdEnquiry()));
		owner.getEnquiry().setEnquiryTermString(getEjbProxy().getEnquiry().getNnenquiryTermsInStringList(owner.getEnquiry().getIdEnquiry()));
		view.setEnquiryFormDataSource(owner.getEnquiry());
		setEnquiryFields();
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * Stores whether the web call should be completed, for the later OwnerCRMMainViewCloseEvent,
	 * then closes the view.
	 */
	@Subscribe
	public void handleEvent(ViewCloseEvent event) {
		completeWebCall = event.isCompleteWebCall();
		view.closeView();
	}
	
	/**
	 * Opens the owner form on its enquiry-data tab; ignored in the all-owners mode.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerFormViewEvent event) {
		if(owner == null) {
			return;
		}
		OwnerFormPresenter ownerFormPresenter = view.showOwnerFormView(owner);
		ownerFormPresenter.selectTabByOwnerDataType(OwnerDataType.ENQUIRY_DATA.name());
	}
	
	/**
	 * Rebinds the owner entity to the form after an edit, then reloads the enquiry block.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.EditKupciSuccessEvent event) {
		if(owner == null) {
			return;
		}
		view.setKupciFormDataSource(owner);
		refreshEnquiryData();
	}
	
	/**
	 * Completes the web call only when the screen came from one and the last close did not opt
	 * out, then reposts the same event on the global bus.
	 */
	@Subscribe
	public void handleEvent(OwnerCRMEvents.OwnerCRMMainViewCloseEvent event) {
		if(Objects.nonNull(idWebCall) && completeWebCall) {
			getEjbProxy().getWebcall().resetReturnValuesAndCompleteWebCall(getMarinaProxy(), idWebCall);
		}
		getGlobalEventBus().post(event);
	}
	
}
