/*
 * View contract for the template manager: it creates and returns the template table presenter,
 * adds buttons, toggles the insert and edit buttons and opens the template form window.
 */
package si.galsavo.mmweb.views.worker;

import si.galsavo.mm.entities.NndelavcTemplate;
import si.galsavo.mm.entities.VNndelavcTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkerTaskTemplateManagerView extends BaseView {

	WorkerTaskTemplateTablePresenter addServiceWorkerTemplateTable(ProxyData proxy, VNndelavcTemplate delavcTemplateFilterData);

	void addButtons();

	void closeView();
	
	void setInsertServiceWorkerTemplateButtonEnabled(boolean enabled);
	
	void setEditServiceWorkerTemplateButtonEnabled(boolean enabled);
	
	void showWorkerTaskTemplateFormView(NndelavcTemplate nndelavcTemplate);
	
}
