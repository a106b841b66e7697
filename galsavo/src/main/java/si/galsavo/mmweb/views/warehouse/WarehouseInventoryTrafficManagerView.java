/*
 * Adds the view operations the traffic manager presenter needs beyond search: building and
 * toggling the finish button, dialogs, notifications and batch printing.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.BatchPrint;

public interface WarehouseInventoryTrafficManagerView extends WarehouseInventoryTrafficSearchView {

	public void initView();

	@Override
	public void closeView();
	
	void showNotification(String notification);
	
	void showInfo(String info);
	
	void showQuestion(String senderId, String question);
	
	void setFinishInventoryButtonVisible(boolean visible);
	
	void showBatchPrintFormView(BatchPrint batchPrint);
	
}
