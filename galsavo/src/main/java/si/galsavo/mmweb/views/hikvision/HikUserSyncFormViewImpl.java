/*
 * Vaadin window implementing the sync form. init builds a BeanFieldGroup over the given HikUser
 * and a FieldCreator that makes one component per property id, then places them in a two-column
 * grid above the common buttons plus a delete button. Every by-id method and field setter goes
 * through form.getField, so init must run before them. setDeleteButtonVisible also needs
 * initLayout to have created deleteButton. Button clicks and field changes reach the presenter
 * through the presenter event bus handed to FieldCreator and the button components.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.time.LocalDateTime;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.HikUser;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.HikvisionEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicDateField;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class HikUserSyncFormViewImpl extends BaseViewWindowImpl implements HikUserSyncFormView {

	private BeanFieldGroup<HikUser> form;
	private FieldCreator<HikUser> fieldCreator;
	private DeleteButton deleteButton;
	
	public HikUserSyncFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Only the width is fixed; the height follows the content.
		setWidth("40em");
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(HikUser hikUser, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(hikUser, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(HikUser hikUser, Map<String, ListDataSource<?>> dataSourceMap) {
		// The same bean instance is handed to both the field group and FieldCreator; the
		// presenter's cameraId and userType option lists also reach FieldCreator through
		// dataSourceMap.
		form = getProxy().getWebUtilityManager().createFormForBean(HikUser.class, hikUser);
		fieldCreator = new FieldCreator<>(HikUser.class, form, dataSourceMap, getPresenterEventBus(), hikUser, 
				getProxy().getFieldCreatorProxyData());
	}
	
	@SuppressWarnings("unchecked")
	private void initLayout() {
		// Two columns and eight rows: name 0, employeeNo 1, camera 2, userType 3, timeLimit 4,
		// begin/end 5, floor/room 6, group/doorRight 7. Adding a row means raising the 8.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 8, getProxy().getStyleGenerator());
		contentGrid.setSizeFull();
		
		Component nameField = fieldCreator.createComponentByPropertyID("name");
		Component employeeNoField = fieldCreator.createComponentByPropertyID("employeeNo");
		Component cameraIdField = fieldCreator.createComponentByPropertyID("cameraId");
		Component userTypeField = fieldCreator.createComponentByPropertyID("userType");
		Component timeLimitField = fieldCreator.createComponentByPropertyID("timeLimit");
		Component beginTimeField = fieldCreator.createComponentByPropertyID("beginTime");
		Component endTimeField = fieldCreator.createComponentByPropertyID("endTime");
		Component floorNoField = fieldCreator.createComponentByPropertyID("floorNumber");
		Component roomNoField = fieldCreator.createComponentByPropertyID("roomNumber");
		Component doorRightField = fieldCreator.createComponentByPropertyID("doorRight");
		Component belongGroupField = fieldCreator.createComponentByPropertyID("belongGroup");
		
		
		int row = 0;
		// The four-argument addComponent spans columns 0 to 1, so the first four fields take the
		// full width.
		contentGrid.addComponent(nameField, 0, row, 1, row);
		nameField.setSizeFull();
		row++;
		contentGrid.addComponent(employeeNoField, 0, row, 1, row);
		employeeNoField.setSizeFull();
		row++;
		contentGrid.addComponent(cameraIdField, 0, row, 1, row);
		cameraIdField.setSizeFull();
		row++;
		contentGrid.addComponent(userTypeField, 0, row, 1, row);
		userTypeField.setSizeFull();
		row++;
		// timeLimit occupies only column 0 and leaves column 1 empty.
		contentGrid.addComponent(timeLimitField, 0, row);
		row++;
		contentGrid.addComponent(beginTimeField, 0, row);
		contentGrid.addComponent(endTimeField, 1, row);
		row++;
		contentGrid.addComponent(floorNoField, 0, row);
		contentGrid.addComponent(roomNoField, 1, row);
		row++;
		contentGrid.addComponent(belongGroupField, 0, row);
		contentGrid.addComponent(doorRightField, 1, row);
		
		// The button carries a DeleteUserEvent for the presenter bus, which the presenter
		// subscribes to.
		deleteButton = new DeleteButton(getPresenterEventBus(), 
				getProxy().getTranslation("DELETE_V"), 
				new HikvisionEvents.DeleteUserEvent());
		
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Placed right after the common CANCEL button.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, deleteButton);
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		// Uses a Vaadin tray notification instead of the window manager used for warnings, errors
		// and info.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setFieldInputRequiredById(String id) {
		// The id must be a property bound by the field group; FieldGroup.getField returns null for
		// an unbound id.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(form.getField(id));
	}

	@Override
	public void sendEventWithDelay(Object event, int ms) {
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, ms);
	}

	@Override
	public void focusByPropertyId(String id) {
		form.getField(id).focus();
	}

	@Override
	public void setFieldEnabledById(String id, boolean enable) {
		form.getField(id).setEnabled(enable);
	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		deleteButton.setVisible(visible);
	}

	/**
	 * setConvertedValue passes the model value through the field's converter into its presentation
	 * type. The cast requires FieldCreator to have produced a CheckBox for this property.
	 */
	@Override
	public void setTimeLimitFieldValue(Boolean value) {
		((CheckBox) form.getField("timeLimit")).setConvertedValue(value);
		
	}

	@Override
	public void setBeginTimeFieldValue(LocalDateTime value) {
		((BasicDateField) form.getField("beginTime")).setConvertedValue(value);
		
	}

	@Override
	public void setEndTimeFieldValue(LocalDateTime value) {
		((BasicDateField) form.getField("endTime")).setConvertedValue(value);
		
	}

	/**
	 * The int floor number is converted to the TextField's text by its converter, e.g. 2 becomes
	 * "2".
	 */
	@Override
	public void setFloorNoFieldValue(int value) {
		((TextField) form.getField("floorNumber")).setConvertedValue(value);
		
	}

	@Override
	public void setRoomNoFieldValue(int value) {
		((TextField) form.getField("roomNumber")).setConvertedValue(value);
		
	}

	/**
	 * Selects the combo item whose id equals value, not its caption.
	 */
	@Override
	public void setUserType(String value) {
		((BasicComboBox) form.getField("userType")).selectValueById(value);
	}

	/**
	 * A String goes straight into the TextField with no conversion, unlike the numeric setters
	 * above.
	 */
	@Override
	public void setBelongGroup(String value) {
		((TextField) form.getField("belongGroup")).setValue(value);
	}

	@Override
	public void setDoorRight(String value) {
		((TextField) form.getField("doorRight")).setValue(value);
	}

}
