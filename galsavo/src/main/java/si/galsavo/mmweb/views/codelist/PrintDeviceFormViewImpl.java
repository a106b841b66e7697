/*
 * Builds the window for entering or editing one PrintDevice. init binds the given entity to a bean
 * field group and creates name, comment and active fields through a FieldCreator on that group. It
 * then lays the fields out in a bordered grid above a common button bar. init must run first,
 * because initLayout and setNameFieldInputRequired both read the form and field creator it sets.
 * Warnings and errors go through the proxy's window manager together with the presenter event bus,
 * while notifications go through the window manager alone.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PrintDevice;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PrintDeviceFormViewImpl extends BaseViewWindowImpl implements PrintDeviceFormView {

	private BeanFieldGroup<PrintDevice> printDeviceForm;
	private FieldCreator<PrintDevice> printDeviceFieldCreator;

	public PrintDeviceFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(PrintDevice printDevice, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(printDevice, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(PrintDevice printDevice, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator below is given this same group and entity, so each field it creates is
		// bound to the passed PrintDevice through the group.
		printDeviceForm = getProxy().getWebUtilityManager().createFormForBean(PrintDevice.class, printDevice);
		printDeviceFieldCreator =
				new FieldCreator<PrintDevice>(PrintDevice.class, printDeviceForm, dataSourceMap, getPresenterEventBus(),
						printDevice, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The placement below uses columns 0 and 1 and rows 0 to 2, so the grid must offer at
		// least two columns and three rows.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());

		Component nameField = printDeviceFieldCreator.createComponentByPropertyID("name");
		Component commentField = printDeviceFieldCreator.createComponentByPropertyID("comment");
		commentField.setWidth(260f, Sizeable.Unit.POINTS);
		commentField.setHeight(50f, Sizeable.Unit.POINTS);
		Component activeField = printDeviceFieldCreator.createComponentByPropertyID("active");

		int row = 0;
		contentGrid.addComponent(nameField, 0, row);
		row++;
		// The comment field spans both columns of its row, which leaves room for its fixed
		// 260-point width.
		contentGrid.addComponent(commentField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);

		// The button bar is added after the grid, so it appears below the fields.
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
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setNameFieldInputRequired() {
		// Reads printDeviceForm, which is null until init has run, so the presenter may call this
		// only after init.
		getProxy().getWebUtilityManager()
				.markInputRequiredForComponent(printDeviceForm.getField("name"));
	}

}
