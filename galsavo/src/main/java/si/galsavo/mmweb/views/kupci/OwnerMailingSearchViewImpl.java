/*
 * A window view that filters VKupci records by activity, nntipcorr, manager and vrsta, with a row
 * of search buttons and an owner table below. init binds the filter bean to a form and builds its
 * fields through a FieldCreator before laying them out. Later, addOwnerExtendedTable creates the
 * table view and its presenter on a new local event bus and appends the table. The methods that
 * change field visibility or clear fields need init to have run first. hideTableColumns needs
 * addOwnerExtendedTable to have run first.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class OwnerMailingSearchViewImpl extends BaseViewWindowImpl implements OwnerMailingSearchView {
	
	/**
	 * Bound to the filter bean given to init; the visibility and clearing methods look fields up
	 * in it by property id.
	 */
	private BeanFieldGroup<VKupci> kupciFilterForm;
	private FieldCreator<VKupci> kupciFilterFieldCreator;
	
	private SearchButtonsLayout searchButtonsLayout;
	/**
	 * Set only by addOwnerExtendedTable; hideTableColumns reads it, so columns can be hidden only
	 * after the table exists.
	 */
	private OwnerTableExtendedViewImpl ownerTableExtendedView;
	
	public OwnerMailingSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VKupci kupciFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before the layout is built, because initLayout
		// asks the creator for each field component.
		initFormsAndFieldCreators(kupciFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VKupci kupciFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		kupciFilterForm = getProxy().getWebUtilityManager().createFormForBean(VKupci.class, kupciFilterData);
		kupciFilterFieldCreator = new FieldCreator<>(VKupci.class, kupciFilterForm, dataSourceMap, getPresenterEventBus(), kupciFilterData,
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Bordered box for the filter row. Components are appended in call order, so this box sits
		// above the search buttons and above the table added later.
		final VerticalLayout filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(filterLayout);
		
		Component nntipcorrField = kupciFilterFieldCreator.createComponentByPropertyID("nntipcorr");
		// This field has no caption and is 200 points wide. Its bottom-left alignment below keeps
		// it level with the captioned fields beside it.
		nntipcorrField.setCaption(null);
		nntipcorrField.setWidth(200, Sizeable.Unit.POINTS);
		
		Component nnactivityField = kupciFilterFieldCreator.createComponentByPropertyID("nnactivity");	
		Component managerField = kupciFilterFieldCreator.createComponentByPropertyID("manager");
		Component vrstaField = kupciFilterFieldCreator.createComponentByPropertyID("vrsta");
		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		// Left to right the row shows activity, nntipcorr, manager and vrsta.
		firstRowFilterLayout.addComponents(nnactivityField, nntipcorrField, managerField, vrstaField);
		firstRowFilterLayout.setComponentAlignment(nntipcorrField, Alignment.BOTTOM_LEFT);
		filterLayout.addComponent(firstRowFilterLayout);

		// The search buttons share the presenter bus, so their clicks reach this window's
		// presenter.
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public OwnerTableExtendedPresenter addOwnerExtendedTable(ProxyData proxyData, VKupci kupciFilterData) {
		// A separate bus keeps the table's internal events apart from this window's presenter bus;
		// the new presenter receives both buses.
		EventBus localEventBus = new EventBus();
		ownerTableExtendedView = new OwnerTableExtendedViewImpl(localEventBus, getProxy());
		OwnerTableExtendedPresenter ownerTableExtendedPresenter = new OwnerTableExtendedPresenter(getPresenterEventBus(),
				localEventBus, proxyData, ownerTableExtendedView, kupciFilterData);
		// Appended after the search buttons, so when this runs after init the table sits at the
		// bottom of the window.
		getLayout().addComponent(ownerTableExtendedView.getLazyCustomTable());
		return ownerTableExtendedPresenter;
	}

	public OwnerTableExtendedViewImpl getOwnerTableExtendedView() {
		return ownerTableExtendedView;
	}

	@Override
	public void hideTableColumns(List<String> columnIdsToHide) {
		ownerTableExtendedView.getLazyCustomTable().getCustomTable().hideColumns(columnIdsToHide);
	}

	@Override
	public void setManagerFieldVisible(boolean visible) {
		kupciFilterForm.getField("manager").setVisible(visible);
	}

	@Override
	public void setVrstaFieldVisible(boolean visible) {
		kupciFilterForm.getField("vrsta").setVisible(visible);
	}

	@Override
	public void showResultsOnSearch() {
		//nothing to do, table view is already visible
	}
	
	@Override
	public void clearAllFormFields() {
		// Only activity, manager and vrsta are cleared; the nntipcorr field keeps its value.
		kupciFilterForm.getField("nnactivity").setValue(null);
		kupciFilterForm.getField("manager").setValue(null);
		kupciFilterForm.getField("vrsta").setValue(null);
	}
	
	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// Makes Enter trigger the search; removeSearchButtonClickShortcut detaches the same
		// listener.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}

	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeEnterShortcutListener();
	}
}
