/*
 * Contract the manager presenter uses to build the list screen and open the edit form;
 * addPrintTranslationTable returns the table presenter it keeps for all later searches.
 */
package si.galsavo.mmweb.views.report;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PrintPrevod;
import si.galsavo.mm.entities.VPrintPrevod;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PrintTranslationManagerView extends BaseView {

	void init(VPrintPrevod printPrevodFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Receives the same filter object that was passed to init.
	 */
	PrintTranslationTablePresenter addPrintTranslationTable(ProxyData proxy, VPrintPrevod printPrevodFilterData);

	void addButtons();

	void setInsertPrintTranslationButtonEnabled(boolean enabled);

	void setEditPrintTranslationButtonEnabled(boolean enabled);

	public void clearAllFormFields();

	void showPrintTranslationFormView(PrintPrevod printPrevod);

}
