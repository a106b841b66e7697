/*
 * Search view that also offers insert and edit buttons for service filters and can open the filter
 * form.
 */
package si.galsavo.mmweb.views.service;

import si.galsavo.mm.entities.Nnstofilter;

public interface ServiceFilterManagerView extends ServiceFilterSearchView{
	
	void initView();
	
	void closeView();
	
	void setInsertServiceFilterButtonEnabled(boolean enabled);
	void setEditServiceFilterButtonEnabled(boolean enabled);
	void setInsertServiceFilterButtonVisible(boolean visible);
	
	void showServiceFilterFormView(Nnstofilter serviceFilter);
}
