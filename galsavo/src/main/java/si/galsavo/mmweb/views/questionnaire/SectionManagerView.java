/*
 * Lets SectionManagerPresenter build the insert and edit buttons, toggle them, close the view and
 * open the section form.
 */
package si.galsavo.mmweb.views.questionnaire;

import si.galsavo.mm.entities.Section;

public interface SectionManagerView extends SectionSearchView {

	void initView();
	void closeView();
	void setInsertSectionButtonEnabled(boolean enabled);
	void setEditSectionButtonEnabled(boolean enabled);
	void showSectionFormView(Section section);

}
