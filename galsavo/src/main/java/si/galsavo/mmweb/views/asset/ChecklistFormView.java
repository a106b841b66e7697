/*
 * Lists what the checklist form presenter asks of its view. init binds a checklist and its
 * combo-box data sources; the other methods then set field state, refresh option lists, show
 * messages and open related manager windows.
 */
package si.galsavo.mmweb.views.asset;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Checklist;
import si.galsavo.mm.entities.ChecklistType;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mmweb.views.base.BaseView;

public interface ChecklistFormView extends BaseView {

	/**
	 * Must run before the field and button setters, which act on components built here.
	 */
	void init(Checklist checklist, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setFieldInputRequiredById(String fieldId);

	void setFieldEnabledById(String fieldId, boolean enabled);

	void setTypeTableButtonEnabled(boolean enabled);

	void setQuestionnaireTableButtonEnabled(boolean enabled);

	void setMaintenanceTasksButtonEnabled(boolean enabled);

	void setFieldVisibleById(String fieldId, boolean visible);

	void setMaintenanceTasksButtonVisible(boolean visible);

	void setConfirmButtonVisible(boolean visible);

	/**
	 * A null value empties the field, as the presenter passes when no checklist view row is found.
	 */
	void setLastMaintenanceDateFieldValue(LocalDateTime value);

	/**
	 * Replaces the type combo box options; the presenter calls it after a type is written.
	 */
	void updateIdTypeFieldData(List<ChecklistType> allActiveChecklistTypes);

	void updateIdQuestionnaireFieldData(List<Questionnaire> allActiveChecklistQuestionnaires);

	void showChecklistTypeManagerView(ChecklistType checklistTypeFilterData);

	void showQuestionnaireManagerView(Questionnaire questionnaireFilterData);

	void showMaintenanceTaskManagerView(VMaintenanceTask maintenanceTaskFilterData);

}
