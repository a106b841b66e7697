package si.galsavo.mmweb.views.main;

import si.galsavo.mm.utils.data.DateInputData;
import si.galsavo.mmweb.views.base.BaseView;

/**
 * Lets a presenter bind a date bean and caption to the form and close it.
 */
public interface SimpleDateInsertFormView extends BaseView {

	void init(DateInputData dateInputData, String dateFieldCaption);

	void closeView();
}
