/*
 * Extends the charter search presenter with insert and edit actions, context-click shortcuts and
 * row handling for the reservation table. The superclass constructor first builds the search view
 * and runs the first search. This class's init then builds the toolbar buttons and sets their
 * state, so initView must come before the enable and visibility calls. Table selections update
 * selectedReservation, which drives the edit button; a chosen row opens the full form for marina
 * masters and a quick options window for other users. A successful save re-runs the search and
 * re-posts the success event on the global bus.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ReservationCharterManagerPresenter extends ReservationCharterSearchPresenter {

	private ReservationCharterManagerView view;

	/**
	 * The currently selected table row, or null when nothing usable is selected; edit is enabled
	 * only while it is set.
	 */
	private VRezervacije selectedReservation;

	public ReservationCharterManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ReservationCharterManagerView view, VRezervacije rezervacijeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, rezervacijeFilterData);
		this.view = view;
		// Runs after the superclass has created the table, so initView can attach buttons to the
		// table's navigation bar.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertReservationCharterButtonEnabled(true);
		// Insert is always enabled, while edit depends on a selection; visibility is handled
		// separately in setFieldsVisibility.
		view.setEditReservationCharterButtonEnabled(Objects.nonNull(selectedReservation));
	}

	private void setFieldsVisibility() {
		// Both buttons are hidden for users who are not marina masters, whatever their enabled
		// state.
		view.setInsertReservationCharterButtonVisible(getProxy().isMarinaMaster());
		view.setEditReservationCharterButtonVisible(getProxy().isMarinaMaster());
	}

	//actions on context click
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		// Builds a shortcut for this view type with the current caption and opens it in the
		// shortcut form.
		UserShortcut userShortcut = getEjbProxy().getUserShortcut()
				.createUserShortcutWithParametersForMarinaView(getMarinaProxy(),
						MarinaViewType.RESERVATION_CHARTER_MANAGER_VIEW,
						getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}

	//action on toolbar buttons
	@Subscribe
	public void handleEvent(ReservationCharterEvents.InsertReservationCharterEvent event) {
		// A new, empty Rezervacije is passed, so the form starts without data.
		Rezervacije newReservation = new Rezervacije();
		view.showReservationCharterFormView(newReservation);
	}

	@Subscribe
	public void handleEvent(ReservationCharterEvents.EditReservationCharterEvent event) {
		showReservationCharterFormViewFromSelectedObject();
	}

	/**
	 * Reloads the full Rezervacije by id, because the table row is only a VRezervacije bean. This
	 * needs selectedReservation to be non-null: the edit button is disabled otherwise, and the
	 * selection path checks before calling.
	 */
	private void showReservationCharterFormViewFromSelectedObject() {
		Rezervacije selectedReservationCharter = getEjbProxy().getUtils().findEntity(Rezervacije.class,
				selectedReservation.getIdRezervacije());
		view.showReservationCharterFormView(selectedReservationCharter);
	}

	//actions on reservation charter form
	@Subscribe
	public void handleEvent(ReservationCharterEvents.ReservationCharterWriteToDBSuccessEvent event) {
		// Searching again from the first page puts the saved row into fresh results, and the same
		// event is then passed on to global listeners.
		getReservationCharterTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}

	//actions on tables
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The row is accepted only when the event's target class is VRezervacije or a supertype of
		// it. An empty selection, or one from a table of another bean class, clears the field and
		// so disables edit.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VRezervacije.class)) {
			selectedReservation = (VRezervacije) event.getSelectedBean();
		} else {
			selectedReservation = null;
		}
		doActionOnReservationCharterSelection();
	}

	/**
	 * Buttons are refreshed first, so a cleared selection disables edit without opening anything.
	 */
	private void doActionOnReservationCharterSelection() {
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedReservation)) {
			if (getProxy().isMarinaMaster()) {
				showReservationCharterFormViewFromSelectedObject();
			} else {
				//marina staff
				view.showReservationCharterQuickOptionsView(selectedReservation.getIdRezervacije());
			}
		}
	}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// Right clicks act only for marina masters and only on VRezervacije rows; all other cases
		// are ignored.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VRezervacije.class)) {
			if (getProxy().isMarinaMaster()) {
				doActionOnWaitlistRightClick((VRezervacije) event.getSelectedBean());
			}
		}
	}

	/**
	 * The vessel id takes precedence. With a vessel id the vessel owner info opens; without one,
	 * the customer id opens owner info; with neither, nothing happens.
	 */
	private void doActionOnWaitlistRightClick(VRezervacije vRezervacije) {
		if (Objects.nonNull(vRezervacije.getIdplovila())) {
			view.showVesselOwnerInfoView(vRezervacije.getIdplovila());
		} else if (Objects.nonNull(vRezervacije.getIdkupca())) {
			view.showOwnerInfoView(vRezervacije.getIdkupca());
		}
	}
}
