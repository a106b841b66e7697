/*
 * A window with a filter form built from the entity's filter fields, search and clear buttons, and
 * a lazy results table below them. The presenter first calls init to build the form, then
 * addSimpleLazyTable to create the table and its presenter. The table gets its own event bus.
 * Closing the window posts a close event on the presenter bus. Clearing sets every filter field to
 * null.
 */
package si.galsavo.mmweb.views.search;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Window;

import java.util.LinkedHashMap;
import java.util.Map;

import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.SearchEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class SimpleSearchViewImpl<T> extends BaseViewWindowImpl implements SimpleSearchView<T> {

	/**
	 * Form bound to the filter object passed to init.
	 */
	private BeanFieldGroup<T> filterForm;

	private FieldCreator<T> filterFieldCreator;
	/**
	 * Keyed by field id. clearAllFormFields looks each key up in filterForm, so every key must be
	 * bound there.
	 */
	private Map<String, Component> filterComponentMap;

	private SimpleLazyTableViewImpl<T>	simpleLazyTableViewImpl;
	
	public SimpleSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		// The closeListener field is initialised before this body runs, so it is not null here.
		addCloseListener(closeListener);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Class<T> targetClass, T filterData) {
		initFormsAndFieldCreators(targetClass, filterData);
		initLayout();
	}

	private void initFormsAndFieldCreators(Class<T> targetClass, T filterData) {
		// The form is created first because the field creator below is given it.
		filterForm = getProxy().getWebUtilityManager().createFormForBean(targetClass, filterData);
		filterFieldCreator = new FieldCreator<>(targetClass, filterForm, null, getPresenterEventBus(), filterData, getProxy().getFieldCreatorProxyData());		
	}

	private void initLayout() {
		// A GridLayout built with no size starts at 1x1 and grows, so each filter field lands on
		// its own row in the map's iteration order.
		GridLayout contentGrid = new GridLayout();
		contentGrid.setSpacing(true);
		
		filterComponentMap = filterFieldCreator.getAllFilterFields();
		for(Component component : filterComponentMap.values()) {
			contentGrid.addComponent(component);
		}
		
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		// The search and clear buttons go below the form and are given the presenter bus that the
		// search presenter's handlers are built on.
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	private Window.CloseListener closeListener = new Window.CloseListener() {
		@Override
		public void windowClose(Window.CloseEvent e) {
			// Fires on every close, including closeView, and SimpleSearchPresenter passes it on to
			// the global bus.
			getPresenterEventBus().post(new SearchEvents.SimpleSearchViewClosedEvent());			
		}
	};

	@Override
	public SimpleLazyTablePresenter<T> addSimpleLazyTable(ProxyData proxyData, Class<T> targetClass, String idFieldName, Class<?> idClass,
															int numberOfRecordsToShow, T filterData, LinkedHashMap<String, Boolean> propertiesSortStates) {
		// A fresh bus per table keeps the table's internal events apart from this window's bus.
		// The window's presenter bus serves as the table presenter's global bus.
		EventBus localEventBus = new EventBus();
		simpleLazyTableViewImpl = new SimpleLazyTableViewImpl<>(localEventBus, getProxy());
		SimpleLazyTablePresenter<T> lazyPresenter = new SimpleLazyTablePresenter<>(getPresenterEventBus(), localEventBus, proxyData,
																					simpleLazyTableViewImpl,
																					targetClass, filterData, idFieldName, idClass,
																					propertiesSortStates, numberOfRecordsToShow);
		// Added after the form and buttons, so the table sits below them.
		getLayout().addComponent(simpleLazyTableViewImpl.getLazyCustomTable());
		return lazyPresenter;
	}

	public SimpleLazyTableViewImpl<T> getSimpleLazyTableView() {
		// Null until addSimpleLazyTable has run.
		return simpleLazyTableViewImpl;
	}
	
	@Override
	public void clearAllFormFields() {
		// Requires init to have run, since filterComponentMap is filled there.
		for(String fieldId : filterComponentMap.keySet()) {
			filterForm.getField(fieldId).setValue(null);
		}
	}

	@Override
	public void setShowResultsOnViewOpen(boolean showResultsOnViewOpen) {
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void closeView() {
		close();
	}

}
