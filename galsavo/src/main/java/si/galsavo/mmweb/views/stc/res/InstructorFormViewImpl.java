/*
 * Builds a window form for one ScInstructorResource. init binds the bean to a field group, creates
 * a field creator over it, then lays out a single field in a bordered one-cell grid with cancel
 * and delete buttons. Buttons and dialogs post to the presenter event bus, so clicks reach
 * whichever presenter subscribes to that bus. Notifications go to the tray, while errors and
 * yes/no questions go through the window manager with the sender id passed on.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.ScInstructorResource;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class InstructorFormViewImpl extends BaseViewWindowImpl implements InstructorFormView {
	
	/**
	 * Field group bound to the bean given to init; it stays null until init runs.
	 */
	private BeanFieldGroup<ScInstructorResource> form;
	private FieldCreator<ScInstructorResource> fieldCreator;
	
	public InstructorFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(ScInstructorResource instructor) {
		// form and fieldCreator must be set here before initLayout runs, because the layout reads
		// fieldCreator to build its field.
		form = getProxy().getWebUtilityManager().createFormForBean(ScInstructorResource.class, instructor);
		fieldCreator = new FieldCreator<>(ScInstructorResource.class, form, null, getPresenterEventBus(), instructor, getProxy().getFieldCreatorProxyData());
		
		initLayout(instructor.getId());
	}

	private void initLayout(Long id) {
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		// The field for kupciName is created from the bound bean, so it shows that property's
		// current value.
		Component kupciField = fieldCreator.createComponentByPropertyID("kupciName", false);
		basicDataGL.addComponent(kupciField, 0, 0);
		
		
		CommonButtonsLayout commonButtons = new CommonButtonsLayout(getPresenterEventBus(),
				getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE);
		
		getLayout().addComponents(basicDataGL, commonButtons);

		// A bean without an id has not been stored yet, so delete is disabled for it; for example,
		// id null gives setEnabled(false) and id 7 gives setEnabled(true).
		commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(id != null);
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
