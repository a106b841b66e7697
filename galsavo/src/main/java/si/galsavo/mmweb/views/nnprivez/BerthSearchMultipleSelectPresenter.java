/*
 * Extends the berth search with multiple selection. It adds a checkbox column backed by
 * partialSelectedBerthsList, a header toggle that either selects every result or clears the list,
 * and a confirm button that posts the selection on the global bus. The list instance itself is
 * handed to the checkbox column, so changes made here show once the table refreshes. Selection is
 * matched by berth id, so a berth is held once even when it is loaded as different objects.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;

public class BerthSearchMultipleSelectPresenter extends BerthSearchPresenter {
	
	private BerthSearchMultipleSelectView view;
	/**
	 * The checkbox column generator holds this same list, so it must be changed in place and never
	 * reassigned.
	 */
	private List<Nnprivez> partialSelectedBerthsList;
	/**
	 * Starts false, so the header first shows the empty box and the list starts empty.
	 */
	private boolean selectAll;

	public BerthSearchMultipleSelectPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			BerthSearchMultipleSelectView view, Nnprivez nnprivezFilterData, Class<?> callerClass, Nnpomol nnpomolFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, nnprivezFilterData, nnpomolFilterData);
		this.view = view;
		partialSelectedBerthsList = new ArrayList<>();
		init();
	}

	private void init() {
		addOrRemoveComponents();
	}

	private void addOrRemoveComponents() {
		view.addTableCheckBoxExtraColumn("selected", partialSelectedBerthsList);
		view.addConfirmButton();
		selectOrDeselectAllBerths();
	}

	private void selectOrDeselectAllBerths() {
		// Header shows a checked or an empty ballot box as HTML entity
		view.setTableHeaderCaption("selected", selectAll ? "&#x2611;" : "&#x2610;");
		if(selectAll) {
			selectAllBerths();
		}else {
			partialSelectedBerthsList.clear();
		}
	}

	private void selectAllBerths() {
		// Walks the full result list rather than the current page, and adds only berths whose id
		// is not already held, which keeps earlier manual checks from being duplicated.
		for (Nnprivez berth : getBerthTablePresenter().getAllResultList()) {
			if(getBerthFromSelectedListById(berth.getIdPrivez()) == null) {
				partialSelectedBerthsList.add(berth);
			}
		}
	}
	
	private Nnprivez getBerthFromSelectedListById(Long idPrivez) {
		Optional<Nnprivez> berthOpt = partialSelectedBerthsList.stream()
				.filter(b -> NumberUtils.isEqualTo(idPrivez, b.getIdPrivez()))
				.findFirst();
		// Returns null when no held berth has this id; callers treat null as "not selected".
		return berthOpt.isPresent() ? berthOpt.get() : null;
	}

	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// Only clicks on the "selected" column header toggle selection; the property id is
		// compared after trimming.
		if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), "selected")) {
			doActionOnSelectedColumnClick();
		}
	}

	private void doActionOnSelectedColumnClick() {
		selectAll = !selectAll;
		selectOrDeselectAllBerthsAndRefresh();
	}

	private void selectOrDeselectAllBerthsAndRefresh() {
		selectOrDeselectAllBerths();
		// The search re-renders the table so the checkboxes match the changed list.
		getBerthTablePresenter().search();
	}
	
	@SuppressWarnings("unchecked")
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// Null beans, and beans whose class fails the Nnprivez check, are skipped, so checkbox
		// events for other row types are ignored.
		if(Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(Nnprivez.class)) {
			Nnprivez berth = ((Nnprivez) event.getBean());
			if(event.isChecked()) {
				if(getBerthFromSelectedListById(berth.getIdPrivez()) == null) {
					partialSelectedBerthsList.add(berth);
				}
			}else {
				// The held entry is found by id, because the event's bean may be a different
				// object than the one stored. If no entry matches, remove(null) leaves the list
				// unchanged.
				Nnprivez berthToRemove = getBerthFromSelectedListById(berth.getIdPrivez());
				partialSelectedBerthsList.remove(berthToRemove);
			}
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// With nothing selected, a translated warning is shown and no event is posted.
		if(partialSelectedBerthsList.isEmpty()) {
			view.showWarning(getProxy().getTranslation("NO_BERTHS_SELECTED"));
		}else {
			getGlobalEventBus().post(new BerthEvents.PartialSelectedBerthsListEvent(partialSelectedBerthsList));
		}
	}

}
