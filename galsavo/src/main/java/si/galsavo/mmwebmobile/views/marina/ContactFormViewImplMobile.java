/*
 * Mobile contact form that the presenter drives through the view interface. The constructor puts a
 * shared button bar on the right. init binds a ContactData bean, builds the field creator and
 * operations manager over that binding, and then lays out the fields. Every field-level method
 * reads contactForm or contactFieldCreator, and both stay null until init runs, so the presenter
 * must call init before focusing, enabling, requiring or selecting anything. Warnings and errors
 * go through the mobile window manager. Notifications use a Vaadin tray message.
 */
package si.galsavo.mmwebmobile.views.marina;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.ContactData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.marina.ContactFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webcommon.uiutils.common.FieldOperationsManager;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class ContactFormViewImplMobile extends BaseViewNavigationImplMobile implements ContactFormView {
	
	/**
	 * Wraps the same contactForm binding; only setFieldEnabledById uses it, for enabling by
	 * property ID.
	 */
	private FieldOperationsManager<ContactData> contactFieldOperationsManager;
	private BeanFieldGroup<ContactData> contactForm;
	private FieldCreatorMobile<ContactData> contactFieldCreator;
	private CommonButtonsLayoutMobile commonButtonsLayout;
	
	public ContactFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// Built in the constructor rather than in init, so the button bar is in place even before
		// the form exists; it gets the presenter event bus and the proxy locale.
		this.commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(ContactData contactData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout reads contactFieldCreator, which the first call assigns.
		initFormsAndFieldCreators(contactData, dataSourceMap);
        initLayout();
    }

    private void initFormsAndFieldCreators(ContactData contactData, Map<String, ListDataSource<?>> dataSourceMap) {
    	contactForm = getProxy().getWebUtilityManager().createFormForBean(ContactData.class, contactData);
    	// Unlike the filter form, this creator gets the caller's dataSourceMap and the bean
    	// itself, alongside the binding just made.
    	contactFieldCreator = new FieldCreatorMobile<>(ContactData.class, contactForm, dataSourceMap, getPresenterEventBus(), 
    			contactData, getProxy().getFieldCreatorProxyData());
    	contactFieldOperationsManager = new FieldOperationsManager<>(contactForm);
    }
    
    private void initLayout() {
    	VerticalComponentGroup contentGroup = new VerticalComponentGroup();
    	contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
    	
    	// Each ID must name a ContactData property bound in contactForm, because the focus,
    	// require and enable methods later look fields up by these same IDs.
    	Component nameTF = contactFieldCreator.createComponentByPropertyID("name", true);
    	Component emailTF = contactFieldCreator.createComponentByPropertyID("email", true);
    	Component subjectTF = contactFieldCreator.createComponentByPropertyID("subject", true);
    	Component textTA = contactFieldCreator.createComponentByPropertyID("text", true);
    	// The text area fills the group's width and gets a fixed 100-point height.
    	textTA.setWidth(100, Sizeable.Unit.PERCENTAGE);
    	textTA.setHeight(100, Sizeable.Unit.POINTS);
    	Component contactCB = contactFieldCreator.createComponentByPropertyID("idContact", true);
        
    	// Display order differs from creation order: the contact select sits between email and
    	// subject.
    	contentGroup.addComponents(nameTF, emailTF, contactCB, subjectTF, textTA);
    	getLayout().addComponent(contentGroup);
	}
    
	/**
	 * Not part of the interface; a generic variant of the per-field enable methods that goes
	 * through the operations manager.
	 */
	public void setFieldEnabledById(String propertyID, boolean enabled) {
		contactFieldOperationsManager.setFieldEnabledById(propertyID, enabled);		
	}
    
    @Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
    
    @Override
	public void closeWindow() {
		// Leaving this view means navigating back in the mobile navigation stack; no window is
		// closed.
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
	
	/**
	 * The cast assumes the creator built a TextField for "name"; any other field type raises
	 * ClassCastException. The same holds for email and subject below.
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
	
	@Override
	public void setNameFieldInputRequired() {
		// Required marking goes through the field creator rather than straight to the field.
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
	 * Assumes the "idContact" field was created as a BasicNativeSelect; otherwise the cast fails.
	 */
	@Override
	public void selectFirstContact() {
		((BasicNativeSelect) contactForm.getField("idContact")).selectFirstItem();
	}
	
}
