/*
 * A Vaadin window that shows a reservation filter form bound to a VReservation bean, a row of
 * category tabs and the lazy results table. init builds a BeanFieldGroup and a FieldCreator from
 * the bean and the data sources. It then lays out two filter rows, a navigation row with the
 * search buttons and the section-type selector, and finally the tab sheet. The value and enable
 * setters reach the bound fields through the form by property id. Tab changes and the window close
 * are forwarded to the presenter event bus as events, while the results table talks to its
 * presenter over a separate local bus.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.enums.ReservationsManagementCategoryType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;
import si.galsavo.webcommon.uiutils.common.BasicCheckBox;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.common.TabEmtpyComponent;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class ReservationManagementSearchViewImpl extends BaseViewWindowImpl implements ReservationManagementSearchView {

	/**
	 * Created in init. Every setter and enabler looks up its field here by property id, so calling
	 * any of them before init throws a NullPointerException.
	 */
	private BeanFieldGroup<VReservation> reservationFilterForm;
	/**
	 * Given the form and the filter bean. Components it creates are later found through
	 * reservationFilterForm under the same property ids.
	 */
	private FieldCreator<VReservation> reservationFilterFieldCreator;
	private TabSheet tabSheet;
	/**
	 * Assigned only by getReservationManagementTablePresenter and replaced on each call.
	 * addReservationsManagementTable and setColumnVisible dereference it.
	 */
	private ReservationManagementTableViewImpl reservationManagementTableViewImpl;
	
	/**
	 * Kept as a field so that addLocationField can insert the location combo into this row after
	 * the layout is built.
	 */
	private HorizontalLayout firstRowContent;
	private HorizontalLayout secondRowContent;
	
	/**
	 * closeListener is a field initializer, and those run as soon as super(...) returns, so it is
	 * already set when it is registered below.
	 */
	public ReservationManagementSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 790);
		addCloseListener(closeListener);
	}
	
	@Override
	public void setViewCaption(String label) {
		setCaption(label);
	}

	/**
	 * The form and the field creator must exist before initLayout, because addFilters creates
	 * every filter component through reservationFilterFieldCreator.
	 */
	@Override
	public void init(VReservation reservationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(reservationFilterData, dataSourceMap);
        initLayout();
	}

	/**
	 * The FieldCreator is constructed with this form, the data-source map and the same filter
	 * bean, so the form has to be built first.
	 */
	private void initFormsAndFieldCreators(VReservation reservationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		reservationFilterForm = getProxy().getWebUtilityManager().createFormForBean(VReservation.class, reservationFilterData);
		reservationFilterFieldCreator = new FieldCreator<VReservation>(VReservation.class, reservationFilterForm, dataSourceMap, getPresenterEventBus(),
				reservationFilterData, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * The tab sheet is created before the filters but added after them. The window therefore reads
	 * filters, navigation row, tabs, and the table added later by addReservationsManagementTable
	 * goes last.
	 */
	private void initLayout() {
		tabSheet = new TabSheet();
		addFilters();
        getLayout().addComponent(tabSheet);
	}
	
	private void addFilters() {
		VerticalLayout filterContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		
		// Each call looks up the filter property by name; tipRezervac and sectionType are created
		// here too, but only the fields below get the shared width.
		Component dateFromField = reservationFilterFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = reservationFilterFieldCreator.createComponentByPropertyID("dateTo");
		Component numberOfDaysField = reservationFilterFieldCreator.createComponentByPropertyID("numberOfDays");
		Component idRezervacField = reservationFilterFieldCreator.createComponentByPropertyID("idRezervac");
		Component ploviloField = reservationFilterFieldCreator.createComponentByPropertyID("plovilo");
		Component ownerField = reservationFilterFieldCreator.createComponentByPropertyID("owner");
		Component rezervacPrivezObjektField = reservationFilterFieldCreator.createComponentByPropertyID("rezervacPrivezObjekt");
		Component rezervacPrivezKategorijaField = reservationFilterFieldCreator.createComponentByPropertyID("rezervacPrivezKategorija");
		Component privezField = reservationFilterFieldCreator.createComponentByPropertyID("privez");
		Component tipRezervacField = reservationFilterFieldCreator.createComponentByPropertyID("tipRezervac");
		Component statusRezervacField = reservationFilterFieldCreator.createComponentByPropertyID("statusRezervac");
		Component hourlyField = reservationFilterFieldCreator.createComponentByPropertyID("hourly");
		
		// tipRezervacField is not in this list, so it keeps the width FieldCreator gave it.
		getProxy().getWebUtilityManager().setWidthToComponents(100,
				dateFromField, dateToField, numberOfDaysField, idRezervacField, ploviloField, ownerField, rezervacPrivezObjektField,
				rezervacPrivezKategorijaField, privezField, statusRezervacField, hourlyField);
		
		firstRowContent = new HorizontalLayout();
		firstRowContent.setSpacing(true);
		firstRowContent.addComponents(dateFromField, dateToField, numberOfDaysField, rezervacPrivezObjektField,
				rezervacPrivezKategorijaField, privezField);
		filterContent.addComponent(firstRowContent);
		
		secondRowContent = new HorizontalLayout();
		secondRowContent.setSpacing(true);
		secondRowContent.addComponents(idRezervacField, ploviloField, ownerField, tipRezervacField, statusRezervacField, hourlyField);
		// Puts the checkbox at the bottom of its slot, level with the inputs of the captioned
		// fields beside it.
		secondRowContent.setComponentAlignment(hourlyField, Alignment.BOTTOM_LEFT);
		filterContent.addComponent(secondRowContent);
		
		getLayout().addComponent(filterContent);
		
		HorizontalLayout navigationLayout = new HorizontalLayout();
		navigationLayout.setSpacing(true);
		
		// Only the left part of the search buttons is used; the buttons are given the presenter
		// event bus for their events.
		Component searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()).getLeftLayout();
		navigationLayout.addComponent(searchButtonsLayout);
		
		Component sectionTypeField = reservationFilterFieldCreator.createComponentByPropertyID("sectionType");
		// The caption is removed and the width fixed at 390 points so the selector fits inline
		// beside the search buttons.
		sectionTypeField.setCaption(null);
		sectionTypeField.setWidth(390f, Sizeable.Unit.POINTS);
		navigationLayout.addComponent(sectionTypeField);
		
		getLayout().addComponent(navigationLayout);
	}
	
	/**
	 * Shared by addNewSelectedTabListener and removeCurrentTabListener, so the same instance can
	 * be detached and reattached. Each tab comes from an add*Tab method as a TabEmtpyComponent
	 * built from a category enum name, which makes the cast hold. The null check covers a sheet
	 * with no selected tab, for example after removeCurrentTabs.
	 */
	private TabSheet.SelectedTabChangeListener selectedTabChangeListener = new TabSheet.SelectedTabChangeListener() {

		@Override
		public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
			if(Objects.nonNull(event.getTabSheet().getSelectedTab())) {
				TabEmtpyComponent tabComponent = (TabEmtpyComponent)event.getTabSheet().getSelectedTab();
				getPresenterEventBus().post(new TabSelectionChangedEvent(tabComponent.getId()));
			}
		}
	};
	
	/**
	 * Closing the window only posts an event; the presenter decides what to release.
	 */
	private Window.CloseListener closeListener = new Window.CloseListener() {
		
		@Override
		public void windowClose(Window.CloseEvent e) {
			getPresenterEventBus().post(new ReservationEvents.ReservationsManagementViewCloseEvent());
		}
	};
	
	/**
	 * The table view and presenter share a new local EventBus. This window's presenter bus is
	 * handed to the table presenter as its global bus, so table events stay local while
	 * search-level events still reach the window's presenter.
	 */
	@Override
	public ReservationManagementTablePresenter getReservationManagementTablePresenter(ProxyData proxy, VReservation reservationFilterData) {
		EventBus localEventBus = new EventBus();
		reservationManagementTableViewImpl = new ReservationManagementTableViewImpl(localEventBus, getProxy());
		return new ReservationManagementTablePresenter(getPresenterEventBus(), localEventBus, proxy, reservationManagementTableViewImpl, reservationFilterData);
	}
	
	/**
	 * Returns null until getReservationManagementTablePresenter has run.
	 */
	public ReservationManagementTableViewImpl getReservationManagementTableView() {
		return reservationManagementTableViewImpl;
	}

	/**
	 * Appends the table below the tab sheet; throws if the table view has not been built yet.
	 */
	@Override
	public void addReservationsManagementTable() {
		getLayout().addComponent(reservationManagementTableViewImpl.getLazyCustomTable());
	}
	
	@Override
	public void showResultsOnSearch() {
		
	}

	/**
	 * setConvertedValue sends the LocalDateTime through the field's converter rather than setting
	 * the DateField's own value type directly.
	 */
	@Override
	public void setDateFromFieldValue(LocalDateTime dateFrom) {
		((DateField)reservationFilterForm.getField("dateFrom")).setConvertedValue(dateFrom);
	}

	@Override
	public void setDateToFieldValue(LocalDateTime dateTo) {
		((DateField)reservationFilterForm.getField("dateTo")).setConvertedValue(dateTo);
	}

	/**
	 * The TextField holds text, so the number goes in through the field's converter; the same
	 * applies to idRezervac below.
	 */
	@Override
	public void setNumberOfDaysFieldValue(Integer value) {
		((TextField)reservationFilterForm.getField("numberOfDays")).setConvertedValue(value);
	}

	@Override
	public void setIdRezervacFieldValue(Long idRezervac) {
		((TextField)reservationFilterForm.getField("idRezervac")).setConvertedValue(idRezervac);
	}
	
	/**
	 * A plain String fits the field's own value type, so setValue is enough.
	 */
	@Override
	public void setPloviloFieldValue(String name) {
		((TextField)reservationFilterForm.getField("plovilo")).setValue(name);
	}
	
	@Override
	public void setOwnerFieldValue(String name) {
		((TextField)reservationFilterForm.getField("owner")).setValue(name);
	}
	
	/**
	 * Selects the combo item whose id matches, rather than passing an item object.
	 */
	@Override
	public void setRezervacPrivezObjektFieldValue(String idPrivezObjekt) {
		((BasicComboBox)reservationFilterForm.getField("rezervacPrivezObjekt")).selectValueById(idPrivezObjekt);
	}
	
	@Override
	public void setRezervacPrivezKategorijaFieldValue(String idPrivezKategorija) {
		((BasicComboBox)reservationFilterForm.getField("rezervacPrivezKategorija")).selectValueById(idPrivezKategorija);
	}
	
	@Override
	public void setPrivezFieldValue(String privez) {
		((TextField)reservationFilterForm.getField("privez")).setValue(privez);
	}
	
	/**
	 * The locationFilter field exists only after addLocationField; before that getField returns
	 * null and this call throws.
	 */
	@Override
	public void setLocationFieldValue(Long locationId) {
		((BasicComboBox)reservationFilterForm.getField("locationFilter")).selectValueById(locationId);
	}
	
	@Override
	public void setStatusRezervacFieldValue(Long statusRezervac) {
		((BasicComboBox)reservationFilterForm.getField("statusRezervac")).selectValueById(statusRezervac);
	}
	
	@Override
	public void setHourlyFieldValue(Boolean hourly) {
		((BasicCheckBox)reservationFilterForm.getField("hourly")).setConvertedValue(hourly);
	}
	
	/**
	 * Relies on getField returning null for a property with no bound field. This becomes true only
	 * after addLocationField.
	 */
	@Override
	public boolean isLocationFieldInitialized() {
		if(reservationFilterForm.getField("locationFilter") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setDateFromFieldEnabled(boolean enable) {
		reservationFilterForm.getField("dateFrom").setEnabled(enable);
	}

	@Override
	public void setDateToFieldEnabled(boolean enable) {
		reservationFilterForm.getField("dateTo").setEnabled(enable);
	}
	
	@Override
	public void setNumberOfDaysFieldEnabled(boolean enable) {
		reservationFilterForm.getField("numberOfDays").setEnabled(enable);
	}

	/**
	 * Has the same precondition as setLocationFieldValue: addLocationField must have run.
	 */
	@Override
	public void setLocationFieldEnabled(boolean enable) {
		reservationFilterForm.getField("locationFilter").setEnabled(enable);
	}

	@Override
	public void setRezervacPrivezObjektFieldEnabled(boolean enable) {
		reservationFilterForm.getField("rezervacPrivezObjekt").setEnabled(enable);
	}

	@Override
	public void setStatusRezervacFieldEnabled(boolean enable) {
		reservationFilterForm.getField("statusRezervac").setEnabled(enable);
	}
	
	@Override
	public void setHourlyFieldEnabled(boolean enable) {
		reservationFilterForm.getField("hourly").setEnabled(enable);
	}
	
	/**
	 * Replaces the combo's items with Nnpomol beans keyed by String ids, the same id type that
	 * setRezervacPrivezKategorijaFieldValue selects by.
	 */
	@Override
	public void updateRezervacPrivezKategorijaList(List<Nnpomol> privezKateoryList) {
		((BasicComboBox)reservationFilterForm.getField("rezervacPrivezKategorija"))
			.updateBeanContainer(privezKateoryList, Nnpomol.class, String.class);
	}
	
	@Override
	public void removeCurrentTabListener() {
		tabSheet.removeSelectedTabChangeListener(selectedTabChangeListener);
	}

	@Override
	public void addNewSelectedTabListener() {
		tabSheet.addSelectedTabChangeListener(selectedTabChangeListener);
	}

	/**
	 * Drops every tab; while the listener is attached, the resulting selection change reaches it,
	 * and the null check handles an empty sheet.
	 */
	@Override
	public void removeCurrentTabs() {
		tabSheet.removeAllComponents();
	}
	
	/**
	 * If the listener is attached and the selection actually changes, this posts a
	 * TabSelectionChangedEvent with the new tab's id.
	 */
	@Override
	public void setSelectedTabByIndex(int index) {
		tabSheet.setSelectedTab(index);
	}

	/**
	 * Delegates to the current table view, so getReservationManagementTablePresenter must have
	 * been called.
	 */
	@Override
	public void setColumnVisible(String columnName, boolean visible) {
		reservationManagementTableViewImpl.setColumnVisible(columnName, visible);
	}
	
	/**
	 * The index counts within firstRowContent. For example, 0 places the location combo before
	 * dateFrom, while 6 places it after privez, the last of the six initial fields.
	 */
	@Override
	public void addLocationField(int index) {
		Component locationField = reservationFilterFieldCreator.createComponentByPropertyID("locationFilter");
		locationField.setWidth(100f, Sizeable.Unit.POINTS);
		firstRowContent.addComponent(locationField, index);
	}

	/**
	 * Each tab's component carries its category enum name, and its caption comes from a
	 * translation key. Several tabs share a key (ARRIVAL_NS for both alarm and plan arrivals), so
	 * only that component tells them apart. Tabs cannot be closed.
	 */
	@Override
	public void addAlarmArrivalTab() {
		tabSheet.addTab(new TabEmtpyComponent(ReservationsManagementCategoryType.ALARM_ARRIVAL.name()),
				getProxy().getTranslation("ARRIVAL_NS")).setClosable(false);
	}

	@Override
	public void addAlarmDepartureTab() {
		tabSheet.addTab(new TabEmtpyComponent(ReservationsManagementCategoryType.ALARM_DEPARTURE.name()),
				getProxy().getTranslation("DEPARTURE_NS")).setClosable(false);
	}

	@Override
	public void addAlarmMoveTab() {
		tabSheet.addTab(new TabEmtpyComponent(ReservationsManagementCategoryType.ALARM_MOVE.name()),
				getProxy().getTranslation("MOVE_NS")).setClosable(false);
	}

	@Override
	public void addAlarmExitTab() {
		tabSheet.addTab(new TabEmtpyComponent(ReservationsManagementCategoryType.ALARM_EXIT.name()),
				getProxy().getTranslation("TEMPORARY_EXIT")).setClosable(false);
	}

	@Override
	public void addAlarmReturnTab() {
		tabSheet.addTab(new TabEmtpyComponent(ReservationsManagementCategoryType.ALARM_RETURN.name()),
				getProxy().getTranslation("RETURN_NS")).setClosable(false);
	}

	@Override
	public void addPlanArrivalTab() {
		tabSheet.addTab(new TabEmtpyComponent(ReservationsManagementCategoryType.PLAN_ARRIVAL.name()),
				getProxy().getTranslation("ARRIVAL_NS")).setClosable(false);
	}

	@Override
	public void addPlanDepartureTab() {
		tabSheet.addTab(new TabEmtpyComponent(ReservationsManagementCategoryType.PLAN_DEPARTURE.name()),
				getProxy().getTranslation("DEPARTURE_NS")).setClosable(false);
	}

	@Override
	public void addPlanMoveTab() {
		tabSheet.addTab(new TabEmtpyComponent(ReservationsManagementCategoryType.PLAN_MOVE.name()),
				getProxy().getTranslation("MOVE_NS")).setClosable(false);
	}

	@Override
	public void addPlanExitTab() {
		tabSheet.addTab(new TabEmtpyComponent(ReservationsManagementCategoryType.PLAN_EXIT.name()),
				getProxy().getTranslation("TEMPORARY_EXIT")).setClosable(false);
	}

	@Override
	public void addPlanReturnTab() {
		tabSheet.addTab(new TabEmtpyComponent(ReservationsManagementCategoryType.PLAN_RETURN.name()),
				getProxy().getTranslation("RETURN_NS")).setClosable(false);
	}

	/**
	 * The "current" tabs reuse the TEMPORARY_EXIT caption also used by the alarm and plan exit
	 * tabs.
	 */
	@Override
	public void addCurrentPresentTab() {
		tabSheet.addTab(new TabEmtpyComponent(ReservationsManagementCategoryType.CURRENT_PRESENT.name()),
				getProxy().getTranslation("PRESENT_A_1ST")).setClosable(false);
	}

	@Override
	public void addCurrentExitTab() {
		tabSheet.addTab(new TabEmtpyComponent(ReservationsManagementCategoryType.CURRENT_EXIT.name()),
				getProxy().getTranslation("TEMPORARY_EXIT")).setClosable(false);
	}

	/**
	 * The arrivals and departures tabs use their own keys, ARRIVAL_NP and DEPARTURE_NP, not the
	 * _NS keys of the alarm and plan tabs.
	 */
	@Override
	public void addArrivalsTab() {
		tabSheet.addTab(new TabEmtpyComponent(ReservationsManagementCategoryType.ARRIVALS.name()),
				getProxy().getTranslation("ARRIVAL_NP")).setClosable(false);
	}

	@Override
	public void addDeparturesTab() {
		tabSheet.addTab(new TabEmtpyComponent(ReservationsManagementCategoryType.DEPARTURES.name()),
				getProxy().getTranslation("DEPARTURE_NP")).setClosable(false);
	}

	@Override
	public boolean isCategoryAlarmOptionGroupVisible() {
		return false;
	}

	@Override
	public boolean isCategoryPlanOptionGroupVisible() {
		return false;
	}

	@Override
	public boolean isCategoryCurrentOptionGroupVisible() {
		return false;
	}

	@Override
	public boolean isCategoryArrivalsDeparturesOptionGroupVisible() {
		return false;
	}

	@Override
	public void replaceCurrentOptionGroupWithCategoryAlarmOptionGroup() {
	}

	@Override
	public void replaceCurrentOptionGroupWithCategoryPlanOptionGroup() {
	}

	@Override
	public void replaceCurrentOptionGroupWithCategoryCurrentOptionGroup() {
	}

	@Override
	public void replaceCurrentOptionGroupWithCategoryArrivalsDeparturesOptionGroup() {
	}
}
