/*
 * Backs the owner CRM manager screen on top of the owner search presenter. It adds a checkbox
 * column whose ticks are kept in selectedOwners, a header toggle that selects every owner in the
 * current result or clears the selection, and an options button that is enabled only while the
 * selection is non-empty. Subscribed handlers do the rest. Filter changes and the various save or
 * send success events reset the selection and re-run the search. Row selection opens vessel or
 * owner info, and a right-click opens the owner form. A context click builds a user shortcut from
 * the current filter values. The selectedOwners list instance is handed to the view's checkbox
 * column, so it is only ever changed in place.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.UserShortcutParam;
import si.galsavo.mm.entities.UserShortcutParam.Type;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.OwnerDataType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerCRMManagerPresenter extends OwnerCRMSearchPresenter {

	/**
	 * Property id of the extra checkbox column; header clicks are matched against it to recognise
	 * the select-all toggle.
	 */
	private static final String OWNER_TABLE_COLUMN_ID = "ownerTableColumnId";
	
	private OwnerCRMManagerView view;
	/**
	 * Owner of the last table row selection, or null when the selection is cleared or the selected
	 * bean is not a VKupci.
	 */
	private VKupci selectedOwner;
	
	/**
	 * Same filter bean given to the superclass; shortcut parameters are read from it when a
	 * shortcut is created.
	 */
	private VKupci kupciFilterData;
	
	/**
	 * Owners ticked in the checkbox column, kept unique by id; the same instance goes to the view,
	 * so it must never be reassigned.
	 */
	private List<VKupci> selectedOwners;
	/**
	 * State of the header toggle; it starts false, so the first header click selects all.
	 */
	private boolean selectAll;
	
	public OwnerCRMManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, OwnerCRMManagerView view, VKupci kupciFilterData) {
		// view, kupciFilterData and selectedOwners must be set before init(), which uses all
		// three.
		super(globalEventBus, presenterEventBus, proxy, view, kupciFilterData);
		this.view = view;
		this.kupciFilterData = kupciFilterData;
		selectedOwners = new ArrayList<>();
		init();
	}

	private void init() {
		// initView creates the options button, so it must run before setFieldsEnabledOrDisabled
		// enables or disables it.
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
	}
	
	/* - Basic methods - */
	
	private void addOrRemoveComponents() {
		view.addTableCheckBoxExtraColumnForOwner(OWNER_TABLE_COLUMN_ID, selectedOwners);
		// With selectAll still false this shows the empty-box caption and leaves the selection
		// empty.
		selectOrDeselectAllOwners();
	}
	
	private void selectOrDeselectAllOwners() {
		// The caption is an HTML character reference for a ticked or an empty box, matching the
		// toggle state.
		view.setTableHeaderCaption(OWNER_TABLE_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
		if(selectAll) {
			selectAllOwners();
		}else {
			selectedOwners.clear();
		}
	}
	
	/**
	 * Adds every owner from the table's full result list whose id is not already selected;
	 * existing entries stay, so repeated calls create no duplicates.
	 */
	private void selectAllOwners() {
		for (VKupci kupci : getOwnerTablePresenter().getAllResultList()) {
			if(getOwnerFromSelectedListById(kupci.getId()) == null) {
				selectedOwners.add(kupci);
			}
		}
	}
	
	/**
	 * Linear search by id that returns the stored instance, which may be a different object from
	 * the bean the caller holds, or null when none matches.
	 */
	private VKupci getOwnerFromSelectedListById(Long idKupca) {
		for (VKupci selectedOwner : selectedOwners) {
			if(NumberUtils.isEqualTo(selectedOwner.getId(), idKupca)) {
				return selectedOwner;
			}
		}
		return null;
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setShowOwnerCRMOptionsButtonEnabled(Utils.isNotNullOrEmpty(selectedOwners));
	}

	/* - EventBus Events - */
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();		
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(),
				MarinaViewType.OWNER_CRM_MANAGER_VIEW, getViewCaption());
		userShortcut.getUserShortcutParameters().addAll(getUserShortcutParametersFromFilters());
		view.showUserShortcutFormView(userShortcut);
	}
	
	/**
	 * Each filter with a value becomes a DATA parameter named after its field, in the order below;
	 * blank strings and null or empty lists are skipped. Dates are stored as the start of that
	 * day. Lists are joined with commas, e.g. subjects ["A","B"] give "A,B".
	 */
	private List<UserShortcutParam> getUserShortcutParametersFromFilters(){
		List<UserShortcutParam> userShortcutParams = new LinkedList<>();
		if(StringUtils.isNotBlank(kupciFilterData.getOwner())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "owner", kupciFilterData.getOwner()));
		}
		if(Objects.nonNull(kupciFilterData.getInitialContactDateFrom())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "initialContactDateFrom", kupciFilterData.getInitialContactDateFrom().atStartOfDay()));
		}
		if(Objects.nonNull(kupciFilterData.getInitialContactDateTo())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "initialContactDateTo", kupciFilterData.getInitialContactDateTo().atStartOfDay()));
		}
		if(Objects.nonNull(kupciFilterData.getConversionDateFrom())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "conversionDateFrom", kupciFilterData.getConversionDateFrom().atStartOfDay()));
		}
		if(Objects.nonNull(kupciFilterData.getConversionDateTo())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "conversionDateTo", kupciFilterData.getConversionDateTo().atStartOfDay()));
		}
		if(Objects.nonNull(kupciFilterData.getMembershipStartDateFrom())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "membershipStartDateFrom", kupciFilterData.getMembershipStartDateFrom().atStartOfDay()));
		}
		if(Objects.nonNull(kupciFilterData.getMembershipStartDateTo())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "membershipStartDateTo", kupciFilterData.getMembershipStartDateTo().atStartOfDay()));
		}
		if(StringUtils.isNotBlank(kupciFilterData.getManager())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "manager", kupciFilterData.getManager()));
		}
		if(StringUtils.isNotBlank(kupciFilterData.getCodeReferral())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "codeReferral", kupciFilterData.getCodeReferral()));
		}
		if(StringUtils.isNotBlank(kupciFilterData.getNdrzava())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "ndrzava", kupciFilterData.getNdrzava()));
		}
		if(StringUtils.isNotBlank(kupciFilterData.getKodaJezika())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "kodaJezika", kupciFilterData.getKodaJezika()));
		}
		if(StringUtils.isNotBlank(kupciFilterData.getSellPhaseStatus())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "sellPhaseStatus", kupciFilterData.getSellPhaseStatus()));
		}
		if(StringUtils.isNotBlank(kupciFilterData.getLoyalty())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "loyalty", kupciFilterData.getLoyalty()));
		}
		if(StringUtils.isNotBlank(kupciFilterData.getSendText())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "sendText", kupciFilterData.getSendText()));
		}
		// The flag is stored as the YES value only when it converts to true; otherwise no
		// parameter is written.
		if(Utils.getPrimitiveFromBoolean(kupciFilterData.getExcludeUnsubscribed())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "excludeUnsubscribed", YesNoKey.YES.engVal()));
		}
		if(StringUtils.isNotBlank(kupciFilterData.getAct())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "act", kupciFilterData.getAct()));
		}
		if(StringUtils.isNotBlank(kupciFilterData.getEnquiryBoatLengthId())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "enquiryBoatLengthId", kupciFilterData.getEnquiryBoatLengthId()));
		}
		if(Objects.nonNull(kupciFilterData.getBoatLengthFrom())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "boatLengthFrom", kupciFilterData.getBoatLengthFrom()));
		}
		if(Objects.nonNull(kupciFilterData.getBoatLengthTo())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "boatLengthTo", kupciFilterData.getBoatLengthTo()));
		}
		if(StringUtils.isNotBlank(kupciFilterData.getBoatTemporaryArea())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "boatTemporaryArea", kupciFilterData.getBoatTemporaryArea()));
		}
		if(Objects.nonNull(kupciFilterData.getSampleTimekatIdKat())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "sampleTimekatIdKat", kupciFilterData.getSampleTimekatIdKat()));
		}
		if(Objects.nonNull(kupciFilterData.getSampleDateFrom())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "sampleDateFrom", kupciFilterData.getSampleDateFrom().atStartOfDay()));
		}
		if(Objects.nonNull(kupciFilterData.getSampleDateTo())) {
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "sampleDateTo", kupciFilterData.getSampleDateTo().atStartOfDay()));
		}
		if(Utils.isNotNullOrEmpty(kupciFilterData.getEnquirySubjectList())) {
			String enquirySubjects = kupciFilterData.getEnquirySubjectList().stream()
					.collect(Collectors.joining(","));
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "enquirySubjectList", enquirySubjects));
		}
		if(Utils.isNotNullOrEmpty(kupciFilterData.getEnquiryTermList())) {
			String enquiryTerms = kupciFilterData.getEnquiryTermList().stream()
					.collect(Collectors.joining(","));
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "enquiryTermList", enquiryTerms));
		}
		if(Utils.isNotNullOrEmpty(kupciFilterData.getSellPhaseList())) {
			String sellPhases = kupciFilterData.getSellPhaseList().stream()
					.collect(Collectors.joining(","));
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "sellPhaseList", sellPhases));
		}
		if(Utils.isNotNullOrEmpty(kupciFilterData.getOwnerTypeList())) {
			String ownerTypes = kupciFilterData.getOwnerTypeList().stream()
					.collect(Collectors.joining(","));
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "ownerTypeList", ownerTypes));
		}
		if(Utils.isNotNullOrEmpty(kupciFilterData.getBoatLocationList())) {
			// These elements are mapped through toString so that non-string elements can be
			// joined.
			String boatLocations = kupciFilterData.getBoatLocationList().stream().map(b -> b.toString())
					.collect(Collectors.joining(","));
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "boatLocationList", boatLocations));
		}
		if(Utils.isNotNullOrEmpty(kupciFilterData.getCountryList())) {
			String countries = kupciFilterData.getCountryList().stream().map(b -> b.toString())
					.collect(Collectors.joining(","));
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "countryList", countries));
		}
		if(Utils.isNotNullOrEmpty(kupciFilterData.getContractLocationList())) {
			String contractLocations = kupciFilterData.getContractLocationList().stream().map(b -> b.toString())
					.collect(Collectors.joining(","));
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "contractLocationList", contractLocations));
		}
		if(Utils.isNotNullOrEmpty(kupciFilterData.getCurrentLocationList())) {
			String currentLocations = kupciFilterData.getCurrentLocationList().stream().map(b -> b.toString())
					.collect(Collectors.joining(","));
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "currentLocationList", currentLocations));
		}
		if(Utils.isNotNullOrEmpty(kupciFilterData.getSampleServiceCodeList())) {
			String sampleServiceCodes = kupciFilterData.getSampleServiceCodeList().stream()
					.collect(Collectors.joining(","));
			userShortcutParams.add(new UserShortcutParam(Type.DATA, "sampleServiceCodeList", sampleServiceCodes));
		}
		return userShortcutParams;
	}
	
	@Override
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Returns early until the view is initialized, so the selection is not touched while the
		// screen is still being built.
		if(!isViewInitialized()) {
			return;
		}
		// The selection is cleared before the superclass applies the filter change, and the button
		// state is recomputed afterwards.
		deselectAllOwners();
		super.handleEvent(event);
		setFieldsEnabledOrDisabled();
	}

	/**
	 * Clears the flag and the list and resets the header caption, without re-running the search.
	 */
	private void deselectAllOwners() {
		selectAll = false;
		selectOrDeselectAllOwners();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only a non-null bean whose target class accepts VKupci counts as an owner selection;
		// anything else clears selectedOwner and opens nothing.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKupci.class)) {
			selectedOwner = (VKupci) event.getSelectedBean();
		}else {
			selectedOwner = null;
		}

		if(selectedOwner != null) {
			showVesselOrOwnerInfoViewFromOwner(selectedOwner.getId());
		}
	}
	
	/**
	 * If the owner has vessels, opens the vessel-owner info for the first vessel in the returned
	 * list; otherwise opens the plain owner info by owner id.
	 */
	private void showVesselOrOwnerInfoViewFromOwner(Long idLastnika) {
		List<Plovila> ownerBoats = getEjbProxy().getPlovila().getAllVesselsForOwnerOrderedById(idLastnika, true);
		if(Utils.isNotNullOrEmpty(ownerBoats)) {
			view.showVesselOwnerInfoView(ownerBoats.get(0).getId());
		}else {
			view.showOwnerInfoView(idLastnika);
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VKupci.class)) {
			doActionOnOwnerRightClick((VKupci)event.getSelectedBean());
		}
	}
	
	private void doActionOnOwnerRightClick(VKupci owner) {
		// Reloads the full entity by id; if none is found nothing opens, otherwise the form opens
		// on its enquiry-data tab.
		Kupci kupci = getEjbProxy().getUtils().findEntity(Kupci.class, owner.getId());
		if(Objects.isNull(kupci)) {
			return;
		}
		OwnerFormPresenter ownerFormPresenter = view.showOwnerFormView(kupci);
		ownerFormPresenter.selectTabByOwnerDataType(OwnerDataType.ENQUIRY_DATA.name());
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.EditKupciSuccessEvent event) {
		// Re-runs the search so the edit shows in the table; the ticked selection is left as it
		// is.
		getOwnerTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		if(StringUtils.areTrimmedStrEql((String)event.getPropertyId(), OWNER_TABLE_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}
	
	private void doActionOnSelectedColumnClick() {
		// Each header click flips the toggle. The first click selects every owner in the current
		// result, and the next click empties the list.
		selectAll = !selectAll;
		selectOrDeselectAllOwnersAndRefresh();
	}
	
	/**
	 * The list is updated first, then the search re-runs and the button state is recomputed from
	 * the new list.
	 */
	private void selectOrDeselectAllOwnersAndRefresh() {
		selectOrDeselectAllOwners();
		getOwnerTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}
	
	@Override
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// Clicks in the filter checkbox columns are treated like a filter change and reset the
		// selection. A tick on an owner row adds that owner if its id is absent. Unticking removes
		// the stored entry with that id, and remove(null) leaves the list unchanged when none
		// exists. Events matching neither case are ignored.
		if(StringUtils.doesArrayContainString(event.getColumnId(), FILTER_TABLE_COLUMN_IDS)) {
			deselectAllOwners();
			super.handleEvent(event);
			setFieldsEnabledOrDisabled();
			return;
		}else if(event.getBean() != null && event.getBean().getClass().isAssignableFrom(VKupci.class)) {
			VKupci kupci = (VKupci)event.getBean();
			if(event.isChecked()) {
				if(getOwnerFromSelectedListById(kupci.getId()) == null) {
					selectedOwners.add(kupci);
				}
			}else {
				VKupci kupciToRemove = getOwnerFromSelectedListById(kupci.getId());
				selectedOwners.remove(kupciToRemove);
			}
			setFieldsEnabledOrDisabled();
			return;
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerCRMOptionsViewEvent event) {
		// Passes the live selection list, not a copy.
		view.showOwnerCRMOptionsView(selectedOwners);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.OwnerDuplicatesMergeSuccessEvent event) {
		// After a merge, activation, contact-person save, email save, send-all or SMS save, the
		// selection is cleared and the search is re-run.
		selectAll = false;
		selectOrDeselectAllOwnersAndRefresh();
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ActivateOwnersSuccessEvent event) {
		selectAll = false;
		selectOrDeselectAllOwnersAndRefresh();
	}
	
	@Subscribe
	public void handleEvent(OwnerContactPersonEvents.OwnerContactPersonWriteToDBSuccessEvent event) {
		selectAll = false;
		selectOrDeselectAllOwnersAndRefresh();
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.EmailWriteToDBSuccessEvent event) {
		selectAll = false;
		selectOrDeselectAllOwnersAndRefresh();
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.SendAllEmailsEvent event) {
		selectAll = false;
		selectOrDeselectAllOwnersAndRefresh();
	}
	
	@Subscribe
	public void handleEvent(SmsEvents.SmsWriteToDBSuccessEvent event) {
		selectAll = false;
		selectOrDeselectAllOwnersAndRefresh();
	}
	
	/* - Get methods - */
	
	public OwnerCRMManagerView getOwnerCRMManagerView() {
		return view;
	}
}
