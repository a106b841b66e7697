/*
 * Contract for the fast check form: the presenter calls init with the bean first, then marks the
 * date fields required and sets whether they are enabled; the show methods report to the user and
 * closeView leaves the screen.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.FastBoatCheckData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FastBoatCheckinCheckoutFormView extends BaseView {

	void init(FastBoatCheckData fastBoatCheckData, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String translation);

	void showError(String translation);

	void showNotification(String translation);

	void showQuestion(String senderID, String translation);

	void closeView();

	void setCheckinDateFieldInputRequired();

	void setCheckoutDateFieldInputRequired();

	void setCheckinDateFieldEnabled(boolean hasRightChangeDate);

	void setCheckoutDateFieldEnabled(boolean hasRightChangeDate);

}
