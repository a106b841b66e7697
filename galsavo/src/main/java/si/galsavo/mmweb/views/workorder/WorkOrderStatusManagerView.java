/*
 * Extends the search view with what the manager presenter drives: insert and edit buttons,
 * closing, and opening the form for a bean.
 */
package si.galsavo.mmweb.views.workorder;

import si.galsavo.mm.entities.Nnstatdn;

public interface WorkOrderStatusManagerView extends WorkOrderStatusSearchView {
	
	void initView();
	
	void closeView();
	
	void setInsertWorkOrderStatusButtonEnabled(boolean enabled);
	
	void setEditWorkOrderStatusButtonEnabled(boolean enabled);
	
	void setInsertWorkOrderStatusButtonVisible(boolean visible);
	
	void showWorkOrderStatusFormView(Nnstatdn nnstatdnBean);
	
}
