/*
 * Window that shows, from top to bottom, the access data filter form, the search and clear
 * buttons, and the results table. init binds the presenter's filter bean to a form and builds one
 * field per filter property through a FieldCreator fed with the combo box data. Later field
 * lookups by property ID go through that form. addAccessDataTable appends the lazy table below and
 * gives it a private event bus of its own.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class AccessDataSearchViewImpl extends BaseViewWindowImpl implements AccessDataSearchView {

	/**
	 * Null until init runs; every field method below reads it.
	 */
	private BeanFieldGroup<VAccessData> accessDataFilterForm;
	private FieldCreator<VAccessData> accessDataFilterFieldCreator;
	
	private AccessDataTableViewImpl accessDataTableViewImpl;
	
	public AccessDataSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VAccessData accessDataFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and the field creator must exist before initLayout, which builds each field
		// through the creator.
		initFormsAndFieldCreators(accessDataFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VAccessData accessDataFilterData, Map<String, ListDataSource<?>> dataSourceMap) {		
		accessDataFilterForm = getProxy().getWebUtilityManager().createFormForBean(VAccessData.class, accessDataFilterData);
		accessDataFilterFieldCreator = new FieldCreator<>(VAccessData.class, accessDataFilterForm, dataSourceMap, getPresenterEventBus(), 
				accessDataFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);		
		// Widths are in points: 100 for the location, owner, card type and access group fields,
		// and 80 for each date.
		Component nnlocationIdField = accessDataFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		nnlocationIdField.setWidth(100f, Sizeable.Unit.POINTS);
		Component dateFromFilterField = accessDataFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		dateFromFilterField.setWidth(80f, Sizeable.Unit.POINTS);
		Component dateToFilterField = accessDataFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		dateToFilterField.setWidth(80f, Sizeable.Unit.POINTS);
		Component ownerField = accessDataFilterFieldCreator.createComponentByPropertyID("owner");
		ownerField.setWidth(100f, Sizeable.Unit.POINTS);
		Component cardTypeField = accessDataFilterFieldCreator.createComponentByPropertyID("cardType");
		cardTypeField.setWidth(100f, Sizeable.Unit.POINTS);
		Component idAccessGroupField = accessDataFilterFieldCreator.createComponentByPropertyID("idAccessGroup");
		idAccessGroupField.setWidth(100f, Sizeable.Unit.POINTS);
		Component activeField = accessDataFilterFieldCreator.createComponentByPropertyID("active");
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, dateFromFilterField, dateToFilterField, ownerField, cardTypeField, idAccessGroupField, activeField);
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// These buttons go into the window layout itself, outside the bordered filter box.
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public AccessDataTablePresenter addAccessDataTable(ProxyData proxy, VAccessData accessDataFilterData) {
		// This new bus is shared only by the table view and its presenter; the presenter also
		// receives this window's presenter bus as its first argument.
		EventBus localEventBus = new EventBus();
		accessDataTableViewImpl = new AccessDataTableViewImpl(localEventBus, getProxy());
		AccessDataTablePresenter accessDataTablePresenter = new AccessDataTablePresenter
				(getPresenterEventBus(), localEventBus, proxy, accessDataTableViewImpl, accessDataFilterData);
		// The presenter calls this after init has placed the filters and buttons, so the table
		// lands beneath them.
		getLayout().addComponent(accessDataTableViewImpl.getLazyCustomTable());
		return accessDataTablePresenter;
	}

	/**
	 * Returns null until addAccessDataTable has run.
	 */
	public AccessDataTableViewImpl getAccessDataTableView() {
		return accessDataTableViewImpl;
	}
	
	@Override
	public void clearAllFormFields() {
		// Location and active are not reset, so the location restriction and the active flag
		// survive a clear.
		accessDataFilterForm.getField("dateFromFilter").setValue(null);
		accessDataFilterForm.getField("dateToFilter").setValue(null);
		accessDataFilterForm.getField("owner").setValue(null);
		accessDataFilterForm.getField("cardType").setValue(null);
		accessDataFilterForm.getField("idAccessGroup").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// BeanFieldGroup.getField returns null for an ID not bound to the form, and this line
		// would then throw.
		accessDataFilterForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		accessDataFilterForm.getField(id).setVisible(visible);
	}

	@Override
	public void updateAccessGroups(List<AccessGroup> accessGroups) {
		((BasicComboBox) accessDataFilterForm.getField("idAccessGroup")).updateBeanContainer(accessGroups, AccessGroup.class, Long.class);		
	}
}
