/*
 * Drives the filter form above the food-and-beverage reservation timeline. It fills the shared
 * VFbReservation filter bean with defaults, keeps the date-from, number-of-days and date-to fields
 * consistent with each other and with the chosen time unit, and asks the timeline to reload. The
 * constructor runs init so the view can bind its fields to the bean before defaults are written.
 * Only after that does it mark the view initialized, so field-change events start being handled. A
 * field change, search click or clear click each ends in a validity check. When date-from, date-to
 * and day count are all present, that check posts RefreshFbReservationTimelineViewEvent on the
 * presenter bus and closes the view.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbReservation;
import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class FbReservationTimelineFilterFormPresenter extends BasePresenter {
	
	private FbReservationTimelineFilterFormView view;
	
	/**
	 * Filter bean shared with the caller and bound to the form fields by view.init. The presenter
	 * reads field values from it and changes them through the view setters.
	 */
	private VFbReservation fbReservationFilterData;
	/**
	 * False while the constructor runs, so field-change events set off by init and by default
	 * values are ignored instead of recomputing dates or refreshing the timeline.
	 */
	private boolean viewInitialized;
	
	public FbReservationTimelineFilterFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, FbReservationTimelineFilterFormView view, VFbReservation fbReservationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbReservationFilterData = fbReservationFilterData;
		init();
		viewInitialized = true;
	}
	
	// <editor-fold defaultstate="collapsed" desc="Initialization">
	
	private void init() {
		view.setViewCaption(new StringBuilder(getProxy().getTranslation("FOOD_AND_BEVERAGE"))
				.append(" - ").append(getProxy().getTranslation("RESERVATION_NP")).toString());
		// Must run before setDefaultFilterValues, whose view setters act on the form fields built
		// here.
		view.init(fbReservationFilterData, getDataSourceMap());
		// Defaults come before setFieldsEnabledOrDisabled because the enabled state depends on the
		// time unit chosen during defaulting.
		setDefaultFilterValues();
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * Builds the option lists for the three combo-box properties, keyed by the bean property id
	 * each field is created for: time units in the user's locale, locations allowed by the marina
	 * proxy filter, and active reservation statuses ordered by description.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("timeUnit", new ListDataSource<>(FbReservation.TimeUnit.getAvailableTypes(getProxy().getLocale()),
				NameValueData.class));
		dataSourceMap.put("idFbLocation", new ListDataSource<>(getFbLocations(), FbLocation.class));
		dataSourceMap.put("idStatus", new ListDataSource<FbReservationStatus>(
				getEjbProxy().getSifranti().getAllActiveEntriesOrdered(FbReservationStatus.class,
				"active", YesNoKey.YES.engVal(), "description"),
				FbReservationStatus.class));
		return dataSourceMap;
	}
	
	private List<FbLocation> getFbLocations() {
		return getEjbProxy().getFbLocation().getFbLocationsByProxyFilter(getMarinaProxy());
	}
	
	/**
	 * Fills only the filter values that are still null, so values the caller already put in the
	 * bean are kept. Later steps read what earlier ones set: the time unit decides the day count,
	 * and date-from plus the day count gives date-to.
	 */
	private void setDefaultFilterValues() {
		if (Objects.isNull(fbReservationFilterData.getHourFromFilter())) {
			fbReservationFilterData.setHourFromFilter(getEjbProxy().getFbReservation().getFbWorkTimeFrom().getHour());
		}
		if (Objects.isNull(fbReservationFilterData.getHourToFilter())) {
			Integer hourTo = getEjbProxy().getFbReservation().getFbWorkTimeTo().getHour();
			// An end hour of zero or null becomes 24, so a work time ending at 00:00 shows the day
			// up to 24 instead of a range ending at 0.
			fbReservationFilterData.setHourToFilter(NumberUtils.zeroIfNull(hourTo) == 0 ? 24 : hourTo);
		}
		if (Objects.isNull(fbReservationFilterData.getTimeUnit())) {
			// Set through the view rather than directly on the bean. The next step reads the time
			// unit back from the bean to choose the day count.
			view.setTimeUnitFieldValue(getEjbProxy().getSettings().getMarinaMarinaStringSetting(
					SNastavitveNaziv.FB_TIME_UNIT, false));
		}
		if (Objects.isNull(fbReservationFilterData.getNumberOfDays())) {
			setNumberOfDaysValueFromTimeUnitValue();
		}
		if (Objects.isNull(fbReservationFilterData.getDateFromFilter())) {
			view.setDateFromFilterFieldValue(getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate().atStartOfDay());
		}
		if (Objects.isNull(fbReservationFilterData.getDateToFilter())) {
			setDateToFilterValueFromDateFromAndNumberOfDaysValue();
		}
		if (fbReservationFilterData.getIdStatusExcludeList() == null) {
			// Deleted reservations are excluded by default. An existing list, even an empty one,
			// is left as it is.
			fbReservationFilterData.setIdStatusExcludeList(Arrays.asList(FbReservationStatus.Status.DELETED.getCode()));
		}
	}
	
	/**
	 * The day unit defaults to 30 days, and the hour, half-hour and quarter-hour units default to
	 * 1 day. Any other code, including UNKNOWN, falls back to 30.
	 */
	private void setNumberOfDaysValueFromTimeUnitValue() {
		FbReservation.TimeUnit timeUnit = FbReservation.TimeUnit.fromCode(fbReservationFilterData.getTimeUnit());
		switch (timeUnit) {
		case DAY:
			view.setNumberOfDaysFieldValue(30);
			break;
		case HOUR:
		case HALF_HOUR:
		case QUARTER_HOUR:
			view.setNumberOfDaysFieldValue(1);
			break;
		default:
			view.setNumberOfDaysFieldValue(30);
			break;
		}
	}
	
	/**
	 * Leaves date-to untouched when either input is still null. Example: date-from at midnight
	 * with 30 days gives date-to at midnight 30 days later.
	 */
	private void setDateToFilterValueFromDateFromAndNumberOfDaysValue() {
		if (Objects.nonNull(fbReservationFilterData.getDateFromFilter())
				&& Objects.nonNull(fbReservationFilterData.getNumberOfDays())) {
			LocalDateTime dateTo = fbReservationFilterData.getDateFromFilter().plusDays(fbReservationFilterData.getNumberOfDays());
			view.setDateToFilterFieldValue(dateTo);
		}
	}
	
	/**
	 * Day count and date-to are editable only for the day unit or an unknown code. For sub-day
	 * units both keep the one-day range set by setNumberOfDaysValueFromTimeUnitValue.
	 */
	private void setFieldsEnabledOrDisabled() {
		FbReservation.TimeUnit timeUnit = FbReservation.TimeUnit.fromCode(fbReservationFilterData.getTimeUnit());
		boolean dayTimeUnit = timeUnit == FbReservation.TimeUnit.UNKNOWN || timeUnit == FbReservation.TimeUnit.DAY;
		view.setFieldEnabledById("numberOfDays", dayTimeUnit);
		view.setFieldEnabledById("dateToFilter", dayTimeUnit);
	}
	
	// </editor-fold>
	
	// <editor-fold defaultstate="collapsed" desc="Event handlers">
	
	// <editor-fold defaultstate="collapsed" desc="Basic view events">
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Ignores changes fired while the constructor is still setting fields up.
		if(!viewInitialized) {return;}
		if(event.getPropertyID().equals("dateFromFilter")) {
			doActionOnDateFromFilterFieldValueChange();
		} else if (event.getPropertyID().equals("dateToFilter")) {
			odActionOnDateToFilterFieldValueChange();
		} else if (event.getPropertyID().equals("numberOfDays")) {
			doActionOnNumberOfDaysFieldValueChange();
		} else if (event.getPropertyID().equals("timeUnit")) {
			// The day count and date-to for the new unit are recomputed first, and only then is it
			// decided which of those fields are editable.
			doActionOnTimeUnitFieldValueChange();
			setFieldsEnabledOrDisabled();
		}
		// Runs after any field change, so a valid filter refreshes the timeline on each edit.
		checkFilterInputAndRefreshView();
	}
	
	/**
	 * Clearing date-from resets it to the start of today's database date and rebuilds date-to and
	 * the day count from it. Otherwise date-to moves to keep the current day count.
	 */
	public void doActionOnDateFromFilterFieldValueChange(){
		LocalDateTime dateNow = getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate().atStartOfDay();
		if (Objects.isNull(fbReservationFilterData.getDateFromFilter())) {		
			view.setDateFromFilterFieldValue(dateNow);
			view.setDateToFilterFieldValue(dateNow.plusDays(fbReservationFilterData.getNumberOfDays()));					
			view.setNumberOfDaysFieldValue(fbReservationFilterData.getNumberOfDays());
		} else {						
			LocalDateTime dateTo = fbReservationFilterData.getDateFromFilter().plusDays(fbReservationFilterData.getNumberOfDays());
			view.setDateToFilterFieldValue(dateTo);
		}
	}		
	
	/**
	 * A missing date-to, or one not after date-from, is replaced by date-from plus the day count.
	 * A later date-to instead sets the day count to the whole days between the two. Example:
	 * date-from at midnight and date-to three and a half days later gives 3, since DAYS.between
	 * drops the partial day.
	 */
	private void odActionOnDateToFilterFieldValueChange() {
		if (fbReservationFilterData.getDateToFilter() == null
				|| fbReservationFilterData.getDateToFilter().isBefore(fbReservationFilterData.getDateFromFilter())
				|| fbReservationFilterData.getDateFromFilter().isEqual(fbReservationFilterData.getDateToFilter())) {
			view.setDateToFilterFieldValue(fbReservationFilterData.getDateFromFilter()
					.plusDays(fbReservationFilterData.getNumberOfDays()));
		} else {
			long numDays = ChronoUnit.DAYS.between(fbReservationFilterData.getDateFromFilter(), fbReservationFilterData.getDateToFilter());
			view.setNumberOfDaysFieldValue((int)numDays);
		}
	}
	
	/**
	 * A missing or non-positive day count is forced to 1, with date-to one day after date-from.
	 * For example, entering 0 gives 1 day.
	 */
	private void doActionOnNumberOfDaysFieldValueChange() {
		if (fbReservationFilterData.getNumberOfDays() == null
				|| fbReservationFilterData.getNumberOfDays() < 1) {
			view.setDateToFilterFieldValue(fbReservationFilterData.getDateFromFilter().plusDays(1));
			view.setNumberOfDaysFieldValue(1);
		} else {
			LocalDateTime dateTo = fbReservationFilterData.getDateFromFilter().plusDays(fbReservationFilterData.getNumberOfDays());
			view.setDateToFilterFieldValue(dateTo);
		}
	}
	
	/**
	 * Order matters: the day count for the new unit must be in the bean before date-to is computed
	 * from it.
	 */
	private void doActionOnTimeUnitFieldValueChange() {
		setNumberOfDaysValueFromTimeUnitValue();
		setDateToFilterValueFromDateFromAndNumberOfDaysValue();		
	}
	
	// </editor-fold>
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Search only validates and refreshes, because the presenter reads the filter from the
		// shared bean.
		checkFilterInputAndRefreshView();
	}
	
	/**
	 * Posts the refresh only when isReservationFilterInputValid passes. Otherwise the warning it
	 * showed is the only feedback, and the view stays open.
	 */
	private void checkFilterInputAndRefreshView() {
		if(isReservationFilterInputValid()){
			getPresenterEventBus().post(new FbEvents.RefreshFbReservationTimelineViewEvent());
			view.closeView();			
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clear resets only status, minimum capacity and owner. Dates, day count, time unit and
		// location keep their values, so the refresh right after still has a range.
		view.setIdStatusFieldValue(null);
		view.setMinCapacityFieldValue(null);
		view.setOwnerFieldValue(null);
		checkFilterInputAndRefreshView();
	}
	
	// <editor-fold defaultstate="collapsed" desc="Aditional view events">
	
	public boolean isReservationFilterInputValid() {
		if (fbReservationFilterData.getDateFromFilter() == null) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED",
					getProxy().getTranslation("DATE_FROM")));
			return false;
		}
		
		if (fbReservationFilterData.getDateToFilter() == null) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED",
					getProxy().getTranslation("DATE_TO")));
			return false;
		}
		
		if (fbReservationFilterData.getNumberOfDays() == null) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED",
					getProxy().getTranslation("NUMBER_OF_DAYS")));
			return false;
		}
		
		return true;
	}
	
	// </editor-fold>
	
	// <editor-fold defaultstate="collapsed" desc="Events for caller views">
	
	@Subscribe
	public void handleEvent(FbEvents.ShowFbReservationTimelineLegendViewEvent event) {
		view.showFbReservationTimelineLegendView();
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ShowFbReservationManagerViewEvent event) {
		// Passes a new VFbReservation built from the current filter bean instead of the bean this
		// form is bound to.
		view.showFbReservationManagerView(new VFbReservation(fbReservationFilterData));
	}
	
	// </editor-fold>
	
	// </editor-fold>
	
	// <editor-fold defaultstate="collapsed" desc="Getters and setters">
	
	public VFbReservation getFbReservationFilterData() {
		// Returns the same bean instance the form edits.
		return fbReservationFilterData;
	}
	
	public FbReservationTimelineFilterFormView getView() {
		return view;
	}
	
	
	// </editor-fold>

}
