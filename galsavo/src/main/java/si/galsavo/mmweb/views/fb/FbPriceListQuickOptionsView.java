/*
 * Lets the quick-options presenter notify, ask a tagged yes/no question, and close the window.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mmweb.views.base.BaseView;

public interface FbPriceListQuickOptionsView extends BaseView {

	void showNotification(String notification);
	
	void showQuestion(String senderId, String question);
	
	void closeView();
}
