/*
 * Operations NcardCameraFormPresenter uses to drive the camera assignment window: filling the
 * form, messages, closing, delayed events and per-field focus, required and enabled state.
 */
package si.galsavo.mmweb.views.hikvision;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NcardCamera;
import si.galsavo.mmweb.views.base.BaseView;

public interface NcardCameraFormView extends BaseView {
	
	void init(NcardCamera cardCamera, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);
	
	void closeView();
	
	/**
	 * The event is delivered on the view's own bus after delayMillis milliseconds, where the
	 * presenter handles it.
	 */
	void sendEventWithDelay(Object event, int delayMillis);
	
	void focusByPropertyId(String propertyId);
	
	void setFieldInputRequiredById(String propertyId);

	void setFieldEnabledById(String propertyId, boolean enabled);

	void showInfo(String message);

	/**
	 * senderId is passed with the question so the handler can tell which question the reply
	 * belongs to.
	 */
	void showQuestion(String senderId, String message);
}
