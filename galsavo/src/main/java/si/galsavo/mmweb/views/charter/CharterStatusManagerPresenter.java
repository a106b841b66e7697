/*
 * Extends the charter status search with insert and edit buttons and with opening the edit form.
 * The superclass constructor builds the search view and table and runs the first search before
 * this class's init adds the buttons. A table selection opens the form for that row straight away,
 * reloaded from the database by id. After a successful save the table is refreshed from page one
 * and the event is forwarded on the global bus.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class CharterStatusManagerPresenter extends CharterStatusSearchPresenter {

	private CharterStatusManagerView view;
	/**
	 * Null when nothing suitable is selected. It drives the edit button's enabled state.
	 */
	private CharterStatus selectedCharterStatus;

	public CharterStatusManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CharterStatusManagerView view, CharterStatus charterStatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, charterStatusFilterData);
		this.view = view;
		// Runs after the superclass has already added the table, which initView needs in order to
		// place its buttons.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertCharterStatusButtonEnabled(true);
		// Edit is enabled only while a charter status row is selected.
		view.setEditCharterStatusButtonEnabled(Objects.nonNull(selectedCharterStatus));
	}
	
	private void setFieldsVisibility() {
		// The insert button is created and enabled, but hidden here.
		view.setInsertCharterStatusButtonVisible(false);
	}
	
	@Subscribe
	public void handleEvent(ReservationCharterEvents.InsertCharterStatusEvent event) {
		// A new, empty CharterStatus opens the form in insert mode.
		view.showCharterStatusFormView(new CharterStatus());
	}
	
	@Subscribe
	public void handleEvent(ReservationCharterEvents.EditCharterStatusEvent event) {
		showCharterStatusFormViewFromSelectedObject();
	}
	
	private void showCharterStatusFormViewFromSelectedObject() {
		// Reloads by id so the form edits a fresh entity and not the table's row bean. It assumes
		// a selection exists, and the edit button is disabled otherwise.
		CharterStatus charterStatus = getEjbProxy().getUtils().findEntity(CharterStatus.class, selectedCharterStatus.getIdCharterStatus());
		view.showCharterStatusFormView(charterStatus);
	}
	
	@Subscribe
	public void handleEvent(ReservationCharterEvents.CharterStatusWriteToDBSuccessEvent event) {
		// Refreshes from page one so the saved row appears, then forwards the same event on the
		// global bus.
		getCharterStatusTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The bean is accepted when the event's target class is CharterStatus or a supertype of
		// it. Any other target or an empty selection clears the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(CharterStatus.class)) {
			selectedCharterStatus = (CharterStatus)event.getSelectedBean();
		} else {
			selectedCharterStatus = null;
		}
		doActionOnCharterStatusSelection();
	}
	
	private void doActionOnCharterStatusSelection() {
		setFieldsEnabledOrDisabled();
		// Selecting a row opens the form immediately, without a click on edit.
		if (Objects.nonNull(selectedCharterStatus)) {
			showCharterStatusFormViewFromSelectedObject();
		}
	}

}
