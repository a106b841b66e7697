/*
 * Window holding a location-files filter form above a lazily loaded table. init binds a form to
 * the given filter bean and lays out a single type field with search and clear buttons.
 * addLocationFilesTable then creates the table view on its own event bus, wires a table presenter
 * to both buses and appends the table below the form. The search buttons get the presenter bus,
 * and closing the window posts a WindowClosedEvent there, where the search presenter reacts.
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
import si.galsavo.mm.entities.NnlocationFiles;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.events.base.WindowClosedEvent;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class LocationFilesSearchViewImpl extends BaseViewWindowImpl implements LocationFilesSearchView {
	
	private BeanFieldGroup<NnlocationFiles> locationFilesFilterForm;
	private FieldCreator<NnlocationFiles> locationFilesFilterFieldCreator;
	
	private VerticalLayout searchLayout;
	
	private LocationFilesTableViewImpl locationFilesTableViewImpl;

	public LocationFilesSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		// Registered here so closing the window by any route posts a WindowClosedEvent on the
		// presenter bus.
		addCloseListener(closeListener);
	}
	
	/**
	 * Field initializers run after the super call and before the constructor body, so this
	 * listener is already set when it is registered above.
	 */
	private Window.CloseListener closeListener = new Window.CloseListener() {
		@Override
		public void windowClose(Window.CloseEvent e) {
			getPresenterEventBus().post(new WindowClosedEvent());
		}
	};
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(NnlocationFiles locationFilesFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(locationFilesFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NnlocationFiles locationFilesFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the caller's filter bean, the same object the table presenter
		// queries with.
		locationFilesFilterForm = getProxy().getWebUtilityManager().createFormForBean(NnlocationFiles.class, locationFilesFilterData);
		locationFilesFilterFieldCreator = new FieldCreator<>(NnlocationFiles.class, locationFilesFilterForm, dataSourceMap,
				getPresenterEventBus(), locationFilesFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		searchLayout = new VerticalLayout();
		searchLayout.setSpacing(true);
		
		// One column by one row, since only the type field is placed.
		GridLayout contentGrid = new GridLayout(1, 1);
		contentGrid.setSpacing(true);

		int row = 0;
		Component typeField = locationFilesFilterFieldCreator.createComponentByPropertyID("type");
		contentGrid.addComponent(typeField, 0, row);
		
		searchLayout.addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, 
				Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		searchLayout.addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
		// Added to the window layout before addLocationFilesTable appends the table, so the filter
		// form sits above it.
		getLayout().addComponent(searchLayout);
	}
	
	@Override
	public LocationFilesTablePresenter addLocationFilesTable(ProxyData proxyData, NnlocationFiles locationFilesFilterData) {
		// A fresh bus per table keeps the table view's own events off the search presenter's bus.
		EventBus localEventBus = new EventBus();
		locationFilesTableViewImpl = new LocationFilesTableViewImpl(localEventBus, getProxy());
		// The window's presenter bus goes in as the table presenter's global bus and the new local
		// bus as its own, so anything the table presenter posts globally reaches the search
		// presenter.
		LocationFilesTablePresenter locationFilesTablePresenter = new LocationFilesTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, locationFilesTableViewImpl, locationFilesFilterData);
		getLayout().addComponent(locationFilesTableViewImpl.getLazyCustomTable());
		return locationFilesTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Type is the only field in the form, so clearing it clears the whole filter.
		locationFilesFilterForm.getField("type").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void closeView() {
		// Window.close fires the close listener, so closing from code also posts a
		// WindowClosedEvent.
		close();
	}

	public LocationFilesTableViewImpl getLocationFilesTableView() {
		return locationFilesTableViewImpl;
	}
}
