/*
 * Extends the Nngrusto1 search presenter with insert and edit. Insert opens the form on a new,
 * empty Nngrusto1. Selecting a table row loads the entity by the row's ngroup1 code and opens the
 * form at once, and the edit event reopens it for the current selection. After a successful write
 * the table is searched again from page one and the event is re-posted on the global bus. The edit
 * button is enabled only while a selection exists.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Nngrusto1;
import si.galsavo.mm.entities.VNngrusto1;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.NngrustoEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class Nngrusto1ManagerPresenter extends Nngrusto1SearchPresenter {
	
	private Nngrusto1ManagerView view;
	private Nngrusto1 selectedNngrusto1;
	
	public Nngrusto1ManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, Nngrusto1ManagerView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// This runs after the superclass constructor has built the search part.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertNngrusto1ButtonEnabled(true);
		view.setEditNngrusto1ButtonEnabled(Objects.nonNull(selectedNngrusto1));
	}
	
	@Subscribe
	public void handleEvent(NngrustoEvents.InsertNngrusto1Event event) {
		Nngrusto1 nngrusto1 = new Nngrusto1();
		view.showNngrusto1FormView(nngrusto1);
	}
	
	@Subscribe
	public void handleEvent(NngrustoEvents.EditNngrusto1Event event) {
		showNngrusto1FormViewFromSelectedObject();
	}
	
	private void showNngrusto1FormViewFromSelectedObject() {
		// This needs a non-null selection; the edit button is enabled only when one exists.
		Nngrusto1 nngrusto1 = getEjbProxy().getUtils().findEntity(Nngrusto1.class, selectedNngrusto1.getNgroup1());
		view.showNngrusto1FormView(nngrusto1);
	}
	
	@Subscribe
	public void handleEvent(NngrustoEvents.Nngrusto1WriteToDBSuccessEvent event) {
		getNngrusto1TablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only a non-null bean whose target class is VNngrusto1 or a supertype of it counts as a
		// selection. An empty selection or another class clears it.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VNngrusto1.class)) {
			VNngrusto1 vNngrusto1 = (VNngrusto1) event.getSelectedBean();
			selectedNngrusto1 = getEjbProxy().getUtils().findEntity(Nngrusto1.class, vNngrusto1.getNgroup1());
		} else {
			selectedNngrusto1 = null;
		}
		doActionOnNngrusto1Selection();
	}
	
	private void doActionOnNngrusto1Selection() {
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedNngrusto1)) {
			showNngrusto1FormViewFromSelectedObject();	
    	}
	}

}
