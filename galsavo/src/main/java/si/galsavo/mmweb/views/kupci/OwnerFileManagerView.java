/*
 * Contract through which the owner-file manager presenter drives its screen: setup and closing,
 * notifications and URI fragment, the checkbox column and its header caption, the download
 * resource, visibility and enablement of each action button, and opening the related forms and
 * views. The presenter calls initView first, then registers the checkbox column, then sets button
 * states.
 */
package si.galsavo.mmweb.views.kupci;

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

public interface OwnerFileManagerView extends OwnerFileSearchView {
	
	public void initView();
	public void closeView();
	public void showNotification(String content);
	public void setUriFragment(String uriFragment);
	
	/**
	 * The presenter passes its live tick list once and afterwards adds, removes and clears entries
	 * in that same list.
	 */
	public void addTableCheckBoxExtraColumn(String ownerFileColumnId, List<VDatotekeKupcev> selectedDokumenti);
	
	public void setTableHeaderCaption(String headerId, String value);
	/**
	 * Receives the raw bytes and file name of the single ticked file.
	 */
	public void setOwnerFileToDownloadResource(byte[] fileData, String filename);
	
	public void setVesselFilesButtonVisible(boolean visible);

	public void setInsertOwnerFileButtonVisible(boolean visible);
	public void setEditOwnerFileButtonEnabled(boolean enabled);
	public void setEditOwnerFileButtonVisible(boolean visible);
	public void setDeleteOwnerFileButtonEnabled(boolean enabled);
	public void setDeleteOwnerFileButtonVisible(boolean visible);
	public void setDownloadOwnerFileButtonEnabled(boolean enabled);
	public void setDownloadOwnerFileButtonVisible(boolean visible);
	public void setSendOwnerFilesByEmailButtonEnabled(boolean enabled);
	public void setSendOwnerFilesByEmailButtonVisible(boolean visible);
	
	public void showContextClickOptionsView();
	public void showUserShortcutFormView(UserShortcut userShortcut);

	public void showOwnerFileFormView(DatotekeKupcev datotekeKupcev);
	public void showOwnerInfoView(Long ownerId);
	public void showFileShowView(FileByteData fileByteData);
	public void showVesselOverviewView(VPlovila selectedVessel);
	public void showVesselFilesManagerView(VDatotekePlovil datotekePlovilFilterData);
	/**
	 * idKupcaList holds the recipient owner ids; the presenter passes the attachments built from
	 * the ticked files.
	 */
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, List<Long> idKupcaList);
	public void showOwnerFileQuickOptionsView();
	public void showOwnerFileFormProxyView(DatotekeKupcev datotekeKupcev, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload);
	public void showOwnerFileInsertQuickOptionsView(DatotekeKupcev datotekeKupcev);

}
