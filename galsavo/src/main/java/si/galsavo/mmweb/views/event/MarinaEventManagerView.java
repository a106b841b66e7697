/*
 * Manager view contract that adds insert and edit button switches and opening the form to the
 * search view.
 */
package si.galsavo.mmweb.views.event;

import si.galsavo.mm.entities.MarinaEvent;

public interface MarinaEventManagerView extends MarinaEventSearchView {

	void initView();

	void closeView();

	void setInsertMarinaEventButtonEnabled(boolean enabled);

	void setEditMarinaEventButtonEnabled(boolean enabled);

	void showMarinaEventFormView(MarinaEvent marinaEvent);

}
