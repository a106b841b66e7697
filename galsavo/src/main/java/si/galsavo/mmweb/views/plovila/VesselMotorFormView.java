/*
 * Lists what the motor form presenter calls on its window: binding a PlovilaMotor with lookup
 * lists, messages, closing, delete enablement, reloading the engine-type and power-unit lists, and
 * opening their managers.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnenotaMoci;
import si.galsavo.mm.entities.NntipMotorja;
import si.galsavo.mm.entities.PlovilaMotor;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselMotorFormView extends BaseView {

	void init(PlovilaMotor plovilaMotor, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	void setDeleteButtonEnabled(boolean enabled);
	
	void refreshEngineTypeField(List<NntipMotorja> nntipMotorjaList);
	
	void refreshPowerUnitField(List<NnenotaMoci> nnenotaMociList);
	
	void showMotorTypeManagerView(NntipMotorja nntipMotorjaFilterData);
	
	void showPowerUnitManagerView(NnenotaMoci nnenotaMociFilterData);
}
