/*
 * Vaadin window for location search. A two-column grid holds the opis and akt fields, bound to the
 * filter bean through a BeanFieldGroup, with search and clear buttons under them. A lazy table
 * driven by its own LocationTablePresenter is added below. init must run before
 * setSearchLayoutVisible, because init creates searchLayout, and components show in the order they
 * are added to the window layout. Closing the window posts WindowClosedEvent on the presenter bus.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.events.base.WindowClosedEvent;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class LocationSearchViewImpl extends BaseViewWindowImpl implements LocationSearchView {

	private BeanFieldGroup<Nnlocation> locationFilterForm;
	
	private FieldCreator<Nnlocation> locationFilterFieldCreator;
	private VerticalLayout searchLayout;
	
	private LocationTableViewImpl locationTableViewImpl;
	
	public LocationSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		// Java runs field initializers after super() and before the rest of the constructor body,
		// so closeListener is already set when it is registered here.
		addCloseListener(closeListener);
	}

	private Window.CloseListener closeListener = new Window.CloseListener() {
		
		@Override
		public void windowClose(Window.CloseEvent e) {
			getPresenterEventBus().post(new WindowClosedEvent());
		}
	};
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nnlocation locationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(locationFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nnlocation locationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		locationFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nnlocation.class, locationFilterData);
		// The data-source map is passed through as given; the search presenter passes null.
		locationFilterFieldCreator = new FieldCreator<>(Nnlocation.class, locationFilterForm, dataSourceMap, getPresenterEventBus(), 
				locationFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		searchLayout = new VerticalLayout();
		searchLayout.setSpacing(true);
		
		GridLayout contentGrid = new GridLayout(2, 1);
		contentGrid.setSpacing(true);
		// Each property id must name an Nnlocation property for FieldCreator to build a field
		// bound to the filter bean.
		Component opisField = locationFilterFieldCreator.createComponentByPropertyID("opis");
		Component aktField = locationFilterFieldCreator.createComponentByPropertyID("akt");
		int row = 0;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(aktField, 1, row);
		contentGrid.setComponentAlignment(aktField, Alignment.BOTTOM_LEFT);
		
		searchLayout.addComponent(getProxy().getWebUtilityManager().
				getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		// SearchButtonsLayout receives the presenter bus, the bus on which LocationSearchPresenter
		// handles ButtonSearchClickedEvent and ButtonClearClickedEvent.
		searchLayout.addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
		// searchLayout is added to the window layout first, so the table added later by
		// addLocationTable sits below it.
		getLayout().addComponent(searchLayout);
	}

	@Override
	public LocationTablePresenter addLocationTable(ProxyData proxyData, Nnlocation locationFilterData) {
		// Each table gets a fresh EventBus. The table presenter receives the window's presenter
		// bus first and this local bus second, the same order as the presenters' own constructors.
		EventBus localEventBus = new EventBus();
		locationTableViewImpl = new LocationTableViewImpl(localEventBus, getProxy());
		LocationTablePresenter locationTablePresenter = 
				new LocationTablePresenter(getPresenterEventBus(), localEventBus, proxyData, locationTableViewImpl, locationFilterData);
		// The lazy table component is what is shown; its presenter is returned to the caller,
		// which keeps it for searches.
		getLayout().addComponent(locationTableViewImpl.getLazyCustomTable());
		return locationTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		locationFilterForm.getField("opis").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void closeView() {
		close();
	}

	public LocationTableViewImpl getLocationTableView() {
		return locationTableViewImpl;
	}

	@Override
	public void setSearchLayoutVisible(boolean visible) {
		// Needs init to have run, since searchLayout is created there.
		searchLayout.setVisible(visible);
	}

}
