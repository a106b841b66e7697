/*
 * Window that binds a PrevodData to a bean form and lays out its five fields in a two-column grid
 * above the standard button bar. init must run first: it creates the bean form and the
 * FieldCreator, then builds the layout from them. The required and enabled setters look fields up
 * in the bean form by property ID. Warnings and errors go through the window manager with the
 * presenter bus.
 */
package si.galsavo.mmweb.views.translation;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PrevodData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PrevodDataFormViewImpl extends BaseViewWindowImpl implements PrevodDataFormView {

	private BeanFieldGroup<PrevodData> prevodDataForm;
	
	private FieldCreator<PrevodData> prevodDataFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public PrevodDataFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(PrevodData prevodData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout uses the field creator built in the first step.
		initFormsAndFieldCreators(prevodData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PrevodData prevodData, Map<String, ListDataSource<?>> dataSourceMap) {
		prevodDataForm = getProxy().getWebUtilityManager().createFormForBean(PrevodData.class, prevodData);
		prevodDataFieldCreator = new FieldCreator<PrevodData>(PrevodData.class, prevodDataForm, dataSourceMap, getPresenterEventBus(), prevodData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns by four rows. Row 0 holds idPrevoda, row 1 holds kodaJezika and name, row 2
		// holds transltext across both columns, and row 3 holds translated.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());
		
		Component idPrevodaField = prevodDataFieldCreator.createComponentByPropertyID("idPrevoda");
		Component kodaJezikaField = prevodDataFieldCreator.createComponentByPropertyID("kodaJezika");
		Component nameField = prevodDataFieldCreator.createComponentByPropertyID("name");
		Component transltextField = prevodDataFieldCreator.createComponentByPropertyID("transltext");
		// Full width lets the text field fill the two-column span it gets below.
		transltextField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component translatedField = prevodDataFieldCreator.createComponentByPropertyID("translated");

		int row = 0;
		contentGrid.addComponent(idPrevodaField, 0, row);
		row++;
		contentGrid.addComponent(kodaJezikaField, 0, row);
		contentGrid.addComponent(nameField, 1, row);
		row++;
		// The area runs from column 0 to column 1 on the same row, so the field spans the grid's
		// width.
		contentGrid.addComponent(transltextField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(translatedField, 0, row);
		
		// Uses the same presenter bus as the fields, and is added below the grid.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(contentGrid, commonButtonsLayout);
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
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setIdPrevodaFieldInputRequired() {
		// getField looks up the field bound to this property. It returns null if init has not
		// created and bound it, so these setters depend on init having run.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(prevodDataForm.getField("idPrevoda"));
	}
	
	@Override
	public void setKodaJezikaFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(prevodDataForm.getField("kodaJezika"));
	}
	
	@Override
	public void setNameFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(prevodDataForm.getField("name"));
	}
	
	@Override
	public void setTransltextFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(prevodDataForm.getField("transltext"));
	}
	
	@Override
	public void setIdPrevodaFieldEnabled(boolean enabled) {
		// Disabling keeps the bound value but stops the user from changing it. The form presenter
		// passes false to lock this identifying field.
		prevodDataForm.getField("idPrevoda").setEnabled(enabled);
	}
	
	@Override
	public void setKodaJezikaFieldEnabled(boolean enabled) {
		prevodDataForm.getField("kodaJezika").setEnabled(enabled);
	}
	
	@Override
	public void setNameFieldEnabled(boolean enabled) {
		prevodDataForm.getField("name").setEnabled(enabled);
	}

}
