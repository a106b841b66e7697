/*
 * Form window for one resource type. init binds the bean to a field group, then builds a bordered
 * grid with the name above the internal name and a button row under it. Button clicks and dialog
 * answers go out on the presenter bus. setDeleteButtonEnabled reads the button row that init
 * creates, so init must run first.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.ScResType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ResTypeFormViewImpl extends BaseViewWindowImpl implements ResTypeFormView {	

	/**
	 * Created in init from the bean passed in; the field creator builds components bound through
	 * it, looked up by property id.
	 */
	private BeanFieldGroup<ScResType> resTypeForm;
	private FieldCreator<ScResType> resTypeFieldCreator;
	
	private CommonButtonsLayout commonButtons;

	public ResTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption){
		setCaption(caption);
	}

	@Override
	public void init(ScResType resType) {
		resTypeForm = getProxy().getWebUtilityManager().createFormForBean(ScResType.class, resType);
		// null is passed for the data source map here, unlike the property form, which supplies
		// one.
		resTypeFieldCreator = new FieldCreator<>(ScResType.class, resTypeForm, null, getPresenterEventBus(), resType,
				getProxy().getFieldCreatorProxyData());
		initLayout(resType.getId());
	}
	
	private void initLayout(Long id){
		// Cells are addressed by column, then row, so the name goes at 0,0 and the internal name
		// directly below it at 0,1.
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 2, getProxy().getStyleGenerator());
		Component nameField = resTypeFieldCreator.createComponentByPropertyID("name", true);
		basicDataGL.addComponent(nameField, 0, 0);		
		Component intNameField = resTypeFieldCreator.createComponentByPropertyID("internalName", true);
		basicDataGL.addComponent(intNameField, 0, 1);		
					
		// Only existing resource types get a delete button
		if(id != null){
			commonButtons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
					CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
			getLayout().addComponents(basicDataGL, commonButtons);
		}else{
			// For a new type the button row is built without listing button types. Assigning it
			// inside the call still makes commonButtons non-null for setDeleteButtonEnabled.
			getLayout().addComponents(basicDataGL, commonButtons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
		}
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String key) {
		// The text is shown exactly as given; the presenter passes a message it has already
		// translated.
		Notification.show(key, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showYesNoQuestionDialog(String message, String senderID) {
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled){
		// If the lookup returns null because the row holds no DELETE button, the call is skipped
		// and nothing is dereferenced.
		Button btn = commonButtons.getButtonBasedOnType(CommonButtonType.DELETE);
		if(btn != null){
			btn.setEnabled(enabled);
		}
	}
}
