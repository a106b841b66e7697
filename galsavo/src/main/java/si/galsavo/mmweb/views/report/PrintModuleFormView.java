/*
 * Operations the print module presenter calls to build the form, mark required fields, switch
 * between insert and edit layouts, attach the translation manager and report results. init runs
 * before the field setters, and addPrintTranslationManager is called only for a module that has an
 * ID.
 */
package si.galsavo.mmweb.views.report;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.VPrintPrevod;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PrintModuleFormView extends BaseView {
	
	void init(PrintModuli printModuli, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String notification);
	
	void showError(String errorMessage);
	
	void showNotification(String notification);
	
	void closeView();
	
	PrintTranslationManagerPresenter addPrintTranslationManager(ProxyData proxy, VPrintPrevod printPrevod);

	void setModuleIdFieldInputRequired();

	void setOpisFieldInputRequired();

	void setCrFileFieldInputRequired();

	void setModuleIdFieldEnabled(boolean enabled);

	void setCreatePrintModuleButtonVisible(boolean visible);

	void setConfirmButtonVisible(boolean visible);

}
