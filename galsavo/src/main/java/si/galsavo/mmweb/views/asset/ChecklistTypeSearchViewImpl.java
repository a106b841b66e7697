/*
 * Builds the checklist type search window: a bordered panel with description and active filter
 * fields bound to the filter bean, the search and clear buttons, and then the lazy results table.
 * Components are appended to the window layout in the order of the calls, so init must run before
 * addChecklistTypeTable for the table to appear below the filters. The table gets an EventBus of
 * its own for its view, and its presenter also receives this window's presenter bus.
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
import si.galsavo.mm.entities.ChecklistType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class ChecklistTypeSearchViewImpl extends BaseViewWindowImpl implements ChecklistTypeSearchView {

	private BeanFieldGroup<ChecklistType> checklistTypeFilterForm;
	private FieldCreator<ChecklistType> checklistTypeFilterFieldCreator;
	
	private ChecklistTypeTableViewImpl checklistTypeTableViewImpl;

	public ChecklistTypeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ChecklistType checklistTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(checklistTypeFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(ChecklistType checklistTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created for the filter bean instance it is given, so the bound fields edit
		// that shared object.
		checklistTypeFilterForm = getProxy().getWebUtilityManager().createFormForBean(ChecklistType.class, checklistTypeFilterData);
		// The field creator builds fields from the same form, choice lists and bean, and sends
		// field events over the presenter bus.
		checklistTypeFilterFieldCreator = new FieldCreator<>(ChecklistType.class, checklistTypeFilterForm, dataSourceMap, getPresenterEventBus(), 
				checklistTypeFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);

		// These property ids must name ChecklistType properties, and clearFieldValueById later
		// looks up fields by the same ids.
		Component descriptionField = checklistTypeFilterFieldCreator.createComponentByPropertyID("description");
		Component activeField = checklistTypeFilterFieldCreator.createComponentByPropertyID("active");

		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(descriptionField, activeField);
		// Aligns the active field to the bottom edge of the row shared with the description field.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);

		// The search buttons are given the presenter event bus, where the search presenter listens
		// for search and clear clicks.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public ChecklistTypeTablePresenter addChecklistTypeTable(ProxyData proxyData, ChecklistType checklistTypeFilterData) {
		// A new bus per table: the table view posts on it, and the table presenter receives it as
		// its presenter bus and this window's bus as its global bus.
		EventBus localEventBus = new EventBus();
		checklistTypeTableViewImpl = new ChecklistTypeTableViewImpl(localEventBus, getProxy());
		ChecklistTypeTablePresenter checklistTypeTablePresenter = new ChecklistTypeTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
				checklistTypeTableViewImpl, checklistTypeFilterData); 
		// Appended after the filter panel and buttons, because the presenter calls this only after
		// init.
		getLayout().addComponent(checklistTypeTableViewImpl.getLazyCustomTable());
		return checklistTypeTablePresenter;
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void clearFieldValueById(String propertyId) {
		// The id must belong to a field bound in the filter form, for example description; for an
		// unbound id getField returns null.
		checklistTypeFilterForm.getField(propertyId).setValue(null);
	}

	/**
	 * Returns null until addChecklistTypeTable has been called.
	 */
	public ChecklistTypeTableViewImpl getChecklistTypeTableView() {
		return checklistTypeTableViewImpl;
	}

}
