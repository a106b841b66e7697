/*
 * Contract the manager presenter drives, extending the search view with closing, enable and
 * visibility switches for the Confirm, Insert, Edit and service-group buttons, and openers for the
 * template form and service-group manager.
 */
package si.galsavo.mmweb.views.workorder;

import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.entities.WorkOrderTemplate;

public interface WorkOrderTemplateManagerView extends WorkOrderTemplateSearchView {

	void initView();

	void closeView();

	void setConfirmWorkOrderTemplateSelectionButtonEnabled(boolean enabled);

	void setInsertWorkOrderTemplateButtonEnabled(boolean enabled);

	void setEditWorkOrderTemplateButtonEnabled(boolean enabled);

	void setConfirmWorkOrderTemplateSelectionButtonVisible(boolean visible);

	void showWorkOrderTemplateFormView(WorkOrderTemplate workOrderTemplate);

	void setServiceGroupTemplatesButtonVisible(boolean visible);

	void showServiceGroupTemplateManagerView(VServiceGroupTemplate serviceGroupTemplateFilterData);

}
