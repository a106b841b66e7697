/*
 * Shows the transfer dialog as a window: init binds the FileData bean to a form, builds one field
 * for fileTransferTables in a one-cell bordered grid, and adds the common buttons, which get the
 * presenter bus. Messages go through the window manager; warnings and errors are given the
 * presenter bus, notifications are not. initLayout depends on the field creator made just before
 * it, so init keeps that order.
 */
package si.galsavo.mmweb.views.file;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class FileSystemDataTransferFormViewImpl extends BaseViewWindowImpl implements FileSystemDataTransferFormView {

	private BeanFieldGroup<FileData> fileDataForm;
	private FieldCreator<FileData> fileDataFieldCreator;
	
	public FileSystemDataTransferFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// Unlike the search window, this passes a fourth argument, -1, whose meaning is set by
		// BaseViewWindowImpl.
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(FileData fileData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(fileData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(FileData fileData, Map<String, ListDataSource<?>> dataSourceMap) {
		fileDataForm = getProxy().getWebUtilityManager().createFormForBean(FileData.class, fileData);
		fileDataFieldCreator = new FieldCreator<>(FileData.class, fileDataForm, dataSourceMap, getPresenterEventBus(), fileData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		
		Component fileTransferTablesField = fileDataFieldCreator.createComponentByPropertyID("fileTransferTables");
		// The field is shown without a caption, at a fixed 260 by 110 pt.
		fileTransferTablesField.setCaption(null);
		fileTransferTablesField.setWidth(260, Sizeable.Unit.POINTS);
		fileTransferTablesField.setHeight(110, Sizeable.Unit.POINTS);
		// row stays 0 because the grid is 1 by 1; a second field would need a larger grid and a
		// new row index.
		int row = 0;
		contentGrid.addComponent(fileTransferTablesField, 0, row);
				
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The grid and the buttons are added to the window layout in this order.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}
	
	@Override
	public void closeView() {
		// Uses the close method inherited through BaseViewWindowImpl.
		close();
	}
}
