/*
 * A window with a filter form for range values, search buttons and a lazily paged results table.
 * init binds the filter bean into a field group and lays out the reference and act fields.
 * addRangeValueTable then puts the table below them. The table gets a new EventBus of its own, and
 * its presenter also gets this window's presenter bus in its global-bus slot, so both windows
 * share that bus.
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
import si.galsavo.mm.entities.VRangeValue;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class RangeValueSearchViewImpl extends BaseViewWindowImpl implements RangeValueSearchView {

	private BeanFieldGroup<VRangeValue> rangeValueFilterForm;
	private FieldCreator<VRangeValue> rangeValueFilterFieldCreator;
	
	/**
	 * Set by addRangeValueTable and null until then, so getRangeValueTableView returns null before
	 * it runs.
	 */
	private RangeValueTableViewImpl rangeValueTableViewImpl;
	
	public RangeValueSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VRangeValue rangeValueFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(rangeValueFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VRangeValue rangeValueFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		rangeValueFilterForm = getProxy().getWebUtilityManager().createFormForBean(VRangeValue.class, rangeValueFilterData);
		rangeValueFilterFieldCreator = new FieldCreator<>(VRangeValue.class, rangeValueFilterForm, dataSourceMap, getPresenterEventBus(), rangeValueFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Four columns and one row; only columns 0 and 1 are filled.
		GridLayout contentGrid = new GridLayout(4, 1);
		contentGrid.setSpacing(true);
		
		Component referenceField = rangeValueFilterFieldCreator.createComponentByPropertyID("reference");
		Component actField = rangeValueFilterFieldCreator.createComponentByPropertyID("act");
		
		int row = 0;
		contentGrid.addComponent(referenceField, 0, row);
		contentGrid.addComponent(actField, 1, row);
		// Places the act field at the bottom-left of its cell rather than the default position.
		contentGrid.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());		
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public RangeValueTablePresenter addRangeValueTable(ProxyData proxyData, VRangeValue rangeValueFilterData) {
		// A new bus for each table keeps traffic between the table view and its presenter local to
		// them.
		EventBus localEventBus = new EventBus();
		rangeValueTableViewImpl = new RangeValueTableViewImpl(localEventBus, getProxy());
		// This window's presenter bus goes into the table presenter's global slot, and the new
		// local bus into its presenter slot.
		RangeValueTablePresenter rangeValueTablePresenter = new RangeValueTablePresenter(getPresenterEventBus(), localEventBus, proxyData, rangeValueTableViewImpl, rangeValueFilterData);
		// The table is added after the filters and search buttons, so it shows below them when
		// init ran first.
		getLayout().addComponent(rangeValueTableViewImpl.getLazyCustomTable());
		return rangeValueTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only the reference filter is cleared; act keeps its value.
		rangeValueFilterForm.getField("reference").setValue(null);	
	}

	@Override
	public void showResultsOnSearch() {
	}
	
	public RangeValueTableViewImpl getRangeValueTableView() {
		return rangeValueTableViewImpl;
	}
}
