/*
 * Builds the custom resource window: a bean form bound to the resource and a single `name` field
 * in a bordered grid. The buttons depend on whether the resource has an id. Button clicks and
 * dialog replies go out on the presenter bus, where the presenter handles them.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.ScCustomResource;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CustomResFormViewImpl extends BaseViewWindowImpl implements CustomResFormView {

	private BeanFieldGroup<ScCustomResource> form;
	private FieldCreator<ScCustomResource> fieldCreator;
	
	public CustomResFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ScCustomResource res) {
		// The form is created before the field creator, which binds its fields through it.
		// `initLayout` needs `fieldCreator`, so this order cannot change.
		form = getProxy().getWebUtilityManager().createFormForBean(ScCustomResource.class, res);
		fieldCreator = new FieldCreator<>(ScCustomResource.class, form, null, getPresenterEventBus(), res, getProxy().getFieldCreatorProxyData());
		initLayout(res.getId());
	}
	
	private void initLayout(Long id) {
		
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		
		// The name field is the only editable property laid out; it sits in the single cell of a
		// 1x1 grid.
		Component nameField = fieldCreator.createComponentByPropertyID("name", true);
		
		basicDataGL.addComponent(nameField, 0, 0);
		
		// A resource with an id gets Cancel, Delete and Confirm. A resource without an id gets a
		// button row built with no button types passed.
		if(id != null) {
			CommonButtonsLayout commonButtons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
					CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
			getLayout().addComponents(basicDataGL, commonButtons);
			
			// Delete is enabled explicitly, and only on the branch for resources that have an id.
			commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		} else {
			getLayout().addComponents(basicDataGL, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
		}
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
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), 
				DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}

}
