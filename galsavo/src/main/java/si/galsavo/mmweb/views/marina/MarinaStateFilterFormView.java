/*
 * Contract the marina-state filter presenter uses to drive its view. init receives the bind data
 * bean, the value setters let the presenter correct each filter field, and the enable setters
 * toggle each field and the refresh button.
 */
package si.galsavo.mmweb.views.marina;

import java.util.Date;

import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mmweb.views.base.BaseView;

public interface MarinaStateFilterFormView extends BaseView {

	void init(MarinaStateFilterBindData marinaStateFilterBindData);

	void showWarning(String warning);

	void showNotification(String notification);

	void closeView();
	
	void setDateFromFieldValue(Date value);

	void setDateToFieldValue(Date value);

	void setNumberOfDaysFieldValue(Integer numOfDays);
	
	void setShowOnlyPresentFieldValue(Boolean value);

	void setDateFromFieldEnabled(boolean enabled);

	void setDateToFieldEnabled(boolean enabled);

	void setNumberOfDaysFieldEnabled(boolean enabled);

	void setShowOnlyPresentFieldEnabled(boolean enabled);

	void setRefreshStateButtonEnabled(boolean enabled);
}
