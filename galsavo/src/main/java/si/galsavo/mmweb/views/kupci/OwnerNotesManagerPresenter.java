/*
 * Drives the owner notes manager table on top of the search presenter. It opens notes for insert
 * or edit, tracks the single selected row, and tracks a separate list of check-box-marked notes
 * used to pick recipients for bulk email or SMS. Whether the filter carries an owner id decides
 * the mode. With an owner, insert is offered and a row click opens the edit form. Without one,
 * email and SMS are offered and a row click opens a quick options window. After every selection or
 * check change, button states are recomputed from these fields.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEmailEvents;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerNotesManagerPresenter extends OwnerNotesSearchPresenter {
	
	/**
	 * Property id of the extra check-box column; header clicks are also compared with it to toggle
	 * select-all.
	 */
	private static final String OWNER_NOTES_COLUMN_ID = "ownerNotesColumnId";
	
	private OwnerNotesManagerView view;
	
	private VKupcibelezke selectedKupciBelezke;
	/**
	 * This instance is handed to the check-box column at init and is afterwards only changed in
	 * place (clear, add, remove), never reassigned.
	 */
	private List<VKupcibelezke> selectedKupciBelezkeList;
	/**
	 * Starts false, so at construction the header shows the empty box and the checked list is
	 * cleared.
	 */
	private boolean selectAll;
	
	public OwnerNotesManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerNotesManagerView view, 
			Class<?> callerClass, VKupcibelezke kupciBelezkeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, callerClass, kupciBelezkeFilterData);
		this.view = view;
		this.selectedKupciBelezkeList = new ArrayList<>();
		init();
	}
	
	private void init() {
		// Must run first, because it creates the buttons that the following calls enable and hide.
		this.view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void addOrRemoveComponents() {
		view.addTableCheckBoxExtraColumn(OWNER_NOTES_COLUMN_ID, selectedKupciBelezkeList);
		selectOrDeselectAllNotes();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertOwnerNoteButtonEnabled(isOwnerKnown());
		view.setEditOwnerNoteButtonEnabled(selectedKupciBelezke != null);
		// Email and SMS need no fixed owner and at least one checked note; for example, a null
		// owner id with two notes checked enables both.
		view.setSendEmailButtonEnabled(!isOwnerKnown() && !Utils.isNullOrEmpty(selectedKupciBelezkeList));
		view.setSendSmsButtonEnabled(!isOwnerKnown() && !Utils.isNullOrEmpty(selectedKupciBelezkeList));
	}
	
	private boolean isOwnerKnown() {
		if(getKupciBelezkeFilterData().getIdkupca() != null) {
			return true;
		}
		return false;
	}
	
	private void setFieldsVisibility() {
		view.setInsertOwnerNoteButtonVisible(isOwnerKnown());
		view.setSendEmailButtonVisible(!isOwnerKnown());
		view.setSendSmsButtonVisible(!isOwnerKnown());
	}
	
	private void selectOrDeselectAllNotes() {
		// Header shows a checked or an empty ballot box
		view.setTableHeaderCaption(OWNER_NOTES_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
		if(selectAll) {
			selectAllNotes();
		} else {
			selectedKupciBelezkeList.clear();
		}
	}
	
	private void selectAllNotes() {
		for(VKupcibelezke kupciNote : getOwnerNotesTablePresenter().getAllResultList()) {
			// Notes already checked are skipped by id, so select-all after some manual checks adds
			// no duplicates.
			if(getOwnerNotesFromSelectedListById(kupciNote.getIdKpbelezke()) == null) {
				selectedKupciBelezkeList.add(kupciNote);
			}
		}
	}

	private VKupcibelezke getOwnerNotesFromSelectedListById(Long IdKpbelezke) {
		for(VKupcibelezke selectedKupciNotes : selectedKupciBelezkeList) {
			if(NumberUtils.isEqualTo(selectedKupciNotes.getIdKpbelezke(), IdKpbelezke)) {
				return selectedKupciNotes;
			}
		}
		return null;
	}
	
	@Subscribe
	public void handleEvent(OwnerNoteEvents.InsertOwnerNoteEvent event) {
		Kupcibelezke kupciBelezke = new Kupcibelezke();
		kupciBelezke.setIdkupca(getKupciBelezkeFilterData().getIdkupca());
		kupciBelezke.setIdSaldkont(getKupciBelezkeFilterData().getIdSaldkont());
		// When the filter carries a saldkont id, the new note starts with type 0.
		if(Objects.nonNull(getKupciBelezkeFilterData().getIdSaldkont())) {
			kupciBelezke.setType(0L);
		}
		view.showOwnerNotesFormView(kupciBelezke);
	}
	
	@Subscribe
	public void handleEvent(OwnerNoteEvents.EditOwnerNoteEvent event) {
		showOwnerNotesFormViewFromSelectedObject();
	}

	private void showOwnerNotesFormViewFromSelectedObject() {
		// Reloads the full entity by id instead of editing the table's view row; a selected row is
		// required, and the edit button is only enabled when one exists.
		Kupcibelezke kupciBelezke = getEjbProxy().getUtils().findEntity(Kupcibelezke.class, selectedKupciBelezke.getIdKpbelezke());
		view.showOwnerNotesFormView(kupciBelezke);
	}
	
	@Subscribe
	public void handleEvent(OwnerNoteEvents.OwnerNoteWriteToDBSuccessEvent event) {
		// Reloads from page one so the saved note appears, then re-posts the event globally for
		// listeners outside this presenter.
		getOwnerNotesTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A cleared selection or a bean of another type resets the selection to null before the
		// buttons are recomputed.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKupcibelezke.class)) {
			selectedKupciBelezke = (VKupcibelezke) event.getSelectedBean();
		} else {
			selectedKupciBelezke = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedKupciBelezke != null) {
			// With a fixed owner, a row click opens the edit form directly; otherwise the quick
			// options window lets the user choose.
			if(isOwnerKnown()){
				showOwnerNotesFormViewFromSelectedObject();
			} else {
				view.showOwnerNotesQuickOptionsView(selectedKupciBelezke);
			}
		}
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), OWNER_NOTES_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}
	
	private void doActionOnSelectedColumnClick() {
		// Each click on the check-box column header flips between selecting every result and
		// clearing the list.
		selectAll = !selectAll;
		selectOrDeselectAllNotesAndRefresh();
	}
	
	private void selectOrDeselectAllNotesAndRefresh() {
		selectOrDeselectAllNotes();
		// The search is rerun so the column redraws its boxes from the updated list.
		getOwnerNotesTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		if(event.getBean() == null || !event.getBean().getClass().isAssignableFrom(VKupcibelezke.class)) {
			return ;
		}
		VKupcibelezke kupciBelezke = (VKupcibelezke) event.getBean();
		if(event.isChecked()) {
			if (getOwnerNotesFromSelectedListById(kupciBelezke.getIdKpbelezke()) == null){
				selectedKupciBelezkeList.add(kupciBelezke);
			}
		} else {
			// Looked up by id rather than by object, so a row bean that equals a listed note only
			// by id is still removed.
			VKupcibelezke kupciBelezkeToRemove = getOwnerNotesFromSelectedListById(kupciBelezke.getIdKpbelezke());
			selectedKupciBelezkeList.remove(kupciBelezkeToRemove);
		}
		setFieldsEnabledOrDisabled();
	}
	
	private List<Long> getOwnerIdsForSelectedResults() {
        // One id per checked note, with duplicates kept: notes of owners 5, 5 and 7 give [5, 5,
        // 7].
        return selectedKupciBelezkeList.stream() 
                .map(n -> n.getIdkupca())
                .collect(Collectors.toList());
	}
	
	@Subscribe
	public void handleEvent(OwnerEmailEvents.InsertOwnerEmailEvent event) {
		view.showEmailFormView(new Email(), null, false, getOwnerIdsForSelectedResults());
	}
	
	@Subscribe
	public void handleEvent(SmsEvents.ShowSmsFormViewEvent event) {
		view.showSmsFormView(new Sms(), getOwnerIdsForSelectedResults());
	}

	@Subscribe
	public void handleEvent(OwnerNoteEvents.OwnerNotesManagerViewCloseEvent event) {
		// On close, the web call this view was opened for, if any, is marked complete.
		if(getKupciBelezkeFilterData().getIdWebCall() != null) {
			getEjbProxy().getWebcall().completeWebcall(getKupciBelezkeFilterData().getIdWebCall());
		}
	}
	
}
