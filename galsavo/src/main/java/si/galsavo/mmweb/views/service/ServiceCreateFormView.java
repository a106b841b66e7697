/*
 * Window contract for service creation: the form and its message dialogs, plus openers for the
 * template search, the service form and the check form.
 */
package si.galsavo.mmweb.views.service;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.VServiceTemplate;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceCreateFormView extends BaseView{

	void init(MStoritve mStoritve, Map<String, ListDataSource<?>> dataSourceMap);

	void closeView();

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void showQuestion(String senderId, String question);

	void setIdServiceGroupTemplateFieldValue(Long value);

	/**
	 * Returns the presenter of the opened view so the caller can close it later.
	 */
	ServiceTemplateSearchPresenter showServiceTemplateSearchView(VServiceTemplate serviceTemplateFilterData);

	void showServiceCheckFormView(List<MStoritve> services);

	ServiceFormPresenter showServiceFormView(MStoritve service);

}
