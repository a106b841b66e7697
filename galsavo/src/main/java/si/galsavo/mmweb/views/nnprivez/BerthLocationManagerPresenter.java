/*
 * Adds list management on top of the berth-location search. The presenter tracks the table
 * selection, enables confirm and edit only while a row is selected, and opens the form view with a
 * new Nnobjekt or one reloaded by the selected sifra. In selection mode, confirm posts the chosen
 * entity on the global bus and closes. Otherwise selecting a row opens its form directly. After a
 * successful form write, the table searches again from the first page.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class BerthLocationManagerPresenter extends BerthLocationSearchPresenter {

	private BerthLocationManagerView view;
	private Nnobjekt selectedBerthLocation;
	/**
	 * True turns the view into a picker with a visible confirm button. False means a row selection
	 * opens the edit form instead.
	 */
	private boolean showConfirmSelectionOption = false;
	
	public BerthLocationManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, BerthLocationManagerView view, boolean showConfirmSelectionOption, Nnobjekt nnobjektFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, nnobjektFilterData);
		this.view = view;
		this.showConfirmSelectionOption = showConfirmSelectionOption;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		// Confirm and edit need a selected row, and nothing is selected at startup.
		view.setConfirmSelectionButtonEnabled(false);
		view.setInsertBerthLocationButtonEnabled(true);
		view.setEditBerthLocationButtonEnabled(false);
	}
	
	private void setFieldsVisibility() {
		view.setConfirmSelectionButtonVisible(showConfirmSelectionOption);
	}

	@Subscribe
	public void handleEvent(BerthEvents.ConfirmBerthLocationSelectionEvent event) {
		getGlobalEventBus().post(new BerthEvents.BerthLocationSelectionSuccessEvent().setEntity(selectedBerthLocation));
		view.closeView();
	}

	@Subscribe
	public void handleEvent(BerthEvents.InsertBerthLocationEvent event) {
		view.showBerthLocationFormView(new Nnobjekt());
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.EditBerthLocationEvent event) {
		showBerthLocationFormViewFromSelectedBerthLocation();
	}

	private void showBerthLocationFormViewFromSelectedBerthLocation() {
		// Reloads the entity by its sifra instead of handing the table's bean to the form.
		Nnobjekt nnobjekt = getEjbProxy().getUtils().findEntity(Nnobjekt.class, selectedBerthLocation.getSifra());
		view.showBerthLocationFormView(nnobjekt);
	}

	@Subscribe
	public void handleEvent(BerthEvents.BerthLocationWriteToDBSuccessEvent event) {
		getBerthLocationTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom also accepts a target class that is a supertype of Nnobjekt. Any other
		// selection, or a null bean, clears the selection.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nnobjekt.class)) {
			selectedBerthLocation = (Nnobjekt) event.getSelectedBean();
		} else {
			selectedBerthLocation = null;
		}
		view.setConfirmSelectionButtonEnabled(selectedBerthLocation != null);
		view.setEditBerthLocationButtonEnabled(selectedBerthLocation != null);

		// Outside picker mode there is no confirm step, so selecting a row opens the edit form at
		// once.
		if (selectedBerthLocation != null && !showConfirmSelectionOption) {
			showBerthLocationFormViewFromSelectedBerthLocation();
		}
	}

	
}
