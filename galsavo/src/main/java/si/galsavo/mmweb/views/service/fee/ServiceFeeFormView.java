/*
 * Contract the service-fee form presenter uses to drive its window: binding the fee and combo
 * data, showing messages, closing, marking the description required and refreshing both attached
 * tables.
 */
package si.galsavo.mmweb.views.service.fee;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.entities.ServiceFee;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceFeeFormView extends BaseView {

	/**
	 * Map keys are property ids; each field created for such an id takes that list as its options.
	 */
	void init(ServiceFee serviceFee, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	void setDescriptionFieldInputRequired();
	
	/**
	 * Replaces the service-code table contents with the given list.
	 */
	void updateDetailTable(List<MNnstomar> detailList);
	
	void updateSGrupeTable(List<SGrupe> detailList);

}
