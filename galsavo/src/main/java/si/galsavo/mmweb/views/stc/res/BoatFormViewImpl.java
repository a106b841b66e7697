/*
 * Builds the boat resource window for any `ScPloviloResource` subtype. `init` binds the resource
 * to a bean form, builds a field creator over it and lays out a single `boatName` field with
 * Cancel and Delete buttons. Button clicks and dialog replies go out on the presenter bus, where
 * the presenter handles them. The window has no confirm button, so this view offers no saving.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.ScPloviloResource;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class BoatFormViewImpl<T extends ScPloviloResource> extends BaseViewWindowImpl implements BoatFormView<T> {

	private BeanFieldGroup<T> form;
	private FieldCreator<T> fieldCreator;
	/**
	 * The class object is kept because the generic type `T` is erased at runtime, and both the
	 * bean form and the field creator need the concrete subtype.
	 */
	private Class<T> entityType;
	
	public BoatFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy, Class<T> entityType) {
		super(presenterEventBus, proxy, true, -1);
		this.entityType = entityType;
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(T plovilo) {
		// The form must exist before the field creator, which is handed that form. `init` must run
		// before layout, since `initLayout` uses `fieldCreator`.
		form = getProxy().getWebUtilityManager().createFormForBean(entityType, plovilo);
		fieldCreator = new FieldCreator<>(entityType, form, null, getPresenterEventBus(), plovilo, getProxy().getFieldCreatorProxyData());
		initLayout(plovilo.getId());
	}
	
	private void initLayout(Long id) {
		
		// A bordered 1x1 grid that holds just the boat name field.
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		
		Component ploviloField = fieldCreator.createComponentByPropertyID("boatName", false);
		
		basicDataGL.addComponent(ploviloField, 0, 0);
		
		CommonButtonsLayout commonButtons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
				CommonButtonType.CANCEL, CommonButtonType.DELETE);
		
		getLayout().addComponents(basicDataGL, commonButtons);
		
		// Delete is enabled only when the resource has an id; a resource with a null id shows the
		// button greyed out.
		commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(id != null);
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
