/*
 * Operations FbReservationStatusFormPresenter calls on its window: bind the status entity to a
 * form, mark the description required, show messages and close.
 */
package si.galsavo.mmweb.views.fb;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbReservationStatusFormView extends BaseView {
	
	void init(FbReservationStatus fbReservationStatus, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setDescriptionFieldInputRequired();

}
