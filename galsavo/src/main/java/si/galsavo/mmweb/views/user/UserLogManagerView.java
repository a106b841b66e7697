/*
 * Contract for the user log window: initView, then addUserLogTable, must run before
 * updateUserLogTable, and the two show methods open related views for one log row.
 */
package si.galsavo.mmweb.views.user;

import java.util.List;

import si.galsavo.mm.utils.data.UserLogData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface UserLogManagerView extends BaseView {

	void initView();

	void closeView();

	void addUserLogTable(ProxyData proxy, int numOfTableRows);

	void updateUserLogTable(List<UserLogData> userLogList);

	void showOwnerVesselInfoView(UserLogData userLog);

	void showOwnerInfoView(UserLogData userLog);

}
