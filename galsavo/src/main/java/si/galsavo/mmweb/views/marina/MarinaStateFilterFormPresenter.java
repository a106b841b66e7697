/*
 * Coordinates the marina-state filter. On construction it fills defaults into the bind data
 * (dates, number of days, show-only-present, owner id) and hands the bean to the view. Afterwards,
 * each FormFieldValueChangedEvent re-reads the bean and keeps dateFrom, dateTo, numberOfDays and
 * showOnlyPresent consistent by writing corrections through view setters. On the PC version, each
 * change also posts a refresh event to the global bus. A refresh click closes the view and
 * forwards the event globally.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Date;
import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonRefreshClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class MarinaStateFilterFormPresenter extends BasePresenter {

	private MarinaStateFilterFormView view;
	private MarinaStateFilterBindData marinaStateFilterBindData;
	/**
	 * Stays false while the constructor runs init, so field change events fired during view setup
	 * are ignored.
	 */
	private boolean viewInitialized;
	
	public MarinaStateFilterFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, MarinaStateFilterFormView view, MarinaStateFilterBindData marinaStateFilterBindData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.viewInitialized = false;
		this.view = view;
		// A null bind data argument is replaced by a fresh bean, so the rest of the class never
		// has to null-check it.
		this.marinaStateFilterBindData = Objects.isNull(marinaStateFilterBindData) ? new MarinaStateFilterBindData() : marinaStateFilterBindData;	
		init();
		this.viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("MARINA_STATE"));		
		setDefaultFilterValues();
		view.init(marinaStateFilterBindData);
	}

	/**
	 * Fills only the values that are missing, except numberOfDays, which is always recomputed from
	 * the two dates and overwrites any incoming value.
	 */
	private void setDefaultFilterValues() {
		if (Objects.isNull(marinaStateFilterBindData.getDateFrom())) {
			marinaStateFilterBindData.setDateFrom(getProxy().getEjbProxy().getUtils().getCurrentDBDateWithoutTime());
		}
		if (Objects.isNull(marinaStateFilterBindData.getDateTo())) {
			// On the master portal, a dateFrom of the 10th gives a dateTo one year later.
			// Elsewhere it gives the 11th.
			Date dateTo = getProxy().isMarinaMasterPortal() ? 
					Utils.addYearsToDateAndReturnNewDate(marinaStateFilterBindData.getDateFrom(), 1)
					: Utils.addDaysToCurrentDateAndReturnNewDate(marinaStateFilterBindData.getDateFrom(), 1);
			marinaStateFilterBindData.setDateTo(dateTo);			
		}
		marinaStateFilterBindData.setNumberOfDays(Utils.getNumOfDaysBetweenDates(marinaStateFilterBindData.getDateFrom(), marinaStateFilterBindData.getDateTo()));
		if (StringUtils.isBlank(marinaStateFilterBindData.getShowOnlyPresent())) {
			// On the master portal this always defaults to false. Elsewhere it comes from the
			// settings, with false as the fallback.
			boolean showOnlyPresentBoats = getProxy().isMarinaMasterPortal() ? 
					false : getEjbProxy().getSettings().getMarinaStateShowOnlyPresentBoats(false);
			marinaStateFilterBindData.setShowOnlyPresent(StringUtils.getStringFromBoolean(showOnlyPresentBoats, false));
		}
		if (Objects.isNull(marinaStateFilterBindData.getIdLastnika()) && getProxy().isMarinaMasterPortal()) {
			// On the master portal, a known user gets their own id. An unknown user gets -1.
			marinaStateFilterBindData.setIdLastnika(getProxy().isUserKnown() ? getProxy().getKupci().getId() : -1l);
		}
	}
	
	/**
	 * The refresh post below sits outside the if-chain, so on the PC version a change to any
	 * property triggers it, including properties not listed here.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if (event.getPropertyID().equals("dateFrom")) {
			doActionOnDateFromFieldValueChange();
		} else if (event.getPropertyID().equals("dateTo")) {
			doActionOnDateToFieldValueChange();
		} else if (event.getPropertyID().equals("numberOfDays")) {
			doActionOnNumberOfDaysFieldValueChange();
		} else if (event.getPropertyID().equals("showOnlyPresent")) {
			doActionOnShowOnlyPresentFieldValueChange();
		}
		if (getProxy().isPcVersion()) {
			getGlobalEventBus().post(new ButtonRefreshClickedEvent(null));
		}
	}
	
	/**
	 * A cleared dateFrom is reset to today, and the span is rebuilt from numberOfDays. Otherwise
	 * dateTo is moved to keep the same span: dateFrom on the 10th with numberOfDays 3 gives dateTo
	 * on the 13th.
	 */
	private void doActionOnDateFromFieldValueChange() {
		Date dateNow = getProxy().getEjbProxy().getUtils().getCurrentDBDateWithoutTime();
		if (marinaStateFilterBindData.getDateFrom() == null) {
			view.setDateFromFieldValue(dateNow);
			view.setDateToFieldValue(Utils.addDaysToCurrentDateAndReturnNewDate(dateNow, marinaStateFilterBindData.getNumberOfDays()));
			view.setNumberOfDaysFieldValue(marinaStateFilterBindData.getNumberOfDays());
		}
		else {
			view.setDateToFieldValue(Utils.addDaysToCurrentDateAndReturnNewDate(marinaStateFilterBindData.getDateFrom(), marinaStateFilterBindData.getNumberOfDays()));
		}
		// Any start date other than today unchecks show-only-present.
		if (marinaStateFilterBindData.getDateFrom() != null && !Utils.isEqualWithoutTimeInstance(dateNow, marinaStateFilterBindData.getDateFrom())) {
			view.setShowOnlyPresentFieldValue(false);
		}
	}
	
	/**
	 * A new dateTo is accepted only if it is after dateFrom, and then numberOfDays is recomputed
	 * from it. A null, earlier or equal dateTo is replaced by dateFrom plus numberOfDays.
	 */
	private void doActionOnDateToFieldValueChange() {
		if (marinaStateFilterBindData.getDateTo() != null
				&& !Utils.isBeforeWithoutTimeInstance(marinaStateFilterBindData.getDateTo(), marinaStateFilterBindData.getDateFrom())
				&& !Utils.isEqualWithoutTimeInstance(marinaStateFilterBindData.getDateFrom(), marinaStateFilterBindData.getDateTo())) {
			int numDays = Utils.getNumOfDaysBetweenDates(marinaStateFilterBindData.getDateFrom(), marinaStateFilterBindData.getDateTo());
			view.setNumberOfDaysFieldValue(numDays);
		}
		else {
			view.setDateToFieldValue(Utils.addDaysToCurrentDateAndReturnNewDate(marinaStateFilterBindData.getDateFrom(), marinaStateFilterBindData.getNumberOfDays()));
		}
		// Show-only-present is unchecked whenever the span is anything other than exactly one day.
		if (marinaStateFilterBindData.getNumberOfDays() != null && marinaStateFilterBindData.getNumberOfDays().intValue() != 1) {
			view.setShowOnlyPresentFieldValue(false);
		}
	}

	/**
	 * A count of 1 or more moves dateTo to dateFrom plus that count. A null, zero or negative
	 * count is forced to 1 and dateTo becomes dateFrom plus one day.
	 */
	private void doActionOnNumberOfDaysFieldValueChange() {
		if (marinaStateFilterBindData.getNumberOfDays() != null && marinaStateFilterBindData.getNumberOfDays().intValue() >= 1) {
			Date dateNew = Utils.addDaysToCurrentDateAndReturnNewDate(marinaStateFilterBindData.getDateFrom(), marinaStateFilterBindData.getNumberOfDays());
			view.setDateToFieldValue(dateNew);
		}
		else {
			view.setDateToFieldValue(Utils.addDaysToCurrentDateAndReturnNewDate(marinaStateFilterBindData.getDateFrom(), 1));
			view.setNumberOfDaysFieldValue(1);
		}
		if (marinaStateFilterBindData.getNumberOfDays() != null && marinaStateFilterBindData.getNumberOfDays().intValue() != 1) {
			view.setShowOnlyPresentFieldValue(false);
		}
	}
	
	/**
	 * Checking the box snaps the window to today through tomorrow, a span of 1 day. Unchecking it
	 * leaves the dates as they are.
	 */
	private void doActionOnShowOnlyPresentFieldValueChange() {
		boolean showOnlyPresentVessels = StringUtils.getBoolFromStr(marinaStateFilterBindData.getShowOnlyPresent(), false);
		if (showOnlyPresentVessels) {
			Date dateNow = getProxy().getEjbProxy().getUtils().getCurrentDBDateWithoutTime();
			view.setDateFromFieldValue(dateNow);
			view.setDateToFieldValue(Utils.addDaysToCurrentDateAndReturnNewDate(dateNow, 1));
			view.setNumberOfDaysFieldValue(1);
		}
	}
	
	/**
	 * The view is closed first, and then the same event object is forwarded to the global bus.
	 */
	@Subscribe
	public void handleEvent(ButtonRefreshClickedEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	public MarinaStateFilterBindData getMarinaStateFilterBindData() {
		return marinaStateFilterBindData;
	}

	public MarinaStateFilterFormView getView() {
		return view;
	}
	
}
