/*
 * Extends the loyalty search screen so that owners can be ticked in the result table and have
 * their new loyalty types applied in one batch. The selection is a flag on the VKupci beans of the
 * table presenter's last result list. Every search resets it to the owners whose
 * shouldLoyaltyTypeBeUpdated is true, and a click on the "selected" header toggles all of them.
 * Confirm first asks a question. A yes reply carrying this presenter's sender id sends the ticked
 * owners to the loyalty service, re-runs the search and resets the selection.
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerLoyaltyManagerPresenter extends OwnerLoyaltySearchPresenter {

	/**
	 * Tags the confirm question so that the dialog reply handler ignores answers to dialogs with
	 * other sender ids.
	 */
	private static final String CONFIRM_ACTION_SENDER_ID = "CONFIRM_ACTION_SENDER_ID";

	private OwnerLoyaltyManagerView view;
	private VKupci selectedOwner;
	/**
	 * Header toggle state; it starts false and is forced back to false on every search or
	 * confirmed update.
	 */
	private boolean selectAll;

	public OwnerLoyaltyManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, OwnerLoyaltyManagerView view, VKupci kupciFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, kupciFilterData);
		this.view = view;
		// This runs after the super constructor has already built the table and run the first
		// search, so the default selection below applies to loaded rows.
		init();
	}

	private void init() {
		view.initView();
		// Makes the table editable and gives the newLoyaltyCode column the active owner loyalty
		// types as its choices.
		getOwnerTablePresenter().getView().makeTableEditable(getDataSourceMapForTable());
		view.setTableHeaderCaption("selected", selectAll ? "&#x2611;" : "&#x2610;");
		setDefaultSelectedOwners();
	}

	public Map<String, ListDataSource<?>> getDataSourceMapForTable() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("newLoyaltyCode",
				new ListDataSource<>(getEjbProxy().getLoyalty().getAllActiveOwnerLoyaltyTypes(getProxy().getLocationId()), Nnvrskup.class));
		return dataSourceMap;
	}

	/**
	 * Touches only the rows in the last result list. The table is refreshed afterwards because
	 * setSelected changes the beans without the table seeing it.
	 */
	private void setDefaultSelectedOwners() {
		List<VKupci> owners = getOwnerTablePresenter().getLastResultList();
		for (VKupci owner : owners) {
			owner.setSelected(owner.shouldLoyaltyTypeBeUpdated());
		}
		view.refreshTable();
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(),
				MarinaViewType.OWNER_LOYALTY_MANAGER_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}

	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// Only a click on the "selected" column header toggles; clicks on other headers are left
		// to any other handlers.
		if (StringUtils.areTrimmedStrEql((String) event.getPropertyId(), "selected")) {
			doActionOnSelectedColumnClick();
		}
	}

	private void doActionOnSelectedColumnClick() {
		selectAll = !selectAll;
		selectOrDeselectAllOwners();
	}

	private void selectOrDeselectAllOwners() {
		view.setTableHeaderCaption("selected", selectAll ? "&#x2611;" : "&#x2610;");
		// The flag is set on every row of the last result list, not only on the ones currently
		// visible.
		getOwnerTablePresenter().getLastResultList().forEach(o -> o.setSelected(selectAll));
		view.refreshTable();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The selected bean is kept only if it is non-null and the event's target class is VKupci
		// or one of its supertypes; anything else clears the selection.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKupci.class)) {
			selectedOwner = (VKupci) event.getSelectedBean();
		} else {
			selectedOwner = null;
		}
		doActionOnOwnerSelection();
	}

	private void doActionOnOwnerSelection() {
		if (Objects.nonNull(selectedOwner)) {
			view.showOwnerInfoView(selectedOwner.getId());
		}
	}

	@Override
	public void handleEvent(ButtonSearchClickedEvent event) {
		super.handleEvent(event);
		// After the base search has reloaded the list, the selection is rebuilt from the new rows.
		deselectAllOwnersAndSelectDefaultOnes();
	}

	private void deselectAllOwnersAndSelectDefaultOnes() {
		// Clearing every row first means owners that the defaults would not pick end up unticked,
		// and the header shows the unticked caption.
		selectAll = false;
		selectOrDeselectAllOwners();
		setDefaultSelectedOwners();
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		view.showQuestion(CONFIRM_ACTION_SENDER_ID, getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"));
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// A reply is acted on only when both the sender id matches and the button pressed is yes.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), CONFIRM_ACTION_SENDER_ID) && event.getDialogButtonType().isYes()) {
			doActionOnConfirm();
		}
	}

	private void doActionOnConfirm() {
		List<VKupci> selectedOwners = getSelectedOwners();
		// With nothing ticked, only a warning is shown and the service is not called.
		if (Utils.isNullOrEmpty(selectedOwners)) {
			view.showWarning(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD"));
			return;
		}

		getEjbProxy().getLoyalty().updateOwnersLoyaltyTypes(getMarinaProxy(), selectedOwners);
		// The search runs again so the table shows the updated values, and the selection is then
		// reset on that fresh list.
		getOwnerTablePresenter().search();
		deselectAllOwnersAndSelectDefaultOnes();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

	private List<VKupci> getSelectedOwners() {
		// Keeps the rows whose selected flag is true according to Utils.getPrimitiveFromBoolean.
		return getOwnerTablePresenter().getLastResultList().stream().filter(o -> Utils.getPrimitiveFromBoolean(o.getSelected())).collect(Collectors.toList());
	}
}
