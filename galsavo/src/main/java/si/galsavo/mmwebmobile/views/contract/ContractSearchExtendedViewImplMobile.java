/*
 * Builds the mobile screen for extended contract search: a filter form bound to one VPogodbe bean
 * and a results area that holds a contract table. init must run first; it creates the form and
 * field creator, then the tab layout, whose results container addContractTable later fills with a
 * table wired to a new ContractTablePresenter. The presenter drives the view through the interface
 * setters: clearing fields, toggling visibility or enabled state by property id, loading the
 * category select, and switching back to the results tab. Search and clear requests reach the
 * presenter over the shared presenter event bus.
 */
package si.galsavo.mmwebmobile.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.contract.ContractSearchExtendedView;
import si.galsavo.mmweb.views.contract.ContractTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

/**
 * Mobile extended contract search: a tab bar with a results tab and a filter form tab, bound to a
 * VPogodbe filter bean.
 */
public class ContractSearchExtendedViewImplMobile extends BaseViewNavigationImplMobile implements ContractSearchExtendedView {

	/**
	 * Created in init; every id-based setter below reads fields from it, so calling them before
	 * init throws a NullPointerException.
	 */
	private BeanFieldGroup<VPogodbe> contractFilterForm;
	/**
	 * Builds the form components by property id; it must exist before createFormLayout runs.
	 */
	private FieldCreatorMobile<VPogodbe> contractFilterFieldCreator;

	/**
	 * Null until addContractTable is called, so getContractTableView returns null before then.
	 */
	private ContractTableViewImplMobile contractTableViewImpl;

	private TabBarView tabBarView;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	/**
	 * Created in initLayout; addContractTable adds the table into it, so init must come before
	 * that call.
	 */
	private CssLayout searchResultTableContent;

	/**
	 * Both arguments go to the base class; no form, tabs or table exist until init is called.
	 */
	public ContractSearchExtendedViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VPogodbe pogodbeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout builds the filter tab through createFormLayout, which uses the
		// field creator made by the first call.
		initFormsAndFieldCreators(pogodbeFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VPogodbe pogodbeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the given filter bean, so field edits land in that same object the
		// table presenter later receives.
		this.contractFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPogodbe.class, pogodbeFilterData);
		// The creator shares the form just built; clearAllFormFields and the setters later look
		// fields up in this form by the same property ids used with the creator.
		this.contractFilterFieldCreator = new FieldCreatorMobile<VPogodbe>(VPogodbe.class, contractFilterForm, dataSourceMap, getPresenterEventBus(),
				pogodbeFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		searchResultTableContent = new CssLayout();
		// The results tab is added first with no caption, only an icon; it is also the tab shown
		// on open and after each search.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		// Full width so the grouped fields stretch across the screen.
		filterContent.setWidth(100, Unit.PERCENTAGE);

		// Each call returns a component for one VPogodbe property id; the ids used here must match
		// those passed to getField elsewhere, or those lookups find nothing.
		Component nnlocationIdField = contractFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component nPogodbeField = contractFilterFieldCreator.createComponentByPropertyID("nPogodbe");
		Component datumZacetkaOdField = contractFilterFieldCreator.createComponentByPropertyID("datumZacetkaOd");
		Component datumZacetkaDoField = contractFilterFieldCreator.createComponentByPropertyID("datumZacetkaDo");
		Component predvideniDatumKoncaOdField = contractFilterFieldCreator.createComponentByPropertyID("predvideniDatumKoncaOd");
		Component predvideniDatumKoncaDoField = contractFilterFieldCreator.createComponentByPropertyID("predvideniDatumKoncaDo");
		Component statusField = contractFilterFieldCreator.createComponentByPropertyID("status");
		Component tipPogodbeField = contractFilterFieldCreator.createComponentByPropertyID("tipPogodbe");
		Component kupciVrstaField = contractFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
		Component kupciKodeJezikaField = contractFilterFieldCreator.createComponentByPropertyID("kupciKodaJezika");
		Component kupciLoyaltyCodeField = contractFilterFieldCreator.createComponentByPropertyID("kupciLoyaltyCode");
		Component kupciLoyaltyField = contractFilterFieldCreator.createComponentByPropertyID("kupciLoyalty");
		Component plovilaImeField = contractFilterFieldCreator.createComponentByPropertyID("plovilaIme");
		Component lastnikFilterField = contractFilterFieldCreator.createComponentByPropertyID("lastnikFilter");
		Component nnprivezKategorijaField = contractFilterFieldCreator.createComponentByPropertyID("nnprivezKategorija");
		Component objektField = contractFilterFieldCreator.createComponentByPropertyID("nnprivezObjekt");
		Component nPrivezaField = contractFilterFieldCreator.createComponentByPropertyID("nnprivezPrivez");
		// Order here sets the on-screen order and differs from creation order: the dates come
		// before the contract number field.
		filterContent.addComponents(new Component[] { nnlocationIdField, datumZacetkaOdField, datumZacetkaDoField, predvideniDatumKoncaOdField,
				predvideniDatumKoncaDoField, nPogodbeField, statusField, tipPogodbeField, kupciVrstaField, kupciKodeJezikaField, kupciLoyaltyCodeField,
				kupciLoyaltyField, plovilaImeField, lastnikFilterField, nnprivezKategorijaField, objektField, nPrivezaField });
		// The search buttons post to the presenter event bus, not to a local bus, so the presenter
		// handles search and clear.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		// The buttons go last in the group, below every filter field.
		filterContent.addComponent(searchButtonsLayout);
		layout.addComponents(new Component[] { filterContent });
		return layout;
	}

