/*
 * Lists what the motor manager presenter calls on its window: adding the table, which returns its
 * presenter, adding buttons, closing, enabling insert and edit, and opening the motor form.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.mm.entities.PlovilaMotor;
import si.galsavo.mm.entities.VPlovilaMotor;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselMotorManagerView extends BaseView {

	VesselMotorTablePresenter addVesselMotorTable(ProxyData proxy, Class<?> presenterClass, VPlovilaMotor plovilaMotorFilterData);
	
	void addButtons();
	
	void closeView();
	
	void setInsertVesselMotorButtonEnabled(boolean enabled);
	
	void setEditVesselMotorButtonEnabled(boolean enabled);
	
	void showVesselMotorFormView(PlovilaMotor plovilaMotor);
}
