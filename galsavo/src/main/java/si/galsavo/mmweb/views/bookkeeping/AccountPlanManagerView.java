/*
 * Adds to the search view the insert and edit buttons, their enabled state, and the opening of the
 * Sifkont form.
 */
package si.galsavo.mmweb.views.bookkeeping;

import si.galsavo.mm.entities.Sifkont;

public interface AccountPlanManagerView extends AccountPlanSearchView {

	void initView();

	void closeView();

	void setInsertAccountPlanButtonEnabled(boolean b);

	void setEditAccountPlanButtonEnabled(boolean b);

	void showAccountPlanFormView(Sifkont sifkont);

}
