/*
 * Runs the registration section: a registration table with insert, edit and checkout buttons whose
 * enabled state follows what is chosen. Insert needs a non-zero person id in the filter. Edit and
 * checkout need a row selected, which is tracked from TableSelectionChangedEvent. Edit and
 * checkout reload the selected record by id and prepare it before the form opens. insertMode
 * remembers whether the open form is for a new record, so that after a successful save the new row
 * gets selected.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Prijave;
import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.GuestBookEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class RegistrationSectionManagerPresenter extends BasePresenter {

	private RegistrationSectionManagerView view;
	private VPrijave regFilterData;
	private RegistrationTablePresenter registrationTablePresenter;
	
	private VPrijave selectedReg;
	/**
	 * true between an insert request and the next edit or checkout request; read when a save
	 * succeeds.
	 */
	private boolean insertMode = false;
	
	public RegistrationSectionManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			RegistrationSectionManagerView view, VPrijave regFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.regFilterData = regFilterData;
		init();
	}
	
	private void init() {
		registrationTablePresenter = view.addRegistrationTable(getProxy(), regFilterData);
		view.addButtons();
		// Nothing is selected at start, so edit and checkout begin disabled and insert depends
		// only on the filter's person.
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertRegistrationButtonEnabled(isPersonSelected());
		view.setEditRegistrationButtonEnabled(selectedReg != null);
		view.setCheckoutRegistrationButtonEnabled(selectedReg != null);
	}
	
	public void refresh() {
		// The view selection is cleared before selectedReg, and the buttons are re-evaluated after
		// the reload.
		view.deselectCurrentSelection();
		selectedReg = null;
		
		registrationTablePresenter.goToFirstPageAndSearch();
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The selection is kept only when the target class is VPrijave or a supertype of it;
		// anything else counts as no selection.
		if(event.getSelectedBean() != null && (event.getTargetClass()).isAssignableFrom(VPrijave.class)) {
			selectedReg = (VPrijave) event.getSelectedBean();
		} else {
			selectedReg = null;
		}
		setFieldsEnabledOrDisabled();
	}
	
	private boolean isPersonSelected() {
		// Same rule as the search presenter: null and 0 both mean no person.
		if(regFilterData.getIdOsebe() != null && regFilterData.getIdOsebe().compareTo(0L) != 0) {
			return true;
		}
		return false;
	}
	
	@Subscribe
	public void handleEvent(GuestBookEvents.InsertRegistrationEvent event) throws CheckException {
		addNewRegistration();
	}

	private void addNewRegistration() throws CheckException {
		// Set before the form opens so that the later save success event knows to select the new
		// row.
		insertMode = true;
		Prijave newRegistration = new Prijave();
		newRegistration.setIdOsebe(regFilterData.getIdOsebe());
		initRegistration(newRegistration);
		
		view.showRegistrationFormView(newRegistration);
	}
	
	@Subscribe
	public void handleEvent(GuestBookEvents.EditRegistrationEvent event) throws CheckException {
		showSelectedRegistrationFormView(false);
	}
	
	@Subscribe
	public void handleEvent(GuestBookEvents.CheckoutRegistrationEvent event) throws CheckException {
		showSelectedRegistrationFormView(true);
	}
	
	private void showSelectedRegistrationFormView(boolean checkout) throws CheckException {
		insertMode = false;
		// The record is loaded fresh by idZapisa instead of using the table row; selectedReg is
		// non-null here only because the buttons are disabled without a selection.
		Prijave registration = getEjbProxy().getUtils().findEntity(Prijave.class, selectedReg.getIdZapisa());
		initRegistration(registration);
		// The checkout flag is set after initRegistration, so the value chosen here is the one the
		// form receives.
		registration.setOdjava(checkout);
		
		if(checkout) {
			view.showCheckoutFormView(registration);
		} else{
			view.showRegistrationFormView(registration);
		}
	}
	
	private void initRegistration(Prijave registration) throws CheckException {
		// The person comes from the registration itself, while the vessel and reservation come
		// from the filter.
		getEjbProxy().getRegistration().initRegistration(getMarinaProxy(), registration, registration.getIdOsebe(), 
				regFilterData.getIdPlovila(), regFilterData.getIdRezervacije());
	}
	
	@Subscribe
	public void handleEvent(GuestBookEvents.RegistrationWriteToDBSuccessEvent event) {
		// The reload restarts at the first page, and only an insert then selects the new record by
		// its id.
		registrationTablePresenter.goToFirstPageAndSearch();
		if(insertMode == true) {
			view.selectRegistrationById(event.getEntity().getIdZapisa());
		}
	}
	
}
