/*
 * Opens the work order totals view. The constructor sets the caption, fetches sum data once for
 * the given idLastnika and idPlovila, and passes it to view.init; nothing here refreshes it later.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class WorkOrderSumDataPresenter extends BasePresenter {

	public WorkOrderSumDataPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WorkOrderSumDataView view, Long idLastnika, Long idPlovila) {
		super(globalEventBus, presenterEventBus, proxy, view);
		view.setViewCaption(proxy.getTranslation("WORK_ORDERS_VALUE"));
		view.init(getProxy().getEjbProxy().getWorkOrder().getWorkOrdersSumData(getMarinaProxy(), idLastnika, idPlovila));
	}
}
