/*
 * Contract the selection presenter uses to build the table, fill it with rows, show messages and
 * close the window.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.List;

import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.views.base.BaseView;

public interface SaldkontSelectionView extends BaseView {

	void init();

	void showWarning(String warning);

	void showError(String error);
	
	void showNotification(String notification);

	void closeView();
	
	void updateSaldkontTransactions(List<VSaldkont> saldkontTransactions);
}
