/*
 * Mobile form for entering a new owner during the reservation process, bound to a Kupci bean. init
 * builds a bean-bound form and a field creator, then lays out six property fields, an empty
 * verification-code area and a confirm button. The other methods hand warnings, notifications,
 * questions and navigation to the managers reached through getProxy(). init must run before
 * setFieldInputRequiredById and addVerfificationCodeView, because both use state that only init
 * creates.
 */
package si.galsavo.mmwebmobile.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VerificationCode;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.rezervac.ReservationProcessNewOwnerFormView;
import si.galsavo.mmweb.views.utils.VerificationCodePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.mmwebmobile.views.utils.VerificationCodeViewImplMobile;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class ReservationProcessNewOwnerFormViewImplMobile extends BaseViewNavigationImplMobile implements ReservationProcessNewOwnerFormView {

	/**
	 * Field group bound to the Kupci bean passed to init; it stays null until init runs, and
	 * setFieldInputRequiredById looks fields up in it by property id.
	 */
	private BeanFieldGroup<Kupci> ownerForm;
	private FieldCreatorMobile<Kupci> ownerFieldCreator;
	/**
	 * Empty container placed between the field group and the confirm button, so verification views
	 * added later appear above the button; it is created in initLayout, so adding a verification
	 * view before init fails.
	 */
	private CssLayout verificationCodeLayout;
	
	public ReservationProcessNewOwnerFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		initCancelButton();
	}

	/**
	 * The cancel button goes into the navigation bar's right slot with an empty caption, and it
	 * shares the presenter bus the view was built with.
	 */
	private void initCancelButton() {
		CancelButton cancelButton = new CancelButton(presenterEventBus, "");
		setRightComponent(cancelButton);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Kupci kupci, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order is required: initLayout asks ownerFieldCreator for components, so the form and
		// the creator must exist first.
		initFormsAndFieldCreators(kupci, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Kupci kupci, Map<String, ListDataSource<?>> dataSourceMap) {
		ownerForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, kupci);
		// The creator gets the same ownerForm, so the fields it builds are bound to the bean held
		// by that form.
		ownerFieldCreator = new FieldCreatorMobile<>(Kupci.class, ownerForm, dataSourceMap, 
				presenterEventBus, kupci, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout contentLayout = new VerticalLayout();
		contentLayout.setSpacing(true);
		contentLayout.setMargin(true);
		getLayout().addComponents(contentLayout);
		
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		contentLayout.addComponent(contentGroup);
		
		// Each call builds a component for one Kupci property id; the order of these calls and of
		// addComponents below sets the on-screen order of the fields.
		Component imeField = ownerFieldCreator.createComponentByPropertyID("ime");
		Component priimekField = ownerFieldCreator.createComponentByPropertyID("priimek");
		Component telexField = ownerFieldCreator.createComponentByPropertyID("telex");
		Component emailField = ownerFieldCreator.createComponentByPropertyID("email");
		Component passwordField = ownerFieldCreator.createComponentByPropertyID("password");
		Component passwordRepeatedField = ownerFieldCreator.createComponentByPropertyID("passwordRepeated");
		contentGroup.addComponents(imeField, priimekField, telexField, emailField, passwordField, passwordRepeatedField);
		
		verificationCodeLayout = new CssLayout();
		contentLayout.addComponent(verificationCodeLayout);
		
		ConfirmButton confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), false);
		confirmButton.setWidth(100, Unit.PERCENTAGE);
		contentLayout.addComponent(confirmButton);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(presenterEventBus, warning);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}
	
	@Override
	public void showQuestion(String id, String question) {
		getProxy().getWindowManagerMobile().showQuestion(presenterEventBus, id, question);
	}
	
	@Override
	public void setFieldInputRequiredById(String id) {
		// Marks the field bound under the given property id as requiring input; it relies on
		// ownerForm, so it only works after init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(ownerForm.getField(id));
	}
	
	@Override
	public VerificationCodePresenter addVerfificationCodeView(ProxyData proxyData, VerificationCode verificationCode) {
		// A new EventBus for each call gives the child view and presenter their own channel, while
		// the presenter also gets the parent bus; each call appends one more view to
		// verificationCodeLayout and none are removed.
		EventBus localEventBus = new EventBus();
		VerificationCodeViewImplMobile viewImpl = new VerificationCodeViewImplMobile(localEventBus, getProxy());
		VerificationCodePresenter presenter = new VerificationCodePresenter(
				getPresenterEventBus(), localEventBus, proxyData, viewImpl, verificationCode);

		verificationCodeLayout.addComponent(viewImpl);
		return presenter;
	}

	@Override
	public void showReservationProcessExistingOwnerView(Kupci ownerData) {
		getProxy().getViewShowerMobile().showReservationProcessExistingOwnerFormView(getPresenterEventBus(), ownerData);
	}
}
