/*
 * Declares the operations the price-list form presenter drives on its window: binding the entity,
 * adding the weekday picker, marking fields required, toggling visibility, refreshing the
 * locations table, showing messages, closing, and opening the two manager views.
 */
package si.galsavo.mmweb.views.fb;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.DaysInWeekBooleanData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbPriceList;
import si.galsavo.mm.entities.VFbPriceListSpecial;
import si.galsavo.mm.utils.data.FbPriceListProductPriceData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbPriceListFormView extends BaseView {
	
	/**
	 * Must run before the field, picker, button and table methods, which act on components it
	 * creates.
	 */
	void init(FbPriceList fbPriceList, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String caption);
	
	void closeView();
	
	void addDaysInWeekSelectComponent(DaysInWeekBooleanData daysInWeekBooleanData);
	
	void setFieldInputRequiredById(String fieldPropertyId);
	
	void setManagePricesButtonVisible(boolean isVisisble);
	
	void setSpecialPricingButtonVisible(boolean isVisisble);
	
	void setDaysInWeekSelectLayoutVisible(boolean isVisisble);
	
	/**
	 * Replaces the table contents with the given list.
	 */
	void updateFbPriceListLocationsTable(List<FbLocation> fbLocations);

	void showFbPriceListProductPriceManagerView(FbPriceListProductPriceData fbPriceListProductPriceFilterData);

	void showFbPriceListSpecialManagerView(VFbPriceListSpecial fbPriceListSpecialFilterData);
}
