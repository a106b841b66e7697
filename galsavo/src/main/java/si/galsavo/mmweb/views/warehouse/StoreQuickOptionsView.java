/*
 * Window operations the quick-options presenter can call: closing, asking a question and toggling
 * the boat-selection button.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mmweb.views.base.BaseView;

public interface StoreQuickOptionsView extends BaseView{

	void closeView();

	void showQuestion(String uuid, String translation);

	void setSelectOrChangeBoatButtonVisible(boolean normal);
}
