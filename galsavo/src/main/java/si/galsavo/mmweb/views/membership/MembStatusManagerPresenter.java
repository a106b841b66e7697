/*
 * Extends the status search screen with confirm, insert and edit actions. It tracks the selected
 * Nnmembstatus from TableSelectionChangedEvent. With the confirm option, a confirm click posts
 * MembStatusSelectionSuccessEvent globally and closes the view. Without it, selecting a row opens
 * the edit form straight away. After any save it reruns the table search from the first page.
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nnmembstatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MembershipEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class MembStatusManagerPresenter extends MembStatusSearchPresenter {
	
	private MembStatusManagerView view;
	private Nnmembstatus selectedMembStatus;
	
	private boolean showConfirmSelectionOption = false;
	
	public MembStatusManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MembStatusManagerView view, boolean showConfirmSelectionOption, Nnmembstatus nnmembstatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, nnmembstatusFilterData);
		this.view = view;
		this.showConfirmSelectionOption = showConfirmSelectionOption;

		// The superclass constructor has already initialised the view and added the table, which
		// initView needs because it puts its buttons into that table's navigation bar.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// All three buttons start disabled, and selection changes enable confirm and edit.
		view.setConfirmSelectionButtonEnabled(false);
		view.setInsertMembStatusButtonEnabled(false);
		view.setEditMembStatusButtonEnabled(false);
	}
	
	private void setFieldsVisibility() {
		view.setConfirmSelectionButtonVisible(showConfirmSelectionOption);
	}
	
	@Subscribe
	public void handleEvent(MembershipEvents.ConfirmMembStatusSelectionEvent event) {
		// The confirm button is enabled only while selectedMembStatus is non-null, so the event
		// carries a real selection.
		getGlobalEventBus().post(new MembershipEvents.MembStatusSelectionSuccessEvent().setEntity(selectedMembStatus));
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(MembershipEvents.InsertMembStatusEvent event) {
		view.showMembStatusFormView();
	}
	
	@Subscribe
	public void handleEvent(MembershipEvents.EditMembStatusEvent event) {
		// Relies on the edit button being enabled only while a status is selected.
		view.showMembStatusFormView(selectedMembStatus.getSifra());
	}
	
	@Subscribe
	public void handleEvent(MembershipEvents.MembStatusWriteToDBSuccessEvent event) {
		// Restarting at the first page shows the list re-read after an insert or edit.
		getMembStatusTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The bean is taken only when the target class is Nnmembstatus or a supertype of it; a
		// cleared selection (null bean) or another table resets to null and disables both buttons.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nnmembstatus.class)) {
			selectedMembStatus = (Nnmembstatus) event.getSelectedBean();
		} else {
			selectedMembStatus = null;
		}
		
		view.setConfirmSelectionButtonEnabled(selectedMembStatus != null);
		view.setEditMembStatusButtonEnabled(selectedMembStatus != null);
		
		// In plain manager mode a click on a row opens the edit form directly, because there is no
		// confirm step.
		if (selectedMembStatus != null && !showConfirmSelectionOption) {
			view.showMembStatusFormView(selectedMembStatus.getSifra());
		}
	}

}
