/*
 * Shows a registration form for a Kupci bean. Ten fields are stacked in a fixed order under a red,
 * bold error label. Each password keystroke pause is streamed to the presenter as a "password"
 * text-change event, so the presenter can check the value before the form is submitted. The
 * presenter then drives the view through the interface: it sets the error text and visibility,
 * marks fields as required, moves focus, shows messages and navigates back. init must run before
 * any of these calls, because they use the form and label that init creates.
 */
package si.galsavo.mmportalmobile.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.PasswordField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmportal.views.main.SignUpFormView;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class SignUpFormViewImplMobile extends BaseViewNavigationImplMobile implements SignUpFormView {

	private BeanFieldGroup<Kupci> kupciForm;
	private FieldCreatorMobile<Kupci> kupciFieldCreator;
	
	private Label inputErrorsLabel;
	
	private CommonButtonsLayoutMobile commonButtonsLayout;

	public SignUpFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// The buttons layout is built in the constructor with the locale current at that time, so
		// it is already in the navigation bar before init runs.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Kupci kupci, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kupci, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Kupci kupci, Map<String, ListDataSource<?>> dataSourceMap) {
		kupciForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, kupci);
		kupciFieldCreator = new FieldCreatorMobile<>(Kupci.class, kupciForm, dataSourceMap, getPresenterEventBus(), kupci, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// HTML content mode means values passed to setInputErrorsLabelValue are rendered as
		// markup, not plain text.
		inputErrorsLabel = new Label("", ContentMode.HTML);
		getProxy().getStyleGenerator().addStyle(inputErrorsLabel, CommonStyleType.FOREGROUND_COLOR_RED, CommonStyleType.FONT_WEIGHT_BOLD);
		// Added before the field group, so error text appears above all inputs.
		getLayout().addComponent(inputErrorsLabel);
		
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		getLayout().addComponent(contentGroup);

		// Each ID must name a Kupci property known to the field creator; the order of
		// addComponents below, not of these calls, sets the display order.
		Component ntitleField = kupciFieldCreator.createComponentByPropertyID("ntitle");
		Component priimekField = kupciFieldCreator.createComponentByPropertyID("priimek");
		Component imeField = kupciFieldCreator.createComponentByPropertyID("ime");
		Component postaField = kupciFieldCreator.createComponentByPropertyID("posta");
		Component telefon1Field = kupciFieldCreator.createComponentByPropertyID("telefon1");
		Component emailField = kupciFieldCreator.createComponentByPropertyID("email");
		Component nDokumentaField = kupciFieldCreator.createComponentByPropertyID("NDokumenta");
		Component ndrzavaField = kupciFieldCreator.createComponentByPropertyID("ndrzava");
		Component uporabniskoImeField = kupciFieldCreator.createComponentByPropertyID("uporabniskoIme");
		
		PasswordField passwordField = (PasswordField) kupciFieldCreator.createComponentByPropertyID("password");
		// In Vaadin's default lazy text-change mode, an event fires once typing pauses for 80 ms,
		// so the presenter sees the password while it is being typed.
		passwordField.setTextChangeTimeout(80);
		passwordField.addTextChangeListener(passwordTextChangeListener);

		contentGroup.addComponents(
				ntitleField,
				priimekField,
				imeField,
				postaField,
				telefon1Field,
				emailField,
				nDokumentaField,
				ndrzavaField,
				uporabniskoImeField,
				passwordField);
	}

	private FieldEvents.TextChangeListener passwordTextChangeListener = new FieldEvents.TextChangeListener() {
		
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			// event.getText() is the field's current text, which may not yet be committed to the
			// Kupci bean.
			getPresenterEventBus().post(new TextValueChangeEvent("password", event.getText()));
		}
	};

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManagerMobile().showInfo(getPresenterEventBus(), info);
	}

	@Override
	public void closeView() {
		// Closing means popping back to the previous view in the navigation manager.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setFieldInputRequiredById(String id) {
		// id must be a property bound in initLayout; getField returns null for an unbound ID.
		kupciFieldCreator.setInputRequiredForField(kupciForm.getField(id));
	}

	@Override
	public void setFocusOnPasswordField() {
		// Relies on the "password" field that initLayout bound to the form.
		kupciForm.getField("password").focus();
	}

	@Override
	public void setInputErrorsLabelValue(String value) {
		this.inputErrorsLabel.setValue(value);
		
	}

	@Override
	public void setInputErrorsLabelVisible(boolean visible) {
		// Only toggles visibility; the text set by setInputErrorsLabelValue is kept while the
		// label is hidden.
		this.inputErrorsLabel.setVisible(visible);
		
	}
}
