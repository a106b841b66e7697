/*
 * Extends the search view with the window, button-state and form-opening calls the manager
 * presenter needs.
 */
package si.galsavo.mmweb.views.service;

import si.galsavo.mm.entities.ServiceGroupTemplate;

public interface ServiceGroupTemplateManagerView extends ServiceGroupTemplateSearchView {
	
	void initView();
	
	void closeView();

	void setInsertServiceGroupTemplateButtonEnabled(boolean enabled);

	void setEditServiceGroupTemplateButtonEnabled(boolean enabled);

	void showServiceGroupTemplateFormView(ServiceGroupTemplate serviceGroupTemplate);
}
