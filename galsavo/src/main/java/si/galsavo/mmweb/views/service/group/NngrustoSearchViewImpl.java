/*
 * Builds the search window. init binds the filter bean to a form and creates only the "active"
 * filter field inside a bordered box, followed by the search buttons. addNngrustoTable then builds
 * a table view with its own new event bus and wraps it in a table presenter connected to both
 * buses and the filter bean. It adds the table below the filters and buttons. Errors and info go
 * through the window manager, while notifications appear as tray notifications.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNngrusto;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class NngrustoSearchViewImpl extends BaseViewWindowImpl implements NngrustoSearchView {

	/**
	 * Form over the filter bean; null until init runs.
	 */
	private BeanFieldGroup<VNngrusto> nngrustoFilterForm;
	private FieldCreator<VNngrusto> nngrustoFilterFieldCreator;

	/**
	 * Set by addNngrustoTable; getNngrustoTableView returns null before that call.
	 */
	private NngrustoTableViewImpl nngrustoTableViewImpl;

	public NngrustoSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VNngrusto nngrustoFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nngrustoFilterData, dataSourceMap);
		initLayout();
	}

//FORM AND FIELD CREATORS METHODS
	private void initFormsAndFieldCreators(VNngrusto nngrustoFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		nngrustoFilterForm = getProxy().getWebUtilityManager().createFormForBean(VNngrusto.class, nngrustoFilterData);

		nngrustoFilterFieldCreator = new FieldCreator<>(VNngrusto.class, nngrustoFilterForm, dataSourceMap, getPresenterEventBus(), nngrustoFilterData, getProxy().getFieldCreatorProxyData());
	}

//LAYOUT INITS
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The bordered box is added first, so the filters sit above the buttons and the table in
		// the window layout.
		getLayout().addComponent(content);

		Component activeField = nngrustoFilterFieldCreator.createComponentByPropertyID("active");

		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);

		filtersLayout.addComponents(activeField);
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);

		content.addComponent(filtersLayout);

		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Built with the presenter bus; NngrustoSearchPresenter subscribes to
		// ButtonSearchClickedEvent and ButtonClearClickedEvent on that bus.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		buttonsLayout.addComponents(searchButtonsLayout);

		getLayout().addComponents(buttonsLayout);
	}

//NNGRUSTO TABLE METHODS
	@Override
	public NngrustoTablePresenter addNngrustoTable(ProxyData proxyData, VNngrusto nngrustoFilterData) {
		// Each table gets a fresh bus as its own presenter bus, keeping its events apart from the
		// window's bus, which the table presenter receives as its global bus.
		EventBus localEventBus = new EventBus();
		nngrustoTableViewImpl = new NngrustoTableViewImpl(localEventBus, getProxy());
		NngrustoTablePresenter nngrustoTablePresenter = new NngrustoTablePresenter(getPresenterEventBus(), localEventBus, proxyData, nngrustoTableViewImpl, nngrustoFilterData);
		// Added after the filters and buttons, so the table is the last item in the window layout.
		getLayout().addComponent(nngrustoTableViewImpl.getLazyCustomTable());
		return nngrustoTablePresenter;
	}

//OVERRIDES
	@Override
	public void clearAllFormFields() {
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);
	}

	@Override
	public void showResultsOnSearch() {
	}

	/**
	 * Used by the manager view to place its buttons in the table's navigation bar.
	 */
	public NngrustoTableViewImpl getNngrustoTableView() {
		return nngrustoTableViewImpl;
	}
}