	@Override
	public ContractTablePresenter addContractTable(ProxyData proxyData, VPogodbe pogodbeFilterData) {
		// A private bus per table keeps table events apart from this view's presenter bus; the
		// presenter gets both.
		EventBus localEventBus = new EventBus();
		// The table view posts to the local bus, while the presenter receives the presenter bus,
		// the local bus and the same filter bean the form edits.
		contractTableViewImpl = new ContractTableViewImplMobile(localEventBus, getProxy());
		ContractTablePresenter tablePresenter = new ContractTablePresenter(getPresenterEventBus(), localEventBus, proxyData, contractTableViewImpl, pogodbeFilterData);
		// Only the table component is shown; calling this again adds a second table to the results
		// tab and replaces the reference held in contractTableViewImpl.
		searchResultTableContent.addComponent(contractTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	public ContractTableViewImplMobile getContractTableView() {
		return contractTableViewImpl;
	}

	@Override
	public void clearAllFormFields() {
		// Resets fifteen filter fields to null; nnlocationId and kupciLoyalty are not touched, so
		// they keep their values. Each getField here must find its field, since a missing one
		// makes the chained setValue throw a NullPointerException.
		contractFilterForm.getField("datumZacetkaOd").setValue(null);
		contractFilterForm.getField("datumZacetkaDo").setValue(null);
		contractFilterForm.getField("predvideniDatumKoncaOd").setValue(null);
		contractFilterForm.getField("predvideniDatumKoncaDo").setValue(null);
		contractFilterForm.getField("status").setValue(null);
		contractFilterForm.getField("tipPogodbe").setValue(null);
		contractFilterForm.getField("kupciVrsta").setValue(null);
		contractFilterForm.getField("kupciKodaJezika").setValue(null);
		contractFilterForm.getField("kupciLoyaltyCode").setValue(null);
		contractFilterForm.getField("plovilaIme").setValue(null);
		contractFilterForm.getField("lastnikFilter").setValue(null);
		contractFilterForm.getField("nnprivezKategorija").setValue(null);
		contractFilterForm.getField("nnprivezObjekt").setValue(null);
		contractFilterForm.getField("nnprivezPrivez").setValue(null);
		contractFilterForm.getField("nPogodbe").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// Only changes the selected tab; it does not touch the table or the filter bean.
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		// Unknown ids return no field and are ignored, so the presenter may pass ids this mobile
		// form never created.
		Component component = contractFilterForm.getField(id);
		if (Objects.nonNull(component)) {
			contractFilterForm.getField(id).setVisible(visible);
		}
	}

	@Override
	public void setKupciLoyaltyFieldVisible(boolean visible) {
		// Unlike the id-based setters this has no null check and assumes the loyalty field was
		// created.
		contractFilterForm.getField("kupciLoyalty").setVisible(visible);
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// Same lookup-and-skip rule as setFieldVisibleById: an id with no field is ignored.
		Component component = contractFilterForm.getField(id);
		if (Objects.nonNull(component)) {
			contractFilterForm.getField(id).setEnabled(enabled);
		}
	}

	/**
	 * Has no effect here, like the other empty setters below: the mobile form creates no field for
	 * this value.
	 */
	@Override
	public void setSampleServiceCodeFieldValue(String value) {
		// nima polja
	}

	@Override
	public void setSampleTimeCategoryFieldValue(String value) {
		// nima polja
	}

	/**
	 * Casts the category field to BasicNativeSelect and selects the entry whose id equals value;
	 * the field must exist and be of that type, or the call throws.
	 */
	@Override
	public void setNnprivezKategorijaFieldValue(String value) {
		((BasicNativeSelect) contractFilterForm.getField("nnprivezKategorija")).selectValueById(value);
	}

	/**
	 * Not marked as an override; like the empty setters around it, it changes nothing.
	 */
	public void setListOnlyUnapprovedFieldValue(Boolean value) {
		// nima polja
	}

	public void setListOnlyApprovedFieldValue(Boolean value) {
		// nima polja
	}

	@Override
	public void setSampleServiceCodeDataSource(List<MNnstomar> serviceCodeList) {
		// nima polja
	}

	@Override
	public void setSampleTimeCategoryFieldDataSource(List<MNnkateg> categoryList) {
		// nima polja
	}

	/**
	 * Fills the category select from the dock list, passing Nnpomol as the item type, String as
	 * the id type and sifra as the property name; the same cast rule as
	 * setNnprivezKategorijaFieldValue applies.
	 */
	@Override
	public void setNnprivezKategorijaFieldDataSource(List<Nnpomol> dockList) {
		((BasicNativeSelect) contractFilterForm.getField("nnprivezKategorija")).setContainerFromDataSourceList(dockList, Nnpomol.class, String.class,
				"sifra");
	}
}
