/*
 * Adds insert, edit and checkout actions on top of the registration search presenter. It tracks
 * the selected registration from table selection events and enables the buttons to match. Insert
 * needs a selected registration or person, while edit and checkout need a registration. Insert
 * starts from a new Prijave; edit and checkout load the selected record by idZapisa. In each case
 * the EJB initializes the record with the selected person and the filter's vessel and reservation
 * ids, and the form window is then opened. A successful save reloads the table from its first
 * page.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Prijave;
import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.GuestBookEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class RegistrationManagerPresenter extends RegistrationSearchPresenter {
	
	private RegistrationManagerView view;
	private VPrijave selectedReg;
	private VPrijave regFilterData;
	
	public RegistrationManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
				ProxyData proxy, RegistrationManagerView view, VPrijave regFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, regFilterData);
		this.view = view;
		this.regFilterData = regFilterData;
		// init runs only after view and regFilterData are assigned, because it uses both.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertRegistrationButtonEnabled(false);
		view.setEditRegistrationButtonEnabled(false);
		view.setCheckoutRegistrationButtonEnabled(false);
		// Applies the person-based rule after the three buttons have been disabled.
		selectedPersonChanged();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// An empty selection, or one whose target class is not VPrijave or a supertype of it,
		// clears selectedReg.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VPrijave.class)) {
			selectedReg = (VPrijave) event.getSelectedBean();
		} else {
			selectedReg = null;
		}
		// Example: no registration selected but person id 5 selected, so insert is enabled while
		// edit and checkout are disabled.
		view.setInsertRegistrationButtonEnabled(selectedReg != null || isPersonSelected());
		view.setEditRegistrationButtonEnabled(selectedReg != null);
		view.setCheckoutRegistrationButtonEnabled(selectedReg != null);
	}
	
	@Subscribe
	public void handleEvent(GuestBookEvents.InsertRegistrationEvent event) throws CheckException {
		addNewRegistration();
	}
	
	private void addNewRegistration() throws CheckException {
		Prijave newRegistration = new Prijave();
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
		// Needs selectedReg to be set, and edit and checkout are enabled only when it is.
		Prijave registration = getEjbProxy().getUtils().findEntity(Prijave.class, selectedReg.getIdZapisa());
		
		initRegistration(registration);
		// A checkout sets odjava to true, which the form presenter reads to disable fields and to
		// focus "doo".
		registration.setOdjava(checkout);
		
		view.showRegistrationFormView(registration);
	}
	
	private void initRegistration(Prijave registration) throws CheckException {
		getEjbProxy().getRegistration().initRegistration(getMarinaProxy(), registration, getSelectedPersonId(), 
				regFilterData.getIdPlovila(), regFilterData.getIdRezervacije());
	}
	
	@Subscribe
	public void handleEvent(GuestBookEvents.RegistrationWriteToDBSuccessEvent event) {
		// Goes back to the first page so the saved registration is searched again from the start.
		getRegistrationTablePresenter().goToFirstPageAndSearch();
	}
	
	@Override
	protected void selectedPersonChanged() {
		// view is null until this class's constructor assigns it, so any call made before that
		// does nothing.
		if(view != null) {
			view.setInsertRegistrationButtonEnabled(isPersonSelected());
			view.setEditRegistrationButtonEnabled(false);
			view.setCheckoutRegistrationButtonEnabled(false);
		}
	}
	
	private boolean isPersonSelected() {
		// A null id and an id of 0 both count as no person selected; for example, 0L gives false.
		if(getSelectedPersonId() == null || Long.valueOf(0).compareTo(getSelectedPersonId()) == 0) {
			return false;
		} else {
			return true;
		}
	}	
}
