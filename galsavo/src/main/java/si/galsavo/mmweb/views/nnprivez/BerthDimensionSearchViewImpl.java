/*
 * Window that binds the filter entity into a bean field group. It shows only the description field
 * in a full-size wrapper, with the search buttons below and the results table appended after them.
 * The table gets its own view and presenter wired to a new local event bus. This view's presenter
 * bus is handed to the table presenter as its outer bus. The search presenter keeps the returned
 * table presenter so it can trigger queries.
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
import si.galsavo.mm.entities.BerthDimension;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class BerthDimensionSearchViewImpl extends BaseViewWindowImpl implements BerthDimensionSearchView  {

	private BeanFieldGroup<BerthDimension> berthDimensionFilterForm;
	private FieldCreator<BerthDimension> berthDimensionFilterFieldCreator;

	private BerthDimensionTableViewImpl berthDimensionTableViewImpl;
	
	public BerthDimensionSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(BerthDimension pbBerthDimensionFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(pbBerthDimensionFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(BerthDimension berthDimensionFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		berthDimensionFilterForm = getProxy().getWebUtilityManager().createFormForBean(BerthDimension.class, berthDimensionFilterData);
		berthDimensionFilterFieldCreator = new FieldCreator<>(BerthDimension.class, berthDimensionFilterForm, dataSourceMap, getPresenterEventBus(),
				berthDimensionFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// A single cell is enough because description is the only filter field.
		GridLayout contentGrid = new GridLayout(1,1);
		contentGrid.setSpacing(true);
		
		Component descriptionField = berthDimensionFilterFieldCreator.createComponentByPropertyID("description");

		int row = 0;
		contentGrid.addComponent(descriptionField, 0, row);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, 
				Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	} 
	
	@Override
	public BerthDimensionTablePresenter addBerthDimensionTable(ProxyData proxy, BerthDimension berthDimensionFilterData) {
		// The table's own view events stay on this new bus. The search presenter's bus goes into
		// the slot that other presenters use for the global bus.
		EventBus localEventBus = new EventBus();
		berthDimensionTableViewImpl = new BerthDimensionTableViewImpl(localEventBus, getProxy());
		BerthDimensionTablePresenter berthDimensionTablePresenter = new BerthDimensionTablePresenter(getPresenterEventBus(), localEventBus, proxy,
				berthDimensionTableViewImpl, berthDimensionFilterData);
		getLayout().addComponent(berthDimensionTableViewImpl.getLazyCustomTable());
		return berthDimensionTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only description is cleared. The status default set by the presenter stays on the filter
		// object.
		berthDimensionFilterForm.getField("description").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// nothing to do here
	}
	
	/**
	 * Null until addBerthDimensionTable has run.
	 */
	public BerthDimensionTableViewImpl getBerthDimensionTableView() {
		return berthDimensionTableViewImpl;
	}
	
}
