/*
 * Drives a berth-by-berth quick dock walk on a swipe navigation stack. It opens the first berth,
 * skips ahead to the first berth without a check, and keeps the neighbouring berth pages and the
 * current page's timeline in step as navigation events arrive from the event bus.
 * currentBerthPosition is the shared index into dockwalkData's berth list. Forward and backward
 * events move it, and each move rebuilds the adjacent page, removes the timeline from the page
 * just left and adds a new timeline to the current page. returnToMainViewProcedure mutes
 * navigation handling while the presenter unwinds the stack.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.utils.data.DockwalkData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.RefreshViewEvent;
import si.galsavo.webcommon.events.base.ReturnToMainViewEvent;
import si.galsavo.webmobilecommon.events.base.NavigationBackwardEvent;
import si.galsavo.webmobilecommon.events.base.NavigationForwardEvent;

public class QuickDockWalkProxyPresenter extends BasePresenter {
	
	private QuickDockWalkProxyView view;
	private DockwalkData dockwalkData;
	/**
	 * Read once from the marina's FAST_DOCKWALK setting, defaulting to false; true makes berth
	 * checks come from dockwalkData instead of a server query, and the flag is also passed to each
	 * timeline.
	 */
	private boolean loadDataFromMemory;
	/**
	 * Starts at -1 so the first forward navigation event moves it onto berth 0.
	 */
	private int currentBerthPosition = -1;
	private boolean returnToMainViewProcedure = false;
	private DockWalkTimelinePresenter dockWalkTimelinePresenter;
	
	public QuickDockWalkProxyPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxyData, QuickDockWalkProxyView view,
			DockwalkData dockwalkData) {
		super(eventBus, viewEventBus, proxyData, view);
		this.view = view;
		this.dockwalkData = dockwalkData;
		loadDataFromMemory = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FAST_DOCKWALK, false);
		init();
	}

	private void init() {
		// With no berths nothing is shown and the position stays at -1.
		if(Utils.isNullOrEmpty(dockwalkData.getBerths())) {
			return;
		}
		
		view.showQuickDockWalkView(dockwalkData, dockwalkData.getBerths().get(0));
		// Example: with berths A, B and C where only A is checked, this gives index 1, so one
		// forward navigation is made.
		int firstUncheckedBerthIndex = getFirstUncheckedBerthIndex();
		if(firstUncheckedBerthIndex > 0) {
			for (int i = 0; i < firstUncheckedBerthIndex; i++) {
				view.navigateToNextView();
			}
		}
	}
	
	private int getFirstUncheckedBerthIndex() {
		for (int i = 0; i < dockwalkData.getBerths().size(); i++) {
			if(!isBerthChecked(dockwalkData.getBerths().get(i).getIdPrivez())) {
				return i;
			}
		}
		// Also returned when every berth is checked, so the walk then stays on the first berth.
		return 0;
	}

	private boolean isBerthChecked(Long idPrivez) {
		List<PreglediPrivez> berthChecksList = getBerthChecks();
		for (PreglediPrivez berthCheck : berthChecksList) {
			if(NumberUtils.isEqualTo(berthCheck.getIdPrivez(), idPrivez)) {
				return true;
			}
		}
		return false;
	}
	
	private List<PreglediPrivez> getBerthChecks() {
		if(loadDataFromMemory) {
			return dockwalkData.getBerthChecks();
		} else {
			// The server query is keyed by the first berth's category and runs again on every
			// call, including once per berth tested by isBerthChecked.
			return getProxy().getEjbProxy().getBerthReview().getAllActivePreglediPrivezForDockwalk(getMarinaProxy(), 
					dockwalkData.getBerths().get(0).getKategorija());
		}
	}

	@Subscribe
	public void handleEvent(NavigationForwardEvent event) {
		if(returnToMainViewProcedure) {
			return;
		}
		currentBerthPosition++;
		updateNextView();
		view.removeTimelineComponentFromPreviousView();
		updateCurrentView();		
	}

	private void updateNextView() {
		// Example with three berths: at position 1, berth index 2 is loaded as the next page; at
		// position 2 no next page exists and only the current component's neighbours are
		// refreshed.
		if(currentBerthPosition + 1 < dockwalkData.getBerths().size()) {
			view.setNextQuickDockWalkView(getProxy(), dockwalkData, dockwalkData.getBerths().get(currentBerthPosition + 1));
		}
		view.updateNextAndPreviousViewInCurrentComponent();
	}
	
	@Subscribe
	public void handleEvent(NavigationBackwardEvent event) {
		if(returnToMainViewProcedure) {
			return;
		}
		currentBerthPosition--;
		updatePreviousView();
		view.removeTimelineComponentFromNextView();
		updateCurrentView();
		if(!view.isNextComponentSwipeView()) {
			updateNextView();
		}
	}

	private void updatePreviousView() {
		if(currentBerthPosition - 1 > 0 && currentBerthPosition < dockwalkData.getBerths().size()) {
			view.setPreviousQuickDockWalkView(getProxy(), dockwalkData, dockwalkData.getBerths().get(currentBerthPosition - 1));
		}	
		view.updateNextAndPreviousViewInCurrentComponent();
	}

	private void updateCurrentView() {
		// Guards the -1 start value and positions past the end, where no timeline is added and the
		// previous timeline presenter is kept.
		if(currentBerthPosition < 0 || currentBerthPosition >= dockwalkData.getBerths().size()) {
			return;
		}
		Nnprivez currentBerth = dockwalkData.getBerths().get(currentBerthPosition);
		// The filter copy carries only the berth's category and id.
		Nnprivez nnprivezFilterData = new Nnprivez();
		nnprivezFilterData.setKategorija(currentBerth.getKategorija());
		nnprivezFilterData.setIdPrivez(currentBerth.getIdPrivez());
		dockWalkTimelinePresenter = view.addDockWalkTimelineView(getProxy(), nnprivezFilterData, dockwalkData, currentBerth, loadDataFromMemory);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.BerthCheckOkEvent event) {
		// At the last berth a confirmed check does not move on; with 4 berths, position 3 stays.
		if(currentBerthPosition < dockwalkData.getBerths().size() - 1) {
			view.navigateToNextView();
		}
	}

	@Subscribe
	public void handleEvent(ReturnToMainViewEvent event) {
		returnToMainViewProcedure = true;
		// Goes back position + 1 times, for example three times from position 2; the flag set
		// above makes both navigation handlers ignore any events that arrive after this.
		for (int i = 0; i < currentBerthPosition + 1; i++) {
			view.navigateToPreviousView();
		}
	}
	
	@Subscribe
	public void handleEvent(RefreshViewEvent event) {
		// Null until updateCurrentView has added a timeline.
		if(Objects.nonNull(dockWalkTimelinePresenter)) {
			dockWalkTimelinePresenter.refreshView();
		}
	}
	
}
