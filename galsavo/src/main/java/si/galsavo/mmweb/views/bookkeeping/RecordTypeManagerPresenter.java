/*
 * Extends the record type search with insert, edit and right-click handling. It tracks the
 * Nknjizba selected in the table; the edit button is enabled only while there is a selection, and
 * selecting a row opens the form immediately. A successful save from the form triggers a fresh
 * search.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.RecordTypeEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class RecordTypeManagerPresenter extends RecordTypeSearchPresenter {
	
	private RecordTypeManagerView view;
	/**
	 * Null until a table selection arrives, so the edit button starts out disabled.
	 */
	private Nknjizba selectedNknjizba;

	public RecordTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			RecordTypeManagerView view, Nknjizba nknjizbaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, nknjizbaFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertRecordTypeButtonEnabled(true);
		view.setEditRecordTypeButtonEnabled(Objects.nonNull(selectedNknjizba));
	}
	
	@Subscribe
	public void handleEvent(RecordTypeEvents.InsertRecordTypeEvent event) {
		view.showRecordTypeFormView(new Nknjizba());
	}
	
	@Subscribe
	public void handleEvent(RecordTypeEvents.EditRecordTypeEvent event) {
		showNknjizbaFormViewFromSelectedObject();
	}

	private void showNknjizbaFormViewFromSelectedObject() {
		// Loads the stored entity by its id rather than passing the table row object to the form.
		Nknjizba nknjizba = getEjbProxy().getUtils().findEntity(Nknjizba.class, selectedNknjizba.getNknjizba());
		view.showRecordTypeFormView(nknjizba);
	}
	
	@Subscribe
	public void handleEvent(RecordTypeEvents.RecordTypeWriteToDBSuccessEvent event) {
		getRecordTypeTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Both an empty selection and a selection from a table of another class clear the stored
		// selection.
		if(Objects.nonNull(event.getSelectedBean()) && 
				event.getTargetClass().isAssignableFrom(Nknjizba.class)) {
			selectedNknjizba = (Nknjizba) event.getSelectedBean();
		} else {
			selectedNknjizba = null;
		}
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedNknjizba)) {
			showNknjizbaFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// A right-click on a row with no bean is dropped later, by the null check in
		// showNknjizbaClickOptionsView.
		if(Objects.nonNull(event.getTargetClass()) 
				&& event.getTargetClass().isAssignableFrom(Nknjizba.class)) {
			doActionOnNknjizbaSelectedRightClick((Nknjizba) event.getSelectedBean());
		}
	}

	private void doActionOnNknjizbaSelectedRightClick(Nknjizba nknjizba) {
		showNknjizbaClickOptionsView(nknjizba);
	}

	private void showNknjizbaClickOptionsView(Nknjizba nknjizba) {
		if(Objects.nonNull(nknjizba)) {
			view.showRecordTypeClickOptionsView(nknjizba);
		}
	}
}
