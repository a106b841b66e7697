/*
 * Drives the email manager screen by reacting to events on the presenter event bus, calling
 * backend email services through the proxy and telling the view what to show. A list of checked
 * emails backs the resend and delete batch actions. The same list object is handed to the view's
 * checkbox column, and a click on that column's header toggles select-all over the table's full
 * result list. The last row clicked or right-clicked is kept as the selected email, and later
 * events such as show form, status message, owner info, add owner and single delete act on it.
 * Adding an owner is a chain: prompt for an address, open the owner manager with it, then link the
 * saved owner to the selected email.
 */
package si.galsavo.mmweb.views.email;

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
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.webcommon.events.base.TextInsertedEvent;

public class EmailManagerPresenter extends EmailSearchPresenter {
	
	/**
	 * Identifies the checkbox column. It is used both when adding the column and when recognising
	 * a click on its header.
	 */
	private static final String EMAIL_COLUMN_ID = "EMAIL_COLUMN_ID";
	private static final String EMAIL_PROMPT_ID = "EMAIL_PROMPT_ID";
	/**
	 * The dialog ids are compared with the sender id of a dialog button event to tell which
	 * confirmation was answered.
	 */
	private static final String RESEND_EMAILS_DIALOG_ID = "RESEND_EMAILS_DIALOG_ID";
	private static final String DELETE_EMAILS_DIALOG_ID = "DELETE_EMAILS_DIALOG_ID";
	
	private EmailManagerView view;
	private OwnerManagerPresenter ownerManagerPresenter;
	/**
	 * Becomes true only after init has run in the constructor. The tab-change handler checks it so
	 * that it does not deselect or change visibility before the view's buttons exist.
	 */
	private boolean viewInitialized;
	
	/**
	 * State of the header toggle. It starts false, so the header first shows an empty box and
	 * nothing is checked.
	 */
	private boolean selectAll;
	
	/**
	 * Last row clicked or right-clicked; it is null until then. Handlers that read its id or
	 * status assume one of those events came first.
	 */
	private VEmail selectedEmail;
	/**
	 * Address typed in the add-owner prompt. It is sent to the backend whenever an owner is
	 * linked, including links made by selecting an existing owner row.
	 */
	private String insertedEmail;
	/**
	 * Checked rows. After the constructor it is only mutated and never reassigned, because this
	 * same object was given to the checkbox column.
	 */
	private List<VEmail> selectedEmails;
	
