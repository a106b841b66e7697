/*
 * Operations the extended contract presenter needs from its view: a button row, a checkbox column,
 * header captions, button state and the secondary views it opens.
 */
package si.galsavo.mmweb.views.contract;

import java.util.List;

import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.utils.data.EmailTemplateData;

public interface ContractManagerExtendedView extends ContractSearchExtendedView {

	public void initView();
	
	public void closeView();
	
	public void focusView();
	
	/**
	 * The presenter passes its own selection list here.
	 */
	public void addTableCheckBoxExtraColumn(String propertyId, List<VPogodbe> selectedContract);
	
	public void setTableHeaderCaption(String propertyId, String caption);
	
	public void setBackButtonVisible(boolean visible);
	
	public void setConfirmSelectionButtonVisible(boolean visible);
	
	public void setSendEmailsButtonVisible(boolean visible);
	
	public void setBackButtonEnabled(boolean enabled);
	
	public void setConfirmSelectionButtonEnabled(boolean enabled);
	
	public void setSendEmailsButtonEnabled(boolean enabled);
	
	/**
	 * The presenter calls this when the selected contract's vessel is known and showOwnerInfoView
	 * when only the owner is.
	 */
	public void showVesselOwnerInfoView(Long idPlovila);
	
	public void showOwnerInfoView(Long idLastnika);
	
	public void showContractQuickOptionsView(Long idPogodbe);
	
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData);
		
}
