/*
 * Builds the quick search window: a filter form with opis and act fields bound to the filter bean,
 * a search buttons bar, and below them a paged result table created by addQuickSearchTable. The
 * table gets its own event bus and presenter. The table view is kept so that subclasses can reach
 * it through getQuickSearchTableView.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class QuickSearchSearchViewImpl extends BaseViewWindowImpl implements QuickSearchSearchView {

	private BeanFieldGroup<Nniskanje> nniskanjeFilterForm;
	private FieldCreator<Nniskanje> nniskanjeFilterFieldCreator;
	
	/**
	 * Null until addQuickSearchTable runs.
	 */
	private QuickSearchTableViewImpl quickSearchTableViewImpl;
	
	public QuickSearchSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Nniskanje nniskanjeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nniskanjeFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nniskanje nniskanjeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		nniskanjeFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nniskanje.class, nniskanjeFilterData);
		nniskanjeFilterFieldCreator = new FieldCreator<>(Nniskanje.class, nniskanjeFilterForm, dataSourceMap, getPresenterEventBus(), nniskanjeFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout contentGrid = new GridLayout(2, 1);
		contentGrid.setSpacing(true);
		Component opisField = nniskanjeFilterFieldCreator.createComponentByPropertyID("opis");
		Component actField = nniskanjeFilterFieldCreator.createComponentByPropertyID("act");
		
		int row = 0;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(actField, 1, row);
		
		// act is pinned to the bottom-left of its grid cell.
		contentGrid.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Filters are added first and buttons second, so the table that addQuickSearchTable adds
		// later ends up below both.
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public QuickSearchTablePresenter addQuickSearchTable(ProxyData proxyData, Nniskanje nniskanjeFilterData) {
		// Each table gets a new EventBus. It serves as the table view's bus and as the table
		// presenter's presenter bus, while this window's presenter bus is passed as the table
		// presenter's global bus.
		EventBus localEventBus = new EventBus();
		quickSearchTableViewImpl = new QuickSearchTableViewImpl(localEventBus, getProxy());
		// The filter bean is passed on unchanged, so the table queries the same instance the form
		// is bound to.
		QuickSearchTablePresenter quickSearchTablePresenter = new QuickSearchTablePresenter(getPresenterEventBus(), localEventBus, proxyData, quickSearchTableViewImpl, nniskanjeFilterData);
		getLayout().addComponent(quickSearchTableViewImpl.getLazyCustomTable());
		return quickSearchTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only opis is cleared; act keeps its value, such as the default set by the presenter.
		nniskanjeFilterForm.getField("opis").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		// empty by default; subclasses may override
	}
	
	public QuickSearchTableViewImpl getQuickSearchTableView() {
		return quickSearchTableViewImpl;
	}
}
