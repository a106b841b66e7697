/*
 * Builds a search window for status records: a bordered filter form bound to a filter bean, a row
 * of search buttons and a lazily loaded results table whose presenter is created here. init must
 * run first, because the field creator it sets up supplies the filter fields and
 * clearFieldValueById uses its form. Components are appended to the window layout in call order,
 * so calling addCranePlannerStatusTable after init puts the table below the buttons. When the same
 * filter bean is passed to init and addCranePlannerStatusTable, the form edits the very object the
 * table presenter queries with.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnajaveStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class CranePlannerStatusSearchViewImpl extends BaseViewWindowImpl implements CranePlannerStatusSearchView {

	private BeanFieldGroup<NnajaveStatus> nnajaveStatusFilterForm;
	private FieldCreator<NnajaveStatus> nnajaveStatusFilterFieldCreator;
	private CranePlannerStatusTableViewImpl nnajaveStatusTableViewImpl;

	public CranePlannerStatusSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NnajaveStatus nnajaveStatusFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator built here supplies the filter components, so initLayout would fail on
		// a null creator if these two calls were swapped.
		initFormsAndFieldCreators(nnajaveStatusFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NnajaveStatus nnajaveStatusFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		nnajaveStatusFilterForm = getProxy().getWebUtilityManager().createFormForBean(NnajaveStatus.class, nnajaveStatusFilterData);
		nnajaveStatusFilterFieldCreator = new FieldCreator<>(NnajaveStatus.class, nnajaveStatusFilterForm, dataSourceMap,
				getPresenterEventBus(), nnajaveStatusFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);

		// Property IDs must name NnajaveStatus properties the form knows; each becomes a component
		// bound to the filter bean.
		Component opisField = nnajaveStatusFilterFieldCreator.createComponentByPropertyID("opis");
		Component aktField = nnajaveStatusFilterFieldCreator.createComponentByPropertyID("akt");
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(opisField, aktField);
		// Bottom alignment keeps the akt field level with the lower edge of the opis field when
		// their heights differ.
		filtersLayout.setComponentAlignment(aktField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);

		// The buttons post to the presenter event bus and sit outside the bordered content box,
		// directly in the window layout.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public CranePlannerStatusTablePresenter addCranePlannerStatusTable(ProxyData proxyData, NnajaveStatus nnajaveStatusFilterData) {
		// A fresh bus private to this table and its presenter keeps table events off the window's
		// bus; the window's bus is passed as the presenter's global bus instead.
		EventBus localEventBus = new EventBus();
		nnajaveStatusTableViewImpl = new CranePlannerStatusTableViewImpl(localEventBus, getProxy());
		CranePlannerStatusTablePresenter nnajaveStatusTablePresenter = new CranePlannerStatusTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, nnajaveStatusTableViewImpl, nnajaveStatusFilterData);
		// Each call appends another table and replaces the stored view, so it is meant to be
		// called once.
		getLayout().addComponent(nnajaveStatusTableViewImpl.getLazyCustomTable());
		return nnajaveStatusTablePresenter;
	}

	@Override
	public void showResultsOnSearch() {}

	@Override
	public void clearFieldValueById(String id) {
		// The id must be a property bound in the filter form; setting null empties that filter
		// field.
		nnajaveStatusFilterForm.getField(id).setValue(null);
	}

	/**
	 * Stays null until addCranePlannerStatusTable has run.
	 */
	public CranePlannerStatusTableViewImpl getNnajaveStatusTableView() {
		return nnajaveStatusTableViewImpl;
	}
}
