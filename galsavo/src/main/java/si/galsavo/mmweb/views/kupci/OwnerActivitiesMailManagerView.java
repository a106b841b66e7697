/*
 * Screen contract for the mailing manager presenter: it adds the table and buttons, switches
 * insert and edit on or off, opens the mail form and closes itself.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.ActivitiesMail;
import si.galsavo.mm.entities.VActivitiesMail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerActivitiesMailManagerView extends BaseView {

	/**
	 * Returns the table's presenter so the caller can start searches on it.
	 */
	OwnerActivitiesMailTablePresenter addOwnerActivitiesMailTable(ProxyData proxy, VActivitiesMail activitiesMailFilterData);

	void addButtons();

	void setInsertActivitiesMailButtonEnabled(boolean enabled);

	void setEditActivitiesMailButtonEnabled(boolean enabled);

	void showOwnerActivitiesMailFormView(ActivitiesMail activitiesMail);

	void closeView();

}
