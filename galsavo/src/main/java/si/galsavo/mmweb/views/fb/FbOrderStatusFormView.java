/*
 * Contract for the order status form window: build the form, show messages, mark description as
 * required and close.
 */
package si.galsavo.mmweb.views.fb;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbOrderStatusFormView extends BaseView {

	void init(FbOrderStatus fbOrderStatus, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setDescriptionFieldInputRequired();

}
