/*
 * Window contract for the work-order creation presenter. It covers init with the bean and template
 * choices, messages, closing, and opening the created work order's form, whose presenter is
 * returned.
 */
package si.galsavo.mmweb.views.workorder;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkOrderCreateFormView extends BaseView {

	void init(MDeNa mDeNa, Map<String, ListDataSource<?>> dataSourceMap);

	void closeView();

	void showWarning(String message);

	void showError(String message);

	void showNotification(String message);

	WorkOrderFormPresenter showWorkOrderFormView(MDeNa workOrder);

}
