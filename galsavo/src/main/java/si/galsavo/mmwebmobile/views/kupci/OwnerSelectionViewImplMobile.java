/*
 * Mobile view that lists owners (VKupci rows) in a paged table, with a delete button in each row
 * and a shared button bar below it. The presenter must call init first. init builds the wrapper,
 * the table and the buttons, and until then ownerTable is null, so updateOwnerTableData and
 * hideTableColumns cannot be used. The table, the delete column and the button bar all talk to the
 * presenter event bus given to the constructor.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.kupci.OwnerSelectionView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

@SuppressWarnings("serial")
public class OwnerSelectionViewImplMobile extends BaseViewNavigationImplMobile implements OwnerSelectionView {
	
	/**
	 * Full-width wrapper that holds the owner table; it must exist before addOwnerTable runs.
	 */
	private VerticalLayout ownerTableContent;
	private CustomTable<VKupci> ownerTable;
	
	public OwnerSelectionViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(String ownerTablePropertySetId) {
		initLayout(ownerTablePropertySetId);
	}
	
	private void initLayout(String ownerTablePropertySetId) {
		
		ownerTableContent = new VerticalLayout();
		ownerTableContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// The order matters: addOwnerTable adds the table into ownerTableContent, which is
		// assigned just above, so swapping these steps would fail on a null wrapper.
		addOwnerTable(ownerTablePropertySetId);
		
		getLayout().addComponent(ownerTableContent);
		getLayout().addComponent(new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	private void addOwnerTable(String ownerTablePropertySetId) {
		ownerTable = new CustomTable<VKupci>(getPresenterEventBus(), getProxy().getTableProxyData(), 
				VKupci.class, "id", ownerTablePropertySetId);
		// Fifteen rows per page, and row selection is off, so rows are acted on through the extra
		// delete column instead.
		ownerTable.setPageLength(15);
		ownerTable.setSelectable(false);
		
		// Adds a column with id "selected" whose cells come from a delete-button generator that is
		// given the presenter bus, the locale and the DELETE_OWNER_ID identifier.
		TableExtraColumn deleteOwnerExtraColumn = new TableExtraColumn("selected", 
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), "DELETE_OWNER_ID", false));
		ownerTable.addExtraColumns(deleteOwnerExtraColumn);
		
		ownerTableContent.addComponent(ownerTable);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void hideTableColumns(List<String> columnIdsToHide) {
		ownerTable.hideColumns(columnIdsToHide);
	}
	
	@Override
	public void updateOwnerTableData(List<VKupci> kupciList) {
		// Replaces the table rows through the table's helper.
		ownerTable.getTcHelper().updateData(kupciList);
	}

	@Override
	public void showOwnerExtendedManagerView(VKupci kupciFilterData, boolean returnSelection) {
	}

	@Override
	public boolean isOwnerExtendedManagerViewVisible() {
		return false;
	}

	@Override
	public void closeOwnerExtendedManagerView() {
	}
	
}
