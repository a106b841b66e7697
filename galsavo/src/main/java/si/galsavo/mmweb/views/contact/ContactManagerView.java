/*
 * View contract for adding insert and edit contact buttons and opening the main contact form,
 * empty or by id.
 */
package si.galsavo.mmweb.views.contact;

public interface ContactManagerView extends ContactSearchView {
	
	void initView();
	
	void closeView();

	void setInsertContactButtonEnabled(boolean enabled);

	void setEditContactButtonEnabled(boolean enabled);

	void showContactMainFormView();
	
	void showContactMainFormView(Long idContact);
}
