/*
 * Adds insert and edit actions to the holiday search window, driven by events on the presenter
 * bus. A table selection reloads the chosen holiday by its id through the EJB proxy and stores it
 * in selectedNholiday. It then updates the buttons and opens the form for that holiday. The edit
 * event reopens the form for the stored holiday, and insert opens it for a new empty entity. After
 * a successful write, the table goes back to its first page and searches, and the event is passed
 * on to the global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Nholiday;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.HolidayEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class NholidayManagerPresenter extends NholidaySearchPresenter {

	private NholidayManagerView view;
	/**
	 * Holiday reloaded on the last table selection, or null when nothing suitable is selected; it
	 * decides whether edit is enabled.
	 */
	private Nholiday selectedNholiday;

	public NholidayManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, NholidayManagerView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init();
	}

	private void init() {
		// initView places its buttons on the table's page navigation, so it must run after the
		// parent constructor has added the table.
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertNholidayButtonEnabled(true);
		// Edit is enabled only while a holiday is selected, because opening the form for the
		// selection reads selectedNholiday's id.
		view.setEditNholidayButtonEnabled(Objects.nonNull(selectedNholiday));
	}

	@Subscribe
	public void handleEvent(HolidayEvents.InsertHolidayEvent event) {
		Nholiday nholiday = new Nholiday();
		view.showNholidayFormView(nholiday);
	}

	@Subscribe
	public void handleEvent(HolidayEvents.EditHolidayEvent event) {
		showNholidayFormViewFromSelectedObject();
	}

	private void showNholidayFormViewFromSelectedObject() {
		// Requires a non-null selectedNholiday; the form gets a freshly loaded entity, not the
		// stored object.
		Nholiday nholiday = getEjbProxy().getUtils().findEntity(Nholiday.class, selectedNholiday.getIdHoliday());
		view.showNholidayFormView(nholiday);
	}

	@Subscribe
	public void handleEvent(HolidayEvents.HolidayWriteToDBSuccessEvent event) {
		//ce je potrebno rocno revalidirat prikazane vrednosti ali osvezit kaksne zaledujoce tabele oz.
		//view komponente jih je potrebno posredovati naprej
		getNholidayTablePresenter().goToFirstPageAndSearch();
		// The same event object is forwarded unchanged to the global bus.
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom is true when the target class is Nholiday or one of its supertypes; a
		// cleared selection or any other class resets the selection to null.
		if(event.getSelectedBean() != null
				&& event.getTargetClass().isAssignableFrom(Nholiday.class)) {
			Nholiday vNholiday = (Nholiday) event.getSelectedBean();
			selectedNholiday = getEjbProxy().getUtils().findEntity(Nholiday.class, vNholiday.getIdHoliday());
		} else {
			selectedNholiday = null;
		}
		doActionOnNholidaySelection();
	}

	private void doActionOnNholidaySelection() {
		setFieldsEnabledOrDisabled();
		// Every non-null selection opens the form right away.
		if(Objects.nonNull(selectedNholiday)) {
			showNholidayFormViewFromSelectedObject();
		}
	}

}
