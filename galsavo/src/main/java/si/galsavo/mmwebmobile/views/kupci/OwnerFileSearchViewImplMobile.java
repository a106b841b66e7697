/*
 * Mobile search screen for VDatotekeKupcev records, built as two icon tabs: a results tab and a
 * filter-form tab. init binds the filter bean to a BeanFieldGroup, builds the filter fields with
 * FieldCreatorMobile and selects the results tab. The results table is added later by
 * addOwnerFileTable, which creates a table view on its own local EventBus and an
 * OwnerFileTablePresenter that gets both that bus and the screen's presenter bus. The other
 * methods change fields in the same filter group or switch tabs, so init must come before them.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerFileSearchView;
import si.galsavo.mmweb.views.kupci.OwnerFileTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class OwnerFileSearchViewImplMobile extends BaseViewNavigationImplMobile implements OwnerFileSearchView {

	/**
	 * Filter field group bound to the filter bean passed to init. clearAllFormFields and the field
	 * setters look fields up here.
	 */
	private BeanFieldGroup<VDatotekeKupcev> datotekeKupcevFilterForm;
	private FieldCreatorMobile<VDatotekeKupcev> datotekeKupcevFilterFieldCreator;
	/**
	 * Set only by addOwnerFileTable. Subclasses reach it through getOwnerFileTableView.
	 */
	private OwnerFileTableViewImplMobile ownerFileTableViewImpl;

	private TabBarView tabBarView;
	/**
	 * Kept as fields so setFiltersVisible and showResultsOnSearch can remove or select these tabs
	 * later.
	 */
	private CssLayout filtersTableContent;
	private CssLayout searchResultTableContent;

	public OwnerFileSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VDatotekeKupcev datotekeKupcevFilterData, Map<String, ListDataSource<?>> dataSourceMap) {

		// The field creator has to exist before initLayout, because createFormLayout calls it.
		initFormsAndFieldCreators(datotekeKupcevFilterData, dataSourceMap);
		initLayout();
	}

	@SuppressWarnings("unchecked")
	private void initFormsAndFieldCreators(VDatotekeKupcev datotekeKupcevFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		datotekeKupcevFilterForm = getProxy().getWebUtilityManager().createFormForBean(VDatotekeKupcev.class, datotekeKupcevFilterData);
		datotekeKupcevFilterFieldCreator = new FieldCreatorMobile<VDatotekeKupcev>(VDatotekeKupcev.class, datotekeKupcevFilterForm, dataSourceMap, getPresenterEventBus(), datotekeKupcevFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();

		searchResultTableContent = new CssLayout();
		filtersTableContent = createFormLayout();
		// The tabs have icons but no captions. The results tab is added first, so it comes before
		// the filters tab.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(filtersTableContent, null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));

		// The screen opens on the results tab rather than on the filters.
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Unit.PERCENTAGE);

		Component nnlocationIdField = datotekeKupcevFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component ownerField = datotekeKupcevFilterFieldCreator.createComponentByPropertyID("owner");
		Component imeDatotekeField = datotekeKupcevFilterFieldCreator.createComponentByPropertyID("imeDatoteke");
		Component vrstaField = datotekeKupcevFilterFieldCreator.createComponentByPropertyID("vrsta");
		Component validField = datotekeKupcevFilterFieldCreator.createComponentByPropertyID("valid");

		filterContent.addComponents(nnlocationIdField, ownerField, imeDatotekeField, vrstaField, validField);

		// The search buttons sit below the filter fields in the same group and share the presenter
		// event bus.
		SearchButtonsLayoutMobile searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);

		layout.addComponents(filterContent);
		return layout;
	}

	@Override
	public OwnerFileTablePresenter addOwnerFileTable(ProxyData proxyData, VDatotekeKupcev datotekeKupcevFilterData) {
		// A fresh local bus is made on each call. The table view is built on it, and the table
		// presenter gets both this bus and the screen's presenter bus.
		EventBus localEventBus = new EventBus();
		ownerFileTableViewImpl = new OwnerFileTableViewImplMobile(localEventBus, getProxy());
		OwnerFileTablePresenter tablePresenter = new OwnerFileTablePresenter(getPresenterEventBus(), localEventBus, proxyData, ownerFileTableViewImpl, datotekeKupcevFilterData);

		// Only the lazy table component goes into the results tab. A second call would add another
		// table and overwrite the stored table view.
		searchResultTableContent.addComponent(ownerFileTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only owner, imeDatoteke and vrsta are cleared. nnlocationId and valid keep their values.
		datotekeKupcevFilterForm.getField("owner").setValue(null);
		datotekeKupcevFilterForm.getField("imeDatoteke").setValue(null);
		datotekeKupcevFilterForm.getField("vrsta").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// After a search the screen switches back to the results tab.
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	public OwnerFileTableViewImplMobile getOwnerFileTableView() {
		return ownerFileTableViewImpl;
	}

	@Override
	public void refreshImage(byte[] imageData) {
		// Not used on mobile
	}

	@Override
	public void setKomentarFieldValue(String comment) {
		// Not used on mobile
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		datotekeKupcevFilterForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		datotekeKupcevFilterForm.getField(id).setVisible(visible);
	}

	@Override
	public void setFiltersVisible(boolean visible) {
		// Only hiding has an effect: the filter tab is removed, and a later call with true does
		// not restore it.
		if(!visible){
			tabBarView.removeTab(filtersTableContent);
		}
	}

	@Override
	public void showImagePreviewView(byte[] imageData, String extension) {
		// Not used on mobile
	}
}
