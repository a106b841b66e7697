/*
 * Builds the screen for choosing which services to invoice. It has a bordered filter area: a row
 * of form-bound filter fields with date step links, then two half-width slots for quick-selection
 * checkbox tables. Below that come a search button bar, a slot for a lazily loaded service table,
 * and a forward button. The presenter must call init first, because it creates the form, the field
 * creator and the empty slots that the add, update and set methods later fill or read. User
 * actions leave through the presenter event bus. The embedded service table gets its own local bus
 * and presenter, which addServiceTable hands back to the caller.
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
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.mmweb.views.service.ServiceTablePresenter;
import si.galsavo.mmweb.views.service.ServiceTableViewImpl;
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

public class InvoiceGeneratorServiceSelectionViewImpl extends BaseViewVerticalLayoutImpl implements InvoiceGeneratorServiceSelectionView { 
	
	/**
	 * Form bound to the filter bean; the setters below look fields up in it by property ID, so
	 * those IDs must match the ones created in createFirstFilterRowLayout.
	 */
	private BeanFieldGroup<VStoritve> serviceFilterForm;
	private FieldCreator<VStoritve> serviceFilterFieldCreator;
	/**
	 * Empty containers made during init; the quick-selection tables are placed into them later by
	 * addServiceFilterTable and addServiceCodeTable.
	 */
	private HorizontalLayout serviceFilterTableLayout, serviceCodeTableLayout;
	private CustomTable<Nnstofilter> serviceFilterTable;
	private CustomTable<MNnstomar> serviceCodeTable;
	private SearchButtonsLayout searchButtonsLayout;
	/**
	 * Assigned only in addServiceTable; setServiceTableHeaderCaption dereferences it, so it must
	 * be called after that method.
	 */
	private ServiceTableViewImpl serviceTableViewImpl;
	/**
	 * Added to the view during init so that the service table, added later, lands between the
	 * search buttons and the navigation bar.
	 */
	private VerticalLayout serviceTableLayout;
	
	public InvoiceGeneratorServiceSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, true, true);
	}
	
	@Override
	public void init(VStoritve storitveFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before the layout is built, because the filter row
		// creates its fields through serviceFilterFieldCreator.
		initFormsAndFieldCreators(storitveFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VStoritve storitveFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		serviceFilterForm = getProxy().getWebUtilityManager().createFormForBean(VStoritve.class, storitveFilterData);
		serviceFilterFieldCreator = new FieldCreator<>(VStoritve.class, serviceFilterForm, dataSourceMap, getPresenterEventBus(), storitveFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The order of addComponent calls fixes the vertical order: filter area, search buttons,
		// service table slot, navigation bar.
		VerticalLayout filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		addComponent(filterLayout);
		
		filterLayout.addComponent(createFirstFilterRowLayout());
		filterLayout.addComponent(createSecondFilterRowLayout());
				
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		addComponent(searchButtonsLayout);
		
		serviceTableLayout = new VerticalLayout();
		addComponent(serviceTableLayout);
		
		addComponent(createNavigationLayout());
	}
	
	private HorizontalLayout createFirstFilterRowLayout() {
		// The cast relies on the field creator returning a BasicComboBox for this property;
		// turning off null selection keeps an empty choice out of the location list.
		BasicComboBox nnlocationIdField = (BasicComboBox) serviceFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		nnlocationIdField.setWidth(100, Unit.POINTS);
		nnlocationIdField.setNullSelectionAllowed(false);
		Component dateFromFilterField = serviceFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		dateFromFilterField.setWidth(70, Unit.POINTS);
		Component dateToFilterField = serviceFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		dateToFilterField.setWidth(70, Unit.POINTS);
		Component idImportBatchField = serviceFilterFieldCreator.createComponentByPropertyID("idImportBatch");
		idImportBatchField.setWidth(100, Unit.POINTS);
		Component plovilaImeField = serviceFilterFieldCreator.createComponentByPropertyID("plovilaIme");
		plovilaImeField.setWidth(100, Unit.POINTS);
		Component ownerFilterField = serviceFilterFieldCreator.createComponentByPropertyID("ownerFilter");
		ownerFilterField.setWidth(100, Unit.POINTS);
		Component kupciVrstaField = serviceFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
		kupciVrstaField.setWidth(100, Unit.POINTS);
		
		// Both links carry the property ID "dateFromFilter" in their events and only post to the
		// presenter bus, so whatever shifts the dates is handled outside this view.
		BackButton dateBackButton = getProxy().getWebUtilityManager().createBackButtonLink(getPresenterEventBus(), new ButtonBackClickedEvent("dateFromFilter"));
		ForwardButton dateForwardButton = getProxy().getWebUtilityManager().createForwardButtonLink(getPresenterEventBus(), new ButtonForwardClickedEvent("dateFromFilter"));
		
		HorizontalLayout firstFilterRowLayout = new HorizontalLayout();
		firstFilterRowLayout.setSpacing(true);
		firstFilterRowLayout.addComponents(nnlocationIdField, dateFromFilterField, dateToFilterField, dateBackButton, dateForwardButton,
				idImportBatchField,	plovilaImeField, ownerFilterField, kupciVrstaField);

		// The two links are pinned to the bottom of the row so they line up with the input boxes
		// rather than floating at the top.
		firstFilterRowLayout.setComponentAlignment(dateBackButton, Alignment.BOTTOM_LEFT);
		firstFilterRowLayout.setComponentAlignment(dateForwardButton, Alignment.BOTTOM_LEFT);
		
		return firstFilterRowLayout;
	}
	
	private HorizontalLayout createSecondFilterRowLayout() {
		serviceFilterTableLayout = new HorizontalLayout();
		serviceFilterTableLayout.setWidth(100, Unit.PERCENTAGE);
		
		serviceCodeTableLayout = new HorizontalLayout();
		serviceCodeTableLayout.setWidth(100, Unit.PERCENTAGE);
		
		HorizontalLayout secondFilterRowLayout = new HorizontalLayout();
		secondFilterRowLayout.setWidth(100, Unit.PERCENTAGE);
		secondFilterRowLayout.setSpacing(true);
		secondFilterRowLayout.addComponents(serviceFilterTableLayout, serviceCodeTableLayout);
		// Equal expand ratios of 1 split the full row width evenly, so each table slot takes half.
		secondFilterRowLayout.setExpandRatio(serviceFilterTableLayout, 1);
		secondFilterRowLayout.setExpandRatio(serviceCodeTableLayout, 1);
		return secondFilterRowLayout;
	}
	
	private HorizontalLayout createNavigationLayout() {
		HorizontalLayout navigationLayout = new HorizontalLayout();
		navigationLayout.setWidth(100, Unit.PERCENTAGE);
		
		// The only navigation control here; its caption comes from the PREVIEW_NS translation key
		// and it is given the presenter bus and an InvoiceGeneratorServiceSelectionEvent.
		ForwardButton forwardButton = new ForwardButton(getPresenterEventBus(), getProxy().getTranslation("PREVIEW_NS"), new InvoiceEvents.InvoiceGeneratorServiceSelectionEvent());
		navigationLayout.addComponent(forwardButton);
		navigationLayout.setComponentAlignment(forwardButton, Alignment.BOTTOM_RIGHT);
		
		return navigationLayout;
	}
	
	@Override
	public void addServiceFilterTable(List<Nnstofilter> selectedServiceFilters) {
		// Each call creates a new table and adds it to the slot; the field keeps only the newest
		// one, and that is the one the update method writes to.
		serviceFilterTable = createServiceFilterTable(selectedServiceFilters);
		serviceFilterTableLayout.addComponent(serviceFilterTable);
	}
	
	private CustomTable<Nnstofilter> createServiceFilterTable(List<Nnstofilter> selectedServiceFilters) {
		CustomTable<Nnstofilter> serviceFilterTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Nnstofilter.class,
				"id", "serviceFilterQuickSelectionTablePropertyId");
		serviceFilterTable.setWidth(100, Unit.PERCENTAGE);
		// A page length of 5 shows five rows at a time, keeping the two side-by-side tables short.
		serviceFilterTable.setPageLength(5);
		
		// The presenter's list of selected filters is passed straight to the checkbox generator,
		// which also gets the presenter bus, so checkbox state follows the list the presenter
		// holds.
		CheckBoxColumnGenerator<Nnstofilter> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedServiceFilters);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn("serviceFilterTableColumnId", checkBoxColumnGenerator);
		serviceFilterTable.addExtraColumns(selectedExtraColumn);
		return serviceFilterTable;
	}
	
	@Override
	public void updateServiceFilterTable(List<Nnstofilter> serviceFilters) {
		// Replaces the rows through the table's helper; it assumes addServiceFilterTable has
		// already run, otherwise serviceFilterTable is null.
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
		serviceCodeTable.setWidth(100, Unit.PERCENTAGE);
		serviceCodeTable.setPageLength(5);
		
		// Works like the filter table's checkbox column, but for service codes keyed by "sifra".
		CheckBoxColumnGenerator<MNnstomar> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedServiceCodes);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn("serviceCodeTableColumnId", checkBoxColumnGenerator);
		serviceCodeTable.addExtraColumns(selectedExtraColumn);
		
		// Unlike the filter table, the checkbox column here gets an HTML character reference as
		// its header instead of the default one; setServiceCodeTableHeaderCaption can replace it
		// later.
		serviceCodeTable.setColumnHeader("serviceCodeTableColumnId", "&#x2610;");
		
		return serviceCodeTable;
	}
	
	@Override
	public void updateServiceCodeTable(List<MNnstomar> serviceCodes) {
		serviceCodeTable.getTcHelper().updateData(serviceCodes);
	}
	
	@Override
	public void setServiceCodeTableHeaderCaption(String propertyId, String caption) {
		// Lets the presenter set any column header, including the checkbox column's header set at
		// creation.
		serviceCodeTable.setColumnHeader(propertyId, caption);
	}
	
	@Override
	public ServiceTablePresenter addServiceTable(ProxyData proxyData, VStoritve storitveFilterData, List<VStoritve> selectedServices) {
		// A fresh EventBus keeps the service table's internal events apart from the presenter bus;
		// ServiceTablePresenter receives both buses.
		EventBus localEventBus = new EventBus();
		serviceTableViewImpl = new ServiceTableViewImpl(localEventBus, getProxy());
		ServiceTablePresenter serviceTablePresenter = new ServiceTablePresenter(getPresenterEventBus(), localEventBus, proxyData, serviceTableViewImpl, storitveFilterData);
		
		// The checkbox column uses the outer presenter bus, not the local one, so selection events
		// bypass the nested presenter.
		CheckBoxColumnGenerator<VStoritve> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedServices);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn("serviceTableColumnId", checkBoxColumnGenerator);
		serviceTableViewImpl.getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
		
		// The lazy wrapper is added, not the inner CustomTable, so the slot holds the component
		// that handles lazy loading.
		serviceTableLayout.addComponent(serviceTableViewImpl.getLazyCustomTable());
		return serviceTablePresenter;
	}
	
	@Override
	public void setServiceTableHeaderCaption(String propertyId, String caption) {
		serviceTableViewImpl.getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Looked up by property ID in the form; this and the visibility setter below both act on
		// the same location combo box.
		serviceFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		serviceFilterForm.getField("nnlocationId").setVisible(visible);
	}
	
	/**
	 * setConvertedValue passes the LocalDate through the field's converter, whereas the free-text
	 * setters further down call setValue with the string directly.
	 */
	@Override
	public void setDateFromFilterFieldValue(LocalDate value) {
		((BasicDateField) serviceFilterForm.getField("dateFromFilter")).setConvertedValue(value);
	}
	
	@Override
	public void setDateToFilterFieldValue(LocalDate value) {
		((BasicDateField) serviceFilterForm.getField("dateToFilter")).setConvertedValue(value);
	}
	
	/**
	 * The Long batch ID also goes through the text field's converter rather than being set as
	 * text.
	 */
	@Override
	public void setIdImportBatchFieldValue(Long value) {
		((BasicTextField) serviceFilterForm.getField("idImportBatch")).setConvertedValue(value);
	}
	
	@Override
	public void setPlovilaImeFieldValue(String value) {
		((BasicTextField) serviceFilterForm.getField("plovilaIme")).setValue(value);
	}
	
	@Override
	public void setOwnerFilterFieldValue(String value) {
		((BasicTextField) serviceFilterForm.getField("ownerFilter")).setValue(value);
	}
	
	/**
	 * The combo box is set by item ID through selectValueById rather than by assigning a value
	 * object.
	 */
	@Override
	public void setKupciVrstaFieldValue(String value) {
		((BasicComboBox) serviceFilterForm.getField("kupciVrsta")).selectValueById(value);
	}
	
	/**
	 * The presenter pairs this with removeSearchButtonClickShortcut to turn the Enter key on and
	 * off for the search button.
	 */
	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}
	
	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeEnterShortcutListener();
	}
	
	/**
	 * Each show method forwards to the shared view shower with the presenter bus, so any view it
	 * opens reports back on that same bus.
	 */
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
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
		
}
