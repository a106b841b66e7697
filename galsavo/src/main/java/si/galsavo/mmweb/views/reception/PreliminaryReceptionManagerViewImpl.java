/*
 * Vaadin implementation of the manager view, built on the search view's lazy table. initView
 * places two rows of action buttons beside the table's page navigation, and each button carries
 * the event that the presenter handles for its action. The setters only enable or disable those
 * buttons, so initView must run before any of them. Sub-views are opened through the proxy's view
 * shower on the presenter bus, and the vessel owner picker window is kept so it can be closed
 * later.
 */
package si.galsavo.mmweb.views.reception;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Prespr;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VPrespr;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.PreliminaryReceptionEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class PreliminaryReceptionManagerViewImpl extends PreliminaryReceptionSearchViewImpl implements PreliminaryReceptionManagerView {

	/**
	 * Button fields stay null until addButtons runs from initView.
	 */
	private InsertButton insertPresprButton;
	private EditButton editPresprButton;
	private InsertButton insertOwnerAndBoatButton;
	private MoveButton receiveButton;
	private InsertButton insertUnknownOwnersAndBoatsButton;
	private DeleteButton deletePresprButton;

	/**
	 * Picker window from the last showVesselOwnerManagerView call, null before the first one.
	 */
	private Window vesselOwnerManagerView;

	public PreliminaryReceptionManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		addButtons();
	}

	private void addButtons() {
		VerticalLayout buttonsLayout = new VerticalLayout();
		buttonsLayout.setSpacing(true);
		// The buttons sit in the table's page navigation bar, ahead of the navigation controls.
		getPreliminaryReceptionTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
		HorizontalLayout firstRowLayout = new HorizontalLayout();
		firstRowLayout.setSpacing(true);
		buttonsLayout.addComponent(firstRowLayout);

		// Insert and edit captions come from the locale; the other buttons use translated caption
		// keys.
		insertPresprButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new PreliminaryReceptionEvents.InsertPreliminaryReceptionEvent());
		editPresprButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new PreliminaryReceptionEvents.EditPreliminaryReceptionEvent());
		insertOwnerAndBoatButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_OWNER_AND_BOAT"), new PreliminaryReceptionEvents.InsertOwnerAndBoatEvent());
		// Receive uses a MoveButton but posts ReceiveEvent, which starts the owner and vessel
		// picking flow.
		receiveButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("RECEIVE_V"), new PreliminaryReceptionEvents.ReceiveEvent());
		firstRowLayout.addComponents(new Component[]{insertPresprButton, editPresprButton, insertOwnerAndBoatButton, receiveButton});

		HorizontalLayout secondRowLayout = new HorizontalLayout();
		secondRowLayout.setSpacing(true);
		buttonsLayout.addComponent(secondRowLayout);

		// Second row holds the batch actions that work on the ticked rows.
		deletePresprButton = new DeleteButton(getPresenterEventBus(), getProxy().getLocale(), new PreliminaryReceptionEvents.DeletePreliminaryReceptionEvent());
		insertUnknownOwnersAndBoatsButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_UNKNOWN_OWNERS_AND_BOATS"), new PreliminaryReceptionEvents.InsertUnknownOwnersAndBoatsEvent());
		secondRowLayout.addComponents(new Component[]{deletePresprButton, insertUnknownOwnersAndBoatsButton});
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String notification) {
		// Tray notifications appear briefly without blocking the screen.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VPrespr> selectedObjectList) {
		// The generator gets the presenter bus for checkbox events and the presenter's selection
		// list.
		CheckBoxColumnGenerator<VPrespr> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		// Registered as an extra column on the inner table under the given property id.
		getPreliminaryReceptionTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		// The caption is set on the inner table for that column id; the presenter passes the
		// checked or unchecked box symbol.
		getPreliminaryReceptionTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setInsertPresprButtonEnabled(boolean enabled) {
		insertPresprButton.setEnabled(enabled);
	}

	@Override
	public void setEditPresprButtonEnabled(boolean enabled) {
		editPresprButton.setEnabled(enabled);
	}

	@Override
	public void setInsertOwnerAndBoatButtonEnabled(boolean enabled) {
		insertOwnerAndBoatButton.setEnabled(enabled);
	}

	@Override
	public void setReceiveButtonEnabled(boolean enabled) {
		receiveButton.setEnabled(enabled);
	}

	@Override
	public void setInsertUnknownOwnersAndBoatsButtonEnabled(boolean enabled) {
		insertUnknownOwnersAndBoatsButton.setEnabled(enabled);
	}

	@Override
	public void setDeletePresprButtonEnabled(boolean enabled) {
		deletePresprButton.setEnabled(enabled);
	}

	@Override
	public void showPreliminaryReceptionFormView(Prespr prespr) {
		getProxy().getViewShower().showPreliminaryReceptionFormView(getPresenterEventBus(), prespr);
	}

	@Override
	public void showOwnerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert) {
		// Owner manager opened on the presenter bus, so its save event reaches the presenter; the
		// remaining options are fixed to false and null.
		getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, false, null, null);
	}

	@Override
	public void showVesselOwnerInsertView(Kupci kupciFilterData, Kupci kupciFormData, Plovila plovilaFormData) {
		// The first argument is fixed to null and the two trailing flags to false.
		getProxy().getViewShower().showVesselOwnerInsertView(getPresenterEventBus(), null, kupciFilterData, kupciFormData, plovilaFormData, false, false);
	}

	@Override
	public void showVesselReceiveProxyView(Class<?> callerClass, Date dateFrom, List<Long> idPrivezList, Long idKupca, Long idPlovila) {
		// Only the date, berth ids, owner and vessel vary; the other receive options are fixed to
		// null or false.
		getProxy().getViewShower().showVesselReceiveProxyView(getPresenterEventBus(), callerClass, dateFrom, null, idPrivezList, idKupca, idPlovila, null, null, false, false);
	}

	@Override
	public void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass, boolean returnEventOnSelection) {
		// The returned window is stored so that closeVesselOwnerManagerView can close it after a
		// selection.
		vesselOwnerManagerView = getProxy().getViewShower().showVesselOwnerManagerView(getPresenterEventBus(), kupciPlovilaFilterData, callerClass, returnEventOnSelection, false);
	}

	@Override
	public void closeVesselOwnerManagerView() {
		// A no-op when the picker was never opened.
		if(Objects.nonNull(vesselOwnerManagerView)) {
			vesselOwnerManagerView.close();
		}
	}

}
