/*
 * Import dialog window laid out top to bottom as a text-file upload component, the import code
 * field and the common button row. Each is given the presenter event bus, where the presenter
 * handles uploaded files and confirm or cancel clicks. Warnings, errors, notifications and info
 * all go through the proxy's window manager.
 */
package si.galsavo.mmweb.views.dataimport;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FileType;
import si.galsavo.mm.entities.NnimportColumn;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class DataImportFormViewImpl extends BaseViewWindowImpl implements DataImportFormView {
	
	private BeanFieldGroup<NnimportColumn> importColumnForm;
	private FieldCreator<NnimportColumn> importColumnFieldCreator;
	
	private UploadComponent fileUploadComponent;
	private CommonButtonsLayout commonButtonsLayout;
	
	public DataImportFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(NnimportColumn importColumn, Map<String, ListDataSource<?>> dataSourceMap) {
		// Form and field creator come first, because initLayout asks the creator for the
		// nnimportCode component.
		initFormsAndFieldCreators(importColumn, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NnimportColumn importColumn, Map<String, ListDataSource<?>> dataSourceMap) {
		importColumnForm = getProxy().getWebUtilityManager().createFormForBean(NnimportColumn.class, importColumn);
		importColumnFieldCreator = new FieldCreator<>(NnimportColumn.class, importColumnForm, dataSourceMap,
				getPresenterEventBus(), importColumn, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Accepts FileType.TEXT and gets an IndependentWindowManager wrapping the proxy's window
		// manager.
		fileUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), FileType.TEXT, new IndependentWindowManager(getProxy().getWindowManager()));
		getLayout().addComponent(fileUploadComponent);
		
		Component importCodeField = importColumnFieldCreator.createComponentByPropertyID("nnimportCode");
		getLayout().addComponent(importCodeField);
		
		// Holds the confirm and cancel buttons whose click events the presenter handles.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(commonButtonsLayout);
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
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
	}
	
	@Override
	public void closeView() {
		// Closes this window; the presenter calls it on cancel and after an import has started.
		close();
	}
	
	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		// Needs initLayout to have run, since commonButtonsLayout is created there.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setEnabled(enabled);
	}
	
}
