/*
 * Builds a Vaadin screen for picking samples for invoice generation: a bordered filter area bound
 * to a VMVzorciPs bean, a search-button row, a slot for the sample table and a forward button.
 * init must run first, because it creates the form, the field creator and the placeholder layouts
 * that every later call uses. The presenter then inserts the service filter, service code and
 * sample tables through the add methods. The update and header-caption methods work only after the
 * matching add method, since they use the table fields those methods set. User actions leave as
 * events on the presenter event bus, while the setters let the presenter push values into the
 * filter fields and switch the search Enter shortcut on or off.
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
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.mmweb.views.service.SampleTablePresenter;
import si.galsavo.mmweb.views.service.SampleTableViewImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.events.base.ButtonBackClickedEvent;
import si.galsavo.webcommon.events.base.ButtonForwardClickedEvent;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.ForwardButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicDateField;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class InvoiceGeneratorSampleSelectionViewImpl extends BaseViewVerticalLayoutImpl implements InvoiceGeneratorSampleSelectionView {
	
	/**
	 * Bound to the filter bean; the field setters below find their fields here by the same
	 * property ids the first filter row passes to the field creator.
	 */
	private BeanFieldGroup<VMVzorciPs> sampleFilterForm;
	private FieldCreator<VMVzorciPs> sampleFilterFieldCreator;
	/**
	 * Empty placeholders made by createSecondFilterRowLayout and filled later by
	 * addServiceFilterTable and addServiceCodeTable.
	 */
	private HorizontalLayout serviceFilterTableLayout;
	private HorizontalLayout serviceCodeTableLayout;
	private CustomTable<Nnstofilter> serviceFilterTable;
	private CustomTable<MNnstomar> serviceCodeTable;
	private SearchButtonsLayout searchButtonsLayout;
	/**
	 * Null until addSampleTable runs, so setSampleTableHeaderCaption must not be called before it.
	 */
	private SampleTableViewImpl sampleTableViewImpl;
	private VerticalLayout sampleTableLayout;
	private ForwardButton forwardButton;
	
	public InvoiceGeneratorSampleSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, true, true);
	}
	
	@Override
	public void init(VMVzorciPs sampleFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, because building the first
		// filter row asks sampleFilterFieldCreator for its components.
		initFormsAndFieldCreators(sampleFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VMVzorciPs sampleFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		sampleFilterForm = getProxy().getWebUtilityManager().createFormForBean(VMVzorciPs.class, sampleFilterData);
		// The creator gets both the form and the bean, plus the shared data-source map, so it can
		// build the field type needed for each property id.
		sampleFilterFieldCreator = new FieldCreator<VMVzorciPs>(VMVzorciPs.class, sampleFilterForm, dataSourceMap, getPresenterEventBus(),
				sampleFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Components stack top to bottom in the order added: filter box, search buttons, sample
		// table slot, then navigation row.
		VerticalLayout filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		addComponent(filterLayout);
		filterLayout.addComponent(createFirstFilterRowLayout());
		filterLayout.addComponent(createSecondFilterRowLayout());
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		addComponent(searchButtonsLayout);
		sampleTableLayout = new VerticalLayout();
		addComponent(sampleTableLayout);
		addComponent(createNavigationLayout());
	}
	
	private HorizontalLayout createFirstFilterRowLayout() {
		// These property id strings must match VMVzorciPs properties and the ids used by the field
		// setters, or the lookups there find no field.
		Component pogodbaNnlocationIdField = sampleFilterFieldCreator.createComponentByPropertyID("pogodbaNnlocationId");
		pogodbaNnlocationIdField.setWidth(100F, Unit.POINTS);
		Component dateFromFilterField = sampleFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		dateFromFilterField.setWidth(70F, Unit.POINTS);
		Component dateToFilterField = sampleFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		dateToFilterField.setWidth(70F, Unit.POINTS);
		Component plovilaImeField = sampleFilterFieldCreator.createComponentByPropertyID("plovilaIme");
		plovilaImeField.setWidth(100F, Unit.POINTS);
		Component ownerField = sampleFilterFieldCreator.createComponentByPropertyID("owner");
		ownerField.setWidth(100F, Unit.POINTS);
		Component kupciVrstaField = sampleFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
		kupciVrstaField.setWidth(100F, Unit.POINTS);
		
		// Both date link buttons post events that name the dateFromFilter property, so a handler
		// on the presenter bus can tell which field they belong to.
		BackButton dateBackButton = getProxy().getWebUtilityManager().createBackButtonLink(getPresenterEventBus(),
				new ButtonBackClickedEvent("dateFromFilter"));
		ForwardButton dateForwardButton = getProxy().getWebUtilityManager().createForwardButtonLink(getPresenterEventBus(),
				new ButtonForwardClickedEvent("dateFromFilter"));
		HorizontalLayout firstFilterRowLayout = new HorizontalLayout();
		firstFilterRowLayout.setSpacing(true);
		firstFilterRowLayout.addComponents(pogodbaNnlocationIdField, dateFromFilterField, dateToFilterField, dateBackButton, dateForwardButton,
				plovilaImeField, ownerField, kupciVrstaField);
		// Aligning the links to the bottom lines them up with the input boxes of the captioned
		// fields beside them.
		firstFilterRowLayout.setComponentAlignment(dateBackButton, Alignment.BOTTOM_LEFT);
		firstFilterRowLayout.setComponentAlignment(dateForwardButton, Alignment.BOTTOM_LEFT);
		return firstFilterRowLayout;
	}
	
	private HorizontalLayout createSecondFilterRowLayout() {
		serviceFilterTableLayout = new HorizontalLayout();
		serviceFilterTableLayout.setWidth(100F, Unit.PERCENTAGE);
		serviceCodeTableLayout = new HorizontalLayout();
		serviceCodeTableLayout.setWidth(100F, Unit.PERCENTAGE);
		HorizontalLayout secondFilterRowLayout = new HorizontalLayout();
		secondFilterRowLayout.setWidth(100F, Unit.PERCENTAGE);
		secondFilterRowLayout.setSpacing(true);
		secondFilterRowLayout.addComponents(serviceFilterTableLayout, serviceCodeTableLayout);
		// Equal expand ratios of 1 give each placeholder half of the full-width row, so both
		// tables are the same width.
		secondFilterRowLayout.setExpandRatio(serviceFilterTableLayout, 1F);
		secondFilterRowLayout.setExpandRatio(serviceCodeTableLayout, 1F);
		return secondFilterRowLayout;
	}
	
	private HorizontalLayout createNavigationLayout() {
		HorizontalLayout navigationLayout = new HorizontalLayout();
		navigationLayout.setWidth(100F, Unit.PERCENTAGE);
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		navigationLayout.addComponent(buttonsLayout);
		// The button group sits at the bottom right of the full-width row.
		navigationLayout.setComponentAlignment(buttonsLayout, Alignment.BOTTOM_RIGHT);
		
		// Clicking posts an InvoiceGeneratorSampleSelectionEvent on the presenter bus;
		// setForwardButtonCaption can replace this translated caption later.
		forwardButton = new ForwardButton(getPresenterEventBus(), getProxy().getTranslation("PREVIEW_NS"),
				new InvoiceEvents.InvoiceGeneratorSampleSelectionEvent());
		buttonsLayout.addComponent(forwardButton);
		return navigationLayout;
	}

	@Override
	public void addServiceFilterTable(List<Nnstofilter> selectedServiceFilters) {
		// Each call builds a new table, adds it to the placeholder and repoints the field, so a
		// second call would leave two tables in the layout.
		serviceFilterTable = createServiceFilterTable(selectedServiceFilters);
		serviceFilterTableLayout.addComponent(serviceFilterTable);
	}
	
	private CustomTable<Nnstofilter> createServiceFilterTable(List<Nnstofilter> selectedServiceFilters) {
		CustomTable<Nnstofilter> serviceFilterTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Nnstofilter.class,
				"id", "serviceFilterQuickSelectionTablePropertyId");
		serviceFilterTable.setWidth(100F, Unit.PERCENTAGE);
		// Shows five rows at a time, matching the service code table.
		serviceFilterTable.setPageLength(5);
		// The checkbox column generator receives the presenter's list of selected filters and the
		// presenter event bus.
		CheckBoxColumnGenerator<Nnstofilter> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(),
				selectedServiceFilters);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn("serviceFilterTableColumnId", checkBoxColumnGenerator);
		serviceFilterTable.addExtraColumns(selectedExtraColumn);
		
		return serviceFilterTable;
	}

	@Override
	public void updateServiceFilterTable(List<Nnstofilter> serviceFilters) {
		// Replaces the rows through the table's helper and needs addServiceFilterTable to have run
		// first.
		serviceFilterTable.getTcHelper().updateData(serviceFilters);
	}
	
	@Override
	public void addServiceCodeTable(List<MNnstomar> selectedServiceCodes) {
		serviceCodeTable = createServiceCodeTable(selectedServiceCodes);
		serviceCodeTableLayout.addComponent(serviceCodeTable);
	}
	
	private CustomTable<MNnstomar> createServiceCodeTable(List<MNnstomar> selectedServiceCodes) {
		CustomTable<MNnstomar> serviceCodeTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), MNnstomar.class,
				"sifra", "serviceCodeQuickSelectionTablePropertyId");
		serviceCodeTable.setWidth(100F, Unit.PERCENTAGE);
		serviceCodeTable.setPageLength(5);
		CheckBoxColumnGenerator<MNnstomar> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(),
				selectedServiceCodes);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn("serviceCodeTableColumnId", checkBoxColumnGenerator);
		serviceCodeTable.addExtraColumns(selectedExtraColumn);
		// Gives the checkbox column a default header; setServiceCodeTableHeaderCaption can
		// overwrite it by passing serviceCodeTableColumnId.
		serviceCodeTable.setColumnHeader("serviceCodeTableColumnId", "&#x2610;");
		
		return serviceCodeTable;
	}

	@Override
	public void updateServiceCodeTable(List<MNnstomar> serviceCodes) {
		// Needs addServiceCodeTable to have run first, or serviceCodeTable is still null.
		serviceCodeTable.getTcHelper().updateData(serviceCodes);
	}

	@Override
	public void setServiceCodeTableHeaderCaption(String propertyId, String caption) {
		serviceCodeTable.setColumnHeader(propertyId, caption);
	}
	
	@Override
	public SampleTablePresenter addSampleTable(ProxyData proxyData, VMVzorciPs sampleFilterData, List<VMVzorciPs> selectedSamples) {
		// A private bus for the sample table's view and presenter, so events posted on it reach
		// only their subscribers; the presenter also receives the screen's bus to report outward.
		EventBus localEventBus = new EventBus();
		sampleTableViewImpl = new SampleTableViewImpl(localEventBus, getProxy());
		SampleTablePresenter sampleTablePresenter = new SampleTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				sampleTableViewImpl, sampleFilterData, 10);
		CheckBoxColumnGenerator<VMVzorciPs> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(),
				selectedSamples);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn("sampleTableColumnId", checkBoxColumnGenerator);
		
		// The checkbox column goes on the inner CustomTable, while the lazy wrapper around it is
		// what gets placed in the layout.
		sampleTableViewImpl.getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
		sampleTableLayout.addComponent(sampleTableViewImpl.getLazyCustomTable());
		// The caller keeps the returned presenter, since this view holds only the table view.
		return sampleTablePresenter;
	}
	
	@Override
	public void setSampleTableHeaderCaption(String propertyId, String caption) {
		sampleTableViewImpl.getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setForwardButtonCaption(String caption) {
		forwardButton.setCaption(caption);
	}
	
	@Override
	public void setPogodbaNnlocationIdFieldEnabled(boolean enabled) {
		// The lookup finds the field created in the first filter row; an id with no bound field
		// would fail here.
		sampleFilterForm.getField("pogodbaNnlocationId").setEnabled(enabled);
	}

	@Override
	public void setPogodbaNnlocationIdFieldVisible(boolean visible) {
		sampleFilterForm.getField("pogodbaNnlocationId").setVisible(visible);
	}

	@Override
	public void setDateFromFilterFieldValue(LocalDate value) {
		((BasicDateField) sampleFilterForm.getField("dateFromFilter")).setConvertedValue(value);
	}

	@Override
	public void setDateToFilterFieldValue(LocalDate value) {
		((BasicDateField) sampleFilterForm.getField("dateToFilter")).setConvertedValue(value);
	}

	@Override
	public void setPlovilaImeFieldValue(String value) {
		((BasicTextField) sampleFilterForm.getField("plovilaIme")).setValue(value);
	}

	@Override
	public void setOwnerFieldValue(String value) {
		((BasicTextField) sampleFilterForm.getField("owner")).setValue(value);
	}
	
	@Override
	public void setKupciVrstaFieldValue(String value) {
		((BasicComboBox) sampleFilterForm.getField("kupciVrsta")).selectValueById(value);
	}
	
	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// Paired with removeSearchButtonClickShortcut; the presenter decides when Enter should
		// trigger a search.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}

	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeEnterShortcutListener();
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// Opening the info view is delegated to the view shower, with the presenter bus passed
		// along so the opened view can post its events there.
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);		
	}
	
	@Override
	public void showSampleFormView(MVzorciPs sample) {
		// Opens the sample form for the given sample through the same view shower and presenter
		// bus.
		getProxy().getViewShower().showSampleFormView(getPresenterEventBus(), sample);
	}
}
