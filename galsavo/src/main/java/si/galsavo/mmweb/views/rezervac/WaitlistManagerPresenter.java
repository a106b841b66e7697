/*
 * Adds insert and edit actions, a context-menu shortcut and a right-click quick-options window to
 * the waitlist search screen. The superclass constructor builds the filter form, adds the result
 * table and runs the first search. Only after that does this constructor run its own init, which
 * places the insert and edit buttons in that table. The row selected in the table is held in
 * selectedWaitlist. It decides whether edit is enabled and which record the form opens. After a
 * successful save the table is reloaded and the event is passed on to the global bus.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VWaitlist;
import si.galsavo.mm.entities.Waitlist;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WaitlistEvents;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WaitlistManagerPresenter extends WaitlistSearchPresenter {
	
	private WaitlistManagerView view;
	/**
	 * Null when nothing is selected or the selected bean is not a waitlist row.
	 */
	private VWaitlist selectedWaitlist;
	
	public WaitlistManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, WaitlistManagerView view, VWaitlist waitlistFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, waitlistFilterData);
		this.view = view;
		// Must follow super(...) because view.initView puts the buttons into the table the
		// superclass constructor added.
		init();
	}
	
	private void init() {
		view.initView();
		// Runs after initView because the setters act on buttons that initView creates;
		// selectedWaitlist is still null here, so edit starts disabled.
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertWaitlistButtonEnabled(true);
		view.setEditWaitlistButtonEnabled(Objects.nonNull(selectedWaitlist));
	}
	
	private void setFieldsVisibility() {
		view.setInsertWaitlistButtonVisible(true);
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().
				createUserShortcutWithParametersForMarinaView(getMarinaProxy(), MarinaViewType.WAITLIST_MANAGER_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Subscribe
	public void handleEvent(WaitlistEvents.InsertWaitlistEvent event) {
		view.showWaitlistFormView(new Waitlist());
	}
	
	@Subscribe
	public void handleEvent(WaitlistEvents.EditWaitlistEvent event) {
		showWaitlistFormViewFromSelectedObject();
	}
	
	private void showWaitlistFormViewFromSelectedObject() {
		// Loads the stored Waitlist entity by the id of the selected VWaitlist row, so the form
		// edits the entity and not the table row.
		Waitlist waitlist = getEjbProxy().getUtils().findEntity(Waitlist.class, selectedWaitlist.getIdWaitlist());
		view.showWaitlistFormView(waitlist);
	}
	
	@Subscribe
	public void handleEvent(WaitlistEvents.WaitlistWriteToDBSuccessEvent event) {
		// Reloads from the first page so the saved row shows, then re-posts the same event to the
		// global bus for listeners outside this presenter.
		getWaitlistTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom holds when the target class is VWaitlist or a supertype of it; any
		// other selection clears selectedWaitlist.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VWaitlist.class)) {
			selectedWaitlist = (VWaitlist) event.getSelectedBean();
		} else {
			selectedWaitlist = null;
		}
		doActionOnWaitlistSelection();
	}
	
	private void doActionOnWaitlistSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedWaitlist)) {
			// Picking a row opens its form at once, while clearing the selection only disables
			// edit.
			showWaitlistFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VWaitlist.class)) {
			doActionOnWaitlistRightClick((VWaitlist)event.getSelectedBean());
		}
	}
	
	private void doActionOnWaitlistRightClick(VWaitlist waitlist) {
		view.showWaitlistQuickOptionsView(waitlist);
	}
	
}