	public EmailManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			EmailManagerView view, VEmail emailFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, emailFilterData);
		this.view = view;
		// Created before init because addOrRemoveComponents passes it to the view.
		this.selectedEmails = new ArrayList<>();
		init();
		viewInitialized = true;
	}
	
	/**
	 * The view builds its buttons first, since the three steps below call setters on them.
	 */
	private void init() {
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void addOrRemoveComponents() {
		// The column is added only in the PC version and only when the user may delete or resend.
		// Otherwise the list stays empty and both batch buttons stay disabled.
		if(isEmailSelectionPossible()) {
			view.addTableCheckBoxExtraColumn(EMAIL_COLUMN_ID, selectedEmails);
			selectOrDeselectAllEmails();
		}
	}
	
	private boolean isEmailSelectionPossible() {
		if(getProxy().isPcVersion() && (getProxy().doesUserHaveRight(RightsPravica.DELETE_EMAILS)
				|| getProxy().doesUserHaveRight(RightsPravica.RESEND_EMAILS))) {
			return true;
		}
		return false;
	}
	
	private void selectOrDeselectAllEmails() {
		// The captions are HTML character references for a checked and an empty ballot box,
		// matching selectAll.
		view.setTableHeaderCaption(EMAIL_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
		if(selectAll) {
			selectAllEmails();
		} else {
			selectedEmails.clear();
		}		
	} 
	
	/**
	 * Adds every row of the full result list whose id is not already checked, so repeated
	 * select-all does not duplicate. For example, with rows 1, 2 and 3 where 2 is already checked,
	 * only 1 and 3 are added.
	 */
	private void selectAllEmails() {
		for (VEmail email : getEmailTablePresenter().getAllResultList()) {
			if(getEmailFromSelectedListById(email.getIdEmail()) == null) {
				selectedEmails.add(email);				
			}
		}
	}
	
	/**
	 * Matches by id, not by object, with a linear scan; returns null when no checked email has
	 * that id.
	 */
	private VEmail getEmailFromSelectedListById(Long idEmail) {
		return selectedEmails.stream()
				.filter(se -> NumberUtils.isEqualTo(se.getIdEmail(), idEmail))
				.findFirst().orElse(null);
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Both batch buttons are enabled only while at least one email is checked.
		view.setResendEmailsButtonEnabled(Utils.isNotNullOrEmpty(selectedEmails));
		view.setDeleteEmailsButtonEnabled(Utils.isNotNullOrEmpty(selectedEmails));
	}
	
	private void setFieldsVisibility() {
		// The filter's status group decides visibility. Read shows only for received mail, resend
		// only for failed or not-yet-sent mail when the user has the right, and delete depends
		// only on PC version and right.
		NnemailStatus.EmailStatusGroup emailStatusGroup = NnemailStatus.EmailStatusGroup.fromCode(getEmailFilterData().getStatusGroup());
		view.setReadEmailButtonVisible(emailStatusGroup.isReceived());
		view.setResendEmailsButtonVisible(emailStatusGroup.isErrorOrNotYetSent() 
				&& getProxy().doesUserHaveRight(RightsPravica.RESEND_EMAILS));
		view.setDeleteEmailsButtonVisible(getProxy().isPcVersion() 
				&& getProxy().doesUserHaveRight(RightsPravica.DELETE_EMAILS));		
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(
				getMarinaProxy(), MarinaViewType.EMAIL_MANAGER_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Override
	@Subscribe
	public void handleEvent(TabSelectionChangedEvent event) {
		super.handleEvent(event);
		// A tab change switches the status group, so the old selection is cleared and button
		// visibility is recomputed for the new group.
		if(viewInitialized) {
			deselectAllEmails();
			setFieldsVisibility();			
		}
	}
	
	private void deselectAllEmails() {
		// Without the checkbox column there is no selection to clear.
		if(isEmailSelectionPossible()) {
			selectAll = false;
			selectOrDeselectAllEmailsAndRefresh();
		}
	}
	
	@Override
    @Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
    	// Clears the selection before the parent runs the search, so rows checked in the previous
    	// result do not carry over into the new one.
    	selectAll = false;
    	selectedEmails.clear();
    	setFieldsEnabledOrDisabled();
    	super.handleEvent(event);
    }
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// The property id is cast to String. Only a click on the checkbox column header toggles
		// selection.
		if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), EMAIL_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}
	
	private void doActionOnSelectedColumnClick() {
		selectAll = !selectAll;
		selectOrDeselectAllEmailsAndRefresh();
	}
	
	private void selectOrDeselectAllEmailsAndRefresh() {
		// The list is changed before the table search runs, then the button state is updated from
		// the new list.
		selectOrDeselectAllEmails();
		getEmailTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// Skips events with no bean or whose bean class is not VEmail or a supertype of it.
		if(Objects.isNull(event.getBean()) || !event.getBean().getClass().isAssignableFrom(VEmail.class)) {
			return;
		}
		VEmail email = (VEmail) event.getBean();
		VEmail existingEmail = getEmailFromSelectedListById(email.getIdEmail());
		// Checking adds the row only if its id is absent. Unchecking removes the stored instance
		// found by id; when none is found, remove(null) leaves the list unchanged.
		if(event.isChecked()) {
			if(Objects.isNull(existingEmail)) {
				selectedEmails.add(email);
			}
		} else {
			selectedEmails.remove(existingEmail);
		}
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.ReadEmailsEvent event) {
		try {
			// Fetches new mail into the database, then returns to the first page so new messages
			// are shown. A failure is shown as an error and the table is left as it was.
			getProxy().getEjbProxy().getEmailClient().readAndSaveEmails(getMarinaProxy());
			getEmailTablePresenter().goToFirstPageAndSearch();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.InsertEmailEvent event) {
		view.showEmailFormView(new Email(), null, false);
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.EmailWriteToDBSuccessEvent event) {
		getEmailTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A VEmail row opens that email. A Kupci row, picked in the owner manager opened by this
		// presenter, links an existing owner to the selected email.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VEmail.class)) {
			selectedEmail = (VEmail) event.getSelectedBean();
			doActionOnEmailSelect();
		} else if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Kupci.class)) {
			doActionOnOwnerSelect((Kupci) event.getSelectedBean());
		}
	}
	
	private void doActionOnEmailSelect() {
		// The form is opened first, then the email is marked read if it qualifies.
		view.showEmailFormView(selectedEmail.getIdEmail());
		markSelectedEmailAsRead();
	}
	
	private void doActionOnOwnerSelect(Kupci kupci) {
		// Closes the owner manager opened through the add-owner prompt before linking the chosen
		// owner as an existing one.
		if(Objects.nonNull(ownerManagerPresenter)) {
			ownerManagerPresenter.getView().closeView();
		}
		doActionOnKnownOwner(kupci, false);
	}
	
	private void markSelectedEmailAsRead() {
		NnemailStatus.EmailStatus emailStatus = NnemailStatus.EmailStatus.fromCode(selectedEmail.getStatus());
		// Only received emails whose read flag, parsed from an English boolean string, is false
		// are marked. The table is refreshed only in that case.
		if(emailStatus == NnemailStatus.EmailStatus.RECEIVED_OK && !StringUtils.getBoolFromEngStr(selectedEmail.getPrebrano())) {
			getEjbProxy().getEmails().markEmailAsRead(selectedEmail.getIdEmail());
			getEmailTablePresenter().search();			
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VEmail.class)) {
			selectedEmail = (VEmail) event.getSelectedBean();
			view.showEmailQuickOptionsView(selectedEmail);
		}
	}	
	
	@Subscribe
	public void handleEvent(EmailEvents.ShowEmailFormViewEvent event) {
		// The handlers below read selectedEmail, which the right-click handler set before showing
		// the quick options.
		view.showEmailFormView(selectedEmail.getIdEmail());
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.ShowStatusMessageEvent event) {
		view.showSimpleTextFormView(null, getProxy().getTranslation("EMAIL_NS"),
				getProxy().getTranslation("STATUS_MESSAGE"), selectedEmail.getStatusMessage(), 200, false);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		view.showOwnerInfoView(selectedEmail.getKupciId());
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.AddNewOwnerEvent event) {
		view.showSimpleTextFormView(EMAIL_PROMPT_ID,
				getProxy().getTranslation("EMAIL_NS"), getProxy().getTranslation("EMAIL_NS"),
				getSenderOrReceiverForSelectedEmail(), null, true);
	}
	
	/**
	 * Received mail gives its sender and sent mail its recipient; any other status gives null, so
	 * the prompt opens empty.
	 */
	private String getSenderOrReceiverForSelectedEmail() {
		NnemailStatus.EmailStatus emailStatus = NnemailStatus.EmailStatus.fromCode(selectedEmail.getStatus());
		if(emailStatus == NnemailStatus.EmailStatus.RECEIVED_OK) {
			return selectedEmail.getPosiljatelj();
		} else if(emailStatus == NnemailStatus.EmailStatus.SENT_OK) {
			return selectedEmail.getPrejemnik();
		}
		return null;
	}
	
	@Subscribe
	public void handleEvent(TextInsertedEvent event) {
		// The typed address goes into the form data of a new owner, with an empty filter. The true
		// flag closes the owner view after insert, and the returned presenter is kept so a later
		// owner-row selection can close it.
		insertedEmail = event.getText();
		Kupci kupci = new Kupci();
		kupci.setEmail(insertedEmail);
        ownerManagerPresenter = view.showOwnerManagerView(new Kupci(), kupci, true, null, null);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.KupciWriteToDBSuccessEvent event) {
		// A newly saved owner is linked with the new-owner flag set.
		doActionOnKnownOwner(event.getKupci(), true);
	}
	
	private void doActionOnKnownOwner(Kupci kupci, boolean newOwner) {
		// Sends the email's current owner id, the email id, the chosen owner id, the new-owner
		// flag and the typed address, then refreshes the table.
		getProxy().getEjbProxy().getEmails().updateRemindersAndOwnerWithEmail(getMarinaProxy(),
				selectedEmail.getKupciId(), selectedEmail.getIdEmail(), kupci.getId(), newOwner, insertedEmail);
		getEmailTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.DeleteEmailEvent event) {
		// A single delete only marks the email as deleted, unlike the batch delete below, which
		// removes emails with attachments.
		getEjbProxy().getEmails().markEmailAsDeleted(selectedEmail.getIdEmail());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		getEmailTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.ResendEmailsEvent event) {
		view.showYesNoCancelDialog(RESEND_EMAILS_DIALOG_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only YES acts. Other buttons leave the selection and data untouched.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), RESEND_EMAILS_DIALOG_ID)) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				doActionOnResendEmailsConfirm();
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_EMAILS_DIALOG_ID)) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				doActionOnDeleteEmailsConfirm();
			}			
		}
	}
	
	private void doActionOnResendEmailsConfirm() {
		// Resends by id list. The notification says the operation has started, and the table is
		// not refreshed here.
		getEjbProxy().getEmails().resendAllNonSentEmailsByIdList(getMarinaProxy(), getIdEmailListFromSelectedEmails());
		view.showNotification(getProxy().getTranslation("OPERATION_HAS_STARTED_SUCCESSFULLY"));
	}
	
	/**
	 * Ids are taken in the order the emails were checked or added by select-all.
	 */
	private List<Long> getIdEmailListFromSelectedEmails() {
		return selectedEmails.stream()
				.map(se -> se.getIdEmail())
				.collect(Collectors.toList());
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.DeleteEmailsEvent event) {
		view.showYesNoCancelDialog(DELETE_EMAILS_DIALOG_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	private void doActionOnDeleteEmailsConfirm() {
		// Deletes the checked emails with their attachments by id, then refreshes the table.
		getEjbProxy().getEmails().deleteEmailsWithAttachments(getIdEmailListFromSelectedEmails());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		getEmailTablePresenter().search();
	}
}
