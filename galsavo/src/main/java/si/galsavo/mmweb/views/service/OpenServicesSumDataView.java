/*
 * Lets a presenter hand a view the open-services sum data to display.
 */
package si.galsavo.mmweb.views.service;

import si.galsavo.mm.utils.data.OpenServicesSumViewData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OpenServicesSumDataView extends BaseView{

	void init(OpenServicesSumViewData openServicesSumViewData);

}
