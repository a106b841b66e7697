/*
 * Drives the registration search window. The constructor sets the caption, builds the filter form
 * and table, and runs a first search. If the filter already holds a non-zero person id, it then
 * applies that person. The one VPrijave filter bean is handed to both the view and the table
 * presenter, so person changes made here shape the next search. searchSenderId records which
 * lookup opened the person picker, and only SEARCH_PERSON_ID lets a picked person be written into
 * the filter. Every person change refreshes the table and then calls the selectedPersonChanged
 * hook.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Osebe;
import si.galsavo.mm.entities.VOsebe;
import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.GuestBookEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class RegistrationSearchPresenter extends BasePresenter {

	/**
	 * The view tags its person search and clear links with this id, and the presenter compares
	 * incoming ids against it.
	 */
	public static final String SEARCH_PERSON_ID = "SEARCH_PERSON_ID";
	
	private RegistrationSearchView view;
	private VPrijave regFilterData;
	private RegistrationTablePresenter registrationTablePresenter;
	/**
	 * Set when the person picker is opened; it decides whether a later selection is stored in the
	 * filter.
	 */
	private String searchSenderId;
	
	public RegistrationSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			RegistrationSearchView view, VPrijave regFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.regFilterData = regFilterData;
		// init runs inside the constructor, so a subclass override of selectedPersonChanged can be
		// reached before the subclass's own fields are assigned.
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("REGISTRATION_NS"));
		view.init(regFilterData, getDataSourceMap());
		addRegistrationTableAndPerformSearch();
		
		// Null and 0 both mean no person; for example, idOsebe 0L skips the preselection.
		if(regFilterData.getIdOsebe() != null && regFilterData.getIdOsebe().compareTo(0L) != 0) {
			// The sender is faked as the person search so that handlePersonSelectionSuccess writes
			// the id and shows the name.
			searchSenderId = SEARCH_PERSON_ID;
			handlePersonSelectionSuccess(regFilterData.getIdOsebe());
		}
	}
	
	private void addRegistrationTableAndPerformSearch() {
		registrationTablePresenter = view.addRegistrationTable(getProxy(), regFilterData);
		registrationTablePresenter.goToFirstPageAndSearch();
	}
	
	/**
	 * An empty map means the field creator gets no list data sources.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		return new HashMap<>();
	}
	
	@Subscribe
	private void handleEvent(GuestBookEvents.ShowPersonManagerViewEvent event) {
		// The event id is stored before the picker opens so that the matching selection event can
		// be tied back to it.
		searchSenderId = event.getId();
		view.showPersonManagerView(getPersonFilterData());
	}
	
	@Subscribe
	private void handleEvent(GuestBookEvents.ClearPersonEvent event) {
		// The event id is ignored, so any clear request drops the person filter, blanks the name
		// and refreshes.
		regFilterData.setIdOsebe(null);
		setPersonName();
		handleSelectedPersonChanged();
	}
	
	private VOsebe getPersonFilterData() {
		VOsebe personFilterData = new VOsebe();
		// Only the person search prefills the picker, with the current id (null becomes 0) and the
		// surname of the stored person if found.
		if(StringUtils.areTrimmedStrEql(searchSenderId, SEARCH_PERSON_ID)) {
			long personId = regFilterData.getIdOsebe() == null ? 0L : regFilterData.getIdOsebe();
			personFilterData.setId(personId);
			VOsebe person = getEjbProxy().getUtils().findEntity(VOsebe.class, regFilterData.getIdOsebe());
			if(person != null) {
				personFilterData.setPriimek(person.getPriimek());
			}
		}
		return personFilterData;
	}

	@Subscribe
	private void handleEvent(GuestBookEvents.PersonSelectionSuccessEvent event) {
		handlePersonSelectionSuccess(event.getEntity().getId());
	}
	
	private void handlePersonSelectionSuccess(Long personId) {
		// A selection from another sender leaves the filter untouched but still refreshes the
		// table and fires the hook.
		if(StringUtils.areTrimmedStrEql(searchSenderId, SEARCH_PERSON_ID)) {
			regFilterData.setIdOsebe(personId);
			setPersonName();
		}
		handleSelectedPersonChanged();
	}
	
	private void setPersonName() {
		if(Objects.isNull(regFilterData.getIdOsebe())) {
			// No person gives an empty string; an id whose entity is not found gives null instead.
			view.setPersonNameFieldValue("");
		} else {
			VOsebe person = getEjbProxy().getUtils().findEntity(VOsebe.class, regFilterData.getIdOsebe());
			view.setPersonNameFieldValue(Objects.nonNull(person) ? person.getName() : null);
		}
	}	
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clearing resets only the person filter and the name field, then searches again.
		regFilterData.setIdOsebe(null);
		view.clearAllFormFields();
		handleSelectedPersonChanged();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		refreshData();
	}
	
	/**
	 * Each refresh restarts at the first page, so a narrower filter never lands on a page past the
	 * end.
	 */
	private void refreshData() {
		registrationTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	protected RegistrationTablePresenter getRegistrationTablePresenter() {
		return registrationTablePresenter;
	}
	
	private void handleSelectedPersonChanged() {
		refreshData();
		selectedPersonChanged();
	}
	
	/**
	 * Hook for subclasses, called after every refresh caused by a person change; it is empty here.
	 */
	protected void selectedPersonChanged() {
	}
	
	protected Long getSelectedPersonId() {
		return regFilterData.getIdOsebe();
	}
	
}
