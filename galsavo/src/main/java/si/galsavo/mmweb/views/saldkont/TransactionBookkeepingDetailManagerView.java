/*
 * View contract for the bookkeeping detail editor. Init takes lookup sources keyed by column
 * property, and each update passes the full row list to redraw.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.views.base.BaseView;

public interface TransactionBookkeepingDetailManagerView extends BaseView {

	void init(Map<String, ListDataSource<?>> dataSourceMap);

	void updateBookkeepingDetailsTable(List<PaymentData> bookkeepingDetails);

}
