/*
 * Runs the reservation kind window. It embeds a lazily paged, filtered table and an edit button,
 * then reacts to bus events: insert opens a form for a new kind, while edit or a row selection
 * opens a freshly loaded copy of the selected kind. A successful database write re-runs the table
 * search. The remembered selection is the only state the handlers share, and it drives the edit
 * button.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.NvrstaRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ReservationKindManagerPresenter extends BasePresenter {
	
	private ReservationKindManagerView view;
	private NvrstaRezervac nvrstaRezervacFilterData;
	private ReservationKindTablePresenter reservationKindTablePresenter;
	
	/**
	 * Set only by the selection handler; null when nothing is selected or the selected bean is not
	 * a kind.
	 */
	private NvrstaRezervac selectedNvrstaRezervac; 
	
	public ReservationKindManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ReservationKindManagerView view, NvrstaRezervac nvrstaRezervacFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nvrstaRezervacFilterData = nvrstaRezervacFilterData;
		init();
	}
	
	private void init(){
		view.setViewCaption(getProxy().getTranslation("KIND_NP"));
		// The table must exist before addButtons places the button in the table's page navigation,
		// and the button must exist before setFieldsEnabledOrDisabled toggles it.
		reservationKindTablePresenter = view.addReservationKindTable(getProxy(), nvrstaRezervacFilterData);
		reservationKindTablePresenter.goToFirstPageAndSearch();
		view.addButtons();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled(){
		view.setEditReservationKindButtonEnabled(Objects.nonNull(selectedNvrstaRezervac));
	}

	@Subscribe
	public void handleEvent(ReservationEvents.InsertReservationKindEvent event) {
		view.showReservationKindFormView(new NvrstaRezervac());
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.EditReservationKindEvent event) {
		showKindFormViewFromSelectedObject();
	}
	
	private void showKindFormViewFromSelectedObject() {
		// Reloads the kind by its code instead of handing the table's row object to the form;
		// requires a non-null selection.
		NvrstaRezervac nvrstaRezervac = getEjbProxy().getUtils().findEntity(NvrstaRezervac.class, selectedNvrstaRezervac.getCode());
		view.showReservationKindFormView(nvrstaRezervac);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationKindWriteToDBSuccessEvent event) {
		reservationKindTablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Selecting a kind row enables edit and opens its form at once, while a null bean or
		// another target class clears the selection and disables edit.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(NvrstaRezervac.class)){
			selectedNvrstaRezervac = (NvrstaRezervac) event.getSelectedBean();
		}else{
			selectedNvrstaRezervac = null;
		}
		setFieldsEnabledOrDisabled();
		
		if(Objects.nonNull(selectedNvrstaRezervac)) {
			showKindFormViewFromSelectedObject();
		}
		
	}
	
}
