/*
 * Builds the Vaadin window for the VPattern search: a bean-based filter form with type and akt
 * fields, a search buttons row, and below them a lazily loaded results table. addPatternTable
 * creates that table's presenter and returns it. Components are appended to the window layout in
 * call order, so init must run before addPatternTable for the filters and buttons to sit above the
 * table.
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
import si.galsavo.mm.entities.VPattern;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class PatternSearchViewImpl extends BaseViewWindowImpl implements PatternSearchView {

	private BeanFieldGroup<VPattern> patternFilterForm;
	private FieldCreator<VPattern> patternFilterFieldCreator;
	private PatternTableViewImpl patternTableViewImpl;
	
	public PatternSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VPattern patternFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(patternFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VPattern patternFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// patternFilterData here is the same instance the table presenter later receives in
		// addPatternTable.
		patternFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPattern.class, patternFilterData);
		patternFilterFieldCreator = new FieldCreator<>(VPattern.class, patternFilterForm, dataSourceMap, 
				getPresenterEventBus(), patternFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by one row: type goes in column 0 and akt in column 1, and akt is
		// bottom-aligned within its cell.
		GridLayout contentGrid = new GridLayout(2,1);
		contentGrid.setSpacing(true);
		
		Component typeField = patternFilterFieldCreator.createComponentByPropertyID("type");
		Component aktField = patternFilterFieldCreator.createComponentByPropertyID("akt");
		int row = 0;
		contentGrid.addComponent(typeField, 0, row);
		contentGrid.addComponent(aktField, 1, row);
		contentGrid.setComponentAlignment(aktField, Alignment.BOTTOM_LEFT);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		
		// Receives the presenter event bus and the locale, and is added after the filters so the
		// buttons sit beneath them.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public PatternTablePresenter addPatternTable(ProxyData proxyData, VPattern patternFilterData) {
		// Each table gets a fresh EventBus that serves as both the table view's bus and the table
		// presenter's presenter bus. This view's presenter bus becomes the table presenter's
		// global bus.
		EventBus localEventBus = new EventBus();
		patternTableViewImpl = new PatternTableViewImpl(localEventBus, getProxy());
		PatternTablePresenter patternTablePresenter = new PatternTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, patternTableViewImpl, patternFilterData);
		getLayout().addComponent(patternTableViewImpl.getLazyCustomTable());
		return patternTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		patternFilterForm.getField("type").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {}

	public PatternTableViewImpl getPatternTableViewImpl() {
		return patternTableViewImpl;
	}
	
}
