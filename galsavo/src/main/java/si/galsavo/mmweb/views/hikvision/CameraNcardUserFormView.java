/*
 * Declares the calls the camera-user form presenter makes on its window: binding the entity and
 * list sources, marking and enabling fields by property id, showing messages and questions,
 * refreshing the photo preview and closing.
 */
package si.galsavo.mmweb.views.hikvision;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NcardCameraUser;
import si.galsavo.mmweb.views.base.BaseView;

public interface CameraNcardUserFormView extends BaseView {

	void init(NcardCameraUser ncardCameraUser, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);

	void showError(String message);

	void showNotification(String message);

	void closeView();

	void sendEventWithDelay(Object event, int time);

	void focusByPropertyId(String propertyId);

	void setFieldInputRequiredById(String propertyId);

	void setFieldEnabledById(String propertyId, boolean value);

	void showInfo(String message);

	void refreshImage(byte[] imageByteData);

	void setDeleteButtonVisible(boolean value);
	
	void setDeleteButtonEnabled(boolean value);
	
	/**
	 * The sender id comes back in the dialog button event, so the presenter can tell which
	 * question was answered.
	 */
	void showQuestion(String senderId, String messageCaptionValue);
	
}
