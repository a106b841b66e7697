/*
 * Contract for the order-status manager window: the search window plus insert and edit button
 * control, closing, and opening a status form.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.FbOrderStatus;

public interface FbOrderStatusManagerView extends FbOrderStatusSearchView {

	void initView();
	
	void closeView();
	void setInsertFbOrderStatusButtonEnabled(boolean enabled);
	void setEditFbOrderStatusButtonEnabled(boolean enabled);

	void setInsertFbOrderStatusButtonVisible(boolean visible);

	void showFbOrderStatusFormView(FbOrderStatus fbOrderStatus);
}
