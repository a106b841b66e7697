/*
 * Search view contract extended with the manager's extra buttons, notification, closing and the
 * opening of the entry form.
 */
package si.galsavo.mmweb.views.translation;

import si.galsavo.mm.entities.PrevodData;

public interface PrevodDataManagerView extends PrevodDataSearchView {
	void initView();
	void closeView();
	void showNotification(String message);
	void setEditPrevodDataButtonEnabled(boolean enabled);
	void showPrevodDataFormView(PrevodData prevodData);
}
