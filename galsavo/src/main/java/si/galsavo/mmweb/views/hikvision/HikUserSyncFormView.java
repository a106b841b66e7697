/*
 * Operations the sync presenter uses to drive its form: binding a HikUser with option lists,
 * enabling, focusing or requiring fields by property id, showing messages, closing, and sending
 * delayed events.
 */
package si.galsavo.mmweb.views.hikvision;

import java.time.LocalDateTime;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.HikUser;
import si.galsavo.mmweb.views.base.BaseView;

public interface HikUserSyncFormView extends BaseView {

	void init(HikUser hikUser, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);
	
	void showNotification(String notification);

	void closeView();

	void sendEventWithDelay(Object event, int ms);

	void focusByPropertyId(String propertyId);

	void setFieldInputRequiredById(String propertyId);

	void setFieldEnabledById(String propertyId, boolean enabled);

	void showInfo(String info);

	void setDeleteButtonVisible(boolean visible);

	/**
	 * Setters that refresh single fields after the presenter reloads the user from a camera.
	 */
	void setTimeLimitFieldValue(Boolean value);
	void setBeginTimeFieldValue(LocalDateTime value);
	void setEndTimeFieldValue(LocalDateTime value);
	void setFloorNoFieldValue(int value);
	void setRoomNoFieldValue(int value);
	void setUserType(String value);
	void setBelongGroup(String value);
	void setDoorRight(String value);
}
