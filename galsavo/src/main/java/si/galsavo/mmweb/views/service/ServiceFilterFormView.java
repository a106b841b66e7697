/*
 * Contract for the service-filter form window: init, feedback messages, closing, and marking a
 * field required.
 */
package si.galsavo.mmweb.views.service;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceFilterFormView extends BaseView {
	
	void init(Nnstofilter serviceFilter, Map<String, ListDataSource<?>> dataSourceContainersMap);
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);
	
	void closeView();
	
	/**
	 * Only valid after init, once the form exists.
	 */
	void setOpisFieldInputRequired();
}
