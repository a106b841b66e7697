/*
 * A window implementing the spreadsheet import view. init binds the import record to a bean field
 * group and a field creator, then lays out an upload component followed by the sheet field.
 * Components are appended in call order, so the category table and then the button row appear
 * below them. Message methods delegate to the proxy's window manager, and warnings and errors also
 * receive the presenter bus.
 */
package si.galsavo.mmweb.views.dataimport;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FileType;
import si.galsavo.mm.entities.NndataImport;
import si.galsavo.mm.entities.VDataImportCategory;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SpreadsheetDataImportFormViewImpl extends BaseViewWindowImpl implements SpreadsheetDataImportFormView {
	
	private BeanFieldGroup<NndataImport> dataImportForm;
	private FieldCreator<NndataImport> dataImportFieldCreator;
	
	private UploadComponent fileUploadComponent;
	private CommonButtonsLayout commonButtonsLayout;

	public SpreadsheetDataImportFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(NndataImport nndataImport, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: initLayout asks the field creator built in the first step for the
		// sheet field.
		initFormsAndFieldCreators(nndataImport, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NndataImport nndataImport,
			Map<String, ListDataSource<?>> dataSourceMap) {
		this.dataImportForm = getProxy().getWebUtilityManager().createFormForBean(NndataImport.class, nndataImport);
		this.dataImportFieldCreator = new FieldCreator<>(NndataImport.class, dataImportForm, dataSourceMap, 
				getPresenterEventBus(), nndataImport, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Uploads are limited to the spreadsheet file type. The component gets the presenter bus
		// and the proxy's window manager wrapped in an independent window manager.
		fileUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), 
				FileType.SPREADSHEET, new IndependentWindowManager(getProxy().getWindowManager()));
		getLayout().addComponent(fileUploadComponent);
		// "sheet" names the bean property on the import record; the field is bound through the
		// form created in initFormsAndFieldCreators.
		Component sheetField = dataImportFieldCreator.createComponentByPropertyID("sheet");
		getLayout().addComponent(sheetField);
	}
	
	@Override
	public void showWarning(String errorMsg) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), errorMsg);
	}
	
	@Override
	public void showError(String errorMsg) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), errorMsg);
	}
	
	@Override
	public void showNotification(String msg) {
		getProxy().getWindowManager().showNotification(msg);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public DataImportCategoryTablePresenter addDataImportCategoryTable(ProxyData proxyData, VDataImportCategory filterData, String tablePropertySetId, Integer numRows, boolean editable) {
		// Each table gets a new bus of its own for its view's events, while its presenter also
		// receives this window's presenter bus.
		EventBus localEventBus = new EventBus();
		DataImportCategoryTableViewImpl dataImportCategoryTableViewImpl = new DataImportCategoryTableViewImpl(localEventBus, getProxy());
		DataImportCategoryTablePresenter dataImportCategoryTablePresenter = new DataImportCategoryTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, dataImportCategoryTableViewImpl, filterData, tablePropertySetId, numRows, editable);
		// The caption is set on the table component itself before that component is added to the
		// layout.
		dataImportCategoryTableViewImpl.getLazyCustomTable().setCaption(getProxy().getTranslation("CATEGORY_NP"));
		
		Component table = dataImportCategoryTableViewImpl.getLazyCustomTable();
		getLayout().addComponent(table);
		
		return dataImportCategoryTablePresenter;
	}

	@Override
	public void addButtons() {
		// setConfirmButtonEnabled reads this field, so it may only be called after this method has
		// run.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(commonButtonsLayout);
	}

	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		// Looks up the confirm button in the layout; commonButtonsLayout is still null if
		// addButtons has not run yet.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setEnabled(enabled);
	}
}
