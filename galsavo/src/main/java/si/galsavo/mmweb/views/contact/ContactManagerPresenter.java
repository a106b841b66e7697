/*
 * Extends the contact search screen with insert and edit actions. When the results table reports a
 * VContact selection, the matching Contact entity is loaded, Edit is enabled, and the main form
 * opens for that contact. A successful save re-runs the search from the first page.
 */
package si.galsavo.mmweb.views.contact;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Contact;
import si.galsavo.mm.entities.VContact;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ContactEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ContactManagerPresenter extends ContactSearchPresenter {
	
	private ContactManagerView view;
	
	/**
	 * Null while no VContact row is selected.
	 */
	private Contact selectedContact;
	
	public ContactManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ContactManagerView view, Contact contactFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, contactFilterData);
		this.view = view;
		// The superclass constructor has already built the view and the results table, so the
		// insert and edit buttons can be added here.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() { 
		view.setInsertContactButtonEnabled(true);
		view.setEditContactButtonEnabled(false);
	}

	@Subscribe
	public void handleEvent(ContactEvents.InsertContactEvent event) {
		view.showContactMainFormView();
	}
	
	@Subscribe
	public void handleEvent(ContactEvents.EditContactEvent event) {
		// Dereferences selectedContact, so it depends on Edit staying disabled while no contact is
		// selected.
		view.showContactMainFormView(selectedContact.getIdContact());
	}
	
	@Subscribe
	public void handleEvent(ContactEvents.ContactWriteToDBSuccessEvent event) {
		getContactTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only selections from tables whose target class is VContact or a supertype of it count;
		// any other selection, or an empty one, clears selectedContact.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VContact.class)) {			
			VContact vContact = (VContact) event.getSelectedBean();
			selectedContact = getProxy().getEjbProxy().getUtils().findEntity(Contact.class, vContact.getIdContact());
		} else {
			selectedContact = null;
		}	
		
		view.setEditContactButtonEnabled(selectedContact != null);
		if(selectedContact != null) {
			// Selecting a row opens the form right away, in addition to enabling Edit.
			view.showContactMainFormView(selectedContact.getIdContact());
		}
	}
}
