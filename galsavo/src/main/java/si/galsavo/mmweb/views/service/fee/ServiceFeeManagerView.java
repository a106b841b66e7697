/*
 * Search view contract extended with view setup, closing, enabling the insert and edit buttons,
 * and opening the form for a given fee.
 */
package si.galsavo.mmweb.views.service.fee;

import si.galsavo.mm.entities.ServiceFee;

public interface ServiceFeeManagerView extends ServiceFeeSearchView {

	@Override
	void showNotification(String notification);

	void initView();
	
	void closeView();
	
	void setInsertServiceFeeButtonEnabled(boolean enabled);

	void setEditServiceFeeButtonEnabled(boolean enabled);

	void showServiceFeeFormView(ServiceFee serviceFee);

}
