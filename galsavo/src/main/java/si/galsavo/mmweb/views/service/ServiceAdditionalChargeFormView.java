/*
 * Contract the additional-charge presenter uses: init with the service, show messages, and close
 * the window once a button is handled.
 */
package si.galsavo.mmweb.views.service;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceAdditionalChargeFormView extends BaseView {
	
	void init(VStoritve service, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);
	
	void closeView();

}
