/*
 * The search view plus the manager's window operations: build the insert and edit buttons, switch
 * them on or off, open the form for an entity, and close.
 */
package si.galsavo.mmweb.views.service.template;

import si.galsavo.mm.entities.ServiceTemplateBuild;

public interface ServiceTemplateBuildManagerView extends ServiceTemplateBuildSearchView {
	
	void initView();
	
	void closeView();
	
	void setInsertServiceTemplateBuildButtonEnabled(boolean enabled);
	
	void setEditServiceTemplateBuildButtonEnabled(boolean enabled);
	
	void showServiceTemplateBuildFormView(ServiceTemplateBuild serviceTemplateBuild);

}
