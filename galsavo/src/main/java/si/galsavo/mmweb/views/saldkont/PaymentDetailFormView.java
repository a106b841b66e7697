/*
 * View contract for the Money detail window: bind a record with its field data sources, report
 * messages and close.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Money;
import si.galsavo.mmweb.views.base.BaseView;

public interface PaymentDetailFormView extends BaseView{
	
	void init(Money money, @SuppressWarnings("rawtypes") Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void closeView();
}
