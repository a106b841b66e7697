/*
 * Vaadin window for the checkout form. init binds a BeanFieldGroup to the given registration,
 * places the "od" and "doo" fields side by side in a two-column grid, and adds the shared
 * confirm/cancel button row on the presenter bus. The presenter later reaches fields through
 * regForm by property id to enable, require or focus them, so those calls depend on init having
 * run. Messages go through the window manager, except the save notification, which uses Vaadin's
 * tray notification.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Prijave;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CheckoutFormViewImpl extends BaseViewWindowImpl implements CheckoutFormView {

	/**
	 * Created in init and null before it, so every field lookup by property id depends on init
	 * having run.
	 */
	private BeanFieldGroup<Prijave> regForm;
	private FieldCreator<Prijave> regFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;
	
	public CheckoutFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Prijave registration, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and the field creator must exist before initLayout, which creates its fields
		// through regFieldCreator.
		initFormsAndFieldCreators(registration, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Prijave registration, Map<String, ListDataSource<?>> dataSourceMap) {
		regForm = getProxy().getWebUtilityManager().createFormForBean(Prijave.class, registration);
		regFieldCreator = new FieldCreator<>(Prijave.class, regForm, dataSourceMap, getPresenterEventBus(), 
				registration, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(
				2, 1, getProxy().getStyleGenerator());
		Component dateFromField = regFieldCreator.createComponentByPropertyID("od");
		Component dateToField = regFieldCreator.createComponentByPropertyID("doo");
		int row = 0;
		// The grid is 2 columns by 1 row: "od" sits at column 0 and "doo" at column 1, both in row
		// 0.
		contentGrid.addComponent(dateFromField, 0, row);
		contentGrid.addComponent(dateToField, 1, row);
		
		// The button row is given the presenter bus and the proxy's locale.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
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
		// Uses Vaadin's static Notification API instead of the window manager, so the message does
		// not depend on this window, which the presenter closes right after.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setDateFromFieldInputEnabled(boolean enabled) {
		// Goes through setFieldEnabledById, which does nothing when "od" has no field bound in
		// regForm.
		setFieldEnabledById("od", enabled);
	}
	
	@Override
	public void setDateFromFieldInputRequired() {
		setFieldInputRequired("od");
	}
	
	@Override
	public void setDateToFieldInputRequired() {
		setFieldInputRequired("doo");
	}
	
	private void setFieldInputRequired(String propertyId) {
		// Looks up the field bound to propertyId in regForm; the web utility manager does the
		// actual marking.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(regForm.getField(propertyId));
	}
	
	public void setFieldEnabledById(String propertyId, boolean enabled) {
		Field<?> field = regForm.getField(propertyId);
		if (Objects.nonNull(field)){
			field.setEnabled(enabled);
		}
	}
	
	@Override
	public void focusByPropertyId(String propertyId) {
		regForm.getField(propertyId).focus();
	}
	
	@Override
	public void sendEventWithDelay(Object event, int delayMiliseconds) {
		// Hands the event, the presenter bus and the delay to the web utility manager.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, delayMiliseconds);
	}
}
