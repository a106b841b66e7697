/*
 * Adds insert and edit actions to the sell phase search screen. The super constructor runs first:
 * it sets the caption, fills in filter defaults, builds the view and its table, and runs the first
 * search. Only then does init here call initView, which needs that table. Table selection events
 * keep selectedSellPhase up to date, and that field decides whether the edit button is enabled.
 * Insert, edit and a successful save each open the form window or refresh the table.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.NnsellPhase;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EnquiryEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class SellPhaseManagerPresenter extends SellPhaseSearchPresenter {	

	private SellPhaseManagerView view;
	
	private NnsellPhase selectedSellPhase;
	
	public SellPhaseManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SellPhaseManagerView view, NnsellPhase sellPhaseFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, sellPhaseFilterData);
		// The superclass stores its own view reference; this field keeps the manager-typed one
		// that the extra methods below need.
		this.view = view;
		init();
	}
	
	private void init(){
		view.initView();	
		// Nothing is selected at construction, so the edit button starts disabled.
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {		
		view.setInsertSellPhaseButtonEnabled(true);
		view.setEditSellPhaseButtonEnabled(Objects.nonNull(selectedSellPhase));
	}
	
	@Subscribe
	public void handleEvent(EnquiryEvents.InsertSellPhaseEvent event) {
		view.showSellPhaseFormView(new NnsellPhase());
	}
	
	@Subscribe
	public void handleEvent(EnquiryEvents.EditSellPhaseEvent event) {
		showSellPhaseFormViewFromSelectedObject();
	}

	private void showSellPhaseFormViewFromSelectedObject() {
		// The entity is looked up again by its sifra, so the form gets the stored entity rather
		// than the table row bean.
		NnsellPhase sellPhase = getEjbProxy().getUtils().findEntity(NnsellPhase.class, selectedSellPhase.getSifra());
		view.showSellPhaseFormView(sellPhase);
	}

	@Subscribe
	public void handleEvent(EnquiryEvents.SellPhaseWriteToDBSuccessEvent event) {		
		// Runs the table search again so a saved insert or edit shows up in the list.
		getSellPhaseTablePresenter().search();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The selection is cleared when the bean is null or the event's target class is not
		// NnsellPhase or one of its supertypes.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(NnsellPhase.class)){
			selectedSellPhase = (NnsellPhase) event.getSelectedBean();
		}else{
			selectedSellPhase = null;
		}		
		doActionOnSellPhaseSelection();
	}
	
	private void doActionOnSellPhaseSelection() {		
		setFieldsEnabledOrDisabled();
		// Selecting a row opens the form straight away, and the edit button reopens it.
		if(Objects.nonNull(selectedSellPhase)){
			showSellPhaseFormViewFromSelectedObject();
		}
	}
	
}
