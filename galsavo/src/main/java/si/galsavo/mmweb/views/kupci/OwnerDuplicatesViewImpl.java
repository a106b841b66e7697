/*
 * Window holding two side-by-side VKupci tables, main owners and their duplicates, plus a common
 * button row whose confirm button is captioned as a merge. Both tables and the buttons post to the
 * presenter event bus. Each table is tagged with the presenter's table id, which lets one
 * presenter tell their selection and delete events apart. The remaining methods forward presenter
 * calls to the tables, the window manager or the view shower.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.OwnerExtendedCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class OwnerDuplicatesViewImpl extends BaseViewWindowImpl implements OwnerDuplicatesView {

	/**
	 * Both tables are null until init builds the layout, so the update and select methods work
	 * only after init.
	 */
	private CustomTable<VKupci> ownerTable;
	private CustomTable<VKupci> ownerDuplicatesTable;

	/**
	 * Created in initLayout; setConfirmButtonEnabled depends on init having run.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	public OwnerDuplicatesViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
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
		getLayout().addComponent(createTablesLayout());
		// The layout posts to the presenter bus, where the presenter listens for the confirm and
		// cancel clicks.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setCaption(getProxy().getTranslation("MERGE_CUSTOMERS"));
		getLayout().addComponents(commonButtonsLayout);
	}
	
	private HorizontalLayout createTablesLayout() {
		ownerTable = createOwnerTable();
		ownerDuplicatesTable = createOwnerDuplicatesTable();
		HorizontalLayout tableLayout = new HorizontalLayout();
		tableLayout.setSpacing(true);
		tableLayout.addComponents(ownerTable, ownerDuplicatesTable);
		return tableLayout;
	}
	
	/**
	 * Rows are keyed by their id property, so select and unselect calls take a Long owner id. The
	 * table shows 20 rows, is 400 points wide and uses the extended owner cell styling.
	 */
	private CustomTable<VKupci> createOwnerTable() {
		CustomTable<VKupci> ownerTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VKupci.class,
				"id", "tablePropertySetIdDuplication");
		ownerTable.setTableId(OwnerDuplicatesPresenter.OWNER_TABLE_ID);
		ownerTable.setWidth(400, Sizeable.Unit.POINTS);
		ownerTable.setCaption(getProxy().getTranslation("OWNER_NP"));
		ownerTable.setPageLength(20);
		ownerTable.setCellStyleGenerator(new OwnerExtendedCellStyleGenerator());
		
		// The delete generator carries the same table id, which the presenter compares against the
		// delete event's id.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("", new DeleteButtonColumnGenerator(getPresenterEventBus(), 
				getProxy().getLocale(), OwnerDuplicatesPresenter.OWNER_TABLE_ID, true));
		ownerTable.addExtraColumns(deleteExtraColumn);
		return ownerTable;
	}
	
	/**
	 * Built like the owner table, differing only in table id and caption, which keeps deletes and
	 * selections in the two tables distinct.
	 */
	private CustomTable<VKupci> createOwnerDuplicatesTable() {
		CustomTable<VKupci> ownerDuplicatesTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VKupci.class,
				"id", "tablePropertySetIdDuplication");
		ownerDuplicatesTable.setTableId(OwnerDuplicatesPresenter.OWNER_DUPLICATES_TABLE_ID);
		ownerDuplicatesTable.setWidth(400, Sizeable.Unit.POINTS);
		ownerDuplicatesTable.setCaption(getProxy().getTranslation("DUPLICATE_NP"));
		ownerDuplicatesTable.setPageLength(20);
		ownerDuplicatesTable.setCellStyleGenerator(new OwnerExtendedCellStyleGenerator());
		
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("", new DeleteButtonColumnGenerator(getPresenterEventBus(), 
				getProxy().getLocale(), OwnerDuplicatesPresenter.OWNER_DUPLICATES_TABLE_ID, true));
		ownerDuplicatesTable.addExtraColumns(deleteExtraColumn);
		return ownerDuplicatesTable;
	}
	
	@Override
	public void showWarning(String warning) {
		// Passing the presenter bus lets the dialog report back on it; showNotification has no
		// reply and takes no bus.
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
	public void showQuestion(String senderId, String question) {
		// The sender id travels with the dialog answer, so the presenter can match it to
		// OWNER_MERGE_SENDER_ID.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setEnabled(enabled);
	}
	
	@Override
	public void updateOwnerTableData(List<VKupci> owners) {
		// Replaces the table's rows with the given list through the table helper.
		ownerTable.getTcHelper().updateData(owners);
	}
	
	@Override
	public void updateOwnerDuplicatesTableData(List<VKupci> ownerDuplicates) {
		ownerDuplicatesTable.getTcHelper().updateData(ownerDuplicates);
	}
	
	@Override
	public void selectOwner(Long idKupec) {
		ownerTable.select(idKupec);
	}
	
	@Override
	public void selectOwnerDuplicate(Long idKupec) {
		ownerDuplicatesTable.select(idKupec);
	}
	
	@Override
	public void unselectOwner(Long idKupec) {
		ownerTable.unselect(idKupec);
	}
	
	@Override
	public void unselectOwnerDuplicate(Long idKupec) {
		ownerDuplicatesTable.unselect(idKupec);
	}
	
	@Override
	public void showOwnerInfoView(Long id) {
		// Opens the info view on the presenter bus, so its events reach the same presenter.
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), id);
	}
	
}
