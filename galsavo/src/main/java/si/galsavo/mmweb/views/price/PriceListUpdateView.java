/*
 * Contract the price-list plan presenter uses to drive its window: bind the plan form, show
 * messages and a yes/no question, manage the service-code selection table, and mark, show or
 * enable single form fields.
 */
package si.galsavo.mmweb.views.price;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.PriceListPlan;
import si.galsavo.mmweb.views.base.BaseView;

public interface PriceListUpdateView extends BaseView {

	void init(PriceListPlan priceListPlan, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showInfo(String info);
	
	void showWarning(String warning);
	
	void showError(String error);

	void showNotification(String notification);
	
	/**
	 * The sender id comes back on the dialog-button event, so the presenter can tell which
	 * question was answered.
	 */
	void showQuestion(String senderId, String question);
	
	void closeView();
	
	/**
	 * Must be called after init and before updateServiceCodeSelectionTable.
	 */
	void addServiceCodeSelectionTable();
	
	void updateServiceCodeSelectionTable(List<MNnstomar> serviceCodeList);
	
	void refreshServiceCodeSelectionTable();
		
	void setRateFieldInputRequired();

	void setPercentageFieldInputRequired();
	
	void setNnlocationIdFieldVisible(boolean visible);
	
	void setRateFieldVisible(boolean visible);
	
	void setPercentageFieldVisible(boolean visible);
	
	void setRoundingFieldVisible(boolean visible);
	
	void setRateFieldEnabled(boolean enabled);
	
	void setPercentageFieldEnabled(boolean enabled);
	
	void setRoundingFieldEnabled(boolean enabled);
	
	void showTableColumnOptionsView(String idPropertyId, FieldType fieldType);
}
