/*
 * Vaadin window holding the maintenance task filter form, its search buttons and the lazy task
 * table. init binds the filter bean to a BeanFieldGroup, and a FieldCreator builds each field by
 * property id, taking combo items from the data source map. The fields are laid out in two rows.
 * addMaintenanceTaskTable later appends the table under the search buttons. Every field setter
 * looks its field up in the form created by init, so init must run first. The table view gets a
 * new local bus, while its presenter also receives this window's presenter bus.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class MaintenanceTaskSearchViewImpl extends BaseViewWindowImpl implements MaintenanceTaskSearchView {

	/**
	 * Created in init; every setter below looks fields up in it by property id.
	 */
	private BeanFieldGroup<VMaintenanceTask> maintenanceTaskFilterDataForm;
	private FieldCreator<VMaintenanceTask> maintenanceTaskFilterDataFieldCreator;

	/**
	 * Set only by addMaintenanceTaskTable; null until then, which subclasses that read it depend
	 * on.
	 */
	private MaintenanceTaskTableViewImpl maintenanceTaskTableViewImpl;

	public MaintenanceTaskSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VMaintenanceTask maintenanceTaskFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(maintenanceTaskFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VMaintenanceTask maintenanceTaskFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		maintenanceTaskFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VMaintenanceTask.class, maintenanceTaskFilterData);
		// The data source map supplies the items for combo fields whose property id is a key, such
		// as "idType" or "workerCode".
		maintenanceTaskFilterDataFieldCreator = new FieldCreator<>(VMaintenanceTask.class, maintenanceTaskFilterDataForm, dataSourceMap, getPresenterEventBus(), maintenanceTaskFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The bordered filter block goes in first, so the window reads top to bottom: filters,
		// search buttons, then the table added later.
		getLayout().addComponent(content);
        
		// Setters look fields up in the form by these same property ids.
		Component nnlocationIdField = maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("nnlocationId");
		// The cast assumes FieldCreator returns a BasicComboBox for idType. Null selection is
		// disabled, so the type filter the presenter defaults can never be emptied.
		BasicComboBox idTypeField = (BasicComboBox) maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("idType");
		idTypeField.setNullSelectionAllowed(false);
        Component dateFromFilterField = maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("dateFromFilter");
        Component dateToFilterField = maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("dateToFilter");
        Component idStatusField = maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("idStatus");
        Component managerField = maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("manager");
        Component assetNameField = maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("assetName");
        Component checklistNameField = maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("checklistName");
        Component workerCodeField = maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("workerCode");
		
        HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		firstRowFilterLayout.addComponents(nnlocationIdField, idTypeField, dateFromFilterField, dateToFilterField);
		content.addComponent(firstRowFilterLayout);
		
		HorizontalLayout secondRowFilterLayout = new HorizontalLayout();
		secondRowFilterLayout.setSpacing(true);
		secondRowFilterLayout.addComponents(idStatusField, managerField, assetNameField, checklistNameField, workerCodeField);
		content.addComponent(secondRowFilterLayout);
		
		// Built on the presenter bus, where the presenter subscribes to the search and clear click
		// events.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public MaintenanceTaskTablePresenter addMaintenanceTaskTable(ProxyData proxyData, VMaintenanceTask maintenanceTaskFilterData) {
		// A fresh bus per table keeps the table view's own events between it and its presenter;
		// the presenter also receives the window bus as its main bus.
		EventBus localEventBus = new EventBus();
		this.maintenanceTaskTableViewImpl = new MaintenanceTaskTableViewImpl(localEventBus, getProxy());
		MaintenanceTaskTablePresenter tablePresenter = new MaintenanceTaskTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
																						maintenanceTaskTableViewImpl, maintenanceTaskFilterData);

		// Added after init's content, so the table appears below the search buttons.
		getLayout().addComponent(maintenanceTaskTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	public MaintenanceTaskTableViewImpl getMaintenanceTaskTableView() {
		return maintenanceTaskTableViewImpl;
	}

	@Override
	public void showResultsOnSearch() {}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// The id must be a property whose field init created.
		maintenanceTaskFilterDataForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		maintenanceTaskFilterDataForm.getField(id).setVisible(visible);
	}
	
	/**
	 * Selecting by a null id is how the clear handler empties the status combo.
	 */
	@Override
	public void setIdStatusFieldValue(Long value) {
		((BasicComboBox) maintenanceTaskFilterDataForm.getField("idStatus")).selectValueById(value);
	}
	
	@Override
	public void setManagerFieldValue(String value) {
		((BasicComboBox) maintenanceTaskFilterDataForm.getField("manager")).selectValueById(value);		
	}
	
	/**
	 * Text filters are cleared with setValue(null), unlike the combo fields, which use
	 * selectValueById.
	 */
	@Override
	public void setAssetNameFieldValue(String value) {
		((AbstractTextField) maintenanceTaskFilterDataForm.getField("assetName")).setValue(value);		
	}
	
	@Override
	public void setChecklistFieldValue(String value) {
		((AbstractTextField) maintenanceTaskFilterDataForm.getField("checklistName")).setValue(value);		
	}
	
	@Override
	public void setWorkerCodeFieldValue(String value) {
		((BasicComboBox) maintenanceTaskFilterDataForm.getField("workerCode")).selectValueById(value);		
	}
}
