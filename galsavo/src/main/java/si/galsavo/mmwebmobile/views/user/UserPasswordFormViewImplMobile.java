/*
 * Builds a mobile form that edits only a user's plain password. The constructor puts the common
 * buttons layout in the navigation bar's right slot. init binds the given Nuser to a form and adds
 * just the plainPassword field in one full-width group. The presenter can then mark that field
 * required, show warnings, or close the view by navigating back.
 */
package si.galsavo.mmwebmobile.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.mm.entities.Nuser;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.user.UserPasswordFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class UserPasswordFormViewImplMobile extends BaseViewNavigationImplMobile implements UserPasswordFormView {
	
	private BeanFieldGroup<Nuser> userDataForm;
	private FieldCreatorMobile<Nuser> userFieldCreator;

	public UserPasswordFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyMobileViewData) {
		super(presenterEventBus, proxyMobileViewData);
		// The buttons layout is not kept in a field; after this call it is reachable only through
		// the navigation bar.
		setRightComponent(new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Nuser nuser) {
		initFormsAndFieldCreators(nuser);
		// initLayout reads userFieldCreator, so the form and creator must be built first.
		initLayout();
	}

	private void initFormsAndFieldCreators(Nuser nuser) {
		userDataForm = getProxy().getWebUtilityManager().createFormForBean(Nuser.class, nuser);
		userFieldCreator = new FieldCreatorMobile<Nuser>(Nuser.class, userDataForm, null, 
				getPresenterEventBus(), nuser, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);

		// The only bound field. The presenter's required-marking below depends on this property
		// id.
		Component plainPasswordField = userFieldCreator.createComponentByPropertyID("plainPassword", true);
		contentGroup.addComponent(plainPasswordField);

		getLayout().addComponent(contentGroup);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setPasswordFieldInputRequired() {
		// Must be called after init, because userDataForm is null until then.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(userDataForm.getField("plainPassword"));
	}
	
}
