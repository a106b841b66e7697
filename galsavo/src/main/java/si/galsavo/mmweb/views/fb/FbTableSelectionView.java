/*
 * Declares the window operations the selection presenter uses: messages, closing, filling and
 * paging the table, selecting a row by id, and adding touch buttons.
 */
package si.galsavo.mmweb.views.fb;

import java.util.List;

import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbTableSelectionView extends BaseView {

	void init();
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	void setFbTablePageLength(int length);
	
	void updateFbTables(List<VFbTable> fbTables);
	
	void selectFbTable(Long idFbTable);
	
	void addTouchNavigationButtons();
	
}
