/*
 * Lets the user tick any number of active locations in a table and returns the ticked ids. The
 * constructor loads the locations, marks those whose id is in the given list, then derives
 * selectAll. Clicks on the "selected" column header flip all rows. Confirm closes the window and
 * posts the ticked ids on the global bus, while cancel only closes it.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.stream.Collectors;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;

public class LocationMultipleSelectionFormPresenter extends BasePresenter {

    private LocationMultipleSelectionFormView view;

    private List<Nnlocation> locations;
    /**
     * True when every location is selected, including when none are loaded, since allMatch on an
     * empty stream yields true; it changes afterwards only on header clicks.
     */
    private boolean selectAll;

    public LocationMultipleSelectionFormPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy,
            LocationMultipleSelectionFormView view, List<Long> selectedLocationIds) {
        super(globalEventBus, eventBus, proxy, view);
        this.view = view;
        this.locations = getLocationsAndSelectThemFromIds(selectedLocationIds);
        this.selectAll = locations.stream().allMatch(l -> Utils.getPrimitiveFromBoolean(l.getSelected()));
        init();
    }

    private List<Nnlocation> getLocationsAndSelectThemFromIds(List<Long> selectedLocationIds) {
        // Loads through getAllActiveEntriesOrdered with "akt" matched to the YES value and
        // ordering by "opis". For example, given ids [3, 7] and loaded ids 3, 5, 7, rows 3 and 7
        // are ticked and row 5 is not. selectedLocationIds must be non-null whenever any location
        // loads.
        List<Nnlocation> locations = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnlocation.class, "akt", YesNoKey.YES.engVal(), "opis");
        locations.stream().forEach(l -> l.setSelected(selectedLocationIds.contains(l.getId())));
        return locations;
    }

    private void init() {
        view.setViewCaption(getProxy().getTranslation("LOCATION_NP"));
        view.init();
        // The header shows the first entity when all rows are selected and the second otherwise.
        view.setTableHeaderCaption("selected", selectAll ? "&#x2611;" : "&#x2610;");
        view.updateLocationsTable(locations);
    }

    @Subscribe
    public void handleEvent(TableHeaderClickEvent event) {
        // Only clicks on the "selected" column header act; other headers are ignored here.
        if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), "selected")) {
            doActionOnSelectedColumnClick();
        }
    }

    private void doActionOnSelectedColumnClick() {
        // Toggling overwrites every row. Continuing the example, selectAll goes from false to true
        // and rows 3, 5 and 7 all become ticked, although 3 and 7 already were.
        selectAll = !selectAll;
        view.setTableHeaderCaption("selected", selectAll ? "&#x2611;" : "&#x2610;");
        locations.forEach(l -> l.setSelected(selectAll));
        view.updateLocationsTable(locations);
    }

    @Subscribe
    public void handleEvent(ButtonCancelClickedEvent event) {
        view.closeView();
    }

    @Subscribe
    public void handleEvent(ButtonConfirmClickedEvent event) {
        doActionOnButtonConfirmClick();
    }

    private void doActionOnButtonConfirmClick() {
        view.closeView();
        getGlobalEventBus().post(new LocationEvents.SelectedLocationIdsEvent(getSelectedLocationIds()));
    }

    private List<Long> getSelectedLocationIds() {
        // Reads the flags as they are now, so ticks changed in the editable table count. The ids
        // keep the load order, e.g. [3, 7].
        return locations.stream().filter(l -> Utils.getPrimitiveFromBoolean(l.getSelected())).map(l -> l.getId()).collect(Collectors.toList());
    }
}
