/*
 * Window that binds an ItemTranslationData to a bean form and shows one field per language
 * property in a single-column grid above the standard button bar. init builds the form and the
 * FieldCreator first, because initLayout reads the FieldCreator to create each component. Warnings
 * and errors go through the window manager with the presenter bus. Notifications use a Vaadin tray
 * message.
 */
package si.galsavo.mmweb.views.translation;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.ItemTranslationData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ItemTranslationFormViewImpl extends BaseViewWindowImpl implements ItemTranslationFormView {
	
	private BeanFieldGroup<ItemTranslationData> itemTranslationDataForm;
	
	private FieldCreator<ItemTranslationData> itemTranslationDataFieldCreator;

	public ItemTranslationFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(ItemTranslationData itemTranslationData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(itemTranslationData, dataSourceMap);
		// This order is required: initLayout would hit a null field creator if called first.
		initLayout();
	}
	
	private void initFormsAndFieldCreators(ItemTranslationData itemTranslationData, Map<String, ListDataSource<?>> dataSourceMap) {
		itemTranslationDataForm = getProxy().getWebUtilityManager().createFormForBean(ItemTranslationData.class, itemTranslationData);
		itemTranslationDataFieldCreator = new FieldCreator<>(ItemTranslationData.class, itemTranslationDataForm, dataSourceMap, getPresenterEventBus(), itemTranslationData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// One column and six rows, exactly one row per language field added below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 6, getProxy().getStyleGenerator());
		
		// Each ID must match a property name on ItemTranslationData for the field creator to bind
		// it.
		Component enGbField = itemTranslationDataFieldCreator.createComponentByPropertyID("enGb");
		Component slSiField = itemTranslationDataFieldCreator.createComponentByPropertyID("slSi");
		Component hrHrField = itemTranslationDataFieldCreator.createComponentByPropertyID("hrHr");
		Component itItField = itemTranslationDataFieldCreator.createComponentByPropertyID("itIt");
		Component frFrField = itemTranslationDataFieldCreator.createComponentByPropertyID("frFr");
		Component deDeField = itemTranslationDataFieldCreator.createComponentByPropertyID("deDe");
		// All six fields get the same fixed width of 200.
		getProxy().getWebUtilityManager().setWidthToComponents(200, new Component[] {enGbField, slSiField, hrHrField, itItField, frFrField, deDeField});
		
		// The counter walks rows 0 through 5 in the order the languages were created.
		int row = 0;
		contentGrid.addComponent(enGbField, 0, row);
		row++;
		contentGrid.addComponent(slSiField, 0, row);
		row++;
		contentGrid.addComponent(hrHrField, 0, row);
		row++;
		contentGrid.addComponent(itItField, 0, row);
		row++;
		contentGrid.addComponent(frFrField, 0, row);
		row++;
		contentGrid.addComponent(deDeField, 0, row);

		
		// The button bar shares the presenter event bus with the form fields, and the grid is
		// added above it.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		// Unlike warnings and errors, this skips the window manager and does not use the presenter
		// bus.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

}
