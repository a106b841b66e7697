/*
 * Manager window built on the departure reason search window. initView places confirm, insert and
 * edit buttons in one row before the table's page navigation, each given the presenter bus, the
 * locale and the event it carries. The button setters dereference the fields set there, so
 * initView must run first. The checkbox column and its header caption go straight to the table's
 * custom table. The form window opens through the view shower.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.DepartureEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class DepartureReasonManagerViewImpl extends DepartureReasonSearchViewImpl implements DepartureReasonManagerView {
	
	private InsertButton insertDepartureReasonButton;
	private EditButton editDepartureReasonButton;
	private ConfirmButton confirmSelectionButton;

	public DepartureReasonManagerViewImpl(final EventBus presenterEventBus, final ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		confirmSelectionButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), new DepartureEvents.ConfirmDepartureReasonSelectionEvent());
		insertDepartureReasonButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new DepartureEvents.InsertDepartureReasonEvent());
		editDepartureReasonButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new DepartureEvents.EditDepartureReasonEvent());
		buttonsLayout.addComponents(confirmSelectionButton, insertDepartureReasonButton, editDepartureReasonButton);
		// Needs the table view to exist already; the search presenter adds the table in its
		// constructor, before the manager presenter calls initView.
		getDepartureReasonTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<NndepartureReason> departureReasonList) {
		// The generator receives the caller's list reference, which the presenter changes only in
		// place.
		CheckBoxColumnGenerator<NndepartureReason> checkBoxColumnGenerator = new CheckBoxColumnGenerator<NndepartureReason>(getPresenterEventBus(), departureReasonList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getDepartureReasonTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);		
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		// Used with the checkbox column's property id to swap that column's header caption.
		getDepartureReasonTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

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
		confirmSelectionButton.setVisible(visible);
	}

	@Override
	public void showDepartureReasonFormView(NndepartureReason departureReason) {
		// The form window shares this window's presenter bus.
		getProxy().getViewShower().showDepartureReasonFormView(getPresenterEventBus(), departureReason);		
	}
}
