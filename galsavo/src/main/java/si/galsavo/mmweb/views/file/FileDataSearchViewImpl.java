/*
 * Builds a search window for file records: a bordered row of six filter fields bound to a FileData
 * filter bean, a search button bar, and a lazily paged result table that addFileDataTable can add.
 * init must run before clearAllFormFields or the nnlocationId setters, since they read the form
 * that init creates. addFileDataTable makes a new EventBus shared only by the new table view and
 * its presenter, and also hands that presenter this window's bus as its global bus.
 */
package si.galsavo.mmweb.views.file;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.FileDataCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class FileDataSearchViewImpl extends BaseViewWindowImpl implements FileDataSearchView {

	/**
	 * Bound to the FileData bean given to init and null until then; the clear and enable/visible
	 * methods look fields up in it by property id.
	 */
	private BeanFieldGroup<FileData> fileDataFilterForm;	
	private FieldCreator<FileData> fileDataFilterFieldCreator;

	/**
	 * Null until addFileDataTable runs; getFileDataTableView returns it as is, so it can return
	 * null before that call.
	 */
	private FileDataTableViewImpl fileDataTableViewImpl;
	
	public FileDataSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(FileData fileDataFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, which asks the field creator
		// for every component.
		initFormsAndFieldCreators(fileDataFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(FileData fileDataFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		fileDataFilterForm = getProxy().getWebUtilityManager().createFormForBean(FileData.class, fileDataFilterData);
		// Every component built in initLayout comes from this creator, which is tied to
		// fileDataFilterForm, so both are made from the same filter bean.
		fileDataFilterFieldCreator = new FieldCreator<>(FileData.class, fileDataFilterForm, dataSourceMap, getPresenterEventBus(), fileDataFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// These property ids must match FileData properties; clearAllFormFields and the
		// nnlocationId setters look fields up by the same strings.
		Component nnlocationIdField = fileDataFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component typeField = fileDataFilterFieldCreator.createComponentByPropertyID("type");
				
		Component fileIdField = fileDataFilterFieldCreator.createComponentByPropertyID("fileId");
		// Only fileId, name and extension get a fixed 100 pt width; the other three keep the size
		// the field creator gives them.
		fileIdField.setWidth(100, Sizeable.Unit.POINTS);
		Component nameField = fileDataFilterFieldCreator.createComponentByPropertyID("name");
		nameField.setWidth(100, Sizeable.Unit.POINTS);
		Component extensionField = fileDataFilterFieldCreator.createComponentByPropertyID("extension");
		extensionField.setWidth(100, Sizeable.Unit.POINTS);
		
		Component actField = fileDataFilterFieldCreator.createComponentByPropertyID("act");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		
		filtersLayout.addComponents(nnlocationIdField, typeField, fileIdField, nameField, extensionField, actField);
		// act sits at the bottom of the row, while the other five keep the layout's default
		// alignment.
		filtersLayout.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The button bar goes into the window layout after the bordered content, not inside it,
		// and is given the presenter bus and locale.
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public FileDataTablePresenter addFileDataTable(ProxyData proxyData, FileData fileDataFilterData) {
		// A new bus for each call, so a second table gets its own bus rather than sharing the
		// first one's.
		EventBus localEventBus = new EventBus();
		fileDataTableViewImpl = new FileDataTableViewImpl(localEventBus, getProxy());
		FileDataTablePresenter fileDaTableTablePresenter = new FileDataTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, fileDataTableViewImpl, fileDataFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// Set after the presenter constructor has already called initView on this table view.
		fileDataTableViewImpl.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new FileDataCellStyleGenerator());
		// Appended to the window layout, so calling this after init places the table below the
		// search buttons.
		getLayout().addComponent(fileDataTableViewImpl.getLazyCustomTable());
		return fileDaTableTablePresenter;
	}
	
	public FileDataTableViewImpl getFileDataTableView() {
		return fileDataTableViewImpl;
	}
	
	@Override
	public void clearAllFormFields() {
		// Clears four of the six filters; nnlocationId and type keep their values.
		fileDataFilterForm.getField("fileId").setValue(null);
		fileDataFilterForm.getField("name").setValue(null);
		fileDataFilterForm.getField("extension").setValue(null);
		fileDataFilterForm.getField("act").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Lets the presenter lock or hide the location filter without changing its value.
		fileDataFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		fileDataFilterForm.getField("nnlocationId").setVisible(visible);
	}

}
