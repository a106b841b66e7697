/*
 * Operations the contact form presenter calls on its view: binding the contact and option lists,
 * redrawing the group and email tables from given lists, showing messages, toggling field and
 * button state, and opening the email dialog for one email.
 */
package si.galsavo.mmweb.views.contact;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Contact;
import si.galsavo.mm.entities.ContactEmail;
import si.galsavo.mm.entities.NncontactGroup;
import si.galsavo.mmweb.views.base.BaseView;

public interface ContactMainFormView extends BaseView {

	void init(Contact contact, Map<String, ListDataSource<?>> dataSourceMap);
	
	void updateContactGroupTable(List<NncontactGroup> contactGroups);
	void updateContactEmailTable(List<ContactEmail> contactEmails);
	
	void showError(String message);

	void showWarning(String message);

	void showNotification(String message);

	void closeView();

	void setContactDatasource(Contact contact);

	void setNameFieldInputRequired();

	void setNnlocationIdFieldEnabled(boolean enabled);
	
	void setNameFieldEnabled(boolean enabled);
	
	void setInsertContactGroupButtonEnabled(boolean enabled);

	void setRemoveContactGroupButtonEnabled(boolean enabled);
	void setEditContactEmailButtonEnabled(boolean enabled);
	
	void setNnlocationIdFieldVisible(boolean visibility);

	/**
	 * Opens the email editor on the given object; the presenter passes either a new email or the
	 * selected listed one.
	 */
	void showContactEmailFormView(ContactEmail contactEmail);

}
