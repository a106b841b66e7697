/*
 * Drives the form that records a vessel's temporary exit. It starts either from a boat id or from
 * a web call whose boat parameter holds that id. Start and planned return dates come from the
 * boat's first uncompleted temporary exit, or default to now and one day later. The day count is
 * kept in a separate bound object. Field-change events keep the exit date, return date and day
 * count consistent. Confirm saves through the reservation service and posts a global success
 * event. When the window closes, a web call it came from is completed.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.RezervacDetail;
import si.galsavo.mm.entities.WebCall;
import si.galsavo.mm.entities.WebCallParam;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.CommonBindData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class VesselTemporaryExitPresenter extends BasePresenter {

	private VesselTemporaryExitView view;
	/**
	 * Bean bound to the date and sublease fields. The service reads it on confirm.
	 */
	private PlovilaMovementData plovilaMovementData;
	/**
	 * Holds only the day count, bound to its own form.
	 */
	private CommonBindData commonBindData;
	/**
	 * Stays null when started from a boat id, so closing the window completes no web call.
	 */
	private Long idWebCall;

	public VesselTemporaryExitPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselTemporaryExitView view, 
			Long idWebCall, boolean webCall) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.idWebCall = idWebCall;
		initFromWebCall(idWebCall);
	}

	public VesselTemporaryExitPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselTemporaryExitView view, 
			Long idPlovila) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		initFromBoat(idPlovila);
	}

	private void initFromWebCall(Long idWebCall) {
		List<WebCallParam> boatParams = getEjbProxy().getWebcall().getAllWebCallParametersForWebCallByStringValue2(
				idWebCall, WebCall.WebCallIdGroupType.BOAT.getCode());
		
		Long idPlovila = null;
		if(!Utils.isNullOrEmpty(boatParams)) {
			// Only the first boat parameter is used. A missing list or number value leaves the id
			// null, and initialisation still proceeds with null.
			BigDecimal idValue = boatParams.get(0).getNumberValue();
			idPlovila = idValue == null ? null : idValue.longValue();
		}
		
		initFromBoat(idPlovila);
	}

	private void initFromBoat(Long idPlovila) {
		plovilaMovementData = new PlovilaMovementData();
		view.setViewCaption(getProxy().getTranslation("TEMPORARY_EXIT"));
		plovilaMovementData.setIdPlovila(idPlovila);
		// An open temporary exit for the boat is resumed, so its dates are shown instead of
		// defaults.
		RezervacDetail firstUncompletedTempExit = getProxy().getEjbProxy().getRezervacDetail()
				.getFirstUncompletedTempExitRezervacDetailForBoat(idPlovila);
		if(firstUncompletedTempExit == null) {
			// The marina setting decides whether the default exit date keeps the current time or
			// is cut to midnight. Both come from the database clock.
			Date dateNow = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(
					SNastavitveNaziv.ADD_TIMES_TO_DEFAULT_BOAT_MOVEMENT_DATES) ? getEjbProxy().getUtils().getCurrentDBDate() :
					getEjbProxy().getUtils().getCurrentDBDateWithoutTime();
			plovilaMovementData.setDateFrom(dateNow);
			Date dateTo = Utils.addDaysToCurrentDateAndReturnNewDate(dateNow, 1);
			plovilaMovementData.setDateTo(dateTo);
		} else {
			plovilaMovementData.setDateFrom(firstUncompletedTempExit.getDatumOd());
			plovilaMovementData.setDateTo(firstUncompletedTempExit.getDatumDo());
		}
		commonBindData = new CommonBindData();
		// Derived from the dates set above, so it matches whichever branch ran.
		commonBindData.setNumberOfDays(Utils.getNumOfDaysBetweenDates(plovilaMovementData.getDateFrom(), 
				plovilaMovementData.getDateToCalc()));
		view.init(plovilaMovementData, commonBindData, getDataSourceMap());
		// Must follow view.init, because the sublease fields exist only after the view builds its
		// layout.
		setFieldsVisibility();
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key must equal the property id the view's field creator uses for that field.
		dataSourceMap.put("subleasePayment", 
				new ListDataSource<Nncard>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nncard.class, 
						"receivedPayment", YesNoKey.YES.engVal(), "opis", true), Nncard.class));
		return dataSourceMap;
	}

	private void setFieldsVisibility() {
		boolean subleaseModule = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SUBLEASE_MODULE, false);
		view.setSubleaseFieldVisible(subleaseModule);
		view.setFieldVisibleById("subleasePayment", subleaseModule);
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// An emptied exit date is reset to today, and the return date is moved to keep the current
		// day count. Example: today plus a 3-day count gives a return three days ahead. Otherwise
		// only the return date shifts by the count.
		if(event.getPropertyID().equals("dateFrom")) {
			Date dateNow = getProxy().getEjbProxy().getUtils().getCurrentDBDateWithoutTime();
			if(plovilaMovementData.getDateFrom() == null) {
				view.setDateFromValue(dateNow);
				Date dateTo = Utils.addDaysToCurrentDateAndReturnNewDate(dateNow, commonBindData.getNumberOfDays());
				view.setDateToValue(dateTo);
				view.setNumberOfDaysValue(commonBindData.getNumberOfDays());
			} else {
				Date dateTo = Utils.addDaysToCurrentDateAndReturnNewDate(
						plovilaMovementData.getDateFrom(), commonBindData.getNumberOfDays());
				view.setDateToValue(dateTo);
			}
		} else if(event.getPropertyID().equals("dateTo")){
			// Reset the arrival date when it is missing or not after the exit date
			if(plovilaMovementData.getDateTo() == null || Utils.isBeforeWithoutTimeInstance(plovilaMovementData.getDateTo(), 
					plovilaMovementData.getDateFrom()) || Utils.isEqualWithoutTimeInstance(
					plovilaMovementData.getDateFrom(), plovilaMovementData.getDateTo())) {
				Date dateTo = Utils.addDaysToCurrentDateAndReturnNewDate(plovilaMovementData.getDateFrom(), commonBindData.getNumberOfDays());
				view.setDateToValue(dateTo);
			} else {
				int numDays = Utils.getNumOfDaysBetweenDates(plovilaMovementData.getDateFrom(), plovilaMovementData.getDateToCalc());
				view.setNumberOfDaysValue(numDays);
			}
		} else if(event.getPropertyID().equals("numberOfDays")) {
			// A missing, zero or negative count is forced to one day, with the return one day
			// after the exit.
			if(commonBindData.getNumberOfDays() == null || commonBindData.getNumberOfDays() < 1) {					
				Date dateTo = Utils.addDaysToCurrentDateAndReturnNewDate(plovilaMovementData.getDateFrom(), 1);
				view.setDateToValue(dateTo);
				view.setNumberOfDaysValue(1);
			} else {
				Date dateNew = Utils.addDaysToCurrentDateAndReturnNewDate(plovilaMovementData.getDateFrom(), 
						commonBindData.getNumberOfDays());
				view.setDateToValue(dateNew);
			}
		}
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		// Closes before notifying, so the notice appears over the underlying screen.
		view.closeView();
		view.showNotification(getProxy().getTranslation("OPERATION_ABORTED"));
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		try {
			// On CheckException the window stays open with the message, so the user can correct
			// the dates.
			getProxy().getEjbProxy().getRezervac().temporaryExitFromPlovilaMovementData(getProxy().getMarinaProxy(), plovilaMovementData);
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			view.closeView();
			getGlobalEventBus().post(new VesselEvents.VesselTemporaryExitSuccessEvent());
		} catch(CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselTemporaryExitViewClosedEvent event) {
		if(idWebCall != null) {
			// Closing the window by any path finishes the originating web call.
			getEjbProxy().getWebcall().completeWebcall(idWebCall);
		}
	}
}
