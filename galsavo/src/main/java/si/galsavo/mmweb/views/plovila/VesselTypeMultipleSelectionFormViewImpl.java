/*
 * Shows boat types as a Vaadin window with a fixed-size editable table and the common buttons
 * below it. The table and the buttons share the presenter event bus, the same bus where the
 * presenter waits for header clicks and confirm or cancel events. All other work is handing
 * presenter calls to the table or the window.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

import si.galsavo.mm.entities.Nntip;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;

public class VesselTypeMultipleSelectionFormViewImpl extends BaseViewWindowImpl implements VesselTypeMultipleSelectionFormView {

	private CustomTable<Nntip> boatTypesTable;

	public VesselTypeMultipleSelectionFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init() {
		// Must be called before setTableHeaderCaption or updateBoatTypesTable, because
		// boatTypesTable stays null until initLayout creates it.
		initLayout();
	}

	private void initLayout() {
		VerticalLayout contentLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(contentLayout);
		boatTypesTable = createBoatTypesTable();
		// The table goes into a bordered inner layout, and the buttons are added to the outer
		// layout afterwards so they sit below it.
		contentLayout.addComponent(boatTypesTable);
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(commonButtonsLayout);
	}

	private CustomTable<Nntip> createBoatTypesTable() {
		CustomTable<Nntip> boatTypesTable =
				new CustomTable<Nntip>(getPresenterEventBus(), getProxy().getTableProxyData(), Nntip.class,
						"sifra", "TABLE_PROPERTY_SET_ID_QUICK_MULTIPLE_SELECTION");
		boatTypesTable.setWidth(300, Sizeable.Unit.POINTS);
		boatTypesTable.setHeight(250, Sizeable.Unit.POINTS);
		// The field factory and setEditable together render cells as input fields, which is how
		// single rows can be ticked.
		boatTypesTable.setTableFieldFactory(new CustomTableFieldFactory(Nntip.class, null,
				getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), boatTypesTable.getTcHelper()));
		boatTypesTable.setEditable(true);
		return boatTypesTable;
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		boatTypesTable.setColumnHeader(propertyId, caption);
	}

	@Override
	public void updateBoatTypesTable(List<Nntip> boatTypes) {
		// The presenter passes its own list after each toggle, so the table shows the new selected
		// flags.
		boatTypesTable.getTcHelper().updateData(boatTypes);
	}

}
