/*
 * Builds the camera-user form window with Vaadin: a bean field group bound to the entity, fields
 * made by FieldCreator from property ids, a photo preview box, and cancel, delete and confirm
 * buttons that post on the presenter bus. init must run before any other method that touches
 * fields, the preview or buttons, because form, imageContainer and commonButtonsLayout are created
 * there. Messages, questions and delayed events go through the proxy's managers with the presenter
 * bus, so that replies reach the presenter.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NcardCameraUser;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.common.ImageContainer;

public class CameraNcardUserFormViewImpl extends BaseViewWindowImpl implements CameraNcardUserFormView {

	private BeanFieldGroup<NcardCameraUser> form;
	private FieldCreator<NcardCameraUser> fieldCreator;
	private ImageContainer imageContainer;
	private CommonButtonsLayout commonButtonsLayout;
	
	
	public CameraNcardUserFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(NcardCameraUser ncardCameraUser, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(ncardCameraUser, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The data source map given to FieldCreator supplies list choices by property id, such as the
	 * owner photos for idDatotekeKupcev.
	 */
	private void initFormsAndFieldCreators(NcardCameraUser ncardCameraUser, Map<String, ListDataSource<?>> dataSourceMap) {
		form = getProxy().getWebUtilityManager().createFormForBean(NcardCameraUser.class, ncardCameraUser);
		fieldCreator = new FieldCreator<>(NcardCameraUser.class, form, dataSourceMap, getPresenterEventBus(), ncardCameraUser, getProxy().getFieldCreatorProxyData());
	}
	
	/**
	 * Name and photo fields sit at the top, and the preview sits in the middle, taking all spare
	 * height through expand ratio 1. The user id, act field and buttons sit at the bottom. The
	 * preview's 490 by 270 matches the scaling the presenter applies before refreshImage.
	 */
	private void initLayout() {
		VerticalLayout vlTop = new VerticalLayout();
		Component nameField = fieldCreator.createComponentByPropertyID("name");
		Component photoField = fieldCreator.createComponentByPropertyID("idDatotekeKupcev");
		Component userIdField = fieldCreator.createComponentByPropertyID("cameraUserId");
		Component actField = fieldCreator.createComponentByPropertyID("act");
		vlTop.addComponents(nameField, photoField);
		nameField.setSizeFull();
		photoField.setSizeFull();
		imageContainer = new ImageContainer(490, 270);
		
		VerticalLayout vlMiddle = new VerticalLayout();
		vlMiddle.setSizeFull();
		vlMiddle.setSpacing(true);
		vlMiddle.addComponent(imageContainer);
		
		VerticalLayout vlBottom = new VerticalLayout();
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		vlBottom.addComponents(userIdField, commonButtonsLayout);
		vlBottom.addComponents(actField, commonButtonsLayout);
		
		getLayout().addComponents(vlTop, vlMiddle, vlBottom);
		getLayout().setExpandRatio(vlMiddle, 1f);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		Notification.show(message , Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setFieldInputRequiredById(String propertyId) {
		// The by-id methods here expect property ids whose fields initLayout created, such as
		// name, idDatotekeKupcev or cameraUserId.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(form.getField(propertyId));
	}

	@Override
	public void sendEventWithDelay(Object event, int time) {
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, time);
	}

	@Override
	public void focusByPropertyId(String propertyId) {
		form.getField(propertyId).focus();
	}

	@Override
	public void setFieldEnabledById(String propertyId, boolean value) {
		form.getField(propertyId).setEnabled(value);
	}

	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);
	}
	
	@Override
	public void refreshImage(byte[] imageByteData) {
		imageContainer.refreshImage(imageByteData);
	}
	
	@Override
	public void setDeleteButtonVisible(boolean value) {
		// The delete button is found by its type in the buttons layout that initLayout created.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(value);
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean value) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(value);
	}
	
	@Override
	public void showQuestion(String senderId, String messageCaptionValue) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, messageCaptionValue);
	}

}
