/*
 * Search view contract extended with toggles for the insert and edit buttons and a call that opens
 * the form for a DuplicateCheck.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.DuplicateCheck;

public interface DuplicateCheckManagerView extends DuplicateCheckSearchView {

	void initView();

	@Override
	void closeView();

	void setInsertDuplicateCheckButtonEnabled(boolean enabled);

	void setEditDuplicateCheckButtonEnabled(boolean enabled);

	void showDuplicateCheckFormView(DuplicateCheck duplicateCheck);

}
