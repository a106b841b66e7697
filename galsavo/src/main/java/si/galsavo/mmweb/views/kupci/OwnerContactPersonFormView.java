/*
 * Lists what the contact person form presenter asks of its window: binding the record, giving
 * feedback, controlling the owner field and buttons, and opening the owner picker.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.KontOsbLastnik;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerContactPersonFormView extends BaseView {
	void init(KontOsbLastnik kontOsbLastnik, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setOwnerFieldInputRequired();

	void setOwnerFieldEnabled(boolean b);

	void setOwnerSearchButtonEnabled(boolean b);

	void setDeleteButtonEnabled(boolean b);

	void setOwnerFieldValue(String owner);

	/**
	 * Returns the presenter of the opened owner manager so the caller can watch its view and close
	 * it.
	 */
	OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert, Long idWebCall, Long idLastnika);
}
