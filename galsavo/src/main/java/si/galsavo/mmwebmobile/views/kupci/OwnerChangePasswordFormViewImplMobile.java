/*
 * Mobile form for changing a password, with a common button bar on the right of the navigation
 * bar. init binds a ChangePassData bean to a field group, then adds three password fields followed
 * by a captioned HTML list of password-policy rules. Feedback goes to tray notifications, or to
 * the mobile window manager for warnings and errors. init must run once before the view is shown,
 * because the layout is built only there.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerChangePasswordFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.data.ChangePassData;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class OwnerChangePasswordFormViewImplMobile extends BaseViewNavigationImplMobile implements OwnerChangePasswordFormView {

	private BeanFieldGroup<ChangePassData> changePassForm;
	private FieldCreatorMobile<ChangePassData> changePassFieldCreator;

	public OwnerChangePasswordFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// Built with the presenter bus and locale, so its button events reach the same presenter
		// that drives this form.
		setRightComponent(new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ChangePassData changePassData, List<String> policyList) {
		// Forms must be created first, because the layout code asks changePassFieldCreator for
		// components.
		initFormsAndFieldCreators(changePassData);
		initLayout(policyList);
	}

	private void initFormsAndFieldCreators(ChangePassData changePassData) {
		changePassForm = getProxy().getWebUtilityManager().createFormForBean(ChangePassData.class, changePassData);
		// No data source map is passed, since the three password properties need no list data.
		changePassFieldCreator = new FieldCreatorMobile<>(ChangePassData.class, changePassForm, null, getPresenterEventBus(), changePassData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout(List<String> policyList) {
		getLayout().addComponent(getChangePassDataGroup());
		getLayout().addComponent(getPasswordPolicyContent(policyList));
	}
	
	private VerticalComponentGroup getChangePassDataGroup() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Property IDs must match ChangePassData's properties, because the field group binds them
		// by name.
		Component currentPassPF = changePassFieldCreator.createComponentByPropertyID("currentPass", true);
		Component newPassPF = changePassFieldCreator.createComponentByPropertyID("newPass", true);
		Component repeatedNewPassPF = changePassFieldCreator.createComponentByPropertyID("repeatedNewPass", true);
		
		contentGroup.addComponents(currentPassPF, newPassPF, repeatedNewPassPF);
		
		return contentGroup;
	}
	
	private VerticalLayout getPasswordPolicyContent(List<String> policyList) {
		VerticalLayout passwordPolicyVL = new VerticalLayout();
		passwordPolicyVL.setCaption(getProxy().getTranslation("PASSWORD_POLICY"));
		// The policy lines are rendered as HTML from the utility manager's bulleted list, so
		// ContentMode.HTML is required for it to display as a list.
		passwordPolicyVL.addComponent(new Label(getProxy().getWebUtilityManager().createHTMLForBulletedList(policyList), ContentMode.HTML));
		
		return passwordPolicyVL;
	}
	
	@Override
	public void showNotification(String message) {
		// A tray notification shows the message without a modal window, unlike showWarning and
		// showError.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}	
}
