/*
 * Vaadin window for the file form. init binds a BeanFieldGroup to the given FileData, creates
 * fields for its properties through a FieldCreator, and lays them out in a bordered grid with an
 * upload component above them and the common buttons below. Every field setter looks its field up
 * in the bound group by property ID, so init must run first. The upload component and the buttons
 * share the presenter event bus with the presenter.
 */
package si.galsavo.mmweb.views.file;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FileType;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class FileDataFormViewImpl extends BaseViewWindowImpl implements FileDataFormView{

	/**
	 * Bound to the FileData being edited; it is null until init runs.
	 */
	private BeanFieldGroup<FileData> fileDataFilterForm;
	/**
	 * Builds the components for bean properties and takes list choices from the data source map.
	 */
	private FieldCreator<FileData> fileDataFilterFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public FileDataFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption){
		setCaption(viewCaption);
	}
	
	@Override
	public void init(FileData fileData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(fileData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(FileData fileData, Map<String, ListDataSource<?>> dataSourceMap){
		// The form is bound to the presenter's own bean instance, the same object the presenter
		// later saves.
		fileDataFilterForm = getProxy().getWebUtilityManager().createFormForBean(FileData.class, fileData);
		fileDataFilterFieldCreator = new FieldCreator<FileData>(FileData.class, fileDataFilterForm, dataSourceMap, getPresenterEventBus(),
				fileData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(){
		// Two columns by five rows, matching the rows filled below: upload, location, fileId with
		// type, name with description, and the act field.
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 5, getProxy().getStyleGenerator());
		UploadComponent fileUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), 
				FileType.ALL, new IndependentWindowManager(getProxy().getWindowManager()), "idFileData");
		fileUploadComponent.setCaption(null);
		
		// Property IDs must match FileData properties; "nnlocationId" and "type" also match the
		// keys of the presenter's data source map.
		Component nnlocationIdField = fileDataFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component fileIdField = fileDataFilterFieldCreator.createComponentByPropertyID("fileId");
		Component typeField = fileDataFilterFieldCreator.createComponentByPropertyID("type");
		Component nameField = fileDataFilterFieldCreator.createComponentByPropertyID("name");
		Component descriptionField = fileDataFilterFieldCreator.createComponentByPropertyID("description");
		Component actField = fileDataFilterFieldCreator.createComponentByPropertyID("act");
		
		int row = 0;
		basicDataGL.addComponent(fileUploadComponent, 0, row);
		row++;
		basicDataGL.addComponent(nnlocationIdField, 0, row);
		row++;
		basicDataGL.addComponent(fileIdField, 0, row);
		basicDataGL.addComponent(typeField, 1, row);
		row++;
		basicDataGL.addComponent(nameField, 0, row);
		basicDataGL.addComponent(descriptionField, 1, row);
		row++;
		basicDataGL.addComponent(actField, 0, row);
		basicDataGL.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The grid is added first and then the buttons, so the buttons sit below the fields.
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
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView(){
		close();
	}

	@Override
	public void setNameFieldInputRequired() {
		// Relies on the "name" field existing in the bound form, so it must be called after init.
		fileDataFilterFieldCreator.setInputRequiredForField(fileDataFilterForm.getField("name"));
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		fileDataFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setFileIdFieldEnabled(boolean enabled) {
		fileDataFilterForm.getField("fileId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		fileDataFilterForm.getField("nnlocationId").setVisible(visible);
	}

	@Override
	public void setFileDataFormDataSource(FileData fileData) {
		// Lets a modified or replaced bean show in the existing fields without rebuilding the
		// layout.
		fileDataFilterForm.setItemDataSource(fileData);
		
	}
	
}
