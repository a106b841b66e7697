/*
 * View contract for the contact form window, driven by ContractContactFormPresenter; init must run
 * before field-level calls such as setFieldInputRequiredById.
 */
package si.galsavo.mmweb.views.contract;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ContractContact;
import si.galsavo.mmweb.views.base.BaseView;

public interface ContractContactFormView extends BaseView {

	void init(ContractContact contractContact, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String errorMsg);
	
	void showNotification(String msg);
	
	void closeView();
	
	void setFieldInputRequiredById(String id);
	
}
