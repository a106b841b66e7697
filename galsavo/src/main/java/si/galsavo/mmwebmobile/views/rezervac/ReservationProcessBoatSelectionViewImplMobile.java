/*
 * Shows a table of boats to pick from in the reservation flow, with a button for adding a boat
 * that is not listed. init fills the table from the given list, then stacks a spacer, a bold
 * extra-large label and the add button beneath it. The button posts a
 * VesselEvents.InsertNewBoatEvent on the presenter bus. closeView and
 * showReservationProcessBoatFormView let the presenter leave this view or open the boat form for a
 * given Plovila through the mobile view shower.
 */
package si.galsavo.mmwebmobile.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

import si.galsavo.mm.entities.Plovila;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.rezervac.ReservationProcessBoatSelectionView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.NormalButton;

public class ReservationProcessBoatSelectionViewImplMobile extends BaseViewNavigationImplMobile implements ReservationProcessBoatSelectionView {

	private CustomTable<Plovila> plovilaTable;

	public ReservationProcessBoatSelectionViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(List<Plovila> plovilaList) {
		initLayout(plovilaList);
	}

	private void initLayout(List<Plovila> plovilaList) {
		VerticalLayout contentLayout = new VerticalLayout();
		contentLayout.setSpacing(true);
		contentLayout.setMargin(true);
		getLayout().addComponents(new Component[] { contentLayout });

		// Rows are keyed by the Plovila property "id", and the list passed to init is loaded into
		// the table once, here.
		plovilaTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Plovila.class, "id");
		plovilaTable.getTcHelper().updateData(plovilaList);
		// A page length of 5 fixes the number of visible rows, so longer lists scroll inside the
		// table instead of pushing the label and button down.
		plovilaTable.setPageLength(5);

		contentLayout.addComponents(new Component[] { plovilaTable });
		contentLayout.addComponent(getProxy().getWebUtilityManager().createVerticalSpacer(10));

		Label boatNotInListLabel = new Label(getProxy().getTranslation("BOAT_NOT_ON_THE_LIST"));
		getProxy().getStyleGenerator().addStyle(boatNotInListLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_X_LARGE);
		contentLayout.addComponent(boatNotInListLabel);

		NormalButton addNewBoatButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADD_NEW_VESSEL"), new VesselEvents.InsertNewBoatEvent());
		addNewBoatButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		contentLayout.addComponent(addNewBoatButton);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showReservationProcessBoatFormView(Plovila plovilo) {
		getProxy().getViewShowerMobile().showReservationProcessBoatFormView(getPresenterEventBus(), plovilo);
	}
}
