/*
 * Drives the Fb order manager screen by extending the search presenter with insert, edit, refresh,
 * shortcut and right-click actions, each reached through a Guava EventBus subscription. Table
 * selection events keep selectedFbOrder current. That field sets whether the edit button is
 * enabled and opens the order form for the chosen row. A new order starts from fbOrderFormData
 * when a caller has set it, otherwise from an empty order tied to the filter's table. A successful
 * save triggers a new search so the table shows the write.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.webcommon.events.base.ButtonRefreshClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class FbOrderManagerPresenter extends FbOrderSearchPresenter {
	
	private FbOrderManagerView view;
	/**
	 * Row last selected in the order table, or null when nothing or a non-order bean is selected;
	 * drives the edit button state and the edit action.
	 */
	private VFbOrder selectedFbOrder;
	/**
	 * Optional template for new orders set through setFbOrderFormData; while non-null, every
	 * insert opens the form with this same instance instead of a fresh order.
	 */
	private FbOrder fbOrderFormData;
	
	public FbOrderManagerPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, FbOrderManagerView view,
			VFbOrder fbOrderFilterData) {
		super(eventBus, viewEventBus, proxy, view, fbOrderFilterData);
		this.view = view;
		// Runs after super so that view is already assigned; selectedFbOrder is still null here,
		// so the edit button starts disabled.
		init();
	}
	
	/**
	 * Builds the view, then applies caption, button enablement and visibility from the current
	 * state.
	 */
	public void init() {
		view.initView();
		refreshCaption();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void refreshCaption() {
		view.setViewCaption(getViewCaption());
	}
	
	private String getViewCaption() {
		return getProxy().getTranslation("ORDER_NP");
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertFbOrderButtonEnabled(true);
		// Edit needs a selected row; insert is always enabled.
		view.setEditFbOrderButtonEnabled(Objects.nonNull(selectedFbOrder));
	}
	
	private void setFieldsVisibility() {
		// The edit button is shown only in the PC version; selecting a row still opens the form
		// directly in every version.
		view.setEditFbOrderButtonVisible(getProxy().isPcVersion());
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		// Builds a shortcut for this view type labelled with the same translated caption used for
		// the view, then shows it in the shortcut form.
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), MarinaViewType.FB_ORDER_MANAGER_VIEW,
				getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	/**
	 * Opens the form only when the last search returned exactly one row; that row is a view bean,
	 * so the full FbOrder entity is loaded by its id first. Zero or several rows leave the screen
	 * unchanged.
	 */
	public void checkAndOpenFbOrderFormViewOnOneResult() {
		if (getFbOrderTablePresenter().getLastResultList().size() == 1) {
			VFbOrder viewFbOrder = getFbOrderTablePresenter().getLastResultList().get(0);
			FbOrder fbOrder = getEjbProxy().getUtils().findEntity(FbOrder.class, viewFbOrder.getIdFbOrder());
			view.showFbOrderFormView(fbOrder);
		}
	}
	
	/**
	 * Delegates to the search presenter's handler unchanged.
	 */
	@Override
	public void handleEvent(ButtonSearchClickedEvent event) {
		super.handleEvent(event);
	}
	
	@Subscribe
	public void handleEvent(ButtonRefreshClickedEvent event) {
		// Refresh resets paging to the first page before searching.
		getFbOrderTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(FbEvents.InsertFbOrderEvent event) {
		FbOrderFormPresenter fbOrderFormPresenter = view.showFbOrderFormView(getNewFbOrder());
		// On the mobile version the table selection view is opened right after the new form.
		if (getProxy().isMobileVersion()) {
			fbOrderFormPresenter.showFbTableSelectionView();
		}
	}
	
	/**
	 * Returns the preset template when present; otherwise a new order whose table id is copied
	 * from the search filter.
	 */
	private FbOrder getNewFbOrder() {
		if (Objects.nonNull(fbOrderFormData)) {
			return fbOrderFormData;
		} else {
			FbOrder fbOrder = new FbOrder();
			fbOrder.setIdFbTable(getFbOrderFilterData().getIdFbTable());
			return fbOrder;
		}
	}
	
	@Subscribe
	public void handleEvent(FbEvents.EditFbOrderEvent event) {
		showFbOrderFormViewFromSelectedFbOrder();
	}
	
	/**
	 * Requires selectedFbOrder to be non-null; the edit button that raises EditFbOrderEvent is
	 * enabled only while a row is selected.
	 */
	private void showFbOrderFormViewFromSelectedFbOrder() {
		FbOrder fbOrder = getEjbProxy().getUtils().findEntity(FbOrder.class, selectedFbOrder.getIdFbOrder());
		view.showFbOrderFormView(fbOrder);
	}
	
	
	@Subscribe
	public void handleEvent(FbEvents.FbOrderWriteToDBSuccessEvent event) {
		// Unlike refresh, this calls search without first going to the first page.
		getFbOrderTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// Events without a selected bean are ignored; only beans whose target class accepts
		// VFbOrder open the quick options.
		if (event.getSelectedBean() == null) {
			return;
		}
		if (event.getTargetClass().isAssignableFrom(VFbOrder.class)) {
			doActionOnFbOrderRightClickSelection((VFbOrder) event.getSelectedBean());
		}
	}
	
	private void doActionOnFbOrderRightClickSelection(VFbOrder fbOrder) {
		view.showFbOrderQuickOptionsView(fbOrder);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom is true when the target class is VFbOrder or a supertype of it; any
		// other selection, or none, clears selectedFbOrder.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VFbOrder.class)) {
			selectedFbOrder = (VFbOrder) event.getSelectedBean();
		}else {
			selectedFbOrder = null;
		}
		doActionOnFbOrderSelection();
	}
	
	/**
	 * Updates the edit button first, then opens the form for a non-null selection, so selecting a
	 * row both enables edit and shows the order.
	 */
	private void doActionOnFbOrderSelection() {
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedFbOrder)) {
			showFbOrderFormViewFromSelectedFbOrder();
		}
	}

	public FbOrder getFbOrderFormData() {
		return fbOrderFormData;
	}

	public void setFbOrderFormData(FbOrder fbOrderFormData) {
		this.fbOrderFormData = fbOrderFormData;
	}
}
