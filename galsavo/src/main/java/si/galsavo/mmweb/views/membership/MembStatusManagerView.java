/*
 * Adds to the search view the buttons and form-opening calls MembStatusManagerPresenter uses; the
 * overload with sifra opens an existing record.
 */
package si.galsavo.mmweb.views.membership;

public interface MembStatusManagerView extends MembStatusSearchView {

	void initView();
	void closeView();
	void setConfirmSelectionButtonVisible(boolean visible);
	void setConfirmSelectionButtonEnabled(boolean enabled);
	void setInsertMembStatusButtonEnabled(boolean enabled);
	void setEditMembStatusButtonEnabled(boolean enabled);
	void showMembStatusFormView();
	void showMembStatusFormView(String sifra);
	
}
