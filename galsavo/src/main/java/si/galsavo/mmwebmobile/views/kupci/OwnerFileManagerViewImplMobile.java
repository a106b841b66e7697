/*
 * Extends the mobile owner-file search screen with management actions. initView puts insert and
 * delete buttons in the right slot of the navigation bar, and each button is given the presenter
 * event bus and its own OwnerFileEvents object. Table adjustments reach into the table view
 * created by the parent's addOwnerFileTable, so that call must come first. Requests to open other
 * screens are forwarded to the mobile view shower together with the presenter event bus. Interface
 * methods for features this screen lacks, such as download, edit, email buttons, context menu,
 * shortcuts and URI fragment, are left empty.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.kupci.OwnerFileManagerView;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class OwnerFileManagerViewImplMobile extends OwnerFileSearchViewImplMobile implements OwnerFileManagerView {

	/**
	 * Created in initView. The visibility and enabled setters below assume initView has already
	 * run.
	 */
	private InsertButton insertOwnerFileButton;
	private DeleteButton deleteOwnerFileButton;

	public OwnerFileManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// Both buttons have an empty caption. Each gets a new event instance and the presenter
		// event bus.
		insertOwnerFileButton = new InsertButton(getPresenterEventBus(), "", new OwnerFileEvents.InsertOwnerFileEvent());
		deleteOwnerFileButton = new DeleteButton(getPresenterEventBus(), "", new OwnerFileEvents.DeleteOwnerFileEvent());
		buttonsLayout.addComponents(insertOwnerFileButton, deleteOwnerFileButton);
		// Both buttons go into one spaced horizontal layout in the right slot of the navigation
		// bar.
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		// Closing the manager navigates back instead of closing a window.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void setUriFragment(String uriFragment) {
		// Not used on mobile
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VDatotekeKupcev> selectedObjectList) {
		// The generator receives the selection list supplied by the caller and the presenter event
		// bus.
		CheckBoxColumnGenerator<VDatotekeKupcev> checkBoxColumnGenerator = new CheckBoxColumnGenerator<VDatotekeKupcev>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		// The column is added to the custom table inside the lazy table created by
		// addOwnerFileTable. That table view is null before that call.
		getOwnerFileTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		// Sets the header caption on the same custom table that holds the extra columns.
		getOwnerFileTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setOwnerFileToDownloadResource(byte[] fileData, String filename) {
		// Not used on mobile
	}

	@Override
	public void setVesselFilesButtonVisible(boolean visible) {
		// Not used on mobile
	}

	@Override
	public void setInsertOwnerFileButtonVisible(boolean visible) {
		insertOwnerFileButton.setVisible(visible);
	}

	@Override
	public void setEditOwnerFileButtonEnabled(boolean enabled) {
		// Not used on mobile
	}

	@Override
	public void setEditOwnerFileButtonVisible(boolean visible) {
		// Not used on mobile
	}

	@Override
	public void setDeleteOwnerFileButtonEnabled(boolean enabled) {
		deleteOwnerFileButton.setEnabled(enabled);
	}

	@Override
	public void setDeleteOwnerFileButtonVisible(boolean visible) {
		deleteOwnerFileButton.setVisible(visible);
	}

	@Override
	public void setDownloadOwnerFileButtonEnabled(boolean enabled) {
		// Not used on mobile
	}

	@Override
	public void setDownloadOwnerFileButtonVisible(boolean visible) {
		// Not used on mobile
	}

	@Override
	public void setSendOwnerFilesByEmailButtonEnabled(boolean enabled) {
		// Not used on mobile
	}

	@Override
	public void setSendOwnerFilesByEmailButtonVisible(boolean visible) {
		// Not used on mobile
	}

	@Override
	public void showContextClickOptionsView() {
		// Not used on mobile
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		// Not used on mobile
	}

	@Override
	public void showOwnerFileFormView(DatotekeKupcev datotekeKupcev) {
		// Each show method below hands the presenter event bus to the view shower along with its
		// own arguments.
		getProxy().getViewShowerMobile().showOwnerFileFormView(getPresenterEventBus(), datotekeKupcev);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showVesselOverviewView(VPlovila plovilaFilterData) {
		getProxy().getViewShowerMobile().showVesselOverviewView(getPresenterEventBus(), plovilaFilterData);
	}

	@Override
	public void showVesselFilesManagerView(VDatotekePlovil datotekePlovilFilterData) {
		getProxy().getViewShowerMobile().showVesselFilesManagerView(getPresenterEventBus(), datotekePlovilFilterData);
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, List<Long> idKupciList) {
		// The two fixed flags false and true are passed unchanged to the view shower, ahead of the
		// list of customer ids.
		getProxy().getViewShowerMobile().showEmailFormView(getPresenterEventBus(), email, emailAttachments, false, true, idKupciList);
	}

	@Override
	public void showOwnerFileQuickOptionsView() {
		getProxy().getViewShowerMobile().showownerFileQuickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showOwnerFileFormProxyView(DatotekeKupcev datotekeKupcev, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		// The file source type and the save-after-upload flag are passed through unchanged.
		getProxy().getViewShowerMobile().showOwnerFileFormProxyView(getPresenterEventBus(), datotekeKupcev, fileSourceType, saveValuesAfterFileUpload);
	}

	@Override
	public void showOwnerFileInsertQuickOptionsView(DatotekeKupcev datotekeKupcev) {
		getProxy().getViewShowerMobile().showOwnerFileInsertQuickOptionsView(getPresenterEventBus(), datotekeKupcev);
	}
}
