/*
 * Extends the person search with insert, edit and confirm-selection actions and with a
 * registrations section tied to the selected person. The superclass constructor builds the search
 * form and runs the first search, then init adds the buttons and the registrations section. A
 * table selection change loads the full Osebe, toggles the edit and confirm buttons and refilters
 * registrations by that person's id. Confirming posts the Osebe on the global bus and closes the
 * view.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Osebe;
import si.galsavo.mm.entities.VOsebe;
import si.galsavo.mm.entities.VOsebeBase;
import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.GuestBookEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class PersonManagerPresenter extends PersonSearchPresenter {

	private PersonManagerView view;
	/**
	 * Full entity loaded on each table selection. It is null when nothing is selected, and edit
	 * and confirm are disabled then.
	 */
	private Osebe selectedPerson;
	/**
	 * Filter shared with the registrations presenter; its person id is changed here before each
	 * refresh of that presenter.
	 */
	private VPrijave regFilterData;
	private boolean showConfirmSelectionOption;
	private RegistrationSectionManagerPresenter registrationSectionManagerPresenter;
	
	public PersonManagerPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy, PersonManagerView view, boolean showConfirmSelectionOption, VOsebe personFilterData) {
		super(globalEventBus, eventBus, proxy, view, personFilterData);
		this.view = view;
		this.showConfirmSelectionOption = showConfirmSelectionOption;
		// Runs after super, so the person table already exists when initView attaches buttons to
		// its navigation bar.
		init();
	}

	private void init() {
		view.initView();
		regFilterData = new VPrijave();
		registrationSectionManagerPresenter = view.addRegistrationSectionManagerView(getProxy(), regFilterData);
		registrationSectionManagerPresenter.refresh();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setConfirmSelectionButtonVisible(showConfirmSelectionOption);
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertPersonButtonEnabled(true);
		// Edit and confirm start disabled because no person is selected yet.
		view.setEditPersonButtonEnabled(false);
		view.setConfirmSelectionButtonEnabled(false);
	}
	
	//EVENTS
	@Subscribe
	public void handleEvent(GuestBookEvents.InsertPersonEvent event) {
		view.showPersonMainFormView(new Osebe());
	}

	@Subscribe
	public void handleEvent(GuestBookEvents.EditPersonEvent event) {
		showSelectedPersonFormView();
	}

	private void showSelectedPersonFormView() {
		// Re-reads the entity by id. It needs selectedPerson to be non-null, which the disabled
		// edit button and the F4 enabled check provide.
		Osebe personForEdit = getEjbProxy().getUtils().findEntity(Osebe.class, selectedPerson.getId());
		view.showPersonMainFormView(personForEdit);
	}

	@Subscribe
	public void handleEvent(GuestBookEvents.PersonWriteToDBSuccessEvent event) {
		// For an insert, the surname filter is set to the new person's surname before searching,
		// so the new row is in the results and can then be selected by id. An edit only reruns the
		// search from the first page.
		if(event.isInsert()) {
			view.setLastName(event.getEntity().getPriimek());
		}
		getPersonTablePresenter().goToFirstPageAndSearch();
		if (event.isInsert()) {
			view.selectPerson(event.getEntity().getId());
		}
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom is true for VOsebe or any supertype of it, so selection events from
		// other tables are ignored.
		if(event.getTargetClass().isAssignableFrom(VOsebe.class)) {
			handlePersonTableSelectionChanged(event.getSelectedBean());
		}
	}

	private void handlePersonTableSelectionChanged(Object selectedBean) {
		if (selectedBean != null) {
			VOsebeBase vPerson = (VOsebeBase) selectedBean;
			selectedPerson = getProxy().getEjbProxy().getUtils().findEntity(Osebe.class, vPerson.getId());
		} else {
			selectedPerson = null;
		}
		view.setEditPersonButtonEnabled(selectedPerson != null);
		view.setConfirmSelectionButtonEnabled(selectedPerson != null);

		refreshRegistrations();
	}

	private void refreshRegistrations() {
		regFilterData.setIdOsebe(selectedPerson != null ? selectedPerson.getId() : null);
		registrationSectionManagerPresenter.refresh();
	}
	
	//CONFIRM PERSON SELECTION
	@Subscribe
	private void handleEvent(GuestBookEvents.ConfirmPersonSelectionEvent event) {
		// Posts on the global bus rather than the presenter bus, then closes the window.
		getGlobalEventBus().post(new GuestBookEvents.PersonSelectionSuccessEvent().setEntity(selectedPerson));
		view.closeView();
	}

}
