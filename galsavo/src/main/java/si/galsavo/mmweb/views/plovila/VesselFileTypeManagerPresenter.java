/*
 * Drives the vessel file type manager window: it fills the view with a paged table of Nntippriloge
 * records, adds insert and edit buttons, and opens a form for a new or selected record. The
 * selection is kept in selectedNntippriloge. Table selection events set it and a delete clears it,
 * and the edit button is enabled only while it is non-null. Insert and edit events open the form,
 * while save and delete success events reload the table from its first page.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nntippriloge;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class VesselFileTypeManagerPresenter extends BasePresenter {
	
	private VesselFileTypeManagerView view;
	private Nntippriloge nntipprilogeFilterData;
	private VesselFileTypeTablePresenter vesselFileTypeTablePresenter;
	private Nntippriloge selectedNntippriloge;

	public VesselFileTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, VesselFileTypeManagerView view, Nntippriloge nntipprilogeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nntipprilogeFilterData = nntipprilogeFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("VESSEL_FILE_TYPES"));
		// The table must be added before addButtons, which attaches the buttons to the table's
		// page navigation. Both must exist before setFieldsEnabledOrDisabled touches the buttons.
		vesselFileTypeTablePresenter = view.addVesselFileTypeTable(getProxy(), nntipprilogeFilterData);
		vesselFileTypeTablePresenter.goToFirstPageAndSearch();
		view.addButtons();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertVesselFileTypeButtonEnabled(true);
		view.setEditVesselFileTypeButtonEnabled(selectedNntippriloge != null);
	}

	@Subscribe
	public void handleEvent(VesselFileEvents.InsertVesselFileTypeEvent event) {
		view.showVesselFileTypeFormView(new Nntippriloge());
	}

	@Subscribe
	public void handleEvent(VesselFileEvents.EditVesselFileTypeEvent event) {
		showVesselFileTypeFormViewFromSelectedObject();
	}
	
	private void showVesselFileTypeFormViewFromSelectedObject() {
		// Reloads the record by its sifra instead of passing the table's row object to the form.
		// Callers reach this only with a selection: the edit button is disabled without one, and
		// the selection handler checks for null first.
		Nntippriloge nntippriloge = getEjbProxy().getUtils().findEntity(Nntippriloge.class, selectedNntippriloge.getSifra());
		view.showVesselFileTypeFormView(nntippriloge);
	}

	@Subscribe
	public void handleEvent(VesselFileEvents.VesselFileTypeWriteToDBSuccessEvent event) {
		vesselFileTypeTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(VesselFileEvents.VesselFileTypeDeleteFromDBSuccessEvent event) {
		vesselFileTypeTablePresenter.goToFirstPageAndSearch();
		// The deleted row is no longer in the table, so the selection is dropped and edit is
		// disabled again.
		selectedNntippriloge = null;
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The bean is taken only when the event's target class is Nntippriloge or one of its
		// supertypes; a null bean or any other class clears the selection.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nntippriloge.class)) {
			selectedNntippriloge = (Nntippriloge) event.getSelectedBean();
		} else {
			selectedNntippriloge = null;
		}
		setFieldsEnabledOrDisabled();
		// Selecting a row also opens its form straight away, without pressing edit.
		if (selectedNntippriloge != null) {
			showVesselFileTypeFormViewFromSelectedObject();
		}
	}
}
