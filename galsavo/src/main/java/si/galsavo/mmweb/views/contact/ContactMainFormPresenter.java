/*
 * Runs the contact insert/edit form. One constructor starts a new contact with defaults; the other
 * loads an existing contact with its groups and active emails. Both end in init, which fills the
 * view and sets required, enabled and visible state. Groups and emails are kept in in-memory lists
 * that table clicks and events edit, and confirm saves the contact and both lists in one service
 * call before posting a success event. Emails are edited in a child dialog, and
 * contactEmailCallerEvent records whether that dialog was opened to insert or to edit, which
 * decides what its success event does.
 */
package si.galsavo.mmweb.views.contact;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Contact;
import si.galsavo.mm.entities.ContactEmail;
import si.galsavo.mm.entities.NncontactGroup;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ContactEmailEvents;
import si.galsavo.mmweb.events.main.ContactEvents;
import si.galsavo.mmweb.events.main.ContactGroupEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ContactMainFormPresenter extends BasePresenter {
	
	private ContactMainFormView view;
	
	private Contact contact;
	private List<NncontactGroup> contactGroups;
	private List<ContactEmail> contactEmails;
	
	/**
	 * Bean left selected by the last left click on the group table; only clicks on that table
	 * change it.
	 */
	private NncontactGroup selectedContactGroup;
	private ContactEmail selectedContactEmail;
	
	private boolean insertOperation;
	
	/**
	 * Counts down, so each new unsaved email gets a distinct negative id: -1, then -2, and so on.
	 */
	private long newContactEmailCounter = 0L;
	
	/**
	 * Set each time the email dialog opens; its class tells the success handler whether to add the
	 * returned email to the list.
	 */
	private Object contactEmailCallerEvent;
	
	public ContactMainFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ContactMainFormView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.insertOperation = true;
		this.contact = new Contact();
		this.contactGroups = new ArrayList<>();
		this.contactEmails = new ArrayList<>();
		view.setViewCaption(getProxy().getTranslation("CONTACT_NS") + " - " + getProxy().getTranslation("INSERT_V"));
		setDefaultValues();
		init();
	}
	
	public ContactMainFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ContactMainFormView view,
																										Long idContact) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.insertOperation = false;
		// Edit mode loads the contact and its related rows from the services; setDefaultValues is
		// not run here, so stored values stay as they are.
		this.contact = getProxy().getEjbProxy().getUtils().findEntity(Contact.class, idContact);
		this.contactGroups = getProxy().getEjbProxy().getContactGroup().getAllNncontactGroupsByIdContact(idContact);
		this.contactEmails = getProxy().getEjbProxy().getContactEmail().getAllActiveContactEmailsByIdContact(idContact);
		view.setViewCaption(getProxy().getTranslation("CONTACT_NS") + " - " + getProxy().getTranslation("EDIT_V"));
		init();
	}
	
	private void setDefaultValues() {
		// Only an unset location is filled, and only when the locations module is on; the user's
		// current location becomes the default.
		if(Objects.isNull(contact.getNnlocationId())) {
			if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
				contact.setNnlocationId(getProxy().getLocationId());
			}
		}
		if(contact.getAct() == null){
			contact.setAct(YesNoKey.YES.engVal());
		}
	}
	
	private void init() {
		view.init(contact, getDataSourceMap());
		view.updateContactGroupTable(contactGroups);
		view.updateContactEmailTable(contactEmails);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	/**
	 * Keys match the contact properties they feed: the location list holds the current user's
	 * active locations, and the group list holds entries from the group codelist.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", 
				new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("contactGroup", 
				new ListDataSource<NncontactGroup>(getProxy().getEjbProxy().getSifranti().getAllEntries(NncontactGroup.class, true), NncontactGroup.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setNameFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
		view.setNameFieldEnabled(true);
		// Insert starts disabled until a group value is chosen; remove and edit stay disabled
		// until a row is selected.
		view.setInsertContactGroupButtonEnabled(false);
		view.setRemoveContactGroupButtonEnabled(false);
		view.setEditContactEmailButtonEnabled(false);
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			if(insertOperation) {
				contact.setIdContact(null);
			}
			// A CheckException from the save leaves the window open with a warning, and nothing
			// below this call runs.
			getProxy().getEjbProxy().getContact().insertOrUpdateContacts(getProxy().getMarinaProxy(), contact, contactGroups, contactEmails);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new ContactEvents.ContactWriteToDBSuccessEvent().setEntity(contact));
		} catch (CheckException ex) {
			view.showWarning(ex.getMessage());
		}
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// The target class matches when it is NncontactGroup or a supertype of it; a click that
		// leaves nothing selected clears the stored group.
		if(event.getTargetClass().isAssignableFrom(NncontactGroup.class)) {
			if(event.getSelectedBean() != null) {
				selectedContactGroup = (NncontactGroup) event.getSelectedBean();
			}else {
				selectedContactGroup = null;
			}
		}else if(event.getTargetClass().isAssignableFrom(ContactEmail.class)) {
			if(event.getSelectedBean() != null) {
				selectedContactEmail = (ContactEmail) event.getSelectedBean();
			}else {
				selectedContactEmail = null;
			}
		}
		// Both buttons are refreshed after every click, whichever table it came from.
		view.setRemoveContactGroupButtonEnabled(selectedContactGroup != null);
		view.setEditContactEmailButtonEnabled(selectedContactEmail != null);
		// A click on the email table that leaves an email selected opens the email editor in edit
		// mode.
		if(selectedContactEmail != null && event.getTargetClass().isAssignableFrom(ContactEmail.class)) {
			// A new edit event is stored as the caller, so the success handler will not add this
			// email a second time.
			contactEmailCallerEvent =  new ContactEmailEvents.EditContactEmailEvent();
			view.showContactEmailFormView(selectedContactEmail);
		}
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		//do nothing
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "contactGroup")) {
			// Insert is enabled only while the contact's group field holds a non-blank code.
			view.setInsertContactGroupButtonEnabled(!StringUtils.isBlank(contact.getContactGroup()));
		}
	}
	
	@Subscribe
	public void handleEvent(ContactGroupEvents.InsertContactGroupEvent event) {
		// The group is looked up by the code in the contact's group field. It is added only if the
		// lookup finds it and no listed group has the same trimmed code, so a group can't appear
		// twice.
		NncontactGroup contactGroup = getProxy().getEjbProxy().getUtils().findEntity(NncontactGroup.class, contact.getContactGroup());
		if(contactGroup != null && !doesAnyGroupAlreadyExistsBySifra(contact.getContactGroup())) {
			contactGroups.add(contactGroup);
			view.updateContactGroupTable(contactGroups);	
		}
	}
	
	private boolean doesAnyGroupAlreadyExistsBySifra(String sifra) {
		for(NncontactGroup group : contactGroups) {
			if(StringUtils.areTrimmedStrEql(group.getSifra(), sifra)) {
				return true;
			}
		}
		return false;
	}
	
	@Subscribe
	public void handleEvent(ContactGroupEvents.RemoveContactGroupEvent event) {
		// Removes the group picked by the last group-table click; with none picked the list stays
		// the same, because it holds no null entries.
		contactGroups.remove(selectedContactGroup);
		view.setRemoveContactGroupButtonEnabled(false);
		view.updateContactGroupTable(contactGroups);
	}
	
	@Subscribe
	public void handleEvent(ContactEmailEvents.InsertContactEmailEvent event) {
		// Recording the insert event makes the success handler append the returned email.
		contactEmailCallerEvent = event;
		ContactEmail contactEmail = new ContactEmail();
		contactEmail.setIdContactEmail(--newContactEmailCounter);
		contactEmail.setAct(YesNoKey.YES.engVal());
		view.showContactEmailFormView(contactEmail);
	}
	
	@Subscribe
	public void handleEvent(ContactEmailEvents.EditContactEmailEvent event) {
		contactEmailCallerEvent = event;
		// Opens the dialog on the listed object itself, so a confirmed edit changes the list entry
		// in place and only needs a table refresh.
		view.showContactEmailFormView(selectedContactEmail);
	}

	@Subscribe
	public void handleEvent(ContactEmailEvents.ContactEmailInsertOrEditSuccessEvent event) {
		// Only an insert appends; after an edit the email is already in the list, so the table is
		// just redrawn. Opening the dialog must have set contactEmailCallerEvent before this runs.
		if(contactEmailCallerEvent.getClass().isAssignableFrom(ContactEmailEvents.InsertContactEmailEvent.class)) {
			contactEmails.add(event.getContactEmail());
		}
		view.updateContactEmailTable(contactEmails);
	}
}
