/*
 * Builds the checklist search window: a bordered row of filter fields bound to a VChecklist bean,
 * a search buttons bar, and below it a lazily loaded checklist table. init must run before the
 * field-level methods, because they look fields up in the form that init creates.
 * addChecklistTable gives the table view its own new event bus and hands the window's presenter
 * bus to the table presenter as its global bus, so table-internal events stay off the window's
 * bus.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VChecklist;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

@SuppressWarnings("serial")
public class ChecklistSearchViewImpl extends BaseViewWindowImpl implements ChecklistSearchView {
	
	/**
	 * Created in init. clearFieldValueById and the location setters call getField on it and need
	 * it non-null.
	 */
	private BeanFieldGroup<VChecklist> checklistFilterForm;
	private FieldCreator<VChecklist> checklistFilterFieldCreator;
	private ChecklistTableViewImpl checklistTableViewImpl;

	public ChecklistSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VChecklist checklistFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(checklistFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VChecklist checklistFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created over the same bean object that the presenter later gives to the
		// table presenter.
		checklistFilterForm = getProxy().getWebUtilityManager().createFormForBean(VChecklist.class, checklistFilterData);
		checklistFilterFieldCreator = new FieldCreator<>(VChecklist.class, checklistFilterForm, dataSourceMap,
				getPresenterEventBus(), checklistFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);

		// The ids nnlocationId and idType match the keys that the search presenter puts in
		// dataSourceMap.
		Component nnlocationIdField = checklistFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component idTypeField = checklistFilterFieldCreator.createComponentByPropertyID("idType");
		Component nameField = checklistFilterFieldCreator.createComponentByPropertyID("name");
		Component activeField = checklistFilterFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, idTypeField, nameField, activeField);
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(filtersLayout);

		// The search bar sits outside the bordered filter box and is built on the presenter bus,
		// on which ChecklistSearchPresenter listens for search and clear clicks.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public ChecklistTablePresenter addChecklistTable(ProxyData proxyData, VChecklist checklistFilterData) {
		// A separate bus for each table keeps the table's internal events apart from this window's
		// presenter bus.
		EventBus localEventBus = new EventBus();
		checklistTableViewImpl = new ChecklistTableViewImpl(localEventBus, getProxy());
		ChecklistTablePresenter checklistTablePresenter = new ChecklistTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, checklistTableViewImpl, checklistFilterData);
		// Added after the search buttons, so the table appears below them.
		getLayout().addComponent(checklistTableViewImpl.getLazyCustomTable());
		return checklistTablePresenter;
	}
	
	/**
	 * Returns null until addChecklistTable has run; subclasses use it to reach the table's
	 * navigation bar.
	 */
	public ChecklistTableViewImpl getChecklistTableView() {
		return checklistTableViewImpl;
	}

	/**
	 * Called by the search presenter right after each search started by the search button, and is
	 * a hook that subclasses may override.
	 */
	@Override
	public void showResultsOnSearch() {
		//do nothing by default
	}

	@Override
	public void clearFieldValueById(String id) {
		// The id must name a field that initLayout created, such as idType or name.
		checklistFilterForm.getField(id).setValue(null);
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		checklistFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		checklistFilterForm.getField("nnlocationId").setVisible(visible);
	}
}
