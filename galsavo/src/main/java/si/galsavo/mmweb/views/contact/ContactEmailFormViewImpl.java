/*
 * Window form for one contact email. init binds a field group to the given bean and lays out the
 * address field above the active flag, followed by confirm and cancel buttons that post to the
 * presenter bus. Errors and warnings go through the window manager, and notifications appear as
 * tray notifications. setEmailFieldInputRequired needs the form and field creator that init makes,
 * so it must run after init.
 */
package si.galsavo.mmweb.views.contact;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ContactEmail;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ContactEmailFormViewImpl extends BaseViewWindowImpl implements ContactEmailFormView {
	
	/**
	 * Created by init and bound to the email bean init receives.
	 */
	private BeanFieldGroup<ContactEmail> contactEmailForm;
	private FieldCreator<ContactEmail> contactEmailFieldCreator;
	
	public ContactEmailFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(ContactEmail contactEmail, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(contactEmail,dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(ContactEmail contactEmail, Map<String, ListDataSource<?>> dataSourceMap) {
		contactEmailForm = getProxy().getWebUtilityManager().createFormForBean(ContactEmail.class, contactEmail);
		contactEmailFieldCreator = new FieldCreator<>(ContactEmail.class, contactEmailForm, dataSourceMap, getPresenterEventBus(),
																contactEmail, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// One column, two rows: row 0 holds the address, row 1 the active flag.
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1,2, getProxy().getStyleGenerator());
		
		Component emailTF = contactEmailFieldCreator.createComponentByPropertyID("email", true);
		emailTF.setWidth(200, Sizeable.Unit.POINTS);
		Component actCB = contactEmailFieldCreator.createComponentByPropertyID("act", true);
		
		int row = 0;
		mainContentGrid.addComponent(emailTF, 0, row);
		row++;
		mainContentGrid.addComponent(actCB, 0, row);
		
		// Confirm and cancel clicks from these buttons reach the presenter through the presenter
		// bus.
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(),getProxy().getLocale());
		getLayout().addComponents(mainContentGrid, commonButtonsLayout);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		// Shown directly, unlike errors and warnings, which go through the window manager.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setEmailFieldInputRequired() {
		// Looks the field up in the form, so this must run after init.
		contactEmailFieldCreator.setInputRequiredForField(contactEmailForm.getField("email"));	
	}
}
