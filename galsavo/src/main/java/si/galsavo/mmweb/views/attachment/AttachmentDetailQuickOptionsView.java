/*
 * Actions the quick-options presenter calls on its window: notifications and warnings, closing,
 * switching the delete and initial-state buttons, and opening an id-tagged number form.
 */
package si.galsavo.mmweb.views.attachment;

import java.math.BigDecimal;

import si.galsavo.mmweb.views.base.BaseView;

public interface AttachmentDetailQuickOptionsView extends BaseView {
	
	void showNotification(String message);
	
	void showWarning(String message);
	
	void closeView();
	
	void setDeleteButtonEnabled(boolean isEnabled);
	
	void setUpdateInitialStateButtonVisible(boolean isVisible);
	
	void showSimpleNumberFormView(String id, String viewCaption, String inputCaption, BigDecimal number);

}
