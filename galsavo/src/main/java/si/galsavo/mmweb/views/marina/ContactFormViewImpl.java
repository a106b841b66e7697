/*
 * Builds a window form for a ContactData bean. init binds the bean into a BeanFieldGroup, has a
 * FieldCreator build components for name, email, subject, text and idContact, then stacks them
 * above a common buttons bar. The presenter drives the form through the ContactFormView methods,
 * which look up bound fields by property ID to focus, enable, mark required or select them. init
 * must run before any of those methods, because contactForm and contactFieldCreator stay null
 * until it does.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.ContactData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ContactFormViewImpl extends BaseViewWindowImpl implements ContactFormView {
	
	/**
	 * Binds the ContactData bean. Its property IDs ("name", "email", "subject", "text",
	 * "idContact") are the keys every later lookup uses.
	 */
	private BeanFieldGroup<ContactData> contactForm;
	private FieldCreator<ContactData> contactFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;
	
	public ContactFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ContactData contactData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(contactData, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The field creator gets the same field group and bean as the form, plus the data source map,
	 * which is used nowhere else in this class.
	 */
	private void initFormsAndFieldCreators(ContactData contactData, Map<String, ListDataSource<?>> dataSourceMap) {
		contactForm = getProxy().getWebUtilityManager().createFormForBean(ContactData.class, contactData);
		contactFieldCreator = new FieldCreator<>(ContactData.class, contactForm, dataSourceMap, getPresenterEventBus(), contactData,
				getProxy().getFieldCreatorProxyData());
	}	

	private void initLayout() {
		// Only one column is used, so the components added below stack vertically in the order
		// they are passed.
		GridLayout mainContentGrid = new GridLayout(1, 4);
		mainContentGrid.setSpacing(true);
		
		Component nameTF = contactFieldCreator.createComponentByPropertyID("name", true);
		Component emailTF = contactFieldCreator.createComponentByPropertyID("email", true);
		Component subjectTF = contactFieldCreator.createComponentByPropertyID("subject", true);
		Component textTA = contactFieldCreator.createComponentByPropertyID("text", true);
		// The message field gets a fixed size of 250 by 100 points. The other fields keep whatever
		// size the field creator gives them.
		textTA.setWidth(250, Sizeable.Unit.POINTS);
		textTA.setHeight(100, Sizeable.Unit.POINTS);
		Component contactCB = contactFieldCreator.createComponentByPropertyID("idContact", true);
		
		// The display order (name, email, contact, subject, text) differs from the creation order
		// above.
		mainContentGrid.addComponents(nameTF, emailTF, contactCB, subjectTF, textTA);
		
		// The buttons bar shares the presenter event bus that the fields were created with.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		getLayout().addComponents(mainContentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeWindow() {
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

	/**
	 * The cast requires the bound "name" field to be a TextField. Any other field type throws
	 * ClassCastException. The email and subject focus methods below have the same precondition.
	 */
	@Override
	public void focusNameField() {
		((TextField) contactForm.getField("name")).focus();
	}

	@Override
	public void focusEmailField() {
		((TextField) contactForm.getField("email")).focus();
	}
	
	@Override
	public void focusSubjectField() {
		((TextField) contactForm.getField("subject")).focus();		
	}

	/**
	 * The required marking goes through the field creator rather than being set on the field
	 * directly.
	 */
	@Override
	public void setNameFieldInputRequired() {		
		contactFieldCreator.setInputRequiredForField(contactForm.getField("name"));
	}

	@Override
	public void setEmailFieldInputRequired() {
		contactFieldCreator.setInputRequiredForField(contactForm.getField("email"));
	}
	
	@Override
	public void setSubjectFieldInputRequired() {
		contactFieldCreator.setInputRequiredForField(contactForm.getField("subject"));
	}
	
	@Override
	public void setTextFieldInputRequired() {
		contactFieldCreator.setInputRequiredForField(contactForm.getField("text"));
	}

	@Override
	public void setNameFieldEnabled(boolean enabled) {
		contactForm.getField("name").setEnabled(enabled);
	}
	
	@Override
	public void setEmailFieldEnabled(boolean enabled) {
		contactForm.getField("email").setEnabled(enabled);
	}

	/**
	 * The "idContact" field must be a BasicComboBox for this cast to succeed.
	 */
	@Override
	public void selectFirstContact() {
		((BasicComboBox) contactForm.getField("idContact")).selectFirstItem();
	}

}
