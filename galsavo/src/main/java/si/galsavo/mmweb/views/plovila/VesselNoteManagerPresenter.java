/*
 * Drives a vessel-note search screen that adds row checkboxes, insert and edit buttons and bulk
 * email or SMS actions on top of the inherited search. Button state depends on the filter data: a
 * known vessel allows inserting notes, and email or SMS is offered only when neither a vessel nor
 * an owner is fixed. The presenter keeps one selection list and mutates it in place. It passes
 * that list to the checkbox column at start-up and fills or empties it from checkbox events and
 * header clicks. Event handlers arrive on the presenter bus, and the owner ids of the checked
 * notes feed the email and SMS forms.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEmailEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class VesselNoteManagerPresenter extends VesselNoteSearchPresenter {
	
	/**
	 * Property id of the checkbox column; header-click events are matched against it to toggle
	 * select-all.
	 */
	private static final String BOAT_NOTES_COLUMN_ID = "boatNotesColumnId";
	
	private VesselNoteManagerView view;
	
	/**
	 * Row picked in the table, or null; it gates the edit button and is the source for the edit
	 * form.
	 */
	private VPlovilabelezke selectedPlovilabelezke;
	/**
	 * Checked notes, kept unique by note id; cleared and refilled in place, never replaced, since
	 * this instance is handed to the view at start-up.
	 */
	private List<VPlovilabelezke> selectedPlovilaBelezkeList;
	/**
	 * Starts false, so the header first shows an empty box and the list starts empty.
	 */
	private boolean selectAll;

	public VesselNoteManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselNoteManagerView view,
			Class<?> callerClass, VPlovilabelezke plovilabelezkeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, callerClass, plovilabelezkeFilterData);
		this.view = view;
		this.selectedPlovilaBelezkeList = new ArrayList<>();
		
		// Runs after the list exists, because init hands that list to the view's checkbox column.
		init();
	}
	
	private void init() {
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void addOrRemoveComponents() {
		view.addTableCheckBoxExtraColumn(BOAT_NOTES_COLUMN_ID, selectedPlovilaBelezkeList);
		
		selectOrDeselectAllNotes();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertVesselNoteButtonEnabled(isVesselKnown());
		view.setEditVesselNoteButtonEnabled(selectedPlovilabelezke != null);
		
		// Bulk email and SMS only make sense for an open-ended search; with a vessel or owner
		// filter both stay disabled (and are hidden by setFieldsVisibility).
		view.setSendEmailButtonEnabled(!isVesselKnown() && !isOwnerKnown());
		view.setSendSmsButtonEnabled(!isVesselKnown() && !isOwnerKnown());
	}
	
	private boolean isVesselKnown() {
		if (getPlovilabelezkeFilterData().getIdplovila() != null) {
			return true;
		}
		return false;
	}
	
	private boolean isOwnerKnown() {
		if (getPlovilabelezkeFilterData().getKupciId() != null) {
			return true;
		}
		return false;
	}
	
	private void setFieldsVisibility() {
		view.setInsertVesselNoteButtonVisible(isVesselKnown());
		
		view.setSendEmailButtonVisible(!isVesselKnown() && !isOwnerKnown());
		view.setSendSmsButtonVisible(!isVesselKnown() && !isOwnerKnown());
	}
	
	private void selectOrDeselectAllNotes() {
		// Header shows a checked or unchecked ballot box
    	view.setTableHeaderCaption(BOAT_NOTES_COLUMN_ID, selectAll ? "&#x2611;" :"&#x2610;");
    	
    	if(selectAll) {
    		selectAllNotes();
    	}else {
    		selectedPlovilaBelezkeList.clear();
    	}
    }
	
	/**
	 * Adds every note from the full result list, not just the current page, skipping ids already
	 * present, so repeated calls never duplicate entries.
	 */
	private void selectAllNotes() {
		for (VPlovilabelezke ploviloNote : getVesselNoteTablePresenter().getAllResultList()) {
    		if(getPlovilaNotesFromSelectedListById(ploviloNote.getIdPlbelezke()) == null) {
    			selectedPlovilaBelezkeList.add(ploviloNote);
    		}
    	}
	}
    
	/**
	 * Returns the stored list element rather than the argument, so callers can remove it by
	 * reference even when the event carries a different object for the same note; null when no id
	 * matches.
	 */
	private VPlovilabelezke getPlovilaNotesFromSelectedListById(Long IdPlbelezke) {
    	
    	for (VPlovilabelezke selectedPlovilaNotes : selectedPlovilaBelezkeList) {
			if(NumberUtils.isEqualTo(selectedPlovilaNotes.getIdPlbelezke(), IdPlbelezke)) {
				return selectedPlovilaNotes;
			}
		}
    	return null;
    }
	
	@Subscribe
	public void handleEvent(VesselNoteEvents.InsertVesselNoteEvent event) {
		Plovilabelezke plovilaBelezke = new Plovilabelezke();
		plovilaBelezke.setIdplovila(getPlovilabelezkeFilterData().getIdplovila());
		
		view.showVesselNoteFormView(plovilaBelezke);
	}
	
	@Subscribe
	public void handleEvent(VesselNoteEvents.EditVesselNoteEvent event) {
		showVesselNoteFormViewFromSelectedObject();
	}
	
	private void showVesselNoteFormViewFromSelectedObject() {
		Plovilabelezke plovilaBelezke = getEjbProxy().getUtils().findEntity(Plovilabelezke.class, selectedPlovilabelezke.getIdPlbelezke());
        view.showVesselNoteFormView(plovilaBelezke);
	}
	
	@Subscribe
	public void handleEvent(VesselNoteEvents.VesselNoteWriteToDBSuccessEvent event) {
		// Reloads from the first page so a new or edited note shows up, then forwards the event to
		// the global bus for listeners outside this screen.
		getVesselNoteTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VPlovilabelezke.class)) {
			selectedPlovilabelezke = (VPlovilabelezke) event.getSelectedBean();
		}else {
			selectedPlovilabelezke = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedPlovilabelezke != null) {
			// With a fixed vessel the row opens straight in the edit form; otherwise a small
			// options window lets the user choose between editing and vessel info.
			if (isVesselKnown()) {
				showVesselNoteFormViewFromSelectedObject();
			} else {
				view.showVesselNoteQuickOptionsView(selectedPlovilabelezke);
			}
		}
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), BOAT_NOTES_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}
	
	private void doActionOnSelectedColumnClick() {
		selectAll = !selectAll;
		// Toggling select-all, e.g. false to true, sets the header to a checked box and fills the
		// list with every result id.
		selectOrDeselectAllNotesAndRefresh();
	}
	
	private void selectOrDeselectAllNotesAndRefresh() {
		selectOrDeselectAllNotes();
		// The table is searched again so each row's checkbox is redrawn from the updated list.
		getVesselNoteTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
    public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		if (event.getBean() == null || !event.getBean().getClass().isAssignableFrom(VPlovilabelezke.class)) {
			return;
		}
		VPlovilabelezke plovilaBelezke = (VPlovilabelezke) event.getBean();
		if(event.isChecked()){
			if(getPlovilaNotesFromSelectedListById(plovilaBelezke.getIdPlbelezke()) == null) {
				selectedPlovilaBelezkeList.add(plovilaBelezke);
			}
		}else {
			VPlovilabelezke plovilaBelezkeToRemove = getPlovilaNotesFromSelectedListById(plovilaBelezke.getIdPlbelezke());
			// If the note was never checked the lookup yields null and the remove call leaves the
			// list unchanged.
			selectedPlovilaBelezkeList.remove(plovilaBelezkeToRemove);
		}
		setFieldsEnabledOrDisabled();
	}
	
	private List<Long> getOwnerIdsForAllResults() {
		// One entry per checked note, so an owner with two checked notes appears twice and an
		// empty selection gives an empty list.
		return selectedPlovilaBelezkeList.stream().map(n -> n.getKupciId()).collect(Collectors.toList());
	}
	
	@Subscribe
	public void handleEvent(OwnerEmailEvents.InsertOwnerEmailEvent event) {
		view.showEmailFormView(new Email(), null, false, getOwnerIdsForAllResults());
	}
	
	@Subscribe
	public void handleEvent(SmsEvents.ShowSmsFormViewEvent event) {
		view.showSmsFormView(new Sms(), getOwnerIdsForAllResults());
	}
	
	@Subscribe
	public void handleEvent(VesselNoteEvents.VesselNoteManagerViewCloseEvent event) {
		// Closing the screen completes the web call only when the filter data carries a call id.
		if (getPlovilabelezkeFilterData().getIdWebCall() != null) {
			getEjbProxy().getWebcall().completeWebcall(getPlovilabelezkeFilterData().getIdWebCall());
		}
	}

}
