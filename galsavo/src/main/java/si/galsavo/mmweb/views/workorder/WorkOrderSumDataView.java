/*
 * Shows precomputed work order totals handed over through init.
 */
package si.galsavo.mmweb.views.workorder;

import si.galsavo.mm.utils.data.WorkOrdersSumViewData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkOrderSumDataView extends BaseView {
	
	void init(WorkOrdersSumViewData sumViewData);
	
}
