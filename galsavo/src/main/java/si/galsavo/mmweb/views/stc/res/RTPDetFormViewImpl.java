/*
 * Window form for one ScRTPDet. init binds the bean to a field group, wraps it in a field creator,
 * and lays out the name field in a bordered one-cell grid. A bean with an id gets cancel, delete
 * and confirm buttons; otherwise the button layout is built without any button types. Clicks and
 * dialog replies travel on the presenter event bus to the presenter, which calls back into
 * closeView, showNotification, showError and showYesNoQuestionDialog.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.ScRTPDet;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class RTPDetFormViewImpl extends BaseViewWindowImpl implements RTPDetFormView {
	
	private BeanFieldGroup<ScRTPDet> form;
	private FieldCreator<ScRTPDet> fieldCreator;
	
	public RTPDetFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(ScRTPDet rtpDet) {
		// init must run before initLayout, because initLayout reads the fieldCreator set here.
		form = getProxy().getWebUtilityManager().createFormForBean(ScRTPDet.class, rtpDet);
		fieldCreator = new FieldCreator<>(ScRTPDet.class, form, null, getPresenterEventBus(), rtpDet, getProxy().getFieldCreatorProxyData());
		
		initLayout(rtpDet.getId());
	}

	private void initLayout(Long id) {
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		Component nameField = fieldCreator.createComponentByPropertyID("name", true);
		basicDataGL.addComponent(nameField, 0, 0);
		
		// The id picks the button set: id 5 gives cancel, delete and confirm, while id null takes
		// the else branch.
		if (id != null) {
			CommonButtonsLayout commonButtons = new CommonButtonsLayout(getPresenterEventBus(),
					getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
			getLayout().addComponents(basicDataGL, commonButtons);
			commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		} else {
			// No button types are passed here, so which buttons appear depends on
			// CommonButtonsLayout's own defaults.
			getLayout().addComponents(basicDataGL, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
		}
	}

	@Override
	public void closeView() {
		this.close();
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
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO,
				Severity.QUESTION, message, true, senderID);
	}

}
