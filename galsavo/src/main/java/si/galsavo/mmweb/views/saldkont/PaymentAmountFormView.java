/*
 * View contract for the payment amount window, giving the presenter a way to build the form, pick
 * a button set, schedule a delayed event, focus the amount field and set both labels.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NumberData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PaymentAmountFormView extends BaseView{
	
	void init(NumberData numberData, @SuppressWarnings("rawtypes") Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void closeView();
	void addTouchDeviceButtons();
	void addNormalButtons();
	void sendEventWithDelay(Object event, int delayMilis);
	void focusAmountFieldAndSelectAllText();
	void setPaymentDescriptionLabel(String value);
	void setTotalAmountLabelValue(String value);
}
