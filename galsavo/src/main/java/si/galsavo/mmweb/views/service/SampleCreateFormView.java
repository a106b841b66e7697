/*
 * Lists the calls SampleCreateFormPresenter makes on its view: init with the sample and its choice
 * lists, feedback messages, closing, and opening the service template search.
 */
package si.galsavo.mmweb.views.service;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.VServiceTemplate;
import si.galsavo.mmweb.views.base.BaseView;

public interface SampleCreateFormView extends BaseView{

	void init(MVzorciPs sample, Map<String, ListDataSource<?>> dataSourceMap);

	void closeView();

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	/**
	 * Returns the search's presenter so the caller can later close that search view.
	 */
	ServiceTemplateSearchPresenter showServiceTemplateSearchView(VServiceTemplate serviceTemplateFilterData);

}
