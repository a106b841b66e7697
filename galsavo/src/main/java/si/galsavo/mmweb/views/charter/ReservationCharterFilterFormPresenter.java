/*
 * Drives the charter booking filter form. It builds the choice lists, fills in default values and
 * keeps date-from, date-to, number of days and time unit consistent with each other as fields
 * change. When the input is valid it posts a refresh event and closes the view. The view binds its
 * fields to the two shared beans, commonBindData and rezervacijeFilterData. The presenter reads
 * those beans but writes through the view setters, so field and bean stay in step. Field-change
 * events are ignored until the constructor has finished setting up.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mm.entities.Nnmodel;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mm.utils.data.CommonBindData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class ReservationCharterFilterFormPresenter extends BasePresenter {
	
	private ReservationCharterFilterFormView view;
	
	private CommonBindData commonBindData;
	private VRezervacije rezervacijeFilterData;
	
	/**
	 * False while init runs, so change events raised by the setters called during setup do not
	 * trigger the field handlers.
	 */
	private boolean viewInitialized;
	
	public ReservationCharterFilterFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ReservationCharterFilterFormView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		commonBindData = new CommonBindData();
		rezervacijeFilterData = new VRezervacije();
		// Must run before the flag is set; it sets up the view and then applies defaults through
		// the view setters.
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("CHARTER_BOOKING"));
		// The view binds its fields to both beans here; the default setters below need those bound
		// fields.
		view.init(commonBindData, rezervacijeFilterData, getDataSourceMap());
		setDefaultFilterValues();
		// Runs after the defaults because it reads the time unit that setDefaultFilterValues may
		// have just set.
		setFieldsEnabledOrDisabled();
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Keys match the form's property ids; the view uses each list to fill the choices of that
		// field.
		dataSourceMap.put("timeUnit", new ListDataSource<>(Rezervacije.TimeUnit.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		// Only statuses whose "active" value equals YES's English value, ordered by description.
		dataSourceMap.put("status", new ListDataSource<>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(CharterStatus.class,
								"active", YesNoKey.YES.engVal(), "description"), CharterStatus.class));
		dataSourceMap.put("plovilaModel", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(Nnmodel.class, "opis"), Nnmodel.class));
		return dataSourceMap;
	}
	
	private void setDefaultFilterValues() {
		// Each default is applied only when its value is still null, so values already present are
		// kept.
		if(rezervacijeFilterData.getHourFromFilter() == null) {
			rezervacijeFilterData.setHourFromFilter(getEjbProxy().getSettings().getCharterOpenFrom(false));
		}
		if(rezervacijeFilterData.getHourToFilter() == null) {
			rezervacijeFilterData.setHourToFilter(getEjbProxy().getSettings().getCharterOpenTo(false));
		}
		
		if(rezervacijeFilterData.getTimeUnit() == null) {
			// Set through the view so the bound bean gets the time unit;
			// setNumberOfDaysValueFromTimeUnitValue then reads it back from the bean.
			String timeUnit = getEjbProxy().getSettings().getCharterPlanningTimeUnit(false);
			view.setTimeUnitFieldValue(timeUnit);
		}
		if(commonBindData.getNumberOfDays() == null) {
			setNumberOfDaysValueFromTimeUnitValue();
		}
		
		// Defaults to midnight at the start of the database's current date.
		if(rezervacijeFilterData.getDateFromFilter() == null) {
			view.setDateFromFilterFieldValue(getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate().atStartOfDay());
		}
		if(rezervacijeFilterData.getDateToFilter() == null) {
			// Comes after date-from and number of days because it is derived from both.
			setDateToFilterValueFromDateFromAndNumberOfDaysValue();
		}
		
		if(rezervacijeFilterData.getStatusExcludeList() == null) {
			// By default the filter excludes reservations with the DELETED status.
			rezervacijeFilterData.setStatusExcludeList(Arrays.asList(CharterStatus.Status.DELETED.getCode()));
		}
	}

	private void setNumberOfDaysValueFromTimeUnitValue() {
		Rezervacije.TimeUnit timeUnit = Rezervacije.TimeUnit.fromCode(rezervacijeFilterData.getTimeUnit());
		// HOUR, HALF_HOUR and QUARTER_HOUR give 1 day; DAY and every other unit give 30 days on
		// the PC version and 10 otherwise.
		switch (timeUnit) {
		case HOUR:
		case HALF_HOUR:
		case QUARTER_HOUR:
			view.setNumberOfDaysFieldValue(1);
			break;
		case DAY:
			view.setNumberOfDaysFieldValue(getProxy().isPcVersion() ? 30 : 10);
			break;
		default:
			view.setNumberOfDaysFieldValue(getProxy().isPcVersion() ? 30 : 10);
			break;
		}
	}
	
	private void setDateToFilterValueFromDateFromAndNumberOfDaysValue() {
		// Skipped unless both values are set; for example, midnight of day D plus 30 days gives
		// midnight of D+30.
		if(Objects.nonNull(rezervacijeFilterData.getDateFromFilter()) && Objects.nonNull(commonBindData.getNumberOfDays())) {
			LocalDateTime dateTo = rezervacijeFilterData.getDateFromFilter().plusDays(commonBindData.getNumberOfDays());
			view.setDateToFilterFieldValue(dateTo);
		}
	}

	private void setFieldsEnabledOrDisabled() {
		Rezervacije.TimeUnit timeUnit = Rezervacije.TimeUnit.fromCode(rezervacijeFilterData.getTimeUnit());
		// Number of days and date-to can be edited only for DAY or UNKNOWN; finer units work on a
		// fixed one-day span.
		boolean dayTimeUnit = timeUnit == Rezervacije.TimeUnit.UNKNOWN || timeUnit == Rezervacije.TimeUnit.DAY;
		view.setNumberOfDaysFieldEnabled(dayTimeUnit);
		view.setDateToFilterFieldEnabled(dayTimeUnit);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Ignores events raised while the constructor is still applying defaults.
		if(!viewInitialized) {
			return;
		}
		if(event.getPropertyID().equals("dateFromFilter")) {
			doActionOnDateFromFilterFieldValueChange();
		}else if(event.getPropertyID().equals("dateToFilter")) {
			odActionOnDateToFilterFieldValueChange();
		}else if(event.getPropertyID().equals("numberOfDays")) {
			doActionOnNumberOfDaysFieldValueChange();
		}else if(event.getPropertyID().equals("timeUnit")) {
			doActionOnTimeUnitFieldValueChange();
			setFieldsEnabledOrDisabled();
		}
		// On the PC version every field change also validates the filter and, if valid, refreshes
		// and closes; otherwise only the Search button does this.
		if(getProxy().isPcVersion()) {
			checkFilterInputAndRefreshView();
		}
	}
	
	public void doActionOnDateFromFilterFieldValueChange() {
		LocalDateTime dateNow = getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate().atStartOfDay();
		
		// A cleared date-from is reset to today, and date-to is recomputed from the current number
		// of days.
		if(rezervacijeFilterData.getDateFromFilter() == null) {
			view.setDateFromFilterFieldValue(dateNow);
			view.setDateToFilterFieldValue(dateNow.plusDays(commonBindData.getNumberOfDays()));
			view.setNumberOfDaysFieldValue(commonBindData.getNumberOfDays());
		}else {
			LocalDateTime dateTo = rezervacijeFilterData.getDateFromFilter().plusDays(commonBindData.getNumberOfDays());
			view.setDateToFilterFieldValue(dateTo);
		}
	}
	
	private void odActionOnDateToFilterFieldValueChange() {
		// When date-to is empty, before date-from or equal to it, it is recomputed from date-from
		// plus the days; otherwise the days follow the dates.
		if(rezervacijeFilterData.getDateToFilter() == null || rezervacijeFilterData.getDateToFilter().isBefore(rezervacijeFilterData.getDateFromFilter())
				|| rezervacijeFilterData.getDateFromFilter().isEqual(rezervacijeFilterData.getDateToFilter())) {
			view.setDateToFilterFieldValue(rezervacijeFilterData.getDateFromFilter().plusDays(commonBindData.getNumberOfDays()));
		}else {
			// Counts whole days between the two dates; for example, D 00:00 to D+5 00:00 gives 5.
			long numDays = ChronoUnit.DAYS.between(rezervacijeFilterData.getDateFromFilter(), rezervacijeFilterData.getDateToFilter());
			view.setNumberOfDaysFieldValue((int)numDays);
		}
	}
	
	private void doActionOnNumberOfDaysFieldValueChange() {
		// A null or non-positive day count is replaced by 1, with date-to set one day after
		// date-from.
		if(commonBindData.getNumberOfDays() == null || commonBindData.getNumberOfDays() < 1) {
			view.setDateToFilterFieldValue(rezervacijeFilterData.getDateFromFilter().plusDays(1));
			view.setNumberOfDaysFieldValue(1);
		}else {
			LocalDateTime dateTo = rezervacijeFilterData.getDateFromFilter().plusDays(commonBindData.getNumberOfDays());
			view.setDateToFilterFieldValue(dateTo);
		}
	}
	
	private void doActionOnTimeUnitFieldValueChange() {
		// The days are set first, because the date-to calculation reads the new value.
		setNumberOfDaysValueFromTimeUnitValue();
		setDateToFilterValueFromDateFromAndNumberOfDaysValue();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		checkFilterInputAndRefreshView();
	}

	private void checkFilterInputAndRefreshView() {
		if(isReservationFilterInputValid()) {
			// The refresh event goes on the presenter bus before the view closes.
			getPresenterEventBus().post(new ReservationCharterEvents.RefreshReservationCharterViewEvent());
			view.closeView();
		}
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clears only status, vessel name and model; dates, days and time unit stay as they are.
		view.setStatusFieldValue(null);
		view.setPlovilaImeFieldValue(null);
		view.setPlovilaModelFieldValue(null);
	}

	/**
	 * Checks run in order and the first failure shows its warning; a day count of zero passes this
	 * check.
	 */
	public boolean isReservationFilterInputValid() {
		if(rezervacijeFilterData.getDateFromFilter() == null) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("DATE_FROM")));
			return false;
		}else if(rezervacijeFilterData.getDateToFilter() == null) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("DATE_TO")));
			return false;
		}else if(commonBindData.getNumberOfDays() == null) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("NUMBER_OF_DAYS")));
			return false;
		}else if(commonBindData.getNumberOfDays() < 0) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_HIGHER_THAN_ANOTHER_VALUE", getProxy().getTranslation
						("NUMBER_OF_DAYS"), String.valueOf(0)));
			return false;
		}
		return true;
	}
	
	@Subscribe
	public void handleEvent(ReservationCharterEvents.ShowReservationCharterManagerViewEvent event) {
		// The manager view gets a new VRezervacije built from the current filter, not the filter
		// object itself.
		VRezervacije filterData = new VRezervacije(rezervacijeFilterData);
		view.showReservationCharterManagerView(filterData);
	}
	
	@Subscribe
	public void handleEvent(ReservationCharterEvents.ShowReservationCharterLegendViewEvent event) {
		view.showReservationCharterLegendView();
	}
	
	public CommonBindData getCommonBindData() {
		return commonBindData;
	}
	
	public VRezervacije getRezervacijeFilterData() {
		return rezervacijeFilterData;
	}

	public ReservationCharterFilterFormView getView() {
		return view;
	}
}
