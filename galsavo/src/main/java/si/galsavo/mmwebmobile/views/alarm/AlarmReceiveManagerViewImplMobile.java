/*
 * Manager variant of the mobile alarm-receive search view. It keeps the inherited filter form and
 * results table and adds a single insert button to the right slot of the navigation bar. Showing a
 * form delegates to the mobile view shower with the presenter bus. Table-specific and context
 * options of the desktop interface are left empty.
 */
package si.galsavo.mmwebmobile.views.alarm;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import java.util.List;

import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AlarmEvents;
import si.galsavo.mmweb.views.alarm.AlarmReceiveManagerView;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class AlarmReceiveManagerViewImplMobile extends AlarmReceiveSearchViewImplMobile implements AlarmReceiveManagerView {

	private InsertButton insertAlarmDataButton;

	public AlarmReceiveManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Empty caption gives an icon-only button; the button is constructed with the presenter
		// bus and an InsertAlarmDataEvent.
		insertAlarmDataButton = new InsertButton(getPresenterEventBus(), "", new AlarmEvents.InsertAlarmDataEvent());
		buttonsLayout.addComponents(new Component[]{insertAlarmDataButton});
		setRightComponent(buttonsLayout);
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VAlarmReceive> selectedObjectList) {
		// not implemented
	}
	
	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		// not implemented
	}
	
	@Override
	public void setConfirmAlarmsButtonEnabled(boolean enabled) {
		//mobile managerView buttons are missing 
	}
	
	@Override
	public void setInsertAlarmDataButtonEnabled(boolean enabled) {
		insertAlarmDataButton.setEnabled(enabled);
	}

	@Override
	public void showContextClickOptionsView() {
		// not implemented
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showAlarmReceiveQuickOptionsView(VAlarmReceive alarmReceive) {
		//not implemented
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		//not implemented
	}

	@Override
	public void showAlarmDataFormView(AlarmData alarmData) {
		// Opens the edit form for the given bean through the shared mobile view shower, passing
		// the presenter bus so the new view can reach this presenter.
		getProxy().getViewShowerMobile().showAlarmDataFormView(getPresenterEventBus(), alarmData);
	}

	@Override
	public void showAlarmShowFormView(VAlarmReceive alarmReceive) {
		getProxy().getViewShowerMobile().showAlarmShowFormView(getPresenterEventBus(), alarmReceive);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

}
