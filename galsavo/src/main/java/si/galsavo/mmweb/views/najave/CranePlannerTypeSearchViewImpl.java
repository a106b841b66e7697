/*
 * A pop-up window that searches crane planner types: it builds a filter form over a VrstaNajave
 * bean with two fields, "opis" and "active", adds search buttons, and can attach a lazily loaded
 * results table below them. init must run before clearAllFormFields or setSearchLayoutVisible,
 * because those use the form and the searchLayout that init creates. addCranePlannerTypeTable
 * creates the table view with its own local event bus. It then builds the table presenter with
 * both that local bus and this window's presenter bus.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class CranePlannerTypeSearchViewImpl extends BaseViewWindowImpl implements CranePlannerTypeSearchView {

	private BeanFieldGroup<VrstaNajave> cranePlannerTypeFilterForm;
	private FieldCreator<VrstaNajave> cranePlannerTypeFilterFieldCreator;
	private VerticalLayout searchLayout;
	private CranePlannerTypeTableViewImpl cranePlannerTypeTableViewImpl;

	public CranePlannerTypeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(VrstaNajave cranePlannerTypeFilterData, Map<String, ListDataSource<?>> dataSources) {
		initFormsAndFieldCreators(cranePlannerTypeFilterData, dataSources);
		initLayout();
	}

	private void initFormsAndFieldCreators(VrstaNajave cranePlannerTypeFilterData, Map<String, ListDataSource<?>> dataSources) {
		// The field creator below receives this same form and filter bean, so the components it
		// creates belong to this form and can later be looked up by property id.
		cranePlannerTypeFilterForm = getProxy().getWebUtilityManager().createFormForBean(VrstaNajave.class, cranePlannerTypeFilterData);
		cranePlannerTypeFilterFieldCreator = new FieldCreator<>(VrstaNajave.class, cranePlannerTypeFilterForm, dataSources, getPresenterEventBus(),
				cranePlannerTypeFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// searchLayout wraps the bordered filter box and the buttons, so setSearchLayoutVisible
		// hides both together. The results table is added straight to getLayout() and stays
		// visible.
		searchLayout = new VerticalLayout();
		searchLayout.setSpacing(true);
		getLayout().addComponent(searchLayout);

		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		searchLayout.addComponent(content);
		Component opis = cranePlannerTypeFilterFieldCreator.createComponentByPropertyID("opis");
		Component active = cranePlannerTypeFilterFieldCreator.createComponentByPropertyID("active");
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(opis, active);
		// Bottom alignment keeps the active component level with the lower edge of the opis field
		// in the same row.
		filtersLayout.setComponentAlignment(active, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		// The buttons sit outside the bordered filter box but inside searchLayout, and they get
		// the presenter bus so their events reach the window's presenter.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		searchLayout.addComponent(searchButtonsLayout);
	}

	@Override
	public CranePlannerTypeTablePresenter addCranePlannerTypeTable(ProxyData proxyData, VrstaNajave cranePlannerTypeFilterData) {
		// A fresh bus gives the table view its own channel, separate from this window's presenter
		// bus. The table presenter receives both buses.
		EventBus localEventBus = new EventBus();
		cranePlannerTypeTableViewImpl = new CranePlannerTypeTableViewImpl(localEventBus, getProxy());
		CranePlannerTypeTablePresenter cranePlannerTableTypePresenter = new CranePlannerTypeTablePresenter(getPresenterEventBus(), localEventBus, proxyData, cranePlannerTypeTableViewImpl, cranePlannerTypeFilterData);
		// The table is appended to the window layout after searchLayout, so it appears below the
		// filters only when init has already run.
		getLayout().addComponent(cranePlannerTypeTableViewImpl.getLazyCustomTable());
		return cranePlannerTableTypePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only the opis field is reset; the active field keeps its current value.
		cranePlannerTypeFilterForm.getField("opis").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void closeView() {
		close();
	}

	/**
	 * Stays null until addCranePlannerTypeTable has been called.
	 */
	public CranePlannerTypeTableViewImpl getCranePlannerTypeTableView() {
		return cranePlannerTypeTableViewImpl;
	}

	@Override
	public void setSearchLayoutVisible(boolean isVisible) {
		searchLayout.setVisible(isVisible);		
	}

}
