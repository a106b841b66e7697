/*
 * Defines the operations the form presenter uses on its window: building the bound form, showing
 * messages, toggling the contact field and buttons, setting the contact text, and opening the
 * vessel or owner chooser.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.KontOsbPlovila;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;

public interface VesselContactPersonFormView extends BaseView {

	void init(KontOsbPlovila kontOsbPlovila, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setContactFieldInputRequired();

	void setContactFieldEnabled(boolean enabled);

	void setContactSearchButtonEnabled(boolean enabled);

	void setDeleteButtonEnabled(boolean enabled);

	void setDeleteButtonVisible(boolean visible);

	void setContactFieldValue(String value);

	void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass);

	void closeVesselOwnerManagerView();

	boolean isVesselOwnerManagerViewVisible();

	/**
	 * Only this chooser returns its presenter, which the form presenter keeps to test whether that
	 * window is visible.
	 */
	OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert, Long idWebCall, Long parentOwnerId);
}
