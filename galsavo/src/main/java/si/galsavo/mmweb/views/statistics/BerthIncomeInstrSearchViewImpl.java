/*
 * Vaadin window implementing the search view. init first builds a BeanFieldGroup form bound to the
 * shared filter bean and a FieldCreator over it. It then lays out three filter fields, two refresh
 * buttons and the standard search buttons, all posting to the presenter bus that the search
 * presenter listens on. addBerthIncomeInstrTable creates the table view and its presenter on a
 * separate local bus and appends the table to the window. The message methods delegate to the
 * window manager or to Vaadin's Notification.
 */
package si.galsavo.mmweb.views.statistics;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthIncomeInstr;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthIncomeInstrEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class BerthIncomeInstrSearchViewImpl extends BaseViewWindowImpl implements BerthIncomeInstrSearchView {

	/**
	 * Binds the filter fields to the filter bean passed to init.
	 */
	private BeanFieldGroup<BerthIncomeInstr> berthIncomeInstrFilterForm;
	/**
	 * Creates field components by property id from the bound form.
	 */
	private FieldCreator<BerthIncomeInstr> berthIncomeInstrFilterFieldCreator;
	/**
	 * Null until addBerthIncomeInstrTable has been called.
	 */
	private BerthIncomeInstrTableViewImpl berthIncomeInstrTableViewImpl;

	private ControlButton refreshBerthIncomeButton;
	private ControlButton refreshFullBerthIncomeButton;

	public BerthIncomeInstrSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(BerthIncomeInstr berthIncomeInstrFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout asks the creator for components.
		initFormsAndFieldCreators(berthIncomeInstrFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(BerthIncomeInstr berthIncomeInstrFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		berthIncomeInstrFilterForm = getProxy().getWebUtilityManager().createFormForBean(BerthIncomeInstr.class, berthIncomeInstrFilterData);
		berthIncomeInstrFilterFieldCreator = new FieldCreator<BerthIncomeInstr>(BerthIncomeInstr.class, berthIncomeInstrFilterForm, dataSourceMap, getPresenterEventBus(), berthIncomeInstrFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The bordered container is added to the window layout first, so the filter row sits above
		// the buttons and the table.
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);

		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		content.addComponent(filtersLayout);

		// Property ids must match BerthIncomeInstr properties: the presenter reads dateCalculate,
		// calculateType and calculateId through their getters.
		Component dateCalculateField = berthIncomeInstrFilterFieldCreator.createComponentByPropertyID("dateCalculate");
		Component calculateTypeField = berthIncomeInstrFilterFieldCreator.createComponentByPropertyID("calculateType");
		Component calculateIdField = berthIncomeInstrFilterFieldCreator.createComponentByPropertyID("calculateId");

		// Each button gets the presenter bus and an instance of the event type that a presenter
		// handler subscribes to.
		refreshBerthIncomeButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("REFRESH_INCOME"), new BerthIncomeInstrEvents.RefreshBerthIncomeEvent());
		refreshFullBerthIncomeButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("REFRESH_BERTH_INCOME"), new BerthIncomeInstrEvents.RefreshFullBerthIncomeEvent());
		// Left to right, the date field sits next to the full-refresh button that needs it, and
		// type and id sit next to the refresh button that uses them.
		filtersLayout.addComponents(dateCalculateField, refreshFullBerthIncomeButton, calculateTypeField, calculateIdField, refreshBerthIncomeButton);
		// Bottom alignment lines the buttons up with the bottom edge of the fields beside them.
		filtersLayout.setComponentAlignment(refreshBerthIncomeButton, Alignment.BOTTOM_LEFT);
		filtersLayout.setComponentAlignment(refreshFullBerthIncomeButton, Alignment.BOTTOM_LEFT);

		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// Given the presenter bus, where the presenter's search and clear handlers listen.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		buttonsLayout.addComponents(searchButtonsLayout);
		getLayout().addComponents(buttonsLayout);
	}

	@Override
	public BerthIncomeInstrTablePresenter addBerthIncomeInstrTable(ProxyData proxyData, BerthIncomeInstr berthIncomeInstrFilterData) {
		// A fresh bus kept private to this table's view and presenter, so table events stay apart
		// from window events; the presenter still gets the presenter bus as its global bus.
		EventBus localEventBus = new EventBus();
		berthIncomeInstrTableViewImpl = new BerthIncomeInstrTableViewImpl(localEventBus, getProxy());
		// Receives the same filter bean instance the form is bound to.
		BerthIncomeInstrTablePresenter berthIncomeInstrTablePresenter = new BerthIncomeInstrTablePresenter(getPresenterEventBus(), localEventBus, proxyData, berthIncomeInstrTableViewImpl, berthIncomeInstrFilterData);

		// Appended after the buttons row, so the table ends up at the bottom of the window.
		getLayout().addComponent(berthIncomeInstrTableViewImpl.getLazyCustomTable());

		return berthIncomeInstrTablePresenter;
	}

	@Override
	public void clearAllFormFields(){
	}

	@Override
	public void showError(String string) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), string);
	}

	@Override
	public void showNotification(String notification) {
		// Shown straight through Vaadin as a tray notification, not through the window manager.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
	}

	@Override
	public void showResultsOnSearch() {
	}

	/**
	 * Returns null before the table has been added.
	 */
	public BerthIncomeInstrTableViewImpl getBerthIncomeInstrTableView() {
		return berthIncomeInstrTableViewImpl;
	}
}
