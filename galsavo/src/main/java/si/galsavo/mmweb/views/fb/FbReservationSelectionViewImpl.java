/*
 * Window that implements FbReservationSelectionView with a fixed-width table of VFbReservation
 * rows and an optional row of large touch buttons. The table and the buttons post on the presenter
 * event bus. There FbReservationSelectionPresenter handles selection changes and Up, Down, Cancel
 * and Confirm clicks. init must run before any table method, because the table is created there.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.NativeButton;

import java.util.List;

import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.CancelNativeButton;
import si.galsavo.webcommon.uiutils.button.ConfirmNativeButton;
import si.galsavo.webcommon.uiutils.button.DownNativeButton;
import si.galsavo.webcommon.uiutils.button.UpNativeButton;

public class FbReservationSelectionViewImpl extends BaseViewWindowImpl implements FbReservationSelectionView {

	/**
	 * Null until init; every table method below dereferences it.
	 */
	private CustomTable<VFbReservation> fbReservationTable;

	public FbReservationSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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
		// Rows are keyed by idFbReservation, which is why selectFbReservation passes a reservation
		// id to select.
		fbReservationTable = new CustomTable<VFbReservation>(getPresenterEventBus(), getProxy().getTableProxyData(), VFbReservation.class,
				"idFbReservation", "tablePropertySetIdQuickSelection");
		fbReservationTable.setWidth(415, Sizeable.Unit.POINTS);
		// Default row count; the presenter overrides it through setFbReservationTablePageLength.
		fbReservationTable.setPageLength(10);
		getLayout().addComponents(fbReservationTable);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setFbReservationTablePageLength(int pageLength) {
		fbReservationTable.setPageLength(pageLength);
	}

	@Override
	public void updateFbReservations(List<VFbReservation> reservations) {
		// Replaces the table's rows with the given list through the table's helper.
		fbReservationTable.getTcHelper().updateData(reservations);
	}

	@Override
	public void selectFbReservation(Long idFbReservation) {
		// For example, id 42 highlights the row whose idFbReservation is 42.
		fbReservationTable.select(idFbReservation);
	}

	@Override
	public void addTouchNavigationButtons() {
		// The button row is added to the window layout after the table, so it appears beneath it.
		HorizontalLayout navigationButtons = new HorizontalLayout();
		navigationButtons.setSpacing(true);
		getLayout().addComponent(navigationButtons);

		// Each button is 100 by 70 points and posts its click on the presenter bus: Up for
		// previous, Down for next, then Cancel and Confirm.
		NativeButton previousButton = new UpNativeButton(getPresenterEventBus(), getProxy().getTranslation("PREVIOUS_AD"));
		previousButton.setWidth(100, Sizeable.Unit.POINTS);
		previousButton.setHeight(70, Sizeable.Unit.POINTS);
		NativeButton nextButton = new DownNativeButton(getPresenterEventBus(), getProxy().getTranslation("NEXT_AD"));
		nextButton.setWidth(100, Sizeable.Unit.POINTS);
		nextButton.setHeight(70, Sizeable.Unit.POINTS);
		NativeButton cancelButton = new CancelNativeButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_V"));
		cancelButton.setWidth(100, Sizeable.Unit.POINTS);
		cancelButton.setHeight(70, Sizeable.Unit.POINTS);
		NativeButton confirmButton = new ConfirmNativeButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_V"));
		confirmButton.setWidth(100, Sizeable.Unit.POINTS);
		confirmButton.setHeight(70, Sizeable.Unit.POINTS);

		navigationButtons.addComponents(previousButton, nextButton, cancelButton, confirmButton);
	}
}
