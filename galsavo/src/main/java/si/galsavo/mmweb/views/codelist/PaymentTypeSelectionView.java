/*
 * Operations the selection presenter calls on its window: fill and select rows by idCards, add
 * touch buttons, close, show messages, and post an event after a delay in milliseconds.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.mm.entities.VNncard;
import si.galsavo.mmweb.views.base.BaseView;

public interface PaymentTypeSelectionView extends BaseView {

	void init();
	
	void showWarning(String warning);
	
	void showError(String error);

	void showNotification(String notification);
	
	void closeView();
	
	void sendEventWithDelay(EventBus eventBus, Object event, int millis);

	void updatePaymentTypes(List<VNncard> paymentTypes);

	void selectPaymentType(String idCards);
	
	void addTouchNavigationButtons();
}
