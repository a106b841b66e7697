/*
 * Contract the detail form presenter uses to drive its window: binding the entity, showing
 * messages, marking required input, toggling the delete button and closing.
 */
package si.galsavo.mmweb.views.bookkeeping;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SifkontDetail;
import si.galsavo.mmweb.views.base.BaseView;

public interface AccountPlanDetailFormView extends BaseView {

	void init(SifkontDetail sifkontDetail, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setDescriptionFieldInputRequired();

	void setDeleteAccountPlanDetailButtonVisible(boolean visible);

}
