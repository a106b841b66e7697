/*
 * Vaadin window for the activity-type form. init binds the given entity to a BeanFieldGroup and
 * wraps that group in a FieldCreator. It then lays out four fields plus the common confirm and
 * cancel buttons on the presenter bus. The later field tweaks look fields up in that group by
 * property id, so they work only after init has run.
 */
package si.galsavo.mmweb.views.activity;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnactivityType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ActivityTypeFormViewImpl extends BaseViewWindowImpl implements ActivityTypeFormView {
	
	/**
	 * Null until init, then bound to the entity instance the presenter passed in.
	 */
	private BeanFieldGroup<NnactivityType> activityTypeForm;
	private FieldCreator<NnactivityType> activityTypeFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;

	public ActivityTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NnactivityType activityType, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(activityType, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NnactivityType activityType, Map<String, ListDataSource<?>> dataSourceMap) {
		// The group and the creator both wrap the same entity instance that the presenter later
		// hands to the service.
		activityTypeForm = getProxy().getWebUtilityManager().createFormForBean(NnactivityType.class, activityType);
		activityTypeFieldCreator = new FieldCreator<>(NnactivityType.class, activityTypeForm, dataSourceMap, getPresenterEventBus(),
				activityType, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// One column and four rows: opis, interniOpis, autoCreateNumDays and akt each get their
		// own row, counted by row.
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 4, getProxy().getStyleGenerator());
		Component opisField = activityTypeFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = activityTypeFieldCreator.createComponentByPropertyID("interniOpis");
		Component autoCreateNumDays = activityTypeFieldCreator.createComponentByPropertyID("autoCreateNumDays");
		Component aktField = activityTypeFieldCreator.createComponentByPropertyID("akt");
		
		// akt is left out of the fixed 200 width and is aligned bottom-left in its cell instead.
		getProxy().getWebUtilityManager().setWidthToComponents(200, opisField, interniOpisField, autoCreateNumDays);
		int row = 0;
		basicDataGL.addComponent(opisField, 0, row);
		row++;
		basicDataGL.addComponent(interniOpisField, 0, row);
		row++;
		basicDataGL.addComponent(autoCreateNumDays, 0, row);
		row++;
		basicDataGL.addComponent(aktField, 0, row);
		basicDataGL.setComponentAlignment(aktField, Alignment.BOTTOM_LEFT);

		// Created on the presenter bus, which is where the presenter subscribes to confirm and
		// cancel clicks.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponents(basicDataGL, commonButtonsLayout);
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
		// A tray notification, unlike warnings and errors, which go through the window manager
		// together with the presenter bus.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setOpisFieldInputRequired() {
		activityTypeFieldCreator.setInputRequiredForField(activityTypeForm.getField("opis"));
	}
	
	@Override
	public void setAutoCreateNumDaysFieldVisible(boolean visible) {
		// This only hides the field; its bound value is left unchanged.
		activityTypeForm.getField("autoCreateNumDays").setVisible(visible);
	}

}
