/*
 * Declares what the cash-return presenter needs from its dialog: setup with the shared NumberData,
 * a touch or normal button set, delayed events, focusing the amount field, and the two amount
 * labels.
 */
package si.galsavo.mmweb.views.register;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NumberData;
import si.galsavo.mmweb.views.base.BaseView;

public interface CashReturnView extends BaseView {

	void init(NumberData numberData, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);
	void showError(String message);
	void showNotification(String message);
	void closeView();
	void addTouchDeviceButtons();
	void addNormalButtons();
	void sendEventWithDelay(Object event, int delayInMillis);

	void focusAmountFieldAndSelectAllText();
	void setTotalAmountLabel(String msg);
	void setReturnAmountLabel(String msg);
}
