/*
 * Lists the table and window operations the selection presenter drives: loading entries, selecting
 * one by id, sizing and styling the table, adding touch buttons, showing messages and closing.
 */
package si.galsavo.mmweb.views.fb;

import java.util.List;

import si.galsavo.mm.entities.Nnpc;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbProfitCenterSelectionView extends BaseView {

	void init();

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void increaseProfitCenterTableFontSize();

	void setProfitCenterTablePageLength(int length);

	void setProfitCenterTableWidth(int width);

	void updateNnpcs(List<Nnpc> nnpcs);

	void selectNnpc(String idNnpc);

	void addTouchNavigationButtons();
}
