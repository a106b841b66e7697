/*
 * Runs the reservation-type list. init creates the paged table presenter, runs the first search
 * and adds the edit button, and from then on selectedNtipRezervac follows the table selection.
 * Selecting a row or pressing Edit loads that type again by sifra and opens the form, while Insert
 * opens the form with a new entity. Write and delete success events rerun the search from the
 * first page, and a delete also clears the selection.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NtipRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ReservationTypeManagerPresenter extends BasePresenter {
	
	private ReservationTypeManagerView view;
	
	private NtipRezervac ntipRezervacFilterData;
	private ReservationTypeTablePresenter reservationTypeTablePresenter;
	private NtipRezervac selectedNtipRezervac;
	
	public ReservationTypeManagerPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, ReservationTypeManagerView view, NtipRezervac ntipRezervacFilterData) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.ntipRezervacFilterData = ntipRezervacFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("TYPE_NP"));
		// The table must be added before addButtons, which puts the edit button into the table's
		// page navigation. The buttons must exist before setFieldsEnabledOrDisabled, which uses
		// that button.
		reservationTypeTablePresenter = view.addReservationTypeTable(getProxy(), ntipRezervacFilterData);
		reservationTypeTablePresenter.goToFirstPageAndSearch();
		view.addButtons();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertReservationTypeButtonEnabled(true);
		// Edit stays enabled only while a row is selected.
		view.setEditReservationTypeButtonEnabled(selectedNtipRezervac != null);
	}

	@Subscribe
	public void handleEvent(ReservationEvents.InsertReservationTypeEvent event) {
		view.showReservationTypeFormView(new NtipRezervac());
	}

	@Subscribe
	public void handleEvent(ReservationEvents.EditReservationTypeEvent event) {
		showTypeFormViewFromSelectedObject();
	}
	
	private void showTypeFormViewFromSelectedObject() {
		// Loads the entity again by its sifra; the form edits this loaded result, not the row bean
		// from the table.
		NtipRezervac ntipRezervac = getEjbProxy().getUtils().findEntity(NtipRezervac.class, selectedNtipRezervac.getSifra());
		view.showReservationTypeFormView(ntipRezervac);
	}

	@Subscribe
	public void handleEvent(ReservationEvents.ReservationTypeWriteToDBSuccessEvent event) {
		reservationTypeTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ReservationEvents.ReservationTypeDeleteFromDBSuccessEvent event) {
		reservationTypeTablePresenter.goToFirstPageAndSearch();
		selectedNtipRezervac = null;
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A null bean, or a target class that NtipRezervac cannot be assigned to, clears the
		// selection.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(NtipRezervac.class)) {
			selectedNtipRezervac = (NtipRezervac) event.getSelectedBean();
		} else {
			selectedNtipRezervac = null;
		}
		setFieldsEnabledOrDisabled();
		
		// A non-null selection opens the form at once, without pressing Edit.
		if (selectedNtipRezervac != null) {
			showTypeFormViewFromSelectedObject();
		}
	}
	
}
