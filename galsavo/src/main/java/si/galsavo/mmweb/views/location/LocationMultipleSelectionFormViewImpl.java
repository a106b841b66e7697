/*
 * Window holding an editable table of locations inside a bordered panel, above a standard button
 * row. The presenter calls init first, then sets the "selected" header caption and fills the table
 * with its own Nnlocation objects. Table and button events go to the presenter bus, where the
 * presenter listens for header, confirm and cancel events.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;

public class LocationMultipleSelectionFormViewImpl extends BaseViewWindowImpl implements LocationMultipleSelectionFormView {

    /**
     * Created in initLayout, so setTableHeaderCaption and updateLocationsTable need init to have
     * run.
     */
    private CustomTable<Nnlocation> locationsTable;

    public LocationMultipleSelectionFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
        super(presenterEventBus, proxy, true, -1);
    }

    @Override
    public void setViewCaption(String caption) {
        setCaption(caption);
    }

    @Override
    public void init() {
        initLayout();
    }

    private void initLayout() {
        VerticalLayout contentLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
        getLayout().addComponent(contentLayout);

        // Rows are keyed by the "id" property and use the "tablePropertyQuickMultipleSelection"
        // column setting.
        locationsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Nnlocation.class,
                "id", "tablePropertyQuickMultipleSelection");
        locationsTable.setWidth(300f, Sizeable.Unit.POINTS);
        locationsTable.setHeight(250f, Sizeable.Unit.POINTS);
        // The field factory together with setEditable turns cells into input fields bound to the
        // row beans. A changed tick is therefore written straight into the Nnlocation that the
        // presenter reads on confirm.
        locationsTable.setTableFieldFactory(new CustomTableFieldFactory(Nnlocation.class, null, getPresenterEventBus(),
                getProxy().getFieldCreatorProxyData(), locationsTable.getTcHelper()));
        locationsTable.setEditable(true);
        contentLayout.addComponent(locationsTable);

        // Added to the window layout, not the bordered panel, so it sits below and outside the
        // table's border.
        CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
        getLayout().addComponent(commonButtonsLayout);
    }

    @Override
    public void showWarning(String warning) {
        getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
    }

    @Override
    public void closeView() {
        this.close();
    }

    @Override
    public void setTableHeaderCaption(String propertyId, String caption) {
        locationsTable.setColumnHeader(propertyId, caption);
    }

    @Override
    public void updateLocationsTable(List<Nnlocation> locations) {
        // Replaces the table contents with the given list through the table's helper.
        locationsTable.getTcHelper().updateData(locations);
    }
}
