/*
 * Extends the search view with what PeopleCounterManagerPresenter needs: setup, closing, the
 * insert and edit button states, and opening the form.
 */
package si.galsavo.mmweb.views.people;

import si.galsavo.mm.entities.PeopleCounter;

public interface PeopleCounterManagerView extends PeopleCounterSearchView {
	
	void initView();
	void closeView();
	
	void setInsertPeopleCounterButtonEnabled(boolean enabled);
	void setEditPeopleCounterButtonEnabled(boolean enabled);
	
	void showPeopleCounterFormView(PeopleCounter peopleCounter);

}
