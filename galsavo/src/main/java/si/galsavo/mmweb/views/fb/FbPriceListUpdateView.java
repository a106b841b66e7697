/*
 * Lists what the price-list update presenter needs from its window: setting up the form with data
 * and choice lists, showing messages and a yes/no question, marking required fields, and closing.
 */
package si.galsavo.mmweb.views.fb;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.FbPriceListUpdateData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbPriceListUpdateView extends BaseView {
	
	void init(FbPriceListUpdateData priceListPlan, Map<String, ListDataSource<?>> dataSourceMap);
	void showInfo(String info);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void showQuestion(String senderId, String question);
	void closeView();
	void setFieldInputRequiredById(String id);
}
