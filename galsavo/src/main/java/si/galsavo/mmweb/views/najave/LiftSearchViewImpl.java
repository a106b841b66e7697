/*
 * Builds the lift search window: a bordered row of location, planner type and description filters
 * bound to the filter bean, search buttons beneath it, and then the lazy lift table. The presenter
 * calls init before addLiftTable, which gives the components that top-to-bottom order.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class LiftSearchViewImpl extends BaseViewWindowImpl implements LiftSearchView {

	/**
	 * Set by init; produces the filter components bound to liftFilterForm.
	 */
	private FieldCreator<Nndvigal> liftFilterFieldCreator;

	/**
	 * Null until addLiftTable runs; subclasses reach the table through getLiftTableView.
	 */
	private LiftTableViewImpl liftTableViewImpl;

	private BeanFieldGroup<Nndvigal> liftFilterForm;

	public LiftSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nndvigal nndvigalFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nndvigalFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nndvigal nndvigalFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		liftFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nndvigal.class, nndvigalFilterData);
		liftFilterFieldCreator = new FieldCreator<>(Nndvigal.class, liftFilterForm, dataSourceMap, getPresenterEventBus(),
				nndvigalFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The bordered content is added to the window layout before it is filled, and the search
		// buttons follow it.
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		
		getLayout().addComponent(content);
		
		Component nnlocationIdField = liftFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component plannerTypeField = liftFilterFieldCreator.createComponentByPropertyID("plannerType");
		Component opisField = liftFilterFieldCreator.createComponentByPropertyID("opis");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, plannerTypeField, opisField);
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public LiftTablePresenter addLiftTable(ProxyData proxyData, Nndvigal nndvigalFilterData) {
		// The table view and its presenter get a new event bus of their own, and the table
		// presenter also receives this window's presenter bus.
		EventBus localEventBus = new EventBus();
		liftTableViewImpl = new LiftTableViewImpl(localEventBus, getProxy());
		LiftTablePresenter liftTablePresenter = new LiftTablePresenter(getPresenterEventBus(), localEventBus, proxyData, liftTableViewImpl, nndvigalFilterData);
		
		// The table is appended after the filters and search buttons that initLayout added.
		getLayout().addComponent(liftTableViewImpl.getLazyCustomTable());
		
		return liftTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only plannerType and opis are cleared; the location filter keeps its value.
		liftFilterForm.getField("plannerType").setValue(null);
		liftFilterForm.getField("opis").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Depends on init having created liftFilterForm.
		liftFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		liftFilterForm.getField("nnlocationId").setVisible(visible);
	}
	
	public LiftTableViewImpl getLiftTableView() {
		return liftTableViewImpl;
	}
}
