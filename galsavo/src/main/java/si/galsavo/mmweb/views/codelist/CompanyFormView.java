/*
 * Contract the company form presenter uses to build the form, report results, close the window and
 * mark the required field.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnfirma;
import si.galsavo.mmweb.views.base.BaseView;

public interface CompanyFormView extends BaseView {

	void init(Nnfirma nnfirma, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setFirmaFieldInputRequired();

}
