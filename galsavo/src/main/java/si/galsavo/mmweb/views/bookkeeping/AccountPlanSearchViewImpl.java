/*
 * Builds the search window from top to bottom: a row of oznaka, naziv and aktiven filter fields,
 * then the search buttons, and, once addAccountPlanTable is called, the lazy table. The filter
 * fields are bound to the Sifkont passed to init, and that same object is later given to the table
 * presenter. The clear methods set single bound fields to null.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Sifkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class AccountPlanSearchViewImpl extends BaseViewWindowImpl implements AccountPlanSearchView {

	/**
	 * Bound in init. The clear methods reach their fields through it, so they need init to have
	 * run first.
	 */
	private BeanFieldGroup<Sifkont> sifkontFilterForm;
	private FieldCreator<Sifkont> sifkontFilterFieldCreator;

	// CUSTOM
	private AccountPlanTableViewImpl accountPlanTableViewImpl;

	private HorizontalLayout filterLayout;

	public AccountPlanSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(Sifkont sifkontFilterData, Map<String, ListDataSource<?>> listDSMap) {
		initFormsAndFieldCreators(sifkontFilterData, listDSMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Sifkont sifkontFilterData, Map<String, ListDataSource<?>> listDSMap) {
		sifkontFilterForm = getProxy().getWebUtilityManager().createFormForBean(Sifkont.class, sifkontFilterData);
		sifkontFilterFieldCreator = new FieldCreator<>(Sifkont.class, sifkontFilterForm, listDSMap, getPresenterEventBus(),
				sifkontFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		filterLayout = new HorizontalLayout();
		filterLayout.setSpacing(true);

		Component oznakaField = sifkontFilterFieldCreator.createComponentByPropertyID("oznaka");
		Component nazivField = sifkontFilterFieldCreator.createComponentByPropertyID("naziv");
		Component aktivenField = sifkontFilterFieldCreator.createComponentByPropertyID("aktiven");
		filterLayout.addComponents(oznakaField, nazivField, aktivenField);
		filterLayout.setComponentAlignment(aktivenField, Alignment.BOTTOM_LEFT);

		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(filterLayout, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Filters come before buttons, and the table is added later, so it ends up below both.
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public AccountPlanTablePresenter addAccountPlanTable(ProxyData proxyData, Sifkont sifkontFilterData) {
		// This new bus is shared only by the table view and its presenter. This window's presenter
		// bus is passed in as the table presenter's global bus.
		EventBus localEventBus = new EventBus();
		// Kept in a field so getAccountPlanTableView can hand it to the manager window, which
		// places its buttons in it.
		accountPlanTableViewImpl = new AccountPlanTableViewImpl(localEventBus, getProxy());
		AccountPlanTablePresenter accountPlanTablePresenter = new AccountPlanTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, accountPlanTableViewImpl, sifkontFilterData);
		// Only the table component is added to the layout, not the whole view.
		getLayout().addComponent(accountPlanTableViewImpl.getLazyCustomTable());
		return accountPlanTablePresenter;
	}

	@Override
	public void showResultsOnSearch() {}

	@Override
	public void clearOznakaFieldValue() {
		// Only this field's value is set to null. aktiven has no clear method and keeps its value.
		sifkontFilterForm.getField("oznaka").setValue(null);
	}

	@Override
	public void clearNazivFieldValue() {
		sifkontFilterForm.getField("naziv").setValue(null);
	}

	public AccountPlanTableViewImpl getAccountPlanTableView() {
		return accountPlanTableViewImpl;
	}

}
