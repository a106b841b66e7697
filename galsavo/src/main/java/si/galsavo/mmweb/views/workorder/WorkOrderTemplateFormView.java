/*
 * Declares what the work-order template presenter needs from its view: binding the entity to a
 * form, showing messages and dialogs, closing, and toggling required, enabled and visible state of
 * fields and buttons. It also opens the issue-document template manager and the boats dialog.
 */
package si.galsavo.mmweb.views.workorder;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VIssueDocumentTemplate;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkOrderTemplateFormView extends BaseView {

	/**
	 * Builds the form for the entity; the map supplies choice lists keyed by field property id.
	 * Must run before the field and button setters below.
	 */
	void init(WorkOrderTemplate workOrderTemplate, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);

	void showError(String error);
	
	void showNotification(String notification);

	/**
	 * The sender id travels with the question so the answering dialog event can be matched by the
	 * presenter.
	 */
	void showQuestion(String senderId, String question);

	void showInfo(String info);
	
	void closeView();
	
	void addButtons();

	void setNameFieldInputRequired();

	void setDateFromFieldInputRequired();

	void setIssueDocumentTemplatesButtonEnabled(boolean enabled);

	void setFieldVisibleById(String id, boolean visible);

	void setCancelButtonVisible(boolean visible);

	void setConfirmButtonVisible(boolean visible);

	void setCreateWorkOrderTemplateButtonVisible(boolean visible);

	void setDeleteWorkOrderTemplateButtonVisible(boolean visible);

	void showWarehouseDocumentTemplateManagerView(VIssueDocumentTemplate warehouseDocumentTemplateFilterData);

	void showWorkOrderTemplateBoatsView(WorkOrderTemplate workOrderTemplate, List<Plovila> boats);
	
}
