/*
 * Drives a window where groups of suspected duplicate owners are reviewed and merged. The
 * constructor loads a map from each main owner to its duplicates. The view shows the keys in one
 * table and the selected key's list in the other. Selecting a duplicate swaps it with its main
 * owner, and delete buttons drop single duplicates or whole groups. The selected owner and the map
 * are the shared state every handler edits. Confirming asks a yes/no question; on yes the map is
 * turned into ids and sent to joinMultipleOwners, and a global success event is posted after the
 * window closes.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerDuplicatesPresenter extends BasePresenter {

	/**
	 * The view tags its tables and delete-button columns with these two ids, so selection and
	 * delete events can be routed to the left or right table.
	 */
	public static final String OWNER_TABLE_ID = "OWNER_TABLE_ID";
	public static final String OWNER_DUPLICATES_TABLE_ID = "OWNER_DUPLICATES_TABLE_ID";
	
	/**
	 * Sent with the merge question so the dialog answer can be matched back to this presenter.
	 */
	public static final String OWNER_MERGE_SENDER_ID = "OWNER_MERGE_SENDER_ID";
	
	private OwnerDuplicatesView view;
	
	/**
	 * Key is the owner kept after merging, value is the owners merged into it; lookups and
	 * removals rely on VKupci equality.
	 */
	private Map<VKupci, List<VKupci>> duplicateOwnersMap;
	
	/**
	 * Key of the group shown in the duplicates table; null until an owner row is selected.
	 */
	private VKupci selectedOwner;

	public OwnerDuplicatesPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerDuplicatesView view, List<Long> idKupciList) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.duplicateOwnersMap = getEjbProxy().getKupci().getDuplicatedOwnersForOwners(getMarinaProxy(), idKupciList);
		init();
	}
	
	/**
	 * view.init must run first because it creates the tables; owner rows are loaded before the
	 * first one is selected by its id.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("DUPLICATE_NP"));
		view.init();
		setFieldsEnabledOrDisabled();
		refreshOwnerTable();
		selectFirstOwner();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Merging is only possible while at least one group remains, so the confirm button follows
		// the map's emptiness.
		view.setConfirmButtonEnabled(!duplicateOwnersMap.isEmpty());
	}
	
	private void refreshOwnerTable() {
		List<VKupci> owners = new ArrayList<>(duplicateOwnersMap.keySet());
		view.updateOwnerTableData(owners);
	}
	
	private void refreshOwnerDuplicatesTable() {
		if(Objects.nonNull(selectedOwner)) {
			view.updateOwnerDuplicatesTableData(duplicateOwnersMap.get(selectedOwner));
		}
	}

	private void selectFirstOwner() {
		// With no groups there is nothing to select, so both tables stay as loaded.
		if(duplicateOwnersMap.isEmpty()) {
			return;
		}
		Map.Entry<VKupci, List<VKupci>> firstMapEntry = duplicateOwnersMap.entrySet().iterator().next();
		view.selectOwner(Objects.nonNull(firstMapEntry) ? firstMapEntry.getKey().getId() : null);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only non-null selections whose target class accepts VKupci are handled; the table id,
		// compared after trimming, decides which table was clicked.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VKupci.class)) {
			if(StringUtils.areTrimmedStrEql(event.getTableId(), OWNER_TABLE_ID)) {
				doActionOnOwnerSelection((VKupci) event.getSelectedBean());
			}else if(StringUtils.areTrimmedStrEql(event.getTableId(), OWNER_DUPLICATES_TABLE_ID)) {
				doActionOnOwnerDuplicateSelection((VKupci) event.getSelectedBean());
			}
		}
	}
	
	private void doActionOnOwnerSelection(VKupci owner) {
		selectedOwner = owner;
		if (Objects.nonNull(owner)) {
			List<VKupci> ownerDuplicates = duplicateOwnersMap.get(owner);
			view.updateOwnerDuplicatesTableData(ownerDuplicates);
		}
	}

	/**
	 * Promotes the clicked duplicate to main owner. For example, with A selected and duplicates
	 * [B, C], clicking C leaves the group keyed by C with [B, A]. A keeps B's former position, so
	 * the list order is preserved.
	 */
	private void doActionOnOwnerDuplicateSelection(VKupci owner) {
		if(Objects.isNull(selectedOwner)) {
			return;
		}
		// The clicked row is unselected before the tables change.
		view.unselectOwnerDuplicate(owner.getId());
		List<VKupci> ownerDuplicates = duplicateOwnersMap.remove(selectedOwner);
		int index = ownerDuplicates.indexOf(owner);
		ownerDuplicates.remove(index);
		ownerDuplicates.add(index, selectedOwner);
		duplicateOwnersMap.put(owner, ownerDuplicates);
		refreshOwnerTable();
		// Selecting the promoted owner in the owner table makes it the visible group.
		view.selectOwner(owner.getId());
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// Any non-null VKupci right-click, from either table, opens that owner's info view.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VKupci.class)) {
			doActionOnOwnerRightClick((VKupci) event.getSelectedBean());
		}
	}
	
	private void doActionOnOwnerRightClick(VKupci owner) {
		view.showOwnerInfoView(owner.getId());
	}
	
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		if(Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(VKupci.class)) {
			if(StringUtils.areTrimmedStrEql(event.getId(), OWNER_TABLE_ID)) {
				doActionOnOwnerDelete((VKupci) event.getBean());
			}else if(StringUtils.areTrimmedStrEql(event.getId(), OWNER_DUPLICATES_TABLE_ID)) {
				doActionOnOwnerDuplicateDelete((VKupci) event.getBean());
			}	
		}
	}
	
	/**
	 * Drops the whole group of the given main owner. When groups remain, the first one is selected
	 * again so the duplicates table is not left showing the removed list.
	 */
	private void doActionOnOwnerDelete(VKupci owner) {
		if(Objects.isNull(owner)) {
			return;
		}
		duplicateOwnersMap.remove(owner);
		refreshOwnerTable();
		if(duplicateOwnersMap.isEmpty()) {
			view.updateOwnerDuplicatesTableData(Collections.emptyList());
		}else {
			selectFirstOwner();
		}
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * Removes one duplicate from the selected group. When that leaves the group empty, or no list
	 * was found, the main owner is removed as well, since an owner without duplicates has nothing
	 * to merge.
	 */
	private void doActionOnOwnerDuplicateDelete(VKupci owner) {
		List<VKupci> ownerDuplicates = duplicateOwnersMap.get(selectedOwner);
		if(Objects.nonNull(ownerDuplicates)){
			ownerDuplicates.remove(owner);
			refreshOwnerDuplicatesTable();
		}
		if(Utils.isNullOrEmpty(ownerDuplicates)) {
			doActionOnOwnerDelete(selectedOwner);
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// The merge itself only starts after the user answers yes to this question.
		view.showQuestion(OWNER_MERGE_SENDER_ID, getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), OWNER_MERGE_SENDER_ID)) {
			if(event.getDialogButtonType().isYes()) {
				doActionOnOwnerMergeConfirmation();
			}
		}
	}
	
	/**
	 * On CheckException the window stays open and shows the exception message as a warning, so the
	 * user can adjust the groups and confirm again.
	 */
	private void doActionOnOwnerMergeConfirmation() {
		try {
			getEjbProxy().getKupci().joinMultipleOwners(getMarinaProxy(), getOwnerMergeMap());
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			view.closeView();
			getGlobalEventBus().post(new OwnerEvents.OwnerDuplicatesMergeSuccessEvent());
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * Flattens the groups to ids in the map's iteration order, for example {A: [B, C]} becomes
	 * {idA: [idB, idC]}; LinkedHashMap keeps that order.
	 */
	private Map<Long, List<Long>> getOwnerMergeMap(){
		Map<Long, List<Long>> mergeMap = new LinkedHashMap<>();
		for(VKupci owner : duplicateOwnersMap.keySet()) {
			List<Long> ownerDuplicateIds = duplicateOwnersMap.get(owner).stream().map(o -> o.getId()).collect(Collectors.toList());
			mergeMap.put(owner.getId(), ownerDuplicateIds);
		}
		return mergeMap;
	}
	
}
