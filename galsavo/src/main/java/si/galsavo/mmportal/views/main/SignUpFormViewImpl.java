/*
 * Vaadin window for the sign-up form. init builds a BeanFieldGroup over the presenter's Kupci bean
 * and creates one component per property through FieldCreator. It stacks those components in a
 * one-column grid between a red bold error label and the shared buttons layout. FieldCreator and
 * CommonButtonsLayout are handed the presenter event bus, and the password field posts its own
 * live TextValueChangeEvent on that bus. Warnings, errors and info go through the window manager,
 * while tray notifications use Vaadin's static API.
 */
package si.galsavo.mmportal.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.PasswordField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SignUpFormViewImpl extends BaseViewWindowImpl implements SignUpFormView {
	
	/**
	 * Created in init; the by-id methods below read fields from it, so they need init to have run
	 * first.
	 */
	private BeanFieldGroup<Kupci> kupciForm;
	private FieldCreator<Kupci> kupciFieldCreator;
	
	private Label inputErrorsLabel;
	private CommonButtonsLayout commonButtonsLayout;
	
	public SignUpFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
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

	/**
	 * The form and the field creator share the same bean instance; dataSourceMap supplies the
	 * lists for the choice fields, keyed by property id.
	 */
	private void initFormsAndFieldCreators(Kupci kupci, Map<String, ListDataSource<?>> dataSourceMap) {
		kupciForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, kupci);
		kupciFieldCreator = new FieldCreator<>(Kupci.class, kupciForm, dataSourceMap, getPresenterEventBus(), kupci, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// HTML content mode; the presenter fills this label with every current error message and
		// toggles its visibility.
		inputErrorsLabel = new Label("", ContentMode.HTML);
		getProxy().getStyleGenerator().addStyle(inputErrorsLabel, CommonStyleType.FOREGROUND_COLOR_RED, CommonStyleType.FONT_WEIGHT_BOLD);
		
		// One column and ten rows, one row for each field added below.
		GridLayout mainContentGrid = new GridLayout(1, 10);
		getProxy().getStyleGenerator().addStyle(mainContentGrid, CommonStyleType.BORDER_WHITE_SOLID_VERY_THIN);
		mainContentGrid.setSpacing(true);
		mainContentGrid.setMargin(true);
		
		Component ntitleField = kupciFieldCreator.createComponentByPropertyID("ntitle");
		Component priimekField = kupciFieldCreator.createComponentByPropertyID("priimek");
		Component imeField = kupciFieldCreator.createComponentByPropertyID("ime");
		Component postaField = kupciFieldCreator.createComponentByPropertyID("posta");
		Component telefon1Field = kupciFieldCreator.createComponentByPropertyID("telefon1");
		Component emailField = kupciFieldCreator.createComponentByPropertyID("email");
		Component nDokumentaField = kupciFieldCreator.createComponentByPropertyID("NDokumenta");
		Component ndrzavaField = kupciFieldCreator.createComponentByPropertyID("ndrzava");
		Component uporabniskoImeField = kupciFieldCreator.createComponentByPropertyID("uporabniskoIme");		
		// The cast relies on FieldCreator returning a PasswordField for the password property.
		PasswordField passwordField = (PasswordField) kupciFieldCreator.createComponentByPropertyID("password");
		passwordField.setTextChangeTimeout(80); //80ms from last keypress
		// Typing in this field posts TextValueChangeEvent, which drives the presenter's live
		// password check.
		passwordField.addTextChangeListener(passwordTextChangeListener); //live text change
		
		// Only these five components get the fixed width of 220; the others keep their default
		// size.
		getProxy().getWebUtilityManager().setWidthToComponents(220, priimekField, imeField, emailField, uporabniskoImeField, passwordField);
		
		// Post-increment puts the first nine fields in rows 0 to 8; the password takes row 9
		// without incrementing, filling the ten-row grid.
		int row = 0;
		mainContentGrid.addComponent(ntitleField, 0, row++);
		mainContentGrid.addComponent(priimekField, 0, row++);
		mainContentGrid.addComponent(imeField, 0, row++);
		mainContentGrid.addComponent(postaField, 0, row++);
		mainContentGrid.addComponent(telefon1Field, 0, row++);
		mainContentGrid.addComponent(emailField, 0, row++);
		mainContentGrid.addComponent(nDokumentaField, 0, row++);
		mainContentGrid.addComponent(ndrzavaField, 0, row++);
		mainContentGrid.addComponent(uporabniskoImeField, 0, row++);
		mainContentGrid.addComponent(passwordField, 0, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// The error label sits above the fields and the buttons below them.
		getLayout().addComponents(inputErrorsLabel, mainContentGrid, commonButtonsLayout);
	}
	
	/**
	 * Initialised as an instance field during construction, so it already exists when the
	 * presenter later calls init and initLayout registers it.
	 */
	private FieldEvents.TextChangeListener passwordTextChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			// Forwards the raw current text under the "password" id, which is the id the
			// presenter's handler compares against.
			getPresenterEventBus().post(new TextValueChangeEvent("password", event.getText()));
		}
	};
	
	@Override
	public void showWarning(String warningInsertPositions) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningInsertPositions);
	}
	
	@Override
	public void showError(String showErrorOnSaveMessage) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), showErrorOnSaveMessage);
	}
	
	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);	
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setFieldInputRequiredById(String fieldId) {
		// Marks the bound field with the given property id as required through the field creator.
		kupciFieldCreator.setInputRequiredForField(kupciForm.getField(fieldId));
	}

	@Override
	public void setFocusOnPasswordField() {
		// Focuses the bound password field; the presenter calls this after each live password
		// check.
		kupciForm.getField("password").focus();
	}

	@Override
	public void setInputErrorsLabelValue(String allErrorsInStringByLines) {
		inputErrorsLabel.setValue(allErrorsInStringByLines);
	}

	@Override
	public void setInputErrorsLabelVisible(boolean visible) {
		inputErrorsLabel.setVisible(visible);
	}
}
