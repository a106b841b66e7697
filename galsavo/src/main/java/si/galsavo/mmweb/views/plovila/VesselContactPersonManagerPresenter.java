/*
 * Manages the list of contact-person links for the vessel or owner given in the filter row. init
 * builds the table presenter, runs the first search and adds the buttons. Selecting a row enables
 * edit and opens an options view. Insert opens the form with a new entity built from the filter;
 * edit opens it with the selected link loaded from the database. Save, delete and owner-edit
 * events re-run the search from page one, and saves and deletes are also posted to the global bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.KontOsbPlovila;
import si.galsavo.mm.entities.VKontOsbPlovila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselContactPersonEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

@SuppressWarnings("serial")
public class VesselContactPersonManagerPresenter extends BasePresenter {
	
	private VesselContactPersonManagerView view;
	
	/**
	 * Supplies the table filter and the ids and mode for new entries.
	 */
	private VKontOsbPlovila kontOsbPlovilaFilterData;
	
	private VesselContactPersonTablePresenter vesselContactPersonTablePresenter;
	/**
	 * Null when nothing is selected; edit, info and options actions read it.
	 */
	private VKontOsbPlovila selectedKontOsbPlovila;
	
	public VesselContactPersonManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VesselContactPersonManagerView view, VKontOsbPlovila kontOsbPlovilaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kontOsbPlovilaFilterData = kontOsbPlovilaFilterData;
		init(kontOsbPlovilaFilterData);
	}
	
	private void init(VKontOsbPlovila kontOsbPlovilaFilterData) {
		view.setViewCaption(getProxy().getTranslation("CONTACT_NP"));
		vesselContactPersonTablePresenter = view.addVesselContactPersonTable(getProxy(), kontOsbPlovilaFilterData);
		vesselContactPersonTablePresenter.goToFirstPageAndSearch();
		view.addButtons();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertVesselContactPersonButtonEnabled(true);
		// Edit is enabled only while a row is selected.
		view.setEditVesselContactPersonButtonEnabled(selectedKontOsbPlovila != null);
	}
	
	@Subscribe
	public void handleEvent(VesselContactPersonEvents.InsertVesselContactPersonEvent event) {
		// The new entity carries both ids from the filter, and exactly one of its two mode flags
		// is true.
		KontOsbPlovila kontOsbPlovila = new KontOsbPlovila();
		kontOsbPlovila.setIdPlovila(kontOsbPlovilaFilterData.getIdPlovila());
		kontOsbPlovila.setIdOsebe(kontOsbPlovilaFilterData.getIdOsebe());
		kontOsbPlovila.setInsertBoatsForOwner(kontOsbPlovilaFilterData.isInsertBoatsForOwner());
		// opened from a vessel, the form searches the owners who are its contact persons
		kontOsbPlovila.setInsertOwnersForBoat(!kontOsbPlovilaFilterData.isInsertBoatsForOwner());
		view.showVesselContactPersonFormView(kontOsbPlovila);
	}

	@Subscribe
	public void handleEvent(VesselContactPersonEvents.EditVesselContactPersonEvent event) {
		showVesselContactPersonFormViewFromSelectedObject();
	}
	
	private void showVesselContactPersonFormViewFromSelectedObject() {
		// The table holds VKontOsbPlovila rows, but the form edits the KontOsbPlovila entity, so
		// it is loaded by the row's id.
		KontOsbPlovila kontOsbPlovila = getEjbProxy().getUtils().findEntity(KontOsbPlovila.class, selectedKontOsbPlovila.getIdKontOsbPlovila());
		view.showVesselContactPersonFormView(kontOsbPlovila);
	}
	
	@Subscribe
	public void handleEvent(VesselContactPersonEvents.VesselContactPersonWriteToDBSuccessEvent event) {
		vesselContactPersonTablePresenter.goToFirstPageAndSearch();
		// The same event is posted again on the global bus for other listeners.
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselContactPersonEvents.VesselContactPersonDeleteFromDBSuccessEvent event) {
		vesselContactPersonTablePresenter.goToFirstPageAndSearch();
		// The deleted row can't stay selected; clearing it disables edit.
		selectedKontOsbPlovila = null;
		setFieldsEnabledOrDisabled();
		// Announced globally as a write-success event, with no entity set.
		getGlobalEventBus().post(new VesselContactPersonEvents.VesselContactPersonWriteToDBSuccessEvent());
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Deselection, or a selection in a table of another class, clears the tracked row.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VKontOsbPlovila.class)){
			selectedKontOsbPlovila = (VKontOsbPlovila) event.getSelectedBean();
		} else {
			selectedKontOsbPlovila = null;
		}
		doActionOnSelectedKontOsbPlovila();
	}
	
	private void doActionOnSelectedKontOsbPlovila() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedKontOsbPlovila)) {
			// The options view opens on every non-null selection.
			view.showVesselContactPersonOptionsView();
		}
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerInfoViewEvent event) {
		view.showVesselOwnerInfoView(selectedKontOsbPlovila.getIdPlovila());
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		// The owner info view opens only when the row has an owner id.
		if(Objects.nonNull(selectedKontOsbPlovila.getIdOsebe())) {
			view.showOwnerInfoView(selectedKontOsbPlovila.getIdOsebe());
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.EditKupciSuccessEvent event) {
		vesselContactPersonTablePresenter.goToFirstPageAndSearch();
	}
}
