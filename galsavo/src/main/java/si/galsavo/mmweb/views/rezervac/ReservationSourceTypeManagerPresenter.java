/*
 * Coordinates a window of NvirRezervac records. Construction captions the view, adds a paged table
 * filtered by the given NvirRezervac, runs the first search and adds insert and edit buttons.
 * Guava EventBus delivers each event type to its own handleEvent overload, which covers button
 * clicks, save and delete results and table selection. selectedNvirRezervac decides both whether
 * edit is enabled and which record the form opens with, while insert opens the form on a new
 * NvirRezervac.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NvirRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ReservationSourceTypeManagerPresenter extends BasePresenter{
	
	private ReservationSourceTypeManagerView view;
	
	private NvirRezervac nvirRezervacFilterData;
	private ReservationSourceTypeTablePresenter reservationSourceTypeTablePresenter;
	
	private NvirRezervac selectedNvirRezervac;
	
	public ReservationSourceTypeManagerPresenter(EventBus eventBus, EventBus viewEventBus,
			ProxyData proxy, ReservationSourceTypeManagerView view, NvirRezervac nvirRezervacFilterData) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.nvirRezervacFilterData = nvirRezervacFilterData;
		init();
	}

	/**
	 * Order matters here: addButtons places the buttons in the table's navigation bar, so the
	 * table must exist first, and setting their enabled state needs the buttons to be created
	 * already.
	 */
	private void init(){
		view.setViewCaption(getProxy().getTranslation("SOURCE_NP"));
		reservationSourceTypeTablePresenter = view.addReservationSourceTypeTable(getProxy(), nvirRezervacFilterData);
		reservationSourceTypeTablePresenter.goToFirstPageAndSearch();
		view.addButtons();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertRezervacSourceTypeButtonEnabled(true);
		view.setEditRezervacSourceTypeButtonEnabled(selectedNvirRezervac != null);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.InsertReservationSourceTypeEvent event) {
		view.showReservationSourceTypeFormView(new NvirRezervac());
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.EditReservationSourceTypeEvent event) {
		showMotorTypeFormViewFromSelectedObject();
	}
	
	private void showMotorTypeFormViewFromSelectedObject() {
		// Looks the entity up again by its sifra through findEntity, so the form gets the loaded
		// entity rather than the row bean held from the table.
		NvirRezervac nvirRezervac = getEjbProxy().getUtils().findEntity(NvirRezervac.class, selectedNvirRezervac.getSifra());
		view.showReservationSourceTypeFormView(nvirRezervac);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationSourceTypeWriteToDBSuccessEvent event) {
		reservationSourceTypeTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationSourceTypeDeleteFromDBSuccessEvent event) {
		reservationSourceTypeTablePresenter.goToFirstPageAndSearch();
		selectedNvirRezervac = null;
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Example: a non-null bean with target class NvirRezervac becomes the selection, enables
		// edit and opens the form; a null bean clears the selection, disables edit and opens
		// nothing.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(NvirRezervac.class)){
			selectedNvirRezervac = (NvirRezervac) event.getSelectedBean();
		}else{
			selectedNvirRezervac = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedNvirRezervac != null){
			showMotorTypeFormViewFromSelectedObject();
		}
	}
}
