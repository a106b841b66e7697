/*
 * Adds, to the search view, the insert, insert-from-template and edit buttons, their enabled and
 * visible switches, closing, and opening the full or the template-only work order form.
 */
package si.galsavo.mmweb.views.workorder;

import si.galsavo.mm.entities.MDeNa;

public interface WorkOrderManagerView extends WorkOrderSearchView {

	void initView();

	void closeView();

	void setInsertWorkOrderButtonEnabled(boolean enabled);

	void setInsertWorkOrderFromTemplateButtonEnabled(boolean enabled);

	void setEditWorkOrderButtonEnabled(boolean enabled);

	void setInsertWorkOrderButtonVisible(boolean visible);

	void setInsertWorkOrderFromTemplateButtonVisible(boolean visible);

	void setEditWorkOrderButtonVisible(boolean visible);

	void showWorkOrderFormView(MDeNa mDeNa);

	void showWorkOrderCreateFormView(MDeNa mdeNafromFilterData);

}
