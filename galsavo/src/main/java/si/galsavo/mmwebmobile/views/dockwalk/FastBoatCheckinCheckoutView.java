/*
 * Contract for the fast check list view: init comes first, then for each berth the presenter adds
 * the berth, its boats, its reception and a line break, in that order.
 * showFastBoatCheckinCheckoutFormView opens the form with the collected data, and closeView leaves
 * the screen.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Prespr;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.utils.data.FastBoatCheckData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FastBoatCheckinCheckoutView extends BaseView {

	void init();

	void showNotification(String translation);

	void showWarning(String translation);

	void showError(String translation);

	void showQuestion(String senderID, String translation);

	void closeView();

	void setConfirmButtonEnabled(boolean enabled);

	void addComponentsForBerth(Nnprivez berth);

	void addComponentsForBoat(VPlovila boat);
	
	void addComponentsForPrespr(Prespr prespr, Map<String, ListDataSource<?>> dataSourceMap);

	void addLineBreak();
	
	void showFastBoatCheckinCheckoutFormView(FastBoatCheckData fastBoatCheckData);
}
