/*
 * Builds the closure search window: a bordered row with dateFrom and dateTo bound to the
 * VZakljucekBlagajne filter, the search buttons under it, then the lazy closure table when the
 * presenter asks for it. Components are stacked in call order, so init must run before
 * addRegisterClosureTable for the table to sit under the buttons.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VZakljucekBlagajne;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class RegisterClosureSearchViewImpl extends BaseViewWindowImpl implements RegisterClosureSearchView {

	/**
	 * Null until init; clearAllFormFields reaches the date fields through it.
	 */
	private BeanFieldGroup<VZakljucekBlagajne> closureFilterForm;
	private FieldCreator<VZakljucekBlagajne> closureFilterFieldCreator;

	public RegisterClosureSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VZakljucekBlagajne closureFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(closureFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VZakljucekBlagajne closureFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		closureFilterForm = getProxy().getWebUtilityManager().createFormForBean(VZakljucekBlagajne.class, closureFilterData);
		closureFilterFieldCreator = new FieldCreator<>(VZakljucekBlagajne.class, closureFilterForm, dataSourceMap, getPresenterEventBus(),
				closureFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);

		// These property IDs must match VZakljucekBlagajne properties and the strings
		// clearAllFormFields passes to getField.
		Component dateFromField = closureFilterFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = closureFilterFieldCreator.createComponentByPropertyID("dateTo");
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(dateFromField, dateToField);
		content.addComponent(filtersLayout);

		// Gets the presenter bus like the other controls; the presenter subscribes to
		// ButtonSearchClickedEvent and ButtonClearClickedEvent.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public RegisterClosureTablePresenter addRegisterClosureTable(ProxyData proxyData, VZakljucekBlagajne closureFilterData) {
		// A new Guava EventBus per table delivers the table view's events only to its own
		// subscribers; the table presenter takes it as its presenter bus and this window's bus as
		// its outer bus.
		EventBus localEventBus = new EventBus();
		RegisterClosureTableViewImpl closureTableViewImpl = new RegisterClosureTableViewImpl(localEventBus, getProxy());
		RegisterClosureTablePresenter closureTablePresenter = new RegisterClosureTablePresenter(getPresenterEventBus(), localEventBus, proxyData, closureTableViewImpl,
				closureFilterData);
		// Only the table component joins the layout; the caller keeps the returned presenter to
		// run searches.
		getLayout().addComponent(closureTableViewImpl.getLazyCustomTable());
		return closureTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Clears only the two date filters; other filter values, such as a defaulted location,
		// stay as they are.
		closureFilterForm.getField("dateFrom").setValue(null);
		closureFilterForm.getField("dateTo").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		//not implemented in default view
	}

}
