/*
 * Mobile berth file list that adds insert and delete actions and a checkbox selection column to
 * the inherited search view. Many methods of the shared manager view interface have empty bodies
 * here (editing, downloading, the plain file form), so a presenter calling them on mobile gets no
 * effect. Insert starts the quick options popover or the file form proxy through the view shower,
 * and files are shown through a separate file view. Closing moves back in the navigation stack
 * instead of closing a popover.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mm.entities.VDatotekePrivezov;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.BerthFileEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.nnprivez.BerthFileManagerView;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class BerthFileManagerViewImplMobile extends BerthFileSearchViewImplMobile implements BerthFileManagerView {

	/**
	 * Both buttons exist only after initView runs. Before that, the delete setters would
	 * dereference null.
	 */
	private InsertButton insertBerthFileButton;
	private DeleteButton deleteBerthFileButton;

	public BerthFileManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		// Spacing keeps the two icon-only buttons apart inside the navigation bar's right slot.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// Empty captions, so the buttons show only what InsertButton and DeleteButton supply
		// themselves. Each is handed the presenter bus and its own berth file event.
		insertBerthFileButton = new InsertButton(getPresenterEventBus(), "", new BerthFileEvents.InsertBerthFileEvent());
		deleteBerthFileButton = new DeleteButton(getPresenterEventBus(), "", new BerthFileEvents.DeleteBerthFileEvent());

		buttonsLayout.addComponents(insertBerthFileButton, deleteBerthFileButton);
		// Puts the buttons in the navigation bar's right slot and not in the content.
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		// Pops the navigation stack, because this view is pushed as a page and is not a popover.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setBerthFileToDownloadResource(byte[] fileData, String filename) {
		//not used in mobile
	}

	@Override
	public void setEditBerthFileButtonEnabled(boolean enabled) {
		//not used in mobile
	}

	@Override
	public void setEditBerthFileButtonVisible(boolean visible) {
		//not used in mobile
	}

	@Override
	public void setDeleteBerthFileButtonEnabled(boolean enabled) {
		deleteBerthFileButton.setEnabled(enabled);
	}

	@Override
	public void setDeleteBerthFileButtonVisible(boolean visible) {
		deleteBerthFileButton.setVisible(visible);
	}

	@Override
	public void setDownloadBerthFileButtonEnabled(boolean enabled) {
		//not used in mobile
	}

	@Override
	public void setDownloadBerthFileButtonVisible(boolean visible) {
		//not used in mobile
	}

	@Override
	public void showBerthFileFormView(DatotekePrivezov datotekePrivezov) {
		//not used in mobile
	}

	@Override
	public void showBerthFileFormProxyView(DatotekePrivezov datotekePrivezov, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		getProxy().getViewShowerMobile().showBerthFileFormProxyView(getPresenterEventBus(), datotekePrivezov, fileSourceType, saveValuesAfterFileUpload);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VDatotekePrivezov> selectedObjectList) {
		// The generator gets the presenter bus and the given selection list, and the column is
		// keyed by propertyId. setTableHeaderCaption can then title it under the same id.
		CheckBoxColumnGenerator<VDatotekePrivezov> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		// Goes through the table view inherited from the search view, so that view's table must
		// already be built.
		getBerthFileTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		// Works on any column id, including extra columns added by addTableCheckBoxExtraColumn.
		getBerthFileTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showBerthFileInsertQuickOptionsView(DatotekePrivezov datotekePrivezov) {
		// The berth file record goes to the quick options popover, which then hands it back
		// through its own showBerthFileFormProxyView.
		getProxy().getViewShowerMobile().showBerthFileInsertQuickOptionsView(getPresenterEventBus(), datotekePrivezov);
	}
}
