/*
 * Drives the vessel type list window. Construction sets the caption, has the view build a paged
 * table and buttons, and runs a first search. The row picked in the table is kept as
 * selectedNntip, which gates the edit button and opens the edit form. After a save or delete, the
 * table reloads from page one and the event is passed on to the global bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nntip;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class VesselTypeManagerPresenter extends BasePresenter {
	
	private VesselTypeManagerView view;
	private Nntip nntipFilterData;
	private VesselTypeTablePresenter vesselTypeTablePresenter;
	private Nntip selectedNntip;

	public VesselTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselTypeManagerView view, Nntip nntipFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nntipFilterData = nntipFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("TYPE_NP"));
		vesselTypeTablePresenter = view.addVesselTypeTable(getProxy(), nntipFilterData);
		vesselTypeTablePresenter.goToFirstPageAndSearch();
		view.addButtons();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertVesselTypeButtonEnabled(true);
		// Edit stays disabled until a table row is selected, while insert is always enabled.
		view.setEditVesselTypeButtonEnabled(selectedNntip != null);
	}
	
	//BUTTONS EVENT HANDLERS
	@Subscribe
	public void handleEvent(VesselTypeEvents.InsertVesselTypeEvent event) {
		view.showVesselTypeFormView(new Nntip());
	}
	
	@Subscribe
	public void handleEvent(VesselTypeEvents.EditVesselTypeEvent event) {
		showVesselTypeFormViewFromSelectedObject();
	}

	private void showVesselTypeFormViewFromSelectedObject() {
		// Reloads the entity by its sifra instead of reusing the table bean, so the form gets the
		// stored state; selectedNntip must be non-null here.
		Nntip nntip = getEjbProxy().getUtils().findEntity(Nntip.class, selectedNntip.getSifra());
		view.showVesselTypeFormView(nntip);
	}
	
	//PROXY EVENT HANDLERS
	@Subscribe
	public void handleEvent(VesselTypeEvents.VesselTypeWriteToDBSuccessEvent event) {
		vesselTypeTablePresenter.goToFirstPageAndSearch();
		// Forwarding lets listeners outside this window react to the save.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(VesselTypeEvents.VesselTypeDeleteFromDBSuccessEvent event) {
		vesselTypeTablePresenter.goToFirstPageAndSearch();
		// The deleted row can no longer be edited, so the selection is cleared before the buttons
		// are recomputed.
		selectedNntip = null;
		setFieldsEnabledOrDisabled();
		getGlobalEventBus().post(event);
	}
	
	//OTHER EVENT HANDLERS
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection of another bean class, or an empty selection, clears selectedNntip.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nntip.class)) {
			selectedNntip = (Nntip) event.getSelectedBean();
		} else {
			selectedNntip = null;
		}
		setFieldsEnabledOrDisabled();		
		// Selecting a row opens the edit form right away, without pressing the edit button.
		if (selectedNntip != null) {
			showVesselTypeFormViewFromSelectedObject();
		}
	}

}
