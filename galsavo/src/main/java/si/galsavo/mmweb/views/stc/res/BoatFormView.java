/*
 * Contract for a boat resource window: it is built from the resource by `init`, then closed, or
 * used to show messages and a yes/no dialog.
 */
package si.galsavo.mmweb.views.stc.res;

import si.galsavo.mm.entities.ScPloviloResource;
import si.galsavo.mmweb.views.base.BaseView;

public interface BoatFormView<T extends ScPloviloResource> extends BaseView {

	void init(T plovilo);
	
	void closeView();

	void showNotification(String message);
	
	void showError(String message);

	void showYesNoQuestionDialog(String message, String senderID);
	
}
