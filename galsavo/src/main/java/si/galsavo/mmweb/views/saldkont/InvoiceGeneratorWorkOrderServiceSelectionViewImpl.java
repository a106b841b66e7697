/*
 * Builds the Vaadin screen for filtering and selecting services: a bordered block of two filter
 * rows, the shared search buttons, an empty holder for the service table and a forward button at
 * the bottom right. The filter fields come from a FieldCreator bound to a VStoritve bean, and the
 * setters later reach them through serviceFilterForm by property id. The three tables are not
 * built by init; the presenter adds them afterwards through the add methods and refills them
 * through the update methods, which need the matching add call first. User actions leave as events
 * posted on the presenter event bus, and other views open through the proxy's view shower.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.mmweb.views.service.ServiceTablePresenter;
import si.galsavo.mmweb.views.service.ServiceTableViewImpl;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsPresenter;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.events.base.ButtonBackClickedEvent;
import si.galsavo.webcommon.events.base.ButtonForwardClickedEvent;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.ForwardButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicDateField;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class InvoiceGeneratorWorkOrderServiceSelectionViewImpl extends BaseViewVerticalLayoutImpl implements InvoiceGeneratorWorkOrderServiceSelectionView {

	/**
	 * Binds the filter fields to the bean given to init; the setters below look fields up here by
	 * property id, so only ids created in the filter rows resolve.
	 */
	private BeanFieldGroup<VStoritve> serviceFilterForm;
	/**
	 * Makes each filter component by property id from the bean class, the form and the data source
	 * map; it must exist before initLayout runs.
	 */
	private FieldCreator<VStoritve> serviceFilterFieldCreator;
	private HorizontalLayout serviceFilterTableLayout;
	private HorizontalLayout serviceCodeTableLayout;
	private CustomTable<Nnstofilter> serviceFilterTable;
	private CustomTable<MNnstomar> serviceCodeTable;
	private SearchButtonsLayout searchButtonsLayout;
	/**
	 * Holds the most recently added service table; the service-table header caption setter works
	 * on this one.
	 */
	private ServiceTableViewImpl serviceTableViewImpl;
	/**
	 * Starts empty and receives the service table only when addServiceTable is called.
	 */
	private VerticalLayout serviceTableLayout;
	private ForwardButton forwardButton;

	public InvoiceGeneratorWorkOrderServiceSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, true, true);
	}

	@Override
	public void init(VStoritve storitveFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist first because initLayout asks the field creator
		// for every filter component.
		initFormsAndFieldCreators(storitveFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VStoritve storitveFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form wraps the caller's bean, the same bean the field creator receives next.
		this.serviceFilterForm = getProxy().getWebUtilityManager().createFormForBean(VStoritve.class, storitveFilterData);
		this.serviceFilterFieldCreator = new FieldCreator<VStoritve>(VStoritve.class, serviceFilterForm, dataSourceMap,
				getPresenterEventBus(), storitveFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The order of the addComponent calls sets the vertical order on screen: filters, search
		// buttons, service table holder, navigation.
		VerticalLayout filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		addComponent(filterLayout);
		filterLayout.addComponent(createFirstFilterRowLayout());
		filterLayout.addComponent(createSecondFilterRowLayout());
		// Its search button is the one the Enter shortcut methods add to and remove from.
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		addComponent(searchButtonsLayout);
		serviceTableLayout = new VerticalLayout();
		addComponent(serviceTableLayout);
		addComponent(createNavigationLayout());
	}

	private HorizontalLayout createFirstFilterRowLayout() {
		// The cast holds only if the field creator makes a combo box for nnlocationId; null
		// selection is turned off so the user cannot clear the choice.
		BasicComboBox nnlocationIdField = (BasicComboBox) serviceFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		nnlocationIdField.setWidth(100, Unit.POINTS);
		nnlocationIdField.setNullSelectionAllowed(false);

		Component dateFromFilterField = serviceFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		dateFromFilterField.setWidth(70, Unit.POINTS);
		Component dateToFilterField = serviceFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		dateToFilterField.setWidth(70, Unit.POINTS);

		Component plovilaImeField = serviceFilterFieldCreator.createComponentByPropertyID("plovilaIme");
		plovilaImeField.setWidth(100, Unit.POINTS);

		Component ownerFilterField = serviceFilterFieldCreator.createComponentByPropertyID("ownerFilter");
		ownerFilterField.setWidth(100, Unit.POINTS);

		Component kupciVrstaField = serviceFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
		kupciVrstaField.setWidth(100, Unit.POINTS);

		// Both date links tag their events with dateFromFilter, the id a listener can match on.
		BackButton dateBackButton = getProxy().getWebUtilityManager().createBackButtonLink(getPresenterEventBus(),
				new ButtonBackClickedEvent("dateFromFilter"));
		ForwardButton dateForwardButton = getProxy().getWebUtilityManager().createForwardButtonLink(getPresenterEventBus(),
				new ButtonForwardClickedEvent("dateFromFilter"));

		HorizontalLayout firstFilterRowLayout = new HorizontalLayout();
		firstFilterRowLayout.setSpacing(true);
		// Order here is left to right on screen; the mDeNaStevilka field and its search link sit
		// as one nested layout between the date links and plovilaIme.
		firstFilterRowLayout.addComponents(nnlocationIdField,
				dateFromFilterField, dateToFilterField, dateBackButton, dateForwardButton,
				getWorkOrderLayout(),
				plovilaImeField, ownerFilterField,
				kupciVrstaField
				);
		// Vaadin places components at the top left of their cell by default; bottom alignment
		// keeps the two links level with the bottom of the row.
		firstFilterRowLayout.setComponentAlignment(dateBackButton, Alignment.BOTTOM_LEFT);
		firstFilterRowLayout.setComponentAlignment(dateForwardButton, Alignment.BOTTOM_LEFT);
		return firstFilterRowLayout;
	}

	private HorizontalLayout getWorkOrderLayout() {
		HorizontalLayout workOrderLayout = new HorizontalLayout();
		workOrderLayout.setSpacing(true);
		Component mDeNaStevilkaField = serviceFilterFieldCreator.createComponentByPropertyID("mDeNaStevilka");
		mDeNaStevilkaField.setWidth(100, Unit.POINTS);
		workOrderLayout.addComponent(mDeNaStevilkaField);

		// Clicking posts ShowWorkOrderSearchWithoutTabsViewEvent on the presenter bus, and whoever
		// listens there decides what opens.
		SearchButton searchWorkOrderButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(),
				new WorkOrderEvents.ShowWorkOrderSearchWithoutTabsViewEvent());
		workOrderLayout.addComponent(searchWorkOrderButton);
		workOrderLayout.setComponentAlignment(searchWorkOrderButton, Alignment.BOTTOM_LEFT);
		return workOrderLayout;
	}

	private HorizontalLayout createSecondFilterRowLayout() {
		// Kept as fields so addServiceFilterTable and addServiceCodeTable can place their tables
		// into them later.
		serviceFilterTableLayout = new HorizontalLayout();
		serviceFilterTableLayout.setWidth(100, Unit.PERCENTAGE);
		serviceCodeTableLayout = new HorizontalLayout();
		serviceCodeTableLayout.setWidth(100, Unit.PERCENTAGE);

		HorizontalLayout secondFilterRowLayout = new HorizontalLayout();
		secondFilterRowLayout.setWidth(100, Unit.PERCENTAGE);
		secondFilterRowLayout.setSpacing(true);
		secondFilterRowLayout.addComponents(serviceFilterTableLayout, serviceCodeTableLayout);
		// Equal expand ratios of 1 split the row evenly, so each holder takes half of the width
		// left after spacing.
		secondFilterRowLayout.setExpandRatio(serviceFilterTableLayout, 1f);
		secondFilterRowLayout.setExpandRatio(serviceCodeTableLayout, 1f);
		return secondFilterRowLayout;
	}

	private HorizontalLayout createNavigationLayout() {
		HorizontalLayout navigationLayout = new HorizontalLayout();
		navigationLayout.setWidth(100, Unit.PERCENTAGE);

		// The caption starts from the PREVIEW_NS translation and can be replaced through
		// setForwardButtonCaption; clicking posts InvoiceGeneratorWorkOrderServiceSelectionEvent.
		forwardButton = new ForwardButton(getPresenterEventBus(), getProxy().getTranslation("PREVIEW_NS"),
				new InvoiceEvents.InvoiceGeneratorWorkOrderServiceSelectionEvent());
		navigationLayout.addComponent(forwardButton);
		navigationLayout.setComponentAlignment(forwardButton, Alignment.BOTTOM_RIGHT);
		return navigationLayout;
	}

	@Override
	public void addServiceFilterTable(List<Nnstofilter> selectedServiceFilters) {
		// Each call builds a new table and appends it to the holder, so a second call would show
		// two tables, with the field pointing at the newer one.
		serviceFilterTable = createServiceFilterTable(selectedServiceFilters);
		serviceFilterTableLayout.addComponent(serviceFilterTable);
	}

	private CustomTable<Nnstofilter> createServiceFilterTable(List<Nnstofilter> selectedServiceFilters) {
		CustomTable<Nnstofilter> serviceFilterTable = new CustomTable<Nnstofilter>(getPresenterEventBus(), getProxy().getTableProxyData(),
				Nnstofilter.class, "id", "serviceFilterQuickSelectionTablePropertyId");
		serviceFilterTable.setWidth(100, Unit.PERCENTAGE);
		// Shows five rows at a time; further rows scroll.
		serviceFilterTable.setPageLength(5);

		// The checkbox column is built with the caller's selection list and the presenter bus.
		CheckBoxColumnGenerator<Nnstofilter> checkBoxColumnGenerator = new CheckBoxColumnGenerator<Nnstofilter>(
				getPresenterEventBus(), selectedServiceFilters);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn("serviceFilterTableColumnId", checkBoxColumnGenerator);
		serviceFilterTable.addExtraColumns(selectedExtraColumn);
		return serviceFilterTable;
	}

	@Override
	public void updateServiceFilterTable(List<Nnstofilter> serviceFilters) {
		// Replaces the rows through the table's helper; serviceFilterTable is null until
		// addServiceFilterTable has run, so that call must come first.
		serviceFilterTable.getTcHelper().updateData(serviceFilters);
	}

	@Override
	public void addServiceCodeTable(List<MNnstomar> selectedServiceCodes) {
		serviceCodeTable = createServiceCodeTable(selectedServiceCodes);
		serviceCodeTableLayout.addComponent(serviceCodeTable);
	}

	private CustomTable<MNnstomar> createServiceCodeTable(List<MNnstomar> selectedServiceCodes) {
		CustomTable<MNnstomar> serviceCodeTable = new CustomTable<MNnstomar>(getPresenterEventBus(), getProxy().getTableProxyData(),
				MNnstomar.class, "sifra", "serviceCodeQuickSelectionTablePropertyId");
		serviceCodeTable.setWidth(100, Unit.PERCENTAGE);
		serviceCodeTable.setPageLength(5);

		CheckBoxColumnGenerator<MNnstomar> checkBoxColumnGenerator = new CheckBoxColumnGenerator<MNnstomar>(
				getPresenterEventBus(), selectedServiceCodes);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn("serviceCodeTableColumnId", checkBoxColumnGenerator);
		serviceCodeTable.addExtraColumns(selectedExtraColumn);
		// empty ballot box as the header of the selection column
		serviceCodeTable.setColumnHeader("serviceCodeTableColumnId", "&#x2610;");
		return serviceCodeTable;
	}

	@Override
	public void updateServiceCodeTable(List<MNnstomar> serviceCodes) {
		// Same rule as the filter table: addServiceCodeTable must have run first.
		serviceCodeTable.getTcHelper().updateData(serviceCodes);
	}

	@Override
	public void setServiceCodeTableHeaderCaption(String propertyId, String caption) {
		// Works on the table created by addServiceCodeTable, so that call must come first.
		serviceCodeTable.setColumnHeader(propertyId, caption);
	}

	@Override
	public ServiceTablePresenter addServiceTable(ProxyData proxyData, VStoritve storitveFilterData, List<VStoritve> selectedServices) {
		// A fresh bus links only this ServiceTableViewImpl and its presenter, keeping the table's
		// own events off the shared bus; the presenter also gets the presenter bus.
		EventBus localEventBus = new EventBus();
		serviceTableViewImpl = new ServiceTableViewImpl(localEventBus, getProxy());
		ServiceTablePresenter serviceTablePresenter = new ServiceTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				serviceTableViewImpl, storitveFilterData);
		// The selection checkboxes go on the inner CustomTable, while the lazy wrapper is what
		// goes into the layout.
		CheckBoxColumnGenerator<VStoritve> checkBoxColumnGenerator = new CheckBoxColumnGenerator<VStoritve>(
				getPresenterEventBus(), selectedServices);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn("serviceTableColumnId", checkBoxColumnGenerator);
		serviceTableViewImpl.getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
		serviceTableLayout.addComponent(serviceTableViewImpl.getLazyCustomTable());
		return serviceTablePresenter;
	}

	@Override
	public void setServiceTableHeaderCaption(String propertyId, String caption) {
		// Targets the inner table of the most recent service table, so addServiceTable must have
		// run.
		serviceTableViewImpl.getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setForwardButtonCaption(String caption) {
		forwardButton.setCaption(caption);
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// Vaadin's getField returns null for an id with no bound field, and the call then fails;
		// the same holds for the visibility setter.
		serviceFilterForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		serviceFilterForm.getField(id).setVisible(visible);
	}
	
	/**
	 * setConvertedValue runs the LocalDate through the field's converter into the field's own
	 * value type, unlike the plain setValue used for the text fields.
	 */
	@Override
	public void setDateFromFilterFieldValue(LocalDate date) {
		((BasicDateField) serviceFilterForm.getField("dateFromFilter")).setConvertedValue(date);
	}

	@Override
	public void setDateToFilterFieldValue(LocalDate date) {
		((BasicDateField) serviceFilterForm.getField("dateToFilter")).setConvertedValue(date);
	}

	/**
	 * The cast requires the form to have built a BasicTextField for this property; the string is
	 * set as is.
	 */
	@Override
	public void setMDeNaStevilkaFieldValue(String mDeNaStevilka) {
		((BasicTextField) serviceFilterForm.getField("mDeNaStevilka")).setValue(mDeNaStevilka);
	}

	@Override
	public void setPlovilaImeFieldValue(String plovilaIme) {
		((BasicTextField) serviceFilterForm.getField("plovilaIme")).setValue(plovilaIme);
	}

	@Override
	public void setOwnerFilterFieldValue(String stranka) {
		((BasicTextField) serviceFilterForm.getField("ownerFilter")).setValue(stranka);
	}

	/**
	 * selectValueById is given the id string rather than an item.
	 */
	@Override
	public void setKupciVrstaFieldValue(String kupciVrstaId) {
		((BasicComboBox) serviceFilterForm.getField("kupciVrsta")).selectValueById(kupciVrstaId);
	}

	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// Pairs with removeSearchButtonClickShortcut; both act on the search button owned by
		// searchButtonsLayout.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}

	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeEnterShortcutListener();
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// Each show method delegates to the proxy's view shower and passes the presenter bus along
		// with its argument.
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);

	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showServiceFormView(MStoritve service) {
		getProxy().getViewShower().showServiceFormView(getPresenterEventBus(), service);
	}

	@Override
	public WorkOrderSearchWithoutTabsPresenter showWorkOrderSearchWithoutTabsView(VMDeNa workOrderFilterData) {
		// Returns the presenter that the view shower hands back.
		return getProxy().getViewShower().showWorkOrderSearchWithoutTabsView(getPresenterEventBus(), workOrderFilterData);
	}
}
