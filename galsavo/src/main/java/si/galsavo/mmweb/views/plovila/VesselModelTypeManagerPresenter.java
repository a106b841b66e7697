/*
 * Runs the window that lists Nntipp records and opens the form for one of them. At construction it
 * asks the view to add a table, which returns a table presenter, runs the first search, then adds
 * the insert and edit buttons and sets whether they are enabled. The selected record is tracked
 * from table selection events, and choosing a row opens the form straight away. When the form
 * reports a save or a delete, the table is searched again from the first page and the event is
 * posted on to the global bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nntipp;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselModelTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class VesselModelTypeManagerPresenter extends BasePresenter {

	private VesselModelTypeManagerView view;
	private Nntipp nntippFilterData;
	private VesselModelTypeTablePresenter vesselModelTypeTablePresenter;
	
	/**
	 * Null whenever nothing is selected; the edit button is enabled only while this is set.
	 */
	private Nntipp selectedNntipp;
	
	public VesselModelTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, VesselModelTypeManagerView view, Nntipp nntippFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nntippFilterData = nntippFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("TYPE_NP"));
		vesselModelTypeTablePresenter = view.addVesselModelTypeTable(getProxy(), nntippFilterData);
		// The table must exist before searching and before addButtons, which places the buttons in
		// the table's navigation bar.
		vesselModelTypeTablePresenter.goToFirstPageAndSearch();
		view.addButtons();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertVesselModelTypeButtonEnabled(true);
		// Must run after view.addButtons, because the button fields are null until then.
		view.setEditVesselModelTypeButtonEnabled(selectedNntipp != null);
	}
	
	@Subscribe
	public void handleEvent(VesselModelTypeEvents.InsertVesselModelTypeEvent event) {
		view.showVesselModelTypeFormView(new Nntipp());
	}
	
	@Subscribe
	public void handleEvent(VesselModelTypeEvents.EditVesselModelTypeEvent event) {
		showVesselModelTypeFormViewFromSelectedObject();
	}
	
	private void showVesselModelTypeFormViewFromSelectedObject() {
		// Reloads the record by its key instead of using the row bean, so the form edits current
		// data; selectedNntipp must not be null here.
		Nntipp nntipp = getEjbProxy().getUtils().findEntity(Nntipp.class, selectedNntipp.getSifra());
		view.showVesselModelTypeFormView(nntipp);
	}
	
	@Subscribe
	public void handleEvent(VesselModelTypeEvents.VesselModelTypeWriteToDBSuccessEvent event) {
		vesselModelTypeTablePresenter.goToFirstPageAndSearch();
		// The event is posted on to the global bus so listeners outside this window also see the
		// save.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(VesselModelTypeEvents.VesselModelTypeDeleteFromDBSuccessEvent event) {
		vesselModelTypeTablePresenter.goToFirstPageAndSearch();
		// The deleted row can no longer be selected, so the selection is cleared and edit is
		// disabled.
		selectedNntipp = null;
		setFieldsEnabledOrDisabled();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection counts only when it holds a bean and the target class is assignable from
		// Nntipp; anything else clears the selection.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nntipp.class)) {
			selectedNntipp = (Nntipp) event.getSelectedBean();
		} else {
			selectedNntipp = null;
		}
		setFieldsEnabledOrDisabled();
		// Choosing a row opens the form at once, so the edit button only matters for reopening it.
		if(selectedNntipp != null) {
			showVesselModelTypeFormViewFromSelectedObject();
		}
	}

}
