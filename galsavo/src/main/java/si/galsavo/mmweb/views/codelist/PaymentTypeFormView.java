/*
 * Contract the payment-type form presenter uses to drive its window: bind an Nncard with its combo
 * lists, show messages, close, and mark a field as required or enabled, or set a combo value, by
 * property ID.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mmweb.views.base.BaseView;

public interface PaymentTypeFormView extends BaseView {

	void init(Nncard nncard, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();

	void setFieldInputRequredById(String id);

	void setFieldEnabledById(String id, boolean enabled);

	void setComboBoxFieldValueById(String id, Object value);

}
