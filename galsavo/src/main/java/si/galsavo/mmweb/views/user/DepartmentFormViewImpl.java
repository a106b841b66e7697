/*
 * Window that edits one Ndepartment. init binds a form to the bean, stacks sifra, opis,
 * interniOpis and onDuty in a one-column grid, and adds the common confirm and cancel buttons on
 * the presenter bus. The required and enabled setters find fields by property id in that form, so
 * they only work after init. Warnings and errors go through the window manager, while success
 * messages are short tray notifications.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class DepartmentFormViewImpl extends BaseViewWindowImpl implements DepartmentFormView {

	private BeanFieldGroup<Ndepartment> departmentForm;
	private FieldCreator<Ndepartment> departmentFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;

	public DepartmentFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Ndepartment ndepartment, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(ndepartment, dataSourceMap);
		initLayout();
	}

	/**
	 * dataSourceMap may be null; DepartmentFormPresenter always passes null.
	 */
	private void initFormsAndFieldCreators(Ndepartment ndepartment, Map<String, ListDataSource<?>> dataSourceMap) {
		departmentForm = getProxy().getWebUtilityManager().createFormForBean(Ndepartment.class, ndepartment);
		departmentFieldCreator = new FieldCreator<>(Ndepartment.class, departmentForm, dataSourceMap, getPresenterEventBus(), ndepartment, 
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {		
		// One column by four rows fits the four fields added below exactly; adding a field means
		// raising the row count too.
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 4, getProxy().getStyleGenerator());
		
		Component sifraField = departmentFieldCreator.createComponentByPropertyID("sifra", true);
		Component opisField = departmentFieldCreator.createComponentByPropertyID("opis", true);
		Component interniOpisField = departmentFieldCreator.createComponentByPropertyID("interniOpis", true);
		Component onDutyField = departmentFieldCreator.createComponentByPropertyID("onDuty", true);
		
		// Row counter advanced after each field, so reordering the fields only means moving these
		// lines.
		int row = 0;
		basicDataGL.addComponent(sifraField, 0, row);
		row++;
		basicDataGL.addComponent(opisField, 0, row);
		row++;
		basicDataGL.addComponent(interniOpisField, 0, row);
		row++;
		basicDataGL.addComponent(onDutyField, 0, row);
		
		// The buttons share the presenter bus, where DepartmentFormPresenter listens for confirm
		// and cancel clicks.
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
		// A tray notification does not block the window, which is closed right after a successful
		// save anyway.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setSifraFieldInputRequired() {
		departmentFieldCreator.setInputRequiredForField(departmentForm.getField("sifra"));
	}

	@Override
	public void setOpisFieldInputRequired() {
		departmentFieldCreator.setInputRequiredForField(departmentForm.getField("opis"));
	}

	@Override
	public void setInterniOpisFieldInputRequired() {
		departmentFieldCreator.setInputRequiredForField(departmentForm.getField("interniOpis"));
	}

	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		// Looks the field up by property id in the bound form, so this depends on init having
		// created the sifra field.
		departmentForm.getField("sifra").setEnabled(enabled);
	}
}
