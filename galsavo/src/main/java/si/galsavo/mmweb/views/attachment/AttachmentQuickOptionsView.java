/*
 * Contract the presenter drives: messages, closing the window, visibility and enablement of the
 * on, off and detach buttons, and opening the counter inventory form for an id.
 */
package si.galsavo.mmweb.views.attachment;

import si.galsavo.mmweb.views.base.BaseView;

public interface AttachmentQuickOptionsView extends BaseView {

	void showNotification(String notification);
	
	void showWarning(String warning);

	void closeView();

	void setOnButtonVisible(boolean visible);

	void setOffButtonVisible(boolean visible);

	void setOnButtonEnabled(boolean enabled);

	void setOffButtonEnabled(boolean enabled);

	void setDetachBoatButtonEnabled(boolean enabled);

	void showCounterInventoryStateFormView(Long nnprikljId);

}
