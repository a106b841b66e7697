/*
 * The calls the insurance type form presenter makes on its dialog: build the form from an entity,
 * show warnings, errors and notifications, close, and mark description as required.
 */
package si.galsavo.mmweb.views.insurance;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.InsuranceType;
import si.galsavo.mmweb.views.base.BaseView;

public interface InsuranceTypeFormView extends BaseView {

	void init(InsuranceType insuranceType, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();

	void setDescriptionFieldInputRequired();
	
}
