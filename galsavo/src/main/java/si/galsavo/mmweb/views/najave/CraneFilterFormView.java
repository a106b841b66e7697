/*
 * Contract the presenter uses to drive the crane filter form. init binds the filter object and the
 * option lists. The remaining methods toggle field enablement and visibility, set single field
 * values and replace the option lists of the planner-type, lift and service fields.
 */
package si.galsavo.mmweb.views.najave;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mmweb.views.base.BaseView;

public interface CraneFilterFormView extends BaseView {
	
	void init(VNajave najaveFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);
	
	void showNotification(String message);
	
	void showError(String message);
	
	void closeView();
	
	//field properties
	public void setNnlocationIdFieldEnabled(boolean enabled);
	public void setTimelineDateFilterFieldEnabled(boolean enabled);
	
	public void setPlannerTypesFieldVisible(boolean visible);
	public void setNnlocationIdFieldVisible(boolean visible);
	
	//field values
	public void setTimelineDateFilterFieldValue(LocalDate date);
	
	/**
	 * The presenter passes null to clear the field.
	 */
	public void setSifraDvigalaFieldValue(String sifraDvigala);
	
	public void setLiftOperatorFieldValue(String liftOperator);
	
	public void setSifraStoritveFieldValue(String sifraStoritve);
	
	public void setImePlovilaFieldValue(String imePlovila);
	
	public void setLastnikFieldValue(String lastnik);
	
	//field value updates
	public void updatePlannerTypesFieldValues(List<VrstaNajave> types);
	
	public void updateSifraDvigalaFieldValues(List<Nndvigal> lifts);
	
	public void updateSifraStoritveFieldValues(List<MNnstomar> services);
	
}
