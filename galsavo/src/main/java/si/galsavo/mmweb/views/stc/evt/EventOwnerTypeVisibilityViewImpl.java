/*
 * Adds two things to the owner-type search window: a select-all button beside the page navigation,
 * and a second table listing the event's visibility records with a delete column. Both are built
 * on the presenter event bus, and EventOwnerTypeVisibilityPresenter subscribes there for the
 * select-all and delete-click events. Nothing is added until initView runs.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Notification;

import java.util.List;

import si.galsavo.mm.entities.ScEventOwnerTypeVisibility;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.kupci.OwnerTypeSearchViewImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.DropDownButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class EventOwnerTypeVisibilityViewImpl extends OwnerTypeSearchViewImpl
													implements EventOwnerTypeVisibilityView {

	/**
	 * Stays null until initView runs, so updateEventOwnerTypeVisibilityTable must not be called
	 * before that.
	 */
	private CustomTable<ScEventOwnerTypeVisibility> eventOwnerTypeVisibilityTable;

	public EventOwnerTypeVisibilityViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		// The button is given the presenter bus and a SelectAllOwnerTypesForVisibilityEvent
		// instance. That event type is handled by the presenter.
		final DropDownButton selectAllTypesButton = new DropDownButton(getPresenterEventBus(),
				getProxy().getTranslation("SELECT_ALL"), new STCEvents.SelectAllOwnerTypesForVisibilityEvent());
		getOwnerTypeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(selectAllTypesButton);
		// Rows are keyed by their id property.
		eventOwnerTypeVisibilityTable = new CustomTable<>(getPresenterEventBus(),
				getProxy().getTableProxyData(), ScEventOwnerTypeVisibility.class, "id");
		eventOwnerTypeVisibilityTable.setPageLength(10);
		eventOwnerTypeVisibilityTable.setCaption(getProxy().getTranslation("SELECTED_TYPES"));
		// The same constant serves as the column id and the generator id. The presenter handles
		// the resulting delete clicks as ColumnDeleteButtonClickedEvent.
		final TableExtraColumn deleteExtraColumn = new TableExtraColumn(EventOwnerTypeVisibilityPresenter.DELETE_OWNER_TYPE_ID,
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), EventOwnerTypeVisibilityPresenter.DELETE_OWNER_TYPE_ID, true));
		eventOwnerTypeVisibilityTable.addExtraColumns(new TableExtraColumn[]{deleteExtraColumn});
		getLayout().addComponent(eventOwnerTypeVisibilityTable);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String operationCompleted) {
		Notification.show(operationCompleted, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void updateEventOwnerTypeVisibilityTable(List<ScEventOwnerTypeVisibility> eventOwnerTypeVisibilities) {
		// Replaces the table's rows with the given list.
		eventOwnerTypeVisibilityTable.getTcHelper().updateData(eventOwnerTypeVisibilities);
	}
}
