/*
 * Operations of the window where a vessel back from a temporary exit gets its arrival dates and
 * berth: form setup from movement data, an embedded berth selection, closing, messages, a yes/no
 * dialog tagged with a sender id, and control of the end-date field.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.List;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.nnprivez.BerthSelectionMainPresenter;

public interface VesselContractReturnView extends BaseView {
	
	void init(PlovilaMovementData plovilaMovementData);
	BerthSelectionMainPresenter addBerthSelectionMainPresenter(ProxyData proxy,
			List<Long> selectedIdPrivezList, Nnprivez nnprivezFilterData, VRezervac rezervacFilterData);
	void closeView();
	void showWarning(String message);
	void showNotification(String message);
	void showYesNoDialog(String message, String senderId);
	void setDateToFieldEnabled(boolean enabled);
	void setDateToFieldVisible(boolean visible);
}
