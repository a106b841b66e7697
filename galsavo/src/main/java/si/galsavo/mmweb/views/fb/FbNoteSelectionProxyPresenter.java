/*
 * Steps the user through note selection one priority at a time. At construction it loads the notes
 * matching the filter and collects their distinct non-null priorities in ascending order. It then
 * shows a selection view for the first priority. Each success event is forwarded to the global bus
 * and advances to the next priority.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.VFbNote;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class FbNoteSelectionProxyPresenter extends BasePresenter {

	private FbNoteSelectionProxyView view;

	/**
	 * The same instance is changed and reused for every step, with its priority overwritten before
	 * each showing.
	 */
	private VFbNote fbNoteFilterData;

	private List<VFbNote> notes;
	private List<Integer> priorities;
	private int currentPriorityIndex = 0;

	public FbNoteSelectionProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FbNoteSelectionProxyView view, VFbNote fbNoteFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbNoteFilterData = fbNoteFilterData;
		init();
	}

	private void init() {
		this.notes = getAvailableNotesForSelection();
		// Example: notes with priorities 3, 1, 3 and null yield [1, 3]; notes without a priority
		// wait for the final empty-priority step.
		this.priorities = notes.stream()
				.filter(n -> Objects.nonNull(n.getPriority()))
				.map(n -> n.getPriority())
				.distinct()
				.sorted()
				.collect(Collectors.toList());
		if (Utils.isNotNullOrEmpty(priorities)) {
			showFbNoteSelectionViewForCurrentPriority();
		} else {
			// No note has a priority, so one view is shown and later events are only forwarded.
			view.showFbNoteSelectionView(fbNoteFilterData);
		}
	}

	private List<VFbNote> getAvailableNotesForSelection() {
		return getEjbProxy().getFbNote().getFbNoteFilterResultList(getMarinaProxy(), -1, -1, fbNoteFilterData, null);
	}

	private void showFbNoteSelectionViewForCurrentPriority() {
		fbNoteFilterData.setPriority(priorities.get(currentPriorityIndex));
		view.showFbNoteSelectionView(fbNoteFilterData);
	}

	@Subscribe
	public void handleEvent(FbEvents.FbNoteSelectionSuccessEvent event) {
		getGlobalEventBus().post(event);
		increasePriorityAndShowFbNoteSelectionView();
	}

	@Subscribe
	public void handleEvent(FbEvents.FbNotesSelectionSuccessEvent event) {
		getGlobalEventBus().post(event);
		increasePriorityAndShowFbNoteSelectionView();
	}

	private void increasePriorityAndShowFbNoteSelectionView() {
		if (Utils.isNullOrEmpty(priorities)) {
			return;
		}
		// With [1, 3], the first event moves to index 1 and shows priority 3. The second reaches
		// 2, which equals the size, so notes with an empty priority are shown. Later events pass
		// both checks and are only forwarded.
		currentPriorityIndex ++;
		if (currentPriorityIndex < priorities.size()) {
			showFbNoteSelectionViewForCurrentPriority();
		} else if (currentPriorityIndex == priorities.size()) {
			fbNoteFilterData.setPriority(null);
			fbNoteFilterData.setFilterEmptyPriority(true);
			view.showFbNoteSelectionView(fbNoteFilterData);
		}
	}

}
