/*
 * Builds the departure-reason search window: a filter form bound to an NndepartureReason bean that
 * shows only its akt field, then search buttons, then a lazily loaded result table. The caller
 * runs init first, which creates the form and adds the filter and button rows. It then runs
 * addDepartureReasonTable, which appends the table and returns the table's presenter. Both steps
 * get the same filter bean instance, so the table queries with whatever that bean holds. The
 * search buttons are given the presenter event bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class DepartureReasonSearchViewImpl extends BaseViewWindowImpl implements DepartureReasonSearchView {

	/**
	 * Form that binds field components to the filter bean; it is set in init, so it is null before
	 * that.
	 */
	private BeanFieldGroup<NndepartureReason> departureReasonFilterForm;
	/**
	 * Builds the filter components from the form and the data-source map. initLayout needs it,
	 * which is why init calls initFormsAndFieldCreators first.
	 */
	private FieldCreator<NndepartureReason> departureReasonFilterFieldCreator;
	private DepartureReasonTableViewImpl departureReasonTableViewImpl;

	public DepartureReasonSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(NndepartureReason departureReasonFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(departureReasonFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NndepartureReason departureReasonFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		departureReasonFilterForm = getProxy().getWebUtilityManager().createFormForBean(NndepartureReason.class, departureReasonFilterData);
		departureReasonFilterFieldCreator = new FieldCreator<>(NndepartureReason.class, departureReasonFilterForm, dataSourceMap, getPresenterEventBus(),
				departureReasonFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// One column by one row: the akt field fills the only cell, so adding another filter field
		// means enlarging the grid first.
		GridLayout contentGrid = new GridLayout(1, 1);
		contentGrid.setSpacing(true);

		Component aktField = departureReasonFilterFieldCreator.createComponentByPropertyID("akt");
		int row = 0;
		contentGrid.addComponent(aktField, 0, row);
		contentGrid.setComponentAlignment(aktField, Alignment.BOTTOM_LEFT);

		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid,
				Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public DepartureReasonTablePresenter addDepartureReasonTable(ProxyData proxyData, NndepartureReason departureReasonFilterData) {
		// A fresh bus private to this table keeps events inside the table off the window's
		// presenter bus; the table presenter receives both buses.
		EventBus localEventBus = new EventBus();
		departureReasonTableViewImpl = new DepartureReasonTableViewImpl(localEventBus, getProxy());
		DepartureReasonTablePresenter departureReasonTablePresenter = new DepartureReasonTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				departureReasonTableViewImpl, departureReasonFilterData);
		getLayout().addComponent(departureReasonTableViewImpl.getLazyCustomTable());
		return departureReasonTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
	}

	@Override
	public void showResultsOnSearch() {
	}

	/**
	 * Null until addDepartureReasonTable has run.
	 */
	public DepartureReasonTableViewImpl getDepartureReasonTableView() {
		return this.departureReasonTableViewImpl;
	}

}
