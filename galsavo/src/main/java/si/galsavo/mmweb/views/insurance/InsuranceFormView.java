/*
 * Declares the operations InsuranceFormPresenter uses to drive the insurance edit window: binding
 * the bean, field state, messages and the insurance type combo.
 */
package si.galsavo.mmweb.views.insurance;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Insurance;
import si.galsavo.mm.entities.InsuranceType;
import si.galsavo.mmweb.views.base.BaseView;

public interface InsuranceFormView extends BaseView {
	
	/**
	 * Keys of dataSourceMap are bean property ids, such as "idType", whose fields take their
	 * selectable items from the matching source.
	 */
	public void init(Insurance insurance, Map<String, ListDataSource<?>> dataSourceMap);

	public void showWarning(String message);
	
	public void showError(String message);
	
	public void showNotification(String message);
	
	public void closeView();
	
	public void setFieldInputRequiredById(String propertyId);
	
	public void setFieldEnabledById(String propertyId, boolean enabled);
	
	public void setTypeTableButtonEnabled(boolean enabled);
	
	public void setFieldVisibleById(String propertyId, boolean visible);
	
	/**
	 * Replaces the items of the idType selector with the given list.
	 */
	public void updateIdTypeFieldData(List<InsuranceType> types);
	
	public void showInsuranceTypeManagerView(InsuranceType insuranceTypeFilterData);

}
