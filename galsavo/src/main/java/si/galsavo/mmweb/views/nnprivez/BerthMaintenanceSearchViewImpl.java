/*
 * Vaadin window holding the berth maintenance filter form, the search and clear buttons, and the
 * result table, stacked in that order. The form is created for the filter object the presenter
 * hands in, and its fields are built by a field creator from the data source map.
 * addBerthMaintenanceTable builds the table view and its presenter and returns the presenter. The
 * table view is kept here so subclasses can add controls to its paging bar.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class BerthMaintenanceSearchViewImpl extends BaseViewWindowImpl implements BerthMaintenanceSearchView {

	private BeanFieldGroup<BerthMaintenance> berthMaintenanceFilterForm;
	private FieldCreator<BerthMaintenance> berthMaintenanceFilterFieldCreator;
	private BerthMaintenanceTableViewImpl berthMaintenanceTableViewImpl;
	
	public BerthMaintenanceSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(BerthMaintenance berthMaintenanceFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Form and field creator must exist before initLayout asks the creator for fields.
		initFormsAndFieldCreators(berthMaintenanceFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(BerthMaintenance berthMaintenanceFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		berthMaintenanceFilterForm = getProxy().getWebUtilityManager().createFormForBean(BerthMaintenance.class, berthMaintenanceFilterData);
		berthMaintenanceFilterFieldCreator = new FieldCreator<>(BerthMaintenance.class, berthMaintenanceFilterForm, dataSourceMap, getPresenterEventBus(),
				berthMaintenanceFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns and one row: status on the left, comment on the right.
		GridLayout contentGrid = new GridLayout(2, 1);
		contentGrid.setSpacing(true);
		Component statusField = berthMaintenanceFilterFieldCreator.createComponentByPropertyID("status");
		Component commentField = berthMaintenanceFilterFieldCreator.createComponentByPropertyID("comment");
		int row = 0;
		contentGrid.addComponent(statusField, 0, row);
		contentGrid.addComponent(commentField, 1, row);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager()
				.getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());

		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public BerthMaintenanceTablePresenter addBerthMaintenanceTable(ProxyData proxy, BerthMaintenance berthMaintenanceFilterData) {
		// The table view gets a new bus of its own, while its presenter is also given this
		// window's presenter bus, which links the table to the window's presenters.
		EventBus localEventBus = new EventBus();
		berthMaintenanceTableViewImpl = new BerthMaintenanceTableViewImpl(localEventBus, getProxy());
		BerthMaintenanceTablePresenter berthMaintenanceTablePresenter = new BerthMaintenanceTablePresenter(getPresenterEventBus(), 
				localEventBus, proxy, berthMaintenanceTableViewImpl, berthMaintenanceFilterData);
		// Because the presenter calls init first, the table lands below the filters and buttons.
		getLayout().addComponent(berthMaintenanceTableViewImpl.getLazyCustomTable());
		return berthMaintenanceTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Clears just the two fields the layout shows, using the same property IDs as initLayout.
		berthMaintenanceFilterForm.getField("status").setValue(null);
		berthMaintenanceFilterForm.getField("comment").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		//Do nothing
	}
	
	/**
	 * Null until addBerthMaintenanceTable has run.
	 */
	public BerthMaintenanceTableViewImpl getBerthMaintenanceTableView() {
		return berthMaintenanceTableViewImpl;
	}
}
