/*
 * Builds a window where the user enters the current password and a new one twice, shown beside a
 * bulleted list of the password policy rules, with the shared button bar below. The presenter must
 * call init before the window is usable, because init creates the bean form and the field creator
 * that the layout step reads from. Feedback is shown in three ways: tray notifications, plus
 * warnings and errors sent through the window manager on the presenter's event bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.PasswordField;

import java.util.List;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.data.ChangePassData;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OwnerChangePasswordFormViewImpl extends BaseViewWindowImpl implements OwnerChangePasswordFormView {
	
	private BeanFieldGroup<ChangePassData> changePassForm;
	private FieldCreator<ChangePassData> changePassFieldCreator;
	
	public OwnerChangePasswordFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(ChangePassData changePassData, List<String> policyList) {
		// Order matters here: the form and field creator must exist before initLayout asks the
		// creator for fields.
		initFormsAndFieldCreators(changePassData);
		initLayout(policyList);
	}
	
	private void initFormsAndFieldCreators(ChangePassData changePassData) {
		changePassForm = getProxy().getWebUtilityManager().createFormForBean(ChangePassData.class, changePassData);
		changePassFieldCreator = new FieldCreator<>(ChangePassData.class, changePassForm, null,
				getPresenterEventBus(), changePassData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(List<String> policyList) {
		HorizontalLayout contentHL = new HorizontalLayout();
		contentHL.setSpacing(true);
		contentHL.addComponent(getChangePassDataForm());
		// The policy list is turned into HTML and shown in HTML content mode, so each entry
		// appears as a bullet instead of escaped text.
		contentHL.addComponent(new Label(getProxy().getWebUtilityManager().createHTMLForBulletedList(policyList), ContentMode.HTML));
		getLayout().addComponents(contentHL, 
				new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	private GridLayout getChangePassDataForm() {
		// Only the current password field is cast, because it alone needs the PasswordField focus
		// call; the other two are used only as plain components.
		PasswordField currentPassPF = (PasswordField) changePassFieldCreator.createComponentByPropertyID("currentPass", true);
		Component newPassPF = changePassFieldCreator.createComponentByPropertyID("newPass", true);
		Component repeatedNewPassPF = changePassFieldCreator.createComponentByPropertyID("repeatedNewPass", true);
		
		currentPassPF.focus();
		
		// The grid has one column and four rows, but only three fields are added, so one row is
		// left free.
		GridLayout contentGrid = new GridLayout(1, 4);
		contentGrid.setWidth(100F, Sizeable.Unit.PERCENTAGE);
		contentGrid.setSpacing(true);
		contentGrid.addComponents(currentPassPF, newPassPF, repeatedNewPassPF);
		return contentGrid;
	}
	
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

}
