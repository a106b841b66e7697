/*
 * Extends the pattern search view with insert and edit buttons and with opening the pattern form.
 */
package si.galsavo.mmweb.views.marina;

import si.galsavo.mm.entities.Nnpattern;

public interface PatternManagerView extends PatternSearchView {

	void initView();
	void closeView();
	
	void setInsertPatternButtonEnabled(boolean enabled);
	void setEditPatternButtonEnabled(boolean enabled);
	
	void showPatternFormView(Nnpattern nnpattern);

}
