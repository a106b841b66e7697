/*
 * Runs the manufacturer list window. On construction it builds a paged table limited by the given
 * filter entity, loads the first page, and adds insert and edit buttons. It tracks the row
 * selected in the table. Selecting a row, or pressing edit, reloads that record from the back end
 * by key and opens the form window, while insert opens the form on a new empty entity. Save and
 * delete success events from the form reload the table from page one and are re-posted on the
 * global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nnproizvajalec;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ManufacturerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ManufacturerManagerPresenter extends BasePresenter {

	private ManufacturerManagerView view;
	
	private Nnproizvajalec nnproizvajalecFilterData;
	
	private ManufacturerTablePresenter manufacturerTablePresenter;
	
	/**
	 * Null whenever no manufacturer row is selected; this is what enables or disables the edit
	 * button.
	 */
	private Nnproizvajalec selectedNnproizvajalec;

	public ManufacturerManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ManufacturerManagerView view, Nnproizvajalec nnproizvajalecFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnproizvajalecFilterData = nnproizvajalecFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("MANUFACTURER_NS"));
		// The table must exist before addButtons, because the buttons are attached to the table's
		// page navigation component.
		manufacturerTablePresenter = view.addManufacturerTable(getProxy(), nnproizvajalecFilterData);
		manufacturerTablePresenter.goToFirstPageAndSearch();
		view.addButtons();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertManufacturerButtonEnabled(true);
		// Insert is always available; edit only when a row is selected.
		view.setEditManufacturerButtonEnabled(selectedNnproizvajalec != null);
	}
	
	@Subscribe
	public void handleEvent(ManufacturerEvents.InsertManufacturerEvent event) {
		view.showManufacturerFormView(new Nnproizvajalec());
	}
	
	@Subscribe
	public void handleEvent(ManufacturerEvents.EditManufacturerEvent event) {
		showManufacturerFormViewFromSelectedObject();
	}
	
	private void showManufacturerFormViewFromSelectedObject() {
		// The record is fetched again by its key instead of using the table's row bean, so the
		// form edits the current stored state. This needs a selection, which the disabled edit
		// button enforces.
		Nnproizvajalec nnproizvajalec = getEjbProxy().getUtils().findEntity(Nnproizvajalec.class, selectedNnproizvajalec.getSifra());
		view.showManufacturerFormView(nnproizvajalec);
	}
	
	@Subscribe
	public void handleEvent(ManufacturerEvents.ManufacturerWriteToDBSuccessEvent event) {
		// Reloads from the first page so that the saved row shows with the table's current filter
		// and sort.
		manufacturerTablePresenter.goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(ManufacturerEvents.ManufacturerDeleteFromDBSuccessEvent event) {
		manufacturerTablePresenter.goToFirstPageAndSearch();
		// The deleted row can no longer be selected, so the selection is cleared and edit is
		// disabled again.
		selectedNnproizvajalec = null;
		setFieldsEnabledOrDisabled();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A null bean, or a bean of another class, counts as no selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nnproizvajalec.class)) {
			selectedNnproizvajalec = (Nnproizvajalec) event.getSelectedBean();
		} else {
			selectedNnproizvajalec = null;
		}
		setFieldsEnabledOrDisabled();
		// Selecting a row opens the edit form at once, without waiting for the edit button.
		if(selectedNnproizvajalec != null) {
			showManufacturerFormViewFromSelectedObject();
		}
	}
	

}
