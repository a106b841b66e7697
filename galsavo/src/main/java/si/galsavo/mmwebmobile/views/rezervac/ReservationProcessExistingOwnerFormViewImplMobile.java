/*
 * Builds the mobile login form an existing owner fills in during the reservation flow, bound to a
 * Kupci bean. init creates the bean field group and field creator, then lays out the loginType,
 * uporabniskoIme, password and telex fields, an empty slot for a verification-code sub-view, a
 * login button and a forgot-password link. Afterwards the presenter reaches fields by property id
 * to show, hide, fill or mark them required. It can also plug a verification-code view into the
 * slot or open the forgot-password view. All the id-based calls rely on init having created
 * ownerForm.
 */
package si.galsavo.mmwebmobile.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VerificationCode;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerForgotPasswordPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessExistingOwnerFormView;
import si.galsavo.mmweb.views.utils.VerificationCodePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.mmwebmobile.views.utils.VerificationCodeViewImplMobile;
import si.galsavo.webcommon.events.base.ButtonForgotPassClickedEvent;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class ReservationProcessExistingOwnerFormViewImplMobile extends BaseViewNavigationImplMobile implements ReservationProcessExistingOwnerFormView {

	private BeanFieldGroup<Kupci> ownerForm;
	private FieldCreatorMobile<Kupci> ownerFieldCreator;

	/**
	 * Left empty by init and kept so addVerfificationCodeView can insert the sub-view between the
	 * fields and the confirm button.
	 */
	private CssLayout verificationCodeLayout;

	public ReservationProcessExistingOwnerFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);

		CancelButton cancelButton = new CancelButton(presenterEventBus, "");
		setRightComponent(cancelButton);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Kupci ownerData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(ownerData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Kupci ownerData, Map<String, ListDataSource<?>> dataSourceMap) {
		ownerForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, ownerData);
		ownerFieldCreator = new FieldCreatorMobile<>(Kupci.class, ownerForm, dataSourceMap, getPresenterEventBus(), ownerData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout contentLayout = new VerticalLayout();
		contentLayout.setSpacing(true);
		contentLayout.setMargin(true);
		getLayout().addComponents(new Component[] { contentLayout });

		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		contentLayout.addComponent(contentGroup);

		Component loginTypeField = ownerFieldCreator.createComponentByPropertyID("loginType");
		Component uporabniskoImeField = ownerFieldCreator.createComponentByPropertyID("uporabniskoIme");
		// Overrides, after creation, whatever caption the field creator gave the uporabniskoIme
		// field, using the EMAIL_NS translation.
		uporabniskoImeField.setCaption(getProxy().getTranslation("EMAIL_NS"));
		Component passwordField = ownerFieldCreator.createComponentByPropertyID("password");
		Component telexField = ownerFieldCreator.createComponentByPropertyID("telex");
		contentGroup.addComponents(loginTypeField, uporabniskoImeField, passwordField, telexField);

		verificationCodeLayout = new CssLayout();
		contentLayout.addComponent(verificationCodeLayout);

		ConfirmButton confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("LOGIN_NS"), false);
		confirmButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		confirmButton.addEnterShortcutListener();
		contentLayout.addComponent(confirmButton);

		// The event is built with null and posted as is, so no email is read from the form at this
		// point.
		HorizontalLayout forgotPasswordLayout = createLinkLayoutWithTextAndEvent(getProxy().getTranslation("FORGOT_PASSWORD"), new ButtonForgotPassClickedEvent(null));
		contentLayout.addComponent(forgotPasswordLayout);
		contentLayout.setComponentAlignment(forgotPasswordLayout, Alignment.MIDDLE_CENTER);
	}

	/**
	 * A HorizontalLayout with a layout-click listener acts as a link: a click anywhere in it posts
	 * linkEvent on the presenter bus. The same event object is posted on every click.
	 */
	private HorizontalLayout createLinkLayoutWithTextAndEvent(String text, Object linkEvent) {
		HorizontalLayout linkLayout = new HorizontalLayout();
		linkLayout.addLayoutClickListener(new LayoutEvents.LayoutClickListener() {
			@Override
			public void layoutClick(LayoutEvents.LayoutClickEvent event) {
				getPresenterEventBus().post(linkEvent);
			}
		});

		Label label = new Label();
		// HTML mode is required so the bold, coloured markup from getFormattedLabelTextValue is
		// rendered rather than shown as literal text.
		label.setContentMode(ContentMode.HTML);
		label.setValue(getFormattedLabelTextValue(text));
		linkLayout.addComponent(label);
		return linkLayout;
	}

	/**
	 * Inserts value unchanged between an opening bold tag with inline colour and font size and a
	 * closing tag. For example, "Forgot?" becomes the bold tag with its style attribute, followed
	 * by "Forgot?" and the closing tag.
	 */
	private String getFormattedLabelTextValue(String value) {
		return new StringBuilder("<b style='color:#00a3e8;font-size:18px;'>").append(value).append("</b>").toString();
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
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	/**
	 * Unlike the boat form, no ids are special-cased here: every id is marked on its field in
	 * ownerForm.
	 */
	@Override
	public void setFieldInputRequiredById(String id) {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(ownerForm.getField(id));
	}

	/**
	 * Hides or shows the bound field itself, and the id must name a field in ownerForm.
	 */
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		ownerForm.getField(id).setVisible(visible);
	}

	/**
	 * The field for id must be a TextField, because any other field type makes the cast throw
	 * ClassCastException.
	 */
	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField) ownerForm.getField(id)).setValue(value);
	}

	/**
	 * Each call makes a new local EventBus, so the sub-view posts to its own presenter, which also
	 * receives this view's presenter bus. Each call adds one more view to verificationCodeLayout,
	 * and the presenter is returned for the caller to drive.
	 */
	@Override
	public VerificationCodePresenter addVerfificationCodeView(ProxyData proxyData, VerificationCode verificationCode) {
		EventBus localEventBus = new EventBus();
		VerificationCodeViewImplMobile viewImpl = new VerificationCodeViewImplMobile(localEventBus, getProxy());
		VerificationCodePresenter presenter = new VerificationCodePresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl, verificationCode);

		verificationCodeLayout.addComponent(viewImpl);
		return presenter;
	}

	/**
	 * Returns whatever presenter the mobile view shower returns for the given email.
	 */
	@Override
	public OwnerForgotPasswordPresenter showOwnerForgotPasswordView(String email) {
		return getProxy().getViewShowerMobile().showOwnerForgotPasswordView(getPresenterEventBus(), email);
	}
}
