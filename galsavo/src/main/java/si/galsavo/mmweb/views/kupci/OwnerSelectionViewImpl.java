/*
 * Shows a window that lists owner (VKupci) rows in a bordered area. Under the table is a button
 * that adds a new owner, and under the bordered area is a common button bar. Buttons and the
 * delete column are built with the presenter event bus, so user actions reach the presenter from
 * there. The presenter must call init before hideTableColumns or updateOwnerTableData, because
 * only init creates the table. The view also keeps a handle on a separate extended owner manager
 * window, so it can later check whether that window is visible and close it.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.util.List;

import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class OwnerSelectionViewImpl extends BaseViewWindowImpl implements OwnerSelectionView {
	
	private VerticalLayout ownerTableContent;
	private CustomTable<VKupci> ownerTable;
	/**
	 * Holds the window returned by the most recent showOwnerExtendedManagerView call; it is null
	 * until that is called and is not cleared when the window closes.
	 */
	private Window ownerExtendedManagerView;
	
	public OwnerSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(String ownerTablePropertySetId) {
		initLayout(ownerTablePropertySetId);
	}

	private void initLayout(String ownerTablePropertySetId) {
		// The bordered container must exist before the next two calls, since both add to it; their
		// order puts the table above the insert button row.
		ownerTableContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		addOwnerTable(ownerTablePropertySetId);
		addNavigationButtons();
		getLayout().addComponent(ownerTableContent);
		getLayout().addComponent(new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	private void addOwnerTable(String ownerTablePropertySetId) {
		// The presenter passes in the property set id, so the same view can show different column
		// sets.
		ownerTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VKupci.class, "id", ownerTablePropertySetId);
		// Shows 15 rows per page, and rows can't be selected; owners are removed through the
		// delete button column instead.
		ownerTable.setPageLength(15);
		ownerTable.setSelectable(false);
		// The delete buttons live in an extra "selected" column whose generator gets the presenter
		// bus and the "DELETE_OWNER_ID" key.
		TableExtraColumn deleteOwnerExtraColumn = new TableExtraColumn("selected", 
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), "DELETE_OWNER_ID", true));
		ownerTable.addExtraColumns(deleteOwnerExtraColumn);
		ownerTableContent.addComponent(ownerTable);
	}

	private void addNavigationButtons() {
		HorizontalLayout navigationLayout = new HorizontalLayout();
		navigationLayout.setSpacing(true);
		
		// The button gets the presenter bus and a fresh AddNewOwnerEvent, and its caption is the
		// translated "ADD_NEW_OWNER" text.
		InsertButton insertOwnerButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_NEW_OWNER"), new OwnerEvents.AddNewOwnerEvent());
		navigationLayout.addComponent(insertOwnerButton);
		ownerTableContent.addComponent(navigationLayout);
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
	public void hideTableColumns(List<String> columnIdsToHide) {
		ownerTable.hideColumns(columnIdsToHide);
	}

	@Override
	public void updateOwnerTableData(List<VKupci> kupciList) {
		ownerTable.getTcHelper().updateData(kupciList);
	}

	@Override
	public void showOwnerExtendedManagerView(VKupci kupciFilterData, boolean returnSelection) {
		// This replaces any earlier reference, so a previously opened extended window is no longer
		// tracked by this view.
		ownerExtendedManagerView = getProxy().getViewShower().showOwnerManagerExtendedView(getPresenterEventBus(), kupciFilterData, returnSelection);
	}

	@Override
	public boolean isOwnerExtendedManagerViewVisible() {
		// Returns false if the extended view was never opened or is now hidden.
		if (ownerExtendedManagerView != null && ownerExtendedManagerView.isVisible()) {
			return true;
		}
		return false;
	}

	@Override
	public void closeOwnerExtendedManagerView() {
		// The null check covers the case where the extended view was never opened.
		if (ownerExtendedManagerView != null) {
			ownerExtendedManagerView.close();
		}
	}
}
