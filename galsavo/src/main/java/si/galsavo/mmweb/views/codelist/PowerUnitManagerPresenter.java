/*
 * Runs the power-unit list window. It builds a paged table filtered by the given NnenotaMoci, adds
 * insert and edit buttons, and opens the form for a new entity or for the selected row reloaded
 * from the database. It tracks the selected row from table selection events to enable the edit
 * button. After a form reports a save or delete, it reloads the table from the first page and
 * passes the event on to the global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NnenotaMoci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PowerUnitEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class PowerUnitManagerPresenter extends BasePresenter {

	private PowerUnitManagerView view;

	private NnenotaMoci nnenotaMociFilterData;
	private PowerUnitTablePresenter powerUnitTablePresenter;

	/**
	 * Null when no row is selected or the selection is not a NnenotaMoci. The edit button is
	 * enabled only while this is set.
	 */
	private NnenotaMoci selectedNnenotaMoci;

	public PowerUnitManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, PowerUnitManagerView view, NnenotaMoci nnenotaMociFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnenotaMociFilterData = nnenotaMociFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("POWER_UNIT"));
		// Order matters here. The table must exist before addButtons places the buttons in its
		// navigation bar, and the buttons must exist before their enabled state is set.
		powerUnitTablePresenter = view.addPowerUnitTable(getProxy(), nnenotaMociFilterData);
		powerUnitTablePresenter.goToFirstPageAndSearch();
		view.addButtons();

		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertPowerUnitButtonEnabled(true);
		view.setEditPowerUnitButtonEnabled(selectedNnenotaMoci != null);
	}

	@Subscribe
	public void handleEvent(PowerUnitEvents.InsertPowerUnitEvent event) {
		// A fresh entity has a null sifra, which makes the form presenter open in insert mode.
		view.showPowerUnitFormView(new NnenotaMoci());
	}

	@Subscribe
	public void handleEvent(PowerUnitEvents.EditPowerUnitEvent event) {
		showPowerUnitFormViewFromSelectedObject();
	}

	private void showPowerUnitFormViewFromSelectedObject() {
		// The entity is fetched again by sifra rather than reusing the table's row object, so the
		// form edits current stored data. It needs a selection, which the edit button's enabled
		// state guards.
		NnenotaMoci nnenotaMoci = getEjbProxy().getUtils().findEntity(NnenotaMoci.class, selectedNnenotaMoci.getSifra());
		view.showPowerUnitFormView(nnenotaMoci);
	}

	@Subscribe
	public void handleEvent(PowerUnitEvents.PowerUnitWriteToDBSuccessEvent event) {
		powerUnitTablePresenter.goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(PowerUnitEvents.PowerUnitDeleteFromDBSuccessEvent event) {
		powerUnitTablePresenter.goToFirstPageAndSearch();
		// The deleted row can no longer be selected, so the selection is cleared and the edit
		// button is disabled again.
		selectedNnenotaMoci = null;

		setFieldsEnabledOrDisabled();

		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom holds when the event's target class is NnenotaMoci or one of its
		// supertypes.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(NnenotaMoci.class)) {
			selectedNnenotaMoci = (NnenotaMoci) event.getSelectedBean();
		} else {
			selectedNnenotaMoci = null;
		}
		setFieldsEnabledOrDisabled();

		// Selecting a row opens the form directly, without pressing edit.
		if(selectedNnenotaMoci != null) {
			showPowerUnitFormViewFromSelectedObject();
		}
	}
}
