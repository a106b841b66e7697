/*
 * A window implementing TimelineExportFormView. init binds the given ExportConfig to a form and
 * builds the name, format, orientation and zoom fields through a FieldCreator. The FieldCreator
 * receives the choice lists from the presenter. The fields sit in a bordered one-column grid above
 * a common buttons layout. That layout gets the presenter event bus, the bus where the presenter
 * listens for the confirm and cancel button events.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.js.timeline.ExportConfig;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class TimelineExportFormViewImpl extends BaseViewWindowImpl implements TimelineExportFormView {

	private BeanFieldGroup<ExportConfig> exportConfigForm;
	private FieldCreator<ExportConfig> exportConfigFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;
	
	public TimelineExportFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ExportConfig exportConfig, Map<String, ListDataSource<?>> dataSourceMap) {
		// Form and field creator must exist before initLayout, which requests components from the
		// field creator.
		initFormsAndFieldCreators(exportConfig, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(ExportConfig exportConfig, Map<String, ListDataSource<?>> dataSourceMap) {
		exportConfigForm = getProxy().getWebUtilityManager().createFormForBean(ExportConfig.class, exportConfig);
		exportConfigFieldCreator = new FieldCreator<>(ExportConfig.class, exportConfigForm, dataSourceMap, getPresenterEventBus(),
				exportConfig, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Grid of 1 column and 4 rows, sized for the four fields placed at rows 0 to 3 below.
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 4, getProxy().getStyleGenerator());
		// Only these four properties get fields; dpi and callback keep whatever the presenter set.
		Component nameField = exportConfigFieldCreator.createComponentByPropertyID("name");
		Component formatField = exportConfigFieldCreator.createComponentByPropertyID("format");
		Component orientationField = exportConfigFieldCreator.createComponentByPropertyID("orientation");
		Component zoomField = exportConfigFieldCreator.createComponentByPropertyID("zoom");
		
		// Row index advanced after each field, so the fields stack in the order name, format,
		// orientation, zoom.
		int row = 0;
		basicDataGL.addComponent(nameField, 0, row);
		row++;
		basicDataGL.addComponent(formatField, 0, row);
		row++;
		basicDataGL.addComponent(orientationField, 0, row);
		row++;
		basicDataGL.addComponent(zoomField, 0, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponents(basicDataGL, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors go through the window manager with the presenter bus, while
		// notifications use a plain tray message.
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

}
