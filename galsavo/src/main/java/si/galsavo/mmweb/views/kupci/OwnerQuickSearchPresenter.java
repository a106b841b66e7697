/*
 * Drives a quick owner lookup window. Each text change, search or clear fetches the first 15
 * owners matching the filter bean and shows them. The user can finish by clicking a row, or move
 * with the up and down buttons and then confirm. Finishing closes the window and posts
 * OwnerSelectionSuccessEvent with the owner on the global bus. The shared state is the last
 * fetched owners list, the selected owner and a flag that tells row clicks apart from selections
 * made by up and down. A delayed event sets the first focus once init has run.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDownClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ButtonUpClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;

public class OwnerQuickSearchPresenter extends BasePresenter {

    private OwnerQuickSearchView view;
    private VKupci ownerFilterData;
    private VKupci selectedOwner;
    private List<VKupci> owners;
    /**
     * True means the next table selection counts as a click and finishes the lookup. Up and down
     * set it to false before selecting a row, and the next selection event sets it back to true
     * without closing.
     */
    private boolean ownerSelectionByClick;

    public OwnerQuickSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
            OwnerQuickSearchView view, VKupci ownerFilterData) {
        super(globalEventBus, presenterEventBus, proxy, view);
        this.view = view;
        this.ownerFilterData = ownerFilterData;
        this.ownerSelectionByClick = true;
        init();
    }

    private void init() {
        view.setViewCaption(getProxy().getTranslation("OWNER_NP"));
        setDefaultFilterValues();
        // No data source map is passed, so the form gets null for it.
        view.init(ownerFilterData, null);
        addOrReplaceComponents();
        // Focus is set later in handleEvent(DelayedEvent) rather than here, after a delay of 100.
        view.sendEventWithDelay(new DelayedEvent(), 100);
    }

    private void setDefaultFilterValues() {
        // A blank "act" filter defaults to the English value of YesNoKey.YES.
        if (StringUtils.isBlank(ownerFilterData.getAct())) {
            ownerFilterData.setAct(YesNoKey.YES.engVal());
        }
    }

    private void addOrReplaceComponents() {
        if (ownerFilterData.isTouchMode()) {
            view.addTouchNavigationButtons();
        }
    }

    @Subscribe
    public void handleEvent(DelayedEvent event) {
        // With the yacht club module setting on, the yacht club id field gets focus; otherwise the
        // owner field does.
        if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.YACHT_CLUB_MODULE)) {
            view.focusFieldById("yachtClubId");
        } else {
            view.focusFieldById("owner");
        }
    }

    @Subscribe
    public void handleEvent(TextValueChangeEvent event) {
        // Copies the changed value into that text field, then queries again with the filter.
        view.setTextFieldValueById(event.getPropertyID(), event.getValue());
        refreshOwners();
    }

    private void refreshOwners() {
        // Clears the old selection first, so after a refresh up starts from the last owner and
        // down from the first.
        deselectCurrentOwner();
        // Fetches from offset 0 at most 15 owners, with a null sort map.
        owners = getEjbProxy().getKupci().getVKupciFilterResultList(
                getMarinaProxy(), 0, 15, ownerFilterData, null);
        view.updateOwners(owners);
    }

    private void deselectCurrentOwner() {
        if (Objects.nonNull(selectedOwner)) {
            view.unselectOwner(selectedOwner.getId());
            selectedOwner = null;
        }
    }

    @Subscribe
    public void handleEvent(ButtonClearClickedEvent event) {
        // Clears both text fields and then reloads the list.
        view.setTextFieldValueById("owner", null);
        view.setTextFieldValueById("yachtClubId", null);
        refreshOwners();
    }

    @Subscribe
    public void handleEvent(ButtonSearchClickedEvent event) {
        refreshOwners();
    }

    @Subscribe
    public void handleEvent(TableSelectionChangedEvent event) {
        // Ignores null selections and beans whose class fails the VKupci check; otherwise the
        // selection is recorded either way.
        if (Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(VKupci.class)) {
            selectedOwner = (VKupci) event.getSelectedBean();
            if (ownerSelectionByClick) {
                doActionOnOwnerSelection(selectedOwner);
            } else {
                ownerSelectionByClick = true;
            }
        }
    }

    private void doActionOnOwnerSelection(VKupci owner) {
        // Closes the window first, then posts the chosen owner on the global bus.
        view.closeView();
        getGlobalEventBus().post(new OwnerEvents.OwnerSelectionSuccessEvent().setEntity(owner));
    }

    @Subscribe
    public void handleEvent(ButtonUpClickedEvent event) {
        if (Utils.isNullOrEmpty(owners)) {
            return;
        }
        ownerSelectionByClick = false;
        if (Objects.isNull(selectedOwner)) {
            selectLastOwner();
            return;
        }
        // The list wraps around: with 4 owners, index 2 moves to index 1 and index 0 moves to
        // index 3. An owner missing from the list gives -1, which also selects the last owner.
        int selectedOwnerIndex = owners.indexOf(selectedOwner);
        if (selectedOwnerIndex > 0) {
            view.selectOwner(owners.get(selectedOwnerIndex - 1).getId());
        } else {
            selectLastOwner();
        }
    }

    private void selectLastOwner() {
        if (Utils.isNotNullOrEmpty(owners)) {
            view.selectOwner(owners.get(owners.size() - 1).getId());
        }
    }

    @Subscribe
    public void handleEvent(ButtonDownClickedEvent event) {
        if (Utils.isNullOrEmpty(owners)) {
            return;
        }
        ownerSelectionByClick = false;
        if (Objects.isNull(selectedOwner)) {
            selectFirstOwner();
            return;
        }
        int selectedTableIndex = owners.indexOf(selectedOwner);
        // The list wraps around: with 4 owners, index 1 moves to index 2 and index 3 moves to
        // index 0. An owner missing from the list gives -1, which passes the check and selects
        // index 0.
        if (selectedTableIndex < (owners.size() - 1)) {
            view.selectOwner(owners.get(selectedTableIndex + 1).getId());
        } else {
            selectFirstOwner();
        }
    }

    private void selectFirstOwner() {
        if (Utils.isNotNullOrEmpty(owners)) {
            view.selectOwner(owners.get(0).getId());
        }
    }

    @Subscribe
    public void handleEvent(ButtonCancelClickedEvent event) {
        view.closeView();
    }

    @Subscribe
    public void handleEvent(ButtonConfirmClickedEvent event) {
        // Confirm does nothing until an owner has been selected.
        if (Objects.nonNull(selectedOwner)) {
            doActionOnOwnerSelection(selectedOwner);
        }
    }

    public OwnerQuickSearchView getView() {
        return view;
    }
}
