/*
 * Builds a window for filtering NnprivezType records and attaches a lazily paged results table to
 * it. init first binds a form and a FieldCreator to the filter bean and then lays out three filter
 * fields and the search buttons, so the field creator exists before any field is built.
 * addNnprivezTypeTable pairs a new table view with a BerthTypeTablePresenter over a private
 * EventBus and appends the table below the buttons. Error and info messages go through the window
 * manager on the presenter bus, while plain notifications are shown directly as Vaadin tray
 * notifications.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnprivezType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class BerthTypeSearchViewImpl extends BaseViewWindowImpl implements BerthTypeSearchView {
	
	/**
	 * Form bound to the filter bean passed to init, so values typed into the filter fields are
	 * written to that bean.
	 */
	private BeanFieldGroup<NnprivezType> nnprivezTypeFilterForm;
	private FieldCreator<NnprivezType> nnprivezTypeFilterFieldCreator;
	/**
	 * Stays null until addNnprivezTypeTable is called.
	 */
	private BerthTypeTableViewImpl nnprivezTypeTableViewImpl;

	public BerthTypeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(NnprivezType nnprivezTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Forms and field creators must be ready before initLayout, which asks the field creator
		// for components.
		initFormsAndFieldCreators(nnprivezTypeFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NnprivezType nnprivezTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		nnprivezTypeFilterForm = getProxy().getWebUtilityManager().createFormForBean(NnprivezType.class, nnprivezTypeFilterData);
		// The field creator gets the same form and bean, plus the lookup sources keyed by property
		// ID, and builds each field against that binding.
		nnprivezTypeFilterFieldCreator = new FieldCreator<>(NnprivezType.class, nnprivezTypeFilterForm, dataSourceMap, getPresenterEventBus(), nnprivezTypeFilterData,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Only the filter row goes into this bordered box; the buttons and any table are added to
		// the window layout itself, so they sit below it.
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);

		Component descriptionField = nnprivezTypeFilterFieldCreator.createComponentByPropertyID("opis");
		Component internalDescriptionField = nnprivezTypeFilterFieldCreator.createComponentByPropertyID("interniOpis");
		Component activeField = nnprivezTypeFilterFieldCreator.createComponentByPropertyID("akt");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(descriptionField, internalDescriptionField, activeField);
		// The "akt" component is aligned to the bottom of its cell so that it lines up with the
		// lower edge of the two fields beside it.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);

		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// The buttons get the presenter bus, which is where the search presenters in this package
		// subscribe to ButtonSearchClickedEvent and ButtonClearClickedEvent.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		buttonsLayout.addComponents(searchButtonsLayout);
		getLayout().addComponents(buttonsLayout);
	}

	@Override
	public BerthTypeTablePresenter addNnprivezTypeTable(ProxyData proxyData, NnprivezType nnprivezTypeFilterData) {
		// A fresh bus for each table keeps the table view's events apart from this window's bus.
		// The window's bus is passed to the presenter as its global bus, and this local bus
		// becomes its presenter bus.
		EventBus localEventBus = new EventBus();
		nnprivezTypeTableViewImpl = new BerthTypeTableViewImpl(localEventBus, getProxy());
		// The presenter constructor calls initView on the table view, so the table is configured
		// before it is added to the layout below.
		BerthTypeTablePresenter nnprivezTypeTablePresenter = new BerthTypeTablePresenter(getPresenterEventBus(), localEventBus, proxyData, nnprivezTypeTableViewImpl, nnprivezTypeFilterData);
		getLayout().addComponent(nnprivezTypeTableViewImpl.getLazyCustomTable());
		return nnprivezTypeTablePresenter;
	}

	@Override
	public void clearAllFormFields() {}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);
	}
	
	@Override
	public void showResultsOnSearch() {}

	/**
	 * Returns null if no table has been added yet.
	 */
	public BerthTypeTableViewImpl getNnprivezTypeTableView() {
		return nnprivezTypeTableViewImpl;
	}

}
