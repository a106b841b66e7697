/*
 * Contract for the event subtype form: it binds an ScEvSub with named lookup lists and rebinds it
 * later, closes itself, and shows notices, errors and yes/no questions. It also opens and closes
 * an owner search and controls the payer name field.
 */
package si.galsavo.mmweb.views.stc.evt;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.views.base.BaseView;

public interface EvSubFormView extends BaseView {

	void init(ScEvSub evSub, Map<String, ListDataSource<?>> dataSourceMap);

	void closeView();
	
	void showNotification(String notificationMsg);
	
	void showError(String msg);

	void showYesNoQuestionDialog(String message, String senderID);

	void showOwnerSearchExtendedManagerView(VKupci kupciFilterData, boolean returnSelection);

	void closeOwnerSearchExtendedManagerView();
	
	void setFormDataSource(ScEvSub scEvSub);

	void setPayerNameTextFieldEnabled(boolean enabled);

	void setPayerNameValue(String name);

}
