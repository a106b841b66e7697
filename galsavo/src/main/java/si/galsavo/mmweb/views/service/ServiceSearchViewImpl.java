/*
 * Builds the service search window: a bordered filter panel whose fields are bound to a VStoritve
 * filter bean, a search-button bar carrying two read-only price sums, an empty middle area, and
 * result tables that the presenter adds later. init must run first, because it creates both forms
 * and their FieldCreators before initLayout draws every filter component from them. Every field
 * lookup and checkbox setter depends on that order. addServiceTable and addWorkOrdersTable each
 * build a child view and presenter joined by a new private EventBus, and also pass this window's
 * presenter bus to the child presenter. The remaining setters let the presenter show, hide,
 * enable, clear or fill single fields, sums and table columns.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.utils.data.ServiceBrutoNetoValueSumData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicDateField;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class ServiceSearchViewImpl extends BaseViewWindowImpl implements ServiceSearchView {

	/**
	 * Built in initFormsAndFieldCreators from the caller's filter bean; all property-id lookups in
	 * the setters below go through this form.
	 */
	private BeanFieldGroup<VStoritve> serviceFilterForm;
	private FieldCreator<VStoritve> serviceFilterFieldCreator;
	/**
	 * Wraps its own new ServiceBrutoNetoValueSumData, used only to show the two totals in the
	 * button bar.
	 */
	private BeanFieldGroup<ServiceBrutoNetoValueSumData> serviceSumValueForm;
	private FieldCreator<ServiceBrutoNetoValueSumData> serviceSumValueFieldCreator;

	private VerticalLayout filterLayout;
	private VerticalLayout middleLayout;
	/**
	 * The checkboxes are kept as fields so their setters and visibility toggles act on them
	 * directly instead of through a form lookup.
	 */
	private CustomCheckBox serviceInvoicedField;
	private CustomCheckBox serviceHideStornoField;
	private CustomCheckBox showProformaInvoicesField;
	/**
	 * Null until addMNnstomarSelectionTable runs, so updateMNnstomarSelectionTable must not be
	 * called before it.
	 */
	private CustomTable<MNnstomar> mNnstomarSelectionTable;

	private SearchButtonsLayout searchButtonsLayout;
	/**
	 * Set by addServiceTable; setMDeNaStevilkaColumnVisible and setOwnerColumnVisible need it to
	 * be non-null.
	 */
	private ServiceTableViewImpl serviceTableViewImpl;
	private ServiceWorkOrderTableViewImpl workOrderTableViewImpl;
	private CustomCheckBox doNotFilterByOwnerField;

	public ServiceSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 950);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VStoritve storitveFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Forms come first because initLayout asks both FieldCreators for the components it lays
		// out.
		initFormsAndFieldCreators(storitveFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VStoritve storitveFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		this.serviceFilterForm = getProxy().getWebUtilityManager().createFormForBean(VStoritve.class, storitveFilterData);
		this.serviceFilterFieldCreator = new FieldCreator<>(VStoritve.class, serviceFilterForm, dataSourceMap,
				getPresenterEventBus(), storitveFilterData, getProxy().getFieldCreatorProxyData());

		ServiceBrutoNetoValueSumData serviceSumValueData = new ServiceBrutoNetoValueSumData();
		this.serviceSumValueForm = getProxy().getWebUtilityManager().createFormForBean(ServiceBrutoNetoValueSumData.class, serviceSumValueData);
		// The sum creator gets null for the data source map; it only ever produces the disabled
		// sum components in getServiceSumValueLayout.
		this.serviceSumValueFieldCreator = new FieldCreator<>(ServiceBrutoNetoValueSumData.class, serviceSumValueForm, null,
				getPresenterEventBus(), serviceSumValueData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Added to the window first so it sits above the button bar and the middle layout;
		// addMNnstomarSelectionTable later appends to its bottom.
		filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(filterLayout);

		//Row1
		Component nnlocationIdField = serviceFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component dateFromFilterField = serviceFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = serviceFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		Component serviceTypeFilterField = serviceFilterFieldCreator.createComponentByPropertyID("serviceTypeFilter");
		Component nnstomarFilterField = serviceFilterFieldCreator.createComponentByPropertyID("nnstomarFilter");
		Component storitevFilter = serviceFilterFieldCreator.createComponentByPropertyID("storitev");
		Component plovilaImeField = serviceFilterFieldCreator.createComponentByPropertyID("plovilaIme");
		Component ownerFilterField = serviceFilterFieldCreator.createComponentByPropertyID("ownerFilter");

		// The eight first-row components all get the same width of 100.
		getProxy().getWebUtilityManager().setWidthToComponents(100, nnlocationIdField, dateFromFilterField,
				dateToFilterField, serviceTypeFilterField, nnstomarFilterField, storitevFilter, plovilaImeField,
				ownerFilterField);

		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		firstRowFilterLayout.addComponents(nnlocationIdField, dateFromFilterField, dateToFilterField, serviceTypeFilterField,
				nnstomarFilterField, storitevFilter, plovilaImeField, ownerFilterField);
		filterLayout.addComponent(firstRowFilterLayout);

		//Row2
		Component boatCoownerField = serviceFilterFieldCreator.createComponentByPropertyID("boatCoowner");
		Component kupciManagerField = serviceFilterFieldCreator.createComponentByPropertyID("kupciManager");
		Component kupciVrstaField = serviceFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
		Component idImportBatchField = serviceFilterFieldCreator.createComponentByPropertyID("idImportBatch");

		getProxy().getWebUtilityManager().setWidthToComponents(100, boatCoownerField, kupciManagerField,
				kupciVrstaField, idImportBatchField);

		// The casts assume the creator returns a CustomCheckBox for these four properties; any
		// other component type would throw ClassCastException here.
		serviceInvoicedField = (CustomCheckBox) serviceFilterFieldCreator.createComponentByPropertyID("mStoritveInvoiced");
		serviceInvoicedField.setWidth(86);
		serviceHideStornoField = (CustomCheckBox) serviceFilterFieldCreator.createComponentByPropertyID("mStoritveHideCancelled");
		serviceHideStornoField.setWidth(86);
		doNotFilterByOwnerField = (CustomCheckBox) serviceFilterFieldCreator.createComponentByPropertyID("doNotfilterByOwner");
		doNotFilterByOwnerField.setWidth(86);
		showProformaInvoicesField = (CustomCheckBox) serviceFilterFieldCreator.createComponentByPropertyID("showQuotes");
		showProformaInvoicesField.setWidth(86);

		HorizontalLayout secondRowFilterLayout = new HorizontalLayout();
		secondRowFilterLayout.setSpacing(true);
		// The checkboxes are placed in a different order from their creation: invoiced,
		// do-not-filter-by-owner, proforma, then hide-cancelled.
		secondRowFilterLayout.addComponents(boatCoownerField, kupciManagerField, kupciVrstaField, idImportBatchField,
				serviceInvoicedField, doNotFilterByOwnerField, showProformaInvoicesField, serviceHideStornoField);
		// Only the four checkboxes are bottom-aligned; the captioned fields keep the row's default
		// alignment.
		secondRowFilterLayout.setComponentAlignment(serviceInvoicedField, Alignment.BOTTOM_LEFT);
		secondRowFilterLayout.setComponentAlignment(doNotFilterByOwnerField, Alignment.BOTTOM_LEFT);
		secondRowFilterLayout.setComponentAlignment(serviceHideStornoField, Alignment.BOTTOM_LEFT);
		secondRowFilterLayout.setComponentAlignment(showProformaInvoicesField, Alignment.BOTTOM_LEFT);
		filterLayout.addComponent(secondRowFilterLayout);

		//searchButtonsLayout
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The sum fields go into the right part of the search-button bar, not into the filter
		// panel.
		searchButtonsLayout.getRightLayout().addComponents(getServiceSumValueLayout());
		getLayout().addComponent(searchButtonsLayout);

		//middleLayout
		middleLayout = new VerticalLayout();
		middleLayout.setSpacing(true);
		getLayout().addComponent(middleLayout);
	}

	private HorizontalLayout getServiceSumValueLayout() {
		// Disabled so the totals are read-only, and the caption is removed because the bold
		// translated label placed before it serves as its caption.
		Component sumBrutoDomacaVrednostField = serviceSumValueFieldCreator.createDisabledComponentByPropertyID("sumBrutoDomacaVrednost");
		sumBrutoDomacaVrednostField.setCaption(null);
		sumBrutoDomacaVrednostField.setWidth(80f, Sizeable.Unit.POINTS);
		Label sumBrutoDomacaVrednostLabel = new Label(getProxy().getTranslation("PRICE_SUM")+":");
		getProxy().getStyleGenerator().addStyle(sumBrutoDomacaVrednostLabel, CommonStyleType.FONT_WEIGHT_BOLD);

		Component sumSelectedBrutoDomacaVrednostField = serviceSumValueFieldCreator.createDisabledComponentByPropertyID("sumSelectedBrutoDomacaVrednost");
		sumSelectedBrutoDomacaVrednostField.setCaption(null);
		sumSelectedBrutoDomacaVrednostField.setWidth(80f, Sizeable.Unit.POINTS);
		Label sumSelectedBrutoDomacaVrednostLabel = new Label(getProxy().getTranslation("SUM_NS")+":");
		getProxy().getStyleGenerator().addStyle(sumSelectedBrutoDomacaVrednostLabel, CommonStyleType.FONT_WEIGHT_BOLD);

		HorizontalLayout serviceSumValueLayout = new HorizontalLayout();
		serviceSumValueLayout.setSpacing(true);
		serviceSumValueLayout.addComponents(sumBrutoDomacaVrednostLabel, sumBrutoDomacaVrednostField,
				sumSelectedBrutoDomacaVrednostLabel, sumSelectedBrutoDomacaVrednostField);
		// Labels are bottom-right aligned so each sits next to the field that follows it in the
		// row.
		serviceSumValueLayout.setComponentAlignment(sumBrutoDomacaVrednostLabel, Alignment.BOTTOM_RIGHT);
		serviceSumValueLayout.setComponentAlignment(sumSelectedBrutoDomacaVrednostLabel, Alignment.BOTTOM_RIGHT);
		return serviceSumValueLayout;
	}

	public VerticalLayout getMiddleLayout() {
		return middleLayout;
	}

	@Override
	public void addMNnstomarSelectionTable(String propertySetId) {
		// Keyed by the "sifra" property and using the caller's property set id; it is editable,
		// shows five rows per page, and is appended to the bottom of the filter panel.
		this.mNnstomarSelectionTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				MNnstomar.class, "sifra", propertySetId);
		mNnstomarSelectionTable.setTableFieldFactory(new CustomTableFieldFactory(MNnstomar.class, null, getPresenterEventBus(),
				getProxy().getFieldCreatorProxyData(), mNnstomarSelectionTable.getTcHelper()));
		mNnstomarSelectionTable.setEditable(true);
		mNnstomarSelectionTable.setPageLength(5);
		filterLayout.addComponent(mNnstomarSelectionTable);
	}

	@Override
	public void updateMNnstomarSelectionTable(List<MNnstomar> mNnstomarList) {
		// Replaces the selection table's rows with the given list through its tc helper.
		mNnstomarSelectionTable.getTcHelper().updateData(mNnstomarList);
	}

	/**
	 * setConvertedValue sends the BigDecimal through the TextField's converter instead of setting
	 * the text directly.
	 */
	@Override
	public void setSumBrutoDomacaVrednostFieldValue(BigDecimal value) {
		((TextField)serviceSumValueForm.getField("sumBrutoDomacaVrednost")).setConvertedValue(value);
	}

	@Override
	public void setSumSelectedBrutoDomacaVrednostFieldValue(BigDecimal value) {
		((TextField)serviceSumValueForm.getField("sumSelectedBrutoDomacaVrednost")).setConvertedValue(value);
	}

	@Override
	public ServiceTablePresenter addServiceTable(ProxyData proxyData, VStoritve storitveFilterData) {
		// Each call creates a fresh private bus for the child view and presenter, and replaces
		// serviceTableViewImpl. A table added by an earlier call stays in the layout.
		EventBus localEventBus = new EventBus();
		this.serviceTableViewImpl = new ServiceTableViewImpl(localEventBus, getProxy());
		ServiceTablePresenter serviceTablePresenter = new ServiceTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, serviceTableViewImpl, storitveFilterData);
		getLayout().addComponent(serviceTableViewImpl.getLazyCustomTable());
		return serviceTablePresenter;
	}

	@Override
	public ServiceWorkOrderTablePresenter addWorkOrdersTable(ProxyData proxyData, VMDeNa mDeNaFilterData) {
		// Same wiring as addServiceTable, but for the work-order table, which is filtered by a
		// VMDeNa bean.
		EventBus localEventBus = new EventBus();
		this.workOrderTableViewImpl = new ServiceWorkOrderTableViewImpl(localEventBus, getProxy());
		ServiceWorkOrderTablePresenter workOrderTablePresenter = new ServiceWorkOrderTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, workOrderTableViewImpl, mDeNaFilterData);
		getLayout().addComponent(workOrderTableViewImpl.getLazyCustomTable());
		return workOrderTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Eleven filter fields are nulled. nnlocationId and the four checkboxes are left as they
		// are, so the location and the flags survive a clear.
		serviceFilterForm.getField("dateFromFilter").setValue(null);
		serviceFilterForm.getField("dateToFilter").setValue(null);
		serviceFilterForm.getField("serviceTypeFilter").setValue(null);
		serviceFilterForm.getField("nnstomarFilter").setValue(null);
		serviceFilterForm.getField("storitev").setValue(null);
		serviceFilterForm.getField("plovilaIme").setValue(null);
		serviceFilterForm.getField("ownerFilter").setValue(null);
		serviceFilterForm.getField("boatCoowner").setValue(null);
		serviceFilterForm.getField("kupciManager").setValue(null);
		serviceFilterForm.getField("kupciVrsta").setValue(null);
		serviceFilterForm.getField("idImportBatch").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}

	public ServiceTableViewImpl getServiceTableViewImpl() {
		return serviceTableViewImpl;
	}

	public ServiceWorkOrderTableViewImpl getWorkOrderTableViewImpl() {
		return workOrderTableViewImpl;
	}

	@Override
	public void setDateFromFilterFieldValue(Date value) {
		((BasicDateField)serviceFilterForm.getField("dateFromFilter")).setValue(value);
	}

	@Override
	public void setDateToFilterFieldValue(Date value) {
		((BasicDateField)serviceFilterForm.getField("dateToFilter")).setValue(value);
	}

	@Override
	public void setIdImportBatchFieldValue(Long value) {
		((TextField)serviceFilterForm.getField("idImportBatch")).setConvertedValue(value);
	}

	@Override
	public void setServiceInvoicedFieldValue(Boolean value) {
		// The checkbox setters act on the kept CustomCheckBox fields, not on the form.
		serviceInvoicedField.setComponentValue(value);
	}

	@Override
	public void setServiceHideStornoFieldValue(Boolean value) {
		serviceHideStornoField.setComponentValue(value);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		// Field visibility toggles look the field up in the filter form by its property id.
		serviceFilterForm.getField("nnlocationId").setVisible(visible);
	}

	@Override
	public void setStoritevFieldVisible(boolean visible) {
		serviceFilterForm.getField("storitev").setVisible(visible);
	}

	@Override
	public void setDoNotFilterByOwnerFieldVisible(boolean visible) {
		doNotFilterByOwnerField.setVisible(visible);
	}

	@Override
	public void setBoatCoownerFieldVisible(boolean visible) {
		serviceFilterForm.getField("boatCoowner").setVisible(visible);
	}

	@Override
	public void setKupciManagerFieldVisible(boolean visible) {
		serviceFilterForm.getField("kupciManager").setVisible(visible);
	}

	@Override
	public void setKupciVrstaFieldVisible(boolean visible) {
		serviceFilterForm.getField("kupciVrsta").setVisible(visible);
	}

	@Override
	public void setIdImportBatchFieldVisible(boolean visible) {
		serviceFilterForm.getField("idImportBatch").setVisible(visible);
	}

	@Override
	public void setServiceHideStornoFieldVisible(boolean visible) {
		serviceHideStornoField.setVisible(visible);
	}

	@Override
	public boolean isServiceHideStornoFieldVisible() {
		// Returns the checkbox's own visible flag, as last set by
		// setServiceHideStornoFieldVisible.
		return serviceHideStornoField.isVisible();
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		serviceFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setMDeNaStevilkaColumnVisible(boolean visible) {
		// Collapsing is the inverse of visibility, so passing true expands the column. Needs
		// addServiceTable to have run.
		serviceTableViewImpl.getLazyCustomTable().getCustomTable().setColumnCollapsed("mDeNaStevilka", !visible);
	}

	@Override
	public void setOwnerColumnVisible(boolean visible) {
		serviceTableViewImpl.getLazyCustomTable().getCustomTable().setColumnCollapsed("owner", !visible);
	}

	public SearchButtonsLayout getSearchButtonsLayout() {
		return searchButtonsLayout;
	}

	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// Adds an Enter-key shortcut to the search button; removeSearchButtonClickShortcut drops
		// it again.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}

	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeEnterShortcutListener();
	}

	/**
	 * Replaces the items of the storitev combo box with the given MNnstomar list, using String as
	 * the item id type.
	 */
	@Override
	public void updateStoritevField(List<MNnstomar> serviceCodes) {
		((BasicComboBox)serviceFilterForm.getField("storitev")).updateBeanContainer(serviceCodes, MNnstomar.class, String.class);
	}
}
