/*
 * Shows a vessel file search screen as a tab bar with two icon-only tabs: a result table and a
 * filter form. The filter form is a BeanFieldGroup bound to the VDatotekePlovil filter bean, with
 * six fields made by FieldCreatorMobile, followed by the search buttons. init must run first,
 * because it builds the form and the tabs that every other method uses. addVesselFilesTable then
 * creates the table view and its VesselFilesTablePresenter and places the table in the result tab.
 * The presenter can also enable, hide or clear filter fields, remove the filter tab, and switch
 * back to the results.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.VesselFilesSearchView;
import si.galsavo.mmweb.views.plovila.VesselFilesTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class VesselFilesSearchViewImplMobile extends BaseViewNavigationImplMobile implements VesselFilesSearchView {

	/**
	 * Bound to the filter bean passed to init; every field lookup by property id in this class
	 * goes through it.
	 */
	private BeanFieldGroup<VDatotekePlovil> datotekePlovilFilterForm;
	private FieldCreatorMobile<VDatotekePlovil> datotekePlovilFilterFieldCreator;
	private VesselFilesTableViewImplMobile vesselFilesTableViewImpl;
	private TabBarView tabBarView;
	private CssLayout filtersTableContent;
	private CssLayout searchResultTableContent;

	public VesselFilesSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VDatotekePlovil datotekePlovilFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Forms come before the layout because createFormLayout builds its fields through the
		// field creator made here.
		initFormsAndFieldCreators(datotekePlovilFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VDatotekePlovil datotekePlovilFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		datotekePlovilFilterForm = getProxy().getWebUtilityManager().createFormForBean(VDatotekePlovil.class, datotekePlovilFilterData);
		datotekePlovilFilterFieldCreator = new FieldCreatorMobile<>(VDatotekePlovil.class, datotekePlovilFilterForm, dataSourceMap, getPresenterEventBus(),
				datotekePlovilFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		searchResultTableContent = new CssLayout();
		// Kept in a field so that setFiltersVisible can later remove this exact tab.
		filtersTableContent = createFormLayout();
		// The tabs have no caption, only theme icons; the result tab is added first and selected,
		// so the screen opens on the table.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(filtersTableContent, null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();

		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);

		// Each id must name a property of VDatotekePlovil bound in the filter form; the fields are
		// added in this order, above the search buttons.
		Component nnlocationIdField = datotekePlovilFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component plovilaImeField = datotekePlovilFilterFieldCreator.createComponentByPropertyID("plovilaIme");
		Component datotekaField = datotekePlovilFilterFieldCreator.createComponentByPropertyID("datoteka");
		Component documenttypeField = datotekePlovilFilterFieldCreator.createComponentByPropertyID("documenttype");
		Component grupaField = datotekePlovilFilterFieldCreator.createComponentByPropertyID("grupa");
		Component validField = datotekePlovilFilterFieldCreator.createComponentByPropertyID("valid");

		filterContent.addComponents(nnlocationIdField, plovilaImeField, datotekaField, documenttypeField, grupaField, validField);

		// The search buttons share the presenter bus, so their actions reach the same presenter as
		// the rest of the view.
		SearchButtonsLayoutMobile searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);

		layout.addComponents(filterContent);

		return layout;
	}

	@Override
	public VesselFilesTablePresenter addVesselFilesTable(ProxyData proxyData, VDatotekePlovil datotekePlovilFilterData) {
		// A new Guava EventBus delivers its events only to its own subscribers, so table events
		// stay apart from the view's bus; the presenter receives both buses.
		EventBus localEventBus = new EventBus();
		vesselFilesTableViewImpl = new VesselFilesTableViewImplMobile(localEventBus, getProxy());
		VesselFilesTablePresenter tablePresenter = new VesselFilesTablePresenter(getPresenterEventBus(), localEventBus, proxyData, vesselFilesTableViewImpl, datotekePlovilFilterData);

		// searchResultTableContent is created in initLayout, so init must run first; each call
		// adds one more table here, and getVesselFilesTableView returns the latest.
		searchResultTableContent.addComponent(vesselFilesTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Clears four of the six filter fields; nnlocationId and valid keep their values.
		datotekePlovilFilterForm.getField("plovilaIme").setValue(null);
		datotekePlovilFilterForm.getField("datoteka").setValue(null);
		datotekePlovilFilterForm.getField("documenttype").setValue(null);
		datotekePlovilFilterForm.getField("grupa").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// Returns to the result tab, for example after a search started from the filter tab.
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	public VesselFilesTableViewImplMobile getVesselFilesTableView() {
		return vesselFilesTableViewImpl;
	}

	@Override
	public void refreshImage(byte[] imageData) {


	}

	@Override
	public void setKomentarFieldValue(String comment) {


	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// The id must name a field bound in the filter form, since getField returns null for an
		// unbound id and the call would throw.
		datotekePlovilFilterForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		datotekePlovilFilterForm.getField(id).setVisible(visible);
	}

	@Override
	public void setFiltersVisible(boolean visible) {
		// On false the filter tab is removed from the tab bar; true leaves the tabs as they are.
		if (!visible) {
			tabBarView.removeTab(filtersTableContent);
		}
	}

	@Override
	public void showImagePreviewView(byte[] imageData, String extension) {

	}
}
