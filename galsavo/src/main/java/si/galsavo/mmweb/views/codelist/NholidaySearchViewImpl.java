/*
 * Builds a window with a holiday filter form, search buttons and a lazy results table. init binds
 * the filter entity to a bean field group, and the field creator builds the active field from that
 * group. addNholidayTable creates the table view and its presenter on a new event bus of their
 * own. The window's presenter bus is passed in as the table presenter's global bus. The table view
 * is kept so subclasses can reach it.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nholiday;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class NholidaySearchViewImpl extends BaseViewWindowImpl implements NholidaySearchView{

	private BeanFieldGroup<Nholiday> nholidayFilterForm;
	private FieldCreator<Nholiday> nholidayFilterFieldCreator;

	/**
	 * Null until addNholidayTable runs.
	 */
	private NholidayTableViewImpl nholidayTableViewImpl;

	public NholidaySearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nholiday nholidayFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The forms must exist before the layout, because initLayout builds fields through the
		// field creator.
		initFormsAndFieldCreators(nholidayFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nholiday nholidayFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		nholidayFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nholiday.class, nholidayFilterData);
		// The same filter entity is given to both the bean field group and the field creator.
		nholidayFilterFieldCreator = new FieldCreator<>(Nholiday.class, nholidayFilterForm, dataSourceMap,
				getPresenterEventBus(), nholidayFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// Filters sit inside a bordered box, and the box is added to the window layout first.
		getLayout().addComponent(content);

		//Filter
		Component activeField = nholidayFilterFieldCreator.createComponentByPropertyID("active");
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(activeField);
		// Aligned to the bottom so the field lines up with its caption row.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);

		//Buttons
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Built with the presenter bus, where NholidaySearchPresenter subscribes to search and
		// clear click events.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		buttonsLayout.addComponents(searchButtonsLayout);

		// Added to the window layout directly, not to the bordered box, so the buttons sit below
		// the filters.
		getLayout().addComponents(buttonsLayout);
	}

	@Override
	public NholidayTablePresenter addNholidayTable(ProxyData proxyData, Nholiday nholidayFilterData) {
		// The new bus keeps the table view's events between the table view and its presenter.
		EventBus localEventBus = new EventBus();
		nholidayTableViewImpl = new NholidayTableViewImpl(localEventBus, getProxy());
		NholidayTablePresenter nholidayTablePresenter = new NholidayTablePresenter(getPresenterEventBus(), localEventBus, proxyData, nholidayTableViewImpl, nholidayFilterData);
		// The presenter calls init before this method, so the table is placed below the filters
		// and search buttons.
		getLayout().addComponent(nholidayTableViewImpl.getLazyCustomTable());
		return nholidayTablePresenter;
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
	public void clearAllFormFields() {
	}

	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);
	}

	@Override
	public void showResultsOnSearch() {
	}

	public NholidayTableViewImpl getNholidayTableView() {
		return nholidayTableViewImpl;
	}
}
