/*
 * Declares what the service template presenter needs from its form. The view binds the template,
 * the filter bean and the lookup lists, shows messages and closes itself, and toggles which fields
 * are required, enabled or visible. It also displays the two computed prices and refreshes the
 * bound entity and the dropdown contents after a filter or service change.
 */
package si.galsavo.mmweb.views.service;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.ServiceTemplate;
import si.galsavo.mm.entities.VNndelavcTemplate;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceTemplateFormView extends BaseView {
	
	/**
	 * Lists arrive keyed by bound property name, such as filter, idServiceTemplateBuild, service,
	 * category and timeCategory.
	 */
	public void init(ServiceTemplate serviceTemplate, MNnstomar mNnstomarFilter, MStoritve service, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);
	
	void closeView();
	
	void setServiceFieldInputRequired();
	
	void setServiceFilterFieldEnabled(boolean enabled);
	
	void setServiceFieldEnabled(boolean enabled);
	
	void setCategoryFieldEnabled(boolean enabled);

	void setTimeCategoryFieldEnabled(boolean enabled);
	
	void setDateFromFieldEnabled(boolean enabled);

	void setDateToFieldEnabled(boolean enabled);
	
	void setQuantityFieldEnabled(boolean enabled);

	void setNetoCenaFinalFieldEnabled(boolean enabled);

	void setBrutoCenaFinalFieldEnabled(boolean enabled);
	
	void setUserCommentFieldEnabled(boolean enabled);
	
	void setServiceWorkersButtonVisible(boolean visible);
	
	void setDeleteServiceTemplateButtonVisible(boolean visible);
	
	void setNetoCenaFinalFieldValue(BigDecimal netoCenaFinal);
	
	void setBrutoCenaFinalFieldValue(BigDecimal brutoCenaFinal);

	/**
	 * Rebinds the template after the presenter changes its fields directly, so the form shows the
	 * reset values.
	 */
	void setServiceTemplateDataSource(ServiceTemplate serviceTemplate);
	
	/**
	 * Replaces only the choices; clearing the selected service is left to the presenter.
	 */
	void updateServiceFieldData(List<MNnstomar> mNnstomarList);

	void updateCategoryFieldData(List<MNnkateg> categoryList);

	void updateTimeCategoryFieldData(List<MNnkateg> timeCategoryList);
	
	/**
	 * The filter carries the id of the template whose worker assignments are managed.
	 */
	void showWorkerTaskTemplateManagerView(VNndelavcTemplate delavcTemplateFilterData);

}
