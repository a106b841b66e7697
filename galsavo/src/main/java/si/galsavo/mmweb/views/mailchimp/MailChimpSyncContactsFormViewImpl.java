/*
 * Builds a Vaadin window that edits a MailChimpSyncContactsData object through a BeanFieldGroup,
 * creating each field with FieldCreator and filling list-backed fields from the supplied data
 * source map. init must run first, because form and fieldCreator stay null until it does. The
 * other methods let the presenter focus or enable fields by property id, send delayed events on
 * its event bus, show messages and refill the tag combo box.
 */
package si.galsavo.mmweb.views.mailchimp;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.utils.data.MailChimpSyncContactsData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Window with audience, tag, new-tag checkbox and new-tag name fields bound to a
 * MailChimpSyncContactsData bean.
 */
public class MailChimpSyncContactsFormViewImpl extends BaseViewWindowImpl implements MailChimpSyncContactsFormView{

	/**
	 * Bound to the caller's own data object in init, so field edits are written straight into that
	 * object.
	 */
	private BeanFieldGroup<MailChimpSyncContactsData> form;
	private FieldCreator<MailChimpSyncContactsData> fieldCreator;
	
	
	public MailChimpSyncContactsFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		// A fixed width keeps the single-column form from stretching across the screen.
		setWidth("35em");
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(MailChimpSyncContactsData data, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist before initLayout runs, since FieldCreator builds its components
		// from it.
		initFormsAndFieldCreators(data, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(MailChimpSyncContactsData data, Map<String, ListDataSource<?>> dataSourceMap) {
		form = getProxy().getWebUtilityManager().createFormForBean(MailChimpSyncContactsData.class, data);
		// The map is passed on as given and supplies the items for list-backed fields such as
		// tagName.
		fieldCreator = new FieldCreator<MailChimpSyncContactsData>(MailChimpSyncContactsData.class, form,
				dataSourceMap, getPresenterEventBus(), data, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid is one column by four rows, one row for each of the four fields.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 4, getProxy().getStyleGenerator());
		contentGrid.setSizeFull();
		
		Component audienceIdField = fieldCreator.createComponentByPropertyID("audienceId");
		Component tagNameField = fieldCreator.createComponentByPropertyID("tagName");
		Component createNewTagField = fieldCreator.createComponentByPropertyID("createNewTag");
		Component newTagNameField = fieldCreator.createComponentByPropertyID("newTagName");
		
		int row = 0;
		contentGrid.addComponent(audienceIdField, 0, row);
		audienceIdField.setSizeFull();
		row++;
		contentGrid.addComponent(tagNameField, 0, row);
		tagNameField.setSizeFull();
		row++;
		// The checkbox keeps its natural size, unlike the other fields.
		contentGrid.addComponent(createNewTagField, 0, row);
		row++;
		contentGrid.addComponent(newTagNameField, 0, row);
		newTagNameField.setSizeFull();
	
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The confirm button starts the sync, so its caption is changed to match.
		commonButtonsLayout.getConfirmButton().setCaption(getProxy().getTranslation("SYNCHRONIZE"));
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void sendEventWithDelay(Object event, int delayInMs) {
		// The delay is in milliseconds, and the event goes to the presenter bus, not the global
		// one.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, delayInMs);
	}

	@Override
	public void focusByPropertyId(String propertyID) {
		// An id with no bound field makes getField return null, so this call then fails.
		form.getField(propertyID).focus();
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String message) {
		// Uses Vaadin's tray notification directly; unlike the warning, error and info dialogs, it
		// does not go through the window manager.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void setFieldEnabledById(String propertyId, boolean enabled) {
		// Like focusByPropertyId, this needs an id that is bound in the form.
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

	/**
	 * The cast needs the tagName field to be a BasicComboBox, and its items are rebuilt from
	 * NameValueData beans with String ids.
	 */
	@Override
	public void updateTagList(List<NameValueData> tags) {
		// The value is cleared before the items are replaced so that no tag from the previous
		// audience stays selected.
		form.getField("tagName").setValue(null);
		((BasicComboBox)form.getField("tagName")).updateBeanContainer(tags, NameValueData.class, String.class);
	}

}
