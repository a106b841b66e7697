/*
 * Contract for a form window over a VStoritve service record: init binds the record and any lookup
 * sources, and the remaining methods report results or close the window.
 */
package si.galsavo.mmweb.views.service;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceCreditFormView extends BaseView{
	
	void init(VStoritve service, Map<String, ListDataSource<?>> dataSourceContainersMap);
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);
	
	void closeView();
}
