/*
 * Operations the Nnpopust form presenter needs from its window: building the form with its option
 * lists, showing messages, closing, and marking a field required by its property id.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpopust;
import si.galsavo.mmweb.views.base.BaseView;

public interface DiscountFormView extends BaseView {

	void init(Nnpopust nnpopust, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();

	void setFieldInputRequiredById(String fieldPropertyId);
}
