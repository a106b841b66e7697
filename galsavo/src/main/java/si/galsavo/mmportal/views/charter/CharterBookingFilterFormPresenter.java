/*
 * Drives a charter-boat search form. The constructor works out a default start date from the
 * database's current date plus a configured day offset. It fills blank filter values into one
 * VRezervacije object and passes that object to the view with its dropdown sources. Sub-day time
 * units show a single date with from/to times, while longer units show a from/to date range. Bus
 * events then refresh the time options when the date changes, run a validated search for free
 * boats, or close the form after a successful booking write.
 */
package si.galsavo.mmportal.views.charter;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mm.entities.VWorkOrderTemplate;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class CharterBookingFilterFormPresenter extends BasePresenter {

	private CharterBookingFilterFormView view;

	/**
	 * The one filter object shared with the view and with result views; its fields are read in
	 * place on every event, so the presenter always sees the user's current input.
	 */
	private VRezervacije charterFilterData;

	/**
	 * The earliest allowed start date; it seeds the date defaults and is the lower bound checked
	 * in validation.
	 */
	private LocalDate defaultDateFrom;

	/**
	 * Becomes true only after init returns, so field-change events raised while the view is filled
	 * during construction are ignored.
	 */
	private boolean viewInitialized;

	public CharterBookingFilterFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CharterBookingFilterFormView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		charterFilterData = new VRezervacije();
		// A missing offset setting counts as zero, giving the database's current date; an offset
		// of 2 gives two days later.
		defaultDateFrom = getEjbProxy().getUtils().getCurrentDBLocalDate().plusDays(NumberUtils.zeroIfNull(
				getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.CHARTER_OFFSET_IN_DAYS_FROM_TODAY, false)));
		// Must run after defaultDateFrom is assigned, because setDefaultFilterValues reads it.
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("SEARCH_BOATS"));
		// Defaults go in before view.init so the view starts with the filled object.
		setDefaultFilterValues();
		view.init(charterFilterData, getDataSourceMap());
		setFieldsVisibility();
	}

	private void setDefaultFilterValues() {
		// Set before the time unit is read below, so the later branches use the configured unit
		// when none was given.
		if (StringUtils.isBlank(charterFilterData.getTimeUnit())) {
			charterFilterData.setTimeUnit(getEjbProxy().getSettings().getMarinaMarinaStringSetting(
					null, SNastavitveNaziv.CHARTER_PLANNING_TIME_UNIT, false));
		}
		Rezervacije.TimeUnit timeUnit = charterFilterData.getCharterTimeUnit();
		// Sub-day units need only a single date; the range fields are left for
		// setCalculatedFilterValuesOnSearch.
		if (Objects.isNull(charterFilterData.getDateFilter()) && timeUnit.isLessThanDay() ) {
			charterFilterData.setDateFilter(defaultDateFrom);
		}
		if (Objects.isNull(charterFilterData.getDateFromFilter()) && !timeUnit.isLessThanDay()) {
			charterFilterData.setDateFromFilter(defaultDateFrom.atStartOfDay());
		}
		if (Objects.isNull(charterFilterData.getDateToFilter()) && !timeUnit.isLessThanDay()) {
			// Uses the from date set just above or already present, so the default range spans one
			// day.
			charterFilterData.setDateToFilter(charterFilterData.getDateFromFilter().plusDays(1));
		}
		if (Objects.isNull(charterFilterData.getIdOfferTemplate())) {
			charterFilterData.setIdOfferTemplate(getEjbProxy().getSettings()
					.getMarinaMarinaLongSetting(SNastavitveNaziv.CHARTER_BOOKING_OFFER_TEMPLATE, false));
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		List<NameValueData> availableTimes = getAvailableTimes();
		// Both time dropdowns share the same option list.
		dataSourceMap.put("timeFromFilter", new ListDataSource<NameValueData>(availableTimes, NameValueData.class));
		dataSourceMap.put("timeToFilter", new ListDataSource<NameValueData>(availableTimes, NameValueData.class));
		dataSourceMap.put("idOfferTemplate", new ListDataSource<>(getCharterOfferTemplates(), VWorkOrderTemplate.class));
		return dataSourceMap;
	}

	private List<NameValueData> getAvailableTimes() {
		// The options depend on the current date filter, so they are fetched again whenever that
		// date changes; day-or-longer units get an empty list.
		return charterFilterData.getCharterTimeUnit().isLessThanDay() ? getEjbProxy().getReservationCharter()
				.getCharterSelectionTimesByTimeUnit(charterFilterData.getCharterTimeUnit(), charterFilterData.getDateFilter())
						: Collections.emptyList();
	}

	private List<VWorkOrderTemplate> getCharterOfferTemplates() {
		VWorkOrderTemplate workOrderTemplateFilterData = new VWorkOrderTemplate();
		// Asks only for active charter templates at the current location; the flag set below also
		// lets templates with no location through.
		workOrderTemplateFilterData.setFilter(WorkOrderTemplate.Filter.CHARTER.getCode());
		workOrderTemplateFilterData.setStatus(WorkOrderTemplate.Status.ACTIVE.getCode());
		workOrderTemplateFilterData.setNnlocationId(getProxy().getLocationId());
		workOrderTemplateFilterData.setLocationCanBeEmpty(true);
		return getEjbProxy().getWorkOrderTemplate().getAllWorkOrderTemplateFilterResultList(getMarinaProxy(),
				workOrderTemplateFilterData);
	}

	/**
	 * Shows exactly one input mode: date plus times for sub-day units, otherwise the date range.
	 */
	private void setFieldsVisibility() {
		Rezervacije.TimeUnit timeUnit = charterFilterData.getCharterTimeUnit();
		view.setFieldVisibleById("dateFilter", timeUnit.isLessThanDay());
		view.setFieldVisibleById("timeFromFilter", timeUnit.isLessThanDay());
		view.setFieldVisibleById("timeToFilter", timeUnit.isLessThanDay());
		view.setFieldVisibleById("dateFromFilter", !timeUnit.isLessThanDay());
		view.setFieldVisibleById("dateToFilter", !timeUnit.isLessThanDay());
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {return;}
		// Only the date matters here, since it is the only input the time options are derived
		// from.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "dateFilter")) {
			doActionOnDateFilterValueChange();
		}
	}

	private void doActionOnDateFilterValueChange() {
		List<NameValueData> availableTimes = getAvailableTimes();
		view.updateTimeFromFilterSelection(availableTimes);
		view.updateTimeToFilterSelection(availableTimes);
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		doActionOnSearchButtonClick();
	}

	private void doActionOnSearchButtonClick() {
		// Validation has already shown its warning, so a failed check just stops the search.
		if(!isCharterFilterInputValid()) {return;}
		// Must come before the query so the from/to range holds the chosen date and times.
		setCalculatedFilterValuesOnSearch();
		List<VPlovila> freeCharterBoats = getEjbProxy().getReservationCharter()
				.getAllFreeCharterBoatsByCharterFilterData(getMarinaProxy(), charterFilterData);
		if(Utils.isNotNullOrEmpty(freeCharterBoats)) {
			view.showCharterBookingResultsView(charterFilterData, freeCharterBoats);
		} else {
			view.showWarning(getProxy().getTranslation("NO_BOATS_AVAILABLE_IN_SELECTED_PERIOD"));
		}
	}

	/**
	 * Checks run in order and stop at the first failure, showing one warning. For sub-day units:
	 * date present, not before defaultDateFrom, both times present, from before to. For longer
	 * units only presence is checked. Both modes require an offer template.
	 */
	public boolean isCharterFilterInputValid() {
		Rezervacije.TimeUnit timeUnit = charterFilterData.getCharterTimeUnit();
		if (timeUnit.isLessThanDay()) {
			if (Objects.isNull(charterFilterData.getDateFilter())) {
				view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED",
						getProxy().getTranslation("DATE_NS")));
				return false;
			} else if (charterFilterData.getDateFilter().isBefore(defaultDateFrom)) {
				view.showWarning(getProxy().getTranslation("DATE_MUST_BE_SET_IN_FUTURE"));
				return false;
			}	else if(Objects.isNull(charterFilterData.getTimeFromFilter())) {
				view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED",
						getProxy().getTranslation("TIME_FROM")));
				return false;
			}	else if(Objects.isNull(charterFilterData.getTimeToFilter())) {
				view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED",
						getProxy().getTranslation("TIME_TO")));
				return false;
			}	else {
				LocalTime timeFrom = DateUtils.getLocalTimeFrom24HourTimeString(charterFilterData.getTimeFromFilter());
				LocalTime timeTo = DateUtils.getLocalTimeFrom24HourTimeString(charterFilterData.getTimeToFilter());
				// The order check only runs when both strings give a time; equal times fail
				// because isBefore is false.
				if(Objects.nonNull(timeFrom) && Objects.nonNull(timeTo) && !timeFrom.isBefore(timeTo)) {
					view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_LOWER_THAN_ANOTHER_VALUE",
							getProxy().getTranslation("TIME_FROM"), getProxy().getTranslation("TIME_TO")));
					return false;
				}
			}
		} else {
			// No order check is made between the two dates here.
			if (Objects.isNull(charterFilterData.getDateFromFilter())) {
				view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED",
						getProxy().getTranslation("DATE_FROM")));
				return false;
			}	else if(Objects.isNull(charterFilterData.getDateToFilter())) {
				view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED",
						getProxy().getTranslation("DATE_TO")));
				return false;
			}
		}
		if (Objects.isNull(charterFilterData.getIdOfferTemplate())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED",
					getProxy().getTranslation("CHARTER")));
			return false;
		}
		return true;
	}

	private void setCalculatedFilterValuesOnSearch() {
		// Joins the one date with each time, so a date with 08:00 and 12:00 gives that day 08:00
		// to 12:00. The range is overwritten on each search.
		if (charterFilterData.getCharterTimeUnit().isLessThanDay()) {
			LocalDateTime dateFromFilter = LocalDateTime.of(charterFilterData.getDateFilter(),
					DateUtils.getLocalTimeFrom24HourTimeString(charterFilterData.getTimeFromFilter()));
			LocalDateTime dateToFilter = LocalDateTime.of(charterFilterData.getDateFilter(),
					DateUtils.getLocalTimeFrom24HourTimeString(charterFilterData.getTimeToFilter()));
			charterFilterData.setDateFromFilter(dateFromFilter);
			charterFilterData.setDateToFilter(dateToFilter);
		}
	}

	@Subscribe
	public void handleEvent(ReservationCharterEvents.ReservationCharterWriteToDBSuccessEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	/**
	 * Returns the live filter object itself, so changes made by callers reach this presenter.
	 */
	public VRezervacije getRezervacijeFilterData() {
		return charterFilterData;
	}

	public CharterBookingFilterFormView getView() {
		return view;
	}
}
