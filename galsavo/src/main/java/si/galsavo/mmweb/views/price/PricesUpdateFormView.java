/*
 * Contract for the price-update dialog: bind the plan, show warnings, errors, notifications and a
 * yes/no question tagged by sender id, require the change-date field, and list the services to
 * update.
 */
package si.galsavo.mmweb.views.price;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PriceListPlan;
import si.galsavo.mmweb.views.base.BaseView;

public interface PricesUpdateFormView extends BaseView {

	void init(PriceListPlan priceListPlan, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void showQuestion(String senderId, String question);
	
	void closeView();
	
	void setPriceListChangeDateFieldInputRequired();
	
	void updateServicesToBeUpdatedLabel(List<String> serviceDescriptions);
}
