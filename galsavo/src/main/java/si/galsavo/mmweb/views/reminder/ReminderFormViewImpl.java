/*
 * Vaadin window holding the reminder form. init binds the given Opomini to a BeanFieldGroup and
 * builds the npismo and tekst fields through a FieldCreator that uses the supplied data sources.
 * It then lays them out in a bordered 2 by 2 grid and adds cancel and confirm buttons on the
 * presenter event bus. Required-field marking looks fields up in that group, so it only works
 * after init.
 */
package si.galsavo.mmweb.views.reminder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Opomini;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ReminderFormViewImpl extends BaseViewWindowImpl implements ReminderFormView {

	/**
	 * Binds form fields to the Opomini given to init; it stays null until init runs.
	 */
	private BeanFieldGroup<Opomini> opominiForm;
	private FieldCreator<Opomini> opominiFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public ReminderFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Opomini opomini, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(opomini, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Opomini opomini, Map<String, ListDataSource<?>> dataSourceMap) {
		opominiForm = getProxy().getWebUtilityManager().createFormForBean(Opomini.class, opomini);
		opominiFieldCreator = new FieldCreator<Opomini>(Opomini.class, opominiForm, dataSourceMap, getPresenterEventBus(), opomini, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		// These property ids must match the ones used when marking fields required and the npismo
		// data source key.
		Component npismoField = opominiFieldCreator.createComponentByPropertyID("npismo", true);
		Component tekstField = opominiFieldCreator.createComponentByPropertyID("tekst", true);
		// The text field gets a fixed box of 260 by 80 points.
		tekstField.setWidth(260F, Sizeable.Unit.POINTS);
		tekstField.setHeight(80F, Sizeable.Unit.POINTS);
		
		int row = 0;
		basicDataGL.addComponent(npismoField, 0, row);
		row++;
		// The text field spans both columns of row 1, while npismo takes only column 0 of row 0.
		basicDataGL.addComponent(tekstField, 0, row, 1, row);	
		
		// The buttons publish on the presenter event bus, the bus the form presenter is built with
		// and where it handles cancel and confirm clicks.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.CONFIRM);
		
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
		// Tray notifications appear briefly without blocking the user.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setNpismoFieldInputRequired() {
		opominiFieldCreator.setInputRequiredForField(opominiForm.getField("npismo"));
	}

	@Override
	public void setTekstFieldInputRequired() {
		opominiFieldCreator.setInputRequiredForField(opominiForm.getField("tekst"));
	}
}
