/*
 * Builds the event type edit window. The bean is bound to a BeanFieldGroup, and the name, internal
 * name and resource type fields sit in three rows of a bordered grid above a button bar. A stored
 * type, one with a non-null ID, gets Cancel, Delete and Confirm; a new one gets a
 * CommonButtonsLayout built without a button list. Dialogs, errors and buttons all report on the
 * presenter bus.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScEvType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class EvTypeFormViewImpl extends BaseViewWindowImpl implements EvTypeFormView{
	
	private BeanFieldGroup<ScEvType> form;
	private FieldCreator<ScEvType> fieldCreator;
	private CommonButtonsLayout commonButtons;
	
	public EvTypeFormViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);	
	}
	
	@Override
	public void init(Map<String, ListDataSource<?>> dataSourceMap, ScEvType evType){
		// The form is created before FieldCreator so the created fields bind to this bean.
		form = getProxy().getWebUtilityManager().createFormForBean(ScEvType.class, evType);
		fieldCreator = new FieldCreator<>(ScEvType.class, form, dataSourceMap, getPresenterEventBus(), evType, getProxy().getFieldCreatorProxyData());
		// Only the ID is passed on, because it alone decides which buttons are shown.
		initLayout(evType.getId());
	}
	
	private void initLayout(Long id) {
		// A grid of one column and three rows, one row per field.
		GridLayout basicDataGL = getProxy().getWebUtilityManager()
				.createGridLayoutWithBorder(1, 3, getProxy().getStyleGenerator());
		
		Component nameField = fieldCreator.createComponentByPropertyID("name",true);
		basicDataGL.addComponent(nameField, 0, 0);
		
		Component intNameField = fieldCreator.createComponentByPropertyID("internalName", true);
		basicDataGL.addComponent(intNameField, 0, 1);
		
		Component resListField = fieldCreator.createComponentByPropertyID("resTypes", true);
		// An undefined size lets the resource type list take its natural size inside the grid.
		resListField.setSizeUndefined();
		basicDataGL.addComponent(resListField, 0, 2);
		
		// Delete is offered only for a type that already has an ID.
		if(id != null){
			commonButtons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
					new CommonButtonType[] { CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM });
			
			getLayout().addComponents(basicDataGL, commonButtons);
		}else
			getLayout().addComponents(basicDataGL, commonButtons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);		
	}

	@Override
	public void showYesNoQuestionDialog(String message, String senderID) {
		getProxy().getWindowManager()
			.showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderID);		
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		// A null result is skipped, so this call does nothing when the layout holds no Delete
		// button.
		Button btn = commonButtons.getButtonBasedOnType(CommonButtonType.DELETE);
		if(btn != null)
			btn.setEnabled(enabled);
	}
}
