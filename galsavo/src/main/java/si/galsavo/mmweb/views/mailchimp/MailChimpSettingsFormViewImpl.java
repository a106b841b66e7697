/*
 * Builds the MailChimp settings window on Vaadin. init creates a BeanFieldGroup bound to the bean
 * it receives and a FieldCreator that makes one field per property. It lays the API key, base URL
 * and user fields out in a one-column grid above the shared button bar, where a test button is
 * added after Cancel. The other methods resolve fields by property ID through the form, or pass
 * messages to the window manager or to Vaadin notifications, so they depend on init having run
 * first.
 */
package si.galsavo.mmweb.views.mailchimp;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.HashMap;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.MailChimpSettingsData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.MailChimpEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.CommonButton;
import si.galsavo.webcommon.uiutils.button.RefreshButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class MailChimpSettingsFormViewImpl extends BaseViewWindowImpl implements MailChimpSettingsFormView{

	/**
	 * Created in init. Before that, any method that looks up a field by ID fails.
	 */
	private BeanFieldGroup<MailChimpSettingsData> form;
	private FieldCreator<MailChimpSettingsData> fieldCreator;
	
	
	public MailChimpSettingsFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		setWidth("35em");
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(MailChimpSettingsData data) {
		initFormsAndFieldCreators(data);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(MailChimpSettingsData data) {
		form = getProxy().getWebUtilityManager().createFormForBean(MailChimpSettingsData.class, data);
		// The data-source map is empty because all three settings are plain text fields without
		// selection lists. The presenter's event bus is passed on, so field changes reach the
		// presenter.
		fieldCreator = new FieldCreator<MailChimpSettingsData>(MailChimpSettingsData.class, form,
				new HashMap<String, ListDataSource<?>>(), getPresenterEventBus(), data, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// One column and three rows, one row for each field. The field order below follows the row
		// index.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 3, getProxy().getStyleGenerator());
		contentGrid.setSizeFull();
		
		Component apiKeyField = fieldCreator.createComponentByPropertyID("apiKey");
		Component baseUrlField = fieldCreator.createComponentByPropertyID("baseUrl");
		Component userField = fieldCreator.createComponentByPropertyID("user");
		
		int row = 0;
		contentGrid.addComponent(apiKeyField, 0, row);
		apiKeyField.setSizeFull();
		row++;
		contentGrid.addComponent(baseUrlField, 0, row);
		baseUrlField.setSizeFull();
		row++;
		contentGrid.addComponent(userField, 0, row);
		userField.setSizeFull();		
		
		// Clicking the button posts a TestConnectionEvent on the presenter bus, which the
		// presenter answers by pinging MailChimp.
		CommonButton testButton = new RefreshButton(this.getPresenterEventBus(), getProxy().getTranslation("TEST_NS"), new MailChimpEvents.TestConnectionEvent());
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The test button is placed right after the Cancel button in the standard confirm/cancel
		// bar.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, testButton);
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void sendEventWithDelay(Object event, int delayInMs) {
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, delayInMs);
	}

	@Override
	public void focusByPropertyId(String propertyID) {
		// The property ID must be one bound in the form.
		form.getField(propertyID).focus();
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String message) {
		// A tray notification, unlike warnings and errors, is not routed through the window
		// manager.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public boolean isInputValid() {
		return form.isValid();
	}

	@Override
	public void setFieldEnabledById(String propertyId, boolean enabled) {
		// The parameter name differs from the interface's fieldId. Callers pass the bean property
		// name, such as "apiKey".
		form.getField(propertyId).setEnabled(enabled);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);
	}

}
