/*
 * Window that holds the situation filter form, the search and clear buttons, and a lazily loaded
 * situation table. The form is bound directly to the filter bean passed in, so field edits change
 * the object the table presenter queries with. The table gets its own event bus and is added below
 * the filters. The clear and show-results hooks do nothing here.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnsituation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class SituationSearchViewImpl extends BaseViewWindowImpl implements SituationSearchView {

	private BeanFieldGroup<Nnsituation> situationFilterForm;
	private FieldCreator<Nnsituation> situationFilterFieldCreator;
	
	private SituationTableViewImpl situationTableViewImpl;

	public SituationSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nnsituation situationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(situationFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnsituation situationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the caller's bean itself, so there is no separate copy to sync
		// before a search.
		this.situationFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nnsituation.class, situationFilterData);
		situationFilterFieldCreator = new FieldCreator<>(Nnsituation.class, situationFilterForm, dataSourceMap, getPresenterEventBus(),
				situationFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// A one-cell grid that holds only the akt field, in row 0.
		GridLayout contentGrid = new GridLayout(1, 1);
		contentGrid.setSpacing(true);

		int row = 0;
		Component aktField = situationFilterFieldCreator.createComponentByPropertyID("akt");
		contentGrid.addComponent(aktField, 0, row);
		contentGrid.setComponentAlignment(aktField, Alignment.BOTTOM_LEFT);
		
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, 
				getProxy().getStyleGenerator());
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		// Filters are added first and search buttons second. The table is added later by
		// addSituationTable, so it appears below both.
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public SituationTablePresenter addSituationTable(ProxyData proxyData, Nnsituation situationFilterData) {
		// A new bus for each table keeps the table's own events off the presenter bus. The table
		// presenter receives the presenter bus as its global bus, so its events can still reach
		// this window's presenters.
		EventBus localEventBus = new EventBus();
		situationTableViewImpl = new SituationTableViewImpl(localEventBus, getProxy());
		SituationTablePresenter situationTablePresenter = new SituationTablePresenter(getPresenterEventBus(), localEventBus, proxyData, situationTableViewImpl, situationFilterData);
		getLayout().addComponent(situationTableViewImpl.getLazyCustomTable());
		return situationTablePresenter;
	}

	@Override
	public void clearAllFormFields() {}

	@Override
	public void showResultsOnSearch() {}

	/**
	 * Null until addSituationTable has run.
	 */
	public SituationTableViewImpl getSituationTableView() {
		return situationTableViewImpl;
	}

}
