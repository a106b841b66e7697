/*
 * Extends the departure reason search view into a manager. It adds a row of confirm, insert and
 * edit buttons, and each button is given the presenter bus and its own DepartureEvents event. The
 * presenter can enable each button and can show or hide the confirm button. It can also add a
 * checkbox column and set column headers on the table inherited from the search view, and it can
 * open the form view. The buttons exist only after initView, so the button setters need initView
 * to have run first.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.DepartureEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.plovila.DepartureReasonManagerView;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class DepartureReasonManagerViewImplMobile extends DepartureReasonSearchViewImplMobile implements DepartureReasonManagerView {
	
	private InsertButton insertDepartureReasonButton;
	private EditButton editDepartureReasonButton;
	private ConfirmButton confirmSelectionButton;
	
	public DepartureReasonManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button gets an empty caption and one event instance created here.
		confirmSelectionButton = new ConfirmButton(getPresenterEventBus(), "", new DepartureEvents.ConfirmDepartureReasonSelectionEvent());
		insertDepartureReasonButton = new InsertButton(getPresenterEventBus(), "", new DepartureEvents.InsertDepartureReasonEvent());
		editDepartureReasonButton = new EditButton(getPresenterEventBus(), "", new DepartureEvents.EditDepartureReasonEvent());
		
		// The order of the array sets the left-to-right order: confirm, insert, edit.
		buttonsLayout.addComponents(new Component[]{confirmSelectionButton, insertDepartureReasonButton, editDepartureReasonButton});
		setRightComponent(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<NndepartureReason> departureReasonList) {
		// The generator is given the presenter bus and the list the caller passes in.
		CheckBoxColumnGenerator<NndepartureReason> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), departureReasonList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		// The column is keyed by propertyId, the same key that setTableHeaderCaption takes to give
		// it a header.
		getDepartureReasonTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		getDepartureReasonTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	/**
	 * Like the other button setters, this throws NullPointerException if initView has not run yet.
	 */
	@Override
	public void setConfirmSelectionButtonEnabled(boolean enabled) {
		confirmSelectionButton.setEnabled(enabled);
	}

	@Override
	public void setInsertDepartureReasonButtonEnabled(boolean enabled) {
		insertDepartureReasonButton.setEnabled(enabled);
	}

	@Override
	public void setEditDepartureReasonButtonEnabled(boolean enabled) {
		editDepartureReasonButton.setEnabled(enabled);
	}
	
	@Override
	public void setConfirmSelectionButtonVisible(boolean visible) {
		// The confirm button is the only one with a visibility setter; insert and edit can only be
		// enabled or disabled.
		confirmSelectionButton.setVisible(visible);
	}

	@Override
	public void showDepartureReasonFormView(NndepartureReason departureReason) {
		getProxy().getViewShowerMobile().showDepartureReasonFormView(getPresenterEventBus(), departureReason);
	}
}
