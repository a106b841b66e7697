/*
 * Keeps a searchable list of the timers currently held in memory. A single TimerMemoryData object
 * serves as the filter: the view's form edits it, and refreshTimerMemoryDataTable reads it to
 * filter the full list fetched from the timer service. The table reloads on search, when the
 * checkbox changes, and after a timer is cancelled. Picking a row opens the options window for
 * that timer.
 */
package si.galsavo.mmweb.views.timer;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.utils.data.TimerMemoryData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.TimerDataEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class TimerMemoryDataManagerPresenter extends BasePresenter {

	private TimerMemoryDataManagerView view;
	private TimerMemoryData timerMemoryData;
	private TimerMemoryData selectedTimerMemoryData;
	/**
	 * Stays false while the constructor runs, so field change events fired while the form is being
	 * built do not start a search before setup is done.
	 */
	private boolean viewInitialized;
	
	public TimerMemoryDataManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			TimerMemoryDataManagerView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.timerMemoryData = new TimerMemoryData();
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("TIMER_NP"));
		setDefaultFieldValues();
		// The view must be initialised before the first refresh, because the table it fills is
		// created in init.
		view.init(timerMemoryData, null);
		refreshTimerMemoryDataTable();
	}
	
	private void setDefaultFieldValues() {
		if(Objects.isNull(timerMemoryData.getCreatedProgramatically())) {
			timerMemoryData.setCreatedProgramatically(true);
		}
	}
	
	private void refreshTimerMemoryDataTable() {
		List<TimerMemoryData> timerMemoryDataList = getEjbProxy().getTimer().getListOfAllTimersInMemory();
		Predicate<TimerMemoryData> timerPredicate = t -> true;
		if(StringUtils.isNotBlank(timerMemoryData.getInfo())) {
			// Case-insensitive prefix match: with the filter "abc", info "ABCdef" passes, "xabc"
			// fails, and a null info is treated as empty and fails.
			timerPredicate = timerPredicate.and(t -> StringUtils.emptyIfNull(t.getInfo()).toLowerCase().startsWith(timerMemoryData.getInfo().toLowerCase()));
		}
		if(Utils.getPrimitiveFromBoolean(timerMemoryData.getCreatedProgramatically())) {
			// When the checkbox is ticked, which is the default, only timers with non-blank info
			// remain.
			timerPredicate = timerPredicate.and(t -> StringUtils.isNotBlank(t.getInfo()));
		}
		List<TimerMemoryData> timerMemoryDataListFiltered = timerMemoryDataList.stream().filter(timerPredicate).collect(Collectors.toList());
		view.updateTimerMemoryDataTable(timerMemoryDataListFiltered);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "createdProgramatically")) {
			refreshTimerMemoryDataTable();
		}
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		refreshTimerMemoryDataTable();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clears only the info field; the table keeps its rows until the next search.
		view.setTextFieldValueById("info", null);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(TimerMemoryData.class)) {
			selectedTimerMemoryData = (TimerMemoryData) event.getSelectedBean();
		} else {
			selectedTimerMemoryData = null;
		}
		if(selectedTimerMemoryData != null) {
			view.showTimerMemoryDataClickOptionsView(selectedTimerMemoryData);
		}
	}

	@Subscribe
	public void handleEvent(TimerDataEvents.CancelTimerSuccessEvent event) {
		refreshTimerMemoryDataTable();
	}
}
