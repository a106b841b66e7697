/*
 * Window operations the export presenter uses: building the date form, attaching the check-in date
 * table and returning its presenter, showing question, error and info dialogs, and opening a
 * filtered registration search.
 */
package si.galsavo.mmweb.views.guests;

import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mm.utils.data.GuestCheckInDateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ExportToAjpesFormView extends BaseView {
	
	void init(GuestCheckInDateData data);
	
	ExportToAjpesTablePresenter addExportToAjpesTable(ProxyData proxyData);
	
	void showQuestion(String senderId, String message);
	
	void showError(String message);
	
	void showInfo(String message);
	
	void showRegistrations(VPrijave regFilter);
	
}
